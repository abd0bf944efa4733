/*
 * Carries a destination identifier and a process identifier alongside the scope and the
 * HGObjectContainer base content, moving them to and from a ByteBuffer. serialize and serialize_ex
 * write IID, scope, destination and process, then the base-class data. deserialize reads the same
 * order starting at the scope, so the IID must already have been consumed. Failures while writing
 * or reading are logged through AppLog and turned into HGBadFormatException.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_RoutingInfoToRouter_3_2 extends HGObjectContainer {
    /**
     * Process is declared first, but the encoded order puts destination before process;
     * declaration order has no effect on encoding.
     */
    private long m_i64ProcessID = -1L;
    private long m_i64DestinationID = -1L;

    public long getDestinationID() {
        return m_i64DestinationID;
    }

    public void setDestinationID( long i64DestinationID ) {
        m_i64DestinationID = i64DestinationID;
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
        HGUtil.writeU32( stream, getDestinationID() );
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
            // If writing the destination fails, the message begins with
            // HG_RoutingInfoToRouter_3_2.DestinationID, followed by the exception text and its
            // stack trace.
            s_member = "DestinationID";
            HGUtil.writeU32( stream, getDestinationID() );
            s_member = "ProcessID";
            HGUtil.writeU32( stream, getProcessID() );

            s_member = "super.serialize_ex";
            super.serialize_ex( stream );
        }
        catch ( Exception e ) {
            String msg = "HG_RoutingInfoToRouter_3_2." + s_member + ": "
                    + e.toString();
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace( new PrintWriter( stackTrace, true ) );
            msg += "\n" + stackTrace;
            AppLog.instance().warnMsg( null,
                    HG_RoutingInfoToRouter_3_2.class,
                    "serialize_ex", msg );
            throw new HGBadFormatException( stream, msg );
        }
    }

    @Override
    public void deserialize( ByteBuffer stream )
            throws HGBadFormatException {
        try {
            setScope( HGUtil.readU32( stream ) );
            setDestinationID( HGUtil.readU32( stream ) );
            setProcessID( HGUtil.readU32( stream ) );

            super.deserialize( stream );
        }
        catch ( RuntimeException x1 ) {
            AppLog.instance().warnMsg( null, getClass(), "deserialize",
                "Caught exception: " + x1 );
            throw new HGBadFormatException( stream, x1.getMessage(), x1 );
        }
    }

    public HG_RoutingInfoToRouter_3_2() {
        // Each of these routing message classes passes its own distinct constant to the base
        // constructor.
        super( 1696L );
    }

    @Override
    public String dumpString() {
        String retval = "IID_HG_RoutingInfoToRouter_3_2" + " Scope="
                + getScope() + " DestinationID="
                + getDestinationID() + " ProcessID="
                + getProcessID();

        return retval;
    }

    @Override
    public void dump() {
        AppLog.instance().debugMsg( null, getClass(), "dump",
            "IID_HG_RoutingInfoToRouter_3_2" + " Scope=" + getScope()
                    + " DestinationID=" + getDestinationID() + " ProcessID="
                    + getProcessID() );
    }

}
