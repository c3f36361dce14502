package RenraRen;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** This class will read NADGRD data from a .las/.los file pair. */
public final class LasLosGridReader
{
  /** Used to access the .las file. */
  private RandomAccessFile lasFile = null;
  /** Used to access the .los file. */
  private RandomAccessFile losFile = null;

  /** Package-private parameterless constructor. */
  LasLosGridReader()
  {
  }

  /** Open a .las/.los pair. If the fileName argument has the .las extension, the corresponding
   * .los file will also be loaded. If the argument has a .los extension, the corresponding
   * .las file will also get loaded.
   * @param fileName The name of the file to open, with or without the .las/.los extension.
   * @param owner A GridShifter object that will need this grid.
   * @return returns an error code, where 0 indicates no error. */
  public final long loadPair( String fileName, GridShifter owner )
  {
    long errorCode = -1L;

    /* Build names for both .las and .los files. Choose depending
     * on the name provided by the caller. */
    String lasFileName;
    String losFileName;

    /* Build both .los and .las file names. */
    int stemLength = fileName.length() - 4;
    losFileName = fileName.substring( 0, stemLength ) + fileName.substring( stemLength ).replace( ".las", ".los" ).replace( ".LAS", ".LOS" );
    lasFileName = fileName.substring( 0, stemLength ) + fileName.substring( stemLength ).replace( ".los", ".las" ).replace( ".LOS", ".LAS" );
    try
    {
      lasFile = new RandomAccessFile( lasFileName, "r" );
      losFile = new RandomAccessFile( losFileName, "r" );
    }
    catch ( FileNotFoundException ex )
    {
    }
    // Both files must open. Otherwise no cell is added and -1 is returned.
    if ( lasFile != null && losFile != null )
    {
      GridCell newCell = new GridCell();
      errorCode = readHeader( newCell );
      if ( errorCode == 0 )
      {
        errorCode = readValues( newCell );
        if ( errorCode == 0 )
        {
          /* Add the cell to the list. */
          owner.grids.add( newCell );
        }
      }
    }

    try
    {
      if ( lasFile != null )
      {
        lasFile.close();
      }
      if ( losFile != null )
      {
        losFile.close();
      }
    }
    catch ( IOException ex )
    {
    }

    /* The extension of one file is substituted for the other.
     * This lets the caller call either the .las or the .los file, and still load
     * both. */
    return errorCode;

  }

  /** Read the header information from the two .las/.los files.
   * @param newCell A grid cell object that holds the newly loaded grids.
   * @return An error code, where 0 indicates no error. */
  private long readHeader( GridCell newCell )
  {
    long errorCode = -1L;
    try
    {
      /* Read the grid header from one file of the pair; it applies to both files. */
      losFile.seek( 64 );
      newCell.columns = readInt( losFile );
      newCell.rows = readInt( losFile );
      /* Skip one integer field. */
      readInt( losFile );
      newCell.minLon = readFloat( losFile );
      newCell.lonSpacing = readFloat( losFile );
      newCell.minLat = readFloat( losFile );
      newCell.latSpacing = readFloat( losFile );
      // The last node is count - 1 spacings past the minimum. For example, minLat 20, 10 rows and
      // 0.25 spacing give maxLat 22.25.
      newCell.maxLat = newCell.minLat + ( newCell.rows - 1 ) * newCell.latSpacing;
      newCell.maxLon = newCell.minLon + ( newCell.columns - 1 ) * newCell.lonSpacing;
      // readValues sizes the arrays from this product.
      newCell.pointCount = newCell.rows * newCell.columns;
      errorCode = 0L;
    }
    catch ( IOException e )
    {
    }
    return errorCode;
  }

  /** Read all values from the .las/.los files and use them to populate the newCell.
   * @param newCell A grid cell to hold the shifts read in from the files.
   * @return An error code, where 0 indicates no error.*/
  private long readValues( GridCell newCell )
  {
    long errorCode = -1;
    float lonShift = 0;
    float latShift = 0;
    int faultIndex = 0;
    int faultCode = 0;
    // (2 + columns) four-byte words are skipped; with 100 columns that is 408 bytes. Both files
    // seek to the same offset so their records stay paired.
    int skipBytes = ( 2 + newCell.columns ) << 2;
    newCell.allocate( newCell.pointCount + 1 );

    try
    {
      losFile.seek( skipBytes );
      lasFile.seek( skipBytes );

      /* Each record of the files holds one latitude, south to north, with its
       * longitudes west to east. Read longitudes inside latitudes. */

      for ( int ir = 0; ir < newCell.rows; ir++ )
      {
        /* For each row, read in the shift grids. */
        for ( int ic = 0; ic < newCell.columns; ic++ )
        {
          /* Read the values for the current row. */
          lonShift = readFloat( losFile );
          latShift = readFloat( lasFile );
          /* Put values in the grid cell.*/
          newCell.addValue( latShift, lonShift );
        }
        /* Read and ignore one extra value per row in each file. */
        faultIndex = (int)readFloat( losFile );
        faultCode = (int)readFloat( lasFile );
      }
      errorCode = 0;
    }
    catch ( IOException ex )
    {
    }

    return errorCode;
  }

  /** Read a floating-point number from the given file.
   * @param file A RandomAccessFile open in read mode.*/
  private static float readFloat( RandomAccessFile file )
  {
    // A short read gives 0.0, which cannot be told apart from a real zero.
    float returnValue = 0.0F;
    byte[] floatBuffer = new byte[ 4 ];

    if ( file != null )
    {
      try
      {
        int bytesRead = file.read( floatBuffer, 0, 4 );
        if ( bytesRead == 4 )
        {
          ByteBuffer valueBuffer = ByteBuffer.wrap( floatBuffer );
          valueBuffer.order( ByteOrder.LITTLE_ENDIAN );
          returnValue = valueBuffer.getFloat();
        }
      }
      catch ( IOException ex )
      {
      }
    }
    return returnValue;
  }

  /** Read an integer from the given file.
   * @param file A RandomAccessFile open in read mode.*/
  private static int readInt( RandomAccessFile file )
  {
    int returnValue = 0;

    byte[] intBuffer = new byte[ 4 ];
    if ( file != null )
    {
      try
      {
        int bytesRead = file.read( intBuffer, 0, 4 );
        if ( bytesRead == 4 )
        {
          ByteBuffer valueBuffer = ByteBuffer.wrap( intBuffer );
          valueBuffer.order( ByteOrder.LITTLE_ENDIAN );
          returnValue = valueBuffer.getInt();
        }
      }
      catch ( IOException ex )
      {
      }
    }
    return returnValue;
  }
}
