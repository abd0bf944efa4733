package util;

import java.io.IOException;
import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import util.JMX.DatabaseConnInfoMonitor;

/** This object contains database connection information, such as the URL for the database, user name, and password, and implements the UiComponentOwner interface to allow it to display
 *  and modify the parameters through the UI.
 */

public class DatabaseConnInfo implements UiComponentOwner
{
  /** This is a constructor for the DatabaseConnInfo class.
   ** @param dbaseUrl  The database URL (in the form always used for a JDBC connection).
   ** @param user  The database user or schema used for database access.
   ** @param password  The password used to connect to the database.
   **/

  public DatabaseConnInfo(String dbaseUrl, String user, String password)
  {
        // Pool sizes default to 0 and the driver to DEFAULT_DRIVER_CLASSNAME. Server, instance and
        // port fall through to their defaults in the next constructor.
        this(dbaseUrl, user, password, 0, 0, DEFAULT_DRIVER_CLASSNAME);
  }  // end of DatabaseConnInfo(String, String, String) constructor


  /** This is a constructor for the DatabaseConnInfo class.  This method allows a driver classname to be specified.
   ** @param dbaseUrl  The database URL (in the form always used for a JDBC connection).
   ** @param user  The database user or schema used for database access.
   ** @param password  The password used to connect to the database.
   ** @param driverClassname  The classname to use for the JDBC driver that allows the Java code to communicate with the database.
   **/

  public DatabaseConnInfo(String dbaseUrl, String user, String password, String driverClassname)
  {
    this(dbaseUrl, user, password, 0, 0, driverClassname);
  }  // end of DatabaseConnInfo(String, String, String, String) constructor


  /** This is a constructor for the DatabaseConnInfo class.  This method allows a driver classname to be specified.  It also allows the caller
   *  to specify the minimum and maximum numbers of database connections to include in a pool.
   ** @param dbaseUrl  The database URL (in the form always used for a JDBC connection).
   ** @param user  The database user or schema used for database access.
   ** @param password  The password used to connect to the database.
   ** @param minConn  The minimum number of database connections for the conenction pool.
   ** @param maxConn  The maximum number of database connections for the conenction pool.
   ** @param driverClassname  The classname to use for the JDBC driver that allows the Java code to communicate with the database.
   **/

  public DatabaseConnInfo(String dbaseUrl, String user, String password,
                          int minConn, int maxConn, String driverClassname)
  {
    // No server, instance or port is given here, so they become null, null and 0. Because their
    // config nodes are never set on this path, setDatabaseServer and setDatabaseInstance later
    // ignore their values.
    this(dbaseUrl, DEFAULT_DATABASE_SERVER, DEFAULT_DATABASE_INSTANCE, DEFAULT_DATABASE_PORT, user, password, minConn, maxConn, driverClassname);
  }  // end of DatabaseConnInfo(String, String, String, int, int, String) constructor


  /** This is the main constructor for the DatabaseConnInfo class.  This method allows a driver classname to be specified.  It also allows the caller
   *  to specify the minimum and maximum numbers of database connections to include in a pool.
   ** @param dbaseUrl  The database URL (in the form always used for a JDBC connection).
   ** @param dbaseServer  The database server machine.
   ** @param dbaseInstance  The database instance ID (Oracle specific).
   **                  Example: "phr"
   ** @param dbasePort  The database port number.
   **                   Example: 1521
   ** @param user  The database user or schema used for database access.
   ** @param password  The password used to connect to the database.
   ** @param minConn  The minimum number of database connections for the conenction pool.
   ** @param maxConn  The maximum number of database connections for the conenction pool.
   ** @param driverClassname  The classname to use for the JDBC driver that allows the Java code to communicate with the database.
   **/

  public DatabaseConnInfo(String dbaseUrl, String dbaseServer, String dbaseInstance, int dbasePort,
                          String user, String password, int minConn, int maxConn, String driverClassname)
  {
    myDbaseUrl = dbaseUrl;

    myDbaseServer = dbaseServer;

    myDbaseInstance = dbaseInstance;

    // The port is always boxed here, even when it is 0. toString therefore prints "database port =
    // 0" for objects built this way, while config-built objects with no port element omit the
    // line.
    myDbasePort = new Integer(dbasePort);

    myUser = user;

    myPassword = password;

    myMinConnections = new Integer(minConn);
    myMaxConnections = new Integer(maxConn);
    // If the given driver class cannot be loaded, the default driver is tried. The success result
    // is not checked here, so the object is built even when no driver class loads.
    createAndAssignDriverClass(driverClassname);
  }  // end of DatabaseConnInfo(String, String, String, int, String, String, int, int, String) constructor


  /** This is a constructor for the DatabaseConnInfo class that allows an XML configuration file to be specified that contains the database connection information.
   ** @param configFilePath  A path to the XML file that contains the database connection information.
   ** @exception ConfigurationException  If there was a problem reading the configuration file and/or pulling out the database connection information.
   **/

  public DatabaseConnInfo(String configFilePath) throws ConfigurationException
  {
    myConfigFile = null;
    try
    {
      // An IOException while reading the file is logged and turned into a ConfigurationException,
      // so callers only ever see ConfigurationException from this constructor.
      myConfigFile = new XmlConfigFile(configFilePath);
    }
    catch(IOException ioe)
    {
     String msg = "Unable to create an XML configfile using path \"" + configFilePath + "\".  Exception = " + ioe;
     AppLog.instance().errorMsg(null, this.getClass(), "<init>", msg);
     throw new ConfigurationException(msg);
    }

    if(myConfigFile == null)
    {
     String msg = "Unable to create xml file from configfile using path \"" + configFilePath + "\".";
     AppLog.instance().errorMsg(null, this.getClass(), "<init>", msg);
     throw new ConfigurationException(msg);
    }

    Document doc = myConfigFile.checkOutDocument(true);  // get an updated version of the config file
    try
    {
      // checkInDocument sits in the finally block, so the document is returned even when
      // initialize throws a ConfigurationException. Without it, the document would stay checked
      // out after a bad config.
      initialize(doc);
    }
    catch(ConfigurationException ce)
     {
        throw ce;
     }
     finally
     {
      myConfigFile.checkInDocument(doc);  // we're no longer using the document, so free it up so somebody else can use it if they want to.
     }

  }  // end of DatabaseConnInfo(String configFilePath) constructor


  /** This is a constructor for the DatabaseConnInfo class that allows an xml configuration file to be specified and the database connection information from
   *  one Element from the configuration document will be extracted and used.
   ** @param configFile  An XML configuration file that contains the database connection information element.
   ** @param doc  The Document object for the XML configuration file.
   ** @param configElem  The Element object that represents the database connection information.
   ** @exception ConfigurationException  If there was a problem with the configuration information, including if it's missing and/or it is in an unexpected format.
   **/

  public DatabaseConnInfo(XmlConfigFile configFile, Document doc, Element configElem) throws ConfigurationException
  {
    // The config file must be set before initialize runs. initialize(Document, Element) calls
    // myConfigFile methods without a null check.
    myConfigFile = configFile;

    initialize(doc, configElem);

  }  // end of DatabaseConnInfo(XmlConfigFile, Document, Element) constructor


  /** This method initializes the DatabaseConnInfo object from the database connection Element found at or below the root of the configuration document.
   ** @param doc  The Document object for the XML configuration file.
   ** @exception ConfigurationException  If there was a problem with the configuration information, including if it's missing and/or it is in an unexpected format.
   **/

  protected void initialize(Document doc) throws ConfigurationException
  {
   // The connection element may be the document root itself or the first child of the root with
   // that tag. Only that first match is used. Failures are reported in this order: no config file,
   // then no document, then no matching element.
   boolean foundXmlTag = false;  // assume no connection-related information was found at the top/root section of the configuration document.
   if(myConfigFile != null)
   {
    if(doc != null)
    {
     Element rootElem = doc.getDocumentElement();
     // first check to see if the root element is the one with the database connection information.
     Element connectInfoElem = null;
     if(XML_ELEMENT_TAG.equals(rootElem.getTagName()))
     {
      connectInfoElem = rootElem;
     }
     else
     {
      connectInfoElem = XmlConfigFile.findFirstChildElement(rootElem, XML_ELEMENT_TAG);  // find the child Element of the root Element that represents the database connection information
     }
     if(null != connectInfoElem)
     {
      foundXmlTag = true;  // we found the needed connection info, so we'll process it below.
      // Everything after this point is read relative to the found connection element, not the
      // root.
      initialize(doc, connectInfoElem);
     }

     if(! foundXmlTag)
     {
      throw new ConfigurationException("DatabaseConnInfo.initialize() No database connection info was found in the DatabaseConnInfo configuration file.  Is there a \"" +
                                       XML_ELEMENT_TAG + "\" Element tag in the configuration file \"" + myConfigFile.getConfigFilePath() + "\"?");
     }
    }
    else
    {
     throw new ConfigurationException("DatabaseConnInfo.initialize() could not get an XML DOM Document object from the configuration file \"" + myConfigFile.getConfigFilePath() + "\".");
    }
   }
   else
   {
    throw new ConfigurationException("DatabaseConnInfo.initialize() The configuration file is null.");
   }
  }  // end of initialize(Document) method


  /** This method initializes the DatabaseConnInfo object from one database connection Element of the XML configuration document.
   ** @param doc  The Document object for the XML configuration file.
   ** @param configElem  The Element object that represents the database connection information.
   ** @exception ConfigurationException  If there was a problem with the configuration information, including if it's missing and/or it is in an unexpected format.
   **/

  public void initialize(Document doc, Element configElem) throws ConfigurationException
  {
    // The element is checked against the expected tag before any sub-element is read or created.
    XmlConfigFile.validityAndTagCheck(doc, configElem, XML_ELEMENT_TAG, getClass(), "initialize()");  // check parameter elements for validity

    // grab the Element and Node data for later use
    myDbaseUrlNode = myConfigFile.findOrCreateChildElement(doc, configElem, XML_DBASE_URL_TAG);
    // Server, instance and port are looked up without being created, so their node fields stay
    // null when the elements are absent. The setters for those three then do nothing. URL, user,
    // password, driver, pool sizes and query go through findOrCreateChildElement instead.
    myDbaseServerNode = XmlConfigFile.findFirstChildElement(configElem, XML_DBASE_SERVER_TAG);
    myDbaseInstanceNode = XmlConfigFile.findFirstChildElement(configElem, XML_DBASE_INSTANCE_TAG);
    myDbasePortNode = XmlConfigFile.findFirstChildElement(configElem, XML_DBASE_PORT_TAG);
    myUserNode = myConfigFile.findOrCreateChildElement(doc, configElem, XML_USER_TAG);
    myPasswordNode = myConfigFile.findOrCreateChildElement(doc, configElem, XML_PASSWORD_TAG);
    myDriverClassNode = myConfigFile.findOrCreateChildElement(doc, configElem, XML_DRIVER_TAG);
    myMinConnectionsNode = myConfigFile.findOrCreateChildElement(doc, configElem, XML_MIN_CONN_TAG);
    myMaxConnectionsNode = myConfigFile.findOrCreateChildElement(doc, configElem, XML_MAX_CONN_TAG);
    myConnQueryNode = myConfigFile.findOrCreateChildElement(doc, configElem, XML_CONN_QUERY_TAG);
    // The connection type is an attribute of the connection element, not a sub-element like the
    // other settings.
    myConnectionTypeNode = configElem.getAttributeNode(XML_SQL_CONNECTION_TYPE_TAG);
    // find the database connection URL or complain and quit because it is vital.

     myDbaseUrl = XmlConfigFile.getFirstTextForElement(myDbaseUrlNode);
     // URL, user and password are required and are checked in that order, so a file missing
     // several of them reports the URL first. Fields read before the throw keep their new values.
     if(myDbaseUrl == null)
     {
       throw new ConfigurationException("DatabaseConnInfo, the configuration element \"" + XML_ELEMENT_TAG + "\" did not contain all three required sub-elements.  " +
                                        "Please check that the configuration file " + myConfigFile.getConfigFilePath() +
                                        " has an Element entry and data for: " + XML_DBASE_URL_TAG + ".");
     }
     if(myDbaseServerNode != null)
     {
      myDbaseServer = XmlConfigFile.getFirstTextForElement(myDbaseServerNode);
      if(myDbaseServer == null)
      {
       myDbaseServer = null;
      }
     }
     if(myDbaseInstanceNode != null)
     {
      myDbaseInstance = XmlConfigFile.getFirstTextForElement(myDbaseInstanceNode);
      if(myDbaseInstance == null)
      {
       myDbaseInstance = null;
      }
     }
     if(myDbasePortNode != null)
     {
      // When no integer comes back, the port is stored as 0. databasePort() reports the same 0 for
      // an unset port.
      myDbasePort = XmlConfigFile.getFirstTextForElementAsInteger(myDbasePortNode);
      if(myDbasePort == null)
      {
       myDbasePort = new Integer(0);
      }
     }
    // find the database user or schema login name or complain and quit because it is vital.
     myUser = XmlConfigFile.getFirstTextForElement(myUserNode);
     if(myUser == null)
     {
       throw new ConfigurationException("DatabaseConnInfo, the configuration element \"" + XML_ELEMENT_TAG + "\" did not contain all three required sub-elements.  " +
                                        "Please check that the configuration file " + myConfigFile.getConfigFilePath() +
                                        " has an Element entry and data for: " + XML_USER_TAG + ".");
     }
    // go get the numeric values for the minimum and maximum number of database connections
     myMinConnections = myConfigFile.getFirstTextForElementAsInteger(doc, myMinConnectionsNode, 0);
     if(myMinConnections == null)
     {
        myMinConnections = new Integer(0);
     }

     myMaxConnections = myConfigFile.getFirstTextForElementAsInteger(doc, myMaxConnectionsNode, 0);
     if(myMaxConnections == null)
     {
        myMaxConnections = new Integer(0);
     }
     
    // get the optional connection query, if there is one
     myConnQuery = XmlConfigFile.getFirstTextForElement(myConnQueryNode);
     if(myConnQuery == null)
     {
        myConnQuery = null;
     }
     // Determine the type of database in use
     if( myConnectionTypeNode != null )
     {
    	 String typeVal = myConnectionTypeNode.getTextContent();
    	 if(typeVal != null)
    	 {
    		if(typeVal.equalsIgnoreCase( SQL_SERVER_CONNECTION_TYPE ))
    		{
    			myConnectionType = SQL_SERVER_CONNECTION_TYPE_ENUM;
    			AppLog.instance().generalInfoMsg(null,this.getClass(), "initialize()" , "Using connection type : " + SQL_SERVER_CONNECTION_TYPE) ;		
    		}
    		else
    		{
    			AppLog.instance().generalInfoMsg(null,this.getClass(), "initialize()" , " Using connection type : " + ORACLE_CONNECTION_TYPE) ;			
    		}
    	 }
    	 else
    	 {   		 
    		 AppLog.instance().debugMsg(null,this.getClass(), "initialize()" , 
    			"XML configuration file " + myConfigFile.getConfigFilePath() + " didn't have a valid entry for the tag \"" + 
    			XML_SQL_CONNECTION_TYPE_TAG + "\".  Using the " + "default connection type : " + ORACLE_CONNECTION_TYPE) ;
    	 }
     }
     // find the password or complain and quit because it is vital.
     String newPassword = null;
     // The password is read after the connection type, so a missing password still leaves the type
     // already set.
     newPassword = XmlConfigFile.getFirstTextForElement(myPasswordNode);
     if(newPassword == null)
     {
      throw new ConfigurationException("DatabaseConnInfo, the configuration element \"" + XML_ELEMENT_TAG + "\" did not contain all three required sub-elements.  " +
                                       "Please check that the configuration file " + myConfigFile.getConfigFilePath() +
                                       " has an Element entry and data for: " + XML_PASSWORD_TAG + ".");
     }
     // Stores the plain password and records whether the file held it obscured. password() later
     // re-obscures it with these same two keys, so the keys used here and there must stay the same
     // pair.
     unobscureAndSetPassword(newPassword, FIRST_UNOBSCURE_VALUE, SECOND_UNOBSCURE_VALUE);

     String driverClassname = null;
     driverClassname = XmlConfigFile.getFirstTextForElement(myDriverClassNode);
     // A missing driver element is a warning, not an error, and the default driver is used
     // instead.
     if(driverClassname == null)
     {
      AppLog.instance().warnMsg(null, getClass(), "initialize()", "XML configuration file " + myConfigFile.getConfigFilePath() + " didn't " +
                                "have a valid entry for the tag \"" + XML_DRIVER_TAG + "\".  Using the " +
                                "default driver class: " + DEFAULT_DRIVER_CLASSNAME);

      createAndAssignDriverClass(DEFAULT_DRIVER_CLASSNAME);
     }
     else
     {
      createAndAssignDriverClass(driverClassname);
     }

  }  // end of initialize(Document, Element) method


  /** This method gets the database connection URL for this object.
   ** @return  The database connection URL.
   **/

  public String databaseUrl()
  {
    return myDbaseUrl;
  }  // end of databaseUrl() method


  /** This method sets the database connection URL for this object.  It will make an attempt to update the configuration file, if one was specified.
   ** @param value  The new database connection URL for this object.
   **/

  public void setDatabaseUrl(String value)
  {
   // Every setter follows the same pattern: compare, log, update the field, then write to the file
   // only when there is a config file. A failed write is only logged, and the in-memory value
   // keeps the new setting either way.
   if(myDbaseUrl == null || !myDbaseUrl.equals(value))
   {
    AppLog.instance().techInfoMsg(null, getClass(), "setDatabaseUrl()",
                                  "Database connection URL changed from \"" + myDbaseUrl + "\" to " + "\"" + value + "\".");
    myDbaseUrl = value;
    if(myConfigFile != null)
    {
     Document doc = myConfigFile.checkOutDocument(true);  // get an updated version of the config file
     String errorStr = myConfigFile.modifyElementAndWriteFile(doc, myDbaseUrlNode, myDbaseUrl);  // update the xml file for the new connection URL information
     if(errorStr != null)
     {
      AppLog.instance().errorMsg(null, getClass(), "setDatabaseUrl()", errorStr);
     }

     myConfigFile.checkInDocument(doc);  // we're no longer using the document, so free it up so somebody else can use it if they want to.
    }
   }
  }  // end of setDatabaseUrl(String) method


  /** This method gets the database connection server for this object.
   ** @return  The database connection server.
   **/

  public String databaseServer()
  {
    return myDbaseServer;
  }  // end of databaseServer() method


  /** This method sets the database connection server for this object.  It will make an attempt to update the configuration file, if one was specified.
   ** @param value  The new database connection server for this object.
   **/

  public void setDatabaseServer(String value)
  {
   // This only acts when the config element had a server sub-element, so objects built from plain
   // values ignore it.
   if(myDbaseServerNode != null)
   {
    if(myDbaseServer == null || !myDbaseServer.equals(value))
    {
     AppLog.instance().techInfoMsg(null, getClass(), "setDatabaseServer()",
                                   "Database server changed from \"" + myDbaseServer + "\" to " + "\"" + value + "\".");
     myDbaseServer = value;
     if(myConfigFile != null)
     {
      Document doc = myConfigFile.checkOutDocument(true);  // get an updated version of the config file
      String errorStr = myConfigFile.modifyElementAndWriteFile(doc, myDbaseServerNode, myDbaseServer);  // update the xml file for the new database server information
      if(errorStr != null)
      {
       AppLog.instance().errorMsg(null, getClass(), "setDatabaseServer()", errorStr);
      }

      myConfigFile.checkInDocument(doc);  // we're no longer using the document, so free it up so somebody else can use it if they want to.
     }
    }
   }
  }  // end of setDatabaseServer(String) method


  /** This method gets the database connection instance for this object.
   ** @return  The database connection instance.
   **/

  public String databaseInstance()
  {
    return myDbaseInstance;
  }  // end of databaseInstance() method


  /** This method sets the database connection instance for this object.  It will make an attempt to update the configuration file, if one was specified.
   ** @param value  The new database connection instance for this object.
   **/

  public void setDatabaseInstance(String value)
  {
   // This only acts when the config element had an instance sub-element, so objects built from
   // plain values ignore it.
   if(myDbaseInstanceNode != null)
   {
    if(myDbaseInstance == null || !myDbaseInstance.equals(value))
    {
     AppLog.instance().techInfoMsg(null, getClass(), "setDatabaseInstance()",
                                   "Database instance changed from \"" + myDbaseInstance + "\" to " + "\"" + value + "\".");
     myDbaseInstance = value;
     if(myConfigFile != null)
     {
      Document doc = myConfigFile.checkOutDocument(true);  // get an updated version of the config file
      String errorStr = myConfigFile.modifyElementAndWriteFile(doc, myDbaseInstanceNode, myDbaseInstance);  // update the xml file for the new database instance information
      if(errorStr != null)
      {
       AppLog.instance().errorMsg(null, getClass(), "setDatabaseInstance()", errorStr);
      }

      myConfigFile.checkInDocument(doc);  // we're no longer using the document, so free it up so somebody else can use it if they want to.
     }
    }
   }
  }  // end of setDatabaseInstance(String) method


  /** This method gets the database connection port for this object.
   ** @return  The database connection port.
   **/

  public int databasePort()
  {
    // An unset port and an explicit 0 read the same here.
    if(myDbasePort == null)
    {
     return 0;
    }
    return myDbasePort.intValue();
  }  // end of databasePort() method


  /** This method sets the database connection port for this object.  It will make an attempt to update the configuration file, if one was specified.
   ** @param value  The new database connection port for this object, as a String object.
   **/

  public void setDatabasePort(String value)
  {
    // Integer.parseInt throws NumberFormatException for null as well as for non-numeric text.
    // Either way the failure is logged and the port is left unchanged.
    try
    {
     setDatabasePort(Integer.parseInt(value));
    }
    catch(NumberFormatException nfe)
    {
     AppLog.instance().errorMsg(null, getClass(), "setDatabasePort()", "Got non-integer format for value: " + value + " " + nfe);
    }
  }  // end of setDatabasePort(String) method


  /** This method sets the database connection port for this object.  It will make an attempt to update the configuration file, if one was specified.
   ** @param value  The new database connection port for this object.
   **/

  public void setDatabasePort(int value)
  {
   if(myDbasePort != null)
   {
    // A stored port of 0 always counts as a change, so setDatabasePort(0) on a zero port still
    // logs and rewrites the file. When myDbasePort is null, which happens when the config element
    // has no port sub-element, the call does nothing at all.
    if(myDbasePort.intValue() == 0 ||
       myDbasePort.intValue() != value)
    {
     AppLog.instance().techInfoMsg(null, getClass(), "setDatabasePort()",
                                   "Database port changed from \"" + myDbasePort + "\" to " + "\"" + value + "\".");
     myDbasePort = new Integer(value);
     if(myConfigFile != null)
     {
      Document doc = myConfigFile.checkOutDocument(true);  // get an updated version of the config file
      String errorStr = myConfigFile.modifyElementAndWriteFile(doc, myDbasePortNode, String.valueOf(myDbasePort));  // update the xml file for the new database port information
      if(errorStr != null)
      {
       AppLog.instance().errorMsg(null, getClass(), "setDatabasePort()", errorStr);
      }

      myConfigFile.checkInDocument(doc);  // we're no longer using the document, so free it up so somebody else can use it if they want to.
     }
    }
   }
  }  // end of setDatabasePort(int) method


  /** This method gets the database user or schema name used for access for this object.
   ** @return  The database user or schema name used for access.
   **/

  public String user()
  {
    return myUser;
  }  // end of user() method

  /** This method sets the database user or schema for this object.  It will make an attempt to update the configuration file, if one was specified.
   ** @param value  The new database user or schema for this object.
   **/

  public void setUser(String value)
  {
   if(myUser == null || !myUser.equals(value))
   {
    AppLog.instance().techInfoMsg(null, getClass(), "setUser()", "Database user/schema changed from \"" + myUser + "\" to " + "\"" + value + "\".");
    myUser = value;
    if(myConfigFile != null)
    {
     Document doc = myConfigFile.checkOutDocument(true);  // get an updated version of the config file
     String errorStr = myConfigFile.modifyElementAndWriteFile(doc, myUserNode, myUser);  // update the xml file for the new database user/schema value
     if(errorStr != null)
     {
      AppLog.instance().errorMsg(null, getClass(), "setUser()", errorStr);
     }
     myConfigFile.checkInDocument(doc);  // we're no longer using the document, so free it up so somebody else can use it if they want to.
    }
   }
  }  // end of setUser(String) method


  /** This method gets the database user or schema password for this object, without it being obscured in any way.
   ** @return  The database user or schema password.
   **/

  public String unobscuredPassword()
  {
    return myPassword;
  }  // end of unobscuredPassword() method


  /** This method gets the database user or schema password for this object, obscured if it was obscure in the configuration file.
   ** @return  The database user or schema password.
   **/

  public String password()
  {
    // When the password was loaded obscured, this returns it re-obscured, so it differs from
    // unobscuredPassword(). Otherwise both return the same plain text. With no password set, this
    // returns null.
    String retVal = null;
    if(myPassword != null)
    {
     if(myPwdWasObscured)  // if the password was found obscured then re-obscure it based on the obscure values.
     {
      retVal = Obscure.obscure(myPassword, FIRST_UNOBSCURE_VALUE, SECOND_UNOBSCURE_VALUE);
     }
     else  // the password wasn't obscure, so just return it in plain text.
     {
      retVal = myPassword;
     }
    }
    return retVal;
  }  // end of password() method


  /** This method sets the database user or schema password for this object.  It will make an attempt to update the configuration file, if one was specified.
   ** @param value  The new database user or schema password for this object.
   **/

  public void setPassword(String value)
  {
   // The comparison is against password(), the form that would be written back to the file, so
   // passing the same obscured string that was loaded counts as no change. The new value then
   // decides on its own whether it is obscured, and myPwdWasObscured follows it. The file receives
   // the value exactly as given, not the unobscured form.
   if(password() == null || !password().equals(value))
   {
    AppLog.instance().techInfoMsg(null, getClass(), "setPassword()", "Database connection password changed.");
    unobscureAndSetPassword(value, FIRST_UNOBSCURE_VALUE, SECOND_UNOBSCURE_VALUE);  // put in the new pasword and unobscure it (don't worry if it wasn't obscured)

    if(myConfigFile != null)
    {
     Document doc = myConfigFile.checkOutDocument(true);  // get an updated version of the config file
     String errorStr = myConfigFile.modifyElementAndWriteFile(doc, myPasswordNode, value);  // update the xml file for the new password value
     if(errorStr != null)
     {
      AppLog.instance().errorMsg(null, getClass(), "setPassword()", errorStr);
     }
     myConfigFile.checkInDocument(doc);  // we're no longer using the document, so free it up so somebody else can use it if they want to.
    }
   }
  }  // end of setPassword(String) method


  /** This method gets the minimum number of database connections for the pool for this object.
   ** @return  The minimum number of database connections.
   **/

  public int minDbConnections()
  {
    if(myMinConnections == null)
    {
     return 0;
    }
    return myMinConnections.intValue();
  }  // end of minDbConnections() method


  /** This method sets the minimum number of database connections for the pool for this object.  It will make an attempt to update the configuration file, if one was specified.
   ** @param value  The new minimum number of database connections for this object.
   **/

  public void setMinDbConnections(String value)
  {
    // A null or non-numeric value is logged, and the minimum is left unchanged.
    try
    {
     setMinDbConnections(Integer.parseInt(value));
    }
    catch(NumberFormatException nfe)
    {
     AppLog.instance().errorMsg(null, getClass(), "setMinDbConnections()", "Got non-integer format for value: " + value + " " + nfe);
    }
  }  // end of setMinDbConnections(String) method


  /** This method sets the minimum number of database connections for the pool for this object.  It will make an attempt to update the configuration file, if one was specified.
   ** @param value  The new minimum number of database connections for this object.
   **/

  public void setMinDbConnections(int value)
  {
   // An unset minimum counts as 0, so setting 0 on a fresh object neither logs nor writes the
   // file.
   int curVal = 0;
   if(myMinConnections != null)
   {
    curVal = myMinConnections.intValue();
   }
   if(curVal != value)
   {
    AppLog.instance().techInfoMsg(null, getClass(), "setMinDbConnections()", "Min database connections changed from \"" + curVal + "\" to " + "\"" + value + "\".");
    myMinConnections = new Integer(value);
    if(myConfigFile != null)
    {
     Document doc = myConfigFile.checkOutDocument(true);  // get an updated version of the config file
     // The file gets the decimal text of the new value, for example "5".
     String errorStr = myConfigFile.modifyElementAndWriteFile(doc, myMinConnectionsNode, String.valueOf(myMinConnections));  // update the xml file for the new minimum connections value
     if(errorStr != null)
     {
      AppLog.instance().errorMsg(null, getClass(), "setMinDbConnections()", errorStr);
     }
     myConfigFile.checkInDocument(doc);  // we're no longer using the document, so free it up so somebody else can use it if they want to.
    }
   }
  }  // end of setMinDbConnections(int) method


  /** This method gets the max number of database connections for the pool for this object.
   ** @return  The max number of database connections.
   **/

  public int maxDbConnections()
  {
    if(myMaxConnections == null)
    {
     return 0;
    }
    return myMaxConnections.intValue();
  }  // end of maxDbConnections() method


  /** This method sets the maximum number of database connections for the pool for this object.  It will make an attempt to update the configuration file, if one was specified.
   ** @param value  The new maximum number of database connections for this object.
   **/

  public void setMaxDbConnections(String value)
  {
    try
    {
     setMaxDbConnections(Integer.parseInt(value));
    }
    catch(NumberFormatException nfe)
    {
     AppLog.instance().errorMsg(null, getClass(), "setMaxDbConnections()", "Got non-integer format for value: " + value + " " + nfe);
    }
  }  // end of setMaxDbConnections(String) method


  /** This method sets the maximum number of database connections for the pool for this object.  It will make an attempt to update the configuration file, if one was specified.
   ** @param value  The new maximum number of database connections for this object.
   **/

  public void setMaxDbConnections(int value)
  {
   // An unset maximum counts as 0, so setting 0 on a fresh object neither logs nor writes the
   // file.
   int curVal = 0;
   if(myMaxConnections != null)
   {
    curVal = myMaxConnections.intValue();
   }
   if(curVal != value)
   {
    AppLog.instance().techInfoMsg(null, getClass(), "setMaxDbConnections()", "Max database connections changed from \"" + curVal + "\" to " + "\"" + value + "\".");
    myMaxConnections = new Integer(value);
    if(myConfigFile != null)
    {
     Document doc = myConfigFile.checkOutDocument(true);  // get an updated version of the config file
     String errorStr = myConfigFile.modifyElementAndWriteFile(doc, myMaxConnectionsNode, String.valueOf(myMaxConnections));  // update the xml file for the new maximum connections value
     if(errorStr != null)
     {
      AppLog.instance().errorMsg(null, getClass(), "setMaxDbConnections()", errorStr);
     }
     myConfigFile.checkInDocument(doc);  // we're no longer using the document, so free it up so somebody else can use it if they want to.
    }
   }
  }  // end of setMaxDbConnections(int) method


  /** This method gets the database connection query string, if any, for this object.
   ** @return  The database connection query string.
   **/

  public String connectionQuery()
  {
    return myConnQuery;
  }  // end of connectionQuery() method


  /** This method sets the database connection query string to check if the database is still connected.  It will make an attempt to update the configuration file, if one was specified.
   ** @param value  The new database connection query string for this object.
   **/

  public void setConnectionQuery(String value)
  {
   if(myConnQuery == null || !myConnQuery.equals(value))
   {
    AppLog.instance().techInfoMsg(null, getClass(), "setConnectionQuery()", "Database connection query changed from \"" + myConnQuery + "\" to " + "\"" + value + "\".");
    myConnQuery = value;
    if(myConfigFile != null)
    {
     Document doc = myConfigFile.checkOutDocument(true);  // get an updated version of the config file
     String errorStr = myConfigFile.modifyElementAndWriteFile(doc, myConnQueryNode, myConnQuery);  // update the xml file for the new connection query value
     if(errorStr != null)
     {
      AppLog.instance().errorMsg(null, getClass(), "setConnectionQuery()", errorStr);
     }
     myConfigFile.checkInDocument(doc);  // we're no longer using the document, so free it up so somebody else can use it if they want to.
    }
   }
  }  // end of setConnectionQuery(String) method


  /** This method gets the database driver classname for this object.
   ** @return  The database driver classname for this object, as a String object.
   **/

  public String driverClassname()
  {
    String retVal = null;
    if(myDriverClass != null)
    {
     retVal = myDriverClass.getName();
    }
    return retVal;
  }  // end of driverClassname() method


  /** This method gets the Class object for database driver for this object.
   ** @return  The Class object for database driver for this object.
   **/

  public Class driverClass()
  {
    return myDriverClass;
  }  // end of driverClass() method


  /** This method sets the classname for the database driver for this object.  It will make an attempt to update the configuration file, if one was specified.
   ** @param value  The new classname for the database driver for this object, as a String object.
   **/

  public void setDriverClassname(String value)
  {
   // The change check compares class names, so passing the name of the class already loaded does
   // nothing.
   if(myDriverClass == null || !myDriverClass.getName().equals(value))
   {
    AppLog.instance().techInfoMsg(null, getClass(), "setDriverClassname()", "User attempting to set database driver classname from \"" + myDriverClass +
                                  "\" to " + "\"" + value + "\".");
    // createAndAssignDriverClass may fall back to the default driver. The file then gets the name
    // of the class actually loaded, not the value passed in. If both the given and the default
    // class fail, it returns false, myDriverClass keeps its previous class, and the file is left
    // alone.
    if(createAndAssignDriverClass(value))  // if the driver classname was set successfully (or at least reverted to a default)
    {
     if(myConfigFile != null)
     {

      Document doc = myConfigFile.checkOutDocument(true);  // get an updated version of the config file
      // Written after the load attempt, so the name stored is the class in use.
      String errorStr = myConfigFile.modifyElementAndWriteFile(doc, myDriverClassNode, myDriverClass.getName());  // update the xml file for the new driver classname
      if(errorStr != null)
      {
       AppLog.instance().errorMsg(null, getClass(), "setDriverClassname()", errorStr);
      }

      myConfigFile.checkInDocument(doc);  // we're no longer using the document, so free it up so somebody else can use it if they want to.
     }
    }
   }
  }  // end of setDriverClassname(String) method


  /** This method creates a Class object for the JDBC database driver classname and assigns it as the Class object for this object.  If the classname was found to be invalid
   *  then the default database driver classname is used.
   ** @param classname  The name of the driver classname to use for JDBC database communication, as a String object.
   ** @return  true if the classname was good, or at least if another class was created instead, or false if the default classname didn't work.
   **/

  protected boolean createAndAssignDriverClass(String classname)
  {
   boolean retVal = false;
   try
   {
    // Class.forName also initializes the class, so any static setup in the driver runs here, not
    // at first connection.
    myDriverClass = Class.forName(classname);
    retVal = true;
   }
   catch(ClassNotFoundException e)
   {
    AppLog.instance().errorMsg(null, getClass(), "setDriverClassname()", "Could not use database driver classname \"" + classname +
                               "\" because " + "the class wasn't found.  Please check " + "the name and try again.  Trying the " + "default class \"" +
                               DEFAULT_DRIVER_CLASSNAME + "\" instead.");
    // The default name is never retried, so there are at most two load attempts. When the default
    // itself is missing, the result is false and myDriverClass keeps whatever it held before,
    // which is null in a new object.
    if(!classname.equals(DEFAULT_DRIVER_CLASSNAME))
    {
     retVal = createAndAssignDriverClass(DEFAULT_DRIVER_CLASSNAME);
    }
   }
   return retVal;
  }  // end of createAndAssignDriverClass(String) method

  /** This method gets the type (Oracle, etc.) of connection for this object.
   ** @return  The type of connection of this object.
   **/
   public int connectionType()
   {
       return myConnectionType;
   }

  //------------------------------------------------------ UiComponentOwner implementation methods -------------------------------------------------------

  /** Returns the xml tag that represents this object in the configuration file.
   **/

  public String xmlElementTag()
  {
    return XML_ELEMENT_TAG;
  }


  /** This method gets this GUI component (and its subcomponents, if any) initialized on the screen.
   ** @param uiParentContainer  A ParentUiContainerIntf object that references the Jframe or JInternalFrame that contains or will contain this GUI component.
   ** @param parentAssignedId  An optional parent-assigned ID, that may be of any data type--Integer, String, a database ID, whatever.
   **/

  public void setParentUiContainer(ParentUiContainerIntf uiParentContainer, Object parentAssignedId)
  {
    myUiParent = uiParentContainer;
    myParentAssignedId = parentAssignedId;
    // The panel is created and added to a parent only on the first call. Later calls update
    // myUiParent and myParentAssignedId, but do not move the existing panel.
    if(myPanel == null)
    {
      myPanel = new DatabaseConnInfoPanel(this);  // just create the panel just once, the first time it's needed.
      myPanel.addSelfToParentContainer(myUiParent, myParentAssignedId, this);   // take ourselves as the UiComponentOwner for the newly-created panel
      // The viable flag may have been set before any panel existed, so it is pushed to the new
      // panel here.
      setConnectionViableInternal(myViableFlag);
      myPanel.refreshDisplay();  // fill the display with the latest info
    }
  }  // end of setParentUiContainer method


  /** This method returns the name of this component.
   ** @return  The name of this component, as a String object.
   **/

  public String getComponentName()
  {
    return PANEL_NAME;
  }


  /** This method returns the long description of the component for display to the user.
   ** @return  The long description of the component, as a String object.
   **/

  public String getComponentDescription()
  {
    return PANEL_LONG_DESCRIPTION;
  }


  /** This method forces this object to refresh its status display in the user interface (if it has one).
   **/

  public void refreshDisplay()
  {
   if(myPanel != null)
   {
    myPanel.refreshDisplay();
   }
  }  // end of refreshDisplay() method


  /** Cleans up internally used memory objects, ready for garbage collection.
   * This method should be called when the owner no longer needs to use the object.
   */

  public void cleanup()
  {
    if(myPanel != null)
    {
      myPanel.cleanup();
    }
  } // end of method cleanup()


  /** This method takes a new password string, checks it for obscurity, unobscures it with the specified obscure key values found there's an obscured password, and assigns the value to the myPassword
   *  instance variable.  It also sets the myPwdWasObscured instance variable appropriately.
   ** @param newPassword  The new password value to check, unobscure, and assign to the appropriate instance variable.
   ** @param unobscureKeyValue1  The first key value for unobscuring the password, if the password value was found to be obscure.
   ** @param unobscureKeyValue2  The second key value for unobscuring the password, if the password value was found to be obscure.
   **/

  protected void unobscureAndSetPassword(String newPassword, int unobscureKeyValue1, int unobscureKeyValue2)
  {
   myPassword = newPassword;
   if(Obscure.isObscured(myPassword))
   {
    myPwdWasObscured = true;
    myPassword = Obscure.unobscure(myPassword, unobscureKeyValue1, unobscureKeyValue2);
   }
   else
   {
    myPwdWasObscured = false;
   }
  }  // end of unobscureAndSetPassword(String, int, int) method


  /** This method sets the flag to indicate whether or not a database connection is established at the current database connection info.
   ** @param viable  If true, the current connection is a good use this info, otherwise it isn't.  This value should always be set from the object that actually handles
   **                the database connection(s).
   **/

  public void setConnectionViable(boolean viable)
  {
   // Only a real change updates the panel. setParentUiContainer calls the internal method directly
   // to force the first display.
   if(viable != myViableFlag)
   {
    setConnectionViableInternal(viable);
   }
  }  // end of setConnectionViable(boolean) method


  /** This method sets the flag to indicate whether or not a database connection is established at the current database connection info record.
   ** @param viable  If true, the current connection is a good use this info, otherwise it isn't.
   **/

  private void setConnectionViableInternal(boolean viable)
  {
   myViableFlag = viable;
   if(myPanel != null)
   {
    if(myViableFlag)
    {
     myPanel.setStatus(2, "Database connection established.");
    }
    else
    {
     myPanel.setStatus(3, "No database connection.  Check connection parameters.");
    }
    myPanel.refreshDisplay();
   }
  }  // end of setConnectionViableInternal(boolean) method


  /** This method gets the flag value to indicate whether or not a database connection is established using the current database connection info.
   ** @return  If true, the current connection is a good use this info, otherwise it isn't.
   **/

  public boolean connectionViable()
  {
    return myViableFlag;
  }  // end of connectionViable() method


  /** This method outputs the parameters of the current database connection info as a string.
   ** @return  A String object that represents the current database connection information.
   **/

  public String toString()
  {
    // Server, instance and port are printed only when set. The password appears as password()
    // returns it, which is plain text unless it was loaded obscured.
    String serverPortString = "";
    if(myDbaseServer != null)
    {
     serverPortString = ", database server = " + myDbaseServer + "\n";
    }
    if(myDbaseInstance != null)
    {
     serverPortString += ", database instance = " + myDbaseInstance + "\n";
    }
    if(myDbasePort != null)
    {
     serverPortString += ", database port = " + myDbasePort + "\n";
    }

    return new String("DatabaseConnInfo object, URL = " + myDbaseUrl + serverPortString + "\n" +
                      " user login = " + myUser + "\n" +
                      " user password = " + password() + "\n" +
                      " driver classname = \"" + myDriverClass + "\"" + "\n" +
                      " conn query = " + myConnQuery + "\n" +
                      " min # connections = " + myMinConnections + "\n" +
                      " max # connections = " + myMaxConnections + "\n");
  }  // end of toString() method


  /** This method creates and registers a JMX mbean that can be used to display connection parameters (e.g., the username) and other stats
   ** to the UI or used for monitoring/operations.
   ** @param objectName  The name to give the JMX mbean, as a String object.
   ** @exception Exception  If anything goes wrong creating the JMX mbean or registering it with the JMX mbean server.
   **/

  public void registerMBean(String objectName) throws Exception
  {
   myDBConnInfoMonitor = new DatabaseConnInfoMonitor(this);  // create a new JMX mbean for this connection info

   myJMXMBeanServer = ManagementFactory.getPlatformMBeanServer();  // get the JMX mbean server

   // Fixed key properties are appended to the caller's name. For example, "app:type=Db" becomes
   // "app:type=Db,categort=Connection,name=Stats", so the argument must already be a valid
   // ObjectName with a domain and at least one key.
   myJMXObjectName = new ObjectName(objectName + ",categort=Connection,name=Stats"); // create a JMX object name
   // Registering the same full name twice makes the MBean server throw
   // InstanceAlreadyExistsException. A second successful call replaces the stored name, so
   // unregisterMBean then removes only the latest registration.
   myJMXMBeanServer.registerMBean(myDBConnInfoMonitor, myJMXObjectName);  // register the mbean with the JMX mbean server
  }  // end of registerMBean(String) method

  /*
   ** This method unregisters the MBean registered by registerMBean(String).
   */
  public void unregisterMBean()
  {
   // Only acts after a registerMBean call has set the server. The fields are not cleared, so a
   // second call reaches the server again and its InstanceNotFoundException is logged, not thrown.
   if(myJMXMBeanServer != null)
   {
   try
   {
    myJMXMBeanServer.unregisterMBean(myJMXObjectName);
   }
   catch(Exception e)
   {
    AppLog.instance().errorMsg(null, getClass(), "unregisterMBean.", "Unregistering Error : " + e);
   }
   }
  }

  /** This method returns the database user or schema login name for this object
   ** @return  The login name.
   **/

  public String getUserLogin()
  {
    return myUser;
  }  // end of getUserLogin() method


  /** This method returns the database user or schema password for this object.
   ** @return  The password.
   **/

  public String getPassword()
  {
    return password();
  }  // end of getPassword() method



  // class variables

  /** Stores the xml tag that represents this object in the configuration file.
   **/

  public static final String XML_ELEMENT_TAG = "database_connection";


  /** Stores the xml tag for the database connection URL sub-element of this object in the configuration file.
   **/

  protected static final String XML_DBASE_URL_TAG = "database_url";


  /** Stores the xml tag for the database server sub-element of this object in the configuration file.
   **/

  protected static final String XML_DBASE_SERVER_TAG = "database_server";


  /** Stores the xml tag for the database instance sub-element of this object in the configuration file.
   **/

  protected static final String XML_DBASE_INSTANCE_TAG = "database_instance";


  /** Stores the xml tag for the database port sub-element of this object in the configuration file.
   **/

  protected static final String XML_DBASE_PORT_TAG = "database_port";


  /** Stores the xml tag for the database username/schema sub-element of this object in the configuration file.
   **/

  protected static final String XML_USER_TAG = "database_username";


  /** Stores the xml tag for the database password sub-element of this object in the configuration file.
   **/

  protected static final String XML_PASSWORD_TAG = "database_user_password";


  /** Stores the xml tag for the database driver classname sub-element of this object in the configuration file.
   **/

  protected static final String XML_DRIVER_TAG = "database_driver_classname";


  /** Stores the xml tag for the minimum number of database connections for the pool.
   **/

  protected static final String XML_MIN_CONN_TAG = "min_db_pool_connections";


  /** Stores the xml tag for the maximum number of database connections for the pool.
   **/

  protected static final String XML_MAX_CONN_TAG = "max_db_pool_connections";


  /** Stores the xml tag for the database user query for checking the database connection.
   **/

  protected static final String XML_CONN_QUERY_TAG = "check_connection_query";


  /** Stores one of the key values for unobscuring the password.
   **/

  private static final int FIRST_UNOBSCURE_VALUE = 100;


  /** Stores the other key value for unobscuring the password.
   **/

  private static final int SECOND_UNOBSCURE_VALUE = 98;


  /** Stores the normal database driver classname to use for JDBC communication.
   **/

  public static final String DEFAULT_DRIVER_CLASSNAME = "oracle.jdbc.driver.OracleDriver";


  /** Stores the name of the GUI controller panel for the database connection parameters.
   **/

  protected static final String PANEL_NAME = "Database connection";


  /** Stores the long description of the GUI controller panel for the database connection parameters.
   **/

  protected static final String PANEL_LONG_DESCRIPTION = "The database location and schema information";


  /** Stores the default minimum number of database connections to always store in the connection pool.
   **/

  protected static final int DEFAULT_MIN_CONNECTIONS = 0;


  /** Stores the default maximum number of database connections to always store in the connection pool.
   **/

  protected static final int DEFAULT_MAX_CONNECTIONS = 0;

  /** Stores the default database server machine for this object. */
  protected static final String DEFAULT_DATABASE_SERVER = null;
  /** Stores the default database instance for this object. */
  protected static final String DEFAULT_DATABASE_INSTANCE = null;

  /** Stores the default database port for this object. */
  protected static final int DEFAULT_DATABASE_PORT = 0;

  /**
   * Name of the attribute on the connection element whose value selects the connection type.
   */
  protected static final String XML_SQL_CONNECTION_TYPE_TAG = "connType";

  protected static final String ORACLE_CONNECTION_TYPE = "Oracle";
  /**
   * Compared without regard to case, so "sqlserver" also selects SQL Server.
   */
  protected static final String SQL_SERVER_CONNECTION_TYPE = "SqlServer";

  /**
   * Values returned by connectionType(). A new object starts as ORACLE_CONNECTION_TYPE_ENUM until
   * a "SqlServer" attribute is read.
   */
  protected static final int ORACLE_CONNECTION_TYPE_ENUM = 1;
  protected static final int SQL_SERVER_CONNECTION_TYPE_ENUM = 2;



  // instance variables


  /** Stores the database connection URL for this object.
   **/

  private String myDbaseUrl = null;

  /** Stores the database connection server (optional parameter) for this object. */
  private String myDbaseServer = null;

  /** Stores the database instance (optional parameter) for this object */
  private String myDbaseInstance = null;

  /** The optional database port. */
  private Integer myDbasePort = null;

  /** Stores the database user or schema for this object.
   **/

  private String myUser = null;


  /** Stores the database user or schema password for this object.
   **/

  private String myPassword = null;


  /** Stores the database driver class for this object.
   **/

  private Class myDriverClass = null;

  /** Stores the type of database being used for this object.
   **/

  private int myConnectionType = ORACLE_CONNECTION_TYPE_ENUM;


  /** Stores the minimum number of database connections for the pool for this object.
   **/

  private Integer myMinConnections = null;


  /** Stores the max number of database connections for the pool for this object.
   **/

  private Integer myMaxConnections = null;


  /** Stores the an optional SQL query string to use for checking the database connection, if there is one.
   **/

  private String myConnQuery = null;


  /** Stores the object that represents the connection URL in the XML config file.
   **/

  private Element myDbaseUrlNode = null;

  /** Stores the object that represents the database server in the XML config file. */
  private Element myDbaseServerNode = null;

  /** Stores the object that represents the database instance in the XML config file. */
  private Element myDbaseInstanceNode = null;

  /** Stores the object that represents the database port in the XML config file. */
  private Element myDbasePortNode = null;

  /** Stores the object that represents the user login in the XML config file.
   **/

  private Element myUserNode = null;


  /** Stores the object that represents the user password in the XML config file.
   **/

  private Element myPasswordNode = null;


  /** Stores the object that represents the driver class information in the XML config file.
   **/

  private Element myDriverClassNode = null;


  /** Stores the object that represents the minimum database connections for the pool information in the XML config file.
   **/

  private Element myMinConnectionsNode = null;


  /** Stores the object that represents the maximum database connections for the pool information in the XML config file.
   **/

  private Element myMaxConnectionsNode = null;


  /** Stores the object that represents the database connection query information in the XML config file.
   **/

  private Element myConnQueryNode = null;

  /** Stores the object that represents the database connect type information info in the XML config file.
     **/
  private Attr myConnectionTypeNode = null;

  /** Flag to tell if the password is obscured in the configuration file or not, and if it should be re-obscured when writing it to the file or not.
   **/

  private boolean myPwdWasObscured = false;


  /** Stores the XmlConfigFile object associated with this object, if there is one.
   **/

  protected XmlConfigFile myConfigFile = null;


  /** Stores the GUI controller panel for the page display for this. object.
   **/

  protected DatabaseConnInfoPanel myPanel = null;


  /** Stores a reference to the Frame or JInternalFrame object that this object will be initialized on.
   **/

  protected ParentUiContainerIntf myUiParent = null;


  /** Stores an optional parent-assigned ID, that may be of any data type--Integer, String, a database ID, whatever.
   **/

  protected Object myParentAssignedId = null;


  /** Stores a flag to indicate whether the current database connection parameters are valid for database connections or not.
   **/

  protected boolean myViableFlag = true;


  /** Stores a reference to the JMX MBean that allows the current connection settings to be monitored.
   **/

  private DatabaseConnInfoMonitor myDBConnInfoMonitor = null;


  /** Stores the JMX MBeanServer that can be accessed to see this connection information MBean.
   */
  private javax.management.MBeanServer myJMXMBeanServer = null;


  /** Stores the JMX ObjectName to use for checking into and registering the MBean in the JMX MBeanServer.
   */
  private ObjectName myJMXObjectName = null;

}  // end of DatabaseConnInfo class definition
