/*
 * Carries an application identifier and a process identifier alongside the scope and the
 * HGObjectContainer base content, encoding them to and decoding them from a ByteBuffer. The layout
 * written by serialize and serialize_ex is IID, scope, application, process, then whatever the
 * base class writes. deserialize reads that layout back from the scope onward, leaving the IID to
 * whoever read it first. dumpString and dump render the same fields as text.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_RoutingInfoFromRouter_3_4 extends HGObjectContainer {
    /**
     * Both identifiers default to -1 and are kept as longs, though each is written and read
     * through the 32-bit helpers.
     */
    private long m_i64ApplicationID = -1L;
    private long m_i64ProcessID = -1L;

    public long getApplicationID() {
        return m_i64ApplicationID;
    }

    public void setApplicationID( long i64ApplicationID ) {
        m_i64ApplicationID = i64ApplicationID;
    }

    public long getProcessID() {
        return m_i64ProcessID;
    }

    public void setProcessID( long i64ProcessID ) {
        m_i64ProcessID = i64ProcessID;
    }

    @Override
    public void serialize( ByteBuffer stream ) {
        HGUtil.writeU32( stream, getIID() );
        HGUtil.writeU32( stream, getScope() );
        HGUtil.writeU32( stream, getApplicationID() );
        HGUtil.writeU32( stream, getProcessID() );

        super.serialize( stream );
    }

    @Override
    public void serialize_ex( ByteBuffer stream )
            throws HGBadFormatException {
        String s_member = "getIID";
        try {
            HGUtil.writeU32( stream, getIID() );
            HGUtil.writeU32( stream, getScope() );
            // Each label is set just before its write, so if writing the process ID fails the
            // logged message starts with HG_RoutingInfoFromRouter_3_4.ProcessID.
            s_member = "ApplicationID";
            HGUtil.writeU32( stream, getApplicationID() );
            s_member = "ProcessID";
            HGUtil.writeU32( stream, getProcessID() );

            s_member = "super.serialize_ex";
            super.serialize_ex( stream );
        }
        catch ( Exception e ) {
            String msg = "HG_RoutingInfoFromRouter_3_4." + s_member + ": "
                    + e.toString();
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace( new PrintWriter( stackTrace, true ) );
            msg += "\n" + stackTrace;
            AppLog.instance().warnMsg( null,
                    HG_RoutingInfoFromRouter_3_4.class,
                    "serialize_ex", msg );
            throw new HGBadFormatException( stream, msg );
        }
    }

    @Override
    public void deserialize( ByteBuffer stream )
            throws HGBadFormatException {
        try {
            setScope( HGUtil.readU32( stream ) );
            // Application comes before process: swapping these two reads, or the matching writes
            // in serialize, would exchange the values without raising any error.
            setApplicationID( HGUtil.readU32( stream ) );
            setProcessID( HGUtil.readU32( stream ) );

            super.deserialize( stream );
        }
        catch ( RuntimeException x1 ) {
            AppLog.instance().warnMsg( null, getClass(), "deserialize",
                "Caught exception: " + x1 );
            throw new HGBadFormatException( stream, x1.getMessage(), x1 );
        }
    }

    public HG_RoutingInfoFromRouter_3_4() {
        super( 1731L );
    }

    @Override
    public String dumpString() {
        // Keep this text in step with dump, which logs the same fields at debug level instead of
        // returning them.
        String retval = "IID_HG_RoutingInfoFromRouter_3_4" + " Scope="
                + getScope() + " ApplicationID="
                + getApplicationID() + " ProcessID="
                + getProcessID();

        return retval;
    }

    @Override
    public void dump() {
        AppLog.instance().debugMsg( null, getClass(), "dump",
            "IID_HG_RoutingInfoFromRouter_3_4" + " Scope=" + getScope()
                    + " ApplicationID=" + getApplicationID() + " ProcessID="
                    + getProcessID() );
    }

}
