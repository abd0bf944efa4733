/*
 * Carries one preferences mask and moves it to and from a ByteBuffer. serialize writes the IID,
 * then the mask, then the HGObjectBase part. deserialize starts at the mask, so the caller must
 * already have read the IID. dumpString and dump render the mask for logs.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_NavicPreferences_3_2
extends HGObjectBase
{
    /**
     * Holds -1 until it is set or read from a stream.
     */
    private long    m_i64PreferencesMask = -1;

    public long getPreferencesMask() { return m_i64PreferencesMask; }
    public void setPreferencesMask(long i64PreferencesMask) { m_i64PreferencesMask = i64PreferencesMask; }


    public void serialize(ByteBuffer stream)
    {
        HGUtil.writeU32(stream, getIID());
        HGUtil.writeU32(stream, getPreferencesMask());
        super.serialize(stream);
    }

    public void serialize_ex(ByteBuffer stream)
        throws HGBadFormatException
    {
        // s_member is advanced before each write, so a failure is reported under the step that
        // threw; for example, a failing mask write is reported as PreferencesMask.
        String s_member = "getIID";
        try {
            HGUtil.writeU32(stream, getIID());
            s_member = "PreferencesMask";
            HGUtil.writeU32(stream, getPreferencesMask());
            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
            return;
        } catch (Exception e) {
            String msg = "HG_NavicPreferences_3_2." + s_member + ": " + e.toString();
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace, true));
            msg += "\n" + stackTrace;
            AppLog.instance().warnMsg(null, HG_NavicPreferences_3_2.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }

    public void deserialize(ByteBuffer stream)
        throws HGBadFormatException
    {
        try {
            setPreferencesMask(HGUtil.readU32(stream));
            super.deserialize(stream);
        }
        catch (RuntimeException x) {
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + x);
            throw new HGBadFormatException(stream, x.getMessage(), x);
        }
    }

    public HG_NavicPreferences_3_2()
    {
        super(1692L);
    }

    public String dumpString()
    {
        String retval = "IID_HG_NavicPreferences_3_2 PreferencesMask="+getPreferencesMask();
        return retval;
    }

    public void dump()
    {
        AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HG_NavicPreferences_3_2 PreferencesMask="+getPreferencesMask());
    }
}
