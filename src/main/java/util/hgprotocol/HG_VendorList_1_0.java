/*
 * Holds a list of 16-bit vendor ids along with a version field and a reserved field, and moves
 * them to and from a ByteBuffer. The list is stored as raw shorts: getVendorID and setVendorID
 * convert to and from int as unsigned 16-bit values, while the _raw accessors pass the stored
 * array itself. serialize writes the IID, the version, the reserved field, a U32 entry count, each
 * entry and then padding, before the superclass content. deserialize reads the same layout
 * starting at the version, and checks the count against the bytes left before it allocates.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_VendorList_1_0
   extends HGObjectBase
{
  /**
   * Null until a list is set or read. serialize reads its length, so the list must be set before
   * writing.
   */
  private short[] m_i16VendorID       = null;
  /**
   * Both fields default to 65535, the largest U16 value, because serialize writes both as U16.
   */
  private int m_i32VendorListVersion  = 65535;
  private int m_i32Reserved           = 65535;

  public short[] getVendorID_raw() {
    return m_i16VendorID;
  }
  /**
   * Each value is widened as unsigned, so a stored 0xFFFF comes back as 65535. Returns a fresh
   * array, or null if no list is set.
   */
  public int[] getVendorID() {
    if (null == m_i16VendorID) {
      return null;
    }
    int[] retval = new int[m_i16VendorID.length];
    for (int i = 0; i < retval.length; ++i) {
      retval[i] = m_i16VendorID[i] & 0xFFFF;
    }
    return retval;
  }
  /**
   * Keeps the caller's array itself, so later changes to that array show up in what serialize
   * writes.
   */
  public void setVendorID_raw(short[] i16VendorID) {
    m_i16VendorID = i16VendorID;
  }
  /**
   * Narrows each int to 16 bits. For example, 65535 is stored as (short)-1 and reads back as
   * 65535, while 70000 keeps only its low 16 bits and reads back as 4464. A null argument throws
   * NullPointerException.
   */
  public void setVendorID(int[] i32VendorID) {
    m_i16VendorID = new short[i32VendorID.length];
    for (int i = 0; i < i32VendorID.length; ++i) {
      m_i16VendorID[i] = (short)i32VendorID[i];
    }
  }
  public int getVendorListVersion() {
    return m_i32VendorListVersion;
  }
  public void setVendorListVersion(int i32VendorListVersion) {
    m_i32VendorListVersion = i32VendorListVersion;
  }
  public int getReserved() {
    return m_i32Reserved;
  }
  public void setReserved(int i32Reserved) {
    m_i32Reserved = i32Reserved;
  }

  public void serialize(ByteBuffer stream)
  {
    HGUtil.writeU32(stream, (long)getIID());
    HGUtil.writeU16(stream, getVendorListVersion());
    HGUtil.writeU16(stream, getReserved());
    // The count comes before the entries so that deserialize knows how many shorts to read.
    HGUtil.writeU32(stream, m_i16VendorID.length);
    for (int i = 0; i < m_i16VendorID.length; ++i) {
      HGUtil.writeShort(stream, getVendorID_raw()[i]);
    }
    // Pairs with alignTo4 in deserialize; dropping either call puts every later field out of step
    // with the other side.
    HGUtil.fillTo4(stream);
    super.serialize(stream);
  }

  public void serialize_ex(ByteBuffer stream)
    throws HGBadFormatException
  {
    // names the member being written, for the error message
    String s_member = "getIID";

    try {
      HGUtil.writeU32(stream, (long)getIID());
      s_member = "VendorListVersion";
      HGUtil.writeU16(stream, getVendorListVersion());
      s_member = "Reserved";
      HGUtil.writeU16(stream, getReserved());
      s_member = "VendorID";
      // If no list was ever set, this length read fails, and the error is reported under the name
      // VendorID.
      HGUtil.writeU32(stream, m_i16VendorID.length);
      for (int i = 0; i < m_i16VendorID.length; ++i) {
        HGUtil.writeShort(stream, getVendorID_raw()[i]);
      }
      s_member = "fillTo4";
      HGUtil.fillTo4(stream);
      s_member = "super.serialize_ex";
      super.serialize_ex(stream);
    } catch (Exception e) {
      String msg = "HG_VendorList_1_0." + s_member + ": " + e.toString();
      StringWriter stackTrace = new StringWriter();
      e.printStackTrace(new PrintWriter(stackTrace, true));
      msg += "\n" + stackTrace;
      AppLog.instance().warnMsg(null, HG_VendorList_1_0.class,
                               "serialize_ex", msg);
      throw new HGBadFormatException(stream, msg);
    }
  }
  public void deserialize(ByteBuffer stream)
    throws HGBadFormatException
  {
    try {
      setVendorListVersion(HGUtil.readU16(stream));
      setReserved(HGUtil.readU16(stream));
      // Each entry takes two bytes, so the count may not exceed half of what remains. For example,
      // with 15 bytes left, 15 / 2 = 7, and a count of 10 is rejected before any array is
      // allocated.
      long count = HGUtil.readU32(stream);
      if (count > stream.remaining() / 2) {
        throw new HGBadFormatException(stream, "VendorID count " + count +
                                       " exceeds remaining data " +
                                       stream.remaining());
      }
      int iCount = (int)count;
      m_i16VendorID = new short[iCount];
      for (int i = 0; i < iCount; ++i) {
        m_i16VendorID[i] = HGUtil.readShort(stream);
      }
      // Mirrors the fillTo4 that serialize writes after the entries.
      HGUtil.alignTo4(stream);
      super.deserialize(stream);
    }
    catch (RuntimeException x1) {
      AppLog.instance().warnMsg(null, getClass(), "deserialize",
                               "Caught exception: " + x1);
      throw new HGBadFormatException(stream, x1.getMessage(), x1);
    }
  }
  public HG_VendorList_1_0() { super(196753L); }

  public String dumpString()
  {
    String retval = "IID_HT_VendorList_1_0" +
      " VendorListVersion=" + getVendorListVersion() +
      " Reserved=" + getReserved()
      ;
    // Uses getVendorID, so the entries print as unsigned values, not as negative shorts.
    retval +=
      " " + HGUtil.pp(getVendorID(), "VendorID")
      ;
    return retval;
  }
  public void dump() {
    AppLog.instance().debugMsg(null, this.getClass(),
                               "dump", 
        "IID_HT_VendorList_1_0" +
      " VendorListVersion=" + getVendorListVersion() +
      " Reserved=" + getReserved() + " " +
          HGUtil.pp(getVendorID(), "VendorID")
                                 );
  }
}
