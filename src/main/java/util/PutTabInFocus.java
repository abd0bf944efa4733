package util;

import java.awt.Component;

import javax.swing.JTabbedPane;

/**
 * Selects the tab only if the component is still a tab of the pane when this runs.
 * setSelectedComponent throws for a component that is not a tab.
 */
class PutTabInFocus implements Runnable
{
	// Protected Members
	protected JTabbedPane myTabPane = null;
	protected Component	myCompToFocusOn = null;

	// Constructors
	PutTabInFocus(JTabbedPane tabPane, Component compToFocusOn)
	{
		// Call base constructor
		super();

		// Assign tab pane
		myTabPane = tabPane;

		// Assign component
		myCompToFocusOn = compToFocusOn;

		// Finished
		return;
	}

	// Public Methods
	public void run()
	{
		// Set the focus on this swing component
		if(myTabPane != null)
		{
			// Lock on this
			synchronized(myTabPane)
			{
				// Is the component in the tabpanel
				int index = myTabPane.indexOfComponent(myCompToFocusOn);

				// Is the component in the tabpanel?
				if(index != -1)
				{
					// Yes, set the focus
					myTabPane.setSelectedComponent(myCompToFocusOn);
				}
			}
		}

		// Finished
		return;
	}
}
