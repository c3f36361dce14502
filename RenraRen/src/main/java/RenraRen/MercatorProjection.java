/*
 * Converts between latitude/longitude and Mercator easting/northing. initialize chooses the sphere
 * or ellipsoid formulas by whether inverseFlattening is zero, and forward and inverse dispatch on
 * that choice. The scale factor defaults to 1 when zero. For projection type 150 it is instead
 * derived from firstStandardParallel. Easting is linear in longitude; northing is the scaled
 * isometric latitude.
 */
package RenraRen;

public final class MercatorProjection
extends Projection
{

  @Override
  public final void initialize(Datum datum)
  {
    semiMajorAxis          = datum.semiMajorAxis;
    // Zero inverse flattening marks a sphere. setFlattening is then skipped, and the spherical
    // methods never read eccentricity.
    if (datum.inverseFlattening == 0.0)
      isSpherical          = true;
    else
    {
      isSpherical          = false;
      setFlattening(datum.inverseFlattening);
    }
    centralMeridian        = toRadians(datum.centralMeridian);
    falseEasting           = CoordinateConversion.unitToMeters(datum.unitCode, datum.falseEasting);
    falseNorthing          = CoordinateConversion.unitToMeters(datum.unitCode, datum.falseNorthing);
    firstStandardParallel  = toRadians(datum.parallelNorth);
    scaleFactor            = datum.scaleFactor;
    // A zero scale factor is treated as unset and becomes 1, so the inverse divisions by
    // scaleFactor·a stay finite.
    if (scaleFactor == 0.0)
      scaleFactor          = 1.0;
    // Type 150 gives a standard parallel instead, on which the scale is true.
    if (datum.projectionType == 150)
      scaleFactor          = cosLatOverRadius(firstStandardParallel);
  }


  /**
   * Converts geographic coordinates to Mercator projection coordinates.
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
   * Converts Mercator projection coordinates to geographic coordinates.
   */
  @Override
  final public void inverse()
  {
    if (isSpherical)
      inverseSphere();
    else
      inverseEllipsoid();
  }


  private void forwardEllipsoid()
  {
    double x, y, ts;

    double lat = latitude;
    double lon = longitude;

    double temp = eccentricity * Math.sin(lat);
    // ln(ts) is the ellipsoidal isometric latitude, tan(π/4 + φ/2) corrected by ((1 - e sinφ)/(1 +
    // e sinφ))^(e/2). For example, lat 0 gives ts 1 and northing equal to falseNorthing. At a
    // pole, tan is infinite.
    ts = Math.tan(quarterPi + lat / 2.0) * Math.pow((1.0 - temp) / (1.0 + temp), eccentricity / 2.0);

    // Longitude is not wrapped, so differences beyond ±π give eastings past the usual edge.
    x = falseEasting + semiMajorAxis * scaleFactor * (lon - centralMeridian);
    y = falseNorthing + semiMajorAxis * scaleFactor * Math.log(ts);
    easting = x;
    northing = y;
  }


  private void forwardSphere()
  {
    double x, y;

    double lat = latitude;
    double lon = longitude;

    x = falseEasting + semiMajorAxis * scaleFactor * (lon - centralMeridian);
    y = falseNorthing + semiMajorAxis * scaleFactor * Math.log(Math.tan(quarterPi + lat / 2.0));
    easting = x;
    northing = y;
  }


  private void inverseSphere()
  {
    double lat, lon;

    double x = easting - falseEasting;
    double y = northing - falseNorthing;
    lon = centralMeridian + x / (scaleFactor * semiMajorAxis);
    // Inverts y = k·a·ln tan(π/4 + φ/2). For example, y 0 gives exp 1, atan 1 = π/4 and latitude
    // 0.
    lat = halfPi - 2.0 * Math.atan(1.0 / Math.exp(y / (scaleFactor * semiMajorAxis)));
    longitude = lon;
    latitude = lat;
  }


  private void inverseEllipsoid()
  {
    double lat, lon, aConst, bConst, cConst, dConst, loopLat;

    double x = easting - falseEasting;
    double y = northing - falseNorthing;

    // The powers of e² are computed on each call rather than cached.
    double alpha2ndPower2 = eccentricitySquared * eccentricitySquared;
    double alpha2ndPower3 = alpha2ndPower2 * eccentricitySquared;
    double alpha2ndPower4 = alpha2ndPower3 * eccentricitySquared;
    aConst = eccentricitySquared / 2.0 + (5.0 * alpha2ndPower2) / 24.0 + alpha2ndPower3 / 12.0 + (13.0 * alpha2ndPower4) / 360.0;
    bConst = (7.0 * alpha2ndPower2) / 48.0 + (29.0 * alpha2ndPower3) / 240.0 + (811.0 * alpha2ndPower4) / 11520.0;
    cConst = (7.0 * alpha2ndPower3) / 120.0 + (81.0 * alpha2ndPower4) / 1120.0;
    dConst = (4279.0 * alpha2ndPower4) / 161280.0;

    // loopLat is the latitude from the spherical inverse. The four-term sine series then adds the
    // eccentricity correction in one step, without iterating.
    loopLat = halfPi - 2 * Math.atan(1.0 / Math.exp(y / (scaleFactor * semiMajorAxis)));
    lon = centralMeridian + x / (scaleFactor * semiMajorAxis);
    lat = loopLat + aConst * Math.sin(2.0 * loopLat) + bConst * Math.sin(4.0 * loopLat) + cConst * Math.sin(6.0 * loopLat) + dConst * Math.sin(8.0 * loopLat);
    latitude = lat;
    longitude = lon;
  }
}
