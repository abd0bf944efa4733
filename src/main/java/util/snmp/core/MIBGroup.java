/*
 * Holds one MIB group's leaf listeners in a Vector ordered by Util.compareOID on their OID
 * strings, and maps an incoming OID string to a listener for exact lookups and get-next walks.
 * Adding and removing lock on the group; the lookups read the Vector without that lock.
 */
package util.snmp.core;

import java.util.Vector;

public class MIBGroup
{
	protected String myGroupOid;
	protected Vector myLeafOidListeners;

	public MIBGroup()
	{
		myLeafOidListeners = new Vector();
	}

	public void addLeafOIDListener(LeafOIDListener leafOIDListener)
	{
		int i=0;
		int retval;

		String oid = leafOIDListener.getOIDString();

		// keep the listeners sorted by oid
		synchronized(this)
                {

			// The scan runs from the end and stops at the last listener for which compareOID(new,
			// existing) is non-negative, then inserts just after it, so an equal OID goes after
			// those already present.
			for (i = myLeafOidListeners.size()-1; i>=0; i--)
			{
				retval = Util.compareOID(oid, ((LeafOIDListener) myLeafOidListeners.elementAt(i)).getOIDString());

				if (retval>=0)
 				{
					i++;
					break;
				}
			}

			// No comparison was non-negative, or the list was empty, so the loop left i at -1 and
			// the listener goes to the front.
			if (i==-1)
				i=0;

			myLeafOidListeners.insertElementAt(leafOIDListener, i);
		}
	}

	public LeafOIDListener removeLeafOIDListener(LeafOIDListener listener) {

		// removes this very listener object; null if it was not in the group
		synchronized(this)
		{
			return myLeafOidListeners.remove(listener) ? listener : null;
		}
	}

	public static boolean areSameGroup(String group, String otherGroup)
	{
	    int i = group.lastIndexOf('.');
	    int j = otherGroup.lastIndexOf('.');

	    if (i < 0 || j < 0)
		return false;

	    String groupPrefix = group.substring(0, i);
	    String otherPrefix = otherGroup.substring(0, j);

	    i = groupPrefix.lastIndexOf('.');
	    j = otherPrefix.lastIndexOf('.');

	    if (i < 0 || j < 0)
		return false;

	    String parent = groupPrefix.substring(0, i);
	    String otherParent = otherPrefix.substring(0, j);

	    return parent.equals(otherParent);
	}

	public LeafOIDListener findFirstLeafOIDListener()
	{
		if (myLeafOidListeners.size()>0)
			return (LeafOIDListener) myLeafOidListeners.elementAt(0);
		else
			return null;
	}

	/**
	 * Returns the first listener whose OID equals the input or is a prefix ending at a dot, so
	 * 1.3.6.1.2 matches 1.3.6.1.2.5 but not 1.3.6.1.25; null if none.
	 */
	public LeafOIDListener findLeafOIDListener(String inputString)
	{
		// if it is exactly the same, return it
		for (int i=0; i<myLeafOidListeners.size(); i++)
		{
			String oid = ((LeafOIDListener)myLeafOidListeners.elementAt(i)).getOIDString();

			if (oid.equals(inputString))
				return (LeafOIDListener) myLeafOidListeners.elementAt(i);

			if (oid.length() < inputString.length())
			{
				String prefix = inputString.substring(0, oid.length());
				String rest = inputString.substring(oid.length());

				if (prefix.equals(oid) && rest.startsWith("."))
				{
					return (LeafOIDListener) myLeafOidListeners.elementAt(i);
				}
			}
			else
			{
				String prefix = oid.substring(0, inputString.length());
				prefix.equals(inputString);
			}
		}
		return null;
	}

	/**
	 * After an exact match this returns the following listener, or null if the match is last. A
	 * listener whose OID starts with the input is returned itself. A dot-bounded prefix of the
	 * input yields the listener after it.
	 */
	public LeafOIDListener findNextLeafOIDListener(String inputString)
	{
		int i = 0;

		for (i = 0; i < myLeafOidListeners.size(); i++)
		{
			String oid = ((LeafOIDListener) myLeafOidListeners.elementAt(i)).getOIDString();

			if (inputString.equals(oid) && (i < myLeafOidListeners.size()-1))
			{
					return (LeafOIDListener)
					myLeafOidListeners.elementAt(i+1); //up
			}
			else
			{
				//exact match
				if (inputString.equals(oid))
				{
					if(i < myLeafOidListeners.size()-1) {
						return (LeafOIDListener)
						myLeafOidListeners.elementAt(i+1); //up
					} else {
						return null;
					}
				}

				if (oid.length() > inputString.length())
				{
					String prefix = oid.substring(0, inputString.length());
					if (prefix.equals(inputString))
					{
						return (LeafOIDListener)
							myLeafOidListeners.elementAt(i);
					}
				}
				else
				{
					String prefix = inputString.substring(0, oid.length());
					// A prefix match on the last listener has no successor, so the loop ends and
					// null is returned.
					if (prefix.equals(oid) && (i < myLeafOidListeners.size()-1))
					{
						String rest = inputString.substring(oid.length());
						if (rest.startsWith("."))
						{
							return (LeafOIDListener)
								myLeafOidListeners.elementAt(i+1);
						}
					}
				}
			}
		}
		return null;
	}

	public String getGroupOID() {
		return myGroupOid;
	}

	public void setGroupOID(String groupOidIn) {
		myGroupOid = groupOidIn;
	}
}
