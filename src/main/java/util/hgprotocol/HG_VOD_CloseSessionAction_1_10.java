/*
 * Holds a close-session action with one screen ID and converts it to and from a ByteBuffer. The
 * write path emits the identifier from getIID, the ID as U32, and then the base class data, while
 * deserialize reads the ID and passes the rest of the stream to the base class. serialize_ex adds
 * a logged HGBadFormatException tagged with the failing member, and dumpString and dump show the
 * same text.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_VOD_CloseSessionAction_1_10 extends HGObjectBase
{
	/**
	 * Starts at -1 until set or read.
	 */
	private long m_i64SuccessScreenId          = -1;


	public
	long getSuccessScreenId()
	{
		return m_i64SuccessScreenId;
	}
	public
	void setSuccessScreenId(final long i64SuccessScreenId)
	{
		m_i64SuccessScreenId = i64SuccessScreenId;
	}


	public
	void serialize(final ByteBuffer stream)
	{
		HGUtil.writeU32(stream, getIID());
		HGUtil.writeU32(stream, getSuccessScreenId());
		super.serialize(stream);
	}

	public
	void serialize_ex(final ByteBuffer stream) throws HGBadFormatException
	{
		// Records which write is running, so the warning can name it.
		String s_member = "getIID";
		try
		{
			HGUtil.writeU32(stream, getIID());
			s_member = "SuccessScreenId";
			HGUtil.writeU32(stream, getSuccessScreenId());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch  (Exception e)
		{
			String msg = HG_VOD_CloseSessionAction_1_10.class.getSimpleName() + '.' + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += '\n' + stackTrace.toString();
			AppLog.instance().warnMsg(null, HG_VOD_CloseSessionAction_1_10.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}


	public
	void deserialize(final ByteBuffer stream) throws HGBadFormatException
	{
		try
		{
			// The identifier is not read here, so the stream must already be positioned at the
			// screen ID.
			setSuccessScreenId(HGUtil.readU32(stream));
			super.deserialize(stream);
		}
		catch (RuntimeException x1)
		{
			AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + x1);
			throw new HGBadFormatException(stream, x1.getMessage(), x1);
		}
	}

	public HG_VOD_CloseSessionAction_1_10()
	{
		// Fixed identifier given to the base class; serialize writes it first.
		super(66245L);
	}


	public String dumpString()
	{
		String retval = "IID_NBS_VOD_CloseSessionAction_1_10" +

		" SuccessScreenId=" + getSuccessScreenId();
		return retval;
	}
	public void dump()
	{
		AppLog.instance().debugMsg(null, getClass(), "dump",
		"IID_NBS_VOD_CloseSessionAction_1_10" +

		" SuccessScreenId=" + getSuccessScreenId());
	}
}
