/*
 * Holds one trigger message and converts it to and from a ByteBuffer in a fixed field order:
 * identifier, trigger type, trigger ID, channel bit position, instance ID, protocol, dataset, and
 * then the HGObjectBase part. serialize writes the identifier itself, but deserialize starts at
 * the trigger type, so the caller must already have consumed the identifier. serialize_ex makes
 * the same sequence of field writes while tracking which field is in progress, so a failure
 * surfaces as HGBadFormatException that names it. dumpString and dump build the same text; the
 * first returns it and the second sends it to the debug log.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_Trigger_2_0  extends HGObjectBase
{
    public long getTriggerType()
    {
        return this.m_i64TriggerType;
    }

    public void setTriggerType(long i64TriggerType)
    {
        this.m_i64TriggerType = i64TriggerType;
    }

    public String getTriggerID()
    {
        return this.m_strTriggerID;
    }

    public void setTriggerID(String strTriggerID)
    {
        this.m_strTriggerID = strTriggerID;
    }

    public long getEnhancedChannelBitPosition()
    {
        return this.m_i64EnhancedChannelBitPosition;
    }

    public void setEnhancedChannelBitPosition(long i64EnhancedChannelBitPosition)
    {
        this.m_i64EnhancedChannelBitPosition = i64EnhancedChannelBitPosition;
    }

    public long getTriggerInstanceID()
    {
        return this.m_i64TriggerInstanceID;
    }

    public void setTriggerInstanceID(long i64TriggerInstanceID)
    {
        this.m_i64TriggerInstanceID = i64TriggerInstanceID;
    }

    public String getProtocol()
    {
        return this.m_sProtocol;
    }

    public void setProtocol(String sProtocol)
    {
        this.m_sProtocol = sProtocol;
    }

    public String getDataset()
    {
        return this.m_strDataset;
    }

    public void setDataset(String strDataset)
    {
        this.m_strDataset = strDataset;
    }

    public void serialize(ByteBuffer stream)
    {
        // The identifier goes first, but deserialize never reads it back, so whoever reads the
        // stream must take it off before calling deserialize.
        HGUtil.writeU32(stream, getIID());
        // The numeric fields are held in long because long can hold every unsigned 32-bit value,
        // up to 4294967295, and int cannot.
        HGUtil.writeU32(stream, getTriggerType());
        HGUtil.write20CHARS(stream, getTriggerID());
        HGUtil.writeU32(stream, getEnhancedChannelBitPosition());
        HGUtil.writeU32(stream, getTriggerInstanceID());
        HGUtil.writeSTRING(stream, getProtocol());
        HGUtil.writeLONGSTRING(stream, getDataset());
        // The base part comes after the subclass fields. deserialize also calls the base class
        // last, so both sides stay in step.
        super.serialize(stream);
    }

    public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
    {
        // s_member is updated before each write, so the error message names the field that was
        // being written when the failure happened.
        String s_member = "getIID";
        try
        {
            HGUtil.writeU32(stream, getIID());

            s_member = "TriggerType";
            HGUtil.writeU32(stream, getTriggerType());

            s_member = "TriggerID";
            HGUtil.write20CHARS(stream, getTriggerID());

            s_member = "EnhancedChannelBitPosition";
            HGUtil.writeU32(stream, getEnhancedChannelBitPosition());

            s_member = "TriggerInstanceID";
            HGUtil.writeU32(stream, getTriggerInstanceID());

            s_member = "Protocol";
            HGUtil.writeSTRING(stream, getProtocol());

            s_member = "Dataset";
            HGUtil.writeLONGSTRING(stream, getDataset());

            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
        }
        catch( Exception e )
        {
            // The message combines the class, the field, the exception text and the full stack
            // trace. It is logged as a warning and then carried, together with the stream, in the
            // rethrown exception.
            String msg = "HG_Trigger_2_0." + s_member + ": " + e.toString();
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace,true));
            msg = msg + "\n" + stackTrace;
            AppLog.instance().warnMsg(null, HG_Trigger_2_0.class, "serialize_ex", msg );
            throw new HGBadFormatException( stream, msg );
        }
    }

    public void deserialize(ByteBuffer stream) throws HGBadFormatException
    {
        // Fields are read in exactly the order serialize writes them, minus the leading
        // identifier. Reordering either method breaks the other.
        try
        {
            setTriggerType(HGUtil.readU32(stream));

            setTriggerID( HGUtil.read20CHARS(stream) );

            setEnhancedChannelBitPosition(HGUtil.readU32(stream));

            setTriggerInstanceID(HGUtil.readU32(stream));

            setProtocol( HGUtil.readSTRING(stream) );

            setDataset( HGUtil.readLONGSTRING(stream) );

            super.deserialize(stream);
        }
        catch (RuntimeException ex)
        {
            // Only unchecked exceptions are caught here. They are logged and rewrapped as
            // HGBadFormatException, with the original exception kept as the cause.
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + ex );
            throw new HGBadFormatException( stream, ex.getMessage(), ex );
        }
    }

    public HG_Trigger_2_0()
    {
        // The constant passed to the base constructor is fixed for this class and is not settable
        // per instance.
        super( 0x300C8 );
    }


    public String dumpString()
    {
        String retval;

        // The label starts with IID_HT_ rather than the class name. dump builds identical text for
        // the log, so edits to one should be mirrored in the other.
        retval = "IID_HT_Trigger_2_0"
        +" TriggerType=" +  this.getTriggerType()
        +" TriggerID=" +  this.getTriggerID()
        +" EnhancedChannelBitPosition=" +  this.getEnhancedChannelBitPosition()
        +" TriggerInstanceID=" +  this.getTriggerInstanceID()
        +" Protocol=" +  this.getProtocol()
        +" Dataset=" +  this.getDataset()
        ;

        return( retval );
    }

    public void dump()
    {
        AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HT_Trigger_2_0"
        +" TriggerType=" +  this.getTriggerType()
        +" TriggerID=" +  this.getTriggerID()
        +" EnhancedChannelBitPosition=" +  this.getEnhancedChannelBitPosition()
        +" TriggerInstanceID=" +  this.getTriggerInstanceID()
        +" Protocol=" +  this.getProtocol()
        +" Dataset=" +  this.getDataset()
        );
    }


    /**
     * Defaults that apply until a setter or deserialize runs: -1 for the numeric fields, null for
     * the trigger ID, and empty strings for protocol and dataset.
     */
    private long m_i64TriggerType = -1;
    private String m_strTriggerID = null;
    private long m_i64EnhancedChannelBitPosition = -1;
    private long m_i64TriggerInstanceID = -1;
    private String m_sProtocol = "";
    private String m_strDataset = "";

}
