/*
 * Shows every record that the ThreadInfoRepository parent returns as styled text in a scrolling
 * text pane, one entry per thread, each headed by a small circle icon whose color marks it as
 * running, inactive too long or dead. The constructor builds the pane and then the styles and
 * icons, which must exist before any refresh. Periodic refresh calls reach refreshDisplayNotTS,
 * which lets refreshOutputInfo clear and rewrite the whole document no more than once per refresh
 * period.
 */
package util;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

/**
 * This UiComponentIntf implementing class presents the information stored in
 * the ThreadInfoRepository class to the user/administrator in a meaningful
 * manner.
 *
 */

public class ThreadInfoRepPanel extends UiPanel {

  // This constant defines the number of milliseconds between updates to the Thread info rep panel.
  protected static final long PANEL_REFRESH_PERIOD_MILLIS = 30 * 1000L;
  /**
   * Icon geometry passed to createSeverityIcon: a 10 by 10 oval starting at (1,1) ends at 11,
   * inside the 12 by 12 image.
   */
  protected static final int ICON_IMAGE_WIDTH = 12;
  protected static final int ICON_IMAGE_HEIGHT = 12;
  protected static final int ICON_START_X = 1;
  protected static final int ICON_START_Y = 1;
  protected static final int ICON_OVAL_WIDTH = 10;
  protected static final int ICON_OVAL_HEIGHT = 10;
  protected static final long MILLIS_PER_SECOND = 1000L;
  protected static final long MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
  protected static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;


  /**
   * The pane must be created before initializeFormatInfo, because that method reads the pane's
   * document; called earlier it would hit a null pane.
   */
  public ThreadInfoRepPanel (ThreadInfoRepository parent) {
    super();
    myTirParent = parent;

    // A plain label supplies the default background color for the text pane.
    JLabel sample = new JLabel();
    Color backgroundColor = sample.getBackground();

    // Set up the text pane object.
    myInfoPane = new JTextPane();
    myInfoPane.setBackground(backgroundColor);
    JScrollPane threadScroll = new JScrollPane(myInfoPane);
    threadScroll.setPreferredSize(SCROLL_PANE_PREFERRED_SIZE);
    initializeFormatInfo();
    setLayout(new BorderLayout());
    add("Center", threadScroll);

  }

  /**
   * Info and warning text share the default style itself, while error text uses a bold copy; each
   * icon attribute set is a separate copy, so putting an icon on it does not add that icon to the
   * text styles.
   */
  protected void initializeFormatInfo() {
    Style defaultText = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
    StyleConstants.setFontFamily(defaultText, "SansSerif");
    MutableAttributeSet italicText = (MutableAttributeSet)defaultText.copyAttributes();
    StyleConstants.setItalic(italicText, true);
    MutableAttributeSet boldText = (MutableAttributeSet)defaultText.copyAttributes();
    StyleConstants.setBold(boldText, true);

    myInfoTextAttrib = defaultText;
    myInfoIconAttrib = (MutableAttributeSet) defaultText.copyAttributes();
    StyleConstants.setAlignment(myInfoIconAttrib, StyleConstants.ALIGN_LEFT);
    // Fill colors: green for running threads, orange for inactive ones and red for dead ones, each
    // with a black outline.
    StyleConstants.setIcon(myInfoIconAttrib, createThreadInfoIcon(new Color(0, 255, 0), new Color(0, 0, 0)));
    myWarnTextAttrib = defaultText;
    myWarnIconAttrib = (MutableAttributeSet) defaultText.copyAttributes();
    StyleConstants.setAlignment(myWarnIconAttrib, StyleConstants.ALIGN_LEFT);
    StyleConstants.setIcon(myWarnIconAttrib, createThreadInfoIcon(new Color(255, 128, 0), new Color(0, 0, 0)));
    myErrorTextAttrib = boldText;
    myErrorIconAttrib = (MutableAttributeSet) defaultText.copyAttributes();
    StyleConstants.setAlignment(myErrorIconAttrib, StyleConstants.ALIGN_LEFT);
    StyleConstants.setIcon(myErrorIconAttrib, createThreadInfoIcon(new Color(255, 0, 0), new Color(0, 0, 0)));
    myDocument = myInfoPane.getDocument();

  }

  protected static Icon createThreadInfoIcon (Color fillColor, Color lineColor) {
    BasicStroke stroke = new BasicStroke(1.5f);
    return createSeverityIcon(ICON_IMAGE_WIDTH, ICON_IMAGE_HEIGHT, ICON_START_X, ICON_START_Y,
                              ICON_OVAL_WIDTH, ICON_OVAL_HEIGHT, stroke, fillColor, lineColor);
  }

  /**
   * The base call is skipped when the requested status equals the current myStatusType, so a
   * repeated identical status changes nothing.
   */
  public void setStatus(int statusType, String statusStr) {
    if (myStatusType != statusType) {
      super.setStatus(statusType, statusStr);
    }
  }


    /**
     * This method redraws the thread information, at most once per refresh period.
     */

    protected void refreshDisplayNotTS() {  // not thread safe
      super.refreshDisplayNotTS();
      if (myInfoPane != null) {
        Date currTime = new Date();
        // The first call draws at once because no refresh time is stored yet; after that a call 29
        // seconds after the last redraw does nothing and one 31 seconds after redraws.
        if ((myLastPanelRefresh == null) || ((currTime.getTime() - myLastPanelRefresh.getTime()) > PANEL_REFRESH_PERIOD_MILLIS)) {
          myLastPanelRefresh = currTime;
          refreshOutputInfo();
        }
      }
    }

    /**
     * A failure while clearing the document is logged and the rows are still appended; a failure
     * inside one record stops only the rest of that record.
     */
    protected void refreshOutputInfo() {
      ThreadInfo[] infos = myTirParent.allThreadInfoRecords();
      try {
        myDocument.remove(0, myDocument.getLength());
      } catch (BadLocationException ex) {
        AppLog.instance().errorMsg(null, this.getClass(), "refreshOutputInfo()", "Hit exception removing rows of Thread information to its text pane.  Exception = " + ex);
      }
      if (infos != null) {
        Date currTime = new Date();
        for (int index = 0; index < infos.length; index ++) {
          try {
            ThreadInfo info = infos[index];
            MutableAttributeSet iconAttrib = myInfoIconAttrib;
            boolean inactive = false;
            // A dead thread gets the error icon and is never counted as inactive; a live thread is
            // inactive when the time since its last activity exceeds its worry time, for example
            // 360000 ms idle against the 300000 ms default.
            if (! info.isAlive()) iconAttrib = myErrorIconAttrib;
            else if ((currTime.getTime() - info.lastActiveTime().getTime()) > info.inactiveWorryMillis()) {
              iconAttrib = myWarnIconAttrib;
              inactive = true;
            }
            // This single space carries the icon attribute, so the text pane draws the circle icon
            // in its place.
            myDocument.insertString( myDocument.getLength(), " ", iconAttrib );
            // The thread name is bold when the thread is dead or inactive.
            if (info.isAlive() && (! inactive))
              myDocument.insertString( myDocument.getLength(), "  " + info.threadName(), myInfoTextAttrib);
            else myDocument.insertString( myDocument.getLength(), "  " + info.threadName(), myErrorTextAttrib);
            myDocument.insertString( myDocument.getLength(), ", start time = " + info.startTime() + "\n\r", myInfoTextAttrib );
            if (inactive) myDocument.insertString( myDocument.getLength(), "            last active time = " + info.lastActiveTime(), myErrorTextAttrib);
            else myDocument.insertString( myDocument.getLength(), "            last active time = " + info.lastActiveTime(), myInfoTextAttrib);
            if (! info.isAlive()) myDocument.insertString( myDocument.getLength(), ", alive? = " + info.isAlive(), myErrorTextAttrib);
            else myDocument.insertString( myDocument.getLength(), ", alive? = " + info.isAlive(), myInfoTextAttrib);
            // The worry time is shown through formatDurationMilliseconds, so the 300000 ms default
            // reads as 0:05:00.
            myDocument.insertString( myDocument.getLength(), ", inactive worry time = " + formatDurationMilliseconds(info.inactiveWorryMillis()) + ",\n\r" +
                                                             "            is transient? = " + info.isTransient() + "\n\r", myInfoTextAttrib);

          } catch (BadLocationException ex) {
            AppLog.instance().errorMsg(null, this.getClass(), "refreshOutputInfo()", "Hit exception adding rows of Thread information to its text pane.  Exception = " + ex);
          }
        }
      }
    }

    public void cleanup() {
      super.cleanup();
    }


    /**
     * Splits the value into hours, minutes, seconds and milliseconds by division and remainder;
     * 3723045 ms gives 1 hour, 2 minutes, 3 seconds and 45 ms, shown as "1:02:03.045". Hours are
     * not padded, minutes and seconds get two digits.
     */
    public static String formatDurationMilliseconds(long milliseconds) {
      long hours = milliseconds / MILLIS_PER_HOUR;
      long millisLeft = milliseconds % MILLIS_PER_HOUR;
      long minutes = millisLeft / MILLIS_PER_MINUTE;
      millisLeft %= MILLIS_PER_MINUTE;
      long seconds = millisLeft / MILLIS_PER_SECOND;
      long millis = millisLeft % MILLIS_PER_SECOND;
      String minStr = "";
      if (minutes < 10) minStr += "0";
      minStr+="" + minutes;
      String secStr = "";
      if (seconds < 10) secStr += "0";
      secStr+=""+seconds;
      String millisStr = "";
      // The millisecond part is left off when it is zero and otherwise padded to three digits, so
      // 5 ms becomes ".005".
      if (millis != 0) {
        if (millis < 10) millisStr = ".00" + millis;
        else if (millis < 100) millisStr = ".0" + millis;
        else millisStr = "." + millis;
      }
      return "" + hours + ":" + minStr + ":" + secStr + millisStr;
    }

    protected static final Dimension SCROLL_PANE_PREFERRED_SIZE = new Dimension(640, 480);

    protected JTextPane myInfoPane = null;
    /**
     * Cached from the pane in initializeFormatInfo; refreshOutputInfo writes only through this
     * reference.
     */
    private Document myDocument = null;
    protected String myCurrentInfo = "";
    protected ThreadInfoRepository myTirParent = null;
    /**
     * Time of the last redraw; null until the first one, which makes the first refresh draw
     * immediately.
     */
    protected Date myLastPanelRefresh = null;
    protected MutableAttributeSet myInfoTextAttrib = null;
    protected MutableAttributeSet myInfoIconAttrib = null;
    protected MutableAttributeSet myWarnTextAttrib = null;
    protected MutableAttributeSet myWarnIconAttrib = null;
    protected MutableAttributeSet myErrorTextAttrib = null;
    protected MutableAttributeSet myErrorIconAttrib = null;

}
