package util;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Class to check how many database connections are attempted per execution
 *  thread, in order to catch a very common type of database connection error.
 *  Developers sometimes forget to release database connections, and then if
 *  they call "getConnection()" unexpectedly later on in the same thread
 *  they get more than one database connection on the same thread, which is bad.
 * <p>
 *  When a thread requests more connections than allowed, before releasing
 *  the earlier ones, we log a message with the stack traces of the
 *  connections and keep it in a list of recent errors for reporting.
 */
public class DatabaseConnChecker
  {
    /**
     *  Constructor with no parameters uses default settings:  Only do work
     * when requested, default error logging level is ERROR, and upper limit
     * of database connections per thread is 1
     */
   public DatabaseConnChecker()
     {
       // Checking is switched on with a limit of one connection per thread and
       // DEFAULT_LOG_MSG_TYPE, which logMsgType treats as ERROR.
       this(1, DEFAULT_LOG_MSG_TYPE);
     }

    /**
     * Constructor requests clients to do work {@link #doWork(String)}, requested
     * error logging level, and requested limit of database connections per
     * thread.
     * @param maxConnections how many concurrent dabatase connections/thread
     *                   without logging an error
     * @param msgType the logging level - one of AppLog.ERROR_MSG,
     *                  AppLog.FATAL_MSG, etc.
     */
    public DatabaseConnChecker(int maxConnections, int msgType)
      {
        // Level numbers follow logMsgType: 2 DEBUG, 3 WARN, 4 ERROR, 5 FATAL. Passing true keeps
        // checking on regardless of any configuration.
        localInit(true, maxConnections, msgType);
      }

    /**
      * Construct an instance of the DatabaseConnChecker class using data from
      * the XmlConfigFile.
      *
      * <p>The XmlConfigFile instance is simply saved, and the constructor then
      * calls {@link #initialize(Document, Element)} to initialize the instance.
      *
      * <p>Refer to {@link #initialize(Document, Element)} for information on
      * how the XmlConfigFile is mined for configuration data during
      * initialization.
      *
      * @param configFile The XmlConfigFile instance from which to retrieve
      * configuration data during the initialization process.
      * @param doc  The Document instance which contains the config data.
      * @param configNode The node within the Document to start searching for
      * the connection checker settings.
      * @throws ConfigurationException If the configuration file the
      * XmlConfigFile points to does not have an Element entry for a
      * required node.
      *
      * @see #initialize(Document, Element)
      */
     public DatabaseConnChecker(XmlConfigFile configFile, Document doc, Element configNode)
       throws ConfigurationException
       {
         // This must be assigned before initialize runs, because initialize rejects a null config
         // file and uses it to find child elements and report the file path.
         myConfigFile = configFile;
         initialize(doc, configNode);
       }


     /**
      * Initializes the DatabaseConnChecker instance based on data found in the
      * config file.  There should be a sub-element for <i>db_connection_checker </i>
      * followed by three sub-elements:  <i>check_connections </i>, <i>msg_type </i>,
      * and <i>max_concurrent </i>.
      *
      * <p>
      *
      * Example:
      *
      * <pre>
      *  	&lt; db_connection_checker&gt;
      *  		&lt; check_connections&gt;true&lt;/ check_connections&gt;
      *  		&lt; msg_type&gt;ERROR_MSG&lt;/ msg_type&gt;
      *  		&lt; max_concurrent&gt;1&lt;/ max_concurrent&gt;
      *  	&lt;/db_connection_checker&gt;
      * </pre>
      *
      * Logging messages has four levels -- AppLog.FATAL_MSG, AppLog.ERROR_MSG,
      * AppLog.WARN_MSG, and AppLog.DEBUG_MSG.
      *
      * @param doc                 The Document to retrieve the configuration
      *                            data from.
      * @param configElem          The top-level node at which to start looking
      *                            for data.
      * @throws ConfigurationException If the configuration file the
      * XmlConfigFile points to does not have an Element entry for a
      * required node.
      */
      public void initialize(Document doc, Element configElem)
        throws ConfigurationException
        {
            // Instances built by the other constructors have no config file, so calling initialize
            // on them always ends here.
            if (myConfigFile == null)
              {
                throw new ConfigurationException(
                    "DatabaseConnChecker has a null XmlConfigFile");
              }

            // Make sure the Document and Element are okay to use.
            XmlConfigFile.validityAndTagCheck(doc,
                                              configElem,
                                              XML_ELEMENT_TAG,
                                              getClass(),
                                              "initialize()");

            Element onOffNode = myConfigFile.
              findOrCreateChildElement(doc, configElem,
                 DatabaseConnChecker.DB_CHECKER_ONOFF_TAG);
            Element msgTypeNode = myConfigFile.
              findOrCreateChildElement(doc, configElem,
                 DatabaseConnChecker.DB_CHECKER_MSG_TYPE_TAG);
            Element maxConnectionsNode = myConfigFile.
              findOrCreateChildElement(doc, configElem,
                 DatabaseConnChecker.DB_CHECKER_MAX_CONN_TAG);
            // Missing text for the on/off or message-type element is an error, but a missing
            // maximum falls back to one.
            String onOff = null;
            String msgType = null;
            Integer max = null;
            if ((onOff = XmlConfigFile.getFirstTextForElement(onOffNode)) == null)
              {
                throw new ConfigurationException("DatabaseConnChecker" +
                  ", the configuration element \"" +
                  XML_ELEMENT_TAG + "\" did not contain all three " +
                  "required sub-elements.  " +
                  "Please check that the configuration file " +
                  myConfigFile.getConfigFilePath() + " has an " +
                  "Element entry and " +
                  "data for: " + DatabaseConnChecker.DB_CHECKER_ONOFF_TAG + ".");
              }
            if ((msgType = XmlConfigFile.getFirstTextForElement(msgTypeNode)) == null)
              {
                throw new ConfigurationException("DatabaseConnChecker" +
                  ", the configuration element \"" +
                  XML_ELEMENT_TAG + "\" did not contain all three " +
                  "required sub-elements.  " +
                  "Please check that the configuration file " +
                  myConfigFile.getConfigFilePath() + " has an " +
                  "Element entry and " +
                  "data for: " + DatabaseConnChecker.DB_CHECKER_MSG_TYPE_TAG + ".");
              }
            // The third argument and the null fallback both give a limit of one connection per
            // thread.
            if ((max = myConfigFile.getFirstTextForElementAsInteger(doc,
                                                                    maxConnectionsNode,
                                                                    1)) == null)
              {
                max = new Integer(1);
              }

            // An unrecognised on/off string disables checking, and an unrecognised level becomes
            // ERROR.
            localInit(onOff, max.intValue(), msgType);
        }

    /**
     * Specify that a connection has been created in this thread.
     * @return the current count of database connections created in this thread
     */
   public int addConnection()
     {
        // Once disabled, whether by configuration or by cleanup after a failure, every call
        // reports zero without tracking anything.
        if (!myDoWork) { return(0); }
        try
          {
            Thread curThread = Thread.currentThread();
            // Threads are keyed by name, so two live threads with the same name share one count.
            String key = curThread.getName();
            // The map and the error list are shared by all threads, so lookup, insert and the
            // per-thread update happen under one lock.
            synchronized(this)
              {
                DbConnInstance val = (DbConnInstance)myHashMap.get(key);
                if (val == null)
                  {
                    val = new DbConnInstance(key, myMaxConnections);
                    myHashMap.put(key, val);
                  }
                return(val.addConnection());
              }
          }
        catch (Exception e)
          {
            AppLog.instance().printStackTrace(null, getClass(), "addConnection()",
               "Stopping DBConnChecker due to exception - " +
                e.toString(), e.getStackTrace());
            // Any failure turns checking off for the rest of the run instead of propagating into
            // the caller that is obtaining a connection.
            cleanup();
          }
        catch (Error er)
          {
            AppLog.instance().printStackTrace(null, getClass(), "addConnection()",
               "Stopping DBConnChecker due to error - " +
                er.toString(), er.getStackTrace());
            cleanup();
          }
        return(0);
     }

    /**
     * Specify that a connection has been released in this thread.
     * @return the new count of database connections created in this thread
     */
   public int releaseConnection()
     {
       if (!myDoWork) { return(0); }
       int count = 0;
       try
         {
           Thread curThread = Thread.currentThread();
           String key = curThread.getName();
           synchronized(this)
             {
               DbConnInstance val = (DbConnInstance)myHashMap.get(key);
               // A release with no entry is logged and recorded as an error, and zero is returned.
               if (val == null)
                 {
                   String msg = "Released DB connection on a thread that we" +
                     " didn't know had a connection. Thread=" + key;
                   AppLog.instance().printStackTrace(null, getClass(), "releaseConnection()",
                      msg, curThread.getStackTrace());
                   addConnErrorStats (msg + " " + stack(curThread, "StackTrace"), null);
                   return(0);
                 }
               count = val.releaseConnection();

               // Entries are removed when their count reaches zero. The map then holds only
               // threads currently holding a connection, and a later add starts from a fresh
               // entry.
               if (count == 0)
                 {
                   myHashMap.remove(key);
                 }
             }
         }
       catch (Exception e)
         {
           AppLog.instance().printStackTrace(null, getClass(), "releaseConnection()",
              "Stopping DBConnChecker due to exception - " +
               e.toString(), e.getStackTrace());
           cleanup();
         }
       catch (Error er)
         {
           AppLog.instance().printStackTrace(null, getClass(), "releaseConnection()",
              "Stopping DBConnChecker due to error - " +
              er.toString(), er.getStackTrace());
           cleanup();
         }
       return(count);
    }

    /** Figure out whether the string seems to indicate that we should check
     * connections.
     * @param val String to check for meaning
     * @return true if string seems to indicate we should check connections, false
     *  if it doesn't
     */
   private boolean doWork(String val)
     {
       // Only "true", "on" or "yes", in any case, enable checking; null or anything else disables
       // it.
       if (val == null)
         {
           return (false);
         }
       if (val.equalsIgnoreCase("true") || val.equalsIgnoreCase("on") ||
          val.equalsIgnoreCase("yes")) { return(true); }
        else
          {
            return(false);
          }
     }

    /**
     * Turn a string value into a logging level as defined in the AppLog class.
     * @param val string mesage logging level to parse
     * @return logging level as defined in the AppLog class
     * @see AppLog
     */
     private int logMsgType(String val)
       {
         // Matching is by prefix, so "ERROR_MSG" and "error" both give 4. Null or an unknown value
         // also gives 4.
         if (val != null)
          {
            String upval = val.toUpperCase();
            if (upval.startsWith("DEBUG")) { return(2); }
             else if (upval.startsWith("WARN")) { return(3); }
             else if (upval.startsWith("ERROR")) { return(4); }
             else if (upval.startsWith("FATAL")) { return(5); }
          }
         // DEFAULT MSG TYPE IS ERROR:
         return(DEFAULT_LOG_MSG_TYPE);
       }

      /**
       * Parse the parameters from a configuration file, and decide whether to
       * check for concurrent database connections.
       * @param onOff string indicating whether to check for concurrent database
       * connections, or no
       * @param maxConnections how many database connections are allowed per
       * thread before we generate an erro
       * @param msgType string error logging level if we should check connections
       * @see AppLog
       */
      private void localInit(String onOff, int maxConnections, String msgType)
        {
          localInit(doWork(onOff), maxConnections, logMsgType(msgType));
        }

    /**
      * Cleanup internal structures and stop future checking.
      */
     private void cleanup()
       {
         // The flag is cleared before the structures are dropped. addConnection and
         // releaseConnection test it before touching the map or error list.
         myDoWork = false;
         synchronized(this)
           {
             if (myHashMap != null)
               {
                 myHashMap.clear();
                 myHashMap = null;
               }
             if (connErrorStats != null)
               {
                 for (int i=0; i<connErrorStats.length; i++)
                   {
                     connErrorStats[i] = null;
                   }
                 connErrorStats = null;
               }
           }
       }

    /**
      * Initialize the database connection checker based on whether to check,
      * the requested logging level, and the limit of concurrent database
      * connections.
      * @param doWork true if we should check for concurrent database connections
      * @param maxConnections how many database connections per thread are
      * allowed before we generate an error
      * @param msgType error logging level for database connections check
      */
     private void localInit(boolean doWork, int maxConnections, int msgType)
       {
          AppLog.instance().debugMsg(null, getClass(), "localInit()",
            "Initializing doWork=" + doWork + " msgType=" + msgType +
             " maxConcurrent=" + maxConnections);
          // Disabling drops the map and error list and leaves the previous limit and level
          // unchanged.
          if (!doWork)
            {
              cleanup();
              return;
            }
          myDoWork = doWork;
          myMaxConnections = maxConnections;
          myMsgType = msgType;

          if (myDoWork)
            {
              synchronized(this)
                {
                  // Re-initialising while enabled keeps existing per-thread counts and recorded
                  // errors.
                  if (myHashMap == null)
                    {
                      myHashMap = new HashMap();
                    }
                  if (connErrorStats == null)
                    {
                      connErrorStats = new String[ERR_STATS_LENGTH];
                      for (int i=0; i<connErrorStats.length; i++) { connErrorStats[i] = null; }
                    }
                }
            }
       }

      /**
       * Dump out a thread stack trace.
       * @param thr  thread to get a stack trace of
       * @param msg an additional logging message or comment
       * @return string giving stack trace information for the thread.
       */
      private String stack(Thread thr, String msg)
        {
          // A null message gives no prefix. Each frame goes on its own indented line.
          String stack = (msg==null ? "" : msg+": ");
          StackTraceElement[] els = thr.getStackTrace();
          for (int i=0; i<els.length; i++)
            {
              stack = stack + "   " + els[i].toString() + "\n";
            }
          return(stack);
        }

      /**
       * Add an error message to the list of message to check.
       * @param msg database connection error message to queue
       * @param stacks current stack trace array
       */
      private void addConnErrorStats(String msg, String[] stacks)
        {
          // Null slots in the stack array are skipped, so only stacks that were recorded follow
          // the message.
          String allStacks = "";
          if (stacks != null)
            {
              for (int i=0; i<stacks.length; i++)
                {
                  if (stacks[i] != null)
                    {
                      allStacks = (allStacks + "\n   " + stacks[i]);
                    }
                }
            }
          addString(connErrorStats, new Date().toString() + " - " + msg + allStacks);
        }

       /**
        * Insert a string at the front of an array of strings, dropping the
        * oldest entry.
        * @param strs current message queue
        * @param val new message to add to the queue
        */
       private void addString(String[] strs, String val)
         {
           // The newest entry goes to index 0 and the last one is overwritten. With 20 slots, the
           // 21st error pushes out the first. toString relies on this filling from the front.
           int num = strs.length;
           for (int i=num-1; i>0; i--)
            {
              strs[i] = strs[i-1];
            }
           strs[0] = val;
         }

    /**
      * Internal class used to store reference to thread that obtained a
      * database connection.  If the thread already has a database connection
      * when apparently getting another one, an error is generated.
      */
     private class DbConnInstance
       {
         private DbConnInstance(String name, int maxConnections)
           {
             myName = name;
             myMaxConns = maxConnections;
             // Five spare slots beyond the limit hold stacks of connections past it. With a limit
             // of 1 there are 6 slots, so a 7th nested connection is counted but its stack is not
             // kept.
             myStacks = new String[maxConnections+5];
             for (int i=0; i<myStacks.length; i++)
               {
                 myStacks[i] = null;
               }
           }

         private int releaseConnection()
           {
             // An extra release is logged and leaves the count at zero, and the caller then
             // removes the entry.
             if (myCount == 0)
               {
                 AppLog.instance().errorMsg(null, getClass(), "releaseConnection()",
                    "Thread got more DB releases than DB getConnections." +
                    "Thread=" + myName);
               }
             else
               {
                 myCount--;
                 // This clears the stack of the connection being released, on the rule that
                 // releases come in reverse order of gets; count 2 going to 1 clears slot 1. The
                 // bound check covers counts past the array length.
                 if (myCount < myStacks.length) { myStacks[myCount] = null; }
               }
             return(myCount);
         }

    /**
      * Register that a database connection was created on this thread.
      *
      * @return number of database connections on the thread.
      */
     private int addConnection()
       {
         Thread curThread = Thread.currentThread();

         // Holding too many database connections for the same thread
         // could cause problems.

         if (myCount >= myMaxConns)
           {
             // The check runs before the increment, so with a limit of 1 the second get on a
             // thread is reported as connection #2.
             int msgType = myMsgType;
             // The detail lines are logged at ERROR so that the single FATAL line is written only
             // after all of them.
             if (myMsgType == 5) { msgType = 4; } // downgrade fatal to an error
             String msg = "Max DB connections per thread = " + myMaxConns +
                    ".  Attempting to get DB connection #" +
                    (myCount+1) + " from thread " +
                     myName + ". " +
                    "Stack trace of this DB connection: " +
                     stack(curThread, myName + " STACK#0");
             AppLog.instance().logMsg(msgType, null, getClass(), "addConnection()",
                msg);
             if ((myStacks != null) && myStacks[0] != null)
               {
                 AppLog.instance().logMsg(msgType, null, getClass(), "addConnection()",
                   "Previous stack traces of DB connections on this thread:");
                 printStacks(msgType);
               }
             // The recorded error carries the stacks of connections already held; this
             // connection's stack is in the message text.
             addConnErrorStats (msg, myStacks);

             if (myMsgType == 5)
               {
                 AppLog.instance().logMsg(myMsgType, null, getClass(), "addConnection()",
                   "Fatal msg, please see previous error msgs.");
               }
           } // end if number of connections is too high

         // The stack is recorded and the count raised even when over the limit, so the excess
         // connection is tracked and its later release balances it.
         if (myCount < myStacks.length)
          {
            myStacks[myCount] = stack(curThread, myName + " STACK#" + (myCount+1));
          }
         myCount++;
         return(myCount);
       } // end addConnection()

    /**
     * Print out stacks of database connections on this thread.
     * @param msgType error logging level of the stack messages
     */
    private void printStacks (int msgType)
      {
        for (int i=0; i<myStacks.length; i++)
          {
            if (myStacks[i] != null)
              {
                AppLog.instance().logMsg(msgType, null, getClass(), "printStacks()",
                   myStacks[i]);
              }
          }
      }

    /**
     * Generate a stack trace of the thread.
     * @return stack trace of the thread's that has the database connection
     */
    private String getStacks()
      {
        StringBuffer sb = new StringBuffer();
        for (int i=0; i<myStacks.length; i++)
          {
            if (myStacks[i] != null)
              {
                sb.append("   " + myStacks[i] + "\n");
              }
          }
        return(sb.toString());
      }

    /** Maximum number of database connections per thread before error. */
   private int myMaxConns = 0;
   /** Name of thread that owns the stack trace and database connection. */
   private String myName = null;
   /** Array of stack traces in case there was an error. */
   private String[] myStacks = null;
   /** Number of database connections currently owned by this thread */
   private int myCount = 0;
 } // end DbConnInstance


  /**
   * Generate a list of current database connections and their stacks.
   * @return string giving current database connections
   */
   public String currentConnections ()
    {
      StringBuffer sb = new StringBuffer();
      synchronized(this)
        {
          // This counts threads holding connections, not connections.
          int numConns = (myHashMap == null ? 0 : myHashMap.size());
          sb.append("Current DB Connections = " + numConns + ".");
          if (numConns > 0)
            {
              sb.append("  Stacks of current connections:\n");
              Iterator iter = myHashMap.values().iterator();
              while (iter.hasNext())
                {
                  DbConnInstance dbConn = (DbConnInstance)iter.next();
                  sb.append(dbConn.getStacks() + "\n");
                }
            }
        }
      return(sb.toString());
    }

    /**
     * Generate a string representation of the concurrent database
     * connection problems.
     * @return string describing concurrent database connection problems
     */
    public String toString()
      {
        // A disabled checker reports nothing.
        if (!myDoWork) { return ("");}
        StringBuffer sb = new StringBuffer();
        sb.append("DatabaseConnChecker:\n");
        // Entries fill from index 0, so an empty first slot means no errors yet, and the loop
        // stops at the first empty slot.
        if ((connErrorStats != null) && (connErrorStats[0] != null))
          {
            sb.append(" LAST " + connErrorStats.length + " ERRORS:\n");
            for (int i=0; (i<connErrorStats.length) && (connErrorStats[i] != null); i++)
              {
                sb.append("  (" + (i+1) + ") " + connErrorStats[i] + "\n");
              }
            sb.append("\n");
          }
         else
          {
            sb.append(" No thread has called getConnection() " + myMaxConnections +
              " or more times while it already had a " +
              "connection.\n");
          }
        return(sb.toString());
      }

   /** XmlConfigFile configuration instance */
   private XmlConfigFile myConfigFile = null;
   /** Array of concurrent database connection error stats for reporting to
    * users */
   private String[] connErrorStats = null;
   /** consolidate concurrent database connection checking */
   private HashMap myHashMap = null;
   /** whether to check for concurrent database connections at all */
   private boolean myDoWork = false;
   /** Maximum number of database connections to allow per thread */
   private int myMaxConnections = 0;
   /** Logging message type */
   private int myMsgType = 0;

   /** Length of error string message queue */
   private static final int ERR_STATS_LENGTH = 20;
   /** XML configuration file element tag */
   public static final String  XML_ELEMENT_TAG = "db_connection_checker";
   /** Default error logging level */
   public static final int DEFAULT_LOG_MSG_TYPE = 4;

   /** Tag in XML configuration file for database connection checking flag */
   public static final String DB_CHECKER_ONOFF_TAG  = "check_connections";
   /** Tag in XML configuration file for database connection checking logging
    * level */
   public static final String DB_CHECKER_MSG_TYPE_TAG  = "msg_type";
   /** Tag in XML configuration file for database connection checking maximum
    * number of concurrent database connections per thread */
   public static final String DB_CHECKER_MAX_CONN_TAG = "max_concurrent";
 } // end DatabaseConnChecker
