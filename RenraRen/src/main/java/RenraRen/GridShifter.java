package RenraRen;

import java.util.Vector;

/** This class is to be used to transform coordinates using a geodetic adjustment grid. */
public final class GridShifter
{
  /** A vector of grids currently loaded. */
  public Vector<GridCell> grids = new Vector<GridCell>();
  
  /** The format of the grid currently loaded. 3 for .las/.los grids, 5 for .gsb grids. */
  private int format;
  /** The value reserved by the current grid for unknown values. */
  private double reservedValue;

  /** Unload the current grid, if any. */
  private void clearGrids()
  {
    grids.removeAllElements();
  }

  /** Load an adjustment grid. Will try to determine the format from the file extension.
   * @param fileName The name of the file containing the grid. */
  final void loadGrid( String fileName )
  {
    // Only all-lower or all-upper extensions match, so a name ending in ".Las" loads nothing and
    // leaves format unchanged.
    if ( fileName.endsWith( ".las" ) || fileName.endsWith( ".LAS" ) )
    {
      new LasLosGridReader().loadPair( fileName, this );
      format = 3;
    }

    if ( fileName.endsWith( ".los" ) || fileName.endsWith( ".LOS" ) )
    {
      new LasLosGridReader().loadPair( fileName, this );
      format = 3;
    }

    if ( fileName.endsWith( ".gsb" ) || fileName.endsWith( ".GSB" ) )
    {
      new NtvGridReader().readGrid( fileName, this );
      // A single format value is shared by all loaded grids, so loading a .gsb after a .las
      // changes how every grid in the list is queried.
      format = 5;
    }
  }

  /** Interpolate the shift in latitude at the given location, in seconds. */
  private double interpolateLatShift( double longitude, double latitude )
  {
    GridCell grid = null;
    double interpolatedShift = 0.0;
    // Every grid is scanned and the last one containing the point wins. With no grid containing
    // the point, the shift stays 0.0.
    for ( int ig = 0; ig < grids.size(); ig++ )
    {
      grid = grids.get( ig );
      if ( grid != null )
      {
        if ( format == 5 )
        {
          // NTv2 grids count longitude positive westward, so the longitude sign is flipped before
          // lookup.
          if ( grid.contains( -longitude, latitude ) )
          {
            interpolatedShift = grid.interpolateLatShift( -longitude, latitude );
          }
        }
        if ( format == 3 )
        {
          if ( grid.contains( longitude, latitude ) )
          {
            interpolatedShift = grid.interpolateLatShift( longitude, latitude );
          }
        }
      }
    }
    return interpolatedShift;
  }

  /** Interpolate the shift in longitude at the given location, in seconds. */
  private double interpolateLonShift( double longitude, double latitude )
  {
    GridCell grid = null;
    double interpolatedShift = 0.0;
    for ( int ig = 0; ig < grids.size(); ig++ )
    {
      grid = grids.get( ig );
      if ( grid != null )
      {
        if ( format == 5 )
        {
          if ( grid.contains( -longitude, latitude ) )
          {
            interpolatedShift = grid.interpolateLonShift( -longitude, latitude );
          }
        }
        if ( format == 3 )
        {
          if ( grid.contains( longitude, latitude ) )
          {
            interpolatedShift = grid.interpolateLonShift( longitude, latitude );
          }
        }
      }
    }
    return interpolatedShift;
  }

  /** Shift from the grid's input datum to the output datum, in the forward direction. */
  final void shiftForward( Point3D location )
  {
    /* Convert radians to decimal degrees. */
    double longitude = toDegrees( location.xCoord );
    // Divides by pi/180, so 0.5 radians becomes about 28.648 degrees.
    double latitude = toDegrees( location.yCoord );

    /* Obtain an interpolated shift information from the current grid. */
    // The shift is looked up once, at the incoming position, with no iteration.
    double latShift = interpolateLatShift( longitude, latitude );
    double lonShift = interpolateLonShift( longitude, latitude );

    /* Convert seconds to degrees. */
    lonShift = lonShift / 3600.0;
    latShift = latShift / 3600.0;

    /* Incorporate the shift into the coordinates. */
    location.xCoord -= toRadians( lonShift );
    location.yCoord += toRadians( latShift );
  }

  /** Shift from the grid's output datum back to the input datum, in the inverse direction. */
  final void shiftInverse( Point3D location )
  {
    /* Convert radians to decimal degrees. */
    double longitude = toDegrees( location.xCoord );
    double latitude = toDegrees( location.yCoord );

    /* Obtain an interpolated shift information from the current grid. */
    // The lookup uses the incoming position, which is the already shifted one when undoing
    // shiftForward.
    double latShift = interpolateLatShift( longitude, latitude );
    double lonShift = interpolateLonShift( longitude, latitude );

    /* Convert seconds to degrees. */
    lonShift = lonShift / 3600.0;
    latShift = latShift / 3600.0;

    /* Incorporate the shift into the coordinates. */
    location.xCoord += toRadians( lonShift );
    location.yCoord -= toRadians( latShift );
  }
  
  /** Convert degrees to radians. */
  private static double toRadians( double value )
  {
    return value * 0.017453292519943295;
  }
  
  /** Convert radians to degrees. */
  private static double toDegrees( double value )
  {
    return value / 0.017453292519943295;
  }
}
