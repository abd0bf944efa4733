package util;

import java.awt.Component;

import javax.swing.JTabbedPane;
import javax.swing.UIManager;

/**
Allows us to set the color of selected tabs of a JTabbedPane on
a particular panel.
**/
class SetSelectedTabColor implements Runnable
{
    /**
    Constructor, pass in the specific panel to update.
    @param tabPane the panel where the tab is
    @param statusType the Library status type corresponding to the color this tab should become
    **/
    SetSelectedTabColor(JTabbedPane tabPane, int statusType)
    {
        myTabPane = tabPane;
        myStatusType = statusType;
    }
 
    /**
    The only method of the Runnable interface.
    **/
    public void run() {
        if (myTabPane != null) {
            synchronized(myTabPane) {
                Component selectedComp = myTabPane.getSelectedComponent();
                
                // The UIManager entry is global, so every tabbed pane whose UI is installed after
                // this picks up the new selected color.
                UIManager.put("TabbedPane.selected", UiPanel.getSelectedBackgroundColor(myStatusType));
                // Reinstalling the current UI makes this pane read the new UIManager entry.
                myTabPane.setUI(myTabPane.getUI());

                // Reinstalling the UI can move the selection, so the tab selected before is
                // selected again.
                if (selectedComp != null) {
                    myTabPane.setSelectedComponent(selectedComp);
                }
            }
        }
    }
  
    protected int myStatusType = 0;
    protected JTabbedPane myTabPane = null;
}
