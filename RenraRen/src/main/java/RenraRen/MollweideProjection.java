package RenraRen;

public final class MollweideProjection
extends Projection
{
  private double xScale, yScale;

  @Override
  final public void initialize(Datum datum)
  {
    semiMajorAxis  = datum.semiMajorAxis;
    latitudeOrigin = toRadians(datum.originLatitude);
    centralMeridian = toRadians(datum.centralMeridian);
    falseEasting   = CoordinateConversion.unitToMeters(datum.unitCode, datum.falseEasting);
    falseNorthing  = CoordinateConversion.unitToMeters(datum.unitCode, datum.falseNorthing);

    // xScale / pi = 2*sqrt(2)*a/pi is the easting factor and yScale = sqrt(2)*a the northing
    // factor.
    yScale = Math.sqrt(2.0) * semiMajorAxis;
    xScale = Math.sqrt(8.0) * semiMajorAxis;
  }


  /**
   * Converts geographic coordinates to Mollweide projection coordinates.
   */
  @Override
  final public void forward()
  {
    double lambda = longitude - centralMeridian;
    // Initial value only ensures the loop runs at least once.
    double delta = toRadians(10);
    double lat = latitude;
    double theta = lat;

    // Newton iteration for the auxiliary angle
    while (Math.abs(delta) > 4.85E-10)
    {
      // Newton step for theta + sin(theta) = pi * sin(lat). The loop stops once a step is under
      // 4.85E-10 rad.
      delta = -(theta + Math.sin(theta) - pi * Math.sin(lat)) / (1.0 + Math.cos(theta));
      theta += delta;
    }

    var x = falseEasting + xScale / pi * lambda * Math.cos(theta / 2.0);
    var y = falseNorthing + yScale * Math.sin(theta / 2.0);
    easting = x;
    northing = y;
  }


  /**
   * Converts Mollweide projection coordinates to geographic coordinates.
   */
  @Override
  final public void inverse()
  {
    var x = easting - falseEasting;
    var y = northing - falseNorthing;

    // Here theta is half the forward angle, so 2*theta + sin(2*theta) matches the forward
    // equation.
    var theta = Math.asin(y / yScale);
    var phi = Math.asin((2.0 * theta + Math.sin(2.0 * theta)) / pi);
    var lon = centralMeridian + pi * x / (xScale * Math.cos(theta));
    var lat = phi;
    latitude = lat;
    longitude = lon;
  }

}
