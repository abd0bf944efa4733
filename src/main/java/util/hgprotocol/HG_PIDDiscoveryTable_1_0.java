package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * Message holding a NetworkID and a variable-length array of Record entries. Wire order is IID,
 * NetworkID, record count, each record, then the base class data. No padding follows the array.
 */
public class HG_PIDDiscoveryTable_1_0 extends HGObjectBase
{

    /**
     * One table entry, written as Frequency, Program, StreamType, PID, Reserved. serialize,
     * serialize_ex and deserialize must all keep this order, or the two sides disagree.
     */
    public static class Record {
        // 64 bit value
        private long m_i64Frequency = -1;
        /**
         * Frequency starts at -1 and the 16-bit fields at 65535. These values are written if a
         * setter is never called.
         */
        public long getFrequency()       { return m_i64Frequency; }
        public void setFrequency(long i64Frequency) { m_i64Frequency = i64Frequency; }
        
        // 16 bit unsigned value
        private int m_i32Program = 65535;
        public int getProgram()       { return m_i32Program; }
        public void setProgram(int i32Program) { m_i32Program = i32Program; }
        
        // 16 bit unsigned value
        private int m_i32StreamType = 65535;
        public int getStreamType()       { return m_i32StreamType; }
        public void setStreamType(int i32StreamType) { m_i32StreamType = i32StreamType; }
        
        // 16 bit unsigned value
        private int m_i32PID = 65535;
        public int getPID()       { return m_i32PID; }
        public void setPID(int i32PID) { m_i32PID = i32PID; }
        
        // 16 bit unsigned value
        private int m_i32Reserved = 65535;
        public int getReserved()       { return m_i32Reserved; }
        public void setReserved(int i32Reserved) { m_i32Reserved = i32Reserved; }
        
        public void serialize(ByteBuffer stream)
        { // serialize the value natively
            HGUtil.writeU32(stream,getFrequency());
            HGUtil.writeU16(stream,getProgram());
            HGUtil.writeU16(stream,getStreamType());
            HGUtil.writeU16(stream,getPID());
            HGUtil.writeU16(stream,getReserved());
        }

        /**
         * Failures are logged with the name of the field being written and the stack trace. They
         * are then rethrown as HGBadFormatException without a cause.
         */
        public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
        { // serialize the value natively, catch all possible exceptions
            String s_member = "";
            try {
                // [bluej]:member "Frequency": long i64Frequency;
                s_member = "Frequency";
                HGUtil.writeU32(stream,getFrequency());
                // [bluej]:member "Program": UInt16 i32Program;
                s_member = "Program";
                HGUtil.writeU16(stream,getProgram());
                // [bluej]:member "StreamType": UInt16 i32StreamType;
                s_member = "StreamType";
                HGUtil.writeU16(stream,getStreamType());
                // [bluej]:member "PID": UInt16 i32PID;
                s_member = "PID";
                HGUtil.writeU16(stream,getPID());
                // [bluej]:member "Reserved": UInt16 i32Reserved;
                s_member = "Reserved";
                HGUtil.writeU16(stream,getReserved());
            } catch (Exception e) { 
                String msg = "HG_PIDDiscoveryTable_1_0." + s_member + ": " + e.toString();
                StringWriter stackTrace = new StringWriter(); 
                e.printStackTrace(new PrintWriter(stackTrace, true));
                msg += "\n" + stackTrace; 
                AppLog.instance().warnMsg(null,HG_PIDDiscoveryTable_1_0.class,"serialize_ex",msg);
                throw new HGBadFormatException(stream,msg);
            }
        }

        /**
         * Declares no checked exceptions, so a read failure here is unchecked. The table's
         * deserialize converts RuntimeExceptions into HGBadFormatException.
         */
        public void deserialize(ByteBuffer stream)
        { // deserialize
            setFrequency(HGUtil.readU32(stream));
            setProgram(HGUtil.readU16(stream));
            setStreamType(HGUtil.readU16(stream));
            setPID(HGUtil.readU16(stream));
            setReserved(HGUtil.readU16(stream));
        }

    	// return a printable dump of the data
        public String dumpString(String prefix)
        { // dump to string
            String retval = prefix + "=(" + " Frequency=" + getFrequency() + " Program=" + getProgram() + " StreamType=" + getStreamType() + " PID=" + getPID() + " Reserved=" + getReserved() + ")";
            return retval;
        }

        public void dump(String prefix,Class sendersClass)
        { // dump to log stream
        	String dumpstr = prefix + "=(" + " Frequency=" + getFrequency() + " Program=" + getProgram() + " StreamType=" + getStreamType() + " PID=" + getPID() + " Reserved=" + getReserved() + ")";
            // Dump to the AppLog.DebugMsg() stream
            AppLog.instance().debugMsg(null,sendersClass,"dump",dumpstr);
        }
    }
    /**
     * Starts empty, not null, so a new table serializes a zero count.
     */
    protected Record[] m_record = new Record[0];
    
	public Record[] getRecords() { return m_record; }
	
	/**
	 * Stores the caller's array itself, so later changes to it show in this message. A null array
	 * or null element makes serialize throw NullPointerException when it is reached.
	 */
	public void setRecords(Record[] records)
	{ 
		m_record = records; 
	}
	
	// 64 bit value
	private long m_i64NetworkID = -1;
	public long getNetworkID()       { return m_i64NetworkID; }
	public void setNetworkID(long i64NetworkID) { m_i64NetworkID = i64NetworkID; }
	
	@Override
	public void serialize(ByteBuffer stream)
	{ // serialize all subclasses eather
		// Write type IID to be able to reconstruct this object from the byte stream
		HGUtil.writeU32(stream,getIID());
		// [bluej]:member "NetworkID": long i64NetworkID;
		HGUtil.writeU32(stream,getNetworkID());
		// [bluej]:member "Record": Record element_types[];
		// Generate serialization for array of complex types
		{
			// [bluej]: Serialize array size
			HGUtil.writeU32(stream,m_record.length);
			// The count is written before the records, and the reader uses it alone to know where
			// the records end and the base class data begins.
			for (int i = 0; i < m_record.length; i++) {
				// [bluej]: Serialize an element of the array
				m_record[i].serialize(stream);
			}
		} // end of serialization of array of complex types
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
			// [bluej]:member "NetworkID": long i64NetworkID;
			s_member = "NetworkID";
			HGUtil.writeU32(stream,getNetworkID());
			// [bluej]:member "Record": Record element_types[];
			s_member = "Record";
			// Generate serialization for array of complex types
			{
				// [bluej]: Serialize array size
				HGUtil.writeU32(stream,m_record.length);
				for (int i = 0; i < m_record.length; i++) {
					// [bluej]: Serialize an element of the array
					m_record[i].serialize_ex(stream);
				}
			} // end of serialization of array of complex types
			// Serialize the parent class data
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		} catch (Exception e) { 
			String msg = "HG_PIDDiscoveryTable_1_0." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter(); 
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" + stackTrace; 
			AppLog.instance().warnMsg(null,HG_PIDDiscoveryTable_1_0.class,"serialize_ex",msg);
			throw new HGBadFormatException(stream,msg);
		}
	}

	// The deserialize method does not need to serialize subclasses eather since they will deserialize themselves
	@Override
	public void deserialize(ByteBuffer stream) throws HGBadFormatException
	{
		// The IID is not read here, so the stream must already be past it. If a record fails,
		// m_record is left holding the new array, with null entries after the failing index.
		try {
			// [bluej]:member "NetworkID": long i64NetworkID;
			setNetworkID(HGUtil.readU32(stream));
			// [bluej]:member "Record": Record element_types[];
			{
				long count = HGUtil.readU32(stream);
				// This bounds the count at only one byte per record, while each record takes
				// several reads. A count that passes can still run out inside Record.deserialize,
				// and that is caught below. Keeping count within remaining() also keeps the int
				// cast from overflowing.
				if (count < 0 || count > stream.remaining()) {
					throw new BufferUnderflowException();
				}
				int iCount = (int)count;
				m_record = new Record[iCount];
				// Generate serialization for array of complex types
				for (int i = 0; i < iCount; i++) {
					m_record[i] = new Record();
					m_record[i].deserialize(stream);
				}
			} // end of reading array of complex types
			// Deserialize parent class
			super.deserialize(stream);
		} catch (RuntimeException x1) {
			AppLog.instance().warnMsg(null,getClass(),"deserialize","Caught exception: "+x1);
			throw new HGBadFormatException(stream,x1.getMessage(),x1);
		}
	}

	public HG_PIDDiscoveryTable_1_0()
	{
		super(196802L);
	}

	// return a printable dump of the data
	@Override
	public String dumpString()
	{
		String retval = "IID_HT_PID_Discovery_Table_1_0 NetworkID=" + getNetworkID();
        // Records are appended with no separator after NetworkID; only the leading spaces in each
        // prefix set them apart.
        for (int i = 0; i < m_record.length; i++) {
            String prefix = "   IID_HT_PID_Discovery_Table_1_0.record[" + i + "]";
            retval += m_record[i].dumpString(prefix);
        }
		return retval;
	}

	@Override
	public void dump()
	{
		// Dump to the AppLog.DebugMsg() stream
		AppLog.instance().debugMsg(null,getClass(),"dump","IID_HT_PID_Discovery_Table_1_0 NetworkID=" + getNetworkID());
        // Each record is logged as its own debug line, attributed to this class rather than to
        // Record.
        for (int i = 0; i < m_record.length; i++) {
            String prefix = "    IID_HT_PID_Discovery_Table_1_0.record[" + i + "]";
            m_record[i].dump(prefix,getClass());
        }
	}
}
