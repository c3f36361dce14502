package RenraRen;

import app.trial.KeyChecker;
import RalteLor.GpsException;

/**
 * CoordinateTransformer class provides the interface methods between
 * the software user and the various projection methods used for the
 * conversion of one datum or map projection to another. Data must first
 * be converted from the source datum or map projection to geographic
 * latitude and longitude, then to cartesian geocentric X, Y, Z
 * coordinates. Once in geocentric cartesian coordinates the data may
 * be transformed to the target datum using either a three or
 * seven parameter transformation.
 */
public final class CoordinateTransformer
{
   /**
    * transform throws until setLicenseCode succeeds. The constructor also leaves this false.
    */
   private boolean licensed = false;
   private Projection sourceProjection;
   private Projection targetProjection;
   /**
    * Default datums. The constructor builds both projections from them, so transform has
    * projections before either setter is called.
    */
   private Datum sourceParams = new Datum();
   private Datum targetParams = new Datum();
   private int zoneIndex;
   private int bandIndex;
   private int rowIndex;
   private int colIndex;
   private int stepIndex;
   private GridShifter datumShifter = new GridShifter();
   /**
    * Public input and output fields. Angles are in degrees; grid values are in the datum's unit
    * code.
    */
   public double northing, easting, height, longitude, latitude;

   /**
    * Constructor to create new CoordinateTransformer object. Default
    * source and target datums are created with default parameters.
    * Change if desired.
    */
   public CoordinateTransformer()
   {
      // The source side calls inverse() and the target side calls forward().
      sourceProjection = createProjection(sourceParams);
      targetProjection = createProjection(targetParams);
      latitude = 0.0;
      longitude = 0.0;
      northing = 0.0;
      easting = 0.0;
      height = 0.0;
      licensed = false;
   }

   /**
    * Routine that converts coordinates form source datum to the target datum.
    * The transformation by this routine involves the following steps:
    * <br><br>
    * 1. The data is input into a 3 element point.<br>
    * For geographical data, the elements will be in order of
    *    longitude, latitude, and height, with the angles converted to radians.
    * <br>For projected data, the elements will be in order of easting,
    *    northing, and height with units defined by the EPSG unit code.
    * <br><br>
    * 2. The data is converted from either easting/northing or longitude/
    * latitude to either longitude/latitude or easting/northing
    * based upon source datum parameters
    * <br><br>
    * 3. The data is (if necessary) converted from geodetic coordinates to
    * geocentric coordinates.<br>
    * If "precision" is set to '1', then a translation is applied to the
    * geocentric coordinates.<br>
    * If "precision" is set to '2', then a seven parameter transformation is
    * applied to the geocentric coordinates.<br>
    * For both the translation and the seven parameter transformations, the
    * geocentric values are converted back to geodetic coordinates of
    * longitude, latitude, and height after the transformation occurs.
    * <br><br>
    * 5. If necessary the data is converted from geodetic coordinates to
    * longitude and latitude.<br>
    * The data is converted from from local datum parameters using the variables
    * deltaX, DeltaY, DeltaZ, rotationX, rotationY, and rotationZ.
    * <br><br>
    * 6. The easting/northing coordinates are calculated based on projection
    * parameters and the longitude/latitude values.
    * <br><br>
    * 7. The easting, northing, and height are output in the local datum and
    * projection parameters.
    */
   public final void transform() throws GpsException
   {
      Point3D inPoint3D = new Point3D();
      Point3D cartPoint3D = new Point3D();
      Point3D tmpPoint3D = new Point3D();
      // tDatum is a freshly constructed Datum that acts as the common intermediate ellipsoid.
      // Source steps end in it and target steps start from it.
      Datum tDatum = new Datum();
      boolean sameDatum;

      // Check to see if a valid license has been obtained.
      if (!licensed)
      {
         throw new GpsException(21011,
            "Trial period has expired");
      }

      // Copy height into projection data record
      sourceProjection.height = height;

      // Source projection type should be in projection data record and datum
      // parameter record used in transformation
      if (sourceParams.projectionType == 0)
      {
         // Result is cylindrical lat/long or geocentric (X,Y,Z)
         inPoint3D.xCoord = sourceProjection.toRadians(longitude);
         inPoint3D.yCoord = sourceProjection.toRadians(latitude);
         inPoint3D.zCoord = sourceProjection.height;
      }
      else
      {
         // Have to convert Easting/Northing to cylindrical lat/long or
         // geocentric (X,Y,Z) before applying datum transformation
         sourceProjection.easting =
            CoordinateConversion.unitToMeters(sourceParams.unitCode, easting);
         sourceProjection.northing =
            CoordinateConversion.unitToMeters(sourceParams.unitCode, northing);
         // Source grid coordinates are converted to metres first, then inverse() turns them into
         // radians.
         sourceProjection.inverse();
         inPoint3D.xCoord = sourceProjection.longitude;
         inPoint3D.yCoord = sourceProjection.latitude;
         inPoint3D.zCoord = sourceProjection.height;
      }

      // Check to make sure both datum records have the same base type
      sameDatum = true;
      // This is an exact double comparison over the same fields as paramsEqual. Projection fields
      // are not compared, so datums differing only in projection skip every datum shift.
      if (sourceParams.semiMajorAxis != targetParams.semiMajorAxis ||
         sourceParams.precision != targetParams.precision ||
         sourceParams.inverseFlattening != targetParams.inverseFlattening ||
         sourceParams.rotationX != targetParams.rotationX ||
         sourceParams.rotationY != targetParams.rotationY ||
         sourceParams.rotationZ != targetParams.rotationZ ||
         sourceParams.deltaX != targetParams.deltaX ||
         sourceParams.deltaY != targetParams.deltaY ||
         sourceParams.deltaZ != targetParams.deltaZ ||
         sourceParams.scale != targetParams.scale)
      {
         sameDatum = false;
      }

      // Same datum -- therefore no datum transformation
      if (!sameDatum)
      {
         // Precision selects the method: 1 is a three-parameter shift, 2 is a seven-parameter
         // Helmert, 3 and 5 are forward grid shifts, and 4 is an inverse grid shift. Any other
         // value does no shift on this side.
         if (sourceParams.precision == 2)
         {
            // Geodetic lat/long -> base cartestian
            CoordinateConversion.geodeticToCartesian(inPoint3D, cartPoint3D,
               sourceParams);
            // Base cartesian -> 7 parameter transform -> Target cartesian
            CoordinateConversion.helmertForward(cartPoint3D, tmpPoint3D,
               sourceParams);
            // Target cartesian -> Target geodetic lat/long
            CoordinateConversion.cartesianToGeodetic(tmpPoint3D, inPoint3D,
               tDatum);
         }
         if (sourceParams.precision == 1)
         {
            // Datum prec is 1 - geodetic is moved in a parallel path
            CoordinateConversion.geodeticToCartesian(inPoint3D, cartPoint3D,
               sourceParams);
            cartPoint3D.xCoord += sourceParams.deltaX;
            cartPoint3D.yCoord += sourceParams.deltaY;
            cartPoint3D.zCoord += sourceParams.deltaZ;
            CoordinateConversion.cartesianToGeodetic(cartPoint3D, inPoint3D,
               tDatum);
         }
         if (sourceParams.precision == 3)
         {
            // Source and target share one datumShifter, and both setters load grids into it.
            datumShifter.shiftForward(inPoint3D);
         }
         if (sourceParams.precision == 4)
         {
            datumShifter.shiftInverse(inPoint3D);
         }
         if (sourceParams.precision == 5)
         {
            datumShifter.shiftForward(inPoint3D);
         }

         // Reverse process to get to original geospatial data in target datum
         if (targetParams.precision == 2)
         {
            CoordinateConversion.geodeticToCartesian(inPoint3D, cartPoint3D,
               tDatum);
            CoordinateConversion.helmertInverse(cartPoint3D, tmpPoint3D,
               targetParams);
            CoordinateConversion.cartesianToGeodetic(tmpPoint3D, inPoint3D,
               targetParams);
         }
         if (targetParams.precision == 1)
         {
            CoordinateConversion.geodeticToCartesian(inPoint3D, cartPoint3D,
               tDatum);
            cartPoint3D.xCoord -= targetParams.deltaX;
            cartPoint3D.yCoord -= targetParams.deltaY;
            cartPoint3D.zCoord -= targetParams.deltaZ;
            CoordinateConversion.cartesianToGeodetic(cartPoint3D, inPoint3D,
               targetParams);
         }
         // Target-side grid shifts run opposite to the same precision on the source side: 3 and 5
         // inverse, 4 forward.
         if (targetParams.precision == 3)
         {
            datumShifter.shiftInverse(inPoint3D);
         }
         if (targetParams.precision == 4)
         {
            datumShifter.shiftForward(inPoint3D);
         }
         if (targetParams.precision == 5)
         {
            datumShifter.shiftInverse(inPoint3D);
         }
      }

      // Target type 0 returns degrees. Otherwise forward() yields metres, which are converted to
      // the target unit.
      if (targetParams.projectionType == 0)
      {
         // Result is cylindrical lat/long
         longitude = targetProjection.toDegrees(inPoint3D.xCoord);
         latitude = targetProjection.toDegrees(inPoint3D.yCoord);
         height = inPoint3D.zCoord;
      }
      else
      {
         // Have to convert lat/long to Easting/Northing according to projection
         // parameters
         targetProjection.longitude = inPoint3D.xCoord;
         targetProjection.latitude = inPoint3D.yCoord;
         targetProjection.height = inPoint3D.zCoord;
         targetProjection.forward();
         easting = CoordinateConversion.metersToUnit(targetParams.unitCode,
            targetProjection.easting);
         northing = CoordinateConversion.metersToUnit(targetParams.unitCode,
            targetProjection.northing);
         // Height is read back from the projection, not from inPoint3D.
         height = targetProjection.height;
      }
   }

   private static boolean paramsEqual(Datum d1, Datum d2)
   {
      if (d1.semiMajorAxis == d2.semiMajorAxis &&
         d1.precision == d2.precision &&
         d1.inverseFlattening == d2.inverseFlattening &&
         d1.rotationX == d2.rotationX &&
         d1.rotationY == d2.rotationY &&
         d1.rotationZ == d2.rotationZ &&
         d1.deltaX == d2.deltaX &&
         d1.deltaY == d2.deltaY &&
         d1.deltaZ == d2.deltaZ &&
         d1.scale == d2.scale)
      {
         return (true);
      }

      return (false);
   }

   /**
    * Several codes map to one class. TransverseMercatorSeriesProjection keeps the type and treats
    * 161 as mirrored.
    */
   private static Projection createProjection(Datum datum)
   {
      Projection projection;

      switch (datum.projectionType)
      {
         case 100:
            projection = new LambertConicConformalProjection();
            break;
         case 101:
            projection = new LambertConicConformalProjection();
            break;
         case 110:
            projection = new LambertConicConformalProjection();
            break;
         case 111:
            projection = new LambertConicConformalProjection();
            break;
         case 120:
            projection = new LambertAzimuthalEqualAreaProjection();
            break;
         case 130:
            projection = new ConicEqualAreaProjection();
            break;
         case 140:
            projection = new MercatorProjection();
            break;
         case 150:
            projection = new MercatorProjection();
            break;
         case 160:
            projection = new TransverseMercatorSeriesProjection();
            break;
         case 161:
            projection = new TransverseMercatorSeriesProjection();
            break;
         case 170:
            projection = new HotineObliqueMercatorProjection();
            break;
         case 180:
            projection = new HotineObliqueMercatorProjection();
            break;
         case 190:
            projection = new ObliqueMercatorProjection();
            break;
         case 210:
            projection = new ObliqueStereographicProjection();
            break;
         case 220:
            projection = new StereographicProjection();
            break;
         case 230:
            projection = new CassiniSoldnerProjection();
            break;
         case 240:
            projection = new BonneProjection();
            break;
         case 250:
            projection = new PolyconicProjection();
            break;
         case 260:
            projection = new MollweideProjection();
            break;
         case 271:
            projection = new HotineObliqueMercatorProjection();
            break;
         case 272:
            projection = new ObliqueMercatorProjection();
            break;
         case 273:
            projection = new CentralCylindricalProjection();
            break;
         case 274:
            projection = new ModifiedStereographicProjection();
            break;
         case 275:
            projection = new ObliqueMercatorProjection();
            break;
         case 276:
            projection = new WinkelTripelProjection();
            break;
         case 281:
            projection = new WinkelIProjection();
            break;
         case 290:
            projection = new CylindricalEqualAreaProjection();
            break;
         case 300:
            projection = new SinusoidalProjection();
            break;
         case 310:
            projection = new MillerProjection();
            break;
         case 320:
            projection = new BonneProjection();
            break;
         case 330:
            projection = new EckertProjection();
            break;
         case 350:
            projection = new GnomonicProjection();
            break;
         case 360:
            projection = new LoximuthalProjection();
            break;
         case 370:
            projection = new EquirectangularProjection();
            break;
         case 381:
            projection = new ConicEqualAreaProjection();
            break;
         case 390:
            projection = new OrthographicProjection();
            break;
         case 400:
            projection = new VerticalNearSideProjection();
            break;
         default:
            // Unknown types get a plain Projection, which is still initialized below.
            projection = new Projection();
      }

      projection.initialize(datum);
      return (projection);
   }

   /**
    * Method allows the source datum/projection to be set. All data input
    * to the transform method is assumed to be in this datum. Setting a new
    * source datum preforms any necessary preparation for datum transformations,
    * and calculation of source coefficients for the map projection transform.
    * If the source map projection or latitude of origin has changed since this
    * method was last called, this method should be called even if the source
    * datum parameters have not changed. If this method is not called, then
    * errors in the map projection transformation may occur.
    *
    * @param datum the parameters of the source datum to set.
    */
   public final void setSourceParams(Datum datum)
   {
      // If the source params has already been set, and the new params match, then
      // do not reset
      if (sourceParams == null || !sourceParams.sameAs(datum))
      {
         // Create the new source projection
         sourceParams = new Datum();
         // A copy of the caller's Datum object is stored, so a caller that changes its object and
         // calls this again is compared against the values it set before.
         sourceParams.copyFrom(datum);
         sourceProjection = createProjection(datum);

         // Call the load grid method if needed
         if (datum.precision >= 3)
         {
            // Grids load only for precision 3 and above.
            datumShifter.loadGrid(datum.gridFile);
         }
      }
   }

   /**
    * Method allows the target datum/projection to be set. All data returned
    * by the transform method is in this datum. Setting a new
    * target datum preforms any necessary preparation for datum
    * transformations, and calculation of target coefficients for the map projection
    * transform. If the target map projection or latitude of origin has changed since
    * this method was last called, this method should be called even if the target
    * datum parameters have not changed. If this method is not called, then
    * errors in the map projection transformation may occur.
    *
    * @param datum the parameters of the target datum to set.
    */
   public final void setTargetParams(Datum datum)
   {
      // If the target params has already been set, and the new params match, then
      // do not reset
      if (targetParams == null || !targetParams.sameAs(datum))
      {
         // Create the new target projection
         targetParams = new Datum();
         targetParams.copyFrom(datum);
         targetProjection = createProjection(datum);

         // Call the load grid method if needed
         if (datum.precision >= 3)
         {
            datumShifter.loadGrid(datum.gridFile);
         }
      }
   }

   /**
    * Method allows a license code to be verified. A valid code enables
    * the transform method.
    * Exception will be thrown if the license code is not valid or the
    * trial period has expired.
    *
    * @param licenseCode the license code in string form.
    */
   public final void setLicenseCode(String licenseCode) throws GpsException
   {
      KeyChecker key = new KeyChecker();
      // This is cleared first so that any failed verification leaves transform disabled.
      licensed = false;

      // Verify license code
      long retVal = key.verify(licenseCode, 130, true, 30);
      // -1 means invalid and -2 means the trial has expired. Any other return value enables
      // transform.
      if (retVal == -1)
      {
         throw new GpsException(21010,
            "Invalid License Code");
      }
      else if (retVal == -2)
      {
         throw new GpsException(21011,
            "Trial period has expired");
      }
      licensed = true;
   }
}
