package util;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;
import javax.swing.text.PlainDocument;

/**
 * Class to control entry of and display of database connection information --
 *  connect string URL for database, username, password and connection limits.
 *  The driver classname is not editable in the GUI.
*/
public class DatabaseConnInfoPanel extends UiPanel implements ActionListener
  {
     /** Max length of user-settable text field */
    protected static final int MAX_URL_COLUMNS = 50;
    /** Max length of name */
    protected static final int MAX_NAME_COLUMNS = 32;
    /** Max length of driver */
    protected static final int MAX_DRIVER_COLUMNS = 50;

   protected static final String APPLY_BUTTON_STR = "Apply Database Settings";
   protected static final String APPLY_ACTION_CMD_STRING = "apply";
   protected static final String URL_LABEL_STR = "Database URL : ";
   protected static final String USER_LABEL_STR = "Login username : ";
   protected static final String PWD_LABEL_STR = "Login password : ";
   protected static final String DRIVER_LABEL_STR = "Driver classname : ";
   protected static final String MIN_CONN_LABEL_STR = "Min DB connections: ";
   protected static final String MAX_CONN_LABEL_STR = "Max DB connections: ";

  /**
  * Constructs a DatabaseConnInfoPanel.  Sets up the panel so that the user
  *  can enter editable database connection info.
  * @param parent The DatabaseConnInfo instance
  */
  public DatabaseConnInfoPanel(DatabaseConnInfo parent)
    {
     myParent = parent;
     myApplyButton = makeButton(APPLY_BUTTON_STR,
                               65,  // mnemonic 'A'
                                APPLY_ACTION_CMD_STRING,
                               BUTTON_PREFERRED_SIZE,
                               this);  // listen to ourselves

     // Set up the url panel
     // SUBPANEL_LAYOUT has much to do with where these components are placed
     JPanel urlPanel = new JPanel();
     urlPanel.setPreferredSize(SUBPANEL_PREFERRED_SIZE);
     urlPanel.setLayout(SUBPANEL_LAYOUT);
     myUrlLabel.setPreferredSize(LABEL_PREFERRED_SIZE);
     myUrlLabel.setHorizontalAlignment(SwingConstants.RIGHT);
     urlPanel.add(myUrlLabel);
     // Each field gets a document built with its own length limit. User, password and both
     // connection counts share MAX_NAME_COLUMNS.
     PlainDocument doc = new LimitedPlainDocument(MAX_URL_COLUMNS);
     myUrlField = new JTextField(doc, "", 0);
     myUrlField.setPreferredSize(TEXTFIELD_PREFERRED_SIZE);
     urlPanel.add(myUrlField);

     // Set up the user panel
     // SUBPANEL_LAYOUT has much to do with where these components are placed
     JPanel userPanel = new JPanel();
     userPanel.setPreferredSize(SUBPANEL_PREFERRED_SIZE);
     userPanel.setLayout(SUBPANEL_LAYOUT);
     myUserLabel.setPreferredSize(LABEL_PREFERRED_SIZE);
     myUserLabel.setHorizontalAlignment(SwingConstants.RIGHT);
     userPanel.add(myUserLabel);
     doc = new LimitedPlainDocument(MAX_NAME_COLUMNS);
     myUserField = new JTextField(doc, "", 0);
     myUserField.setPreferredSize(TEXTFIELD_PREFERRED_SIZE);
     userPanel.add(myUserField);

     // Set up the password panel
     // SUBPANEL_LAYOUT has much to do with where these components are placed
     JPanel pwdPanel = new JPanel();
     pwdPanel.setPreferredSize(SUBPANEL_PREFERRED_SIZE);
     pwdPanel.setLayout(SUBPANEL_LAYOUT);
     myPwdLabel.setPreferredSize(LABEL_PREFERRED_SIZE);
     myPwdLabel.setHorizontalAlignment(SwingConstants.RIGHT);
     pwdPanel.add(myPwdLabel);
     doc = new LimitedPlainDocument(MAX_NAME_COLUMNS);
     myPwdField = new JPasswordField(doc, "", 0);
     myPwdField.setPreferredSize(TEXTFIELD_PREFERRED_SIZE);

     pwdPanel.add(myPwdField);

     // Set up the driver panel
     // SUBPANEL_LAYOUT has much to do with where these components are placed
     JPanel driverPanel = new JPanel();
     driverPanel.setPreferredSize(SUBPANEL_PREFERRED_SIZE);
     driverPanel.setLayout(SUBPANEL_LAYOUT);
     myDriverLabel.setPreferredSize(LABEL_PREFERRED_SIZE);
     myDriverLabel.setHorizontalAlignment(SwingConstants.RIGHT);
     driverPanel.add(myDriverLabel);
     doc = new LimitedPlainDocument(MAX_DRIVER_COLUMNS);
     myDriverField = new JTextField(doc, "", 0);
     myDriverField.setPreferredSize(TEXTFIELD_PREFERRED_SIZE);
     driverPanel.add(myDriverField);
     // Disable driver field, not user-modifiable
     myDriverField.setEnabled(false);

     // Check global DatabaseConnInfo setting to determine whether to have
     // min/max number of database connections in UI
     if (myParent.maxDbConnections() > 0)
       {
         // This is decided once, from the parent's maximum at construction. Later changes to that
         // setting do not add or remove the rows from this panel.
         myNumDbConnPanels = 2;
       }
      else
        {
          myNumDbConnPanels = 0;
        }

     // The min and max rows are always built, even when not added, so these fields are never null.
     // They are read and written only when myNumDbConnPanels is 2.
     JPanel minConnPanel = new JPanel();
     minConnPanel.setPreferredSize(SUBPANEL_PREFERRED_SIZE);
     minConnPanel.setLayout(SUBPANEL_LAYOUT);
     myMinConnLabel.setPreferredSize(LABEL_PREFERRED_SIZE);
     myMinConnLabel.setHorizontalAlignment(SwingConstants.RIGHT);
     minConnPanel.add(myMinConnLabel);
     doc = new LimitedPlainDocument(MAX_NAME_COLUMNS);
     myMinConnField = new JTextField(doc, "", 0);
     myMinConnField.setPreferredSize(TEXTFIELD_PREFERRED_SIZE);
     minConnPanel.add(myMinConnField);

     JPanel maxConnPanel = new JPanel();
     maxConnPanel.setPreferredSize(SUBPANEL_PREFERRED_SIZE);
     maxConnPanel.setLayout(SUBPANEL_LAYOUT);
     myMaxConnLabel.setPreferredSize(LABEL_PREFERRED_SIZE);
     myMaxConnLabel.setHorizontalAlignment(SwingConstants.RIGHT);
     maxConnPanel.add(myMaxConnLabel);
     doc = new LimitedPlainDocument(MAX_NAME_COLUMNS);
     myMaxConnField = new JTextField(doc, "", 0);
     myMaxConnField.setPreferredSize(TEXTFIELD_PREFERRED_SIZE);
     maxConnPanel.add(myMaxConnField);

     JPanel buttonPanel = new JPanel();
     buttonPanel.setPreferredSize(SUBPANEL_PREFERRED_SIZE);
     buttonPanel.setLayout(BUTTON_SUBPANEL_LAYOUT);
     buttonPanel.add(myApplyButton);

    // NUM_SUBPANELS counts the URL, user, password, driver and button rows, and the grid row count
    // must match the panels added below. Each row is 36 pixels high (30 plus two gaps of 3), so 7
    // rows give 252.
    int numSubpanels = NUM_SUBPANELS + myNumDbConnPanels;
    JPanel inputPanel = new JPanel();
    Dimension inputPrefSize = new Dimension(SUBPANEL_PREFERRED_SIZE.width,
                                            SUBPANEL_PREFERRED_SIZE.height * numSubpanels);
    inputPanel.setPreferredSize(inputPrefSize);
    inputPanel.setLayout(new GridLayout(numSubpanels, 1));
    inputPanel.add(urlPanel);
    inputPanel.add(userPanel);
    inputPanel.add(pwdPanel);
    inputPanel.add(driverPanel);
    if (myNumDbConnPanels == 2)
      {
        inputPanel.add(minConnPanel);
        inputPanel.add(maxConnPanel);
      }
    inputPanel.add(buttonPanel);

    // Add the status panel to the bottom of the input panel and make sure the
    // main panel is big enough to hold them both.
    myPanel = new JPanel();
    // This adds the status panel height and the flow gaps. With 7 rows the size is 390 + 6 = 396
    // wide by 252 + 45 + 12 = 309 high.
    myPanel.setPreferredSize(new Dimension(
          inputPrefSize.width + (2 * SUBPANEL_LAYOUT.getHgap()),
          inputPrefSize.height + STATUS_PANEL_PREFERRED_SIZE.height + (4 * SUBPANEL_LAYOUT.getVgap())));
    myPanel.setLayout(SUBPANEL_LAYOUT);
    myPanel.add(inputPanel);
    myPanel.add(createStatusPanel(STATUS_PANEL_PREFERRED_SIZE));
    add(myPanel);

    // update the DatabaseConnInfoPanel's display to reflect database connection
    // information; also sets up status panel to indicate whether there is a
    // database connection
    refreshDisplay();

   } // end constructor


 /**
  *  Updates the DatabaseConnInfoPanel's database connection information.  Updates the
  *  connection status in the status box.
  */
 protected void refreshDisplayNotTS()
   {
     super.refreshDisplayNotTS();
     String url = myParent.databaseUrl();
     String user = myParent.user();
     String pwd = myParent.password();
     String driver = myParent.driverClassname();
     int minConn = myParent.minDbConnections();
     int maxConn = myParent.maxDbConnections();

     myUrlField.setText(url);
     myUserField.setText(user);
     myPwdField.setText(pwd);
     myDriverField.setText(driver);

     // These fields are filled only when their rows are on the panel.
     if (myNumDbConnPanels == 2)
       {
         myMinConnField.setText(String.valueOf(minConn));
         myMaxConnField.setText(String.valueOf(maxConn));
       }

     if (myParent.connectionViable())
       {
         setStatus(2,
                     "     Database connection active.");
       }
      else
       {
          setStatus(4,
                    "     Error:  No database connection.  Please check connection parameters.");
       }
   } // end refreshDisplayNotTS()

  /**
  * Clean up resources used by the DatabaseConnInfoPanel instance by calling
  *  the superclass cleanup method.
  */
 public void cleanup()
   {
     super.cleanup();
     return;
   }

 /**
  * Register to be notified of events which occur in this object.
  */
  public void registerListener(ChangeListener listener)
    {
      super.registerListener(listener);
      return;
    }


  /**
  * Removes the specified ChangeListener from list of registered listeners.
  * @param listener The registered listener to deregister.
  * @return true if listener existed in the listener list and was removed;
  * false otherwise.
  */
 public boolean deregisterListener(ChangeListener listener)
   {
     return super.deregisterListener(listener);
   }


 /**
  * Implementation of ActionListener interface.  Handle button events for this
  *  GUI component.
  */
 public void actionPerformed (ActionEvent evt)
   {
     // Other action commands are ignored.
     if (APPLY_ACTION_CMD_STRING.equals(evt.getActionCommand()))
       {

         // Trimming means leading or trailing spaces are never stored, except in the password.
         String urlStr = myUrlField.getText().trim();
         String userStr = myUserField.getText().trim();
         String pwdStr = myPwdField.getText();
         String driverStr = myDriverField.getText().trim();
         // Only the URL is validated. An invalid one leaves the parent's URL unchanged while the
         // other values are still applied.
         if (validDatabaseUrl(urlStr))
          {
            myParent.setDatabaseUrl(urlStr);
          }
         myParent.setUser(userStr);
         myParent.setPassword(pwdStr);
         // The driver field is disabled, so this sends back the value last shown from the parent.
         myParent.setDriverClassname(driverStr);
         if (myNumDbConnPanels == 2)
           {
             String minConnStr = myMinConnField.getText().trim();
             String maxConnStr = myMaxConnField.getText().trim();
             // These are passed as raw text, and any parsing or range checking is left to the
             // parent.
             myParent.setMinDbConnections(minConnStr);
             myParent.setMaxDbConnections(maxConnStr);
           }
        // Redisplaying from the parent replaces a rejected URL entry with the stored one before
        // listeners are notified.
        refreshDisplayNotTS();
        notifyListeners();
       }
     return;
   }


  //------------------------------------------------------------------------
  //
  // DatabaseConnInfoPanel's private variables and constants
  //
  //------------------------------------------------------------------------

  /** Preferred size of label */
 protected static final Dimension LABEL_PREFERRED_SIZE = new Dimension(140, 30);
  /** Preferred size of text field */
 protected static final Dimension TEXTFIELD_PREFERRED_SIZE = new Dimension(220, 30);
  /** Preferred size of button */
 protected static final Dimension BUTTON_PREFERRED_SIZE = new Dimension(180, 30);
  /** Subpanel layout manager */
 protected static final FlowLayout SUBPANEL_LAYOUT = new FlowLayout(FlowLayout.CENTER, 3, 3);
  /** Button subpanel layout manager */
 protected static final FlowLayout BUTTON_SUBPANEL_LAYOUT = new FlowLayout(FlowLayout.CENTER, 50, 3);
  /** Preferred size of subpanel */
 protected static final Dimension SUBPANEL_PREFERRED_SIZE = new Dimension(390,
                                                                          LABEL_PREFERRED_SIZE.height +
                                                                          (2 * SUBPANEL_LAYOUT.getVgap()));
  /** Preferred size of status panel */
 protected static final Dimension STATUS_PANEL_PREFERRED_SIZE = new Dimension(SUBPANEL_PREFERRED_SIZE.width, 45);
  /** Number of subpanels added to the panel */
 protected static final int NUM_SUBPANELS = 5;
 /** Number of database connection panels added to the panel (0 if global
  * DatabaseConnInfo indicates no db connections in this mode and 2 if the
  * global DatabaseConnInfo indicates db connections. */
  private int myNumDbConnPanels = 0;

 /** Editable text field giving URL for database */
 protected JTextField myUrlField = null;
 /** Editable text field giving username for logging in to database */
 protected JTextField myUserField = null;
 /** Editable text field giving password for logging in to database */
 protected JTextField myPwdField = null;
 /** Text field giving driver name for logging in to database */
 protected JTextField myDriverField = null;
 /** Editable text field giving minimum number of database connections */
 protected JTextField myMinConnField = null;
 /** Editable text field giving maximum number of database connections */
 protected JTextField myMaxConnField = null;

 /** Textual label text field giving URL for database */
 protected JLabel myUrlLabel = new JLabel(URL_LABEL_STR);
 /** Textual label text field giving username for logging in to database */
 protected JLabel myUserLabel = new JLabel(USER_LABEL_STR);
 /** Textual label text field giving password for logging in to database */
 protected JLabel myPwdLabel = new JLabel(PWD_LABEL_STR);
 /** Textual label text field giving driver for logging in to database */
 protected JLabel myDriverLabel = new JLabel(DRIVER_LABEL_STR);
 /** Textual label for minimum number of database connections */
 protected JLabel myMinConnLabel = new JLabel(MIN_CONN_LABEL_STR);
 /** Textual label for maximum number of database connections */
 protected JLabel myMaxConnLabel = new JLabel(MAX_CONN_LABEL_STR);

 /** Button for applying database connection information */
 protected JButton myApplyButton = null;
 /** Main panel for component */
 protected JPanel myPanel = null;

 /** DatabaseConnInfo object we are getting information from to display */
 protected DatabaseConnInfo myParent = null;

} // end DatabaseConnInfoPanel
