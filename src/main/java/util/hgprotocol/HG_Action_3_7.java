/*
 * Holds an action message of a 16-bit key, a 16-bit action, a 32-bit popup object instance ID and
 * an extended-info string, and moves it to and from a ByteBuffer. serialize writes the IID, these
 * fields in that order and then the parent's fields, with the string written by writeSTRING.
 * serialize_ex writes the same layout and reports the failing field. deserialize reads the fields
 * back starting after the IID. HG_Action_3_8 has the same layout except that it uses the
 * long-string encoding.
 */
package util.hgprotocol;

import java.nio.ByteBuffer;

import util.AppLog;

public class HG_Action_3_7 extends HGObjectBase 
{
	//Each non-deprecated member has its own member variable
	private int m_i32Key = 65535;
	/**
	 * Key and action default to 65535, and the popup ID defaults to -1, until set or read.
	 */
	private int	m_i32Action	= 65535;
	private long	m_i64PopupObjectInstanceID	= -1;
	/**
	 * Starts empty rather than null, so an object whose text was never set still hands writeSTRING
	 * a string.
	 */
	private String m_sExtendedInfo = "";
	//End Each non-deprecated member has its own member variable
	
	//Get methods for each non-deprecated member
	public int getKey(){ return m_i32Key; }
	public int getAction(){ return m_i32Action; }
	public long getPopupObjectInstanceID(){ return m_i64PopupObjectInstanceID; }
	public String getExtendedInfo(){ return m_sExtendedInfo; }
	//End Get methods for each non-deprecated member
	
	//Set methods for each non-deprecated member
	public void setKey(int i32Key){ m_i32Key = i32Key; }
	public void setAction( int i32Action ){ m_i32Action = i32Action; }
	public void setPopupObjectInstanceID(long i64PopupObjectInstanceID){ m_i64PopupObjectInstanceID = i64PopupObjectInstanceID; }
	public void setExtendedInfo(String sExtendedInfo){ m_sExtendedInfo = sExtendedInfo; }
	//End Set methods for each non-deprecated member
	
	@Override public void serialize( ByteBuffer stream ) 
	{
	    // The field order here is the wire layout that deserialize depends on.
	    HGUtil.writeU32( stream, getIID() ); 
		HGUtil.writeU16(stream, getKey());
		HGUtil.writeU16(stream, getAction());
		HGUtil.writeU32(stream, getPopupObjectInstanceID());
		// writeSTRING pairs with readSTRING in deserialize, and the two must use the same
		// encoding.
		HGUtil.writeSTRING( stream, getExtendedInfo());
		super.serialize( stream );
	}
	
	@Override public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		// Records the field being written so the catch can name it in the error message.
		String s_member="getIID";
		try
		{
			HGUtil.writeU32( stream, getIID());
			s_member="Key"; HGUtil.writeU16( stream, getKey());
			s_member="Action"; HGUtil.writeU16( stream, getAction());
			s_member="PopupObjectInstanceID"; HGUtil.writeU32( stream, getPopupObjectInstanceID());
			s_member="ExtendedInfo"; HGUtil.writeSTRING( stream, getExtendedInfo());
			s_member="super.serialize_ex";super.serialize_ex( stream);
		}
		catch(Exception e)
		{
			String msg = new String("HG_Action_3_7." + 
									s_member + ": " +
									e.toString());
			java.io.StringWriter stackTrace = new java.io.StringWriter();
			e.printStackTrace(new java.io.PrintWriter(stackTrace, true));
			msg+= "\n"+stackTrace;
			AppLog.instance().warnMsg(null, HG_Action_3_7.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}
	
	@Override public void deserialize( ByteBuffer stream ) throws HGBadFormatException
	{
		try{
			// Each readU16 result is cast to int for the setter, in the same order that serialize
			// writes.
			setKey((int)HGUtil.readU16(stream));
			setAction((int)HGUtil.readU16(stream));
			setPopupObjectInstanceID(HGUtil.readU32(stream));
			setExtendedInfo(HGUtil.readSTRING( stream ));
			super.deserialize( stream );
		}catch(RuntimeException x){
			AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: "+x);
			throw new HGBadFormatException(stream, x.getMessage(),x);
		}
	}
	
	/** Constructor */
	public HG_Action_3_7() { super(1733); }
	
	public String dumpString()
	{
		// dump logs the same text, so a change to one should be matched in the other.
		String retval="IID_HG_Action_3_7 Key="+new Integer(getKey())+" Action="+new Integer(getAction())+" PopupObjectInstanceID="+new Long(getPopupObjectInstanceID())+" ExtendedInfo="+getExtendedInfo();
		return retval;
	}
	
	public void dump()
	{
		AppLog.instance().debugMsg(null, getClass(), "dump",
		"IID_HG_Action_3_7 Key="+new Integer(getKey())+" Action="+new Integer(getAction())+" PopupObjectInstanceID="+new Long(getPopupObjectInstanceID())+" ExtendedInfo="+getExtendedInfo());
	}
	
}
