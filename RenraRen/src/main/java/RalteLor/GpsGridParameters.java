/*
 * Holds one projected grid definition, including its datum, in a single Datum object whose grid
 * fields are exposed through getters and setters. The database is loaded lazily per instance.
 * LoadFromId and LoadStatePlane fill the held Datum through two different lookups, while
 * GetFirstGrid and GetNextGrid replace it. Datum values pass in and out only as copies, through
 * get_Datum and set_Datum, using the GpsDatumParameters converters. The static
 * InterfaceToDefinition flattens any IGpsGridParameters into a Datum for the projection class.
 */
package RalteLor;

import RenraRen.Datum;
import RenraRen.DatumDatabase;

public class GpsGridParameters implements IGpsGridParameters {
    /**
     * Shared by grid and datum values: set_Datum writes datum fields here, and the getters read
     * grid fields from the same object.
     */
    private Datum definition = new Datum();
    private IGpsDatumParameters datum;

    private DatumDatabase database = null;

    private void LoadDatabase() {
        if (database == null) {
            database = new DatumDatabase();
            database.load();
        }
    }

    /**
     * Clears the separate datum object when one is held, then resets the shared definition.
     */
    public void Clear() {
        if (datum != null)
            datum.Clear();
        definition.reset();
    }

    public void SaveToFile(String _FileName) {
    }

    public void LoadFromFile(String _FileName) {

    }

    public void LoadFromId(int _ID) {
        LoadDatabase();
        if (database != null)
            database.lookupDatumForGrid(_ID, definition);
    }

    /**
     * Uses a different database lookup from LoadFromId but writes into the same held Datum.
     */
    public void LoadStatePlane(int _ID) {
        LoadDatabase();
        if (database != null)
            database.lookupGridDatum(_ID, definition);
    }

    public void GetFirstGrid() throws GpsException {
        LoadDatabase();
        if (database != null)
            definition = database.firstGrid();
    }

    public void GetNextGrid() throws GpsException {
        LoadDatabase();
        if (database != null)
            definition = database.nextGrid();
    }

    /**
     * The datum part is copied first through get_Datum, then the grid fields. Name is copied only
     * through the datum part; for a GpsGridParameters source, both parts read the same name field.
     */
    static public void InterfaceToDefinition(IGpsGridParameters from, Datum to) {
        GpsDatumParameters.InterfaceToDefinition(from.get_Datum(), to);

        to.gridId = from.get_ID();
        to.projectionType = from.get_Projection();
        to.unitCode = from.get_Units();
        to.falseNorthing = from.get_FalseNorthing();
        to.falseEasting = from.get_FalseEasting();
        to.centralMeridian = from.get_OriginLongitude();
        to.originLatitude = from.get_OriginLatitude();
        to.parallelNorth = from.get_ParallelNorth();
        to.parallelSouth = from.get_ParallelSouth();
        to.azimuth = from.get_Azimuth();
        to.rectifiedGridAngle = from.get_RectifiedGrid();
        to.scaleFactor = from.get_ScaleFactor();
    }

    public String get_Name() {
        return definition.name;
    }

    public void set_Name(String value) {
        definition.name = value;
    }

    /**
     * Returns gridId, while the datum view from get_Datum reports datumId as its ID.
     */
    public int get_ID() {
        return definition.gridId;
    }

    public void set_ID(int id) {
        definition.gridId = id;
    }

    public int get_Projection() {
        return definition.projectionType;
    }

    public void set_Projection(int value) {
        definition.projectionType = value;
    }

    public int get_Units() {
        return definition.unitCode;
    }

    public void set_Units(int value) {
        definition.unitCode = value;
    }

    public double get_FalseNorthing() {
        return definition.falseNorthing;
    }

    public void set_FalseNorthing(double value) {
        definition.falseNorthing = value;
    }

    public double get_FalseEasting() {
        return definition.falseEasting;
    }

    public void set_FalseEasting(double value) {
        definition.falseEasting = value;
    }

    public double get_OriginLongitude() {
        return definition.centralMeridian;
    }

    public void set_OriginLongitude(double value) {
        definition.centralMeridian = value;
    }

    public double get_OriginLatitude() {
        return definition.originLatitude;
    }

    public void set_OriginLatitude(double value) {
        definition.originLatitude = value;
    }

    public double get_ParallelNorth() {
        return definition.parallelNorth;
    }

    public void set_ParallelNorth(double value) {
        definition.parallelNorth = value;
    }

    public double get_ParallelSouth() {
        return definition.parallelSouth;
    }

    public void set_ParallelSouth(double value) {
        definition.parallelSouth = value;
    }

    /**
     * Projection scale on the central meridian, held apart from the datum's scale correction.
     */
    public double get_ScaleFactor() {
        return definition.scaleFactor;
    }

    public void set_ScaleFactor(double value) {
        definition.scaleFactor = value;
    }

    public double get_Azimuth() {
        return definition.azimuth;
    }

    public void set_Azimuth(double value) {
        definition.azimuth = value;
    }

    public double get_RectifiedGrid() {
        return definition.rectifiedGridAngle;
    }

    public void set_RectifiedGrid(double value) {
        definition.rectifiedGridAngle = value;
    }

    /**
     * Returns a new copy on each call, so changes made to it reach this grid only after it is
     * passed back to set_Datum.
     */
    public IGpsDatumParameters get_Datum() {
            IGpsDatumParameters dp = new GpsDatumParameters();
            GpsDatumParameters.DefinitionToInterface(dp, this.definition);
            return dp;
    }

    /**
     * Overwrites only the datum fields of the definition, including name; grid fields stay as they
     * were.
     */
    public void set_Datum(IGpsDatumParameters value) {
        GpsDatumParameters.InterfaceToDefinition(value, this.definition);
    }
}
