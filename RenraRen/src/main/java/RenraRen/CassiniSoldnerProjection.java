package RenraRen;

/**
 * Cylindrical projection about the central meridian.
 *
 * <p>The spherical form uses closed equations. The ellipsoidal form uses a series expansion
 * in the longitude difference for the forward projection, and a footprint latitude with a
 * series correction for the inverse projection.
 *
 */
public final class CassiniSoldnerProjection extends Projection
{
   /**
    * Meridian arc length in metres from the equator to the latitude of origin. Subtracting it in
    * forward() makes northing count from the origin latitude. It is only set for ellipsoidal
    * datums.
    */
   private double meridianOffset;
   private double unusedOffset;
   /**
    * seriesCoeff1 to seriesCoeff4 multiply sin(2m), sin(4m), sin(6m) and sin(8m) in the footprint
    * latitude series. They are computed from n in initialize() and only hold values for
    * ellipsoidal datums.
    */
   private double seriesCoeff1;
   private double seriesCoeff2;
   private double seriesCoeff3;
   private double seriesCoeff4;

   /**
    * Initializes the projection with the specified datum parameters.
    *
    * <p>Extracts the semi-major axis, the latitude of origin, the central meridian and the
    * false easting/northing offsets from the datum. For ellipsoidal datums it also sets the
    * flattening and pre-computes the series coefficients and the meridian offset.
    *
    * @param datum the datum containing ellipsoid and projection parameters
    *
    */
   @Override
   public final void initialize(Datum datum)
   {
      //- Extract the datum paramaters into variables ready for projection.       -
      this.semiMajorAxis    = datum.semiMajorAxis;
      // Angles go through toRadians here because every later trigonometric call takes radians.
      this.latitudeOrigin   = toRadians(datum.originLatitude);
      this.centralMeridian  = toRadians(datum.centralMeridian);
      // False offsets are converted to metres using the datum unit code, so they can be added
      // directly to metre results.
      this.falseEasting     = CoordinateConversion.unitToMeters(datum.unitCode, datum.falseEasting );
      this.falseNorthing    = CoordinateConversion.unitToMeters(datum.unitCode, datum.falseNorthing);

      // An inverse flattening of exactly 0 marks a sphere. The ellipsoidal fields are then left as
      // they were, and the spherical branches never read them.
      if (datum.inverseFlattening == 0.0 )
      {
        this.isSpherical = true;
      }
      else
      {
        //- Calculate Flattening and other derived parameters from Inverse Flat-  -
        //- tening. Test isSpherical to avoid unnessesary calculations.           -
        this.isSpherical = false;
        // This has to run before n is computed, because n reads eccentricitySquared.
        this.setFlattening(datum.inverseFlattening);

        //- Projection parameters are then calculated.                            -
        double n = (1.0 - Math.sqrt(1.0 - this.eccentricitySquared)) / (1.0 + Math.sqrt(1.0 - this.eccentricitySquared));
        // n is (a-b)/(a+b), written with e². For e² = 0.00669438, sqrt(1-e²) = 0.99664719 and n =
        // 0.0016792.
        double nPow2 = n * n;
        double nPow3 = nPow2 * n;
        double nPow4 = nPow3 * n;

        // With n = 0.0016792, seriesCoeff1 = 0.0025188 (the n³ term is about 4e-9) and
        // seriesCoeff2 = 3.70e-6. The higher coefficients are smaller still.
        this.seriesCoeff1 = n * 3.0 / 2.0 - nPow3 * 27.0 / 32.0;
        this.seriesCoeff2 = nPow2 * 21.0 / 16.0 - nPow4 * 55.0 / 32.0;
        this.seriesCoeff3 = nPow3 * 151.0 / 96.0;
        this.seriesCoeff4 = nPow4 * 1097.0 / 512.0;

        // meridianArcLength is scaled by semiMajorAxis, both here and in forward(), so it returns
        // the arc in multiples of the semi-major axis.
        this.meridianOffset = this.semiMajorAxis * this.meridianArcLength(this.latitudeOrigin);
      }
   }


   /**
    * Projects geodetic coordinates to grid coordinates.
    *
    * <p>For spherical datums, uses the closed spherical equations. For ellipsoidal datums,
    * computes the easting and northing using the meridian arc length and a series expansion
    * up to the 5th power of the longitude difference.
    *
    * <p>Reads geodetic coordinates from {@code latitude}/{@code longitude} (radians)
    * and writes grid coordinates to {@code easting}/{@code northing} (metres).
    *
    */
   @Override
   public final void forward()
   {
      double dLongitude = 0;       // Longitude difference with central meridian.
      double xCoord     = 0;       // Easting.
      double yCoord     = 0;       // Northing.

      // The spherical branch uses the closed equations with semiMajorAxis as the radius.
      // Flattening and the series coefficients are not used.
      if (this.isSpherical)
      {
        //- Process the projection using the spherical equations.                 -
        dLongitude = (this.longitude - this.centralMeridian);
        // At dLongitude = 0 the asin term is 0, so every point on the central meridian gets
        // easting = falseEasting.
        xCoord = this.semiMajorAxis * Math.asin( Math.cos(this.latitude) * Math.sin(dLongitude) )
                 + this.falseEasting;
        // atan2 keeps the quadrant when |dLongitude| exceeds 90 degrees and cos(dLongitude) turns
        // negative. A plain atan would fold those points back.
        yCoord = this.semiMajorAxis * ( Math.atan2( Math.tan(this.latitude), Math.cos(dLongitude) )
                 - this.latitudeOrigin ) + this.falseNorthing;
      }
      else
      {
        //- Calculate dLongitude as it will be used several times over in the    -
        //- calculations.                                                         -
        dLongitude = (this.longitude - this.centralMeridian);

        //- Calculate Intermediate parameters used in the solution.               -
        double tan   = Math.tan(this.latitude);
        double cos   = Math.cos(this.latitude);
        double sin   = Math.sin(this.latitude);
        // q = 1 - e²sin²(lat). It is used for v, the radius of curvature in the prime vertical.
        double q     = 1.0 - this.eccentricitySquared * sin * sin;
        double qSqrt = Math.sqrt(q);
        double v     = this.semiMajorAxis / qSqrt; // V: Radius of curvature.
        // sigma is e²cos²(lat)/(1-e²). It is 0 on a sphere and largest at the equator.
        double sigma = this.eccentricitySquared * cos * cos / (1.0-this.eccentricitySquared);
        double m     = this.semiMajorAxis * this.meridianArcLength(this.latitude);

        //- Calculate intermediate values used in the series expansions.         -
        double dLongPow2 = dLongitude * cos * dLongitude * cos;
        // dLongPowK holds (dLongitude*cos)^K. For dLongitude 0.05 rad at the equator, the powers
        // are 0.0025, 1.25e-4, 6.25e-6 and 3.1e-7, so the higher terms fall off quickly near the
        // central meridian.
        double dLongPow3 = dLongPow2 * dLongitude * cos;
        double dLongPow4 = dLongPow3 * dLongitude * cos;
        double dLongPow5 = dLongPow4 * dLongitude * cos;
        // The easting series stops at the fifth power and the northing series at the fourth.
        // Accuracy therefore drops as |dLongitude| grows.
        double tanPow2   = tan * tan;

        //- Calculate the projected Easting and Northing values in meters.        -
        xCoord = this.falseEasting + v * (dLongitude * cos
               - tanPow2 * dLongPow3 / 6.0
               -(8.0-tanPow2+8.0*sigma) * (tanPow2*dLongPow5 / 120.0));

        // At dLongitude = 0 the series terms vanish, so the latitude of origin maps to
        // falseNorthing on the central meridian.
        yCoord = m - this.meridianOffset
               + v * tan * ( dLongPow2 / 2.0
               +(5.0-tanPow2+6.0*sigma) * dLongPow4 / 24.0)
               + this.falseNorthing;
      }

      //- Assign the projected Easting and Northing coordinates to the object   -
      //- properties.                                                           -
      this.easting  = xCoord;
      // Both fields are written together at the end, so a failed formula leaves neither
      // half-updated.
      this.northing = yCoord;
   }


   /**
    * Converts grid coordinates back to geodetic coordinates.
    *
    * <p>For spherical datums, performs the inverse spherical projection. For ellipsoidal
    * datums, computes a footprint latitude from the northing and applies series corrections
    * to obtain the latitude and longitude.
    *
    * <p>Reads grid coordinates from {@code easting}/{@code northing} (metres) and
    * writes geodetic coordinates to {@code latitude}/{@code longitude} (radians).
    *
    */
   @Override
   public final void inverse()
   {
      double latitude            = 0;   // Latitude.
      double longitude           = 0;   // Longitude.
      double footprintLatitude   = 0;   // Latitude of approximate position.
      // The grid inputs are captured before latitude and longitude are overwritten at the end.
      double xCoord              = this.easting;
      double yCoord              = this.northing;

      // The spherical inverse mirrors forward(). latitudeOrigin + yPrime is the angle along the
      // cylinder.
      if (this.isSpherical)
      {
        //- Process the projection using the exact equations.                     -
        double yPrime = (yCoord - this.falseNorthing) / this.semiMajorAxis;
        double xPrime = (xCoord - this.falseEasting) / this.semiMajorAxis;

        latitude = Math.asin( Math.sin(this.latitudeOrigin + yPrime)
                              * Math.cos(xPrime) );
        // atan2 keeps the quadrant when cos(latitudeOrigin + yPrime) is negative.
        longitude = Math.atan2( Math.tan(xPrime)
                              , Math.cos(this.latitudeOrigin + yPrime))
                    + this.centralMeridian;

      }
      else
      {
        double footprintSin;         // Sine of Footprint Latitude.
        double footprintCos;         // Cosine of Footprint Latitude.
        double footprintTan;         // Tangent of Footprint Latitude.
        double q;                    // Intermediate values used in the
        double qSqrt;                //                               series
        double v;                    //                                  expansions.
        double t;                    // Intermediate results in the solution.
        double m;

        //- Calculate Meridian Arc Distance and Footprint Latitude.               -
        m = (this.meridianOffset + (yCoord - this.falseNorthing))
             / (this.semiMajorAxis * (1.0 - this.eccentricitySquared / 4.0
                - 3.0 * this.eccentricitySquaredPow2 / 64.0 - 5.0 * this.eccentricitySquaredPow3 / 256.0));
        // The sin(2m) to sin(8m) terms use the coefficients prepared in initialize(). They correct
        // m into the footprint latitude.
        footprintLatitude = m + this.seriesCoeff1 * Math.sin(2 * m)
                            + this.seriesCoeff2 * Math.sin(4 * m)
                            + this.seriesCoeff3 * Math.sin(6 * m)
                            + this.seriesCoeff4 * Math.sin(8 * m);

        //- Calculate common intermediate values.                                 -
        footprintTan = Math.tan(footprintLatitude);
        footprintSin = Math.sin(footprintLatitude);
        footprintCos = Math.cos(footprintLatitude);

        q     = 1.0 - this.eccentricitySquared * footprintSin * footprintSin;
        qSqrt = Math.sqrt(q);
        v     = this.semiMajorAxis / qSqrt;
        // Since qSqrt squared is q, t is a(1-e²)/q^1.5, the meridian radius of curvature at the
        // footprint latitude.
        t     = v * ( 1.0 - this.eccentricitySquared )
                  / Math.pow(qSqrt, 2);

        //- Calculate latitude and longitude.                                     -
        latitude = footprintLatitude
                   - footprintTan * v / t
                     * ( Math.pow((xCoord-this.falseEasting) / v, 2) / 2.0
                         -(1.0+3.0*footprintTan*footprintTan)
                           * Math.pow((xCoord-this.falseEasting)/v, 4) / 24.0 );
        // The series is divided by footprintCos. At a footprint latitude of plus or minus 90
        // degrees this gives an infinite or NaN longitude.
        longitude = this.centralMeridian + ( (xCoord - this.falseEasting ) / v
                    - footprintTan * footprintTan
                      * Math.pow((xCoord-this.falseEasting)/v,3) / 3.0
                    + ( 1.0 + 3.0 * footprintTan*footprintTan ) * footprintTan * footprintTan
                      * Math.pow((xCoord-this.falseEasting)/v,5) / 15.0 )
                      / footprintCos;
      }

      //- Assign the geodetic latitude and longitude to the object properties.  -
      this.latitude  = latitude;
      this.longitude = longitude;
   }


   /**
    * Projects geodetic coordinates to grid coordinates using the ellipsoidal
    * series expansion.
    *
    */
   private void projectEllipsoidal()
   {
      // These are the same equations as the ellipsoidal branch of forward(). Keep the two in step
      // when changing either one.
      double dLongitude = 0;       // Longitude difference with central meridian.
      double xCoord     = 0;       // Easting.
      double yCoord     = 0;       // Northing.

      //- Calculate dLongitude as it will be used several times over in the      -
      //- calculations.
      dLongitude = (this.longitude - this.centralMeridian);

      //- Calculate Intermediate parameters used in the solution.               -
      double tan          = Math.tan(this.latitude);
      double cos          = Math.cos(this.latitude);
      double sin          = Math.sin(this.latitude);
      double q            = 1.0 - this.eccentricitySquared * sin * sin;
      double qSqrt        = Math.sqrt(q);
      // radiusEarth is the prime vertical radius, called v in forward().
      double radiusEarth  = this.semiMajorAxis / qSqrt;
      double sigma        = this.eccentricitySquared * cos * cos / (1.0-this.eccentricitySquared);
      double meridianArcL = this.semiMajorAxis * this.meridianArcLength(this.latitude);

      //- Calculate intermediate values used in the series expansions.         -
      double dLongPow2 = dLongitude * cos * dLongitude * cos;
      double dLongPow3 = dLongPow2 * dLongitude * cos;
      double dLongPow4 = dLongPow3 * dLongitude * cos;
      double dLongPow5 = dLongPow4 * dLongitude * cos;
      double tanPow2   = tan * tan;

      //- Calculate the projected Easting and Northing values in meters.        -
      xCoord = this.falseEasting + radiusEarth * (dLongitude * cos
             - tanPow2 * dLongPow3 / 6.0
             -(8.0-tanPow2+8.0*sigma) * (tanPow2*dLongPow5 / 120.0));

      yCoord = meridianArcL - this.meridianOffset
             + radiusEarth * tan * ( dLongPow2 / 2.0
             + (5.0-tanPow2+6.0*sigma) * dLongPow4 / 24.0)
             + this.falseNorthing;

      //- Assign the projected Easting and Northing coordinates to the object   -
      //- properties.                                                           -
      this.easting  = xCoord;
      this.northing = yCoord;

      return;

   } // End of projectEllipsoidal()


   /**
    * Projects geodetic coordinates to grid coordinates using the spherical
    * equations with the semi-major axis as radius.
    *
    */
   private void projectSpherical()
   {
      // These are the same equations as the spherical branch of forward(). Keep the two in step.
      double dLongitude = 0;       // Longitude difference with central meridian.
      double xCoord     = 0;       // Easting.
      double yCoord     = 0;       // Northing.

      //- Process the projection using the spherical equations.                 -
      dLongitude = (this.longitude - this.centralMeridian);
      xCoord = this.semiMajorAxis * Math.asin( Math.cos(this.latitude) * Math.sin(dLongitude) )
             + this.falseEasting;
      yCoord = this.semiMajorAxis * ( Math.atan2( Math.tan(this.latitude), Math.cos(dLongitude) )
             - this.latitudeOrigin ) + this.falseNorthing;

      //- Assign the projected Easting and Northing coordinates to the object   -
      //- properties.                                                           -
      this.easting  = xCoord;
      this.northing = yCoord;

      return;

   } // End of projectSpherical()


   /**
    * Converts grid coordinates back to geodetic latitude and longitude using the
    * footprint latitude and the ellipsoidal series corrections.
    *
    */
   private void unprojectEllipsoidal()
   {
      // These are the same equations as the ellipsoidal branch of inverse(). Keep the two in step.
      double latitude            = 0;   // Latitude.
      double longitude           = 0;   // Longitude.
      double footprintLatitude   = 0;   // Latitude of approximate position.
      double xCoord              = this.easting;
      double yCoord              = this.northing;

      double footprintSin;         // Sine of Footprint Latitude.
      double footprintCos;         // Cosine of Footprint Latitude.
      double footprintTan;         // Tangent of Footprint Latitude.
      double q;                    // Intermediate values used in the
      double qSqrt;                //                               series
      double v;                    //                                  expansions.
      double t;                    // Intermediate results in the solution.
      double m;

      //- Calculate Meridian Arc Distance and Footprint Latitude.               -
      m = (this.meridianOffset + (yCoord - this.falseNorthing))
           / (this.semiMajorAxis * (1.0 - this.eccentricitySquared / 4.0
                - 3.0 * this.eccentricitySquaredPow2 / 64.0 - 5.0 * this.eccentricitySquaredPow3 / 256.0));
      footprintLatitude = m + this.seriesCoeff1 * Math.sin(2 * m)
                          + this.seriesCoeff2 * Math.sin(4 * m)
                          + this.seriesCoeff3 * Math.sin(6 * m)
                          + this.seriesCoeff4 * Math.sin(8 * m);

      //- Calculate common intermediate values.                                 -
      footprintTan = Math.tan(footprintLatitude);
      footprintSin = Math.sin(footprintLatitude);
      footprintCos = Math.cos(footprintLatitude);

      //- Calculate local Radius of Curvature.                                  -
      q     = 1.0 - this.eccentricitySquared * footprintSin * footprintSin;
      qSqrt = Math.sqrt(q);
      v     = this.semiMajorAxis / qSqrt;
      t     = v * ( 1.0 - this.eccentricitySquared )
                / Math.pow(qSqrt, 2);

      //- Calculate latitude and longitude.                                     -
      latitude = footprintLatitude
                 - footprintTan * v / t
                   * ( Math.pow((xCoord-this.falseEasting) / v, 2) / 2.0
                       - (1.0 + 3.0 * footprintTan * footprintTan)
                         * Math.pow((xCoord-this.falseEasting) / v, 4) / 24.0
                       );
      longitude = this.centralMeridian + ( (xCoord - this.falseEasting ) / v
                  - footprintTan * footprintTan
                    * Math.pow((xCoord-this.falseEasting)/v,3) / 3.0
                  + ( 1.0 + 3.0 * footprintTan * footprintTan ) * footprintTan * footprintTan
                    * Math.pow((xCoord-this.falseEasting)/v,5) / 15.0 )
                    / footprintCos;

      //- Assign latitude and longitude to object parameters.                   -
      this.latitude  = latitude;
      this.longitude = longitude;

      return;

   } // End of unprojectEllipsoidal Method


   /**
    * Converts grid coordinates back to geodetic latitude and longitude using the
    * spherical equations with the semi-major axis as radius.
    *
    */
   private void unprojectSpherical()
   {
      // These are the same equations as the spherical branch of inverse(). Keep the two in step.
      double latitude            = 0;   // Latitude.
      double longitude           = 0;   // Longitude.

      double xPrime;
      double yPrime;
      double xCoord  = this.easting;
      double yCoord  = this.northing;

      //- Process the projection using the exact equations.                     -
      yPrime    = (yCoord - this.falseNorthing) / this.semiMajorAxis;
      xPrime    = (xCoord - this.falseEasting) / this.semiMajorAxis;
      // yPrime + latitudeOrigin is the same sum that inverse() writes in the other order.
      latitude  = Math.asin( Math.sin(yPrime + this.latitudeOrigin) * Math.cos(xPrime) );
      longitude = Math.atan2( Math.tan(xPrime), Math.cos(yPrime + this.latitudeOrigin) )
                  + this.centralMeridian;

      //- Assign the geodetic latitiude and longitude to the object properties. -
      this.latitude  = latitude;
      this.longitude = longitude;

      return;

   } // End of unprojectSpherical()

}
