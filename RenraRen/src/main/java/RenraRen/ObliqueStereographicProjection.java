/*
 * Converts between ellipsoidal latitude/longitude and oblique stereographic easting/northing by a
 * double projection. Latitude is first mapped to a conformal sphere through kFactor and
 * logConstant. Longitude offsets are scaled by kFactor. A stereographic projection about
 * gammaCenter is then applied on a sphere of radius radiusAtLat0 times scaleFactor. initialize
 * must run first. inverse walks the same steps backwards, ending in a fixed-count iteration for
 * the ellipsoidal latitude.
 */
package RenraRen;

public final class ObliqueStereographicProjection
extends Projection
{
  /**
   * kFactor scales isometric latitude and longitude offsets onto the sphere. logConstant is the
   * additive term of that latitude mapping.
   */
  private double logConstant, kFactor;    // SPHERE CONSTANTS
  /**
   * gammaCenter is the origin latitude on the sphere. radiusAtLat0 is sqrt(ν·ρ), the geometric
   * mean of the two principal radii of curvature at the origin.
   */
  private double gammaCenter, radiusAtLat0;

  /**
   * Fixed number of latitude refinements in inverse; there is no convergence test.
   */
  private static final int MAX_ITERATIONS = 5;


  @Override
  final public void initialize(Datum datum)
  {
    semiMajorAxis                   = datum.semiMajorAxis;
    setFlattening(datum.inverseFlattening);
    centralMeridian                 = toRadians(datum.centralMeridian);
    latitudeOrigin                  = toRadians(datum.originLatitude);
    falseEasting                    = CoordinateConversion.unitToMeters(datum.unitCode, datum.falseEasting);
    falseNorthing                   = CoordinateConversion.unitToMeters(datum.unitCode, datum.falseNorthing);
    scaleFactor                     = datum.scaleFactor;
    if (scaleFactor == 0.0)
      scaleFactor                   = 1.0;

    // nu is the prime-vertical radius of curvature, and mu the meridional radius built from it.
    var nu                          = semiMajorAxis / Math.sqrt(1.0 - eccentricitySquared * Math.pow(Math.sin(latitudeOrigin), 2.0));
    var mu                          = nu * (1.0 - eccentricitySquared) / (1.0 - eccentricitySquared * Math.pow(Math.sin(latitudeOrigin), 2.0));
    radiusAtLat0                    = Math.sqrt(nu * mu);

    kFactor                         = Math.sqrt(1.0 + (eccentricitySquared / (1.0 - eccentricitySquared)) * Math.pow(Math.cos(latitudeOrigin), 4.0));
    gammaCenter                     = Math.atan(Math.tan(latitudeOrigin) * Math.sqrt(mu / nu));
    var psiC                        = Math.log( Math.tan(quarterPi + gammaCenter / 2.0) );
    var psiZero                     =   Math.log( Math.tan(quarterPi + latitudeOrigin / 2.0) ) -
                                        (eccentricity / 2.0) * Math.log( (1.0 + eccentricity * Math.sin(latitudeOrigin)) / (1.0 - eccentricity * Math.sin(latitudeOrigin)) );
    // Chosen so the origin maps exactly to gammaCenter: kFactor·psiZero + logConstant equals psiC.
    logConstant                     = psiC - kFactor * psiZero;
  }


  /**
   * Converts geographic coordinates to Oblique Stereographic projection coordinates on a spheroid.
   */
  @Override
  final public void forward()
  {
    double lat = latitude;
    double lon = longitude;

    double isometricLat = Math.log(Math.tan(quarterPi + lat / 2.0)) - (eccentricity / 2.0) * Math.log((1.0 + eccentricity * Math.sin(lat)) / (1.0 - eccentricity * Math.sin(lat)));
    double psi = kFactor * isometricLat + logConstant;
    // Converts the sphere's isometric latitude psi back to the conformal latitude chi.
    double chi = 2.0 * Math.atan(Math.exp(psi)) - halfPi;
    double scaledDLon = kFactor * (lon - centralMeridian);
    // lon is overwritten with the scaled longitude, so lon - centralMeridian below equals
    // scaledDLon.
    lon = centralMeridian + scaledDLon;

    // Compute Az
    double a = Math.sin((chi - gammaCenter) / 2.0);
    double b = Math.sin((lon - centralMeridian) / 2.0);
    double c = Math.sin(lon - centralMeridian);
    // az is the angular distance from the sphere origin by the haversine relation sin²(az/2) = a²
    // + b²·cosχ·cosγ, written as 2·atan(√h/√(1 - h)).
    double az = 2.0 * Math.atan(Math.sqrt(a*a + b*b * Math.cos(chi) * Math.cos(gammaCenter)) / Math.sqrt(1.0 - (a*a + b*b * Math.cos(chi) * Math.cos(gammaCenter))));
    // rho is the stereographic radius, 2·k0·R·tan(az/2).
    double rho = 2.0 * scaleFactor * radiusAtLat0 * Math.tan(az / 2.0);
    // At the origin itself az is 0 and no direction can be taken; the point is the false origin.
    double x1 = (az == 0.0) ? 0.0 : c * (Math.cos(chi) / Math.sin(az));
    // x1 and x2 are the sine and cosine of the direction from the origin, so (x, y) is rho along
    // that direction.
    double x2 = (az == 0.0) ? 0.0 : (Math.sin(chi) - Math.sin(gammaCenter) * Math.cos(az)) / (Math.cos(gammaCenter) * Math.sin(az));
    double x = rho * x1;
    double y = rho * x2;
    easting = x + falseEasting;
    northing = y + falseNorthing;
  }


  /**
   * Converts Oblique Stereographic projection coordinates to geographic coordinates on a spheroid.
   */
  @Override
  final public void inverse()
  {
    var x = easting - falseEasting;
    var y = northing - falseNorthing;
    var rho = Math.sqrt(x * x + y * y);
    // At the false origin rho is 0 and no direction can be taken; the point is the origin.
    var cosAz = (rho == 0.0) ? 0.0 : x / rho;
    var sinAz = (rho == 0.0) ? 0.0 : y / rho;
    var a = 2.0 * scaleFactor * radiusAtLat0;
    // Inverts rho = 2·k0·R·tan(c/2) to recover the angular distance bigC.
    var bigC = 2.0 * Math.atan2(rho, a);
    double sinDLon = cosAz * Math.sin(bigC) / Math.sqrt(1.0 - Math.pow((sinAz * Math.cos(gammaCenter) * Math.sin(bigC) + Math.sin(gammaCenter) * Math.cos(bigC)), 2.0));
    // asin limits dLon to ±π/2 on the sphere.
    var dLon = Math.asin(sinDLon);
    var cosBigC = Math.sqrt(1.0 - Math.pow((sinAz * Math.cos(gammaCenter) * Math.sin(bigC) + Math.sin(gammaCenter) * Math.cos(bigC)), 2.0));
    // The conformal sphere latitude keeps its sign, which the cosine alone would lose.
    var chi = Math.asin(sinAz * Math.cos(gammaCenter) * Math.sin(bigC) + Math.sin(gammaCenter) * Math.cos(bigC));
    var psi = Math.log(Math.tan(quarterPi + chi / 2.0));
    var isometricLat = (psi - logConstant) / kFactor;
    // Undoes forward's kFactor scaling of the longitude offset.
    var lambda = centralMeridian + dLon / kFactor;

    // Starts from the spherical latitude for the recovered isometric latitude. Each pass then
    // re-adds the eccentricity term evaluated at the previous estimate.
    double phi = 2.0 * Math.atan(Math.exp(isometricLat)) - halfPi;
    for (int i = 0; i < MAX_ITERATIONS; i++)
      phi = 2.0 * Math.atan(Math.exp((isometricLat + (eccentricity / 2.0) *
                     Math.log((1.0 + eccentricity * Math.sin(phi)) / (1.0 - eccentricity * Math.sin(phi)))))) - halfPi;

    latitude = phi;
    longitude = lambda;
  }

}
