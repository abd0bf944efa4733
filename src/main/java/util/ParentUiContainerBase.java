package util;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Tracks each child component with an int status and a parent-assigned id. Reports a combined
 * status to its own parent after each add, remove or status change. Status 0 is stored for a new
 * child, 1 counts as disabled, and higher numbers win in getStatus. Hashtable accepts no null
 * values, so a null id is stored as myNullObject and reported back as null. removeComponent locks
 * the status table before the id table; code taking both must keep that order. removeComponent
 * returns true only if the component was in both tables, and it leaves the id entry alone when the
 * status entry is missing. The panel helpers only queue work on the Swing event thread and return
 * before it runs.
 */
public class ParentUiContainerBase extends UiPanel implements ParentUiContainerIntf
{
	// Private Members
	// Hashtable with a key on the containing component and a status value. Note this object
	// must always be synchronized on
	private Hashtable myComponentStatusHash = null;
	// Hashtable with a key on the containing component and a value being the object for
	// identifying the component. Note this object must always be synchronized on
	private Hashtable myComponentIdHash = null;
	// Component id to focus on
	protected Object	myFocusChildId = null;

	// Used to avoid storing null
	private Object myNullObject = new Object();

	// Constructors
	public ParentUiContainerBase()
	{
		// Field initializers, including the null sentinel, run only after this call returns.
		super();

		// Create the component status hash container
		myComponentStatusHash = new Hashtable();

		// Create the component id hash container
		myComponentIdHash = new Hashtable();

		// Finished
		return;
	}

	// Public Methods
	/**
	 * Handles the addition of a new component to the monitored managed object
	 *
	 * @param name
	 * @param icon
	 * @param compToAdd
	 * @param longerDescription
	 * @param parentAssignedId
	 */
	public void addComponent(String name, Icon icon, Component compToAdd
									, String longerDescription
									, Object parentAssignedId)
	{
		// Set the components state to enabled
		synchronized(myComponentStatusHash)
		{
			// Add the component
			myComponentStatusHash.put(compToAdd,new Integer(0));
		}

		// Set the parent assigned id
		synchronized(myComponentIdHash)
		{
			// Is this the null object, different, null means no id
			if(parentAssignedId == null)
			{
				// Set the null object
				parentAssignedId = myNullObject;
			}
			// Add the component id
			myComponentIdHash.put(compToAdd, parentAssignedId);
		}

		// Set our status to our parent
		sendMyStatusToParent();

		// Finished
		return;
	}

	/**
	 * Updates the id associated with the specified component
	 *
	 * @param name
	 * @param icon
	 * @param compToUpdate
	 * @param longerDescription
	 * @param parentAssignedId
	 */
	public void updateComponent(String name, Icon icon, Component compToUpdate
				, String longerDescription
				, Object parentAssignedId)
	{
		// Nothing is done with the graphics yet

		// Now, just reset the parent association, etc.
		// Set the parent assigned id
		synchronized(myComponentIdHash)
		{
			// Is this the null object, different, null means no id
			if(parentAssignedId == null)
			{
				// Set the null object
				parentAssignedId = myNullObject;
			}
			// Add the component id
			myComponentIdHash.put(compToUpdate, parentAssignedId);
		}

		// Finished
		return;
	}

	/**
	 * Sets the status of the monitored component
	 *
	 * @param childComponent
	 * @param parentAssignedId
	 * @param statusType
	 */
	public void setChildStatus(Component childComponent, Object parentAssignedId
								, int statusType)
	{
		// Change the components status
		synchronized(myComponentStatusHash)
		{
			// Set the hash value
			myComponentStatusHash.put(childComponent,new Integer(statusType));
		}

		// Send our collective status to our parent
		sendMyStatusToParent();

		// Finished
		return;
	}

	/**
	 * Puts the specified tab in focus
	 *
	 * @param childComponent
	 */
	public void putChildComponentInFocus(Component childComponent)
	{
		// Base class does absolutely nothing

		// Finished
		return;
	}

	/**
	 * Put the specified id in focus
	 *
	 * @param parentAssignedId
	 */
	public void putChildIdInFocus(Object parentAssignedId)
	{
		// Base class does absolutely nothing

		// Finished
		return;
	}

	/**
	 * Returns the component status
	 *
	 * @return ComponentStatus
	 */
	public int getStatus()
	{
		// Default is enabled
		int retVal = 0;

		// The default is the highest component status in the container
		if(((myStatusType == 0) || (myStatusType == 1)) && allChildComponentsDisabled())
		{
			// We are disabled
			retVal = 1;
		}
		else // At least one connection is enabled
		{
			// Determine the highest severity connected
			Integer highestSeverity = highestChildStatusSeverity();
			// If valid, return it
			if(highestSeverity != null)
			{
				// Get the highest of myStatusType & highestSeverity
				if(highestSeverity.intValue() > myStatusType)
				{
					// Set the status
					retVal = highestSeverity.intValue();
				}
				else // Current status has higher priority
				{
					// Set the status
					retVal = myStatusType;
				}
			}
			else // It is invalid, must use internal status
			{
				// Set the status
				retVal = myStatusType;
			}
		}

		// Finished
		return retVal;
	}

	/**
	 * Removes the component from the monitored component
	 *
	 * @param component
	 * @param parentAssignedId
	 */
	public boolean removeComponent(Component component, Object parentAssignedId)
	{
		// Begin
		boolean retVal = false;

		// Lock our data structure
		synchronized(myComponentStatusHash)
		{
			// Now the second
			synchronized(myComponentIdHash)
			{
				// Remove the component
				if((myComponentStatusHash.remove(component) != null) &&
				   (myComponentIdHash.remove(component) != null))
				{
					// We were successful
					retVal = true;
				}
			}
		}

		// Set our status to our parent
		sendMyStatusToParent();

		// Finished
		return retVal;
	}

	/**
	 * Sends the parent our status update
	 *
	 */
	protected void sendMyStatusToParent()
	{
		// Is there a parent
		if(myUiParent != null)
		{
			// Update our parent with our new status
			myUiParent.setChildStatus(this, myParentAssignedId, getStatus());
		}

		// Finished
		return;
	}

	/**
	 * Update the refresh display routine
	 *
	 */
	protected void refreshDisplayNotTS()
	{
		// Make sure we refresh
		super.refreshDisplayNotTS();

		// Send our new status to the parent
		sendMyStatusToParent();

		// Finished
		return;
	}

	/**
	 * Returns all child components, null if there are none
	 *
	 * @return components or null
	 */
	public Component[] getAllChildren()
	{
		// Begin
		Component[] retVal = null;

		// Synchronize the object hash
		synchronized(myComponentStatusHash)
		{
			// Be sure we do not have a zero size hash container
			if(myComponentStatusHash.size() > 0)
			{
				// Extract the keys and put in array
				retVal = new Component[0];
				// A zero-length array makes toArray return a new Component array sized to the key
				// count. Order follows the Hashtable, not insertion.
				retVal = (Component[])(Component[])myComponentStatusHash.keySet().toArray(retVal);
			}
		}

		// Finished
		return retVal;
	}

	/**
	 * Returns a component array containing all components currently with the specified
	 * status, null if none found
	 *
	 * @param statusType
	 * @return component[]
	 */
	public Component[] getStatusConditionChildren(int statusType)
	{
		// Begin
		Component[] retVal = null;

		// Synchronize the object hash
		synchronized(myComponentStatusHash)
		{
			// Holds the keys
			Vector selectComps = new Vector();

			// Get the keyset
			Iterator iter = myComponentStatusHash.keySet().iterator();

			// Go through the set
			while(iter.hasNext())
			{
				// Get the next component
				Component next =(Component)iter.next();

				// Get the associated value
				Integer value = (Integer)myComponentStatusHash.get(next);

				// Every value is an Integer stored by addComponent or setChildStatus, so no null
				// reaches the unboxing. Matches are on the exact code.
				if(value.intValue() == statusType)
				{
					// Insert into the Vector
					selectComps.add(next);
				}
			}

			// Are any found?
			if(selectComps.size() > 0)
			{
				// Allocate space
				retVal = new Component[0];

				// Extract the keys and put in array
				retVal = (Component[])(Component[])selectComps.toArray(retVal);
			}
		}

		// Finished
		return retVal;
	}

	/**
	 * Determines if all components are in the disabled state
	 *
	 * @return boolean if all components are disabled
	 */
	public boolean allChildComponentsDisabled()
	{
		// Begin
		boolean retVal = true;

		// Obviously, we look at 'all' components
		synchronized(myComponentStatusHash)
		{
			// Get the keyset
			Iterator iter = myComponentStatusHash.keySet().iterator();

			// Go through the set
			while(iter.hasNext())
			{
				// Get the next component
				Component next =(Component)iter.next();

				// Get the associated value
				Integer value = (Integer)myComponentStatusHash.get(next);

				// If not disabled, quit
				if(value.intValue() != 1)
				{
					// We are not
					retVal = false;
					// An empty table leaves true, so in getStatus a container with no children and
					// own status 0 or 1 reports 1. With own status 0 and children at 0 and 3,
					// getStatus reports 3.
					break;
				}
			}

			// Finished
			return retVal;
		}
	}

	/**
	 * Returns the highest child status severity, null if empty table
	 *
	 * @return highest status severity
	 */
	public Integer highestChildStatusSeverity()
	{
		// Begin
		Integer retVal = null;

		// Obviously, we look at 'all' components
		synchronized(myComponentStatusHash)
		{
			// Get the keyset
			Iterator iter = myComponentStatusHash.keySet().iterator();

			// Go through the set
			while(iter.hasNext())
			{
				// Get the next component
				Component next = (Component)iter.next();

				// Get the associated value
				Integer value = (Integer)myComponentStatusHash.get(next);

				// If this is the highest, save it
				if(retVal == null)
				{
					// Set the value
					retVal = value;
				}
				else if (value.intValue() > retVal.intValue())
				{
					// Set the value
					retVal = value;
				}
			}

			// Finished
			return retVal;
		}
	}

	/**
	 * Returns the status of the component, null if not found
	 *
	 * @param component
	 * @return
	 */
	public Integer childStatusState(Component component)
	{
		// Begin
		Integer retVal = null;

		// Now, get the table value
		synchronized(myComponentStatusHash)
		{
			// Get the component
			retVal = (Integer)myComponentStatusHash.get(component);
		}

		// Finished
		return retVal;
	}

	/**
	 * Returns the parent object associated with the specified component if found, else
	 * returns null
	 *
	 * @param component
	 * @return parent object or null
	 */
	public Object parentAssignedId(Component component)
	{
		// Begin
		Object retVal = null;

		// Lock on the id table
		synchronized(myComponentIdHash)
		{
			// Get the value
			retVal = myComponentIdHash.get(component);

			// Null key means no id
			if((retVal == null) || retVal.equals(myNullObject))
			{
				// Is the null
				retVal = null;
			}
		}

		// Finished
		return retVal;
	}

	/**
	 * Returns the component, null if not found
	 *
	 * @param childId
	 * @return component
	 */
	public Component getChildComponentById(Object childId)
	{
		// Begin
		Component retVal = null;

		// Take care of null id
		if(childId == null)
		{
			// Don't do anything, we are null
			return retVal;
		}

		// Lock on the id table
		synchronized(myComponentIdHash)
		{
			// Get the keys
			Enumeration keys = myComponentIdHash.keys();

			// Search each entry
			while(keys.hasMoreElements())
			{
				// Get the component
				Object compKey = keys.nextElement();

				// Get the associated idValue
				Object idValue = myComponentIdHash.get(compKey);

				// Does it equal childId
				if(idValue.equals(childId))
				{
					// We found it, return it
					retVal = (Component)compKey;
					// The first id equal to childId wins, in Hashtable enumeration order. The null
					// sentinel equals only itself, and a null childId has already returned, so an
					// unassigned id never matches.
					break;
				}
			}

			// Finished
			return retVal;
		}
	}

	/**
	 * Inserts a component onto a panel in a thread-safe manner
	 *
	 * @param component
	 * @param panel
	 */
	protected static void addComponentToPanelTS(Component component, JPanel panel)
	{
		// Make sure run is executed on the swing delivery thread
		SwingUtilities.invokeLater(new AddComponentToPanel(component,panel));

		// Finished
		return;
	}

	/**
	 * Removes a component from a panel in a thread-safe manner
	 *
	 * @param component
	 * @param panel
	 */
	protected static void removeComponentFromPanelTS(Component component, JPanel panel)
	{
		// Make sure run is executed on the swing delivery thread
		SwingUtilities.invokeLater(new RemoveComponentFromPanel(component, panel));

		// Finished
		return;
	}
}
