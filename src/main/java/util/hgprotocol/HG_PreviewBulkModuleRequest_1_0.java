/*
 * Builds and parses a request carrying a variable-length list of int module IDs, which an
 * offset/count pair locates. The fixed header holds IID, OpType, two reserved fields, then the
 * offset and count, at the positions given by the BUFFER_POS constants. The entries follow after
 * alignment, and the offset is patched in once their start is known. serialize and deserialize
 * only wrap serialize_ex and deserialize_ex, turning HGBadFormatException into
 * IllegalArgumentException. deserialize_ex expects the IID to have been read already and measures
 * the offset from it.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;

import util.AppLog;

public class HG_PreviewBulkModuleRequest_1_0 extends HGObjectBase {

	public HG_PreviewBulkModuleRequest_1_0() { super(196846L); }

	/**
	 * Byte positions are relative to the IID. Writing U32, U8, U8 and U16 in turn puts OpType at
	 * 4, Reserved1_8 at 5 and Reserved2_16 at 6, and the offset and count follow at 8 and 12.
	 */
	public static final int BUFFER_POS_IID = 0;	
	public static final int BUFFER_POS_OpType = 4;	
	public static final int BUFFER_POS_Reserved1_8 = 5;	
	public static final int BUFFER_POS_Reserved2_16 = 6;	
	public static final int BUFFER_POS_ModuleIDsOffset = 8;	
	public static final int BUFFER_POS_ModuleIDsLength = 12;	

	/**
	 * serialize_ex has already logged any failure; it is passed on to the caller as an unchecked
	 * exception.
	 */
	public void serialize(java.nio.ByteBuffer stream) {
		try {
			serialize_ex(stream);
			}
		catch(Exception e) {
			throw new IllegalArgumentException(e.toString(), e);
			}
		}

	public void serialize_ex(java.nio.ByteBuffer stream) throws HGBadFormatException { 
		int i = 0;
		// baseposition marks the IID, so the stored offset is relative to the start of this
		// object, not to the start of the buffer.
		int baseposition = stream.position(); String s_member="IID"; 
		try {
			HGUtil.writeU32(stream, getIID());
			s_member="OpType";
			HGUtil.writeU8(stream, getOpType());
			s_member="Reserved1_8";
			HGUtil.writeU8(stream, getReserved1_8());
			s_member="Reserved2_16";
			HGUtil.writeU16(stream, getReserved2_16());
			s_member="ModuleIDs";
			// Remembers where the offset field sits so it can be overwritten once the entries'
			// start is known. When the list is empty, the zero placeholder stays.
			int ModuleIDsOffsetPos = stream.position();
			HGUtil.writeU32(stream, 0L);  /* write placeholder for "ModuleIDs" */
			// A null m_ModuleIDs, which setModuleIDs accepts, fails here and surfaces as
			// HGBadFormatException tagged "ModuleIDs".
			int ModuleIDsLength = m_ModuleIDs.length;
			HGUtil.writeU32(stream, ModuleIDsLength);
			HGUtil.alignTo4(stream);
			s_member="serializing array ModuleIDs";
			// Backpatches the offset before writing entries. For example, with the IID at position
			// 0 and the cursor at 16 after aligning, 16 is written at position 8 and the cursor
			// returns to 16 for the entries.
			if (0<ModuleIDsLength) {
				int oldPosition = stream.position();
				stream.position(ModuleIDsOffsetPos);
				HGUtil.writeU32(stream, (oldPosition - baseposition) );
				stream.position(oldPosition);  
				for(i=0 ; i<ModuleIDsLength ; i++) {
					HGUtil.writeInt(stream, m_ModuleIDs[i]);
					}
				HGUtil.alignTo4(stream);
				}
			s_member="super.serialize_ex";
			super.serialize_ex(stream);
			}
		catch(Exception e) {
			String msg = "HG_PreviewBulkModuleRequest_1_0."+s_member+": "+e.toString();
			StringWriter stackTrace = new StringWriter();
	    	e.printStackTrace(new PrintWriter(stackTrace,true));
	    	msg = msg+"\n"+stackTrace;
	    	AppLog.instance().warnMsg(null, HG_PreviewBulkModuleRequest_1_0.class,"serialize_ex", msg);
	    	throw(new HGBadFormatException(stream,msg));
			}
		}

	/**
	 * Errors are logged in deserialize_ex and passed on to the caller as an unchecked exception.
	 */
	public void deserialize(java.nio.ByteBuffer stream) {
		try {
			deserialize_ex(stream);
			}
		catch(HGBadFormatException e) {
			throw new IllegalArgumentException(e.toString(), e);
			}
		}

	public void deserialize_ex(java.nio.ByteBuffer stream) throws HGBadFormatException {
		int i = 0;
		// The caller has already read the 4-byte IID, so stepping back 4 recovers the base that
		// the offset was measured from.
		int baseposition = stream.position()-4;  // Position of IID
		String s_member="";
		try {
			s_member="OpType";
			setOpType(HGUtil.readU8(stream));
			s_member="Reserved1_8";
			setReserved1_8(HGUtil.readU8(stream));
			s_member="Reserved2_16";
			setReserved2_16(HGUtil.readU16(stream));
			s_member="ModuleIDs";
			int ModuleIDsOffset = (int) HGUtil.readU32(stream);
			int ModuleIDsLength = (int) HGUtil.readU32(stream);
			// Rejects a count that is negative after the int cast, or one that could not fit at 4
			// bytes per entry between the base and the limit. For example, 40 bytes allow at most
			// 10 entries. The throw is caught below and rewrapped with "ModuleIDs" in the message.
			if (ModuleIDsLength < 0 || ModuleIDsLength > (stream.limit() - baseposition) / 4) {
				throw(new HGBadFormatException(stream,"ModuleIDs length "+ModuleIDsLength+" exceeds message size"));
				}
			// The array is replaced even when the count is zero, so a list from an earlier parse
			// never survives.
			m_ModuleIDs = new int[ModuleIDsLength];
			s_member="deserializing array ModuleIDs";
			if (0<ModuleIDsLength) {
				// Jumps to the stored offset rather than reading on from the header; the cursor
				// ends after the entries and their alignment.
				stream.position( baseposition + ModuleIDsOffset );
				for(i=0 ; i<ModuleIDsLength ; i++) {
					m_ModuleIDs[i] = HGUtil.readInt(stream);
					}
				HGUtil.alignTo4(stream);
				}
			s_member="super.deserialize(stream)";
			// Continues after the padding that follows the last entry, or right after the count field
			// when the list is empty.
			super.deserialize(stream);
			}
		catch(Exception e) {
			String msg = "HG_PreviewBulkModuleRequest_1_0."+s_member+": "+e.toString();
			StringWriter stackTrace = new StringWriter();
	    	e.printStackTrace(new PrintWriter(stackTrace,true));
	    	msg = msg+"\n"+stackTrace;
	    	AppLog.instance().warnMsg(null, HG_PreviewBulkModuleRequest_1_0.class,"deserialize_ex", msg);
			throw(new HGBadFormatException(stream,msg));
			}
		}

	/**
	 * Returns the text without logging, because no sender class is passed.
	 */
	public String dump(String prefix) { 
		return dump_ex(prefix, null);
		}
		
	/**
	 * Logs through dump_ex under the sender's class and discards the returned text.
	 */
	public void dump(String prefix, Class sendersClass) { 
		dump_ex(prefix, sendersClass);
		}
	
	/**
	 * The logged text ends at the closing parenthesis. The returned text also carries the
	 * ModuleIDs count, which is taken as 0 when the array is null.
	 */
	public String dump_ex(String prefix, Class sendersClass) { 
		int i = 0;
		int arraylen = 0;
		String retval = prefix + "=(";	
		String recorddump = "";
		retval = retval + " OpType="+getOpType();
		retval = retval + " Reserved1_8="+getReserved1_8();
		retval = retval + " Reserved2_16="+getReserved2_16();
		arraylen = (null==m_ModuleIDs ? 0 : m_ModuleIDs.length);
		recorddump = recorddump + "ModuleIDsArray,"+arraylen;
		recorddump = recorddump + " int Elements:";
		retval = retval + ")";
		if (null!=sendersClass)
			AppLog.instance().debugMsg(null,sendersClass,"dump_ex", retval);
		retval = retval + recorddump;
		return(retval);
		}
		
	/**
	 * OpType and Reserved1_8 are held as short but written with the U8 writer; Reserved2_16 is an
	 * int written with the U16 writer.
	 */
	public short getOpType() { return m_i16OpType;} 
	public void setOpType(short i16OpType) { m_i16OpType = i16OpType; }
	public short getReserved1_8() { return m_i16Reserved1_8;} 
	public void setReserved1_8(short i16Reserved1_8) { m_i16Reserved1_8 = i16Reserved1_8; }
	public int getReserved2_16() { return m_i32Reserved2_16;} 
	public void setReserved2_16(int i32Reserved2_16) { m_i32Reserved2_16 = i32Reserved2_16; }
	public int[] getModuleIDs() { return m_ModuleIDs;} 
	public void setModuleIDs(int[] records) { m_ModuleIDs = records; }
		
	private short m_i16OpType = 255; 	/* TINYINT 80 */	
	private short m_i16Reserved1_8 = 255; 	/* TINYINT 80 */	
	private int m_i32Reserved2_16 = 65535; 	/* SMALLINT 80 */	
	/**
	 * Starts empty rather than null, so a fresh object serializes with count 0 and offset 0.
	 */
	private int[] m_ModuleIDs = new int[0]; 	/* INT 80 */	

}
