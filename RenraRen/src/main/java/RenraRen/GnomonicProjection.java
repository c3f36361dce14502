package RenraRen;

/**
 * Gnomonic projection on a sphere of radius semiMajorAxis, centred on the origin latitude and
 * central meridian.
 */
public final class GnomonicProjection
extends Projection
{

  @Override
  final public void initialize(Datum datum)
  {
    semiMajorAxis   = datum.semiMajorAxis;
    latitudeOrigin  = toRadians(datum.originLatitude);
    centralMeridian = toRadians(datum.centralMeridian);
    falseEasting    = CoordinateConversion.unitToMeters(datum.unitCode, datum.falseEasting);
    falseNorthing   = CoordinateConversion.unitToMeters(datum.unitCode, datum.falseNorthing);
  }


  /**
   * Converts geographic coordinates to gnomonic coordinates.
   */
  @Override
  final public void forward()
  {
    // k' = 1 / cos c.
    azimuthalForward(1.0 / cosAngularDistance());
  }


  /**
   * Converts gnomonic coordinates to geographic coordinates.
   */
  @Override
  final public void inverse()
  {
    double x = easting - falseEasting;
    double y = northing - falseNorthing;
    double rho = Math.sqrt(x * x + y * y);
    azimuthalInverse(x, y, rho, Math.atan(rho / semiMajorAxis));
  }

}
