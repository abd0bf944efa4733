/*
 * Recolors the tab that holds a component according to a status type. This is done either directly
 * through the static method or as a Runnable that also keeps the pane's selection. Both paths lock
 * on the tab pane.
 */
package util;

import java.awt.Component;

import javax.swing.JTabbedPane;
import javax.swing.UIManager;

//
// ---------------------------------------------------------------------------
//

class
TabStatusChangeColor implements Runnable
{
	TabStatusChangeColor(JTabbedPane tabPane, Component compToChange, int statusType)
	{
		myTabPane = tabPane;
		myComponent = compToChange;
		myStatusType = statusType;
	}

	public void
	run()
	{
		if (myTabPane != null)
		{
			synchronized (myTabPane)
			{
				// The selection is saved before recoloring and restored afterwards.
				Component selectedComp = myTabPane.getSelectedComponent();
				changeTabStatusColor(myTabPane, myComponent, myStatusType);
				if (selectedComp != null)
					myTabPane.setSelectedComponent(selectedComp);
			}
		}
	}

	public static void
	changeTabStatusColor(JTabbedPane tabPane, Component comp, int statusType)
	{
		synchronized(tabPane)
		{
			int tabIndex = tabPane.indexOfComponent(comp);
			// A component that is not a tab gives -1, and nothing changes.
			if (tabIndex > -1)
			{
				tabPane.setForegroundAt(tabIndex, TabbedParentPanel.getForegroundTabColor(statusType));
				tabPane.setBackgroundAt(tabIndex, TabbedParentPanel.getBackgroundTabColor(statusType));
				if (tabIndex == tabPane.getSelectedIndex())
				{
					// The selected color is a UIManager default shared by all panes, so the UI is
					// reinstalled for this pane to pick it up.
					UIManager.put("TabbedPane.selected", UiPanel.getSelectedBackgroundColor(statusType));
					tabPane.setUI(tabPane.getUI());
				}
			}
		}
	}

	protected int			myStatusType		= 0;
	protected JTabbedPane	myTabPane			= null;
	protected Component		myComponent			= null;
}
