package Samples;

import RalteLor.GpsDatumParameters;
import RalteLor.GpsException;
import RalteLor.GpsProjection;
import RalteLor.IGpsDatumParameters;
import RalteLor.IGpsProjection;

public class ConvUTM
{
    /**
     * This sample demonstrates how to perform coordinate transformations between the
     * UTM (Universal Transverse Mercator) Coordinate System and the geographic
     * latitude/longitude coordinate system.
     */
    public static void main(String[] args)
    {
        //Create the objects that will perform the conversions.
        IGpsProjection objProjection = new GpsProjection();
        // UTM needs only a datum, so no grid object is created.
        IGpsDatumParameters objDatum = new GpsDatumParameters();
        
        //Load the source datum from the internal database (grid 4326, datum WGS84).
        //Change this value to match the datum your coordinates are on.
        objDatum.LoadFromId(4326);
        
        //Load the longitude and latitude of the test coordinate. This is a coordinate in
        //Great Britain.
        objProjection.set_Latitude(55.4);
        objProjection.set_Longitude(-2.89);
        
        System.out.println("Converting Geographic WGS coordinates to UTM (Universal Transverse Mercator) coordinates");
        
        try
        {
            // No zone is passed in, and the zone comes back from get_Zone. Under standard UTM
            // numbering, longitude -2.89 falls in zone floor((-2.89 + 180) / 6) + 1 = 30.
            objProjection.ToUtm(objDatum);
            
            // %d is used because get_Zone is printed as a whole number. Northing and easting get
            // two decimals.
            System.out.format("(WGS84) 55.400 N, 2.89 W => (WGS84 UTM Zone %d) Northing: %3.2f, Easting: %3.2f\n", objProjection.get_Zone(), objProjection.get_Northing(), objProjection.get_Easting());
        }
        catch (GpsException ex)
        {
            System.out.println("An error occured during conversion: " + ex.get_ErrorDescription());
        }
        
        System.out.println("Ready.");
    }
}
