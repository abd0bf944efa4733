package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
	Class that impliments the HG_EtvModuleUpdate_1_0 object
*/

public class HG_EtvModuleUpdate_1_0 extends HGObjectBase
{
	/**
	 * Byte offsets from the start of the object, in write order: IID 0, ModuleID 4,
	 * ModuleDataOffset 8, ModuleDataLength 12.
	 */
	public static final int BUFFER_POS_IID = 0;
	public static final int BUFFER_POS_ModuleID = BUFFER_POS_IID+4;
	public static final int BUFFER_POS_ModuleDataOffset = BUFFER_POS_ModuleID+4;
	public static final int BUFFER_POS_ModuleDataLength = BUFFER_POS_ModuleDataOffset+4;

	public HG_EtvModuleUpdate_1_0()
	{
		super(196838L);
	}

	/**
	 * Passes any failure on to the caller as an unchecked exception.
	 */
	public void serialize(ByteBuffer stream)
	{
		try
		{
			serialize_ex(stream);
		}
		catch(Exception e)
		{
			throw new IllegalArgumentException(e.toString(), e);
		}
	}
	
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		int i = 0;
		
		/* Base for the relative offsets of arrays: the first byte of the object's IID. */
		int baseposition = stream.position();

		String s_member = "IID";

		try
		{
			/* write IID */
			HGUtil.writeU32(stream, getIID());

			s_member = "ModuleID";
			HGUtil.writeU32(stream, getModuleID());

			s_member = "ModuleData";
			// Remembers where the offset placeholder sits, so it can be patched once the data
			// position is known.
			int ModuleDataOffsetPos = stream.position();
			HGUtil.writeU32(stream, 0);	// ModuleData OFFSET, pass zero for now, it is filled in below.
			int ModuleDataLength = m_ModuleData.length;
			HGUtil.writeU32(stream, ModuleDataLength);
			HGUtil.alignTo4(stream);
			s_member = "serializing array ModuleData";
			// With an empty array the offset stays 0 and no data bytes follow.
			if(0 < ModuleDataLength)
			{
				// update the ModuleData offset.
				int oldPosition = stream.position();
				stream.position(ModuleDataOffsetPos);
				// The offset is relative to the object start. For example, an object at position
				// 100 whose data begins at 116 stores 16.
				HGUtil.writeU32(stream, (oldPosition - baseposition));
				
				// Now move us back.
				stream.position(oldPosition);
				
				for(i = 0; i < ModuleDataLength; i++)
				{
					HGUtil.writeByte(stream, m_ModuleData[i]);
				}
				
				// Pads the data to a 4-byte boundary, so 5 data bytes get 3 bytes of padding.
				HGUtil.alignTo4(stream);
			}


			s_member = "super.serialize_ex";
			/* FINALLY, call the ancestor's serialize function */
			super.serialize_ex(stream);
		}
		catch(Exception ie)
		{
			String sMsg = "HG_EtvModuleUpdate_1_0." + s_member + ": " + ie.toString();
			StringWriter stackTrace = new StringWriter();
			ie.printStackTrace(new PrintWriter(stackTrace, true));
			sMsg += "\n" + stackTrace;
			AppLog.instance().warnMsg(null, HG_EtvModuleUpdate_1_0.class, "serialize_ex", sMsg);
			throw new HGBadFormatException(stream, sMsg);
		}
	}

	/**
	 * Passes HGBadFormatException on to the caller as an unchecked exception.
	 */
	public void deserialize(ByteBuffer stream)
	{
		try
		{
			deserialize_ex(stream);
		}
		catch(HGBadFormatException e)
		{
			throw new IllegalArgumentException(e.toString(), e);
		}
	}

	public void deserialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		int i = 0;
		/* Base for the relative offsets of arrays: the IID has already been read,
		*	so the object starts 4 bytes before the current position.
		*/
		int baseposition = stream.position() - 4;

		String s_member = "";

		try
		{
			s_member = "ModuleID";
			setModuleID(HGUtil.readU32(stream));

			s_member = "ModuleData";
			// Values of 2^31 or more become negative when cast to int, and the check below rejects
			// them.
			int ModuleDataOffset = (int)HGUtil.readU32(stream);
			int ModuleDataLength = (int)HGUtil.readU32(stream);
			// The bound is computed in long to avoid int overflow. For example, with the object at
			// 100 and the limit at 150, offset 16 plus length 40 is 56, which exceeds 50 and is
			// rejected.
			if(ModuleDataLength < 0
				|| (0 < ModuleDataLength
					&& (ModuleDataOffset < 0
						|| (long)ModuleDataOffset + (long)ModuleDataLength > (long)stream.limit() - (long)baseposition)))
			{
				throw new IllegalArgumentException("ModuleData offset " + ModuleDataOffset + " and length " + ModuleDataLength + " exceed available data");
			}
			// A zero length yields an empty array, and the offset is then ignored.
			m_ModuleData = new byte[ModuleDataLength];
			s_member = "deserializing array ModuleData";
			if(0 < ModuleDataLength)
			{
				// The position is left after the padding that follows the last data byte; for an empty
				// array it stays after the length field. super.deserialize continues from there.
				stream.position(baseposition + ModuleDataOffset);
				for(i = 0; i < ModuleDataLength; i++)
				{
					m_ModuleData[i] = HGUtil.readByte(stream);
				}
				HGUtil.alignTo4(stream);
			}


			s_member = "super.deserialize(stream)";
			/* FINALLY, call the ancestor */
			super.deserialize(stream);
		}
		catch(Exception ie)
		{
			String sMsg = "HG_EtvModuleUpdate_1_0." + s_member + ": " + ie.toString();
			StringWriter stackTrace = new StringWriter();
			ie.printStackTrace(new PrintWriter(stackTrace, true));
			sMsg += "\n" + stackTrace;
			AppLog.instance().warnMsg(null, HG_EtvModuleUpdate_1_0.class, "deserialize_ex", sMsg);
			throw new HGBadFormatException(stream, sMsg);
		}
	}

	/**
	 * Returns the text without logging it, because sendersClass is null.
	 */
	public String dump(String prefix)
	{
		return(dump_ex(prefix, null));
	}

	public void dump(String prefix, Class sendersClass)
	{
		dump_ex(prefix, sendersClass);
	}
	
	/**
	 * Only the ModuleID part is logged. The array summary is appended after logging and lists the
	 * element count, never the element values. For example, 5 bytes gives "ModuleDataArray,5 byte
	 * Elements:".
	 */
	public String dump_ex(String prefix, Class sendersClass)
	{
		int i = 0;
		int arraylen = 0;

		String retval = prefix + "=(";
		String recorddump = "";
		retval += " ModuleID=" + getModuleID();

		arraylen = (null == m_ModuleData) ? (0) : (m_ModuleData.length);
		recorddump += "ModuleDataArray," + arraylen;
		recorddump += " byte Elements:";

		retval += ")";

		if(null != sendersClass)
		{
			AppLog.instance().debugMsg(null, sendersClass, "dump_ex", retval);
		}

		retval += recorddump;

		return(retval);
	}

	public long getModuleID(){return(m_i64ModuleID);}
	public void setModuleID(long i64ModuleID)
	{
		m_i64ModuleID = i64ModuleID;
	}
	
	public byte[] getModuleData(){return(m_ModuleData);}
	public void setModuleData(byte[] ModuleData)
	{
		// The array is stored as given. A null array makes serialize_ex fail on its length, which
		// is rethrown as HGBadFormatException.
		m_ModuleData = ModuleData;
	}

	private long m_i64ModuleID = -1;
	private byte[] m_ModuleData = new byte[0];	// Default to an empty array.
}
