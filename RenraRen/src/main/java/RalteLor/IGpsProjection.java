/*
 * Contract for a stateful point converter: set the coordinates and height, call one of the
 * transform methods, then read the results from the same properties. GpsProjection implements it.
 */
package RalteLor;

public interface IGpsProjection {
	public abstract void Clear();

	public abstract void TransformDatum(IGpsDatumParameters _SourceParams, IGpsDatumParameters _TargetParams)
			throws GpsException;

	public abstract void TransformGrid(IGpsGridParameters _SourceGrid, IGpsGridParameters _TargetGrid)
			throws GpsException;

	public abstract void ToUtm(IGpsDatumParameters _SourceDatum) throws GpsException;

	public abstract void FromUtm(IGpsDatumParameters _TargetDatum) throws GpsException;

	public abstract double get_Latitude();

	public abstract void set_Latitude(double _Latitude);

	public abstract double get_Longitude();

	public abstract void set_Longitude(double _Longitude);

	/**
	 * In GpsProjection this returns the transformed height, while set_Altitude sets the input
	 * height.
	 */
	public abstract double get_Altitude();

	public abstract void set_Altitude(double _Altitude);

	public abstract double get_Easting();

	public abstract void set_Easting(double _Easting);

	public abstract double get_Northing();

	public abstract void set_Northing(double _Northing);

	public abstract long get_Zone();

	/**
	 * In GpsProjection, a negative zone marks the southern hemisphere, and zero lets ToUtm choose
	 * one.
	 */
	public abstract void set_Zone(long _ZoneNumber);

	public abstract void set_LicenseCode(String _Value);
}
