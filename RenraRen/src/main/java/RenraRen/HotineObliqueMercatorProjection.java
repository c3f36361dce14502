/*
 * Converts between geographic latitude/longitude and Hotine oblique Mercator easting/northing on
 * an ellipsoid. initialize derives every constant field from the Datum, and forward and inverse
 * then only read those fields. So initialize must run before either conversion. forward reads
 * latitude and longitude and writes easting and northing. inverse reads easting and northing and
 * writes latitude and longitude. The datum's projection type decides once, through noOffsetFlag,
 * whether both directions shift the central-line coordinate by lambdaOffset.
 */
package RenraRen;

public final class HotineObliqueMercatorProjection
extends Projection
{
  /**
   * cos4Lat0 is cos⁴ and sinLat0 is sin of the origin latitude, cached because the constant
   * formulas below use them several times.
   */
  private double cos4Lat0, sinLat0;
  private double lambdaOffset, scaleF, sqrtFactor;
  private double aFactor, squareRatio, tFactor, halfSinhTerm, projectionConstant;
  private double gammaCenter, centerLonOffset, eAtLat0;
  private boolean noOffsetFlag;

  @Override
  final public void initialize(Datum datum)
  {
    semiMajorAxis            = datum.semiMajorAxis;
    setFlattening(datum.inverseFlattening);
    latitudeOrigin           = toRadians(datum.originLatitude);
    centralMeridian          = toRadians(datum.centralMeridian);
    falseEasting             = CoordinateConversion.unitToMeters(datum.unitCode, datum.falseEasting);
    falseNorthing            = CoordinateConversion.unitToMeters(datum.unitCode, datum.falseNorthing);
    firstStandardParallel    = toRadians(datum.parallelNorth);
    secondStandardParallel   = toRadians(datum.parallelSouth);
    azimuth                  = toRadians(datum.azimuth);
    rectifiedGridAngle       = toRadians(datum.rectifiedGridAngle);
    scaleFactor              = datum.scaleFactor;
    // A zero scale factor is taken as unset and becomes 1. Left at 0, scaleF would be 0 and the
    // divisions by scaleF in inverse would fail.
    if (scaleFactor == 0.0)
      scaleFactor            = 1.0;
    cos4Lat0                 = Math.pow(Math.cos(latitudeOrigin), 4.0);
    sinLat0                  = Math.sin(latitudeOrigin);
    sqrtFactor               = Math.sqrt(1.0 + eccentricitySquared * cos4Lat0 / (1.0 - eccentricitySquared));
    scaleF                   = semiMajorAxis * sqrtFactor * scaleFactor * Math.sqrt(1.0 - eccentricitySquared) / (1.0 - eccentricitySquared * sinLat0 * sinLat0);
    eAtLat0                  = isometricLatitudeInverse(latitudeOrigin);
    aFactor                  = sqrtFactor * Math.sqrt(1.0 - eccentricitySquared) / (Math.cos(latitudeOrigin) * Math.sqrt(1.0 - eccentricitySquared * sinLat0 * sinLat0));
    // squareRatio is clamped to 1 when aFactor is below 1, so sqrt(squareRatio - 1) below gives 0
    // rather than NaN. For example, aFactor 0.9999 gives squareRatio 1 and tFactor equal to
    // aFactor.
    squareRatio              = (aFactor >= 1.0) ? aFactor*aFactor : 1.0;
    tFactor                  = aFactor + Math.sqrt(squareRatio - 1.0) * sign(latitudeOrigin);
    projectionConstant       = tFactor * Math.pow(eAtLat0, sqrtFactor);
    // halfSinhTerm is (t - 1/t)/2, the hyperbolic sine of ln(tFactor).
    halfSinhTerm             = (tFactor - 1.0/tFactor) / 2.0;
    // The result is NaN when |sin(azimuth)| exceeds aFactor.
    gammaCenter              = Math.asin(Math.sin(azimuth) / aFactor);
    centerLonOffset          = centralMeridian - Math.asin(halfSinhTerm * Math.tan(gammaCenter)) / sqrtFactor;

    /* compute the offset along the central line between the natural origin
       and the center of the projection. */
    lambdaOffset = (scaleF/sqrtFactor) * Math.atan(Math.sqrt(squareRatio - 1.0) / Math.cos(azimuth)) * sign(latitudeOrigin);
    noOffsetFlag = (datum.projectionType == 180);    // the value 180 selects coordinates without that offset
  }


  /**
   * Converts geographic coordinates to Hotine Oblique Mercator projection coordinates on a spheroid.
   */
  @Override
  final public void forward()
  {
    double lat = latitude;
    double lon = longitude;

    double eofPhi = isometricLatitudeInverse(lat);
    double Q_star = projectionConstant / Math.pow(eofPhi, sqrtFactor);

    double x, y, U, V, T, lambdaC;
    double Sine;

    // SSIN_Q and CSIN_Q are the hyperbolic sine and cosine of ln(Q_star), built from Q_star and
    // its reciprocal. For example, Q_star = 1 gives 0 and 1.
    var SSIN_Q = (Q_star - 1.0 / Q_star) / 2.0;
    var CSIN_Q = (Q_star + 1.0 / Q_star) / 2.0;
    lambdaC = sqrtFactor * (lon - centerLonOffset);
    Sine = Math.sin(lambdaC);

    T = (Sine * -1.0 * Math.cos(gammaCenter) + SSIN_Q * Math.sin(gammaCenter)) / CSIN_Q;
    // U is scaleF/(2·sqrtFactor)·ln((1 - T)/(1 + T)). It grows without bound as T approaches ±1.
    U = scaleF * Math.log((1.0 - T) / (T + 1.0)) / (2.0 * sqrtFactor);
    V = scaleF * Math.atan((SSIN_Q * Math.cos(gammaCenter) + Sine * Math.sin(gammaCenter)) / Math.cos(lambdaC)) / sqrtFactor;

    var rotCos = Math.cos(rectifiedGridAngle);
    var rotSin = Math.sin(rectifiedGridAngle);
    // The offset is taken off V before the rotation. inverse adds it back only after undoing the
    // rotation, so the two steps must stay in mirrored order.
    if (!noOffsetFlag)
      V -= lambdaOffset;
    // Rotates (U, V) by rectifiedGridAngle onto the grid axes.
    x = U * rotCos + V * rotSin;
    y = V * rotCos - U * rotSin;
    easting = x + falseEasting;
    northing = y + falseNorthing;
  }


  /**
   * Converts Hotine Oblique Mercator projection coordinates to geographic coordinates on a spheroid.
   */
  @Override
  final public void inverse()
  {
    double phi, lambda, v, u, q_star, s_star, u_star, v_star, t_star;
    double a4, b4, c4, d4;

    // compute u and v
    var x = (easting - falseEasting) * Math.cos(rectifiedGridAngle) - (northing - falseNorthing) * Math.sin(rectifiedGridAngle);
    var y = (northing - falseNorthing) * Math.cos(rectifiedGridAngle) + (easting - falseEasting) * Math.sin(rectifiedGridAngle);

    if (!noOffsetFlag)
      y = y + lambdaOffset;
    // The names swap here: v holds the U-axis value and u the V-axis value, matching how they are
    // used below.
    v = x;
    u = y;

    // Inverts forward's U formula, giving the exponential form of the U coordinate.
    q_star = Math.exp(-1.0 * (sqrtFactor * v / scaleF));

    s_star = ( q_star - ( 1.0 / q_star ) ) / 2.0;
    t_star = ( q_star + ( 1.0 / q_star ) ) / 2.0;
    v_star = Math.sin(sqrtFactor * u / scaleF);
    u_star = (v_star * Math.cos(gammaCenter) + s_star * Math.sin(gammaCenter)) / t_star;
    // t_star is reused. Its hyperbolic cosine value is needed only for u_star, and the longitude
    // below uses s_star and v_star instead.
    t_star = projectionConstant / Math.sqrt( ( 1.0 + u_star ) / ( 1.0 - u_star ) );
    t_star = Math.pow(t_star, (1.0/sqrtFactor));
    // Gives a first latitude from t_star. The sine series below, with coefficients in powers of
    // e², turns it into the returned latitude.
    phi = halfPi - (2.0 * Math.atan(t_star));

    a4 = eccentricitySquared / 2.0 + ( 5.0 * eccentricitySquaredPow2 ) / 24.0 + eccentricitySquaredPow3 / 12.0 + ( 13.0 * eccentricitySquaredPow4 ) / 360.0;
    b4 = ( 7.0 * eccentricitySquaredPow2) / 48.0 + (29.0 * eccentricitySquaredPow3 ) / 240.0 + (811.0 * eccentricitySquaredPow4 ) / 11520.0;
    c4 = ( 7.0 * eccentricitySquaredPow3) / 120.0 + (81.0 * eccentricitySquaredPow4 ) / 1120.0;
    d4 = (4279.0 * eccentricitySquaredPow4) / 161280.0;

    var temp = phi;
    phi = temp +
          Math.sin(2.0 * temp) * a4 +
          Math.sin(4.0 * temp) * b4 +
          Math.sin(6.0 * temp) * c4 +
          Math.sin(8.0 * temp) * d4;

    // Inverts forward's V formula to get the offset from centerLonOffset, then scales it back by
    // 1/sqrtFactor.
    lambda = centerLonOffset - Math.atan( ( s_star * Math.cos(gammaCenter) - v_star * Math.sin(gammaCenter) ) / Math.cos(sqrtFactor * u / scaleF)) / sqrtFactor;
    latitude = phi;
    longitude = lambda;
  }

}
