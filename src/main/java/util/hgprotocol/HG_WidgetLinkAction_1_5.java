/*
 * Holds a widget link action record made of an object instance id, a link type and a data string,
 * and moves it to and from a ByteBuffer. serialize and serialize_ex write the IID, the two U32 ids
 * and the string as a LONGSTRING, then let the superclass append its content. deserialize reads
 * the same three fields in the same order and leaves the rest to the superclass. The IID is not
 * read here, so the stream must be positioned past it. dumpString and dump render the same text.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_WidgetLinkAction_1_5
   extends HGObjectBase
{
  /**
   * Until the setters are called, serialize writes these defaults: -1 for both ids and an empty
   * string.
   */
  private long m_i64ObjectInstanceID = -1;
  private long m_i64LinkType         = -1;
  private String m_strData           = "";

  public long getObjectInstanceID() {
    return m_i64ObjectInstanceID;
  }
  public void setObjectInstanceID(long i64ObjectInstanceID) {
    m_i64ObjectInstanceID = i64ObjectInstanceID;
  }
  public long getLinkType() {
    return m_i64LinkType;
  }
  public void setLinkType(long i64LinkType) {
    m_i64LinkType = i64LinkType;
  }
  public String getData() {
    return m_strData;
  }
  public void setData(String strData) {
    m_strData = strData;
  }

  public void serialize(ByteBuffer stream)
  {
    HGUtil.writeU32(stream, (long)getIID());
    HGUtil.writeU32(stream, getObjectInstanceID());
    HGUtil.writeU32(stream, getLinkType());
    // The string follows the two fixed-size ids, so the numeric fields sit at fixed offsets after
    // the IID.
    HGUtil.writeLONGSTRING(stream, getData());
    super.serialize(stream);
  }

  /**
   * Writes the same byte layout as serialize. The name in s_member tells which of the IID, the
   * ids, the data or the superclass failed, and the message with its stack trace is logged and
   * rethrown as HGBadFormatException.
   */
  public void serialize_ex(ByteBuffer stream)
    throws HGBadFormatException
  {
    // names the member being written, for the error message
    String s_member = "getIID";

    try {
      HGUtil.writeU32(stream, (long)getIID());
      s_member = "ObjectInstanceID";
      HGUtil.writeU32(stream, getObjectInstanceID());
      s_member = "LinkType";
      HGUtil.writeU32(stream, getLinkType());
      s_member = "Data";
      HGUtil.writeLONGSTRING(stream, getData());
      s_member = "super.serialize_ex";
      super.serialize_ex(stream);
    } catch (Exception e) {
      String msg = "HG_WidgetLinkAction_1_5." + s_member + ": " + e.toString();
      StringWriter stackTrace = new StringWriter();
      e.printStackTrace(new PrintWriter(stackTrace, true));
      msg += "\n" + stackTrace;
      AppLog.instance().warnMsg(null, HG_WidgetLinkAction_1_5.class,
                               "serialize_ex", msg);
      throw new HGBadFormatException(stream, msg);
    }
  }
  public void deserialize(ByteBuffer stream)
    throws HGBadFormatException
  {
    try {
      // This order must match serialize without the IID; reading the string before the ids would
      // take the wrong bytes as its contents.
      setObjectInstanceID(HGUtil.readU32(stream));
      setLinkType(HGUtil.readU32(stream));
      setData(HGUtil.readLONGSTRING(stream));
      super.deserialize(stream);
    }
    catch (RuntimeException x1) {
      AppLog.instance().warnMsg(null, getClass(), "deserialize",
                               "Caught exception: " + x1);
      throw new HGBadFormatException(stream, x1.getMessage(), x1);
    }
  }
  public HG_WidgetLinkAction_1_5() { super(66207L); }

  public String dumpString()
  {
    String retval = "IID_NBS_WidgetLinkAction_1_5" +
      " ObjectInstanceID=" + getObjectInstanceID() +
      " LinkType=" + getLinkType() +
      " Data=" + getData()
      ;
    return retval;
  }
  /**
   * Repeats the dumpString text instead of calling it, so the two must change together.
   */
  public void dump() {
    AppLog.instance().debugMsg(null, this.getClass(),
                               "dump", 
        "IID_NBS_WidgetLinkAction_1_5" +
      " ObjectInstanceID=" + getObjectInstanceID() +
      " LinkType=" + getLinkType() +
      " Data=" + getData()
                                 );
  }
}
