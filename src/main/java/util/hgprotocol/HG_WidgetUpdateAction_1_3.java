/*
 * Holds a widget update action record made of a location id and an object instance id, and moves
 * it to and from a ByteBuffer. It has the same two ids as the widget location record, but it
 * extends HGObjectBase and carries no scope. serialize and serialize_ex write the IID and the two
 * ids before the superclass content. deserialize reads the two ids back in the same order, and
 * expects the IID to be already consumed.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_WidgetUpdateAction_1_3
   extends HGObjectBase
{
  /**
   * -1 is what serialize writes for an id whose setter was never called.
   */
  private long m_i64LocationID       = -1;
  private long m_i64ObjectInstanceID = -1;

  public long getLocationID() {
    return m_i64LocationID;
  }
  public void setLocationID(long i64LocationID) {
    m_i64LocationID = i64LocationID;
  }
  public long getObjectInstanceID() {
    return m_i64ObjectInstanceID;
  }
  public void setObjectInstanceID(long i64ObjectInstanceID) {
    m_i64ObjectInstanceID = i64ObjectInstanceID;
  }

  public void serialize(ByteBuffer stream)
  {
    HGUtil.writeU32(stream, (long)getIID());
    // The location id precedes the object instance id, and deserialize relies on that order.
    HGUtil.writeU32(stream, getLocationID());
    HGUtil.writeU32(stream, getObjectInstanceID());
    super.serialize(stream);
  }

  /**
   * The layout matches serialize. s_member records which id or the superclass was being written
   * when an exception occurred, for the logged and rethrown message.
   */
  public void serialize_ex(ByteBuffer stream)
    throws HGBadFormatException
  {
    // names the member being written, for the error message
    String s_member = "getIID";

    try {
      HGUtil.writeU32(stream, (long)getIID());
      s_member = "LocationID";
      HGUtil.writeU32(stream, getLocationID());
      s_member = "ObjectInstanceID";
      HGUtil.writeU32(stream, getObjectInstanceID());
      s_member = "super.serialize_ex";
      super.serialize_ex(stream);
    } catch (Exception e) {
      String msg = "HG_WidgetUpdateAction_1_3." + s_member + ": " + e.toString();
      StringWriter stackTrace = new StringWriter();
      e.printStackTrace(new PrintWriter(stackTrace, true));
      msg += "\n" + stackTrace;
      AppLog.instance().warnMsg(null, HG_WidgetUpdateAction_1_3.class,
                               "serialize_ex", msg);
      throw new HGBadFormatException(stream, msg);
    }
  }
  public void deserialize(ByteBuffer stream)
    throws HGBadFormatException
  {
    try {
      // Both ids are U32, so swapping these two reads would silently exchange their values.
      setLocationID(HGUtil.readU32(stream));
      setObjectInstanceID(HGUtil.readU32(stream));
      super.deserialize(stream);
    }
    catch (RuntimeException x1) {
      AppLog.instance().warnMsg(null, getClass(), "deserialize",
                               "Caught exception: " + x1);
      throw new HGBadFormatException(stream, x1.getMessage(), x1);
    }
  }
  public HG_WidgetUpdateAction_1_3() { super(65941L); }

  public String dumpString()
  {
    String retval = "IID_NBS_WidgetUpdateAction_1_3" +
      " LocationID=" + getLocationID() +
      " ObjectInstanceID=" + getObjectInstanceID()
      ;
    return retval;
  }
  /**
   * Builds the same text as dumpString without calling it, so any change must be made in both
   * places.
   */
  public void dump() {
    AppLog.instance().debugMsg(null, this.getClass(),
                               "dump", 
        "IID_NBS_WidgetUpdateAction_1_3" +
      " LocationID=" + getLocationID() +
      " ObjectInstanceID=" + getObjectInstanceID()
                                 );
  }
}
