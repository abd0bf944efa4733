package util;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

// ****************************************************************************
// ***** LogMsgDisplayPanel class *************************************
// ****************************************************************************

public class LogMsgDisplayPanel
   extends UiPanel
{

   // ************************
   // ***** Constructors *****
   // ***********************************************************************

   public LogMsgDisplayPanel (
      AppLog                     parent
   )
   {
      myParent = parent;
      myLogMsgPane = new JTextPane ();
      // Read-only for the user; text reaches the pane through the LogMsgGuiOutput it is handed to.
      myLogMsgPane.setEditable (false);
      myLogMsgScroll = new JScrollPane (myLogMsgPane);
      myLogMsgScroll.setPreferredSize (LOG_WINDOW_PREFERRED_SIZE);
      // The layout must be in place before the add, so the "Center" name (BorderLayout.CENTER) is
      // applied as the constraint.
      setLayout (new BorderLayout ());
      add ("Center", myLogMsgScroll);
   }  //  end of constructor

   // ***************************************
   // ***** Other methods *******************
   // ***********************************************************************

   /**
    * Sets output object that delivered the messages to this GUI object.
    */
   public void setGuiOutputer (
      LogMsgGuiOutput            guiOutputer
   )
   {
      myGuiOutputer = guiOutputer;

      // Status 1 is info (no outputer) and 2 is normal, matching the other log panels.
      if (myGuiOutputer == null) {
         // info status
         setStatus (1, null);
      }
      else {
         // normal status
         setStatus (2, null);
         // The outputer writes into this panel's own text pane. Passing null later does not take
         // the pane back from a previous outputer.
         myGuiOutputer.setTargetTextArea (myLogMsgPane);
      }
   }  //  end of setGuiOutputer (LogMsgGuiOutput)

   // **************************************
   // ***** Class methods *****
   // ***********************************************************************

   /**
    * Get the icon used for a message of the given type.
    */
   static public Icon getMessageIcon (
      int                        msgType
   )
   {
      // Null is returned for any type outside 0 .. TYPE_LABELS.length - 1.
      Icon                    retVal = null;

      // make sure this is an allowable type
      if ((msgType >= 0) && (msgType < LogMessage.TYPE_LABELS.length)) {
         // create the icons and fill it
         if (theMsgTypeIcons == null) {
            // Built once, on first use, and shared by all callers. Indices 0 to 6 are filled
            // below, so TYPE_LABELS needs at least 7 entries. Any entries past index 6 return
            // null.
            theMsgTypeIcons = new Icon [LogMessage.TYPE_LABELS.length];

            theMsgTypeIcons [0]
               = createLogMessageIcon (new Color (0, 255, 0),
                                       new Color (100, 100, 100));
            theMsgTypeIcons [1]
               = createLogMessageIcon (new Color (0, 225, 0),
                                       new Color (0, 0, 0));
            theMsgTypeIcons [2]
               = createLogMessageIcon (new Color (255, 255, 255),
                                       new Color (0, 0, 0));
            theMsgTypeIcons [3]
               = createLogMessageIcon (new Color (255, 128, 0),
                                       new Color (0, 0, 0));
            theMsgTypeIcons [4]
               = createLogMessageIcon (new Color (255, 0, 0),
                                       new Color (0, 0, 0));
            theMsgTypeIcons [5]
               = createLogMessageIcon (new Color (190, 0, 0),
                                       new Color (0, 0, 0));
            // The fourth argument is alpha (100 of 255), so this fill is partly transparent.
            theMsgTypeIcons [6]
               = createLogMessageIcon (new Color (100, 100, 100, 100),
                                       new Color (100, 100, 100));
         }

         retVal = theMsgTypeIcons [msgType];
      }

      return retVal;
   }  //  end of getMessageIcon (int)

   /**
    * Creates a message type icon with the given fill and outline colors.
    */
   protected static Icon createLogMessageIcon (
      Color                      fillColor,
      Color                      lineColor
   )
   {
      // create the stroke used to outline the icons
      BasicStroke                stroke = new BasicStroke (1.5f);

      // The 8 x 8 oval starts at (1, 1) in a 10 x 10 image, leaving one pixel on every side: 1 + 8
      // + 1 = 10. The 1.5 stroke is drawn along that outline.
      return createSeverityIcon (ICON_IMAGE_WIDTH, ICON_IMAGE_HEIGHT,
                                 ICON_START_X, ICON_START_Y,
                                 ICON_OVAL_WIDTH, ICON_OVAL_HEIGHT,
                                 stroke,
                                 fillColor, lineColor);
   }

   // **********************
   // ***** Class data *****
   // ***********************************************************************

   /** The preferred dimensions of the frame for this object. */
   protected static final Dimension
                               LOG_WINDOW_PREFERRED_SIZE
      = new Dimension (340, 400);

   /** The maximum number of rows to store in the display for the log message. */
   protected static final int  MAX_LOG_MSG_ROWS = 200;

   /** The icons used for message types.  The index is the message type. */
   protected static Icon[]           theMsgTypeIcons = null;

   /** The dimensionsof the image used for the icon. */
   protected static final int  ICON_IMAGE_WIDTH = 10;
   /**
    * Square image, so the icons line up in rows and tabs.
    */
   protected static final int  ICON_IMAGE_HEIGHT = 10;

   /** The start point of the circle used in the status icon. */
   protected static final int  ICON_START_X = 1;
   protected static final int  ICON_START_Y = 1;

   /** The dimensionsof the circle used in the status icon. */
   protected static final int  ICON_OVAL_WIDTH = 8;
   /**
    * Oval size plus twice the start offset must not exceed the image size, or the outline is
    * clipped.
    */
   protected static final int  ICON_OVAL_HEIGHT = 8;

   // *************************
   // ***** Instance data *****
   // ***********************************************************************

   /** The GUI used to show log
     * messages on the screen. */
   protected JTextPane                          myLogMsgPane = null;

   /** The parent of this GUI object. */
   protected AppLog                       myParent = null;

   /** The scroll bar for myLogMsgPane. */
   protected JScrollPane                        myLogMsgScroll = null;

   /** The message output that feeds messages to this object's text pane. */
   protected LogMsgGuiOutput                    myGuiOutputer = null;

}  //  end of class LogMsgDisplayPanel
