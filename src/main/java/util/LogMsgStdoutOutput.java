package util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Outputs application log messages to standard output.
 */
public class LogMsgStdoutOutput extends LogMsgOutputBase
                                implements UiComponentOwner
{
  /**
   * For reading and writing from the configuration file, this is the value
   * of the opening and closing tags for this element.
   */
  public static final String XML_ELEMENT_TAG = "applog_stdout_output";



  /**
   * Constructor for initialize().  Call initialize() after calling this
   * constructor.
   */
  public  LogMsgStdoutOutput(XmlConfigFile configFile)
  {
    super(configFile);
  }

  /**
   * This initializes the this component.
   *
   * @param doc        This is the XML document this component uses.  It is
   *                   referred to store configuration values for ths
   *                   component.
   * @param configElem This is the XML element of the document referred to
   *                   to store the configuration values of this component.
   * @throws ConfigurationException if the initialize cannot be
   *                                done properly.
   */
  public void initialize(Document doc, Element configElem)
    throws ConfigurationException
  {
    // The tag is checked before the superclass reads anything from the element.
    XmlConfigFile.validityAndTagCheck(doc, configElem, XML_ELEMENT_TAG,
                                      getClass(), "initialize()");

    super.initialize(doc, configElem);

    // Set the display stuff.
    refreshDisplay();

    return;
  }


  /** This is used to associated this class with its child XmlElement. */
  public String xmlElementTag()
  {
    return XML_ELEMENT_TAG;
  }


  /**
   * Defined in the UiComponentOwner interface.  Allows the owner of
   * this component to set the parent that owns the UiComponent created
   * by this class.
   *
   * @param uiParentContainer The parent to assign to the this component's
   *                          UiComponent.
   * @param parentAssignedId  The id the parent assigned to this component.
   */
  public void setParentUiContainer(ParentUiContainerIntf uiParentContainer,
                                   Object parentAssignedId)
  {
    super.setParentUiContainer(uiParentContainer, parentAssignedId);

    // The panel is built only on the first call. Later calls only re-parent through the
    // superclass.
    if (myPanel == null)
    {
      // Create the panel.
      myPanel = new LogMsgOutputPanel(this);
      // myUiParent and myParentAssignedId are set by the superclass call above, so this must come
      // after it.
      myPanel.addSelfToParentContainer(myUiParent, myParentAssignedId, this);

      refreshDisplay();
    }

    return;
  }


  /**
   * Returns the name of this component.  Defined in the
   * UiComponent interface.
   */
  public String getComponentName() { return "STDOUT"; }

  /** Returns a short description of the component more suitable for tooltips.
   */
  public String getComponentDescription()
  {
    return "Log message output to standard output";
  }


  /**
   * This allows the list of message types to receive to be set.  It is
   * basically the same as the superclass, but this also updates the
   * panel in the UI.
   *
   *@param switches An array where switches[0] is true if MSG_INFORMATION
   *                is to be output, false otherwise.  switches[1] is
   *                MSG_NOTIFICATION; [2] is MSG_DEBUG; [3] is MSG_WARNING;
   *                [4] is MSG_ERROR; [5] is MSG_FATAL; and [6] is
   *                MSG_EXCEPTION.
   */
  public void setMsgTypeFilterOutputs(boolean[] switches, String filter, boolean regularExpression)
  {
    super.setMsgTypeFilterOutputs(switches, filter, regularExpression);

    // The panel is null until a UI parent is set. Status 2 means the output is in use and 1 means
    // unused.
    if (myPanel != null)
    {
      if (this.outputInUse())
        myPanel.setStatus(2, "");
      else
        myPanel.setStatus(1, "");
    }

    return;
  }


  /**
   * Defined in the UiPanel interface.  Updates the status of different
   * components depending on its current state.
   */
  public void refreshDisplay()
  {
    // Before a UI parent is set there is no panel, and refreshing does nothing.
    if (myPanel != null)
    {
      myPanel.refreshDisplay();
      myPanel.setStatus(outputInUse() ? 2 : 1, "");
    }

    return;
  }


  /**
   * Removes this output's panel from its parent container.
   */
  public void cleanup()
  {
    if (myPanel != null)
      myPanel.cleanup();

    return;
  }


  /**
   * This handles writing a message to standard output.
   *
   * @param msg The message to write in the form of a LogMessage object.
   */
  protected void deliverMessage(LogMessage msg)
  {
    // print adds no line separator, so any line break comes from the message's string form.
    System.out.print(msg);
    return;
  }


  // GUI stuff.

  // The panel used by this component.  This allows the user to enable
  // or disable certain messages that are sent to the output.
  protected LogMsgOutputPanel myPanel = null;


} // end LogMsgStdoutOutput class
