package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * <pre>View Controller object to handle user action of play (normal mode).
 * HG_VOD_PlayAction_1_10.getIID() = 66240</pre>
 */
@SuppressWarnings("all")
public class HG_VOD_PlayAction_1_10 extends HGObjectBase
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
     * <pre>Asset link type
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
     * <pre>Asset description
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
  	    // There is no null check, so null is stored as given.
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
        // deserialize reads the same fields in the same order, minus the IID, so both must change
        // together. Unset fields go out as their defaults: -1, -1 and "".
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
		   // s_member is set before each write, so a failure message names the field that was
		   // being written.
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
            // Any exception, checked or not, becomes an HGBadFormatException. The original is kept
            // only as text and stack trace, not as a cause.
            String msg = "HG_VOD_PlayAction_1_10." + s_member + ": " + e.toString();

            StringWriter stackTrace = new StringWriter();
            e.printStackTrace( new PrintWriter(stackTrace, true) );

            msg += "\n" + stackTrace;

            AppLog.instance().warnMsg( null, HG_VOD_PlayAction_1_10.class, "serialize_ex", msg);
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
            // Reading begins at SuccessScreenId. The IID written first by serialize is not read
            // here, so the stream must already be past it.
            setSuccessScreenId (HGUtil.readU32(stream));
            setAssetLinkType (HGUtil.readU32(stream));
            setAssetDesc (HGUtil.readLONGSTRING(stream));
            super.deserialize(stream);
        }
        catch (RuntimeException e)
        {
            // Fields are set one after another, so a failure partway through leaves the earlier
            // fields holding their newly read values.
            AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + e);
            // Runtime failures, such as running out of bytes inside a field, are rewrapped with
            // the cause kept.
            throw new HGBadFormatException(stream, e.getMessage(), e);
        }
    }

    /**
     * <pre>Default constructor - sets the IID of this object</pre>
     */
    public HG_VOD_PlayAction_1_10()
    {
        // This IID matches the class comment and is the first value serialize writes.
        super(66240);
    }

    /**
     * <pre>Dump the object attributes in String format</pre>
     * @return String to dump into log
     */
    public String dumpString()
    {
        // dumpString and dump produce the same text, so update both when fields change. A null
        // AssetDesc prints as "null".
        String retval = "IID_NBS_VOD_PlayAction_1_10 SuccessScreenId=" + getSuccessScreenId()
                  + " AssetLinkType=" + getAssetLinkType()
                  + " AssetDesc=" + getAssetDesc();
        return retval;
    }

    /**
     * <pre>Dump object attribute to the application log</pre>
     */
    public void dump()
    {
        AppLog.instance().debugMsg(null, this.getClass(), "dump", "IID_NBS_VOD_PlayAction_1_10"
                                    + " SuccessScreenId=" + getSuccessScreenId()
                                    + " AssetLinkType=" + getAssetLinkType()
                                    + " AssetDesc=" + getAssetDesc()
                                    );
    }

}
