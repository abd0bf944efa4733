/*
 * Holds one text box widget record and moves it to and from a ByteBuffer, as a subclass of
 * HGObjectContainer. Its Scope value uses inherited accessors but is placed inside this record's
 * own field sequence. serialize and serialize_ex write the interface ID, ObjectInstanceID, Scope,
 * the remaining fields and the text, then pass the stream to the container base. deserialize reads
 * the same sequence without the ID, so the stream must already sit just past it. All three methods
 * must keep the same order and widths for a record to read back, and dumpString and dump render
 * the same text.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_Textbox_1_4
	extends HGObjectContainer
{

	/**
	 * Every long field here, FontID included, defaults to -1 and is written with writeU32. In the
	 * text message record, by contrast, FontID is an int written with writeU16.
	 */
	private long 	m_i64ObjectInstanceID = -1;
	public long getObjectInstanceID()
	{
		return m_i64ObjectInstanceID;
	}
	public void setObjectInstanceID(long i64ObjectInstanceID)
	{
		m_i64ObjectInstanceID = i64ObjectInstanceID;
	}

	private long 	m_i64WidgetNamespace = -1;
	public long getWidgetNamespace()
	{
		return m_i64WidgetNamespace;
	}
	public void setWidgetNamespace(long i64WidgetNamespace)
	{
		m_i64WidgetNamespace = i64WidgetNamespace;
	}

	private long 	m_i64WidgetName = -1;
	public long getWidgetName()
	{
		return m_i64WidgetName;
	}
	public void setWidgetName(long i64WidgetName)
	{
		m_i64WidgetName = i64WidgetName;
	}

	private long 	m_i64FontID = -1;
	public long getFontID()
	{
		return m_i64FontID;
	}
	public void setFontID(long i64FontID)
	{
		m_i64FontID = i64FontID;
	}

	private long 	m_i64ArrowFillColor = -1;
	public long getArrowFillColor()
	{
		return m_i64ArrowFillColor;
	}
	public void setArrowFillColor(long i64ArrowFillColor)
	{
		m_i64ArrowFillColor = i64ArrowFillColor;
	}

	/**
	 * Int fields default to 0xFFFF (65535) and go through writeU16; the setters do no range check.
	 */
	private int 	m_i32HorizontalAlignment = 0xFFFF;
	public int getHorizontalAlignment()
	{
		return m_i32HorizontalAlignment;
	}
	public void setHorizontalAlignment(int i32HorizontalAlignment)
	{
		m_i32HorizontalAlignment = i32HorizontalAlignment;
	}

	private int 	m_i32VerticalAlignment = 0xFFFF;
	public int getVerticalAlignment()
	{
		return m_i32VerticalAlignment;
	}
	public void setVerticalAlignment(int i32VerticalAlignment)
	{
		m_i32VerticalAlignment = i32VerticalAlignment;
	}

	private int 	m_i32BorderThickness = 0xFFFF;
	public int getBorderThickness()
	{
		return m_i32BorderThickness;
	}
	public void setBorderThickness(int i32BorderThickness)
	{
		m_i32BorderThickness = i32BorderThickness;
	}

	/**
	 * Reserved1 is still written and read in its place, so it must stay to keep the text and the
	 * base data at the right offsets.
	 */
	private int 	m_i32Reserved1 = 0xFFFF;
	public int getReserved1()
	{
		return m_i32Reserved1;
	}
	public void setReserved1(int i32Reserved1)
	{
		m_i32Reserved1 = i32Reserved1;
	}

	/**
	 * Text is written with writeLONGSTRING and read with readLONGSTRING. Changing one side to the
	 * STRING pair without the other would break the layout.
	 */
	private String 	m_strText = "";
	public String getText()
	{
		return m_strText;
	}
	public void setText(String strText)
	{
		m_strText = strText;
	}

	//
	// Serialization methods from class HGObjectBase
	//
	@Override
	public void serialize(ByteBuffer stream)
	{
		HGUtil.writeU32(stream, getIID()); // Interface ID of this serializer
		HGUtil.writeU32(stream, getObjectInstanceID());
		// Scope comes from inherited container state but is written here, between ObjectInstanceID
		// and WidgetNamespace.
		HGUtil.writeU32(stream, getScope());
		HGUtil.writeU32(stream, getWidgetNamespace());
		HGUtil.writeU32(stream, getWidgetName());
		HGUtil.writeU32(stream, getFontID());
		HGUtil.writeU32(stream, getArrowFillColor());
		HGUtil.writeU16(stream, getHorizontalAlignment());
		HGUtil.writeU16(stream, getVerticalAlignment());
		HGUtil.writeU16(stream, getBorderThickness());
		HGUtil.writeU16(stream, getReserved1());
		HGUtil.writeLONGSTRING(stream, getText());
		super.serialize(stream);
	}
	
	@Override
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		// s_member labels the field in progress, so the logged and thrown message names where the
		// write failed, for example "HG_Textbox_1_4.Text: ...".
		String s_member = "getIID";
		try
		{
			HGUtil.writeU32(stream, getIID());
			s_member = "ObjectInstanceID";
			HGUtil.writeU32(stream, getObjectInstanceID());
			HGUtil.writeU32(stream, getScope());
			s_member = "WidgetNamespace";
			HGUtil.writeU32(stream, getWidgetNamespace());
			s_member = "WidgetName";
			HGUtil.writeU32(stream, getWidgetName());
			s_member = "FontID";
			HGUtil.writeU32(stream, getFontID());
			s_member = "ArrowFillColor";
			HGUtil.writeU32(stream, getArrowFillColor());
			s_member = "HorizontalAlignment";
			HGUtil.writeU16(stream, getHorizontalAlignment());
			s_member = "VerticalAlignment";
			HGUtil.writeU16(stream, getVerticalAlignment());
			s_member = "BorderThickness";
			HGUtil.writeU16(stream, getBorderThickness());
			s_member = "Reserved1";
			HGUtil.writeU16(stream, getReserved1());
			s_member = "Text";
			HGUtil.writeLONGSTRING(stream, getText());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch (Exception e)
		{
			// The stack trace is folded into the message text; the exception itself is not passed
			// on as a cause.
			String msg = "HG_Textbox_1_4." + s_member +": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg +=  "\n"+stackTrace;
			AppLog.instance().warnMsg(null, HG_Textbox_1_4.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}

	@Override
	public void deserialize(ByteBuffer stream) throws HGBadFormatException
	{
		try
		{
			// Fields are set one by one as they are read, so a failure partway leaves this object
			// mixed between old and new values. Only RuntimeException is wrapped, and its cause is
			// kept.
			setObjectInstanceID(HGUtil.readU32(stream));
			// Must be read at the same point it was written, right after ObjectInstanceID.
			setScope(HGUtil.readU32(stream));
			setWidgetNamespace(HGUtil.readU32(stream));
			setWidgetName(HGUtil.readU32(stream));
			setFontID(HGUtil.readU32(stream));
			setArrowFillColor(HGUtil.readU32(stream));
			setHorizontalAlignment(HGUtil.readU16(stream));
			setVerticalAlignment(HGUtil.readU16(stream));
			setBorderThickness(HGUtil.readU16(stream));
			setReserved1(HGUtil.readU16(stream));
			setText(HGUtil.readLONGSTRING(stream));
			super.deserialize(stream);
		}
		catch (RuntimeException e)
		{
			AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: "+e );
			throw new HGBadFormatException(stream, e.getMessage(), e);
		}
	}

	public HG_Textbox_1_4()
	{
		super(66179); // IID_NBS_Textbox_1_4
	}

	//
	// Public interface
	//
	public String dumpString()
	{
		// Printable form
		String retval = "IID_NBS_Textbox_1_4 ObjectInstanceID=" + getObjectInstanceID() + " Scope=" + getScope() + " WidgetNamespace=" + getWidgetNamespace() + " WidgetName=" + getWidgetName() + " FontID=" + getFontID() + " ArrowFillColor=" + getArrowFillColor() + " HorizontalAlignment=" + getHorizontalAlignment() + " VerticalAlignment=" + getVerticalAlignment() + " BorderThickness=" + getBorderThickness() + " Reserved1=" + getReserved1() + " Text=" + getText();
		return retval;
	}

	/**
	 * Repeats the dumpString text inline, so both need the same edits.
	 */
	public void dump()
	{
		// Debug log dump
		AppLog.instance().debugMsg(null, getClass(), "dump", "IID_NBS_Textbox_1_4 ObjectInstanceID=" + getObjectInstanceID() + " Scope=" + getScope() + " WidgetNamespace=" + getWidgetNamespace() + " WidgetName=" + getWidgetName() + " FontID=" + getFontID() + " ArrowFillColor=" + getArrowFillColor() + " HorizontalAlignment=" + getHorizontalAlignment() + " VerticalAlignment=" + getVerticalAlignment() + " BorderThickness=" + getBorderThickness() + " Reserved1=" + getReserved1() + " Text=" + getText());
	}

}
