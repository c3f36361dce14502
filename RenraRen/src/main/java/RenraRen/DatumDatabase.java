package RenraRen;

import RalteLor.GpsException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * In-memory collection of datum and grid definitions read from the
 * {@code Res/datums.dat} and {@code Res/grids.dat} resources, with operations to
 * step through them and to look up a definition by its code.
 */
public final class DatumDatabase
{
   // Internal variables used by this class.
   private InputStream reader = null;
   /**
    * Both arrays hold count + 1 slots, and the last slot is never filled.
    */
   private Datum[] datums;
   private Datum[] grids;

   // Read support.
   private int datumCursor = 0;        // Current read position, shared by datums and grids.
   /**
    * datumCursor is shared, so firstGrid() also moves the position that nextDatum() reads from. Do
    * not interleave datum and grid walks.
    */
   private int datumCount  = 0;        // Total number of datums.
   private int gridCount   = 0;        // Total number of grids.


   /**
    * Loads the datum definitions and then the grid definitions from the resource files.
    *
    * @return 0 on success or -1 if a file could not be read
    */
   public final long load()
   {
      //- Declare temporary variables used in this method.                      -
      long accu = 0;

      //- Load the datum definitions first.                                     -
      accu = this.loadDatums();
      this.closeReader();

      // If the datums fail to load, the grids are not loaded and gridCount keeps its previous
      // value.
      if( accu != 0 )
      {
         return accu;
      }

      //- Then load the grid definitions.                                       -
      accu = this.loadGrids();
      this.closeReader();

      return accu;
   }


   /**
    * Resets the reading cursor to the start of the datum collection and returns the
    * first datum.
    *
    * @return the first datum in the collection
    * @throws GpsException if no datums are available
    *
    */
   public final Datum firstDatum() throws GpsException
   {
      this.datumCursor = 0;

      // This throws when datumCount is 0, which is the case before load() or after a failed one.
      if( this.datumCursor >= this.datumCount )
      {
         throw new GpsException( 19061,
             "No more datums in database, last record reached" );
      }

      // The post-increment leaves the cursor on the record that nextDatum() returns next.
      return this.datums[this.datumCursor++];
   }


   /**
    * Advances the reading cursor and returns the next datum in the collection.
    *
    * @return the next datum in the collection
    * @throws GpsException if the end of the collection has been reached
    *
    */
   public final Datum nextDatum() throws GpsException
   {
      // Bounded by datumCount. A cursor left by the grid walk is still used as is.
      if( this.datumCursor >= this.datumCount )
      {
         throw new GpsException( 19061,
             "No more datums in database, last record reached" );
      }

      return this.datums[this.datumCursor++];
   }


   /**
    * Resets the reading cursor to the start of the grid collection and returns the
    * first grid record.
    *
    * @return the first grid record in the collection
    * @throws GpsException if no grids are available
    *
    */
   public final Datum firstGrid() throws GpsException
   {
      this.datumCursor = 0;

      // This throws when gridCount is 0, which is the case before load() or after a failed one.
      if( this.datumCursor >= this.gridCount )
      {
         throw new GpsException( 19063,
             "No more grids in database, last record reached" );
      }

      return this.grids[this.datumCursor++];
   }


   /**
    * Advances the reading cursor and returns the next grid record in the collection.
    *
    * @return the next grid record in the collection
    * @throws GpsException if the end of the collection has been reached
    *
    */
   public final Datum nextGrid() throws GpsException
   {
      if( this.datumCursor >= this.gridCount )
      {
         throw new GpsException( 19063,
             "No more grids in database, last record reached" );
      }

      return this.grids[this.datumCursor++];
   }


   /**
    * Returns the datum identified by the given datum identification code.
    *
    * @param code the datum identification code
    * @return the datum definition matching this code or null if this identification code is not
    * available
    */
   private Datum findDatum(int code)
   {
      // The first match wins when ids repeat. The stored instance is returned, so a caller that
      // changes it changes the database.
      Datum datum = null;

      for( int i = 0; i < this.datumCount; i++ )
      {
        if( this.datums[i].datumId == code )
        {
          //- Datum found.                                                       -
          datum = this.datums[i];

          break;

        } // End if

      } // End Through each datum entry.

      return datum;
   }


   /**
    * Fills the given datum with the grid matching the given code and the parameters of that
    * grid's datum. If no grid matches, the datum matching the code is copied instead.
    *
    * @param gridCode the grid identification code, or the datum identification code if no
    * grid matches
    * @param datum the datum that receives the definition
    */
   public final void lookupDatumForGrid( int gridCode, Datum datum )
   {
      // If no grid matches, datumId stays 0 and gridCode is then tried as a datum id.
      int i = 0;
      boolean isFound = false;
      int datumId = 0;

      for( i = 0; i< this.gridCount; i++ )
      {
        if( this.grids[i].gridId == gridCode )
        {
          datum.copyFrom(this.grids[i]);
          isFound = true;
          datumId = this.grids[i].datumId;
          break;

        } // End if

      } // End Loop.

      // When a grid was found, its datum record supplies only the parameters, so the grid's
      // projection fields and name survive. Otherwise the matching datum is copied whole. If
      // nothing matches, the datum is left unchanged.
      for( i = 0; i < this.datumCount; i++ )
      {
        if( (this.datums[i].datumId == datumId && isFound)
            || (this.datums[i].datumId == gridCode && !isFound ) )
        {
          if( !isFound )
          {
            datum.copyFrom(this.datums[i]);
          }
          else
          {
            // This runs after copyFrom, so the datum's ellipsoid and transformation values replace
            // those the grid record carried.
            datum.copyParameters(this.datums[i]);

          } // End if

          break;

        } // End if

      } // End Loop.

      return;

   } // End of lookupDatumForGrid Method


   /**
    * Fills the given datum with the grid of the given state plane zone and, if one was found, the
    * parameters of its datum.
    *
    * @param zoneCode the state plane zone code
    * @param datum the datum that receives the definition
    */
   public final void lookupGridDatum( int zoneCode, Datum datum )
   {
      int i = 0;

      for( i = 0; i< this.gridCount; i++ )
      {
        if( this.grids[i].statePlaneZone == zoneCode )
        {
          datum.copyFrom(this.grids[i]);
          break;

        } // End if

      } // End Loop.

      if( i < this.gridCount )
      {
        for( i = 0; i < this.datumCount; i++ )
        {
          if( datum.datumId == this.datums[i].datumId )
          {
            datum.copyParameters(this.datums[i]);
            break;

          } // End if

        } // End Loop.

      } // End if

      return;

   } // End of lookupGridDatum Method


   /**
    * Returns the grid of the given state plane zone, completed with the parameters of its datum.
    *
    * @param code the state plane zone code
    * @return the grid definition matching this code or null if this code is not available
    */
   private Datum findGrid(int code)
   {
      Datum grid = null;

      for( int i = 0; i < this.gridCount; i++ )
      {
        if( this.grids[i].statePlaneZone == code )
        {
          //- Grid found.                                                        -
          grid = this.grids[i];
          break;

        } // End if

      } // End Through each grid entry.

      // copyParameters writes into the stored grid record itself. Later firstGrid() and nextGrid()
      // calls return it with these parameters.
      if( grid != null )
      {
        for( int i = 0; i < this.datumCount; i++ )
        {
          if( this.datums[i].datumId == grid.datumId )
          {
            //- Datum found, so copy its parameters into the grid.               -
            grid.copyParameters(this.datums[i]);
            break;

          } // End if

        } // End Through each datum entry.

      } // End if

      return grid;
   }


   /**
    * Loads datum definitions from the datums data file.
    *
    * <p>The file starts with a little-endian integer holding the number of records. Each
    * record is a sequence of fields, each made of a tag byte followed by its value; a byte of
    * 0 or 26, or the end of the file, ends the record.
    *
    * @return 0 on success or -1 if the file could not be read
    *
    */
   private long loadDatums()
   {
      // A relative name, resolved against this class's package.
      this.reader = this.getClass().getResourceAsStream("Res/datums.dat");

      //- Check that the resource could be opened.                              -
      if( this.reader == null )
      {
         return -1;
      }

      //- Read the first integer from the file representing the number of datums-
      //- stored in the file.                                                    -
      this.datumCount = this.readInt();

      // readInt() returns 0 when fewer than 4 bytes are available, so an empty file fails here.
      if( this.datumCount <= 0 )
      {
         return -1;
      }

      //- Now initialize the datum array to size.                               -
      this.datums = new Datum[this.datumCount + 1];

      if( this.datums == null )
      {
         return -1;
      }

      //- Proceed to read the datum records from the file.                      -
      int i = 0, character;        // i: Loop initialization.
                                   // character: Current character code.

      while( i < this.datumCount )
      {
         //- Initialize the Datum instance at the current array index.          -
         this.datums[i] = new Datum();

         //- Read each field contained within the current datum.                -
         while( true )
         {
            // A byte of 0 or 26 ends the record. So does -1, the end of the stream. If the file
            // ends early, the remaining records are still created, each holding the reset()
            // defaults.
            if( (character = (int)this.readByte()) == -1
                || (character == 26 || character == 0) )
            {
               break;

            } // End if

            // An unknown tag consumes only its own byte. No value is skipped, so any value after
            // it would be read as further tags.
            switch( character )
            {
              case 65: //- 'A' datumId.
                       this.datums[i].datumId = this.readInt();
                       break;
              case 66: //- 'B' semiMajorAxis.
                       this.datums[i].semiMajorAxis = this.readDouble();
                       break;
              case 67: //- 'C' inverseFlattening.
                       this.datums[i].inverseFlattening = this.readDouble();
                       break;
              case 68: //- 'D' scale.
                       this.datums[i].scale = this.readDouble();
                       break;
              case 69: //- 'E' deltaX.
                       this.datums[i].deltaX = this.readDouble();
                       break;
              case 70: //- 'F' deltaY.
                       this.datums[i].deltaY = this.readDouble();
                       break;
              case 71: //- 'G' deltaZ.
                       this.datums[i].deltaZ = this.readDouble();
                       break;
              case 72: //- 'H' rotationX.
                       this.datums[i].rotationX = this.readDouble();
                       break;
              case 73: //- 'I' rotationY.
                       this.datums[i].rotationY = this.readDouble();
                       break;
              case 74: //- 'J' rotationZ.
                       this.datums[i].rotationZ = this.readDouble();
                       break;
              case 75: //- 'K' primeMeridian.
                       this.datums[i].primeMeridian = this.readDouble();
                       break;
              case 76: //- 'L' name string.
                       this.datums[i].name = this.readString();
                       break;

              default: break;
            }

         }

         i++;
      }

      // The result is 0 even when the file ended before datumCount records were read.
      return 0;
   }


   /**
    * Loads grid definitions from the grids data file.
    *
    * <p>The file starts with a little-endian integer holding the number of records. Each
    * record is a sequence of fields, each made of a tag byte followed by its value; a byte of
    * 0 or 26, or the end of the file, ends the record.
    *
    * @return 0 on success or -1 if the file could not be read
    *
    */
   private long loadGrids()
   {
      // The datum stream is closed before this point.
      this.reader = this.getClass().getResourceAsStream("Res/grids.dat");

      //- Check that the resource could be opened.                              -
      if( this.reader == null )
      {
         return -1;
      }

      //- Read the first integer from the file representing the number of grids -
      //- stored in the file.                                                    -
      this.gridCount = this.readInt();

      if( this.gridCount <= 0 )
      {
         return -1;
      }

      //- Now initialize the grid array to size.                                -
      this.grids = new Datum[this.gridCount + 1];

      if( this.grids == null )
      {
         return -1;
      }

      //- Proceed to read the grid records from the file.                       -
      int i = 0, character;        // i: Loop initialization.
                                   // character: Current character code.

      while( i < this.gridCount )
      {
         //- Initialize the grid instance at the current array index.           -
         this.grids[i] = new Datum();

         //- Read each field contained within the current grid.                 -
         while( true )
         {
            if( (character = (int)this.readByte()) == -1
                || (character == 26 || character == 0) )
            {
               break;

            } // End if

            // The tag letters mean different fields here than in loadDatums. For example, F is
            // falseNorthing and G is falseEasting.
            switch( character )
            {
              case 65: //- 'A' gridId.
                       this.grids[i].gridId = this.readInt();
                       break;
              case 66: //- 'B' Projection type.
                       this.grids[i].projectionType = this.readInt();
                       break;
              case 67: //- 'C' datumId.
                       this.grids[i].datumId = this.readInt();
                       break;
              case 68: //- 'D' Unit code.
                       this.grids[i].unitCode = this.readInt();
                       break;
              case 69: //- 'E' scaleFactor.
                       this.grids[i].scaleFactor = this.readDouble();
                       break;
              case 70: //- 'F' falseNorthing.
                       this.grids[i].falseNorthing = this.readDouble();
                       break;
              case 71: //- 'G' falseEasting.
                       this.grids[i].falseEasting = this.readDouble();
                       break;
              case 72: //- 'H' originLatitude.
                       this.grids[i].originLatitude = this.readDouble();
                       break;
              case 73: //- 'I' centralMeridian.
                       this.grids[i].centralMeridian = this.readDouble();
                       break;
              case 74: //- 'J' parallelNorth.
                       this.grids[i].parallelNorth = this.readDouble();
                       break;
              case 75: //- 'K' parallelSouth.
                       this.grids[i].parallelSouth = this.readDouble();
                       break;
              case 76: //- 'L' azimuth.
                       this.grids[i].azimuth = this.readDouble();
                       break;
              case 77: //- 'M' rectifiedGridAngle.
                       this.grids[i].rectifiedGridAngle = this.readDouble();
                       break;
              case 78: //- 'N' name string.
                       this.grids[i].name = this.readString();
                       break;
              case 79: //- 'O' statePlaneZone.
                       this.grids[i].statePlaneZone = this.readInt();
                       break;

              default: break;
            }

         }

         i++;
      }

      return 0;
   }


   /**
    * Closes the open data file, if any.
    */
   private void closeReader()
   {
      try
      {
        if( this.reader != null )
        {
          this.reader.close();
        }
      }
      catch( IOException e )
      {
        // Ignored; the records are already read.
      }
   }


   /**
    * Method used to read the next byte from the open data file.
    *
    * @return a long value containing the byte read or -1 at the end of the file or if an error
    *         occurred during the read operation
    */
   private long readByte()
   {
      // InputStream.read gives 0 to 255, or -1 at the end. Widened to long, a real byte is never
      // confused with the end marker.
      long value = -1;

      //- Read the next byte from the data file.                                -
      if( this.reader != null )
      {
         try
         {
           value = this.reader.read();
         }
         catch( IOException e )
         {
           // Ignored; -1 is returned.
         }

      } // End if

      return value;
   }


   /**
    * Method used to read a little-endian 4 byte integer from the open data file.
    *
    * @return the integer read, or 0 if it could not be read
    */
   private int readInt()
   {
      //- Read 4 bytes from the file representing the integer value.            -
      int value = 0;
      byte[] buffer = new byte[4];

      if( this.reader != null )
      {
         try
         {
           // A single read may return fewer than 4 bytes, so reading goes on until all 4 are in or
           // the stream ends. The result is 0 only at the end of the stream.
           if( this.reader.readNBytes(buffer, 0, 4) == 4 )
           {
             // Little-endian, so the bytes 01 00 00 00 give 1.
             value = ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).getInt();
           }
         }
         catch( IOException e )
         {
           // Ignored; 0 is returned.
         }

      } // End if

      return value;
   }


   /**
    * Method used to read a little-endian 8 byte double value from the open data file.
    *
    * @return the double read, or 0.0 if it could not be read
    */
   private double readDouble()
   {
       //- Process the buffer in memory and construct the double value.         -
       double value = 0.0;
       byte[] buffer = new byte[8];

       if( this.reader != null )
       {
           try
           {
             // As in readInt(), reading goes on until all 8 bytes are in or the stream ends.
             if( this.reader.readNBytes(buffer, 0, 8) == 8 )
             {
               value = ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN).getDouble();
             }
           }
           catch( IOException e )
           {
             // Ignored; 0.0 is returned.
           }

       } // End if

       return value;
   }


   /**
    * Reads a string from the open data file. The length of the string is stored as a single
    * byte before the characters of the string.
    *
    * @return the string read, or null if it could not be read
    */
   private String readString()
   {
      //- Declare temporary values used in this method.                         -
      int length;

      String name = null;
      byte[] nameBuffer = null;

      // The length is one unsigned byte, so names hold at most 255 bytes. A length of 0, or the
      // end of the stream, returns null.
      if( (length = (int)this.readByte()) > 0 )
      {
         nameBuffer = new byte[length];

         try
         {
           if( this.reader != null && this.reader.readNBytes(nameBuffer, 0, length) == length )
           {
             name = new String(nameBuffer);
           }
         }
         catch( IOException e )
         {
           // Ignored; null is returned.
         }

      }  // End if.

      return name;
   }

}
