/*
 * Gives protocol objects a shared byte layout: each object is read as a 4-byte IID followed by its
 * body, while serialize writes only the body, which subclasses supply by overriding the empty
 * serialize and deserialize hooks. Every array helper wraps a byte[] in a ByteBuffer, runs a hook,
 * and uses the change in buffer position as the object's size. The static helpers concatenate the
 * bytes of several objects into one array, and split such an array back into objects by reading
 * IIDs until no bytes remain.
 */
package util.hgprotocol;

import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public abstract class HGObjectBase implements HGObject
{
	public void serialize(ByteBuffer stream)
	{
	}

	public void serialize_ex(ByteBuffer stream)
		throws HGBadFormatException
	{
	}

	public void deserialize(ByteBuffer stream)
		throws HGBadFormatException
	{
	}

	/**
	 * Writes nothing itself; the size is simply how far serialize moved the position, so it is
	 * only as accurate as the overriding serialize.
	 */
	public int serializeGetSize(ByteBuffer stream)
	{
		int oldpos = stream.position();
		serialize(stream);
		return stream.position() - oldpos;
	}

	public int deserializeGetSize(ByteBuffer stream)
		throws HGBadFormatException
	{
		// the 4-byte IID has already been read and counts toward the size
		int oldpos = stream.position() - 4;
		deserialize(stream);
		return stream.position() - oldpos;
	}

	// byte[] <- HGObject

	public byte[] serializeToArray(byte[] barray, int offset)
	{
		byte[] retval = null;

		// The wrapped buffer starts at offset, so the bytes written begin at barray[offset], and
		// that is where the copy below reads from.
		ByteBuffer b_buffer = ByteBuffer.wrap(barray, offset, barray.length - offset);

		int object_size = serializeGetSize(b_buffer);

		// If serialize wrote nothing, the result is null rather than an empty array.
		if (0 < object_size)
		{
			retval = new byte[object_size];
			System.arraycopy(barray, offset, retval, 0, object_size);
		}

		return retval;
	}

	public byte[] serializeToArray(byte[] barray)
	{
		return serializeToArray(barray, 0);
	}

	public byte[] serializeToArray(int capacity)
	{
		byte[] barray = new byte[capacity];

		return serializeToArray(barray);
	}

	public byte[] serializeToArray()
	{
		// Objects whose serialized form is larger than this default buffer must use the capacity
		// overload.
		return serializeToArray(896);
	}

	// byte[] -> HGObject

	public int deserializeFromArray(byte[] barray)
		throws HGBadFormatException
	{
		return deserializeFromArray(barray, 0);
	}

	public int deserializeFromArray(byte[] barray, int offset)
		throws HGBadFormatException
	{
		int retval = 0;

		if (null == barray)
		{
			return retval;
		}

		// An offset equal to the length means nothing is left to read, so 0 is returned without
		// checking the IID.
		if (0 == barray.length || offset == barray.length)
		{
			return retval;
		}
		else if (barray.length < offset)
		{
			throw new HGBadFormatException(barray, offset, GetHGObjectName() + ".Bad Passed Array: " + "Length(" + barray.length + ") < Offset(" + offset + ")");
		}

		ByteBuffer b_buffer = ByteBuffer.wrap(barray, offset, barray.length - offset);

		int iid = b_buffer.getInt();

		if (iid != (int)getIID())
		{
			throw new HGBadFormatException(barray, offset, GetHGObjectName() + ".IID Mismatch: " + IIDString.IIDToString(iid));
		}

		// The returned value is the absolute position just past this object: with offset 10, the
		// 4-byte IID and a 12-byte body, it returns 10 + 16 = 26.
		int object_size = deserializeGetSize(b_buffer);

		return offset + object_size;
	}

	// byte[] <- HGObject Collection

	public static byte[] serializeCollectionToArray(Collection hgobjects)
	{
		byte[] retval = null;

		int offset = 0;

		if (null == hgobjects || 0 == hgobjects.size())
		{
			return retval;
		}

		for (Iterator iobject = hgobjects.iterator(); iobject.hasNext();)
		{
			HGObject hgObj = (HGObject)iobject.next();

			byte[] barray = hgObj.serializeToArray();

			// Objects that serialize to nothing add no bytes, and if none of the objects writes
			// anything the result stays null.
			if (null == barray || 0 == barray.length)
			{
				continue;
			}

			if (null == retval)
			{
				retval = barray;
			}
			else
			{
				// Each non-empty object causes a fresh array to be allocated and both parts to be
				// copied into it.
				byte[] newretval = new byte[retval.length + barray.length];

				System.arraycopy(retval, 0, newretval, 0, retval.length);
				System.arraycopy(barray, 0, newretval, retval.length, barray.length);

				retval = newretval;
			}
		}

		return retval;
	}

	// byte[] -> HGObject Collection

	public static Collection deserializeArrayToCollection(byte[] barray)
		throws HGBadFormatException
	{
		Collection retval = null;

		if (null == barray || 0 == barray.length)
		{
			return retval;
		}

		retval = new Vector();

		ByteBuffer b_buffer = ByteBuffer.wrap(barray, 0, barray.length);

		// The loop stops only when the buffer is fully consumed, so it relies on each getObject
		// call advancing the position.
		for (;;)
		{
			if (!b_buffer.hasRemaining())
			{
				break;
			}

			HGObject newObject = (HGObject)IIDtoObject.getObject(b_buffer);

			retval.add(newObject);
		}

		return retval;
	}

	// $util

	public String dumpString()
	{
		return "";
	}

	public void dump()
	{
	}

	public String GetHGObjectName()
	{
		// The 64-bit IID is narrowed to int both here and in the IID check.
		return IIDString.IIDToString((int)getIID());
	}

	// Attributes

	private long m_i64IID = Long.MAX_VALUE;

	public final long getIID()
	{
		return m_i64IID;
	}

	// General

	protected HGObjectBase(long i64IID)
	{
		m_i64IID = i64IID;
	}
}
