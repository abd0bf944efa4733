package util.hgprotocol;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import util.AppLog;

/**
 * class HGUtil is a class containing a bunch of convenience methods for manipulating
 * ByteBuffers containing HyperGate data.
 **/
public class HGUtil {

   /**
    * A message id is one 64-bit long.
    */
   private static final int MESSAGE_ID_LEN = 8;

   private static String HYPERGATE_CHARSET = "ISO-8859-1";

   private static Date hypergateEpoch;

   static {
      // The calendar starts at the current instant, so every field below must be set. One left out
      // would carry part of the current time into the epoch.
      GregorianCalendar c = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
      // Timezone is GMT, starting date is 1st of January.
      c.set(Calendar.YEAR, 1996);
      c.set(Calendar.DAY_OF_YEAR, 1);
      c.set(Calendar.HOUR_OF_DAY, 0);
      c.set(Calendar.MINUTE, 0);
      c.set(Calendar.SECOND, 0);
      c.set(Calendar.MILLISECOND, 0);
      // Holds 1996-01-01 00:00:00.000 GMT, the zero point for toDate, toCTime and nowCTime.
      hypergateEpoch = c.getTime();
   }

   //******************************************************************************
   //
   // MESSAGE ID CONVERSIONS
   //
   //******************************************************************************

   /**
    * bytesToString() reads the entire contents of the buffer and turns it into a string.
    * See stringToBytes() for the inverse operation.
    * @param buffer the array of bytes to convert.
    * @return a java String constructed from the bytes.
    **/
   public static String bytesToString(byte[] buffer) {
      String retval = null;
      try {
         // ISO-8859-1 maps each byte to exactly one char, so any byte array decodes and the string
         // length equals the array length.
         retval = new String(buffer, HYPERGATE_CHARSET);
      } catch (UnsupportedEncodingException uee) {
         AppLog.instance().fatalErrorMsg(null, HGUtil.class, "bytesToString", 
            HYPERGATE_CHARSET + " not supported");
         // Every Java platform must support ISO-8859-1, so this branch is a configuration failure,
         // not a data error. It is raised as an unchecked Error.
         throw new Error(HYPERGATE_CHARSET + " not supported");
      }
      return retval;
   }

   /**
    * stringToBytes() takes a Java string and turns it into data we can send to
    * HyperGate. See bytesToString() for the inverse operation.
    * @param s a string object.
    * @return a new array of bytes constructed by encoding the string.
    **/
   public static byte[] stringToBytes(String s) {
      byte[] retval = null;
      try {
         // Chars outside ISO-8859-1 are replaced by '?' rather than refused, so the round trip
         // through bytesToString changes such strings.
         retval = s.getBytes(HYPERGATE_CHARSET);
      } catch (UnsupportedEncodingException uee) {
         AppLog.instance().fatalErrorMsg(null, HGUtil.class, "bytesToString", 
            HYPERGATE_CHARSET + " not supported");
         throw new Error(HYPERGATE_CHARSET + " not supported");
      }
      return retval;
   }

   /**
    * messageIDBytesToLong() extracts the 64 bit value from a HGMessageID
    * @param buffer a buffer containing at least 8 bytes of data to be interpreted as a long 
    * using 2's complement big-endian notation.
    * @return the 64 bit value held in the first 8 bytes of the buffer.
    **/
   public static long messageIDBytesToLong(byte[] buffer)
   {
      // Only the first 8 bytes are read; later bytes are ignored. Fewer than 8 bytes makes
      // ByteBuffer.wrap throw IndexOutOfBoundsException.
      return ByteBuffer.wrap(buffer, 0, MESSAGE_ID_LEN).getLong();
   }

   /**
    * messageIDToBytes() converts a number as returned by messageIDBytesToLong back into a
    * byte array that HyperGate will accept as a message id.
    * @param id a long value obeying the same rules as the value returned from 
    * messageIDBytesToLong.
    * @return the array of bytes, big-endian format, that would produced that long value
    * if input into messageIDBytesToLong()
    **/
   public static byte[] messageIDToBytes(long id)
   {
      byte[] retval = new byte[MESSAGE_ID_LEN];
      // A wrapped buffer is big-endian by default, so messageIDBytesToLong gives back the same id.
      ByteBuffer.wrap(retval).putLong(id);
      return retval;
   }

   //******************************************************************************
   //
   // SHORT INTERNAL HELPER FUNCTIONS BETWEEN 8 AND 64 BITS
   //
   //******************************************************************************

   /**
    * readU8() consumes one byte from the stream, treating it as an unsigned byte.
    * @param stream the erstwhile buffer.
    * @return the byte encoded as a short.
    **/
   static short readU8(ByteBuffer stream)
   {
      return (short)((stream.get() & 0xFF));
   }

   /**
    * readU8() is the array version that takes an offset.
    * @param buffer the buffer with the start of the unmarked stream at offset bytes in.
    * @param offset the location in the array to start at.
    * @return the byte encoded as a short.
    **/
   public static short readU8(byte[] buffer, int offset)
   {
      // The wrapped buffer shares the array and its limit is offset + 1. An offset past the array
      // end throws IndexOutOfBoundsException; all array versions below behave the same.
      return readU8(ByteBuffer.wrap(buffer, offset, 1));
   }

   /**
    * readByte() reads a single byte from the stream.
    * @param stream the buffer to read from. Position will be incremented by 1.
    * @return an 8-bit value from the stream.
    **/
   static byte readByte(ByteBuffer stream)
   {
      return stream.get();
   }

   /**
    * readByte() is the array version that takes an offset.
    * @param buffer the buffer with the start of the unmarked stream at offset bytes in.
    * @param offset the location in the array to start at.
    * @return an 8-bit value from the buffer.
    **/
   public static byte readByte(byte[] buffer, int offset)
   {
      return readByte(ByteBuffer.wrap(buffer, offset, 1));
   }

   /**
    * writeByte() writes a single byte to the stream.
    * @param stream the buffer to write to. Position will be incremented by 1.
    * @param i8Value the happy lucky byte.
    **/
   static void writeByte(ByteBuffer stream, byte i8Value)
   {
      stream.put(i8Value);
   } 

   /**
    * writeByte() is the array version that takes an offset. The array is written in place.
    * @param buffer the buffer with the start of the unmarked stream at offset bytes in.
    * @param offset the location in the array to start at.
    * @param i8Value the byte to be written at the location buffer + offset.
    **/
   public static void writeByte(byte[] buffer, int offset, byte i8Value)
   {
      writeByte(ByteBuffer.wrap(buffer, offset, 1), i8Value);
   } 

   /**
    * writeU8() writes a single byte to the stream.
    * @param stream the buffer to write to. Position will be incremented by 1.
    * @param i8Value the unsigned byte.
    **/
   static void writeU8(ByteBuffer stream, byte i8Value)
   {
      // No range check: every byte bit pattern is a valid unsigned byte. The short overload checks
      // instead.
      stream.put(i8Value);
   } 

   /**
    * writeU8() is the array version that takes an offset. The array is written in place.
    * @param buffer the buffer with the start of the unmarked stream at offset bytes in.
    * @param offset the location in the array to start at.
    * @param i8Value the unsigned byte to be written at the location buffer + offset.
    **/
   public static void writeU8(byte[] buffer, int offset, byte i8Value)
   {
      writeU8(ByteBuffer.wrap(buffer, offset, 1), i8Value);
   } 

   /**
    * writeU8() writes a single byte to the buffer.
    * @param stream the buffer to write to. Position will be incremented by 1.
    * @param u8Value a value between 0 and 0xFF as a short.
    **/
   static void writeU8(ByteBuffer stream, short u8Value)
   {
      // The check comes before the cast; (byte)256 would write 0 with no error.
      if (u8Value <= 0xFF && u8Value >= 0) {
         stream.put((byte)u8Value);
      } else {
         throw new IllegalArgumentException("U8 must be between 0 and 0xFF, got " +
            u8Value);
      }
   } 

   /**
    * writeU8() is the array version that takes an offset. The array is written in place.
    * @param buffer the buffer with the start of the unmarked stream at offset bytes in.
    * @param offset the location in the array to start at.
    * @param u8Value the unsigned 8-bit value (0 to 0xFF) to be written at the location
    * buffer + offset.
    **/
   public static void writeU8(byte[] buffer, int offset, short u8Value)
   {
      writeU8(ByteBuffer.wrap(buffer, offset, 1), u8Value);
   } 

   /**
    * readU16() consumes two bytes from the stream, treating them as an unsigned short
    * encoded in big-endian format.
    * @param stream the buffer to read from. Position will be incremented by 2.
    * @return the unsigned short as an int.
    **/
   static int readU16(ByteBuffer stream)
   {
      // Masks off the sign extension. Example: bytes FF FE read as -2 by getShort and come back as
      // 65534.
      return (int)(stream.getShort() & 0xFFFF);
   }

   /**
    * readU16() is the array version that takes an offset.
    * @param buffer the buffer with the start of the unmarked stream at offset bytes in.
    * @param offset the location in the array to start at.
    * @return the bytes formatted as an unsigned short.
    **/
   public static int readU16(byte[] buffer, int offset)
   {
      return readU16(ByteBuffer.wrap(buffer, offset, 2));
   }

   /**
    * readShort() consumes up to two bytes from the stream, treating it as a short encoded
    * in big-endian format. Naturally, this cannot deal with unsigned short values larger
    * than 0x7fff.
    * @param stream the buffer to read from. Position will be incremented by 2.
    * @return the bytes encoded as a short.
    **/
   static short readShort(ByteBuffer stream)
   {
      // Signed: bytes 80 00 and above come back negative. Use readU16 for unsigned fields.
      return stream.getShort();
   }

   /**
    * readShort() is the array version that takes an offset.
    * @param buffer the buffer with the start of the unmarked stream at offset bytes in.
    * @param offset the location in the array to start at.
    * @return the bytes encoded as a short.
    **/
   public static short readShort(byte[] buffer, int offset)
   {
      return readShort(ByteBuffer.wrap(buffer, offset, 2));
   }

   /**
    * writeShort() writes up to two bytes to the stream encoding the
    * short in big-endian format. Naturally, this cannot deal with unsigned 
    * short values larger than 0x7fff.
    * @param stream the buffer to write to. Position will be incremented by 2.
    * @param i16Value the short value to be written.
    **/
   static void writeShort(ByteBuffer stream, short i16Value)
   {
      stream.putShort(i16Value);
   }

   /**
    * writeShort() is the array version that takes an offset. The array is written in place.
    * @param buffer the buffer with the start of the unmarked stream at offset bytes in.
    * @param offset the location in the array to start at.
    * @param i16Value the short value to be written.
    **/
   public static void writeShort(byte[] buffer, int offset, short i16Value)
   {
      writeShort(ByteBuffer.wrap(buffer, offset, 2), i16Value);
   } 

   /**
    * writeU16() writes 2 bytes to the stream, encoding an unsigned short
    * in big-endian format.
    * @param stream the buffer to write to. Position will be incremented by 2.
    * @param u16Value the value the bytes are to encode, between 0 and 0xFFFF.
    **/
   static void writeU16(ByteBuffer stream, int u16Value)
   {
      if (u16Value <= 0xFFFF && u16Value >= 0) {
         // After the range check the cast keeps the bit pattern. Example: 65535 becomes (short)-1
         // and is written as FF FF.
         stream.putShort((short) u16Value);
      } else {
         throw new IllegalArgumentException(
         "U16 must be between 0 and 0xFFFF, got " + u16Value);
      }
   }

   /**
    * writeU16() is the array version that takes an offset. The array is written in place.
    * @param buffer the buffer with the start of the unmarked stream at offset bytes in.
    * @param offset the location in the array to start at.
    * @param u16Value the bytes encoded as an unsigned short.
    **/
   public static void writeU16(byte[] buffer, int offset, int u16Value)
   {
      writeU16(ByteBuffer.wrap(buffer, offset, 2), u16Value);
   } 

   /**
    * writeU16() writes 2 bytes to the stream, encoding an unsigned short
    * in big-endian format.
    * @param stream the buffer to write to. Position will be incremented by 2.
    * @param u16Value the value the bytes are to encode, between 0 and 0xFFFF.
    **/
   static void writeU16(ByteBuffer stream, long u16Value)
   {
      if (u16Value <= 0xFFFF && u16Value >= 0) {
         stream.putShort((short) u16Value);
      } else {
         throw new IllegalArgumentException(
         "U16 must be between 0 and 0xFFFF, got " + u16Value);
      }
   }

   /**
    * writeU16() is the array version that takes an offset. The array is written in place.
    * @param buffer the buffer with the start of the unmarked stream at offset bytes in.
    * @param offset the location in the array to start at.
    * @param u16Value the bytes encoded as an unsigned short.
    **/
   public static void writeU16(byte[] buffer, int offset, long u16Value)
   {
      writeU16(ByteBuffer.wrap(buffer, offset, 2), u16Value);
   } 

   /**
    * readU32() consumes four bytes from the stream, treating them as an unsigned int.
    * @param stream the buffer to read from. Position will be incremented by 4.
    * @return the U32 formatted as a long.
    **/
   static long readU32(ByteBuffer stream)
   {
      // The long mask is needed; an int mask would keep the sign. Example: FF FF FF FF gives
      // 4294967295, not -1.
      return (long)(stream.getInt() & 0xFFFFFFFFL);
   } 

   /**
    * readU32() is the array version that takes an offset.
    * @param buffer the buffer with the start of the unmarked stream at offset bytes in.
    * @param offset the location in the array to start at.
    * @return the U32 formatted as a long.
    **/
   public static long readU32(byte[] buffer, int offset)
   {
      return readU32(ByteBuffer.wrap(buffer, offset, 4));
   } 

   /**
    * readInt() consumes four bytes from the stream, treating them as a signed int.
    * @param stream the buffer to read from. Position will be incremented by 4.
    * @return the signed 32 bit value.
    **/
   static int readInt(ByteBuffer stream)
   {
      return stream.getInt();
   } 

   /**
    * readInt() is the array version that takes an offset.
    * @param buffer the buffer with the start of the unmarked stream at offset bytes in.
    * @param offset the location in the array to start at.
    * @return the signed 32 bit value.
    **/
   public static int readInt(byte[] buffer, int offset)
   {
      return readInt(ByteBuffer.wrap(buffer, offset, 4));
   } 

   /**
    * writeInt() writes the bytes encoding the given value of an int.
    * @param stream the buffer to write to. Position will be incremented by 4.
    * @param i32Value the value to be written. Unlike writeU32(), this method
    * does not check the value for legibility.
    **/
   static void writeInt(ByteBuffer stream, int i32Value)
   {
      // No range check; negative values go out as their two's complement bytes.
      stream.putInt(i32Value);
   } 

   /**
    * writeInt() is the array version that takes an offset. The array is written in place.
    * @param buffer the buffer with the start of the unmarked stream at offset bytes in.
    * @param offset the location in the array to start at.
    * @param i32Value the value to be marshalled to the buffer. Unlike writeU32(), this
    * method does not check the value for legibility.
    **/
   public static void writeInt(byte[] buffer, int offset, int i32Value)
   {
      writeInt(ByteBuffer.wrap(buffer, offset, 4), i32Value);
   } 

   /**
    * writeU32() writes the bytes encoding the given long value.
    * @param stream the buffer to write to. Position will be incremented by 4.
    * @param u32Value the value to be written as an unsigned int.
    **/
   static void writeU32(ByteBuffer stream, long u32Value)
   {
      // The cast below keeps the low 32 bits, so values from 2^31 to 2^32-1 go out as negative
      // ints with the right bytes.
      if (u32Value <= 0xFFFFFFFFL && u32Value >= 0L) {
         stream.putInt((int)u32Value);
      } else {
         throw new IllegalArgumentException(
         "U32 must be between 0 and 0xFFFFFFFF, got " + u32Value);
      }
   } 

   /**
    * writeU32() is the array version that takes an offset. The array is written in place.
    * @param buffer the buffer with the start of the unmarked stream at offset bytes in.
    * @param offset the location in the array to start at.
    * @param u32Value the value to be written as an unsigned int.
    **/
   public static void writeU32(byte[] buffer, int offset, long u32Value)
   {
      writeU32(ByteBuffer.wrap(buffer, offset, 4), u32Value);
   } 

   /**
    * readU64() consumes eight bytes from the stream. Java cannot represent unsigned
    * 64 bit values, so this returns the raw bytes instead.
    * @param stream the buffer to read from. Position will be incremented by 8.
    * @return the unsigned 64 bit value as the raw byte array, in big-endian order.
    **/
   static byte[] readU64(ByteBuffer stream)
   {
      byte[] i8Buffer = new byte[8];
      stream.get(i8Buffer);
      // Caution: if ByteBuffer.order() == ByteOrder.LITTLE_ENDIAN, reverse the bytes.
      if (stream.order() == ByteOrder.LITTLE_ENDIAN) {
         byte temp = 0;
         // Four swaps of i with 7-i cover all eight bytes; looping to 8 would swap every pair
         // back.
         for (int i = 0; i < 4; i++) {
            temp = i8Buffer[i];
            i8Buffer[i] = i8Buffer[7-i]; 
            i8Buffer[7-i] = temp;
         }
      }
      return i8Buffer;
   } 

   /**
    * readU64() is the array version that takes an offset.
    * @param buffer the buffer with the start of the unmarked stream at offset bytes in.
    * @param offset the location in the array to start at.
    * @return the unsigned 64 bit value as the raw byte array as sent over the line.
    **/
   public static byte[] readU64(byte[] buffer, int offset)
   {
      return readU64(ByteBuffer.wrap(buffer, offset, 8));
   } 

   /**
    * readMessageID() reads a 64 bit message ID in HyperGate format from the supplied
    * buffer.
    * @param buffer the buffer to read from.
    * @param offset the location in the array to start at.
    * @return the message ID as a long.
    **/
   public static long readMessageID(byte[] buffer, int offset)
   {
      // readU64 always yields big-endian bytes and messageIDBytesToLong reads big-endian, so the
      // id comes back in two's complement. Ids at or above 2^63 become negative longs.
      return messageIDBytesToLong(readU64(buffer, offset));
   }

   /**
    * readLong() reads an 8-byte signed (2's complement) value from the stream, formatted
    * as a big-endian 64 bit quantity, returning the value that was there.
    * @param stream The buffer to read from. Position will be incremented by 8.
    * @return a long (64 bit) value that was read.
    **/
   static long readLong(ByteBuffer stream)
   {
      return stream.getLong();
   } 

   /**
    * readLong() is the array version that takes an offset.
    * @param buffer the buffer with the start of the unmarked stream at offset bytes in.
    * @param offset the location in the array to start at.
    * @return a long (64 bit) value that was read.
    **/
   public static long readLong(byte[] buffer, int offset)
   {
      return readLong(ByteBuffer.wrap(buffer, offset, 8));
   } 

   /**
    * writeLong() takes a 64 bit value in and writes it out in big-endian format.
    * @param stream the buffer to write to. Position will be incremented by 8.
    * @param i64Value a long (64 bit) value to be written.
    **/
   static void writeLong(ByteBuffer stream, long i64Value)
   {
      stream.putLong(i64Value);
   }

   /**
    * writeLong() is the array version that takes an offset. The array is written in place.
    * @param buffer the buffer with the start of the unmarked stream at offset bytes in.
    * @param offset the location in the array to start at.
    * @param i64Value the value to be written.
    **/
   public static void writeLong(byte[] buffer, int offset, long i64Value)
   {
      writeLong(ByteBuffer.wrap(buffer, offset, 8), i64Value);
   } 

   /**
    * writeU64() writes the bytes encoding the 64 bit unsigned value given in.
    * @param stream the buffer to write to. Position will be incremented by 8.
    * @param i8Buffer the array of bytes to be written.
    **/
   static void writeU64(ByteBuffer stream, byte[] i8Buffer)
   {
      if (i8Buffer.length != 8) {
         throw new IllegalArgumentException(
            "U64 expected 8 bytes, got " + i8Buffer.length);
      }
      // Caution: if ByteBuffer.order() == ByteOrder.LITTLE_ENDIAN, reverse the bytes.
      if (stream.order() == ByteOrder.LITTLE_ENDIAN) {
         for (int i = 7; i >= 0 ; i--) {
            stream.put(i8Buffer[i]);
         }
      } else stream.put(i8Buffer);
   } 

   /**
    * writeU64() is the array version that takes an offset. The array is written in place.
    * @param buffer the buffer with the start of the unmarked stream at offset bytes in.
    * @param offset the location in the array to start at.
    * @param i8Buffer the array to be written at the location buffer + offset.
    **/
   public static void writeU64(byte[] buffer, int offset, byte[] i8Buffer)
   {
      writeU64(ByteBuffer.wrap(buffer, offset, 8), i8Buffer);
   } 

   /**
    * writeMessageID() writes the bytes encoding the message ID in the buffer
    * at the position given.
    * @param buffer the buffer to write to.
    * @param offset the location in the array to start at.
    * @param i64MsgID the message ID as a long.
    **/
   public static void writeMessageID(byte[] buffer, int offset, long i64MsgID)
   {
      // messageIDToBytes gives big-endian bytes and the wrapped buffer is big-endian, so they are
      // written unreversed.
      writeU64(buffer, offset, messageIDToBytes(i64MsgID));
   }

   //******************************************************************************
   //
   // HYPERGATE BLOCK ALIGNMENT CONVENIENCE FUNCTIONS
   //
   //******************************************************************************

   /**
    * alignTo4() rounds the integer up to the next block of 4.
    * 
    * @param length an integer representing how long a buffer wants to be.
    *
    * @return an integer length that is a multiple of four greater than or equal to the
    * length given.
    **/
   public static int alignTo4(int length) {
      int sz = length;
      if ((sz&3) != 0)
         sz = (sz & ~3) + 4;
      return sz;
   }
   
   /**
    * alignTo4() wraps the other alignTo() methods for use with ByteBuffer parameters.
    *
    * @param stream a ByteBuffer whose position is not guaranteed to be aligned on a
    * 4 byte boundary. If it is not aligned, its position will be updated to be aligned
    * on a 4 byte boundary. 
    *
    **/
   public static void alignTo4(ByteBuffer stream) {
      int position = stream.position();
      int alignedPos = HGUtil.alignTo4(position);
      if (position != alignedPos) {
         // ByteBuffer.position() throws IllegalArgumentException if alignedPos passes the limit,
         // so a BLOB or long string at the very end of a buffer needs its padding bytes present.
         stream.position(alignedPos);
      }
   }
   
   /**
    * used primarily to pad a byte array to a 4 byte boundary before sending.
    *
    * This is probably best called after having written data to the byte buffer. It only
    * writes as necessary.
    *
    * @param stream a ByteBuffer whose position is probably not aligned on a 4 byte
    * boundary.
    *
    **/
   public static void fillTo4(ByteBuffer stream) {
      // Uses the absolute position, like alignTo4(ByteBuffer), so padding for array-wrapped
      // buffers is relative to the array start. At most 3 zero bytes are written, and none if
      // already aligned.
      while ((stream.position() % 4) != 0) {
         stream.put((byte)0);
      }
   }



   //******************************************************************************
   //
   // STRING AND BLOB TRANSFER
   //
   //******************************************************************************
   
    /**
    * Reads the next STRING from the supplied byte buffer stream, interpreting it as an
    * ISO-8859-1 encoded string and return a Java string object containing that data.
    * @param stream the buffer to read from. Position will be incremented past the
    * string and its padding.
    * @return the contents of the string as a Java string object.
    **/
    static String readSTRING(ByteBuffer stream) {
        return bytesToString(readBLOB(stream));
    }
    
    /**
     * static version
     **/
    public static String readSTRING(byte[] buffer, int offset) {
        return bytesToString(readBLOB(buffer, offset));
    }
    
    /**
     * Writes the supplied string to the stream.
     * @throws IllegalArgumentException if the string will not fit in the 254-byte
     * limit of a HyperGate STRING field.
     * @param stream the buffer to write to. Position will be incremented past the
     * string and its padding.
     * @param string the string to write to the buffer.
     **/
    static void writeSTRING(ByteBuffer stream, String string) {
        byte[] buffer = stringToBytes(string);
        // Same 254-byte limit as writeBLOB, checked here first so the message names the string.
        if (buffer.length > 0xFE) {
            throw new IllegalArgumentException("The string is too long to fit in a " +
                "HyperGate string field: " + string);
        }
        writeBLOB(stream, buffer);
    }
    
    /**
     * static version without embedded ByteBuffer
     **/
    public static void writeSTRING(byte[] buffer, int offset, String string) {
        // The wrapped buffer runs from offset to the array end, so the string and its padding must
        // fit in that space or put throws BufferOverflowException.
        writeSTRING(ByteBuffer.wrap(buffer, offset, buffer.length-offset), string);
    }
    
   /**
    * Reads the next BLOB from the supplied byte buffer stream.
    * Advances the position to the next four-byte boundary after the BLOB.
    * @param stream the buffer to read from. Position will be incremented past the
    * BLOB and the padding that follows it.
    * @return a byte array containing the contents of the BLOB.
    **/
   static byte[] readBLOB(ByteBuffer stream)
   {
      int length = readU8(stream);
      byte[] buffer = new byte[length];
      stream.get(buffer);
      // Alignment follows the buffer's own position. For array-wrapped buffers that position
      // counts from the array start, not from offset, so padding lands on multiples of 4 in the
      // whole array. Example: a 5-byte BLOB takes 1 + 5 = 6 bytes and is padded to 8. An empty
      // BLOB still takes 4 bytes.
      alignTo4(stream);
      return buffer;
   }

   /**
    * static version
    **/
   public static byte[] readBLOB(byte[] buffer, int offset)
   {
      // The buffer runs to the array end, so a length byte larger than the bytes left makes get
      // throw BufferUnderflowException.
      return readBLOB(ByteBuffer.wrap(buffer, offset, buffer.length - offset));
   }
   
   /**
    * writeBLOB() writes a binary large object (up to 254 bytes) to the stream,
    * followed by up to 3 bytes of padding to maintain alignment.
    * @param stream a byte buffer that is already positioned for writing.
    * @param buffer the array of bytes to be written to the stream.
    **/
   static void writeBLOB(ByteBuffer stream, byte[] buffer)
   {
      // The length goes out as one byte, so a length of 254 or less fits the byte cast below.
      // Nothing is written if the check fails.
      if (buffer.length > 254) 
         throw new IllegalArgumentException("Overflow: can only write 254 bytes " + 
            "to a blob, tried writing " + buffer.length);
      stream.put((byte)buffer.length);
      stream.put(buffer);
      HGUtil.fillTo4(stream);
   }

   /**
    * static version
    **/
   public static void writeBLOB(byte[] buffer, int offset, byte[] databuffer)
   {
      writeBLOB(ByteBuffer.wrap(buffer, offset, buffer.length-offset), databuffer);
   }
   
   /**
    * readXBYTES() returns an array filled with length bytes from the stream.
    * @param length the number of bytes that will be consumed from the stream.
    * @param stream a byte buffer that is already positioned for reading.
    * @return buffer an array of length bytes. 
    **/
   private static byte[] readXBYTES(ByteBuffer stream, int length)
   {
      byte[] buffer = new byte[length];
      // Throws BufferUnderflowException if fewer than length bytes remain.
      stream.get(buffer);
      return buffer;
   }

   /**
    * writeXBYTES() writes the supplied buffer to the stream.
    * @param stream a byte buffer that is already positioned for  writing.
    * @param buffer the array of bytes to be written to the stream.
    * @param length the number of bytes that will be written to the stream.
    **/
   private static void writeXBYTES(ByteBuffer stream, byte[] buffer, int length)
   {
      // An exact size is required; shorter or longer arrays are refused, never padded or cut.
      if (buffer.length != length) {
         throw new IllegalArgumentException("Wrong size buffer, expected " +
            length + " got " + buffer.length);
      }
      stream.put(buffer);
   }

   /**
    * readXCHARS() unsurprisingly reads up to length chars from the stream, although
    * conforming to the length-byte followed by length bytes.
    * @throws HGBadFormatException if the encoded string is longer than length,
    * the position of the stream will be left arbitrarily.
    * @param length the number of bytes after the length byte that will be consumed
    * from the stream.
    * @param stream a byte buffer that is already positioned for reading.
    * @return the decoded string.
    **/
   private static String readXCHARS(ByteBuffer stream, int length) 
   throws HGBadFormatException {
      int realLength = readU8(stream);
      // The length byte is read as unsigned (0 to 255), so any value over length is refused before
      // anything is allocated or read.
      if (realLength > length) {
         throw new HGBadFormatException(stream, "The encoded string was longer than " + 
            length + " real length = " + realLength);
      }
      byte[] buffer = new byte[realLength];
      stream.get(buffer);
      // Skips the unused tail so the field always takes 1 + length bytes. Example: read16CHARS
      // with a length byte of 5 reads 5 bytes, skips 14 and leaves the position 20 bytes on.
      stream.position(stream.position() + (length - realLength));
      return bytesToString(buffer);
   }

   /**
    * writeXCHARS() writes a length byte, the supplied string and zero padding up to
    * length bytes to the stream.
    * @throws IllegalArgumentException if the string is longer than length, the position
    * of the stream will be left arbitrarily.
    * @param stream a byte buffer that is already positioned for  writing.
    * @param string the string to be written to the stream.
    * @param length the maximum number of bytes of string data in the field.
    **/
   private static void writeXCHARS(ByteBuffer stream, String string, int length)
   {
      byte[] buffer = stringToBytes(string);
      // Checked on the encoded bytes, not on string.length(). With ISO-8859-1 the two match, one
      // byte per char.
      if (buffer.length > length)
         throw new IllegalArgumentException("The string, '" + string +
         "' encoded as " + buffer.length + " bytes - maximum is " + length);
      stream.put((byte)(buffer.length));
      stream.put(buffer);
      // Zero padding keeps the field at exactly 1 + length bytes whatever the string length. An
      // empty string writes a 0 length byte and length zeros.
      for (int i = buffer.length; i < length; i++)
         stream.put((byte)0);
   }

   
   
   /**
    * Read a 16CHARS field (a length byte followed by 19 bytes) from the stream as a string.
    * @throws HGBadFormatException if the encoded length is greater than 19.
    * @param stream the buffer to read from; 20 bytes will be consumed.
    * @return the string representation of the data.
    **/
   static String read16CHARS(ByteBuffer stream) throws HGBadFormatException {
      // The field is always 20 bytes: one length byte and 19 data bytes.
      return readXCHARS(stream, 19);
   }

   /**
    * static version
    **/
   public static String read16CHARS(byte[] buffer, int offset) 
   throws HGBadFormatException {
      return readXCHARS(ByteBuffer.wrap(buffer, offset, buffer.length - offset), 19);
   }

   /**
    * Read a 20CHARS field (a length byte followed by 23 bytes) from the stream as a string.
    * @throws HGBadFormatException if the encoded length is greater than 23.
    * @param stream the buffer to read from; 24 bytes will be consumed.
    * @return the string representation of the data.
    **/
   static String read20CHARS(ByteBuffer stream) throws HGBadFormatException {
      // The field is always 24 bytes: one length byte and 23 data bytes.
      return readXCHARS(stream, 23);
   }

   /**
    * static version
    **/
   public static String read20CHARS(byte[] buffer, int offset) 
   throws HGBadFormatException {
      return readXCHARS(ByteBuffer.wrap(buffer, offset, buffer.length - offset), 23);
   }

   /**
    * write16CHARS() writes the supplied string to the stream as a 16CHARS field
    * (a length byte followed by up to 19 bytes, zero padded).
    * @param stream a byte buffer that is already positioned for  writing.
    * @param s the string to be written.
    **/
   static void write16CHARS(ByteBuffer stream, String s) {
      writeXCHARS(stream, s, 19);
   }

   /**
    * static version
    **/
   public static void write16CHARS(byte[] buffer, int offset, String s) {
      writeXCHARS(ByteBuffer.wrap(buffer, offset, buffer.length - offset), s, 19);
   }

   /**
    * write20CHARS() writes the supplied string to the stream as a 20CHARS field
    * (a length byte followed by up to 23 bytes, zero padded).
    * @param stream a byte buffer that is already positioned for  writing.
    * @param s the string to be written.
    **/
   static void write20CHARS(ByteBuffer stream, String s) {
      writeXCHARS(stream, s, 23);
   }

   /**
    * static version
    **/
   public static void write20CHARS(byte[] buffer, int offset, String s) {
      writeXCHARS(ByteBuffer.wrap(buffer, offset, buffer.length - offset), s, 23);
   }

   /**
    * read16BYTES() returns an array filled with 16 bytes from the stream.
    * @param stream a byte buffer that is already positioned for reading.
    * @return buffer an array of 16 bytes. 
    **/
   static byte[] read16BYTES(ByteBuffer stream)
   {
      return readXBYTES(stream, 16);
   }

   /**
    * static version
    **/
   public static byte[] read16BYTES(byte[] buffer, int offset)
   {
      return readXBYTES(ByteBuffer.wrap(buffer, offset, buffer.length - offset), 16);
   }

   /**
    * write16BYTES() writes the supplied buffer to the stream if it is exactly 16 bytes
    * in length. Otherwise an IllegalArgumentException is thrown.
    * @param stream a byte buffer that is already positioned for writing.
    * @param buffer the array of bytes to be written to the stream.
    **/
   static void write16BYTES(ByteBuffer stream, byte[] buffer)
   {
      writeXBYTES(stream, buffer, 16);
   }

   /**
    * static version
    **/
   public static void write16BYTES(byte[] buffer, int offset, byte[] databuffer)
   {
      writeXBYTES(ByteBuffer.wrap(buffer, offset, buffer.length - offset), 
         databuffer, 16);
   }

   /**
    * read20BYTES() returns an array filled with 20 bytes from the stream.
    * @param stream a byte buffer that is already positioned for reading.
    * @return buffer an array of 20 bytes. 
    **/
   static byte[] read20BYTES(ByteBuffer stream)
   {
      return readXBYTES(stream, 20);
   }

   /**
    * static version
    **/
   public static byte[] read20BYTES(byte[] buffer, int offset)
   {
      return readXBYTES(ByteBuffer.wrap(buffer, offset, buffer.length - offset), 20);
   }

   /**
    * write20BYTES() writes the supplied buffer to the stream if it is exactly 20 bytes
    * in length. Otherwise an IllegalArgumentException is thrown.
    * @param stream a byte buffer that is already positioned for writing.
    * @param buffer the array of bytes to be written to the stream.
    **/
   static void write20BYTES(ByteBuffer stream, byte[] buffer)
   {
      writeXBYTES(stream, buffer, 20);
   }

   /**
    * static version
    **/
   public static void write20BYTES(byte[] buffer, int offset, byte[] databuffer)
   {
      writeXBYTES(ByteBuffer.wrap(buffer, offset, buffer.length - offset),
         databuffer, 20);
   }

   /**
    * readLONGSTRING() reads the next LONGSTRING from the stream: an unsigned 2-byte
    * length followed by that many bytes.
    * Advances the position to the next four-byte boundary after the long string.
    * This sort of string can be up to 65535 bytes in length.
    * @param stream the buffer to read from. Position will be incremented past the
    * long string.
    * @return the contents of the string as a Java string object.
    **/
   static String readLONGSTRING(ByteBuffer stream)
   throws HGBadFormatException
   {
      // readU16 yields 0 to 65535, so the length is never negative. A LONGSTRING of 3 bytes takes
      // 2 + 3 = 5 bytes, padded to 8.
      int length = readU16(stream);
      if (length > Integer.MAX_VALUE || length < 0) throw new HGBadFormatException(
         stream, "Read a long-string length of " + length);
      byte[] buffer = new byte[length];
      stream.get(buffer);
      alignTo4(stream);
      return bytesToString(buffer);
   }

   /**
    * static method
    **/
   public static String readLONGSTRING(byte[] buffer, int offset)
   throws HGBadFormatException
   {
      return readLONGSTRING(ByteBuffer.wrap(buffer, offset, buffer.length - offset));
   }

   /**
    * writeLONGSTRING() writes the supplied string to the stream, preceded by its
    * 2-byte length and followed by padding to a four-byte boundary.
    * @param stream a byte buffer that is already positioned for writing.
    * @param string the string to be written.
    **/
   static void writeLONGSTRING(ByteBuffer stream, String string)
   {
      byte[] buffer = stringToBytes(string);
      // writeU16 throws IllegalArgumentException above 65535 before putting anything, so an
      // oversized string leaves the stream unchanged.
      writeU16(stream, buffer.length);
      stream.put(buffer);
      fillTo4(stream);
   }

   /**
    * static version
    **/
   public static void writeLONGSTRING(byte[] buffer, int offset, String string)
   {
      writeLONGSTRING(ByteBuffer.wrap(buffer, offset, buffer.length - offset), string);
   }

   /**
    * read7CHARS() advances the position by 8 bytes, returning the content
    * of at most 7 of those bytes.
    * 1 byte = length, 7 = string.
    * @param stream a byte buffer that is already positioned for reading.
    * @return buffer an array of up to 7 bytes. 
    **/
   static byte[] read7CHARS(ByteBuffer stream)
   throws HGBadFormatException
   {
      int length = readU8(stream);
      if (length > 7) throw new HGBadFormatException(stream, 
         "The 7CHARS field was longer than 7 characters");
      byte[] buffer = new byte[length];
      stream.get(buffer);
      // Like readXCHARS: the field is always 8 bytes, a length byte plus 7, however many are used.
      // The bytes are returned undecoded.
      stream.position(stream.position() + (7 - length));
      return buffer;
   }

   /**
    * static version
    **/
   public static byte[] read7CHARS(byte[] buffer, int offset)
   throws HGBadFormatException
   {
      return read7CHARS(ByteBuffer.wrap(buffer, offset, buffer.length - offset));
   }

   /**
    * write7CHARS() writes the supplied buffer plus length ahead of the string, and pads
    * the field to 7 bytes.
    * @param stream a byte buffer that is already positioned for writing.
    * @param buffer the array of bytes to be written to the stream.
    **/
   static void write7CHARS(ByteBuffer stream, byte[] buffer)
   {
      if (buffer.length > 7) throw new IllegalArgumentException(
         "The buffer passed was " + buffer.length + " bytes long, maximum = 7");
      stream.put((byte)(buffer.length));
      stream.put(buffer);
      // Pads to 7 data bytes so the written field is always 8 bytes long.
      for (int i = buffer.length; i < 7; i++) {
         stream.put((byte)0);
      }
   }

   /**
    * static version
    **/
   public static void write7CHARS(byte[] buffer, int offset, byte[] databuffer)
   {
      write7CHARS(ByteBuffer.wrap(buffer, offset, buffer.length - offset), databuffer);
   }


   //******************************************************************************
   //
   // MISCELLANEOUS UTILITIES
   //
   //******************************************************************************

   /**
    * toInetAddress() converts the held IP address in HyperGate format to a
    * Java InetAddress. You can use getAddress() on the resulting object to obtain the 
    * raw array of bytes encoding the address, or getHostName() to obtain the domain name.
    * @return an InetAddress object for the address.
    * @throws UnknownHostException if the given address was garbage.
    **/
   public static InetAddress toInetAddress(long i64Address)
   throws UnknownHostException {
      byte[] addr = new byte[4];
      // Division by powers of 256 then the byte cast keeps one octet each, most significant first,
      // for non-negative values. Bits above 31 never reach the array. Example: 3232235777
      // (0xC0A80101) gives 192.168.1.1.
      addr[0] = (byte)(i64Address / (256L*256L*256L));
      addr[1] = (byte)(i64Address / (256L*256L));
      addr[2] = (byte)(i64Address / (256L));
      addr[3] = (byte)(i64Address);
      // With a four-byte array InetAddress.getByAddress returns an IPv4 address and does no name
      // lookup.
      return InetAddress.getByAddress(addr);
   }



   /**
    * toDate() converts the 'time' of a message to a Java Date object.
    * @param i64CTime seconds since the HyperGate epoch (1996-01-01 GMT).
    * @return a Java date object representing the message send time.
    **/
   public static Date toDate(long i64CTime) {
      // Seconds are scaled to milliseconds before the epoch is added. Example: 86400 gives
      // 1996-01-02 00:00:00 GMT.
      long trueTime = 1000L * i64CTime + hypergateEpoch.getTime();
      return new Date(trueTime);
   }

   /**
    * Determine and return the C-time value for "now".
    *
    * @return the ctime value for "now".
    **/
   public static long nowCTime() {
      // Truncated to the second, so toDate(nowCTime()) can be up to 999 ms earlier than now.
      return toCTime((new Date()));
   }

   /**
    * Determine and return the C-time value for a specific date.
    *
    * @param date the date to determine the ctime of.
    * @return the number of seconds between the HyperGate epoch and the specified date.
    **/
   public static long toCTime(Date date) {
      // Whole seconds only; milliseconds are dropped. Example: 1996-01-01 00:01:00.750 GMT gives
      // 60.
      return (date.getTime() / 1000L) - (hypergateEpoch.getTime() / 1000L);
   }

   private static final String _hexDigits = "0123456789ABCDEF";

   /**
    * Appends the low 8 bits of x to the buffer as two hex digits.
    **/
   public static void twoHexDigits(int x, StringBuffer buffer)
   {
      // Only the low 8 bits are used. Example: 0x1A5 appends "A5". A byte of -1, sign-extended to
      // 0xFFFFFFFF, appends "FF".
      buffer.append(_hexDigits.charAt((x >> 4) & 0xF));
      buffer.append(_hexDigits.charAt(x & 0xF));
   }

   /**
    * Pretty-prints the array as name[i]=XX entries in hex.
    **/
   public static String pp(byte[] buffer, String name)
   {
      StringBuffer x = new StringBuffer();
      for (int i = 0; i < buffer.length; i++) {
         // Entries are not separated; each is the name, the index and the hex digits.
         x.append(name + '[' + i + "]=");
         twoHexDigits(buffer[i], x);
      }
      return x.toString();
   }

   public static String pp(short[] buffer, String name)
   {
      StringBuffer x = new StringBuffer();
      for (int i = 0; i < buffer.length; i++) {
         x.append(name + '[' + i + "]=");
         twoHexDigits(buffer[i], x);
      }
      return x.toString();
   }

   public static String pp(int[] buffer, String name)
   {
      StringBuffer x = new StringBuffer();
      for (int i = 0; i < buffer.length; i++) {
         x.append(name + '[' + i + "]=");
         twoHexDigits(buffer[i] >> 8, x);
         twoHexDigits(buffer[i], x);
      }
      return x.toString();
   }

   public static String pp(long[] buffer, String name)
   {
      StringBuffer x = new StringBuffer();
      for (int i = 0; i < buffer.length; i++) {
         x.append(name + '[' + i + "]=");
         twoHexDigits((int)buffer[i] >> 24, x);
         twoHexDigits((int)buffer[i] >> 16, x);
         twoHexDigits((int)buffer[i] >> 8, x);
         twoHexDigits((int)buffer[i], x);
      }
      return x.toString();
   }


}
