/*
 * Reverses the byte order of primitive values. Each numeric method writes the value big-endian
 * through DataOutputStream into a byte array, reverses the bytes and reads the value back with
 * DataInputStream. flipFloat and flipDouble reuse flipInt and flipLong on the raw bit patterns,
 * and flipString swaps the two bytes inside each char. Every method first checks the shared static
 * toLittleEndian flag and returns its argument unchanged when the flag is false. setBigEndian
 * therefore turns off flipping for all callers, including the header readers in FileUtils.
 */
package util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * FlipIt -- flips the bits to reverse Big Endian / Little Endian
 *           representation.
 */
public class FlipIt {
  /**
   * This field is public and static, so one caller's change, made directly or through the setters,
   * changes the result of every later flip anywhere in the program.
   */
  public static boolean toLittleEndian = true;   // Default if not set

  private FlipIt() {
  } // Non-instantiable

  public static int flipInt( int anInt ) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(baos);
    int newInteger;

    if (!toLittleEndian ) {
      return anInt;
    }

    try {
      out.writeInt( anInt );

      byte[] data = baos.toByteArray();
      out.close();
  
      // The four bytes are reversed: 0x12345678 is written as 12 34 56 78, rearranged to 78 56 34
      // 12 and read back as 0x78563412. Flipping twice restores the original value.
      byte[] flippedBits = new byte[4];

      flippedBits[3] = data[0];
      flippedBits[2] = data[1];
      flippedBits[1] = data[2];
      flippedBits[0] = data[3];
      
      ByteArrayInputStream bais = new ByteArrayInputStream( flippedBits );
      DataInputStream in = new DataInputStream( bais );
      
      newInteger = in.readInt();
      in.close();
    }
    catch ( Exception e ) {
      // Any exception is printed, and the argument is returned unflipped.
      System.out.println( e );
      return anInt;
    }

    return newInteger;
  }  //*** flipInt
 
  public static short flipShort( short aShort ) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(baos);
    short newShort;

    if (!toLittleEndian ) {
      return aShort;
    }

    try {
      out.writeShort( aShort );

      byte[] data = baos.toByteArray();
      out.close();

      byte[] flippedBits = new byte[2];

      // For a short only the two bytes swap, so 0x0140 becomes 0x4001.
      flippedBits[1] = data[0];
      flippedBits[0] = data[1];

      ByteArrayInputStream bais = new ByteArrayInputStream( flippedBits );
      DataInputStream in = new DataInputStream( bais );

      newShort = in.readShort();
      in.close();
    }
    catch ( Exception e ) {
      System.out.println( e );
      return aShort;
    }

    return newShort;
  } //*** flipShort
   
  public static long flipLong( long aLong ) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(baos);
    long newLong;

    if (!toLittleEndian ){
      return aLong;
    }

    try {
      out.writeLong( aLong );

      byte[] data = baos.toByteArray();
      out.close();

      // This is the same reversal over eight bytes, and flipDouble depends on it reversing the
      // exact raw bit pattern.
      byte[] flippedBits = new byte[8];

      flippedBits[7] = data[0];
      flippedBits[6] = data[1];
      flippedBits[5] = data[2];
      flippedBits[4] = data[3];
      flippedBits[3] = data[4];
      flippedBits[2] = data[5];
      flippedBits[1] = data[6];
      flippedBits[0] = data[7];
      
      ByteArrayInputStream bais = new ByteArrayInputStream( flippedBits );
      DataInputStream in = new DataInputStream( bais );
      
      newLong = in.readLong();
      in.close();
    }
  
    catch ( Exception e ) {
      System.out.println( e );
      return aLong;
    }

    return newLong;
  } //*** flipLong

  public static double flipDouble( double aDouble ) {
    if ( !toLittleEndian ) {
      return aDouble;
    }

    // The raw variant is used so that NaN bit patterns are reversed as stored rather than first
    // being collapsed to the canonical NaN.
    return Double.longBitsToDouble( flipLong( Double.doubleToRawLongBits( aDouble ) ) );
  }  //*** flipDouble
 
  public static float flipFloat( float aFloat ) {
    if ( !toLittleEndian ) {
      return aFloat;
    }

    return Float.intBitsToFloat( flipInt( Float.floatToRawIntBits( aFloat ) ) );
  } //*** flipFloat
   
  /**
   * writeChars emits each char as two bytes, high byte first. Swapping each pair and reading the
   * chars back swaps the bytes within every char but keeps the char order, so "AB" (0x0041,
   * 0x0042) becomes 0x4100, 0x4200. An empty string gives an empty result.
   */
  public static String flipString( String aString ) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(baos);

    StringBuffer strBuf = new StringBuffer();

    if (!toLittleEndian ) {
      return aString;
    }

    try {
      out.writeChars( aString );

      byte[] data = baos.toByteArray();
      out.close();
      
      int numChars = data.length / 2;

      int i;
      for ( i=0; i<data.length; i+=2 ) {
        byte temp = data[i];
        data[i] = data[i+1];
        data[i+1] = temp;

      }

      ByteArrayInputStream bais = new ByteArrayInputStream( data );
      DataInputStream in = new DataInputStream( bais );

      for( i=1; i<=numChars; i++ ) {
        strBuf.append( in.readChar() );
      }

      in.close();
    }
    catch ( Exception e ) {
      System.out.println( e );
      return aString;
    }

    return strBuf.toString();
  } //*** flipString

  //**************************************************
  // Toggle the conversion between little & big endian.
  //**************************************************
  public static void setLittleEndian() {
    // setLittleEndian restores the default. Both setters only assign the shared flag, so the
    // change affects every later flip call.
    toLittleEndian = true;
  }

  public static void setBigEndian() {
    toLittleEndian = false;
  }

} //*** flipIt
