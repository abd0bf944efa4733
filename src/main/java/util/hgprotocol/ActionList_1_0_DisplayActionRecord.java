package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Vector;

import util.AppLog;

public class ActionList_1_0_DisplayActionRecord extends HGObjectBase
{	
	/**
	 * Java model of a display action record: an action type followed by
	 * a list of string parameters.
	 */ 
	
	private int m_i32ActionType = 65535; /* one of the HG_CONST_KEY_ACTION_* constants */
     
	private String[] m_strParameters = null; /* array of params */

	/**
     * @return array of parameters - <code>null</code> if never set, possibly length 0
     */
	public String[] getParameters() { return m_strParameters; }

	/**
     * @return array of parameters - for use from external module
     */
	public String[] getParameters_raw() { return getParameters(); }
	
	/**
     * @param strParameters array of parameters for this object,
     * <code>null</code> is stored as an empty array.
     */
	public void setParameters(String strParameters[]) {
		// A null array is stored as empty, so serialize writes a count of 0. A non-null array is
		// kept by reference, so later changes the caller makes to it show up here.
		if (null == strParameters)
			m_strParameters = new String[0];
		else
			m_strParameters = strParameters;
	}

	/**
     * @param strParameters array of parameters - for use from external module
     */
	public void setParameters_raw(String strParameters[]) { setParameters(strParameters); }

	/**
     * Add a parameter to the parameters array. Allocates new storage area for
     * parameter array, copies old array to new array, adds provided parameter
     * to new array.
     * @param strParameter parameter to add to array, converted to "" if null.
     */
	public void addParameter(String strParameter) { 
		if (null == strParameter) strParameter = "";
		// One slot more than before, counting a null array as length 0: two parameters give a
		// three-slot array. Every call copies the whole array.
		String newParams[] = new String[((null == m_strParameters) ? 0 : m_strParameters.length) + 1];
		if (null != m_strParameters && 0 < m_strParameters.length)
			System.arraycopy(m_strParameters, 0, newParams, 0, m_strParameters.length);
		m_strParameters = newParams;
		m_strParameters[m_strParameters.length - 1] = strParameter;
	}

	/**
     * @return action type.
     * @see AssetDisplay
     */
	public int getActionType() { return m_i32ActionType; }
	
	/**
     * @param i32ActionType action type for this object, one of the
     * constants prefixed with <code>HG_CONST_KEY_ACTION_</code> in
     * AssetDisplay
     */
	public void setActionType(int i32ActionType) { m_i32ActionType = i32ActionType; } 
	
	/**
	 * Serializes this object to the provided ByteBuffer.
	 * @param stream with room for the serialized message.
	 */
	public void serialize(ByteBuffer stream)
	{
		// ActionType
		HGUtil.writeU16(stream, getActionType());
        // number of parameters / metadata
        int count = (null == m_strParameters) ? 0 : m_strParameters.length;
        HGUtil.writeU16(stream, count);  
        // The count goes before the strings, the same order deserialize reads them back in.
        for (int i=0; i < count; i++) {
        	HGUtil.writeLONGSTRING(stream, getParameters_raw()[i]);
        }
	}

	/**
	 * Deserializes this object from the provided ByteBuffer.
	 * @param stream with message media to be deserialised.
	 */
	public void deserialize(ByteBuffer stream) throws HGBadFormatException
	{
		// Only a RuntimeException becomes HGBadFormatException. The action type and any strings
		// read before the failure stay set on this object.
		try {
			// ActionType
			setActionType(HGUtil.readU16(stream));
            // number of parameters / metadata
            int count = HGUtil.readU16(stream);
            m_strParameters = new String[count];
            for (int i=0; i < count; i++) {
            	m_strParameters[i] = HGUtil.readLONGSTRING(stream);
            }
		} catch (RuntimeException x) {
			StringWriter stackTrace = new StringWriter();
			x.printStackTrace(new PrintWriter(stackTrace, true));
			AppLog.instance().warnMsg(null, ActionList_1_0_DisplayActionRecord.class, "deserialize", "Caught exception: " + x + "\n" + stackTrace);
			throw new HGBadFormatException(stream, x.getMessage());
		}
	}

	/**
	 * Gets the size the object has upon serialization, by serializing it into
	 * the ByteBuffer.  Expects the ByteBuffer position to be at the start of the object.
	 * @param stream stream to serialize into, with the position
	 * pointing to the start of the object
	 */
	public int serializeGetSize(ByteBuffer stream)
	{
		// The bytes are really written and the position is left after them: going from position 10
		// to 24 gives a size of 14.
		int oldpos = stream.position ();
		serialize (stream);
		return stream.position () - oldpos;
	}

	/**
	 * Gets the size the object had upon deserialization, based on the contents
	 * of the ByteBuffer.  Expects the ByteBuffer position to be at the start of the object.
	 * @param stream stream with message media to be deserialised and with the position
	 * pointing to the start of the object
	 */
	public int deserializeGetSize(ByteBuffer stream) throws HGBadFormatException
	{
		// The object is consumed from the buffer, and the position is left after it.
		int oldpos = stream.position ();
		deserialize (stream);
		return stream.position () - oldpos;
	}

	/**
	 * Convert collection of HGObjects to byte array.
	 * @param hgdisplayrecords Collection of HGObject objects.
	 * @see #deserializeArrayToDisplayRecords(byte[])
	 */
	public static byte[] serializeDisplayRecordsToArray(Collection hgdisplayrecords)
	{
		return serializeCollectionToArray(hgdisplayrecords);
	}

	/**
	 * Convert byte array into collection of HGObjects.
	 * @param barray Array of bytes which contains a serialised HGObject collection.
	 * @return Collection of deserialised HGObject objects, <code>null</code> if the
	 * array is <code>null</code> or empty.
	 * @exception HGBadFormatException if object can't be created from supplied array.
	 * @see #serializeDisplayRecordsToArray(Collection)
	 */
	public static Collection deserializeArrayToDisplayRecords(byte[] barray) throws HGBadFormatException
	{
		// Returns null, not an empty collection, for a null or zero-length array.
		Collection retval = null;
		// just check if array is empty
		if (null == barray || 0 == barray.length) {
			// return null
			return retval;
		}
		retval = new Vector();
		ByteBuffer b_buffer = ByteBuffer.wrap(barray, 0, barray.length);
		// Records lie back to back until the buffer is used up. A truncated last record throws,
		// and the records already decoded are lost with it.
		while (b_buffer.hasRemaining()) {
			HGObject newObject = new ActionList_1_0_DisplayActionRecord();
			newObject.deserialize(b_buffer);
			retval.add(newObject);
		}
		return retval;
	}

	public ActionList_1_0_DisplayActionRecord()
	{
		super(0);
	}

	public String dumpString()
	{
		String retval = "ActionList_1_0_DisplayActionRecord ActionType=" + getActionType();
		for (int i=0; null != m_strParameters && i < m_strParameters.length; i++)
			retval += " Parameter[" + i + "]=" + m_strParameters[i];
		return retval;
	}

	public void dump()
	{
		AppLog.instance().debugMsg(null, this.getClass (), "dump", dumpString());
	}

	public String GetHGObjectName()
	{
		return "ActionList_1_0_DisplayActionRecord";
	}

}
