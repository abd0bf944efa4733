/*
 * Wraps the insertion of one tab into a JTabbedPane as a Runnable, so the caller chooses the
 * thread that runs it. The constructor only stores its arguments; run() inserts the tab, appended
 * or in case-insensitive title order, while holding the pane's lock. It then restores the earlier
 * selection and notifies the owning TabbedParentPanel through stateChanged. The static
 * addTabAlphabetically can also be called on its own.
 */
package util;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;

/**
 * Thread class for adding a Tab to a JTabbedPane.
 */
class AddTab implements Runnable
{
	AddTab(TabbedParentPanel panel, JTabbedPane tabPane, String name,
					Icon icon, Component compToAdd, String longerDescription,
					boolean useAlphabeticalOrder)
	{
		myPanel = panel;
		myTabPane = tabPane;
		myName = name;
		myIcon = icon;
		myCompToAdd = compToAdd;
		myLongerDescription = longerDescription;
		myUseAlphabeticalOrder = useAlphabeticalOrder;
	}

	public void run()
	{
		if (myTabPane != null)
		{
			synchronized (myTabPane)
			{
				// Captured before the insert so the same component can be reselected afterwards.
				Component selectedComp = myTabPane.getSelectedComponent ();

				if (myUseAlphabeticalOrder)
				{
					addTabAlphabetically(myTabPane, myName, myIcon, myCompToAdd, myLongerDescription);
				}
				else
				{
					myTabPane.addTab(myName, myIcon, myCompToAdd, myLongerDescription);
				}

				// If a tab was already selected, ensure it remains so...
				if (selectedComp != null)
				{
					myTabPane.setSelectedComponent(selectedComp);
				}
			}

			// Notify the panel outside the synchronized block.
			myPanel.stateChanged (new ChangeEvent(myTabPane));
		}
	}

	public static int addTabAlphabetically(JTabbedPane tabPane, String name, Icon icon,
					Component compToAdd, String longerDescription)
	{
		int tabIndex = 0;
		synchronized (tabPane)
		{
			// Stops at the first title that sorts after name; if none does, tabIndex ends equal to
			// the tab count and the tab is appended. With titles "Alpha", "delta" and name "Beta",
			// it stops at 1. Equal titles compare as 0, so the new tab goes after them.
			for (tabIndex = 0; tabIndex < tabPane.getTabCount(); ++tabIndex)
			{
				if (tabPane.getTitleAt(tabIndex).compareToIgnoreCase(name) > 0)
				{
					break;
				}
			}
			tabPane.insertTab(name, icon, compToAdd, longerDescription, tabIndex);
		}
		return tabIndex;
	}

	protected TabbedParentPanel myPanel = null;
	protected String myName = null;
	protected Icon myIcon = null;
	protected Component myCompToAdd = null;
	protected String myLongerDescription = null;
	protected JTabbedPane myTabPane = null;
	protected boolean myUseAlphabeticalOrder = false;

}
