/*
 * Holds a transaction message header of two fields, a correlation ID and a message type, and moves
 * it to and from a ByteBuffer. serialize and serialize_ex write the interface ID, then both
 * fields, then the base class data. deserialize reads the two fields in the same order without the
 * ID, so the stream must already sit past it.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_TransactionMessageHeader_1_0
	extends HGObjectBase
{

	/**
	 * Both fields are ints that default to 0xFFFF (65535) and are written with writeU16. A
	 * correlation ID set above 65535 is not checked here.
	 */
	private int 	m_i32CorrelationID = 0xFFFF;
	public int getCorrelationID()
	{
		return m_i32CorrelationID;
	}
	public void setCorrelationID(int i32CorrelationID)
	{
		m_i32CorrelationID = i32CorrelationID;
	}

	private int 	m_i32MessageType = 0xFFFF;
	public int getMessageType()
	{
		return m_i32MessageType;
	}
	public void setMessageType(int i32MessageType)
	{
		m_i32MessageType = i32MessageType;
	}

	//
	// Serialization methods from class HGObjectBase
	//
	@Override
	public void serialize(ByteBuffer stream)
	{
		HGUtil.writeU32(stream, getIID()); // Interface ID of this serializer
		HGUtil.writeU16(stream, getCorrelationID());
		HGUtil.writeU16(stream, getMessageType());
		super.serialize(stream);
	}
	
	@Override
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		// s_member names the field in progress, so a failure reads like
		// "HG_TransactionMessageHeader_1_0.MessageType: ..." followed by the stack trace.
		String s_member = "getIID";
		try
		{
			HGUtil.writeU32(stream, getIID());
			s_member = "CorrelationID";
			HGUtil.writeU16(stream, getCorrelationID());
			s_member = "MessageType";
			HGUtil.writeU16(stream, getMessageType());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch (Exception e)
		{
			String msg = "HG_TransactionMessageHeader_1_0." + s_member +": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg +=  "\n"+stackTrace;
			AppLog.instance().warnMsg(null, HG_TransactionMessageHeader_1_0.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}

	@Override
	public void deserialize(ByteBuffer stream) throws HGBadFormatException
	{
		try
		{
			// CorrelationID must be read first to match the write order. A RuntimeException from
			// any read is logged and wrapped with its cause.
			setCorrelationID(HGUtil.readU16(stream));
			setMessageType(HGUtil.readU16(stream));
			super.deserialize(stream);
		}
		catch (RuntimeException e)
		{
			AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: "+e );
			throw new HGBadFormatException(stream, e.getMessage(), e);
		}
	}

	public HG_TransactionMessageHeader_1_0()
	{
		super(196769); // IID_HT_TransactionMessageHeader_1_0
	}

	//
	// Public interface
	//
	public String dumpString()
	{
		// Printable form
		String retval = "IID_HT_TransactionMessageHeader_1_0 CorrelationID=" + getCorrelationID() + " MessageType=" + getMessageType();
		return retval;
	}

	public void dump()
	{
		// Debug log dump
		AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HT_TransactionMessageHeader_1_0 CorrelationID=" + getCorrelationID() + " MessageType=" + getMessageType());
	}

}
