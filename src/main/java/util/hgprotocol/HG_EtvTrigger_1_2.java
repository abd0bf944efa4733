/*
 * Models one trigger record of an HG binary protocol and moves it to and from a ByteBuffer in a
 * fixed field order. The setters hold the values, and the three write and read methods walk the
 * same sequence: the type identifier (written, not read), the scope stored minus one, the trigger
 * type, four 32-bit promotion values and a long string. The inherited container content always
 * comes last, through the matching superclass call. Failures in serialize_ex and deserialize are
 * logged through AppLog and rethrown as HGBadFormatException. The two dump methods render the same
 * text, one returned and one logged at debug level.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * This class provides convenient access to the fields and methods for
 * working with an HMTL HGI object represented by the IID_HT_EtvTrigger_1_2 IID.
 */
public class HG_EtvTrigger_1_2 extends HGObjectContainer
{
    /**
     * Written as an unsigned 16-bit value, so the default 0xFFFF (65535) is the largest value that
     * field can carry. Every field keeps its default until a setter or deserialize replaces it.
     */
    private int m_i32TriggerType = 0xFFFF;
    /**
     * Held as long so that any unsigned 32-bit value returned by readU32 fits without turning
     * negative. The same holds for the correlation ID, priority and expiration fields.
     */
    private long m_i64PromotionID = -1L;
    private long m_i64PromotionCorrelationID = -1L;
    private long m_i64PromotionPriority = -1L;
    /**
     * Unlike the three fields above, expiration defaults to 0 rather than -1.
     */
    private long m_i64PromotionExpiration = 0L;
    /**
     * The empty default means serialize and the dumps see a non-null string unless a caller sets
     * null.
     */
    private String m_strUrlModulePathName = "";

    public int getTriggerType()
    {
        return m_i32TriggerType;
    }

    public void setTriggerType(int i32TriggerType)
    {
        m_i32TriggerType = i32TriggerType;
    }

    public long getPromotionID()
    {
        return m_i64PromotionID;
    }

    public void setPromotionID(long i64PromotionID)
    {
        m_i64PromotionID = i64PromotionID;
    }

    public long getPromotionCorrelationID()
    {
        return m_i64PromotionCorrelationID;
    }

    public void setPromotionCorrelationID(long i64PromotionCorrelationID)
    {
        m_i64PromotionCorrelationID = i64PromotionCorrelationID;
    }

    public long getPromotionPriority()
    {
        return m_i64PromotionPriority;
    }

    public void setPromotionPriority(long i64PromotionPriority)
    {
        m_i64PromotionPriority = i64PromotionPriority;
    }

    public long getPromotionExpiration()
    {
        return m_i64PromotionExpiration;
    }

    public void setPromotionExpiration(long i64PromotionExpiration)
    {
        m_i64PromotionExpiration = i64PromotionExpiration;
    }

    public String getUrlModulePathName()
    {
        return m_strUrlModulePathName;
    }

    public void setUrlModulePathName(String strUrlModulePathName)
    {
        m_strUrlModulePathName = strUrlModulePathName;
    }

    /**
     * The byte order here must match deserialize exactly, apart from the leading identifier, which
     * deserialize does not read back.
     */
    public void serialize(ByteBuffer stream)
    {
        HGUtil.writeU32(stream, getIID()); // Add the IID
        // The scope is stored one lower than held. For example, a scope of 3 is written as 2, and
        // deserialize adds the 1 back.
        HGUtil.writeU16(stream, getScope() - 1L);
        HGUtil.writeU16(stream, getTriggerType());
        HGUtil.writeU32(stream, getPromotionID());
        HGUtil.writeU32(stream, getPromotionCorrelationID());
        HGUtil.writeU32(stream, getPromotionPriority());
        HGUtil.writeU32(stream, getPromotionExpiration());
        HGUtil.writeLONGSTRING(stream, getUrlModulePathName());
        // The container's own content follows this type's fields, and deserialize reads it in the
        // same final position.
        super.serialize(stream);
    }

    /**
     * Writes the same bytes as serialize, but names the field being written when something fails.
     */
    public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
    {
        String s_member = "getIID";
        try
        {
            HGUtil.writeU32(stream, getIID()); // Add the IID
            HGUtil.writeU16(stream, getScope() - 1L);
            // The label is updated before each write, so the message names the field that failed.
            // Bytes already written for earlier fields stay in the buffer.
            s_member = "TriggerType";
            HGUtil.writeU16(stream, getTriggerType());
            s_member = "PromotionID";
            HGUtil.writeU32(stream, getPromotionID());
            s_member = "PromotionCorrelationID";
            HGUtil.writeU32(stream, getPromotionCorrelationID());
            s_member = "PromotionPriority";
            HGUtil.writeU32(stream, getPromotionPriority());
            s_member = "PromotionExpiration";
            HGUtil.writeU32(stream, getPromotionExpiration());
            s_member = "UrlModulePathName";
            HGUtil.writeLONGSTRING(stream, getUrlModulePathName());
            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
        }
        catch (Exception e)
        {
            String msg = "HG_EtvTrigger_1_2." + s_member + ": " + e.toString();
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace,true));
            msg += "\n" + stackTrace;
            AppLog.instance().warnMsg(null,HG_EtvTrigger_1_2.class, "serialize_ex", msg);
            // Every exception, including any raised by super.serialize_ex, comes out as
            // HGBadFormatException. The original is kept only as text and stack trace in the
            // message, not as the cause.
            throw new HGBadFormatException(stream, msg);
        }
    }

    /**
     * Reads no identifier, so the stream must already be positioned just past it. Each setter runs
     * as soon as its value is read, so a failure midway leaves the earlier fields updated and the
     * later ones unchanged.
     */
    public void deserialize(ByteBuffer stream) throws HGBadFormatException
    {
        try
        {
            // Scope is stored 2 bytes long, minus one
            setScope((int) HGUtil.readU16(stream) + 1);
            setTriggerType((int) HGUtil.readU16(stream));
            setPromotionID(HGUtil.readU32(stream));
            setPromotionCorrelationID(HGUtil.readU32(stream));
            setPromotionPriority(HGUtil.readU32(stream));
            setPromotionExpiration(HGUtil.readU32(stream));
            setUrlModulePathName(HGUtil.readLONGSTRING(stream));
            super.deserialize(stream);
        }
        catch (RuntimeException x) // Any read failure will throw a RuntimeException
        {
            AppLog.instance().warnMsg(null,getClass(),"deserialize", "Caught exception: " + x);
            // Unlike serialize_ex, this keeps the original exception attached as the cause.
            throw new HGBadFormatException(stream, x.getMessage(), x);
        }
    }

    public HG_EtvTrigger_1_2()
    {
        super(196794L);
    }

    /**
     * Covers only this type's own fields, not the inherited container content.
     */
    public String dumpString()
    {
        String retval= "IID_HT_EtvTrigger_1_2 "
            + " Scope=" + getScope()
            + " TriggerType=" + getTriggerType()
            + " PromotionID=" + getPromotionID()
            + " PromotionCorrelationID=" + getPromotionCorrelationID()
            + " PromotionPriority=" + getPromotionPriority()
            + " PromotionExpiration=" + getPromotionExpiration()
            + " UrlModulePathName=" + getUrlModulePathName()
            ;
        return retval;
    }
    public void dump()
    {
        AppLog.instance().debugMsg(null,getClass(),"dump",
            "IID_HT_EtvTrigger_1_2 "
            + " Scope=" + getScope()
            + " TriggerType=" + getTriggerType()
            + " PromotionID=" + getPromotionID()
            + " PromotionCorrelationID=" + getPromotionCorrelationID()
            + " PromotionPriority=" + getPromotionPriority()
            + " PromotionExpiration=" + getPromotionExpiration()
            + " UrlModulePathName=" + getUrlModulePathName()
            );
    }

}
