package util;

import java.awt.Component;

import javax.swing.JTabbedPane;

class SetTabColor implements Runnable
{
    /**
    Constructor, pass in the specific tab to update.
    @param tabPane the panel where the tab is
    @param tabIndex the specific tab to update
    @param statusType the Library status type corresponding to the color this tab should become
    **/
    SetTabColor(JTabbedPane tabPane, int tabIndex, int statusType)
    {
        myTabPane = tabPane;
        myStatusType = statusType;
        myTabIndex = tabIndex;
    }
 
    /**
    The only method of the Runnable interface.
    **/
    public void run() {
        if (myTabPane != null) {
            synchronized(myTabPane) {
                Component selectedComp = myTabPane.getSelectedComponent();
                // A negative or out-of-range index is ignored, so an index that is stale after
                // tabs were removed does not throw.
                if (myTabPane != null && myTabIndex > -1 && 
                    myTabPane.getTabCount() > myTabIndex) 
                {
                    // set the new color for this tab
                    myTabPane.setForegroundAt(myTabIndex, TabbedParentPanel.getForegroundTabColor(myStatusType));
                    myTabPane.setBackgroundAt(myTabIndex, TabbedParentPanel.getBackgroundTabColor(myStatusType));
                }
                // The selection taken before the recolor is applied again, so the selected tab
                // stays the same.
                if (selectedComp != null) {
                    myTabPane.setSelectedComponent(selectedComp);
                }
            }
        }
    }
  
    protected int myStatusType = 0;
    protected JTabbedPane myTabPane = null;
    protected int myTabIndex = 0;
}
