package RenraRen;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** This class will read from an NTv2 grid file.*/
public final class NtvGridReader
{
  /** Used to access the grid file. */
  private RandomAccessFile file = null;
  /** The number of subfiles in the current grid. */
  private int subfileCount;

  /** Read every subfile in an NTv2 file.
   * @param fileName The name of the file to read. */
  public final long readGrid( String fileName, GridShifter owner )
  {
    // Stays -1 only when the file cannot be opened. Once it opens, 0 is returned even if the
    // header or a subfile fails.
    long errorCode = -1L;

    try
    {
      // A missing file is swallowed here and leaves file null, which the next block checks.
      file = new RandomAccessFile( fileName, "r" );
    }
    catch ( FileNotFoundException ex )
    {
    }
    try
    {
      if ( file != null )
      {
        /* Read the header. */
        errorCode = readHeader();
        /* Read subfiles.*/
        if ( errorCode == 0 )
        {
          /* Read every subfile in the grid file; subfiles that fail to load are skipped. */
          for ( int ic = 0; ic < subfileCount; ic++ )
          {
            // Each subfile gets its own cell. A failed subfile is dropped, and the loop goes on
            // from wherever the file pointer stopped.
            GridCell newCell = new GridCell();
            if ( readSubfile( newCell ) == 0 )
            {
              /* Add the grid cell to the list. */
              owner.grids.add( newCell );
            }
          }
        }
        errorCode = 0L;
      }
    }
    catch ( Exception e )
    {
    }
    try
    {
      if ( file != null )
      {
        file.close();
      }
    }
    catch ( IOException ex )
    {
    }

    return errorCode;
  }

  /** Read the header of the grid file.*/
  private long readHeader()
  {
    /* Read the header fields; only the subfile count is kept. */
    readInt();
    readInt();
    subfileCount = readInt();
    readString();
    readString();
    readString();
    readString();
    readDouble();
    readDouble();
    readDouble();
    readDouble();
    return 0L;
  }

  /** Read a subfile in the grid file.
   * @param newCell A grid cell that will hold the subfile's data. */
  private long readSubfile( GridCell newCell )
  {
    long errorCode = -1L;
    /* The number of lines in the subfile. */
    int lineCount = 0;
    float lonShift = 0;
    float latShift = 0;

    /* Read the subfile header. */
    readString();
    readString();
    readString();
    readString();
    newCell.minLat = readDouble();
    newCell.maxLat = readDouble();
    newCell.minLon = readDouble();
    newCell.maxLon = readDouble();
    newCell.latSpacing = readDouble();
    newCell.lonSpacing = readDouble();
    // Bounds and spacing are stored in seconds; 3600 seconds becomes 1 degree.
    newCell.minLon /= 3600.0;
    newCell.maxLon /= 3600.0;
    newCell.lonSpacing /= 3600.0;
    newCell.minLat /= 3600.0;
    newCell.maxLat /= 3600.0;
    newCell.latSpacing /= 3600.0;
    // Node count is span over spacing plus one. A span of 2 degrees at 0.5 degree spacing gives 5
    // columns.
    newCell.columns = (int)( 1L + Math.round( ( newCell.maxLon - newCell.minLon ) / newCell.lonSpacing ) );
    newCell.rows = (int)( 1L + Math.round( ( newCell.maxLat - newCell.minLat ) / newCell.latSpacing ) );
    lineCount = readInt();

    try
    {
      /* Allocate longitude and latitude shift arrays.*/
      newCell.allocate( lineCount );
      /* Read grid cells.*/
      for ( int ig = 0; ig < lineCount; ig++ )
      {
        /* Read the shift values. */
        latShift = readFloat();
        lonShift = readFloat();
        /* Add the values to the grid. */
        newCell.addValue( latShift, lonShift );
        /* Skip the remaining 8 bytes of the record. */
        file.skipBytes( 8 );
      }
      errorCode = 0L;
    }
    catch ( Exception e )
    {
    }

    return errorCode;
  }

  /** Read an integer from the file. */
  private int readInt()
  {
    // Each record is an 8-byte name followed by an 8-byte value. The int is read from the first
    // four bytes of the value. A short read returns 0.
    byte[] intBuffer = new byte[ 16 ];
    int returnValue = 0;

    if ( file != null )
    {
      try
      {
        int bytesRead = file.read( intBuffer, 0, 16 );
        if ( bytesRead == 16 )
        {
          ByteBuffer valueBuffer = ByteBuffer.wrap( intBuffer, 8, 4 );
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

  /** Read a double from the file. */
  private double readDouble()
  {
    byte[] doubleBuffer = new byte[ 16 ];
    double returnValue = 0.0;
    int bytesRead = 0;
    if ( file != null )
    {
      try
      {
        bytesRead = file.read( doubleBuffer, 0, 16 );
        if ( bytesRead == 16 )
        {
          // The value occupies bytes 8 to 15 of the record, little-endian.
          ByteBuffer valueBuffer = ByteBuffer.wrap( doubleBuffer, 8, 8 );
          valueBuffer.order( ByteOrder.LITTLE_ENDIAN );
          returnValue = valueBuffer.getDouble();
        }
      }
      catch ( IOException ex )
      {
      }
    }
    return returnValue;
  }

  /** Read a String from the file. */
  private String readString()
  {
    byte[] stringBuffer = new byte[ 17 ];
    String returnValue = null;
    if ( file != null )
    {
      try
      {
        int bytesRead = file.read( stringBuffer, 0, 16 );
        if ( bytesRead == 16 )
        {
          returnValue = new String( ByteBuffer.wrap( stringBuffer, 8, 8 ).array() );
        }
      }
      catch ( Exception ex )
      {
        returnValue = ex.toString();
      }
    }
    return returnValue;
  }

  /** Read a Float from the file. */
  private float readFloat()
  {
    // Node values are bare 4-byte floats, not 16-byte records. A short read returns 0.
    byte[] floatBuffer = new byte[ 4 ];
    float returnValue = 0;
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
}
