package util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.PlainDocument;

/** Panel for configuring the message prefix and recipient hosts of a netsend log output. */
public class LogMsgNetsendOutPanel extends ParentUiContainerBase
                  implements ActionListener {

  
  
  /////////////////////////////////////////////////////////////////////////
  
  // constructor
  
  /** Constructor with arguments.
   *  Sets everything up.
   */
  public LogMsgNetsendOutPanel(LogMsgNetsendOutput parent) {
    // The parent output supplies the values shown here and receives the applied settings.
    super();
    myParent = parent;
    myCombinedPanel = new JPanel();
    myCombinedPanel.setPreferredSize(FULL_PANEL_PREFERRED_SIZE);
    
    myApplyButton = TabbedParentPanel.makeButton("Apply Netsend Settings", 'A', APPLY_ACTION_CMD_STRING, BUTTON_PREFERRED_SIZE, this);
    
    // create the panels and put everything together
    JPanel inputPanel = new JPanel();
    inputPanel.setPreferredSize(INPUT_PANEL_PREFERRED_SIZE);
    // One grid row each for the prefix, the five recipients and the button, giving 7.
    // NUM_SUBPANELS must change when a row is added or removed.
    inputPanel.setLayout(new GridLayout(NUM_SUBPANELS, 1));

    JPanel prefixPanel = new JPanel();
    prefixPanel.setPreferredSize(SUBPANEL_PREFERRED_SIZE);
    prefixPanel.setLayout(SUBPANEL_LAYOUT);
    myPrefixLabel.setPreferredSize(LABEL_PREFERRED_SIZE);
    myPrefixLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    prefixPanel.add(myPrefixLabel);
    PlainDocument doc = new LimitedPlainDocument(MAX_PREFIX_COLUMNS);
    // With zero columns, the width comes from the preferred size set next, not from a column
    // count.
    myPrefixField = new JTextField(doc, "", 0);
    myPrefixField.setPreferredSize(TEXTFIELD_PREFERRED_SIZE);
    prefixPanel.add(myPrefixField);
    inputPanel.add(prefixPanel);
    
    for (int index = 0; index < NUM_NETSEND_RECIPIENTS_SUBPANELS; index++) {
      JPanel recipPanel = new JPanel();
      recipPanel.setPreferredSize(SUBPANEL_PREFERRED_SIZE);
      recipPanel.setLayout(SUBPANEL_LAYOUT);
      // Labels are numbered from 1, for example "Netsend recipient host 1 : ".
      myRecipientLabels[index] = new JLabel(DESTINATION_LABEL_STR + (index+1) + " : ");
      myRecipientLabels[index].setPreferredSize(LABEL_PREFERRED_SIZE);
      myRecipientLabels[index].setHorizontalAlignment(SwingConstants.RIGHT);
      recipPanel.add(myRecipientLabels[index]);
      // Each field gets its own document. Fields sharing one document would all show the same
      // text.
      doc = new LimitedPlainDocument(MAX_RECIPIENT_COLUMNS);
      myRecipientFields[index] = new JTextField(doc, "", 0);
      myRecipientFields[index].setPreferredSize(TEXTFIELD_PREFERRED_SIZE);
      recipPanel.add(myRecipientFields[index]);
      inputPanel.add(recipPanel);
    } // for(index)
    
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(BUTTON_SUBPANEL_LAYOUT);
    buttonPanel.add(myApplyButton);
    inputPanel.add(buttonPanel);
        
    myPanel = new JPanel();
    myPanel.setPreferredSize(PANEL_PREFERRED_SIZE);
    myPanel.setLayout(FULL_PANEL_LAYOUT);
    myPanel.add(inputPanel);
    myPanel.add(createStatusPanel(STATUS_PANEL_PREFERRED_SIZE));
    myPanel.setBorder(BorderFactory.createEtchedBorder());

    myCombinedPanel.add(myPanel);
    
    add(myCombinedPanel);
    
    // This must come after every field is created, because the refresh writes into all of them.
    refreshDisplay();
  } // LogMsgNetsendOutPanel() constructor
    
  
  /////////////////////////////////////////////////////////////////////////
  
  // selected methods from UiParentContainer
  
  
  /** Call this method to put a specific component into this container.
   *  For UiComponents, initialize() should be called before the component is
   *  added to the container.  Adds the component to the GUI panel.
   *  There is no checking to ensure the component fits in the container.
   *  <b>component</b> must not be null.
   */
  // threads: EDT
  public void addComponent(String name, Icon icon, 
                           Component compToAdd,
                           String longerDescription, 
                           Object parentAssignedId) {
    super.addComponent(name, icon, compToAdd, longerDescription, parentAssignedId);
    
    // add the component to the container only after calling the superclass'
    // version, which does validity checks.
    try {
      // A component that is not a UiPanel throws here and is reported below without being added. A
      // null component passes the cast but fails at setBorder, hence the non-null rule.
      UiPanel newChild = (UiPanel) compToAdd;
      if (myChildComponent != null) {
        // Taking the earlier child out first keeps it from staying in the panel untracked, and
        // keeps a repeated add from placing it in the panel twice.
        removeComponentFromPanelTS(myChildComponent, myCombinedPanel);
      }
      myChildComponent = newChild;
      myChildComponent.setBorder(BorderFactory.createEtchedBorder());
      addComponentToPanelTS(myChildComponent, myCombinedPanel);
    }
    catch (ClassCastException ex) {
      AppLog.instance().errorMsg(null, getClass(), "addComponent()", 
                         "New component can't be added to this panel.  " +
                         "The new component must be a subclass of " + 
                         "UiPanel.  New component = " + compToAdd + 
                         ". Exception = " + ex);
    }
    
  } // addComponent()
  
  
  /** Removes a specific component from the panel.  Returns true if the 
   *  component was really in the container and false if it was not.  The
   *  removal will be done regardless of whether cleanup() has been or will
   *  be called for the found component or not.  Does the removal from
   *  within the GUI panel.
   *  @param parentAssignedId The specific unique id assigned when the component
   *         was added to the container.
   */
  // threads: EDT
  public boolean removeComponent(Component component, Object parentAssignedId) {
    boolean retVal = super.removeComponent(component, parentAssignedId);
    // Only the tracked child is removed from the panel. For any other component the result is
    // false, even if the superclass found it.
    if (retVal && (myChildComponent == component)) {
      removeComponentFromPanelTS(component, myCombinedPanel);
      myChildComponent = null;
    }
    else
      retVal = false;
    return retVal;
  } // removeComponent()


  /** Sends its current status to its UiParentContainer.  If no UiParentContainer
   *  is registered, does nothing.
   */
  // threads: EDT
  protected void sendMyStatusToParent() {
    if (myUiParent != null)
      myUiParent.setChildStatus(this, myParentAssignedId, getStatus());
  } // sendMyStatusToParent()

  
  /** Returns the status of the whole panel:  one of the STATUS_ values.
   *  The status is defined by the severity of a combination of the worst
   *  status among all its containers, and perhaps by other internal state
   *  as well.  DISABLED status is only returned if all child components 
   *  are in DISABLED status.  Notice that in the NORMAL case it still might
   *  make sense for the panel to display the current status of another
   *  one of its components; for example, if a component is disabled, the
   *  situation might be better explained by its parent container if the
   *  parent displays its status.  An example would be a TabbedParentPanel.
   */
  // threads: EDT
  public int getStatus() {
    int retVal = 0;
    
    // When every child is disabled this returns 1 before any severity is compared.
    if (allChildComponentsDisabled()) return 1;
    
    Integer highestSeverity = highestChildStatusSeverity();
    if (highestSeverity != null) {
      // Higher numbers are more severe. The result is the worst of the children's status and this
      // panel's own status.
      if (highestSeverity.intValue() > myStatusType) {
        retVal = highestSeverity.intValue();
      }
      else
        retVal = myStatusType;
    }
    else
      retVal = myStatusType;
          
    return retVal;
  } // getStatus()
  

  /** Should ask that all components currently inside the panel redraw
   *  themselves, letting them know they should reload any data from
   *  other objects that they display.  Derived classes do not need
   *  to override this method if each of their components is an
   *  instance of UiPanel or UiComponent, and they are registered.
   */
  // threads: EDT
  protected void refreshDisplayNotTS() {
    super.refreshDisplayNotTS();
  
    // Either value may be null. A null prefix shows as empty, and a null list shows all recipient
    // fields empty.
    String prefix = myParent.netsendMessagePrefix();
    String[] recips = myParent.netsendHostnames();

    // copy values to display
    if (prefix == null) myPrefixField.setText("");
    else myPrefixField.setText(prefix);
    
    // initialize in case recips is shorter than display
    for (int index = 0; index < NUM_NETSEND_RECIPIENTS_SUBPANELS; index++) {
      // All fields are cleared first, so a shorter list leaves no stale hostnames. Entries beyond
      // the fifth are not shown.
      myRecipientFields[index].setText("");
    }
    
    if (recips != null) {
      for (int index = 0; index < recips.length; index++) {
        if (index < NUM_NETSEND_RECIPIENTS_SUBPANELS) {
          if (recips[index] == null) myRecipientFields[index].setText("");
          else myRecipientFields[index].setText(recips[index]);
        }
      } // for(index)
    }

    // refresh other GUI components in the parent panel
    if (myChildComponent != null) {
      myChildComponent.refreshDisplay();
    }

  } // refreshDisplayNotTS()
  
  
  
  /** Cleanup before removal by a parent container.  This method is typically called
   *  by the parent container once the application has indicated it wants this
   *  component removed from the container.  However, it can be called from user
   *  interaction with that particular component: for example, if a user
   *  clicks a menu item asking that a specific child window be closed,
   *  its menu item may ask that the window clean itself up before being
   *  removed.
   *  cleanup() may be called by a container from the container's code
   *  thread, and not necessarily within the event dispatch thread.
   *
   *  <p>Derived classes overriding this method MUST call the superclass
   *  method, preferably FIRST.
   */
  // threads: ts
  public void cleanup() {
    super.cleanup();
  } // cleanup() 
  
  
  
  /////////////////////////////////////////////////////////////////////////
  
  // methods required by the ActionListener interface and others
  
  /** Applies the entered prefix and the valid, non-empty recipient hostnames
   *  to the parent output, then redisplays the stored values.
   */
  // threads: EDT
  public void actionPerformed(ActionEvent event) {
    if (APPLY_ACTION_CMD_STRING.equals(event.getActionCommand())) {
      // Surrounding whitespace is trimmed. An empty prefix is still applied.
      String prefixStr = myPrefixField.getText().trim();
      Vector recipsVector = new Vector();
      for (int index = 0; index < myRecipientFields.length; index++) {
        String recip = myRecipientFields[index].getText().trim();
        // Empty fields and names rejected by validHostname are dropped without notice. The kept
        // names are packed in field order, so gaps close up after the redisplay.
        if ((recip.length() > 0) && validHostname(recip))
          recipsVector.add(recip);
      } // for(index)
      // With no valid names the parent receives an empty array, not null.
      String[] recips = (String[]) recipsVector.toArray(new String[0]);
      // Hostnames are set before the prefix. The redisplay then shows what the parent actually
      // stored, so rejected entries vanish from the fields.
      myParent.setNetsendHostnames(recips);
      myParent.setNetsendMessagePrefix(prefixStr);
      refreshDisplayNotTS();
    }
  } // actionPerformed()
  
  /////////////////////////////////////////////////////////////////////////
  
  // action command strings
  /** Action command string for apply button. */
  public static final String APPLY_ACTION_CMD_STRING = "apply";
  // GUI component labels
  /** Apply button label. */
  protected static final String APPLY_BUTTON_LABEL_STR = "Apply Netsend Settings";
  /** Label string for the log message prefix option. */
  protected static final String PREFIX_LABEL_STR = "Message prefix : ";
  /** Label string for a netsend destination hostname. */
  protected static final String DESTINATION_LABEL_STR = "Netsend recipient host ";
 /** Maximum number of columns for a prefix string. */
  protected static final int MAX_PREFIX_COLUMNS = 32;
  /** Maximum number of columns for a hostname string. */
  protected static final int MAX_RECIPIENT_COLUMNS = 32;
  /** Number of subpanels for displaying netsend recipients. */
  protected static final int NUM_NETSEND_RECIPIENTS_SUBPANELS = 5;
  /** Total number of subpanel.  Change value if you add or remove one. */
  protected static final int NUM_SUBPANELS = 1    // prefix
                                             + NUM_NETSEND_RECIPIENTS_SUBPANELS // destinations
                                             + 1;  // apply button
  // layout options
  protected static final FlowLayout FULL_PANEL_LAYOUT = 
               new FlowLayout(FlowLayout.CENTER, 3, 3);
  /**
   * Seven rows of 36 give 380 by 252.
   */
  protected static final Dimension INPUT_PANEL_PREFERRED_SIZE = 
               new Dimension(380, 36 * NUM_SUBPANELS);
  protected static final Dimension STATUS_PANEL_PREFERRED_SIZE = 
                           new Dimension(INPUT_PANEL_PREFERRED_SIZE.width, 
                                         40);
  /**
   * With gaps of 3, this comes to 380 + 6 = 386 wide and 252 + 40 + 12 = 304 high.
   */
  protected static final Dimension PANEL_PREFERRED_SIZE = 
               new Dimension(INPUT_PANEL_PREFERRED_SIZE.width + 
                             2 * FULL_PANEL_LAYOUT.getHgap(), 
                             INPUT_PANEL_PREFERRED_SIZE.height + 
                             STATUS_PANEL_PREFERRED_SIZE.height + 
                             4 * FULL_PANEL_LAYOUT.getVgap());
  /**
   * The subpanel is 370 by 36. The label (160) and text field (200) plus three 3-pixel flow gaps
   * total 369, so both fit on one line.
   */
  protected static final Dimension SUBPANEL_PREFERRED_SIZE = 
               new Dimension(INPUT_PANEL_PREFERRED_SIZE.width - 10, 36);
  protected static final Dimension LABEL_PREFERRED_SIZE = 
               new Dimension( (SUBPANEL_PREFERRED_SIZE.width / 2) - 25, 30);
  protected static final Dimension TEXTFIELD_PREFERRED_SIZE = 
               new Dimension( (SUBPANEL_PREFERRED_SIZE.width / 2) + 15, 30);
  protected static final Dimension BUTTON_PREFERRED_SIZE = 
               new Dimension( (SUBPANEL_PREFERRED_SIZE.width / 2) - 15, 30);
  /**
   * This comes to 5 + 386 + 5 = 396 wide and 160 + 304 + 10 = 474 high. The extra 160 leaves room
   * for an added child component below the main panel.
   */
  protected static final Dimension FULL_PANEL_PREFERRED_SIZE = 
               new Dimension( 5 + PANEL_PREFERRED_SIZE.width + 5, 
                              160 + 
                              PANEL_PREFERRED_SIZE.height + 10);
  /** Layout for 1-component subpanels.  Centered to make them look nicer. */
  protected static final FlowLayout SUBPANEL_LAYOUT = 
                 new FlowLayout(FlowLayout.CENTER, 3, 3);
  /** Layout for subpanels which hold button(s) as their only component.  
   *  Centered to make them look nicer. */
  protected static final FlowLayout BUTTON_SUBPANEL_LAYOUT = 
                   new FlowLayout(FlowLayout.CENTER, 10, 3);

  /** Field for entering prefix string for outgoing log messages. */
  protected JTextField myPrefixField = null;
  /** Textfields for entering destination hostnames. */
  protected JTextField[] myRecipientFields = new JTextField[NUM_NETSEND_RECIPIENTS_SUBPANELS];
  /** Label for prefix string field. */
  protected JLabel myPrefixLabel = new JLabel(PREFIX_LABEL_STR);
  /** Labels for destination hostname fields. */
  protected JLabel[] myRecipientLabels = new JLabel[NUM_NETSEND_RECIPIENTS_SUBPANELS];
  /** Main panel; */
  protected JPanel myPanel = null;
  /** Panel for the whole dialog.  Holds myPanel and any added child component. */
  protected JPanel myCombinedPanel = null;
  /** Apply button. */
  protected JButton myApplyButton = null;
  /** Container for any additional GUI component the user might have added here. */
  protected UiPanel myChildComponent = null;
  /** LogMsgOutput this dialog is collecting data to configure. */
  protected LogMsgNetsendOutput myParent = null;
  
} // LogMsgNetsendOutPanel
