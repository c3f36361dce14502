package RenraRen;

/**
 * Central cylindrical projection on a sphere of radius semiMajorAxis.
 */
public final class CentralCylindricalProjection
extends Projection
{

  @Override
  final public void initialize(Datum datum)
  {
    semiMajorAxis   = datum.semiMajorAxis;
    centralMeridian = toRadians(datum.centralMeridian);
    falseEasting    = CoordinateConversion.unitToMeters(datum.unitCode, datum.falseEasting);
    falseNorthing   = CoordinateConversion.unitToMeters(datum.unitCode, datum.falseNorthing);
  }


  /**
   * Converts geographic coordinates to central cylindrical coordinates.
   */
  @Override
  final public void forward()
  {
    easting = falseEasting + semiMajorAxis * (longitude - centralMeridian);
    northing = falseNorthing + semiMajorAxis * Math.tan(latitude);
  }


  /**
   * Converts central cylindrical coordinates to geographic coordinates.
   */
  @Override
  final public void inverse()
  {
    latitude = Math.atan((northing - falseNorthing) / semiMajorAxis);
    longitude = centralMeridian + (easting - falseEasting) / semiMajorAxis;
  }

}
