package util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.PlainDocument;

/**

A description of a panel that displays settings for LogMsgFileOutput objects.

*/

public class LogMsgFileOutPanel extends ParentUiContainerBase implements ActionListener {

////////         Constants           ////////

    /**

    Maximum allowed columns in the log file path field.

    */

    protected static final int MAX_PATH_COLUMNS = 128;
    
    /**

    Maximum allowed columns in the log file name prefix field.
    
    */

    protected static final int MAX_PREFIX_COLUMNS = 24;
    
    /**

    Maximum allowed columns in the log file name suffix field.
    
    */

    protected static final int MAX_SUFFIX_COLUMNS = 8;
    
    /**

    Maximum allowed columns in the log file deletion days field.
    
    */

    protected static final int MAX_DELETE_DAYS_COLUMNS = 4;
    
    /**

    Maximum allowed columns in the log file creation byte size field.
    
    */

    protected static final int MAX_RENAME_SIZE_COLUMNS = 12;
    
    /**

    Maximum allowed columns in the log file date format pattern field.
    
    */

    protected static final int MAX_FORMAT_PATTERN_COLUMNS = 18;
    
    /**

    Maximum allowed columns in the log file name days offset field.
    
    */

    protected static final int MAX_DAYS_OFFSET_COLUMNS = 3;
    
    /**

    Maximum allowed columns in the log file name timezone field.
    
    */

    protected static final int MAX_TIMEZONE_COLUMNS = 32;
    
    /**

    Command string for apply operator.
    
    */

    public static final String APPLY_ACTION_CMD_STRING = "apply";

    /**

    Label for the apply button.

    */

    protected static final String APPLY_BUTTON_LABEL_STR = "Apply File Settings";

    /**

    Label for the path.

    */

    protected static final String PATH_LABEL_STR = "Log file directory : ";

    /**

    Label for the prefix.
    
    */

    protected static final String PREFIX_LABEL_STR = "Log file prefix : ";

    /**

    Label for the suffix.
    
    */

    protected static final String SUFFIX_LABEL_STR = "Log file suffix : ";

    /**

    Label for the rename file size start string.

    */

    protected static final String RENAME_FILE_LIMIT_LABEL_STR = "Rename log after ";

    /**

    Label for the rename file size end string.

    */

    protected static final String SIZE_LABEL_STR = " bytes";

    /**

    Label for the delete file days start string.

    */

    protected static final String DELETE_FILES_LABEL_STR = "Delete files after ";

    /**

    Label for the delete file days end string.

    */

    protected static final String DAYS_LABEL_STR = " days ";

    /**

    Label for the format type chooser.
    
    */
    
    protected static final String FORMAT_TYPE_LABEL_STR = "File name format type : ";
    
    /**

    Label for the date-related panel.
    
    */
    
    protected static final String DATE_TYPE_LABEL_STR = "Date-formatted file name specifics";
    
    /**

    Label for the date format pattern text field.
    
    */
    
    protected static final String PATTERN_LABEL_STR = "Date format pattern : ";
    
    /**

    Label for the file name days offset text field.
    
    */
    
    protected static final String DAYS_OFFSET_LABEL_STR = "Days offset from today : ";
    
    /**

    Label for the file name timezone text field.
    
    */
    
    protected static final String TIMEZONE_LABEL_STR = "Date target timezone : ";
    
    /**

    File name format types.
    
    */
    
    protected static final String[] FORMAT_TYPES = new String[] { "<none>",
                                                                  "date" };

    /**
    
    Number of subcomponents in the top file panel.
    
    */
    
    protected static final int TOP_PANEL_NUM_SUBPANELS = 6;
    
    /**
    
    Number of subcomponents in the file date panel.
    
    */
    
    protected static final int DATE_PANEL_NUM_SUBPANELS = 4;
    
    /**
    
    Number of subpanels used to size the date panel.
    
    */
    
    protected static final int NUM_SUBPANELS = 4;
    
    /**

    Preferred size of all labels.

    */

    protected static final Dimension LABEL_PREFERRED_SIZE = new Dimension(150, 22);

    /**

    Preferred size of the rename/delete label part concerning bytes/days.

    */

    protected static final Dimension DAYS_BYTES_LABEL_PREFERRED_SIZE
                                                   = new Dimension(40, 22);

    /**

    Preferred size of all big labels.

    */

    protected static final Dimension BIG_LABEL_PREFERRED_SIZE = new Dimension(300, 20);

    /**

    Preferred size of all text fields.

    */

    protected static final Dimension TEXTFIELD_PREFERRED_SIZE = new Dimension(180, 22);

    /**

    Preferred size of all text fields for days to keep old files.

    */

    protected static final Dimension DAYS_TEXTFIELD_PREFERRED_SIZE
                                                   = new Dimension((int)(TEXTFIELD_PREFERRED_SIZE
                                                                         .getWidth()
                                                                         - DAYS_BYTES_LABEL_PREFERRED_SIZE
                                                                           .getWidth()), 22);

    /**

    Preferred size of all text fields for rename size.

    */

    protected static final Dimension SIZE_TEXTFIELD_PREFERRED_SIZE
                                                   = DAYS_TEXTFIELD_PREFERRED_SIZE;

    /**

    Preferred size of all buttons.

    */

    protected static final Dimension BUTTON_PREFERRED_SIZE = new Dimension(170, 25);
    
    /**
    
    Preferred dimension of a sub-panel containing a big label.
    
    */
    
    protected static final Dimension BIG_LABEL_SUBPANEL_PREFERRED_SIZE = new Dimension(BIG_LABEL_PREFERRED_SIZE.width+8,BIG_LABEL_PREFERRED_SIZE.height+6);
    
    /**
    
    Preferred dimension of a sub-panel containing both a label and a textfield.
    
    */
    
    protected static final Dimension SUBPANEL_PREFERRED_SIZE = new Dimension(LABEL_PREFERRED_SIZE.width + 8 + TEXTFIELD_PREFERRED_SIZE.width + 8, LABEL_PREFERRED_SIZE.height + 8);
    
    /**
    
    Preferred dimension of the panel containing NUM_SUBPANELS comprising labels and textfields.
    
    */
    
    protected static final Dimension PANEL_PREFERRED_SIZE = new Dimension(SUBPANEL_PREFERRED_SIZE.width,SUBPANEL_PREFERRED_SIZE.height*NUM_SUBPANELS);
    
    /**
    
    The panel layout for each sub-panel containing both a label and a textfield.
    
    */
    
    protected static final FlowLayout SUBPANEL_LAYOUT = new FlowLayout(FlowLayout.CENTER,4,4);
    
    /**
    
    The layout for the sub-panel containing the listening button.
    
    */
    
    protected static final FlowLayout BUTTON_SUBPANEL_LAYOUT = new FlowLayout(FlowLayout.CENTER,10,6);
    
    /**
    
    Preferred dimension of the panel containing TOP_PANEL_NUM_SUBPANELS comprising labels and textfields.
    
    */
    
    protected static final Dimension TOP_PANEL_PREFERRED_SIZE = new Dimension(SUBPANEL_PREFERRED_SIZE.width,SUBPANEL_PREFERRED_SIZE.height*TOP_PANEL_NUM_SUBPANELS);
    
    /**
    
    Preferred dimension of the overall panel.
    
    */
    
    protected static final Dimension FILE_PANEL_PREFERRED_SIZE = new Dimension(PANEL_PREFERRED_SIZE.width + 10,
                                                                               PANEL_PREFERRED_SIZE.height+6
                                                                               +TOP_PANEL_PREFERRED_SIZE.height+10
                                                                               +BUTTON_PREFERRED_SIZE.height+16);
    
    /**
    
    Preferred dimension of the combined panel, leaving room for a child component.
    
    */
    
    protected static final Dimension FULL_PANEL_PREFERRED_SIZE = new Dimension(PANEL_PREFERRED_SIZE.width + 10,
                                                                               160 + FILE_PANEL_PREFERRED_SIZE.height);
    
////////         Fields                       ////////

    /**

    Log file directory text field.
    
    */

    protected JTextField                        myPathField = null;

    /**

    Log file name prefix text field.

    */

    protected JTextField                        myPrefixField = null;

    /**

    Log file name suffix text field.
    
    */

    protected JTextField                        mySuffixField = null;

    /**

    Delete old files after this many days text field.
    
    */

    protected JTextField                        myDeleteDaysField = null;

    /**

    Rename file after this many bytes text field.
    
    */

    protected JTextField                        myRenameSizeField = null;
    
    /**
    
    Date format pattern text field.
    
    */
    
    protected JTextField                        myFormatPatternField = null;
    
    /**
    
    Days offset text field.
    
    */
    
    protected JTextField                        myDaysOffsetField = null;
    
    /**
    
    Timezone name text field.
    
    */
    
    protected JTextField                        myTimezoneField = null;
    
    /**
    
    File name format type chooser.
    
    */
    
    protected JComboBox                         myFormatTypeBox = null;

    /**

    Path label.
    
    */

    protected JLabel                            myPathLabel = new JLabel(PATH_LABEL_STR);

    /**

    Prefix label.
    
    */

    protected JLabel                            myPrefixLabel = new JLabel(PREFIX_LABEL_STR);

    /**

    Suffix label.
    
    */

    protected JLabel                            mySuffixLabel = new JLabel(SUFFIX_LABEL_STR);

    /**

    Rename file after this many bytes label.
   
    */

    protected JLabel                            myRenameFilesLabel = new JLabel(RENAME_FILE_LIMIT_LABEL_STR);

    /**

    "bytes" label.
    
    */

    protected JLabel                            mySizeLabel = new JLabel(SIZE_LABEL_STR);

    /**

    Delete old files label.
    
    */

    protected JLabel                            myDeleteFilesLabel = new JLabel(DELETE_FILES_LABEL_STR);

    /**

    "days" label.
    
    */

    protected JLabel                            myDaysLabel = new JLabel(DAYS_LABEL_STR);
    
    /**
    
    Format type label.
    
    */
    
    protected JLabel                            myFormatTypeLabel = new JLabel(FORMAT_TYPE_LABEL_STR);
    
    /**
    
    Date label.
    
    */
    
    protected JLabel                            myDateTypeLabel = new JLabel(DATE_TYPE_LABEL_STR);
    
    /**
    
    Date format pattern label.
    
    */
    
    protected JLabel                            myFormatPatternLabel = new JLabel(PATTERN_LABEL_STR);
    
    /**
    
    Day offset label.
    
    */
    
    protected JLabel                            myDaysOffsetLabel = new JLabel(DAYS_OFFSET_LABEL_STR);
    
    /**
    
    Timezone label.
    
    */
    
    protected JLabel                            myTimezoneLabel = new JLabel(TIMEZONE_LABEL_STR);

    /**

    Panel for the file, date and button subpanels.

    */

    protected JPanel                            myPanel = null;
    
    /**
    
    Combined panel.
    
    */
    
    protected JPanel                            myCombinedPanel = null;

    /**

    Apply button.
    
    */

    protected JButton                           myApplyButton = null;
    
    /**
    
    Panel for the child (optional) component.
    
    */
    
    protected UiPanel                           myChildComponent = null;
    
    /**
    
    File logger.
    
    */
    
    protected LogMsgFileOutput                  myParent = null;

////////         Constructors                  ////////
    
    /**
    
    Builds a panel for a file-based message output, with <code>LogMsgFileOutput</code> parent.
    
    @param parent parent file output class
    
    */
    
    public LogMsgFileOutPanel(LogMsgFileOutput parent) {
        super();
        // myParent must not be null; refreshDisplayNotTS and actionPerformed use it without a
        // check.
        myParent = parent;
        
        myCombinedPanel = new JPanel();
        // Height is the file panel plus 160 pixels for the optional child: 356 wide by 160 + 357 =
        // 517 high.
        myCombinedPanel.setPreferredSize(FULL_PANEL_PREFERRED_SIZE);
        
        // Next: create apply button
        myApplyButton = makeButton( APPLY_BUTTON_LABEL_STR, 'A',
                APPLY_ACTION_CMD_STRING, BUTTON_PREFERRED_SIZE,
                this );
        
        // Next: create file panel:
        
        // Next: create path subpanel
        JPanel  tempPanel = new JPanel();
        tempPanel.setPreferredSize(SUBPANEL_PREFERRED_SIZE);
        tempPanel.setLayout(SUBPANEL_LAYOUT);
        
            myPathLabel.setPreferredSize(LABEL_PREFERRED_SIZE);
            myPathLabel.setHorizontalAlignment(JLabel.RIGHT);
        tempPanel.add(myPathLabel);
        
            // JTextField is given a document built with the column limit. The later width comes
            // from the preferred size, not the column count of 0.
            PlainDocument   doc = new LimitedPlainDocument(MAX_PATH_COLUMNS);
            myPathField = new JTextField(doc,"",0);
            myPathField.setPreferredSize(TEXTFIELD_PREFERRED_SIZE);
        tempPanel.add(myPathField);
        
        // Next: create prefix subpanel
        JPanel  tempPanel2 = new JPanel();
        
        tempPanel2.setPreferredSize(SUBPANEL_PREFERRED_SIZE);
        tempPanel2.setLayout(SUBPANEL_LAYOUT);
           
            myPrefixLabel.setPreferredSize(LABEL_PREFERRED_SIZE);
            myPrefixLabel.setHorizontalAlignment(JLabel.RIGHT);
        tempPanel2.add(myPrefixLabel);

            doc = new LimitedPlainDocument(MAX_PREFIX_COLUMNS);
            myPrefixField = new JTextField(doc,"",0);
            myPrefixField.setPreferredSize(TEXTFIELD_PREFERRED_SIZE);
        tempPanel2.add(myPrefixField);
        
        // Next: create suffix subpanel
        JPanel  tempPanel3 = new JPanel();
        
        tempPanel3.setPreferredSize(SUBPANEL_PREFERRED_SIZE);
        tempPanel3.setLayout(SUBPANEL_LAYOUT);
           
            mySuffixLabel.setPreferredSize(LABEL_PREFERRED_SIZE);
            mySuffixLabel.setHorizontalAlignment(JLabel.RIGHT);
        tempPanel3.add(mySuffixLabel);

            doc = new LimitedPlainDocument(MAX_SUFFIX_COLUMNS);
            mySuffixField = new JTextField(doc,"",0);
            mySuffixField.setPreferredSize(TEXTFIELD_PREFERRED_SIZE);
        tempPanel3.add(mySuffixField);
        
        // Next: create file rename limit byte-size subpanel
        JPanel  tempPanel4 = new JPanel();
        
        tempPanel4.setPreferredSize(SUBPANEL_PREFERRED_SIZE);
        tempPanel4.setLayout(SUBPANEL_LAYOUT);
           
            myRenameFilesLabel.setPreferredSize(LABEL_PREFERRED_SIZE);
            myRenameFilesLabel.setHorizontalAlignment(JLabel.RIGHT);
        tempPanel4.add(myRenameFilesLabel);
        
            doc = new LimitedPlainDocument(MAX_RENAME_SIZE_COLUMNS);
            myRenameSizeField = new JTextField(doc,"",0);
            // 140 pixels wide (180 - 40), so field plus the 40-pixel "bytes" label match the
            // 180-pixel width of the other rows.
            myRenameSizeField.setPreferredSize(SIZE_TEXTFIELD_PREFERRED_SIZE);
        tempPanel4.add(myRenameSizeField);
        
            mySizeLabel.setPreferredSize(DAYS_BYTES_LABEL_PREFERRED_SIZE);
            mySizeLabel.setHorizontalAlignment(JLabel.LEFT);
        tempPanel4.add(mySizeLabel);
        
        // Next: create delete files over how many days old subpanel
        JPanel  tempPanel5 = new JPanel();
        
        tempPanel5.setPreferredSize(SUBPANEL_PREFERRED_SIZE);
        tempPanel5.setLayout(SUBPANEL_LAYOUT);
           
            myDeleteFilesLabel.setPreferredSize(LABEL_PREFERRED_SIZE);
            myDeleteFilesLabel.setHorizontalAlignment(JLabel.RIGHT);
        tempPanel5.add(myDeleteFilesLabel);
        
            doc = new LimitedPlainDocument(MAX_DELETE_DAYS_COLUMNS);
            myDeleteDaysField = new JTextField(doc,"",0);
            // Same 140 + 40 split as the byte limit row, leaving room for the "days" label.
            myDeleteDaysField.setPreferredSize(DAYS_TEXTFIELD_PREFERRED_SIZE);
        tempPanel5.add(myDeleteDaysField);
        
            myDaysLabel.setPreferredSize(DAYS_BYTES_LABEL_PREFERRED_SIZE);
            myDaysLabel.setHorizontalAlignment(JLabel.LEFT);
        tempPanel5.add(myDaysLabel);
        
        // Next: create file name format type subpanel
        JPanel  tempPanel6 = new JPanel();
        
        tempPanel6.setPreferredSize(SUBPANEL_PREFERRED_SIZE);
        tempPanel6.setLayout(SUBPANEL_LAYOUT);
           
            myFormatTypeLabel.setPreferredSize(LABEL_PREFERRED_SIZE);
            myFormatTypeLabel.setHorizontalAlignment(JLabel.RIGHT);
        tempPanel6.add(myFormatTypeLabel);
          
            myFormatTypeBox = new JComboBox(FORMAT_TYPES);
            // The type is fixed to "date" and the box is disabled, so it only displays the
            // parent's format type.
            myFormatTypeBox.setSelectedItem("date");
            myFormatTypeBox.setEditable(false);
            myFormatTypeBox.setEnabled(false);
            myFormatTypeBox.setPreferredSize(TEXTFIELD_PREFERRED_SIZE);
        tempPanel6.add(myFormatTypeBox);
        
        JPanel  aPanel = new JPanel();
        aPanel.setPreferredSize(TOP_PANEL_PREFERRED_SIZE);
        // Six equal rows of one column. Rows appear in add order: prefix, suffix, path, rename,
        // delete, format, so the path row is third even though it is built first.
        aPanel.setLayout(new GridLayout(TOP_PANEL_NUM_SUBPANELS,1));
        aPanel.setBorder(BorderFactory.createEtchedBorder());
        aPanel.add(tempPanel2);
        aPanel.add(tempPanel3);
        aPanel.add(tempPanel);
        aPanel.add(tempPanel4);
        aPanel.add(tempPanel5);
        aPanel.add(tempPanel6);

        // Next: create subpanels for date-specific information:
        JPanel  tempPanel7 = new JPanel();
        
        // 308 by 26 (big label plus 8 and 6). The grid still gives this row the same height as the
        // others.
        tempPanel7.setPreferredSize(BIG_LABEL_SUBPANEL_PREFERRED_SIZE);
        tempPanel7.setLayout(SUBPANEL_LAYOUT);
           
            myDateTypeLabel.setPreferredSize(BIG_LABEL_PREFERRED_SIZE);
            myDateTypeLabel.setHorizontalAlignment(JLabel.LEFT);
        tempPanel7.add(myDateTypeLabel);
        
        // Next: create date format pattern subpanel
        JPanel  tempPanel8 = new JPanel();
        
        tempPanel8.setPreferredSize(SUBPANEL_PREFERRED_SIZE);
        tempPanel8.setLayout(SUBPANEL_LAYOUT);
           
            myFormatPatternLabel.setPreferredSize(LABEL_PREFERRED_SIZE);
            myFormatPatternLabel.setHorizontalAlignment(JLabel.RIGHT);
        tempPanel8.add(myFormatPatternLabel);
        
            doc = new LimitedPlainDocument(MAX_FORMAT_PATTERN_COLUMNS);
            myFormatPatternField = new JTextField(doc,"",0);
            myFormatPatternField.setPreferredSize(TEXTFIELD_PREFERRED_SIZE);
            // Display-only; actionPerformed does not read this field.
            myFormatPatternField.setEditable(false);
        tempPanel8.add(myFormatPatternField);
        
        // Next: create days offset from today subpanel
        JPanel  tempPanel9 = new JPanel();
        
        tempPanel9.setPreferredSize(SUBPANEL_PREFERRED_SIZE);
        tempPanel9.setLayout(SUBPANEL_LAYOUT);
           
            myDaysOffsetLabel.setPreferredSize(LABEL_PREFERRED_SIZE);
            myDaysOffsetLabel.setHorizontalAlignment(JLabel.RIGHT);
        tempPanel9.add(myDaysOffsetLabel);
        
            doc = new LimitedPlainDocument(MAX_DAYS_OFFSET_COLUMNS);
            myDaysOffsetField = new JTextField(doc,"",0);
            myDaysOffsetField.setPreferredSize(TEXTFIELD_PREFERRED_SIZE);
            // Display-only; the offset shown comes from the parent and is not applied back.
            myDaysOffsetField.setEditable(false);
        tempPanel9.add(myDaysOffsetField);
        
        // Next: create timezone subpanel
        JPanel  tempPanel10 = new JPanel();
        
        tempPanel10.setPreferredSize(SUBPANEL_PREFERRED_SIZE);
        tempPanel10.setLayout(SUBPANEL_LAYOUT);
           
            myTimezoneLabel.setPreferredSize(LABEL_PREFERRED_SIZE);
            myTimezoneLabel.setHorizontalAlignment(JLabel.RIGHT);
        tempPanel10.add(myTimezoneLabel);
        
            doc = new LimitedPlainDocument(MAX_TIMEZONE_COLUMNS);
            myTimezoneField = new JTextField(doc,"",0);
            myTimezoneField.setPreferredSize(TEXTFIELD_PREFERRED_SIZE);
            // Display-only; shows the parent's timezone ID or nothing.
            myTimezoneField.setEditable(false);
        tempPanel10.add(myTimezoneField);
        
        // Next: create panel for apply button:
        JPanel  tempPanel11 = new JPanel();
        
        // No preferred size is set. FILE_PANEL_PREFERRED_SIZE reserves the button height plus 16
        // pixels for this row.
        tempPanel11.setLayout(BUTTON_SUBPANEL_LAYOUT);
        tempPanel11.add(myApplyButton);
        
        // Next: panel for all date info:
        JPanel  aPanel2 = new JPanel();
        // Four rows of 30 pixels: 346 wide by 120 high.
        aPanel2.setPreferredSize(PANEL_PREFERRED_SIZE);
        aPanel2.setLayout(new GridLayout(DATE_PANEL_NUM_SUBPANELS,1));
        aPanel2.setBorder(BorderFactory.createEtchedBorder());
        aPanel2.add(tempPanel7);
        aPanel2.add(tempPanel8);
        aPanel2.add(tempPanel9);
        aPanel2.add(tempPanel10);
        
        // Next: all-encapsulating panel:
        myPanel = new JPanel();
        
        // 356 wide by 357 high: date panel 120 + 6, top panel 180 + 10, button 25 + 16. The
        // default flow layout stacks the three panels only because their 346 width fills most of
        // the 356.
        myPanel.setPreferredSize(FILE_PANEL_PREFERRED_SIZE);
        myPanel.setBorder(BorderFactory.createEtchedBorder());
        myPanel.add(aPanel);
        myPanel.add(aPanel2);
        myPanel.add(tempPanel11);
        
        myCombinedPanel.add(myPanel);
        // Each sub-panel's preferred size is fixed before this point, so the combined panel is
        // sized from those values when it is added.
        add(myCombinedPanel); // Added at last, so that subcomponents are laid out first
        
        // The refresh writes into every field and the combo box, so it must come after all of them
        // exist; called earlier it would throw a NullPointerException.
        refreshDisplay();
    }

////////         Methods                    ////////

    /**

    Handles adding of new child component. Does not tell the parent. The child component is added to
    the combined panel, replacing any previously added child component.

    @param name child UI name
    @param icon child UI icon
    @param compToAdd component being added as a child
    @param longerDescription longer description for child component
    @param parentAssignedId ID provided by the addComponent() caller (can be null)

    */

    public void addComponent(String name,
                             Icon icon,
                             Component compToAdd,
                             String longerDescription,
                             Object parentAssignedId)
    {
        // The base class is called before the type check, so it sees the component whatever its
        // type. The cast below only decides whether the component is shown.
        super.addComponent(name,icon,compToAdd,longerDescription,parentAssignedId);

        // Next: try to add if a panel:
        try
        {
            // Throws ClassCastException for anything that is not a UiPanel; the catch logs it and
            // leaves the current child in place.
            UiPanel newChild = (UiPanel) compToAdd;

            // If a child component has already been added, remove it first:

            if (myChildComponent != null)
            {
                // Only one child is kept. The previous one is taken off the combined panel before
                // the new one replaces it.
                removeComponentFromPanelTS(myChildComponent,myCombinedPanel);
            }
            myChildComponent = newChild;

            // Update list of child components:

            myChildComponent.setBorder(BorderFactory.createEtchedBorder());
            // The border is set before adding so that the first layout already includes it.
            addComponentToPanelTS(myChildComponent,myCombinedPanel);
        }
        catch(ClassCastException ex)
        {
            AppLog.instance().errorMsg(null,
                                       this.getClass(),
                                       "addComponent()",
                                       "New component can't be added to this panel.  "
                                       +"The new component must be a subclass of UiPanel.  New component = "
                                       +compToAdd+". Exception = "+ex);
        }

        return;
    }

    /**

    Handles removing of a new child component. Does not tell the parent. Relies on base class for
    determining whether a component can be removed.

    @param component component to be removed
    @param parentAssignedId ID provided by the removeComponent() caller (can be null)
    @return true if removed, false otherwise

    */

    public boolean removeComponent(Component component,
    		Object parentAssignedId) {
        // Returns true only when the base class removed the component and it is the current child.
        // Compared by identity; any other component yields false even if the base class accepted
        // it.
        boolean retVal = super.removeComponent(component,parentAssignedId);

        if ((retVal == true) && (myChildComponent == component))
        {
            removeComponentFromPanelTS(component,myCombinedPanel);
            myChildComponent = null;
        }
        else
        {
            retVal = false;
        }

        return retVal;
    }

    /**

    Tells the parent about this component's current status.

    */

    protected void sendMyStatusToParent()
    {
        // Without a UI parent there is no one to notify and nothing is sent.
        if (myUiParent != null)
        {
            myUiParent.setChildStatus(this, myParentAssignedId,getStatus());
        }

        return;
    }

    /**

    Gets the status of this component.

    Current derived-class implementations change the status of this component based on the
    statuses of any optional child components.

    @return 1 when all child components are disabled, otherwise returns the highest
                     severity of child status or own status, whichever is higher

    */

    public int getStatus()
    {
        int retVal = 0;

        // All-disabled children override every other status, even a higher own status.
        if (allChildComponentsDisabled())
        {
            retVal = 1;
        }
        else
        {
            // Null means no child status is available, so the own status is used.
            Integer highestSeverity = highestChildStatusSeverity();
            if (highestSeverity != null)
            {
                // The larger value wins. On a tie the own status is returned, which has the same
                // value.
                if (highestSeverity.intValue() > myStatusType)
                {
                    retVal = highestSeverity.intValue();
                }
                else
                {
                    retVal = myStatusType;
                }
            }
            else
            {
                retVal = myStatusType;
            }
        }

        return retVal;
    }

    /**

    Must be called by a thread-safe method.

    */

    protected void refreshDisplayNotTS() {
        // Base class state is refreshed before this panel's fields.
        super.refreshDisplayNotTS();

        // Values are read first and written afterwards, so every field shows the same parent
        // state.
        String          path = myParent.logFileDirectory();
        String          prefix = myParent.fileNamePrefix();
        String          suffix = myParent.fileNameSuffix();
        int             days = myParent.daysToKeepOldFiles();
        int             bytesize = myParent.logFileByteLimit();
        String          formatType = myParent.logFileNameFormatType();
        String          formatPattern = myParent.logFileNameDateFormatPattern();
        // The int offset is shown as its decimal text, for example -2 as "-2".
        String          daysOffset = new String(""+myParent.logFileDatedNameDaysOffset());
        String          timezone = "";
        
        TimeZone        tz = myParent.logFileNameTimezone();
        
        // A null timezone is shown as an empty field rather than failing on getID().
        if (tz != null) {
        	timezone = tz.getID();
        }

        myPathField.setText(path);
        myPrefixField.setText(prefix);
        mySuffixField.setText(suffix);
        myRenameSizeField.setText(new String(""+bytesize));
        myDeleteDaysField.setText(new String(""+days));
        // On this non-editable combo box, a value not among FORMAT_TYPES leaves the current
        // selection unchanged.
        myFormatTypeBox.setSelectedItem(formatType);
        myFormatPatternField.setText(formatPattern);
        myDaysOffsetField.setText(daysOffset);
        myTimezoneField.setText(timezone);
        
        // if a child component is defined, notify it as well:
        if (myChildComponent != null) {
        	// The child is refreshed after this panel's own fields.
        	myChildComponent.refreshDisplay();
        }
    }

    /**

    Causes this component to clean up any resources it uses.

    */

    public void cleanup()
    {
        // Only delegates to the base class; this panel holds no further resources of its own.
        super.cleanup();
    }

    /**

    Performs actions based on the given action command string.

    @param event event that caused the operation

    */
    
    public void actionPerformed(ActionEvent event) {
    	// handle apply action:
    	
    	if (APPLY_ACTION_CMD_STRING.equals(event.getActionCommand())) {
    		
    		// Text is trimmed before validation and storage, so surrounding blanks never reach the
    		// parent. The format pattern, days offset and timezone fields are never read here.
    		String    pathStr = myPathField.getText().trim();
    		String    prefixStr = myPrefixField.getText().trim();
    		String    suffixStr = mySuffixField.getText().trim();
    		String    daysStr = myDeleteDaysField.getText().trim();
    		String    bytesStr = myRenameSizeField.getText().trim();
    		
    		boolean   newFilePossible = false;
    		
    		// Path, prefix and suffix are each judged on their own. An empty value is passed to
    		// the setter unchecked. A non-empty value that fails validation is skipped, leaving
    		// the parent's setting in place.
    		if ((pathStr.length() == 0) || (validPath(pathStr))) {
    			myParent.setLogFileDirectory(pathStr);
    			newFilePossible = true;
    		}
    		
    		if ((prefixStr.length() == 0) || (validFilename(prefixStr))) {
    			myParent.setFileNamePrefix(prefixStr);
    			newFilePossible = true;
    		}
    		
    		if ((suffixStr.length() == 0) || (validFilename(suffixStr))) {
    			myParent.setFileNameSuffix(suffixStr);
    			newFilePossible = true;
    		}
    		
    		// An empty byte limit leaves the parent's value alone. Text that is not a decimal int
    		// is dropped silently, including values above 2147483647, which the 12-column field
    		// still accepts (for example "999999999999").
    		if ((bytesStr.length() != 0)) {
    			try {
    			    myParent.setLogFileByteLimit(Integer.parseInt(bytesStr));
    			}
    			catch (NumberFormatException ex) {
    				// can't convert
    			}
    		}
    		
    		if ((daysStr.length() != 0)) {
    			try {
    			    // An empty days value is skipped and unparsable text is dropped silently. A
    			    // sign is accepted by parseInt, so "-1" reaches the setter.
    			    myParent.setDaysToKeepOldFiles(Integer.parseInt(daysStr));
    			}
    			catch (NumberFormatException ex) {
    				// can't convert
    			}
    		}

    		// A new file is checked for only when at least one of path, prefix or suffix was
    		// handed to the parent. Byte limit and days changes alone do not trigger it.
    		if (newFilePossible) {
    			myParent.checkCreateNewFile();
    		}
    		
    		// Redisplays the parent's values, so rejected or unparsable entries are replaced by
    		// what the parent actually holds.
    		refreshDisplayNotTS();
    	}
    }

}
