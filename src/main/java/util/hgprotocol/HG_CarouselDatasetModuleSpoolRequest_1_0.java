/*
 * Holds one spool request naming a carousel, a dataset and a module, and converts it to and from a
 * ByteBuffer in one fixed field order. serialize writes the identifier and then each field in
 * declaration order before handing the stream to HGObjectBase. deserialize reads the same fields
 * in the same order but starts after the identifier, so the caller must already have read it.
 * serialize_ex and deserialize log any failure and rethrow it as HGBadFormatException, and
 * dumpString and dump render the same one-line text.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_CarouselDatasetModuleSpoolRequest_1_0 extends HGObjectBase {
    /**
     * Numeric fields start at 0xFFFF (65535) and the strings start empty, so an object that is
     * never filled in still serializes with these values.
     */
    private int m_i32CarouselID = 0xFFFF; // CarouselID
    public int getCarouselID() { return m_i32CarouselID; }
    public void setCarouselID(int i32CarouselID) { m_i32CarouselID = i32CarouselID; }
    private int m_i32Reserved1 = 0xFFFF; // Reserved1
    public int getReserved1() { return m_i32Reserved1; }
    public void setReserved1(int i32Reserved1) { m_i32Reserved1 = i32Reserved1; }
    private int m_i32TransportQOS = 0xFFFF; // TransportQOS
    public int getTransportQOS() { return m_i32TransportQOS; }
    public void setTransportQOS(int i32TransportQOS) { m_i32TransportQOS = i32TransportQOS; }
    private int m_i32CorrelationID = 0xFFFF; // CorrelationID
    public int getCorrelationID() { return m_i32CorrelationID; }
    public void setCorrelationID(int i32CorrelationID) { m_i32CorrelationID = i32CorrelationID; }
    private java.lang.String m_strDatasetName = ""; // DatasetName
    public java.lang.String getDatasetName() { return m_strDatasetName; }
    public void setDatasetName(java.lang.String strDatasetName) { m_strDatasetName = strDatasetName; }
    private java.lang.String m_strModuleName = ""; // ModuleName
    public java.lang.String getModuleName() { return m_strModuleName; }
    public void setModuleName(java.lang.String strModuleName) { m_strModuleName = strModuleName; }

    // Writes the IID followed by all members, then the superclass part.
    public void serialize(ByteBuffer stream) {
       HGUtil.writeU32(stream, this.getIID()); 
        // This write order is the wire layout and deserialize reads in exactly this order, so
        // adding, removing or reordering a field must change both methods together.
        HGUtil.writeU16(stream, getCarouselID());
        HGUtil.writeU16(stream, getReserved1());
        HGUtil.writeU16(stream, getTransportQOS());
        HGUtil.writeU16(stream, getCorrelationID());
        HGUtil.writeLONGSTRING(stream, getDatasetName());
        HGUtil.writeLONGSTRING(stream, getModuleName());
        super.serialize(stream);

    }

    /**
     Serializes like serialize(), but reports the member that failed.
     @throws HGBadFormatException if there is a serialization error */
    public void serialize_ex(ByteBuffer stream) throws HGBadFormatException {
        // s_member is updated before each write so the catch can name the field being written when
        // the exception was raised; a failure while writing ModuleName, for example, yields a
        // message starting "HG_CarouselDatasetModuleSpoolRequest_1_0.ModuleName: ".
        String s_member = "getIID";
        try {
           HGUtil.writeU32(stream, this.getIID()); 
            s_member = "CarouselID";
            HGUtil.writeU16(stream, getCarouselID());
            s_member = "Reserved1";
            HGUtil.writeU16(stream, getReserved1());
            s_member = "TransportQOS";
            HGUtil.writeU16(stream, getTransportQOS());
            s_member = "CorrelationID";
            HGUtil.writeU16(stream, getCorrelationID());
            s_member = "DatasetName";
            HGUtil.writeLONGSTRING(stream, getDatasetName());
            s_member = "ModuleName";
            HGUtil.writeLONGSTRING(stream, getModuleName());
            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
        } catch (Exception e) {
            String msg = "HG_CarouselDatasetModuleSpoolRequest_1_0.";
            msg += s_member + ": ";
            msg += e.toString();
            StringWriter stackTrace = new StringWriter();
            // The full stack trace is appended to the message, so it is both logged at warn level
            // and carried inside the HGBadFormatException.
            e.printStackTrace(new PrintWriter(stackTrace, true));
            msg += "\n" + stackTrace;          
            AppLog.instance().warnMsg(null, HG_CarouselDatasetModuleSpoolRequest_1_0.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }

    // Reads all members (the IID has already been consumed), then the superclass part.
    public void deserialize(ByteBuffer stream) throws HGBadFormatException {
        // Only RuntimeException is caught and rewrapped, with the original kept as the cause;
        // fields set before the failure keep their new values, so the object can be left partly
        // updated.
        try {
            setCarouselID(HGUtil.readU16(stream));
            setReserved1(HGUtil.readU16(stream));
            setTransportQOS(HGUtil.readU16(stream));
            setCorrelationID(HGUtil.readU16(stream));
            setDatasetName(HGUtil.readLONGSTRING(stream));
            setModuleName(HGUtil.readLONGSTRING(stream));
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
    public HG_CarouselDatasetModuleSpoolRequest_1_0() {
        super(196780L);
    }

    /**
     * Builds the same text that dump logs, without logging it.
     */
    public String dumpString() {
            String retval = "IID_HT_CarouselDatasetModuleSpoolRequest_1_0 CarouselID=" + getCarouselID() + " Reserved1=" + getReserved1() + " TransportQOS=" + getTransportQOS() + " CorrelationID=" + getCorrelationID() + " DatasetName=" + getDatasetName() + " ModuleName=" + getModuleName();
            return retval;
    }
    
    public void dump() {
        AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HT_CarouselDatasetModuleSpoolRequest_1_0 CarouselID=" + getCarouselID() + " Reserved1=" + getReserved1() + " TransportQOS=" + getTransportQOS() + " CorrelationID=" + getCorrelationID() + " DatasetName=" + getDatasetName() + " ModuleName=" + getModuleName());
    }
}
