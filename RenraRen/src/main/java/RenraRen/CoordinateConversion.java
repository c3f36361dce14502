package RenraRen;

/**
 * <p><code>CoordinateConversion</code> provides the conversion
 * methods of latitude and longitude to cartesian x,y,z and backwards.
 * </p>
 */
public final class CoordinateConversion
{
   /**
    * Converts arc-seconds to radians.
    *
    * @param arcsec number of arcseconds as a double precision value
    * @return radians as a double precision value
    */
   public static double arcsecToRadians(double arcsec)
   {
      // One arc-second is π/648000 radians, about 4.848e-6. Multiplying 3600 arc-seconds gives
      // π/180.
      return arcsec * 4.84813681109536E-6;
   }

   /**
    * Converts radians to arc-seconds.
    *
    * @param rad number of radians as a double precision value
    * @return arc-seconds as a double precision value
    */
   private static double radiansToArcsec(double rad)
   {
      // This is the reciprocal of the factor in arcsecToRadians, 648000/π.
      return rad * 206264.80624709636;
   }

   /**
    * Converts catectian x,y,z coordinates to latitude and longitude.
    *
    * @param cartesianPoint3D point in cartesin coordinates class.
    * @param geodeticPoint3D returned latitude and longitude coordinates.
    * @param datum Datum parameters class.
    */
   public static void cartesianToGeodetic(Point3D cartesianPoint3D,
      Point3D geodeticPoint3D, Datum datum)
   {
      // Points hold longitude in xCoord, latitude in yCoord (both radians) and height in zCoord.
      double v, p, e = 0.0, hp;
      long i;

      double a = datum.semiMajorAxis;
      // An inverse flattening of 0 leaves e at 0, so the iteration treats the datum as a sphere of
      // radius a.
      if (datum.inverseFlattening != 0.0)
      {
         double f = 1.0 / datum.inverseFlattening;
         e = Math.sqrt(2.0 * f - f * f);
      }

      // Longitude comes straight from atan2 and needs no iteration.
      geodeticPoint3D.xCoord = Math.atan2(cartesianPoint3D.yCoord,
         cartesianPoint3D.xCoord);
      // Five fixed passes with no convergence test. Each pass refines latitude p, radius a and
      // height together.
      for (i = 5; i-- > 0;)
      {
         // The first pass starts from the height already held by the output point
         v = cartesianPoint3D.zCoord /
            (a * (1.0 - e * e) + geodeticPoint3D.zCoord);
         // hp is the distance from the polar axis. When it is 0, the atan argument below is
         // infinite (giving ±π/2), or NaN if zCoord is also 0.
         hp = Math.sqrt(cartesianPoint3D.xCoord * cartesianPoint3D.xCoord +
            cartesianPoint3D.yCoord * cartesianPoint3D.yCoord);
         p = Math.atan((cartesianPoint3D.zCoord + e * e * a * v) / hp);
         // From here on, a is the prime vertical radius at latitude p, not the semi-major axis.
         // datum.semiMajorAxis still holds the original.
         a = (datum.semiMajorAxis /
            Math.sqrt(1.0 - e * e * Math.sin(p) * Math.sin(p)));
         geodeticPoint3D.yCoord = p;
         // Height along the normal, hp cos p + z sin p - a(1 - e² sin²p), which also holds on the
         // polar axis, where hp and cos p are both 0.
         geodeticPoint3D.zCoord = hp * Math.cos(p) + cartesianPoint3D.zCoord * Math.sin(p)
            - a * (1.0 - e * e * Math.sin(p) * Math.sin(p));
      }
   }

   /**
    * Converts latitude and longitude to catectian x,y,z coordinates.
    *
    * @param geodeticPoint3D point in latitude and longitude.
    * @param cartesianPoint3D returned cartesian coordinates class.
    * @param datum Datum parameters class.
    */
   public static void geodeticToCartesian(Point3D geodeticPoint3D,
      Point3D cartesianPoint3D, Datum datum)
   {
      // n is the prime vertical radius. It is only computed for a flattened datum.
      double e2 = 0.0, n;

      double a = datum.semiMajorAxis;
      if (datum.inverseFlattening != 0.0)
      {
         double f = 1.0 / (datum.inverseFlattening);
         e2 = 2.0 * f - Math.pow(f, 2.0);
         n = a / Math.sqrt(1.0 - e2 * Math.pow(Math.sin(geodeticPoint3D.yCoord),
            2.0));
         a = n;
      }

      // a is still the semi-major axis if e2 is 0; it is n otherwise.
      cartesianPoint3D.xCoord = (a + geodeticPoint3D.zCoord) *
         Math.cos(geodeticPoint3D.yCoord) * Math.cos(geodeticPoint3D.xCoord);
      cartesianPoint3D.yCoord = (a + geodeticPoint3D.zCoord) *
         Math.cos(geodeticPoint3D.yCoord) * Math.sin(geodeticPoint3D.xCoord);
      // Z uses a(1 − e²), not a. For example, latitude 0, longitude 0 and height 0 give (a, 0, 0).
      cartesianPoint3D.zCoord = ((a * (1.0 - e2)) + geodeticPoint3D.zCoord) *
         Math.sin(geodeticPoint3D.yCoord);
   }

   /**
    * Helmert forward transformation of a Geocentric coordinates.
    *
    * @param inputCoord point in x, y, and z geocentric coordinates to
    * be transformed.
    * @param outputCoord returned transformed coordinates.
    * @param datum Datum parameters class.
    */
   public static void helmertForward(Point3D inputCoord, Point3D outputCoord,
      Datum datum)
   {
      // Rotations are given in arc-seconds and converted by arcsecToRadians.
      // Scale is in parts per million.
      double cx = arcsecToRadians(datum.rotationX);
      double cy = arcsecToRadians(datum.rotationY);
      double cz = arcsecToRadians(datum.rotationZ);
      double dx = datum.deltaX;
      double dy = datum.deltaY;
      double dz = datum.deltaZ;
      // This is the small-angle form: rotations enter as their radian values without sin or cos,
      // which assumes they stay tiny.
      double ds = datum.scale / 1000000.0;

      //apply rotations
      outputCoord.xCoord = inputCoord.xCoord + dx + (ds * inputCoord.xCoord) -
         (cz * inputCoord.yCoord) + (cy * inputCoord.zCoord);
      outputCoord.yCoord = inputCoord.yCoord + dy + (cz * inputCoord.xCoord) +
         (ds * inputCoord.yCoord) - (cx * inputCoord.zCoord);
      outputCoord.zCoord = inputCoord.zCoord + dz - (cy * inputCoord.xCoord) +
         (cx * inputCoord.yCoord) + (ds * inputCoord.zCoord);
   }

   /**
    * Helmert inverse transformation of a Geocentric coordinates.
    *
    * @param inputCoord point in x, y, and z geocentric coordinates to
    * be transformed.
    * @param outputCoord returned transformed coordinates.
    * @param datum Datum parameters class.
    */
   public static void helmertInverse(Point3D inputCoord, Point3D outputCoord,
      Datum datum)
   {
      double cx = arcsecToRadians(datum.rotationX);
      double cy = arcsecToRadians(datum.rotationY);
      double cz = arcsecToRadians(datum.rotationZ);
      double dx = datum.deltaX;
      double dy = datum.deltaY;
      double dz = datum.deltaZ;
      // Every term of helmertForward is negated. This undoes it only to first order, so a
      // forward-then-inverse pass leaves a residual of order rotation² or ds².
      double ds = datum.scale / 1000000.0;

      //reverse rotations
      outputCoord.xCoord = inputCoord.xCoord - dx - (ds * inputCoord.xCoord) +
         (cz * inputCoord.yCoord) - (cy * inputCoord.zCoord);
      outputCoord.yCoord = inputCoord.yCoord - dy - (cz * inputCoord.xCoord) -
         (ds * inputCoord.yCoord) + (cx * inputCoord.zCoord);
      outputCoord.zCoord = inputCoord.zCoord - dz + (cy * inputCoord.xCoord) -
         (cx * inputCoord.yCoord) - (ds * inputCoord.zCoord);
   }

   /**
    * Converts meters to the EPSG form of unit specified.
    *
    * @param unitCode EPSG standard unit code.
    * @param meters distance in meters.
    * @return distance in unit specified by unitCode. Unknown unit codes
    * return the value unchanged. Among the supported EPSG unit codes are: <br>
    * 9001: Meters <br>
    * 9002: International Feet <br>
    * 9003: US Survey Feet
    */
   public static double metersToUnit(int unitCode, double meters)
   {
      double units = meters;
      // Each divisor is the unit's length in metres and must equal the multiplier for the same
      // code in unitToMeters, or round trips drift. For example, 1000 m under 9002 gives 1000 /
      // 0.3048 ≈ 3280.84 ft.
      switch (unitCode)
      {
         case 9001:
            units = meters;
            break;
         case 9002:
            units = meters / 0.3048;
            break;
         case 9003:
            // 0.304800609601219 m is 1200/3937, the US survey foot.
            units = meters / 0.304800609601219;
            break;
         case 9005:
            units = meters / 0.3047972654;
            break;
         case 9031:
            units = meters / 1.0000135965;
            break;
         case 9033:
            units = meters / 20.1168402336805;
            break;
         case 9034:
            units = meters / 0.201168402336805;
            break;
         case 9035:
            units = meters / 1609.34721869444;
            break;
         case 9036:
            units = meters / 1000.0;
            break;
         case 9037:
            units = meters / 0.914391795;
            break;
         case 9038:
            units = meters / 20.1166195164;
            break;
         case 9039:
            units = meters / 0.201166195164;
            break;
         case 9040:
            units = meters / 0.9143984146160287;
            break;
         case 9041:
            units = meters / 0.304799471538676;
            break;
         case 9042:
            units = meters / 20.1167651215526;
            break;
         case 9043:
            units = meters / 0.201167651215526;
            break;
         case 9062:
            units = meters / 20.11678249437587;
            break;
         case 9080:
            units = meters / 0.304799510248147;
            break;
         case 9084:
            units = meters / 0.9143985307444408;
            break;
         case 9093:
            units = meters / 1609.344;
            break;
         case 9094:
            units = meters / 0.304799710181509;
            break;
         case 9095:
            units = meters / 0.3048007491;
            break;
         case 9097:
            units = meters / 20.1168;
            break;
         case 9098:
            units = meters / 0.201168;
            break;
      }
      return units;
   }

   /**
    * Converts the EPSG form of unit specified to meters.
    *
    * @param unitCode EPSG standard unit code.
    * @param units distance in units.
    * @return distance in meters. Unknown unit codes return the value
    * unchanged. Among the supported EPSG unit codes are: <br>
    * 9001: Meters <br>
    * 9002: International Feet <br>
    * 9003: US Survey Feet
    */
   public static double unitToMeters(int unitCode, double units)
   {
      double meters = units;
      // These factors are the ones metersToUnit divides by. For example, 10 US survey feet (9003)
      // gives about 3.048006 m.
      switch (unitCode)
      {
         case 9001:
            meters = units;
            break;
         case 9002:
            meters = units * 0.3048;
            break;
         case 9003:
            meters = units * 0.304800609601219;
            break;
         case 9005:
            meters = units * 0.3047972654;
            break;
         case 9031:
            meters = units * 1.0000135965;
            break;
         case 9033:
            meters = units * 20.1168402336805;
            break;
         case 9034:
            meters = units * 0.201168402336805;
            break;
         case 9035:
            meters = units * 1609.34721869444;
            break;
         case 9036:
            meters = units * 1000.0;
            break;
         case 9037:
            meters = units * 0.914391795;
            break;
         case 9038:
            meters = units * 20.1166195164;
            break;
         case 9039:
            meters = units * 0.201166195164;
            break;
         case 9040:
            meters = units * 0.9143984146160287;
            break;
         case 9041:
            meters = units * 0.304799471538676;
            break;
         case 9042:
            meters = units * 20.1167651215526;
            break;
         case 9043:
            meters = units * 0.201167651215526;
            break;
         case 9062:
            meters = units * 20.11678249437587;
            break;
         case 9080:
            meters = units * 0.304799510248147;
            break;
         case 9084:
            meters = units * 0.9143985307444408;
            break;
         case 9093:
            meters = units * 1609.344;
            break;
         case 9094:
            meters = units * 0.304799710181509;
            break;
         case 9095:
            meters = units * 0.3048007491;
            break;
         case 9097:
            meters = units * 20.1168;
            break;
         case 9098:
            meters = units * 0.201168;
            break;
      }
      return meters;
   }
}
