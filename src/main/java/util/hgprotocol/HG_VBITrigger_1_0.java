/*
 * Holds a trigger message made of a service bit position and a trigger string, and converts it to
 * and from a ByteBuffer. The write path emits the identifier from getIID, the position as U32, the
 * string through writeSTRING, and then the base class data. deserialize starts at the position, so
 * the identifier must already have been consumed. serialize_ex repeats the same writes while
 * tracking which member is in progress, for use in its error message.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_VBITrigger_1_0 extends HGObjectBase
{
	/**
	 * Starts at -1 until set or read; it is written as U32.
	 */
	private long m_i64ServiceBitPosition       = -1;
	/**
	 * Starts as an empty string rather than null; a string read by readSTRING replaces it.
	 */
	private String m_sTrigger                  = "";


	public
	long getServiceBitPosition()
	{
		return m_i64ServiceBitPosition;
	}
	public
	void setServiceBitPosition(final long i64ServiceBitPosition)
	{
		m_i64ServiceBitPosition = i64ServiceBitPosition;
	}



	public
	String getTrigger()
	{
		return m_sTrigger;
	}
	public
	void setTrigger(final String sTrigger)
	{
		m_sTrigger = sTrigger;
	}


	public
	void serialize(final ByteBuffer stream)
	{
		HGUtil.writeU32(stream, getIID());
		HGUtil.writeU32(stream, getServiceBitPosition());
		HGUtil.writeSTRING(stream, getTrigger());
		super.serialize(stream);
	}

	public
	void serialize_ex(final ByteBuffer stream) throws HGBadFormatException
	{
		String s_member = "getIID";
		try
		{
			HGUtil.writeU32(stream, getIID());
			s_member = "ServiceBitPosition";
			HGUtil.writeU32(stream, getServiceBitPosition());
			s_member = "Trigger";
			HGUtil.writeSTRING(stream, getTrigger());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch  (Exception e)
		{
			// The warning holds the failing member and the stack trace, and the same text goes
			// into the thrown HGBadFormatException.
			String msg = HG_VBITrigger_1_0.class.getSimpleName() + '.' + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += '\n' + stackTrace.toString();
			AppLog.instance().warnMsg(null, HG_VBITrigger_1_0.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}


	public
	void deserialize(final ByteBuffer stream) throws HGBadFormatException
	{
		try
		{
			// If readSTRING then fails, the position has already been updated, because each setter
			// runs as soon as its value is read.
			setServiceBitPosition(HGUtil.readU32(stream));
			setTrigger(HGUtil.readSTRING(stream));
			super.deserialize(stream);
		}
		catch (RuntimeException x1)
		{
			AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + x1);
			throw new HGBadFormatException(stream, x1.getMessage(), x1);
		}
	}

	public HG_VBITrigger_1_0()
	{
		// Fixed identifier passed to the base class and written first by serialize.
		super(196798L);
	}


	public String dumpString()
	{
		String retval = "IID_HT_VBITrigger_1_0" +

		" ServiceBitPosition=" + getServiceBitPosition() +
		" Trigger=" + getTrigger();
		return retval;
	}
	public void dump()
	{
		AppLog.instance().debugMsg(null, getClass(), "dump",
		"IID_HT_VBITrigger_1_0" +

		" ServiceBitPosition=" + getServiceBitPosition() +
		" Trigger=" + getTrigger());
	}
}
