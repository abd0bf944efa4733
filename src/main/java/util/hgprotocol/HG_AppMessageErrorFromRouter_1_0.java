/*
 * Holds a transport cookie, destination vendor, application and registration identifiers, a
 * reserved field, an error code and an error message, and converts them to and from a ByteBuffer.
 * serialize and serialize_ex write the IID, then the cookie through writeU32, four fields through
 * writeU16, the raw error through writeInt and the message through writeLONGSTRING, and then defer
 * to the base class. deserialize reads the same sequence without the IID. The error code is stored
 * as an int and offered both raw and widened to long.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_AppMessageErrorFromRouter_1_0 extends HGObjectBase
{
	private long m_i64TransportCookie = -1;

	public long getTransportCookie()
	{
		return m_i64TransportCookie;
	}

	public void setTransportCookie(
		long i64TransportCookie)
	{
		m_i64TransportCookie = i64TransportCookie;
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
	 * Reserved1 is written and read like every other field, so it holds a fixed place in the
	 * layout; removing it would shift every field after it.
	 */
	private int m_i32Reserved1 = 65535;

	public int getReserved1()
	{
		return m_i32Reserved1;
	}

	public void setReserved1(
		int i32Reserved1)
	{
		m_i32Reserved1 = i32Reserved1;
	}

	/** Error value */
	private int m_i32ErrorValue = 0;

	/**
	 * The raw accessors are the ones serialize and deserialize use, so the int goes to and from
	 * the buffer unchanged.
	 */
	public int getErrorValue_raw()
	{
		return m_i32ErrorValue;
	}

	/**
	 * Widens with sign extension, so a raw value of -1 comes back as -1, not 4294967295;
	 * dumpString and dump print this form.
	 */
	public long getErrorValue()
	{
		return (long)m_i32ErrorValue;
	}

	public void setErrorValue_raw(
		int i32ErrorValue)
	{
		m_i32ErrorValue = i32ErrorValue;
	}

	/**
	 * The cast keeps only the low 32 bits. For example, 4294967295 is stored as -1 and 4294967296
	 * as 0, so values outside the int range do not survive a round trip.
	 */
	public void setErrorValue(
		long i64ErrorValue)
	{
		m_i32ErrorValue = (int)i64ErrorValue;
	}

	/**
	 * Starts as an empty string rather than null, but the setter stores any reference it is given,
	 * including null.
	 */
	private String m_strErrorMessage = "";

	public String getErrorMessage()
	{
		return m_strErrorMessage;
	}

	public void setErrorMessage(
		String strErrorMessage)
	{
		m_strErrorMessage = strErrorMessage;
	}

	public void serialize(
		ByteBuffer stream)
	{
		HGUtil.writeU32(stream, (long)super.getIID());
		HGUtil.writeU32(stream, (long)this.getTransportCookie());
		HGUtil.writeU16(stream, (int)this.getDstVendorID());
		HGUtil.writeU16(stream, (int)this.getDstApplicationID());
		HGUtil.writeU16(stream, (int)this.getDstRegistrationID());
		HGUtil.writeU16(stream, (int)this.getReserved1());
		// The error goes out through writeInt on the raw int to match readInt in deserialize, not
		// through the widened long form.
		HGUtil.writeInt(stream, (int)this.getErrorValue_raw());
		HGUtil.writeLONGSTRING(stream, (String)this.getErrorMessage());
		super.serialize(stream);
	}

	public void serialize_ex(
		ByteBuffer stream) throws HGBadFormatException
	{
		// s_member names the field being written when an exception arises, and that name ends up
		// in both the logged warning and the rethrown HGBadFormatException.
		String s_member = "getIID";

		try
		{
			HGUtil.writeU32(stream, (long)super.getIID());
			s_member = "TransportCookie";
			HGUtil.writeU32(stream, (long)this.getTransportCookie());
			s_member = "DstVendorID";
			HGUtil.writeU16(stream, (int)this.getDstVendorID());
			s_member = "DstApplicationID";
			HGUtil.writeU16(stream, (int)this.getDstApplicationID());
			s_member = "DstRegistrationID";
			HGUtil.writeU16(stream, (int)this.getDstRegistrationID());
			s_member = "Reserved1";
			HGUtil.writeU16(stream, (int)this.getReserved1());
			s_member = "ErrorValue";
			HGUtil.writeInt(stream, (int)this.getErrorValue_raw());
			s_member = "ErrorMessage";
			HGUtil.writeLONGSTRING(stream, (String)this.getErrorMessage());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch (Exception e)
		{
			String msg = "HG_AppMessageErrorFromRouter_1_0." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg(null, HG_AppMessageErrorFromRouter_1_0.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}

	public void deserialize(
		ByteBuffer stream) throws HGBadFormatException
	{
		try
		{
			// Starts at TransportCookie, so the IID must already have been consumed. Fields set
			// before a failure keep their new values.
			this.setTransportCookie(HGUtil.readU32(stream));
			this.setDstVendorID(HGUtil.readU16(stream));
			this.setDstApplicationID(HGUtil.readU16(stream));
			this.setDstRegistrationID(HGUtil.readU16(stream));
			this.setReserved1(HGUtil.readU16(stream));
			this.setErrorValue_raw(HGUtil.readInt(stream));
			this.setErrorMessage(HGUtil.readLONGSTRING(stream));
			super.deserialize(stream);
		}
		catch (RuntimeException x1)
		{
			// Only runtime exceptions are wrapped. Unlike serialize_ex, this keeps the original
			// exception as the cause.
			AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + x1);
			throw new HGBadFormatException(stream, x1.getMessage(), x1);
		}
	}

	public HG_AppMessageErrorFromRouter_1_0()
	{
		// This fixed IID is what serialize and serialize_ex put at the front of the buffer.
		super((long)196752);
	}

	public String dumpString()
	{
		// ErrorValue appears here through getErrorValue, so it prints as a signed number.
		String retval = "IID_HT_AppMessageErrorFromRouter_1_0 TransportCookie=" + this.getTransportCookie() + " DstVendorID=" + this.getDstVendorID() + " DstApplicationID=" + this.getDstApplicationID() + " DstRegistrationID=" + this.getDstRegistrationID() + " Reserved1=" + this.getReserved1() + " ErrorValue=" + this.getErrorValue() + " ErrorMessage=" + this.getErrorMessage();
		return retval;
	}

	public void dump()
	{
		// Logs the same text that dumpString returns, at debug level.
		AppLog.instance().debugMsg(null, this.getClass(), "dump", "IID_HT_AppMessageErrorFromRouter_1_0 TransportCookie=" + this.getTransportCookie() + " DstVendorID=" + this.getDstVendorID() + " DstApplicationID=" + this.getDstApplicationID() + " DstRegistrationID=" + this.getDstRegistrationID() + " Reserved1=" + this.getReserved1() + " ErrorValue=" + this.getErrorValue() + " ErrorMessage=" + this.getErrorMessage());
	}

};
