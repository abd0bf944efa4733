package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/** Implement HG_Module_Descriptor_1_5 interface.
 */
public class HG_Module_Descriptor_1_5 extends HGObjectBase {
	/** Get the MemberID.
	 */
	public int getMemberID() {
		return( m_i32MemberID );
	}

	/** Get the MemberType.
	 */
	public int getMemberType() {
		return( m_i32MemberType );
	}

	/** Get the TableID.
	 */
	public long getTableID() {
		return( m_i64TableID );
	}

	/** Get the ModuleSections.
	 */
	public long getModuleSections() {
		return( m_i64ModuleSections );
	}

	/** Get the ModuleSize.
	 */
	public long getModuleSize() {
		return( m_i64ModuleSize );
	}

	/** Set the MemberID.
	 */
	public void setMemberID( int in_i32MemberID ) {
		m_i32MemberID = in_i32MemberID;
	}

	/** Set the MemberType.
	 */
	public void setMemberType( int in_i32MemberType ) {
		m_i32MemberType = in_i32MemberType;
	}

	/** Set the TableID.
	 */
	public void setTableID( long in_i64TableID ) {
		m_i64TableID = in_i64TableID;
	}

	/** Set the ModuleSections.
	 */
	public void setModuleSections( long in_i64ModuleSections ) {
		m_i64ModuleSections = in_i64ModuleSections;
	}

	/** Set the ModuleSize.
	 */
	public void setModuleSize( long in_i64ModuleSize ) {
		m_i64ModuleSize = in_i64ModuleSize;
	}

	/** Serialize the contents of this object into a stream.
	 */
	public void serialize( ByteBuffer stream ) {
		// Wire order is the IID (U32), MemberID (U16), MemberType (U16), then TableID,
		// ModuleSections and ModuleSize as U32s. This class's own part therefore takes 4+2+2+4+4+4
		// = 20 bytes before the base class data.
		HGUtil.writeU32( stream, getIID());
		HGUtil.writeU16( stream, getMemberID() );
		HGUtil.writeU16( stream, getMemberType() );
		HGUtil.writeU32( stream, getTableID() );
		HGUtil.writeU32( stream, getModuleSections() );
		HGUtil.writeU32( stream, getModuleSize() );
		super.serialize( stream );
	}

	/** Override the stand-alone serialize() method to be more
	 ** verbose about where an exception happens.  The
	 ** method will throw the same exceptions (with more
	 ** verbose error messages) as long as all methods/functions
	 ** on this object that it calls throw compatible exceptions.
	 */
	public void serialize_ex( ByteBuffer stream ) throws HGBadFormatException {
		// s_member names the field about to be written, so a failure in the catch block is
		// reported against that field.
		String s_member = "getIID";

		try {
			HGUtil.writeU32( stream, getIID());
			s_member = "MemberID";
			HGUtil.writeU16( stream, getMemberID() );
			s_member = "MemberType";
			HGUtil.writeU16( stream, getMemberType() );
			s_member = "TableID";
			HGUtil.writeU32( stream, getTableID() );
			s_member = "ModuleSections";
			HGUtil.writeU32( stream, getModuleSections() );
			s_member = "ModuleSize";
			HGUtil.writeU32( stream, getModuleSize() );
			s_member = "super.serialize_ex";
			super.serialize_ex( stream );
		} catch (Exception e) {
			// The message carries the class name, the failing member and the stack trace. It is
			// logged before being rethrown.
			String msg = "HG_Module_Descriptor_1_5." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg( null, HG_Module_Descriptor_1_5.class, 
			"serialize_ex", msg );
			throw new HGBadFormatException( stream, msg );
		}
	}

	/** Reconstitute the contents of this object from a stream.
	 */
	public void deserialize( ByteBuffer stream ) throws HGBadFormatException {
		try {
			// This must mirror the write order in serialize. The leading IID is expected to have
			// been consumed by the caller already.
			setMemberID(HGUtil.readU16( stream ));
			setMemberType(HGUtil.readU16( stream ));
			setTableID(HGUtil.readU32( stream ));
			setModuleSections(HGUtil.readU32( stream ));
			setModuleSize(HGUtil.readU32( stream ));
			super.deserialize( stream );
		} catch (RuntimeException e) {
			AppLog.instance().warnMsg(null,getClass(),"deserialize","Caught exception: "+e);
			throw new HGBadFormatException(stream,e.getMessage(),e);
		}
	}

	/** The constructor.
	 */
	public HG_Module_Descriptor_1_5() {
		// fill in the IID for the type
		super( 66194L );
	}

	/** Return a string which identifies the contents
	 ** of this object. 
	 */
	public String dumpString() {
		String retval = "IID_NBS_Module_Descriptor_1_5"
			+ " MemberID=" + getMemberID()
			+ " MemberType=" + getMemberType()
			+ " TableID=" + getTableID()
			+ " ModuleSections=" + getModuleSections()
			+ " ModuleSize=" + getModuleSize();
		return( retval );
	}

	/** Log the contents of this object at debug level.
	 */
	public void dump() {
		AppLog.instance().debugMsg( null, getClass(), "dump",
			  "IID_NBS_Module_Descriptor_1_5"
			+ " MemberID=" + getMemberID()
			+ " MemberType=" + getMemberType()
			+ " TableID=" + getTableID()
			+ " ModuleSections=" + getModuleSections()
			+ " ModuleSize=" + getModuleSize() );
	}


	/**
	 * U16 fields default to 0xffff and U32 fields default to -1 until they are set or
	 * deserialized.
	 */
	private int m_i32MemberID = 0xffff;
	private int m_i32MemberType = 0xffff;
	private long m_i64TableID = -1;
	private long m_i64ModuleSections = -1;
	private long m_i64ModuleSize = -1;

}
