package util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

// ****************************************************************************
// ***** LogMsgDatabaseOutput class **************************************
// ****************************************************************************

/**
 * Outputs all log messages to a database.
 */
public class LogMsgDatabaseOutput
   extends LogMsgOutputBase
   implements UiComponentOwner
{
   protected static final String DATABASE_SETTING_TAG = "_To_Database";

   /** The maximum number of times to attempt deliver a message. */
   protected static final int    MAX_DELIVERY_RETRIES = 3;

   /** The max length string size, in characters, allowed for the text in the log message. */
   protected static final int    MAX_MSG_TEXT_LENGTH = 1000;

   /** The max length string size, in characters, allowed for the class in the log message. */
   protected static final int    MAX_MSG_CLASS_STR_LENGTH = 64;

   /** The max length string size, in characters, allowed for the sender's name in the log message. */
   protected static final int    MAX_MSG_SENDER_NAME_STR_LENGTH = 64;

   /** The max time to wait for a connection to the database, in milliseconds. */
   protected static final long   GET_CONNECTION_MAX_WAIT_MILLIS = 100;

   /** The max time spent trying to test the users entered connection info.  The 
     * default value is 3 minutes. */
   protected static final long   MAX_CONNECTION_TEST_TIMEOUT = (3 * 60 * 1000);

   /** The tag in the config file for this element. */
   public static final String    XML_ELEMENT_TAG = "applog_database_output";


   // ************************
   // ***** Constructors *****
   // ***********************************************************************

   public LogMsgDatabaseOutput (
      XmlConfigFile              configFile
   )
   {
      super(configFile);
   }  //  end of constructor

   // *****************************************
   // ***** LogMsgOutputBase methods *********
   // ***********************************************************************

   public void initialize (
      Document                   doc,
      Element                    e
   )
   throws ConfigurationException
   {
      // make sure that the element head was passed in (if there is one) and this is not null.
      XmlConfigFile.validityAndTagCheck (doc, e, XML_ELEMENT_TAG,
                                         getClass (),
                                         "initialize()");

      // get the base class stuff
      super.initialize (doc, e);

      // initialize the child components
      myDbaseConnNode = myXmlConfigFile.findOrCreateChildElement (doc, e, "database_connection");

      // if this element's connection node does not exist, create one with
      // default values.  Note that these will not work since they are dummy values.
      // This is just to populate the Config file with a template node in case the
      // user has not done this yet.
      if (myDbaseConnNode != null) {
         // On re-initialization the existing connection info is reused, so UI already attached to
         // it stays attached. Only the first pass creates it.
         if (myDbaseConnInfo != null) {
            myDbaseConnInfo.myConfigFile = myXmlConfigFile;
            myDbaseConnInfo.initialize (doc, myDbaseConnNode);
         }
         else {
            myDbaseConnInfo = new DatabaseConnInfo (myXmlConfigFile, doc, myDbaseConnNode);
         }

         // create the container for the database connection (could already exist
         // if the config was re-initilized)
         if (myDbConn == null) {
            // Kept across re-initialization; a new one is only made the first time.
            myDbConn = new DatabaseConnection ();
         }

         // make sure that the given connection info will work
         try {
            // This can block initialize () for up to 180000 ms (3 minutes). A null connection
            // skips the check below.
            Connection               conn = myDbConn.getConnection (myDbaseConnInfo,
                                                                    MAX_CONNECTION_TEST_TIMEOUT);
            if (conn != null) {
               // A non-null result means the connection check failed; its text is not included in
               // the exception.
               String                testStatus = DatabaseConnection.checkConnection (conn);

               // make sure the connection is okay.
               if (testStatus != null) {
                  throw new ConfigurationException ("LogMsgDatabaseOutput, the " +
                                                 "database configuration info for the AppLog " +
                                                 "database connection doesn't work.  Please check " +
                                                 "the configuration file " +
                                                 myXmlConfigFile.getConfigFilePath () +
                                                 ".  Config info = " + myDbaseConnInfo.toString ());
               }
            }
         }
         catch (SQLException ex) {
            // SQL failures while opening are reported to the caller as a ConfigurationException.
            throw new ConfigurationException ("LogMsgDatabaseOutput Opening a database connection threw an exception, exception = " + ex);
         }
         refreshDisplay ();
      }
      // configuartion error, must have a database connection parent XML tag
      else {
         // "" + getClass () yields text such as "class util.LogMsgDatabaseOutput".
         throw new ConfigurationException ("" + getClass () +
                                           ", could not " +
                                           "find or create the database " +
                                           "connection info tag \"" +
                                           "database_connection" +
                                           "\" in " +
                                           "the config file " +
                                           myXmlConfigFile.getConfigFilePath () +
                                           " applog output " +
                                           "block.");
      }  //  end of find or create for the database connection tag
   }  //  end of initialize (Doocument, Element)

   /**
    * Returns the tag used in the config XML file for this element.
    */
   public String xmlElementTag ()
   {
      return XML_ELEMENT_TAG;
   }


   // ********************************************
   // ***** UiComponentOwner methods *************
   // ***********************************************************************

   /**
    * Sets the parent UI container of this object and, the first time through,
    * creates this object's panels and adds them to that container.
    */
   public void setParentUiContainer (
      ParentUiContainerIntf     uiParentContainer,
      Object                    parentAssignedId
   )
   {
      // Runs on every call, but the panels below are only built once.
      super.setParentUiContainer (uiParentContainer, parentAssignedId);

      // now that the container is setup, create the UI objects for this component
      if (myPanel == null) {
         // Create the panel with all the message settings.
         myPanel = new LogMsgDatabaseOutPanel (this);
         // Building the panel here is when the connection info UI gets attached. So if initialize
         // () has not yet created the connection info, that UI never appears.
         myPanel.addSelfToParentContainer (myUiParent, myParentAssignedId, this);

         // add the gui to the given parent
         myBasePanel = new LogMsgOutputPanel (this, myPanel);
         // The base panel goes through LogMsgDatabaseOutPanel.addComponent, so it is shown only if
         // it is a UiPanel.
         myBasePanel.addSelfToParentContainer (myPanel, myParentAssignedId, "Msg outputs",
                                               "Base");

         // show everything
         refreshDisplay ();
      }  //  end of -- if UI parts have not been created yet
   }  //  end of setParentUiContainer (ParentUiContainerIntf, Object)

   /**
    * The label used to identify this component.
    */
   public String getComponentName ()
   {
      return "Database";
   }

   /**
    * The description text used for this component.
    */
   public String getComponentDescription ()
   {
      return "Log message output to a database";
   }

   /**
    * Sets which of the messages deliverable from this log to a database.
    * @arg  msgTypes  is a boolean array.  Each index's value indicates
    *     whether that message type index should be delivered to the database.
    */
   public void setMsgTypeFilterOutputs (
      boolean[]                  msgTypes,
      String                     filter,
      boolean                    regularExpression
   )
   {
      // The base class is updated first so outputInUse () below reflects the new message types.
      super.setMsgTypeFilterOutputs (msgTypes, filter, regularExpression);

      // change the status based on whether we are now delivering anything or not.
      if (myBasePanel != null) {
         // Status 2 is normal and 1 is info, the same values LogMsgDatabaseOutPanel.getStatus ()
         // uses.
         if (outputInUse ()) {
            // normal status
            myBasePanel.setStatus (2, "");
         }
         else {
            // info status
            myBasePanel.setStatus (1, "");
         }
      }
   }

   /*
    * Refreshs the display of the panels associated with this object.
    */
   public void refreshDisplay ()
   {
      // refresh the display for the panel for this object
      if (myPanel != null) {
         // Either panel may still be null, e.g. when initialize () calls this before
         // setParentUiContainer ().
         myPanel.refreshDisplay ();
      }

      // refresh the base display for this object
      if (myBasePanel != null) {
         myBasePanel.refreshDisplay ();
      }
   }  //  end of refreshDisplay ()

   // ***************************************
   // ***** Accessor/Mutator methods *********
   // ***********************************************************************

   public DatabaseConnInfo databaseConnectionInfo ()
   {
      return myDbaseConnInfo;
   }  //  end of databaseConnectionInfo ()

   // **********************************
   // ***** LogMessageOutput methods *****
   // ***********************************************************************

   /**
    * Attempts to deliver the message to the database.  It wraps the
    * basic delivery method and prints any error it returns.
    */
   protected void deliverMessage (
      LogMessage                 msg
   )
   {
      String                  errStr = null;

      // attempt to to the delivery.
      errStr = doDatabaseDelivery (msg);

      // if the delivery failed, print the error.
      if (errStr != null) {
         // Failures are only printed to standard output; nothing is retried or re-logged here.
         System.out.println ("\nERROR: " + errStr + "\n");
      }
   }  //  end of deliverMessage (LogMessage)

   /**
    * Attemps to deliver the message to the database.
    * @return any error message or null if none.
    */
   protected String doDatabaseDelivery (
      LogMessage                 msg
   )
   {
      // Exactly one outcome per call: null on success, otherwise a message. Every failure path
      // also marks the connection not viable.
      String                     retVal = null;

      Connection                 conn;
      CallableStatement          stmt = null;

      // make sure that the object was properly initialized (i.e. the dababase branch
      // of the config exists and the db pool was created).
      if (myDbConn != null) {
         // NOTE: this could probably benefit by being changed to use a prepared statment
         // created at the same time as the connection is made.
         // attempt to connect to the database
         try {
            // attempt to get a database connection
            conn = myDbConn.getConnection (myDbaseConnInfo, GET_CONNECTION_MAX_WAIT_MILLIS);

            // if a connection was retrieved, attempt to write the message.
            if (conn != null) {

               // create a statement calling the stored proc that loads the log row
               stmt = conn.prepareCall ("{call PKG_NTS.i_app_log(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)}");

               // register the parms and send the proc
               stmt.registerOutParameter (1, java.sql.Types.VARCHAR);
               stmt.registerOutParameter (9, java.sql.Types.INTEGER);
               // Parameter 10 carries the error count read after execute (); the stored call needs
               // all ten placeholders bound or registered.
               stmt.registerOutParameter (10, java.sql.Types.INTEGER);

               // fill in the actual parms.
               stmt.setString (2, LogMessage.formatDatabaseTimestamp (msg.messageTime ()));

               // May be null if the local host cannot be resolved; null is passed through to the
               // call.
               stmt.setString (3, getIpAddressString ());

               stmt.setString (4, msg.messageTypeString ());

               String            msgText = msg.messageText ();
               // Text is cut to 1000 characters, e.g. a 1500-character message keeps its first
               // 1000. Null text is passed as null.
               if ((msgText != null) && (msgText.length () > MAX_MSG_TEXT_LENGTH)) {
                  msgText = msgText.substring (0, MAX_MSG_TEXT_LENGTH);
               }
               stmt.setString (5, msgText);

               String            classStr = null;
               Class             senderClass = msg.sendersClass ();
               if (senderClass != null) {
                  // output only the class name, not the package info.
                  classStr = senderClass.toString ();
                  // Class.toString () gives "class pkg.Name", so this keeps "Name". A nested class
                  // keeps "Outer$Inner". With no '.' at all, lastIndexOf gives -1 and the whole
                  // "class Name" string is kept.
                  classStr = classStr.substring (classStr.lastIndexOf (".") + 1);

                  // Capped at 64 characters after the package is stripped.
                  if (classStr.length () > MAX_MSG_CLASS_STR_LENGTH) {
                     classStr = classStr.substring (0, MAX_MSG_CLASS_STR_LENGTH);
                  }
               }
               stmt.setString (6, classStr);

               String            senderName = msg.sendersName ();
               if (senderName != null) {
                  // Capped at 64 characters; a null sender name is passed as null.
                  if (senderName.length () > MAX_MSG_SENDER_NAME_STR_LENGTH) {
                     senderName = senderName.substring (0, MAX_MSG_SENDER_NAME_STR_LENGTH);
                  }
               }
               stmt.setString (7, senderName);

               Identifier        id = msg.sendersID ();
               String            idStr = null;
               if (id != null) {
                  idStr = id.toString ();
               }
               stmt.setString (8, idStr);

               // send the stored proc statement; there are no results.
               stmt.execute ();

               // Did not throw an exception, so we now know the connection is viable.
               // get the error count.
               int               errorCount = stmt.getInt (10);

               // close the statement
               stmt.close ();

               // A completed execute () first marks the connection viable. A positive error count
               // then flips it back.
               myDbaseConnInfo.setConnectionViable (true);

               // message was not loaded.  Could be for several reasons right now.
               if (errorCount > 0) {
                  retVal = "LogMessage delivery to database failed.  Stored proc to " +
                           "load row returned an error count.";

                  // note the connection now has problems
                  myDbaseConnInfo.setConnectionViable (false);
               }
            }
            else {
               // getConnection waits at most 100 ms; a null result counts as a failed delivery.
               retVal = "LogMessage delivery to database failed.  Unable to get a " +
                        "database connection.";

               // note the connection now has problems
               myDbaseConnInfo.setConnectionViable (false);
            }
         }
         // hit an exception attempting to load a message.
         catch (SQLException ex) {
            retVal = "LogMessage delivery to database failed.  Hit SQL exception = " + ex;

            // note the connection now has problems
            myDbaseConnInfo.setConnectionViable (false);
         }
         finally {
            if (stmt != null) {
               try {
                  stmt.close ();
               }
               catch (SQLException ex) {}
            }
         }
      }
      // database setup failed
      else {
         // myDbConn is only created inside initialize (), once the database_connection element
         // exists.
         retVal = "Database facility was never properly initialized.";

         // note the connection now has problems
         if (myDbaseConnInfo != null) {
            // The connection info may be missing as well when initialize () never got that far.
            myDbaseConnInfo.setConnectionViable (false);
         }
      }

      return retVal;
   }  //  end of doDatabaseDelivery (LogMessage)

   /**
    * Return the IP address this compuert as a string.
    */
   protected String getIpAddressString ()
   {
      String                     retVal = null;

      try {
         InetAddress             addr = InetAddress.getLocalHost ();
         retVal = addr.getHostAddress ();
      }
      // unable to get the address for some reason (such as host unknown exception).
      catch (UnknownHostException ex) {}

      // Null when the local host address cannot be determined.
      return retVal;
   }  //  end of getIpAddressString ()

   // *****************************************
   // ***** UiPanel methods *******************
   // ***********************************************************************

   /**
    * Cleanup this object before it is removed.
    */
   public void cleanup ()
   {
      // close the db connections
      if (myDbConn != null) {
         // Database connections are closed before the base class and the panels are cleaned up.
         myDbConn.cleanup ();
      }

      super.cleanup ();

      if (myPanel != null) {
         myPanel.cleanup ();
         // Only possible when myPanel exists; otherwise the base panel stays wherever it was
         // added.
         myPanel.removeComponent (myBasePanel, myParentAssignedId);
      }

      if (myBasePanel != null) {
         myBasePanel.cleanup ();
      }

   }  //  end of cleanup ()

   // ***********************
   // ***** Class data *****
   // ***********************************************************************

   /** The db connection used for writing database messages. */
   private DatabaseConnection myDbConn = null;

   /** The database connection info and its config node. */
   private DatabaseConnInfo      myDbaseConnInfo = null;
   /**
    * The database_connection element the connection info was built from.
    */
   private Element               myDbaseConnNode = null;

   /** The outputer setting UI components for this log message outputer. */
   protected LogMsgOutputPanel         myBasePanel = null;
   /**
    * Both panels stay null until setParentUiContainer () first runs.
    */
   protected LogMsgDatabaseOutPanel    myPanel = null;

}  //  end of class LogMsgDatabaseOutput
