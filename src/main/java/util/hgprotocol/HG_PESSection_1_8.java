package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * Message carrying a stream ID and a byte payload. Wire order is IID, StreamID, payload length,
 * payload bytes, zero padding to 4 bytes, then the base class data.
 */
public class HG_PESSection_1_8 extends HGObjectBase
{

	// byte value 
	private byte[] m_i8Data = null;
	// return data as byte[] (signed) in range [-128,127]
	public byte[] getData_raw()     { return m_i8Data; }
	
	// return data as short[] (unsigned) in range [0,255]
	public short[] getData()        
	{ 
		if (null == m_i8Data) {
			return null;
		}
		short[] retval = new short[m_i8Data.length];
		for (int i = 0; i < retval.length; i++) {
			// Each byte is read as unsigned, so a stored -56 comes back as 200, and results
			// stay in [0,255].
			retval[i] = (short)(m_i8Data[i] & 0xFF);
		}
		return retval;
	}
	// set data as byte[] (signed) in range [-128,127]
	public void setData_raw(byte[] i8Data)     { m_i8Data = i8Data; }
	
	// set data as short[] (unsigned) in range [0,255]
	public void setData(short[] i16Data)        
	{ 
		// initialize member array to a new array with the same size
		m_i8Data = new byte[i16Data.length];
		// Only the low 8 bits of each value are kept: 200 is stored as -56 and 256 as 0. A null
		// array throws NullPointerException at the length.
		for (int i = 0; i < i16Data.length; i++) {
			m_i8Data[i] = (byte) i16Data[i];
		}
	}
	// 64 bit value
	private long m_i64StreamID = -1;
	public long getStreamID()       { return m_i64StreamID; }
	public void setStreamID(long i64StreamID) { m_i64StreamID = i64StreamID; }
	
	/**
	 * Data must be set first: a null array throws NullPointerException when its length is written.
	 */
	@Override
	public void serialize(ByteBuffer stream)
	{ // serialize all subclasses eather
		// Write type IID to be able to reconstruct this object from the byte stream
		HGUtil.writeU32(stream,getIID());
		// [bluej]:member "StreamID": long i64StreamID;
		HGUtil.writeU32(stream,getStreamID());
		// [bluej]:member "Data": byte element_types[]; Complex type: bool, byte, int16, uint16, int32,...?
		// Generate serialization for array of primitives
		{
			// [bluej]: Serialize array size
			HGUtil.writeU32(stream,m_i8Data.length);
			for (int i = 0; i < m_i8Data.length; i++) {
				// [bluej]: Serialize an element of the array
				HGUtil.writeByte(stream, getData_raw()[i]);
			}
		} // end of serialization of array of primitives
		// Fill with zeros to 4 bytes alignment
		HGUtil.fillTo4(stream);
		// Serialize the parent class data
		super.serialize(stream);
	}

	@Override
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{ // catch all possible exceptions, wrap them into HGBadFormatException, then throw further		
		String s_member = "getIID"; // current member being serialized (maintained for reference in the catch-all exception handler code)
		try {
			// Write type IID to be able to reconstruct this object from the byte stream
			HGUtil.writeU32(stream,getIID());
			// [bluej]:member "StreamID": long i64StreamID;
			s_member = "StreamID";
			HGUtil.writeU32(stream,getStreamID());
			// [bluej]:member "Data": byte element_types[]; Complex type: bool, byte, int16, uint16, int32,...?
			s_member = "Data";
			// Generate serialization for array of primitives
			{
				// [bluej]: Serialize array size
				HGUtil.writeU32(stream,m_i8Data.length);
				for (int i = 0; i < m_i8Data.length; i++) {
					// [bluej]: Serialize an element of the array
					HGUtil.writeByte(stream, getData_raw()[i]);
				}
			} // end of serialization of array of primitives
			// Fill with zeros to 4 bytes alignment
			s_member = "fillTo4";
			// The padding puts the base class data on a 4-byte boundary, and deserialize skips it
			// with alignTo4, so both sides must change together. If the data ends 1 byte past a
			// boundary, 3 zero bytes are added.
			HGUtil.fillTo4(stream);
			// Serialize the parent class data
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		} catch (Exception e) { 
			String msg = "HG_PESSection_1_8." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter(); 
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" + stackTrace; 
			AppLog.instance().warnMsg(null,HG_PESSection_1_8.class,"serialize_ex",msg);
			// The original exception survives only as text, with its stack trace, in the message.
			// It is not attached as a cause.
			throw new HGBadFormatException(stream,msg);
		}
	}

	// The deserialize method does not need to serialize subclasses eather since they will deserialize themselves
	@Override
	public void deserialize(ByteBuffer stream) throws HGBadFormatException
	{
		// The IID written first by serialize is not read here, so the stream must already be past
		// it. On failure, fields read before the error keep their new values.
		try {
			// [bluej]:member "StreamID": long i64StreamID;
			setStreamID(HGUtil.readU32(stream));
			// [bluej]:member "Data": byte element_types[]; is of type byte, int16, uint16,...
			{
				long count = HGUtil.readU32(stream);
				// Each element takes one byte, so a count above the remaining bytes cannot be met.
				// Keeping count within remaining(), which is an int, also keeps the cast below
				// from overflowing.
				if (count < 0 || count > stream.remaining()) {
					throw new BufferUnderflowException();
				}
				int iCount = (int)count;
				m_i8Data = new byte[iCount];
				// Generate serialization for array of primitives
				for (int i = 0; i < iCount; i++) {
					m_i8Data[i] = HGUtil.readByte(stream);
				}
			} // end of reading array of primitives
			// Align to 4 bytes (skip to a next dword boundary)
			HGUtil.alignTo4(stream);
			// Deserialize parent class
			super.deserialize(stream);
		} catch (RuntimeException x1) {
			AppLog.instance().warnMsg(null,getClass(),"deserialize","Caught exception: "+x1);
			throw new HGBadFormatException(stream,x1.getMessage(),x1);
		}
	}

	public HG_PESSection_1_8()
	{
		super(66223L);
	}

	// return a printable dump of the data
	@Override
	public String dumpString()
	{
		String retval = "IID_NBS_PESSection_1_8 StreamID=" + getStreamID();
		retval += " " + HGUtil.pp(getData(),"Data");
		return retval;
	}

	@Override
	public void dump()
	{
		// Dump to the AppLog.DebugMsg() stream
		AppLog.instance().debugMsg(null,getClass(),"dump","IID_NBS_PESSection_1_8 StreamID=" + getStreamID() + ' ' + HGUtil.pp(getData(),"Data"));
	}
}
