package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * <pre>View Controller object to handle action of open a VOD session.
 * HG_VOD_OpenSessionAction_1_10.getIID() = 66239</pre>
 */
@SuppressWarnings("all")
public class HG_VOD_OpenSessionAction_1_10 extends HGObjectBase
{
    /**
     * <pre>ScreenId item for success
     * </pre>
     */
    private long m_i64SuccessScreenId = -1;

    /**
     * Gets the value of <tt>m_i64SuccessScreenId</tt> attribute.
     * Default value is <tt>-1</tt>.
     * @return m_i64SuccessScreenId value
     */
    public long getSuccessScreenId()
    {
        return m_i64SuccessScreenId;
    }

    /**
     * Sets the value of the  <tt>m_i64SuccessScreenId</tt> attribute.
     * @param i64SuccessScreenId m_i64SuccessScreenId value
     */
    public void setSuccessScreenId(long i64SuccessScreenId)
    {
  	    m_i64SuccessScreenId = i64SuccessScreenId ;
    }

    /**
     * <pre>VOD asset link type
     * </pre>
     */
    private long m_i64AssetLinkType = -1;

    /**
     * Gets the value of <tt>m_i64AssetLinkType</tt> attribute.
     * Default value is <tt>-1</tt>.
     * @return m_i64AssetLinkType value
     */
    public long getAssetLinkType()
    {
        return m_i64AssetLinkType;
    }

    /**
     * Sets the value of the  <tt>m_i64AssetLinkType</tt> attribute.
     * @param i64AssetLinkType m_i64AssetLinkType value
     */
    public void setAssetLinkType(long i64AssetLinkType)
    {
  	    m_i64AssetLinkType = i64AssetLinkType ;
    }

    /**
     * <pre>VOD asset description
     * </pre>
     */
    private String m_strAssetDesc = "";

    /**
     * Gets the value of <tt>m_strAssetDesc</tt> attribute.
     * Default value is an empty string.
     * @return m_strAssetDesc value
     */
    public String getAssetDesc()
    {
        return m_strAssetDesc;
    }

    /**
     * Sets the value of the  <tt>m_strAssetDesc</tt> attribute.
     * @param strAssetDesc m_strAssetDesc value
     */
    public void setAssetDesc(String strAssetDesc)
    {
  	    // There is no null check, so a null description is stored as given.
  	    m_strAssetDesc = strAssetDesc ;
    }

    /**
     * <pre>Serialize the given object into the given byte stream</pre>
     * @param stream - the byte buffer to write serialized data to
     */
    public void serialize(ByteBuffer stream)
    {
        HGUtil.writeU32(stream, getIID());
        // Write order is IID, SuccessScreenId, AssetLinkType, AssetDesc, then the base class.
        // deserialize reads the same fields in the same order, without the IID, so a change here
        // must be made there too. If a setter was never called, its default is written: -1 for the
        // ids and "" for AssetDesc.
        HGUtil.writeU32(stream, getSuccessScreenId());
        HGUtil.writeU32(stream, getAssetLinkType());
        HGUtil.writeLONGSTRING(stream, getAssetDesc());
        super.serialize(stream);
	}

    /**
     * <pre>Serialize the given object into the given byte stream</pre>
     * @param stream - the byte buffer to write serialized data to
     * @exception HGBadFormatException - If serialization fails
     */
    public void serialize_ex(ByteBuffer stream)  throws HGBadFormatException
    {
        String s_member = "getIID";
        try
        {
           HGUtil.writeU32(stream, getIID());
		   // Each s_member assignment comes before its write, so a failure message names the field
		   // being written when it failed.
		   s_member = "SuccessScreenId";
	   	   HGUtil.writeU32(stream, getSuccessScreenId());
		   s_member = "AssetLinkType";
	   	   HGUtil.writeU32(stream, getAssetLinkType());
		   s_member = "AssetDesc";
	   	   HGUtil.writeLONGSTRING(stream, getAssetDesc());
		   s_member = "super.serialize_ex";
           super.serialize_ex(stream);
        }
        catch(Exception e)
        {
            // Checked and unchecked exceptions alike become HGBadFormatException. The original
            // survives only as message text and stack trace.
            String msg = "HG_VOD_OpenSessionAction_1_10." + s_member + ": " + e.toString();

            StringWriter stackTrace = new StringWriter();
            e.printStackTrace( new PrintWriter(stackTrace, true) );

            msg += "\n" + stackTrace;

            AppLog.instance().warnMsg( null, HG_VOD_OpenSessionAction_1_10.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }

    /**
     * <pre>Serialize bytes from the given byte stream into the current object</pre>
     * @param stream - the byte buffer to read serialized data from
     * @exception HGBadFormatException - If a badly formed message is parsed
     */
    public void deserialize(ByteBuffer stream) throws HGBadFormatException
    {
        try
        {
            // Reading starts at SuccessScreenId, not at the IID that serialize writes first. The
            // stream must already be positioned past the IID.
            setSuccessScreenId (HGUtil.readU32(stream));
            setAssetLinkType (HGUtil.readU32(stream));
            setAssetDesc (HGUtil.readLONGSTRING(stream));
            super.deserialize(stream);
        }
        catch (RuntimeException e)
        {
            // Setters run one at a time, so if a later field fails, the fields read before it keep
            // their new values.
            AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + e);
            // Runtime failures, such as the buffer running out partway through a field, are
            // rewrapped with the cause kept.
            throw new HGBadFormatException(stream, e.getMessage(), e);
        }
    }

    /**
     * <pre>Default constructor - sets the IID of this object</pre>
     */
    public HG_VOD_OpenSessionAction_1_10()
    {
        // Same IID as the class comment and the value serialize puts first on the wire.
        super(66239);
    }

    /**
     * <pre>Dump the object attributes in String format</pre>
     * @return String to dump into log
     */
    public String dumpString()
    {
        // dumpString and dump build the same text, so keep them in step when fields change. A null
        // AssetDesc prints as "null".
        String retval = "IID_NBS_VOD_OpenSessionAction_1_10 SuccessScreenId=" + getSuccessScreenId()
                  + " AssetLinkType=" + getAssetLinkType()
                  + " AssetDesc=" + getAssetDesc();
        return retval;
    }

    /**
     * <pre>Dump object attribute to the application log</pre>
     */
    public void dump()
    {
        AppLog.instance().debugMsg(null, this.getClass(), "dump", "IID_NBS_VOD_OpenSessionAction_1_10"
                                    + " SuccessScreenId=" + getSuccessScreenId()
                                    + " AssetLinkType=" + getAssetLinkType()
                                    + " AssetDesc=" + getAssetDesc()
                                    );
    }

}
