/*
 * Implements the ellipsoidal stereographic projection, with one branch that treats latitudeOrigin
 * as the true-scale parallel and a polar branch, using scaleFactor, for origins within 1e-10 of 90
 * degrees. initialize folds a southern origin onto the north by negating latitudeOrigin and
 * centralMeridian and setting sign to -1. forward and inverse multiply both their inputs and their
 * results by sign, so a single northern formula serves both hemispheres.
 */
package RenraRen;

public final class StereographicProjection extends Projection
{
	private double sinOrigin;
	private double cosOrigin;
	private double sign;

    @Override
	public final void initialize(Datum projectionCoefficients)
    {
		semiMajorAxis = projectionCoefficients.semiMajorAxis;
		setFlattening(projectionCoefficients.inverseFlattening);

		latitudeOrigin = toRadians(projectionCoefficients.originLatitude);
		centralMeridian = toRadians(projectionCoefficients.centralMeridian);

		falseEasting = CoordinateConversion.unitToMeters(projectionCoefficients.unitCode, projectionCoefficients.falseEasting);
		falseNorthing = CoordinateConversion.unitToMeters(projectionCoefficients.unitCode, projectionCoefficients.falseNorthing);
		
		// Only the polar branch uses the scale factor.
		scaleFactor = projectionCoefficients.scaleFactor;

		// Example: an origin of -90 degrees becomes +90 with sign -1, so the polar branch handles
		// a south polar grid.
		if (latitudeOrigin < 0)
		{
			// Project south.
			latitudeOrigin = -latitudeOrigin;
			centralMeridian = -centralMeridian;
			sign = -1;
		}
		else
		{
			sign = 1;
		}

		sinOrigin = Math.sin(latitudeOrigin);
		cosOrigin = Math.cos(latitudeOrigin);
    }

    @Override
	public final void forward()
    {
		double lat = latitude * sign;
		double lon = longitude * sign;
		double dLon = lon - centralMeridian;

		double es2 = eccentricity * Math.sin(lat);
		double t1 = 1.0 - es2;
		double t2 = 1.0 + es2;
		
		// t is ((1 - e sin lat)/(1 + e sin lat))^(e/2), and rho is proportional to tan.
		double t = (t1 / t2);
		t = Math.pow(t, (eccentricity / 2.0));
		
		double tan = Math.tan(quarterPi - lat / 2.0) / t;
		
		double rho;

		if (Math.abs(Math.abs(latitudeOrigin) - halfPi) > 1.0e-10)
		{
			es2 = eccentricity * sinOrigin;
			t1 = 1.0 - es2;
			t2 = 1.0 + es2;
			
			t = Math.pow((t1 / t2), (eccentricity / 2.0));
			
			double tanOrigin = Math.tan(quarterPi - latitudeOrigin / 2.0) / t;
			// With kc, rho equals a*kc at the origin parallel, where tan/tanOrigin is 1.
			double kc = cosOrigin / (Math.sqrt(1 - Math.pow((eccentricity * sinOrigin), 2.0)));
			rho = semiMajorAxis * kc * tan / tanOrigin;

			// Calculate easting and northing.
			double x = rho * Math.sin(dLon);
			double y = -rho * Math.cos(dLon);

			easting = (sign * x) + falseEasting;
			northing = (sign * y) + falseNorthing;
		}
		else
		{
			// Calculate easting and northing.
			t1 = Math.pow((1.0 + eccentricity), (1.0 + eccentricity));
			t2 = Math.pow((1.0 - eccentricity), (1.0 - eccentricity));
			t1 = t1 * t2;
			t1 = Math.sqrt(t1);
			
			rho = 2.0 * semiMajorAxis * scaleFactor * tan / t1;

			double x = rho * Math.sin(dLon);
			double y = -rho * Math.cos(dLon);

			easting = (sign * x) + falseEasting;
			northing = (sign * y) + falseNorthing;
		}
    }

    @Override
	public final void inverse()
    {

		double x = easting - falseEasting;
		double y = northing - falseNorthing;
		
		x = x * sign;
		y = y * sign;

		double rho = Math.sqrt(x * x + y * y);

		double es2;
		double t1;
		double t2;
		double t;
		double ts;
		double phi;
		double previous;
		double lat;
		double lon;

		double toleranceCriterion = 1.0e-10;

		if (Math.abs(Math.abs(latitudeOrigin) - halfPi) > 1.0e-10)
		{
			/* ellipsoid case */
			es2 = eccentricity * sinOrigin;
			t1 = 1.0 - es2;
			t2 = 1.0 + es2;
			
			t = Math.pow((t1 / t2), (eccentricity / 2.0));

			double tanOrigin = Math.tan(quarterPi - latitudeOrigin / 2.0) / t;
		
			double kc = cosOrigin / (Math.sqrt(1 - Math.pow((eccentricity * sinOrigin), 2.0)));

			// Inverts rho back to the tan term, so the loop below only has to undo the
			// eccentricity factor t.
			ts = rho * tanOrigin / (semiMajorAxis * kc);
		}
		else
		{
			/* polar aspect */
			double factor = (2.0 * semiMajorAxis * scaleFactor);
			
			es2 = eccentricity;
			
			t1 = Math.pow((1.0 + es2), (1.0 + es2));
			t2 = Math.pow((1.0 - es2), (1.0 - es2));
			
			ts = (rho * Math.sqrt(t1 * t2)) / (factor);
		}

		// Iterate the latitude until it converges.
		previous = 0.0;
		// Starts from the spherical latitude and recomputes t at each new phi until two passes
		// differ by at most 1e-10 radians.
		phi = halfPi - 2.0 * Math.atan(ts);
		while (Math.abs(phi - previous) > toleranceCriterion)
		{
			previous = phi;

			t = Math.pow((1.0 - eccentricity * Math.sin(phi)) / (1.0 + eccentricity * Math.sin(phi)), (eccentricity / 2.0));

			phi = halfPi - 2.0 * Math.atan(ts * t);
		}

		lat = sign * phi;
		
		// atan2(x, -y) undoes x = rho*sin(dLon) and y = -rho*cos(dLon) in every quadrant.
		lon = Math.atan2(x, -y);
		
		lon = centralMeridian + lon;
		
		latitude = lat;
		longitude = sign * lon;
    }
}
