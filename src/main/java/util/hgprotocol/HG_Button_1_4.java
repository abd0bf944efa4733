/*
 * Carries a widget's settings (instance ID, scope, namespace, name, font, text alignment, border
 * thickness and text) and converts them to and from a ByteBuffer. It extends HGObjectContainer,
 * and reaches its Scope value through the inherited getScope and setScope. The wire order is the
 * identifier from getIID, the seven fixed fields with Scope second, the text as a LONGSTRING, and
 * then the parent's data. deserialize begins at ObjectInstanceID, so the identifier must already
 * be consumed. dumpString and dump render every field, including Scope.
 */
package util.hgprotocol;

public class HG_Button_1_4 extends HGObjectContainer {
   private long          m_i64ObjectInstanceID       = -1L;
   private long          m_i64WidgetNamespace        = -1L;
   private long          m_i64WidgetName             = -1L;
   private long          m_i64FontID                 = -1L;
   private int           m_i32TextAlignment          = 0xFFFF;
   private int           m_i32BorderThickness        = 0xFFFF;
   /**
    * Text starts as an empty string rather than null, so a fresh object prints "Text=" with
    * nothing after it.
    */
   private String        m_strText                   = "";
   public long getObjectInstanceID() { return m_i64ObjectInstanceID; }
   public void setObjectInstanceID(long i64ObjectInstanceID) { m_i64ObjectInstanceID = i64ObjectInstanceID; }
   public long getWidgetNamespace() { return m_i64WidgetNamespace; }
   public void setWidgetNamespace(long i64WidgetNamespace) { m_i64WidgetNamespace = i64WidgetNamespace; }
   public long getWidgetName() { return m_i64WidgetName; }
   public void setWidgetName(long i64WidgetName) { m_i64WidgetName = i64WidgetName; }
   public long getFontID() { return m_i64FontID; }
   public void setFontID(long i64FontID) { m_i64FontID = i64FontID; }
   public int getTextAlignment() { return m_i32TextAlignment; }
   public void setTextAlignment(int i32TextAlignment) { m_i32TextAlignment = i32TextAlignment; }
   public int getBorderThickness() { return m_i32BorderThickness; }
   public void setBorderThickness(int i32BorderThickness) { m_i32BorderThickness = i32BorderThickness; }
   public String getText() { return m_strText; }
   public void setText(String strText) { m_strText = strText; }
   /**
    * Scope sits between ObjectInstanceID and WidgetNamespace here and in deserialize; moving it on
    * one side only would shift every later field.
    */
   @java.lang.Override public void serialize(java.nio.ByteBuffer stream) {
      HGUtil.writeU32(stream, this.getIID());
      HGUtil.writeU32(stream, this.getObjectInstanceID());
      HGUtil.writeU32(stream, this.getScope());
      HGUtil.writeU32(stream, this.getWidgetNamespace());
      HGUtil.writeU32(stream, this.getWidgetName());
      HGUtil.writeU32(stream, this.getFontID());
      HGUtil.writeU16(stream, this.getTextAlignment());
      HGUtil.writeU16(stream, this.getBorderThickness());
      // Text is the only variable-length field; it comes after all the fixed-size values and just
      // before the parent's data.
      HGUtil.writeLONGSTRING(stream, this.getText());
      super.serialize(stream);
   }
   @java.lang.Override public void serialize_ex(java.nio.ByteBuffer stream) throws HGBadFormatException {
      String s_member = "getIID";
      try {
         HGUtil.writeU32(stream, this.getIID());
         s_member = "ObjectInstanceID";
         HGUtil.writeU32(stream, this.getObjectInstanceID());
         HGUtil.writeU32(stream, this.getScope());
         s_member = "WidgetNamespace";
         HGUtil.writeU32(stream, this.getWidgetNamespace());
         s_member = "WidgetName";
         HGUtil.writeU32(stream, this.getWidgetName());
         s_member = "FontID";
         HGUtil.writeU32(stream, this.getFontID());
         s_member = "TextAlignment";
         HGUtil.writeU16(stream, this.getTextAlignment());
         s_member = "BorderThickness";
         HGUtil.writeU16(stream, this.getBorderThickness());
         s_member = "Text";
         HGUtil.writeLONGSTRING(stream, this.getText());
         s_member = "super.serialize_ex";
         super.serialize_ex(stream);
      } catch (Exception e) { String msg = "HG_Button_1_4." + s_member + ": " + e.toString(); java.io.StringWriter s = new java.io.StringWriter(); e.printStackTrace(new java.io.PrintWriter(s, true)); msg += "\n" + s; util.AppLog.instance().warnMsg(null, HG_Button_1_4.class, "serialize_ex", msg); throw new HGBadFormatException(stream, msg); }
   }
   /**
    * Mirrors serialize field for field and stores Scope through the inherited setter. The parent's
    * deserialize runs last, so it reads whatever follows the text.
    */
   @java.lang.Override public void deserialize(java.nio.ByteBuffer stream) throws HGBadFormatException {
      try{
         {this.setObjectInstanceID(HGUtil.readU32(stream));}
         {this.setScope(HGUtil.readU32(stream));}
         {this.setWidgetNamespace(HGUtil.readU32(stream));}
         {this.setWidgetName(HGUtil.readU32(stream));}
         {this.setFontID(HGUtil.readU32(stream));}
         {this.setTextAlignment(HGUtil.readU16(stream));}
         {this.setBorderThickness(HGUtil.readU16(stream));}
         {this.setText(HGUtil.readLONGSTRING(stream));}
         super.deserialize(stream);
      } catch (java.lang.RuntimeException e) {
         util.AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + e);
         throw new HGBadFormatException(stream, e.getMessage(), e);
      }
   }      public HG_Button_1_4() {
      super(66182);
   }





   /**
    * Text is concatenated as it is, so a null set through setText prints as "null".
    */
   @java.lang.Override public String dumpString() {
      String retval = "IID_NBS_Button_1_4"
         + " ObjectInstanceID=" + this.getObjectInstanceID()
         + " Scope=" + this.getScope()
         + " WidgetNamespace=" + this.getWidgetNamespace()
         + " WidgetName=" + this.getWidgetName()
         + " FontID=" + this.getFontID()
         + " TextAlignment=" + this.getTextAlignment()
         + " BorderThickness=" + this.getBorderThickness()
         + " Text=" + this.getText()
         ;
      return retval;
   }
   /**
    * Logs the same text that dumpString builds, at debug level under the method name dump.
    */
   public void dump() {
      util.AppLog.instance().debugMsg(null, this.getClass(), "dump",
         "IID_NBS_Button_1_4"
         + " ObjectInstanceID=" + this.getObjectInstanceID()
         + " Scope=" + this.getScope()
         + " WidgetNamespace=" + this.getWidgetNamespace()
         + " WidgetName=" + this.getWidgetName()
         + " FontID=" + this.getFontID()
         + " TextAlignment=" + this.getTextAlignment()
         + " BorderThickness=" + this.getBorderThickness()
         + " Text=" + this.getText()
         );
   }
}
