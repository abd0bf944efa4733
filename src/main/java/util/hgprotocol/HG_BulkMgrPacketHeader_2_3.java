/*
 * Holds a ModuleID and a PacketNumber and converts them to and from a ByteBuffer. serialize and
 * serialize_ex write the identifier from getIID, then ModuleID, then PacketNumber, then the base
 * class's data. deserialize reads from ModuleID onward, so the caller must already be positioned
 * past the identifier. serialize_ex adds a field label to any failure, and dumpString and dump
 * show both values as text.
 */
package util.hgprotocol;

public class HG_BulkMgrPacketHeader_2_3 extends HGObjectBase {
   /**
    * Both values start at -1 until a setter or deserialize assigns them.
    */
   private long          m_i64ModuleID               = -1L;
   private long          m_i64PacketNumber           = -1L;
   public long getModuleID() { return m_i64ModuleID; }
   public void setModuleID(long i64ModuleID) { m_i64ModuleID = i64ModuleID; }
   public long getPacketNumber() { return m_i64PacketNumber; }
   public void setPacketNumber(long i64PacketNumber) { m_i64PacketNumber = i64PacketNumber; }
   @java.lang.Override public void serialize(java.nio.ByteBuffer stream) {
      HGUtil.writeU32(stream, this.getIID());
      HGUtil.writeU32(stream, this.getModuleID());
      HGUtil.writeU32(stream, this.getPacketNumber());
      super.serialize(stream);
   }
   @java.lang.Override public void serialize_ex(java.nio.ByteBuffer stream) throws HGBadFormatException {
      // The label changes just before each write so a logged failure names the field being
      // written; the stack trace is appended to the message before it is logged and thrown.
      String s_member = "getIID";
      try {
         HGUtil.writeU32(stream, this.getIID());
         s_member = "ModuleID";
         HGUtil.writeU32(stream, this.getModuleID());
         s_member = "PacketNumber";
         HGUtil.writeU32(stream, this.getPacketNumber());
         s_member = "super.serialize_ex";
         super.serialize_ex(stream);
      } catch (Exception e) { String msg = "HG_BulkMgrPacketHeader_2_3." + s_member + ": " + e.toString(); java.io.StringWriter s = new java.io.StringWriter(); e.printStackTrace(new java.io.PrintWriter(s, true)); msg += "\n" + s; util.AppLog.instance().warnMsg(null, HG_BulkMgrPacketHeader_2_3.class, "serialize_ex", msg); throw new HGBadFormatException(stream, msg); }
   }
   /**
    * Reads in the order serialize writes. A RuntimeException from any read is logged and rethrown
    * as HGBadFormatException, keeping the original exception as its cause.
    */
   @java.lang.Override public void deserialize(java.nio.ByteBuffer stream) throws HGBadFormatException {
      try{
         {this.setModuleID(HGUtil.readU32(stream));}
         {this.setPacketNumber(HGUtil.readU32(stream));}
         super.deserialize(stream);
      } catch (java.lang.RuntimeException e) {
         util.AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + e);
         throw new HGBadFormatException(stream, e.getMessage(), e);
      }
   }      public HG_BulkMgrPacketHeader_2_3() {
      super(144);
   }





   @java.lang.Override public String dumpString() {
      String retval = "IID_HG_BulkManagerPacketHeader_2_3"
         + " ModuleID=" + this.getModuleID()
         + " PacketNumber=" + this.getPacketNumber()
         ;
      return retval;
   }
   public void dump() {
      util.AppLog.instance().debugMsg(null, this.getClass(), "dump",
         "IID_HG_BulkManagerPacketHeader_2_3"
         + " ModuleID=" + this.getModuleID()
         + " PacketNumber=" + this.getPacketNumber()
         );
   }
}
