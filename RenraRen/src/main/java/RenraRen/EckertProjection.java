package RenraRen;

/**
 * Eckert IV pseudocylindrical equal-area projection on a sphere of radius semiMajorAxis.
 */
public final class EckertProjection
extends Projection
{
  private double xScale, yScale;

  @Override
  final public void initialize(Datum datum)
  {
    semiMajorAxis   = datum.semiMajorAxis;
    centralMeridian = toRadians(datum.centralMeridian);
    falseEasting    = CoordinateConversion.unitToMeters(datum.unitCode, datum.falseEasting);
    falseNorthing   = CoordinateConversion.unitToMeters(datum.unitCode, datum.falseNorthing);

    // x = 2 / sqrt(pi (4 + pi)) a dLon (1 + cos theta), y = 2 sqrt(pi / (4 + pi)) a sin theta.
    xScale = 2.0 / Math.sqrt(pi * (4.0 + pi)) * semiMajorAxis;
    yScale = 2.0 * Math.sqrt(pi / (4.0 + pi)) * semiMajorAxis;
  }


  /**
   * Converts geographic coordinates to Eckert IV coordinates.
   */
  @Override
  final public void forward()
  {
    double target = (2.0 + halfPi) * Math.sin(latitude);
    double theta = latitude / 2.0;
    double delta = 1.0;

    // Newton iteration for theta + sin theta cos theta + 2 sin theta = (2 + pi/2) sin lat.
    while (Math.abs(delta) > 1.0E-12)
    {
      double cosTheta = Math.cos(theta);
      delta = -(theta + Math.sin(theta) * cosTheta + 2.0 * Math.sin(theta) - target) / (2.0 * cosTheta * (1.0 + cosTheta));
      theta += delta;
    }

    easting = falseEasting + xScale * (longitude - centralMeridian) * (1.0 + Math.cos(theta));
    northing = falseNorthing + yScale * Math.sin(theta);
  }


  /**
   * Converts Eckert IV coordinates to geographic coordinates.
   */
  @Override
  final public void inverse()
  {
    double theta = Math.asin((northing - falseNorthing) / yScale);
    latitude = Math.asin((theta + Math.sin(theta) * Math.cos(theta) + 2.0 * Math.sin(theta)) / (2.0 + halfPi));
    longitude = centralMeridian + (easting - falseEasting) / (xScale * (1.0 + Math.cos(theta)));
  }

}
