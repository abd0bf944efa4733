/*
 * Holds a carousel map table entry: a carousel id, one more numeric field, and a variable-length
 * array of Record objects, each holding a frequency, a program or port, a modulation and an
 * application id. The outer serialize writes the identifier, its own fields, the record count and
 * then each record in array order, ahead of the HGObjectBase part. deserialize mirrors this
 * without the identifier and rebuilds the array from the count. Record writes no identifier or
 * count of its own, so only the outer count tells a reader how many records follow. dumpString and
 * dump render the entry and then each record under an indexed prefix.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_CarouselMapTableEntry_1_0 extends HGObjectBase {
   
public static class Record {
    /**
     * Long fields default to -1 and int fields to 0xFFFF (65535); these are the values an unset
     * record writes.
     */
    private long m_i64Frequency = -1; // Frequency
    public long getFrequency() { return m_i64Frequency; }
    public void setFrequency(long i64Frequency) { m_i64Frequency = i64Frequency; }
    private int m_i32ProgramOrPort = 0xFFFF; // ProgramOrPort
    public int getProgramOrPort() { return m_i32ProgramOrPort; }
    public void setProgramOrPort(int i32ProgramOrPort) { m_i32ProgramOrPort = i32ProgramOrPort; }
    private int m_i32Modulation = 0xFFFF; // Modulation
    public int getModulation() { return m_i32Modulation; }
    public void setModulation(int i32Modulation) { m_i32Modulation = i32Modulation; }
    private long m_i64AppId = -1; // AppId
    public long getAppId() { return m_i64AppId; }
    public void setAppId(long i64AppId) { m_i64AppId = i64AppId; }

    public void serialize(ByteBuffer stream) {
        // Record fields are written in this order with no framing around them, so
        // Record.deserialize must read them in the same order.
        HGUtil.writeU32(stream, getFrequency());
        HGUtil.writeU16(stream, getProgramOrPort());
        HGUtil.writeU16(stream, getModulation());
        HGUtil.writeU32(stream, getAppId());

    }

    /**
     Serializes like serialize(), but reports the member that failed.
     @throws HGBadFormatException if there is a serialization error */
    public void serialize_ex(ByteBuffer stream) throws HGBadFormatException {
        // s_member starts empty and is set before each write; the catch prefixes the outer class
        // name, so a failure on AppId reports "HG_CarouselMapTableEntry_1_0.AppId: ..." even
        // though the failing object is the nested Record.
        String s_member = "";
        try {
            s_member = "Frequency";
            HGUtil.writeU32(stream, getFrequency());
            s_member = "ProgramOrPort";
            HGUtil.writeU16(stream, getProgramOrPort());
            s_member = "Modulation";
            HGUtil.writeU16(stream, getModulation());
            s_member = "AppId";
            HGUtil.writeU32(stream, getAppId());
        } catch (Exception e) {
            String msg = "HG_CarouselMapTableEntry_1_0.";
            msg += s_member + ": ";
            msg += e.toString();
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace, true));
            msg += "\n" + stackTrace;
            AppLog.instance().warnMsg(null, HG_CarouselMapTableEntry_1_0.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }

    /**
     * No exception wrapping happens here; a runtime failure propagates to the outer deserialize,
     * which logs it and wraps it.
     */
    public void deserialize(ByteBuffer stream) {
        setFrequency(HGUtil.readU32(stream));
        setProgramOrPort(HGUtil.readU16(stream));
        setModulation(HGUtil.readU16(stream));
        setAppId(HGUtil.readU32(stream));
    }

    /**
     * Returns "prefix=( Frequency=.. ProgramOrPort=.. Modulation=.. AppId=..)" with no leading
     * newline, because the caller joins the records directly.
     */
    public String dumpString(String prefix) {
        String retval = prefix + "=(";
        retval += " Frequency=" + getFrequency();
        retval += " ProgramOrPort=" + getProgramOrPort();
        retval += " Modulation=" + getModulation();
        retval += " AppId=" + getAppId();
        retval += ")";
        return retval;
    }

    public void dump(String prefix, Class sendersClass) {
        String dumpstr = prefix + "=(";
        dumpstr += " Frequency=" + getFrequency();
        dumpstr += " ProgramOrPort=" + getProgramOrPort();
        dumpstr += " Modulation=" + getModulation();
        dumpstr += " AppId=" + getAppId();
        dumpstr += ")";
        AppLog.instance().debugMsg(null, sendersClass, "dump", dumpstr);
    }
        } // end of inner class Record dec

    /**
     * Starts as an empty array, so a fresh entry serializes a count of zero and no records.
     * setRecords stores the given array itself, and callers must not pass null, because serialize
     * and both dump methods read its length.
     */
    protected Record[] m_record = {};
    public Record[] getRecords() { return m_record; }
    public void setRecords(Record[] records) { m_record = records; }
    private int m_i32CarouselId = 0xFFFF; // CarouselId
    public int getCarouselId() { return m_i32CarouselId; }
    public void setCarouselId(int i32CarouselId) { m_i32CarouselId = i32CarouselId; }
    private int m_i32Unused1 = 0xFFFF; // Unused1
    public int getUnused1() { return m_i32Unused1; }
    public void setUnused1(int i32Unused1) { m_i32Unused1 = i32Unused1; }
    
    // Writes the IID followed by all members and records, then the superclass part.
    public void serialize(ByteBuffer stream) {
       HGUtil.writeU32(stream, this.getIID()); 
        HGUtil.writeU16(stream, getCarouselId());
        HGUtil.writeU16(stream, getUnused1());
        // The count goes out before the records so the reader can size its array; it is the array
        // length at the moment of writing.
        HGUtil.writeU32(stream, m_record.length);
        for (int i = 0; i < m_record.length; i++)
            m_record[i].serialize(stream);
        super.serialize(stream);

    }

    /**
     Serializes like serialize(), but reports the member that failed.
     @throws HGBadFormatException if there is a serialization error */
    public void serialize_ex(ByteBuffer stream) throws HGBadFormatException {
        String s_member = "getIID";
        try {
           HGUtil.writeU32(stream, this.getIID()); 
            s_member = "CarouselId";
            HGUtil.writeU16(stream, getCarouselId());
            s_member = "Unused1";
            HGUtil.writeU16(stream, getUnused1());
            s_member = "Record";
            // s_member stays "Record" for the whole loop, so a failing record is reported under
            // Record, with the record's own message folded in through e.toString().
            HGUtil.writeU32(stream, m_record.length);
            for (int i = 0; i < m_record.length; i++)
                m_record[i].serialize_ex(stream);
            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
        } catch (Exception e) {
            String msg = "HG_CarouselMapTableEntry_1_0.";
            msg += s_member + ": ";
            msg += e.toString();
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace, true));
            msg += "\n" + stackTrace;
            
            AppLog.instance().warnMsg(null, HG_CarouselMapTableEntry_1_0.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }

    // Reads all members and records (the IID has already been consumed), then the superclass part.
    public void deserialize(ByteBuffer stream) throws HGBadFormatException {
        try {
            setCarouselId(HGUtil.readU16(stream));
            setUnused1(HGUtil.readU16(stream));
            // The count is read as a long and checked against the bytes left before anything is
            // allocated, which bounds the array size by the buffer length. For example, a count of
            // 4000000000 with 20 bytes remaining throws here, is caught below and becomes an
            // HGBadFormatException. Because remaining() is an int, the cast to int after this
            // check cannot overflow.
            long count = HGUtil.readU32(stream);
            if (count < 0 || count > stream.remaining())
                throw new IllegalArgumentException("Record count " + count + " exceeds remaining data " + stream.remaining());
            int iCount = (int)count;
            m_record = new Record[iCount];
            for (int i = 0; i < iCount; i++) {
                m_record[i] = new Record();
                m_record[i].deserialize(stream);
            }
            // The superclass part follows the last record, matching the order serialize uses.
            super.deserialize(stream);
        } catch (RuntimeException x) {
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + x);
            throw new HGBadFormatException(stream, x.getMessage(), x);
        }
    }   

    public HG_CarouselMapTableEntry_1_0() {
        super(196738L);
    }

    /**
     * Records are appended straight after the header fields with a three-space indent and no
     * newline, so the whole entry comes back as one line.
     */
    public String dumpString() {
            String retval = "IID_HT_CarouselMapTableEntry_1_0";            
            retval += " CarouselId=" + getCarouselId();
            retval += " Unused1=" + getUnused1();
            for (int i = 0; i < m_record.length; i++) {
                String prefix = "   " + "IID_HT_CarouselMapTableEntry_1_0" + ".record[" + i + "]";
                retval += m_record[i].dumpString(prefix);
            }        
            return retval;
    }
    
 /**
  * Logs the header line first, then one debug line per record through Record.dump, using a
  * four-space indent and this class as the sender.
  */
 public void dump() {
    AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HT_CarouselMapTableEntry_1_0"
          + " CarouselId=" + getCarouselId()
          + " Unused1=" + getUnused1()
    ) ;
       for (int i = 0; i < m_record.length; i++) {
           String prefix = "    " + "IID_HT_CarouselMapTableEntry_1_0" + ".record[" + i + "]";
           m_record[i].dump(prefix, getClass());
        }
    }
}
