package RenraRen;

/**
 * Stereographic projection on a sphere of radius semiMajorAxis, oblique about the origin latitude
 * and central meridian, with a scale factor at the origin.
 */
public final class ModifiedStereographicProjection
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
    scaleFactor     = datum.scaleFactor;
    if (scaleFactor == 0.0)
      scaleFactor   = 1.0;
  }


  /**
   * Converts geographic coordinates to stereographic coordinates.
   */
  @Override
  final public void forward()
  {
    // k' = 2 k0 / (1 + cos c).
    azimuthalForward(2.0 * scaleFactor / (1.0 + cosAngularDistance()));
  }


  /**
   * Converts stereographic coordinates to geographic coordinates.
   */
  @Override
  final public void inverse()
  {
    double x = easting - falseEasting;
    double y = northing - falseNorthing;
    double rho = Math.sqrt(x * x + y * y);
    azimuthalInverse(x, y, rho, 2.0 * Math.atan(rho / (2.0 * semiMajorAxis * scaleFactor)));
  }

}
