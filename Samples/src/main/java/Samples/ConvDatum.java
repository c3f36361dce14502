package Samples;

import RalteLor.GpsDatumParameters;
import RalteLor.GpsException;
import RalteLor.GpsProjection;
import RalteLor.IGpsDatumParameters;
import RalteLor.IGpsProjection;

public class ConvDatum
{
    /**
     * This sample demonstrates how to perform datum transformations.
     */
    public static void main(String[] args)
    {
        //Create the objects that will perform the conversions.
        IGpsProjection objProjection = new GpsProjection();
        // Datum objects hold only ellipsoid and shift parameters. The coordinate itself lives in
        // objProjection.
        IGpsDatumParameters objSrcDatum = new GpsDatumParameters();
        IGpsDatumParameters objDstDatum = new GpsDatumParameters();
        
        //Load the datum parameters for WGS84 from the internal database.
        objSrcDatum.LoadFromId(4326);
        //Load the datum parameters for NAD27 from the internal database.
        objDstDatum.LoadFromId(4267);
        
        //Load the source datum with the test coordinate. This is a coordinate in
        //Phoenix Arizona, USA.
        objProjection.set_Latitude(33.59);
        // Longitude is signed, so west is negative. The coordinate has to be set before
        // TransformDatum, and the results are read back from the same object.
        objProjection.set_Longitude(-112.15);
        
        System.out.println("Converting coordinates from WGS84 to NAD27 datum");
        
        // The source label below is literal text and must be edited along with the values above.
        // %3.6f prints six decimals, so 33.59 prints as 33.590000.
        try
        {
            //Perform the datum transformation.
            objProjection.TransformDatum(objSrcDatum, objDstDatum);
            
            //Display the results.
            System.out.format("(WGS84) 33.590 N, 112.15 W => (NAD27) %3.6f N, %3.6f\n", objProjection.get_Latitude(), objProjection.get_Longitude());
        }
        catch (GpsException ex)
        {
            System.out.println("An error occured during conversion: " + ex.get_ErrorDescription());
        }
        
        System.out.println("Ready.");
    }
}
