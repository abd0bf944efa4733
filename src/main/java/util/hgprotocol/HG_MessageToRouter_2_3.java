/*
 * Holds a device identifier, message identifier bytes, expiration time and payload identifier, and
 * moves them to and from a ByteBuffer ahead of the base class part. serialize writes the
 * identifier and the fields without error handling. serialize_ex writes the same sequence, logs
 * which field failed and rethrows it as HGBadFormatException. deserialize begins at the device
 * identifier, so the caller must have read the identifier already. dumpString and dump render the
 * fields as text.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
* <strong>Object description:</strong><br>
* Message object to be enveloped for routing.<br>
*/

public class HG_MessageToRouter_2_3 extends HGObjectBase {

	private long m_i64DeviceID;
	private byte[] m_i8MessageID;
	private long m_i64ExpirationTime;
	private long m_i64PayloadID;


	{
		// Defaults until set or deserialized; MessageID remains null until assigned.
		m_i64DeviceID = -1;
		m_i8MessageID = null;
		m_i64ExpirationTime = 0;
		m_i64PayloadID = -1;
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


	public long
	getPayloadID ()
	{
		return m_i64PayloadID;
	}


	public void
	setPayloadID (long i64PayloadID)
	{
		m_i64PayloadID = i64PayloadID;
	}


	public void
	serialize (ByteBuffer stream)
	{
		// The order must match deserialize; the long DeviceID, ExpirationTime and PayloadID pass
		// through the 32-bit writer.
		HGUtil.writeU32 (stream, getIID ());
		HGUtil.writeU32 (stream, getDeviceID ());
		HGUtil.writeU64 (stream, getMessageID ());
		HGUtil.writeU32 (stream, getExpirationTime ());
		HGUtil.writeU32 (stream, getPayloadID ());
		super.serialize (stream);
	}


	public void
	serialize_ex (ByteBuffer stream)  throws HGBadFormatException
	{
		// s_member names the field in progress so the warning points at it.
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
			HGUtil.writeU32 (stream, getPayloadID ());

			s_member = "super.serialize_ex";
			super.serialize_ex (stream);
		} catch (Exception e) {
			String msg = "HG_MessageToRouter_2_3." + s_member + ": " + e.toString ();
			StringWriter stackTrace = new StringWriter ();
			e.printStackTrace (new PrintWriter (stackTrace, true));
			msg += "\n" + stackTrace;
			AppLog.instance ().warnMsg (null, HG_MessageToRouter_2_3.class, "serialize_ex", msg);
			throw new HGBadFormatException (stream, msg);
		}
	}


	public void
	deserialize (ByteBuffer stream) throws HGBadFormatException
	{
		try {
			// The IID is not read here, so the stream must already be past it.
			setDeviceID (HGUtil.readU32 (stream));
			setMessageID (HGUtil.readU64 (stream));
			setExpirationTime (HGUtil.readU32 (stream));
			setPayloadID (HGUtil.readU32 (stream));
			super.deserialize (stream);
		}
		catch ( RuntimeException e ) {
			AppLog.instance ().warnMsg (null, this.getClass (), "deserialize", "Caught exception: " + e );
			throw new HGBadFormatException (stream, e.getMessage (), e);
		}
	}


	public
	HG_MessageToRouter_2_3 ()
	{
		// Hands the identifier 135 to the base class.
		super (135L);
	}


	public String
	dumpString ()
	{
		String retval = "IID_HG_MessageToRouter_2_3";
		retval += " DeviceID=" + getDeviceID ();
		// The MessageID bytes are printed element by element.
		retval += " MessageID=" + java.util.Arrays.toString(getMessageID ());
		retval += " ExpirationTime=" + getExpirationTime ();
		retval += " PayloadID=" + getPayloadID ();
		return retval;
	}


	public void
	dump ()
	{
		// Logs at debug level the same text that dumpString builds.
		AppLog.instance ().debugMsg (null, this.getClass (), "dump", "IID_HG_MessageToRouter_2_3"
		+ " DeviceID=" + getDeviceID ()
		+ " MessageID=" + java.util.Arrays.toString(getMessageID ())
		+ " ExpirationTime=" + getExpirationTime ()
		+ " PayloadID=" + getPayloadID ());
	}

}
