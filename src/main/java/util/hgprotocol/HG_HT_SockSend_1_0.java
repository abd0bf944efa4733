/*
 * Holds one send request (two application ids, send flags, a sequence number and a byte payload)
 * and moves it to and from a ByteBuffer. serialize and serialize_ex write the type identifier, the
 * fixed fields, a length-prefixed payload and fillTo4 padding, then let the base class write its
 * part. deserialize reads the same fields in the same order, but starts after the identifier.
 * serialize_ex and deserialize log a warning on failure and throw HGBadFormatException. dump and
 * dumpString build the same text: dump logs it at debug level, dumpString returns it.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_HT_SockSend_1_0 extends HGObjectBase
{
   // members
   private byte[]  m_i8Data = null;
   /**
    * The ids start at 0xffff and the flag and sequence fields start at -1, until a setter or
    * deserialize replaces them.
    */
   private int     m_i32ControlAppId = 0xffff;
   private int     m_i32DataAppId = 0xffff;
   private long    m_i64SendFlags = -1L;
   private long    m_i64SequenceNum = -1L;
   // constructor
   public HG_HT_SockSend_1_0()
   {
      // Gives the base class the type identifier that getIID returns and that both serialize
      // methods write first.
      super( 0x00030099 );
   }

   /**
    * Returns the internal array itself, so changes made through it alter what is serialized next.
    */
   public byte[] getData_raw() { return m_i8Data; }
   /**
    * Each byte is widened as unsigned, so 0xF0 comes back as 240. Returns null while no data is
    * set.
    */
   public short[] getData() 
   {
      if( null == m_i8Data ) return null;
      short[] retval = new short[ m_i8Data.length ];
      for( int i = 0; i < retval.length; i++ ) retval[i] = (short)(m_i8Data[i] & 0xFF);
      return retval;
   }
   /**
    * Stores the caller's array reference, not a copy.
    */
   public void setData_raw( byte[] i8Data )  { m_i8Data = i8Data; }
   /**
    * Narrows each value to its low byte: 240 stores 0xF0 and 300 stores 44, so bits above the
    * lowest eight are lost.
    */
   public void setData( short[] i16Data ) {
      m_i8Data = new byte[ i16Data.length ];
      for( int i = 0; i < i16Data.length; i++ ) m_i8Data[i] = (byte)i16Data[i];
   }
   public int getControlAppId() { return m_i32ControlAppId; }
   public void setControlAppId( int i32ControlAppId )  { m_i32ControlAppId = i32ControlAppId; }
   public int getDataAppId() { return m_i32DataAppId; }
   public void setDataAppId( int i32DataAppId )  { m_i32DataAppId = i32DataAppId; }
   public long getSendFlags() { return m_i64SendFlags; }
   public void setSendFlags( long i64SendFlags )  { m_i64SendFlags = i64SendFlags; }
   public long getSequenceNum() { return m_i64SequenceNum; }
   public void setSequenceNum( long i64SequenceNum )  { m_i64SequenceNum = i64SequenceNum; }
   

   public void serialize( ByteBuffer stream )
   {
      // The identifier comes first, then the fields in exactly the order deserialize reads them;
      // reordering either side breaks the pairing.
      HGUtil.writeU32( stream, getIID() );
      HGUtil.writeU16( stream, (int)(getControlAppId()) );
      HGUtil.writeU16( stream, (int)(getDataAppId()) );
      HGUtil.writeU32( stream, (long)(getSendFlags()) );
      HGUtil.writeU32( stream, (long)(getSequenceNum()) );
      // The length goes before the bytes so the reader can size its array. m_i8Data must be set
      // beforehand, because its length is read here.
      HGUtil.writeU32( stream, (long)(m_i8Data.length) );
      for( int i = 0; i < m_i8Data.length; i++ ) HGUtil.writeByte( stream, getData_raw()[i] ); 
      // Pads after the variable-length payload; deserialize skips the same padding with alignTo4
      // before the base class reads.
      HGUtil.fillTo4( stream );
      // Base class data follows this message's own fields.
      super.serialize( stream );
   }

   public void serialize_ex( ByteBuffer stream ) throws HGBadFormatException
   {
      // s_member is updated before each step, so the error message names the field whose write
      // failed.
      String s_member = "getIID";
      try
      {
	      HGUtil.writeU32( stream, (long)(getIID()) );
	      s_member = "ControlAppId";
	      HGUtil.writeU16( stream, (int)(getControlAppId()) );
	      s_member = "DataAppId";
	      HGUtil.writeU16( stream, (int)(getDataAppId()) );
	      s_member = "SendFlags";
	      HGUtil.writeU32( stream, (long)(getSendFlags()) );
	      s_member = "SequenceNum";
	      HGUtil.writeU32( stream, (long)(getSequenceNum()) );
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
	      // The message joins the class name, the failing step, the exception text and the full
	      // stack trace; it is then logged and rethrown.
	      String msg = "HG_HT_SockSend_1_0." + s_member + ": " + e.toString();
         StringWriter stackTrace = new StringWriter();
         e.printStackTrace(new PrintWriter(stackTrace, true));
         msg += "\n" + stackTrace;
	        
	      AppLog.instance().warnMsg( null, HG_HT_SockSend_1_0.class, "serialize_ex", msg ); 
	      throw new HGBadFormatException( stream, msg ); 
      }
   }

   /**
    * Expects the stream to be positioned just past the type identifier, since reading begins at
    * ControlAppId.
    */
   public void deserialize( ByteBuffer stream ) throws HGBadFormatException 
   {
      try
      {
         setControlAppId( (int)(HGUtil.readU16( stream )) );
         setDataAppId( (int)(HGUtil.readU16( stream )) );
         setSendFlags( (long)(HGUtil.readU32( stream )) );
         setSequenceNum( (long)(HGUtil.readU32( stream )) );
         long count = (long)(HGUtil.readU32( stream ));
         // Rejects a length that cannot fit in the unread bytes before anything is allocated: a
         // count of 10 with only 6 bytes left throws here.
         if( count < 0 || count > stream.remaining() )
         {
            throw new HGBadFormatException( stream, "Data count " + count + " exceeds remaining " + stream.remaining() );
         }
         // This cast stays in int range because count was already bounded by remaining(), which is
         // an int.
         int iCount = (int)count;
         m_i8Data = new byte[iCount];
         for( int i = 0; i < iCount; i++ ) m_i8Data[i] = HGUtil.readByte( stream ); 
         HGUtil.alignTo4( stream );
         super.deserialize( stream ); 
      }
      catch( RuntimeException x1 )
      {
         // Any runtime failure during reading is logged and rewrapped, with the original exception
         // kept as the cause.
         AppLog.instance().warnMsg( null, getClass(), "deserialize", "Caught exception: " + x1 );
         throw new HGBadFormatException( stream, x1.getMessage(), x1 );
      }
   }
   
   public String dumpString()
   {
      String retval = "IID_HT_SockClientSend_1_0 ControlAppId=" + getControlAppId() + " DataAppId=" + getDataAppId() + " SendFlags=" + getSendFlags() + " SequenceNum=" + getSequenceNum();
      // getData returns null when no payload is set, and that null is passed to pp as is.
      retval += ' ' + HGUtil.pp( getData(), "Data" );
      return retval;
   }
   public void dump()
   {
      AppLog.instance().debugMsg( null, getClass(), "dump", 
         "IID_HT_SockClientSend_1_0 ControlAppId=" + getControlAppId() + " DataAppId=" + getDataAppId() + " SendFlags=" + getSendFlags() + " SequenceNum=" + getSequenceNum() + ' '
         + HGUtil.pp( getData(), "Data") );
   }
}
