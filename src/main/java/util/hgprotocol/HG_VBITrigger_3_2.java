/*
 * Holds a trigger message made of a service ID and a trigger string, and converts it to and from a
 * ByteBuffer. Writing emits the identifier from getIID, the service ID as U32, the string through
 * writeSTRING, and then the base class data. deserialize reads the ID and the string in that order
 * and leaves the identifier to the caller. serialize_ex and deserialize both log failures and
 * rethrow them as HGBadFormatException.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_VBITrigger_3_2 extends HGObjectBase
{
	/**
	 * Starts at -1 until set or read; it takes the first slot after the identifier.
	 */
	private long m_i64ServiceID                = -1;
	/**
	 * Starts as an empty string; dumpString prints it as it is.
	 */
	private String m_sTrigger                  = "";


	public
	long getServiceID()
	{
		return m_i64ServiceID;
	}
	public
	void setServiceID(final long i64ServiceID)
	{
		m_i64ServiceID = i64ServiceID;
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
		// The service ID must come before the trigger string, here and in deserialize, because
		// fields are read by position only.
		HGUtil.writeU32(stream, getServiceID());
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
			s_member = "ServiceID";
			HGUtil.writeU32(stream, getServiceID());
			s_member = "Trigger";
			HGUtil.writeSTRING(stream, getTrigger());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch  (Exception e)
		{
			String msg = HG_VBITrigger_3_2.class.getSimpleName() + '.' + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += '\n' + stackTrace.toString();
			AppLog.instance().warnMsg(null, HG_VBITrigger_3_2.class, "serialize_ex", msg);
			// Any exception, checked or unchecked, leaves this method as an HGBadFormatException
			// that carries the logged message.
			throw new HGBadFormatException(stream, msg);
		}
	}


	public
	void deserialize(final ByteBuffer stream) throws HGBadFormatException
	{
		try
		{
			setServiceID(HGUtil.readU32(stream));
			setTrigger(HGUtil.readSTRING(stream));
			super.deserialize(stream);
		}
		catch (RuntimeException x1)
		{
			// Runtime failures such as an underflow are logged and rewrapped with the original
			// exception attached as the cause.
			AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + x1);
			throw new HGBadFormatException(stream, x1.getMessage(), x1);
		}
	}

	public HG_VBITrigger_3_2()
	{
		super(1686L);
	}


	public String dumpString()
	{
		String retval = "IID_HG_VBITrigger_3_2" +

		" ServiceID=" + getServiceID() +
		" Trigger=" + getTrigger();
		return retval;
	}
	public void dump()
	{
		AppLog.instance().debugMsg(null, getClass(), "dump",
		"IID_HG_VBITrigger_3_2" +

		" ServiceID=" + getServiceID() +
		" Trigger=" + getTrigger());
	}
}
