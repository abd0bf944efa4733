package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * <p><b>IID_HT_StreamDatasetModuleSpoolRequest_1_0 (196781)
</b>.</p>

 */
public class HG_StreamDatasetModuleSpoolRequest_1_0 extends HGObjectBase
{
	/**
	 * Both default to 65535, the largest U16 value. They are held as int but written as U16.
	 */
	private int m_i32TransportQOS = 65535;
	private int m_i32CorrelationID = 65535;
	private String m_strStreamName = "";
	private String m_strDatasetName = "";
	private String m_strModuleName = "";

	/**
	 * Value of the member <CODE>TransportQOS</CODE>.

	 * @return value of the member <CODE>TransportQOS</CODE>.
	 */
	public int getTransportQOS()
	{
		return this.m_i32TransportQOS;
	}

	/**
	 * Set the value of the member <CODE>TransportQOS</CODE>.

	 * @param i32TransportQOS value to set the member <CODE>TransportQOS</CODE> to.
	 */
	public void setTransportQOS(int i32TransportQOS)
	{
		this.m_i32TransportQOS = i32TransportQOS;
	}

	/**
	 * Value of the member <CODE>CorrelationID</CODE>.

	 * @return value of the member <CODE>CorrelationID</CODE>.
	 */
	public int getCorrelationID()
	{
		return this.m_i32CorrelationID;
	}

	/**
	 * Set the value of the member <CODE>CorrelationID</CODE>.

	 * @param i32CorrelationID value to set the member <CODE>CorrelationID</CODE> to.
	 */
	public void setCorrelationID(int i32CorrelationID)
	{
		this.m_i32CorrelationID = i32CorrelationID;
	}

	/**
	 * Value of the member <CODE>StreamName</CODE>.

	 * @return value of the member <CODE>StreamName</CODE>.
	 */
	public String getStreamName()
	{
		return this.m_strStreamName;
	}

	/**
	 * Set the value of the member <CODE>StreamName</CODE>.

	 * @param strStreamName value to set the member <CODE>StreamName</CODE> to.
	 */
	public void setStreamName(String strStreamName)
	{
		this.m_strStreamName = strStreamName;
	}

	/**
	 * Value of the member <CODE>DatasetName</CODE>.

	 * @return value of the member <CODE>DatasetName</CODE>.
	 */
	public String getDatasetName()
	{
		return this.m_strDatasetName;
	}

	/**
	 * Set the value of the member <CODE>DatasetName</CODE>.

	 * @param strDatasetName value to set the member <CODE>DatasetName</CODE> to.
	 */
	public void setDatasetName(String strDatasetName)
	{
		this.m_strDatasetName = strDatasetName;
	}

	/**
	 * Value of the member <CODE>ModuleName</CODE>.

	 * @return value of the member <CODE>ModuleName</CODE>.
	 */
	public String getModuleName()
	{
		return this.m_strModuleName;
	}

	/**
	 * Set the value of the member <CODE>ModuleName</CODE>.

	 * @param strModuleName value to set the member <CODE>ModuleName</CODE> to.
	 */
	public void setModuleName(String strModuleName)
	{
		this.m_strModuleName = strModuleName;
	}

	/**
	 * Serialize current object (and all memebers) to byte buffer.

	 * @param stream    Buffer to write into.
	 */
	public void serialize(ByteBuffer stream)
	{
		// Layout is the IID, two U16 fields, three LONGSTRING names, then the base class's data.
		// Any change in order or width breaks readers of this type.
		HGUtil.writeU32(stream, this.getIID());
		HGUtil.writeU16(stream, this.getTransportQOS());
		HGUtil.writeU16(stream, this.getCorrelationID());
		HGUtil.writeLONGSTRING(stream, this.getStreamName());
		HGUtil.writeLONGSTRING(stream, this.getDatasetName());
		HGUtil.writeLONGSTRING(stream, this.getModuleName());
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
			// Each label is set before its write so the warning names the member that failed.
			s_member = "TransportQOS"; HGUtil.writeU16(stream, this.getTransportQOS());
			s_member = "CorrelationID"; HGUtil.writeU16(stream, this.getCorrelationID());
			s_member = "StreamName"; HGUtil.writeLONGSTRING(stream, this.getStreamName());
			s_member = "DatasetName"; HGUtil.writeLONGSTRING(stream, this.getDatasetName());
			s_member = "ModuleName"; HGUtil.writeLONGSTRING(stream, this.getModuleName());
			s_member = "super.serialize_ex"; super.serialize_ex(stream);
		}
		catch (Exception e)
		{
			String msg = HG_StreamDatasetModuleSpoolRequest_1_0.class.getSimpleName() + "." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg(null, HG_StreamDatasetModuleSpoolRequest_1_0.class, "serialize_ex", msg);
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
			// Reads the same sequence as serialize, minus the IID, which the caller must already
			// have consumed. Members set before a failure keep their new values.
			this.setTransportQOS(HGUtil.readU16(stream));
			this.setCorrelationID(HGUtil.readU16(stream));
			this.setStreamName(HGUtil.readLONGSTRING(stream));
			this.setDatasetName(HGUtil.readLONGSTRING(stream));
			this.setModuleName(HGUtil.readLONGSTRING(stream));
			super.deserialize(stream);
		}
		catch (RuntimeException e)
		{
			AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + e);
			throw new HGBadFormatException(stream,e.getMessage(), e);
		}
	}

	/**
	 * Creates new instance of object <b>HG_StreamDatasetModuleSpoolRequest_1_0</b> and initializes the TypeID to the predefined value.
	 */
	public HG_StreamDatasetModuleSpoolRequest_1_0()
	{
		// Type ID passed to the base class; it must stay equal to the number in the class header.
		super(196781L);
	}

	/**
	 * Get a description of this object and members in string representation.

	 * @return String describing the current object state.
	 */
	public String dumpString()
	{
		// dump repeats this string, so keep the two in step.
		String retval = "IID_HT_StreamDatasetModuleSpoolRequest_1_0"+" TransportQOS="+this.getTransportQOS()+" CorrelationID="+this.getCorrelationID()+" StreamName="+this.getStreamName()+" DatasetName="+this.getDatasetName()+" ModuleName="+this.getModuleName();
		return  retval;
	}

	/**
	 * Dump information about this object and all respective data members to logfile  at level "debug".
	 * @see #dumpString()
	 */
	public void dump()
	{
	AppLog.instance().debugMsg(null, this.getClass(), "dump", "IID_HT_StreamDatasetModuleSpoolRequest_1_0"+" TransportQOS="+this.getTransportQOS()+" CorrelationID="+this.getCorrelationID()+" StreamName="+this.getStreamName()+" DatasetName="+this.getDatasetName()+" ModuleName="+this.getModuleName());
	}

}
