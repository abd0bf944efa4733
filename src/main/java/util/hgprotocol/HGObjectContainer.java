/*
 * Holds an ordered list of child objects and reads and writes them, in list order, ahead of its
 * own base hooks. deserialize fills only as many slots as already exist, so setScope must size the
 * list before reading. Each child is then built from its own IID in the stream.
 */
package util.hgprotocol;

import java.nio.ByteBuffer;
import java.util.Vector;

public abstract class HGObjectContainer extends HGObjectBase
{
	// HGObject Implementation

	public void serialize(ByteBuffer stream)
	{
		// write obj

		for (int i32Idx = 0; i32Idx < m_tScope.size(); i32Idx++)
		{
			HGObject ptObject = (HGObject)m_tScope.get(i32Idx);
			ptObject.serialize(stream);
		}

		super.serialize(stream);
	}

	public void serialize_ex(ByteBuffer stream)
		throws HGBadFormatException
	{
		// write obj

		for (int i32Idx = 0; i32Idx < m_tScope.size(); i32Idx++)
		{
			HGObject ptObject = (HGObject)m_tScope.get(i32Idx);
			ptObject.serialize_ex(stream);
		}

		super.serialize_ex(stream);
	}

	public void deserialize(ByteBuffer stream)
		throws HGBadFormatException
	{
		// read obj

		for (int i32Idx = 0; i32Idx < m_tScope.size(); i32Idx++)
		{
			HGObject ptObject = (HGObject)IIDtoObject.getObject(stream);
			// Slots left null by setScope are replaced in place, so the child count never changes
			// here.
			m_tScope.set(i32Idx, ptObject);
		}

		super.deserialize(stream);
	}

	// Util

	public void dump()
	{
		// dump obj

		for (int i32Idx = 0; i32Idx < m_tScope.size(); i32Idx++)
		{
			HGObject ptObject = (HGObject)m_tScope.get(i32Idx);
			ptObject.dump();
		}

		super.dump();
	}

	// Property

	public long getScope()
	{
		// Scope counts the children plus one, so two children give a scope of 3.
		return m_tScope.size() + 1;
	}

	protected void setScope(long i64Scope)
	{
		// Inverse of getScope: a scope of 3 makes two slots, padding with nulls or truncating; a
		// scope of 1 empties the list.
		m_tScope.setSize((int)i64Scope - 1);
	}

	// Container

	public final HGObject firstObject()
	{
		if (m_tScope.size() > 0)
		{
			return (HGObject)m_tScope.get(0);
		}

		return null;
	}

	public final HGObject nextObject(HGObject ptObject)
	{
		if (ptObject == null)
		{
			return firstObject();
		}

		// The lookup uses equals and takes the first match; an object that is not in the list
		// gives null.
		int i32Idx = m_tScope.indexOf(ptObject);

		if (i32Idx >= 0)
		{
			i32Idx++;
			if (i32Idx < m_tScope.size())
			{
				return (HGObject)m_tScope.get(i32Idx);
			}
		}

		return null;
	}

	public final void appendObject(HGObject ptObject)
	{
		if (ptObject == null)
		{
			throw new IllegalArgumentException("Can't add null object");
		}

		m_tScope.addElement(ptObject);
	}

	// flowed objects

	private Vector m_tScope = new Vector(0);

	// General

	protected HGObjectContainer(long i64IID)
	{
		super(i64IID);
	}
}
