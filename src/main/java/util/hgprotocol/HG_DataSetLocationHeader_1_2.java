/*
 * Writes and parses another version of the location header, laid out exactly like 1_0 and 1_1:
 * identifier, CMTVersion, Scope, then the container base's content. deserialize picks up after the
 * identifier, which the caller must already have consumed. serialize_ex adds per-step labelling,
 * logging and a checked HGBadFormatException around the same writes. dump and dumpString print
 * CMTVersion and Scope but nothing from child objects.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/** 
 * Classname: HG_DataSetLocationHeader_1_2 -- Class definitions for struct HT_DataSetLocationHeader_1_2 IID_HT_DataSetLocationHeader_1_2
 *
*/ 
public class HG_DataSetLocationHeader_1_2 extends HGObjectContainer {
	/**
	 * Stays -1 until it is set or parsed; it is written as an unsigned 32-bit word.
	 */
	private long m_i64CMTVersion = -1;

	public long getCMTVersion() {
		return m_i64CMTVersion;
	}
	public void setCMTVersion(long i64CMTVersion) {
		this.m_i64CMTVersion = i64CMTVersion;
	}

    @Override
    public void serialize(ByteBuffer stream) {
		HGUtil.writeU32(stream, this.getIID());
		HGUtil.writeU32(stream, this.getCMTVersion());
		HGUtil.writeU32(stream, this.getScope());
        super.serialize(stream);
    }

    @Override
    public void serialize_ex(ByteBuffer stream) throws HGBadFormatException {
        // Records which step is running so that the failure report says whether the own fields or
        // the base's content failed.
        String s_member = "getIID";
        try {
			HGUtil.writeU32(stream, this.getIID());
			s_member = "CMTVersion";
			HGUtil.writeU32(stream, this.getCMTVersion());
			HGUtil.writeU32(stream, this.getScope());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
        } catch (Exception e) {
            String msg = "HG_DataSetLocationHeader_1_2" + 
                "." + s_member + ": " + e.toString();
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace, true));
            msg += "\n" + stackTrace;
            AppLog.instance().warnMsg(null, HG_DataSetLocationHeader_1_2.class,
                "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }

    @Override
    public void deserialize(ByteBuffer stream) throws HGBadFormatException {
        try {
			// These reads must follow serialize's field order after the identifier, or every
			// following value is misread.
			this.setCMTVersion(HGUtil.readU32(stream));
			this.setScope(HGUtil.readU32(stream));
            super.deserialize(stream);
        } catch (java.lang.RuntimeException e) {
			AppLog.instance().warnMsg(null, this.getClass(),
				"deserialize", "Caught exception: " + e);
			throw new HGBadFormatException(stream, e.getMessage(), e);
        }
    }


    /**
     * Initializes all variables, but does not initialize
     * child objects.
     */ 
    public HG_DataSetLocationHeader_1_2() {
		// Distinct from the constants used by the 1_0 and 1_1 headers; apart from this value and
		// the dump labels, the three header classes are the same.
		super(196804L);
    }

	/** Only dumps data in this object. Does not dump data of child objects. */ 
	@Override
	public String dumpString() {
		String retval = "IID_HT_DataSetLocationHeader_1_2";
		retval += " CMTVersion=" + this.getCMTVersion();
		retval += " Scope=" + this.getScope();
		return retval;
	}

	/** Only dumps data in this object. Does not dump data of child objects. */ 
	@Override
	public void dump() {
		AppLog.instance().debugMsg(null, this.getClass(),
			"dump", "IID_HT_DataSetLocationHeader_1_2"
			+ " CMTVersion=" + this.getCMTVersion()
			+ " Scope=" + this.getScope());
	}
}
