/*
 * Checks loading of datum and grid records by numeric code and by walking them in order.
 * LoadStatePlane(202) and lookupDatumForGrid(26949) are checked as a pair, zone to grid id and
 * grid id back to zone. Each walk calls the first-record method once, then the next-record method
 * until it throws a GpsException, and compares the collected names or ids and the exception's
 * error code.
 */
package RenraRen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import RalteLor.GpsDatumParameters;
import RalteLor.GpsException;
import RalteLor.GpsGridParameters;
import RalteLor.IGpsDatumParameters;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The datum and grid records shipped in Res/datums.dat and Res/grids.dat. */
class DatabaseTest
{
   @Test
   void statePlaneZoneTakesItsDatum()
   {
      GpsGridParameters grid = new GpsGridParameters();
      grid.LoadStatePlane(202);
      IGpsDatumParameters datum = grid.get_Datum();
      assertEquals(26949, grid.get_ID());
      assertEquals(6269, datum.get_ID());
      assertEquals(298.257222101, datum.get_Flattening());
   }

   @Test
   void gridCodeKeepsItsZone()
   {
      DatumDatabase database = new DatumDatabase();
      database.load();
      Datum grid = new Datum();
      // lookupDatumForGrid fills the passed Datum in place, so the zone is read from grid
      // afterwards.
      database.lookupDatumForGrid(26949, grid);
      assertEquals(202, grid.statePlaneZone);
   }

   @Test
   void datumCodeWithoutGridLoadsTheDatum()
   {
      GpsDatumParameters datum = new GpsDatumParameters();
      datum.LoadFromId(6277);
      assertEquals("OSGB 1936", datum.get_Name());
      assertEquals(6377563.396, datum.get_Axis());
      assertEquals(446.448, datum.get_TranslationX());
   }

   @Test
   void datumsToTheEnd() throws Exception
   {
      GpsDatumParameters datum = new GpsDatumParameters();
      List<String> names = new ArrayList<>();
      datum.GetFirstDatum();
      names.add(datum.get_Name());
      // The loop has no exit of its own; assertThrows catches the GpsException raised past the
      // last record, so names holds only the records reached before it.
      GpsException end = assertThrows(GpsException.class, () -> {
         while (true)
         {
            datum.GetNextDatum();
            names.add(datum.get_Name());
         }
      });
      // List equality also checks the order in which the walk returns the datums.
      assertEquals(List.of("World Geodetic System 1984", "North American Datum 1927",
         "North American Datum 1983", "OSGB 1936"), names);
      assertEquals(19061, end.get_ErrorCode());
   }

   @Test
   void gridsToTheEnd() throws Exception
   {
      GpsGridParameters grid = new GpsGridParameters();
      List<Integer> ids = new ArrayList<>();
      grid.GetFirstGrid();
      assertEquals("WGS 84", grid.get_Name());
      ids.add(grid.get_ID());
      GpsException end = assertThrows(GpsException.class, () -> {
         while (true)
         {
            grid.GetNextGrid();
            ids.add(grid.get_ID());
         }
      });
      assertEquals(List.of(4326, 4267, 4269, 4277, 27700, 26949, 26958), ids);
      assertEquals(19063, end.get_ErrorCode());
   }
}
