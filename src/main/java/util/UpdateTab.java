package util;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;

/**
 * UpdateTab implements a runnable object for passing
 * to SwingUtilities.invokeLater() to delegate the work of updating
 * tabs to the event dispatcher thread, rather than doing the work
 * in our own thread.
 */
class UpdateTab implements Runnable
{
  //// CONSTRUCTORS

  /**
   * This creates an UpdateTab object.  Note that this object does
   * not force the updated tab to be the one selected on the
   * screen.
   */
  UpdateTab (TabbedParentPanel panel, JTabbedPane tabPane, 
             String name, Icon icon,
             Component compToUpdate, String longerDescription,
             boolean useAlphabeticalOrder)
  {
    myPanel = panel;
    myTabPane = tabPane;
    myName = name;
    myIcon = icon;
    myCompToUpdate = compToUpdate;
    myLongerDescription = longerDescription;
    myUseAlphabeticalOrder = useAlphabeticalOrder;
  }  // UpdateTab(constructor)

  /**
   * This method is called by invoking SwingUtilities.invokeLater() with
   * this object as the thing to invoke later.  This should not be called
   * by anything else.
   */
  public void run()
  {
    if  (myTabPane != null)
    {
      // Synchronize so that the main thread doesn't do work on the tabs
      // that are being updated here.
      synchronized (myTabPane)
      {
        // Remember the current tab in the tabpane, if it has a selected tab,
        // so that we can leave it selected.
        Component selectedComp = myTabPane.getSelectedComponent();

        // A component not in the pane leaves the tabs unchanged, but the selection is still
        // restored and stateChanged() still fires.
        int index = myTabPane.indexOfComponent(myCompToUpdate);
        if  (index != -1)
        {
          // If we want to move the component to an alphabetically-ordered
          // spot, then do this here.
          if  (myUseAlphabeticalOrder == true)
          {
            // To do this, we walk the tabs in order until we find a
            // tab that we want to come after the one we are currently
            // updating.
            int tabIndex = 0;
            // This finds the first tab whose title sorts after the new name, ignoring case. The
            // tab being updated is still in the pane and is compared under its old title. For
            // example, with "alpha", "delta", "zeta" and "delta" renamed to "beta", the scan stops
            // at 1, its own index, so nothing moves.
            for (tabIndex = 0;  tabIndex < myTabPane.getTabCount(); 
                 ++tabIndex)
            {
              String compareName = myTabPane.getTitleAt(tabIndex);
              if  (compareName.compareToIgnoreCase(myName) > 0)
              {
                // Ah-ha!  We've found a place to put this one!
                break;
              }  // if we found a spot in which to insert this tab
            }  // for all tabs
            if  (tabIndex != index)
            {
              // We need to move this one.  To do this, we remove the 
              // old tab and add a new one with the updated information.
              Component comp = myTabPane.getComponentAt(index);
              // The tab is removed and re-added rather than moved, and the returned index is the
              // one used for the title, icon and tool tip below.
              myTabPane.remove(index);
              index = AddTab.addTabAlphabetically(myTabPane, 
                                                  myName, myIcon, comp,
                                                  myLongerDescription);
              // Per-tab settings go with the removed tab, so a UiPanel's status color is applied
              // again.
              if  (comp instanceof UiPanel)
              {
                int compStatus = ((UiPanel) comp).getStatus();
                TabStatusChangeColor.changeTabStatusColor(myTabPane, comp,
                                                          compStatus);
              }
            }  // if this tab isn't in the right place
          }  // if we wanted alphabetical ordering

          // Change the name, icon, and tool tip text in the tab.
          myTabPane.setTitleAt(index, myName);
          myTabPane.setIconAt(index, myIcon);
          myTabPane.setToolTipTextAt(index, myLongerDescription);
        }  // if the component was found in the tab pane
      
        // Reselect the previously selected tab, in case the update
        // changed the selection.
        if  (selectedComp != null)
          myTabPane.setSelectedComponent(selectedComp);
      }  // synchronized on myTabPane

      // Let anybody know that something else has changed in this panel.
      myPanel.stateChanged(new ChangeEvent(myTabPane));
    }  // if we had a tab pane in the first place
  }  // run()

  //// INSTANCE VARIABLES

  // The name of the tab, used as its title.
  protected String myName = null;

  // The icon that will accompany the tab.
  protected Icon myIcon = null;

  // The component whose tab will be updated.
  protected Component myCompToUpdate = null;

  // The longer, more thorough version of myName that will appear
  // in the tool tip text.
  protected String myLongerDescription = null;

  // The parent UI component, used to send any auto-generated events.
  protected TabbedParentPanel myPanel = null;

  // Pointer to the JTabbedPane object in which the tab is updated.
  // The parent UI component is not guaranteed to be a JTabbedPane.
  protected JTabbedPane myTabPane = null;

  // This indicates whether the tab should be moved to its alphabetical
  // position.
  protected boolean myUseAlphabeticalOrder = false;

}  // class UpdateTab
