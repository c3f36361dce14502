/*
 * Implements the sinusoidal projection with sphere and ellipsoid formulas, chosen through
 * isSpherical, which initialize sets when the inverse flattening is zero. Northing is the meridian
 * distance from the equator, since latitudeOrigin is never set, and easting is the radius of the
 * point's parallel times the longitude difference.
 */
package RenraRen;

public final class SinusoidalProjection extends Projection
{
    @Override
	public final void initialize(Datum projectionCoefficients)
    {
		semiMajorAxis = projectionCoefficients.semiMajorAxis;

		// Only the ellipsoid case calls setFlattening, and the spherical routines never read
		// eccentricity.
		if (projectionCoefficients.inverseFlattening == 0f)
		{
			isSpherical = true;
		}
		else
		{
			isSpherical = false;
			setFlattening(projectionCoefficients.inverseFlattening);
		}

		centralMeridian = toRadians(projectionCoefficients.centralMeridian);

		falseEasting = CoordinateConversion.unitToMeters(projectionCoefficients.unitCode, projectionCoefficients.falseEasting);
		falseNorthing = CoordinateConversion.unitToMeters(projectionCoefficients.unitCode, projectionCoefficients.falseNorthing);
    }

    @Override
	public final void forward()
    {
		// Case of a sphere
		if (isSpherical)
		{
			forwardSpherical();
			return;
		}

		// Case of an ellipsoid
		forwardEllipsoidal();
    }

    @Override
	public final void inverse()
    {
		if (isSpherical)
		{
			inverseSpherical();
			return;
		}

		inverseEllipsoidal();
    }

	private void forwardEllipsoidal()
	{
		double latitude = this.latitude;
		double dLongitude = this.longitude - centralMeridian;

		double sinLatitude = Math.sin(latitude);
		double cosLatitude = Math.cos(latitude);

		// Dividing a*cos(latitude) by this sqrt(1 - e^2 sin^2) gives the radius of the parallel on
		// the ellipsoid.
		double subRacionalRadius = Math.sqrt(1.0 - eccentricitySquared * sinLatitude * sinLatitude);
		double calcPart = meridianArcLength(latitude);
		
		// Calculate easting
		easting = semiMajorAxis * dLongitude * cosLatitude / subRacionalRadius + falseEasting;
		
		// Calculate northing
		northing = semiMajorAxis * calcPart + falseNorthing;
	}
	
	private void forwardSpherical()
	{
		double latitude = this.latitude;
		double dLongitude = this.longitude - centralMeridian;
		
		double cosLatitude = Math.cos(latitude);
		// Example: with a = 6378137, dLongitude 0.01 and latitude 60 degrees (cos 0.5), aux is
		// 31890.685 before the false easting is added.
		double calcPart = semiMajorAxis * latitude;
		double aux = semiMajorAxis * dLongitude * cosLatitude;
		
		// Calculate easting
		easting = aux + falseEasting;
		
		// Calculate northing
		northing = calcPart + falseNorthing;
	}
	
	private void inverseSpherical()
	{
		double x = easting - falseEasting;
		double y = northing - falseNorthing;

		double phi = y / semiMajorAxis;
		double lambda = centralMeridian + x / (semiMajorAxis * Math.cos(phi));
		
		latitude = phi;
		longitude = lambda;
	}

	private void inverseEllipsoidal()
	{
		double x = easting - falseEasting;
		double y = northing - falseNorthing;

		double sinPhi;
		double cosPhi;
		double argSin;
		double phi;
		double lambda;
		double calcPart = 0.0;

		calcPart = inverseMeridianArc(y);
		// At or beyond a pole cos(phi) is zero, so longitude is pinned to the central meridian
		// instead of dividing by it.
		if (Math.abs(calcPart) >= halfPi)
		{
			phi = calcPart;
			lambda = centralMeridian;
		}
		else
		{
			sinPhi = Math.sin(calcPart);
			cosPhi = Math.cos(calcPart);

			argSin = Math.sqrt(1.0 - eccentricitySquared * sinPhi * sinPhi);
			
			phi = calcPart;
			// Undoes the forward easting, turning x back into a longitude difference.
			lambda = centralMeridian + x * argSin / (semiMajorAxis * cosPhi);
		}
		
		latitude = phi;
		longitude = lambda;
	}
}
