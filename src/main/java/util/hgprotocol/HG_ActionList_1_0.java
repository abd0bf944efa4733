/*
 * Holds a byte payload together with a key ID and an action count, and moves it to and from a
 * ByteBuffer. The payload is stored as raw signed bytes, while getData and setData expose it as
 * shorts holding unsigned values. serialize writes the IID, two 16-bit fields, a 32-bit byte
 * count, the bytes, padding to a 4-byte boundary and then the parent's fields. deserialize reads
 * the same layout without the IID, checking the count against the bytes left before it allocates.
 */
package util.hgprotocol;

import java.nio.ByteBuffer;

import util.AppLog;

public class HG_ActionList_1_0 extends HGObjectBase 
{
	//Each non-deprecated member has its own member variable
	private byte[] m_i8Data = null;
	/**
	 * Both 16-bit fields default to 65535 until set or deserialized.
	 */
	private int m_i32KeyId = 65535;
	private int m_i32NumActions = 65535;
	//End Each non-deprecated member has its own member variable
	
	//Get methods for each non-deprecated member
	public byte[] getData_raw() { return m_i8Data; }
    /**
     * Bytes are read as unsigned, so a stored 0xC8 comes back as 200.
     */
    public short []getData(){
        // A missing payload is returned as null rather than as an empty array.
        if (null == m_i8Data) {
            return null;
        }
        
        short [] retval = new short[m_i8Data.length];
        
        for (int i = 0; i < retval.length; i++) {
            // Masking stops sign extension, which would otherwise turn the stored byte 0xC8 into
            // -56.
            retval[i] = (short) (m_i8Data[i] & 0xFF);
        }
        
        return retval;
    }
	public int getKeyId(){ return m_i32KeyId; }
	public int getNumActions(){ return m_i32NumActions; }
	
	//End Get methods for each non-deprecated member
	
	//Set methods for each non-deprecated member
	public void setData_raw( byte[] i8Data ) { m_i8Data = i8Data; }
	public void setData(short[] i16Data){
	    // Each short keeps only its low 8 bits, so 300 (0x12C) is stored as 0x2C and comes back
	    // from getData as 44. A null argument throws here.
	    m_i8Data = new byte[i16Data.length];
	    for (int i = 0; i < i16Data.length; i++) {
	        m_i8Data[i] = (byte) i16Data[i];
	    }
	}
	
	public void setKeyId(int i32KeyId){ m_i32KeyId = i32KeyId; }
	public void setNumActions(int i32NumActions){ m_i32NumActions = i32NumActions; }
	//End Set methods for each non-deprecated member
	
	@Override public void serialize( ByteBuffer stream ) 
	{
	    HGUtil.writeU32( stream, getIID() ); 
		HGUtil.writeU16(stream, getKeyId());
		HGUtil.writeU16(stream, getNumActions());
		// The payload must be set before serializing, because its length is read directly here.
		HGUtil.writeU32(stream, m_i8Data.length);
		for( int i = 0; i < m_i8Data.length; i++ ){
			HGUtil.writeByte( stream, getData_raw()[i] );
		}
		// The padding after the variable-length bytes is skipped by alignTo4 in deserialize, so
		// the two must stay paired.
		HGUtil.fillTo4( stream );
		super.serialize( stream );
	}
	
	@Override public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		String s_member="getIID";
		try
		{
			HGUtil.writeU32( stream, getIID());
			s_member="KeyId"; HGUtil.writeU16( stream, getKeyId());
			s_member="NumActions"; HGUtil.writeU16( stream, getNumActions());
			// The "Data" label covers both the length and the byte loop.
			s_member="Data"; HGUtil.writeU32( stream, m_i8Data.length);
			for( int i = 0; i < m_i8Data.length; i++ ){ HGUtil.writeByte( stream, getData_raw()[i] ); }
			s_member="fillTo4"; HGUtil.fillTo4( stream);
			s_member="super.serialize_ex";super.serialize_ex( stream);
		}
		catch(Exception e)
		{
			String msg = new String("HG_ActionList_1_0." + 
									s_member + ": " +
									e.toString());
			java.io.StringWriter stackTrace = new java.io.StringWriter();
			e.printStackTrace(new java.io.PrintWriter(stackTrace, true));
			msg+= "\n"+stackTrace;
			AppLog.instance().warnMsg(null, HG_ActionList_1_0.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}
	
	@Override public void deserialize( ByteBuffer stream ) throws HGBadFormatException
	{
		try{
			setKeyId((int)HGUtil.readU16(stream));
			setNumActions((int)HGUtil.readU16(stream));
			long count = HGUtil.readU32( stream );
			// Rejects a count larger than the remaining bytes before allocating: a count of 1000
			// with 12 bytes left throws BufferUnderflowException, which the catch turns into
			// HGBadFormatException.
			if( count < 0 || count > stream.remaining() ){
				throw new java.nio.BufferUnderflowException();
			}
			// The cast cannot overflow, because the count is no larger than remaining(), which is
			// an int.
			int iCount = (int)count;
            m_i8Data = new byte[ iCount ];
			for( int i = 0; i < iCount; i++ ){ m_i8Data[i]=HGUtil.readByte( stream );}
			HGUtil.alignTo4( stream );
			super.deserialize( stream );
		}catch(RuntimeException x){
			AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: "+x);
			throw new HGBadFormatException(stream, x.getMessage(),x);
		}
	}
	
	/** Constructor */
	public HG_ActionList_1_0() { super(196797); }
	
	public String dumpString()
	{
		String retval="IID_HT_ActionList_1_0 KeyId="+new Integer(getKeyId())+" NumActions="+new Integer(getNumActions());
		// Goes through getData, so the bytes are printed as unsigned values.
		retval+=" "+HGUtil.pp( getData(),"Data");
		return retval;
	}
	
	public void dump()
	{
		AppLog.instance().debugMsg(null, getClass(), "dump",
		"IID_HT_ActionList_1_0 KeyId="+new Integer(getKeyId())+" NumActions="+new Integer(getNumActions())+" "+HGUtil.pp( getData(),"Data"));
	}
	
}
