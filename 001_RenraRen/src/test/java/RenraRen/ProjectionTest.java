package RenraRen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import RalteLor.GpsDatumParameters;
import RalteLor.GpsGridParameters;
import RalteLor.GpsProjection;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Each projection type forward through TransformGrid to the cs2cs value, and back to the input.
 * An inverse flattening of 0 is a sphere of radius a.
 */
class ProjectionTest
{
   @ParameterizedTest(name = "type {0} at {12}, {13}")
   @CsvSource({
      // type, a, 1/f, lat0, lon0, P, Q, R, S, k, FE, FN, lat, lon, E, N
      "100, 6378206.4, 294.9786982, 18, -77, 0, 0, 0, 0, 1, 250000, 150000, 17.932166666667, -76.943683333333, 255966.582, 142493.511",
      "110, 6378206.4, 294.9786982, 27.833333333333, -99, 28.383333333333, 30.283333333333, 0, 0, 0, 609601.22, 0, 28.5, -96, 903277.800, 77650.943",
      "273, 6378137, 0, 0, 10, 0, 0, 0, 0, 0, 1000, 2000, 40, 50, 4453779.632, 5353892.404",
      "274, 6378137, 0, 40, 10, 0, 0, 0, 0, 0.9999, 1000, 2000, 50, 20, 721011.828, 1162630.594",
      "276, 6378137, 0, 0, 10, 0, 0, 0, 0, 0, 1000, 2000, 40, 50, 3265393.310, 4494106.951",
      "330, 6378137, 0, 0, 10, 0, 0, 0, 0, 0, 1000, 2000, 40, 50, 3396171.373, 5012105.460",
      "350, 6378137, 0, 40, 10, 0, 0, 0, 0, 0, 1000, 2000, 50, 20, 729436.433, 1176210.725",
      "400, 6378137, 0, 40, 10, 35786000, 0, 0, 0, 0, 1000, 2000, 50, 20, 710055.323, 1144969.142",
   })
   void forwardAndBack(int type, double axis, double inverseFlattening, double originLatitude,
      double originLongitude, double parallelNorth, double parallelSouth, double azimuth,
      double rectifiedGrid, double scale, double falseEasting, double falseNorthing,
      double latitude, double longitude, double expectedEasting, double expectedNorthing)
      throws Exception
   {
      GpsDatumParameters datum = new GpsDatumParameters();
      datum.set_Axis(axis);
      datum.set_Flattening(inverseFlattening);
      GpsGridParameters geographic = new GpsGridParameters();
      geographic.set_Datum(datum);
      GpsGridParameters grid = new GpsGridParameters();
      grid.set_Datum(datum);
      grid.set_Projection(type);
      grid.set_OriginLatitude(originLatitude);
      grid.set_OriginLongitude(originLongitude);
      grid.set_ParallelNorth(parallelNorth);
      grid.set_ParallelSouth(parallelSouth);
      grid.set_Azimuth(azimuth);
      grid.set_RectifiedGrid(rectifiedGrid);
      grid.set_ScaleFactor(scale);
      grid.set_FalseEasting(falseEasting);
      grid.set_FalseNorthing(falseNorthing);

      GpsProjection projection = new GpsProjection();
      projection.set_Latitude(latitude);
      projection.set_Longitude(longitude);
      projection.TransformGrid(geographic, grid);
      assertEquals(expectedEasting, projection.get_Easting(), 0.02, "easting");
      assertEquals(expectedNorthing, projection.get_Northing(), 0.02, "northing");

      projection.set_Latitude(0);
      projection.set_Longitude(0);
      projection.TransformGrid(grid, geographic);
      assertEquals(latitude, projection.get_Latitude(), 5e-8, "latitude back");
      assertEquals(longitude, projection.get_Longitude(), 5e-8, "longitude back");
   }
}
