/*
 * Holds a time stamped trigger record, a time value plus a trigger type, and moves it to and from
 * a ByteBuffer. serialize and serialize_ex write the interface ID, Time, TriggerType and
 * Reserved1, then the base class data. deserialize reads the three fields in that order without
 * the ID, so the stream must already be past it.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_TimeStampedTrigger_3_4
	extends HGObjectBase
{

	/**
	 * Time defaults to 0, not -1 like the long fields in the other records, and is written with
	 * writeU32.
	 */
	private long 	m_i64Time = 0;
	public long getTime()
	{
		return m_i64Time;
	}
	public void setTime(long i64Time)
	{
		m_i64Time = i64Time;
	}

	private int 	m_i32TriggerType = 0xFFFF;
	public int getTriggerType()
	{
		return m_i32TriggerType;
	}
	public void setTriggerType(int i32TriggerType)
	{
		m_i32TriggerType = i32TriggerType;
	}

	/**
	 * Kept in the layout so the base class data after it starts at the expected offset.
	 */
	private int 	m_i32Reserved1 = 0xFFFF;
	public int getReserved1()
	{
		return m_i32Reserved1;
	}
	public void setReserved1(int i32Reserved1)
	{
		m_i32Reserved1 = i32Reserved1;
	}

	//
	// Serialization methods from class HGObjectBase
	//
	@Override
	public void serialize(ByteBuffer stream)
	{
		HGUtil.writeU32(stream, getIID()); // Interface ID of this serializer
		HGUtil.writeU32(stream, getTime());
		HGUtil.writeU16(stream, getTriggerType());
		HGUtil.writeU16(stream, getReserved1());
		super.serialize(stream);
	}
	
	@Override
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		// s_member tracks the field being written so a failure names it, for example
		// "HG_TimeStampedTrigger_3_4.TriggerType: ...".
		String s_member = "getIID";
		try
		{
			HGUtil.writeU32(stream, getIID());
			s_member = "Time";
			HGUtil.writeU32(stream, getTime());
			s_member = "TriggerType";
			HGUtil.writeU16(stream, getTriggerType());
			s_member = "Reserved1";
			HGUtil.writeU16(stream, getReserved1());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch (Exception e)
		{
			String msg = "HG_TimeStampedTrigger_3_4." + s_member +": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg +=  "\n"+stackTrace;
			AppLog.instance().warnMsg(null, HG_TimeStampedTrigger_3_4.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}

	@Override
	public void deserialize(ByteBuffer stream) throws HGBadFormatException
	{
		try
		{
			// Each setter runs as its value is read, so a failure partway leaves earlier fields
			// updated. A RuntimeException is wrapped with its cause.
			setTime(HGUtil.readU32(stream));
			setTriggerType(HGUtil.readU16(stream));
			setReserved1(HGUtil.readU16(stream));
			super.deserialize(stream);
		}
		catch (RuntimeException e)
		{
			AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: "+e );
			throw new HGBadFormatException(stream, e.getMessage(), e);
		}
	}

	public HG_TimeStampedTrigger_3_4()
	{
		super(1715); // IID_HG_TimeStampedTrigger_3_4
	}

	//
	// Public interface
	//
	public String dumpString()
	{
		// Printable form
		String retval = "IID_HG_TimeStampedTrigger_3_4 Time=" + getTime() + " TriggerType=" + getTriggerType() + " Reserved1=" + getReserved1();
		return retval;
	}

	public void dump()
	{
		// Debug log dump
		AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HG_TimeStampedTrigger_3_4 Time=" + getTime() + " TriggerType=" + getTriggerType() + " Reserved1=" + getReserved1());
	}

}
