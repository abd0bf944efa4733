/*
 * Holds one acknowledgement record whose source side carries registration and process identifiers,
 * together with a correlation value, an expiration time and a response code, and moves it to and
 * from a ByteBuffer. serialize and serialize_ex write a leading getIID value, Scope minus one, and
 * then each field in one fixed order before passing the buffer to HGObjectContainer. deserialize
 * reads the same sequence from Scope onward. dumpString and dump print every field on one line.
 * The write order, the read order and both printouts have to list the fields alike.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * Extends HGObjectContainer, which writes and reads whatever follows this class's fields.
 * Identifiers default to 0xffff and ExpirationTime to 0 until set.
 */
public class HG_AckRequestFromRouter_1_0
extends
HGObjectContainer 
{
    /*
     * DstVendorID
     */
	private int m_i32DstVendorID = 0xffff;
    
    /*
     * DstApplicationID
     */
	private int m_i32DstApplicationID = 0xffff;
    
    /*
     * SrcVendorID
     */
	private int m_i32SrcVendorID = 0xffff;
    
    /*
     * SrcApplicationID
     */
	private int m_i32SrcApplicationID = 0xffff;
    
    /*
     * SrcRegistrationID
     */
	private int m_i32SrcRegistrationID = 0xffff;
    
    /*
     * SrcProcessID
     */
	private int m_i32SrcProcessID = 0xffff;
    
    /*
     * CorrelationID
     */
	private int m_i32CorrelationID = 0xffff;
    
    /*
     * ExpirationTime
     */
	private long m_i64ExpirationTime = 0;
    
    /*
     * ResponseCode
     */
	private long m_i64ResponseCode = 0xffffffff;
    

    /*
     * Gets DstVendorID
     */
	public int getDstVendorID() {
		return m_i32DstVendorID;
	}
    

    /*
     * Sets DstVendorID
     */
	public void setDstVendorID(
	  int i32DstVendorID
	) {
	  m_i32DstVendorID = i32DstVendorID;
	}
    

    /*
     * Gets DstApplicationID
     */
	public int getDstApplicationID() {
		return m_i32DstApplicationID;
	}
    

    /*
     * Sets DstApplicationID
     */
	public void setDstApplicationID(
	  int i32DstApplicationID
	) {
	  m_i32DstApplicationID = i32DstApplicationID;
	}
    

    /*
     * Gets SrcVendorID
     */
	public int getSrcVendorID() {
		return m_i32SrcVendorID;
	}
    

    /*
     * Sets SrcVendorID
     */
	public void setSrcVendorID(
	  int i32SrcVendorID
	) {
	  m_i32SrcVendorID = i32SrcVendorID;
	}
    

    /*
     * Gets SrcApplicationID
     */
	public int getSrcApplicationID() {
		return m_i32SrcApplicationID;
	}
    

    /*
     * Sets SrcApplicationID
     */
	public void setSrcApplicationID(
	  int i32SrcApplicationID
	) {
	  m_i32SrcApplicationID = i32SrcApplicationID;
	}
    

    /*
     * Gets SrcRegistrationID
     */
	public int getSrcRegistrationID() {
		return m_i32SrcRegistrationID;
	}
    

    /*
     * Sets SrcRegistrationID
     */
	public void setSrcRegistrationID(
	  int i32SrcRegistrationID
	) {
	  // Setters keep the value as passed with no range check. serialize then writes each
	  // identifier through writeU16, leaving out-of-range handling to that helper.
	  m_i32SrcRegistrationID = i32SrcRegistrationID;
	}
    

    /*
     * Gets SrcProcessID
     */
	public int getSrcProcessID() {
		return m_i32SrcProcessID;
	}
    

    /*
     * Sets SrcProcessID
     */
	public void setSrcProcessID(
	  int i32SrcProcessID
	) {
	  m_i32SrcProcessID = i32SrcProcessID;
	}
    

    /*
     * Gets CorrelationID
     */
	public int getCorrelationID() {
		return m_i32CorrelationID;
	}
    

    /*
     * Sets CorrelationID
     */
	public void setCorrelationID(
	  int i32CorrelationID
	) {
	  m_i32CorrelationID = i32CorrelationID;
	}
    

    /*
     * Gets ExpirationTime
     */
	public long getExpirationTime() {
		return m_i64ExpirationTime;
	}
    

    /*
     * Sets ExpirationTime
     */
	public void setExpirationTime(
	  long i64ExpirationTime
	) {
	  // Kept as a long, yet serialize and deserialize use writeU32 and readU32, so the wire width
	  // comes from those helpers; ResponseCode is handled the same way.
	  m_i64ExpirationTime = i64ExpirationTime;
	}
    

    /*
     * Gets ResponseCode
     */
	public long getResponseCode() {
		return m_i64ResponseCode;
	}
    

    /*
     * Sets ResponseCode
     */
	public void setResponseCode(
	  long i64ResponseCode
	) {
	  m_i64ResponseCode = i64ResponseCode;
	}
    


    /*
     * Serialize
     */
    public void serialize(
        ByteBuffer stream
    ) {
        // deserialize does not read this leading value, so it has to be consumed before
        // deserialize is called, leaving the buffer on Scope.
        HGUtil.writeU32(stream, getIID());
        // The wire holds Scope minus one, and deserialize adds one back: a Scope of 1 goes out as
        // 0 and returns as 1.
        HGUtil.writeU16(stream, getScope() - 1);
        HGUtil.writeU16(stream, getDstVendorID());
        HGUtil.writeU16(stream, getDstApplicationID());
        HGUtil.writeU16(stream, getSrcVendorID());
        HGUtil.writeU16(stream, getSrcApplicationID());
        HGUtil.writeU16(stream, getSrcRegistrationID());
        HGUtil.writeU16(stream, getSrcProcessID());
        HGUtil.writeU16(stream, getCorrelationID());
        HGUtil.writeU32(stream, getExpirationTime());
        HGUtil.writeU32(stream, getResponseCode());
        // Written after every fixed field, matching deserialize, which reads the container part
        // last.
        super.serialize(stream);
    } /* End of serialize */

    /*
     * Serialize (with exception context)
     */
    public void serialize_ex(
        ByteBuffer stream
    ) throws HGBadFormatException {
        // s_member records the step in progress for the warning. It is not changed before the
        // Scope write, so a failure there is labelled getIID.
        String s_member = "getIID";
        try {
            HGUtil.writeU32(stream, getIID());
            HGUtil.writeU16(stream, getScope() - 1);
            s_member = "DstVendorID";
            HGUtil.writeU16(stream, getDstVendorID());
            s_member = "DstApplicationID";
            HGUtil.writeU16(stream, getDstApplicationID());
            s_member = "SrcVendorID";
            HGUtil.writeU16(stream, getSrcVendorID());
            s_member = "SrcApplicationID";
            HGUtil.writeU16(stream, getSrcApplicationID());
            s_member = "SrcRegistrationID";
            HGUtil.writeU16(stream, getSrcRegistrationID());
            s_member = "SrcProcessID";
            HGUtil.writeU16(stream, getSrcProcessID());
            s_member = "CorrelationID";
            HGUtil.writeU16(stream, getCorrelationID());
            s_member = "ExpirationTime";
            HGUtil.writeU32(stream, getExpirationTime());
            s_member = "ResponseCode";
            HGUtil.writeU32(stream, getResponseCode());
            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
        } catch (Exception e) {
            // The warning combines the class name, the failing step and the exception text, then
            // appends the stack trace gathered through a StringWriter.
            String msg = HG_AckRequestFromRouter_1_0.class.getSimpleName() + "." + s_member + ": " + e.toString();
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace, true));
            msg = msg + "\n" + stackTrace;
            AppLog.instance().warnMsg(null, HG_AckRequestFromRouter_1_0.class, "serialize_ex", msg);
            // Rethrown as HGBadFormatException carrying the buffer and that message, with no cause
            // attached.
            throw new HGBadFormatException(stream, msg);
        }
    } // End of serialize_ex

    /*
     * Deserialize
     */
    public void deserialize(
        ByteBuffer stream
    ) throws HGBadFormatException {
        // A RuntimeException from any read, setter or super.deserialize is logged and rethrown as
        // HGBadFormatException, keeping the original as cause. Unlike serialize_ex, no field name
        // is tracked.
        try {
            setScope(HGUtil.readU16(stream) + 1);
            setDstVendorID(HGUtil.readU16(stream));
            setDstApplicationID(HGUtil.readU16(stream));
            setSrcVendorID(HGUtil.readU16(stream));
            setSrcApplicationID(HGUtil.readU16(stream));
            setSrcRegistrationID(HGUtil.readU16(stream));
            setSrcProcessID(HGUtil.readU16(stream));
            setCorrelationID(HGUtil.readU16(stream));
            setExpirationTime(HGUtil.readU32(stream));
            setResponseCode(HGUtil.readU32(stream));
            super.deserialize(stream);
        } catch (RuntimeException x1) {
            AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + x1);
            throw new HGBadFormatException(stream,x1.getMessage(), x1);
        }
    } /* End of HG_AckRequestFromRouter_1_0 Deserialize */

    /*
     * Constructor
     */
    public HG_AckRequestFromRouter_1_0(
    ) {
        // Gives HGObjectContainer this class's constant, which differs from those of the two
        // HG_AckRequestFromDevice classes.
        super(0x30088);
    }
    /*
     * Dump (as String)
     */
    @Override
	public String dumpString() {
		// Scope appears as held in memory, one above the wire value. dump repeats this text by
		// hand, so both must change together.
		String retval = 
			"IID_HT_AckRequestFromRouter_1_0 " +
			"Scope="+getScope() +" " +			"DstVendorID="+getDstVendorID() +" " +			"DstApplicationID="+getDstApplicationID() +" " +			"SrcVendorID="+getSrcVendorID() +" " +			"SrcApplicationID="+getSrcApplicationID() +" " +			"SrcRegistrationID="+getSrcRegistrationID() +" " +			"SrcProcessID="+getSrcProcessID() +" " +			"CorrelationID="+getCorrelationID() +" " +			"ExpirationTime="+getExpirationTime() +" " +			"ResponseCode="+getResponseCode();
		return retval;
	}

    /*
     * Dump
     */
    public void dump() {
    	// Debug-level log of the same line dumpString returns, built again instead of calling it.
    	AppLog.instance().debugMsg(null, this.getClass(), "dump", 
 			"IID_HT_AckRequestFromRouter_1_0 " +
			"Scope="+getScope() +" " +			"DstVendorID="+getDstVendorID() +" " +			"DstApplicationID="+getDstApplicationID() +" " +			"SrcVendorID="+getSrcVendorID() +" " +			"SrcApplicationID="+getSrcApplicationID() +" " +			"SrcRegistrationID="+getSrcRegistrationID() +" " +			"SrcProcessID="+getSrcProcessID() +" " +			"CorrelationID="+getCorrelationID() +" " +			"ExpirationTime="+getExpirationTime() +" " +			"ResponseCode="+getResponseCode());
    }
    

} /* End of HG_AckRequestFromRouter_1_0 IID */
