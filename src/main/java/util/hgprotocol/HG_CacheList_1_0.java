/*
 * Holds a list of 16-bit module IDs and converts it to and from a ByteBuffer. The values are kept
 * as a short array. getModuleId and setModuleId convert to and from int so callers see the
 * unsigned range, while the _raw accessors work on the shorts directly. The wire order is the
 * identifier from getIID, the count, each short, a fill step, and then the base class's data;
 * deserialize reads from the count onward. The array starts null, so setModuleId, setModuleId_raw
 * or deserialize must run before serialize.
 */
package util.hgprotocol;

public class HG_CacheList_1_0 extends HGObjectBase {
   private short []      m_i16ModuleId               = null;
   /**
    * Returns the stored array itself, so changes made to it alter what serialize writes.
    */
   public short [] getModuleId_raw() { return m_i16ModuleId; }
   /**
    * Returns a new int array with unsigned values, so a stored 0xFFFF comes back as 65535. Null
    * stays null.
    */
   public int [] getModuleId() {
      if(null == m_i16ModuleId) {
         return null;
      }
      int retval [] = new int[m_i16ModuleId.length];
      for(int i = 0; i < retval.length; ++i) {
         retval[i] = m_i16ModuleId[i] & 0xFFFF;
      }
      return retval;
   }
   public void setModuleId_raw(short[] i16ModuleId) { m_i16ModuleId = i16ModuleId; }
   /**
    * Keeps only the low 16 bits of each int. For example, 65535 is stored as -1 and returned by
    * getModuleId as 65535, while 70000 becomes 4464. A null argument throws at .length.
    */
   public void setModuleId(int[] i32ModuleId) {
      m_i16ModuleId = new short[i32ModuleId.length];
      for(int i = 0; i < i32ModuleId.length; ++i) {
         m_i16ModuleId[i] = (short)i32ModuleId[i];
      }
   }
   @java.lang.Override public void serialize(java.nio.ByteBuffer stream) {
      HGUtil.writeU32(stream, this.getIID());
      // With the default null array, this .length throws NullPointerException; serialize_ex
      // reports the same failure under the ModuleId label.
      HGUtil.writeU32(stream, m_i16ModuleId.length);
      for(int i = 0; i < m_i16ModuleId.length; ++i) {HGUtil.writeShort(stream, this.getModuleId_raw()[i]);}
      // fillTo4 here and alignTo4 in deserialize sit at the same point, right after the shorts, so
      // the writer and the reader stay in step before the base-class data.
      HGUtil.fillTo4(stream);
      super.serialize(stream);
   }
   @java.lang.Override public void serialize_ex(java.nio.ByteBuffer stream) throws HGBadFormatException {
      String s_member = "getIID";
      try {
         HGUtil.writeU32(stream, this.getIID());
         s_member = "ModuleId";
         HGUtil.writeU32(stream, m_i16ModuleId.length);
         for(int i = 0; i < m_i16ModuleId.length; ++i) {HGUtil.writeShort(stream, this.getModuleId_raw()[i]);}
         s_member = "fillTo4";
         HGUtil.fillTo4(stream);
         s_member = "super.serialize_ex";
         super.serialize_ex(stream);
      } catch (Exception e) { String msg = "HG_CacheList_1_0." + s_member + ": " + e.toString(); java.io.StringWriter s = new java.io.StringWriter(); e.printStackTrace(new java.io.PrintWriter(s, true)); msg += "\n" + s; util.AppLog.instance().warnMsg(null, HG_CacheList_1_0.class, "serialize_ex", msg); throw new HGBadFormatException(stream, msg); }
   }
   @java.lang.Override public void deserialize(java.nio.ByteBuffer stream) throws HGBadFormatException {
      try{
         {
            long count = HGUtil.readU32(stream);
            // Allows at most remaining()/2 entries, two bytes per short. For example, with 7 bytes
            // left the limit is 3, so a count of 4 is rejected before the array is allocated. The
            // bound also keeps the (int) cast in range.
            if(count < 0 || count > stream.remaining() / 2) {
               throw new HGBadFormatException(stream, "ModuleId count " + count + " exceeds remaining data");
            }
            int iCount = (int)count;
            m_i16ModuleId = new short[iCount];
            for(int i = 0; i < iCount; ++i) {m_i16ModuleId[i] = HGUtil.readShort(stream);}
         }
         HGUtil.alignTo4(stream);
         super.deserialize(stream);
      } catch (java.lang.RuntimeException e) {
         util.AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + e);
         throw new HGBadFormatException(stream, e.getMessage(), e);
      }
   }      public HG_CacheList_1_0() {
      super(65683);
   }





   /**
    * Prints the unsigned values from getModuleId through HGUtil.pp under the label ModuleId.
    */
   @java.lang.Override public String dumpString() {
      String retval = "IID_NBS_CacheList_1_0";
      retval += " " + HGUtil.pp(this.getModuleId(), "ModuleId")
         ;
      return retval;
   }
   public void dump() {
      util.AppLog.instance().debugMsg(null, this.getClass(), "dump",
         "IID_NBS_CacheList_1_0"
         + " " + HGUtil.pp(this.getModuleId(), "ModuleId")
         );
   }
}
