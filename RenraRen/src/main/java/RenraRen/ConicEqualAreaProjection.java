package RenraRen;

/** Conic projection with two standard parallels, computed with the authalic q function. */
public final class ConicEqualAreaProjection extends Projection
{
  /** Conical constant. */
  private double coneConstant;
  /** Radius at the latitude of origin. */
  private double originRadius;
  /** Squared radius constant. */
  private double squaredRadiusConstant;

  /** Initialize the map projection with the given datum and projection parameters. */
  @Override
  public final void initialize( Datum datum )
  {
    double sinLatitude1;
    double q1;
    double orRatio1;
    double sinLatitude2;
    double q2;
    double orRatio2;
    double qO;
    double sinLatitudeO;

    // setFlattening must run before the q and m terms below, which read eccentricity.
    semiMajorAxis = datum.semiMajorAxis;
    setFlattening( datum.inverseFlattening );
    latitudeOrigin = toRadians( datum.originLatitude );
    centralMeridian = toRadians( datum.centralMeridian );
    falseEasting = CoordinateConversion.unitToMeters( datum.unitCode, datum.falseEasting );
    falseNorthing = CoordinateConversion.unitToMeters( datum.unitCode, datum.falseNorthing );
    firstStandardParallel = toRadians( datum.parallelNorth );
    secondStandardParallel = toRadians( datum.parallelSouth );
    sinLatitudeO = Math.sin( latitudeOrigin );
    // Same q formula as authalicQ, written inline.
    qO = ( 1 - eccentricitySquared ) * ( ( sinLatitudeO / ( 1 - ( eccentricity * sinLatitudeO ) * ( eccentricity * sinLatitudeO ) ) - ( 0.5 / eccentricity ) * Math.log( ( 1 - eccentricity * sinLatitudeO ) / ( 1 + eccentricity * sinLatitudeO ) ) ) );
    sinLatitude1 = Math.sin( firstStandardParallel );
    q1 = ( 1.0 - eccentricitySquared ) * ( sinLatitude1 / ( 1.0 - ( eccentricity * sinLatitude1 ) * ( eccentricity * sinLatitude1 ) ) - ( 1.0 / ( 2 * eccentricity ) ) * Math.log( ( 1.0 - eccentricity * sinLatitude1 ) / ( 1.0 + eccentricity * sinLatitude1 ) ) );
    // Same m formula as cosLatOverRadius.
    orRatio1 = Math.cos( firstStandardParallel ) / Math.sqrt( 1.0 - ( eccentricity * sinLatitude1 ) * ( eccentricity * sinLatitude1 ) );
    sinLatitude2 = Math.sin( secondStandardParallel );
    q2 = ( 1 - eccentricitySquared ) * ( sinLatitude2 / ( 1 - ( eccentricity * sinLatitude2 ) * ( eccentricity * sinLatitude2 ) ) - ( 0.5 / eccentricity ) * Math.log( ( 1 - eccentricity * sinLatitude2 ) / ( 1 + eccentricity * sinLatitude2 ) ) );
    orRatio2 = Math.cos( secondStandardParallel ) / Math.sqrt( 1 - ( eccentricity * sinLatitude2 ) * ( eccentricity * sinLatitude2 ) );
    // n = (m1² - m2²) / (q2 - q1). Equal standard parallels make the denominator zero.
    coneConstant = ( orRatio1 * orRatio1 - orRatio2 * orRatio2 ) / ( q2 - q1 );
    // C = m1² + n q1, shared by forward and inverse.
    squaredRadiusConstant = orRatio1 * orRatio1 + coneConstant * q1;
    // rho0 = a sqrt(C - n q0) / n.
    originRadius = ( semiMajorAxis / coneConstant ) * Math.sqrt( squaredRadiusConstant - coneConstant * qO );
  }

  /** Transform from geographic coordinates to plane coordinates. */
  @Override
  public final void forward()
  {
    double sinLatitude; // Sine of latitude.
    double q; // q parameter in the conic equations.
    double deltaLon; // Longitude minus central meridian in radians.
    double theta; // Angle used in the conic.
    double rho; // Radius used in the conic.

    // Fields are in radians. The difference is wrapped to between -pi and pi, so a point just
    // across ±180° from the central meridian stays next to it.
    deltaLon = Math.IEEEremainder( longitude - centralMeridian, twoPi );
    sinLatitude = Math.sin( latitude );
    q = ( 1 - eccentricitySquared ) * ( ( sinLatitude / ( 1 - ( eccentricity * sinLatitude ) * ( eccentricity * sinLatitude ) ) - ( 0.5 / eccentricity ) * Math.log( ( 1 - eccentricity * sinLatitude ) / ( 1 + eccentricity * sinLatitude ) ) ) );
    theta = coneConstant * deltaLon;
    rho = ( semiMajorAxis / coneConstant ) * Math.sqrt( squaredRadiusConstant - coneConstant * q );
    easting = rho * Math.sin( theta ) + falseEasting;
    northing = originRadius - rho * Math.cos( theta ) + falseNorthing;
  }

  /** Transform from plane coordinates to geographic coordinates. */
  @Override
  public final void inverse()
  {
    double n; // Latitude correction of the current iteration.
    double dx; // Triangular residual.
    double dy; // Triangular residual.
    double theta; // Angle used in the conic.
    double rho; // Radius used in the conic.
    double rhoO; // Radius at the latitude of origin, sign-adjusted for this call.
    double phi; // Latitude.
    double q; // "Q" value used in the conic.

    dx = easting - falseEasting;
    dy = northing - falseNorthing;
    rhoO = originRadius;
    // rho is taken as positive first, then flipped with the other terms when the cone constant is
    // negative.
    rho = Math.sqrt( Math.pow( dx, 2.0 ) + Math.pow( rhoO - dy, 2.0 ) );

    if ( coneConstant < 0.0 )
    {
      rho = -rho;
      rhoO = -rhoO;
      dy = -dy;
      dx = -dx;
    }

    theta = Math.atan2( dx, rhoO - dy );
    // Solves rho = a sqrt(C - n q) / n for q.
    q = ( squaredRadiusConstant - Math.pow( rho * coneConstant, 2.0 ) / Math.pow( semiMajorAxis, 2.0 ) ) / coneConstant;
    // Starting guess for the latitude iteration.
    phi = Math.asin( q / 2.0 );
    longitude = centralMeridian + theta / coneConstant;
    n = 1.0;
    // 4.85e-10 radians is about 0.0001 arc-seconds. There is no iteration cap, so the loop ends
    // only when the correction drops below this.
    while ( Math.abs( n ) > 4.85e-10 )
    {
      n = ( ( 1 - Math.pow( eccentricity * Math.sin( phi ), 2.0 ) ) * ( 1 - Math.pow( eccentricity * Math.sin( phi ), 2.0 ) ) / ( 2 * Math.cos( phi ) ) ) * ( q / ( 1 - eccentricitySquared ) - ( Math.sin( phi ) / ( 1 - Math.pow( eccentricity * Math.sin( phi ), 2.0 ) ) ) + ( Math.log( ( 1.0 - eccentricity * Math.sin( phi ) ) / ( 1.0 + eccentricity * Math.sin( phi ) ) ) / ( 2.0 * eccentricity ) ) );
      phi = phi + n;
    }
    latitude = phi;
  }
}
