package Samples;

import RalteLor.GpsException;
import RalteLor.GpsGridParameters;
import RalteLor.GpsProjection;
import RalteLor.IGpsGridParameters;
import RalteLor.IGpsProjection;

public class ConvGrid
{
    /**
     * This sample demonstrates how to perform coordinate transformations between grids.
     * Grids include the State Plane Coordinate System (used in the USA), the British 
     * National Grid (used in Great Britain), and UTM grids (used around the world).
     */
    public static void main(String[] args)
    {
        //Create the objects that will perform the conversions.
        IGpsProjection objProjection = new GpsProjection();
        // A grid bundles a datum with a projection, so one TransformGrid call handles both the
        // datum change and the projection.
        IGpsGridParameters objSrcGrid = new GpsGridParameters();
        IGpsGridParameters objDstGrid = new GpsGridParameters();
         
        //Load the grid parameters for WGS84 Geographic (latitude and longitude). This uses 
        //the WGS84 datum, but it uses the Geographic grid (id 4326).
        objSrcGrid.LoadFromId(4326);
        //Load the grid parameters for the British National Grid. This grid uses a Transverse
        //Mercator projection on the OSGB 1936 datum (among other parameters).
        objDstGrid.LoadFromId(27700);
        
        //Load the source grid with the test coordinate. This is a coordinate in
        //Great Britain.
        objProjection.set_Latitude(55.4);
        // Input goes in as latitude and longitude because the source grid is geographic. Output is
        // read as northing and easting because the destination is projected.
        objProjection.set_Longitude(-2.89);
        
        System.out.println("Converting Geographic WGS84 coordinates to British National Grid coordinates");
        
        // Only GpsException is caught. On failure its description is printed, and "Ready." still
        // follows. The input shown in the label is typed by hand, so keep it in step with the
        // values set above.
        try
        {
            //Perform the datum transformation.
            objProjection.TransformGrid(objSrcGrid, objDstGrid);
            
            //Display the results.
            System.out.format("(WGS84) 55.400 N, 2.890 W => (British National Grid) Northing: %3.3f, Easting: %3.3f\n", objProjection.get_Northing(), objProjection.get_Easting());
        }
        catch (GpsException ex)
        {
            System.out.println("An error occured during conversion: " + ex.get_ErrorDescription());
        }
        
        System.out.println("Ready.");
    }
}
