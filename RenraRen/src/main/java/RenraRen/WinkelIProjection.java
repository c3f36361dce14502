package RenraRen;

/**
 * The Winkel I projection is the mean of the equirectangular projection with its standard
 * parallel and the sinusoidal projection.
 */
public final class WinkelIProjection extends Projection
{
   /**
    * Initialize Winkel I projection parameters.
    */
   @Override
   public final void initialize(Datum datum)
   {
      // Only the semi-major axis is used, so the datum's flattening has no effect on this
      // projection.
      semiMajorAxis = datum.semiMajorAxis;
      centralMeridian = toRadians(datum.centralMeridian);
      // The standard parallel is fixed for this projection.
      firstStandardParallel = toRadians(50.4597762521898);
      falseEasting = CoordinateConversion.unitToMeters(datum.unitCode,
         datum.falseEasting);
      falseNorthing = CoordinateConversion.unitToMeters(datum.unitCode,
         datum.falseNorthing);
   }

   /**
    * Winkel I projection from ellipsoidal lat/long to easting/northing.
    */
   @Override
   public final void forward()
   {
      double lat, lon, deltaLong, sigma;

      lat = latitude;
      lon = longitude;

      deltaLong = lon - centralMeridian;
      // The longitude scale is the mean of cos(standard parallel) and cos(latitude). With
      // cos(parallel) about 0.6366, one radian of longitude at latitude 0 spans about 0.818·a.
      sigma = Math.cos(firstStandardParallel);
      // Scale by the mean cosine of the standard parallel and the latitude
      easting = (semiMajorAxis * deltaLong * (sigma + Math.cos(lat)) / 2.0) +
         falseEasting;
      northing = (semiMajorAxis * lat) + falseNorthing;
   }

   /**
    * Winkel I projection from easting/northing to ellipsoidal lat/long.
    */
   @Override
   public final void inverse()
   {
      double e, n, x, y;

      e = easting - falseEasting;
      n = northing - falseNorthing;

      // Latitude must be found first, because the longitude divisor depends on it. This exactly
      // reverses the forward scaling.
      x = n / semiMajorAxis;
      y = e / semiMajorAxis;

      y = (2.0 * y) / (Math.cos(firstStandardParallel) + Math.cos(x));

      latitude = x;
      longitude = y + centralMeridian;
   }
}
