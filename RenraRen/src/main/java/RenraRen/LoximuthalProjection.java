/*
 * Converts between latitude/longitude and loximuthal easting/northing on a sphere of radius
 * semiMajorAxis. firstStandardParallel serves as the central latitude, where northing is zero
 * before the false offset. initialize caches tan(π/4 + φ1/2) and cos φ1, and forward and inverse
 * both read them, so initialize must run first. Northing is linear in latitude, so inverse gets
 * latitude directly and solves only for longitude.
 */
package RenraRen;

public final class LoximuthalProjection
extends Projection
{
  /**
   * tanHalfColat is tan(π/4 + φ1/2), the denominator of the log ratio in both directions.
   */
  private double auxiliaryC, tanHalfColat, cosStdParallel;

  @Override
  final public void initialize(Datum datum)
  {
    semiMajorAxis          = datum.semiMajorAxis;
    latitudeOrigin         = toRadians(datum.originLatitude);
    centralMeridian        = toRadians(datum.centralMeridian);
    falseEasting           = CoordinateConversion.unitToMeters(datum.unitCode, datum.falseEasting);
    falseNorthing          = CoordinateConversion.unitToMeters(datum.unitCode, datum.falseNorthing);
    firstStandardParallel  = toRadians(datum.parallelNorth);

    tanHalfColat = Math.tan(quarterPi + 0.5 * firstStandardParallel);
    cosStdParallel = Math.cos(firstStandardParallel);
  }


  /**
   * Converts geographic coordinates to loximuthal projection coordinates on a sphere.
   */
  @Override
  final public void forward()
  {
    final double EPS = 1.0E-08;

    double lat = latitude;
    double lon = longitude;

    double deltaLon = lon - centralMeridian;
    double deltaLat = lat - firstStandardParallel;

    double xi = 0.0;
    // On the central latitude both deltaLat and the log ratio are about 0, giving 0/0. The limit
    // deltaLon·cos φ1 is used instead.
    if (Math.abs(deltaLat) < EPS)
      xi = deltaLon * cosStdParallel;
    else
    {
      double chi = quarterPi + lat * 0.5;
      // chi near 0 or ±π/2 means the latitude is at a pole, where tan is 0 or infinite and the log
      // fails. Those points get xi 0.
      if (Math.abs(chi) < EPS || Math.abs(Math.abs(chi) - halfPi) < EPS)
        xi = 0.0;
      else
        xi = deltaLon * deltaLat / (Math.log(Math.tan(chi) / tanHalfColat));
    }

    var x = falseEasting + semiMajorAxis * xi;
    var y = falseNorthing + semiMajorAxis * deltaLat;
    easting = x;
    northing = y;
  }


  /**
   * Converts loximuthal projection coordinates to geographic coordinates on a sphere.
   */
  @Override
  final public void inverse()
  {
    final double EPS = 1.0E-08;

    double x = easting - falseEasting;
    double y = northing - falseNorthing;

    double deltaY = y / semiMajorAxis;
    // Because forward sets y = a·(lat - φ1), latitude is y/a + φ1 with no iteration.
    double yComp = deltaY + firstStandardParallel;

    double deltaLon = 0.0;
    if (Math.abs(deltaY) < EPS)
      deltaLon = (x / semiMajorAxis) / cosStdParallel;
    else
    {
      double chi = quarterPi + yComp * 0.5;
      if (Math.abs(chi) < EPS || Math.abs(Math.abs(chi) - halfPi) < EPS)
        deltaLon = 0.0;
      else
        deltaLon = (x / semiMajorAxis) * Math.log(Math.tan(chi) / tanHalfColat) / deltaY;
    }

    latitude = yComp;
    longitude = deltaLon + centralMeridian;
  }

}
