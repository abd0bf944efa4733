/*
 * Holds a promotion action made of Key, Action and ExtendedInfo, and writes it to a ByteBuffer
 * after its IID, followed by the HGObjectBase part. serialize writes without catching.
 * serialize_ex logs failures and rethrows them as HGBadFormatException naming the member.
 * deserialize reads the same fields back, starting after the IID.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;

import util.AppLog;

public class HG_PromotionAction_3_0 extends HGObjectBase {

	private int m_i32Key = 65535; 	/* SMALLINT 0 */
	private int m_i32Action = 65535; 	/* SMALLINT 0 */
	private String m_sExtendedInfo = ""; 	/* STRING 0 */

	/* getter/setters */
	public int getKey() { return m_i32Key; }
	public void setKey(int i32Key) { m_i32Key = i32Key; }
	public int getAction() { return m_i32Action; }
	public void setAction(int i32Action) { m_i32Action = i32Action; }
	public String getExtendedInfo() { return m_sExtendedInfo; }
	public void setExtendedInfo(String sExtendedInfo) { m_sExtendedInfo = sExtendedInfo; }

	public void serialize(java.nio.ByteBuffer stream) {
		HGUtil.writeU32(stream, getIID());
		HGUtil.writeU16(stream, getKey());
		HGUtil.writeU16(stream, getAction());
		// ExtendedInfo goes through the STRING writer, not the LONGSTRING one, so deserialize must
		// read it back with readSTRING.
		HGUtil.writeSTRING(stream, getExtendedInfo());
		super.serialize(stream);
		}

	/**
	 * s_member names the field being written, so a failure in the ExtendedInfo write is reported
	 * as "HG_PromotionAction_3_0.ExtendedInfo: " plus the stack trace.
	 */
	public void serialize_ex(java.nio.ByteBuffer stream) throws HGBadFormatException {
		String s_member="getIID"; 
		try {
			HGUtil.writeU32(stream, getIID());
			s_member="Key";
			HGUtil.writeU16(stream, getKey());
			s_member="Action";
			HGUtil.writeU16(stream, getAction());
			s_member="ExtendedInfo";
			HGUtil.writeSTRING(stream, getExtendedInfo());
			s_member="super.serialize_ex";
			super.serialize_ex(stream);
			}
		catch(Exception e) {
			String msg = "HG_PromotionAction_3_0."+ s_member +": "+e.toString();
			StringWriter stackTrace = new StringWriter();
	    	e.printStackTrace(new PrintWriter(stackTrace,true));
	    	msg = msg+"\n"+stackTrace;
	    	AppLog.instance().warnMsg(null, HG_PromotionAction_3_0.class,"serialize_ex", msg);
	    	throw(new HGBadFormatException(stream,msg));
			}
		}

	/**
	 * The stream must already be past the IID. A RuntimeException is logged and wrapped with its
	 * cause, and fields read before it stay set.
	 */
	public void deserialize(java.nio.ByteBuffer stream) throws HGBadFormatException {
		try {
			setKey(HGUtil.readU16(stream));
			setAction(HGUtil.readU16(stream));
			setExtendedInfo(HGUtil.readSTRING(stream));
			super.deserialize(stream);
			}
		catch(RuntimeException e) {
			AppLog.instance().warnMsg(null, getClass(),"deserialize", "Caught exception: "+e);    	
			throw(new HGBadFormatException(stream,e.getMessage(),e));
			}
		}

	public HG_PromotionAction_3_0 () { super(1670L); }
	/**
	 * Matches the text that dump logs at debug level.
	 */
	public String dumpString() {
			String retval = "IID_HG_PromotionAction_3_0 Key="+getKey()+" Action="+getAction()+" ExtendedInfo="+getExtendedInfo();
			return(retval);
		}
	public void dump() { 
		AppLog.instance().debugMsg(null,getClass(),"dump","IID_HG_PromotionAction_3_0 Key="+getKey()+" Action="+getAction()+" ExtendedInfo="+getExtendedInfo());
		}
	}
