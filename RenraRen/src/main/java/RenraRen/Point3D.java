package RenraRen;

/**
 * A three dimensional point.
 *
 */
public final class Point3D
{
   /**
    * Public mutable fields. This class fixes no unit or axis order.
    */
   public double xCoord;
   public double yCoord;
   public double zCoord;

} // End of Point3D Class
