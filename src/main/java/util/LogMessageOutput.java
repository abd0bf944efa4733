package util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Defines the behavior that all different output avenues for the <code>AppLog</code>
 * should have.  This gives a common interface so that log output adapters can be
 * passed generically.
 */
public interface LogMessageOutput
{
    /** For LogMessageOutputs that can't have XML configuration entries. */
    public static final String NO_XML_CONFIGURATION_ENTRY_REQUIRED = "NO_XML_CONFIG_ENTRY_REQD";
    

    /**
     * Tells this object that it should initialize itself from the given configuration element.
     */
    public void initialize(Document doc, Element configElem)
	throws ConfigurationException;
	
    /**
     * Returns the tag for this object which should be used by its configuration file.
     * 
     * @return  The <code>String</code> tag that should be used by configuration files for this object.
     */
    public String xmlElementTag();

    /**
     * Enables the specific message type output.
     * 
     * @param	msgType		One of the message types found in <code>LogMessage.TYPE_LABELS</code> that this output wrapper should display.
     * @see	LogMessage
     */
    public void enableMsgTypeOutput(int msgType);

    /**
     * Sets the <code>String</code> that is to be used to filter which messages are
     * to be displayed.
     *
     * @param	filter			the <code>String</code> that is to be used to filter messages
     * @param	isRegularExpression	<code>true</code> if the filter is a regular expression rather than a literal string
     */
    public void setOutputFilter(String filter, boolean isRegularExpression);

    /**
     * Returns the <code>String</code> that is to be used to filter which messages are
     * to be displayed.
     *
     * @return	the <code>String</code> that is to be used to filter messages
     */
    public String getOutputFilter();

    /**
     * Returns <code>true</code> if the <code>String</code> that is to be used to filter which messages are to be displayed is a regular expression.
     *
     * @return	the <code>boolean</code> that is used to determine whether the filter set should be used as a literal string or regular expression
     */
    public boolean isOutputFilterRegularExpression();

    /**
     * Sets the specific message types to be displayed (or not displayed) by this
     * adapter.
     *
     * @param	msgType		One of the message types supported by this adapter.
     * @param	showMessage	<code>true</code> if this adapter is to support this type of message.
     */
    public void setMsgTypeOutput(int msgType, boolean showMessage);

    /**
     * Returns <code>true</code> if the specified message type is to be output.
     *
     * @param	msgType		One of the message types supported by this adapter.
     * @return			<code>true</code> if this adapter supports this type of message.
     */
    public boolean msgTypeOutput(int msgType);

    /**
     * Will take all actions necessary for this object to output the specified message.
     * <B>Note:</B> It is <I>strongly</I> suggested that the <code>msg</code> isn't saved
     * and instead is just used for retrieving desired data and then immediately
     * released for garbage collection.
     *
     * @param	msg		The message to output
     */
    public void outputMessage(LogMessage msg);

    /**
     * Sets the parent user interface object that this output object will be a part
     * of.  This could be <code>null</code> if this <code>LogMessageOutput</code>
     * object doesn't have a UI component.
     *
     * @param	parentUiComponent	The user interface object parent.
     * @param	info			Extra custom information <code>Object</code> that should be passed to this <code>LogMessageOutput</code> (<code>null</code> is an acceptable value).
     */
    public void setParentUiContainer(ParentUiContainerIntf parentUiComponent, Object info);

    /**
     * Will get rid of any queued or resource using messages that this object may have.
     */
    public void cleanup();

}
