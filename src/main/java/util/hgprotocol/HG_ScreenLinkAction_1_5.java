/*
 * Carries a single screen identifier and moves it to and from a ByteBuffer as one U32 after the
 * IID, followed by HGObjectBase's own data. deserialize starts at the ScreenID, so the IID must
 * already have been read from the stream. dump logs the same text that dumpString returns.
 */
package util.hgprotocol;

//
// HG_ScreenLinkAction_1_5
//
public class HG_ScreenLinkAction_1_5 extends HGObjectBase {

    @Override
    public String dumpString() {
        String retval =
            "IID_NBS_ScreenLinkAction_1_5 " +
                "ScreenID=" + getScreenID()
        ;
        return retval;
    }

    @Override
    public void dump() {
        util.AppLog.instance().debugMsg(null, getClass(), "dump",
            "IID_NBS_ScreenLinkAction_1_5 " +
                "ScreenID=" + getScreenID()
              );
    }

    /**
     * -1 is the starting value, and a long holds the full unsigned 32-bit range.
     */
    private long m_i64ScreenID = -1;

public long getScreenID() { return m_i64ScreenID; }
public void setScreenID(long i64ScreenID) { m_i64ScreenID = i64ScreenID; }

    @Override
    public void serialize(java.nio.ByteBuffer stream) {
        util.hgprotocol.HGUtil.writeU32(stream, getIID());
        util.hgprotocol.HGUtil.writeU32(stream, getScreenID());
        super.serialize(stream);
    }

    @Override
    public void serialize_ex(java.nio.ByteBuffer stream) throws util.hgprotocol.HGBadFormatException {
        // s_member names the field being written so the catch can report where writing stopped.
        String s_member = "getIID";
        try {
            util.hgprotocol.HGUtil.writeU32(stream, getIID());
            s_member = "ScreenID";
            util.hgprotocol.HGUtil.writeU32(stream, getScreenID());

            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
        }
        catch (Exception e) {
            // Any Exception is logged with its stack trace folded into the message and rethrown as
            // HGBadFormatException carrying the stream.
            String msg = "HG_ScreenLinkAction_1_5."+s_member+": "+e.toString();
            java.io.StringWriter stackTrace = new java.io.StringWriter();
            e.printStackTrace(new java.io.PrintWriter(stackTrace, true));
            msg += "\n"+stackTrace;
            util.AppLog.instance().warnMsg(null, HG_ScreenLinkAction_1_5.class, "serialize_ex", msg);
            throw new util.hgprotocol.HGBadFormatException(stream,msg);
        }
    }

    @Override
    public void deserialize(java.nio.ByteBuffer stream) throws util.hgprotocol.HGBadFormatException {
        try {
            setScreenID(util.hgprotocol.HGUtil.readU32(stream));
            super.deserialize(stream);
        }
        catch (RuntimeException x) {
            // Only runtime failures are caught. They are logged and rethrown with the original
            // exception as cause.
            util.AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + x);
            throw new util.hgprotocol.HGBadFormatException(stream, x.getMessage(), x);
        }
    }

    public HG_ScreenLinkAction_1_5() {
        // Every instance passes the constant 66200L to HGObjectBase.
        super(66200L);
    }
}
