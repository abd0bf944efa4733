package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * Message with a variable-length body: a 4-byte IID, a 16-bit offset and a 16-bit count for the
 * PollInfo array, padding to 4 bytes, the PollInfo records back to back, padding again, then
 * whatever the base class writes.
 */
public class HG_EtvResults_1_0 extends HGObjectBase
{
	/**
	 * These positions count from the first IID byte, the same base the PollInfo offset is measured
	 * from.
	 */
	public static final  int  BUFFER_POS_IID            = 0; // byte offset of IID in the buffer
	public static final  int  BUFFER_POS_PollInfoOffset = 4; // byte offset of PollInfo array offset in the buffer
	public static final  int  BUFFER_POS_PollInfoLength = 6; // byte offset of PollInfo array length in the buffer

	public HG_EtvResults_1_0()
	{
		super (196839);
	}

	

	/**
	 * Any failure is passed on to the caller as an unchecked exception, after serialize_ex has
	 * logged it.
	 */
	public void serialize (ByteBuffer stream)
	{
		try
		{
			serialize_ex (stream);
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException (e.toString (), e);
		}
	}
	
	

	public void serialize_ex (ByteBuffer stream)
		throws HGBadFormatException
	{
		// Offsets written below are relative to this position, that is to the IID, not to the
		// start of the buffer.
		int baseposition = stream.position();
		int i = 0;
		String s_member = "IID";

		try
		{
			HGUtil.writeU32 (stream, getIID());

			s_member = "PollInfo";
			// The offset is not known until the header and padding are written, so a zero goes in
			// now and is patched below. With an empty array the zero stays.
			int  PollInfoOffsetPos = stream.position();
			HGUtil.writeU16 (stream, 0);
			int  PollInfoLength = m_PollInfo.length;
			HGUtil.writeU16 (stream, PollInfoLength);
			HGUtil.alignTo4(stream);

			s_member = "serializing array PollInfo";
			if  (0 < PollInfoLength)
			{
				// Jump back to patch the offset, then restore the write position. Example: base
				// 100 and elements starting at 108 store 8. The offset is 16 bits, so the array
				// must start within 65535 bytes of the base.
				int oldPosition = stream.position();
				stream.position (PollInfoOffsetPos);              // write this array's data offset
				HGUtil.writeU16 (stream, oldPosition - baseposition); // offset means: relative to first byte of HG_EtvResults_1_0
				stream.position (oldPosition);
			    
				// serialize the array elements themselves:
				for  (i=0; i<PollInfoLength; i++)
				{
				    // Records are not fixed-size. Each PollInfo record is followed inline by its
				    // own ResponseInfo elements, so the next record starts after those.
				    m_PollInfo[i].serialize_ex (stream);
				}
			    
				// align again after the last element
				HGUtil.alignTo4(stream);
			}


			s_member = "super.serialize_ex";
			// Base class data goes after the array, so the array offset has to be patched before
			// this point.
			super.serialize_ex (stream);
		}
		catch (Exception e)
		{
			String  msg  = "HG_EtvResults_1_0." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter ();
			e.printStackTrace (new PrintWriter(stackTrace, true));
			msg = msg + "\n" + stackTrace;

			AppLog.instance().warnMsg (null, HG_EtvResults_1_0.class, "serialize_ex", msg);
			// Every failure, including a runtime exception, leaves this method as
			// HGBadFormatException carrying the stack trace text.
			throw  new HGBadFormatException (stream, msg);
		}
	}
	
	

	/**
	 * Errors from deserialize_ex are passed on to the caller as an unchecked exception.
	 */
	public void deserialize (ByteBuffer stream)
	{
		try
		{
			deserialize_ex (stream);
		}
		catch (HGBadFormatException e)
		{
			throw new IllegalArgumentException (e.toString (), e);
		}
	}
	
	

	public void deserialize_ex (ByteBuffer stream)
		throws HGBadFormatException
	{
		// The caller has already read the IID, so the base moves back 4 bytes to match the base
		// serialize_ex used. Example: IID at 100 and stream now at 104 give base 100, and a stored
		// offset of 8 puts the elements at 108.
		int baseposition = stream.position() - 4;	// Base position is 4 bytes before offset content in the stream() buffer.
		int i = 0;
		String s_member = "";

		try
		{
			s_member = "PollInfo";
			int PollInfoOffset;
			PollInfoOffset = HGUtil.readU16 (stream); // offset means: relative to first byte of HG_EtvResults_1_0
			int  PollInfoLength = HGUtil.readU16 (stream);
			// Sized from the 16-bit count, so it holds at most 65535 entries.
			m_PollInfo = new PollInfo_Record[PollInfoLength];

			s_member = "deserializing array PollInfo";
			// With a zero count the offset is ignored and reading continues right after the count
			// field.
			if  (0 < PollInfoLength)
			{
				// set the stream to the beginning of the array elements. note that the array itself has no header, only its elements
				stream.position (baseposition+PollInfoOffset);
			    
				// deserialize the array elements themselves:
				for  (i=0; i<PollInfoLength; i++)
				{
				    // PollInfo_Record is an inner class, so each new record is bound to this
				    // HG_EtvResults_1_0 instance.
				    m_PollInfo[i] = new  PollInfo_Record();
				    m_PollInfo[i].deserialize_ex (stream);
				    HGUtil.alignTo4 (stream);
				}
			}

			s_member = "super.deserialize(stream)";
			// The base class part is read after the padding that follows the last element.
			super.deserialize(stream);
		}
		catch (Exception e)
		{
			String  msg  = "HG_EtvResults_1_0." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter ();
			e.printStackTrace (new PrintWriter(stackTrace, true));
			msg = msg + "\n" + stackTrace;

			AppLog.instance().warnMsg (null, HG_EtvResults_1_0.class, "deserialize_ex", msg);
			throw  new HGBadFormatException (stream, msg);
		}
	}
	
	

	public String dump (String prefix)
	{
		// Returns the dump without logging anything.
		return  dump_ex (prefix, null);
	}
	
	

	/**
	 * Logs through sendersClass and discards the returned text.
	 */
	public void dump (String prefix, Class sendersClass)
	{
		dump_ex (prefix, sendersClass);
	}


	// Note: if sendersClass is null, no logging at all is done.
	public String dump_ex (String prefix, Class sendersClass)
	{
		int i = 0;
		int arraylen = 0;
		String prefixm = "";
		String retval = prefix + "=(";
		String recorddump = "";   // dump for structures and structure arrays
		
		// setPollInfo can store null, and the dump then reports zero elements.
		arraylen =  ((null == m_PollInfo) ? 0 : m_PollInfo.length);
		recorddump += "PollInfoArray," + arraylen;
		
		recorddump += " PollInfo_Record Elements:";
		
		for  (i=0; i<arraylen; i++)
		{
			prefixm = "     " + prefix + ".PollInfo["+i+"]";
			recorddump += "\n" + prefix + ".PollInfo["+i+"]=(" + m_PollInfo[i].dump_ex(prefixm, sendersClass) + ")"  ;
		}
		
		retval += ")";
		
		// Only the header is logged here. Each element logs its own line through its dump_ex, and
		// the element text is appended to the returned string only after logging.
		if (null != sendersClass)
			AppLog.instance().debugMsg (null, sendersClass, "dump_ex", retval);
		
		retval += recorddump;
		
		return  retval;
	}
	
	


	public PollInfo_Record[] getPollInfo()
	{
		return  m_PollInfo;
	}
	/**
	 * Stores the given array itself, so later changes to it show up in the next serialize. Its
	 * length is written as a 16-bit count.
	 */
	public void setPollInfo(PollInfo_Record[] records)
	{
		m_PollInfo = records;
	}

	// Elements
	private PollInfo_Record[] m_PollInfo = new PollInfo_Record[0];

	// Sub-structures are inner classes, so they only exist as part of an HG_EtvResults_1_0 instance.
	public final class PollInfo_Record
	{
		public static final  int  BUFFER_POS_PollID              = 0; // byte offset of PollID in the buffer
		public static final  int  BUFFER_POS_Question            = 4; // byte offset of Question in the buffer
		public static final  int  BUFFER_POS_ResponseInfoOffset  = 8; // byte offset of ResponseInfo array offset in the buffer
		public static final  int  BUFFER_POS_ResponseInfoLength  = 10; // byte offset of ResponseInfo array length in the buffer

		public void serialize (ByteBuffer stream)
		{
			try
			{
				serialize_ex (stream);
			}
			catch (Exception e)
			{
				throw new IllegalArgumentException (e.toString (), e);
			}
		}
		
		
		
	
		/**
		 * Layout: 4-byte PollID, Question as a long string, 16-bit ResponseInfo offset and count,
		 * padding, then the ResponseInfo elements and padding. Unlike the outer message there is
		 * no IID and no base-class part.
		 */
		public void serialize_ex (ByteBuffer stream)
			throws HGBadFormatException
		{
			// The ResponseInfo offset is measured from here, the PollID, not from the outer
			// message.
			int baseposition = stream.position();
			int i = 0;
			String s_member = "IID";
	
			try
			{
				s_member = "PollID";
				HGUtil.writeU32 (stream, getPollID());
				s_member = "Question";
				HGUtil.writeLONGSTRING (stream, getQuestion());
	
				s_member = "ResponseInfo";
				// Question has variable length, so the offset field's place is only known now and
				// is remembered for patching.
				int  ResponseInfoOffsetPos = stream.position();
				HGUtil.writeU16 (stream, 0);
				int  ResponseInfoLength = m_ResponseInfo.length;
				HGUtil.writeU16 (stream, ResponseInfoLength);
				HGUtil.alignTo4(stream);
	
				s_member = "serializing array ResponseInfo";
				if  (0 < ResponseInfoLength)
				{
					int oldPosition = stream.position();
					stream.position (ResponseInfoOffsetPos);              // write this array's data offset
					// Example: a record at 200 has its 4-byte PollID, its Question ends at 212,
					// and offset and count end at 216, already on a 4-byte boundary. 16 is stored.
					HGUtil.writeU16 (stream, oldPosition - baseposition); // offset means: relative to first byte of PollInfo_Record
					stream.position (oldPosition);
				    
					// serialize the array elements themselves:
					for  (i=0; i<ResponseInfoLength; i++)
					{
					    m_ResponseInfo[i].serialize_ex (stream);
					}
				    
					// align again after the last element
					HGUtil.alignTo4(stream);
				}
	
			}
			catch (Exception e)
			{
				String  msg  = "PollInfo_Record." + s_member + ": " + e.toString();
				StringWriter stackTrace = new StringWriter ();
				e.printStackTrace (new PrintWriter(stackTrace, true));
				msg = msg + "\n" + stackTrace;
	
				AppLog.instance().warnMsg (null, PollInfo_Record.class, "serialize_ex", msg);
				throw  new HGBadFormatException (stream, msg);
			}
		}
		
		
		
	
		/**
		 * Unlike the outer deserialize, this one passes the error on to the caller.
		 */
		public void deserialize (ByteBuffer stream)
			throws HGBadFormatException
		{
			try
			{
				deserialize_ex (stream);
			}
			catch (HGBadFormatException e)
			{
				throw  e;
			}
		}
		
		

	
	
		public void deserialize_ex (ByteBuffer stream)
			throws HGBadFormatException
		{
			// No -4 here. A record has no IID, so its first byte is the PollID, the base
			// serialize_ex used.
			int baseposition = stream.position(); // Base position is at the offset of the variable in the stream() buffer.
			int i = 0;
			String s_member = "";
	
			try
			{
				s_member = "PollID";
				setPollID (HGUtil.readU32 (stream));
				s_member = "Question";
				setQuestion (HGUtil.readLONGSTRING (stream));
	
				s_member = "ResponseInfo";
				int ResponseInfoOffset;
				ResponseInfoOffset = HGUtil.readU16 (stream); // offset means: relative to first byte of PollInfo_Record
				int  ResponseInfoLength = HGUtil.readU16 (stream);
				m_ResponseInfo = new ResponseInfo_Record[ResponseInfoLength];
	
				s_member = "deserializing array ResponseInfo";
				if  (0 < ResponseInfoLength)
				{
					// set the stream to the beginning of the array elements. note that the array itself has no header, only its elements
					stream.position (baseposition+ResponseInfoOffset);
				    
					// deserialize the array elements themselves:
					for  (i=0; i<ResponseInfoLength; i++)
					{
					    // ResponseInfo_Record is also an inner class of the outer message, so
					    // elements are bound to the same HG_EtvResults_1_0 instance as this
					    // record.
					    m_ResponseInfo[i] = new  ResponseInfo_Record();
					    m_ResponseInfo[i].deserialize_ex (stream);
					    HGUtil.alignTo4 (stream);
					}
				}
	
			}
			catch (Exception e)
			{
				String  msg  = "PollInfo_Record." + s_member + ": " + e.toString();
				StringWriter stackTrace = new StringWriter ();
				e.printStackTrace (new PrintWriter(stackTrace, true));
				msg = msg + "\n" + stackTrace;
	
				AppLog.instance().warnMsg (null, PollInfo_Record.class, "deserialize_ex", msg);
				throw  new HGBadFormatException (stream, msg);
			}
		}
		
	

	
		public String dump (String prefix)
		{
			return  dump_ex (prefix, null);
		}
		
	
		
	
		public void dump (String prefix, Class sendersClass)
		{
			dump_ex (prefix, sendersClass);
		}
	
	
		// Note: if sendersClass is null, no logging at all is done.
		public String dump_ex (String prefix, Class sendersClass)
		{
			int i = 0;
			int arraylen = 0;
			String prefixm = "";
			String retval = prefix + "=(";
			String recorddump = "";   // dump for structures and structure arrays
			
			retval += " PollID=" + getPollID();
			retval += " Question=" + getQuestion();
			
			arraylen =  ((null == m_ResponseInfo) ? 0 : m_ResponseInfo.length);
			recorddump += "ResponseInfoArray," + arraylen;
			
			recorddump += " ResponseInfo_Record Elements:";
			
			for  (i=0; i<arraylen; i++)
			{
				prefixm = "     " + prefix + ".ResponseInfo["+i+"]";
				recorddump += "\n" + prefix + ".ResponseInfo["+i+"]=(" + m_ResponseInfo[i].dump_ex(prefixm, sendersClass) + ")"  ;
			}
			
			retval += ")";
			
			if (null != sendersClass)
				AppLog.instance().debugMsg (null, sendersClass, "dump_ex", retval);
			
			retval += recorddump;
			
			return  retval;
		}
		
	
	
	
	
		public long getPollID()
		{
			return  m_i64PollID;
		}
		public void setPollID(long i64PollID)
		{
			m_i64PollID = i64PollID;
		}
	
		public String getQuestion()
		{
			return  m_strQuestion;
		}
		public void setQuestion(String strQuestion)
		{
			m_strQuestion = strQuestion;
		}
	
		public ResponseInfo_Record[] getResponseInfo()
		{
			return  m_ResponseInfo;
		}
		public void setResponseInfo(ResponseInfo_Record[] records)
		{
			m_ResponseInfo = records;
		}
	
		// Elements
		private long m_i64PollID = -1;
		private String m_strQuestion = "";
		private ResponseInfo_Record[] m_ResponseInfo = new ResponseInfo_Record[0];
	
	
	
	}

	public final class ResponseInfo_Record
	{
		public static final  int  BUFFER_POS_Answer   = 0; // byte offset of Answer in the buffer
		public static final  int  BUFFER_POS_Result   = 4; // byte offset of Result in the buffer
		public static final  int  BUFFER_POS_Position = 8; // byte offset of Position in the buffer

		public void serialize (ByteBuffer stream)
		{
			try
			{
				serialize_ex (stream);
			}
			catch (Exception e)
			{
				throw new IllegalArgumentException (e.toString (), e);
			}
		}
		
		
		
	
		/**
		 * Layout: Answer and Result as long strings, a 16-bit Position, then padding so the next
		 * element starts on a 4-byte boundary.
		 */
		public void serialize_ex (ByteBuffer stream)
			throws HGBadFormatException
		{
			int baseposition = stream.position();
			int i = 0;
			String s_member = "IID";
	
			try
			{
				s_member = "Answer";
				HGUtil.writeLONGSTRING (stream, getAnswer());
				s_member = "Result";
				HGUtil.writeLONGSTRING (stream, getResult());
				s_member = "Position";
				// Position is held as an int but travels as a 16-bit field.
				HGUtil.writeU16 (stream, getPosition());
				HGUtil.alignTo4(stream);
	
			}
			catch (Exception e)
			{
				String  msg  = "ResponseInfo_Record." + s_member + ": " + e.toString();
				StringWriter stackTrace = new StringWriter ();
				e.printStackTrace (new PrintWriter(stackTrace, true));
				msg = msg + "\n" + stackTrace;
	
				AppLog.instance().warnMsg (null, ResponseInfo_Record.class, "serialize_ex", msg);
				throw  new HGBadFormatException (stream, msg);
			}
		}
		
		
		
	
		public void deserialize (ByteBuffer stream)
			throws HGBadFormatException
		{
			try
			{
				deserialize_ex (stream);
			}
			catch (HGBadFormatException e)
			{
				throw  e;
			}
		}
		
		

	
	
		public void deserialize_ex (ByteBuffer stream)
			throws HGBadFormatException
		{
			int baseposition = stream.position(); // Base position is at the offset of the variable in the stream() buffer.
			int i = 0;
			String s_member = "";
	
			try
			{
				s_member = "Answer";
				setAnswer (HGUtil.readLONGSTRING (stream));
				s_member = "Result";
				setResult (HGUtil.readLONGSTRING (stream));
				s_member = "Position";
				setPosition (HGUtil.readU16 (stream));
	
			}
			catch (Exception e)
			{
				String  msg  = "ResponseInfo_Record." + s_member + ": " + e.toString();
				StringWriter stackTrace = new StringWriter ();
				e.printStackTrace (new PrintWriter(stackTrace, true));
				msg = msg + "\n" + stackTrace;
	
				AppLog.instance().warnMsg (null, ResponseInfo_Record.class, "deserialize_ex", msg);
				throw  new HGBadFormatException (stream, msg);
			}
		}
		
	

	
		public String dump (String prefix)
		{
			return  dump_ex (prefix, null);
		}
		
	
		
	
		public void dump (String prefix, Class sendersClass)
		{
			dump_ex (prefix, sendersClass);
		}
	
	
		// Note: if sendersClass is null, no logging at all is done.
		public String dump_ex (String prefix, Class sendersClass)
		{
			int i = 0;
			int arraylen = 0;
			String retval = prefix + "=(";
			String recorddump = "";   // dump for structures and structure arrays
			
			retval += " Answer=" + getAnswer();
			retval += " Result=" + getResult();
			retval += " Position=" + getPosition();
			
			retval += ")";
			
			if (null != sendersClass)
				AppLog.instance().debugMsg (null, sendersClass, "dump_ex", retval);
			
			retval += recorddump;
			
			return  retval;
		}
		
	
	
	
	
		public String getAnswer()
		{
			return  m_strAnswer;
		}
		public void setAnswer(String strAnswer)
		{
			m_strAnswer = strAnswer;
		}
	
		public String getResult()
		{
			return  m_strResult;
		}
		public void setResult(String strResult)
		{
			m_strResult = strResult;
		}
	
		public int getPosition()
		{
			return  m_i32Position;
		}
		public void setPosition(int i32Position)
		{
			m_i32Position = i32Position;
		}
	
		// Elements
		private String m_strAnswer = "";
		private String m_strResult = "";
		/**
		 * 0xFFFF is 65535, the largest value a 16-bit field holds. It stays until set or
		 * deserialized.
		 */
		private int m_i32Position = 0xFFFF;
	
	
	
	}

}
