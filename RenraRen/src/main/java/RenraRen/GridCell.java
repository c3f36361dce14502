package RenraRen;

/** This class is to contain one "subgrid" in an adjustment grid set.*/

public final class GridCell
{
  /** The cell's westernmost longitude, in degrees. */
  public double minLon;
  /** The cell's easternmost longitude, in degrees. */
  public double maxLon;
  /** The cell's southernmost latitude, in degrees. */
  public double minLat;
  /** The cell's northernmost latitude, in degrees. */
  public double maxLat;
  /** The cell's horizontal spacing, in decimal degrees. */
  public double lonSpacing;
  /** The cell's vertical spacing, in decimal degrees. */
  public double latSpacing;

  /** The number of points in the grid cell. */
  public int pointCount;

  /** Index at which the next value will be added. */
  private int index;

  /** Number of longitudinal divisions in the grid. */
  public int columns;

  /** Number of latitudinal divisions in the grid. */
  public int rows;

  /** An array of horizontal shifts, in seconds, that this grid can calculate. */
  private double[] lonShifts;
  /** An array of vertical shifts, in seconds, that this grid can calculate. */
  private double[] latShifts;

  /** Set all array values to null. This implicitly releases all memory associated with this object. */
  private void reset()
  {
    lonShifts = null;
    latShifts = null;
    pointCount = 0;
  }

  /** Allocate for a given number of points (nodes).
   * @param pointCount The number of points for which memory must be allocated.
   */
  public final void allocate( int pointCount )
  {
    try
    {
      /* Declare new arrays of doubles. */
      lonShifts = new double[ pointCount + 1 ];
      latShifts = new double[ pointCount + 1 ];

      /* Update counter. */
      this.pointCount = pointCount;

    }
    catch ( Exception e )
    {
    }
  }

  /** Adds a value to the grid at the next index. Values beyond the allocated point count
   * are ignored.
   * @param latShift The shift in latitude to be recorded at this grid point.
   * @param lonShift The shift in longitude to be recorded at this grid point.
   */
  public final void addValue( float latShift, float lonShift )
  {
    // index is never reset, even by allocate, so a cell can be filled only once. Values past
    // pointCount are dropped silently.
    if ( index < pointCount )
    {
      lonShifts[ index ] = lonShift;
      latShifts[ index ] = latShift;
    }
    index++;
  }
  
  /** Interpolate the longitude shift at the given location.
   * @param longitude The longitude of the point to be interpolated, in degrees.
   * @param latitude The latitude of the point to be interpolated, in degrees.
   * @return Returns the interpolated value of longitude shift at the given location.
   */
  public final double interpolateLonShift( double longitude, double latitude )
  {
    /* Interpolate values. */
    int column1 = 0;
    int row1 = 0;
    int row2 = 0;
    int column2 = 0;
    double columnFraction = 0.0;
    double rowFraction = 0.0;

    double sw = 0.0;
    double se = 0.0;
    double nw = 0.0;
    double ne = 0.0;
    double returnValue = 0.0;
    double swne = 0.0;
    double sene = 0.0;

    /* The node below the point on both axes, and the point's fractions of the cell beyond it. */

    double realColumn = ( longitude - minLon ) / lonSpacing;
    double realRow = ( latitude - minLat ) / latSpacing;

    column1 = (int)realColumn;
    row1 = (int)realRow;
    /* The cell is to the northeast of the corner. */
    column2 = column1 + 1;
    row2 = row1 + 1;

    // On the last column or row the second node falls back to the first, so lookups never pass the
    // upper edge. There is no lower check; callers test contains() first.
    if ( column2 >= columns )
    {
      column2 = column1;
    }
    if ( row2 >= rows )
    {
      row2 = row1;
    }
    columnFraction = realColumn - column1;
    rowFraction = realRow - row1;

    // Storage is row-major. With 5 columns, row 2 and column 3 give index 13.
    sw = lonShifts[ row1 * columns + column1 ];
    nw = lonShifts[ row2 * columns + column1 ];
    ne = lonShifts[ row2 * columns + column2 ];
    se = lonShifts[ row1 * columns + column2 ];

    // Blends along the row direction first, then across columns.
    sene = sw + rowFraction * ( nw - sw );
    swne = se + rowFraction * ( ne - se );
    returnValue = sene + columnFraction * ( swne - sene );

    return returnValue;
  }

  /** Interpolate the latitude shift at the given location.
   * @param longitude The longitude of the point to be interpolated, in degrees.
   * @param latitude The latitude of the point to be interpolated, in degrees.
   * @return Returns the interpolated value of latitude shift at the given location.
   */
  public final double interpolateLatShift( double longitude, double latitude )
  {
    double returnValue = 0.0;
    int column1 = 0;
    int row1 = 0;
    int row2 = 0;
    int column2 = 0;
    double columnFraction = 0.0;
    double rowFraction = 0.0;

    double sw = 0.0;
    double se = 0.0;
    double nw = 0.0;
    double ne = 0.0;
    double swne = 0.0;
    double sene = 0.0;

    /* The node below the point on both axes, and the point's fractions of the cell beyond it. */

    double realColumn = ( longitude - minLon ) / lonSpacing;
    double realRow = ( latitude - minLat ) / latSpacing;
    column1 = (int)realColumn;
    row1 = (int)realRow;
    /* The cell is to the northeast of the corner. */
    column2 = column1 + 1;
    row2 = row1 + 1;

    if ( column2 >= columns )
    {
      column2 = column1;
    }
    if ( row2 >= rows )
    {
      row2 = row1;
    }

    columnFraction = realColumn - column1;
    rowFraction = realRow - row1;

    sw = latShifts[ row1 * columns + column1 ];
    nw = latShifts[ row2 * columns + column1 ];
    ne = latShifts[ row2 * columns + column2 ];
    se = latShifts[ row1 * columns + column2 ];

    sene = sw + rowFraction * ( nw - sw );
    swne = se + rowFraction * ( ne - se );
    returnValue = sene + columnFraction * ( swne - sene );

    return returnValue;
  }

  /** Is the object's longitude and latitude (both in degrees) between this grid cell's bounds? */
  public final boolean contains( double longitude, double latitude )
  {
    boolean rv = false;

    // All four bounds are inclusive, so a point exactly on maxLon is inside.
    if ( longitude >= minLon )
    {
      if ( longitude <= maxLon )
      {
        if ( latitude >= minLat )
        {
          if ( latitude <= maxLat )
          {
            rv = true;
          }
        }
      }
    }
    return rv;
  }
}
