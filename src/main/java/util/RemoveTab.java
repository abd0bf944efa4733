package util;

import java.awt.Component;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;

/**
Removes a particular tab from a particular JTabbedPane, and also sends
a ChangeEvent to the supplied TabbedParentPanel to force it to refresh
it's popup menu.  This method ensures that if a tabs are removed then
inserted that tabs don't instantaneously change colors (due to the way
swing implements the JTabbedPane).
**/
class RemoveTab implements Runnable
{
    /**
    Constructor, pass pass in the specific panel to remove.
    @param panel the parent of the tabbed pane where the tab exists
    @param tabPane the panel where the tab is
    @param compToRemove the component indicating which tab to remove
    **/
    RemoveTab(TabbedParentPanel panel, JTabbedPane tabPane, Component compToRemove)
    {
        myPanel = panel;
        myTabPane = tabPane;
        myCompToRemove = compToRemove;
    }

    /**
    The only method of the Runnable interface.
    **/
    public void run() {
        if (myTabPane != null) {
            synchronized(myTabPane)
            {
                // The selection is captured before the removal so it can be put back afterwards,
                // since removing a tab can move the selection to a neighbouring tab.
                Component selectedComp = myTabPane.getSelectedComponent();
                int tabIndex = myTabPane.indexOfComponent(myCompToRemove);
                // indexOfComponent gives -1 when the component is not in the pane, so running this
                // twice or for a tab already gone removes nothing.
                if (tabIndex > -1)
                {
                    myTabPane.remove(tabIndex);
                }
  
                // The old selection is restored only when it was not the tab just removed.
                if (selectedComp != null && selectedComp != myCompToRemove) {
                    myTabPane.setSelectedComponent(selectedComp);
                }
            }
            // The parent is told of the change outside the lock, and even when no tab was removed,
            // so its popup menu is always refreshed.
            myPanel.stateChanged(new ChangeEvent(myTabPane));
        }
    }
  
    protected TabbedParentPanel myPanel = null;
    protected Component myCompToRemove = null;
    protected JTabbedPane myTabPane = null;
}
