package RenraRen;

public final class LambertAzimuthalEqualAreaProjection
extends Projection
{
  private double scaleTerm;
  private double qOrigin;              // authalic q at the latitude of origin
  private double qPole;                // authalic q at the pole
  private double cosLat0;
  private double sinLat0;
  private double sinAuthalicOrigin;    // qOrigin / qPole
  /**
   * Cached by initialize for reuse in every forward and inverse call. Math.sqrt gives NaN here if
   * |sinAuthalicOrigin| exceeds 1.
   */
  private double cosAuthalicOrigin;    // sqrt(1 - sinAuthalicOrigin^2)


  @Override
  final public void initialize(Datum datum)
  {
    semiMajorAxis             = datum.semiMajorAxis;
    // Exactly zero flattening selects the sphere formulas. setFlattening runs only for the
    // ellipsoid, so the eccentricity fields are not touched for a sphere.
    if (datum.inverseFlattening == 0.0)
      isSpherical             = true;
    else
    {
      isSpherical             = false;
      setFlattening(datum.inverseFlattening);
    }

    latitudeOrigin            = toRadians(datum.originLatitude);
    centralMeridian           = toRadians(datum.centralMeridian);
    falseEasting              = CoordinateConversion.unitToMeters(datum.unitCode, datum.falseEasting);
    falseNorthing             = CoordinateConversion.unitToMeters(datum.unitCode, datum.falseNorthing);
    firstStandardParallel     = toRadians(datum.parallelNorth);
    secondStandardParallel    = toRadians(datum.parallelSouth);
    scaleFactor               = datum.scaleFactor;
    // These cached values depend on latitudeOrigin, so they must be computed after it is set. They
    // go stale if it changes without another initialize.
    cosLat0                   = Math.cos(latitudeOrigin);
    sinLat0                   = Math.sin(latitudeOrigin);
    qOrigin                   = authalicQ(latitudeOrigin);
    qPole                     = authalicQ(halfPi);
    sinAuthalicOrigin         = qOrigin / qPole;
    cosAuthalicOrigin         = Math.sqrt(1.0 - sinAuthalicOrigin * sinAuthalicOrigin);
  }


  /**
   * Converts geographic coordinates to Lambert azimuthal equal-area projection coordinates.
   */
  @Override
  final public void forward()
  {
    if (isSpherical)
      forwardSphere();
    else
      forwardEllipsoid();
  }


  /**
   * Converts Lambert azimuthal equal-area projection coordinates to geographic coordinates.
   */
  @Override
  final public void inverse()
  {
    if (isSpherical)
      inverseSphere();
    else
      inverseEllipsoid();
  }


  /**
   * The private method inverseEllipsoid performs the inverse projection
   * calculations for the Lambert azimuthal equal-area projection with an ellipsoid modeled earth.
   */
  private void inverseEllipsoid()
  {
    double lv, fmn, t, t1, m, lambda;
    double a4, b4, c4, d4, x5t;
    double dpdp2;
    double lv_a;

    // compute Lv and phi1;
    double x = easting - falseEasting;
    double y = northing - falseNorthing;
    lv_a = Math.sqrt(qPole / 2.0) * semiMajorAxis;
    // At a polar origin fmn is fixed at +1 or -1. At latitudeOrigin == halfPi, sinAuthalicOrigin is
    // 1 and cosAuthalicOrigin is 0, so the general formula would divide by zero.
    if (latitudeOrigin >= halfPi)
      fmn = 1.0;
    else if (latitudeOrigin <= -(halfPi))
      fmn = -1.0;
    else
    {
      t = Math.sin(latitudeOrigin);
      t1 = 1.0 - eccentricitySquared * t * t;
      fmn = (semiMajorAxis * cosLat0) / (Math.sqrt(t1) * (lv_a * cosAuthalicOrigin));
    }
    // Easting is divided by fmn and northing multiplied by it, which undoes the forward step.
    double dx = x / fmn;
    double dy = y * fmn;
    lv = Math.sqrt(Math.pow(dx,2) + Math.pow(dy,2));

    /* compute phi */
    dpdp2 = 2.0 * Math.asin( lv / ( 2.0 * lv_a ) );

    // At the false origin lv is 0, and the point is the origin itself.
    x5t = ( Math.cos(dpdp2) * sinAuthalicOrigin + ( lv == 0.0 ? 0.0 : fmn * y * Math.sin(dpdp2) * cosAuthalicOrigin / lv ) );
    m = Math.asin(x5t);

    // Series in e^2, e^4 and e^6 that turns the auxiliary latitude m into the output latitude.
    // Each coefficient belongs to its sin(2m), sin(4m) or sin(6m) term.
    a4 = ( eccentricitySquared / 3.0 ) + ( (31.0 * eccentricitySquaredPow2) / 180.0 ) + ( (517.0 * eccentricitySquaredPow3) / 5040.0 );
    b4 = ( (23.0 * eccentricitySquaredPow2) / 360.0 ) + ( (251.0 * eccentricitySquaredPow3) / 3780.0 );
    c4 = ( (761.0 * eccentricitySquaredPow3) / 45360.0 );
    d4 = m + Math.sin(2.0 * m) * a4 + Math.sin(4.0 * m) * b4 + Math.sin(6.0 * m) * c4;
    latitude = d4;

    // compute omega; atan2 keeps the quadrant beyond 90 degrees from the central meridian
    lambda = Math.atan2( x * Math.sin(dpdp2), fmn * lv * cosAuthalicOrigin * Math.cos(dpdp2) - Math.pow(fmn, 2.0) * y * sinAuthalicOrigin * Math.sin(dpdp2) );
    lambda = centralMeridian + lambda;
    longitude = lambda;
  }


  /**
   * The private method forwardEllipsoid performs the forward projection
   * calculations for the Lambert azimuthal equal-area projection with an ellipsoid modeled earth.
   */
  private void forwardEllipsoid()
  {
    double omega, p1, fmn, lv;
    double c, d, e, h, k;
    double lv_a;
    double x, y;

    // FOR Ellipsoid
    p1 = authalicQ(latitude);

    /* compute FMN */
    h = p1 / qPole;
    k = Math.sqrt(1.0 - h * h);
    lv_a =  semiMajorAxis * Math.sqrt(qPole / 2.0);

    if (latitudeOrigin >= halfPi)
      fmn = 1.0;
    else if (latitudeOrigin <= -(halfPi))
      fmn = -1.0;
    else
      fmn = (semiMajorAxis * cosLat0) / (Math.sqrt(1.0 - (eccentricitySquared * sinLat0 * sinLat0)) * (lv_a * cosAuthalicOrigin));

    omega = longitude;

    c = Math.cos(omega - centralMeridian);
    d = 1.0 + (sinAuthalicOrigin * h) + (cosAuthalicOrigin * k * c);
    e = Math.sqrt(2.0 / d);

    lv = lv_a * e;

    x  = falseEasting  + lv * fmn * (k * Math.sin(omega - centralMeridian));
    y  = falseNorthing + lv / fmn * ((cosAuthalicOrigin * h) - (sinAuthalicOrigin * k * c));

    easting = x;
    northing = y;
  }


  /**
   * The private method forwardSphere performs the forward projection
   * calculations for the Lambert azimuthal equal-area projection with a spherical earth.
   */
  private void forwardSphere()
  {
    double x, y;
    double lat = latitude;
    double lon = longitude;

    var dLon = lon - centralMeridian;
    var sinLat = Math.sin(lat);
    var cosLat = Math.cos(lat);
    var sinDLon = Math.sin(dLon);
    var cosDLon = Math.cos(dLon);

    // a is the cosine of the angular distance from the origin. At the origin itself a = 1 and b =
    // 1, so the result is just the false easting and northing.
    var a = sinLat0 * sinLat + cosLat0 * cosLat * cosDLon;
    var b = Math.sqrt(2.0 / (1.0 + a));
    x = falseEasting + semiMajorAxis * b * cosLat * sinDLon;
    y = falseNorthing + semiMajorAxis * b * (cosLat0 * sinLat - sinLat0 * cosLat * cosDLon);
    this.easting = x;
    this.northing = y;
  }


  /**
   * The private method inverseSphere performs the inverse projection
   * calculations for the Lambert azimuthal equal-area projection with a spherical earth.
   */
  private void inverseSphere()
  {
    double phi, lambda, c, p, tang1;
    double sine;

    var dx = easting - falseEasting;
    var dy = northing - falseNorthing;
    p = Math.sqrt( (dx*dx) + (dy*dy) );
    // c is the angular distance recovered from the planar distance p. At p = 0, c = 0.
    c = 2.0 * safeAsin(p / (2.0*semiMajorAxis));
    var cosc = Math.cos(c);
    var sinc = Math.sin(c);
    // These defaults are kept when the point is within 1e-10 of the false origin, where no
    // direction can be taken.
    phi = latitudeOrigin;
    lambda = centralMeridian;
    if (Math.abs(p) > 1.0E-10)
    {
      tang1 = cosLat0 * sinc * dy;
      sine = sinLat0 * cosc + tang1 / p;
      phi = safeAsin(sine);
      // The general form applies unless the origin is a pole. If b is zero, lambda stays at the
      // central meridian. At a polar origin the longitude is the direction of (dx, dy), mirrored
      // per pole.
      if (Math.abs(Math.abs(latitudeOrigin) - halfPi) > 1.0E-10 )
      {
        var b = cosc - sinLat0 * Math.sin(phi);
        if (b != 0.0)
        {
          tang1 = dx * sinc * cosLat0 ;
          lambda = centralMeridian + Math.atan2(tang1, b * p);
        }
      }
      else if (latitudeOrigin < 0.0)
        lambda = centralMeridian - Math.atan2(-dx, dy);
      else
        lambda = centralMeridian + Math.atan2(dx, -dy);
    }

    latitude = phi;
    longitude = lambda;
  }

}
