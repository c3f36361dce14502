/*
 * Converts one point at a time between datums, between grids, and to or from UTM, using a single
 * CoordinateTransformer. Callers set the input coordinates and height on this object, call a
 * transform, then read the results from the same fields. Each public transform copies its
 * interface arguments into new Datum objects and hands them to DoTransform, which loads the
 * transformer, runs it and writes the outputs back. The zone field links ToUtm and FromUtm: ToUtm
 * may derive and store it, and FromUtm builds its UTM grid from it.
 */
package RalteLor;

import RenraRen.CoordinateTransformer;
import RenraRen.Datum;

public class GpsProjection implements IGpsProjection {
    private CoordinateTransformer transformer = null;

    /**
     * Zero means no zone has been chosen; a negative value marks a southern-hemisphere zone.
     */
    private long zone = 0;

    private double longitude = 0;

    private double latitude = 0;

    private double easting = 0;

    private double northing = 0;

    private double altitude = 0;

    /**
     * Height from the last transform, kept apart from the input altitude so that a repeated
     * transform starts from the same height.
     */
    private double transformedAltitude = 0;

    private String licenseCode = "";

    public GpsProjection() {
        transformer = new CoordinateTransformer();
        Clear();
    }

    public void Clear() {
        altitude = 0;
        transformedAltitude = 0;
        easting = 0;
        latitude = 0;
        longitude = 0;
        northing = 0;
        zone = 0;
        // The license code is cleared too, so after Clear the transformer receives an empty code
        // until set_LicenseCode is called again.
        licenseCode = "";
    }

    /**
     * Copies both arguments into new Datum objects, so the caller's parameter objects are never
     * changed.
     */
    public void TransformDatum(IGpsDatumParameters _SourceDatum, IGpsDatumParameters _TargetDatum) throws GpsException {
        Datum sourceDatum;
        Datum targetDatum;

        sourceDatum = new Datum();
        targetDatum = new Datum();

        GpsDatumParameters.InterfaceToDefinition(_SourceDatum, sourceDatum);
        GpsDatumParameters.InterfaceToDefinition(_TargetDatum, targetDatum);

        DoTransform(sourceDatum, targetDatum);
    }

    public void TransformGrid(IGpsGridParameters _SourceGrid, IGpsGridParameters _TargetGrid) throws GpsException {
        Datum sourceGrid;
        Datum targetGrid;

        sourceGrid = new Datum();
        targetGrid = new Datum();

        GpsGridParameters.InterfaceToDefinition(_SourceGrid, sourceGrid);
        GpsGridParameters.InterfaceToDefinition(_TargetGrid, targetGrid);

        DoTransform(sourceGrid, targetGrid);
    }

    public void ToUtm(IGpsDatumParameters _SourceDatum) throws GpsException {
        Datum sourceDatum;
        Datum targetGrid;

        sourceDatum = new Datum();
        targetGrid = new Datum();

        GpsDatumParameters.InterfaceToDefinition(_SourceDatum, sourceDatum);

        // A non-zero zone is reused as set. Zero derives the zone from the latitude and longitude
        // set on this object and stores it, so later calls reuse it until Clear or set_Zone(0).
        if (zone != 0)
            zone = GetUTMParameters(targetGrid);
        else
            zone = GetUTMParameters(latitude, longitude, targetGrid);

        DoTransform(sourceDatum, targetGrid);
    }

    public void FromUtm(IGpsDatumParameters _TargetDatum) throws GpsException {
        Datum sourceGrid;
        Datum targetDatum;

        sourceGrid = new Datum();
        targetDatum = new Datum();

        GpsDatumParameters.InterfaceToDefinition(_TargetDatum, targetDatum);

        // Needs zone set beforehand, by set_Zone or an earlier ToUtm. The returned zone is
        // ignored, and the field stays unchanged.
        GetUTMParameters(sourceGrid);

        DoTransform(sourceGrid, targetDatum);
    }

    /**
     * Outputs overwrite the same fields used for input: after ToUtm, easting and northing hold the
     * result while latitude and longitude keep the values given.
     */
    void DoTransform(Datum source, Datum target) throws GpsException {
        transformer.setLicenseCode(licenseCode);
        transformer.setSourceParams(source);
        transformer.setTargetParams(target);

        // A projection type of zero selects latitude and longitude as input; any other value
        // selects easting and northing.
        if (source.projectionType == 0) {
            transformer.latitude = latitude;
            transformer.longitude = longitude;
        } else {
            transformer.easting = easting;
            transformer.northing = northing;
        }
        transformer.height = altitude;

        transformer.transform();

        transformedAltitude = transformer.height;

        if (target.projectionType == 0) {
            latitude = transformer.latitude;
            longitude = transformer.longitude;
        } else {
            easting = transformer.easting;
            northing = transformer.northing;
        }
    }

    private long GetUTMParameters(double _Lat, double _Lng, Datum target) {
        long zoneTmp = 0;

        // Example: longitude -75 gives 105 / 6 truncated to 17, plus 1, so zone 18 with central
        // meridian -75. Longitude 3 gives zone 31 with central meridian 3.
        zoneTmp = ((long) ((_Lng + 180) / 6)) + 1;

        target.reset();

        target.projectionType = 160;

        // The scale factor on the central meridian is 0.9996.
        target.scaleFactor = 0.9996;

        // The central meridian of zone number x, is (-183 + 6x) degrees.
        target.centralMeridian = (-180 + 6 * (zoneTmp - 1)) + 3;

        // A latitude of exactly 0 counts as northern.
        if (_Lat >= 0) {
            target.falseEasting = 500000;
            target.falseNorthing = 0;
        } else {
            target.falseEasting = 500000;
            target.falseNorthing = 10000000;
            // The negative sign records the southern hemisphere in the stored zone, and the other
            // overload reads it back.
            zoneTmp = -zoneTmp;
        }

        return zoneTmp;
    }

    private long GetUTMParameters(Datum target) {

        target.reset();

        target.projectionType = 160;

        // The scale factor on the central meridian is 0.9996.
        target.scaleFactor = 0.9996;

        // The central meridian of zone number x, is (-183 + 6x) degrees; a southern zone is
        // negative, so its number is taken without the sign.
        target.centralMeridian = (-180 + 6 * (Math.abs(zone) - 1)) + 3;

        if (zone > 0) {
            target.falseEasting = 500000;
            target.falseNorthing = 0;
        } else {
            target.falseEasting = 500000;
            target.falseNorthing = 10000000;
        }

        return zone;
    }

    /**
     * Returns -1 when zone is zero and _Reset is false, or when its magnitude exceeds 60, for
     * example -61; otherwise returns 0.
     */
    private long CheckZone(boolean _Reset) {
        if (!_Reset && zone == 0)
            return -1;
        if (Math.abs(zone) > 60)
            return -1;
        return 0;
    }

    public double get_Latitude() {
        return this.latitude;
    }

    public void set_Latitude(double value) {
        this.latitude = value;
    }

    public double get_Longitude() {
        return this.longitude;
    }

    public void set_Longitude(double value) {
        this.longitude = value;
    }

    public double get_Altitude() {
        return this.transformedAltitude;
    }

    public void set_Altitude(double value) {
        this.altitude = value;
    }

    public double get_Easting() {
        return this.easting;
    }

    public void set_Easting(double value) {
        this.easting = value;
    }

    public double get_Northing() {
        return this.northing;
    }

    public void set_Northing(double value) {
        this.northing = value;
    }

    public long get_Zone() {
        return this.zone;
    }

    public void set_Zone(long value) {
        this.zone = value;
    }

    public void set_LicenseCode(String value) {
        this.licenseCode = value;
    }
}
