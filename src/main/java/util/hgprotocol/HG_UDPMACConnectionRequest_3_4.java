/*
 * Holds a message made of an IP address, a port, an expiration time, a platform revision, a
 * reconnect flag and a MAC byte array, and converts it to and from a ByteBuffer. serialize and
 * serialize_ex write the identifier from getIID, then the five numeric fields as U32 values, then
 * the MAC through write7CHARS, then the base class data. deserialize reads the same fields in the
 * same order but reads no identifier, so the caller must already have consumed it. dumpString and
 * dump build the same text: one returns it and the other logs it at debug level.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_UDPMACConnectionRequest_3_4 extends HGObjectBase
{
	/**
	 * Each numeric field is held in a long but written and read as a U32. All of them start at -1
	 * until set or read, except the expiration time, which starts at 0.
	 */
	private long m_i64IPAddress                = -1;
	private long m_i64Port                     = -1;
	private long m_i64ExpirationTime           = 0;
	private long m_i64PlatformRevision         = -1;
	private long m_i64ReconnectFlag            = -1;
	/**
	 * Stored as the reference passed in. It stays null until set or read, and dumpString prints
	 * that case as "null".
	 */
	private byte[] m_i8MACAddress              = null;


	public
	long getIPAddress()
	{
		return m_i64IPAddress;
	}
	public
	void setIPAddress(final long i64IPAddress)
	{
		m_i64IPAddress = i64IPAddress;
	}



	public
	long getPort()
	{
		return m_i64Port;
	}
	public
	void setPort(final long i64Port)
	{
		m_i64Port = i64Port;
	}



	public
	long getExpirationTime()
	{
		return m_i64ExpirationTime;
	}
	public
	void setExpirationTime(final long i64ExpirationTime)
	{
		m_i64ExpirationTime = i64ExpirationTime;
	}



	public
	long getPlatformRevision()
	{
		return m_i64PlatformRevision;
	}
	public
	void setPlatformRevision(final long i64PlatformRevision)
	{
		m_i64PlatformRevision = i64PlatformRevision;
	}



	public
	long getReconnectFlag()
	{
		return m_i64ReconnectFlag;
	}
	public
	void setReconnectFlag(final long i64ReconnectFlag)
	{
		m_i64ReconnectFlag = i64ReconnectFlag;
	}



	public
	byte[] getMACAddress()
	{
		return m_i8MACAddress;
	}
	public
	void setMACAddress(final byte[] i8MACAddress)
	{
		m_i8MACAddress = i8MACAddress;
	}


	public
	void serialize(final ByteBuffer stream)
	{
		// The identifier goes first, and the field order after it must match deserialize exactly,
		// or every later field is read from the wrong offset.
		HGUtil.writeU32(stream, getIID());
		HGUtil.writeU32(stream, getIPAddress());
		HGUtil.writeU32(stream, getPort());
		HGUtil.writeU32(stream, getExpirationTime());
		HGUtil.writeU32(stream, getPlatformRevision());
		HGUtil.writeU32(stream, getReconnectFlag());
		HGUtil.write7CHARS(stream, getMACAddress());
		super.serialize(stream);
	}

	public
	void serialize_ex(final ByteBuffer stream) throws HGBadFormatException
	{
		// s_member is updated before each write, so the error names the step that failed: an
		// exception while writing the port reports Port.
		String s_member = "getIID";
		try
		{
			HGUtil.writeU32(stream, getIID());
			s_member = "IPAddress";
			HGUtil.writeU32(stream, getIPAddress());
			s_member = "Port";
			HGUtil.writeU32(stream, getPort());
			s_member = "ExpirationTime";
			HGUtil.writeU32(stream, getExpirationTime());
			s_member = "PlatformRevision";
			HGUtil.writeU32(stream, getPlatformRevision());
			s_member = "ReconnectFlag";
			HGUtil.writeU32(stream, getReconnectFlag());
			s_member = "MACAddress";
			HGUtil.write7CHARS(stream, getMACAddress());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch  (Exception e)
		{
			// The message holds the class, the member, the exception text and the full stack
			// trace. It is logged as a warning and then carried by the HGBadFormatException, so
			// any exception during serialization reaches callers as a format error.
			String msg = HG_UDPMACConnectionRequest_3_4.class.getSimpleName() + '.' + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += '\n' + stackTrace.toString();
			AppLog.instance().warnMsg(null, HG_UDPMACConnectionRequest_3_4.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}


	public
	void deserialize(final ByteBuffer stream) throws HGBadFormatException
	{
		try
		{
			// Reading starts at the IP address, not the identifier, so the stream must already be
			// positioned past the identifier.
			setIPAddress(HGUtil.readU32(stream));
			setPort(HGUtil.readU32(stream));
			setExpirationTime(HGUtil.readU32(stream));
			setPlatformRevision(HGUtil.readU32(stream));
			setReconnectFlag(HGUtil.readU32(stream));
			setMACAddress(HGUtil.read7CHARS(stream));
			super.deserialize(stream);
		}
		catch (RuntimeException x1)
		{
			// Only runtime exceptions, such as an underflow on a short stream, are wrapped here.
			// Fields set before the failure keep their new values.
			AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + x1);
			throw new HGBadFormatException(stream, x1.getMessage(), x1);
		}
	}

	public HG_UDPMACConnectionRequest_3_4()
	{
		// Passes a fixed identifier to the base class; serialize writes whatever getIID returns
		// before any field.
		super(1713L);
	}


	public String dumpString()
	{
		// Builds the same text that dump logs, so the two must change together when a field is
		// added.
		String retval = "IID_HG_UDPMACConnectionRequest_3_4" +

		" IPAddress=" + getIPAddress() +
		" Port=" + getPort() +
		" ExpirationTime=" + getExpirationTime() +
		" PlatformRevision=" + getPlatformRevision() +
		" ReconnectFlag=" + getReconnectFlag() +
		" MACAddress=" + java.util.Arrays.toString(getMACAddress());
		return retval;
	}
	public void dump()
	{
		AppLog.instance().debugMsg(null, getClass(), "dump",
		"IID_HG_UDPMACConnectionRequest_3_4" +

		" IPAddress=" + getIPAddress() +
		" Port=" + getPort() +
		" ExpirationTime=" + getExpirationTime() +
		" PlatformRevision=" + getPlatformRevision() +
		" ReconnectFlag=" + getReconnectFlag() +
		" MACAddress=" + java.util.Arrays.toString(getMACAddress()));
	}
}
