/*
 * Converts between latitude/longitude and Miller cylindrical easting/northing on a sphere of
 * radius semiMajorAxis. Easting is linear in longitude. Northing is 1.25·a·ln tan(π/4 + 0.4φ), and
 * inverse undoes that with the factor 0.8 = 1/1.25.
 */
package RenraRen;

public final class MillerProjection
extends Projection
{

  @Override
  public final void initialize(Datum datum)
  {
    semiMajorAxis  = datum.semiMajorAxis;
    latitudeOrigin = toRadians(datum.originLatitude);
    centralMeridian = toRadians(datum.centralMeridian);
    falseEasting   = CoordinateConversion.unitToMeters(datum.unitCode, datum.falseEasting);
    falseNorthing  = CoordinateConversion.unitToMeters(datum.unitCode, datum.falseNorthing);
  }


  /**
   * Converts geographic coordinates to Miller Cylindrical projection coordinates.
   */
  @Override
  final public void forward()
  {
    double lat = latitude;
    double lon = longitude;
    // Dividing lat by 2.5 means 0.4φ, which is 0.8φ halved inside the Mercator-style tan(π/4 +
    // χ/2).
    double k = 1.25;
    var x = falseEasting + semiMajorAxis * (lon - centralMeridian);
    var y = falseNorthing + semiMajorAxis * Math.log(Math.tan(quarterPi + lat / 2.5)) * k;
    easting = x;
    northing = y;
  }


  /**
   * Converts Miller Cylindrical projection coordinates to geographic coordinates.
   */
  @Override
  final public void inverse()
  {
    var dX = easting - falseEasting;
    var dY = northing - falseNorthing;

    // atan(sinh(u)) inverts u = ln tan(π/4 + χ/2) to give χ = 0.8φ, hence the division by 0.8. For
    // example, northing equal to falseNorthing gives latitude 0.
    var a = 0.8 * dY / semiMajorAxis;
    var lat = Math.atan(Math.sinh(a)) / 0.8;
    var lon = centralMeridian + dX / semiMajorAxis;
    latitude = lat;
    longitude = lon;
  }

}
