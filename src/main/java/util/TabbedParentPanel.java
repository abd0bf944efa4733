package util;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This UiComponentParentIntf implementing class puts an external UIComponentIntf object
 * into one of its JTabbedPane tabs.  It basically manages everything with the JTabbedPane
 * in the thread safe manner required.
 *
 */

public class TabbedParentPanel extends ParentUiContainerBase implements ChangeListener {

  /**
   * This constructor creates a new tabbed pane for the parent panel that is not alphabetized.  A component
   * border is automatically created and added to this parent component.
   */
  public TabbedParentPanel() {
    this(false);
  }

  /**
   * This constructor creates a new tabbed pane for the parent panel.  The passed in paramter indicates
   * whether the tabs should always be alphabetized or not.  A component
   * border is automatically created and added to this parent component.
   */
  public TabbedParentPanel(boolean alphabetize) {
    // The change listener is registered on the new tab pane, so every selection change leads to
    // handleNewTabSelection.
    myAlphabetize = alphabetize;
    addBorderToPanel(this);
    myChildTabPane = new JTabbedPane();
    myChildTabPane.addChangeListener(this);
  }

  /**
   * This method adds a child component to the tabbed parent pane.
   *
   * @param name A display name string for the tab.
   * @param icon Icon for the tab.
   * @param compToAdd The component that will be added to this parent component.
   * @param longerDescription Longer description string for the component.
   * @param parentAssignedId Unique object identifier for the child component.
   */
  public void addComponent (String name, Icon icon, Component compToAdd,
                            String longerDescription, Object parentAssignedId) {
    // The base class records the child first, and only then is the tab queued for the event
    // dispatch thread. This lets a caller on any thread return before the tab actually exists.
    super.addComponent(name, icon, compToAdd, longerDescription, parentAssignedId);
    SwingUtilities.invokeLater(new AddTab(this, myChildTabPane, name, icon, compToAdd,
                                          longerDescription, myAlphabetize));
  }

  /**
   * Updates an existing tab in the TabbedPane object on the event dispatch thread.
   *
   * @param name A display name string for the tab.
   * @param icon Icon for the tab.
   * @param compToUpdate The component that will be updated in this parent component.
   * @param longerDescription Longer description string for the component.
   * @param parentAssignedId Unique object identifier for the child component.
   */
  public void updateComponent (String name, Icon icon, Component compToUpdate,
                               String longerDescription, Object parentAssignedId) {
    // The base record is updated immediately, but the visible tab changes later, when the queued
    // UpdateTab task runs.
    super.updateComponent(name, icon, compToUpdate, longerDescription, parentAssignedId);
    SwingUtilities.invokeLater(new UpdateTab(this, myChildTabPane, name, icon,compToUpdate,
                                             longerDescription, myAlphabetize));
  }

  public void putChildComponentInFocus(Component childComponent) {
    super.putChildComponentInFocus(childComponent);
    // A null component is recorded by the base class, but no focus task is queued for it.
    if (childComponent != null) SwingUtilities.invokeLater(new PutTabInFocus(myChildTabPane, childComponent));
  }

  public void putChildIdInFocus(Object parentAssignedId) {
    super.putChildIdInFocus(parentAssignedId);
    // The lookup runs after the base call, and an id with no registered child queues nothing.
    Component childComponent = getChildComponentById(parentAssignedId);
    if (childComponent != null) SwingUtilities.invokeLater(new PutTabInFocus(myChildTabPane, childComponent));
  }


  public boolean removeComponent(Component component, Object parentAssignedId) {
    boolean baseResult = super.removeComponent(component, parentAssignedId);
    // The returned value is the base class result. The tab is removed later on the event dispatch
    // thread, so it may still be visible when this method returns.
    SwingUtilities.invokeLater(new RemoveTab(this, myChildTabPane, component));
    return baseResult;
  }

  public void setChildStatus(Component childComponent, Object parentAssignedId, int statusType) {
    super.setChildStatus(childComponent, parentAssignedId, statusType);
    // The tab color change is queued even if the base class did not recognise the child.
    SwingUtilities.invokeLater(new TabStatusChangeColor(myChildTabPane, childComponent, statusType));
  }

  protected static void setTabColor(JTabbedPane tabPane, int tabIndex, int statusType) {
    // This is static and queued, so it can be called from any thread. The tab index is read only
    // when the task runs.
    SwingUtilities.invokeLater(new SetTabColor(tabPane, tabIndex, statusType));
  }

  /**
   * Only status 1 yields a foreground color. Every other value, including ones outside 0 to 4,
   * returns null.
   */
  static Color getForegroundTabColor(int statusType) {
    Color retVal = null;
    if (statusType == 0) {
      ;
    } else if (statusType == 1) {
      retVal = UiPanel.getForegroundColor(statusType);
    } else if (statusType == 2) {
      ;
    } else if (statusType == 3) {
      ;
    } else if (statusType == 4) {
      ;
    }
    return retVal;
  }

  /**
   * Only statuses 3 and 4 yield a background color. Every other value returns null.
   */
  static Color getBackgroundTabColor(int statusType) {
    Color retVal = null;
    if (statusType == 0) {
      ;
    } else if (statusType == 1) {
      ;
    } else if (statusType == 2) {
      ;
    } else if (statusType == 3) {
      retVal = UiPanel.getUnselectedBackgroundColor(statusType);
    } else if (statusType == 4) {
      retVal = UiPanel.getUnselectedBackgroundColor(statusType);
    }
    return retVal;
  }

  public static void setSelectedTabColor(JTabbedPane tabPane, int statusType) {
    SwingUtilities.invokeLater(new SetSelectedTabColor(tabPane, statusType));
  }

  /**
   * This method handles a change of the selected tab in the tabbed pane.
   *
   * @param event The new selection change event.
   */
  public void stateChanged(ChangeEvent event) {
    // The work is deferred to the event dispatch thread through handleNewTabSelection, even though
    // this listener is already called there.
    handleNewTabSelection(myChildTabPane);
  }

  public void acquiringFocus() {
    super.acquiringFocus();
    // Regaining focus repeats the selection handling, so the currently selected tab is processed
    // again.
    handleNewTabSelection(myChildTabPane);
  }

  public static void handleNewTabSelection(JTabbedPane tabPane) {
    SwingUtilities.invokeLater(new NewTabSelection(tabPane));
  }

  protected static UiComponentIntf getSelectedChild(JTabbedPane tabPane) {
    UiComponentIntf retVal = null;
    // This locks on the tab pane itself, so the selected component is read under the same monitor
    // as any other code that synchronizes on that pane.
    synchronized (tabPane) {
      Component comp = tabPane.getSelectedComponent();
      if (comp != null) {
        try {
          retVal = (UiComponentIntf)comp;
        } catch (ClassCastException ex) {
          // A selected component that does not implement UiComponentIntf is logged, and null is
          // returned as if nothing were selected.
          AppLog.instance().errorMsg(null, null, "TabbedParentPanel.getSelectedChild()",
                                     "One of the child components registered with this parent component " +
                                     "is not a UiComponentIntf implementing object.  This is a big problem." +
                                     "  Violating object = " + comp + ".");
        }
      }
    }
    return retVal;
  }

  protected JTabbedPane myChildTabPane = null;
  protected boolean myAlphabetize = false;

}
