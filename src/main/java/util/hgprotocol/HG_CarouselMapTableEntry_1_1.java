/*
 * Holds a carousel map table entry with two levels of variable-length arrays: the entry holds
 * Records, and each Record holds PIDEntryCountRecords that pair a stream type with a PID.
 * Serialization walks depth first. The entry writes its identifier, its two fields and its record
 * count; each Record then writes its fixed fields, its own count and its PID entries, and the
 * HGObjectBase part comes last. deserialize reverses the walk without the identifier and checks
 * each count against the bytes left before allocating. Runtime failures at any depth reach the
 * outer deserialize, which logs them and rethrows HGBadFormatException.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_CarouselMapTableEntry_1_1 extends HGObjectBase {
   
public static class PIDEntryCountRecord {
    /**
     * Both fields default to 0xFFFF (65535) and are written in declaration order, StreamType and
     * then PID.
     */
    private int m_i32StreamType = 0xFFFF; // StreamType
    public int getStreamType() { return m_i32StreamType; }
    public void setStreamType(int i32StreamType) { m_i32StreamType = i32StreamType; }
    private int m_i32PID = 0xFFFF; // PID
    public int getPID() { return m_i32PID; }
    public void setPID(int i32PID) { m_i32PID = i32PID; }

    public void serialize(ByteBuffer stream) {
        HGUtil.writeU16(stream, getStreamType());
        HGUtil.writeU16(stream, getPID());

    }

    /**
     Serializes like serialize(), but reports the member that failed.
     @throws HGBadFormatException if there is a serialization error */
    public void serialize_ex(ByteBuffer stream) throws HGBadFormatException {
        // s_member names the field in progress, and the catch prefixes the outer class name, so a
        // failure on PID reads "HG_CarouselMapTableEntry_1_1.PID: ...".
        String s_member = "";
        try {
            s_member = "StreamType";
            HGUtil.writeU16(stream, getStreamType());
            s_member = "PID";
            HGUtil.writeU16(stream, getPID());
        } catch (Exception e) {
            String msg = "HG_CarouselMapTableEntry_1_1.";
            msg += s_member + ": ";
            msg += e.toString();
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace, true));
            msg += "\n" + stackTrace;
            AppLog.instance().warnMsg(null, HG_CarouselMapTableEntry_1_1.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }

    /**
     * Has no error handling of its own; failures propagate through Record.deserialize to the outer
     * deserialize.
     */
    public void deserialize(ByteBuffer stream) {
        setStreamType(HGUtil.readU16(stream));
        setPID(HGUtil.readU16(stream));
    }

    /**
     * Produces "prefix=( StreamType=.. PID=..)"; Record.dumpString wraps this in a second labelled
     * pair of parentheses.
     */
    public String dumpString(String prefix) {
        String retval = prefix + "=(";
        retval += " StreamType=" + getStreamType();
        retval += " PID=" + getPID();
        retval += ")";
        return retval;
    }

    public void dump(String prefix, Class sendersClass) {
        String dumpstr = prefix + "=(";
        dumpstr += " StreamType=" + getStreamType();
        dumpstr += " PID=" + getPID();
        dumpstr += ")";
        AppLog.instance().debugMsg(null, sendersClass, "dump", dumpstr);
    }
        } // end of inner class PIDEntryCountRecord dec

public static class Record {
    /**
     * PID entries for this record, initialised empty so a new Record writes a count of zero; the
     * array passed to setRecords is stored directly.
     */
    private PIDEntryCountRecord[] m_record = {};
    public PIDEntryCountRecord[] getRecords() { return m_record; }
    public void setRecords(PIDEntryCountRecord[] records) { m_record = records; }
    /**
     * Long fields default to -1 and int fields to 0xFFFF (65535).
     */
    private long m_i64Frequency = -1; // Frequency
    public long getFrequency() { return m_i64Frequency; }
    public void setFrequency(long i64Frequency) { m_i64Frequency = i64Frequency; }
    private long m_i64SourceID = -1; // SourceID
    public long getSourceID() { return m_i64SourceID; }
    public void setSourceID(long i64SourceID) { m_i64SourceID = i64SourceID; }
    private int m_i32ProgramOrPort = 0xFFFF; // ProgramOrPort
    public int getProgramOrPort() { return m_i32ProgramOrPort; }
    public void setProgramOrPort(int i32ProgramOrPort) { m_i32ProgramOrPort = i32ProgramOrPort; }
    private int m_i32Modulation = 0xFFFF; // Modulation
    public int getModulation() { return m_i32Modulation; }
    public void setModulation(int i32Modulation) { m_i32Modulation = i32Modulation; }
    private int m_i32Flags = 0xFFFF; // Flags
    public int getFlags() { return m_i32Flags; }
    public void setFlags(int i32Flags) { m_i32Flags = i32Flags; }
    private int m_i32AppId = 0xFFFF; // AppId
    public int getAppId() { return m_i32AppId; }
    public void setAppId(int i32AppId) { m_i32AppId = i32AppId; }

    public void serialize(ByteBuffer stream) {
        // The six fixed fields come first and the PID entry count and entries come last, so
        // deserialize reads the count only after all six fields.
        HGUtil.writeU32(stream, getFrequency());
        HGUtil.writeU32(stream, getSourceID());
        HGUtil.writeU16(stream, getProgramOrPort());
        HGUtil.writeU16(stream, getModulation());
        HGUtil.writeU16(stream, getFlags());
        HGUtil.writeU16(stream, getAppId());
        // The count written is the current array length, so the entries that follow always match
        // it.
        HGUtil.writeU32(stream, m_record.length);
        for (int i = 0; i < m_record.length; i++)
           m_record[i].serialize(stream);

    }

    /**
     Serializes like serialize(), but reports the member that failed.
     @throws HGBadFormatException if there is a serialization error */
    public void serialize_ex(ByteBuffer stream) throws HGBadFormatException {
        String s_member = "";
        try {
            s_member = "Frequency";
            HGUtil.writeU32(stream, getFrequency());
            s_member = "SourceID";
            HGUtil.writeU32(stream, getSourceID());
            s_member = "ProgramOrPort";
            HGUtil.writeU16(stream, getProgramOrPort());
            s_member = "Modulation";
            HGUtil.writeU16(stream, getModulation());
            s_member = "Flags";
            HGUtil.writeU16(stream, getFlags());
            s_member = "AppId";
            HGUtil.writeU16(stream, getAppId());
            // s_member stays "Record" through the loop. A failing PID entry has already built its
            // own message naming StreamType or PID, and that message is folded into this one
            // through e.toString().
            s_member = "Record";
            HGUtil.writeU32(stream, m_record.length);
            for (int i = 0; i < m_record.length; i++)
                m_record[i].serialize_ex(stream);
        } catch (Exception e) {
            String msg = "HG_CarouselMapTableEntry_1_1.";
            msg += s_member + ": ";
            msg += e.toString();
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace, true));
            msg += "\n" + stackTrace;
            AppLog.instance().warnMsg(null, HG_CarouselMapTableEntry_1_1.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }

    public void deserialize(ByteBuffer stream) {
        setFrequency(HGUtil.readU32(stream));
        setSourceID(HGUtil.readU32(stream));
        setProgramOrPort(HGUtil.readU16(stream));
        setModulation(HGUtil.readU16(stream));
        setFlags(HGUtil.readU16(stream));
        setAppId(HGUtil.readU16(stream));
        // This count check works like the outer one. A count larger than the bytes left throws
        // IllegalArgumentException before any allocation, and the outer deserialize turns it into
        // HGBadFormatException. Once the check passes, the int cast is lossless, since remaining()
        // is an int.
        long count = HGUtil.readU32(stream);
        if (count < 0 || count > stream.remaining())
            throw new IllegalArgumentException("PIDEntryCountRecord count " + count + " exceeds remaining data " + stream.remaining());
        int iCount = (int)count;
        m_record = new PIDEntryCountRecord[iCount];
        for (int i = 0; i < iCount; i++) {
            m_record[i] = new PIDEntryCountRecord();
            m_record[i].deserialize(stream);
        }
    }

    /**
     * Each PID entry goes on a new line. With prefix "P" and one entry, the result ends in
     * "\nP.record[0]=(   P.record[0]=( StreamType=.. PID=..))", so the label appears once before
     * the parentheses and again, indented, inside the entry's own text.
     */
    public String dumpString(String prefix) {
        String retval = prefix + "=(";
        retval += " Frequency=" + getFrequency();
        retval += " SourceID=" + getSourceID();
        retval += " ProgramOrPort=" + getProgramOrPort();
        retval += " Modulation=" + getModulation();
        retval += " Flags=" + getFlags();
        retval += " AppId=" + getAppId();
     retval += ")";
     
        for (int i = 0; i < m_record.length; i++) {
            String newprefix = "   " + prefix + ".record[" + i + "]";
            retval += "\n" + prefix + ".record[" + i + "]=("
            + m_record[i].dumpString(newprefix) + ")";
        }
        return retval;
    }

    /**
     * Logs the record's fields as one debug line, then each PID entry as its own line under the
     * indented prefix, all with the sender class passed in.
     */
    public void dump(String prefix, Class sendersClass) {
        String dumpstr = prefix + "=(";
        dumpstr += " Frequency=" + getFrequency();
        dumpstr += " SourceID=" + getSourceID();
        dumpstr += " ProgramOrPort=" + getProgramOrPort();
        dumpstr += " Modulation=" + getModulation();
        dumpstr += " Flags=" + getFlags();
        dumpstr += " AppId=" + getAppId();
    dumpstr += ")";
        AppLog.instance().debugMsg(null, sendersClass, "dump", dumpstr);
    for (int i = 0; i < m_record.length; i++) {
            String newprefix = "   " + prefix + ".record[" + i + "]";
            m_record[i].dump(newprefix, sendersClass);
        }
    }
        } // end of inner class Record dec

    /**
     * Top-level records, empty by default, so a fresh entry writes a count of zero. Callers must
     * not set null, because serialize and both dump methods read its length.
     */
    protected Record[] m_record = {};
    public Record[] getRecords() { return m_record; }
    public void setRecords(Record[] records) { m_record = records; }
    private int m_i32CarouselId = 0xFFFF; // CarouselId
    public int getCarouselId() { return m_i32CarouselId; }
    public void setCarouselId(int i32CarouselId) { m_i32CarouselId = i32CarouselId; }
    private int m_i32Reserved = 0xFFFF; // Reserved
    public int getReserved() { return m_i32Reserved; }
    public void setReserved(int i32Reserved) { m_i32Reserved = i32Reserved; }
    
    // Writes the IID followed by all members and records, then the superclass part.
    public void serialize(ByteBuffer stream) {
       HGUtil.writeU32(stream, this.getIID()); 
        HGUtil.writeU16(stream, getCarouselId());
        HGUtil.writeU16(stream, getReserved());
        // Writing the count before the records is what lets deserialize size the array; each
        // Record then writes its own nested count.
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
            s_member = "Reserved";
            HGUtil.writeU16(stream, getReserved());
            // From here until the loop ends, any failure, including one inside a nested PID entry,
            // is reported under Record, with the inner messages carried in e.toString().
            s_member = "Record";
            HGUtil.writeU32(stream, m_record.length);
            for (int i = 0; i < m_record.length; i++)
                m_record[i].serialize_ex(stream);
            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
        } catch (Exception e) {
            String msg = "HG_CarouselMapTableEntry_1_1.";
            msg += s_member + ": ";
            msg += e.toString();
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace, true));
            msg += "\n" + stackTrace;
            
            AppLog.instance().warnMsg(null, HG_CarouselMapTableEntry_1_1.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }

    // Reads all members and records (the IID has already been consumed), then the superclass part.
    public void deserialize(ByteBuffer stream) throws HGBadFormatException {
        // Fields set before a failure keep their new values. m_record is replaced by the new array
        // as soon as the count passes the check, so a read that fails partway leaves an array
        // whose later slots are null.
        try {
            setCarouselId(HGUtil.readU16(stream));
            setReserved(HGUtil.readU16(stream));
            // This check only bounds the number of Records by the bytes left; each Record applies
            // the same check to its own PID entry count as it is read.
            long count = HGUtil.readU32(stream);
            if (count < 0 || count > stream.remaining())
                throw new IllegalArgumentException("Record count " + count + " exceeds remaining data " + stream.remaining());
            int iCount = (int)count;
            m_record = new Record[iCount];
            for (int i = 0; i < iCount; i++) {
                m_record[i] = new Record();
                m_record[i].deserialize(stream);
            }
            // Read only after every Record and all of its PID entries, matching where serialize
            // writes it.
            super.deserialize(stream);
        } catch (RuntimeException x) {
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + x);
            throw new HGBadFormatException(stream, x.getMessage(), x);
        }
    }   

    /**
     * The constructor only passes this class's constant to HGObjectBase; every field keeps its
     * default until it is set or deserialized.
     */
    public HG_CarouselMapTableEntry_1_1() {
        super(196801L);
    }

    /**
     * Appends each Record's text, including its newline-separated PID entries, directly after the
     * header fields.
     */
    public String dumpString() {
            String retval = "IID_HT_CarouselMapTableEntry_1_1";            
            retval += " CarouselId=" + getCarouselId();
            retval += " Reserved=" + getReserved();
            for (int i = 0; i < m_record.length; i++) {
                String prefix = "   " + "IID_HT_CarouselMapTableEntry_1_1" + ".record[" + i + "]";
                retval += m_record[i].dumpString(prefix);
            }        
            return retval;
    }
    
 /**
  * Logs the header, then each Record through Record.dump, which also logs that record's PID
  * entries. An entry with two records of three PID entries each therefore produces nine debug
  * lines: one for the header, plus four for each record.
  */
 public void dump() {
    AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HT_CarouselMapTableEntry_1_1"
          + " CarouselId=" + getCarouselId()
          + " Reserved=" + getReserved()
    ) ;
       for (int i = 0; i < m_record.length; i++) {
           String prefix = "    " + "IID_HT_CarouselMapTableEntry_1_1" + ".record[" + i + "]";
           m_record[i].dump(prefix, getClass());
        }
    }
}
