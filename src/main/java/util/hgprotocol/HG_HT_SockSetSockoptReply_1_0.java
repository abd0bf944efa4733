/*
 * Holds a reply to a set-socket-option request (two application ids, an error code, a reserved
 * field and a sequence number) and moves it to and from a ByteBuffer. serialize and serialize_ex
 * write the type identifier and these fields in a fixed order, then the base class data.
 * deserialize reads them back in the same order, starting after the identifier. All fields are
 * fixed width, so no length prefix or padding step appears. serialize_ex and deserialize log a
 * warning and throw HGBadFormatException when a step fails.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_HT_SockSetSockoptReply_1_0 extends HGObjectBase
{
   // members
   private int     m_i32ControlAppId = 0xffff;
   /**
    * Like ControlAppId, the data id, error and reserved fields start at 0xffff and the sequence
    * number at -1, until they are set.
    */
   private int     m_i32DataAppId = 0xffff;
   private int     m_i32Error = 0xffff;
   private int     m_i32Reserved1 = 0xffff;
   private long    m_i64SequenceNum = -1L;
   // constructor
   public HG_HT_SockSetSockoptReply_1_0()
   {
      // Gives the base class the type identifier that both serialize methods emit first.
      super( 0x00030098 );
   }

   public int getControlAppId() { return m_i32ControlAppId; }
   public void setControlAppId( int i32ControlAppId )  { m_i32ControlAppId = i32ControlAppId; }
   public int getDataAppId() { return m_i32DataAppId; }
   public void setDataAppId( int i32DataAppId )  { m_i32DataAppId = i32DataAppId; }
   public int getError() { return m_i32Error; }
   public void setError( int i32Error )  { m_i32Error = i32Error; }
   public int getReserved1() { return m_i32Reserved1; }
   public void setReserved1( int i32Reserved1 )  { m_i32Reserved1 = i32Reserved1; }
   public long getSequenceNum() { return m_i64SequenceNum; }
   public void setSequenceNum( long i64SequenceNum )  { m_i64SequenceNum = i64SequenceNum; }
   

   public void serialize( ByteBuffer stream )
   {
      // The four narrow fields come before the sequence number, matching the read order in
      // deserialize.
      HGUtil.writeU32( stream, getIID() );
      HGUtil.writeU16( stream, (int)(getControlAppId()) );
      HGUtil.writeU16( stream, (int)(getDataAppId()) );
      HGUtil.writeU16( stream, (int)(getError()) );
      HGUtil.writeU16( stream, (int)(getReserved1()) );
      HGUtil.writeU32( stream, (long)(getSequenceNum()) );
      // The base class writes its data only after every field of this reply.
      super.serialize( stream );
   }

   public void serialize_ex( ByteBuffer stream ) throws HGBadFormatException
   {
      // Names the current step, so the failure message shows which field was being written.
      String s_member = "getIID";
      try
      {
	      HGUtil.writeU32( stream, (long)(getIID()) );
	      s_member = "ControlAppId";
	      HGUtil.writeU16( stream, (int)(getControlAppId()) );
	      s_member = "DataAppId";
	      HGUtil.writeU16( stream, (int)(getDataAppId()) );
	      s_member = "Error";
	      HGUtil.writeU16( stream, (int)(getError()) );
	      s_member = "Reserved1";
	      HGUtil.writeU16( stream, (int)(getReserved1()) );
	      s_member = "SequenceNum";
	      HGUtil.writeU32( stream, (long)(getSequenceNum()) );
	      s_member = "super.serialize_ex";
	      super.serialize_ex( stream );
	      return;
	      
	    }
	    catch( Exception e ) 
	    { 
	      // Builds a message with the class name, the failing field, the exception and its stack
	      // trace, then logs it and rethrows.
	      String msg = "HG_HT_SockSetSockoptReply_1_0." + s_member + ": " + e.toString();
         StringWriter stackTrace = new StringWriter();
         e.printStackTrace(new PrintWriter(stackTrace, true));
         msg += "\n" + stackTrace;
	        
	      AppLog.instance().warnMsg( null, HG_HT_SockSetSockoptReply_1_0.class, "serialize_ex", msg ); 
	      throw new HGBadFormatException( stream, msg ); 
      }
   }

   /**
    * Assumes the identifier has already been read, because the first read here fills ControlAppId.
    */
   public void deserialize( ByteBuffer stream ) throws HGBadFormatException 
   {
      try
      {
         setControlAppId( (int)(HGUtil.readU16( stream )) );
         setDataAppId( (int)(HGUtil.readU16( stream )) );
         setError( (int)(HGUtil.readU16( stream )) );
         setReserved1( (int)(HGUtil.readU16( stream )) );
         setSequenceNum( (long)(HGUtil.readU32( stream )) );
         // The base class reads its part last, mirroring serialize.
         super.deserialize( stream ); 
      }
      catch( RuntimeException x1 )
      {
         // Any runtime exception from reading is logged and converted, with the original kept as
         // the cause.
         AppLog.instance().warnMsg( null, getClass(), "deserialize", "Caught exception: " + x1 );
         throw new HGBadFormatException( stream, x1.getMessage(), x1 );
      }
   }
   
   public String dumpString()
   {
      // dump logs this same text at debug level instead of returning it.
      String retval = "IID_HT_SockSetSockoptReply_1_0 ControlAppId=" + getControlAppId() + " DataAppId=" + getDataAppId() + " Error=" + getError() + " Reserved1=" + getReserved1() + " SequenceNum=" + getSequenceNum();
      return retval;
   }
   public void dump()
   {
      AppLog.instance().debugMsg( null, getClass(), "dump", 
         "IID_HT_SockSetSockoptReply_1_0 ControlAppId=" + getControlAppId() + " DataAppId=" + getDataAppId() + " Error=" + getError() + " Reserved1=" + getReserved1() + " SequenceNum=" + getSequenceNum()
      );
   }
}
