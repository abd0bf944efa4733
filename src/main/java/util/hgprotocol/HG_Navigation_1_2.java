/*
 * Serializes a container object whose only own field is the scope held in HGObjectContainer. The
 * stream layout is IID, scope, then the data written by super.serialize. deserialize begins at the
 * scope, so the IID must be read beforehand. serialize_ex logs any failure with a stack trace and
 * rethrows it as HGBadFormatException.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_Navigation_1_2
extends HGObjectContainer
{
    public void serialize(ByteBuffer stream)
    {
        HGUtil.writeU32(stream, getIID());
        HGUtil.writeU32(stream, getScope());
        super.serialize(stream);
    }

    public void serialize_ex(ByteBuffer stream)
        throws HGBadFormatException
    {
        // The label changes only before the super call, so an error writing either the IID or the
        // scope is reported as getIID.
        String s_member = "getIID";
        try {
            HGUtil.writeU32(stream, getIID());
            HGUtil.writeU32(stream, getScope());
            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
            return;
        } catch (Exception e) {
            String msg = "HG_Navigation_1_2." + s_member + ": " + e.toString();
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace, true));
            msg += "\n" + stackTrace;
            AppLog.instance().warnMsg(null, HG_Navigation_1_2.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }

    public void deserialize(ByteBuffer stream)
        throws HGBadFormatException
    {
        try {
            // The scope is read before super.deserialize, mirroring the write order in serialize.
            setScope(HGUtil.readU32(stream));
            super.deserialize(stream);
        }
        catch (RuntimeException x) {
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + x);
            throw new HGBadFormatException(stream, x.getMessage(), x);
        }
    }

    public HG_Navigation_1_2()
    {
        super(65925L);
    }

    public String dumpString()
    {
        String retval = "IID_NBS_Navigation_1_2 Scope="+getScope();
        return retval;
    }

    public void dump()
    {
        AppLog.instance().debugMsg(null, getClass(), "dump", "IID_NBS_Navigation_1_2 Scope="+getScope());
    }
}
