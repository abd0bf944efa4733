/*
 * Holds a device identifier, message identifier bytes, expiration time, payload identifier and
 * flags, and moves them to and from a ByteBuffer in a fixed order ahead of the base class part.
 * serialize writes the identifier and the fields with no error handling. serialize_ex writes the
 * same sequence but logs the failing field and rethrows it as HGBadFormatException. deserialize
 * starts at the device identifier, so the caller must already have consumed the identifier.
 * dumpString and dump render the same fields as text.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_MessageFromRouter_1_0 extends HGObjectBase {

	private long m_i64DeviceID;
	private byte[] m_i8MessageID;
	private long m_i64ExpirationTime;
	private int m_i32PayloadID;
	private int m_i32Flags;

	{
		// Defaults used until a setter or deserialize runs; MessageID starts null, so serializing
		// before setMessageID passes null to HGUtil.writeU64.
		m_i64DeviceID = -1;
		m_i8MessageID = null;
		m_i64ExpirationTime = 0;
		m_i32PayloadID = 0xFFFF;
		m_i32Flags = 0xFFFF;
	}


	public long
	getDeviceID ()
	{
		return m_i64DeviceID;
	}


	public void
	setDeviceID (long i64DeviceID)
	{
		m_i64DeviceID = i64DeviceID;
	}


	public byte[]
	getMessageID ()
	{
		return m_i8MessageID;
	}


	public void
	setMessageID (byte[] i8MessageID)
	{
		m_i8MessageID = i8MessageID;
	}


	public long
	getExpirationTime ()
	{
		return m_i64ExpirationTime;
	}


	public void
	setExpirationTime (long i64ExpirationTime)
	{
		m_i64ExpirationTime = i64ExpirationTime;
	}


	public int
	getPayloadID ()
	{
		return m_i32PayloadID;
	}


	public void
	setPayloadID (int i32PayloadID)
	{
		m_i32PayloadID = i32PayloadID;
	}


	public int
	getFlags ()
	{
		return m_i32Flags;
	}


	public void
	setFlags (int i32Flags)
	{
		m_i32Flags = i32Flags;
	}


	public void
	serialize (ByteBuffer stream)
	{
		// The write order must match deserialize field for field; DeviceID and ExpirationTime are
		// longs but go through the 32-bit writer.
		HGUtil.writeU32 (stream, getIID ());
		HGUtil.writeU32 (stream, getDeviceID ());
		HGUtil.writeU64 (stream, getMessageID ());
		HGUtil.writeU32 (stream, getExpirationTime ());
		HGUtil.writeU16 (stream, getPayloadID ());
		HGUtil.writeU16 (stream, getFlags ());
		super.serialize (stream);
	}


	public void
	serialize_ex (ByteBuffer stream)  throws HGBadFormatException
	{
		// s_member tracks the field being written so the warning names it.
		String s_member = "getIID";
		try {
			HGUtil.writeU32 (stream, getIID ());

			s_member = "DeviceID";
			HGUtil.writeU32 (stream, getDeviceID ());

			s_member = "MessageID";
			HGUtil.writeU64 (stream, getMessageID ());

			s_member = "ExpirationTime";
			HGUtil.writeU32 (stream, getExpirationTime ());

			s_member = "PayloadID";
			HGUtil.writeU16 (stream, getPayloadID ());

			s_member = "Flags";
			HGUtil.writeU16 (stream, getFlags ());

			s_member = "super.serialize_ex";
			super.serialize_ex (stream);
		} catch (Exception e) {
			String msg = "HG_MessageFromRouter_1_0." + s_member + ": " + e.toString ();
			StringWriter stackTrace = new StringWriter ();
			e.printStackTrace (new PrintWriter (stackTrace, true));
			msg += "\n" + stackTrace;
			AppLog.instance ().warnMsg (null, HG_MessageFromRouter_1_0.class, "serialize_ex", msg);
			throw new HGBadFormatException (stream, msg);
		}
	}


	public void
	deserialize (ByteBuffer stream) throws HGBadFormatException
	{
		try {
			// No IID is read here, so the stream must sit just past it; the read order mirrors
			// serialize.
			setDeviceID (HGUtil.readU32 (stream));
			setMessageID (HGUtil.readU64 (stream));
			setExpirationTime (HGUtil.readU32 (stream));
			setPayloadID (HGUtil.readU16 (stream));
			setFlags (HGUtil.readU16 (stream));
			super.deserialize (stream);
		}
		catch ( RuntimeException e ) {
			AppLog.instance ().warnMsg (null, this.getClass (), "deserialize", "Caught exception: " + e );
			throw new HGBadFormatException (stream, e.getMessage (), e);
		}
	}


	public
	HG_MessageFromRouter_1_0 ()
	{
		// Hands the identifier 196799 to the base class.
		super (196799L);
	}


	public String
	dumpString ()
	{
		String retval = "IID_HT_MessageFromRouter_1_0";
		retval += " DeviceID=" + getDeviceID ();
		// The MessageID bytes are printed element by element.
		retval += " MessageID=" + java.util.Arrays.toString(getMessageID ());
		retval += " ExpirationTime=" + getExpirationTime ();
		retval += " PayloadID=" + getPayloadID ();
		retval += " Flags=" + getFlags ();
		return retval;
	}


	public void
	dump ()
	{
		// Logs at debug level the same text that dumpString returns.
		AppLog.instance ().debugMsg (null, this.getClass (), "dump", "IID_HT_MessageFromRouter_1_0"
		+ " DeviceID=" + getDeviceID ()
		+ " MessageID=" + java.util.Arrays.toString(getMessageID ())
		+ " ExpirationTime=" + getExpirationTime ()
		+ " PayloadID=" + getPayloadID ()
		+ " Flags=" + getFlags ());
	}

}
