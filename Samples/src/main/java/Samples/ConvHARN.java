package Samples;

import RalteLor.GpsException;
import RalteLor.GpsGridParameters;
import RalteLor.GpsProjection;
import RalteLor.IGpsDatumParameters;
import RalteLor.IGpsGridParameters;
import RalteLor.IGpsProjection;

public class ConvHARN
{
    /*
     * This sample demonstrates how to perform datum transformations using HARN/HPGN
     * (High Accuracy/Precision Grid Network) for use in the State Plane Coordinate 
     * System (used in the USA).
     */
    public static void main(String[] args)
    {
        IGpsProjection objProjection = new GpsProjection();
        IGpsGridParameters objSrcGrid = new GpsGridParameters();
        IGpsGridParameters objDstGrid = new GpsGridParameters();
        
        //Load the source grid for NAD83 Geographic (latitude and longitude).
        objSrcGrid.LoadFromId(4269);
        //Load the destination datum from Arizona on NAD83 - High Accuracy Reference Network (HARN).
        //You will need to spcify the full path to the grid file for the datum shift.
        
        objDstGrid.LoadStatePlane(202);
        
        // Read after LoadStatePlane, so the shift settings are added to the zone's own datum
        // rather than to an empty one.
        IGpsDatumParameters objDstDatum = objDstGrid.get_Datum();
        // The grid type is set together with the grid file below. That path is absolute and must
        // exist on the machine that runs the sample.
        objDstDatum.set_GridType(4);

        //Make sure you specify the path to the correct HARN grid file for the destination
        //datum.
        objDstDatum.set_GridFile("C:\\Program Files (x86)\\Eye4Software\\RalteLor\\Nadcon\\azhpgn.los");
        // Written back so the grid carries the edited datum, whether or not get_Datum handed out a
        // shared object. TransformGrid is given objDstGrid, not objDstDatum.
        objDstGrid.set_Datum(objDstDatum);
         
        //Load the longitude and latitude of the test coordinate. This is a coordinate in
        //Phoenix Arizona, USA.
        objProjection.set_Latitude(33.59);
        // Units are set after the zone is loaded and apply to the destination only. Northing and
        // easting are printed in whatever unit 9003 selects.
        objProjection.set_Longitude(-112.15);
        
        //This is the measurement system for the output.
        objDstGrid.set_Units(9003);
        
        System.out.println("Converting coordinates from NAD83 to SPCS27 Arizona Central using HARN/HPGN");
        
        try
        {
            //Perform the datum transformation.
            objProjection.TransformGrid(objSrcGrid, objDstGrid);
            
            //Display the results.
            System.out.format("(NAD83) 33.590 N, 112.15 W => (SPCS83_HARN) N: %3.3f E: %3.3f W\n", objProjection.get_Northing(), objProjection.get_Easting());
        }
        catch (GpsException ex)
        {
            System.out.println("An error occured during conversion: " + ex.get_ErrorDescription());
        }
        
        System.out.println("Ready.");
    }
}
