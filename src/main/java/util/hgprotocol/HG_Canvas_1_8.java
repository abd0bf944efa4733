/*
 * Adds an object instance id, scope, type and border thickness to an HGObjectContainer and
 * converts them to and from a ByteBuffer. serialize writes the IID, two 32-bit fields and two
 * 16-bit fields, then the container's data. deserialize reads the same fields without the IID, so
 * the stream must start just past it. serialize_ex produces the same bytes but wraps failures in
 * HGBadFormatException, naming the field being written.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_Canvas_1_8 extends HGObjectContainer
{

	/**
	 * Defaults hold until a setter or deserialize replaces them.
	 */
	private long m_i64ObjectInstanceID = -1L;
	private int m_i32Type = 0xffff;
	private int m_i32BorderThickness = 0xffff;

	public long getObjectInstanceID()
	{
		return m_i64ObjectInstanceID;
	}

	public void setObjectInstanceID( long i64ObjectInstanceID )
	{
		m_i64ObjectInstanceID = i64ObjectInstanceID;
	}

	public int getType()
	{
		return m_i32Type;
	}

	public void setType( int i32Type )
	{
		m_i32Type = i32Type;
	}

	public int getBorderThickness()
	{
		return m_i32BorderThickness;
	}

	public void setBorderThickness( int i32BorderThickness )
	{
		m_i32BorderThickness = i32BorderThickness;
	}


	public void serialize( ByteBuffer stream )
	{
		// The field order here must stay identical to deserialize, or every later field is read
		// from the wrong offset.
		HGUtil.writeU32( stream, getIID());
		HGUtil.writeU32( stream, getObjectInstanceID());
		HGUtil.writeU32( stream, getScope());
		HGUtil.writeU16( stream, getType());
		HGUtil.writeU16( stream, getBorderThickness());

		super.serialize( stream );
	}

	public void serialize_ex( ByteBuffer stream ) throws HGBadFormatException
	{
		String s_member = "getIID";
		try
		{
			HGUtil.writeU32( stream, getIID());
			s_member = "ObjectInstanceID";
			HGUtil.writeU32( stream, getObjectInstanceID());
			// Scope has no label of its own, so a failure writing it is reported as
			// ObjectInstanceID.
			HGUtil.writeU32( stream, getScope());
			s_member = "Type";
			HGUtil.writeU16( stream, getType());
			s_member = "BorderThickness";
			HGUtil.writeU16( stream, getBorderThickness());
			s_member = "super.serialize_ex";
			super.serialize_ex( stream );
		} catch( Exception e )
		{
			String msg = "HG_Canvas_1_8." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace( new PrintWriter( stackTrace, true ) );
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg( null, HG_Canvas_1_8.class, "serialize_ex", msg );
			throw new HGBadFormatException( stream, msg );
		}
	}

	public void deserialize( ByteBuffer stream ) throws HGBadFormatException
	{
		try
		{
			setObjectInstanceID( HGUtil.readU32( stream ) );
			setScope( HGUtil.readU32( stream ) );
			setType( HGUtil.readU16( stream ) );
			setBorderThickness( HGUtil.readU16( stream ) );

			// The container's data follows the four fields, matching serialize's order.
			super.deserialize( stream );
		} catch( RuntimeException x)
		{
			// Any RuntimeException from the reads is logged and rethrown as HGBadFormatException,
			// keeping the original as cause.
			AppLog.instance().warnMsg( null, this.getClass(), "deserialize", "Caught exception: " + x );
			throw new HGBadFormatException( stream, x.getMessage(), x);
		}
	}

	public HG_Canvas_1_8()
	{
		super( 66222L );
	}


	public String dumpString()
	{
		String retval = "IID_NBS_Canvas_1_8"
			+ " ObjectInstanceID=" + getObjectInstanceID()
			+ " Scope=" + getScope()
			+ " Type=" + getType()
			+ " BorderThickness=" + getBorderThickness();

		return retval;
	}

	public void dump()
	{
		AppLog.instance().debugMsg( null, this.getClass(), "dump",
			"IID_NBS_Canvas_1_8"
			+ " ObjectInstanceID=" + getObjectInstanceID()
			+ " Scope=" + getScope()
			+ " Type=" + getType()
			+ " BorderThickness=" + getBorderThickness());
	}
}
