/*
 * Holds a packet-sequence record of three numbers and moves it to and from a ByteBuffer. serialize
 * and serialize_ex write the interface id, then PayloadLength, PacketNumber and SequenceEnd, then
 * the HGObjectBase part. deserialize reads the same fields in the same order but starts after the
 * id, so the caller must already have consumed it.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 *  
 * Packet sequence data 
 * 
 */

public class HG_PacketSequence_3_5 extends HGObjectBase
{

	// PayloadLength
	private long m_i64PayloadLength = -1; 
	
	public long getPayloadLength() { return m_i64PayloadLength; }
	public void setPayloadLength( long i64PayloadLength ) { m_i64PayloadLength = i64PayloadLength; }
	

	// PacketNumber
	private int m_i32PacketNumber = 65535; 
	
	public int getPacketNumber() { return m_i32PacketNumber; }
	public void setPacketNumber( int i32PacketNumber ) { m_i32PacketNumber = i32PacketNumber; }
	

	// SequenceEnd
	private int m_i32SequenceEnd = 65535; 
	
	public int getSequenceEnd() { return m_i32SequenceEnd; }
	public void setSequenceEnd( int i32SequenceEnd ) { m_i32SequenceEnd = i32SequenceEnd; }
	



	public void serialize(ByteBuffer stream) 
	{
		HGUtil.writeU32(stream,getIID());	
		HGUtil.writeU32(stream,getPayloadLength());
		HGUtil.writeU16(stream,getPacketNumber());
		HGUtil.writeU16(stream,getSequenceEnd());
		super.serialize(stream);
	
	}
	
	/*
	 * Serialize object (Extended mode, throws HGBadFormatException ) 
	 */
	
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		// s_member is updated before each write so that the catch can name the failing step: if
		// writeU16 throws while writing PacketNumber, the message begins
		// "HG_PacketSequence_3_5.PacketNumber: " and is followed by the exception text and its
		// stack trace.
		String s_member = "getIID";
		try
		{
			HGUtil.writeU32(stream,getIID());	
			s_member = "PayloadLength";
			HGUtil.writeU32(stream,getPayloadLength());
			s_member = "PacketNumber";
			HGUtil.writeU16(stream,getPacketNumber());
			s_member = "SequenceEnd";
			HGUtil.writeU16(stream,getSequenceEnd());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch( Exception e )
		{
			String msg = "HG_PacketSequence_3_5." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n"+stackTrace ;
			AppLog.instance().warnMsg(null,HG_PacketSequence_3_5.class,"serialize_ex",msg);
			// The new exception gets the message but not e as its cause. A failure inside
			// super.serialize_ex is also caught here and wrapped again.
			throw new HGBadFormatException(stream,msg);
		}
	}
	
	
	/*
	 * De-Serialize object 
	 */	
	
	public void deserialize(ByteBuffer stream) throws HGBadFormatException 
	{
		try{	
			// Each setter runs as its value arrives, so if a later read throws, the earlier fields
			// keep their new values.
			setPayloadLength( HGUtil.readU32( stream ));
			setPacketNumber( HGUtil.readU16( stream ));
			setSequenceEnd( HGUtil.readU16( stream ));
			super.deserialize(stream);
		} catch (RuntimeException x ) {
			AppLog.instance().warnMsg(null,this.getClass(), "deserialize", "Caught exception: " + x);
			throw new HGBadFormatException(stream,x.getMessage(),x);
		}
	}	
	

	public HG_PacketSequence_3_5()	{
		// interface id of this object type
		super( 1723L );
	}
	

	/**
	 * This text is built apart from dump's, so any change must be made to both.
	 */
	public String dumpString()
	{
		String retval = "IID_HG_PacketSequence_3_5 PayloadLength="+ getPayloadLength() + " PacketNumber="+ getPacketNumber() + " SequenceEnd="+ getSequenceEnd()	;
		return retval;
	}
	
	public void dump()
	{
		AppLog.instance().debugMsg(null,this.getClass(), "dump", "IID_HG_PacketSequence_3_5 PayloadLength="+ getPayloadLength() + " PacketNumber="+ getPacketNumber() + " SequenceEnd="+ getSequenceEnd()	);
	}
	
}
