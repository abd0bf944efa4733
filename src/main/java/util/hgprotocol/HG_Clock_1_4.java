package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * Description: Defines a clock widget on the returned widget data<br>
 * IID: 0x10287<br>
 */
public class HG_Clock_1_4 extends HGObjectContainer
{
    /**
     * This ID can be used to decide on duplicates between widget data objects that arrive on the bus but belong to
     * different application tunes.
     */
    private long m_i64ObjectInstanceID = (long) -1L;

    /**
     * Defines which widget namespace the widget name/no wants to be found in
     */
    private long m_i64WidgetNamespace = (long) -1L;

    /**
     * Fully qualified widget name/no that is to be used by the application.
     */
    private long m_i64WidgetName = (long) -1L;

    /**
     * Identifies the Font to use for the widget
     */
    private long m_i64FontID = (long) -1L;

    /**
     * Widget specific properties
     */
    private long m_i64DisplayFlags = (long) -1L;

    /**
     * This ID can be used to decide on duplicates between widget data objects that arrive on the bus but belong to
     * different application tunes.
     * <br><br>Type: uint32<br>
     * Default value: (long) -1<br>
     * range min: (long) 0<br>
     * range max: (long) 0xffffffff<br>
     * On: system<br>
     * On change: current<br>
     */
    public long getObjectInstanceID()
    {
        return m_i64ObjectInstanceID;
    }

    /**
     * This ID can be used to decide on duplicates between widget data objects that arrive on the bus but belong to
     * different application tunes.
     * <br><br>Type: uint32<br>
     * Default value: (long) -1<br>
     * range min: (long) 0<br>
     * range max: (long) 0xffffffff<br>
     * On: system<br>
     * On change: current<br>
     */
    public void setObjectInstanceID(long i64ObjectInstanceID)
    {
        // Setters do no range check, and all five fields default to -1, below their documented
        // range.
        m_i64ObjectInstanceID = i64ObjectInstanceID;
    }

    /**
     * Defines which widget namespace the widget name/no wants to be found in
     * <br><br>Type: uint32<br>
     * Default value: (long) -1<br>
     * range min: (long) 0<br>
     * range max: (long) 0xffffffff<br>
     * On: system<br>
     * On change: current<br>
     */
    public long getWidgetNamespace()
    {
        return m_i64WidgetNamespace;
    }

    /**
     * Defines which widget namespace the widget name/no wants to be found in
     * <br><br>Type: uint32<br>
     * Default value: (long) -1<br>
     * range min: (long) 0<br>
     * range max: (long) 0xffffffff<br>
     * On: system<br>
     * On change: current<br>
     */
    public void setWidgetNamespace(long i64WidgetNamespace)
    {
        m_i64WidgetNamespace = i64WidgetNamespace;
    }

    /**
     * Fully qualified widget name/no that is to be used by the application.
     * <br><br>Type: uint32<br>
     * Default value: (long) -1<br>
     * range min: (long) 0<br>
     * range max: (long) 0xffffffff<br>
     * On: system<br>
     * On change: current<br>
     */
    public long getWidgetName()
    {
        return m_i64WidgetName;
    }

    /**
     * Fully qualified widget name/no that is to be used by the application.
     * <br><br>Type: uint32<br>
     * Default value: (long) -1<br>
     * range min: (long) 0<br>
     * range max: (long) 0xffffffff<br>
     * On: system<br>
     * On change: current<br>
     */
    public void setWidgetName(long i64WidgetName)
    {
        m_i64WidgetName = i64WidgetName;
    }

    /**
     * Identifies the Font to use for the widget
     * <br><br>Type: uint32<br>
     * Default value: (long) -1<br>
     * range min: (long) 0<br>
     * range max: (long) 0xffffffff<br>
     * On: system<br>
     * On change: current<br>
     */
    public long getFontID()
    {
        return m_i64FontID;
    }

    /**
     * Identifies the Font to use for the widget
     * <br><br>Type: uint32<br>
     * Default value: (long) -1<br>
     * range min: (long) 0<br>
     * range max: (long) 0xffffffff<br>
     * On: system<br>
     * On change: current<br>
     */
    public void setFontID(long i64FontID)
    {
        m_i64FontID = i64FontID;
    }

    /**
     * Widget specific properties
     * <br><br>Type: uint32<br>
     * Default value: (long) -1<br>
     * range min: (long) 0<br>
     * range max: (long) 0xffffffff<br>
     * On: system<br>
     * On change: current<br>
     */
    public long getDisplayFlags()
    {
        return m_i64DisplayFlags;
    }

    /**
     * Widget specific properties
     * <br><br>Type: uint32<br>
     * Default value: (long) -1<br>
     * range min: (long) 0<br>
     * range max: (long) 0xffffffff<br>
     * On: system<br>
     * On change: current<br>
     */
    public void setDisplayFlags(long i64DisplayFlags)
    {
        m_i64DisplayFlags = i64DisplayFlags;
    }

    /**
     * This method serializes the object into a bytebuffer.
     */
    public void serialize(ByteBuffer stream)
    {
        // Wire order is IID, ObjectInstanceID, Scope, WidgetNamespace, WidgetName, FontID,
        // DisplayFlags, then the container body. Scope sits at offset 8 between ObjectInstanceID
        // and WidgetNamespace, the last field is at 24, and the body starts at 28. Moving any
        // field breaks deserialize.
        HGUtil.writeU32(stream, getIID());
        HGUtil.writeU32(stream, getObjectInstanceID());
        HGUtil.writeU32(stream, getScope());
        HGUtil.writeU32(stream, getWidgetNamespace());
        HGUtil.writeU32(stream, getWidgetName());
        HGUtil.writeU32(stream, getFontID());
        HGUtil.writeU32(stream, getDisplayFlags());
        super.serialize(stream);
    }

    /**
     * This method serializes the object into a bytebuffer.
     * @throws HGBadFormatException Thrown in case of member variables invalid
     */
    public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
    {
        String s_member = "getIID";
        try
        {
            HGUtil.writeU32(stream, getIID());
            s_member = "ObjectInstanceID";
            HGUtil.writeU32(stream, getObjectInstanceID());
            // The Scope write still runs under the ObjectInstanceID label, so a failure here is
            // reported as ObjectInstanceID.
            HGUtil.writeU32(stream, getScope());
            s_member = "WidgetNamespace";
            HGUtil.writeU32(stream, getWidgetNamespace());
            s_member = "WidgetName";
            HGUtil.writeU32(stream, getWidgetName());
            s_member = "FontID";
            HGUtil.writeU32(stream, getFontID());
            s_member = "DisplayFlags";
            HGUtil.writeU32(stream, getDisplayFlags());
            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
        }
        catch (Exception e)
        {
            String msg = "HG_Clock_1_4." + s_member + ": " + e.toString();

            // The exception thrown below carries no cause, so the stack trace is copied into the
            // message to keep it.
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer, true));
            msg += "\n" + writer;

            AppLog.instance().warnMsg(null, HG_Clock_1_4.class,
                                      "serialize_ex",
                                      msg);
            throw new HGBadFormatException(stream, msg);
        }

    }

    /**
     * This method deserializes the object from a bytebuffer.
     */
    public void deserialize(ByteBuffer stream) throws HGBadFormatException
    {

        try
        {
            // This must mirror the serialize order, including Scope in second place, without the
            // IID, which the caller has already read. Fields read before a failure stay assigned
            // on this object.
            setObjectInstanceID(HGUtil.readU32(stream));
            setScope(HGUtil.readU32(stream));
            setWidgetNamespace(HGUtil.readU32(stream));
            setWidgetName(HGUtil.readU32(stream));
            setFontID(HGUtil.readU32(stream));
            setDisplayFlags(HGUtil.readU32(stream));
            super.deserialize(stream);
        }
        catch (RuntimeException e)
        {
            // Runtime failures during the reads are logged and rethrown with the original as the
            // cause.
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + e);
            throw new HGBadFormatException(stream, e.getMessage(), e);
        }

    }

    /**
     * Ctor that instantiates the object with IID 0x10287
     */
    public HG_Clock_1_4()
    {
        super(0x10287);

    }

    public String dumpString()
    {
        // dump() builds this same text separately, so a field added here must be added there too.
        String retval = "IID_NBS_Clock_1_4 " + "ObjectInstanceID=" + getObjectInstanceID() + " " + "Scope="
                        + getScope() + " " + "WidgetNamespace=" + getWidgetNamespace() + " " + "WidgetName="
                        + getWidgetName()
                        + " " + "FontID=" + getFontID() + " " + "DisplayFlags=" + getDisplayFlags();

        return retval;
    }

    public void dump()
    {
        AppLog.instance().debugMsg(null, getClass(),
                                   "dump",
                                   "IID_NBS_Clock_1_4 " + "ObjectInstanceID=" + getObjectInstanceID() + " "
                                           + "Scope="
                                           + getScope() + " " + "WidgetNamespace=" + getWidgetNamespace() + " "
                                           + "WidgetName="
                                           + getWidgetName() + " " + "FontID=" + getFontID() + " " + "DisplayFlags="
                                           + getDisplayFlags());}
}
