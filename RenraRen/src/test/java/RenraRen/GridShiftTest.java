package RenraRen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import RalteLor.GpsDatumParameters;
import RalteLor.GpsGridParameters;
import RalteLor.GpsProjection;
import RalteLor.IGpsDatumParameters;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Grid-shift transforms with small grids whose shifts are linear in latitude and longitude, so
 * that bilinear interpolation between nodes is exact.
 */
class GridShiftTest
{
   @TempDir
   Path folder;

   /** NTv2: one subgrid 54 N to 55 N, 2 W to 3 W every 0.5 degree. At the node i rows north and
    * j columns west the shifts are 1 + 0.5 i + 0.25 j and 2 + 0.1 i + 0.3 j seconds. */
   private String writeNtv2() throws Exception
   {
      ByteBuffer b = ByteBuffer.allocate(31 * 16).order(ByteOrder.LITTLE_ENDIAN);
      b.putInt(2 * 16 + 8, 1);
      double[] bounds = { 54 * 3600, 55 * 3600, 2 * 3600, 3 * 3600, 1800, 1800 };
      for (int i = 0; i < 6; i++)
         b.putDouble((15 + i) * 16 + 8, bounds[i]);
      b.putInt(21 * 16 + 8, 9);
      b.position(22 * 16);
      for (int i = 0; i < 3; i++)
         for (int j = 0; j < 3; j++)
            b.putFloat(1 + 0.5f * i + 0.25f * j).putFloat(2 + 0.1f * i + 0.3f * j).putLong(0);
      Path file = folder.resolve("ostn02.gsb");
      Files.write(file, b.array());
      return file.toString();
   }

   /** NADCON pair in a folder whose name has capitals: 25 columns from 113 W every 0.125 degree,
    * 3 rows from 33 N every degree; .las 0.1 + 0.2 r + 0.05 c, .los 1.0 + 0.1 r + 0.4 c seconds. */
   private String writeLasLos() throws Exception
   {
      Path stem = Files.createDirectory(folder.resolve("Nadcon")).resolve("conus");
      for (String extension : new String[] { ".las", ".los" })
      {
         ByteBuffer b = ByteBuffer.allocate(4 * 104).order(ByteOrder.LITTLE_ENDIAN);
         b.position(64);
         b.putInt(25).putInt(3).putInt(1).putFloat(-113).putFloat(0.125f).putFloat(33).putFloat(1);
         for (int r = 0; r < 3; r++)
         {
            b.position((r + 1) * 104 + 4);
            for (int c = 0; c < 25; c++)
               b.putFloat(extension.equals(".las") ? 0.1f + 0.2f * r + 0.05f * c : 1.0f + 0.1f * r + 0.4f * c);
         }
         Files.write(Path.of(stem + extension), b.array());
      }
      return stem + ".los";
   }

   private static void attachGrid(GpsGridParameters grid, int type, String file)
   {
      IGpsDatumParameters datum = grid.get_Datum();
      datum.set_GridType(type);
      datum.set_GridFile(file);
      grid.set_Datum(datum);
   }

   @Test
   void ntv2OnTheTargetSide() throws Exception
   {
      GpsGridParameters source = new GpsGridParameters();
      GpsGridParameters target = new GpsGridParameters();
      source.LoadFromId(4326);
      target.LoadFromId(27700);
      attachGrid(target, 5, writeNtv2());
      GpsProjection projection = new GpsProjection();
      projection.set_Latitude(54.305);
      projection.set_Longitude(-2.23);
      projection.TransformGrid(source, target);
      assertEquals(489930.395, projection.get_Northing(), 0.001);
      assertEquals(385075.084, projection.get_Easting(), 0.001);
   }

   /** NAD83 to NAD27 through the pair, after a transform between the same datums without it; then
    * a point north of its last row, which gets no shift. */
   @Test
   void nadconOnTheTargetSide() throws Exception
   {
      GpsDatumParameters source = new GpsDatumParameters();
      GpsDatumParameters target = new GpsDatumParameters();
      source.LoadFromId(4326);
      target.LoadFromId(4267);
      GpsProjection projection = new GpsProjection();
      projection.set_Latitude(33.59);
      projection.set_Longitude(-112.15);
      projection.TransformDatum(source, target);
      target.set_GridType(3);
      target.set_GridFile(writeLasLos());
      projection.set_Latitude(33.59);
      projection.set_Longitude(-112.15);
      projection.TransformDatum(source, target);
      assertEquals(33.59 - 0.558 / 3600, projection.get_Latitude(), 1e-8);
      assertEquals(-112.15 + 3.779 / 3600, projection.get_Longitude(), 1e-8);

      projection.set_Latitude(35.9);
      projection.set_Longitude(-111.5);
      projection.TransformDatum(source, target);
      assertEquals(35.9, projection.get_Latitude(), 1e-9);
      assertEquals(-111.5, projection.get_Longitude(), 1e-9);
   }

   @Test
   void harnToStatePlaneInSurveyFeet() throws Exception
   {
      GpsGridParameters source = new GpsGridParameters();
      GpsGridParameters target = new GpsGridParameters();
      source.LoadFromId(4269);
      target.LoadStatePlane(202);
      attachGrid(target, 4, writeLasLos());
      target.set_Units(9003);
      GpsProjection projection = new GpsProjection();
      projection.set_Latitude(33.59);
      projection.set_Longitude(-112.15);
      projection.TransformGrid(source, target);
      assertEquals(942332.572, projection.get_Northing(), 0.001);
      assertEquals(141986.410, projection.get_Easting(), 0.001);
   }
}
