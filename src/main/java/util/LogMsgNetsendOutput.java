/*
 * Sends each log message to a list of hosts by running the "net send" command once per host, with
 * a text prefix and a pointer to the current log file. initialize() reads the hostname list and
 * the prefix from an XML configuration element, creating the child elements if they are absent.
 * The two setters write changes back into the same configuration document between checkOutDocument
 * and checkInDocument. The hostname array is shared by delivery, the getter and the setter, and
 * every access goes through myHostnamesLock. The UI panels are built on the first
 * setParentUiContainer call, and refreshDisplay does nothing until then.
 */
package util;

import java.io.IOException;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class LogMsgNetsendOutput extends LogMsgOutputBase implements UiComponentOwner
{

  public LogMsgNetsendOutput( XmlConfigFile configFile )
  {
    super( configFile );
  }

  /**
   * The tag check runs before the base class initialization, and the destination list must be
   * found or created. If it is not, a ConfigurationException is thrown and the prefix stays unset.
   */
  public void initialize(Document doc, Element configElem)
         throws ConfigurationException
  {
    XmlConfigFile.validityAndTagCheck( doc, configElem, XML_ELEMENT_TAG,
                                       getClass(), "initialize()" );
    super.initialize(doc, configElem);

    // Initialize netsend destinations

    myDestListNode =
      myXmlConfigFile.findOrCreateChildElement( doc, configElem,
                                                XML_ELEM_DEST_LIST_TAG );
    // A null result means the element could neither be found nor created, which ends in the
    // exception below.
    if ( myDestListNode != null )
    {
      initializeDestinations( myDestListNode );
      myNetsendMessagePrefixNode =
        myXmlConfigFile.findOrCreateChildElement( doc, configElem,
                                                  XML_ELEM_MESSAGE_PREFIX_TAG );
      myNetsendMessagePrefix =
        myXmlConfigFile.getFirstTextForElement( doc, myNetsendMessagePrefixNode,
                                                DEFAULT_MESSAGE_PREFIX );
      // The default is applied again here in case the lookup returns null despite being given a
      // default.
      if ( myNetsendMessagePrefix == null )
      {
        myNetsendMessagePrefix = DEFAULT_MESSAGE_PREFIX;
      }
      AppLog.instance().debugMsg( null, getClass(), "initialize()", "Parsed AppLog configuration file and found "
          + "NetsendMessagePrefix = " + myNetsendMessagePrefix );
      // If initialize runs before any parent container is set, this call has no effect because
      // myBasePanel is still null.
      refreshDisplay();
    }
    else
    {
      throw new ConfigurationException( "LogMsgNetsendOutput, the configuration element \""
                                        + XML_ELEM_DEST_LIST_TAG + "\" could "
                                        + "not be found or created in the configuration file \""
                                        + myXmlConfigFile.getConfigFilePath() + "." );
    }
  }

  /**
   * Takes the first text node of each element child as that child's text. Only netsend_hostname
   * children are collected; any other element is logged as an error and skipped. For example,
   * <netsend_hostname>hostA</netsend_hostname><other/> yields {"hostA"} plus one error message.
   */
  protected void initializeDestinations( Element configElem )
            throws ConfigurationException
  {
    Vector destinations = new Vector();
    Node childNode;
    int index;
    String text = "";
    Node textNode = null;
    Node tNode2;
    NodeList elemChildren;
    int tNodeInd;
    Element childElem;
    NodeList children;

    if ( configElem.getNodeName().equals(XML_ELEM_DEST_LIST_TAG) )
    {
      children = configElem.getChildNodes();
      for ( index = 0; index < children.getLength(); index++ )
      {
        childNode = children.item( index );
        if ( childNode.getNodeType() == Node.ELEMENT_NODE )
        {
          childElem = (Element) childNode;
          // Get the text to process for this element
          elemChildren = childElem.getChildNodes();
          // Resetting these for each child means a hostname element with no text adds "" instead
          // of reusing the previous child's text.
          textNode = null;
          text = "";
          for ( tNodeInd = 0; tNodeInd < elemChildren.getLength();
                tNodeInd++ )
          {
            tNode2 = elemChildren.item( tNodeInd );
            if ( tNode2.getNodeType() == Node.TEXT_NODE )
            {
              textNode = tNode2;
              text = textNode.getNodeValue();
              break;
            }
          }
          if ( XML_ELEM_HOSTNAME_TAG.equals( childElem.getNodeName()) )
          {
            destinations.add( text );
          }
          else
          {
            AppLog.instance().errorMsg( null, getClass(), "initialize()", "The XML configuration file " +
                                        myXmlConfigFile.getConfigFilePath() + "for the AppLog " +
                                        "contains an unknown Element." +
                                        "  Unknown tag = " + childElem.getNodeName() );
          }
        } // end if node is element
      } // end for each child
      // When no hostname elements are found, the previous array is kept rather than replaced with
      // an empty one.
      if ( destinations.size() > 0 )
      {
        synchronized ( myHostnamesLock )
        {
          // The array is swapped under the lock so a concurrent send never sees a half-built list.
          myNetsendHostnames = (String[]) destinations.toArray(new String[0]);
        }
      }
    }
    else
    {
      throw new ConfigurationException( "LogMsgNetsendOutput got the wrong kind of XML "
                                        + "configuration Node to initialize netsend "
                                        + "recipients with.  This object will not be "
                                        + "initialized.  Passed-in tag name = "
                                        + configElem.getNodeName() );
    }
  }

  public String xmlElementTag()
  {
    return XML_ELEMENT_TAG;
  }

  /**
   * The panels are created only once. Later calls update the base class's parent reference but do
   * not re-add the panels. The base panel is nested inside the netsend panel.
   */
  public void setParentUiContainer( ParentUiContainerIntf uiParentContainer, Object parentAssignedId )
  {
    super.setParentUiContainer( uiParentContainer, parentAssignedId );
    if ( myPanel == null )
    {
      myPanel = new LogMsgNetsendOutPanel(this);
      myPanel.addSelfToParentContainer( myUiParent, myParentAssignedId, this );
      myBasePanel = new LogMsgOutputPanel(this);
      myBasePanel.addSelfToParentContainer(myPanel, myParentAssignedId, "Msg outputs", "Base");

      refreshDisplay();
    }
  }

  public String getComponentName()
  {
    return "Netsend";
  }

  public String getComponentDescription()
  {
    return "Log message output via net send";
  }

  public void setMsgTypeFilterOutputs( boolean[] switches, String filter, boolean regularExpression )
  {
    super.setMsgTypeFilterOutputs( switches, filter, regularExpression );
    if ( myBasePanel != null )
    {
      // The base panel status is 0 when this output is in use and 1 otherwise.
      if ( outputInUse() )
      {
        myBasePanel.setStatus( 0, "" );
      }
      else
      {
        myBasePanel.setStatus( 1, "" );
      }
    }
  }

  public void refreshDisplay()
  {
    if ( myBasePanel != null )
    {
      myBasePanel.refreshDisplay();
      myPanel.refreshDisplay();
      // An empty hostname list shows a prompt asking the user for recipients. Otherwise the status
      // is cleared.
      if ( myNetsendHostnames.length == 0 )
      {
        myPanel.setStatus( 3, "     Please enter one or more netsend recipient hostnames." );
      }
      else
      {
        myPanel.setStatus( 0, null );
      }
    }
  }

  protected void deliverMessage( LogMessage msg )
  {
    sendNetSendMessage(msg);
  }

  /**
   * The lock is held across every exec call, so setNetsendHostnames waits until all hosts for this
   * message have been handled.
   */
  protected void sendNetSendMessage( LogMessage msg )
  {
    synchronized ( myHostnamesLock )
    {
      if ( myNetsendHostnames.length > 0 )
      {
        String msgString;
        String logFileInfo = "";
        String message;
        int index;

        // The log file hint is added only when a log file name is set and the message's type is
        // enabled in myMsgTypesToOutput.
        if ( AppLog.instance().currentLogFileName() != null
             && AppLog.instance().currentLogFileName().length() > 0
             && myMsgTypesToOutput[msg.messageType()] )
        {
          logFileInfo = "See log file \""
                        +  AppLog.instance().currentLogFileName()
                        + "\" for more details.";
        }
        msgString = "Message type = "
                    + msg.messageTypeString()
                    + "     " + msg.toString();
        // Send message via net send
        for ( index = 0; index < myNetsendHostnames.length; index++ )
        {
          if ( myNetsendHostnames[index] != null )
          {
            // Without a prefix, only the bare text is sent and the log file hint is dropped. With
            // the default prefix the result reads: Log message    :   Message type = T     <text>
            // |||    See log file "f" for more details.
            if (myNetsendMessagePrefix == null)
            {
              message = msgString;
            }
            else
            {
              message = myNetsendMessagePrefix + "    :   "
                        + msgString + "    |||    "
                        + logFileInfo;
            }
            try
            {
              // Pass the hostname and message as separate arguments
              Process netSendProcess =
                Runtime.getRuntime().exec( new String[] { "net", "send",
                                                          myNetsendHostnames[index],
                                                          message } );
              // The streams are closed right away and the process is never waited on, so the
              // outcome of net send itself is not checked.
              netSendProcess.getOutputStream().close();
              netSendProcess.getInputStream().close();
              netSendProcess.getErrorStream().close();
            }
            catch ( IOException e )
            {
              // A failed exec is only printed, and the loop moves on to the next host.
              System.out.println( "ERROR: AppLog.sendNetSendMessage() exec() of \"net send\" "
                                  + "failed.  Exception = " + e + ".  Message \""
                                  + message + "\" could not be sent to host "
                                  + myNetsendHostnames[index] + "." );
            }
          } // end if hostname is not null
        } // end for each recipient hostname
      } // end if at least one hostname specified
      else
      {
        System.out.println( "ERROR: AppLog has \"net send\" enabled, but no target "
                            + "hostname(s) has been configured.  NET SEND WILL NOT "
                            + "BE SENT." );
      }
    } // end synchronized on net send hostname list
  } // end method sendNetSendMessage

  /**
   * Returns a copy, so callers cannot change the internal array. The result is empty, not null,
   * when no hostnames are set.
   */
  public String[] netsendHostnames()
  {
    String[] retVal = new String[0];
    int index;

    synchronized ( myHostnamesLock )
    {
      if ( myNetsendHostnames.length > 0 )
      {
        retVal = new String[myNetsendHostnames.length];
        for ( index = 0; index < retVal.length; index++ )
        {
          retVal[index] = myNetsendHostnames[index];
        }
      }
    }
    return retVal;
  }

  public void setNetsendHostnames( String[] recipients )
  {
    int index;
    Document doc;
    Element newElem;
    Text newText;

    synchronized ( myHostnamesLock )
    {
      // A null argument is ignored. The caller's array itself is stored, not a copy.
      if ( recipients != null
           && !compare( myNetsendHostnames, recipients ) )
      {
        AppLog.instance().techInfoMsg( null, getClass(), "setNetsendHostnames()", "Changing the "
            + "netsend recipients of application log messages." );
        myNetsendHostnames = recipients;
        if ( myXmlConfigFile != null )
        {
          // Update the configuration file
          doc = myXmlConfigFile.checkOutDocument( true );


          // Remove existing hostname elements from the netsend destinations list
          // element.
          myXmlConfigFile.removeChildElements( myDestListNode );

          // Write out the configuration file with the new hostnames
          for ( index = 0; index < myNetsendHostnames.length; index++ )
          {
            newElem = doc.createElement( XML_ELEM_HOSTNAME_TAG );
            myDestListNode.appendChild( newElem );
            newText = doc.createTextNode(myNetsendHostnames[index]);
            newElem.appendChild( newText );
          }
          // A failed write only logs an error, and the in-memory list keeps the new hostnames.
          if ( myXmlConfigFile.writeToFile( doc ) == false )
          {
            AppLog.instance().errorMsg( null, getClass(), "setNetsendHostnames()", "Writing an update to the configuration file " + "\"" + myXmlConfigFile.getConfigFilePath() + "\""
                                        + " failed. The new netsend recipients "
                                        + "will not be written to the "
                                        + "file." );
          }

          // The document is checked in whether or not the write succeeded.
          myXmlConfigFile.checkInDocument(doc);
        } // end if XML config file object defined
      } // end if recipients list is not null and changed from before
    } // end synchronized on netsend hostname list
    // The refresh runs after the lock is released.
    refreshDisplay();
  } // end method setNetsendHostnames

  public String netsendMessagePrefix()
  {
    return myNetsendMessagePrefix;
  }

  public void setNetsendMessagePrefix(String prefix)
  {
    String errorStr;

    // Passing null sets the prefix to null, which makes sends omit both the prefix and the log
    // file hint. While the stored prefix is null, every call is treated as a change and rewrites
    // the file.
    if ( myNetsendMessagePrefix == null || myNetsendMessagePrefix.equals(prefix) == false )
    {
      AppLog.instance().techInfoMsg( null, getClass(), "setNetsendMessagePrefix()",
                                     "Changing the netsend message prefix for application log messages from \""
                                     + myNetsendMessagePrefix + "\" to " +
                                     "\"" + prefix + "\"." );
      myNetsendMessagePrefix = prefix;

      if ( myXmlConfigFile != null )
      {
        Document doc = myXmlConfigFile.checkOutDocument(true);

        // Send the new property value to the configuration file.
        errorStr =
          myXmlConfigFile.modifyElementAndWriteFile( doc, myNetsendMessagePrefixNode,
                                                     myNetsendMessagePrefix );
        // A non-null return from modifyElementAndWriteFile is an error description, and it is
        // logged. The new prefix stays in memory either way.
        if ( errorStr != null )
        {
          AppLog.instance().errorMsg( null, getClass(), "setNetsendMessagePrefix()", errorStr );
        }

        myXmlConfigFile.checkInDocument(doc);
      }
    } // end if prefix value is different from stored one

    refreshDisplay();
  } // end method setNetsendMessagePrefix

  /**
   * The panels may never have been created, so each one is null-checked before cleanup.
   */
  public void cleanup()
  {
    super.cleanup();
    if ( myPanel != null )
    {
      myPanel.cleanup();
    }
    if ( myBasePanel != null )
    {
      myBasePanel.cleanup();
    }

  }

  public static final String XML_ELEMENT_TAG = "applog_netsend_output";
  protected static final String XML_ELEM_MESSAGE_PREFIX_TAG =
    "netsend_message_prefix";
  protected static final String XML_ELEM_DEST_LIST_TAG =
    "netsend_destinations_list";
  protected static final String XML_ELEM_HOSTNAME_TAG = "netsend_hostname";
  /**
   * Used when the prefix element has no text.
   */
  protected static final String DEFAULT_MESSAGE_PREFIX = "Log message";

  /**
   * Never null: it starts empty, initializeDestinations assigns the result of toArray, and the
   * setter refuses null, so length checks are always valid.
   */
  private String[] myNetsendHostnames = new String[0];
  private final Object myHostnamesLock = new Object();
  /**
   * Stays null until initialize runs or the setter is called.
   */
  private String myNetsendMessagePrefix = null;
  /**
   * Kept from initialize so setNetsendHostnames can rewrite its children. The setter calls
   * removeChildElements on it, so initialize must come first.
   */
  private Element myDestListNode = null;
  private Element myNetsendMessagePrefixNode = null;
  protected LogMsgOutputPanel myBasePanel = null;
  protected LogMsgNetsendOutPanel myPanel = null;
}
