/*
 * Holds one event message's fields and converts them to and from a ByteBuffer in a fixed order:
 * EventCode, UUID, GroupID, ActivateVCN, TargetVCN, Timeout, then the base class's data. serialize
 * writes an identifier from getIID before the fields, but deserialize starts reading at EventCode,
 * so the reader must already be positioned past that identifier. serialize_ex writes the same
 * bytes while tracking which field is in progress, so a failure message names it. dumpString and
 * dump render the same fields as text.
 */
package util.hgprotocol;

public class HG_BehaviorScan_Event_1_0 extends HGObjectBase {
   /**
    * Until a setter or deserialize replaces them, the 32-bit fields start at -1 and the 16-bit
    * fields start at 0xFFFF.
    */
   private long          m_i64EventCode              = -1L;
   /**
    * Starts null, and dumpString and dump then print it as "null" through Arrays.toString.
    */
   private byte []       m_i8UUID                    = null;
   private long          m_i64GroupID                = -1L;
   private int           m_i32ActivateVCN            = 0xFFFF;
   private int           m_i32TargetVCN              = 0xFFFF;
   private long          m_i64Timeout                = -1L;
   public long getEventCode() { return m_i64EventCode; }
   public void setEventCode(long i64EventCode) { m_i64EventCode = i64EventCode; }
   public byte [] getUUID() { return m_i8UUID; }
   public void setUUID(byte [] i8UUID) { m_i8UUID = i8UUID; }
   public long getGroupID() { return m_i64GroupID; }
   public void setGroupID(long i64GroupID) { m_i64GroupID = i64GroupID; }
   public int getActivateVCN() { return m_i32ActivateVCN; }
   public void setActivateVCN(int i32ActivateVCN) { m_i32ActivateVCN = i32ActivateVCN; }
   public int getTargetVCN() { return m_i32TargetVCN; }
   public void setTargetVCN(int i32TargetVCN) { m_i32TargetVCN = i32TargetVCN; }
   public long getTimeout() { return m_i64Timeout; }
   public void setTimeout(long i64Timeout) { m_i64Timeout = i64Timeout; }
   /**
    * Fields are written in the same order deserialize reads them, so swapping two writes would
    * move every later field into the wrong slot on the reading side.
    */
   @java.lang.Override public void serialize(java.nio.ByteBuffer stream) {
      HGUtil.writeU32(stream, this.getIID());
      HGUtil.writeU32(stream, this.getEventCode());
      HGUtil.write16BYTES(stream, this.getUUID());
      HGUtil.writeU32(stream, this.getGroupID());
      HGUtil.writeU16(stream, this.getActivateVCN());
      HGUtil.writeU16(stream, this.getTargetVCN());
      HGUtil.writeU32(stream, this.getTimeout());
      super.serialize(stream);
   }
   @java.lang.Override public void serialize_ex(java.nio.ByteBuffer stream) throws HGBadFormatException {
      // s_member is updated just before each write, so the logged and thrown message names the
      // field whose write threw, starting with getIID for the first write.
      String s_member = "getIID";
      try {
         HGUtil.writeU32(stream, this.getIID());
         s_member = "EventCode";
         HGUtil.writeU32(stream, this.getEventCode());
         s_member = "UUID";
         HGUtil.write16BYTES(stream, this.getUUID());
         s_member = "GroupID";
         HGUtil.writeU32(stream, this.getGroupID());
         s_member = "ActivateVCN";
         HGUtil.writeU16(stream, this.getActivateVCN());
         s_member = "TargetVCN";
         HGUtil.writeU16(stream, this.getTargetVCN());
         s_member = "Timeout";
         HGUtil.writeU32(stream, this.getTimeout());
         // Base-class data goes last on the wire, which matches the last call in deserialize.
         s_member = "super.serialize_ex";
         super.serialize_ex(stream);
      } catch (Exception e) { String msg = "HG_BehaviorScan_Event_1_0." + s_member + ": " + e.toString(); java.io.StringWriter s = new java.io.StringWriter(); e.printStackTrace(new java.io.PrintWriter(s, true)); msg += "\n" + s; util.AppLog.instance().warnMsg(null, HG_BehaviorScan_Event_1_0.class, "serialize_ex", msg); throw new HGBadFormatException(stream, msg); }
   }
   /**
    * Reads the fields back in write order and stores each one through its setter. Any
    * RuntimeException from a read is logged and rethrown as HGBadFormatException, with the
    * original exception kept as the cause.
    */
   @java.lang.Override public void deserialize(java.nio.ByteBuffer stream) throws HGBadFormatException {
      try{
         {this.setEventCode(HGUtil.readU32(stream));}
         {this.setUUID(HGUtil.read16BYTES(stream));}
         {this.setGroupID(HGUtil.readU32(stream));}
         {this.setActivateVCN(HGUtil.readU16(stream));}
         {this.setTargetVCN(HGUtil.readU16(stream));}
         {this.setTimeout(HGUtil.readU32(stream));}
         super.deserialize(stream);
      } catch (java.lang.RuntimeException e) {
         util.AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + e);
         throw new HGBadFormatException(stream, e.getMessage(), e);
      }
   }      public HG_BehaviorScan_Event_1_0() {
      super(196783);
   }





   /**
    * Builds the same text that dump logs, for callers that want a string rather than a debug log
    * entry.
    */
   @java.lang.Override public String dumpString() {
      String retval = "IID_HT_BehaviorScanEvent_1_0"
         + " EventCode=" + this.getEventCode()
         + " UUID=" + java.util.Arrays.toString(this.getUUID())
         + " GroupID=" + this.getGroupID()
         + " ActivateVCN=" + this.getActivateVCN()
         + " TargetVCN=" + this.getTargetVCN()
         + " Timeout=" + this.getTimeout()
         ;
      return retval;
   }
   public void dump() {
      util.AppLog.instance().debugMsg(null, this.getClass(), "dump",
         "IID_HT_BehaviorScanEvent_1_0"
         + " EventCode=" + this.getEventCode()
         + " UUID=" + java.util.Arrays.toString(this.getUUID())
         + " GroupID=" + this.getGroupID()
         + " ActivateVCN=" + this.getActivateVCN()
         + " TargetVCN=" + this.getTargetVCN()
         + " Timeout=" + this.getTimeout()
         );
   }
}
