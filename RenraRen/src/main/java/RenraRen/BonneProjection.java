package RenraRen;

/** The Bonne projection places parallels of latitude along circular arcs. */
public final class BonneProjection extends Projection
{

  /** The meridian arc of the first standard parallel, in metres.*/
  private double originMeridianArc;

  /** The radius of the arc of the parallel of origin. */
  private double originRadius;

  /** a reserved (or unused) parameter. Not to be used. */
  private double reservedG;

  /** sine of the latitude of origin. */
  private double sinOriginLat;

  /** cotangent of the originating latitude. */
  private double cotOriginLat;

  /** Initialize the map projection with the given datum and projection parameters. */
  @Override
  public final void initialize( Datum datum )
  {
    semiMajorAxis = datum.semiMajorAxis;

    // An inverse flattening of 0 marks a sphere. setFlattening is skipped and the eccentricity
    // fields are set to 0.0, as the spherical formulas expect.
    if ( datum.inverseFlattening == 0.0 )
    {
      isSpherical = true;
      eccentricity = eccentricitySquared = eccentricitySquaredPow2 = eccentricitySquaredPow3 = eccentricitySquaredPow4 = 0.0;
    }
    else
    {
      isSpherical = false;
      setFlattening( datum.inverseFlattening );
    }
    firstStandardParallel = toRadians( datum.parallelNorth );
    // The origin of the projection lies on the standard parallel.
    latitudeOrigin = firstStandardParallel;
    centralMeridian = toRadians( datum.centralMeridian );

    /* Compute constants. */
    sinOriginLat = Math.sin( firstStandardParallel );
    // At an Equator origin tan is 0 and this becomes infinite. Only inverseSpherical reads it.
    cotOriginLat = 1 / Math.tan( firstStandardParallel );
    falseEasting = CoordinateConversion.unitToMeters( datum.unitCode, datum.falseEasting );
    falseNorthing = CoordinateConversion.unitToMeters( datum.unitCode, datum.falseNorthing );
    // The arc is in metres from the Equator to the origin parallel.
    originMeridianArc = semiMajorAxis * meridianArcLength( firstStandardParallel );
    // a m0 / sin φ0 equals N0 cot φ0. On a sphere at φ0 = 45° it is a. The guard keeps an Equator
    // origin at 0.
    originRadius = sinOriginLat == 0 ? 0.0 : semiMajorAxis * cosLatOverRadius( firstStandardParallel ) / sinOriginLat;
  }

  /** Transform from geographic coordinates to plane coordinates. */
  @Override
  public final void forward()
  {
    /* Branch according to whether we're projecting on a sphere or an ellipsoid. */
    if ( isSpherical )
    {
      forwardSpherical();
    }
    else
    {
      forwardEllipsoidal();
    }
  }

  /** Transform from plane coordinates to geographic coordinates. */
  @Override
  public final void inverse()
  {
    /* Branch according to whether we're working on a sphere or an ellipsoid. */
    if ( isSpherical )
    {
      inverseSpherical();
    }
    else
    {
      inverseEllipsoidal();
    }
  }

  /** Transform from geographic coordinates to plane coordinates, assuming an ellipsoidal spheroid. */
  private void forwardEllipsoidal()
  {
    double deltaLatitude; // difference of latitude from origin
    double deltaLongitude; // difference of longitude from origin.
    double globalMeridianArc; // meridian arc length from the Equator in metres.
    double y; // Local northing from local origin.
    double alpha; // angle of the point about the centre of the parallel of origin.

    /* Compute deltas from the local origin. */
    deltaLatitude = latitude;
    deltaLongitude = longitude - centralMeridian;
    /* Compute the meridian arc from the Equator. */
    globalMeridianArc = semiMajorAxis * meridianArcLength( deltaLatitude );
    // y is the distance from the centre of the origin parallel's arc. When it is zero, alpha is
    // set to 0 to avoid dividing by zero.
    y = originRadius + originMeridianArc - globalMeridianArc;
    if ( y == 0.0 )
    {
      alpha = 0.0;
    }
    else
    {
      alpha = ( semiMajorAxis * cosLatOverRadius( deltaLatitude ) * deltaLongitude ) / y;
    }
    /* Compute local x & y. */
    easting = y * Math.sin( alpha ) + falseEasting;
    northing = originRadius - y * Math.cos( alpha ) + falseNorthing;
  }

  /** Transform from geographic coordinates to plane coordinates, assuming a spherical model.
   * Uses the same formulas as the ellipsoidal case. */
  private void forwardSpherical()
  {
    double deltaLatitude; // difference of latitude from origin
    double deltaLongitude; // difference of longitude from origin.
    double globalMeridianArc; // meridian arc length from the Equator in metres.
    double y; // Local northing from local origin.
    double alpha; // angle of the point about the centre of the parallel of origin.

    /* Compute deltas from the local origin. */
    deltaLatitude = latitude;
    deltaLongitude = longitude - centralMeridian;
    /* Compute the meridian arc from the Equator. */
    globalMeridianArc = semiMajorAxis * meridianArcLength( deltaLatitude );
    y = originRadius + originMeridianArc - globalMeridianArc;
    if ( y == 0.0 )
    {
      alpha = 0.0;
    }
    else
    {
      alpha = ( semiMajorAxis * cosLatOverRadius( deltaLatitude ) * deltaLongitude ) / y;
    }
    /* Compute local x & y. */
    easting = y * Math.sin( alpha ) + falseEasting;
    northing = originRadius - y * Math.cos( alpha ) + falseNorthing;
  }

  /** Transform from plane coordinates to geographic coordinates, assuming an ellispoidal model. */
  private void inverseEllipsoidal()
  {
    double dx; // easting relative to the false origin.
    double dy; // northing relative to the false origin.
    double rho; // distance from the centre of the parallel of origin.
    double y; // northing relative to the centre of the parallel of origin.
    double phi;

    /* Compute deltas from the local origin. */
    dx = easting - falseEasting;
    dy = northing - falseNorthing;
    y = originRadius - dy;

    rho = Math.sqrt( ( dx * dx ) + ( y * y ) );
    // For a negative latitudeOrigin the radius and both offsets change sign so atan2 keeps the
    // right quadrant.
    if ( latitudeOrigin < 0 )
    {
      rho = -rho;
    }
    phi = inverseMeridianArc( originRadius + originMeridianArc - rho );
    // At a pole cosLatOverRadius is 0, so longitude is pinned to the central meridian instead of
    // dividing by it.
    if ( Math.abs( phi ) >= halfPi )
    {
      longitude = centralMeridian;
    }
    else
    {
      if ( latitudeOrigin < 0 )
      {
        dx = -dx;
        y = -y;
      }
      longitude = centralMeridian + rho * Math.atan2( dx, y ) / ( semiMajorAxis * cosLatOverRadius( phi ) );
    }
    /* Return the latitude. */
    latitude = phi;
  }

  /** Transform from plane coordinates to geographic coordinates, assuming a spherical model. */
  private void inverseSpherical()
  {
    double dx; // x relative to the false origin.
    double dy; // y relative to the false origin.
    double k; // dy relative to the local origin.
    double theta; // Distance from the centre of the parallel of origin.
    double phi;

    // Offsets are scaled by the semi-major axis, so the arithmetic below is on a unit sphere.
    dx = ( easting - falseEasting ) / semiMajorAxis;
    dy = ( northing - falseNorthing ) / semiMajorAxis;
    /* Compute k and theta. */
    k = ( cotOriginLat - dy );
    theta = Math.sqrt( ( dx * dx ) + ( k * k ) );
    // As on the ellipsoid, a negative latitudeOrigin changes the sign of the radius and both
    // offsets.
    if ( latitudeOrigin < 0 )
    {
      theta = -theta;
      dx = -dx;
      k = -k;
    }
    /* Compute the latitude from the distance to the centre. */
    phi = ( cotOriginLat + firstStandardParallel - theta );
    /* Compute latitude. Adjust to prevent exceptions. */
    if ( Math.abs( Math.abs( phi ) - halfPi ) <= 1.0e-10 )
    {
      latitude = phi;
      longitude = 0;
    }
    else
    {
      latitude = phi;
      longitude = centralMeridian + ( theta * Math.atan2( dx, k ) / Math.cos( phi ) );
    }
  }
}
