/*
 * Holds an action message of a 16-bit key, a 16-bit action, a 32-bit popup object instance ID and
 * an extended-info string, and moves it to and from a ByteBuffer. Its layout matches HG_Action_3_7
 * except that the string is written with writeLONGSTRING and read with readLONGSTRING. serialize
 * writes the IID, the fields and then the parent's fields, while serialize_ex does the same but
 * names the failing field in an HGBadFormatException. deserialize expects the IID to have been
 * consumed already.
 */
package util.hgprotocol;

import java.nio.ByteBuffer;

import util.AppLog;

public class HG_Action_3_8 extends HGObjectBase 
{
	//Each non-deprecated member has its own member variable
	private int m_i32Key = 65535;
	/**
	 * The 16-bit fields default to 65535, and the popup ID defaults to -1.
	 */
	private int	m_i32Action	= 65535;
	private long	m_i64PopupObjectInstanceID	= -1;
	/**
	 * Starts empty rather than null, so serializing without setting it passes an empty string to
	 * the long-string writer.
	 */
	private String	m_strExtendedInfo	= "";
	//End Each non-deprecated member has its own member variable
	
	//Get methods for each non-deprecated member
	public int getKey(){ return m_i32Key; }
	public int getAction(){ return m_i32Action; }
	public long getPopupObjectInstanceID(){ return m_i64PopupObjectInstanceID; }
	public String getExtendedInfo(){ return m_strExtendedInfo; }
	//End Get methods for each non-deprecated member
	
	//Set methods for each non-deprecated member
	public void setKey(int i32Key){ m_i32Key = i32Key; }
	public void setAction(int i32Action){ m_i32Action = i32Action; }
	public void setPopupObjectInstanceID(long i64PopupObjectInstanceID){ m_i64PopupObjectInstanceID = i64PopupObjectInstanceID; }
	public void setExtendedInfo(String strExtendedInfo){ m_strExtendedInfo = strExtendedInfo; }
	//End Set methods for each non-deprecated member
	
	@Override public void serialize( ByteBuffer stream ) 
	{
	    // These writes set the wire order that deserialize reads back after the IID.
	    HGUtil.writeU32( stream, getIID() ); 
		HGUtil.writeU16(stream, getKey());
		HGUtil.writeU16(stream, getAction());
		HGUtil.writeU32(stream, getPopupObjectInstanceID());
		// The long-string form must match readLONGSTRING in deserialize, and it is the only layout
		// difference from HG_Action_3_7.
		HGUtil.writeLONGSTRING( stream, getExtendedInfo());
		super.serialize( stream );
	}
	
	@Override public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		// Tracks the current field for the error message, so a failure in the string write is
		// reported as "HG_Action_3_8.ExtendedInfo".
		String s_member="getIID";
		try
		{
			HGUtil.writeU32( stream, getIID());
			s_member="Key"; HGUtil.writeU16( stream, getKey());
			s_member="Action"; HGUtil.writeU16( stream, getAction());
			s_member="PopupObjectInstanceID"; HGUtil.writeU32( stream, getPopupObjectInstanceID());
			s_member="ExtendedInfo"; HGUtil.writeLONGSTRING( stream, getExtendedInfo());
			s_member="super.serialize_ex";super.serialize_ex( stream);
		}
		catch(Exception e)
		{
			String msg = new String("HG_Action_3_8." + 
									s_member + ": " +
									e.toString());
			java.io.StringWriter stackTrace = new java.io.StringWriter();
			e.printStackTrace(new java.io.PrintWriter(stackTrace, true));
			msg+= "\n"+stackTrace;
			AppLog.instance().warnMsg(null, HG_Action_3_8.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}
	
	@Override public void deserialize( ByteBuffer stream ) throws HGBadFormatException
	{
		try{
			// The reads mirror serialize, and each 16-bit value is cast to int for its setter.
			setKey((int)HGUtil.readU16(stream));
			setAction((int)HGUtil.readU16(stream));
			setPopupObjectInstanceID(HGUtil.readU32(stream));
			setExtendedInfo(HGUtil.readLONGSTRING( stream ));
			super.deserialize( stream );
		}catch(RuntimeException x){
			AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: "+x);
			throw new HGBadFormatException(stream, x.getMessage(),x);
		}
	}
	
	/** Constructor */
	public HG_Action_3_8() { super(1738); }
	
	public String dumpString()
	{
		// The same text is built again in dump, so the two should be kept in step.
		String retval="IID_HG_Action_3_8 Key="+new Integer(getKey())+" Action="+new Integer(getAction())+" PopupObjectInstanceID="+new Long(getPopupObjectInstanceID())+" ExtendedInfo="+getExtendedInfo();
		return retval;
	}
	
	public void dump()
	{
		AppLog.instance().debugMsg(null, getClass(), "dump",
		"IID_HG_Action_3_8 Key="+new Integer(getKey())+" Action="+new Integer(getAction())+" PopupObjectInstanceID="+new Long(getPopupObjectInstanceID())+" ExtendedInfo="+getExtendedInfo());
	}
	
}
