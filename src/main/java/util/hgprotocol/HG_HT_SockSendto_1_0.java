/*
 * Holds one sendto request (port, address, send flags and a byte payload) and moves it to and from
 * a ByteBuffer. Both serialize methods write the type identifier, the three fixed fields, a
 * length-prefixed payload and fillTo4 padding, then call the base class. deserialize mirrors that
 * order after the identifier, checks the payload length against the remaining bytes and skips the
 * padding with alignTo4. Failures in serialize_ex and deserialize are logged and rethrown as
 * HGBadFormatException. dump logs the same text that dumpString returns.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_HT_SockSendto_1_0 extends HGObjectBase
{
   // members
   private byte[]  m_i8Data = null;
   /**
    * Port, address and flags start at -1 until they are set or read from a stream.
    */
   private long    m_i64SinPort = -1L;
   private long    m_i64SinAddr = -1L;
   private long    m_i64SendFlags = -1L;
   // constructor
   public HG_HT_SockSendto_1_0()
   {
      // Gives the base class the type identifier that is written ahead of every field.
      super( 0x0003009E );
   }

   /**
    * Hands out the internal array, so edits to it show up in later serialization.
    */
   public byte[] getData_raw() { return m_i8Data; }
   /**
    * Bytes are widened as unsigned, so 0xF0 reads as 240. Returns null while no data is set.
    */
   public short[] getData() 
   {
      if( null == m_i8Data ) return null;
      short[] retval = new short[ m_i8Data.length ];
      for( int i = 0; i < retval.length; i++ ) retval[i] = (short)(m_i8Data[i] & 0xFF);
      return retval;
   }
   /**
    * Keeps the given array reference rather than copying it.
    */
   public void setData_raw( byte[] i8Data )  { m_i8Data = i8Data; }
   /**
    * Each value keeps only its low byte: 255 becomes 0xFF, while 256 becomes 0.
    */
   public void setData( short[] i16Data ) {
      m_i8Data = new byte[ i16Data.length ];
      for( int i = 0; i < i16Data.length; i++ ) m_i8Data[i] = (byte)i16Data[i];
   }
   public long getSinPort() { return m_i64SinPort; }
   public void setSinPort( long i64SinPort )  { m_i64SinPort = i64SinPort; }
   public long getSinAddr() { return m_i64SinAddr; }
   public void setSinAddr( long i64SinAddr )  { m_i64SinAddr = i64SinAddr; }
   public long getSendFlags() { return m_i64SendFlags; }
   public void setSendFlags( long i64SendFlags )  { m_i64SendFlags = i64SendFlags; }
   

   public void serialize( ByteBuffer stream )
   {
      // Field order here must match the read order in deserialize, which starts at SinPort.
      HGUtil.writeU32( stream, getIID() );
      HGUtil.writeU32( stream, (long)(getSinPort()) );
      HGUtil.writeU32( stream, (long)(getSinAddr()) );
      HGUtil.writeU32( stream, (long)(getSendFlags()) );
      // The byte count is written ahead of the payload; the payload array must be non-null at this
      // point, since its length is taken.
      HGUtil.writeU32( stream, (long)(m_i8Data.length) );
      for( int i = 0; i < m_i8Data.length; i++ ) HGUtil.writeByte( stream, getData_raw()[i] ); 
      // Pads the payload so the base class data starts aligned; the reader skips this with
      // alignTo4.
      HGUtil.fillTo4( stream );
      super.serialize( stream );
   }

   public void serialize_ex( ByteBuffer stream ) throws HGBadFormatException
   {
      // Tracks the step in progress so a failure can be reported by field name.
      String s_member = "getIID";
      try
      {
	      HGUtil.writeU32( stream, (long)(getIID()) );
	      s_member = "SinPort";
	      HGUtil.writeU32( stream, (long)(getSinPort()) );
	      s_member = "SinAddr";
	      HGUtil.writeU32( stream, (long)(getSinAddr()) );
	      s_member = "SendFlags";
	      HGUtil.writeU32( stream, (long)(getSendFlags()) );
	      s_member = "Data";
	      HGUtil.writeU32( stream, (long)(m_i8Data.length) );
	      for( int i = 0; i < m_i8Data.length; i++ ) HGUtil.writeByte( stream, getData_raw()[i] );
	      s_member = "fillTo4";
	      HGUtil.fillTo4( stream );
	      s_member = "super.serialize_ex";
	      super.serialize_ex( stream );
	      return;
	      
	    }
	    catch( Exception e ) 
	    { 
	      String msg = "HG_HT_SockSendto_1_0." + s_member + ": " + e.toString();
         StringWriter stackTrace = new StringWriter();
         e.printStackTrace(new PrintWriter(stackTrace, true));
         msg += "\n" + stackTrace;
	        
	      AppLog.instance().warnMsg( null, HG_HT_SockSendto_1_0.class, "serialize_ex", msg ); 
	      throw new HGBadFormatException( stream, msg ); 
      }
   }

   public void deserialize( ByteBuffer stream ) throws HGBadFormatException 
   {
      try
      {
         // Starts at SinPort, because the type identifier has already been consumed before this
         // call.
         setSinPort( (long)(HGUtil.readU32( stream )) );
         setSinAddr( (long)(HGUtil.readU32( stream )) );
         setSendFlags( (long)(HGUtil.readU32( stream )) );
         long count = (long)(HGUtil.readU32( stream ));
         // A count larger than the unread bytes throws before allocation; for example, 8 requested
         // with 3 left fails here.
         if( count < 0 || count > stream.remaining() )
         {
            throw new HGBadFormatException( stream, "Data count " + count + " exceeds remaining " + stream.remaining() );
         }
         // The narrowing cast is within range, because count was limited by remaining().
         int iCount = (int)count;
         m_i8Data = new byte[iCount];
         for( int i = 0; i < iCount; i++ ) m_i8Data[i] = HGUtil.readByte( stream ); 
         HGUtil.alignTo4( stream );
         super.deserialize( stream ); 
      }
      catch( RuntimeException x1 )
      {
         // Runtime errors are logged and rethrown as HGBadFormatException, keeping the original as
         // the cause.
         AppLog.instance().warnMsg( null, getClass(), "deserialize", "Caught exception: " + x1 );
         throw new HGBadFormatException( stream, x1.getMessage(), x1 );
      }
   }
   
   public String dumpString()
   {
      String retval = "IID_HT_SockClientSendto_1_0 SinPort=" + getSinPort() + " SinAddr=" + getSinAddr() + " SendFlags=" + getSendFlags();
      // pp is given null when no payload was ever set.
      retval += ' ' + HGUtil.pp( getData(), "Data" );
      return retval;
   }
   public void dump()
   {
      AppLog.instance().debugMsg( null, getClass(), "dump", 
         "IID_HT_SockClientSendto_1_0 SinPort=" + getSinPort() + " SinAddr=" + getSinAddr() + " SendFlags=" + getSendFlags() + ' '
         + HGUtil.pp( getData(), "Data") );
   }
}
