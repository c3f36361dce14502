/*
 * Checks GpsProjection's grid transforms in both directions. Each CSV row builds one datum shared
 * by a geographic grid and a projected grid, transforms the point forward and compares easting and
 * northing with fixed values, then transforms back and compares the result with the original
 * latitude and longitude. A separate test drives CoordinateTransformer with a Datum object that is
 * changed and set again between two transforms.
 */
package RenraRen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import RalteLor.GpsDatumParameters;
import RalteLor.GpsGridParameters;
import RalteLor.GpsProjection;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Each projection type forward through TransformGrid to the cs2cs value, and back to the input.
 * An inverse flattening of 0 is a sphere of radius a.
 */
class ProjectionTest
{
   /**
    * The display name shows columns 0 and 2, so a sphere row (1/f 0) and an ellipsoid row of the
    * same type can be told apart in reports. Rows whose point equals the origin, such as type 120
    * at 40, 10, expect exactly the false easting and northing, 1000 and 2000.
    */
   @ParameterizedTest(name = "type {0}, 1/f {2}")
   @CsvSource({
      // type, a, 1/f, lat0, lon0, P, Q, R, S, k, FE, FN, lat, lon, E, N
      "100, 6378206.4, 294.9786982, 18, -77, 0, 0, 0, 0, 1, 250000, 150000, 17.932166666667, -76.943683333333, 255966.582, 142493.511",
      "110, 6378206.4, 294.9786982, 27.833333333333, -99, 28.383333333333, 30.283333333333, 0, 0, 0, 609601.22, 0, 28.5, -96, 903277.800, 77650.943",
      "120, 6378137, 298.257223563, 40, 10, 0, 0, 0, 0, 0, 1000, 2000, 50, 20, 718546.488, 1154100.407",
      "120, 6378137, 0, 40, 10, 0, 0, 0, 0, 0, 1000, 2000, 50, 20, 716990.593, 1156148.522",
      "120, 6378137, 298.257223563, 40, 10, 0, 0, 0, 0, 0, 1000, 2000, 60, 130, 3357339.708, 6364626.430",
      "120, 6378137, 298.257223563, 40, 10, 0, 0, 0, 0, 0, 1000, 2000, 40, 10, 1000, 2000",
      "120, 6378137, 0, 90, 10, 0, 0, 0, 0, 0, 1000, 2000, 60, 40, 1651783.328, -2857240.596",
      "130, 6378137, 298.257223563, 30, 10, 35, 55, 0, 0, 0, 1000, 2000, 50, 20, 707319.458, 2280433.524",
      "140, 6377397.155, 299.1528128, 0, 110, 0, 0, 0, 0, 0.997, 3900000, 900000, -3, 120, 5009726.583, 569150.819",
      "140, 6378137, 0, 0, 110, 0, 0, 0, 0, 0.997, 3900000, 900000, -3, 120, 5009855.323, 566891.162",
      "150, 6378245, 298.3, 0, 51, 42, 0, 0, 0, 0, 0, 0, 53, 53, 165704.293, 5171848.073",
      "160, 6378137, 298.257223563, 49, -2, 0, 0, 0, 0, 0.9996012717, 400000, -100000, 55.4, -2.89, 343636.513, 612209.963",
      "161, 6378137, 298.257223563, 49, -2, 0, 0, 0, 0, 0.9996012717, 0, 0, 55.4, -2.89, 56363.487, -712209.963",
      "170, 6378137, 298.257223563, 4, 115, 0, 0, 53.31582047, 53.13010236, 0.99984, 590476.87, 442857.65, 5.4, 116.5, 756210.565, 598351.415",
      "180, 6378137, 298.257223563, 4, 115, 0, 0, 53.31582047, 53.13010236, 0.99984, 590476.87, 442857.65, 5.4, 116.5, 1346731.857, 1041242.383",
      "190, 6377397.155, 299.1528128, 46.95240555555556, 7.439583333333333, 0, 0, 0, 0, 1, 600000, 200000, 46.5, 8, 643014.787, 149866.951",
      "210, 6377397.155, 299.1528128, 52.15616055555555, 5.38763888888889, 0, 0, 0, 0, 0.9999079, 155000, 463000, 52.5, 6, 196576.695, 501428.309",
      "210, 6378137, 298.257223563, -30, 25, 0, 0, 0, 0, 0.9999, 1000, 2000, -31, 26, 96502.508, -109275.658",
      "210, 6378137, 298.257223563, 45, 0, 0, 0, 0, 0, 1, 1000, 2000, 45, 0, 1000, 2000",
      "220, 6378137, 298.257223563, -90, 0, 0, 0, 0, 0, 0.994, 2000000, 2000000, -75, 30, 2837275.097, 3450203.008",
      "230, 6378137, 298.257223563, 10, -61, 0, 0, 0, 0, 0, 1000, 2000, 11, -60, 110287.355, 112793.186",
      "230, 6378137, 0, 10, -61, 0, 0, 0, 0, 0, 1000, 2000, 11, -60, 110274.036, 113501.468",
      "240, 6378137, 298.257223563, 0, 10, 40, 0, 0, 0, 0, 1000, 2000, 50, 20, 716504.800, 1152816.235",
      "320, 6378137, 0, 0, 10, 40, 0, 0, 0, 0, 1000, 2000, 50, 20, 715098.179, 1154613.231",
      "240, 6378137, 298.257223563, 0, 10, -40, 0, 0, 0, 0, 1000, 2000, -50, 20, 716504.800, -1148816.235",
      "320, 6378137, 0, 0, 10, -40, 0, 0, 0, 0, 1000, 2000, -50, 20, 715098.179, -1150613.231",
      "250, 6378137, 0, 30, -96, 0, 0, 0, 0, 0, 100, 200, 0, -75, 2337809.307, -3339384.724",
      "250, 6378206.4, 294.9786982, 30, -96, 0, 0, 0, 0, 0, 100, 200, 40, -75, 1776874.540, 1319857.776",
      "250, 6378206.4, 294.9786982, 30, -96, 0, 0, 0, 0, 0, 100, 200, 0, -75, 2337834.743, -3319733.299",
      "260, 6378137, 0, 0, 10, 0, 0, 0, 0, 0, 1000, 2000, 40, 50, 3398106.073, 4791399.150",
      "273, 6378137, 0, 0, 10, 0, 0, 0, 0, 0, 1000, 2000, 40, 50, 4453779.632, 5353892.404",
      "274, 6378137, 0, 40, 10, 0, 0, 0, 0, 0.9999, 1000, 2000, 50, 20, 721011.828, 1162630.594",
      "276, 6378137, 0, 0, 10, 0, 0, 0, 0, 0, 1000, 2000, 40, 50, 3265393.310, 4494106.951",
      "281, 6378137, 0, 0, 10, 0, 0, 0, 0, 0, 1000, 2000, 40, 50, 3123877.324, 4454779.632",
      "290, 6378137, 298.257223563, 30, 10, 0, 0, 0, 0, 0, 1000, 2000, 40, 50, 3860451.210, 4709084.171",
      "290, 6378137, 0, 30, 10, 0, 0, 0, 0, 0, 1000, 2000, 40, 50, 3857220.279, 4736026.760",
      "300, 6378137, 298.257223563, 0, 10, 0, 0, 0, 0, 0, 1000, 2000, 40, 50, 3416754.278, 4431529.030",
      "300, 6378137, 0, 0, 10, 0, 0, 0, 0, 0, 1000, 2000, 40, 50, 3412027.093, 4454779.632",
      "310, 6378137, 0, 0, 10, 0, 0, 0, 0, 0, 1000, 2000, 40, 50, 4453779.632, 4706138.284",
      "330, 6378137, 0, 0, 10, 0, 0, 0, 0, 0, 1000, 2000, 40, 50, 3396171.373, 5012105.460",
      "350, 6378137, 0, 40, 10, 0, 0, 0, 0, 0, 1000, 2000, 50, 20, 729436.433, 1176210.725",
      "360, 6378137, 0, 0, 10, 40, 0, 0, 0, 0, 1000, 2000, 50, 20, 785140.091, 1115194.908",
      "370, 6378137, 0, 30, 10, 0, 0, 0, 0, 0, 1000, 2000, 50, 20, 1114194.908, 2228389.816",
      "390, 6378137, 0, 40, 10, 0, 0, 0, 0, 0, 1000, 2000, 50, 20, 712920.617, 1149587.883",
      "390, 6378137, 0, 40, 10, 0, 0, 0, 0, 0, 1000, 2000, 40, 10, 1000, 2000",
      "400, 6378137, 0, 40, 10, 35786000, 0, 0, 0, 0, 1000, 2000, 50, 20, 710055.323, 1144969.142",
   })
   void forwardAndBack(int type, double axis, double inverseFlattening, double originLatitude,
      double originLongitude, double parallelNorth, double parallelSouth, double azimuth,
      double rectifiedGrid, double scale, double falseEasting, double falseNorthing,
      double latitude, double longitude, double expectedEasting, double expectedNorthing)
      throws Exception
   {
      // The same datum goes into both grids, so the round trip differs only by projection and no
      // datum shift can enter the comparison.
      GpsDatumParameters datum = new GpsDatumParameters();
      datum.set_Axis(axis);
      datum.set_Flattening(inverseFlattening);
      // geographic gets nothing but the datum and serves as the latitude/longitude side of both
      // calls.
      GpsGridParameters geographic = new GpsGridParameters();
      geographic.set_Datum(datum);
      GpsGridParameters grid = new GpsGridParameters();
      grid.set_Datum(datum);
      // Rows show how related types relate: type 161 at the same point, with zero false offsets,
      // gives 56363.487 and −712209.963. Then 400000 − 56363.487 = 343636.513 and −100000 +
      // 712209.963 = 612209.963 reproduce type 160's values, so 161 negates both offsets.
      grid.set_Projection(type);
      grid.set_OriginLatitude(originLatitude);
      grid.set_OriginLongitude(originLongitude);
      // Rows with ParallelNorth 40 and −40 at latitudes 50 and −50 mirror each other: the eastings
      // match, and the northings 1152816.235 and −1148816.235 sum to 4000, twice the false
      // northing of 2000.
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
      // The source grid comes first: geographic to grid here, grid to geographic below.
      projection.TransformGrid(geographic, grid);
      // 0.02 is in metres, the unit of the axis and of the false offsets.
      assertEquals(expectedEasting, projection.get_Easting(), 0.02, "easting");
      assertEquals(expectedNorthing, projection.get_Northing(), 0.02, "northing");

      // Zeroing the inputs first means a pass cannot come from the input values simply staying in
      // place.
      projection.set_Latitude(0);
      projection.set_Longitude(0);
      projection.TransformGrid(grid, geographic);
      // 5e-8 degrees of latitude is about 5.6 mm (5e-8 × 111,000 m), well under the 0.02 m forward
      // tolerance.
      assertEquals(latitude, projection.get_Latitude(), 5e-8, "latitude back");
      assertEquals(longitude, projection.get_Longitude(), 5e-8, "longitude back");
   }

   /** A caller that changes its own Datum object and sets it again gets the changed projection. */
   @Test
   void changedDatumSetAgain() throws Exception
   {
      // Datum is an object reference, so the test expects the second setTargetParams to pick up
      // centralMeridian −3 rather than any value taken at the first call.
      CoordinateTransformer transformer = new CoordinateTransformer();
      transformer.setLicenseCode("");
      Datum grid = new Datum();
      // Type 160 with scale 0.9996 and false easting 500000 matches the UTM sample, whose zone 30
      // output in SamplesTest shows the same 506966.36 and 6139310.00.
      grid.projectionType = 160;
      grid.scaleFactor = 0.9996;
      grid.falseEasting = 500000;
      transformer.setSourceParams(new Datum());
      transformer.setTargetParams(grid);
      transformer.latitude = 55.4;
      transformer.longitude = -2.89;
      // This first transform runs before centralMeridian is set, and its result must not carry
      // over into the second.
      transformer.transform();
      // Only the field changes; the object is the same instance already passed to setTargetParams.
      grid.centralMeridian = -3;
      transformer.setTargetParams(grid);
      transformer.transform();
      // A tolerance of 0.01 m matches the two decimals the sample prints.
      assertEquals(506966.36, transformer.easting, 0.01);
      assertEquals(6139310.00, transformer.northing, 0.01);
   }
}
