/*
 * Holds a variable-length byte payload plus two header values written with writeU16, and moves
 * them to and from a ByteBuffer. The write paths put out the IID, FilterIndex,
 * InternalAllocatedSize, the payload length, each byte, the padding from fillTo4, and then the
 * base class data. deserialize reads the same sequence after the IID and skips the padding with
 * alignTo4. Bytes are stored signed, and getData and setData convert them to and from shorts
 * holding 0 to 255.
 */
package util.hgprotocol;

public class HG_DataBlock_1_5
  extends HGObjectBase
{
  /**
   * Null until set or read; serialize and serialize_ex need it to be non-null because they read
   * its length first.
   */
  private byte[] m_i8Data=null;
  /**
   * Returns the stored array itself, so changes a caller makes alter what is later written.
   */
  public byte[] getData_raw() { return m_i8Data; }
  /**
   * Each byte is read as unsigned: the byte 0xFF becomes 255.
   */
  public short[] getData()
  {
    // Null data gives null, which dumpString passes on to pp.
    if (null==m_i8Data) return null;
    short[] retval=new short[m_i8Data.length];
    for (int i=0; i<retval.length; ++i) retval[i]=(short)(m_i8Data[i] & 0xFF);
    return retval;
  }
  public void setData_raw(byte[] i8Data) { m_i8Data=i8Data; }
  /**
   * Keeps only the low 8 bits of each value: 300 becomes 44 and 256 becomes 0, while -1 comes back
   * as 255 through getData. A null argument throws NullPointerException.
   */
  public void setData(short[] i16Data)
  {
    m_i8Data=new byte[i16Data.length];
    for (int i=0; i<i16Data.length; ++i) m_i8Data[i]=(byte)(i16Data[i]);
  }

  private int m_i32FilterIndex=65535;
  public int getFilterIndex() { return m_i32FilterIndex; }
  public void setFilterIndex(int i32FilterIndex) { m_i32FilterIndex=i32FilterIndex; }

  private int m_i32InternalAllocatedSize=65535;
  public int getInternalAllocatedSize() { return m_i32InternalAllocatedSize; }
  public void setInternalAllocatedSize(int i32InternalAllocatedSize) { m_i32InternalAllocatedSize=i32InternalAllocatedSize; }

  public void serialize(java.nio.ByteBuffer stream)
  {
    util.hgprotocol.HGUtil.writeU32(stream, getIID());
    util.hgprotocol.HGUtil.writeU16(stream, getFilterIndex());
    util.hgprotocol.HGUtil.writeU16(stream, getInternalAllocatedSize());
    // The length prefix lets deserialize size the array before reading the bytes.
    util.hgprotocol.HGUtil.writeU32(stream, m_i8Data.length);
    for (int iData_idx=0; iData_idx<m_i8Data.length; ++iData_idx) util.hgprotocol.HGUtil.writeByte(stream, getData_raw()[iData_idx]);
    // Must stay paired with alignTo4 in deserialize so that both sides skip the same padding.
    util.hgprotocol.HGUtil.fillTo4(stream);
    super.serialize(stream);
  }

  public void serialize_ex(java.nio.ByteBuffer stream) throws util.hgprotocol.HGBadFormatException
  {
    String s_member="getIID";
    try {

    util.hgprotocol.HGUtil.writeU32(stream, getIID());
    s_member="FilterIndex";
    util.hgprotocol.HGUtil.writeU16(stream, getFilterIndex());
    s_member="InternalAllocatedSize";
    util.hgprotocol.HGUtil.writeU16(stream, getInternalAllocatedSize());
    s_member="Data";
    util.hgprotocol.HGUtil.writeU32(stream, m_i8Data.length);
    for (int iData_idx=0; iData_idx<m_i8Data.length; ++iData_idx) util.hgprotocol.HGUtil.writeByte(stream, getData_raw()[iData_idx]);
    s_member="fillTo4";
    util.hgprotocol.HGUtil.fillTo4(stream);
    s_member="super.serialize_ex";
    super.serialize_ex(stream);

    } catch(Exception ex) {
      String msg="HG_DataBlock_1_5."+s_member+": "+ex.toString();
      java.io.StringWriter sw=new java.io.StringWriter();
      ex.printStackTrace(new java.io.PrintWriter(sw, true));
      msg+='\n'+sw.toString();
      util.AppLog.instance().warnMsg(null, HG_DataBlock_1_5.class, "serialize_ex", msg);
      throw new util.hgprotocol.HGBadFormatException(stream, msg);
    }
  }

  public void deserialize(java.nio.ByteBuffer stream) throws util.hgprotocol.HGBadFormatException
  {
    try {

    setFilterIndex(util.hgprotocol.HGUtil.readU16(stream));
    setInternalAllocatedSize(util.hgprotocol.HGUtil.readU16(stream));
    {
      // Rejects a negative count, or one larger than the bytes left, before allocating; for
      // example, a count of 1000 with 40 bytes remaining fails. The BufferUnderflowException
      // becomes an HGBadFormatException below, and because remaining() is an int, the cast after
      // the check cannot overflow.
      final long count=util.hgprotocol.HGUtil.readU32(stream);
      if (count<0 || count>stream.remaining()) throw new java.nio.BufferUnderflowException();
      final int iCount=(int)count;
      m_i8Data=new byte[iCount];
      for (int i=0; i<iCount; ++i) m_i8Data[i]=util.hgprotocol.HGUtil.readByte(stream);
    }
    // Skips the padding written by fillTo4 before the base class reads its part.
    util.hgprotocol.HGUtil.alignTo4(stream);
    super.deserialize(stream);

    } catch(java.lang.RuntimeException x1) {
      util.AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: "+x1);
      throw new util.hgprotocol.HGBadFormatException(stream, x1.getMessage(), x1);
    }
  }

  /**
   * Passes a fixed per-class constant to the base constructor.
   */
  public HG_DataBlock_1_5()
  {
    super(66202L);
  }

  public String dumpString()
  {
    // Puts the header values first, then the payload as unsigned values formatted by pp; dump logs
    // the same text.
    String retval="IID_NBS_DataBlock_1_5 FilterIndex="+getFilterIndex()+" InternalAllocatedSize="+getInternalAllocatedSize();
    retval+=' '+util.hgprotocol.HGUtil.pp(getData(), "Data");
    return retval;
  }

  public void dump()
  {
    util.AppLog.instance().debugMsg(null, this.getClass(), "dump", "IID_NBS_DataBlock_1_5 FilterIndex="+getFilterIndex()+" InternalAllocatedSize="+getInternalAllocatedSize() +' '+util.hgprotocol.HGUtil.pp(getData(), "Data"));
  }
}
