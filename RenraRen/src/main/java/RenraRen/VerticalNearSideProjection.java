package RenraRen;

/**
 * Vertical near-side perspective projection on a sphere of radius semiMajorAxis, centred on the
 * origin latitude and central meridian, seen from parallelNorth metres above the surface.
 */
public final class VerticalNearSideProjection
extends Projection
{
  /** Distance of the perspective point from the centre of the sphere, in radii. */
  private double distanceRatio;

  @Override
  final public void initialize(Datum datum)
  {
    semiMajorAxis   = datum.semiMajorAxis;
    latitudeOrigin  = toRadians(datum.originLatitude);
    centralMeridian = toRadians(datum.centralMeridian);
    falseEasting    = CoordinateConversion.unitToMeters(datum.unitCode, datum.falseEasting);
    falseNorthing   = CoordinateConversion.unitToMeters(datum.unitCode, datum.falseNorthing);
    distanceRatio   = 1.0 + datum.parallelNorth / semiMajorAxis;
  }


  /**
   * Converts geographic coordinates to near-side perspective coordinates.
   */
  @Override
  final public void forward()
  {
    // k' = (P - 1) / (P - cos c).
    azimuthalForward((distanceRatio - 1.0) / (distanceRatio - cosAngularDistance()));
  }


  /**
   * Converts near-side perspective coordinates to geographic coordinates.
   */
  @Override
  final public void inverse()
  {
    double x = easting - falseEasting;
    double y = northing - falseNorthing;
    double rho = Math.sqrt(x * x + y * y);
    double height = semiMajorAxis * (distanceRatio - 1.0);
    double sinC = (distanceRatio - Math.sqrt(1.0 - rho * rho * (distanceRatio + 1.0) / (semiMajorAxis * height)))
                  / (height / rho + rho / height);
    azimuthalInverse(x, y, rho, Math.asin(sinC));
  }

}
