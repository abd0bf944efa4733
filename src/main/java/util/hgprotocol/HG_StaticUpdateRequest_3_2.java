package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * <p><b>IID_HG_StaticDeviceState_3_2 (1684)
</b>.</p>

 */
public class HG_StaticUpdateRequest_3_2 extends HGObjectBase
{
	/**
	 * Defaults to 0 and is written as a U32.
	 */
	private long m_i64ExpirationTime = 0;

	/**
	 * Value of the member <CODE>ExpirationTime</CODE>.

	 * @return value of the member <CODE>ExpirationTime</CODE>.
	 */
	public long getExpirationTime()
	{
		return this.m_i64ExpirationTime;
	}

	/**
	 * Set the value of the member <CODE>ExpirationTime</CODE>.

	 * @param i64ExpirationTime value to set the member <CODE>ExpirationTime</CODE> to.
	 */
	public void setExpirationTime(long i64ExpirationTime)
	{
		this.m_i64ExpirationTime = i64ExpirationTime;
	}

	/**
	 * Serialize current object (and all memebers) to byte buffer.

	 * @param stream    Buffer to write into.
	 */
	public void serialize(ByteBuffer stream)
	{
		// Layout is the IID, ExpirationTime, then the base class's data. deserialize starts at
		// ExpirationTime, so the IID must already have been consumed.
		HGUtil.writeU32(stream, this.getIID());
		HGUtil.writeU32(stream, this.getExpirationTime());
		super.serialize(stream);
	}

	/**
	 * Serialize current object (and all members) to byte buffer, potential format exceptions are propagated to the caller for handling.

	 * @param stream    Buffer to write into.
	 * @throws HGBadFormatException if data cannot be represented in given format.
	 */
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		String s_member = "getIID";
		try
		{
			HGUtil.writeU32(stream, this.getIID());
			// The label is updated before each step so a failure names ExpirationTime or the base
			// class.
			s_member = "ExpirationTime"; HGUtil.writeU32(stream, this.getExpirationTime());
			s_member = "super.serialize_ex"; super.serialize_ex(stream);
		}
		catch (Exception e)
		{
			String msg = HG_StaticUpdateRequest_3_2.class.getSimpleName() + "." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg(null, HG_StaticUpdateRequest_3_2.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}

	/**
	 * Deserialize object members and inherited members from byte stream.

	 * @param stream Buffer to read from.
	 * @throws HGBadFormatException if data cannot be represented in given format.
	 */
	public void deserialize(ByteBuffer stream) throws HGBadFormatException
	{
		try
		{
			// Reads in serialize's order after the IID. ExpirationTime keeps its new value if the
			// base class then fails.
			this.setExpirationTime(HGUtil.readU32(stream));
			super.deserialize(stream);
		}
		catch (RuntimeException e)
		{
			AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + e);
			throw new HGBadFormatException(stream,e.getMessage(), e);
		}
	}

	/**
	 * Creates new instance of object <b>HG_StaticUpdateRequest_3_2</b> and initializes the TypeID to the predefined value.
	 */
	public HG_StaticUpdateRequest_3_2()
	{
		// Type ID passed to the base class; it must stay equal to the number in the class header.
		super(1684L);
	}

	/**
	 * Get a description of this object and members in string representation.

	 * @return String describing the current object state.
	 */
	public String dumpString()
	{
		String retval = "IID_HG_StaticDeviceState_3_2"+" ExpirationTime="+this.getExpirationTime();
		return  retval;
	}

	/**
	 * Dump information about this object and all respective data members to logfile  at level "debug".
	 * @see #dumpString()
	 */
	public void dump()
	{
	AppLog.instance().debugMsg(null, this.getClass(), "dump", "IID_HG_StaticDeviceState_3_2"+" ExpirationTime="+this.getExpirationTime());
	}

}
