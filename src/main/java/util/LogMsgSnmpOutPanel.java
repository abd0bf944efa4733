package util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;

public class LogMsgSnmpOutPanel extends ParentUiContainerBase
                                implements ActionListener
{
  public LogMsgSnmpOutPanel( LogMsgSnmpOutput parent)
  {
    myParent = parent;


    // Create the panel that holds everything for this connection.
    myCombinedPanel = new JPanel();
    // The preferred size is sized to hold exactly one connection panel plus margins.
    myCombinedPanel.setPreferredSize(FULL_PANEL_PREFERRED_SIZE);

    // Tell the main connection component that contains this panel
    // that this container is the parent of it.
    SnmpClientConn client = myParent.snmpClientConnection();
    // The connection exists only after the owning output has been initialized. Until then no
    // connection panel is attached here. The client passes itself as the parent-assigned id.
    if (client != null)
      client.setParentUiContainer(this, client);


    this.add(myCombinedPanel);
    refreshDisplay();
  }


  // Defined in the UiParentComponent interface.
  public void addComponent(String name, 
                           Icon icon,
                           Component compToAdd,
                           String longerDescription,
                           Object parentAssignedId)
  {
    // Call our superclass first to record this component.
    super.addComponent(name, icon, compToAdd, longerDescription,
                       parentAssignedId);

    // Only UiPanel components may be added to this panel; anything else
    // is reported as an error.
    try
    {
      // A component that is not a UiPanel throws here, after the superclass has already recorded
      // it.
      UiPanel newChild = (UiPanel) compToAdd;

      // Re-adding a panel that is already present removes the old entry first, so it appears only
      // once in the list and on screen.
      if (myChildComponents.remove(newChild))
        removeComponentFromPanelTS(newChild, myCombinedPanel);

      newChild.setBorder(BorderFactory.createEtchedBorder());
      myChildComponents.add(newChild);
      addComponentToPanelTS(newChild, myCombinedPanel);
    }
    catch(ClassCastException ex)
    {
      AppLog.instance().errorMsg(null, getClass(), "addComponent()",
                "New component can't be added to this panel.  "
                + "The new component must be a subclass of UiPanel.  "
                + "New component = " + compToAdd + ". Exception = " + ex);
    }

    return;
  }


  /**
   * Defined in the UiParentComponent interface.  Removes the specified
   * component if this parent has the provided parentAssignedId.
   *
   * @return true if the component was removed, false if the component
   *         was not found or if the component code was not a panel.
   */
  public boolean removeComponent(Component component, Object parentAssignedId)
  {
    boolean retVal = super.removeComponent(component, parentAssignedId);

    if (retVal)
    {
      // A component the superclass knew about but that is not in the child list reports false.
      if (myChildComponents.remove(component))
        removeComponentFromPanelTS(component, myCombinedPanel);
      else
        retVal = false;
    }

    return retVal;
  }


  /**
   * Causes the parent of this component to examine this component's status.
   */
  protected void sendMyStatusToParent()
  {
    if (myUiParent != null)
      myUiParent.setChildStatus(this, myParentAssignedId, getStatus());

    return;
  }


  /**
   * Returns the status value of this component.  If the output is not in
   * use, status 1 is returned; otherwise the higher of this component's
   * status and the most severe child status.
   */
  public int getStatus()
  {
    int retVal = 0;

    // An output that is not in use reports status 1, whatever its children report.
    if (myParent.outputInUse())
    {
      Integer highestSeverity = highestChildStatusSeverity();
      if (highestSeverity != null)
      {
        // A larger number counts as more severe, so the larger of own and child status wins.
        if (highestSeverity.intValue() > myStatusType)
          retVal = highestSeverity.intValue();
        else
          retVal = myStatusType;
      }
      else
        retVal = myStatusType;
    }
    else
      retVal = 1;

    return retVal;
  }


  /** Actually updates all the components on this display. */
  protected void refreshDisplayNotTS()
  {
    super.refreshDisplayNotTS();

    // Vector's add and remove lock on the Vector itself, so holding that lock keeps the list
    // unchanged during the walk.
    synchronized(myChildComponents)
    {
      Iterator iter = myChildComponents.iterator();
      while(iter.hasNext())
      {
        UiPanel panel = (UiPanel) iter.next();
        panel.refreshDisplay();
      }
    }

    return;
  }


  /** Frees memory and breaks circular linkages. */
  public void cleanup()
  {
    super.cleanup();
  }


  /** Handles UI actions; nothing to do here. */
  public void actionPerformed( ActionEvent event )
  {
    return;
  }


  /**
  * This is just the size of one connection component.  It is used to set
  * the panel size.
  */
  protected static final Dimension PANEL_PREFERRED_SIZE 
                                 = SnmpClientConnPanel.FULL_PANEL_PREFERRED_SIZE;
  /**
   * Example: a 400x300 connection panel gives 416 wide and 1*(300+16)+160 = 476 high.
   */
  protected static final Dimension FULL_PANEL_PREFERRED_SIZE
     = new Dimension(PANEL_PREFERRED_SIZE.width + 16,
                     (1 * (PANEL_PREFERRED_SIZE.height + 16)) + 160);


  // GUI components.
  protected JPanel myPanel = null;  
  protected JPanel myCombinedPanel = null;

  protected Vector myChildComponents = new Vector();

  // The SNMP log output that owns this panel.
  protected LogMsgSnmpOutput myParent = null;


} // end LogMsgSnmpOutPanel class
