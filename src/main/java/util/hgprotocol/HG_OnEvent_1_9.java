/*
 * Serializes an event-notification container, which holds an event id plus the scope from
 * HGObjectContainer, followed by the container's own data. serialize writes the IID, event id,
 * scope, then super.serialize. deserialize reads event id and scope in the same order and expects
 * the IID already consumed. serialize_ex logs and rethrows any failure as HGBadFormatException.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_OnEvent_1_9
extends HGObjectContainer
{
    /**
     * Holds -1 until it is set or read.
     */
    private long    m_i64EventId = -1;

    public long getEventId() { return m_i64EventId; }
    public void setEventId(long i64EventId) { m_i64EventId = i64EventId; }


    public void serialize(ByteBuffer stream)
    {
        HGUtil.writeU32(stream, getIID());
        HGUtil.writeU32(stream, getEventId());
        HGUtil.writeU32(stream, getScope());
        super.serialize(stream);
    }

    public void serialize_ex(ByteBuffer stream)
        throws HGBadFormatException
    {
        String s_member = "getIID";
        try {
            HGUtil.writeU32(stream, getIID());
            // No new label is set before the scope write, so a failure there is reported as
            // EventId.
            s_member = "EventId";
            HGUtil.writeU32(stream, getEventId());
            HGUtil.writeU32(stream, getScope());
            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
            return;
        } catch (Exception e) {
            String msg = "HG_OnEvent_1_9." + s_member + ": " + e.toString();
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace, true));
            msg += "\n" + stackTrace;
            AppLog.instance().warnMsg(null, HG_OnEvent_1_9.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }

    public void deserialize(ByteBuffer stream)
        throws HGBadFormatException
    {
        try {
            // The event id must be read before the scope; reversing these two reads would swap the
            // values without any error.
            setEventId(HGUtil.readU32(stream));
            setScope(HGUtil.readU32(stream));
            super.deserialize(stream);
        }
        catch (RuntimeException x) {
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + x);
            throw new HGBadFormatException(stream, x.getMessage(), x);
        }
    }

    public HG_OnEvent_1_9()
    {
        super(66225L);
    }

    public String dumpString()
    {
        String retval = "IID_NBS_OnEvent_1_9 EventId="+getEventId() + " Scope="+getScope();
        return retval;
    }

    public void dump()
    {
        AppLog.instance().debugMsg(null, getClass(), "dump", "IID_NBS_OnEvent_1_9 EventId="+getEventId() + " Scope="+getScope());
    }
}
