/*
 * Carries a Type value plus a variable-length array of X/Y pairs, and converts them to and from a
 * ByteBuffer. The wire order is the identifier from getIID, Type, the record count, each record's
 * X then Y, and then the base class's data. deserialize begins at Type, so the identifier must
 * already be consumed. Each nested Record writes and parses its own pair, and the outer methods
 * loop over the array in index order. deserialize checks the count against the bytes left before
 * allocating the array.
 */
package util.hgprotocol;

public class HG_Bound_1_6 extends HGObjectBase {
   /**
    * One X/Y pair of 16-bit values; it writes no identifier of its own and appears only inside the
    * outer array.
    */
   static public class Record {
      private int           m_i32X                      = 0xFFFF;
      private int           m_i32Y                      = 0xFFFF;
      public int getX() { return m_i32X; }
      public void setX(int i32X) { m_i32X = i32X; }
      public int getY() { return m_i32Y; }
      public void setY(int i32Y) { m_i32Y = i32Y; }
      public void serialize(java.nio.ByteBuffer stream) {
         HGUtil.writeU16(stream, this.getX());
         HGUtil.writeU16(stream, this.getY());
      }
      public void serialize_ex(java.nio.ByteBuffer stream) throws HGBadFormatException {
         // s_member starts empty and is set to X or Y as each write begins, so the error message
         // reports which half of the pair failed.
         String s_member = "";
         try{
            s_member = "X";
            HGUtil.writeU16(stream, this.getX());
            s_member = "Y";
            HGUtil.writeU16(stream, this.getY());
         } catch (Exception e) { String msg = "HG_Bound_1_6." + s_member + ": " + e.toString(); java.io.StringWriter s = new java.io.StringWriter(); e.printStackTrace(new java.io.PrintWriter(s, true)); msg += "\n" + s; util.AppLog.instance().warnMsg(null, HG_Bound_1_6.class, "serialize_ex", msg); throw new HGBadFormatException(stream, msg); }
      }
      /**
       * This reads without a catch of its own; a runtime failure propagates to the outer
       * deserialize, whose catch logs and wraps it.
       */
      public void deserialize(java.nio.ByteBuffer stream) {
         this.setX(HGUtil.readU16(stream));
         this.setY(HGUtil.readU16(stream));
      }
      public String dumpString(String prefix) {
         String retval = prefix + "=("
            + " X=" + this.getX()
            + " Y=" + this.getY()
            + ")"
            ;
         return retval;
      }
      public void dump(String prefix, Class sendersClass) {
         String dumpstr = prefix + "=("
            + " X=" + this.getX()
            + " Y=" + this.getY()
            + ")"
            ;
         util.AppLog.instance().debugMsg(null, sendersClass, "dump", dumpstr);
      }
   }
   /**
    * Starts as an empty array, so serialize writes a count of 0 and no records. setRecords stores
    * the caller's array itself, so a null array or a null entry makes the serialize loops throw.
    */
   protected Record []          m_record                    = new Record [0];
   public Record [] getRecords() { return m_record; }
   public void setRecords(Record [] records) { m_record = records; }
   private long          m_i64Type                   = -1L;
   public long getType() { return m_i64Type; }
   public void setType(long i64Type) { m_i64Type = i64Type; }
   @java.lang.Override public void serialize(java.nio.ByteBuffer stream) {
      HGUtil.writeU32(stream, this.getIID());
      HGUtil.writeU32(stream, this.getType());
      // The count goes out before the records so the reader knows how many pairs follow.
      HGUtil.writeU32(stream, m_record.length);
      for(int i = 0; i < m_record.length; ++i) {m_record[i].serialize(stream);}
      super.serialize(stream);
   }
   @java.lang.Override public void serialize_ex(java.nio.ByteBuffer stream) throws HGBadFormatException {
      String s_member = "getIID";
      try {
         HGUtil.writeU32(stream, this.getIID());
         s_member = "Type";
         HGUtil.writeU32(stream, this.getType());
         // A failing record raises its own HGBadFormatException that names X or Y; this catch then
         // logs it again under the single label Record, whatever the index.
         s_member = "Record";
         HGUtil.writeU32(stream, m_record.length);
         for(int i = 0; i < m_record.length; ++i) {m_record[i].serialize_ex(stream);}
         s_member = "super.serialize_ex";
         super.serialize_ex(stream);
      } catch (Exception e) { String msg = "HG_Bound_1_6." + s_member + ": " + e.toString(); java.io.StringWriter s = new java.io.StringWriter(); e.printStackTrace(new java.io.PrintWriter(s, true)); msg += "\n" + s; util.AppLog.instance().warnMsg(null, HG_Bound_1_6.class, "serialize_ex", msg); throw new HGBadFormatException(stream, msg); }
   }
   @java.lang.Override public void deserialize(java.nio.ByteBuffer stream) throws HGBadFormatException {
      try{
         {this.setType(HGUtil.readU32(stream));}
         {
            long count = HGUtil.readU32(stream);
            // The guard allows at most remaining()/4 records, four bytes per record. For example,
            // with 10 bytes left, 10/4 = 2, so a count of 3 is rejected before any array is
            // allocated. The bound also keeps the (int) cast below in range.
            if(count < 0 || count > stream.remaining() / 4) {
               throw new HGBadFormatException(stream, "Record count " + count + " exceeds remaining data");
            }
            int iCount = (int)count;
            // The array is replaced before any record is read, so a failure partway through leaves
            // m_record partly filled, with null entries after the failed index.
            m_record = new Record [iCount];
            for(int i = 0; i < iCount; ++i) { m_record[i] = new Record(); m_record[i].deserialize(stream); }
         }
         super.deserialize(stream);
      } catch (java.lang.RuntimeException e) {
         util.AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + e);
         throw new HGBadFormatException(stream, e.getMessage(), e);
      }
   }      public HG_Bound_1_6() {
      super(66211);
   }





   /**
    * Each record's text is appended directly after the Type text, led by its own indented prefix,
    * so the result is one long string with no line breaks.
    */
   @java.lang.Override public String dumpString() {
      String retval = "IID_NBS_Bound_1_6"
         + " Type=" + this.getType()
         ;
      for(int i = 0; i < m_record.length; ++i) {
         String prefix = "   IID_NBS_Bound_1_6"
            + ".record[" + i + "]";
         retval += m_record[i].dumpString(prefix);
      }
      return retval;
   }
   /**
    * Logs the header and then each record as a separate debug entry, all attributed to this class.
    */
   public void dump() {
      util.AppLog.instance().debugMsg(null, this.getClass(), "dump",
         "IID_NBS_Bound_1_6"
         + " Type=" + this.getType()
         );
      for(int i = 0; i < m_record.length; ++i) {
         String prefix = "    IID_NBS_Bound_1_6"
            + ".record[" + i + "]";
         m_record[i].dump(prefix, this.getClass());
      }
   }
}
