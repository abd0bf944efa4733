/*
 * Encodes and decodes a router-availability message to and from a ByteBuffer in a fixed binary
 * layout. The outer object holds ten header values and an array of nested Record entries, each
 * made of three 32-bit values. serialize writes the interface id, the header, a u32 record count,
 * every record in order and then the base-class part. deserialize reads the same order but begins
 * at DeliveryTime, so the stream must already be positioned past the interface id. The _ex variant
 * and both dump methods walk the same fields, for error reporting and for text output.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;

import util.AppLog;

/**
 * 
 *<ul>
 * <li>DeliveryTime</li>
 * <li>FirstPort</li>
 * <li>LastPort</li>
 * <li>BroadcastPort</li>
 * <li>ReconnectAvailCount</li>
 * <li>ConnectRequestHoldoff</li>
 * <li>ConnectRequestHoldoff2</li>
 * <li>MinConnectRequestTimeout</li>
 * <li>MinMsgTimeout</li>
 * <li>MaxAdditionalMsgTimeout</li>
 * <li>(u32 recordLength *objects..)</li>
 * <li><ul>Sequence of:
 * <li>RouterID</li>
 * <li>IPAddress</li>
 * <li>Port</li>
 * </ul></li>
 * </ul>
 *
 */
public class HG_RouterAvailability_1_0 extends HGObjectBase
{
    /**
     * One entry of the repeated list; each value is held as a long so the full unsigned 32-bit
     * range fits, and -1 marks a value never set.
     */
    public static class Record
    {
	private long m_i64RouterID = -1;
	private long m_i64IPAddress = -1;
	private long m_i64Port = -1;

	/**
	 *Get the RouterID
	 */
	public long getRouterID()
	{
	    return m_i64RouterID;
	}
	/**
	 *Set the RouterID
	 */
	public void setRouterID(
				long i64RouterID)
	{
	    m_i64RouterID = i64RouterID;
	}
	/**
	 *Get the IPAddress
	 */
	public long getIPAddress()
	{
	    return m_i64IPAddress;
	}
	/**
	 *Set the IPAddress
	 */
	public void setIPAddress(
				long i64IPAddress)
	{
	    m_i64IPAddress = i64IPAddress;
	}
	/**
	 *Get the Port
	 */
	public long getPort()
	{
	    return m_i64Port;
	}
	/**
	 *Set the Port
	 */
	public void setPort(
				long i64Port)
	{
	    m_i64Port = i64Port;
	}
	/**
	 * Writes RouterID, IPAddress and Port as u32 in that order, 12 bytes per record; the outer
	 * size check in deserialize depends on this width.
	 */
	public void serialize(java.nio.ByteBuffer stream)
	{
	    HGUtil.writeU32(stream, getRouterID());
	    HGUtil.writeU32(stream, getIPAddress());
	    HGUtil.writeU32(stream, getPort());
	}

	public void serialize_ex(java.nio.ByteBuffer stream)
	    throws HGBadFormatException
	{
	    // Holds the name of the member being written, so a failure can be reported against that
	    // field.
	    String s_member = "";
	    try
	    {
		s_member = "RouterID";
		HGUtil.writeU32(stream, getRouterID());

		s_member = "IPAddress";
		HGUtil.writeU32(stream, getIPAddress());

		s_member = "Port";
		HGUtil.writeU32(stream, getPort());

	    }catch(Exception e)
	    {
		// A failure while writing Port, for example, yields "HG_RouterAvailability_1_0.Port: "
		// followed by the exception text, then the stack trace on the next lines.
		String msg = "HG_RouterAvailability_1_0." + s_member + ": " +  e.toString();

		StringWriter stackTrace = new StringWriter();
		e.printStackTrace(new PrintWriter(stackTrace, true));
		msg += "\n" + stackTrace;

		AppLog.instance().warnMsg(null, HG_RouterAvailability_1_0.class, "serialize_ex",  msg);
		// The same message goes to the warning log and into the thrown exception, so callers see
		// which member failed.
		throw new HGBadFormatException(stream, msg);
	    }
	}

	/**
	 * Reads in the order serialize writes; any RuntimeException raised here is caught by the outer
	 * deserialize and rewrapped.
	 */
	public void deserialize(java.nio.ByteBuffer stream)
	{
	    setRouterID(HGUtil.readU32(stream));
	    setIPAddress(HGUtil.readU32(stream));
	    setPort(HGUtil.readU32(stream));
	}

	/**
	 * With prefix "p" and values 1, 2 and 3 this returns "p=( RouterID=1 IPAddress=2 Port=3)".
	 */
	public String dumpString(String prefix)
	{
	    String retval = prefix + "=("
			    + " RouterID=" + getRouterID()
			    + " IPAddress=" + getIPAddress()
			    + " Port=" + getPort()
			    + ")";
	    return retval;
	}
	/**
	 * Builds the same text as dumpString but sends it to the debug log under sendersClass instead
	 * of returning it.
	 */
	public void dump(String prefix, Class sendersClass)
	{
	    String dumpstr = prefix + "=("
			    + " RouterID=" + getRouterID()
			    + " IPAddress=" + getIPAddress()
			    + " Port=" + getPort()
			    + ")";
	    AppLog.instance().debugMsg(null, sendersClass, "dump", dumpstr);
	}
    }// End Class Record

    /**
     * Starts as an empty array, so serialize writes a count of zero and the dump loops do nothing
     * until records are set.
     */
    protected Record m_record[] = new Record[0];
    private long m_i64DeliveryTime = -1;
    /**
     * The four 16-bit fields default to 0xFFFF (65535), the all-ones u16 value, while the 32-bit
     * fields default to -1.
     */
    private int m_i32FirstPort = 0xFFFF;
    private int m_i32LastPort = 0xFFFF;
    private int m_i32BroadcastPort = 0xFFFF;
    private int m_i32ReconnectAvailCount = 0xFFFF;
    private long m_i64ConnectRequestHoldoff = -1;
    private long m_i64ConnectRequestHoldoff2 = -1;
    private long m_i64MinConnectRequestTimeout = -1;
    private long m_i64MinMsgTimeout = -1;
    private long m_i64MaxAdditionalMsgTimeout = -1;

    /**
     * Returns the internal array itself, so changing its elements changes what the next serialize
     * writes; setRecords likewise keeps the caller's array.
     */
    public Record[] getRecords()
    {
	return m_record;
    }
    public void setRecords(Record[] records)
    {
	m_record = records;
    }

    /**
     *Get the DeliveryTime
     */
    public long getDeliveryTime()
    {
	return m_i64DeliveryTime;
    }
    /**
     *Set the DeliveryTime
     */
    public void setDeliveryTime(
				long i64DeliveryTime)
    {
	m_i64DeliveryTime = i64DeliveryTime;
    }
    public int getFirstPort()
    {
	return m_i32FirstPort;
    }
    public void setFirstPort(int i32FirstPort)
    {
	m_i32FirstPort = i32FirstPort;
    }
    public int getLastPort()
    {
	return m_i32LastPort;
    }
    public void setLastPort(int i32LastPort)
    {
	m_i32LastPort = i32LastPort;
    }
    public int getBroadcastPort()
    {
	return m_i32BroadcastPort;
    }
    public void setBroadcastPort(int i32BroadcastPort)
    {
	m_i32BroadcastPort = i32BroadcastPort;
    }
    public int getReconnectAvailCount()
    {
	return m_i32ReconnectAvailCount;
    }
    public void setReconnectAvailCount(int i32ReconnectAvailCount)
    {
	m_i32ReconnectAvailCount = i32ReconnectAvailCount;
    }
    public long getConnectRequestHoldoff()
    {
	return m_i64ConnectRequestHoldoff;
    }
    public void setConnectRequestHoldoff(long i64ConnectRequestHoldoff)
    {
	m_i64ConnectRequestHoldoff = i64ConnectRequestHoldoff;
    }
    public long getConnectRequestHoldoff2()
    {
	return m_i64ConnectRequestHoldoff2;
    }
    public void setConnectRequestHoldoff2(long i64ConnectRequestHoldoff2)
    {
	m_i64ConnectRequestHoldoff2 = i64ConnectRequestHoldoff2;
    }
    public long getMinConnectRequestTimeout()
    {
	return m_i64MinConnectRequestTimeout;
    }
    public void setMinConnectRequestTimeout(long i64MinConnectRequestTimeout)
    {
	m_i64MinConnectRequestTimeout = i64MinConnectRequestTimeout;
    }
    public long getMinMsgTimeout()
    {
	return m_i64MinMsgTimeout;
    }
    public void setMinMsgTimeout(long i64MinMsgTimeout)
    {
	m_i64MinMsgTimeout = i64MinMsgTimeout;
    }
    public long getMaxAdditionalMsgTimeout()
    {
	return m_i64MaxAdditionalMsgTimeout;
    }
    public void setMaxAdditionalMsgTimeout(long i64MaxAdditionalMsgTimeout)
    {
	m_i64MaxAdditionalMsgTimeout = i64MaxAdditionalMsgTimeout;
    }

    /**
     * Layout: u32 interface id, u32 DeliveryTime, four u16, five u32, u32 count, the records, then
     * the base part; that is 40 bytes before the records, so two records bring it to 64 bytes
     * before the base part.
     */
    public void serialize(java.nio.ByteBuffer stream)
    {
	HGUtil.writeU32(stream, getIID());
	HGUtil.writeU32(stream, getDeliveryTime());
	HGUtil.writeU16(stream, getFirstPort());
	HGUtil.writeU16(stream, getLastPort());
	HGUtil.writeU16(stream, getBroadcastPort());
	HGUtil.writeU16(stream, getReconnectAvailCount());
	HGUtil.writeU32(stream, getConnectRequestHoldoff());
	HGUtil.writeU32(stream, getConnectRequestHoldoff2());
	HGUtil.writeU32(stream, getMinConnectRequestTimeout());
	HGUtil.writeU32(stream, getMinMsgTimeout());
	HGUtil.writeU32(stream, getMaxAdditionalMsgTimeout());
	// The count precedes the records so deserialize knows how many 12-byte entries to read.
	HGUtil.writeU32(stream, m_record.length);
	for(int i=0; i<m_record.length; i++)
	{
	    m_record[i].serialize(stream);
	}
	// The base part is written last, and deserialize reads it last, after the records.
	super.serialize(stream);
    }

    public void serialize_ex(java.nio.ByteBuffer stream)
	throws HGBadFormatException
    {
	// Starts at "getIID" rather than empty, so a failure on the first write is still reported with
	// a member name.
	String s_member = "getIID";
	try
	{
	    HGUtil.writeU32(stream, getIID());

	    s_member = "DeliveryTime";
	    HGUtil.writeU32(stream, getDeliveryTime());

	    s_member = "FirstPort";
	    HGUtil.writeU16(stream, getFirstPort());

	    s_member = "LastPort";
	    HGUtil.writeU16(stream, getLastPort());

	    s_member = "BroadcastPort";
	    HGUtil.writeU16(stream, getBroadcastPort());

	    s_member = "ReconnectAvailCount";
	    HGUtil.writeU16(stream, getReconnectAvailCount());

	    s_member = "ConnectRequestHoldoff";
	    HGUtil.writeU32(stream, getConnectRequestHoldoff());

	    s_member = "ConnectRequestHoldoff2";
	    HGUtil.writeU32(stream, getConnectRequestHoldoff2());

	    s_member = "MinConnectRequestTimeout";
	    HGUtil.writeU32(stream, getMinConnectRequestTimeout());

	    s_member = "MinMsgTimeout";
	    HGUtil.writeU32(stream, getMinMsgTimeout());

	    s_member = "MaxAdditionalMsgTimeout";
	    HGUtil.writeU32(stream, getMaxAdditionalMsgTimeout());

	    // One label covers the count and every record; a record failure is also reported first by
	    // Record.serialize_ex under its own member name.
	    s_member = "Record";
	    HGUtil.writeU32(stream, m_record.length);
	    for(int i=0; i<m_record.length; i++)
		m_record[i].serialize_ex(stream);

	    s_member = "super.serialize_ex";
	    super.serialize_ex(stream);

	}catch(Exception e)
	{
	    String msg = "HG_RouterAvailability_1_0." + s_member + ": " +  e.toString();

	    StringWriter stackTrace = new StringWriter();
	    e.printStackTrace(new PrintWriter(stackTrace, true));
	    msg += "\n" + stackTrace;

	    AppLog.instance().warnMsg(null, HG_RouterAvailability_1_0.class, "serialize_ex",  msg);
	    throw new HGBadFormatException(stream, msg);
	}

    }
    /**
     * Mirrors serialize field for field, except that the interface id is not read here.
     */
    public void deserialize(java.nio.ByteBuffer stream)
	throws HGBadFormatException
    {
	try
	{
	    setDeliveryTime(HGUtil.readU32(stream));
	    setFirstPort(HGUtil.readU16(stream));
	    setLastPort(HGUtil.readU16(stream));
	    setBroadcastPort(HGUtil.readU16(stream));
	    setReconnectAvailCount(HGUtil.readU16(stream));
	    setConnectRequestHoldoff(HGUtil.readU32(stream));
	    setConnectRequestHoldoff2(HGUtil.readU32(stream));
	    setMinConnectRequestTimeout(HGUtil.readU32(stream));
	    setMinMsgTimeout(HGUtil.readU32(stream));
	    setMaxAdditionalMsgTimeout(HGUtil.readU32(stream));
	    // get record structure
	    long count = HGUtil.readU32(stream);
	    // each record holds three u32 values
	    if(count < 0 || count > stream.remaining() / 12)
		throw new java.nio.BufferUnderflowException();
	    // The check just above rejects a count that the remaining bytes cannot hold at 12 bytes
	    // each, before any array is allocated; with 30 bytes left at most 2 records fit, so a
	    // count of 3 throws. Because count is then no more than remaining/12, the int cast cannot
	    // overflow.
	    int iCount = (int) count;
	    m_record = new Record[iCount];
	    for(int i=0; i<iCount; i++)
	    {
		m_record[i] = new Record();
		m_record[i].deserialize(stream);
	    }

	    // The base part is read only after all records, matching the write order.
	    super.deserialize(stream);
	} catch(RuntimeException ex) //catches any buffer underflow problems
	{
	    // Every RuntimeException, including the deliberate underflow above, is logged and rethrown
	    // as HGBadFormatException; fields set before the failure keep their new values, so the
	    // object may then hold a mix of old and new data.
	    AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + ex);
	    throw new HGBadFormatException(stream, ex.getMessage(), ex);
	}
    }
    /**
     * Passes this message's numeric interface id to the base constructor.
     */
    public HG_RouterAvailability_1_0()
    {
	// interface id of IID_HT_RouterAvailability_1_0
	super(196768L);
    }
    /**
     * Record text is appended straight after the header; only the three leading spaces in each
     * prefix separate the entries.
     */
    public String dumpString()
    {
	String retval = "IID_HT_RouterAvailability_1_0"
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
	for(int i=0; i<m_record.length; i++)
	{
	    String prefix = "   IID_HT_RouterAvailability_1_0.record[" + i + "]";
	    retval += m_record[i].dumpString(prefix);
	}
	return retval;
    }
    /**
     * Logs the header as one debug message and then each record as its own message, with a
     * four-space prefix instead of the three used by dumpString.
     */
    public void dump()
    {

	AppLog.instance().debugMsg(null, getClass(), "dump",
	    "IID_HT_RouterAvailability_1_0"
		+ " DeliveryTime=" + getDeliveryTime()
		+ " FirstPort=" + getFirstPort()
		+ " LastPort=" + getLastPort()
		+ " BroadcastPort=" + getBroadcastPort()
		+ " ReconnectAvailCount=" + getReconnectAvailCount()
		+ " ConnectRequestHoldoff=" + getConnectRequestHoldoff()
		+ " ConnectRequestHoldoff2=" + getConnectRequestHoldoff2()
		+ " MinConnectRequestTimeout=" + getMinConnectRequestTimeout()
		+ " MinMsgTimeout=" + getMinMsgTimeout()
		+ " MaxAdditionalMsgTimeout=" + getMaxAdditionalMsgTimeout());
	for(int i=0; i<m_record.length; i++)
	{
	    String prefix = "    IID_HT_RouterAvailability_1_0.record[" + i + "]";
	    m_record[i].dump(prefix, getClass());
	}

    }
}
