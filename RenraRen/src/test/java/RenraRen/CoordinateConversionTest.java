package RenraRen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CoordinateConversionTest
{
   /** A point on the polar axis, 100 m above the pole of the WGS84 ellipsoid. */
   @Test
   void pointOnThePolarAxis()
   {
      Point3D cartesian = new Point3D();
      cartesian.zCoord = 6378137.0 * (1.0 - 1.0 / 298.257223563) + 100.0;
      Point3D geodetic = new Point3D();
      CoordinateConversion.cartesianToGeodetic(cartesian, geodetic, new Datum());
      assertEquals(Math.PI / 2, geodetic.yCoord, 1e-12);
      assertEquals(100.0, geodetic.zCoord, 1e-6);
   }
}
