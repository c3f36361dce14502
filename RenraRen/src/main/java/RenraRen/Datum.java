package RenraRen;

/**
 * Coordinate projection and transformation parameters of a datum or grid record.
 *
 * <p>This class stores all projection and transformation parameters that define a single datum
 * or grid in the database. This structure is provided to all functions requiring access to a
 * datum parameter set.
 *
 */
public final class Datum
{
   /**
    * One class serves both as a datum record and as a grid record. Each loader fills only the
    * fields its file carries, and the rest keep the reset() defaults.
    */
   public double semiMajorAxis;
   public double inverseFlattening;
   public double deltaX;
   public double deltaY;
   public double deltaZ;
   public double rotationX;
   public double rotationY;
   public double rotationZ;
   public double scale;
   public double primeMeridian;
   public double centralMeridian;
   public double originLatitude;
   public double falseEasting;
   public double falseNorthing;
   public double scaleFactor;
   public double parallelNorth;
   public double parallelSouth;
   public double azimuth;
   public double rectifiedGridAngle;
   public String gridFile;
   public String name;
   public int projectionType;
   public int precision;
   public int statePlaneZone;
   public int unitCode;
   public int gridId;
   public int datumId;

   /**
    * Creates a Datum instance.
    */
   public Datum()
   {
      //- Reset the Recordset.                                                  -
      this.reset();
   }


   /**
    * Compares the projection and transformation parameters of another datum against those
    * represented in this datum instance.
    *
    * @param datum the datum instance being used to check
    * @return true if the parameters represented in this instance match those represented in
    * the input datum instance or false if they do not match
    */
   public final boolean sameAs(Datum datum)
   {
      // Doubles are compared with ==, so values that differ only by rounding count as different. A
      // NaN field never matches. The ids, name and statePlaneZone are not compared; precision and
      // gridFile are, since they choose the datum shift and its grid file.
      boolean value = false;

      if( this.semiMajorAxis       == datum.semiMajorAxis
           && this.inverseFlattening  == datum.inverseFlattening
           && this.deltaX             == datum.deltaX
           && this.deltaY             == datum.deltaY
           && this.deltaZ             == datum.deltaZ
           && this.rotationX          == datum.rotationX
           && this.rotationY          == datum.rotationY
           && this.rotationZ          == datum.rotationZ
           && this.scale              == datum.scale
           && this.primeMeridian      == datum.primeMeridian
           && this.centralMeridian    == datum.centralMeridian
           && this.originLatitude     == datum.originLatitude
           && this.falseEasting       == datum.falseEasting
           && this.falseNorthing      == datum.falseNorthing
           && this.scaleFactor        == datum.scaleFactor
           && this.parallelNorth      == datum.parallelNorth
           && this.parallelSouth      == datum.parallelSouth
           && this.azimuth            == datum.azimuth
           && this.rectifiedGridAngle == datum.rectifiedGridAngle
           && this.projectionType     == datum.projectionType
           && this.unitCode           == datum.unitCode
           && this.precision          == datum.precision
           && java.util.Objects.equals(this.gridFile, datum.gridFile) )
      {
         value = true;
      }

      return value;
   }


   /**
    * Resets the settings in this record to defaults.
    *
    */
   public final void reset()
   {
      // The constructor calls reset(), so every new record starts from these values.
      this.semiMajorAxis       =  6378137.0;        // Default values for the WGS84 ellipsoid.
      this.inverseFlattening   =  298.257223563;
      this.deltaX              =  0.0;
      this.deltaY              =  0.0;
      this.deltaZ              =  0.0;
      this.rotationX           =  0.0;
      this.rotationY           =  0.0;
      this.rotationZ           =  0.0;
      this.primeMeridian       =  0.0;
      this.scale               =  0.0;
      this.falseEasting        =  0.0;
      this.falseNorthing       =  0.0;
      this.originLatitude      =  0.0;
      this.centralMeridian     =  0.0;
      this.parallelNorth       =  0.0;
      this.parallelSouth       =  0.0;
      this.azimuth             =  0.0;
      this.rectifiedGridAngle  =  0.0;
      this.scaleFactor         =  0.0;
      this.projectionType      =  0;
      this.precision           =  2;
      this.statePlaneZone      =  0;
      this.unitCode            =  9001;
      this.datumId             =  0;
      this.gridId              =  0;
      this.name      = "";
      this.gridFile  = "";
   }


   /**
    * Copies all grid/datum-pair parameters from another datum instance, including the combined
    * projection and transformation parameters.
    *
    * @param datum the datum instance to copy settings from
    */
   public final void copyFrom(Datum datum)
   {
      // The transformation parameters are copied first. The grid and projection fields follow.
      this.copyParameters(datum);
      this.gridId            = datum.gridId;
      this.statePlaneZone    = datum.statePlaneZone;
      this.unitCode          = datum.unitCode;
      this.projectionType    = datum.projectionType;
      this.falseEasting      = datum.falseEasting;
      this.falseNorthing     = datum.falseNorthing;
      this.originLatitude    = datum.originLatitude;
      this.centralMeridian   = datum.centralMeridian;
      this.parallelNorth     = datum.parallelNorth;
      this.parallelSouth     = datum.parallelSouth;
      this.azimuth           = datum.azimuth;
      this.rectifiedGridAngle = datum.rectifiedGridAngle;
      this.scaleFactor       = datum.scaleFactor;
      // This shares the same String reference, which is immutable.
      this.name              = datum.name;
   }


   /**
    * Copies only the datum transformation parameters from another datum instance.
    *
    * @param datum the datum instance to copy transformation parameters from
    */
   public final void copyParameters(Datum datum)
   {
      // name is not copied here, so a grid that takes its datum's parameters keeps its own name.
      this.semiMajorAxis      = datum.semiMajorAxis;
      this.inverseFlattening  = datum.inverseFlattening;
      this.deltaX             = datum.deltaX;
      this.deltaY             = datum.deltaY;
      this.deltaZ             = datum.deltaZ;
      this.rotationX          = datum.rotationX;
      this.rotationY          = datum.rotationY;
      this.rotationZ          = datum.rotationZ;
      this.scale              = datum.scale;
      this.primeMeridian      = datum.primeMeridian;
      this.precision          = datum.precision;
      this.datumId            = datum.datumId;
      this.gridFile           = datum.gridFile;
   }

}
