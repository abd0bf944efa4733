/*
 * Carries a list of pairs, each an error code and a screen id, as one protocol object. On the wire
 * it is the IID, a U32 record count, each Record as two U32 values, then the superclass part.
 * deserialize starts after the IID, rejects counts the remaining buffer cannot hold, and then
 * rebuilds the array. serialize_ex tracks the member being written and wraps failures in
 * HGBadFormatException. dumpString and dump render each record through the Record methods with an
 * indexed prefix.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_ErrorCode_ScreenLinkAction_1_9 extends HGObjectBase
{
	/**
	 * One pair of values with no IID or count of its own; the enclosing object writes and reads it
	 * inside its record loop.
	 */
	public static class Record
	{
		private long	m_i64ErrorCode	= -1;
		private long	m_i64ErrorScreenId	= -1;

		public long	getErrorCode(){return(m_i64ErrorCode);}
		public void	setErrorCode(long i64ErrorCode){m_i64ErrorCode = i64ErrorCode;}
		
		public long	getErrorScreenId(){return(m_i64ErrorScreenId);}
		public void	setErrorScreenId(long i64ErrorScreenId){m_i64ErrorScreenId = i64ErrorScreenId;}
		
		
		
		public void serialize(ByteBuffer stream)
		{
         HGUtil.writeU32(stream, getErrorCode());
         HGUtil.writeU32(stream, getErrorScreenId());
		}
		
		/**
		 * A failure is logged and rethrown here, and the outer serialize_ex catches that
		 * HGBadFormatException and wraps it a second time under the member name Record.
		 */
		public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
		{
			String s_member = "";
			try
			{
				s_member = "ErrorCode";
				HGUtil.writeU32(stream, getErrorCode());

				s_member = "ErrorScreenId";
				HGUtil.writeU32(stream, getErrorScreenId());

			}
			catch(Exception ie)
			{
				String sMsg = "HG_ErrorCode_ScreenLinkAction_1_9." + s_member + ": " + ie.toString();
				StringWriter stackTrace = new StringWriter();
				ie.printStackTrace(new PrintWriter(stackTrace, true));
				sMsg += "\n" + stackTrace;
				AppLog.instance().warnMsg(null, HG_ErrorCode_ScreenLinkAction_1_9.class, "serialize_ex", sMsg);
				throw new HGBadFormatException(stream, sMsg);
			}
		}
		
		/**
		 * Has no bounds check or exception handling of its own; the outer deserialize checks the
		 * count beforehand and converts any runtime failure.
		 */
		public void deserialize(ByteBuffer stream)
		{
			setErrorCode(HGUtil.readU32(stream));
			setErrorScreenId(HGUtil.readU32(stream));
		}
		
		public String dumpString(String prefix)
		{
			String retval = prefix + "=(";
			retval += " ErrorCode=" + getErrorCode();
			retval += " ErrorScreenId=" + getErrorScreenId();
			retval += ")";
			return(retval);
		}
		
		public void dump(String prefix, Class sendersClass)
		{
			String dumpstr = prefix + "=(";
			dumpstr += " ErrorCode=" + getErrorCode();
			dumpstr += " ErrorScreenId=" + getErrorScreenId();
			dumpstr += ")";
			AppLog.instance().debugMsg(null, sendersClass, "dump", dumpstr);
		}
	}
	
	
	/**
	 * setRecords keeps the given array reference itself, so later changes by the caller show up in
	 * this object; serializing needs the array and every element to be non-null.
	 */
	protected Record[]	m_record	= new Record[0];	// Default to an empty array.
	public Record[] getRecords(){return(m_record);}
	public void	setRecords(Record[] records){m_record = records;}
	
	
	
	public void serialize(ByteBuffer stream)
	{
		/* Marshall HG_ErrorCode_ScreenLinkAction_1_9 instance */
		HGUtil.writeU32(stream, getIID());
		// The count must come before the records, because deserialize uses it to decide how many
		// Records to read.
		HGUtil.writeU32(stream, m_record.length);
		for(int i = 0; i < m_record.length; i++)
		{
			m_record[i].serialize(stream);
		}
		/* Finally, call the ancestor */
		super.serialize(stream);
		
	}
	
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		String s_member = "getIID";
		
		try
		{
			/* Marshall HG_ErrorCode_ScreenLinkAction_1_9 instance */
			HGUtil.writeU32(stream, getIID());
			
			s_member = "Record";
			HGUtil.writeU32(stream, m_record.length);
			for(int i = 0; i < m_record.length; i++)
			{
				m_record[i].serialize_ex(stream);
			}
			
			s_member = "super.serialize_ex";
			/* FINALLY, call the ancestor's serialize function */
			super.serialize_ex(stream);
		}
		catch(Exception ie)
		{
			String sMsg = "HG_ErrorCode_ScreenLinkAction_1_9." + s_member + ": " + ie.toString();
			StringWriter stackTrace = new StringWriter();
			ie.printStackTrace(new PrintWriter(stackTrace, true));
			sMsg += "\n" + stackTrace;
			AppLog.instance().warnMsg(null, HG_ErrorCode_ScreenLinkAction_1_9.class, "serialize_ex", sMsg);
			throw new HGBadFormatException(stream, sMsg);
		}
	}
	
	public void deserialize(ByteBuffer stream) throws HGBadFormatException
	{
		try
		{
			// Unlike serialize, nothing reads the IID here, because the caller has already
			// consumed it.
			long count = HGUtil.readU32(stream);
			
			/* Each record occupies two U32 values (8 bytes) in the stream. */
			if(count < 0 || count > stream.remaining() / 8)
			{
				throw new IllegalArgumentException("Record count " + count + " exceeds available data (" + stream.remaining() + " bytes)");
			}
			
			int iCount = (int)count;
			// A fresh array replaces the old one, so records from an earlier read are lost even if
			// a later Record read fails.
			m_record = new Record[iCount];
			
			for(int i = 0; i < iCount; i++)
			{
				m_record[i] = new Record();
				m_record[i].deserialize(stream);
			}
			
			/* FINALLY, call the ancestor */
			super.deserialize(stream);
		}
		catch(RuntimeException re)
		{
			// A rejected count arrives here as an IllegalArgumentException and leaves as an
			// HGBadFormatException carrying its message.
			AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + re);
			throw new HGBadFormatException(stream, re.getMessage(), re);
		}
	}
	
	public HG_ErrorCode_ScreenLinkAction_1_9()
	{
		super(66227L);
	}
	
	/**
	 * Returns the label followed by each record's text in array order; an empty array yields just
	 * the label.
	 */
	public String dumpString()
	{
		String retval = "";
		
		retval += "IID_NBS_ErrorCode_ScreenLinkAction_1_9";
		for(int i = 0; i < m_record.length; i++)
		{
			String prefix = "   IID_NBS_ErrorCode_ScreenLinkAction_1_9.record[" + i + "]";
			retval += m_record[i].dumpString(prefix);
		}
		return(retval);
	}
	
	/**
	 * Logs the label first, then one debug line per record, each tagged with this class.
	 */
	public void dump()
	{
		AppLog.instance().debugMsg(null, getClass(), "dump", "IID_NBS_ErrorCode_ScreenLinkAction_1_9");
		for(int i = 0; i < m_record.length; i++)
		{
			String prefix = "    IID_NBS_ErrorCode_ScreenLinkAction_1_9.record[" + i + "]";
			m_record[i].dump(prefix, getClass());
		}
	}
}
