package Samples;

import RalteLor.GpsDatumParameters;
import RalteLor.GpsException;
import RalteLor.GpsGridParameters;
import RalteLor.GpsProjection;
import RalteLor.IGpsDatumParameters;
import RalteLor.IGpsGridParameters;
import RalteLor.IGpsProjection;

public class ConvUserGrid
{
    /**
     * This sample demonstrates how to configure and use custom grid parameters.
     * It converts from geographic WGS84 coordinates to Belgium Lambert72 coordinates.
     */
    public static void main(String[] args)
    {
        //Create the objects that will perform the conversions.
        IGpsProjection objProjection = new GpsProjection();
        // Nothing is loaded from the internal database here. Every datum and grid value is set by
        // hand below.
        IGpsDatumParameters objDatumSrc = new GpsDatumParameters();
        IGpsDatumParameters objDatumDst = new GpsDatumParameters();
        IGpsGridParameters objGridSrc = new GpsGridParameters();
        IGpsGridParameters objGridDst = new GpsGridParameters();
        
        //Initialize the datum parameters for WGS84.
        objDatumSrc.Clear();
        // Clear runs first so no earlier values remain. Axis is the semi-major axis in metres.
        // Flattening is given as its inverse: 1/298.257223563 is about 0.0033528.
        objDatumSrc.set_Axis(6378137);
        objDatumSrc.set_Flattening(298.257223563);
        
        //Initialize the datum parameters for the destination (Lambert72) datum.
        objDatumDst.Clear();
        // The destination ellipsoid uses a 6378388 m axis and inverse flattening 297. The seven
        // values that follow are three translations, three rotations and a scale.
        objDatumDst.set_Axis(6378388);
        objDatumDst.set_Flattening(297);
        objDatumDst.set_TranslationX(-99.059);
        objDatumDst.set_TranslationY(53.322);
        objDatumDst.set_TranslationZ(-112.486);
        objDatumDst.set_RotationX(0.419);
        objDatumDst.set_RotationY(-0.830);
        objDatumDst.set_RotationZ(1.885);
        objDatumDst.set_ScaleFactor(-1);
        
        //Set the projection for the source grid (geographic coordinates).
        objGridSrc.set_Projection(0);
        //Set the datum for the source grid (see datum parameters above).
        objGridSrc.set_Datum(objDatumSrc);
        
        //Set the projection for the destination grid (Lambert Conical Conformal 2SP).
        objGridDst.set_Projection(110);
        //Provide the units of measurement for easting and northing coordinates.
        objGridDst.set_Units(9001);
        //Set the datum for the destination grid (see datum parameters above).
        objGridDst.set_Datum(objDatumDst);
        //Specify the false easting (the number added to Easting calculations to avoid negative values)
        objGridDst.set_FalseEasting(150000.01256);
        //Specify the false northing (the number added to Northing calculations to avoid negative values)
        objGridDst.set_FalseNorthing(5400088.438);
        //Specify the origin latitude of the grid (the line on which x=easting and y=northing, a
        //calculated value may be used)
        objGridDst.set_OriginLatitude(90);
        //Specify the origin longitude of the grid (the line on which x=easting and y=northing)
        objGridDst.set_OriginLongitude(4.367487);
        //Specify the parallels of main scale for the grid. Scale factor is calculated from these
        //values.
        objGridDst.set_ParallelNorth(49.833333333);
        // Both parallels are in decimal degrees. For example, 49.833333333 is 49°50' and
        // 51.166666666 is 51°10'.
        objGridDst.set_ParallelSouth(51.166666666);
        
        //Set the initial datum coordinates given in the source grid.
        objProjection.set_Latitude(50.505);
        // Positive longitude is east, matching the E in the printed label.
        objProjection.set_Longitude(4.47);
        
        System.out.println("Converting Geographic WGS84 coordinates to Belgium Lambert72 coordinates");
        
        // The datums must be complete before set_Datum and TransformGrid run. The false easting is
        // added after projection, so a point on longitude 4.367487 prints with easting 150000.01
        // under %3.2f.
        try
        {
            //Perform the transformation from WGS84 geographic to Lambert72.
            objProjection.TransformGrid(objGridSrc, objGridDst);
            
            //Read the results in the readonly northing and easting properties.
            System.out.format("(WGS84) 50.505 N, 4.470 E => (Lambert72) Northing: %3.2f, Easting: %3.2f\n", objProjection.get_Northing(), objProjection.get_Easting());
        }
        catch (GpsException ex)
        {
            System.out.println("An error occured during conversion: " + ex.get_ErrorDescription());
        }
        
        System.out.println("Ready.");
    }
}
