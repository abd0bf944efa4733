/*
 * Holds a set-socket-option request (two application ids, level, option name, option value and a
 * sequence number) and moves it to and from a ByteBuffer. serialize and serialize_ex write the
 * type identifier, the two ids, the four wider fields and then the base class data. deserialize
 * reads the same sequence after the identifier. serialize_ex records which field it is writing, so
 * a failure is logged and rethrown as HGBadFormatException naming that field. dump and dumpString
 * render identical text, one to the debug log and one as a return value.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_HT_SockSetSockopt_1_0 extends HGObjectBase
{
   // members
   private int     m_i32ControlAppId = 0xffff;
   private int     m_i32DataAppId = 0xffff;
   /**
    * Level, option name, option value and sequence number start at -1, and the ids at 0xffff,
    * until set or deserialized.
    */
   private long    m_i64level = -1L;
   private long    m_i64OptName = -1L;
   private long    m_i64OptVal = -1L;
   private long    m_i64SequenceNum = -1L;
   // constructor
   public HG_HT_SockSetSockopt_1_0()
   {
      // Gives the base class this request's type identifier, written first by both serialize
      // methods.
      super( 0x00030097 );
   }

   public int getControlAppId() { return m_i32ControlAppId; }
   public void setControlAppId( int i32ControlAppId )  { m_i32ControlAppId = i32ControlAppId; }
   public int getDataAppId() { return m_i32DataAppId; }
   public void setDataAppId( int i32DataAppId )  { m_i32DataAppId = i32DataAppId; }
   /**
    * The accessors keep the lowercase spelling "level", and serialize_ex reports failures under
    * that same name.
    */
   public long getlevel() { return m_i64level; }
   public void setlevel( long i64level )  { m_i64level = i64level; }
   public long getOptName() { return m_i64OptName; }
   public void setOptName( long i64OptName )  { m_i64OptName = i64OptName; }
   public long getOptVal() { return m_i64OptVal; }
   public void setOptVal( long i64OptVal )  { m_i64OptVal = i64OptVal; }
   public long getSequenceNum() { return m_i64SequenceNum; }
   public void setSequenceNum( long i64SequenceNum )  { m_i64SequenceNum = i64SequenceNum; }
   

   public void serialize( ByteBuffer stream )
   {
      // The identifier, the ids and then level, OptName, OptVal and SequenceNum; deserialize
      // expects exactly this order.
      HGUtil.writeU32( stream, getIID() );
      HGUtil.writeU16( stream, (int)(getControlAppId()) );
      HGUtil.writeU16( stream, (int)(getDataAppId()) );
      HGUtil.writeU32( stream, (long)(getlevel()) );
      HGUtil.writeU32( stream, (long)(getOptName()) );
      HGUtil.writeU32( stream, (long)(getOptVal()) );
      HGUtil.writeU32( stream, (long)(getSequenceNum()) );
      // No padding step is needed here, because every field has a fixed width.
      super.serialize( stream );
   }

   public void serialize_ex( ByteBuffer stream ) throws HGBadFormatException
   {
      // Updated before each write, so the error text identifies the failing field.
      String s_member = "getIID";
      try
      {
	      HGUtil.writeU32( stream, (long)(getIID()) );
	      s_member = "ControlAppId";
	      HGUtil.writeU16( stream, (int)(getControlAppId()) );
	      s_member = "DataAppId";
	      HGUtil.writeU16( stream, (int)(getDataAppId()) );
	      s_member = "level";
	      HGUtil.writeU32( stream, (long)(getlevel()) );
	      s_member = "OptName";
	      HGUtil.writeU32( stream, (long)(getOptName()) );
	      s_member = "OptVal";
	      HGUtil.writeU32( stream, (long)(getOptVal()) );
	      s_member = "SequenceNum";
	      HGUtil.writeU32( stream, (long)(getSequenceNum()) );
	      s_member = "super.serialize_ex";
	      super.serialize_ex( stream );
	      return;
	      
	    }
	    catch( Exception e ) 
	    { 
	      // The message joins class, step, exception text and stack trace; it is logged at warning
	      // level and then thrown.
	      String msg = "HG_HT_SockSetSockopt_1_0." + s_member + ": " + e.toString();
         StringWriter stackTrace = new StringWriter();
         e.printStackTrace(new PrintWriter(stackTrace, true));
         msg += "\n" + stackTrace;
	        
	      AppLog.instance().warnMsg( null, HG_HT_SockSetSockopt_1_0.class, "serialize_ex", msg ); 
	      throw new HGBadFormatException( stream, msg ); 
      }
   }

   /**
    * The stream must already be past the type identifier, because reading begins with
    * ControlAppId.
    */
   public void deserialize( ByteBuffer stream ) throws HGBadFormatException 
   {
      try
      {
         setControlAppId( (int)(HGUtil.readU16( stream )) );
         setDataAppId( (int)(HGUtil.readU16( stream )) );
         setlevel( (long)(HGUtil.readU32( stream )) );
         setOptName( (long)(HGUtil.readU32( stream )) );
         setOptVal( (long)(HGUtil.readU32( stream )) );
         setSequenceNum( (long)(HGUtil.readU32( stream )) );
         // The base class reads its data after this request's fields, mirroring serialize.
         super.deserialize( stream ); 
      }
      catch( RuntimeException x1 )
      {
         AppLog.instance().warnMsg( null, getClass(), "deserialize", "Caught exception: " + x1 );
         // Runtime failures are rethrown as HGBadFormatException, with the cause kept.
         throw new HGBadFormatException( stream, x1.getMessage(), x1 );
      }
   }
   
   public String dumpString()
   {
      // The same text is logged by dump.
      String retval = "IID_HT_SockClientSetSockopt_1_0 ControlAppId=" + getControlAppId() + " DataAppId=" + getDataAppId() + " level=" + getlevel() + " OptName=" + getOptName() + " OptVal=" + getOptVal() + " SequenceNum=" + getSequenceNum();
      return retval;
   }
   public void dump()
   {
      AppLog.instance().debugMsg( null, getClass(), "dump", 
         "IID_HT_SockClientSetSockopt_1_0 ControlAppId=" + getControlAppId() + " DataAppId=" + getDataAppId() + " level=" + getlevel() + " OptName=" + getOptName() + " OptVal=" + getOptVal() + " SequenceNum=" + getSequenceNum()
      );
   }
}
