/*
 * Holds one geodetic datum as a Datum object and exposes each of its fields through paired getters
 * and setters. The DatumDatabase is created and loaded lazily on the first lookup or iteration
 * call, once per instance. LoadFromId writes into the held Datum, while GetFirstDatum and
 * GetNextDatum replace it with the object the database returns. The two static methods convert
 * between any IGpsDatumParameters and a Datum, and the grid and projection classes use them to
 * build the Datum objects they pass on.
 */
package RalteLor;

import RenraRen.Datum;
import RenraRen.DatumDatabase;

/**
 * Implements {@link IGpsDatumParameters}.
 * 
 * <p>
 * This class keeps the datum database in memory, loading it when first
 * needed. It provides an interface to the calling program which does not
 * depend on the internal definition of a Datum.
 */
public class GpsDatumParameters implements IGpsDatumParameters {
    /**
     * Backing store for every getter and setter; it starts as a fresh Datum and is reset by Clear.
     */
    private Datum definition = new Datum();
    private DatumDatabase database = null;

    /**
     * Creates and loads the database only when none is held, so later calls reuse it.
     */
    private void LoadDatabase() {
        if (database == null) {
            database = new DatumDatabase();
            database.load();
        }
    }

    @Override
    public void Clear() {
        definition.reset();
    }

    public void SaveToFile(String _FileName) {

    }

    public void LoadFromFile(String _FileName) {

    }

    /**
     * Writes the looked-up entry into the existing Datum rather than replacing the object.
     */
    public void LoadFromId(int _ID) {
        LoadDatabase();
        if (database != null)
            database.lookupDatumForGrid(_ID, definition);
    }

    /**
     * Replaces the held Datum with the database's first entry, so values set before the call no
     * longer apply.
     */
    public void GetFirstDatum() throws GpsException {
        LoadDatabase();
        if (database != null)
            definition = database.firstDatum();
    }

    public void GetNextDatum() throws GpsException {
        LoadDatabase();
        if (database != null)
            definition = database.nextDatum();
    }

    /**
     * Copies a datum from an interface definition to a RenraRen definition.
     */
    static public void InterfaceToDefinition(IGpsDatumParameters from, Datum to) {
        // The field pairs here must mirror DefinitionToInterface so that a round trip keeps every
        // value. Grid type travels in precision, the same field the getters below use.
        to.semiMajorAxis = from.get_Axis();
         to.inverseFlattening = from.get_Flattening();
         to.deltaX = from.get_TranslationX();
         to.deltaY = from.get_TranslationY();
         to.deltaZ = from.get_TranslationZ();
         to.rotationX = from.get_RotationX();
         to.rotationY = from.get_RotationY();
         to.rotationZ = from.get_RotationZ();
         // Datum scale correction maps to scale, which is a different field from the projection
         // scaleFactor that grids use.
         to.scale = from.get_ScaleFactor();
         to.primeMeridian = from.get_PrimeMeridian();

        // The datum ID goes into datumId, while grid copies put their own ID into the separate
        // gridId field.
        to.datumId = from.get_ID();
        to.gridFile = from.get_GridFile();
        to.name = from.get_Name();
        to.precision = from.get_GridType();
    }

    /**
     * Copies a datum from a RenraRen definition to an interface definition.
     */
    static public void DefinitionToInterface(IGpsDatumParameters to, Datum from) {
        // Writes through the setters, so when the target is a GpsDatumParameters its held Datum
        // receives the values.
        to.set_Axis(from.semiMajorAxis);
        to.set_Flattening(from.inverseFlattening);
        to.set_TranslationX(from.deltaX);
        to.set_TranslationY(from.deltaY);
        to.set_TranslationZ(from.deltaZ);
        to.set_RotationX(from.rotationX);
        to.set_RotationY(from.rotationY);
        to.set_RotationZ(from.rotationZ);
        to.set_ScaleFactor(from.scale);
        to.set_PrimeMeridian(from.primeMeridian);

        to.set_ID(from.datumId);
        to.set_GridFile(from.gridFile);
        to.set_Name(from.name);
        to.set_GridType(from.precision);
    }

    /**
     * Returns datumId, whereas the grid class's get_ID returns gridId from a Datum.
     */
    public int get_ID() {
        return definition.datumId;
    }

    public void set_ID(int id) {
        definition.datumId = id;
    }

    public double get_Axis() {
        return definition.semiMajorAxis;
    }

    public void set_Axis(double value) {
        definition.semiMajorAxis = value;
    }

    /**
     * Returns the inverse flattening, not the flattening itself.
     */
    public double get_Flattening() {
        return definition.inverseFlattening;
    }

    public void set_Flattening(double value) {
        definition.inverseFlattening = value;
    }

    public double get_TranslationX() {
        return definition.deltaX;
    }

    public void set_TranslationX(double value) {
        definition.deltaX = value;
    }

    public double get_TranslationY() {
        return definition.deltaY;
    }

    public void set_TranslationY(double value) {
        definition.deltaY = value;
    }

    public double get_TranslationZ() {
        return definition.deltaZ;
    }

    public void set_TranslationZ(double value) {
        definition.deltaZ = value;
    }

    public double get_RotationX() {
        return definition.rotationX;
    }

    public void set_RotationX(double value) {
        definition.rotationX = value;
    }

    public double get_RotationY() {
        return definition.rotationY;
    }

    public void set_RotationY(double value) {
        definition.rotationY = value;
    }

    public double get_RotationZ() {
        return definition.rotationZ;
    }

    public void set_RotationZ(double value) {
        definition.rotationZ = value;
    }

    public double get_ScaleFactor() {
        return definition.scale;
    }

    public void set_ScaleFactor(double value) {
        definition.scale = value;
    }

    public double get_PrimeMeridian() {
        return definition.primeMeridian;
    }

    public void set_PrimeMeridian(double value) {
        definition.primeMeridian = value;
    }

    public String get_Name() {
        return definition.name;
    }

    public void set_Name(String value) {
        definition.name = value;
    }

    public String get_GridFile() {
        return definition.gridFile;
    }

    public void set_GridFile(String value) {
        definition.gridFile = value;
    }

    public int get_GridType() {
        return definition.precision;
    }

    public void set_GridType(int value) {
        definition.precision = value;
    }

}
