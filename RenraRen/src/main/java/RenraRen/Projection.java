package RenraRen;

/** The Projection object provides basis functions for a variety of map projections.
 * Each projection is a child class of Projection. This superclass has shared fields
 * and functions common to many or all coordinate projections. */
public class Projection
{
  /** The circumference of a circle divided by its diameter. */
  public double pi = Math.PI;
  /** Half of Pi. */
  public double halfPi = pi / 2;
  /** A quarter of Pi, 45 degrees, or Pi/4 radians.*/
  public double quarterPi = pi / 4;
  /** Two time Pi, or 6.2831853071795862 radians, or 360 degrees.*/
  public double twoPi = pi * 2;

  /** Longitude of the point to be transformed. */
  public double longitude = 0.0;
  /** Latitude of the point to be transformed. */
  public double latitude = 0.0;
  /** Easting calculated in or used by the forward tranformation. */
  public double easting = 0.0;
  /** Northing calculated in or used by the forward tranformation. */
  public double northing = 0.0;

  /** Height of the point to be transformed, in metres. */
  public double height = 0.0;

  /** Semi-major axis of the current projection's reference ellipsoid, in metres. */
  public double semiMajorAxis;
  /** Semi-minor axis of the current projection's reference ellipsoid, in metres. */
  public double semiMinorAxis;
  /** Flattening of the current projection's reference ellipsoid. */
  public double flattening;
  /** Square root of eccentricity squared, dimensionless. */
  public double eccentricity;
  /** Eccentricity squared, dimensionless. */
  public double eccentricitySquared;
  /** Eccentricity squared, to the power of 2.*/
  public double eccentricitySquaredPow2;
  /** Eccentricity squared, to the power of 3.*/
  public double eccentricitySquaredPow3;
  /** Eccentricity squared, to the power of 4.*/
  public double eccentricitySquaredPow4;

  /** The central meridian of the current projection. */
  public double centralMeridian;
  /** The origin latitude of the current projection. */
  public double latitudeOrigin;
  /** The first standard parallel of the current projection. */
  public double firstStandardParallel;
  /** The second standard parallel of the current projection. */
  public double secondStandardParallel;

  /** Scale factor on the central line of the current projection. */
  public double scaleFactor;
  /** Azimuth of the central line of the current projection, in radians. */
  public double azimuth;
  /** Angle from the rectified to the skew grid of the current projection, in radians. */
  public double rectifiedGridAngle;

  /** False easting of the current projection. */
  public double falseEasting;
  /** False northing of the current projection. */
  public double falseNorthing;

  /** Reserved for a possible future use. */
  public double reservedY;
  /** Reserved for a possible future use. */
  public double reservedZ;

  /** The projection type code of the current projection. */
  public int projectionType;

  /** A boolean value that indicates whether a projection is spherical (true)
   * or ellipsoidal (false). */
  public boolean isSpherical = false;

  /** Convert degress to radians */
  public final double toRadians( double degrees )
  {
    // 90 degrees becomes about 1.5708 radians.
    return degrees * ( pi / 180.0 );
  }

  /** Convert radians to degrees */
  public final double toDegrees( double radians )
  {
    return radians / ( pi / 180.0 );
  }

  /** Return the lower of 1.0 and the second argument; the first argument is not used. */
  public static double clampMaxOne( double argument1, double argument2 )
  {
    // 2.5 gives 1.0 and 0.3 gives 0.3. NaN fails the comparison and is returned unchanged.
    if ( 1.0 < argument2 )
    {
      return 1.0;
    }
    else
    {
      return argument2;
    }
  }

  /** Return the larger of the two arguments. */
  private static double larger( double value1, double value2 )
  {
    if ( value1 > value2 )
    {
      return value1;
    }
    else
    {
      return value2;
    }
  }
  
  /** Return the radius of curvature in the prime vertical, in metres.
   * @param argument1 Latitude in radians.
   * @return Radius of curvature in the prime vertical, in metres.
   */
  public final double primeVerticalRadius( double argument1 )
  {
    // N = a / sqrt(1 - e² sin²φ). It equals a at the Equator and grows toward the poles.
    return semiMajorAxis / Math.sqrt( 1.0 - eccentricitySquared * Math.pow( Math.sin( argument1 ), 2.0 ) );
  }
  
  /** Calculate the radius of curvature in the plane of the meridian.
   * @param argument1 Latitude in radians.
   * @return The radius of curvature in the plane of the meridian, in metres.
   */
  public final double meridianRadius( double argument1 )
  {
    // M = a(1 - e²) / (1 - e² sin²φ)^1.5. It equals a(1 - e²) at the Equator.
    return semiMajorAxis * ( 1.0 - eccentricitySquared ) / Math.pow( Math.sqrt( 1.0 - eccentricitySquared * Math.pow( Math.sin( argument1 ), 2.0 ) ), 3.0 );
  }
  
  /** Calculate the inverse isometric latitude function for a given latitude.
   * @param argument1 The latitude, in radians.
   */
  public final double isometricLatitudeInverse( double argument1 )
  {
    // Since tan(π/4 - φ/2) is 1 / tan(π/4 + φ/2), this is the reciprocal of isometricLatitude.
    // Both are 1 at φ = 0.
    return Math.tan( quarterPi - argument1 / 2.0 ) / Math.pow( ( 1 - ( eccentricity * Math.sin( argument1 ) ) ) / ( 1 + ( eccentricity * Math.sin( argument1 ) ) ), ( eccentricity / 2.0 ) );
  }
  
  /** Calculate the isometric latitude function for a given geographic latitude.
   * @param argument1 The latitude, in radians.
   */
  public final double isometricLatitude( double argument1 )
  {
    return Math.tan( quarterPi + ( argument1 ) / 2.0 ) * Math.pow( ( 1 - ( eccentricity * Math.sin( argument1 ) ) ) / ( 1 + ( eccentricity * Math.sin( argument1 ) ) ), ( eccentricity / 2.0 ) );
  }
  
  /** Calculate the cosine of the latitude (in radians) divided by the radius of the
   * prime verical.*/
  public final double cosLatOverRadius( double argument1 )
  {
    // m = cos φ / sqrt(1 - e² sin²φ). It is 1 at the Equator and 0 at the poles.
    return Math.cos( argument1 ) / Math.sqrt( 1.0 - eccentricitySquared * Math.sin( argument1 ) * Math.sin( argument1 ) );
  }
  
  /** The q function is used for calculation of authalic latitude. */
  public final double authalicQ( double argument1 )
  {
    double es = eccentricity * Math.sin( argument1 );
    // Divides by eccentricity, so a sphere (e = 0) gives NaN. For e > 0 the result is 0 at the
    // Equator and close to ±2 at the poles.
    return ( 1 - eccentricitySquared ) * ( ( Math.sin( argument1 ) / ( 1 - es * es ) - ( 0.5 / eccentricity ) * Math.log( ( 1 - es ) / ( es + 1 ) ) ) );
  }
  
  /** A variant of the q function that uses one minus the eccentricity as its factor. */
  private double authalicQNegative( double argument1 )
  {
    double eSin = eccentricity * Math.sin( argument1 );
    return ( 1.0 - eccentricity ) * ( ( Math.sin( argument1 ) / ( 1.0 - eSin * eSin ) - 0.5 / eccentricity * Math.log( ( 1.0 - eSin ) / ( eSin + 1 ) ) ) );
  }
  
  /** The meridian series corrects the non-linearity of meridians in ellipsoidal transformations.*/
  public final double meridianSeriesLatitude( double argument1 )
  {
    double parameter1 = eccentricitySquared / 3 + ( 31.0 * eccentricitySquaredPow2 / 180 ) + ( 517 * eccentricitySquaredPow3 / 5040 );
    double parameter2 = ( 23.0 * eccentricitySquaredPow2 / 360 ) + ( 251.0 * eccentricitySquaredPow3 / 3780 );
    double parameter3 = ( 761.0 * eccentricitySquaredPow3 / 45360 );
    // A series in powers of e². With e² = 0 it returns its argument unchanged.
    return argument1 + parameter1 * Math.sin( 2 * argument1 ) + parameter2 * Math.sin( 4 * argument1 ) + parameter3 * Math.sin( 6 * argument1 );
  }
  
  /** Calculate the meridian arc length from the Equator to the given latitude (in radians),
   * in units of the semi-major axis. */
  public final double meridianArcLength( double argument1 )
  {
    double parameter1 = eccentricitySquared * eccentricitySquared;
    double parameter2 = eccentricitySquared * parameter1;
    // The result is in units of the semi-major axis, so callers multiply by a. With e² = 0 it
    // returns the latitude itself.
    return ( 1 - ( eccentricitySquared / 4.0 ) - ( parameter1 * 3.0 / 64.0 ) - ( parameter2 * 5.0 / 256.0 ) ) * argument1 - ( ( 3.0 * eccentricitySquared / 8.0 ) + ( parameter1 * 3.0 / 32.0 ) + ( parameter2 * 45.0 / 1024.0 ) ) * Math.sin( 2.0 * argument1 ) + ( ( parameter1 * 15.0 / 256.0 ) + ( parameter2 * 45.0 / 1024.0 ) ) * Math.sin( 4.0 * argument1 ) - ( parameter2 * 35 / 3072.0 ) * Math.sin( 6.0 * argument1 );
  }
  
  /** Calculate the latitude, in radians, whose length along a meridian is the same
   * as the given meridian arc, in metres.
   * @param argument1 The meridian arc length, in metres.
   */
  public final double inverseMeridianArc( double argument1 )
  {
    double parameter1 = 1.0 - ( eccentricitySquared / 4.0 ) - ( 3 * eccentricitySquaredPow2 / 64.0 ) - ( 5 * eccentricitySquaredPow3 / 256.0 );
    // Rectifying angle: the arc in metres divided by a times the first series factor. This inverts
    // semiMajorAxis * meridianArcLength.
    double parameter2 = ( argument1 / ( semiMajorAxis * parameter1 ) );
    // n = (1 - sqrt(1 - e²)) / (1 + sqrt(1 - e²)). The series below uses powers of it up to the
    // fourth.
    double parameter3 = ( 1 - Math.sqrt( 1 - eccentricitySquared) ) / ( 1 + Math.sqrt( 1 - eccentricitySquared) );
    double n2 = parameter3 * parameter3;
    double n3 = parameter3 * n2;
    double n4 = parameter3 * n3;
    return parameter2 + ( 3.0 * parameter3 / 2 - ( 27.0 * n3 / 32 ) ) * Math.sin( 2.0 * parameter2 ) + ( 21.0 * n2 / 16 - ( 55.0 * n4 / 32 ) ) * Math.sin( 4.0 * parameter2 ) + ( 151.0 * n3 / 96 ) * Math.sin( 6.0 * parameter2 ) + ( 1097.0 * n4 / 512 ) * Math.sin( 8.0 * parameter2 );
  }
  
  /** Obtain the sign of the argument, as a double.*/
  public static double sign( double argument1 )
  {
    double returnValue;
    // Zero, negative zero and NaN all give 0.0.
    if ( argument1 < 0 )
    {
      returnValue = -1.0;
    }
    else if ( argument1 > 0 )
    {
      returnValue = 1.0;
    }
    else
    {
      returnValue = 0.0;
    }
    return returnValue;
  }
  
  /** Square root that does not generate exceptions for negative
   * numbers. */
  public static double safeSqrt( double argument1 )
  {
    // Zero and negatives give 0.0. NaN fails the test and passes through Math.sqrt as NaN.
    if ( argument1 <= 0.0 )
    {
      return 0.0;
    }
    else
    {
      return Math.sqrt( argument1 );
    }
  }

  /** Arc sine that does not generate exceptions when the argument is out of range. */
  public static double safeAsin( double argument1 )
  {
    double arg1 = argument1;

    // Clamping lets rounding overshoot such as 1.0000000001 give π/2 instead of NaN.
    if ( arg1 > 1.0 )
    {
      arg1 = 1.0;
    }
    if ( arg1 < -1.0 )
    {
      arg1 = -1.0;
    }
    return Math.asin( arg1 );
  }

  /** Cosine of the angular distance on the sphere from the origin (latitudeOrigin,
   * centralMeridian) to the current point. */
  public final double cosAngularDistance()
  {
    return Math.sin( latitudeOrigin ) * Math.sin( latitude ) + Math.cos( latitudeOrigin ) * Math.cos( latitude ) * Math.cos( longitude - centralMeridian );
  }

  /** Set the easting and northing of an azimuthal projection on the sphere about the origin.
   * @param radialScale The projection's scale k' at the current point.
   */
  public final void azimuthalForward( double radialScale )
  {
    double deltaLon = longitude - centralMeridian;
    easting = falseEasting + semiMajorAxis * radialScale * Math.cos( latitude ) * Math.sin( deltaLon );
    northing = falseNorthing + semiMajorAxis * radialScale * ( Math.cos( latitudeOrigin ) * Math.sin( latitude ) - Math.sin( latitudeOrigin ) * Math.cos( latitude ) * Math.cos( deltaLon ) );
  }

  /** Set the latitude and longitude of the point at an angular distance from the origin of an
   * azimuthal projection on the sphere, in the direction of the plane offset (x, y).
   * @param x Easting less false easting, in metres.
   * @param y Northing less false northing, in metres.
   * @param rho Distance of (x, y) from the origin, in metres.
   * @param distance The angular distance c, in radians.
   */
  public final void azimuthalInverse( double x, double y, double rho, double distance )
  {
    double sinC = Math.sin( distance );
    double cosC = Math.cos( distance );
    // At the origin itself rho is 0 and no direction can be taken.
    latitude = ( rho == 0.0 ) ? latitudeOrigin : Math.asin( cosC * Math.sin( latitudeOrigin ) + y * sinC * Math.cos( latitudeOrigin ) / rho );
    longitude = centralMeridian + Math.atan2( x * sinC, rho * Math.cos( latitudeOrigin ) * cosC - y * Math.sin( latitudeOrigin ) * sinC );
  }

  /** Calculate the value of eccentricity based on the given inverse flattening
   * value and set the values of related constants.
   * @param inverseFlattening 1 / f, the inverse flattening of the spheroid.
   */
  public final void setFlattening( double inverseFlattening )
  {
    // An inverse flattening of 298.257223563 gives f ≈ 0.0033528 and e² ≈ 0.0066944. Zero makes f
    // infinite and e² NaN, so spheres must not call this.
    flattening = 1.0 / inverseFlattening;
    eccentricitySquared = 2 * flattening - Math.pow( flattening, 2.0 );
    eccentricitySquaredPow2 = eccentricitySquared * eccentricitySquared;
    eccentricitySquaredPow3 = eccentricitySquared * eccentricitySquaredPow2;
    eccentricitySquaredPow4 = eccentricitySquaredPow2 * eccentricitySquaredPow2;
    eccentricity = Math.sqrt( eccentricitySquared );
  }

  /** Initialize the map projection with the given ellipsoid and projection parameters.
   */
  public void initialize( Datum datum )
  {
  }

  /** Transform from geographic coordinates to plane coordinates. This method
   * is to be overridden by all of the individual projections.
   */
  public void forward()
  {
  }

  /** Transform from plane coordinates to geographic coordinates. This method is
   * to be overridden by all of the individual projections.
   */
  public void inverse()
  {
  }
}
