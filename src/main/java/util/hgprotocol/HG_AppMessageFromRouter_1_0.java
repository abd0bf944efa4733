/*
 * Holds the header fields of a message: source vendor, application, device ID and a byte-array MAC
 * address, destination vendor, application and registration, a reserved field, a timeout and a
 * payload size. It converts these fields to and from a ByteBuffer. serialize and serialize_ex
 * write the IID and then every field in declaration order, using writeU16, writeU32 and
 * write7CHARS for the MAC, and then pass the buffer to the base class. deserialize reads the same
 * sequence without the IID. The payload bytes themselves are not among the fields; only their size
 * is carried.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/** Message sent from the router to an application */
public class HG_AppMessageFromRouter_1_0 extends HGObjectBase
{
	/**
	 * The int identifiers start at 65535 and the long fields at -1 until a setter or deserialize
	 * assigns them.
	 */
	private int m_i32SrcVendorID = 65535;

	public int getSrcVendorID()
	{
		return m_i32SrcVendorID;
	}

	public void setSrcVendorID(
		int i32SrcVendorID)
	{
		m_i32SrcVendorID = i32SrcVendorID;
	}

	private int m_i32SrcApplicationID = 65535;

	public int getSrcApplicationID()
	{
		return m_i32SrcApplicationID;
	}

	public void setSrcApplicationID(
		int i32SrcApplicationID)
	{
		m_i32SrcApplicationID = i32SrcApplicationID;
	}

	private long m_i64SrcDeviceID = -1;

	public long getSrcDeviceID()
	{
		return m_i64SrcDeviceID;
	}

	public void setSrcDeviceID(
		long i64SrcDeviceID)
	{
		m_i64SrcDeviceID = i64SrcDeviceID;
	}

	/**
	 * Null until it is set or deserialized. The setter stores the caller's array reference itself,
	 * so later changes to that array show up here and in what serialize writes.
	 */
	private byte[] m_i8SrcDeviceMACAddress = null;

	public byte[] getSrcDeviceMACAddress()
	{
		return m_i8SrcDeviceMACAddress;
	}

	public void setSrcDeviceMACAddress(
		byte[] i8SrcDeviceMACAddress)
	{
		m_i8SrcDeviceMACAddress = i8SrcDeviceMACAddress;
	}

	private int m_i32DstVendorID = 65535;

	public int getDstVendorID()
	{
		return m_i32DstVendorID;
	}

	public void setDstVendorID(
		int i32DstVendorID)
	{
		m_i32DstVendorID = i32DstVendorID;
	}

	private int m_i32DstApplicationID = 65535;

	public int getDstApplicationID()
	{
		return m_i32DstApplicationID;
	}

	public void setDstApplicationID(
		int i32DstApplicationID)
	{
		m_i32DstApplicationID = i32DstApplicationID;
	}

	private int m_i32DstRegistrationID = 65535;

	public int getDstRegistrationID()
	{
		return m_i32DstRegistrationID;
	}

	public void setDstRegistrationID(
		int i32DstRegistrationID)
	{
		m_i32DstRegistrationID = i32DstRegistrationID;
	}

	/**
	 * Reserved is carried in both directions like the other fields, so it keeps its place in the
	 * layout between DstRegistrationID and Timeout_s.
	 */
	private int m_i32Reserved = 65535;

	public int getReserved()
	{
		return m_i32Reserved;
	}

	public void setReserved(
		int i32Reserved)
	{
		m_i32Reserved = i32Reserved;
	}

	private long m_i64Timeout_s = -1;

	public long getTimeout_s()
	{
		return m_i64Timeout_s;
	}

	public void setTimeout_s(
		long i64Timeout_s)
	{
		m_i64Timeout_s = i64Timeout_s;
	}

	/**
	 * Only the size is held here; this class neither writes nor reads the payload that follows it.
	 */
	private long m_i64PayloadSize = -1;

	public long getPayloadSize()
	{
		return m_i64PayloadSize;
	}

	public void setPayloadSize(
		long i64PayloadSize)
	{
		m_i64PayloadSize = i64PayloadSize;
	}

	public void serialize(
		ByteBuffer stream)
	{
		HGUtil.writeU32(stream, (long)super.getIID());
		HGUtil.writeU16(stream, (int)this.getSrcVendorID());
		HGUtil.writeU16(stream, (int)this.getSrcApplicationID());
		HGUtil.writeU32(stream, (long)this.getSrcDeviceID());
		// The MAC array is written between SrcDeviceID and DstVendorID, and deserialize reads it
		// back with read7CHARS at the same position; both sides must stay in step.
		HGUtil.write7CHARS(stream, (byte[])this.getSrcDeviceMACAddress());
		HGUtil.writeU16(stream, (int)this.getDstVendorID());
		HGUtil.writeU16(stream, (int)this.getDstApplicationID());
		HGUtil.writeU16(stream, (int)this.getDstRegistrationID());
		HGUtil.writeU16(stream, (int)this.getReserved());
		HGUtil.writeU32(stream, (long)this.getTimeout_s());
		HGUtil.writeU32(stream, (long)this.getPayloadSize());
		super.serialize(stream);
	}

	public void serialize_ex(
		ByteBuffer stream) throws HGBadFormatException
	{
		// Each write is preceded by an update to s_member, so an exception message names the exact
		// field that failed, or super.serialize_ex if the base class failed.
		String s_member = "getIID";

		try
		{
			HGUtil.writeU32(stream, (long)super.getIID());
			s_member = "SrcVendorID";
			HGUtil.writeU16(stream, (int)this.getSrcVendorID());
			s_member = "SrcApplicationID";
			HGUtil.writeU16(stream, (int)this.getSrcApplicationID());
			s_member = "SrcDeviceID";
			HGUtil.writeU32(stream, (long)this.getSrcDeviceID());
			s_member = "SrcDeviceMACAddress";
			HGUtil.write7CHARS(stream, (byte[])this.getSrcDeviceMACAddress());
			s_member = "DstVendorID";
			HGUtil.writeU16(stream, (int)this.getDstVendorID());
			s_member = "DstApplicationID";
			HGUtil.writeU16(stream, (int)this.getDstApplicationID());
			s_member = "DstRegistrationID";
			HGUtil.writeU16(stream, (int)this.getDstRegistrationID());
			s_member = "Reserved";
			HGUtil.writeU16(stream, (int)this.getReserved());
			s_member = "Timeout_s";
			HGUtil.writeU32(stream, (long)this.getTimeout_s());
			s_member = "PayloadSize";
			HGUtil.writeU32(stream, (long)this.getPayloadSize());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch (Exception e)
		{
			// Any exception is logged with its full stack trace and then rethrown as
			// HGBadFormatException carrying only the message text.
			String msg = "HG_AppMessageFromRouter_1_0." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg(null, HG_AppMessageFromRouter_1_0.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}

	public void deserialize(
		ByteBuffer stream) throws HGBadFormatException
	{
		try
		{
			// Reading starts at SrcVendorID, so the caller must already have consumed the IID. The
			// MAC field comes from whatever array read7CHARS returns.
			this.setSrcVendorID(HGUtil.readU16(stream));
			this.setSrcApplicationID(HGUtil.readU16(stream));
			this.setSrcDeviceID(HGUtil.readU32(stream));
			this.setSrcDeviceMACAddress(HGUtil.read7CHARS(stream));
			this.setDstVendorID(HGUtil.readU16(stream));
			this.setDstApplicationID(HGUtil.readU16(stream));
			this.setDstRegistrationID(HGUtil.readU16(stream));
			this.setReserved(HGUtil.readU16(stream));
			this.setTimeout_s(HGUtil.readU32(stream));
			this.setPayloadSize(HGUtil.readU32(stream));
			super.deserialize(stream);
		}
		catch (RuntimeException x1)
		{
			// Only runtime exceptions are wrapped here, with the original kept as the cause.
			// Fields already set before the failure keep their new values.
			AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + x1);
			throw new HGBadFormatException(stream, x1.getMessage(), x1);
		}
	}

	public HG_AppMessageFromRouter_1_0()
	{
		// This IID is what serialize and serialize_ex write at the front of the buffer.
		super((long)196751);
	}

	public String dumpString()
	{
		// Arrays.toString prints the MAC bytes as signed decimals such as [0, -1, 16], or null
		// when the array is unset, instead of the array's identity hash.
		String retval = "IID_HT_AppMessageFromRouter_1_0 SrcVendorID=" + this.getSrcVendorID() + " SrcApplicationID=" + this.getSrcApplicationID() + " SrcDeviceID=" + this.getSrcDeviceID() + " SrcDeviceMACAddress=" + java.util.Arrays.toString(this.getSrcDeviceMACAddress()) + " DstVendorID=" + this.getDstVendorID() + " DstApplicationID=" + this.getDstApplicationID() + " DstRegistrationID=" + this.getDstRegistrationID() + " Reserved=" + this.getReserved() + " Timeout_s=" + this.getTimeout_s() + " PayloadSize=" + this.getPayloadSize();
		return retval;
	}

	public void dump()
	{
		// Logs at debug level the same text that dumpString builds.
		AppLog.instance().debugMsg(null, this.getClass(), "dump", "IID_HT_AppMessageFromRouter_1_0 SrcVendorID=" + this.getSrcVendorID() + " SrcApplicationID=" + this.getSrcApplicationID() + " SrcDeviceID=" + this.getSrcDeviceID() + " SrcDeviceMACAddress=" + java.util.Arrays.toString(this.getSrcDeviceMACAddress()) + " DstVendorID=" + this.getDstVendorID() + " DstApplicationID=" + this.getDstApplicationID() + " DstRegistrationID=" + this.getDstRegistrationID() + " Reserved=" + this.getReserved() + " Timeout_s=" + this.getTimeout_s() + " PayloadSize=" + this.getPayloadSize());
	}

};
