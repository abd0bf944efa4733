/*
 * Holds a fixed set of device attributes (two strings and five numeric values), moves them to and
 * from a ByteBuffer, and renders them as text for logs. serialize and serialize_ex write the IID,
 * then the fields in declaration order, then whatever the base class writes. deserialize reads the
 * same fields in the same order but starts after the IID, so the caller must already have consumed
 * it. The write paths and the read path must keep one field order, or a round trip shifts every
 * later value.
 */
package util.hgprotocol;

public class HG_DCT2000StaticState_3_3
  extends HGObjectBase
{
  /**
   * Null until set or read; serialize passes whatever is stored straight to write16CHARS.
   */
  private String m_strClientVersion=null;
  public String getClientVersion() { return m_strClientVersion; }
  public void setClientVersion(String strClientVersion) { m_strClientVersion=strClientVersion; }

  /**
   * The numeric fields start at -1 until set or read from a stream; the value goes to writeU32
   * unchanged.
   */
  private long m_i64ProductType=-1;
  public long getProductType() { return m_i64ProductType; }
  public void setProductType(long i64ProductType) { m_i64ProductType=i64ProductType; }

  private long m_i64InbandTuners=-1;
  public long getInbandTuners() { return m_i64InbandTuners; }
  public void setInbandTuners(long i64InbandTuners) { m_i64InbandTuners=i64InbandTuners; }

  private long m_i64ModemType=-1;
  public long getModemType() { return m_i64ModemType; }
  public void setModemType(long i64ModemType) { m_i64ModemType=i64ModemType; }

  private long m_i64AspectRatio=-1;
  public long getAspectRatio() { return m_i64AspectRatio; }
  public void setAspectRatio(long i64AspectRatio) { m_i64AspectRatio=i64AspectRatio; }

  private long m_i64PrimaryDisplayType=-1;
  public long getPrimaryDisplayType() { return m_i64PrimaryDisplayType; }
  public void setPrimaryDisplayType(long i64PrimaryDisplayType) { m_i64PrimaryDisplayType=i64PrimaryDisplayType; }

  private String m_strOSVersion=null;
  public String getOSVersion() { return m_strOSVersion; }
  public void setOSVersion(String strOSVersion) { m_strOSVersion=strOSVersion; }

  /**
   * Catches nothing, so any exception from HGUtil or the base class reaches the caller as is;
   * serialize_ex instead reports which field failed.
   */
  public void serialize(java.nio.ByteBuffer stream)
  {
    util.hgprotocol.HGUtil.writeU32(stream, getIID());
    util.hgprotocol.HGUtil.write16CHARS(stream, getClientVersion());
    util.hgprotocol.HGUtil.writeU32(stream, getProductType());
    util.hgprotocol.HGUtil.writeU32(stream, getInbandTuners());
    util.hgprotocol.HGUtil.writeU32(stream, getModemType());
    util.hgprotocol.HGUtil.writeU32(stream, getAspectRatio());
    util.hgprotocol.HGUtil.writeU32(stream, getPrimaryDisplayType());
    util.hgprotocol.HGUtil.write16CHARS(stream, getOSVersion());
    super.serialize(stream);
  }

  public void serialize_ex(java.nio.ByteBuffer stream) throws util.hgprotocol.HGBadFormatException
  {
    // Updated before each write, so a failure message names the field being written, e.g.
    // "HG_DCT2000StaticState_3_3.ModemType: " followed by the exception and its stack trace.
    String s_member="getIID";
    try {

    util.hgprotocol.HGUtil.writeU32(stream, getIID());
    s_member="ClientVersion";
    util.hgprotocol.HGUtil.write16CHARS(stream, getClientVersion());
    s_member="ProductType";
    util.hgprotocol.HGUtil.writeU32(stream, getProductType());
    s_member="InbandTuners";
    util.hgprotocol.HGUtil.writeU32(stream, getInbandTuners());
    s_member="ModemType";
    util.hgprotocol.HGUtil.writeU32(stream, getModemType());
    s_member="AspectRatio";
    util.hgprotocol.HGUtil.writeU32(stream, getAspectRatio());
    s_member="PrimaryDisplayType";
    util.hgprotocol.HGUtil.writeU32(stream, getPrimaryDisplayType());
    s_member="OSVersion";
    util.hgprotocol.HGUtil.write16CHARS(stream, getOSVersion());
    s_member="super.serialize_ex";
    super.serialize_ex(stream);

    } catch(Exception ex) {
      // Every Exception is logged as a warning and rethrown as HGBadFormatException carrying the
      // stream; only the text and trace are kept, not the original as cause.
      String msg="HG_DCT2000StaticState_3_3."+s_member+": "+ex.toString();
      java.io.StringWriter sw=new java.io.StringWriter();
      ex.printStackTrace(new java.io.PrintWriter(sw, true));
      msg+='\n'+sw.toString();
      util.AppLog.instance().warnMsg(null, HG_DCT2000StaticState_3_3.class, "serialize_ex", msg);
      throw new util.hgprotocol.HGBadFormatException(stream, msg);
    }
  }

  public void deserialize(java.nio.ByteBuffer stream) throws util.hgprotocol.HGBadFormatException
  {
    try {

    // The stream must be positioned just past the IID; the base class reads its part last,
    // matching serialize, which writes it last.
    setClientVersion(util.hgprotocol.HGUtil.read16CHARS(stream));
    setProductType(util.hgprotocol.HGUtil.readU32(stream));
    setInbandTuners(util.hgprotocol.HGUtil.readU32(stream));
    setModemType(util.hgprotocol.HGUtil.readU32(stream));
    setAspectRatio(util.hgprotocol.HGUtil.readU32(stream));
    setPrimaryDisplayType(util.hgprotocol.HGUtil.readU32(stream));
    setOSVersion(util.hgprotocol.HGUtil.read16CHARS(stream));
    super.deserialize(stream);

    } catch(java.lang.RuntimeException x1) {
      // Only runtime exceptions are wrapped, with the cause kept; fields set before the failure
      // keep their new values.
      util.AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: "+x1);
      throw new util.hgprotocol.HGBadFormatException(stream, x1.getMessage(), x1);
    }
  }

  /**
   * Passes a fixed per-class constant to the base constructor.
   */
  public HG_DCT2000StaticState_3_3()
  {
    super(1708L);
  }

  /**
   * Returns one line of field=value pairs; dump logs the identical text at debug level, so both
   * strings must be changed together.
   */
  public String dumpString()
  {
    String retval="IID_HG_DCT2000StaticState_3_3 ClientVersion="+getClientVersion()+" ProductType="+getProductType()+" InbandTuners="+getInbandTuners()+" ModemType="+getModemType()+" AspectRatio="+getAspectRatio()+" PrimaryDisplayType="+getPrimaryDisplayType()+" OSVersion="+getOSVersion();
    return retval;
  }

  public void dump()
  {
    util.AppLog.instance().debugMsg(null, this.getClass(), "dump", "IID_HG_DCT2000StaticState_3_3 ClientVersion="+getClientVersion()+" ProductType="+getProductType()+" InbandTuners="+getInbandTuners()+" ModemType="+getModemType()+" AspectRatio="+getAspectRatio()+" PrimaryDisplayType="+getPrimaryDisplayType()+" OSVersion="+getOSVersion());
  }
}
