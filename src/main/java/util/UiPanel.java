package util;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * UiPanel is a base class that helps third-party-derived panels fit into
 * the UI model.
 */
public class UiPanel extends JPanel implements UiComponentIntf
{
  //// STATIC CONSTANTS

  // Size of icon images.
  protected static final int ICON_IMAGE_WIDTH = 20;
  protected static final int ICON_IMAGE_HEIGHT = 20;

  // Starting x,y coordinate for drawing in an icon image.
  protected static final int ICON_START_X = 0;
  protected static final int ICON_START_Y = 0;
  
  // Width and height of an oval in an icon image.
  protected static final int ICON_OVAL_WIDTH = 20;
  protected static final int ICON_OVAL_HEIGHT = 20;

  /**
   * Call to have the panel object bring itself up-to-date if necessary.
   */
  public void acquiringFocus ()
  {
    // If we are the event dispatch thread, then call refreshDisplayNotTS()
    // directly.  Else post a refresh request to the event dispatch thread.
    if  (SwingUtilities.isEventDispatchThread())
      refreshDisplayNotTS();
    else
    {
      // Increment the number of pending refreshes, then ask the event
      // dispatch thread to run the refresh method for us.
      synchronized (this)
      {
        ++myPendingRefreshes;
      }
      // Unlike refreshDisplay(), this queues even when a request is already pending, so the count
      // can reach 2 and trip the warning in refreshDisplay().
      SwingUtilities.invokeLater(new RefreshDisplay(this));
    }
  }  // acquiringFocus()

  /**
   * We want to cause our derived classes to be able to refresh
   * the display from any thread, but want all actual refresh processing
   * to be carried out by the event dispatch thread.  To do this, we
   * declare our refreshDisplay() to be final.  Where refreshDisplay()
   * would be called in normal usage,  classes derived from this
   * one should use refreshDisplay() to post a request for a display
   * refresh to the event dispatch thread, which will then call
   * refreshDisplayNotTS() to carry out the actual work of refreshing
   * the display.  Do not call this method -- it will just post a
   * request for the event dispatch thread to run refreshDisplayNotTS().
   */
  public final void refreshDisplay ()
  {
    // If we're currently showing...
    if  (isShowing() == true)
    {
      // Only one refresh request is queued at a time.  If one is already
      // pending, then we don't queue another request, and the request
      // sent already will pick up the latest data.  The pending count
      // must be decremented AFTER the data has been updated.
      if  ((myPendingRefreshes < 0) || (myPendingRefreshes > 1))
      {
        // An out-of-range count is only logged here, never reset; a negative count still passes
        // the check below and queues a request.
        AppLog.instance().warnMsg(null, this.getClass(),
          "refreshDisplay()",
          "Pending panel display refreshes = " + myPendingRefreshes + ".  " +
          "This shouldn't " + 
          "happen.  Contact Pat and give him " +
          "what-for.");
      }  // if too many or not enough refreshes

      // A request is queued only while the count is below one, so this path keeps at most one
      // RefreshDisplay waiting; the count comes back down only through
      // decrementPendingRefreshes(). A panel that is not showing queues nothing, and such a call
      // is dropped rather than deferred.
      synchronized (this)
      {
      if  (myPendingRefreshes < 1)
      {
        // Increment the number of refreshes we've got, then ask the
        // event dispatch thread to run the refresh method for us.
        ++myPendingRefreshes;
        SwingUtilities.invokeLater(new RefreshDisplay(this));
      }  // if no pending refreshes
      }  // synchronized
    }  // if we're showing
  }  // refreshDisplay()

  /**
   * Call this method to decrement the number of pending refreshes.
   * This should be used ONLY by the RefreshDisplay class.  See note
   * in refreshDisplay() for info as to why this is here.
   */
  protected void decrementPendingRefreshes ()
  {
    synchronized (this)
    {
      --myPendingRefreshes;
    }
  }

  /**
   * Refresh the display, if it needs to do that sort of thing periodically
   * (like a running clock).  This method checks to see that it gets invoked
   * by the Swing Event Dispatcher thread, and reports an error to the log
   * if it didn't.
   */
  protected void refreshDisplayNotTS ()
  {
    // On the event dispatch thread this base version returns without doing any work; any real
    // redraw belongs in an override. Any other thread gets the error logged.
    if  (SwingUtilities.isEventDispatchThread() == true)
      return;
    
    AppLog.instance().errorMsg(null, this.getClass(),
      "refreshDisplayNotTS()",
      "A request for a refresh was made by a Thread other than " + 
      "the EventDispatcher.  This can lead to multi-threading " +
      "problems.  Fix this.");
    
    // The same text also goes to standard output, so it shows even where the application log is
    // not read.
    System.out.println("ERROR:  " + this.getClass() +
      ".refreshDisplayNotTS()" +
      ".    A request for a refresh was made by a Thread other than " + 
      "the EventDispatcher.  This can lead to multi-threading " +
      "problems.  Fix this.");
  }  // refreshDisplayNotTS()

  /**
   * This method adds myself to the specified parent container, taking
   * the name and description from the specified owner object.
   * This is a convenience access.
   */
  public void addSelfToParentContainer (ParentUiContainerIntf uiParent,
                                        Object parentAssignedId,
                                        UiComponentOwner ownerObject)
  {
    myOwner = ownerObject;
    // Name and description are read from the owner just stored, so a null ownerObject fails here
    // before anything is added to the parent.
    addSelfToParentContainer(uiParent, parentAssignedId,
      myOwner.getComponentName(), myOwner.getComponentDescription());
  }
  
  /**
   * This method adds myself to the specified parent container.
   * Another convenience access.
   */
  public void addSelfToParentContainer (ParentUiContainerIntf uiParent,
                                        Object parentAssignedId,
                                        String panelName,
                                        String panelDescription)
  {
    // All four fields are set before addComponent() and the status report, so the parent can query
    // this panel during either call.
    myUiParent = uiParent;
    myParentAssignedId = parentAssignedId;
    myName = panelName;
    myDescription = panelDescription;
    myUiParent.addComponent(myName, null,
                            this,
                            myDescription, 
                            myParentAssignedId);
    // Status is pushed right after joining the parent; until setStatus() runs this reports 0 (OK).
    sendMyStatusToParent();
  }  // addSelfToParentContainer()

  /** 
   * This method creates a status panel that can be laid out 
   * somewhere to provide status messages
   * for this data panel.  It returns a fully initialized panel that holds
   * a status message.  It does not add the panel to any parent container.
   */
  protected JPanel createStatusPanel (Dimension panelPrefSize)
  {
    JPanel newStatusPanel = new JPanel();
    newStatusPanel.setPreferredSize(panelPrefSize);
    JLabel info = new JLabel();
    // Defaults come from a fresh JLabel, so plain status text matches the look and feel's label
    // font and color.
    myDefaultTextFont = info.getFont();
    myDefaultTextColor = info.getForeground();
    Font defaultItalic = new Font(myDefaultTextFont.getFontName(),
                                  Font.ITALIC, myDefaultTextFont.getSize());
    Font defaultBold = new Font(myDefaultTextFont.getFontName(),
                                Font.BOLD, myDefaultTextFont.getSize());
    // Status types:  0 = OK, 1 = disabled, 2 = info, 3 = warn, 4 = error.
    myInfoTextColor = UiPanel.getSelectedBackgroundColor(2);
    myInfoTextFont = myDefaultTextFont;
    myDisabledTextColor = UiPanel.getSelectedBackgroundColor(1);
    myDisabledTextFont = defaultItalic;
    myWarnTextColor = UiPanel.getSelectedBackgroundColor(3);
    myWarnTextFont = myDefaultTextFont;
    myErrorTextColor = UiPanel.getSelectedBackgroundColor(4);
    myErrorTextFont = defaultBold;

    JTextArea newTextArea = new JTextArea();
    newTextArea.setEditable(false);
    newTextArea.setLineWrap(true);
    newTextArea.setWrapStyleWord(true);
    newTextArea.setBackground(newStatusPanel.getBackground());
    // The area is the panel's preferred size less 16 wide and 6 high, matching the FlowLayout gaps
    // of 8 per side and 3 above and below. For example, 400x40 gives 384x34, and a panel under
    // 16x6 gives a negative dimension.
    newTextArea.setPreferredSize(new Dimension(panelPrefSize.width - 16,
				  panelPrefSize.height - 6));
    newTextArea.setMargin(new Insets(3, 4, 3, 4));
    
    newStatusPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 8, 3));
    // FlowLayout ignores the BorderLayout.CENTER constraint; centering comes from the layout's own
    // CENTER alignment.
    newStatusPanel.add(newTextArea, BorderLayout.CENTER);
    // Both fields are assigned only once the area is fully built, since setStatus() skips its
    // display update while either is null.
    myStatusPanel = newStatusPanel;
    myStatusTextArea = newTextArea;
    return  myStatusPanel;
  }

  /**
   * This method attempts to deallocate the memory used for the status panel, if this
   * object created the status panel.
   */
  public void destroyStatusPanel ()
  {
    // Only the references are dropped. Afterwards setStatus() still records and reports status but
    // no longer writes any text.
    if  (myStatusPanel != null)
      myStatusPanel = null;
    if  (myStatusTextArea != null)
      myStatusTextArea = null;
  }  // destroyStatusPanel()
  
  /**
   * This method displays the specified string in a status panel for this
   * panel, and sets the associated status code.  NOTE:  The status panel
   * must have been created by createStatusPanel().
   */
  public void setStatus (int statusType, String statusStr)
  {
    // The status is stored and sent to the parent even when no status panel exists.
    myStatusType = statusType;
    myStatusStr = statusStr;
    // The fields are copied to locals so that a destroyStatusPanel() call after this point cannot
    // null them between the check and their use.
    JPanel localStatusPanel = myStatusPanel;
    JTextArea localStatusTextArea = myStatusTextArea;

    sendMyStatusToParent();

    // If we've successfully created a status panel, we have a non-null
    // instance variable pointing to it.  If we haven't then do nothing.
    if  ((localStatusPanel == null) || (localStatusTextArea == null))
      return;

    // Non-empty text gets two leading spaces; cleared text does not.
    String lead = "  ";
    Color bgroundColor = localStatusPanel.getBackground();
    Font font = myInfoTextFont;
    // OK, info and disabled keep the panel's own background, and only warn and error recolor it.
    // Codes outside 0 to 4 fall back to the default font, not the info font.
    switch (statusType)
    {
    case  0:  // OK
      bgroundColor = localStatusPanel.getBackground();
      font = myInfoTextFont;
      break;
    case  2:  // info
      bgroundColor = localStatusPanel.getBackground();
      font = myInfoTextFont;
      break;
    case  1:  // disabled
      bgroundColor = localStatusPanel.getBackground();
      font = myDisabledTextFont;
      break;
    case  3:  // warn
      bgroundColor = myWarnTextColor;
      font = myWarnTextFont;
      break;
    case  4:  // error
      bgroundColor = myErrorTextColor;
      font = myErrorTextFont;
      break;
    default:
      // Set to same as "normal".
      bgroundColor = localStatusPanel.getBackground();
      font = myDefaultTextFont;
      break;
    }  // switch

    // Null or empty text clears the area. The update runs later on the event dispatch thread, so
    // this call returns before the text changes.
    if  ((statusStr == null) || (statusStr.length() == 0))
      SwingUtilities.invokeLater(new ChangeTextArea(localStatusTextArea, "", 
                                  bgroundColor, font));
    else
      SwingUtilities.invokeLater(new ChangeTextArea(localStatusTextArea, 
				   lead + statusStr,
				   bgroundColor,
                                   font));
  }  // setStatus()
  
  /**
   * Send our status up to the UI component in which we are enclosed.
   */
  protected void sendMyStatusToParent ()
  {
    // With no parent yet, the status is only kept here; addSelfToParentContainer() sends it once
    // the panel is added.
    if  (myUiParent != null)
      myUiParent.setChildStatus(this, myParentAssignedId, myStatusType);
  }
  
  /**
   * This method returns my status severity type.  This does not return
   * the status text string.
   */
  public int getStatus ()
  {
    return  (myStatusType);
  }
  
  /**
   * This method cleans up.
   */
  public void cleanup ()
  {
    // Remove ourself from our parent, if necessary.
    if  (myUiParent != null)
      myUiParent.removeComponent(this, myParentAssignedId);
  }  // cleanup()

  //// Listener registration and notification.

  // Listener registration for change listeners.
  protected void registerListener (ChangeListener listener)
  {
    // Null is ignored. Duplicates are kept, so a listener added twice is notified twice, and each
    // deregister call removes one copy.
    if  (listener != null)
    {
      synchronized (myListenerList)
      {
	myListenerList.add(listener);
      }
    }  // if we've got a real listener
  }  // registerListener()

  // Listener de-registration for change listeners.
  protected boolean deregisterListener (ChangeListener listener)
  {
    boolean retVal = false;
    if  (listener != null)
    {
      synchronized (myListenerList)
      {
	retVal = myListenerList.remove(listener);
      }
    }  // if we've got a real listener

    return  (retVal);
  }  // deregisterListener()

  // Notify all listeners that one of our (well, somebody's) data change
  // has occurred.
  protected void notifyListeners ()
  {
    // The lock is held while listeners run, so other threads block on register and deregister
    // until notification ends. Iteration runs over a copy, so a listener that registers or
    // deregisters from inside stateChanged() does not disturb the current pass.
    synchronized (myListenerList)
    {
      Iterator iter = new LinkedList(myListenerList).iterator();
      while (iter.hasNext() == true)
      {
	ChangeListener listener = (ChangeListener) iter.next();
	// Each listener gets its own ChangeEvent, always with this panel as the source.
	listener.stateChanged(new ChangeEvent(this));
      }  // while there are more objects to recurse over
    }  // synchronize
  }  // notifyListeners()

  /**
   * This method sets the background color of the associated component 
   * out in the Java Event Thread to eliminate potential for multi-threading 
   * woes.
   */
  protected static void setBackgroundColorTS (JComponent component, 
                                              Color backgroundColor)
  {
    // The change is only queued, so the component is not yet updated when this returns; the same
    // holds for setFontTS() and setLabelTextTS().
    SwingUtilities.invokeLater(new SetBackgroundColor(component, 
                                                      backgroundColor));
  }

  /**
   * This method sets the font of the associated text area 
   * out in the Java Event Thread to eliminate potential for multi-threading 
   * woes.
   */
  protected static void setFontTS (JTextArea component, Font font)
  {
    SwingUtilities.invokeLater(new SetFont(component, font));
  }

  /**
   * This method sets the text of the label out in the Java Event Thread.
   * This is intended for text only, not for images or icons.
   */
  protected static void setLabelTextTS (JLabel component, String text)
  {
    SwingUtilities.invokeLater(new SetLabelText(component, text));
  }

  /**
   * This method returns the appropriate foreground color for the
   * specified status type.
   */
  public static Color getForegroundColor (int statusType)
  {
    // Foreground colors keep the same status codes as the background methods: OK, info and unknown
    // codes are black.
    Color retVal = null;
    switch (statusType)
    {
    case  0:  // OK
      retVal = Color.black;
      break;
    case  2:  // info
      retVal = Color.black;
      break;
    case  1:  // disabled
      retVal = new Color(100, 100, 100);
      break;
    case  3:  // warn
      retVal = new Color(225, 100, 5);
      break;
    case  4:  // error
      retVal = new Color(225, 5, 25);
      break;
    default:
      // Set to same as "normal".
      retVal = Color.black;
      break;
    }  // switch

    return  (retVal);
  }  // getForegroundColor()

  /**
   * This method returns the appropriate selected background color for 
   * the specified status type.
   */
  public static Color getSelectedBackgroundColor (int statusType)
  {
    // Selected warn and error are brighter than the unselected shades, e.g. error is (255,5,5)
    // here and (195,5,5) when unselected.
    Color retVal = null;
    switch (statusType)
    {
    case  0:  // OK
      retVal = Color.lightGray;
      break;
    case  2:  // info
      retVal = Color.lightGray;
      break;
    case  1:  // disabled
      retVal = Color.lightGray;
      break;
    case  3:  // warn
      retVal = new Color(245, 150, 5);
      break;
    case  4:  // error
      retVal = new Color(255, 5, 5);
      break;
    default:
      // Set to same as "normal".
      retVal = Color.lightGray;
      break;
    }  // switch

    return  (retVal);
  }  // getSelectedBackgroundColor()
  
  /**
   * This method returns the appropriate normal background color for 
   * the specified status type.
   */
  public static Color getUnselectedBackgroundColor (int statusType)
  {
    Color retVal = null;
    switch (statusType)
    {
    case  0:  // OK
      retVal = Color.lightGray;
      break;
    case  2:  // info
      retVal = Color.lightGray;
      break;
    case  1:  // disabled
      retVal = Color.lightGray;
      break;
    case  3:  // warn
      retVal = new Color(175, 110, 5);
      break;
    case  4:  // error
      retVal = new Color(195, 5, 5);
      break;
    default:
      // Set to same as "normal".
      retVal = Color.lightGray;
      break;
    }  // switch

    return  (retVal);
  }  // getUnselectedBackgroundColor()
  
  /**
   * This method returns an ImageIcon that can be installed into a JLabel
   * or JButton or something else that can display an image.  This icon
   * conveys the severity level associated with the specified code
   * (0 through 4).  If the code is invalid, then a null is returned.
   */
  public static Icon getStatusIcon (int statusType)
  {
    // Only codes 0 to 4 have icons, and callers must handle the null returned for any other code.
    if  ((statusType < 0) || (statusType > 4))
      return  (null);
    
    Icon retVal = null;
    // Create the various icons if we haven't already.
    if  (theStatusIcons == null)
    {
      // The five icons are built on first use and then shared by every panel through this static
      // array.
      theStatusIcons = new Icon[5];
      // Create OK icon.
      theStatusIcons[0] = UiPanel.createSeverityIcon(
        new Color(0, 0, 0, 0), new Color(100, 100, 100));
      // Create disabled icon.
      theStatusIcons[1] = UiPanel.createSeverityIcon(
        new Color(100, 100, 100, 100), new Color(150, 150, 150));
      // Create info icon.
      theStatusIcons[2] = UiPanel.createSeverityIcon(
        new Color(255, 255, 255), new Color(0, 0, 0));
      // Create warn icon.
      theStatusIcons[3] = UiPanel.createSeverityIcon(
        new Color(225, 100, 5), new Color(0, 0, 0));
      // Create error icon.
      theStatusIcons[4] = UiPanel.createSeverityIcon(
        new Color(225, 5, 25), new Color(0, 0, 0));
    }  // if we haven't yet created status icons
    
    retVal = theStatusIcons[statusType];

    return  (retVal);
  }  // getStatusIcon()

  /**
   * This method returns an Icon whose icon images are a circle of the
   * specified fill color, with line color to accentuate the fill, and
   * sized to the default icon width and height.
   */
  public static Icon createSeverityIcon (Color iconFillColor,
                                         Color iconLineColor)
  {
    // Defaults give a 20x20 image holding a 20x20 oval at the origin.
    return (createSeverityIcon(ICON_IMAGE_WIDTH, ICON_IMAGE_HEIGHT,
         ICON_START_X,  ICON_START_Y,
         ICON_OVAL_WIDTH, ICON_OVAL_HEIGHT, 
         iconFillColor, iconLineColor));
  }  // createSeverityIcon()
  
  /**
   * This method returns an Icon whose icon images are a circle of the
   * specified fill color, with line color to accentuate the fill, and
   * sized to the indicated width and height.
   */
  public static Icon createSeverityIcon (int iconWidth, int iconHeight,
                                         int imageStartX, int imageStartY,
                                         int imageWidth, int imageHeight,
                                         Color iconFillColor, 
                                         Color iconLineColor)
  {
    return (createSeverityIcon(iconWidth, iconHeight,
         imageStartX, imageStartY,
         imageWidth, imageHeight,
         new BasicStroke(1.0f), iconFillColor, iconLineColor));
  }
  
  /**
   * This method returns an Icon whose icon images are a circle of the
   * specified fill color, with line color to accentuate the fill, and
   * sized to the indicated width and height.
   */
  public static Icon createSeverityIcon (int iconWidth, int iconHeight,
                                         int imageStartX, int imageStartY,
                                         int imageWidth, int imageHeight,
                                         Stroke penStroke,
                                         Color iconFillColor, 
                                         Color iconLineColor)
  {
    // Create image in the exact size we want it.
    BufferedImage image = new BufferedImage
      (iconWidth, iconHeight, BufferedImage.TYPE_4BYTE_ABGR);

    // Get handle to image for drawing.
    Graphics2D graphics = image.createGraphics();
    
    // Turn on anti-aliasing
    graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                              RenderingHints.VALUE_ANTIALIAS_ON);
    
    // Draw the oval in the image, filled.
    graphics.setColor(iconFillColor);
    // The fill is drawn before the outline so the outline sits on top of it.
    graphics.fillOval(imageStartX, imageStartY, imageWidth, imageHeight);
    
    // Draw the oval in the image, outlined.
    graphics.setStroke(penStroke);
    graphics.setColor(iconLineColor);
    // drawOval covers width+1 by height+1 pixels, so an oval as large as the image has its right
    // and bottom edge clipped by the image bounds.
    graphics.drawOval(imageStartX, imageStartY, imageWidth, imageHeight);
    
    return (new ImageIcon(image));
  }  // createSeverityIcon()

  /**
   * This method adds a border to the specified JPanel.  This is used
   * to help mock-GUIs mimic the look and feel of real GUIs.
   */
  public static void addBorderToPanel (JPanel panel)
  {
    // The layers from outside in are 5 pixels of space, a lowered bevel, then another 5 pixels of
    // space.
    EmptyBorder eb = new EmptyBorder(5, 5, 5, 5);
    BevelBorder bb = new BevelBorder(BevelBorder.LOWERED);
    CompoundBorder cb = new CompoundBorder(eb, bb);
    panel.setBorder(new CompoundBorder(cb, eb));
    panel.getInsets(new Insets(5, 5, 5, 5));
  }  // addBorderToPanel()

  /**
   * This method returns a component that contains text in the middle of the 
   * panel.
   */
  public static Component makeTextPanel (String text)
  {
      JPanel panel = new JPanel(false);
      JLabel filler = new JLabel(text);
      filler.setHorizontalAlignment(JLabel.CENTER);
      // A 1x1 GridLayout stretches the label over the whole panel, so the CENTER alignment centers
      // the text within the panel itself.
      panel.setLayout(new GridLayout(1, 1));
      panel.add(filler);
      return  (panel);
  }

  /**
   * This method creates and returns a JButton with the specified text, 
   * and installs the specified action listener object.
   *
   * @param text Text to place on the button.
   * @param vertTextPos Where to put the text relative to the image,
   *   vertically.  Choose one of AbstractButton.TOP, .CENTER, or .BOTTOM.
   * @param horizTextPos Where to put the text relative to the image,
   *   horizontally.  Choose one of LEFT, CENTER, or RIGHT.
   * @param mnemonic Key value; currently not applied to the button.
   * @param actionCmd Command string to be passed to event dispatcher
   *    when button is pushed.
   * @param prefSize The preferred size for the button.
   * @param listenerObj The object to receive action events when
   *    the button is pushed.
   */
  public static JButton makeButton (String text,
                                    int vertTextPos, int horizTextPos,
                                    int mnemonic, 
                                    String actionCmd, Dimension prefSize, 
                                    ActionListener listenerObj)
  {
    // The mnemonic parameter is not applied to the button.
    JButton retVal = new JButton(text);
    retVal.setVerticalTextPosition(vertTextPos);
    retVal.setHorizontalTextPosition(horizTextPos);
    retVal.setActionCommand(actionCmd);
    retVal.setPreferredSize(prefSize);
    retVal.addActionListener(listenerObj);
    return (retVal);
  }  // makeButton()

  /**
   * This method calls the fully specified makeButton(), passing center
   * for vertical and horizontal alignment of text relative to image.
   */
  public static JButton makeButton (String text,
                                    int buttonMnemonic, String actionCmd, 
                                    Dimension prefSize, 
                                    ActionListener listenerObj)
  {
    return makeButton(text, SwingConstants.CENTER, SwingConstants.CENTER,
                      buttonMnemonic, actionCmd, prefSize, listenerObj);
  }  // makeButton()

  /**
   * This method checks for the validity of the specified string as a
   * hostname.  This does not guarantee that the name is registered on
   * the network.  This method allows dashes, underlines, and periods.
   *
   * @return  Returns true if the string is valid, false otherwise.
   */
  public static boolean validHostname (String str)
  {
    // Allowed special chars are - _ . 
    char[] validPathChars = 
      new char[] {'-', '_', '.'};
    // Only the character set is checked, not the structure, so "-.-" passes.
    return  (validAlphanumericPlus(str, validPathChars));
  }  // validHostname()

  /**
   * This method checks for the validity of the specified string as a
   * DatabaseUrl (JDBC URL).
   * This does not guarantee that the url is registered on the network.  
   * This method allows dashes, underlines, colons, at signs, and periods.
   *
   * @return  Returns true if the string is valid, false otherwise.
   */
  public static boolean validDatabaseUrl (String str)
  {
    // Allowed special chars are - _ : @ .
    char[] validPathChars = 
      new char[] {'-', '_', '.', ':', '@'};
    return  (validAlphanumericPlus(str, validPathChars));
  }  // validDatabaseUrl()

  /**
   * This method checks for the validity of the specified string as an 
   * e-mail address.
   * This does not guarantee that the server is registered on the network.  
   * This method allows dashes, underlines, at signs, and periods.
   *
   * @return  Returns true if the string is valid, false otherwise.
   */
  public static boolean validEmailAddress (String str)
  {
    // Allowed special chars are - _ . @
    char[] validPathChars = 
      new char[] {'-', '_', '.', '@'};
    // Only characters are checked, so "a@@b" or a string with no '@' at all both pass.
    return  (validAlphanumericPlus(str, validPathChars));
  }  // validEmailAddress()

  /**
   * This method checks for the validity of the specified string as a file name.
   * This does not guarantee that the file name is stored in the path specified,
   * or exists on disk, just that it is one or more sets of legal file-name 
   * characters.  This method allows alphanumerics plus spaces and the following
   * punctuation:  ~ ` ! @ # $ % ^ & ( ) _ - + = [ ] { } ; , . ' '
   * Explicit slash ('/') is not allowed.
   * @return  Returns true if the string is valid, false otherwise.
   */
  public static boolean validFilename (String str)
  {
    // Neither slash is in this list, so a string holding a path separator fails; validPath() adds
    // both.
    char[] validPathChars = 
      new char[] {'~', '`',  '!',  '@',  '#',  '$',  '%',  '^',  '&',  
                  '(', ')',  '_',  '-',  '+',  '=', 
                  '[', ']',  '{',  '}',  ';',  ',', 
                  '.', '\'', ' '};
    return  (validAlphanumericPlus(str, validPathChars));
  }  // validFilename()

  /**
   * This method checks for the validity of the specified string as a file path.
   * This does not guarantee that the path exists, or that the characters in
   * the path are legal in the file system.
   * This method allows alphanumerics plus spaces and the following
   * punctuation:  ~ ` ! @ # $ % ^ & ( ) _ - + = [ ] { } ; , . ' ' \\ /
   * @return  Returns true if the string is valid, false otherwise.
   */
  public static boolean validPath (String str)
  {
    char[] validPathChars = 
      new char[] {'~', '`',  '!',  '@',  '#',  '$',  '%',  '^',  '&',  
                  '(', ')',  '_',  '-',  '+',  '=', 
                  '[', ']',  '{',  '}',  ';',  ',', 
                  '.', '\'', ' ',
                  '\\', '/'};
    return  (validAlphanumericPlus(str, validPathChars));
  }  // validPath()

  /**
   * This method checks that the specified string is all alphanumeric.
   * Returns true if so.
   */
  public static boolean validAlphanumeric (String str)
  {
    return  (validAlphanumericPlus(str, null));
  }

  /**
   * This method checks for the validity of the specified string relative
   * to the indicated list of valid characters.  This string is valid
   * if only alphanumeric and valid characters are in the string.  This
   * method returns true if so.
   */
  public static boolean validAlphanumericPlus (String str, 
                                               char[] permittedChars)
  {
    // Only ASCII letters and digits pass without a list. Non-ASCII letters fail unless they are
    // listed, an empty string returns true, and a null string throws.
    boolean retVal = true;
    // Walk the string, one character at a time.  By default, we return true.
    for (int index = 0;  index < str.length(); ++index)
    {
      char ch = str.charAt(index);
      // If it's legal alphanumeric, then keep looking for others.
      if  (((ch >= 'a') && (ch <= 'z')) ||
           ((ch >= 'A') && (ch <= 'Z')) || 
           ((ch >= '0') && (ch <= '9')))
        continue;
      else if  ((permittedChars != null) &&
                (permittedChars.length > 0))
      {
        boolean alsoPermitted = false;
        for (int permIndex = 0;  permIndex < permittedChars.length;
             ++permIndex)
        {
          if  (permittedChars[permIndex] == ch)
          {
            alsoPermitted = true;
            break;
          }  // if this is a valid character
        }  // for all valid path characters
        if  (alsoPermitted == false)
        {
          retVal = false;
          // Checking stops at the first character that fails.
          break;
        }  // if we didn't find this character in the list of valid chars
      }  // if we have valid chars to check against
      else
      {
        retVal = false;
	break;
      }  // else illegal character
    }  // for all characters in the string

    return  (retVal);
  }  // validAlphanumericPlus()
  
  //// INSTANCE VARIABLES

  // Icons to denote my status severity.
  private static Icon[] theStatusIcons = null;

  // Status panel fonts.
  protected Font myDefaultTextFont = null;
  protected Color myDefaultTextColor = null;
  protected Font myInfoTextFont = null;
  protected Color myInfoTextColor = null;
  protected Font myDisabledTextFont = null;
  protected Color myDisabledTextColor = null;
  protected Font myWarnTextFont = null;
  protected Color myWarnTextColor = null;
  protected Font myErrorTextFont = null;
  protected Color myErrorTextColor = null;
  
  // Status panel and associated text area.  These are created by
  // our base class' createStatusPanel() method, and thus may be null if
  // createStatusPanel() hasn't yet successfully run.
  protected JTextArea myStatusTextArea = null;
  protected JPanel myStatusPanel = null;

  // My overall status and error message string.
  protected int myStatusType = 0;
  protected String myStatusStr = null;

  // My UI component parent and the ID that our parent assigned to me.  
  protected ParentUiContainerIntf myUiParent = null;
  protected Object myParentAssignedId = null;
  
  // My associated UiComponentOwner object.
  protected UiComponentOwner myOwner = null;

  // The name and description that I have passed to my parent.
  protected String myName = null;
  protected String myDescription = null;

  // List of Objects waiting for UiPanel change notifications.
  private LinkedList myListenerList = new LinkedList();
  
  // The number of refreshes that have been requested but not yet executed.
  // See note in refreshDisplay() for info as to why this is here.
  private int myPendingRefreshes = 0;
}  // class UiPanel
