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

// ****************************************************************************
// ***** LogMsgDatabaseOutPanel class ******************************************
// ****************************************************************************

public class LogMsgDatabaseOutPanel
   extends ParentUiContainerBase
   implements ActionListener
{

   // ************************
   // ***** Constructors *****
   // ***********************************************************************

   public LogMsgDatabaseOutPanel (
      LogMsgDatabaseOutput parent
   )
   {
      // Set before anything else, because the connection info lookup below and getStatus () both
      // read myParent.
      myParent = parent;

      /** The panel for this classes info, combined panel, and all child panels. */
      myCombinedPanel = new JPanel ();
      // 410 x 524 here: the main area (400 x 309) plus 10 wide, and high enough for that area with
      // its border (323), the "Msg outputs" box (186) and three 5-pixel flow gaps.
      myCombinedPanel.setPreferredSize (FULL_PANEL_PREFERRED_SIZE);

      // let the connection info place its UI in this panel.
      DatabaseConnInfo connInfo = myParent.databaseConnectionInfo ();
      // The connection info only exists after LogMsgDatabaseOutput.initialize () has run. If it is
      // null here, this panel is built without the connection UI, and this constructor is its only
      // chance to add it.
      if (connInfo != null) {
         // The connection info object is passed as its own parent-assigned id.
         connInfo.setParentUiContainer (this, connInfo);
      }

      add (myCombinedPanel);

      refreshDisplay ();
   }  //  end of constructor

   // ************************************
   // ***** UiComponentOwner methods *****
   // ***********************************************************************

   public void addComponent (
      String                    name,
      Icon                      icon,
      Component                 compToAdd,
      String                    longerDescription,
      Object                    parentAssignedId
   )
   {

      // The base class records the component even when the cast below fails, so a non-UiPanel
      // child is registered but not shown.
      super.addComponent (name, icon, compToAdd, longerDescription,
                                parentAssignedId);

      try {
         // add the panel
         UiPanel newChild = (UiPanel) compToAdd;
         // Adding a component that is already present first takes it out of both the vector and
         // the panel. It then appears only once, at the end.
         if (myChildComponents.remove (newChild)) {
            removeComponentFromPanelTS (newChild, myCombinedPanel);
         }
         newChild.setBorder (BorderFactory.createEtchedBorder ());
         myChildComponents.add (newChild);
         addComponentToPanelTS (newChild, myCombinedPanel);
      }
      // cast failed
      catch (ClassCastException ex) {
         // The vector and panel are untouched here because the cast fails before either changes.
         AppLog.instance ().errorMsg (null, getClass (), "addComponent()",
                                      "New component can't be added to this panel.  The new component" +
                                      " must be a subclass of UiPanel.  New component = " + compToAdd +
                                      ". Exception = " + ex);
      }
   }

   public boolean removeComponent (
      Component                 component,
      Object                    parentAssignedId
   )
   {
      boolean                   retVal = super.removeComponent (component,
                                                                parentAssignedId);

      // Short-circuit: the vector is only touched when the base class removal succeeded. The
      // result is true only if both lists held the component.
      if (retVal && myChildComponents.remove (component)) {
         // Remove it from the combined panel
         removeComponentFromPanelTS (component, myCombinedPanel);
      }
      // child was not in parent list or child was not a panel.
      else {
         retVal = false;
      }

      return retVal;
   }

   // ******************************
   // ***** UiPanel methods *****
   // ***********************************************************************

   /**
    * Method used to send status from this panel to it's parent.  It only sends it
    * if this panel has a parent.
    */
   protected void sendMyStatusToParent ()
   {
      // we only send our status to our parent if we have one.
      if (myUiParent != null) {
         myUiParent.setChildStatus (this, myParentAssignedId, getStatus ());
      }
   }

   /**
    * Returns the status that the object associated with this component wants to
    * show on its parent's tab associated with this component.  While output is in
    * use, this is the highest of this panel's status and its children's statuses;
    * otherwise it is the info status.
    */
   public int getStatus ()
   {
      // Status values used in this package: 1 is info, 2 is normal. Higher values come from
      // children.
      int                         retVal = 0;

      // change the icon based on whether we are outputing or not
      if (myParent.outputInUse ()) {
         Integer                  highestSeverity = highestChildStatusSeverity ();
         if (highestSeverity != null) {
            // The higher of our own status and the worst child wins, e.g. own 2 and a child at 4
            // gives 4. When output is not in use the result is 1, whatever the children report.
            if (highestSeverity.intValue () > myStatusType) {
               retVal = highestSeverity.intValue ();
            }
            else {
               retVal = myStatusType;
            }
         }
         else {
            retVal = myStatusType;
         }
      }
      else {
         // info status
         retVal = 1;
      }

      return retVal;
   }

   /**
    *  Refreshes this panel and then calls refresh display for each of the
    *  child panels.
    */
   protected void refreshDisplayNotTS ()
   {
      super.refreshDisplayNotTS ();

      // notify each of the child components that they need to refresh themselves
      synchronized (myChildComponents) {
         // Vector methods lock on the vector itself, so holding that lock here blocks concurrent
         // add/remove during the iteration.
         Iterator                panelIter = myChildComponents.iterator ();
         while (panelIter.hasNext ()) {
            // Only addComponent adds to this vector, and it adds UiPanel instances only.
            UiPanel              panel = (UiPanel)panelIter.next ();
            panel.refreshDisplay ();
         }
      }  //  end of synchronized on myChildComponents
   }  //  end of refreshDisplayNotTS ()

   /**
    *  Cleans up this panel and each of its child panels.
    */
   public void cleanup ()
   {
      // This panel is cleaned up first, then each child panel.
      super.cleanup ();

      synchronized (myChildComponents) {
         Iterator                panelIter = myChildComponents.iterator ();
         while (panelIter.hasNext ()) {
            UiPanel              panel = (UiPanel)panelIter.next ();
            panel.cleanup ();
         }
      }
   }  //  end of cleanup ()

   // **************************************
   // ***** ActionListener methods *****
   // ***********************************************************************

   public void actionPerformed (
      ActionEvent               ae
   )
   {
   }

   // **********************
   // ***** Class data *****
   // ***********************************************************************

   /** The preferred dimensions of the main panel area, tall enough for the
    *  connection info with its min/max pool rows (DatabaseConnInfoPanel, 309). */
   protected static final Dimension
                                 PANEL_PREFERRED_SIZE
      = new Dimension (400, 309);

   /** The preferred dimensions of the main panel area plus all the tabs. */
   protected static final Dimension
                                 FULL_PANEL_PREFERRED_SIZE
      = new Dimension (PANEL_PREFERRED_SIZE.width + 10,
                       186 + PANEL_PREFERRED_SIZE.height + 14 + 15);

   // *************************
   // ***** Instance data *****
   // ***********************************************************************

   protected JPanel                             myPanel = null;
   /**
    * Holds the child panels. Children are added and removed only through the TS helpers, in step
    * with myChildComponents.
    */
   protected JPanel                             myCombinedPanel = null;

   /** The vector of the child panels of this panel. */
   protected Vector                             myChildComponents = new Vector ();

   /** The parent logging object. */
   protected LogMsgDatabaseOutput               myParent = null;

}  //  end of class LogMsgDatabaseOutPanel
