/*
 * Implements the polyconic projection with separate sphere and ellipsoid formulas, chosen through
 * isSpherical, which initialize sets when the inverse flattening is zero. For an ellipsoid,
 * initialize also fills the meridian-arc coefficients and originArc, the arc from the equator to
 * the origin; forward subtracts it so that northing is measured from the origin, and
 * inverseEllipsoidal adds it back. Both inverses solve for latitude by Newton-style iteration.
 */
package RenraRen;

public final class PolyconicProjection extends Projection
{
	private double originArc;
	private double arcCoefA;
	private double arcCoefB;
	private double arcCoefC;
	private double arcCoefD;

	/**
	 * Tolerance in radians, both for treating a latitude or a reduced northing as the equator and
	 * for ending the iterations.
	 */
	private double epsilon = 1E-10;

	/** Initializes the projection constants
	 * @param projectionCoefficients
	* 	Parameters of the projection
	*/
    @Override
	public final void initialize(Datum projectionCoefficients)
    {
		semiMajorAxis = projectionCoefficients.semiMajorAxis;
		latitudeOrigin = toRadians(projectionCoefficients.originLatitude);
		centralMeridian = toRadians(projectionCoefficients.centralMeridian);

		falseEasting = CoordinateConversion.unitToMeters(projectionCoefficients.unitCode, projectionCoefficients.falseEasting);
		falseNorthing = CoordinateConversion.unitToMeters(projectionCoefficients.unitCode, projectionCoefficients.falseNorthing);

		// On a sphere, setFlattening, the arc coefficients and originArc are skipped; the
		// spherical routines never read them.
		if (projectionCoefficients.inverseFlattening == 0f)
		{
			isSpherical = true;
			return;
		}

		isSpherical = false;
		setFlattening(projectionCoefficients.inverseFlattening);

		// Arc coefficients A to D
		arcCoefA = (1.0 - (eccentricitySquared / 4.0) - (3.00 * eccentricitySquaredPow2 / 64.0) - (5.0 * eccentricitySquaredPow3 / 256.0));
		arcCoefB = (3.0 * eccentricitySquared / 8.0) + (3.0 * eccentricitySquaredPow2 / 32.0) + (45.0 * eccentricitySquaredPow3 / 1024.0);
		arcCoefC = (15.0 * eccentricitySquaredPow2 / 256.0) + (45.0 * eccentricitySquaredPow3 / 1024.0);
		arcCoefD = (35.0 * eccentricitySquaredPow3 / 3072.0);

		// meridianArcLength is multiplied by semiMajorAxis here and in forwardEllipsoidal to give
		// metres.
		originArc = semiMajorAxis * meridianArcLength(latitudeOrigin);
    }

	/** Calculates the projection
	*/
    @Override
	public final void forward()
	{
		// Case of spherical coordinates
		if (isSpherical)
		{
			forwardSpherical();
			return;
		}
		
		// Case of ellipsoidal coordinates
		forwardEllipsoidal();
	}
	
	/** Calculates the inverse projection
	*/
    @Override
	public final void inverse()
	{
		// Case of spherical coordinates
		if (isSpherical)
		{
			inverseSpherical();
			return;
		}

		// Case of ellipsoidal coordinates
		inverseEllipsoidal();
	}
	
	private void forwardEllipsoidal()
	{
		double latitude = this.latitude;
		double dLongitude = this.longitude - centralMeridian;

		// On the equator the parallel is the straight line through the origin of the arcs.
		if (Math.abs(latitude) <= epsilon)
		{
			easting = semiMajorAxis * dLongitude + falseEasting;
			northing = falseNorthing - originArc;
			return;
		}

		double sinLatitude = Math.sin(latitude);
		double tanLatitude = Math.tan(latitude);
		double arc = meridianArcLength(latitude);
		double subRacionalRadius = semiMajorAxis / Math.sqrt(1.0 - eccentricitySquared * (sinLatitude * sinLatitude));
		
		// rho = N*cot(latitude) is the radius of the parallel's circle; latitudes within epsilon
		// of 0 take the branch above because tanLatitude would be near zero.
		double rho = subRacionalRadius / tanLatitude;
		
		arc = semiMajorAxis * arc;

		// calculate easting
		double angle = dLongitude * sinLatitude;
		double x = rho * Math.sin(angle);
		easting = x + falseEasting;

		// calculate northing
		double p = 1.0 - Math.cos(angle);
		double accum = rho * p;
		// Adds the arc measured from the origin and the rise rho*(1 - cos angle) of the curved
		// parallel; at dLongitude 0 that rise is 0.
		northing = arc - originArc + accum + falseNorthing;
	}
	
	private void forwardSpherical()
	{
		double latitude = this.latitude;
		double dLongitude = this.longitude - centralMeridian;
		double dLatitude = latitude - latitudeOrigin;

		double cotLatitude = 1.0 / Math.tan(latitude);
		double sinLatitude = Math.sin(latitude);
		double angle = dLongitude * sinLatitude;

		if (Math.abs(latitude) <= epsilon)
		{
			easting = dLongitude;
			// On the equator, the spherical northing before scaling is -latitudeOrigin, the arc
			// from the origin down to 0.
			northing = -latitudeOrigin;
		}
		else
		{
			easting = cotLatitude * Math.sin(angle);
			northing = dLatitude + (cotLatitude * (1.0 - Math.cos(angle)));
		}

		// calculate easting
		easting = (semiMajorAxis * easting) + falseEasting;

		// calculate northing
		northing = (semiMajorAxis * northing) + falseNorthing;
	}

	private void inverseEllipsoidal()
	{
		double x = easting - falseEasting;
		double y = northing - falseNorthing;

		x = x / semiMajorAxis;

		// Meridian Arc.
		y = (originArc + y) / semiMajorAxis;

		if (Math.abs(y) <= epsilon)
		{
			latitude = 0.0;
			longitude = x + centralMeridian;
			return;
		}

		double phi = y;
		double rSquared = (x * x) + (y * y);
		double tanLatitude = 0.0;
		double lambda = 0.0;

		double criticalPoint = 1.0;
		// No cap on passes: verticalMeridian and termM rebuild the arc at phi, and diffArcCoef is
		// that arc's derivative with respect to phi.
		while(Math.abs(criticalPoint) > epsilon)
		{
			double sinLatitude = Math.sin(phi);
			double includedTan = Math.sqrt (1.0 - eccentricitySquared * sinLatitude * sinLatitude);
			tanLatitude = includedTan * Math.tan(phi);
			
			double sinFI2 = Math.sin(2.0 * phi);
			double sinFI4 = Math.sin(4.0 * phi);
			double sinFI6 = Math.sin(6.0 * phi);
			
			double argBeta2 = arcCoefB * sinFI2;
			double argBeta4 = arcCoefC * sinFI4;
			double argBeta6 = arcCoefD * sinFI6;
			
			double verticalMeridian = semiMajorAxis * ((arcCoefA * phi) - argBeta2 + argBeta4 - argBeta6);
			
			double cosFI2 = Math.cos(2.0 * phi);
			double cosFI4 = Math.cos(4.0 * phi);
			double cosFI6 = Math.cos(6.0 * phi);

			double diffArcCoef = arcCoefA - (2.0 * arcCoefB * cosFI2) + (4.0 * arcCoefC * cosFI4) - (6.0 * arcCoefD * cosFI6);

			double termM = verticalMeridian / semiMajorAxis;
			double argY = y * termM;
			
			double squaredTermM = (termM * termM);
			double includedRSquared = squaredTermM + rSquared;

			criticalPoint = (argY * tanLatitude + (y - termM) - includedRSquared * 0.5 * tanLatitude) / (
			eccentricitySquared * sinFI2 * (includedRSquared - argY * 2.0) / (4.0 * tanLatitude) +
			(y - termM) * (tanLatitude * diffArcCoef - 2.0 / sinFI2) - diffArcCoef
			);
			phi -= criticalPoint;
		}
		
		// tanLatitude from the last pass already includes sqrt(1 - e^2 sin^2), so
		// asin(x*tanLatitude) recovers forward's angle, and dividing by sin(phi) recovers
		// dLongitude.
		lambda = Math.asin(x * tanLatitude) / Math.sin(phi);

		// Save results
		latitude = phi;
		longitude = lambda + centralMeridian;
	}
	
	private void inverseSpherical()
	{
		double x = easting - falseEasting;
		double y = northing - falseNorthing;

		x = x / semiMajorAxis;
		y = y / semiMajorAxis;

		y = latitudeOrigin + y;

		double lambda = x;
		double delta = 0.0;
		// The condition count-- > 0 is tested after each pass, so the body runs at most 11 times.
		int count = 10;
		double tanPhi;
		double numerator;
		double denominator;

		double phi = 0.0;
		if (Math.abs(y) <= epsilon)
		{
			lambda = x;
			phi = 0.0;
		}
		else
		{
			phi = y;
			double rSquared = (x * x) + (y * y);
			do
			{
				tanPhi = Math.tan(phi);
			
				numerator = (y * ((phi * tanPhi) + 1.0) - phi - (0.5 * ((phi * phi) + rSquared) * tanPhi));
				denominator = ((phi - y) / tanPhi) - 1.0;
			
				delta = numerator / denominator;
				phi = phi - delta;
			
			}
			while(count-- > 0 && Math.abs(delta) > epsilon);

			lambda = Math.asin(x * Math.tan(phi)) / Math.sin(phi);
		}

		latitude = phi;
		longitude = lambda + centralMeridian;
	}

}
