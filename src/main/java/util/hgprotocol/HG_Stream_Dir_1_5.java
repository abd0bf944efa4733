package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * <p><b>IID_NBS_Stream_Dir_1_5 (66192)
</b>.</p>

 */
public class HG_Stream_Dir_1_5 extends HGObjectContainer
{
	/**
	 * Serialize current object (and all memebers) to byte buffer.

	 * @param stream    Buffer to write into.
	 */
	public void serialize(ByteBuffer stream)
	{
		// Layout is the IID, Scope, then the base container's data. This class adds no fields of
		// its own.
		HGUtil.writeU32(stream, this.getIID());
		HGUtil.writeU32(stream, this.getScope());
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
			// The label is not changed before this write, so a failure writing Scope is reported
			// under getIID.
			HGUtil.writeU32(stream, this.getScope());
			s_member = "super.serialize_ex"; super.serialize_ex(stream);
		}
		catch (Exception e)
		{
			String msg = HG_Stream_Dir_1_5.class.getSimpleName() + "." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg(null, HG_Stream_Dir_1_5.class, "serialize_ex", msg);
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
			// Reading starts at Scope, so the caller must already have consumed the IID.
			this.setScope(HGUtil.readU32(stream));
			super.deserialize(stream);
		}
		catch (RuntimeException e)
		{
			AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + e);
			throw new HGBadFormatException(stream,e.getMessage(), e);
		}
	}

	/**
	 * Creates new instance of object <b>HG_Stream_Dir_1_5</b> and initializes the TypeID to the predefined value.
	 */
	public HG_Stream_Dir_1_5()
	{
		// Type ID passed to the base class; it must stay equal to the number in the class header.
		super(66192L);
	}

	/**
	 * Get a description of this object and members in string representation.

	 * @return String describing the current object state.
	 */
	public String dumpString()
	{
		String retval = "IID_NBS_Stream_Dir_1_5"+" Scope="+this.getScope();
		return  retval;
	}

	/**
	 * Dump information about this object and all respective data members to logfile  at level "debug".
	 * @see #dumpString()
	 */
	public void dump()
	{
	AppLog.instance().debugMsg(null, this.getClass(), "dump", "IID_NBS_Stream_Dir_1_5"+" Scope="+this.getScope());
	}

}
