/*
 * Holds a shorter acknowledgement record of six destination and source identifiers and moves it to
 * and from a ByteBuffer. serialize and serialize_ex write a leading getIID value and then the
 * identifiers in one fixed order before handing the buffer to HGObjectBase. deserialize reads the
 * identifiers back in that order, starting after the leading value. Unlike the 1_0 records it
 * carries no Scope, correlation, expiration or response code, so no value is offset by one.
 * dumpString and dump print the same six values.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * Builds on HGObjectBase rather than HGObjectContainer, so whatever follows the identifiers is
 * written and read by that base. All six identifiers start at 0xffff.
 */
public class HG_AckRequestFromDevice_1_1
extends
HGObjectBase 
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
     * DstRegistrationID
     */
	private int m_i32DstRegistrationID = 0xffff;
    
    /*
     * DstProcessID
     */
	private int m_i32DstProcessID = 0xffff;
    
    /*
     * SrcVendorID
     */
	private int m_i32SrcVendorID = 0xffff;
    
    /*
     * SrcApplicationID
     */
	private int m_i32SrcApplicationID = 0xffff;
    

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
	  // Stored as given with no range check, although serialize sends it through writeU16.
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
     * Gets DstRegistrationID
     */
	public int getDstRegistrationID() {
		return m_i32DstRegistrationID;
	}
    

    /*
     * Sets DstRegistrationID
     */
	public void setDstRegistrationID(
	  int i32DstRegistrationID
	) {
	  m_i32DstRegistrationID = i32DstRegistrationID;
	}
    

    /*
     * Gets DstProcessID
     */
	public int getDstProcessID() {
		return m_i32DstProcessID;
	}
    

    /*
     * Sets DstProcessID
     */
	public void setDstProcessID(
	  int i32DstProcessID
	) {
	  m_i32DstProcessID = i32DstProcessID;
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
     * Serialize
     */
    public void serialize(
        ByteBuffer stream
    ) {
        // Nothing in deserialize reads this leading value back, so its caller must have consumed
        // it and left the buffer on DstVendorID.
        HGUtil.writeU32(stream, getIID());
        HGUtil.writeU16(stream, getDstVendorID());
        HGUtil.writeU16(stream, getDstApplicationID());
        HGUtil.writeU16(stream, getDstRegistrationID());
        HGUtil.writeU16(stream, getDstProcessID());
        HGUtil.writeU16(stream, getSrcVendorID());
        HGUtil.writeU16(stream, getSrcApplicationID());
        // The base class part goes last here and is read last in deserialize; moving it would
        // shift every identifier.
        super.serialize(stream);
    } /* End of serialize */

    /*
     * Serialize (with exception context)
     */
    public void serialize_ex(
        ByteBuffer stream
    ) throws HGBadFormatException {
        // s_member tracks the step under way so the warning names the field whose write failed.
        String s_member = "getIID";
        try {
            HGUtil.writeU32(stream, getIID());
            s_member = "DstVendorID";
            HGUtil.writeU16(stream, getDstVendorID());
            s_member = "DstApplicationID";
            HGUtil.writeU16(stream, getDstApplicationID());
            s_member = "DstRegistrationID";
            HGUtil.writeU16(stream, getDstRegistrationID());
            s_member = "DstProcessID";
            HGUtil.writeU16(stream, getDstProcessID());
            s_member = "SrcVendorID";
            HGUtil.writeU16(stream, getSrcVendorID());
            s_member = "SrcApplicationID";
            HGUtil.writeU16(stream, getSrcApplicationID());
            s_member = "super.serialize_ex";
            super.serialize_ex(stream);
        } catch (Exception e) {
            // The message text is the class name, the failing step and the exception, followed by
            // the stack trace printed into a StringWriter.
            String msg = HG_AckRequestFromDevice_1_1.class.getSimpleName() + "." + s_member + ": " + e.toString();
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace, true));
            msg = msg + "\n" + stackTrace;
            AppLog.instance().warnMsg(null, HG_AckRequestFromDevice_1_1.class, "serialize_ex", msg);
            // The buffer and message go into HGBadFormatException; the caught exception itself is
            // not passed on as cause.
            throw new HGBadFormatException(stream, msg);
        }
    } // End of serialize_ex

    /*
     * Deserialize
     */
    public void deserialize(
        ByteBuffer stream
    ) throws HGBadFormatException {
        // Only a RuntimeException from a read, a setter or super.deserialize is caught here. It is
        // logged and rethrown as HGBadFormatException with the original kept as cause.
        try {
            setDstVendorID(HGUtil.readU16(stream));
            setDstApplicationID(HGUtil.readU16(stream));
            setDstRegistrationID(HGUtil.readU16(stream));
            setDstProcessID(HGUtil.readU16(stream));
            setSrcVendorID(HGUtil.readU16(stream));
            setSrcApplicationID(HGUtil.readU16(stream));
            super.deserialize(stream);
        } catch (RuntimeException x1) {
            AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + x1);
            throw new HGBadFormatException(stream,x1.getMessage(), x1);
        }
    } /* End of HG_AckRequestFromDevice_1_1 Deserialize */

    /*
     * Constructor
     */
    public HG_AckRequestFromDevice_1_1(
    ) {
        // Passes this class's own constant to HGObjectBase, distinct from the constants the two
        // 1_0 classes pass.
        super(0x300A4);
    }
    /*
     * Dump (as String)
     */
    @Override
	public String dumpString() {
		// The text built here is repeated by hand in dump, so both must change together when a
		// field is added.
		String retval = 
			"IID_HT_AckRequestFromDevice_1_1 " +
			"DstVendorID="+getDstVendorID() +" " +			"DstApplicationID="+getDstApplicationID() +" " +			"DstRegistrationID="+getDstRegistrationID() +" " +			"DstProcessID="+getDstProcessID() +" " +			"SrcVendorID="+getSrcVendorID() +" " +			"SrcApplicationID="+getSrcApplicationID();
		return retval;
	}

    /*
     * Dump
     */
    public void dump() {
    	// Debug-level log of the line dumpString builds, assembled again rather than obtained from
    	// it.
    	AppLog.instance().debugMsg(null, this.getClass(), "dump", 
 			"IID_HT_AckRequestFromDevice_1_1 " +
			"DstVendorID="+getDstVendorID() +" " +			"DstApplicationID="+getDstApplicationID() +" " +			"DstRegistrationID="+getDstRegistrationID() +" " +			"DstProcessID="+getDstProcessID() +" " +			"SrcVendorID="+getSrcVendorID() +" " +			"SrcApplicationID="+getSrcApplicationID());
    }
    

} /* End of HG_AckRequestFromDevice_1_1 IID */
