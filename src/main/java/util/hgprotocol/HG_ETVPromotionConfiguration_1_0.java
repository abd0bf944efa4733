package util.hgprotocol;

import util.AppLog;

/**
 * Wire layout: IID, PreferenceMask and MaxNumSchedules, each as U32, then the base-class fields.
 * There are no offsets or padding.
 */
public class HG_ETVPromotionConfiguration_1_0 extends HGObjectBase
{
    /** The preference mask. */
    private long m_i64PreferenceMask = -1;
    /** The maximum number of schedules. */
    private long m_i64MaxNumSchedules = -1;
    
    /**
     * Gets the preference mask.
     * @return the value of the preference mask
     */
    public long getPreferenceMask()
    {
		return m_i64PreferenceMask;
    }
    /**
     * Sets the preference mask.
     * @param i64PreferenceMask the new value of the preference mask
     */
    public void setPreferenceMask(long i64PreferenceMask)
    {
		m_i64PreferenceMask = i64PreferenceMask;
    }
    /**
     * Gets the maximum number of schedules.
     * @return the value of the maximum number of schedules
     */
    public long getMaxNumSchedules()
    {
		return m_i64MaxNumSchedules;
    }
    /**
     * Sets the maximum number of schedules.
     * @param i64MaxNumSchedules the new value of the maximum number of schedules
     */
    public void setMaxNumSchedules(long i64MaxNumSchedules)
    {
		m_i64MaxNumSchedules = i64MaxNumSchedules;
    }

    /**
     * Serializes the promotion configuration to the specified stream.
     * @param stream the stream to serialize to
     */
    public void serialize(java.nio.ByteBuffer stream)
    {
	// No error handling here, so exceptions reach the caller, unlike the serialize wrappers in
	// other protocol classes.
	HGUtil.writeU32(stream, getIID());
	HGUtil.writeU32(stream, getPreferenceMask());
	// Field order must match deserialize: PreferenceMask, then MaxNumSchedules.
	HGUtil.writeU32(stream, getMaxNumSchedules());
	super.serialize(stream);
    }

    /**
     * Serializes the promotion configuration to the specified stream.
     * @param stream the stream to serialize to
     * @exception HGBadFormatException
     */
    public void serialize_ex(java.nio.ByteBuffer stream) throws HGBadFormatException
    {
		// member we are serializing, for exception reporting
		String s_member = "getIID";
		try
		{
		    HGUtil.writeU32(stream, getIID());

			s_member = "PreferenceMask";
			HGUtil.writeU32(stream, getPreferenceMask());

			s_member = "MaxNumSchedules";
			HGUtil.writeU32(stream, getMaxNumSchedules());

			// serialize object fields from base class
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch (Exception e)
		{
			String msg = "HG_ETVPromotionConfiguration_1_0." + s_member + ": " + e.toString();
			java.io.StringWriter stackTrace = new java.io.StringWriter();
			e.printStackTrace(new java.io.PrintWriter(stackTrace,true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg(null, HG_ETVPromotionConfiguration_1_0.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
    }

    /**
     * Deserializes the promotion configuration from the specified stream.
     * @param stream the stream to deserialize from
     * @exception HGBadFormatException
     */
	public void deserialize(java.nio.ByteBuffer stream) throws HGBadFormatException
	{
		// Reading starts at PreferenceMask, so the IID must already have been consumed. Only
		// runtime exceptions are wrapped, with the original kept as the cause.
		try
		{
			setPreferenceMask(HGUtil.readU32(stream));
			setMaxNumSchedules(HGUtil.readU32(stream));
			super.deserialize(stream);
		}
		catch (RuntimeException e)
		{
			AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + e);
			throw new HGBadFormatException(stream, e.getMessage(), e);
		}
	}

    /**
     * Constructor. Use constant interface id.
     */
    public HG_ETVPromotionConfiguration_1_0()
    {
		// Interface id passed to the base class; both serialize methods write it first.
		super(196818L);
    }

	/**
	 * Builds a text description of this promotion configuration.
	 * @return a text description of the promotion configuration's fields
	 */
    public String dumpString()
    {
		// Builds the text only. dump() logs the same fields without returning them.
		String retval = "IID_HT_ETVPromotionConfiguration_1_0 PreferenceMask=" + getPreferenceMask() + " MaxNumSchedules="+ getMaxNumSchedules();

		return retval;
    }

	/**
	 * Dumps a full description of this promotion configuration to the application log.
	 */
    public void dump()
    {
		AppLog.instance().debugMsg(null, this.getClass(), "dump",
		    "IID_HT_ETVPromotionConfiguration_1_0 PreferenceMask=" + getPreferenceMask() + " MaxNumSchedules="+ getMaxNumSchedules());
    }

}
