/*
 * Holds a popup-window message and converts it to and from a ByteBuffer in one fixed order: IID,
 * ObjectInstanceID, the inherited Scope, WidgetNamespace, WidgetName, ForeColor, BackColor,
 * FontID, X, Y, Width, Height, PopupProperties and Text, then the HGObjectContainer part.
 * serialize writes it straight through. serialize_ex writes the same bytes but turns any failure
 * into a logged HGBadFormatException that names the member in progress. deserialize mirrors the
 * order without the IID, which the caller must already have read. dumpString returns the same line
 * of text that dump logs.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;

import util.AppLog;

public class HG_PopupWindow_1_4 extends HGObjectContainer {

	/**
	 * Every 32-bit field, PopupProperties included, is held in a long so the full unsigned range
	 * fits. The four geometry fields are 16-bit and held in int. Defaults are -1, 65535 and the
	 * empty string until set.
	 */
	private long m_i64ObjectInstanceID = -1; 	/* INT 0 */
	private long m_i64WidgetNamespace = -1; 	/* INT 0 */
	private long m_i64WidgetName = -1; 	/* INT 0 */
	private long m_i64ForeColor = -1; 	/* INT 0 */
	private long m_i64BackColor = -1; 	/* INT 0 */
	private long m_i64FontID = -1; 	/* INT 0 */
	private int m_i32X = 65535; 	/* SMALLINT 0 */
	private int m_i32Y = 65535; 	/* SMALLINT 0 */
	private int m_i32Width = 65535; 	/* SMALLINT 0 */
	private int m_i32Height = 65535; 	/* SMALLINT 0 */
	private long m_i64PopupProperties = -1; 	/* INT 0 */
	private String m_strText = ""; 	/* STRING 0 */

	/* getter/setters */
	public long getObjectInstanceID() { return m_i64ObjectInstanceID; }
	public void setObjectInstanceID(long i64ObjectInstanceID) { m_i64ObjectInstanceID = i64ObjectInstanceID; }
	public long getWidgetNamespace() { return m_i64WidgetNamespace; }
	public void setWidgetNamespace(long i64WidgetNamespace) { m_i64WidgetNamespace = i64WidgetNamespace; }
	public long getWidgetName() { return m_i64WidgetName; }
	public void setWidgetName(long i64WidgetName) { m_i64WidgetName = i64WidgetName; }
	public long getForeColor() { return m_i64ForeColor; }
	public void setForeColor(long i64ForeColor) { m_i64ForeColor = i64ForeColor; }
	public long getBackColor() { return m_i64BackColor; }
	public void setBackColor(long i64BackColor) { m_i64BackColor = i64BackColor; }
	public long getFontID() { return m_i64FontID; }
	public void setFontID(long i64FontID) { m_i64FontID = i64FontID; }
	public int getX() { return m_i32X; }
	public void setX(int i32X) { m_i32X = i32X; }
	public int getY() { return m_i32Y; }
	public void setY(int i32Y) { m_i32Y = i32Y; }
	public int getWidth() { return m_i32Width; }
	public void setWidth(int i32Width) { m_i32Width = i32Width; }
	public int getHeight() { return m_i32Height; }
	public void setHeight(int i32Height) { m_i32Height = i32Height; }
	public long getPopupProperties() { return m_i64PopupProperties; }
	public void setPopupProperties(long i64PopupProperties) { m_i64PopupProperties = i64PopupProperties; }
	public String getText() { return m_strText; }
	public void setText(String strText) { m_strText = strText; }

	/**
	 * Here Scope comes second, directly after ObjectInstanceID. Moving it would shift every later
	 * field for a reader using deserialize's order.
	 */
	public void serialize(java.nio.ByteBuffer stream) {
		HGUtil.writeU32(stream, getIID());
		HGUtil.writeU32(stream, getObjectInstanceID());
		HGUtil.writeU32(stream, getScope());
		HGUtil.writeU32(stream, getWidgetNamespace());
		HGUtil.writeU32(stream, getWidgetName());
		HGUtil.writeU32(stream, getForeColor());
		HGUtil.writeU32(stream, getBackColor());
		HGUtil.writeU32(stream, getFontID());
		HGUtil.writeU16(stream, getX());
		HGUtil.writeU16(stream, getY());
		HGUtil.writeU16(stream, getWidth());
		HGUtil.writeU16(stream, getHeight());
		HGUtil.writeU32(stream, getPopupProperties());
		// Text is written with the LONGSTRING writer, so deserialize must read it back with
		// readLONGSTRING rather than the plain STRING form.
		HGUtil.writeLONGSTRING(stream, getText());
		super.serialize(stream);
		}

	/**
	 * s_member tracks the member being written, so a failure is reported as, for example,
	 * "HG_PopupWindow_1_4.FontID: " followed by the exception and its stack trace.
	 */
	public void serialize_ex(java.nio.ByteBuffer stream) throws HGBadFormatException {
		String s_member="getIID"; 
		try {
			HGUtil.writeU32(stream, getIID());
			s_member="ObjectInstanceID";
			HGUtil.writeU32(stream, getObjectInstanceID());
			HGUtil.writeU32(stream, getScope());
			s_member="WidgetNamespace";
			HGUtil.writeU32(stream, getWidgetNamespace());
			s_member="WidgetName";
			HGUtil.writeU32(stream, getWidgetName());
			s_member="ForeColor";
			HGUtil.writeU32(stream, getForeColor());
			s_member="BackColor";
			HGUtil.writeU32(stream, getBackColor());
			s_member="FontID";
			HGUtil.writeU32(stream, getFontID());
			s_member="X";
			HGUtil.writeU16(stream, getX());
			s_member="Y";
			HGUtil.writeU16(stream, getY());
			s_member="Width";
			HGUtil.writeU16(stream, getWidth());
			s_member="Height";
			HGUtil.writeU16(stream, getHeight());
			s_member="PopupProperties";
			HGUtil.writeU32(stream, getPopupProperties());
			s_member="Text";
			HGUtil.writeLONGSTRING(stream, getText());
			s_member="super.serialize_ex";
			super.serialize_ex(stream);
			}
		catch(Exception e) {
			String msg = "HG_PopupWindow_1_4."+ s_member +": "+e.toString();
			StringWriter stackTrace = new StringWriter();
	    	e.printStackTrace(new PrintWriter(stackTrace,true));
	    	msg = msg+"\n"+stackTrace;
	    	AppLog.instance().warnMsg(null, HG_PopupWindow_1_4.class,"serialize_ex", msg);
	    	// The new exception gets the stack trace only as text inside its message, not as a
	    	// cause.
	    	throw(new HGBadFormatException(stream,msg));
			}
		}

	/**
	 * The stream must already be past the IID. Reads follow the order serialize writes, and a
	 * runtime failure leaves the fields read so far already set.
	 */
	public void deserialize(java.nio.ByteBuffer stream) throws HGBadFormatException {
		try {
			setObjectInstanceID(HGUtil.readU32(stream));
			setScope(HGUtil.readU32(stream));
			setWidgetNamespace(HGUtil.readU32(stream));
			setWidgetName(HGUtil.readU32(stream));
			setForeColor(HGUtil.readU32(stream));
			setBackColor(HGUtil.readU32(stream));
			setFontID(HGUtil.readU32(stream));
			setX(HGUtil.readU16(stream));
			setY(HGUtil.readU16(stream));
			setWidth(HGUtil.readU16(stream));
			setHeight(HGUtil.readU16(stream));
			setPopupProperties(HGUtil.readU32(stream));
			setText(HGUtil.readLONGSTRING(stream));
			super.deserialize(stream);
			}
		catch(RuntimeException e) {
			AppLog.instance().warnMsg(null, getClass(),"deserialize", "Caught exception: "+e);    	
			throw(new HGBadFormatException(stream,e.getMessage(),e));
			}
		}

	public HG_PopupWindow_1_4 () { super(66187L); }
	/**
	 * Produces the same text dump logs, with fields in wire order; Text is appended as it is.
	 */
	public String dumpString() {
			String retval = "IID_NBS_PopupWindow_1_4 ObjectInstanceID="+getObjectInstanceID()+" Scope="+getScope()+" WidgetNamespace="+getWidgetNamespace()+" WidgetName="+getWidgetName()+" ForeColor="+getForeColor()+" BackColor="+getBackColor()+" FontID="+getFontID()+" X="+getX()+" Y="+getY()+" Width="+getWidth()+" Height="+getHeight()+" PopupProperties="+getPopupProperties()+" Text="+getText();
			return(retval);
		}
	public void dump() { 
		AppLog.instance().debugMsg(null,getClass(),"dump","IID_NBS_PopupWindow_1_4 ObjectInstanceID="+getObjectInstanceID()+" Scope="+getScope()+" WidgetNamespace="+getWidgetNamespace()+" WidgetName="+getWidgetName()+" ForeColor="+getForeColor()+" BackColor="+getBackColor()+" FontID="+getFontID()+" X="+getX()+" Y="+getY()+" Width="+getWidth()+" Height="+getHeight()+" PopupProperties="+getPopupProperties()+" Text="+getText());
		}
	}
