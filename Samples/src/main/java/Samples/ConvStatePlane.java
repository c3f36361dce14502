package Samples;

import RalteLor.GpsException;
import RalteLor.GpsGridParameters;
import RalteLor.GpsProjection;
import RalteLor.IGpsGridParameters;
import RalteLor.IGpsProjection;

public class ConvStatePlane
{
    /**
     * This sample demonstrates how to perform coordinate transformations between the
     * State Plane Coordinate System and the geographic latitude/longitude coordinate system.
     */
    public static void main(String[] args)
    {
        //Create the objects that will perform the conversions.
        IGpsProjection objProjection = new GpsProjection();
        IGpsGridParameters objSrcGrid = new GpsGridParameters();
        // The source is geographic NAD83. The destination is a State Plane zone loaded by zone
        // number rather than by grid id.
        IGpsGridParameters objDstGrid = new GpsGridParameters();
        
        //Load the source datum from the internal database (grid 4269, datum NAD83).
        //Change this value to match the datum your coordinates are on.
        objSrcGrid.LoadFromId(4269);
        //Load one of the State Plane grids (zone 901, datum NAD83). 
        objDstGrid.LoadStatePlane(901);
        
        //Load the longitude and latitude of the test coordinate. This is a coordinate in
        //Miami, Florida, USA.
        objProjection.set_Latitude(25.6064);
        // The output label repeats these six-decimal values by hand, so change both together.
        objProjection.set_Longitude(-80.502124);
        
        System.out.println("Converting Geographic NAD83 coordinates to State Plane Coordinate System coordinates");
        
        try
        {
            // Afterwards the projection object holds the zone's northing and easting, which are
            // read below with three decimals.
            objProjection.TransformGrid(objSrcGrid, objDstGrid);
            
            System.out.format("(WGS84) 25.606400 N, 80.502124 W => (SPCS83) Northing: %3.3f, Easting: %3.3f\n", objProjection.get_Northing(), objProjection.get_Easting());
        }
        catch (GpsException ex)
        {
            // Only GpsException is caught here. "Ready." prints on both paths.
            System.out.println("An error occured during conversion: " + ex.get_ErrorDescription());
        }
        
        System.out.println("Ready.");
    }
}
