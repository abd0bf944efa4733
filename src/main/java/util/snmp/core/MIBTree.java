/*
 * Keeps MIB groups in a Vector ordered by Util.compareOID on their OIDs, and maps an OID string to
 * its owning group or, for walks, the next group.
 */
package util.snmp.core;

import java.util.Vector;

public class MIBTree
{
	Vector mibGroups;

	public MIBTree()
	{
		mibGroups = new Vector();
	}

	public void addMIBGroup(MIBGroup mibGroup)
	{
		int i;
		String oid = mibGroup.getGroupOID();

		// Inserts before the first group that compareOID ranks after the new one, so equal OIDs
		// keep their insertion order.
		for (i=0; i<mibGroups.size(); i++)
		{
			String groupOid = ((MIBGroup) mibGroups.elementAt(i)).getGroupOID();
			if (Util.compareOID(oid, groupOid)<0)
				break;
		}
		mibGroups.insertElementAt(mibGroup, i);
	}

	public MIBGroup findFirstMIBGroup()
	{
		MIBGroup mibgroup = null;

		if (mibGroups.size()>0)
			mibgroup = (MIBGroup) mibGroups.elementAt(0);

		return mibgroup;
	}

	public MIBGroup findMIBGroup(String inputString)
	{
		MIBGroup match = null;

		for (int i=0; i<mibGroups.size(); i++)
		{
			MIBGroup group = ((MIBGroup)mibGroups.elementAt(i));
			String groupOid = group.getGroupOID();

			// A group OID that prefixes the input, bounded by a dot, the input end or its own
			// trailing dot, replaces the match only if longer.
			if (groupOid.length() <= inputString.length())
			{
				String prefix = inputString.substring(0, groupOid.length());

				if (prefix.equals(groupOid)
					&& (inputString.length() == groupOid.length() || groupOid.endsWith(".") || inputString.charAt(groupOid.length()) == '.')
					&& (match == null || prefix.length() > match.getGroupOID().length()))
					match = group;
			}
			else
			{
				// A group whose OID extends the input is taken at once and ends the search,
				// replacing any earlier prefix match.
				String head = groupOid.substring(0, inputString.length());

				if (head.equals(inputString) && Util.compareOID(groupOid, inputString)>=0) {
					match = group;
					break;
				}
			}
		}
		return match;
	}

	public MIBGroup findNextMIBGroup(MIBGroup mibGroup)
	{
		MIBGroup next = null;

		String oid = mibGroup.getGroupOID();

		for (int i=0; i<mibGroups.size(); i++)
		{
			MIBGroup group = ((MIBGroup)mibGroups.elementAt(i));
			String groupOid = group.getGroupOID();

			// Finds the given group by OID string equality; returns null when it is last or
			// absent.
			if (oid.equals(groupOid))
			{
				if (i< mibGroups.size()-1)
					next = (MIBGroup) mibGroups.elementAt(i+1);
				break;
			}
		}
		return next;
	}
}
