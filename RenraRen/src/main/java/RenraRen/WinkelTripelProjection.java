package RenraRen;

/**
 * Winkel tripel projection on a sphere of radius semiMajorAxis: the mean of the Aitoff projection
 * and the equirectangular projection with standard parallel acos(2/pi). The inverse is found by
 * iteration.
 */
public final class WinkelTripelProjection
extends Projection
{

  @Override
  final public void initialize(Datum datum)
  {
    semiMajorAxis         = datum.semiMajorAxis;
    centralMeridian       = toRadians(datum.centralMeridian);
    // The standard parallel is fixed for this projection, as in WinkelIProjection.
    firstStandardParallel = toRadians(50.4597762521898);
    falseEasting          = CoordinateConversion.unitToMeters(datum.unitCode, datum.falseEasting);
    falseNorthing         = CoordinateConversion.unitToMeters(datum.unitCode, datum.falseNorthing);
  }


  /**
   * Returns the plane coordinates, without the false origin, of a latitude and a longitude
   * difference from the central meridian.
   */
  private double[] plane(double lat, double deltaLon)
  {
    double alpha = Math.acos(Math.cos(lat) * Math.cos(deltaLon / 2.0));
    // sin(alpha) / alpha, which tends to 1 at the centre.
    double sinc = (alpha == 0.0) ? 1.0 : Math.sin(alpha) / alpha;
    return new double[] {
      semiMajorAxis / 2.0 * (deltaLon * Math.cos(firstStandardParallel) + 2.0 * Math.cos(lat) * Math.sin(deltaLon / 2.0) / sinc),
      semiMajorAxis / 2.0 * (lat + Math.sin(lat) / sinc) };
  }


  /**
   * Converts geographic coordinates to Winkel tripel coordinates.
   */
  @Override
  final public void forward()
  {
    double[] xy = plane(latitude, longitude - centralMeridian);
    easting = falseEasting + xy[0];
    northing = falseNorthing + xy[1];
  }


  /**
   * Converts Winkel tripel coordinates to geographic coordinates by Newton iteration, with the
   * partial derivatives taken by central differences.
   */
  @Override
  final public void inverse()
  {
    final double STEP = 1.0E-6;

    double x = easting - falseEasting;
    double y = northing - falseNorthing;
    double lat = y / semiMajorAxis;
    double deltaLon = x / semiMajorAxis;

    for (int i = 0; i < 50; i++)
    {
      double[] xy = plane(lat, deltaLon);
      double[] north = plane(lat + STEP, deltaLon);
      double[] south = plane(lat - STEP, deltaLon);
      double[] east = plane(lat, deltaLon + STEP);
      double[] west = plane(lat, deltaLon - STEP);
      double xLat = (north[0] - south[0]) / (2.0 * STEP);
      double yLat = (north[1] - south[1]) / (2.0 * STEP);
      double xLon = (east[0] - west[0]) / (2.0 * STEP);
      double yLon = (east[1] - west[1]) / (2.0 * STEP);
      double determinant = xLat * yLon - xLon * yLat;
      double dLat = ((xy[0] - x) * yLon - (xy[1] - y) * xLon) / determinant;
      double dLon = ((xy[1] - y) * xLat - (xy[0] - x) * yLat) / determinant;
      lat -= dLat;
      deltaLon -= dLon;
      if (Math.abs(dLat) + Math.abs(dLon) < 1.0E-12)
        break;
    }
    latitude = lat;
    longitude = centralMeridian + deltaLon;
  }

}
