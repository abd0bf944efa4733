/*
 * Holds the fields of one edit-box protocol object and converts them to and from a ByteBuffer in a
 * fixed order: IID, ObjectInstanceID, Scope (kept by the superclass), WidgetNamespace, WidgetName,
 * FontID, four 16-bit values, then Text, and finally the superclass's own part. serialize writes
 * the IID, but deserialize starts at ObjectInstanceID, so whoever reads the stream must consume
 * the IID before calling deserialize. serialize_ex writes the same layout and reports which member
 * was being written when a write fails. dumpString and dump render the same one-line text; the
 * first returns it and the second logs it at debug level.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
	Class that impliments the HG_Editbox_1_4 object
*/
public class HG_Editbox_1_4 extends HGObjectContainer
{
	/**
	 * The long fields start at -1 and the int fields at 0xFFFF (65535, the largest unsigned 16-bit
	 * value) until they are set or deserialized; no setter checks ranges.
	 */
	private long	m_i64ObjectInstanceID	= -1;
	private long	m_i64WidgetNamespace	= -1;
	private long	m_i64WidgetName	= -1;
	private long	m_i64FontID	= -1;
	private int		m_i32PasswordMode	= 0xFFFF;
	private int		m_i32MaxNumChars	= 0xFFFF;
	private int		m_i32BorderThickness	= 0xFFFF;
	private int		m_i32Reserved1	= 0xFFFF;
	/**
	 * Text starts as the empty string; setText stores whatever it is given, including null.
	 */
	private String	m_strText	= "";

	public long	getObjectInstanceID(){return(m_i64ObjectInstanceID);}
	public void	setObjectInstanceID(long i64ObjectInstanceID){m_i64ObjectInstanceID = i64ObjectInstanceID;}
	
	public long	getWidgetNamespace(){return(m_i64WidgetNamespace);}
	public void	setWidgetNamespace(long i64WidgetNamespace){m_i64WidgetNamespace = i64WidgetNamespace;}
	
	public long	getWidgetName(){return(m_i64WidgetName);}
	public void	setWidgetName(long i64WidgetName){m_i64WidgetName = i64WidgetName;}
	
	public long	getFontID(){return(m_i64FontID);}
	public void	setFontID(long i64FontID){m_i64FontID = i64FontID;}
	
	public int	getPasswordMode(){return(m_i32PasswordMode);}
	public void	setPasswordMode(int i32PasswordMode){m_i32PasswordMode = i32PasswordMode;}
	
	public int	getMaxNumChars(){return(m_i32MaxNumChars);}
	public void	setMaxNumChars(int i32MaxNumChars){m_i32MaxNumChars = i32MaxNumChars;}
	
	public int	getBorderThickness(){return(m_i32BorderThickness);}
	public void	setBorderThickness(int i32BorderThickness){m_i32BorderThickness = i32BorderThickness;}
	
	public int	getReserved1(){return(m_i32Reserved1);}
	public void	setReserved1(int i32Reserved1){m_i32Reserved1 = i32Reserved1;}
	
	public String	getText(){return(m_strText);}
	public void	setText(String strText){m_strText = strText;}
	
	

	/**
	 * The field order here must match deserialize exactly, apart from the leading IID, or a round
	 * trip assigns values to the wrong fields; nothing is caught, so any exception reaches the
	 * caller unchanged.
	 */
	public void serialize(ByteBuffer stream)
	{
       /* Marshall HG_Editbox_1_4 instance */
       HGUtil.writeU32(stream, getIID());
       HGUtil.writeU32(stream, getObjectInstanceID());
       // Scope sits between ObjectInstanceID and WidgetNamespace on the wire even though its
       // accessors live in the superclass.
       HGUtil.writeU32(stream, getScope());
       HGUtil.writeU32(stream, getWidgetNamespace());
       HGUtil.writeU32(stream, getWidgetName());
       HGUtil.writeU32(stream, getFontID());
       HGUtil.writeU16(stream, getPasswordMode());
       HGUtil.writeU16(stream, getMaxNumChars());
       HGUtil.writeU16(stream, getBorderThickness());
       HGUtil.writeU16(stream, getReserved1());
       HGUtil.writeLONGSTRING(stream, getText());

		// The superclass part comes after the text, so deserialize must also read it last.
		super.serialize(stream);
	}
	
	/**
	 * Same layout as serialize, but each step first records its member name in s_member, so a
	 * failure message such as "HG_Editbox_1_4.FontID: ..." shows where writing stopped.
	 */
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		String s_member = "getIID";

		try
		{
			/* Marshall HG_Editbox_1_4 instance */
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

			s_member = "PasswordMode";
			HGUtil.writeU16(stream, getPasswordMode());

			s_member = "MaxNumChars";
			HGUtil.writeU16(stream, getMaxNumChars());

			s_member = "BorderThickness";
			HGUtil.writeU16(stream, getBorderThickness());

			s_member = "Reserved1";
			HGUtil.writeU16(stream, getReserved1());

			s_member = "Text";
			HGUtil.writeLONGSTRING(stream, getText());

			s_member = "super.serialize_ex";
			/* FINALLY, call the ancestor's serialize function */
			super.serialize_ex(stream);
		}
		catch(Exception ie)
		{
			// Any exception, checked or not, is logged with its full stack trace and rethrown as
			// HGBadFormatException, so callers see a single exception type.
			String sMsg = "HG_Editbox_1_4." + s_member + ": " + ie.toString();
			StringWriter stackTrace = new StringWriter();
			ie.printStackTrace(new PrintWriter(stackTrace, true));
			sMsg += "\n" + stackTrace;
			AppLog.instance().warnMsg(null, HG_Editbox_1_4.class, "serialize_ex", sMsg);
			throw new HGBadFormatException(stream, sMsg);
		}
	}

	/**
	 * Expects the stream to be positioned just after the IID, which this method does not read; it
	 * then fills the fields in the same order serialize writes them.
	 */
	public void deserialize(ByteBuffer stream) throws HGBadFormatException
	{
		try
		{
        setObjectInstanceID(HGUtil.readU32(stream));
        setScope(HGUtil.readU32(stream));
        setWidgetNamespace(HGUtil.readU32(stream));
        setWidgetName(HGUtil.readU32(stream));
        setFontID(HGUtil.readU32(stream));
        setPasswordMode(HGUtil.readU16(stream));
        setMaxNumChars(HGUtil.readU16(stream));
        setBorderThickness(HGUtil.readU16(stream));
        setReserved1(HGUtil.readU16(stream));
        setText(HGUtil.readLONGSTRING(stream));

			/* FINALLY, call the ancestor */
			super.deserialize(stream);
		}
		catch(RuntimeException re)
		{
			// Only runtime exceptions from the reads are wrapped, and the original is kept as the
			// cause of the HGBadFormatException.
			AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + re);
			throw new HGBadFormatException(stream, re.getMessage(), re);
		}
	}
	
	public HG_Editbox_1_4()
	{
		// Hands a fixed value to the superclass constructor; no field of this class is set here.
		super(66181L);
	}

	/**
	 * Builds the same text that dump logs, one space-separated name=value pair per field; Text is
	 * appended as is, so a null text shows as null.
	 */
	public String dumpString()
	{
		String retval = "";

		retval += "IID_NBS_Editbox_1_4";
		retval += " ObjectInstanceID=" + getObjectInstanceID();
		retval += " Scope=" + getScope();
		retval += " WidgetNamespace=" + getWidgetNamespace();
		retval += " WidgetName=" + getWidgetName();
		retval += " FontID=" + getFontID();
		retval += " PasswordMode=" + getPasswordMode();
		retval += " MaxNumChars=" + getMaxNumChars();
		retval += " BorderThickness=" + getBorderThickness();
		retval += " Reserved1=" + getReserved1();
		retval += " Text=" + getText();
		return(retval);
	}

	public void dump()
	{
		AppLog.instance().debugMsg(null, getClass(), "dump", "IID_NBS_Editbox_1_4"
         + " ObjectInstanceID=" + getObjectInstanceID()
         + " Scope=" + getScope()
         + " WidgetNamespace=" + getWidgetNamespace()
         + " WidgetName=" + getWidgetName()
         + " FontID=" + getFontID()
         + " PasswordMode=" + getPasswordMode()
         + " MaxNumChars=" + getMaxNumChars()
         + " BorderThickness=" + getBorderThickness()
         + " Reserved1=" + getReserved1()
         + " Text=" + getText()
         );
	}
}
