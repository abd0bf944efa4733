/*
 * Writes and parses a modification object that adds no fields of its own beyond the inherited
 * Scope. serialize writes the identifier and the Scope word and then the container base's content;
 * deserialize reads only Scope before delegating, so the identifier must already have been read by
 * the caller. serialize_ex produces the same bytes but logs failures and rethrows them as
 * HGBadFormatException.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/** 
 * Classname: HG_DataSetLocationModification_1_0 -- Class definitions for struct HT_DataSetLocationModification_1_0 IID_HT_DataSetLocationModification_1_0
 *
*/ 
public class HG_DataSetLocationModification_1_0 extends HGObjectContainer {

    @Override
    public void serialize(ByteBuffer stream) {
		HGUtil.writeU32(stream, this.getIID());
		HGUtil.writeU32(stream, this.getScope());
        super.serialize(stream);
    }

    @Override
    public void serialize_ex(ByteBuffer stream) throws HGBadFormatException {
        // Starts as the identifier step and switches to the base step before delegating, so a
        // failure message tells own-field trouble from base trouble.
        String s_member = "getIID";
        try {
			HGUtil.writeU32(stream, this.getIID());
			HGUtil.writeU32(stream, this.getScope());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
        } catch (Exception e) {
            String msg = "HG_DataSetLocationModification_1_0" + 
                "." + s_member + ": " + e.toString();
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace, true));
            msg += "\n" + stackTrace;
            AppLog.instance().warnMsg(null, HG_DataSetLocationModification_1_0.class,
                "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }

    @Override
    public void deserialize(ByteBuffer stream) throws HGBadFormatException {
        try {
			// Scope is the only field before the base's content, matching serialize after its
			// identifier word.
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
    public HG_DataSetLocationModification_1_0() {
		// The constant given to the base differs from the header classes' constants; the rest of
		// the layout comes from Scope and the base.
		super(196741L);
    }

	/** Only dumps data in this object. Does not dump data of child objects. */ 
	@Override
	public String dumpString() {
		String retval = "IID_HT_DataSetLocationModification_1_0";
		retval += " Scope=" + this.getScope();
		return retval;
	}

	/** Only dumps data in this object. Does not dump data of child objects. */ 
	@Override
	public void dump() {
		AppLog.instance().debugMsg(null, this.getClass(),
			"dump", "IID_HT_DataSetLocationModification_1_0"
			+ " Scope=" + this.getScope());
	}
}
