/*
 * Holds a key ID, a condition namespace and a condition name, and moves them to and from a
 * ByteBuffer on top of the HGObjectContainer base. serialize writes the IID, the inherited scope
 * and the three fields in that order, then hands the stream to the base class. deserialize reads
 * from scope onward, so callers must already have consumed the IID. serialize_ex does the same
 * writes as serialize but turns any failure into a logged HGBadFormatException that names the
 * member being written.
 */
package util.hgprotocol;

import util.AppLog;

/**
 *  Define payload for HG_ConditionalActions
 */

public class HG_ConditionalActions_1_5 extends HGObjectContainer
{
    /**
     * Each 32-bit field is kept in a long so an unsigned 32-bit value fits, and stays -1 until a
     * setter or deserialize replaces it.
     */
    private long m_i64KeyID = -1;
    private long m_i64ConditionNamespace = -1;
    private long m_i64ConditionName = -1;
    
    public long getKeyID()
    {
        return m_i64KeyID;
    }
    
    public void setKeyID(long i64KeyID)
    {
        m_i64KeyID = i64KeyID;
    }
    
    public long getConditionNamespace()
    {
        return m_i64ConditionNamespace;
    }
    
    public void setConditionNamespace(long i64ConditionNamespace)
    {
        m_i64ConditionNamespace = i64ConditionNamespace;
    }
    
    public long getConditionName()
    {
        return m_i64ConditionName;
    }
    
    public void setConditionName(long i64ConditionName)
    {
        m_i64ConditionName = i64ConditionName;
    }
    
    @Override
    public void serialize(java.nio.ByteBuffer stream) 
    {
        // The order of these writes is the wire layout; deserialize reads the same sequence minus
        // the leading IID, so reordering either side shifts every later field.
        HGUtil.writeU32(stream, getIID());
        HGUtil.writeU32(stream, getScope());
        HGUtil.writeU32(stream, getKeyID());
        HGUtil.writeU32(stream, getConditionNamespace());
        HGUtil.writeU32(stream, getConditionName());
        super.serialize(stream);
    }
    
    @Override
    public void serialize_ex(java.nio.ByteBuffer stream)
            throws HGBadFormatException
    {
        // s_member names the member in progress for the error message; it still reads "getIID"
        // during the scope write, so a failure there is reported as getIID.
        String s_member = "getIID";
        try {
            HGUtil.writeU32(stream, getIID());
            HGUtil.writeU32(stream, getScope());
            s_member = "KeyID";              HGUtil.writeU32(stream, getKeyID());
            s_member = "ConditionNamespace"; HGUtil.writeU32(stream, getConditionNamespace());
            s_member = "ConditionName";      HGUtil.writeU32(stream, getConditionName());
            s_member = "super.serialize_ex"; super.serialize_ex(stream);
        }
        catch (Exception e) {
            // A failure while writing the condition name gives a message starting
            // "HG_ConditionalActions_1_5.ConditionName: ", followed by the exception text and its
            // stack trace.
            String msg = "HG_ConditionalActions_1_5." + s_member + ": " + e.toString();
            java.io.StringWriter stackTrace = new java.io.StringWriter();
            e.printStackTrace(new java.io.PrintWriter(stackTrace,true));
            msg += "\n" + stackTrace;
            AppLog.instance().warnMsg(null,HG_ConditionalActions_1_5.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }
    

    @Override
    public void deserialize(java.nio.ByteBuffer stream) throws HGBadFormatException {
        try {
            // Reading starts at scope, not at the IID that serialize writes first, so the stream
            // must already be positioned past the IID.
            setScope(HGUtil.readU32(stream));
            setKeyID(HGUtil.readU32(stream));
            setConditionNamespace(HGUtil.readU32(stream));
            setConditionName(HGUtil.readU32(stream));
            super.deserialize(stream);
        }
        catch (RuntimeException ex) {
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + ex);
            throw new HGBadFormatException(stream, ex.getMessage(), ex);
        }
    }
    
    public HG_ConditionalActions_1_5()
    {
        super(66206L);
    }

    @Override
    public String dumpString()
    {
        String retval = "IID_NBS_ConditionalActions_1_5 Scope=" + getScope() + " KeyID=" + getKeyID() + " ConditionNamespace=" + getConditionNamespace() + " ConditionName=" + getConditionName();
        return (retval);
    }
    
    @Override
    public void dump()
    {
        AppLog.instance().debugMsg(null, getClass(), "dump", "IID_NBS_ConditionalActions_1_5 Scope=" + getScope() + " KeyID=" + getKeyID() + " ConditionNamespace=" + getConditionNamespace() + " ConditionName=" + getConditionName());
    }
    
}
