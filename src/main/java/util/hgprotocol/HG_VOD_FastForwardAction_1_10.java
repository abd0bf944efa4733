/*
 * Represents a fast-forward action with no fields of its own, so its wire form is only the
 * identifier from getIID followed by the base class data. deserialize reads nothing itself and
 * passes the stream straight to the base class, wrapping any runtime failure as
 * HGBadFormatException.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_VOD_FastForwardAction_1_10 extends HGObjectBase
{

	public
	void serialize(final ByteBuffer stream)
	{
		HGUtil.writeU32(stream, getIID());
		super.serialize(stream);
	}

	public
	void serialize_ex(final ByteBuffer stream) throws HGBadFormatException
	{
		String s_member = "getIID";
		try
		{
			HGUtil.writeU32(stream, getIID());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch  (Exception e)
		{
			String msg = HG_VOD_FastForwardAction_1_10.class.getSimpleName() + '.' + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += '\n' + stackTrace.toString();
			AppLog.instance().warnMsg(null, HG_VOD_FastForwardAction_1_10.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}


	public
	void deserialize(final ByteBuffer stream) throws HGBadFormatException
	{
		try
		{
			// The base class data starts right where the identifier ended, since this type adds no
			// fields.
			super.deserialize(stream);
		}
		catch (RuntimeException x1)
		{
			AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + x1);
			throw new HGBadFormatException(stream, x1.getMessage(), x1);
		}
	}

	public HG_VOD_FastForwardAction_1_10()
	{
		// Fixed identifier passed to the base class and written by serialize.
		super(66242L);
	}


	public String dumpString()
	{
		// The appended empty string adds nothing, so the text is just the label.
		String retval = "IID_NBS_VOD_FastForwardAction_1_10" +

		"";
		return retval;
	}
	public void dump()
	{
		AppLog.instance().debugMsg(null, getClass(), "dump",
		"IID_NBS_VOD_FastForwardAction_1_10" +

		"");
	}
}
