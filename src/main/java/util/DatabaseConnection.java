package util;

import java.io.File;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;

/**
*  Class for creating a connection to an Oracle database.  Lowest-level class for 
* database connections,  Makes no reference to any class that deals directly with 
* records in the database.  Any database support other than for Oracles must be built
* on top of this class.
*/
public class DatabaseConnection {

    /**
     * The connection thread's inactivity value defaults to 300000 ms.
     */
    public DatabaseConnection() {
        // Establish the connection thread.
        this(300000);
    }

    public DatabaseConnection(long inactiveMillis) {
        // Establish the connection thread.
        myConnThread = new DbConnThread(inactiveMillis);
        // The thread starts here, so every instance owns a running thread until cleanup() stops
        // it.
        myConnThread.start();
    }

    // Check the passed exception to see if the Oracle session has gone
    // down.  If it has, close the connection.
    public boolean dbDisconnected(Exception exc) {
        boolean retValue = false;

        if (exc != null) {
            // Get the current error message.
            String errorMsg = exc.getMessage();

            if (errorMsg != null) {
                // A code anywhere in the message counts. Closing the connection makes the next
                // getConnection() request a new one. Any other error returns false and leaves the
                // connection open.
                if ((errorMsg.indexOf("ORA-03113") != -1) ||
                        (errorMsg.indexOf("ORA-03114") != -1) ||
                        (errorMsg.indexOf("ORA-12500") != -1) ||
                        (errorMsg.indexOf("ORA-04068") != -1) ||
                        (errorMsg.indexOf("ORA-01000") != -1) ||
                        (errorMsg.indexOf("ORA-12571") != -1)) {
                    AppLog.instance().errorMsg(
                    null,
                    getClass(),
                    "dbDisconnected()",
                    "Oracle error: " + errorMsg);
                    // We need to reopen the Oracle session.
                    myConnThread.closeConnection();
                    retValue = true;
                } //if ORA-03113
            } //if (errorMsg != null)
        } //if (exc != null)
        return(retValue);
    }

    /**
    Method to close the database connection.
    * @return true if the close was successful, false otherwise. 
    */
    public boolean closeConnection() {
        return(myConnThread.closeConnection());
    }

    /**
     * Uses the default connection's URL, user and password. Waits up to
     * DEFAULT_CONN_TIMEOUT_MILLIS, which is 300000 ms or five minutes.
     */
    public Connection getConnection() throws SQLException {
        return getConnection(
                null,
                null,
                null,
                DEFAULT_CONN_TIMEOUT_MILLIS);
    }

    public Connection getConnection(long timeoutMillis) throws SQLException {
        return getConnection(
                null,
                null,
                null,
                timeoutMillis);
    }

    /**
    Method to get an Oracle session connection.  If a connection to 
    Oracle already exists, that connection is used.
    * @return the connection object if successful, null otherwise. 
    */
    public Connection getConnection(DatabaseConnInfo dbaseInfo) throws SQLException {
        // Get the driver class.
        setDriverClass(dbaseInfo.driverClass());

        // The info's driver is registered first, then the default 300000 ms timeout applies. A
        // null dbaseInfo throws NullPointerException.
        return getConnection(
                dbaseInfo.databaseUrl(),
                dbaseInfo.user(),
                dbaseInfo.unobscuredPassword());
    }

    /**
    Method to get an Oracle session connection.  If a connection to 
    Oracle already exists, that connection is used.
    * @return the connection object if successful, null otherwise. 
    */
    public Connection getConnection(
            String dbURL,
            String username,
            String password) throws SQLException {

        return getConnection(
                dbURL,
                username,
                password,
                DEFAULT_CONN_TIMEOUT_MILLIS);
    }

    public Connection getConnection(
            DatabaseConnInfo dbaseInfo,
            long timeoutMillis) throws SQLException {
        // Get the driver class.
        setDriverClass(dbaseInfo.driverClass());

        return getConnection(
                dbaseInfo.databaseUrl(),
                dbaseInfo.user(),
                dbaseInfo.unobscuredPassword(),
                timeoutMillis);
    }

    /**
    Method to get an Oracle session connection.  If a connection to 
    Oracle already exists, that connection is used.  Otherwise the
    connection is requested from the connection thread and this call
    waits up to timeoutMillis for it to be created.
    */
    public Connection getConnection(
            String dbURL,
            String username,
            String password,
            long timeoutMillis)
            throws SQLException {

        Connection retVal = null;
        String noDefaultMsg =
                "No default database configuration information is available.  Unable " +
                "to create a connection.  Check the database configuration file.";

        // Each null argument is filled from the default connection on its own, so explicit values
        // override the defaults field by field. Without a default, each null argument logs the
        // same warning.
        if (dbURL == null) {
            if (myDefaultConn != null) {
                dbURL = myDefaultConn.databaseUrl();
            } else {
                AppLog.instance().warnMsg(
                null,
                getClass(),
                "getConnection()",
                noDefaultMsg);
            }
        }

        if (username == null) {
            if (myDefaultConn != null) {
                username = myDefaultConn.user();
            } else {
                AppLog.instance().warnMsg(
                null,
                getClass(),
                "getConnection()",
                noDefaultMsg);
            }
        }

        if (password == null) {
            if (myDefaultConn != null) {
                password = myDefaultConn.unobscuredPassword();
            } else {
                AppLog.instance().warnMsg(
                null,
                getClass(),
                "getConnection()",
                noDefaultMsg);
            }
        }

        // If any value is still null, no request is made and null is returned. The log line leaves
        // the password out.
        if ((dbURL != null) && (username != null) && (password != null)) {
            // Get a connection from the connection server.
            if ((retVal = myConnThread.getConnection(dbURL, username, password)) == null) {

                // Unable to get a new one so let's wait for timeoutMillis and
                // try again.
                retVal = myConnThread.waitOnConnection(dbURL, username, password, timeoutMillis);
            }
        } else {
            AppLog.instance().errorMsg(
            null,
            getClass(),
            "getConnection()",
            "Attempt to open a database connection with " + dbURL + ", " + username + " failed.");
            retVal = null;
        }
        return(retVal);
    }

    /**
    * Class that actually creates and manages the database connection.  It is capable
     * of opening the connection, as well as ensuring that the connection remains open.
     * It manages the shutdown of the connection which may be kept open indefinitely if
     * the using class has not implemented requests for a new connection.
     * It assumes that @see DatabaseConnection.checkConn(myConnection) will return a usable
     * query on the passed Connection object on which it can ensure that the connection
     * stays open.    
     */
    protected class DbConnThread extends Thread {

        /**
         * Each thread gets a distinct numbered name, used in its log messages and its
         * registration.
         */
        private DbConnThread(long inactiveMillis) {
            myThreadName = getUniqueThreadName();
            myDoShutdown = false;

            myInactiveMillis = inactiveMillis;
        }

        /**
         * notifyAll() wakes run() from its wait. The loop exits at its next check, after any
         * connection attempt already under way.
         */
        private synchronized void shutdown() {
            myDoShutdown = true;
            notifyAll();
        }

        // Wait for a specified amount of time for a connection to be created.
        private synchronized Connection waitOnConnection(
                String databaseURL,
                String username,
                String password,
                long timeoutMillis) {

            Connection retVal = getConnection(databaseURL, username, password);

            if (retVal == null) {
                long answered = myAnsweredRequests;
                long deadline = System.currentTimeMillis() + timeoutMillis;
                try {
                    // wait() releases this monitor so run() can open the connection and notify. A
                    // timeoutMillis of 0 waits until run() answers. A negative value throws
                    // IllegalArgumentException, which is not caught here. A wake by another
                    // client's request waits again for the time left.
                    do {
                        wait(timeoutMillis);
                    } while ((answered == myAnsweredRequests) && !myDoShutdown && ((timeoutMillis == 0) ||
                            ((timeoutMillis = deadline - System.currentTimeMillis()) > 0)));
                } catch (java.lang.InterruptedException ex) {
                    AppLog.instance().debugMsg(
                    null,
                    getClass(),
                    "waitOnConnection()",
                    "wait() was interrupted: " + ex);
                }

                // Try to get the connection one more time.
                retVal = getConnection(databaseURL, username, password);
            }
            return(retVal);
        }

        // The client should be responsible for checking that the required          
        // connection actually works.                
        private synchronized Connection
        getConnection(
                String databaseURL,
                String username,
                String password) {

            Connection retVal = null;

            // Has this connection been requested yet?   Once requested, the
            // connection will not be released from the pool, it will
            // only be closed and reestablished when needed.
            if ((myCurrentURL == null) || !myCurrentURL.equals(databaseURL) ||
                    (myCurrentUser == null) || !myCurrentUser.equals(username) ||
                    (myCurrentPwd == null) || !myCurrentPwd.equals(password) ||
                    (myConnection == null)) {

                // A connection has not been requested yet.
                // Indicate that a connection with a different URL, UserName
                // and Password is needed by setting the requested
                // connection information.  Also, notify the connection service
                // thread.

                myRequestedURL = databaseURL;
                myRequestedUser = username;
                myRequestedPwd = password;
                // notifyAll() wakes run() from its idle wait, so the request is picked up without
                // waiting out the 30 s.
                notifyAll();
            } else {
                // Ensure that the current connection still works before 
                // returning it.

                if (checkConn(myConnection) == null) {
                    retVal = myConnection;
                    // The default info is marked viable only when these credentials equal it
                    // exactly.
                    successfulConnectionInfo(myCurrentURL, myCurrentUser, myCurrentPwd);
                } //if (checkConn(myConnection) == null)
                else {
                    // Ensure that we remember this is a bad connection in the DatabaseConnInfo
                    // default connection object.
                    failingConnectionInfo(myCurrentURL, myCurrentUser, myCurrentPwd);

                    // Try to get a new connection.
                    closeConnection();
                    // Clearing the current values makes run() see a mismatch and open a fresh
                    // connection. It also sends the next call here down the request path.
                    myCurrentURL = null;
                    myCurrentUser = null;
                    myCurrentPwd = null;

                    myRequestedURL = databaseURL;
                    myRequestedUser = username;
                    myRequestedPwd = password;
                    notifyAll();
                } //if not a valid connection check than close the connection and try to 
                // get a new one.
            }

            return(retVal);
        } //getConnection

        /**
        Method to close the database connection.
        * @return true if the close was successful, false otherwise. 
        */
        public boolean closeConnection() {
            try {
                // Returns true also when there was nothing to close. A connection that is already
                // closed stays referenced. On SQLException the reference is dropped anyway, so a
                // new connection gets requested.
                if (myConnection != null) {
                    if (!myConnection.isClosed()) {
                        myConnection.close();
                        myConnection = null;
                    } //if (!myConnection.isClosed())
                } // if ((myConnection != null)
                return(true);
            } catch (SQLException exc) {
                AppLog.instance().warnMsg(
                null,
                getClass(),
                "closeConnection()",
                "Connection close failed.  Exception = " + exc);
                myConnection = null;
                return(false);
            }
        }

        /**
        Opens the requested connection, keeps checking that it still works and
        reopens it when needed, until shutdown is requested.
        */
        @Override
        public void run() {
            boolean needNewConnection = false;
            boolean connectionFailure = false;
            Date currTime = null;
            // Starting at epoch zero makes the first failure always logged.
            Date lastConnFailTime = new Date(0);    // Use this variable to avoid 
            // excessive reporting.

            // Register this Thread with ThreadInfoRepository so new connections can be requested
            ThreadInfoRepository.instance().registerThread(
                    Thread.currentThread(),
                    myThreadName,
                    myInactiveMillis,
                    false);

            while (!myDoShutdown) {

                // Called once per pass. An idle pass waits up to 30 s, so the gap between calls is
                // that wait plus any connection attempt.
                ThreadInfoRepository.instance().updateActiveTime();
                connectionFailure = false;
                needNewConnection = false;
                synchronized (this) {

                    // Get a copy of what is being requested for the current connection.
                    myPendingURL = myRequestedURL;
                    myPendingUser = myRequestedUser;
                    myPendingPwd = myRequestedPwd;

                    // Do we have all of the information needed to check that a connection
                    // is needed or exists?
                    if ((myPendingURL == null) && (myPendingUser == null) &&
                            (myPendingPwd == null)) {
                        // The connection has not been requested yet.
                        needNewConnection = false;
                    } else if ((myPendingURL != null) &&
                            (myPendingUser != null) &&
                            (myPendingPwd != null)) {
                        // Ensure that the current connection still works before 
                        // requesting a new one.

                        if ((!myPendingURL.equals(myCurrentURL)) ||
                                (!myPendingUser.equals(myCurrentUser)) ||
                                (!myPendingPwd.equals(myCurrentPwd)) ||
                                (myConnection == null)) {

                            // A different connection has been requested.
                            needNewConnection = true;
                        } //if ((!myPendingURL.equals(myCurrentURL)) ||...)
                        else {
                            // We have a current connection.  Ensure that it is still
                            // alive.             
                            if (checkConn(myConnection) != null) {

                                // The current connection is not usable.  Close
                                // it.                            
                                closeConnection();

                                AppLog.instance().errorMsg(
                                null,
                                getClass(),
                                myThreadName + ".run()",
                                "The current database connection to " + myCurrentURL +
                                ", " + myCurrentUser + " is no longer functional.  Will " +
                                "try to reconnect...");

                                // Clearing these forces the next test to treat the request as new,
                                // since the closed connection no longer matches.
                                myCurrentURL = null;
                                myCurrentUser = null;
                                myCurrentPwd = null;

                                // Let the next test take care of getting a new connection.
                                needNewConnection = true;
                            } //if (checkConn(myConnection) != null
                        } //else a connection has been requested.                        
                    } //(myPendingURL != null) && (myPendingUser != null) &&
                    else {
                        // A partial request is logged again on every pass, with no connection
                        // attempt, until a complete request replaces it.
                        AppLog.instance().errorMsg(
                        null,
                        getClass(),
                        myThreadName + ".run()",
                        "A database connection was requested without all of the necessary " +
                        "information.  URL = " + myPendingURL + ", " + "username = " +
                        myPendingUser + ".");

                        // This is a serious problem but there is no point continuing.
                        needNewConnection = false;
                    }
                } //synchronized (this)

                if (needNewConnection) {
                    // Get the connection
                    Connection tempConn = null;

                    // The connection is opened outside the monitor, so callers can still post
                    // requests while DriverManager blocks. The result is swapped in under the
                    // monitor below.
                    try {
                        tempConn = DriverManager.getConnection(
                                myPendingURL,
                                myPendingUser,
                                myPendingPwd);
                        AppLog.instance().techInfoMsg(
                        null,
                        getClass(),
                        myThreadName + ".run()",
                        "Opened a database connection to " + myPendingURL + ", " +
                        myPendingUser + ".");
                        // As above, only credentials equal to the default info change its
                        // viability.
                        successfulConnectionInfo(myPendingURL, myPendingUser, myPendingPwd);
                    } //try {
                    catch (SQLException ex) {
                        // Ensure that we remember this is a bad connection in the DatabaseConnInfo
                        // default connection object.
                        failingConnectionInfo(myPendingURL, myPendingUser, myPendingPwd);

                        currTime = new Date();
                        // At most one failure is logged per 300000 ms. With a retry every 5 s
                        // after a failure, that is about one failure in sixty.
                        if ((currTime.getTime() - lastConnFailTime.getTime()) >
                                CONN_FAILURE_REPORT_PACING_MILLIS) {
                            AppLog.instance().errorMsg(
                            null,
                            getClass(),
                            myThreadName + ".run()",
                            "Failed to open a database connection with " + myPendingURL +
                            ", " + myPendingUser + ", exception = " + ex);

                            lastConnFailTime = currTime;
                        } // if ((currTime.getTime() - lastConnFailTime)...
                    } //catch (SQLException ex)

                    // If no exception, swap connection.                   
                    synchronized (this) {
                        // tempConn is null only when DriverManager threw. On failure the previous
                        // connection and its current values are left as they were. The old
                        // connection is closed only once a replacement exists.
                        if (tempConn != null) {
                            // Close the old connection before taking
                            // the new one.                           
                            closeConnection();
                            myConnection = tempConn;

                            // Update the current connection stats.                        
                            myCurrentURL = myPendingURL;
                            myCurrentUser = myPendingUser;
                            myCurrentPwd = myPendingPwd;
                        } //if (tempConn != null)
                        else {
                            // This selects the 5 s pause below instead of the 30 s idle wait.
                            connectionFailure = true;
                        }

                        // Only notify if the currently requested connection
                        // has been matched and a new one is not needed.
                        if (myPendingURL.equals(myRequestedURL) &&
                                myPendingUser.equals(myRequestedUser) &&
                                myPendingPwd.equals(myRequestedPwd)) {

                            // Let anyone waiting on a new connection know that
                            // they can go ahead and use it.
                            myAnsweredRequests++;
                            notifyAll();
                        } // if pending conn == requested conn
                    } //synchronized (this)
                } //if (needNewConnection)

                synchronized (this) {
                    // Sleep for awhile waiting for a request for another connection.
                    if (((myRequestedURL != null) &&
                            !myRequestedURL.equals(myPendingURL)) ||
                            ((myRequestedUser != null) &&
                            !myRequestedUser.equals(myPendingUser)) ||
                            ((myRequestedPwd != null) &&
                            !myRequestedPwd.equals(myPendingPwd)) || myDoShutdown) {
                        try {
                            wait(NEW_REQUEST_WAIT_MILLIS);
                        } catch (java.lang.InterruptedException ex) {
                        }
                    } //if (((myRequestedURL != null) && !myRequestedURL.equa
                    else {
                        if (connectionFailure) {
                            // We finished a cycle without making a new connection.
                            // Pause for a little while before looking again.
                            try {
                                wait(CONN_FAILURE_WAIT_MILLIS);
                            } catch (java.lang.InterruptedException ex) {
                            }
                        } //if (connectionFailure)
                        else {
                            // We have finished a cycle without an outstanding
                            // connection request.  Wait longer.
                            try {
                                wait(NO_NEW_REQUEST_WAIT_MILLIS);
                            } catch (java.lang.InterruptedException ex) {
                            }
                        } // else !connectionFailure
                    } //else ((myRequestedURL != null) && ...)
                } //synchronized (this) 
            } // while (!myDoShutdown)

            // Unregister the Thread
            ThreadInfoRepository.instance().unregisterThread(Thread.currentThread());

            AppLog.instance().debugMsg(
            null,
            getClass(),
            myThreadName + ".run()",
            "Database connection creation Thread exiting.");

        }
        ////////////////////////////////////////////////////////    
        // Data members.                                       
        ////////////////////////////////////////////////////////    
        private boolean myDoShutdown = false;
        private String myThreadName = null;
        private Connection myConnection = null;
        private String myRequestedURL = null;
        private String myRequestedUser = null;
        private String myRequestedPwd = null;
        private String myPendingURL = null;
        private String myPendingUser = null;
        private String myPendingPwd = null;
        private String myCurrentURL = null;
        private String myCurrentUser = null;
        private String myCurrentPwd = null;
        private long myInactiveMillis = 300000;
        // Counts the attempts that run() finished for the requested connection.
        private long myAnsweredRequests = 0;
        /**
         * Idle pass 30 s, after a failed attempt 5 s, and 10 ms when a newer request is waiting.
         */
        private static final long NO_NEW_REQUEST_WAIT_MILLIS = 30000;
        private static final long CONN_FAILURE_WAIT_MILLIS = 5000;
        private static final long NEW_REQUEST_WAIT_MILLIS = 10;

        // The amount of time before printing out another connection failure.
        private static final long CONN_FAILURE_REPORT_PACING_MILLIS = 300000;
    }

    /**
     *  This method checks the connection and then runs the load.
     * @param dataFilePath The name of the path/datafile.dat to use
     * @param controlFilePath The name of the path/controlfile.ctl to use
     * @param logFilePath The name of the path/logFile.log to use
     * @param badFilePath The name of the path/badFile.bad to use.
     * @return an error message if failed, null otherwise.
     */
    public String runSqlLoader(String dataFilePath,
                    String controlFilePath,
                    String logFilePath,
                    String badFilePath,
                    long timeoutInMillis) throws SQLException {
        String retVal = null;

        // Obtain the connection.
        Connection conn = getConnection();

        if (conn != null) {
            // The connection only verifies that the database answers; sqlldr logs in with the
            // default connection's user and password. A failing check returns its message without
            // running the load.
            if ((retVal = checkConn(conn)) == null) {
                File dataFile = new File(dataFilePath);
                File ctlFile = new File(controlFilePath);
                // Missing input files throw SQLException, while the other failures here return a
                // message.
                if (!dataFile.exists() || !ctlFile.exists()) {
                    throw new SQLException("Missing one of the following necessary sqlldr files: " +
                                    "data file = " + dataFilePath + " control file = "
                                    + controlFilePath);
                }
                retVal = invokeSqlLoader(dataFilePath, controlFilePath, logFilePath, badFilePath,
                            timeoutInMillis);
            }
        } else {
            retVal = "runSqlLoader() failed.  Unable to get a database connection.";
        }
        return retVal;
    }

    public String invokeSqlLoader(String dataFilePath,
                                String controlFilePath,
                                String logFilePath,
                                String badFilePath,
                                long timeoutInMillis) {
        // Starting false means every path that does not reach a zero exit status returns a failure
        // message.
        boolean success = false;
        String debugCmd = null;

        try {
            if ((myDefaultConn != null)
                            && (myDefaultConn.user() != null)
                            && (myDefaultConn.unobscuredPassword() != null)
                            && (controlFilePath != null)
                            && (dataFilePath != null)) {
                String serviceName = netServiceName();
                ArrayList cmdList = new ArrayList();
                cmdList.add("sqlldr");
                // The login comes from the default connection info, not from the connection held
                // by the connection thread.
                cmdList.add("userid=" + myDefaultConn.user()
                                + "/" + myDefaultConn.unobscuredPassword()
                                + "@" + serviceName);
                cmdList.add("control='" + controlFilePath + "'");
                cmdList.add("data='" + dataFilePath + "'");
                if (logFilePath != null) {
                    cmdList.add("log='" + logFilePath + "'");
                }
                if (badFilePath != null) {
                    cmdList.add("bad='" + badFilePath + "' ");
                }

                String[] cmdAndParams = (String[])cmdList.toArray(new String[0]);

                // Run the command and wait for the result.
                ExecCmdNoWait execCmd = new ExecCmdNoWait(cmdAndParams);
                debugCmd = execCmd.cmdAndParams();
                // An empty password is left alone. Replacing the empty string would put "****"
                // between every character of the command line.
                if ((debugCmd != null) && (myDefaultConn.unobscuredPassword().length() > 0)) {
                    // Keep the password out of log and error messages.
                    debugCmd = debugCmd.replace(myDefaultConn.unobscuredPassword(), "****");
                }
                AppLog.instance().debugMsg(
                null,
                getClass(), "invokeSqlLoader()",
                "Exec'ing command line = " + debugCmd);

                // Exec the command.  
                long startTime = System.currentTimeMillis();
                // The timeout counts from just before exec. A timeout of zero or less skips the
                // wait loop, destroys the process and reports failure.
                if (execCmd.exec()) {
                    Process proc = execCmd.process();

                    int exitVal = 0;
                    boolean procExitted = false;

                    // Wait for the Process to complete.
                    while (System.currentTimeMillis() <
                                    (startTime + timeoutInMillis)) {
                        try {
                            // exitValue() throws IllegalThreadStateException while the process
                            // still runs. Polling every 500 ms means completion is noticed up to
                            // half a second late.
                            exitVal = proc.exitValue();
                            // Done waiting.
                            success = (exitVal == 0);
                            procExitted = true;
                            break;
                        } // If the process has not returned.
                        catch (java.lang.IllegalThreadStateException e) {
                            try {
                                // Wait a little longer.
                                Thread.sleep(EXEC_WAIT_MILLIS);
                            } catch (InterruptedException e1) {
                            }
                        } // catch not exitted yet.                             
                    } //while ms< timeout
                    AppLog.instance().debugMsg(
                                    null,
                                    getClass(),
                                    "invokeSqlLoader()",
                                    "Exec completed in " +
                                    (System.currentTimeMillis() -
                                    startTime) +
                                    " milliseconds.");

                    if (!procExitted) {
                        proc.destroy();
                        success = false;
                        AppLog.instance().errorMsg(
                                        null,
                                        getClass(),
                                        "invokeSqlLoader()",
                                        "Failed to run to completion within the timeout of " +
                                        timeoutInMillis +
                                        " milliseconds.  Process destroyed.  " +
                                        debugCmd);
                    }
                } else {
                    AppLog.instance().errorMsg(
                    null,
                    getClass(),
                    "invokeSqlLoader()",
                    "Failed to exec command: " + debugCmd);
                }
                // If exec successfull
            } //if ((myDefaultConn != null) &&...
            else {
                AppLog.instance().errorMsg(
                null,
                getClass(),
                "invokeSqlLoader()",
                "Failed with a null parameter.  Username = " +
                ((myDefaultConn == null) ? null : myDefaultConn.user()) + ", password = " +
                "****" + ", control file path = " +
                controlFilePath + ".");
            }
        } catch (Exception e) {
            AppLog.instance().errorMsg(
            null,
            getClass(),
            "invokeSqlLoader()",
            "Failed with an exception.  Username = " +
            ((myDefaultConn == null) ? null : myDefaultConn.user()) + ", password = " +
            "****" + ", control file path = " +
            controlFilePath + ".  Exception = " + e + ".");
        }
        if (!success) {
            // The message holds the masked command. It reads "null" if the failure came before the
            // command was built.
            String retval = "Failed SQL Load Command \"" + debugCmd + "\"." ;

            if (badFilePath != null) {
                retval = retval + " Please check the sql load bad file for bad records: " +
                                badFilePath + ".";
            }
            if (logFilePath != null) {
                retval = retval + " Please check the sql load log file for results: " +
                                logFilePath + ".";
            }

            return retval;
        }
        return null;

    }

    /**
     * Method that collects the Oracle service name from the default 
     * DatabaseConnInfo if possible.
     * @return The Oracle service name if available, null otherwise.
     */
    public String netServiceName() {
        String serviceName = null;

        if ((myDefaultConn != null) &&
                (myDefaultConn.databaseUrl() != null)) {
            // Keeps what follows the last colon, minus one more character. So
            // "jdbc:oracle:thin:@ORCL" gives "ORCL", because the character skipped is the '@'.
            serviceName = myDefaultConn.databaseUrl().substring(
                    myDefaultConn.databaseUrl().lastIndexOf(':') + 2);
        }
        return serviceName;
    }

    public Statement runQuery(String query) throws SQLException {
        return runQuery(query,
                DEFAULT_CONN_TIMEOUT_MILLIS);
    }

    public Statement runQuery(String query, long timeoutMillis) throws SQLException {
        Statement stmt = null;

        // Obtain the connection.
        Connection conn = getConnection(timeoutMillis);

        if (conn != null) {
            // Scroll-insensitive, so the caller can move back and forth through the results.
            stmt = conn.createStatement(
                            ResultSet.TYPE_SCROLL_INSENSITIVE,
                            ResultSet.CONCUR_READ_ONLY);

            // Only a statement that produced a ResultSet is returned; an update count closes it
            // and returns null. The caller must close the returned Statement, which also closes
            // its ResultSet.
            try {
                if (stmt.execute(query) != true) {
                    stmt.close();
                    stmt = null;
                }
            } catch (SQLException sqe) {
                stmt.close();
                throw sqe;
            }
        } //if (conn != null)
        // Null also when no connection was obtained within timeoutMillis.
        return(stmt);
    }

    /**
    Method to truncate the given table.
    */
    public int truncate(String table) throws SQLException {
        return truncate(table, DEFAULT_CONN_TIMEOUT_MILLIS);
    }

    /**
    Method to truncate the given table.
    */
    public int truncate(String table, long timeoutMillis)
    throws SQLException {
        // Stays -1 when no connection was obtained.
        int numRows = -1;
        Statement stmt = null;

        // Obtain the connection.
        Connection conn = getConnection(timeoutMillis);

        if (conn != null) {
            stmt = conn.createStatement(
                                ResultSet.TYPE_SCROLL_INSENSITIVE,
                                ResultSet.CONCUR_READ_ONLY);

            try {
                numRows = stmt.executeUpdate("truncate table " + table);
            } finally {
                stmt.close();
            }
        } //if (conn != null)
        return numRows;
    }

    /**
    * Non-static method that runs a basic query against the Connection object passed.
     * It implements a query which returns a value from Oracle, if no value is returned
     * then the Connection object is assumed not to functional and reason for failure
     * is returned in the String object. 
     */
    protected String checkConn(Connection conn) {
        String query = null;

        if ((myDefaultConn != null) &&
                (myDefaultConn.connectionQuery() != null)) {
            query = myDefaultConn.connectionQuery();
        }

        // A configured query shorter than two characters counts as missing, and the default is
        // used.
        if ((query == null) || (query.length() < 2)) {
            query = defaultQuery();
        }

        return checkConnection(conn, query);
    }

    /**
     * Subclasses for other databases can override this to supply their own check query.
     */
    protected String defaultQuery() {
        return(ORACLE_CONN_QUERY);
    }

    /**
    * Threadsafe method that runs a basic query against the Connection object passed.
     * It implements a query which returns a value from Oracle, if no value is returned
     * then the Connection object is assumed not to functional and reason for failure
     * is returned in the String object.    
     */
    public static String checkConnection(Connection conn) {
        return(checkConnection(conn, ORACLE_CONN_QUERY));
    }

    /**
    * Runs the passed query against the Connection object to verify it.
     * @return null if the query returned a result, otherwise the reason for failure.
     */
    public static String checkConnection(Connection conn, String query) {
        String retVal = null;

        Statement stmt = null;
        try {
            // Check that we have a connection and that it is still
            // providing us with a valid connection.
            stmt = conn.createStatement();

            ResultSet rS = stmt.executeQuery(query);
            // At least one row means success; its contents are not read. Only SQLException is
            // turned into a failure message.
            boolean isResult = rS.next();
            stmt.close();

            if (!isResult) {
                retVal =
                        "Connection check failed.  No results returned for query: " +
                        query;
            } //if (!isResult)
        } //try {
        catch (SQLException ex) {
            retVal = "Connection check failed.  Hit exception = " + ex;
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ignored) {
            }
        } // catch (SQLException ex)

        return(retVal);
    }

    /** 
     * Method to set the default connection details. If this method is called
     * other than as part of the construction process than it should be called
     * prior to any other methods in this class.
     * @param connInfo A DatabaseConnInfo object that stores all of the necessary 
     * details to make the default connection.
     */
    public void setDefaultConnectionInfo(DatabaseConnInfo connInfo) {
        // A null argument is ignored, and the previous default stays in place.
        if (connInfo != null) {
            myDefaultConn = connInfo;

            // Get the Driver Class.  
            setDriverClass(connInfo.driverClass());
        } // if a good DatabaseConnInfo object is passed
    } //setDefaultConnectionInfo()

    /** 
     * Convenience method to provide interrogation of default connection.
     * @return the DatabaseConnInfo object describing the default connection. 
     */
    public DatabaseConnInfo defaultConnectionInfo() {
        return(myDefaultConn);
    }

    /**
     * Method to indicate the database connection is not viable if the passed 
     * connection infomation is identical to that managed by this object.  
     * @param url The URL for the Connection that just failed.
     * @param user The username for the Connection that just failed.
     * @param pwd The password for the Connection that just failed.
     */
    protected void failingConnectionInfo(String url, String user, String pwd) {
        // Perform a little sanity check.
        if ((myDefaultConn != null) &&
                (url != null) && (user != null) && (pwd != null) &&
                url.equals(myDefaultConn.databaseUrl()) &&
                user.equals(myDefaultConn.user()) &&
                pwd.equals(myDefaultConn.unobscuredPassword())) {
            // Indicate that this DatabaseConnInfo is no longer a viable connection.
            myDefaultConn.setConnectionViable(false);
        }
    }

    /**
     * Method to indicate the database connection is viable if the passed 
     * connection infomation is identical to that managed by this object.
     * @param url The URL for the Connection that just succeeded.
     * @param user The username for the Connection that just succeeded.
     * @param pwd The password for the Connection that just succeeded.
     */
    protected void successfulConnectionInfo(String url, String user, String pwd) {
        // Perform a little sanity check.
        if ((myDefaultConn != null) &&
                (url != null) && (user != null) && (pwd != null) &&
                url.equals(myDefaultConn.databaseUrl()) &&
                user.equals(myDefaultConn.user()) &&
                pwd.equals(myDefaultConn.unobscuredPassword())) {
            // Indicate that this DatabaseConnInfo is now viable.
            myDefaultConn.setConnectionViable(true);
        }
    }

    /**
     * Compares the class of the registered driver instance with driverClass, so passing the same
     * class again does nothing.
     */
    public void setDriverClass(Class driverClass) {

        // Has the Driver been set?
        if ((myCurrentDriver == null) ||
                !myCurrentDriver.getClass().equals(driverClass)) {
            Driver newDriver;
            // The driver class is provided.  Lets get a driver object with it.
            try {
                // Needs an accessible no-argument constructor. Failures are only logged and leave
                // the current driver unchanged.
                newDriver = (Driver) driverClass.newInstance();
            } catch (InstantiationException inEx) {
                AppLog.instance().errorMsg(
                null,
                getClass(), "setDriverClass()",
                "Creation of a driver object failed.  Exception = "
                + inEx);
                newDriver = null;
            } catch (IllegalAccessException ilEx) {
                AppLog.instance().errorMsg(
                null,
                getClass(), "setDriverClass()",
                "Creation of a driver object failed.  Exception = "
                + ilEx);
                newDriver = null;
            } catch (ClassCastException ccEx) {
                AppLog.instance().errorMsg(
                null,
                getClass(), "setDriverClass()",
                "Creation of a driver object failed.  The created " +
                "object is not of type \"Driver\". Exception = "
                + ccEx);
                newDriver = null;
            }

            // If the new driver was created
            if (newDriver != null) {
                // Register the driver
                try {
                    // The old driver is deregistered before the new one is registered. On
                    // SQLException myCurrentDriver is cleared, so the next call creates and
                    // registers a driver again.
                    if (myCurrentDriver != null) {
                        // Deregister any previous driver first
                        DriverManager.deregisterDriver(myCurrentDriver);
                    }
                    DriverManager.registerDriver(newDriver);
                    myCurrentDriver = newDriver;
                } catch (SQLException e) {
                    AppLog.instance().errorMsg(
                    null,
                    getClass(), "setDriverClass()",
                    "Registration of a driver object failed.  " +
                    "Exception = " + e);
                    myCurrentDriver = null;
                }

            }// if (newDriver != null)
        } //if ((myCurrentDriver == null) || !myCurrentDriver.getClass().equals(driverClass))
    } //setDriverClass(driverClass)  

    /**
    * @return 0 if successful, 1 if running, 2 if failed 
    */
    public int storedProcResult(String storedProcName) throws java.sql.SQLException {
        final String sqlQuery =
                "select RUNNING, TRANSACTION_GUID from PROC_TABLE_INFO where PROC_NAME = ?";
        // This starting value is never returned as a fallback. Every path returns 0, 1 or 2 read
        // from the row, or throws SQLException when there is no connection, no row or another
        // value.
        int result = SP_FAILED;

        // Query the PROC_TABLE_INFO for the stored procedure name.        
        PreparedStatement stmt = null;
        Connection conn = getConnection(DEFAULT_CONN_TIMEOUT_MILLIS);

        if (conn != null) {
            // Scrollable so rs.first() below can position on the first row.
            stmt = conn.prepareStatement(
                            sqlQuery,
                            ResultSet.TYPE_SCROLL_INSENSITIVE,
                            ResultSet.CONCUR_READ_ONLY);
            try {
                stmt.setString(1, storedProcName);

                if (stmt.execute() != true) {
                    stmt.close();
                    stmt = null;
                }
            } catch (SQLException sqe) {
                stmt.close();
                throw sqe;
            }
        } //if (conn != null)

        // If I got a result
        if (stmt != null) {
            ResultSet rs = stmt.getResultSet();

            // If I got a bad result set
            if ((rs == null) || (rs.first() == false)) {
                // Close the current Statement object
                stmt.close();

                AppLog.instance().errorMsg(
                null,
                getClass(),
                "storedProcResult()",
                "Got a bad result set: " + rs);

                throw new SQLException ("storedProcResult() Got a bad result set: " + rs);

            }
            // I have a good result set.
            else {
                // Only the RUNNING column of the first matching row is read.
                result = rs.getInt("RUNNING");

                // Close the current Statement object
                stmt.close();
                if ((result != SP_SUCCESS) && (result != SP_RUNNING)
                        && (result != SP_FAILED)) {
                	throw new SQLException ("storedProcResult() Got an invalid result: " + result);
                }
                return result;
            } // If I got a bad results set.
        } // If I got a valid statement object.
        else {
            AppLog.instance().errorMsg(
            null,
            getClass(),
            "storedProcResult()",
            "runQuery() failed to return a valid Statement.");
            throw new SQLException ("storedProcResult() runQuery() failed to return a valid Statement.");
        }

    } //storedProcResult(storedProcName) 

    /**
    * Method to generate a new Thread name every time a new DB connection 
     * manager is created.     
     */
    static protected String getUniqueThreadName() {
        // Pre-increment makes the first name "DB_connection_monitor1". The counter is static and
        // never reset, so each instance gets a new number.
        theConnectionMonitorCount++;
        return(new String(DATABASE_CONN_INTERNAL_THREAD_NAME +
                theConnectionMonitorCount));
    } //getUniqueThreadName()

    /**
     * Closes the connection and stops the connection thread.
     */
    public void cleanup() {
        // The connection is closed before the thread is told to stop. The thread still finishes
        // the pass it is in.
        myConnThread.closeConnection();
        myConnThread.shutdown();
    }
    
    // Count of connection managers created, used to make unique thread names.
    private static int theConnectionMonitorCount = 0;
    /**
     * Oracle's one-row DUAL table makes this return exactly one row on any working session.
     */
    protected static final String ORACLE_CONN_QUERY = "select sysdate from dual";
    
    public static final int SP_SUCCESS = 0;
    public static final int SP_RUNNING = 1;
    public static final int SP_FAILED = 2;

    private static int EXEC_WAIT_MILLIS = 500;

    private static long DEFAULT_CONN_TIMEOUT_MILLIS = 300000;

    private static final String DATABASE_CONN_INTERNAL_THREAD_NAME = "DB_connection_monitor";

    protected DbConnThread myConnThread = null;
    private Driver myCurrentDriver = null;

    // Default DatabaseConnInfo to get a connection if one is not requested.
    protected DatabaseConnInfo myDefaultConn = null;
}
