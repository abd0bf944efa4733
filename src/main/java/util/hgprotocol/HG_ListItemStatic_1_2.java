/*
 * Serializes a list item holding a scope value and a text, written after the IID and followed by
 * the HGObjectContainer data. serialize writes the IID itself, while deserialize starts just after
 * it, so the caller must already have consumed it.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_ListItemStatic_1_2 extends HGObjectContainer {

	private String m_strText = "";
	
	public String getText() {
		return m_strText;
	}
	
	public void setText(String strText) {
		m_strText = strText ;
	}
	

	/**
	 * Writes without the member tracking and logging of serialize_ex, so failures surface as
	 * whatever the HGUtil calls or the superclass throw.
	 */
	public void serialize( ByteBuffer stream ) {
		
		HGUtil.writeU32(stream, this.getIID() );
		HGUtil.writeU32(stream, this.getScope() );
		HGUtil.writeLONGSTRING(stream, getText() );
		
		super.serialize(stream);
		
	}
	
	public void serialize_ex( ByteBuffer stream ) throws HGBadFormatException {
		
		String s_member = "getIID";
		try {
			HGUtil.writeU32(stream, this.getIID() );
			HGUtil.writeU32(stream, this.getScope() );
			s_member = "Text";
			HGUtil.writeLONGSTRING(stream, getText() );
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
			
		} catch (Exception x) {
			
			String msg = new String("HG_ListItemStatic_1_2." + s_member + ": " + x.toString());
			StringWriter stackTrace = new StringWriter();
			x.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" + stackTrace;
			
			AppLog.instance().warnMsg(null, HG_ListItemStatic_1_2.class, "serialize_ex", msg);
			//throw an exception
			throw new HGBadFormatException(stream, msg);
		}
		
	}
	
	/**
	 * Scope and text are read in the order serialize writes them, then the superclass part. Only
	 * runtime exceptions are logged and wrapped; an HGBadFormatException from the superclass
	 * passes through unchanged.
	 */
	public void deserialize( ByteBuffer stream ) throws HGBadFormatException {
		
		try {
			this.setScope( HGUtil.readU32(stream) );
			this.setText( HGUtil.readLONGSTRING(stream) );
			
			super.deserialize(stream);
		} catch(RuntimeException x) {
			AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + x );
			throw new HGBadFormatException(stream, x.getMessage(), x);
		}
		
	}
	
	
	public HG_ListItemStatic_1_2() {
		super(65935L);
	}

	public String dumpString() {
		
		String retval = "IID_NBS_ListItemStatic_1_2";
	    retval += " Scope=" + getScope();
	    retval += " Text=" + getText();
		
		return retval;
		
	}

	/**
	 * Logs the same text that dumpString returns, at debug level under this object's class.
	 */
	@Override
	public void dump() {
		
		AppLog.instance().debugMsg(null, getClass(), "dump", "IID_NBS_ListItemStatic_1_2" + " Scope=" + getScope() + " Text=" + getText() );
		
	}
	
	
}
