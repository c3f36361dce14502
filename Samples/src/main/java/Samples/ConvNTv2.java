package Samples;

import RalteLor.GpsException;
import RalteLor.GpsGridParameters;
import RalteLor.GpsProjection;
import RalteLor.IGpsDatumParameters;
import RalteLor.IGpsGridParameters;
import RalteLor.IGpsProjection;

public class ConvNTv2
{
    /**
     * This sample demonstrates how to perform datum transformations using the British NTv2 grid shift file for use
     * in the British National Grid.
     */
    public static void main(String[] args)
    {
        IGpsProjection objProjection = new GpsProjection();
        IGpsGridParameters objSrcGrid = new GpsGridParameters();
        IGpsGridParameters objDstGrid = new GpsGridParameters();
        
        //Load the source datum parameters for WGS84 Geographic (latitude and longitude). 
        objSrcGrid.LoadFromId(4326);
        
        //Load the destination grid for the British National Grid.
        //You will need to spcify the full path to the grid file for the datum shift.
        objDstGrid.LoadFromId(27700);
        
        // Same pattern as a State Plane zone: read the datum that grid 27700 loaded, attach the
        // shift file, then write the datum back.
        IGpsDatumParameters objDstDatum = objDstGrid.get_Datum();
        // This type is set together with the .gsb file below. The path is absolute and has to
        // point at an existing file.
        objDstDatum.set_GridType(5);
        
        //Make sure you specify the path to the correct NTv2 grid file for the destination
        //datum.
        objDstDatum.set_GridFile("C:\\Program Files (x86)\\Eye4Software\\RalteLor\\NTv2\\ostn02.gsb");
        // Must come after both edits. TransformGrid reads the datum held by objDstGrid, not
        // objDstDatum.
        objDstGrid.set_Datum(objDstDatum);
        
        //Load the longitude and latitude of the test coordinate. This is a coordinate in
        //Great Britain.
        objProjection.set_Latitude(54.305);
        objProjection.set_Longitude(-2.23);
         
        System.out.println("Converting coordinates from WGS84 to British National Grid using NTv2");
        
        // Any GpsException lands in the catch below, and the program still reaches "Ready." The
        // printed values come out in northing, easting order, matching the label.
        try
        {
            //Perform the datum transformation.
            objProjection.TransformGrid(objSrcGrid, objDstGrid);
            
            //Display the results.
            System.out.format("(WGS84) 54.305 N, 2.230 W => (OSGB1936/British National Grid) N: %3.3f E: %3.3f W\n", objProjection.get_Northing(), objProjection.get_Easting());
        }
        catch (GpsException ex)
        {
            System.out.println("An error occured during conversion: " + ex.get_ErrorDescription());
        }
        
        System.out.println("Ready.");
    }
}
