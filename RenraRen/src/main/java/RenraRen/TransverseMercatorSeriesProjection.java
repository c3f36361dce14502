/*
 * Converts between geodetic latitude/longitude in radians and easting/northing in meters, using
 * Transverse Mercator series in powers of the longitude offset or of the easting offset.
 * initialize caches the ellipsoid, origin, false offsets, scale factor and meridian arc
 * coefficients in fields. forward and inverse read those fields, so initialize must run before
 * either one. forward turns latitude and longitude into easting and northing; inverse first finds
 * the footpoint latitude on the central meridian by iteration, then writes latitude and longitude.
 */
package RenraRen;

/**
 * Transverse Mercator projection using series expansions.
 */
public final class TransverseMercatorSeriesProjection extends Projection
{
   /**
    * Coefficients of the meridian arc series M(φ) = C0·φ − C2·sin 2φ + C4·sin 4φ − C6·sin 6φ +
    * C8·sin 8φ. forward evaluates it at the point and at the origin latitude; inverse evaluates it
    * at the origin latitude and at each iterate.
    */
   private double meridianCoef0;
   private double meridianCoef2;
   private double meridianCoef4;
   private double meridianCoef6;
   private double meridianCoef8;
   /**
    * t holds (a − b)/(a + b), and the next four fields hold its powers; only initialize uses them,
    * while forward and inverse also read etaSquared.
    */
   private double t, tSquared, tCubed, tFourth, tFifth, etaSquared;

   /**
    * Initialize transverse Mercator parameters.
    */
   @Override
   public final void initialize(Datum datum)
   {
      semiMajorAxis = datum.semiMajorAxis;
      setFlattening(datum.inverseFlattening);
      semiMinorAxis = semiMajorAxis * (1.0 - flattening);
      // The origin latitude and central meridian arrive in degrees and are stored in radians; the
      // false offsets are converted to meters through the datum's unit code.
      latitudeOrigin = toRadians(datum.originLatitude);
      centralMeridian = toRadians(datum.centralMeridian);
      falseEasting = CoordinateConversion.unitToMeters(datum.unitCode,
         datum.falseEasting);
      falseNorthing = CoordinateConversion.unitToMeters(datum.unitCode,
         datum.falseNorthing);
      // This is the scale factor on the central meridian. A value of 0 means unset and is taken as
      // 1, so the divisions by scaleFactor in inverse never see zero.
      scaleFactor = datum.scaleFactor;
      if (scaleFactor == 0.0) scaleFactor = 1.0;
      projectionType = datum.projectionType;

      // This equals e²/(1 − e²), the second eccentricity squared.
      etaSquared = 1.0 / (1.0 - eccentricitySquared) - 1.0;
      t = (semiMajorAxis - semiMinorAxis) / (semiMajorAxis + semiMinorAxis);
      tSquared = t * t;
      tCubed = t * tSquared;
      tFourth = tSquared * tSquared;
      tFifth = tFourth * t;

      // Example: a sphere (flattening 0) gives b = a and t = 0, so meridianCoef0 = a and the other
      // four coefficients are 0, which makes the arc simply a·φ.
      meridianCoef0 = semiMajorAxis * (1.0 - t + 5.0 * (tSquared - tCubed) /
         4.0 + 81.0 * (tFourth - tFifth) / 64.0);
      meridianCoef2 = 3.0 * semiMajorAxis * (t - tSquared + 7.0 *
         (tCubed - tFourth) / 8.0 + 55.0 * tFifth / 64.0) / 2.0;
      meridianCoef4 = 15.0 * semiMajorAxis * (tSquared - tCubed + 3.0 *
         (tFourth - tFifth) / 4.0) / 16.0;
      meridianCoef6 = 35.0 * semiMajorAxis * (tCubed - tFourth + 11.0 *
         tFifth / 16.0) / 48.0;
      meridianCoef8 = 315.0 * semiMajorAxis * (tFourth - tFifth) / 512.0;
   }

   /**
    * Transverse Mercator projection from ellipsoidal lat/long to
    * easting/northing.
    */
   @Override
   public final void forward()
   {
      double tan1, tan2, tan3, tan4, tan5, tan6;
      double cos1, cos2, cos3, cos5, cos7;
      double eta2, eta3, eta4, eta5;
      double deltaLong, m, mo;
      double a1, a2, a4, a6, a8;
      double eastOffset, northOffset;
      double lat, lon;

      // Latitude and longitude are taken in radians, as set on the object before forward is
      // called.
      lat = latitude;
      lon = longitude;

      tan1 = Math.tan(lat);
      tan2 = tan1 * tan1;
      tan3 = tan1 * tan2;
      tan4 = tan1 * tan3;
      tan5 = tan1 * tan4;
      tan6 = tan1 * tan5;
      cos1 = Math.cos(lat);
      cos2 = cos1 * cos1;
      cos3 = cos1 * cos2;
      cos5 = cos3 * cos2;
      cos7 = cos5 * cos2;

      // eta2 is e′²cos²φ; eta3, eta4 and eta5 hold its second, third and fourth powers, not odd
      // powers of eta.
      eta2 = etaSquared * cos2;
      eta3 = eta2 * eta2;
      eta4 = eta3 * eta2;
      eta5 = eta4 * eta2;

      // The offset from the central meridian, in radians, is used as is, with no wrapping into ±π.
      deltaLong = lon - centralMeridian;

      // Precalculate coefficients for easting equation
      a1 = primeVerticalRadius(lat) * scaleFactor;
      // a2, a4, a6 and a8 multiply deltaLong to the 2nd, 4th, 6th and 8th power in the northing
      // series, and each builds on a1 = N(φ)·scaleFactor.
      a2 = a1 * Math.sin(lat) * cos1 / 2.0;
      a4 = (a1 * Math.sin(lat) * cos3 * (5.0 - tan2 + (9.0 * eta2) + (4.0 * eta3)))
         / 24.0;
      a6 = (a1 * Math.sin(lat) * cos5 * (61.0 - (58.0 * tan2) + tan4 + (270.0 * eta2) -
         (330.0 * tan2 * eta2) + (445.0 * eta3) + (324.0 * eta4) -
         (680.0 * tan2 * eta3) + (88.0 * eta5) - (600.0 * tan2 * eta4) -
         (192.0 * tan2 * eta5))) / 720.0;
      a8 = (a1 * Math.sin(lat) * cos7 * (1385.0 - (3111.0 * tan2) + (543.0 * tan4) -
         tan6)) / 40320.0;

      // Calculate M relative to MO
      m = (meridianCoef0 * lat) - (meridianCoef2 * Math.sin(2.0 * lat)) +
         (meridianCoef4 * Math.sin(4.0 * lat)) -
         (meridianCoef6 * Math.sin(6.0 * lat)) +
         (meridianCoef8 * Math.sin(8.0 * lat));
      // The arc from the equator to the origin latitude is subtracted below, so the northing
      // offset is zero at the origin latitude.
      mo = (meridianCoef0 * latitudeOrigin) -
         (meridianCoef2 * Math.sin(2.0 * latitudeOrigin)) +
         (meridianCoef4 * Math.sin(4.0 * latitudeOrigin)) -
         (meridianCoef6 * Math.sin(6.0 * latitudeOrigin)) +
         (meridianCoef8 * Math.sin(8.0 * latitudeOrigin));
      // Example: with lat equal to latitudeOrigin, m is 0, and with deltaLong 0 every other term
      // vanishes, so the point maps to exactly (falseEasting, falseNorthing).
      m = (m - mo) * scaleFactor;

      // Calculate easting offset (x)
      eastOffset = (a1 * cos1 * deltaLong) +
         (Math.pow(deltaLong, 3.0) * (a1 * cos3 * (1.0 - tan2 + eta2) / 6.0)) +
         (Math.pow(deltaLong, 5.0) * (a1 * cos5 * (5.0 - (18.0 * tan2) + tan4 +
         (14.0 * eta2) - (58.0 * tan2 * eta2) + (13.0 * eta3) + (4.0 * eta4) -
         (64.0 * tan2 * eta3) - (24.0 * tan2 * eta4)) / 120.0)) +
         (Math.pow(deltaLong, 7.0) * (a1 * cos7 * (61.0 - (479.0 * tan2) +
         (179.0 * tan4) - tan6) / 5040.0));

      // Calculate northing offset (y)
      northOffset = m + (a2 * Math.pow(deltaLong, 2.0)) +
         (a4 * Math.pow(deltaLong, 4.0)) + (a6 * Math.pow(deltaLong, 6.0)) +
         (a8 * Math.pow(deltaLong, 8.0));
      if (projectionType == 161)
      {
         // Projection type 161 mirrors both offsets
         easting = falseEasting - eastOffset;
         northing = falseNorthing - northOffset;
      }
      else
      {
         easting = falseEasting + eastOffset;
         northing = falseNorthing + northOffset;
      }
   }

   /**
    * Transverse Mercator projection from easting/northing to ellipsoidal
    * lat/long.
    */
   @Override
   public final void inverse()
   {
      double tan1, tan2, tan4;
      double cos1;
      double m, e, n, o, p, r, n1, m0;
      double eta2, eta3, eta4, eta5;
      double a2, a4, a6, a8;
      double b1, b3, b5, b7;
      int i;

      e = easting;
      n = northing;

      // Calculate mo
      m0 = (meridianCoef0 * latitudeOrigin) -
         (meridianCoef2 * Math.sin(2.0 * latitudeOrigin)) +
         (meridianCoef4 * Math.sin(4.0 * latitudeOrigin)) -
         (meridianCoef6 * Math.sin(6.0 * latitudeOrigin)) +
         (meridianCoef8 * Math.sin(8.0 * latitudeOrigin));

      // Calculate m
      if (projectionType == 161)
      {
         // Projection type 161 mirrors both offsets
         m = m0 - ((n - falseNorthing) / scaleFactor);
         p = falseEasting - e;
      }
      else
      {
         // m becomes the meridian arc of the footpoint latitude: the origin arc plus the northing
         // offset divided by scaleFactor; p keeps the easting offset still scaled.
         m = m0 + ((n - falseNorthing) / scaleFactor);
         p = e - falseEasting;
      }

      // Calculate initial latitude, then refine it iteratively
      n = m / meridianRadius(0.0);
      // From here on, n no longer holds the northing; it holds the footpoint latitude estimate,
      // seeded by dividing the arc by meridianRadius at the equator.
      o = 0.0;
      // The post-decrement test passes for i = 15 down to 0, so the body runs a fixed 16 times
      // with no convergence check.
      for (i = 15; i-- >= 0;)
      {
         o = (meridianCoef0 * n) - (meridianCoef2 * Math.sin(2.0 * n)) +
            (meridianCoef4 * Math.sin(4.0 * n)) -
            (meridianCoef6 * Math.sin(6.0 * n)) +
            (meridianCoef8 * Math.sin(8.0 * n));
         // The arc error m − o is divided by meridianRadius(n) to turn a length back into a change
         // of latitude.
         n = n + ((m - o) / meridianRadius(n));
      }
      // These radii at the footpoint latitude feed every latitude and longitude coefficient below.
      r = meridianRadius(n);
      n1 = primeVerticalRadius(n);

      // Compute constants for latitude series
      cos1 = Math.cos(n);
      tan1 = Math.tan(n);
      tan2 = tan1 * tan1;
      tan4 = tan2 * tan2;
      eta2 = etaSquared * cos1 * cos1;
      eta3 = eta2 * eta2;
      eta4 = eta3 * eta2;
      eta5 = eta4 * eta2;

      // An easting within 1.0e-4 of the false easting is set to exactly 0, so all series terms
      // drop out and the result is the footpoint latitude on the central meridian.
      if (Math.abs(p) < 1.0e-4) p = 0.0;

      // Compute series coefficients for latitude
      a2 = tan1 / (2.0 * r * n1 * Math.pow(scaleFactor, 2.0));
      // Like a2, each coefficient divides by the matching power of scaleFactor, because p is a
      // scaled distance.
      a4 = (tan1 * (5.0 + (3.0 * tan2) + eta2 - (4.0 * Math.pow(eta2, 2.0)) -
         (9.0 * tan2 * eta2))) / (24.0 * r * Math.pow(n1, 3.0) * Math.pow
         (scaleFactor, 4.0));
      a6 = (tan1 * (61.0 + (90.0 * tan2) + (46.0 * eta2) + (45.0 * tan4) -
         (252.0 * tan2 * eta2) - (3.0 * eta3) + (100.0 * eta4) -
         (66.0 * tan2 * eta3) - (90.0 * tan4 * eta2) + (88.0 * eta5) +
         (225.0 * tan4 * eta3) + (84.0 * tan2 * eta4) - (192.0 * tan2 * eta5))) /
         (720.0 * r * Math.pow(n1, 5.0) * Math.pow(scaleFactor, 6.0));
      a8 = (tan1 * (1385.0 + (3633.0 * tan2) + (4095.0 * tan4) +
         (1575.0 * Math.pow(tan1, 6.0)))) /
         (40320.0 * r * Math.pow(n1,7.0) * Math.pow(scaleFactor, 8.0));

      // Calculate latitude (lat)
      latitude = n - (a2 * Math.pow(p, 2.0)) + (a4 * Math.pow(p, 4.0)) -
         (a6 * Math.pow(p, 6.0)) + (a8 * Math.pow(p, 8.0));

      // Compute series coefficients for longitude
      b1 = 1.0 / (n1 * cos1 * scaleFactor);
      // b1, b3, b5 and b7 multiply odd powers of p in the longitude series; each divides by cos1
      // and by the same power of scaleFactor as its power of p.
      b3 = (1.0 + (2.0 * tan2) + eta2) /
         (6.0 * Math.pow(n1, 3.0) * cos1 * Math.pow(scaleFactor, 3.0));
      b5 = (5.0 + (6.0 * eta2) + (28.0 * tan2) - (3.0 * eta3) + (8.0 * tan2 *
         eta2) + (24.0 * tan4) - (4.0 * eta4) + (4.0 * tan2 * eta3) +
         (24.0 * tan2 * eta4)) / (120.0 * Math.pow(n1, 5.0) * cos1 *
         Math.pow(scaleFactor, 5.0));
      b7 = (61.0 + (662.0 * tan2) + (1320.0 * tan4) + (720.0 * Math.pow
         (tan1, 6.0))) / (5040.0 * Math.pow(n1, 7.0) * cos1 * Math.pow
         (scaleFactor, 7.0));

      // Calculate longitude (lon)
      longitude = centralMeridian + (b1 * p) - (b3 * Math.pow(p, 3.0)) +
         (b5 * Math.pow(p, 5.0)) - (b7 * Math.pow(p, 7.0));
   }
}
