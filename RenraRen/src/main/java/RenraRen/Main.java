package RenraRen;

import RalteLor.GpsException;
import RalteLor.GpsGridParameters;
import RalteLor.GpsProjection;
import RalteLor.IGpsDatumParameters;
import RalteLor.IGpsGridParameters;
import RalteLor.IGpsProjection;

/** Sample conversion from WGS84 to British National Grid */
public class Main
{
	/** Converts a fixed WGS84 position to British National Grid using an NTv2 grid file
	* @param args Arguments (not used)
	*/
public static void main(String[] args)
{
	IGpsProjection projection = new GpsProjection();
	IGpsGridParameters sourceParameters = new GpsGridParameters();
	IGpsGridParameters targetParameters = new GpsGridParameters();

	// Source and target are loaded by EPSG code, 4326 and 27700, matching the WGS84 and British
	// National Grid labels printed below.
	sourceParameters.LoadFromId(4326);
	targetParameters.LoadFromId(27700);

	IGpsDatumParameters datum = targetParameters.get_Datum();
	// The datum is edited to use grid-file shifting and is then written back to the target
	// parameters.
	datum.set_GridType(5);
	datum.set_GridFile("C:\\Program Files (x86)\\Eye4Software\\RalteLor\\NTv2\\ostn02.gsb");
	targetParameters.set_Datum(datum);

	projection.set_Latitude(54.305);
	projection.set_Longitude(-2.23);

	System.out.println("Converting coordinates from WGS84 to British National Grid using NTv2");

	try
	{
		// Conversion errors arrive as GpsException; the catch prints the description, and
		// execution still reaches the final message.
		projection.TransformGrid(sourceParameters, targetParameters);
		System.out.format("(WGS84) 54.305 N, 2.230 W => (OSGB1936/British National Grid) N: %3.3f E: %3.3f W\n", projection.get_Northing(), projection.get_Easting());
	}
	catch (GpsException e)
	{
		System.out.println("An error occured during conversion: " + e.get_ErrorDescription());
	}

	System.out.println("Ready.");
}

}
