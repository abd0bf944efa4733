package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * Condition value action constructor.<br>
 * IID: 0x1029D<br>
 */
public class HG_ConditionValueAction_1_5 extends HGObjectContainer
{
    /**
     * Condition Value Action is performed when a value in a surveillance condition has been changed to match one of the
     * conditions target value(s) for at least surveillance window period or transitioned source position duration (in
     * milliseconds).
     */
    private long m_i64ConditionValue = (long) -1L;

    /**
     * Condition Value Action is performed when a value in a surveillance condition has been changed to match one of the
     * conditions target value(s) for at least surveillance window period or transitioned source position duration (in
     * milliseconds).
     * <br><br>Type: uint32<br>
     * Default value: (long) -1<br>
     * range min: (long) 0<br>
     * range max: (long) 0xffffffff<br>
     * On: system<br>
     * On change: current<br>
     */
    public long getConditionValue()
    {
        return m_i64ConditionValue;
    }

    /**
     * Condition Value Action is performed when a value in a surveillance condition has been changed to match one of the
     * conditions target value(s) for at least surveillance window period or transitioned source position duration (in
     * milliseconds).
     * <br><br>Type: uint32<br>
     * Default value: (long) -1<br>
     * range min: (long) 0<br>
     * range max: (long) 0xffffffff<br>
     * On: system<br>
     * On change: current<br>
     */
    public void setConditionValue(long i64ConditionValue)
    {
        // The value is stored without a range check. The default -1 lies below the documented
        // range.
        m_i64ConditionValue = i64ConditionValue;
    }

    /**
     * This method serializes the object into a bytebuffer.
     */
    public void serialize(ByteBuffer stream)
    {
        // Here Scope precedes the class's own field. Wire order is IID at 0, Scope at 4,
        // ConditionValue at 8, then the container body at 12. Deserialize relies on this order.
        HGUtil.writeU32(stream, getIID());
        HGUtil.writeU32(stream, getScope());
        HGUtil.writeU32(stream, getConditionValue());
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
            // The Scope write runs under the getIID label, so a failure here is reported as
            // getIID.
            HGUtil.writeU32(stream, getScope());
            s_member = "ConditionValue";
            HGUtil.writeU32(stream, getConditionValue());
            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
        }
        catch (Exception e)
        {
            String msg = "HG_ConditionValueAction_1_5." + s_member + ": " + e.toString();

            // The exception thrown below carries no cause, so the stack trace is copied into the
            // message to keep it.
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer, true));
            msg += "\n" + writer;

            AppLog.instance().warnMsg(null, HG_ConditionValueAction_1_5.class,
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
            // Scope is read before ConditionValue to mirror serialize, and the IID is not read
            // here. If the second read fails, Scope has already been changed on this object.
            setScope(HGUtil.readU32(stream));
            setConditionValue(HGUtil.readU32(stream));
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
     * Ctor that instantiates the object with IID 0x1029D
     */
    public HG_ConditionValueAction_1_5()
    {
        super(0x1029D);

    }

    public String dumpString()
    {
        // dump() builds this same text separately, so a field added here must be added there too.
        String retval = "IID_NBS_ConditionValueAction_1_5 " + "Scope=" + getScope() + " " + "ConditionValue="
                        + getConditionValue();

        return retval;
    }

    public void dump()
    {
        AppLog.instance().debugMsg(null, getClass(),
                                   "dump",
                                   "IID_NBS_ConditionValueAction_1_5 " + "Scope=" + getScope() + " "
                                           + "ConditionValue="
                                           + getConditionValue());}
}
