package RenraRen;

/**
 * Lambert conic conformal on the ellipsoid. Types 100 and 101 have one standard parallel at the
 * origin latitude and a scale factor; types 110 and 111 have two standard parallels,
 * parallelNorth and parallelSouth, with the false origin at originLatitude.
 */
public final class LambertConicConformalProjection
extends Projection
{
  private double coneConstant, radiusFactor, originRadius;

  @Override
  final public void initialize(Datum datum)
  {
    semiMajorAxis          = datum.semiMajorAxis;
    setFlattening(datum.inverseFlattening);
    latitudeOrigin         = toRadians(datum.originLatitude);
    centralMeridian        = toRadians(datum.centralMeridian);
    falseEasting           = CoordinateConversion.unitToMeters(datum.unitCode, datum.falseEasting);
    falseNorthing          = CoordinateConversion.unitToMeters(datum.unitCode, datum.falseNorthing);
    scaleFactor            = datum.scaleFactor;
    if (scaleFactor == 0.0)
      scaleFactor          = 1.0;

    if (datum.projectionType == 100 || datum.projectionType == 101)
    {
      firstStandardParallel  = latitudeOrigin;
      coneConstant           = Math.sin(latitudeOrigin);
    }
    else
    {
      firstStandardParallel  = toRadians(datum.parallelNorth);
      secondStandardParallel = toRadians(datum.parallelSouth);
      scaleFactor            = 1.0;
      // n = (ln m1 - ln m2) / (ln t1 - ln t2), with t the inverse isometric latitude function.
      coneConstant           = Math.log(cosLatOverRadius(firstStandardParallel) / cosLatOverRadius(secondStandardParallel))
                             / Math.log(isometricLatitudeInverse(firstStandardParallel) / isometricLatitudeInverse(secondStandardParallel));
    }
    // rho = a k F t^n, with F = m1 / (n t1^n).
    radiusFactor           = semiMajorAxis * scaleFactor * cosLatOverRadius(firstStandardParallel)
                             / (coneConstant * Math.pow(isometricLatitudeInverse(firstStandardParallel), coneConstant));
    originRadius           = radiusFactor * Math.pow(isometricLatitudeInverse(latitudeOrigin), coneConstant);
  }


  /**
   * Converts geographic coordinates to Lambert conic conformal coordinates.
   */
  @Override
  final public void forward()
  {
    double rho = radiusFactor * Math.pow(isometricLatitudeInverse(latitude), coneConstant);
    double theta = coneConstant * (longitude - centralMeridian);
    easting = falseEasting + rho * Math.sin(theta);
    northing = falseNorthing + originRadius - rho * Math.cos(theta);
  }


  /**
   * Converts Lambert conic conformal coordinates to geographic coordinates.
   */
  @Override
  final public void inverse()
  {
    double x = easting - falseEasting;
    double y = originRadius - (northing - falseNorthing);
    // The sign of the cone constant is carried into rho and the angle, for cones opening south.
    double rho = sign(coneConstant) * Math.sqrt(x * x + y * y);
    double theta = Math.atan2(sign(coneConstant) * x, sign(coneConstant) * y);
    double t = Math.pow(rho / radiusFactor, 1.0 / coneConstant);

    // Iterate phi = pi/2 - 2 atan(t ((1 - e sin phi) / (1 + e sin phi))^(e/2)).
    double phi = halfPi - 2.0 * Math.atan(t);
    double delta = 1.0;
    while (Math.abs(delta) > 1.0E-12)
    {
      double eSin = eccentricity * Math.sin(phi);
      delta = halfPi - 2.0 * Math.atan(t * Math.pow((1.0 - eSin) / (1.0 + eSin), eccentricity / 2.0)) - phi;
      phi += delta;
    }
    latitude = phi;
    longitude = centralMeridian + theta / coneConstant;
  }

}
