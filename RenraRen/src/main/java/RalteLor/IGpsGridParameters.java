package RalteLor;

/**
 * Grid definition interface.
 * 
 * <p>
 * See {@link RenraRen.Datum#projectionType} for list of supported
 * mathematical projections.
 */
public interface IGpsGridParameters {
	/**
	 * Not implemented.
	 */
	public abstract void SaveToFile(String _FileName);

	/**
	 * Not implemented.
	 */
	public abstract void LoadFromFile(String _FileName);

	/**
	 * Load grid definition from embedded database given grid ID.
	 */
	public abstract void LoadFromId(int _ID);

	/**
	 * Load grid definition from embedded database given state plane zone code.
	 */
	public abstract void LoadStatePlane(int _ID);

	/**
	 * Load first grid from embedded database.
	 */
	public abstract void GetFirstGrid() throws GpsException;

	/**
	 * Load next grid from embedded database.
	 * 
	 * @see GetFirstGrid
	 */
	public abstract void GetNextGrid() throws GpsException;

	/**
	 * Identify the projection.
	 * 
	 * See {@link RenraRen.Datum#projectionType} for list of supported
	 * mathematical projections.
	 */
	public abstract int get_Projection();

	/**
	 * @see get_Projection
	 */
	public abstract void set_Projection(int _Projection);

	/**
	 * Unique identifier of the grid.
	 */
	public abstract int get_ID();

	/**
	 * See get_ID
	 */
	public abstract void set_ID(int _ID);

	/**
	 * Description of grid.
	 */
	public abstract String get_Name();

	/**
	 * see get_Name
	 */
	public abstract void set_Name(String _Name);

	/**
	 * See RenraRen.Datum#unitCode
	 */
	public abstract int get_Units();

	/**
	 * See get_Units
	 */
	public abstract void set_Units(int _Units);

	/**
	 * Return datum object containing datum parameters of this grid.
	 */
	public abstract IGpsDatumParameters get_Datum();

	/**
	 * See get_Datum
	 */
	public abstract void set_Datum(IGpsDatumParameters _Datum);

	/**
	 * False northing of projection origin.
	 */
	public abstract double get_FalseNorthing();

	/**
	 * See get_FalseNorthing
	 */
	public abstract void set_FalseNorthing(double _FalseNorthing);

	/**
	 * False easting of projection origin.
	 */
	public abstract double get_FalseEasting();

	/**
	 * See get_FalseEasting
	 */
	public abstract void set_FalseEasting(double _FalseEasting);

	/**
	 * Longitude of grid origin.
	 */
	public abstract double get_OriginLongitude();

	/**
	 * See get_OriginLongitude
	 */
	public abstract void set_OriginLongitude(double _Longitude);

	/**
	 * Latitude of grid origin.
	 */
	public abstract double get_OriginLatitude();

	/**
	 * See get_OriginLatitude
	 */
	public abstract void set_OriginLatitude(double _Latitude);

	/**
	 * First parallel in Lambert projection.
	 */
	public abstract double get_ParallelNorth();

	/**
	 * See get_ParallelNorth
	 */
	public abstract void set_ParallelNorth(double _North);

	/**
	 * Second parallel in Lambert projection.
	 */
	public abstract double get_ParallelSouth();

	/**
	 * See get_ParallelSouth
	 */
	public abstract void set_ParallelSouth(double _South);

	/**
	 * Scale on central meridian.
	 */
	public abstract double get_ScaleFactor();

	/**
	 * See get_ScaleFactor
	 */
	public abstract void set_ScaleFactor(double _Scale);

	/**
	 * Azimuth of rotation in Oblique Mercator projection.
	 */
	public abstract double get_Azimuth();

	/**
	 * See get_Azimuth
	 */
	public abstract void set_Azimuth(double _Azimuth);

	/**
	 * Rectified grid angle.
	 */
	public abstract double get_RectifiedGrid();

	/**
	 * See get_RectifiedGrid
	 */
	public abstract void set_RectifiedGrid(double _Grid);
}
