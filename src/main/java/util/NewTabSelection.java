/*
 * Runnable that, for the tab pane it was given, tells the selected child it is gaining focus and
 * recolors the selected tab from that child's status, falling back to the color for status 1 when
 * no child is selected.
 */
package util;

import javax.swing.JTabbedPane;
import javax.swing.UIManager;

class NewTabSelection
	implements Runnable
{
	NewTabSelection(JTabbedPane tabPane) {
	   	myTabPane = tabPane;
	}
		
	public void run() 
	{
		if (myTabPane != null)
        {
            synchronized (myTabPane)
            {
                UiComponentIntf uiComp = TabbedParentPanel.getSelectedChild(myTabPane);
                if (uiComp != null)
                {
                    uiComp.acquiringFocus();
                    int selected = myTabPane.getSelectedIndex();
                    if (selected >= 0)
                    {
                        // Color the selected tab according to the child's status.
                        UIManager.put("TabbedPane.selected", 
                                      UiPanel.getSelectedBackgroundColor(uiComp.getStatus()));
                        // Reinstalling the current UI makes the pane pick up the changed UIManager
                        // default; that default is application-wide, so it also affects tab panes
                        // styled afterwards.
                        myTabPane.setUI(myTabPane.getUI());
                    }
                } else {
                    // No selected child, use the color for status 1.
                    UIManager.put("TabbedPane.selected", 
                                  UiPanel.getSelectedBackgroundColor(1));
                    myTabPane.setUI(myTabPane.getUI());
                }
            }
        }
    }
    protected JTabbedPane myTabPane = null;
}
