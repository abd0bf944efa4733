/*
 * Carries one destination identifier alongside the scope and the contents of the HGObjectContainer
 * base, and moves it to and from a ByteBuffer. serialize and serialize_ex write IID, scope and
 * destination, then let the base class append its own data. deserialize reads the same fields back
 * in the same order but begins at the scope, so the caller must already have consumed the IID.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_RoutingInfoFromRouter_3_2 extends HGObjectContainer {
    /**
     * Starts at -1 until it is set or read from a stream; it is held as a long but written and
     * read through the 32-bit helpers.
     */
    private long m_i64DestinationID = -1L;

    public long getDestinationID() {
        return m_i64DestinationID;
    }

    public void setDestinationID( long i64DestinationID ) {
        m_i64DestinationID = i64DestinationID;
    }

    @Override
    public void serialize( ByteBuffer stream ) {
        HGUtil.writeU32( stream, getIID() );
        HGUtil.writeU32( stream, getScope() );
        HGUtil.writeU32( stream, getDestinationID() );

        super.serialize( stream );
    }

    @Override
    public void serialize_ex( ByteBuffer stream )
            throws HGBadFormatException {
        // Names the step in progress so the failure message says which write failed; it stays
        // "getIID" through both the IID and scope writes.
        String s_member = "getIID";
        try {
            HGUtil.writeU32( stream, getIID() );
            HGUtil.writeU32( stream, getScope() );
            s_member = "DestinationID";
            HGUtil.writeU32( stream, getDestinationID() );

            s_member = "super.serialize_ex";
            super.serialize_ex( stream );
        }
        catch ( Exception e ) {
            String msg = "HG_RoutingInfoFromRouter_3_2." + s_member + ": "
                    + e.toString();
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace( new PrintWriter( stackTrace, true ) );
            msg += "\n" + stackTrace;
            AppLog.instance().warnMsg( null,
                    HG_RoutingInfoFromRouter_3_2.class,
                    "serialize_ex", msg );
            throw new HGBadFormatException( stream, msg );
        }
    }

    @Override
    public void deserialize( ByteBuffer stream )
            throws HGBadFormatException {
        try {
            // Must mirror the write order in serialize after the IID: scope, then destination,
            // then base-class data.
            setScope( HGUtil.readU32( stream ) );
            setDestinationID( HGUtil.readU32( stream ) );

            super.deserialize( stream );
        }
        catch ( RuntimeException x1 ) {
            AppLog.instance().warnMsg( null, getClass(), "deserialize",
                "Caught exception: " + x1 );
            throw new HGBadFormatException( stream, x1.getMessage(), x1 );
        }
    }

    public HG_RoutingInfoFromRouter_3_2() {
        super( 1695L );
    }

    @Override
    public String dumpString() {
        String retval = "IID_HG_RoutingInfoFromRouter_3_2" + " Scope="
                + getScope() + " DestinationID=" + getDestinationID();

        return retval;
    }

    @Override
    public void dump() {
        AppLog.instance().debugMsg( null, getClass(), "dump",
            "IID_HG_RoutingInfoFromRouter_3_2" + " Scope=" + getScope()
                    + " DestinationID=" + getDestinationID() );
    }

}
