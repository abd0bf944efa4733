package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * <p><b>IID_NBS_Stream_Descriptor_1_5 (66190)
</b>.</p>

 */
public class HG_Stream_Descriptor_1_5 extends HGObjectContainer
{
	/**
	 * Unset members keep -1, and serialize writes them as they are.
	 */
	private long m_i64StreamID = -1;
	private long m_i64StreamTimeout = -1;
	private long m_i64StreamVersion = -1;

	/**
	 * Value of the member <CODE>StreamID</CODE>.

	 * @return value of the member <CODE>StreamID</CODE>.
	 */
	public long getStreamID()
	{
		return this.m_i64StreamID;
	}

	/**
	 * Set the value of the member <CODE>StreamID</CODE>.

	 * @param i64StreamID value to set the member <CODE>StreamID</CODE> to.
	 */
	public void setStreamID(long i64StreamID)
	{
		this.m_i64StreamID = i64StreamID;
	}

	/**
	 * Value of the member <CODE>StreamTimeout</CODE>.

	 * @return value of the member <CODE>StreamTimeout</CODE>.
	 */
	public long getStreamTimeout()
	{
		return this.m_i64StreamTimeout;
	}

	/**
	 * Set the value of the member <CODE>StreamTimeout</CODE>.

	 * @param i64StreamTimeout value to set the member <CODE>StreamTimeout</CODE> to.
	 */
	public void setStreamTimeout(long i64StreamTimeout)
	{
		this.m_i64StreamTimeout = i64StreamTimeout;
	}

	/**
	 * Value of the member <CODE>StreamVersion</CODE>.

	 * @return value of the member <CODE>StreamVersion</CODE>.
	 */
	public long getStreamVersion()
	{
		return this.m_i64StreamVersion;
	}

	/**
	 * Set the value of the member <CODE>StreamVersion</CODE>.

	 * @param i64StreamVersion value to set the member <CODE>StreamVersion</CODE> to.
	 */
	public void setStreamVersion(long i64StreamVersion)
	{
		this.m_i64StreamVersion = i64StreamVersion;
	}

	/**
	 * Serialize current object (and all memebers) to byte buffer.

	 * @param stream    Buffer to write into.
	 */
	public void serialize(ByteBuffer stream)
	{
		HGUtil.writeU32(stream, this.getIID());
		// Scope belongs to HGObjectContainer but is written here, right after the IID and before
		// this class's fields. deserialize sets it first to match.
		HGUtil.writeU32(stream, this.getScope());
		HGUtil.writeU32(stream, this.getStreamID());
		HGUtil.writeU32(stream, this.getStreamTimeout());
		HGUtil.writeU32(stream, this.getStreamVersion());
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
			// Scope has no label of its own, so a failure writing it is reported under getIID.
			HGUtil.writeU32(stream, this.getScope());
			s_member = "StreamID"; HGUtil.writeU32(stream, this.getStreamID());
			s_member = "StreamTimeout"; HGUtil.writeU32(stream, this.getStreamTimeout());
			s_member = "StreamVersion"; HGUtil.writeU32(stream, this.getStreamVersion());
			s_member = "super.serialize_ex"; super.serialize_ex(stream);
		}
		catch (Exception e)
		{
			String msg = HG_Stream_Descriptor_1_5.class.getSimpleName() + "." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg(null, HG_Stream_Descriptor_1_5.class, "serialize_ex", msg);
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
			// Reading starts at Scope, so the IID must already have been consumed. Values set
			// before a failure are kept.
			this.setScope(HGUtil.readU32(stream));
			this.setStreamID(HGUtil.readU32(stream));
			this.setStreamTimeout(HGUtil.readU32(stream));
			this.setStreamVersion(HGUtil.readU32(stream));
			super.deserialize(stream);
		}
		catch (RuntimeException e)
		{
			AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + e);
			throw new HGBadFormatException(stream,e.getMessage(), e);
		}
	}

	/**
	 * Creates new instance of object <b>HG_Stream_Descriptor_1_5</b> and initializes the TypeID to the predefined value.
	 */
	public HG_Stream_Descriptor_1_5()
	{
		// Type ID passed to the base class; it must stay equal to the number in the class header.
		super(66190L);
	}

	/**
	 * Get a description of this object and members in string representation.

	 * @return String describing the current object state.
	 */
	public String dumpString()
	{
		// dump repeats this string, so keep the two in step.
		String retval = "IID_NBS_Stream_Descriptor_1_5"+" Scope="+this.getScope()+" StreamID="+this.getStreamID()+" StreamTimeout="+this.getStreamTimeout()+" StreamVersion="+this.getStreamVersion();
		return  retval;
	}

	/**
	 * Dump information about this object and all respective data members to logfile  at level "debug".
	 * @see #dumpString()
	 */
	public void dump()
	{
	AppLog.instance().debugMsg(null, this.getClass(), "dump", "IID_NBS_Stream_Descriptor_1_5"+" Scope="+this.getScope()+" StreamID="+this.getStreamID()+" StreamTimeout="+this.getStreamTimeout()+" StreamVersion="+this.getStreamVersion());
	}

}
