/*
 * Encodes and decodes a message that carries a list of proxy server records, each holding a
 * bitrate, an IP address, a port and a TTL, and can also log them. On the wire, serialize writes
 * the IID, a record count, each record in array order, and then whatever the base class writes.
 * deserialize reads the same layout but starts at the count, so the stream must already be past
 * the IID. The record array is the only state, and it is shared between the accessors, the
 * encoders and the dump methods.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_IPProxyServerHeader_2_0 extends HGObjectBase
{
    /**
     * One entry of the list; it writes and reads its four fields in a fixed order: bitrate, IP
     * address, port, TTL.
     */
    public static class Record  {
		/**
		 * Until they are set or deserialized, the fields hold -1 for the two U32 values and 0xFFFF
		 * for the two U16 values.
		 */
		private long		m_i64Bitrate_bps	= -1L;
		private long		m_i64IPAddress		= -1L;
		private int		    m_i32IPPort			= 0xFFFF;
		private int		    m_i32TTL			= 0xFFFF;

        public long	getBitrate_bps()	{ return m_i64Bitrate_bps; }
        public void	setBitrate_bps(long i64Bitrate_bps)  { m_i64Bitrate_bps = i64Bitrate_bps; }
        public long	getIPAddress()	{ return m_i64IPAddress; }
        public void	setIPAddress(long i64IPAddress)  { m_i64IPAddress = i64IPAddress; }
        public int	getIPPort()	{ return m_i32IPPort; }
        public void	setIPPort(int i32IPPort)  { m_i32IPPort = i32IPPort; }
        public int	getTTL()	{ return m_i32TTL; }
        public void	setTTL(int i32TTL)  { m_i32TTL = i32TTL; }
	
        /**
         * The field order here must match deserialize exactly, because the format has no tags and
         * the reader depends on position alone.
         */
        public void serialize(ByteBuffer stream)
        {
            HGUtil.writeU32(stream, getBitrate_bps());
            HGUtil.writeU32(stream, getIPAddress());
            HGUtil.writeU16(stream, getIPPort());
            HGUtil.writeU16(stream, getTTL());
	    }


        /**
         * Same layout as serialize, but s_member tracks the field being written so the logged
         * warning and the thrown exception name it.
         */
        public void serialize_ex(ByteBuffer stream)
		throws HGBadFormatException
        {
            String s_member = "";

	        try
	        {
		        s_member = "Bitrate_bps";
                HGUtil.writeU32(stream, getBitrate_bps());
		        s_member = "IPAddress";
                HGUtil.writeU32(stream, getIPAddress());
		        s_member = "IPPort";
                HGUtil.writeU16(stream, getIPPort());
		        s_member = "TTL";
                HGUtil.writeU16(stream, getTTL());
	        }
	        catch (Exception e)
	        {
		        String msg =  "HG_IPProxyServerHeader_2_0." + s_member + ": " + e.toString();
		        StringWriter stackTrace = new StringWriter();
		        e.printStackTrace(new PrintWriter(stackTrace, true));
		        msg += "\n" + stackTrace;
		        AppLog.instance().warnMsg(null, HG_IPProxyServerHeader_2_0.class, "serialize_ex", msg);
		        // Any failure, whatever its type, becomes HGBadFormatException after the message
		        // and stack trace are logged.
		        throw new HGBadFormatException(stream, msg);
	        }
        }

        /**
         * Does no bounds checking of its own; a short buffer's runtime exception reaches the catch
         * in the outer deserialize, which wraps it.
         */
        public void deserialize(ByteBuffer stream)
        {
            setBitrate_bps(HGUtil.readU32(stream));
            setIPAddress(HGUtil.readU32(stream));
            setIPPort(HGUtil.readU16(stream));
            setTTL(HGUtil.readU16(stream));
        }

        public String dumpString(String prefix)
        {
	        String retval = prefix + "=(" 
				+ " Bitrate_bps=" + getBitrate_bps()
				+ " IPAddress=" + getIPAddress()
				+ " IPPort=" + getIPPort()
				+ " TTL=" + getTTL()
				+ ")";	
	        return retval;
        }

        public void dump(String prefix, Class sendersClass)
        {
	        String dumpstr = prefix + "=(" 
				+ " Bitrate_bps=" + getBitrate_bps()
				+ " IPAddress=" + getIPAddress()
				+ " IPPort=" + getIPPort()
				+ " TTL=" + getTTL()
				+ ")";	
	        AppLog.instance().debugMsg(null, sendersClass, "dump", dumpstr);	
        }


    } // class Record

    /**
     * Starts as an empty array, so serialize and the dump methods work on a fresh object and write
     * a count of 0.
     */
    protected Record	m_record[] = new Record[0];
	
    /**
     * Returns the array the object itself uses, so changes to its elements change what is
     * serialized next.
     */
    public Record[] getRecords()	{ return m_record; }
    public void	setRecords(Record[] records) { m_record = records; }

    /**
     * Layout: IID, record count, the records, then the base class data; the count comes from the
     * array length.
     */
    public void	serialize(ByteBuffer stream)
    {
        HGUtil.writeU32(stream, getIID());
        HGUtil.writeU32(stream, m_record.length);
        for (int i=0; i < m_record.length; i++)
        {
            // A null element throws NullPointerException here; serialize_ex turns that into
            // HGBadFormatException labelled Record.
            m_record[i].serialize(stream);
        }
        super.serialize(stream);
    }


    public void	serialize_ex(ByteBuffer stream)
		throws HGBadFormatException
    {
        String s_member = "getIID";

	    try
	    {
            HGUtil.writeU32(stream, getIID());
	        s_member = "Record";
            HGUtil.writeU32(stream, m_record.length);
            for (int i=0; i < m_record.length; i++)
            {
                m_record[i].serialize_ex(stream);
            }
            // Failures inside the base class are reported under this label instead of Record.
            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
	    }
	    catch (Exception e)
	    {
	        String msg =  "HG_IPProxyServerHeader_2_0." + s_member + ": " + e.toString();
	        StringWriter stackTrace = new StringWriter();
	        e.printStackTrace(new PrintWriter(stackTrace, true));
	        msg += "\n" + stackTrace;
	        AppLog.instance().warnMsg(null, HG_IPProxyServerHeader_2_0.class, "serialize_ex", msg);
	        throw new HGBadFormatException(stream, msg);
        }
    }

    /**
     * Replaces the record array with a new one of the decoded length; the base class data is read
     * only after all records.
     */
    public void	deserialize(ByteBuffer stream)
		throws HGBadFormatException
    {
        try
        {
            long count = HGUtil.readU32(stream);
            // Each record takes more than one byte, so a count above the bytes left cannot be
            // valid; for example, a count of 1000 with 40 bytes left is rejected before any
            // allocation.
            if (count < 0 || count > stream.remaining())
            {
                String msg = "HG_IPProxyServerHeader_2_0.Record: count " + count
                    + " exceeds remaining " + stream.remaining() + " bytes";
                AppLog.instance().warnMsg(null, this.getClass(), "deserialize", msg);
                throw new HGBadFormatException(stream, msg);
            }
            // The check above limits count to the remaining byte count, which fits in an int, so
            // this cast cannot overflow.
            int iCount = (int) count;
            m_record = new Record[iCount];
            for (int i=0; i < iCount; i++)
            {
                m_record[i] = new Record();
                m_record[i].deserialize(stream);
            }
            super.deserialize(stream);
        }
        catch (RuntimeException e) {
            AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + e);
            throw new HGBadFormatException(stream, e.getMessage(), e);
        }
    }

    public HG_IPProxyServerHeader_2_0()	{ super(196830L); }


    /**
     * Adds each record's text straight after the header with no separator; each prefix starts with
     * spaces, which keeps entries apart.
     */
    public String dumpString()
    {
	    String retval = "IID_HT_IP_ProxyServer_RouteHeader_2_0";
	    for (int i=0; i < m_record.length; i++)
	    {
            String prefix = "   IID_HT_IP_ProxyServer_RouteHeader_2_0.record[" + i + "]";
            retval += m_record[i].dumpString(prefix);
	    }
	    return retval;
    }

    /**
     * Logs the header and then one debug line per record, each tagged with this class.
     */
    public void dump()
    {
	    AppLog.instance().debugMsg(null, this.getClass(), "dump", "IID_HT_IP_ProxyServer_RouteHeader_2_0");
        for (int i=0; i < m_record.length; i++)
	    {
            String prefix = "    IID_HT_IP_ProxyServer_RouteHeader_2_0.record[" + i + "]";
            m_record[i].dump(prefix, this.getClass());
	    }
    }
}
