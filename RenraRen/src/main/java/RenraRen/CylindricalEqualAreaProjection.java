package RenraRen;

/**
 * Cylindrical projection with its scale set at the latitude of origin.
 *
 * <p>The spherical form uses the sine of the latitude; the ellipsoidal form uses the
 * {@code q} function of the projection base class and an eccentricity series for the
 * inverse latitude.
 *
 */
public final class CylindricalEqualAreaProjection extends Projection
{

   /**
    * Initializes the projection with the given datum parameters.
    *
    * @param datum the datum containing ellipsoid parameters, origin, and false offsets
    *
    */
   @Override
   public final void initialize(Datum datum)
   {
      //- Extract the datum paramaters into variables ready for projection.       -
      this.semiMajorAxis    = datum.semiMajorAxis;

      // An inverse flattening of 0 selects the spherical equations in forward() and inverse().
      if( datum.inverseFlattening == 0.0 )
      {
         this.isSpherical = true;
      }
      else
      {
         //- Calculate Flattening and other derived parameters from Inverse        -
         //- Flattening. Test isSpherical to avoid unnessesary calculations.       -
         this.isSpherical = false;
         // Sets eccentricitySquared and its powers. The ellipsoidal inverse series reads the
         // second and third powers.
         this.setFlattening(datum.inverseFlattening);

      } // End if

      this.latitudeOrigin   = toRadians(datum.originLatitude);
      this.centralMeridian  = toRadians(datum.centralMeridian);

      // scaleFactor is the scale K used to multiply easting and divide northing. With origin 0 it
      // is exactly 1, and on the sphere origin 60 degrees gives 0.5.
      if( this.latitudeOrigin == 0 )
      {
         //- K equals one at the equator.                                          -
         this.scaleFactor = 1.0;

      }
      else
      {
        //- Calculate the K scale value from the latitude of origin.              -
        this.scaleFactor = Math.cos(this.latitudeOrigin)
                         / Math.sqrt(1.0 - this.eccentricitySquared
                                     * Math.sin(this.latitudeOrigin) * Math.sin(this.latitudeOrigin));

      } // End if

      // False offsets are converted to metres with the datum unit code before use.
      this.falseEasting     = CoordinateConversion.unitToMeters(datum.unitCode, datum.falseEasting );
      this.falseNorthing    = CoordinateConversion.unitToMeters(datum.unitCode, datum.falseNorthing);
   }


   /**
    * Projects geodetic coordinates to grid coordinates.
    *
    * <p>Reads geodetic coordinates from {@code latitude}/{@code longitude} (radians)
    * and writes projected coordinates to {@code easting}/{@code northing} (metres).
    *
    */
   @Override
   public final void forward()
   {
      //- Declare temporary variables used in this method.                      -
      double dLatitude;            // Latitude used in the equations.
      double dLongitude;           // Longitude difference with the origin.
      double easting;              // Projected Easting.
      double northing;             // Projected Northing.
      double latitude = this.latitude;
      double longitude = this.longitude;
      double q = 0.0;

      //- Calculate dLatitude and dLongitude as these will be used several      -
      //- times over in the calculations.
      dLongitude = longitude - this.centralMeridian;
      // The origin latitude is not subtracted, so latitude 0 always maps to falseNorthing.
      dLatitude  = latitude;

      if( this.isSpherical )
      {
         //- Spherical projection equations.                                    -
         easting = this.semiMajorAxis * this.scaleFactor * dLongitude
                   + this.falseEasting;
         // For a = 6378137, K = 1 and latitude 30 degrees, the northing is 3189068.5 m above
         // falseNorthing.
         northing = this.semiMajorAxis * Math.sin(dLatitude)
                    / this.scaleFactor
                    + this.falseNorthing;
      }
      else
      {
        //- Ellipsoidal projection equations.                                    -
        q = authalicQ(dLatitude);
        easting = this.semiMajorAxis * this.scaleFactor * dLongitude
                  + this.falseEasting;
        // Half of authalicQ(latitude), scaled by a/K. authalicQ is evaluated only on this branch.
        northing = this.semiMajorAxis * 0.5 * q / this.scaleFactor
                   + this.falseNorthing;
      }

      //- Assign the projected Easting and Northing coordinates to the object   -
      //- properties.                                                           -
      this.easting  = easting;
      this.northing = northing;
   }


   /**
    * Converts grid coordinates back to geodetic coordinates.
    *
    * <p>Reads grid coordinates from {@code easting}/{@code northing} (metres) and
    * writes geodetic coordinates to {@code latitude}/{@code longitude} (radians).
    *
    */
   @Override
   public final void inverse()
   {
      //- Declare temporary variables used in this method.                      -
      double dEasting;             // Easting difference with the origin.
      double dNorthing;            // Northing difference with the origin.
      double easting = this.easting;
      double northing = this.northing;
      double latitude = 0.0;
      double longitude = 0.0;
      double q = 0.0;
      double t = 0.0;              // Temporary value.

      //- Calculate dEasting and dNorthing as these will be used several       -
      //- times over in the calculations.                                       -

      dEasting  = easting  - this.falseEasting;
      dNorthing = northing - this.falseNorthing;

      if( this.isSpherical )
      {
        //- Spherical projection equations.                                    -
        t = dNorthing * this.scaleFactor / this.semiMajorAxis;
        // Unlike the ellipsoidal branch, t is not clamped here. If |dNorthing| exceeds a/K, then
        // |t| > 1 and Math.asin returns NaN.
        latitude  = Math.asin(t);
        t = dEasting / this.semiMajorAxis / this.scaleFactor;
        longitude = t + this.centralMeridian;
      }
      else
      {
        //- Ellipsoidal projection equations.                                  -
        q = authalicQ(halfPi);
        // t is the northing as a fraction of the value authalicQ gives at the pole.
        t = 2.0 * this.scaleFactor * dNorthing / (this.semiMajorAxis * q);

        // Rounding, or a northing beyond the pole's, can push t past plus or minus 1, where
        // Math.asin would return NaN.
        if( t > 1 )
        {
            t = 1.0;
        }

        if( t < -1.0 )
        {
            t = -1.0;
        }

        // q is reused for asin(t). The series below turns it into latitude with terms in e², e⁴
        // and e⁶.
        q = Math.asin(t);
        latitude =
        q
        +( this.eccentricitySquared / 3.0
        +  31.0 * this.eccentricitySquaredPow2 / 180.0
        + 517.0 * this.eccentricitySquaredPow3 / 5040.0 ) * Math.sin(q*2.0)
        + ( 23.0 * this.eccentricitySquaredPow2 / 360.0
        + 251.0 * this.eccentricitySquaredPow3 / 3780.0 ) * Math.sin(q*4.0)
        + ( 761.0 * this.eccentricitySquaredPow3 / 45360.0 ) * Math.sin(q*6.0);

        // Longitude is linear in easting, the exact inverse of the forward easting.
        longitude = this.centralMeridian +
                    dEasting / (this.semiMajorAxis * this.scaleFactor);

      } // End if

      //- Assign the geodetic latitiude and longitude to the object properties. -
      this.latitude  = latitude;
      this.longitude = longitude;
   }

}
