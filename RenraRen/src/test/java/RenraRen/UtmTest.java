package RenraRen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import RalteLor.GpsDatumParameters;
import RalteLor.GpsProjection;
import org.junit.jupiter.api.Test;

/**
 * Round-trips one southern point through GpsProjection.ToUtm and FromUtm on a datum loaded by
 * numeric id, checking zone, northing and easting on the way out.
 */
class UtmTest
{
   /** The zone comes from the point; a southern zone is negative and FromUtm takes it back. */
   @Test
   void southernZoneThereAndBack() throws Exception
   {
      GpsDatumParameters datum = new GpsDatumParameters();
      datum.LoadFromId(4326);
      GpsProjection projection = new GpsProjection();
      projection.set_Latitude(-33.9);
      projection.set_Longitude(18.4);
      projection.ToUtm(datum);
      // Zone 34 follows from floor((18.4 + 180) / 6) + 1 = 33 + 1, and it is negative because the
      // latitude is south.
      assertEquals(-34, projection.get_Zone());
      assertEquals(6245888.05, projection.get_Northing(), 0.01);
      assertEquals(259583.22, projection.get_Easting(), 0.01);

      // These are zeroed so that FromUtm must rebuild the point from zone, easting and northing.
      projection.set_Latitude(0);
      projection.set_Longitude(0);
      projection.FromUtm(datum);
      assertEquals(-33.9, projection.get_Latitude(), 1e-7);
      assertEquals(18.4, projection.get_Longitude(), 1e-7);
   }
}
