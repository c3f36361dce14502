package RenraRen;

/** Maps latitude and longitude linearly onto northing and easting,
* so that parallels and meridians become equally spaced straight lines. */
public final class EquirectangularProjection extends Projection
{
    @Override
	public final void initialize(Datum projectionCoefficients)
    {
		semiMajorAxis = projectionCoefficients.semiMajorAxis;
		latitudeOrigin = toRadians(projectionCoefficients.originLatitude);
		centralMeridian = toRadians(projectionCoefficients.centralMeridian);
		falseEasting = CoordinateConversion.unitToMeters(projectionCoefficients.unitCode, projectionCoefficients.falseEasting);
		falseNorthing = CoordinateConversion.unitToMeters(projectionCoefficients.unitCode, projectionCoefficients.falseNorthing);
    }

    @Override
	public final void forward()
    {
		double lat = this.latitude;
		double lon = this.longitude;
		double dLon = lon - centralMeridian;
		double dLat = lat - latitudeOrigin;
		
		// Both axes are the radius times the angular offset in radians, plus the false origin; with
		// semiMajorAxis 6378137, dLon 0.01 and no false easting the easting is 63781.37.
		easting = semiMajorAxis * dLon + falseEasting;
		northing = semiMajorAxis * dLat + falseNorthing;
    }

    @Override
	public final void inverse()
    {
		// Undoes the linear scaling: remove the false origin, divide by the radius, then add the
		// origin angles back.
		double dLon = (easting - falseEasting) / semiMajorAxis;
		double dLat = (northing - falseNorthing) / semiMajorAxis;
		
		double lat = dLat + latitudeOrigin;
		double lon = dLon + centralMeridian;
		
		latitude = lat;
		longitude = lon;
    }
	
}
