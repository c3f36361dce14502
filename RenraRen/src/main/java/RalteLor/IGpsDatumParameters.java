package RalteLor;

/**
 * Maintains a geodetic datum definition.
 * 
 * 
 * @see IGpsGridParameters
 */
public interface IGpsDatumParameters {

	/**
	 * Initializes (clear) all properties.
	 */
	public abstract void Clear();

	/**
	 * Not implemented.
	 */
	public abstract void SaveToFile(String _FileName);

	/**
	 * Not implemented.
	 */
	public abstract void LoadFromFile(String _FileName);

	/**
	 * Load definition from embedded database based on ID.
	 */
	public abstract void LoadFromId(int _ID);

	/**
	 * Load the first datum from embedded database.
	 */
	public abstract void GetFirstDatum() throws GpsException;

	/**
	 * Load the next datum from embedded database.
	 */
	public abstract void GetNextDatum() throws GpsException;

	/**
	 * Unique identifier of the datum.
	 */
	public abstract int get_ID();

	/**
	 * @see get_ID
	 */
	public abstract void set_ID(int _ID);

	/**
	 * Semi-major axis or equatorial radius.
	 */
	public abstract double get_Axis();

	/**
	 * @see get_Axis
	 */
	public abstract void set_Axis(double _Axis);

	/**
	 * Inverse flattening = 1/f = a/(a-b) where a & b are the semi-major equatorial
	 * radius and polar axis.
	 */
	public abstract double get_Flattening();

	/**
	 * @see get_Flattening
	 */
	public abstract void set_Flattening(double _Flattening);

	/**
	 * Geocentric translation (dx).
	 */
	public abstract double get_TranslationX();

	/**
	 * @see get_TranslationX
	 */
	public abstract void set_TranslationX(double _dx);

	/**
	 * Geocentric translation (dy).
	 */
	public abstract double get_TranslationY();

	/**
	 * @see get_TranslationY
	 */
	public abstract void set_TranslationY(double _dy);

	/**
	 * Geocentric translation (dz).
	 */
	public abstract double get_TranslationZ();

	/**
	 * @see get_TranslationZ
	 */
	public abstract void set_TranslationZ(double _dz);

	/**
	 * Geocentric rotation (rx).
	 */
	public abstract double get_RotationX();

	/**
	 * @see get_RotationX
	 */
	public abstract void set_RotationX(double _rx);

	/**
	 * Geocentric rotation (ry).
	 */
	public abstract double get_RotationY();

	/**
	 * @see get_RotationY
	 */
	public abstract void set_RotationY(double _ry);

	/**
	 * Geocentric rotation (rz).
	 */
	public abstract double get_RotationZ();

	/**
	 * @see get_RotationZ
	 */
	public abstract void set_RotationZ(double _rz);

	/**
	 * Scale correction.
	 */
	public abstract double get_ScaleFactor();

	/**
	 * @see get_ScaleFactor
	 */
	public abstract void set_ScaleFactor(double _Scale);

	/**
	 * Prime meridian.
	 */
	public abstract double get_PrimeMeridian();

	/**
	 * see get_PrimeMeridian
	 */
	public abstract void set_PrimeMeridian(double _PrimeMeridian);

	/**
	 * Text identifier of the datum.
	 */
	public abstract String get_Name();

	/**
	 * @see get_Name
	 */
	public abstract void set_Name(String _Name);

	/**
	 * Path to grid file, used for datums with grid files.
	 */
	public abstract String get_GridFile();

	/**
	 * See get_GridFile
	 */
	public abstract void set_GridFile(String _GridFile);

	/**
	 * Correction grid type.
	 */
	public abstract int get_GridType();

	/**
	 * see get_GridType
	 */
	public abstract void set_GridType(int _GridType);

}
