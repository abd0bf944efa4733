/*
 * Fills this panel with the inherited child tab pane and keeps a reference to the owning AppLog.
 */
package util;

import java.awt.BorderLayout;

public class LogMsgOutputsPanel extends TabbedParentPanel
{
  public LogMsgOutputsPanel(AppLog parent)
  {
    myParent = parent;
    this.setLayout(new BorderLayout());
    // The center region of a BorderLayout makes the tab pane take all the space this panel gets.
    this.add("Center", myChildTabPane);
  }


  protected AppLog myParent = null;


} // end LogMsgOutputsPanel class
