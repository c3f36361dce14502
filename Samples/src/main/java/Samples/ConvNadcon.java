package Samples;

import RalteLor.GpsDatumParameters;
import RalteLor.GpsException;
import RalteLor.GpsProjection;
import RalteLor.IGpsDatumParameters;
import RalteLor.IGpsProjection;

public class ConvNadcon
{
    /**
     * This sample demonstrates how to perform datum transformations using the Conus
     * NADCON grids. These grid shift files are available for the conterminous United States, Hawaii, 
     * Puerto Rico, and the US Virgin Islands. These grid shift files are used to transform between 
     * NAD27 and NAD83.
     */
    public static void main(String[] args)
    {
        //Create the objects that will perform the conversions.
        IGpsProjection objProjection = new GpsProjection();
        IGpsDatumParameters objSrcDatum = new GpsDatumParameters();
        // Datums are passed straight to TransformDatum here, so no grid object or set_Datum step
        // is needed.
        IGpsDatumParameters objDstDatum = new GpsDatumParameters();
        
        //Load the datum parameters for WGS84 from the internal database.
        objSrcDatum.LoadFromId(4326);
        //Load the datum parameters for NAD27 from the internal database.
        objDstDatum.LoadFromId(4267);
        // Grid type and grid file are set on the destination datum only. The source stays a plain
        // database datum with no file.
        objDstDatum.set_GridType(3);
        
        //Make sure you specify the path to the correct NADCON grid file for the destination
        //datum.
        objDstDatum.set_GridFile("C:\\Program Files (x86)\\Eye4Software\\RalteLor\\Nadcon\\conus.los");
        
        //Load the source datum with the test coordinate. This is a coordinate in
        //Phoenix Arizona, USA.
        objProjection.set_Latitude(33.59);
        objProjection.set_Longitude(-112.15);
        
        System.out.println("Converting coordinates from NAD83 to NAD27 Conus (NADCON)");
        
        // Failures surface as GpsException. The catch prints the description, and the program
        // still reaches "Ready." The latitude and longitude read back are the converted values,
        // printed with six decimals.
        try
        {
            //Perform the datum transformation.
            objProjection.TransformDatum(objSrcDatum, objDstDatum);
            
            //Display the results.
            System.out.format("(WGS84) 33.590 N, 112.15 W => (NAD27 CONUS) %3.6f N, %3.6f\n", objProjection.get_Latitude(), objProjection.get_Longitude());
        }
        catch (GpsException ex)
        {
            System.out.println("An error occured during conversion: " + ex.get_ErrorDescription());
        }
        
        System.out.println("Ready.");
    }
}
