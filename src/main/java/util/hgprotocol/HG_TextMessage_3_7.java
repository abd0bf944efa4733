/*
 * Holds one text message record as plain fields and moves it to and from a ByteBuffer. serialize
 * and serialize_ex write the interface ID, then each field in a fixed order, then pass the stream
 * to the base class. deserialize reads the same fields in the same order but reads no ID, so the
 * stream must already sit just past it. All three methods must use the same order and the same
 * reader and writer widths, or a written record will not read back. dumpString and dump build the
 * same text; the first returns it and the second sends it to the debug log.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_TextMessage_3_7
	extends HGObjectBase
{

	/**
	 * Long fields default to -1 and are written with writeU32; the int fields below default to
	 * 0xFFFF (65535) and go through writeU16. No setter checks that a value fits its width.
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

	private long 	m_i64Timeout_s = -1;
	public long getTimeout_s()
	{
		return m_i64Timeout_s;
	}
	public void setTimeout_s(long i64Timeout_s)
	{
		m_i64Timeout_s = i64Timeout_s;
	}

	private int 	m_i32TextProperties = 0xFFFF;
	public int getTextProperties()
	{
		return m_i32TextProperties;
	}
	public void setTextProperties(int i32TextProperties)
	{
		m_i32TextProperties = i32TextProperties;
	}

	private int 	m_i32TextMarginWidth = 0xFFFF;
	public int getTextMarginWidth()
	{
		return m_i32TextMarginWidth;
	}
	public void setTextMarginWidth(int i32TextMarginWidth)
	{
		m_i32TextMarginWidth = i32TextMarginWidth;
	}

	private int 	m_i32FontID = 0xFFFF;
	public int getFontID()
	{
		return m_i32FontID;
	}
	public void setFontID(int i32FontID)
	{
		m_i32FontID = i32FontID;
	}

	private int 	m_i32AlphaBlend = 0xFFFF;
	public int getAlphaBlend()
	{
		return m_i32AlphaBlend;
	}
	public void setAlphaBlend(int i32AlphaBlend)
	{
		m_i32AlphaBlend = i32AlphaBlend;
	}

	private long 	m_i64TextColor = -1;
	public long getTextColor()
	{
		return m_i64TextColor;
	}
	public void setTextColor(long i64TextColor)
	{
		m_i64TextColor = i64TextColor;
	}

	private long 	m_i64BackgroundColor = -1;
	public long getBackgroundColor()
	{
		return m_i64BackgroundColor;
	}
	public void setBackgroundColor(long i64BackgroundColor)
	{
		m_i64BackgroundColor = i64BackgroundColor;
	}

	/**
	 * Starts empty; setText stores whatever it is given, including null, and passes it unchanged
	 * to writeSTRING.
	 */
	private String 	m_sText = "";
	public String getText()
	{
		return m_sText;
	}
	public void setText(String sText)
	{
		m_sText = sText;
	}

	//
	// Serialization methods from class HGObjectBase
	//
	@Override
	public void serialize(ByteBuffer stream)
	{
		// The ID goes first and the base class data goes last, so the base data follows every
		// field of this record on the stream.
		HGUtil.writeU32(stream, getIID()); // Interface ID of this serializer
		HGUtil.writeU32(stream, getObjectInstanceID());
		HGUtil.writeU32(stream, getTimeout_s());
		HGUtil.writeU16(stream, getTextProperties());
		HGUtil.writeU16(stream, getTextMarginWidth());
		HGUtil.writeU16(stream, getFontID());
		HGUtil.writeU16(stream, getAlphaBlend());
		HGUtil.writeU32(stream, getTextColor());
		HGUtil.writeU32(stream, getBackgroundColor());
		HGUtil.writeSTRING(stream, getText());
		super.serialize(stream);
	}
	
	/**
	 * Writes the same byte layout as serialize. s_member is advanced before each write so a
	 * failure message names the field being written, for example "HG_TextMessage_3_7.FontID: ..."
	 * if the FontID write throws.
	 */
	@Override
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		String s_member = "getIID";
		try
		{
			HGUtil.writeU32(stream, getIID());
			s_member = "ObjectInstanceID";
			HGUtil.writeU32(stream, getObjectInstanceID());
			s_member = "Timeout_s";
			HGUtil.writeU32(stream, getTimeout_s());
			s_member = "TextProperties";
			HGUtil.writeU16(stream, getTextProperties());
			s_member = "TextMarginWidth";
			HGUtil.writeU16(stream, getTextMarginWidth());
			s_member = "FontID";
			HGUtil.writeU16(stream, getFontID());
			s_member = "AlphaBlend";
			HGUtil.writeU16(stream, getAlphaBlend());
			s_member = "TextColor";
			HGUtil.writeU32(stream, getTextColor());
			s_member = "BackgroundColor";
			HGUtil.writeU32(stream, getBackgroundColor());
			s_member = "Text";
			HGUtil.writeSTRING(stream, getText());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch (Exception e)
		{
			// Any Exception, including one from super.serialize_ex, is logged with its full stack
			// trace. It is then rethrown as HGBadFormatException carrying that text, without the
			// exception as cause.
			String msg = "HG_TextMessage_3_7." + s_member +": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg +=  "\n"+stackTrace;
			AppLog.instance().warnMsg(null, HG_TextMessage_3_7.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}

	/**
	 * Only RuntimeException is caught here and wrapped with the original kept as cause; the
	 * message passed is e.getMessage(), which can be null.
	 */
	@Override
	public void deserialize(ByteBuffer stream) throws HGBadFormatException
	{
		try
		{
			// Each setter runs as soon as its value is read. If a later read throws, earlier
			// fields already hold new values and the rest keep their old ones.
			setObjectInstanceID(HGUtil.readU32(stream));
			setTimeout_s(HGUtil.readU32(stream));
			setTextProperties(HGUtil.readU16(stream));
			setTextMarginWidth(HGUtil.readU16(stream));
			setFontID(HGUtil.readU16(stream));
			setAlphaBlend(HGUtil.readU16(stream));
			setTextColor(HGUtil.readU32(stream));
			setBackgroundColor(HGUtil.readU32(stream));
			setText(HGUtil.readSTRING(stream));
			super.deserialize(stream);
		}
		catch (RuntimeException e)
		{
			AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: "+e );
			throw new HGBadFormatException(stream, e.getMessage(), e);
		}
	}

	public HG_TextMessage_3_7()
	{
		super(1735); // IID_HG_TextMessage_3_7
	}

	//
	// Public interface
	//
	public String dumpString()
	{
		// Printable form
		String retval = "IID_HG_TextMessage_3_7 ObjectInstanceID=" + getObjectInstanceID() + " Timeout_s=" + getTimeout_s() + " TextProperties=" + getTextProperties() + " TextMarginWidth=" + getTextMarginWidth() + " FontID=" + getFontID() + " AlphaBlend=" + getAlphaBlend() + " TextColor=" + getTextColor() + " BackgroundColor=" + getBackgroundColor() + " Text=" + getText();
		return retval;
	}

	/**
	 * Repeats the dumpString text inline, so a field added to one must also be added to the other.
	 */
	public void dump()
	{
		// Debug log dump
		AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HG_TextMessage_3_7 ObjectInstanceID=" + getObjectInstanceID() + " Timeout_s=" + getTimeout_s() + " TextProperties=" + getTextProperties() + " TextMarginWidth=" + getTextMarginWidth() + " FontID=" + getFontID() + " AlphaBlend=" + getAlphaBlend() + " TextColor=" + getTextColor() + " BackgroundColor=" + getBackgroundColor() + " Text=" + getText());
	}

}
