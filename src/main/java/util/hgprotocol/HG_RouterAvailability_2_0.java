/*
 * Holds one message made of a network ID, a delivery time, four int fields, five long fields and a
 * list of three-value Record entries, and converts it to and from a ByteBuffer. serialize and
 * serialize_ex write the getIID value, the scalar fields in declaration order, a record count,
 * each Record's values, and then the base class's data. deserialize reads the same sequence but
 * starts after the getIID value. serialize_ex and deserialize log a warning and throw
 * HGBadFormatException on failure, while dumpString and dump render the fields and records as
 * text.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

///////////////////////////////////////////////////////////////////////////////
public class HG_RouterAvailability_2_0 extends HGObjectBase 
{
    /**
     * Fixed-size entry of three values, each written and read as a U32, so one record takes 3 * 4
     * = 12 bytes, the figure the outer deserialize uses to bound the record count.
     */
    public static class Record
    {

        /**
         * All three fields start at -1 until a setter or deserialize assigns them.
         */
        private long m_i64RouterID = -1;
        private long m_i64IPAddress = -1;
        private long m_i64Port = -1;

        public long getRouterID()
        {
            return( m_i64RouterID );
        }

        public void setRouterID( long i64RouterID )
        {
            m_i64RouterID = i64RouterID;
        }

        public long getIPAddress()
        {
            return( m_i64IPAddress );
        }

        public void setIPAddress( long i64IPAddress )
        {
            m_i64IPAddress = i64IPAddress;
        }

        public long getPort()
        {
            return( m_i64Port );
        }

        public void setPort( long i64Port )
        {
            m_i64Port = i64Port;
        }

        public Record()
        {
        }

        /**
         * Writes RouterID, IPAddress, Port in that order, and deserialize must read them in the
         * same order; unlike serialize_ex, nothing here catches or reports a failed write.
         */
        public void serialize( ByteBuffer stream )
        {
            HGUtil.writeU32( stream, getRouterID() );
            HGUtil.writeU32( stream, getIPAddress() );
            HGUtil.writeU32( stream, getPort() );
        }

        public void serialize_ex(ByteBuffer stream)
            throws HGBadFormatException
        {
            // Updated before each write, so a failure message names the field whose write threw.
            String s_member = "";
            try
            {
                s_member = "RouterID"; HGUtil.writeU32( stream, getRouterID() );
                s_member = "IPAddress"; HGUtil.writeU32( stream, getIPAddress() );
                s_member = "Port"; HGUtil.writeU32( stream, getPort() );
            }
            catch( Exception e )
            {
                // The message holds the outer class name and field name, for example
                // "HG_RouterAvailability_2_0.Port: " plus the exception text, then the stack
                // trace; the same text is logged as a warning and carried by the thrown exception.
                String msg = "HG_RouterAvailability_2_0." + s_member + ": " + e.toString();
                StringWriter stackTrace =  new StringWriter();
                e.printStackTrace( new PrintWriter( stackTrace, true ) );
                msg += "\n" + stackTrace;
                AppLog.instance().warnMsg( null, HG_RouterAvailability_2_0.class, "serialize_ex", msg );
                throw new HGBadFormatException( stream, msg );
            }

        }

        /**
         * Reads the three values with no length check of its own; the outer deserialize first
         * checks that enough bytes remain for every record.
         */
        public void deserialize(ByteBuffer stream)
        {
            setRouterID( HGUtil.readU32( stream ) );
            setIPAddress( HGUtil.readU32( stream ) );
            setPort( HGUtil.readU32( stream ) );
        }

        /**
         * Returns the prefix, then the three values in parentheses, with no leading separator, so
         * the caller controls spacing through the prefix.
         */
        public String dumpString( String prefix )
        {
            String retval = prefix + "=(" 
                + " RouterID=" + getRouterID() 
                + " IPAddress=" + getIPAddress() 
                + " Port=" + getPort() 
                + ")";
            return( retval );
        }
        /**
         * Logs the same text as dumpString at debug level, attributed to the class passed in
         * rather than to Record.
         */
        public void dump( String prefix, Class sendersClass )
        {
            String dumpstr = prefix + "=(" 
                + " RouterID=" + getRouterID() 
                + " IPAddress=" + getIPAddress() 
                + " Port=" + getPort() 
                + ")";
            AppLog.instance().debugMsg( null, sendersClass, "dump", dumpstr );
        }
    }

    /**
     * Starts as an empty array, so serialize writes a count of zero and no records when none are
     * set; deserialize replaces it with a new array.
     */
    protected Record[] m_record = new Record[ 0 ];
    private long m_i64NetworkID = -1;
    private long m_i64DeliveryTime = -1;
    /**
     * The four int fields default to 65535 and are written as U16 values; the long fields default
     * to -1 and are written as U32 values.
     */
    private int m_i32FirstPort = 65535;
    private int m_i32LastPort = 65535;
    private int m_i32BroadcastPort = 65535;
    private int m_i32ReconnectAvailCount = 65535;
    private long m_i64ConnectRequestHoldoff = -1;
    private long m_i64ConnectRequestHoldoff2 = -1;
    private long m_i64MinConnectRequestTimeout = -1;
    private long m_i64MinMsgTimeout = -1;
    private long m_i64MaxAdditionalMsgTimeout = -1;

    /**
     * Returns the held array itself, not a copy, so changes to its elements show up in later
     * serialize and dump calls.
     */
    public Record[] getRecords()
    {
        return( m_record );
    }

    /**
     * Stores the reference as given; a null array or null element makes serialize, serialize_ex,
     * dumpString and dump fail when they reach it.
     */
    public void setRecords( Record[] records )
    {
        m_record = records;
    }

    public long getNetworkID()
    {
        return( m_i64NetworkID );
    }

    public void setNetworkID( long i64NetworkID )
    {
        m_i64NetworkID = i64NetworkID;
    }

    public long getDeliveryTime()
    {
        return( m_i64DeliveryTime );
    }

    public void setDeliveryTime(long i64DeliveryTime )
    {
        m_i64DeliveryTime = i64DeliveryTime;
    }

    public int getFirstPort()
    {
        return( m_i32FirstPort );
    }

    public void setFirstPort( int i32FirstPort )
    {
        m_i32FirstPort = i32FirstPort;
    }

    public int getLastPort()
    {
        return( m_i32LastPort );
    }

    public void setLastPort( int i32LastPort )
    {
        m_i32LastPort = i32LastPort;
    }

    public int getBroadcastPort()
    {
        return( m_i32BroadcastPort );
    }

    public void setBroadcastPort( int i32BroadcastPort )
    {
        m_i32BroadcastPort = i32BroadcastPort;
    }

    public int getReconnectAvailCount()
    {
        return( m_i32ReconnectAvailCount );
    }

    public void setReconnectAvailCount( int i32ReconnectAvailCount )
    {
        m_i32ReconnectAvailCount = i32ReconnectAvailCount;
    }

    public long getConnectRequestHoldoff()
    {
        return( m_i64ConnectRequestHoldoff );
    }

    public void setConnectRequestHoldoff( long i64ConnectRequestHoldoff )
    {
        m_i64ConnectRequestHoldoff = i64ConnectRequestHoldoff;
    }

    public long getConnectRequestHoldoff2()
    {
        return( m_i64ConnectRequestHoldoff2 );
    }

    public void setConnectRequestHoldoff2( long i64ConnectRequestHoldoff2 )
    {
        m_i64ConnectRequestHoldoff2 = i64ConnectRequestHoldoff2;
    }

    public long getMinConnectRequestTimeout()
    {
        return( m_i64MinConnectRequestTimeout );
    }

    public void setMinConnectRequestTimeout( long i64MinConnectRequestTimeout )
    {
        m_i64MinConnectRequestTimeout = i64MinConnectRequestTimeout;
    }

    public long getMinMsgTimeout()
    {
        return( m_i64MinMsgTimeout );
    }

    public void setMinMsgTimeout( long i64MinMsgTimeout )
    {
        m_i64MinMsgTimeout = i64MinMsgTimeout;
    }

    public long getMaxAdditionalMsgTimeout()
    {
        return( m_i64MaxAdditionalMsgTimeout );
    }

    public void setMaxAdditionalMsgTimeout( long i64MaxAdditionalMsgTimeout )
    {
        m_i64MaxAdditionalMsgTimeout = i64MaxAdditionalMsgTimeout;
    }

    ///////////////////////////////////////////////////////////////////////////////
    public void serialize( ByteBuffer stream )
    {
        // The getIID value leads the output, but deserialize does not read it back, so a reader
        // must consume it before calling deserialize.
        HGUtil.writeU32( stream, getIID() );

        HGUtil.writeU32( stream, getNetworkID() );
        HGUtil.writeU32( stream, getDeliveryTime() );
        HGUtil.writeU16( stream, getFirstPort() );
        HGUtil.writeU16( stream, getLastPort() );
        HGUtil.writeU16( stream, getBroadcastPort() );
        HGUtil.writeU16( stream, getReconnectAvailCount() );
        HGUtil.writeU32( stream, getConnectRequestHoldoff() );
        HGUtil.writeU32( stream, getConnectRequestHoldoff2() );
        HGUtil.writeU32( stream, getMinConnectRequestTimeout() );
        HGUtil.writeU32( stream, getMinMsgTimeout() );
        HGUtil.writeU32( stream, getMaxAdditionalMsgTimeout() );
        // The count comes before the records so deserialize knows how many 12-byte entries to
        // read.
        HGUtil.writeU32( stream, m_record.length );
        for( int i = 0; i < m_record.length; i++ )
        {
            m_record[ i ].serialize( stream );
        }
        // Base-class data goes after the records, matching deserialize, which calls
        // super.deserialize last.
        super.serialize( stream );
    }

    ///////////////////////////////////////////////////////////////////////////////
    public void serialize_ex(ByteBuffer stream)
        throws HGBadFormatException
    {
        // Starts as "getIID" because the identifier is written before any field label is set; each
        // later step overwrites it with the member about to be written.
        String s_member = "getIID";
        try
        {
            HGUtil.writeU32( stream, getIID() );

            s_member = "NetworkID"; HGUtil.writeU32( stream, getNetworkID() );
            s_member = "DeliveryTime"; HGUtil.writeU32( stream, getDeliveryTime() );
            s_member = "FirstPort"; HGUtil.writeU16( stream, getFirstPort() );
            s_member = "LastPort"; HGUtil.writeU16( stream, getLastPort() );
            s_member = "BroadcastPort"; HGUtil.writeU16( stream, getBroadcastPort() );
            s_member = "ReconnectAvailCount"; HGUtil.writeU16( stream, getReconnectAvailCount() );
            s_member = "ConnectRequestHoldoff"; HGUtil.writeU32( stream, getConnectRequestHoldoff() );
            s_member = "ConnectRequestHoldoff2"; HGUtil.writeU32( stream, getConnectRequestHoldoff2() );
            s_member = "MinConnectRequestTimeout"; HGUtil.writeU32( stream, getMinConnectRequestTimeout() );
            s_member = "MinMsgTimeout"; HGUtil.writeU32( stream, getMinMsgTimeout() );
            s_member = "MaxAdditionalMsgTimeout"; HGUtil.writeU32( stream, getMaxAdditionalMsgTimeout() );
            // The label stays "Record" through the count write and the whole loop, so this level
            // cannot tell which record failed; each Record.serialize_ex names its own field.
            s_member = "Record"; HGUtil.writeU32( stream, m_record.length );
            for( int i = 0; i < m_record.length; i++ )
            {
                m_record[ i ].serialize_ex( stream );
            }
            s_member = "super.serialize_ex"; super.serialize_ex( stream );
        }
        catch( Exception e )
        {
            // Same report format as in Record: class name, member label, exception text and stack
            // trace, logged as a warning and then thrown with the stream.
            String msg = "HG_RouterAvailability_2_0." + s_member + ": " + e.toString();
            StringWriter stackTrace =  new StringWriter();
            e.printStackTrace( new PrintWriter( stackTrace, true ) );
            msg += "\n" + stackTrace;
            AppLog.instance().warnMsg( null, HG_RouterAvailability_2_0.class, "serialize_ex", msg );
            throw new HGBadFormatException( stream, msg );
        }

    }

    ///////////////////////////////////////////////////////////////////////////////
    public void deserialize(ByteBuffer stream)
        throws HGBadFormatException
    {
        // Reads fields in the order serialize writes them, starting at NetworkID; any
        // RuntimeException from the reads is logged and rethrown as HGBadFormatException with the
        // original as its cause.
        try
        {
            setNetworkID( HGUtil.readU32( stream ) );
            setDeliveryTime( HGUtil.readU32( stream ) );
            setFirstPort( HGUtil.readU16( stream ) );
            setLastPort( HGUtil.readU16( stream ) );
            setBroadcastPort( HGUtil.readU16( stream ) );
            setReconnectAvailCount( HGUtil.readU16( stream ) );
            setConnectRequestHoldoff( HGUtil.readU32( stream ) );
            setConnectRequestHoldoff2( HGUtil.readU32( stream ) );
            setMinConnectRequestTimeout( HGUtil.readU32( stream ) );
            setMinMsgTimeout( HGUtil.readU32( stream ) );
            setMaxAdditionalMsgTimeout( HGUtil.readU32( stream ) );
            // The count is held in a long and may exceed int range. The check below caps it at
            // remaining() / 12: with 30 bytes left, 30 / 12 = 2, so a count of 3 is rejected and 2
            // accepted. The limit counts all remaining bytes, including the base-class data that
            // follows, so it bounds the allocation without proving the records end exactly.
            long count = HGUtil.readU32( stream );
            // each record is three U32 values
            if( count > stream.remaining() / ( 3 * 4 ) )
            {
                String msg = "HG_RouterAvailability_2_0.Record: count " + count
                    + " exceeds remaining data (" + stream.remaining() + " bytes)";
                AppLog.instance().warnMsg( null, getClass(), "deserialize", msg );
                throw new HGBadFormatException( stream, msg );
            }
            // The cast cannot truncate, because the check above limits count to remaining() / 12,
            // which is an int.
            int iCount = (int)count;
            // Earlier fields and this new array are assigned before later reads run, so a failed
            // deserialize leaves the object partly updated.
            m_record = new Record[ iCount ];
            for( int i = 0; i < iCount; i++ )
            {
                m_record[ i ] = new Record();
                m_record[ i ].deserialize( stream );
            }
            super.deserialize( stream );
        }
        catch( RuntimeException ex )
        {
            AppLog.instance().warnMsg( null, getClass(), "deserialize", "Caught exception: " + ex );
            // Keeping the original exception as the cause preserves its stack trace for callers.
            throw new HGBadFormatException( stream, ex.getMessage(), ex );
        }
    }

    ///////////////////////////////////////////////////////////////////////////////

    public HG_RouterAvailability_2_0()
    {
        // Passes a fixed numeric identifier to the base class constructor.
        super( 196815L );
    }

    ///////////////////////////////////////////////////////////////////////////////

    public String dumpString( )
    {
        // Builds one string of the scalar fields, then appends each record's dumpString with a
        // three-space prefix and its index, with no newline between entries.
        String retval = "IID_HT_RouterAvailability_2_0"
            + " NetworkID=" + getNetworkID()
            + " DeliveryTime=" + getDeliveryTime()
            + " FirstPort=" + getFirstPort()
            + " LastPort=" + getLastPort()
            + " BroadcastPort=" + getBroadcastPort()
            + " ReconnectAvailCount=" + getReconnectAvailCount()
            + " ConnectRequestHoldoff=" + getConnectRequestHoldoff()
            + " ConnectRequestHoldoff2=" + getConnectRequestHoldoff2()
            + " MinConnectRequestTimeout=" + getMinConnectRequestTimeout()
            + " MinMsgTimeout=" + getMinMsgTimeout()
            + " MaxAdditionalMsgTimeout=" + getMaxAdditionalMsgTimeout();
        for( int i = 0; i < m_record.length; i++  )
        {
            String prefix = "   " + "IID_HT_RouterAvailability_2_0" + ".record[" + i + "]";
            retval += m_record[ i ].dumpString( prefix );
        }
        return( retval );
    }

    ///////////////////////////////////////////////////////////////////////////////

    public void dump()
    {
        // Logs the scalar fields as one debug entry, then each record as its own entry with a
        // four-space prefix and its index, attributed to this object's runtime class.
        AppLog.instance().debugMsg( null, getClass(), "dump", 
                                    "IID_HT_RouterAvailability_2_0"
                                    + " NetworkID=" + getNetworkID()
                                    + " DeliveryTime=" + getDeliveryTime()
                                    + " FirstPort=" + getFirstPort()
                                    + " LastPort=" + getLastPort()
                                    + " BroadcastPort=" + getBroadcastPort()
                                    + " ReconnectAvailCount=" + getReconnectAvailCount()
                                    + " ConnectRequestHoldoff=" + getConnectRequestHoldoff()
                                    + " ConnectRequestHoldoff2=" + getConnectRequestHoldoff2()
                                    + " MinConnectRequestTimeout=" + getMinConnectRequestTimeout()
                                    + " MinMsgTimeout=" + getMinMsgTimeout()
                                    + " MaxAdditionalMsgTimeout=" + getMaxAdditionalMsgTimeout()
                                    );
        for( int i = 0; i < m_record.length; i++  )
        {
            String prefix = "    " + "IID_HT_RouterAvailability_2_0" 
                + ".record[" + i + "]";
            m_record[ i ].dump( prefix, getClass() );
        }
    }

}
///////////////////////////////////////////////////////////////////////////////
