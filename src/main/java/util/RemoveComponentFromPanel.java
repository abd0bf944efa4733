package util;

import java.awt.Component;

import javax.swing.JPanel;

/**
When swing allows removal/adding of components from any thread this
class can go away.  This class is used to remove items from a JPanel
containing that component.
**/
class RemoveComponentFromPanel implements Runnable
{
    /**
    Constructor, pass in the parameters.
    **/
    RemoveComponentFromPanel(Component component, JPanel panel)
    {
        myComponent = component;
        myPanel = panel;
    }

    /**
    The only method of the Runnable interface.
    **/
    public void run() {
        // Either reference may be null; the removal is then skipped quietly instead of throwing
        // when the runnable executes.
        if (myComponent != null && myPanel != null) {
            myPanel.remove(myComponent);
        }
    }
  
    protected JPanel myPanel = null;
    protected Component myComponent = null;
}
