/*
 * Projects latitude and longitude onto an oblique Mercator grid in two steps: the ellipsoid is
 * mapped conformally onto a sphere, and that sphere is projected with Mercator formulas on a
 * rotated axis. initialize must run first, because forward and inverse read the four constants it
 * derives, along with the shared origin, false origin and eccentricity fields.
 */
package RenraRen;

public final class ObliqueMercatorProjection extends Projection
{
	/**
	 * Factor that stretches longitude differences from the ellipsoid onto the sphere; it is 1 when
	 * eccentricitySquared is 0.
	 */
	private double curvatureK;
	private double conformalLat;
	/**
	 * Chosen so that the origin latitude on the ellipsoid maps exactly onto conformalLat in
	 * forward.
	 */
	private double offsetE;
	/**
	 * scaleFactor times a*sqrt(1-e^2)/(1-e^2 sin^2(origin)), the geometric mean radius of
	 * curvature at the origin.
	 */
	private double scale;

	/** Creates the coefficients to apply on the Oblique Mercator projection
	 * @param projectionCoefficients
	* Coefficients of the Oblique Mercator projection
	*/
    @Override
	public final void initialize(Datum projectionCoefficients)
    {
		semiMajorAxis = projectionCoefficients.semiMajorAxis;
		setFlattening(projectionCoefficients.inverseFlattening);
		latitudeOrigin = toRadians(projectionCoefficients.originLatitude);
		centralMeridian = toRadians(projectionCoefficients.centralMeridian);
		
		falseEasting = CoordinateConversion.unitToMeters(projectionCoefficients.unitCode, projectionCoefficients.falseEasting);
		falseNorthing = CoordinateConversion.unitToMeters(projectionCoefficients.unitCode, projectionCoefficients.falseNorthing);

		scaleFactor = projectionCoefficients.scaleFactor;
		
		// A scale factor of 0 is treated as unset, so the factor falls back to 1 instead of
		// collapsing every point onto the false origin.
		if (scaleFactor == 0.0)
			scaleFactor = 1.0;

		// Constants
		curvatureK = Math.sqrt(1.0 + (eccentricitySquared * Math.pow(Math.cos(latitudeOrigin), 4.0)) / (1.0 - eccentricitySquared));
		conformalLat = Math.asin(Math.sin(latitudeOrigin) / curvatureK);
		offsetE = Math.log(Math.tan(quarterPi + (conformalLat / 2.0)))
		- curvatureK * (Math.log(Math.tan(quarterPi + (latitudeOrigin / 2.0))) - (eccentricity / 2.0)
			* Math.log((1.0 + eccentricity * Math.sin(latitudeOrigin)) / (1.0 - eccentricity * Math.sin(latitudeOrigin))));
		
		scale = scaleFactor * semiMajorAxis * Math.sqrt(1 - eccentricitySquared)
		/ (1 - eccentricitySquared * Math.sin(latitudeOrigin) * Math.sin(latitudeOrigin));
    }

	/** Calculates the Oblique Mercator projection
	*/
    @Override
	public final void forward()
	{
		double latitude = this.latitude;
		double longitude = this.longitude;
		
		// Calculations
		double dLongitude = curvatureK * (longitude - centralMeridian);
		
		double cpimd = eccentricity * Math.sin(latitude);
		double distE = (Math.log(Math.tan(quarterPi + (latitude / 2.0))) - (eccentricity / 2.0)
		* Math.log((1.0 + cpimd) / (1.0 - cpimd)));
		distE *= curvatureK;
		double distEPrim = 2.0 * (Math.atan(Math.exp(offsetE + distE)) - quarterPi);
		
		// Rotates the sphere so the origin sits on its equator; the resulting sphereLat and
		// sphereLon feed the ordinary Mercator formulas below.
		double sphereLat = Math.asin(Math.cos(conformalLat) * Math.sin(distEPrim)
		- Math.sin(conformalLat) * Math.cos(distEPrim) * Math.cos(dLongitude));
		
		double sphereLon = Math.asin(Math.cos(distEPrim) * Math.sin(dLongitude) / Math.cos(sphereLat));
		
		// Calculations of easting and northing
		easting = scale * sphereLon + falseEasting;
		northing = scale * Math.log(Math.tan(quarterPi + (sphereLat / 2.0))) + falseNorthing;
	}
	
	/** Calculates the inverse Oblique Mercator projection
	*/
    @Override
	public final void inverse()
	{
		double east = this.easting;
		double north = this.northing;
		double sphereLat, sphereLon;
		double distEPrim, dLongitude;
		double sinTerm;

		double criticalPoint = 1.0;
		
		// Calculations
		distEPrim = 2.0 * (Math.atan(Math.exp((north - falseNorthing) / scale)) - quarterPi);
		dLongitude = (east - falseEasting) / scale;

		sphereLat = Math.asin(Math.cos(conformalLat) * Math.sin(distEPrim) + Math.sin(conformalLat)
		* Math.cos(distEPrim) * Math.cos(dLongitude));
		sphereLon = Math.asin(Math.cos(distEPrim) * Math.sin(dLongitude) / Math.cos(sphereLat));

		// Now holds minus the isometric latitude that the ellipsoid latitude must reach, so the
		// residual in the loop is zero at the solution.
		distEPrim = (offsetE - Math.log(Math.tan(quarterPi + (sphereLat / 2.0)))) / curvatureK;

		double calcPart = sphereLat;
		// Newton-style iteration starting at the sphere latitude; it stops once a step is no
		// larger than 1E-5 radians and has no cap on the number of passes.
		while (Math.abs(criticalPoint) > 1E-5)
		{
			sinTerm = eccentricity * Math.sin(calcPart);
			
			criticalPoint = (distEPrim + Math.log(Math.tan(quarterPi + (calcPart / 2.0))) - (eccentricity / 2.0)
			* Math.log((1.0 + sinTerm) / (1.0 - sinTerm)));
			
			criticalPoint *= (1.0 - eccentricitySquared * Math.sin(calcPart) * Math.sin(calcPart)) * Math.cos(calcPart) / (1.0 - eccentricitySquared);
			calcPart -= criticalPoint;
		}
		
		// forward multiplied longitude differences by curvatureK, so dividing here restores the
		// ellipsoid longitude.
		sphereLon = sphereLon / curvatureK + centralMeridian;
		
		// Saving calculations
		latitude = calcPart;
		longitude = sphereLon;
	}
}
