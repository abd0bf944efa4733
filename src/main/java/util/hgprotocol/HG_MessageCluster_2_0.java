/*
 * Encodes and decodes a cluster object made of two 16-bit fields, then an offset/length header for
 * a variable-length array of 16-bit message offsets, and then the base class part. serialize_ex
 * writes a zero placeholder for the array offset and pads to 4 bytes. If the array is not empty,
 * it goes back and patches the placeholder with the array start, measured from the object start,
 * and then writes the array. deserialize_ex reverses this by seeking to that start. Failures are
 * logged with the member being handled and rethrown as HGBadFormatException; the plain serialize
 * and deserialize turn that into IllegalArgumentException.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
* <strong>Object description:</strong><br>
* Object to aggregate multiple messages.
*/

public class HG_MessageCluster_2_0 extends HGObjectBase {


	public
	HG_MessageCluster_2_0 ()
	{
		super (196833L);
	}


	public void
	serialize (ByteBuffer stream)
	{
		// serialize_ex has already logged any failure as a warning; it is passed on to the caller
		// as an unchecked exception.
		try { serialize_ex (stream); }
		catch (Exception e) { throw new IllegalArgumentException (e.toString (), e); }
	}


	public void
	serialize_ex (ByteBuffer stream) throws HGBadFormatException
	{
		int i;
		// baseposition is the object's first byte, so the patched array offset is relative to the
		// object and not to the buffer.
		int baseposition = stream.position ();
		// s_member is updated before each step so that the failure log names the member being
		// written.
		String s_member = "IID";
		try {
			HGUtil.writeU32 (stream, getIID ());

			s_member = "PriorityQOS";
			HGUtil.writeU16 (stream, getPriorityQOS ());

			s_member = "Reserved";
			HGUtil.writeU16 (stream, getReserved ());

			s_member = "MessageOffset";
			int MessageOffsetOffsetPos = stream.position ();
			// Placeholder for the array offset; it stays 0 when the array is empty, and
			// deserialize_ex ignores it in that case.
			HGUtil.writeU16 (stream, 0);
			// A null array throws here, and the caller receives it as HGBadFormatException.
			int MessageOffsetLength = m_MessageOffset.length;
			HGUtil.writeU16 (stream, MessageOffsetLength);
			HGUtil.alignTo4 (stream);
			s_member = "serializing array MessageOffset";
			if (0 < MessageOffsetLength) {
				// patch the offset placeholder with the array start relative to the object start
				int oldPosition = stream.position ();
				stream.position (MessageOffsetOffsetPos);
				HGUtil.writeU16 (stream, oldPosition - baseposition);
				stream.position (oldPosition);
				// Example: if the object starts at buffer position 0 and alignTo4 leaves the
				// position at 12, the placeholder at byte 8 receives 12 and the shorts start at
				// byte 12.
				for (i = 0; i < MessageOffsetLength; i++) { HGUtil.writeShort (stream, m_MessageOffset[i]); }
				HGUtil.alignTo4 (stream);
			}

			s_member = "super.serialize_ex";
			// The base class part follows the padded array, so deserialize_ex must leave the
			// stream at the same point before it calls super.
			super.serialize_ex (stream);
		} catch (Exception e) {
			String msg = "HG_MessageCluster_2_0." + s_member + ": " + e.toString ();
			StringWriter stackTrace = new StringWriter ();
			e.printStackTrace (new PrintWriter (stackTrace, true));
			msg += "\n" + stackTrace;
			AppLog.instance ().warnMsg (null, HG_MessageCluster_2_0.class, "serialize_ex", msg);
			throw new HGBadFormatException (stream, msg);
		}
	}


	public void
	deserialize (ByteBuffer stream)
	{
		// Errors are passed on to the caller as an unchecked exception.
		try { deserialize_ex (stream); }
		catch (HGBadFormatException e) { throw new IllegalArgumentException (e.toString (), e); }
	}


	public void
	deserialize_ex (ByteBuffer stream) throws HGBadFormatException
	{
		int i;
		// the IID has already been read from the stream
		int baseposition = stream.position () - 4;
		String s_member = "";
		try {
			s_member = "PriorityQOS";
			setPriorityQOS (HGUtil.readU16 (stream));

			s_member = "Reserved";
			setReserved (HGUtil.readU16 (stream));

			s_member = "MessageOffset";
			int MessageOffsetOffset = HGUtil.readU16 (stream);
			int MessageOffsetLength = HGUtil.readU16 (stream);
			// The array is always replaced, and it is empty when the stored length is 0.
			m_MessageOffset = new short[MessageOffsetLength];
			s_member = "deserializing array MessageOffset";
			if (0 < MessageOffsetLength) {
				// The offset is relative to the object start; when the length is 0 the stream is
				// not moved, and the base part is read straight after the header.
				stream.position (baseposition + MessageOffsetOffset);
				for (i = 0; i < MessageOffsetLength; i++) { m_MessageOffset[i] = HGUtil.readShort (stream); }
				HGUtil.alignTo4 (stream);
			}

			s_member = "super.deserialize(stream)";
			super.deserialize (stream);
		} catch (Exception e) {
			String msg = "HG_MessageCluster_2_0." + s_member + ": " + e.toString ();
			StringWriter stackTrace = new StringWriter ();
			e.printStackTrace (new PrintWriter (stackTrace, true));
			msg += "\n" + stackTrace;
			AppLog.instance ().warnMsg (null, HG_MessageCluster_2_0.class, "deserialize_ex", msg);
			throw new HGBadFormatException (stream, msg);
		}
	}


	public String
	dump (String prefix)
	{
		return dump_ex (prefix, null);
	}


	/**
	 * Discards the text and is called only for the debug log that dump_ex writes.
	 */
	public void
	dump (String prefix, Class sendersClass)
	{
		dump_ex (prefix, sendersClass);
	}


	public String
	dump_ex (String prefix, Class sendersClass)
	{
		int i;
		int arraylen = 0;
		// Only the bracketed field part is logged, and only when a sender class is given; the
		// returned string also carries the array element count, which is 0 for a null array.
		String retval = prefix + "=(";
		String recorddump = "";
		retval += " PriorityQOS=" + getPriorityQOS ();
		retval += " Reserved=" + getReserved ();
		arraylen = (null == m_MessageOffset) ? 0 : m_MessageOffset.length;
		recorddump += "MessageOffsetArray," + arraylen;
		recorddump += " short Elements:";

		retval += ")";
		if (null != sendersClass) { AppLog.instance ().debugMsg (null, sendersClass, "dump_ex", retval); }
		retval += recorddump;
		return retval;
	}


	public int
	getPriorityQOS ()
	{
		return m_i32PriorityQOS;
	}


	public void
	setPriorityQOS (int i32PriorityQOS)
	{
		m_i32PriorityQOS = i32PriorityQOS;
	}


	public int
	getReserved ()
	{
		return m_i32Reserved;
	}


	public void
	setReserved (int i32Reserved)
	{
		m_i32Reserved = i32Reserved;
	}


	public short[]
	getMessageOffset ()
	{
		return m_MessageOffset;
	}


	public void
	setMessageOffset (short[] records)
	{
		m_MessageOffset = records;
	}


	private int m_i32PriorityQOS;
	private int m_i32Reserved;
	private short[] m_MessageOffset;

	/**
	 * Byte positions of the header fields relative to the object start, in the same order that
	 * serialize_ex writes them.
	 */
	static final public int BUFFER_POS_IID = 0;
	static final public int BUFFER_POS_PriorityQOS = 4;
	static final public int BUFFER_POS_Reserved = 6;
	static final public int BUFFER_POS_MessageOffsetOffset = 8;
	static final public int BUFFER_POS_MessageOffsetLength = 10;


	{	// init
		// Defaults until set or deserialized; the empty array lets serialize_ex run without a call
		// to setMessageOffset.
		m_i32PriorityQOS = 0xFFFF;
		m_i32Reserved = 0xFFFF;
		m_MessageOffset = new short[0];
	}

}
