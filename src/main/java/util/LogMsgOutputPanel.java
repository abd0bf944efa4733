/*
 * Builds a Swing panel that shows and edits one LogMsgOutputBase's per-message-type switches and
 * its output filter. The constructor copies the object's current settings into one checkbox per
 * message type, a filter text field and a regular-expression checkbox. It lays the type boxes out
 * in rows of three, above a filter row and an apply button. Pressing apply collects the checkbox
 * states and the trimmed filter text and hands them to setMsgTypeFilterOutputs() on that same
 * object, which logs the changes and rewrites its config file; refreshDisplayNotTS() reloads the
 * widgets from the object.
 */
package util;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.PlainDocument;

/**
 * Class used to display and get inputs to the application
 *  log message outputs that are displayed in a separate
 * tabbed dialog.
 **/
public class LogMsgOutputPanel
           extends UiPanel
           implements ActionListener {
  /**
   * actionPerformed() acts only on events whose command equals this string, which the constructor
   * assigns to the apply button.
   */
  public static final String APPLY_ACTION_CMD_STRING =
    "apply";

  /** constructor that sets up the message output checkboxes
    * representing the currently personalized log message output
    * for the given output object.
    * @param parent Holds the reference to the parent object holding
    *               the message type output setting data.
    **/
  public LogMsgOutputPanel( LogMsgOutputBase parent ) {
    // Passing null means no external listener is added, so only this panel handles apply presses.
    this( parent, null );
  }

  /** constructor that sets up the message output checkboxes
    * representing the currently personalized log message output
    * for the given output object.
    * @param parent Holds the reference to the parent object holding
    *               the message type output setting data.
    * @param applyListener Holds the construct-time assignable
    *                      listener for the apply button, that, if
    *                      not set to null is assigned to receive
    *                      events from the apply button along
    *                      with the internal apply button processing.
    **/
  public LogMsgOutputPanel( LogMsgOutputBase parent,
                            ActionListener applyListener ) {
    myParent = parent;
    myExternalApplyListener = applyListener;
    // One checkbox per message type label, so checkbox index equals the message type index used by
    // msgTypeOutput() and setMsgTypeFilterOutputs().
    myMsgOutCheckBoxArray = new JCheckBox[LogMessage.TYPE_LABELS.length];
    for( int index = 0; index < myMsgOutCheckBoxArray.length; index++ ) {
      myMsgOutCheckBoxArray[index] = new JCheckBox(
                                     LogMessage.getLabelFromType( index ) );
      myMsgOutCheckBoxArray[index].setPreferredSize(
                                   CHECKBOX_PREFERRED_SIZE );
    }
    myFilterLabel.setPreferredSize( LABEL_PREFERRED_SIZE );
    myFilterLabel.setHorizontalAlignment( JLabel.RIGHT );
    PlainDocument doc = new LimitedPlainDocument( MAX_FILTER_COLUMNS );
    myFilterField = new JTextField( doc, "", 0 );
    myFilterField.setPreferredSize( TEXTFIELD_PREFERRED_SIZE );
    myFilterField.setToolTipText( FILTER_TOOLTIP_STR );
    myUseRegularExpression = new JCheckBox( FILTER_TYPE_STR );
    myUseRegularExpression.setPreferredSize(
        FILTER_TYPE_CHECKBOX_PREFERRED_SIZE );
    myUseRegularExpression.setToolTipText( FILTER_TYPE_TOOLTIP_STR );
    // Must run after the filter field and regex checkbox are created, because it writes into both;
    // called earlier it would hit null fields.
    initializeCheckBoxesNotTS();
    myApplyButton = makeButton( APPLY_BUTTON_LABEL_STR,
                                KeyEvent.VK_A,
                                APPLY_ACTION_CMD_STRING,
                                BUTTON_PREFERRED_SIZE,
                                this );
    // The external listener is added alongside this panel, so both receive each apply event;
    // cleanup() later removes both.
    if( myExternalApplyListener != null ) {
      myApplyButton.addActionListener( myExternalApplyListener );
    }
    myMsgOutPanel = new JPanel();
    // Row count is the ceiling of boxes divided by CHECK_BOXES_PER_ROW: for example, 7 boxes give
    // 7 / 3 = 2 plus 1 for the remainder, so 3 rows.
    int rows = myMsgOutCheckBoxArray.length / CHECK_BOXES_PER_ROW;
    int lastRowNum = myMsgOutCheckBoxArray.length % CHECK_BOXES_PER_ROW;
    if( lastRowNum > 0 ) {
      rows++;
    }
    GridBagLayout l = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    myMsgOutPanel.setLayout( l );
    c.fill = GridBagConstraints.BOTH;
    c.weightx = 1.0;
    int msgOutIndex = 0;
    for( int rowIndex = 0; rowIndex < rows; rowIndex++ ) {
      JPanel rowPanel = new JPanel();
      rowPanel.setPreferredSize( SUBPANEL_PREFERRED_SIZE );
      // A GridLayout with one row and a nonzero row count ignores the column count, so each added
      // checkbox becomes an equal-width cell in that row.
      rowPanel.setLayout( new GridLayout( 1, 1 ) );
      for( int colIndex = 0;
                (colIndex < CHECK_BOXES_PER_ROW) &&
                (msgOutIndex < myMsgOutCheckBoxArray.length);
                msgOutIndex++, colIndex++ ) {
        rowPanel.add( myMsgOutCheckBoxArray[msgOutIndex] );
      }
      // Every row but the last ends its grid-bag line. A partial last row gets no fill, RELATIVE
      // width and weightx equal to its share of a full row: with 7 boxes, that is 1 / 3, about
      // 0.33.
      if( (rowIndex + 1) < rows ) {
        c.gridwidth = GridBagConstraints.REMAINDER;
      }
      else {
        if( 0 == (myMsgOutCheckBoxArray.length % CHECK_BOXES_PER_ROW) ) {
          c.gridwidth = GridBagConstraints.REMAINDER;
        }
        else {
          c.fill = GridBagConstraints.NONE;
          c.gridwidth = GridBagConstraints.RELATIVE;
          c.weightx = (myMsgOutCheckBoxArray.length %
                       CHECK_BOXES_PER_ROW) / (double)CHECK_BOXES_PER_ROW;
        }
      }
      l.setConstraints( rowPanel, c );
      myMsgOutPanel.add( rowPanel );
    }
    JPanel filterPanel = new JPanel();
    GridBagLayout l2 = new GridBagLayout();
    GridBagConstraints c2 = new GridBagConstraints();
    filterPanel.setPreferredSize( FILTERPANEL_PREFERRED_SIZE );
    filterPanel.setLayout( l2 );
    c2.fill = GridBagConstraints.BOTH;
    c2.gridwidth = 1;
    c2.gridx = 0;
    c2.weightx = 0.2;
    l2.setConstraints( myFilterLabel, c2 );
    filterPanel.add( myFilterLabel );
    c2.gridwidth = GridBagConstraints.RELATIVE;
    c2.gridx = GridBagConstraints.RELATIVE;
    c2.weightx = 0.6;
    l2.setConstraints( myFilterField, c2 );
    filterPanel.add( myFilterField );
    c2.gridwidth = GridBagConstraints.REMAINDER;
    c2.weightx = 0.2;
    l2.setConstraints( myUseRegularExpression, c2 );
    filterPanel.add( myUseRegularExpression );
    // The constraints object c is shared with the row loop, so fill and gridwidth are reset here
    // rather than inheriting the last row's partial-row settings.
    c.fill = GridBagConstraints.BOTH;
    c.gridwidth = GridBagConstraints.REMAINDER;
    // REMAINDER is 0, so the test is true and weightx becomes 1.0 - 0 = 1.0.
    c.weightx = (c.gridwidth < 1.0) ? 1.0 - c.gridwidth : 1.0;
    l.setConstraints( filterPanel, c );
    myMsgOutPanel.add( filterPanel );
    // Height adds one subpanel height per row, the filter row and 20 pixels: with 3 rows, 38 * 3 +
    // 38 + 20 = 172.
    myMsgOutPanel.setPreferredSize(
                    new Dimension( PANEL_PREFERRED_WIDTH, (SUBPANEL_PREFERRED_SIZE.height * rows) +
                                   FILTERPANEL_PREFERRED_SIZE.height + 20 ) );
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout( BUTTON_SUBPANEL_LAYOUT );
    buttonPanel.add( myApplyButton );
    // Reuses c as set for the filter row, so the button panel also spans the full width.
    l.setConstraints( buttonPanel, c );
    myMsgOutPanel.add( buttonPanel );
    add( myMsgOutPanel );
    // The initial status depends on whether the output has at least one message type enabled.
    if( myParent.outputInUse() ) {
      setStatus( 2, "" );
    }
    else {
      setStatus( 1, "" );
    }
  }

  /**
   * Copies each type's on/off switch and the current filter into the widgets; a null filter is
   * shown as empty text.
   */
  protected void initializeCheckBoxesNotTS() {
    for( int index = 0; index < myMsgOutCheckBoxArray.length; index++ ) {
      myMsgOutCheckBoxArray[index].setSelected( myParent.msgTypeOutput( index ) );
    }
    String filter = myParent.getOutputFilter();
    boolean regExp = myParent.isOutputFilterRegularExpression();
    if( filter == null ) {
      myFilterField.setText( "" );
    }
    else {
      myFilterField.setText( filter );
    }
    myUseRegularExpression.setSelected( regExp );
  }

  /**
   * Returns a new array on every call, which matters because setMsgTypeFilterOutputs() keeps the
   * array it is given as its own switch state.
   */
  public boolean[] getCheckBoxSettings() {
    boolean[] retVal = new boolean[myMsgOutCheckBoxArray.length];
    for( int index = 0; index < myMsgOutCheckBoxArray.length; index++ ) {
      retVal[index] = myMsgOutCheckBoxArray[index].isSelected();
    }
    return retVal;
  }

  protected void refreshDisplayNotTS() {
    super.refreshDisplayNotTS();
    // Reloads the widgets after the superclass refresh so they again match the output object's
    // current settings.
    initializeCheckBoxesNotTS();
  }

  /**
   * Detaches both apply listeners so a discarded panel no longer reacts to the button.
   */
  public void cleanup() {
    super.cleanup();
    myApplyButton.removeActionListener( this );
    if( myExternalApplyListener != null ) {
      myApplyButton.removeActionListener( myExternalApplyListener );
    }
  }

  public void actionPerformed( ActionEvent event ) {
    if( APPLY_ACTION_CMD_STRING.equals(
                  event.getActionCommand() ) ) {
      boolean[] settings = getCheckBoxSettings();
      // Trimming makes an all-blank entry an empty filter, which setMsgTypeFilterOutputs() treats
      // as removing the filter; with an empty filter, toggling only the RegEx box is not treated
      // as a change.
      String filterStr = myFilterField.getText().trim();
      myParent.setMsgTypeFilterOutputs( settings, filterStr,
                                        myUseRegularExpression.isSelected() );
    }
  }

  /**
   * Preferred sizes are in pixels; SUBPANEL and FILTERPANEL heights also feed the panel height
   * computed in the constructor.
   */
  protected static final Dimension SUBPANEL_PREFERRED_SIZE =
    new Dimension( 330, 38 );
  protected static final Dimension CHECKBOX_PREFERRED_SIZE =
    new Dimension( 100, 30 );
  protected static final Dimension BUTTON_PREFERRED_SIZE =
    new Dimension( 170, 30 );
  protected static final Dimension FILTERPANEL_PREFERRED_SIZE =
    new Dimension( 220, 38 );
  protected static final Dimension FILTER_TYPE_CHECKBOX_PREFERRED_SIZE =
    new Dimension( 50, 30 );
  protected static final FlowLayout SUBPANEL_LAYOUT =
    new FlowLayout( FlowLayout.CENTER, 4, 4 );
  protected static final FlowLayout BUTTON_SUBPANEL_LAYOUT =
    new FlowLayout( FlowLayout.CENTER, 10, 4 );
  protected static final String FILTER_LABEL_STR =
    "Filter:  ";
  protected static final String FILTER_TYPE_STR =
    "RegEx";
  protected static final String FILTER_TOOLTIP_STR =
    "Filters output to entries containing this substring " +
    "or regular expression (if box checked).";
  protected static final String FILTER_TYPE_TOOLTIP_STR =
    "Treat filter as Regular Expression";
  protected static final Dimension LABEL_PREFERRED_SIZE =
    new Dimension( 30, 30 );
  protected static final Dimension TEXTFIELD_PREFERRED_SIZE =
    new Dimension( 300, 30 );
  /**
   * Passed as the limit when creating the filter field's document.
   */
  protected static final int MAX_FILTER_COLUMNS = 255;
  protected static final String APPLY_BUTTON_LABEL_STR =
    "Apply Output Settings";
  /**
   * Sets both the number of checkbox rows and the weight given to a partial last row.
   */
  protected static final int CHECK_BOXES_PER_ROW =
    3;
  public static final int PANEL_PREFERRED_WIDTH = 340;
  public static final int PANEL_PREFERRED_HEIGHT = 160;
  protected JCheckBox[] myMsgOutCheckBoxArray = null;
  protected JLabel myFilterLabel = new JLabel( FILTER_LABEL_STR );
  protected JCheckBox myUseRegularExpression = null;
  protected JTextField myFilterField = null;
  protected JButton myApplyButton = null;
  protected JPanel myMsgOutPanel = null;
  protected LogMsgOutputBase myParent = null;
  /**
   * Optional listener supplied at construction; null when the one-argument constructor is used.
   */
  protected ActionListener myExternalApplyListener = null;
}
