/*
 * Projects coordinates orthographically on a sphere whose radius is semiMajorAxis; flattening is
 * never set, so the ellipsoid's shape has no effect. initialize caches the origin's sine and
 * cosine for forward, while inverse recomputes them from latitudeOrigin.
 */
package RenraRen;

public final class OrthographicProjection extends Projection
{
	private double cosOrigin;
	private double sinOrigin;

    @Override
	public final void initialize(Datum projectionCoefficients)
    {
		semiMajorAxis = projectionCoefficients.semiMajorAxis;
		latitudeOrigin = toRadians(projectionCoefficients.originLatitude);
		centralMeridian = toRadians(projectionCoefficients.centralMeridian);

		cosOrigin = Math.cos(latitudeOrigin);
		sinOrigin = Math.sin(latitudeOrigin);

		falseEasting = CoordinateConversion.unitToMeters(projectionCoefficients.unitCode, projectionCoefficients.falseEasting);
		falseNorthing = CoordinateConversion.unitToMeters(projectionCoefficients.unitCode, projectionCoefficients.falseNorthing);
    }

    @Override
	public final void forward()
    {
		double lat = this.latitude;
		double lon = this.longitude;
		double dlon = lon - centralMeridian;

		double coslat = Math.cos(lat);
		double sinlat = Math.sin(lat);

		// Calculate the easting and northing.
		easting = coslat * Math.sin(dlon);
		// At the origin itself, with dlon 0, this is cos*sin - sin*cos = 0 and easting is 0, so
		// the centre lands on the false origin.
		northing = cosOrigin * sinlat - sinOrigin * (coslat * Math.cos(dlon));

		northing = (semiMajorAxis * northing) + falseNorthing;
		easting = (semiMajorAxis * easting) + falseEasting;
    }

    @Override
	public final void inverse()
    {
		double x = (easting - falseEasting) / semiMajorAxis;
		double y = (northing - falseNorthing) / semiMajorAxis;

		double z, sinz, cosz, coslat, sinlat;

		z = Math.sqrt(x * x + y * y);
		sinz = clampMaxOne(1, z);
		cosz = Math.sqrt(1 - sinz * sinz);

		coslat = Math.cos(latitudeOrigin);
		sinlat = Math.sin(latitudeOrigin);

		// Calculate the latitude.
		double pc = y * sinz * coslat;
		// At the projection centre z is 0 and the point is the origin itself.
		double ps = cosz * sinlat + ((z == 0.0) ? 0.0 : pc / z);
		double ph = Math.asin(ps);

		// Calculate the longitude.
		double xc = (cosz - sinlat * Math.sin(ph)) * z;
		double xp = x * sinz * coslat;

		// atan2 keeps the longitude in the correct quadrant, which asin alone would lose more than
		// 90 degrees from the centre.
		double lam = Math.atan2(xp, xc);

		latitude = ph;
		longitude = lam + centralMeridian;
    }
}
