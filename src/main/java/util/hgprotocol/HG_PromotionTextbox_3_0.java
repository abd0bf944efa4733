/*
 * Holds the colors, position, size and text of a promotion textbox and converts them to and from a
 * ByteBuffer. serialize writes the interface id, three colors with writeU32, four geometry values
 * with writeU16, the text with writeSTRING and then the base class data. deserialize reads the
 * same fields in the same order, starting after the id. serialize_ex repeats the writes while
 * tracking the current field name for its error message, and dumpString and dump render every
 * field on one line.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 *
 *       Represents interface id IID_HG_PromotionTextbox_3_0
 */
public class HG_PromotionTextbox_3_0 extends HGObjectBase {

  /**
   * Colors default to -1 and the geometry fields to 65535, the all-ones 16-bit value, until set or
   * read.
   */
  private long m_i64ForegroundColor = -1;
  private long m_i64BackgroundColor = -1;
  private long m_i64GradientColor = -1;
  private int m_i32TextboxX = 65535;
  private int m_i32TextboxY = 65535;
  private int m_i32TextboxWidth = 65535;
  private int m_i32TextboxHeight = 65535;
  /**
   * Defaults to an empty string rather than null, so a new object hands writeSTRING a real string
   * and dumpString prints Text= with nothing after it.
   */
  private String m_sText = "";

  public long getForegroundColor() {
    return m_i64ForegroundColor;
  }

  public void
  setForegroundColor(long i64ForegroundColor) {
    m_i64ForegroundColor = i64ForegroundColor;
  }

  public long getBackgroundColor() {
    return m_i64BackgroundColor;
  }

  public void
  setBackgroundColor(long i64BackgroundColor) {
    m_i64BackgroundColor = i64BackgroundColor;
  }

  public long getGradientColor() {
    return m_i64GradientColor;
  }

  public void
  setGradientColor(long i64GradientColor) {
    m_i64GradientColor = i64GradientColor;
  }

  public int getTextboxX() {
    return m_i32TextboxX;
  }

  public void
  setTextboxX(int i32TextboxX) {
    m_i32TextboxX = i32TextboxX;
  }

  public int getTextboxY() {
    return m_i32TextboxY;
  }

  public void
  setTextboxY(int i32TextboxY) {
    m_i32TextboxY = i32TextboxY;
  }

  public int getTextboxWidth() {
    return m_i32TextboxWidth;
  }

  public void
  setTextboxWidth(int i32TextboxWidth) {
    m_i32TextboxWidth = i32TextboxWidth;
  }

  public int getTextboxHeight() {
    return m_i32TextboxHeight;
  }

  public void
  setTextboxHeight(int i32TextboxHeight) {
    m_i32TextboxHeight = i32TextboxHeight;
  }

  public String getText() {
    return m_sText;
  }

  public void
  setText(String sText) {
    m_sText = sText;
  }

  @Override
  public void
  serialize(ByteBuffer stream) {
    // Colors go through writeU32 and positions and sizes through writeU16; deserialize must read
    // with the same widths in the same order, or every later field and the base class data shift.
    HGUtil.writeU32(stream, getIID());
    HGUtil.writeU32(stream, getForegroundColor());
    HGUtil.writeU32(stream, getBackgroundColor());
    HGUtil.writeU32(stream, getGradientColor());
    HGUtil.writeU16(stream, getTextboxX());
    HGUtil.writeU16(stream, getTextboxY());
    HGUtil.writeU16(stream, getTextboxWidth());
    HGUtil.writeU16(stream, getTextboxHeight());
    // Text is the last field of this class, just before the base class data, and deserialize reads
    // it at the same point.
    HGUtil.writeSTRING(stream, getText());
    super.serialize(stream);
  }

  @Override
  public void
  serialize_ex(ByteBuffer stream)
      throws HGBadFormatException {
    // Holds the name of the field being written, so a failure writing TextboxWidth produces a
    // message beginning HG_PromotionTextbox_3_0.TextboxWidth: followed by the exception and stack
    // trace.
    String s_member = "getIID";
    try {
      HGUtil.writeU32(stream, getIID());
      s_member = "ForegroundColor";
      HGUtil.writeU32(stream, getForegroundColor());
      s_member = "BackgroundColor";
      HGUtil.writeU32(stream, getBackgroundColor());
      s_member = "GradientColor";
      HGUtil.writeU32(stream, getGradientColor());
      s_member = "TextboxX";
      HGUtil.writeU16(stream, getTextboxX());
      s_member = "TextboxY";
      HGUtil.writeU16(stream, getTextboxY());
      s_member = "TextboxWidth";
      HGUtil.writeU16(stream, getTextboxWidth());
      s_member = "TextboxHeight";
      HGUtil.writeU16(stream, getTextboxHeight());
      s_member = "Text";
      HGUtil.writeSTRING(stream, getText());
      s_member = "super.serialize_ex";
      super.serialize_ex(stream);
    } catch (Exception e) {
      String msg = "HG_PromotionTextbox_3_0." + s_member + ": " + e.toString();
      StringWriter stackTrace = new StringWriter();
      e.printStackTrace(new PrintWriter(stackTrace, true));
      msg += '\n' + stackTrace.toString();
      AppLog.instance().warnMsg(null, HG_PromotionTextbox_3_0.class, "serialize_ex", msg);
      throw new HGBadFormatException(stream, msg);
    }
  }

  @Override
  public void
  deserialize(ByteBuffer stream)
      throws HGBadFormatException {
    try {
      // Reading starts at ForegroundColor; the interface id that serialize writes first is not
      // read here, so the stream must already be past it.
      setForegroundColor(HGUtil.readU32(stream));
      setBackgroundColor(HGUtil.readU32(stream));
      setGradientColor(HGUtil.readU32(stream));
      setTextboxX(HGUtil.readU16(stream));
      setTextboxY(HGUtil.readU16(stream));
      setTextboxWidth(HGUtil.readU16(stream));
      setTextboxHeight(HGUtil.readU16(stream));
      setText(HGUtil.readSTRING(stream));
      super.deserialize(stream);
    } catch (RuntimeException x) {
      AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + x);
      throw new HGBadFormatException(stream, x.getMessage(), x);
    }
  }

  public HG_PromotionTextbox_3_0() {
    super(1668);
  }

  public String dumpString() {
    String retval = "IID_HG_PromotionTextbox_3_0" + " ForegroundColor=" + getForegroundColor() + " BackgroundColor=" + getBackgroundColor() + " GradientColor=" + getGradientColor() + " TextboxX=" + getTextboxX() + " TextboxY=" + getTextboxY() + " TextboxWidth=" + getTextboxWidth() + " TextboxHeight=" + getTextboxHeight() + " Text=" + getText();
    return retval;
  }

  public void dump() {
    AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HG_PromotionTextbox_3_0" + " ForegroundColor=" + getForegroundColor() + " BackgroundColor=" + getBackgroundColor() + " GradientColor=" + getGradientColor() + " TextboxX=" + getTextboxX() + " TextboxY=" + getTextboxY() + " TextboxWidth=" + getTextboxWidth() + " TextboxHeight=" + getTextboxHeight() + " Text=" + getText());
  }
  // endof public void dump()
}  // endof public class HG_PromotionTextbox_3_0 extends HGObjectBase
