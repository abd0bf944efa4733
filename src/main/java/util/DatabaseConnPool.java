/*
 * Abstract base for database connection pools. Subclasses supply the pool itself through
 * createConnPool, connection and close, plus vendor-specific message checks. This class adds
 * counting, one retry, query helpers and JMX registration around them. Each constructor builds or
 * loads a DatabaseConnInfo, then registers a monitor MBean whose name is kept distinct by a static
 * instance counter; init must run afterwards to reset counters, build the pool and run the check
 * query. getConnection and releaseConn bracket every use of a connection, and the query helpers
 * return the borrowed connection inside a DBPoolStatement that the caller releases once done with
 * its result set.
 */
package util;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.atomic.AtomicLong;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import util.JMX.DatabaseConnPoolMonitor;

/** this is the base object for all Database connection pools.
 */
public abstract class DatabaseConnPool implements DatabaseConnPoolIFace {
    
    /**
     * The XML document's root element must carry this tag; initConfig throws
     * ConfigurationException for any other root name.
     */
    public static final String DATABASE_CONN_POOL_XML_ELEM_ROOT = "database_pool_config";


	/**
	 * Each constructor stores the connection info first and then registers the MBean, which also
	 * takes the next instance ID; the pool has no connections or counters until init is called.
	 */
	public DatabaseConnPool(DatabaseConnInfo dbConnInfo) {
        myConnInfo = dbConnInfo;   
        registerMbean(myConnInfo);
    }
    
    public DatabaseConnPool(String dbUrl, String dbUser, String dbPassword, int dbMinConnections, int dbMaxConnections, String driverClassName) {
        myConnInfo = new DatabaseConnInfo(dbUrl, dbUser, dbPassword, dbMinConnections, dbMaxConnections, driverClassName);
        registerMbean(myConnInfo);
    }


    public DatabaseConnPool(String dbUrl, String dbServer, String dbInstance, int dbPort, String dbUser, String dbPassword, int dbMinConnections, int dbMaxConnections, String driverClassName) {
        myConnInfo = new DatabaseConnInfo(dbUrl, dbServer, dbInstance, dbPort, dbUser, dbPassword, dbMinConnections, dbMaxConnections, driverClassName);
        registerMbean(myConnInfo);
    }


	/**
	 * Failures to open or parse the file are logged as fatal rather than thrown, so construction
	 * always completes, leaving myConnInfo null in that case; registration is still attempted and
	 * any exception from it is logged.
	 */
	public DatabaseConnPool(String configFilePath) {
	    XmlConfigFile configFile = null;
	    DatabaseConnInfo connInfo = null;
	    try {
	        configFile = new XmlConfigFile(configFilePath);
	    }
	    catch (IOException ioe) {
	        AppLog.instance().fatalErrorMsg(null, this.getClass(), "<init>", "Unable to create an XML configfile using path \"" + configFilePath + "\".  Exception = " + ioe);
	    }
	    
	    if (configFile == null) {
	        AppLog.instance().fatalErrorMsg(null, this.getClass(), "<init>", "Unable create xml file from configfile using path \"" + configFilePath + "\".");
	    }
	    else {
    	    // The document checked out here is always checked back in by the finally block, even
    	    // when initConfig throws.
    	    Document doc = configFile.checkOutDocument(true);
    	    try {
    	        connInfo = initConfig(doc, configFile);
    	    } 
    	    catch (ConfigurationException ex) {
    	        AppLog.instance().fatalErrorMsg(null, this.getClass(), "<init>", "Xml init exception: " + ex);
    	    }
    	    finally {
    	        configFile.checkInDocument(doc);
    	    }
	    }
	    
	    myConnInfo = connInfo;
	    registerMbean(myConnInfo);
	}

	
	/**
	 * Counters are created here, so getConnection, the counter getters and toString depend on init
	 * having run. A failed check query is only logged, and the pool built by createConnPool stays
	 * in place.
	 */
	protected void init() {
        try {
            numConnections = new AtomicLong(0);
            numConnectionsClosed = new AtomicLong(0);
            createConnPool();
            String result = checkConnection();
            if (result != null) {
                String msg = result;
                // The subclass's message test only changes the log prefix here; the result is not
                // acted on.
                if (dbDisconnected(result)) {
                    msg = "Database disconnect error: " + msg;
                }
                AppLog.instance().errorMsg(null, this.getClass(), "init()", "Failed checking database connection: " + msg);
            }
        } 
        catch (SQLException sqe) {
            AppLog.instance().errorMsg(null, this.getClass(), "init()", "SQL Exception creating pool : " + sqe);
        }
	}
	
	
	/**
	 * Only direct element children of the root are read; text and comment nodes are skipped. The
	 * first database_connection builds the info and each later one re-initializes that same
	 * object, and db_connection_checker does the same for the checker field, which is set as a
	 * side effect rather than returned. Unknown element names are logged and skipped. Throws if
	 * the file, document or root tag is missing, or if no database_connection was found.
	 */
	protected DatabaseConnInfo initConfig(Document doc, XmlConfigFile configFile) throws ConfigurationException {	    
	    DatabaseConnInfo connInfo = null;
        NodeList rootChilds = null;
        Node child = null;
        Element rootElem = null;
        
        if (configFile != null) {
            if (doc != null) {
                rootElem = doc.getDocumentElement();
                if ((rootElem != null) && (DATABASE_CONN_POOL_XML_ELEM_ROOT.equals(rootElem.getTagName()))) {
                    rootChilds = rootElem.getChildNodes();
                    for (int index = 0; index < rootChilds.getLength(); index++) {
                        child = rootChilds.item(index);
                        if (child.getNodeType() == Node.ELEMENT_NODE) {
                            if ("database_connection".equals(child.getNodeName())) {
                                if (connInfo == null) {
                                    connInfo = new DatabaseConnInfo(configFile, doc, (Element) child);
                                }              
                                else {
                                    connInfo.initialize(doc, (Element) child);
                                }        
                            }
                            else if ("db_connection_checker".equals(child.getNodeName())) {
                                if (myDbConnChecker == null) {
                                    myDbConnChecker = new DatabaseConnChecker(configFile, doc, (Element) child);
                                }
                                else {
                                    myDbConnChecker.initialize(doc, (Element) child);
                                }
                            }
                            else {
                                AppLog.instance().errorMsg(null, this.getClass(), "initConfig()", "The XML configuration file for the DatabaseConnPool contains an unknown Element.  Unknown tag = " + child.getNodeName());
                            }
                        }
                    }
                    
                    if (connInfo == null) {
                        throw new ConfigurationException("DatabaseConnPool.initConfig() No database connection info was found in the DatabaseConnPool configuration file.  Is there a \"database_connection\" Element tag in the configuration file \"" + configFile.getConfigFilePath() + "\"?");
                    }
                }
                else {
                    throw new ConfigurationException("DatabaseConnPool.initConfig() could not find the element tag \"" + DATABASE_CONN_POOL_XML_ELEM_ROOT + "\" in the configuration file \"" + configFile.getConfigFilePath() + "\".");
                }
            }
            else {
                throw new ConfigurationException("DatabaseConnPool.initConfig() could not get an XML DOM Document object from the configuration file \"" + configFile.getConfigFilePath() + "\".");
            }
        }
        else {
            throw new ConfigurationException("DatabaseConnPool.initConfig() The configuration file is null.");
        }
        
        return connInfo;
	}    
	
	
    
    /**
     * Replaces any checker loaded from XML; passing null turns off checker tracking, since
     * gotConnection and releasedConnection skip a null checker.
     */
    protected void setConnectionChecker(DatabaseConnChecker checker) {
        myDbConnChecker = checker;
    }
    
    
	/**
	 * Runs only after a non-null connection is obtained, so numConnections minus
	 * numConnectionsClosed gives the count still held by callers.
	 */
	private void gotConnection() {
		numConnections.incrementAndGet();
		if (myDbConnChecker != null) {
		    myDbConnChecker.addConnection();
		}
	}
	private void releasedConnection() {
        numConnectionsClosed.incrementAndGet();
        if (myDbConnChecker != null) {
            myDbConnChecker.releaseConnection();
        }
	}
	
	/**
	 * Makes at most two attempts. A SQLException that dbDisconnected recognises closes the whole
	 * pool and loops once more; any other SQLException returns null at once. Example: a disconnect
	 * on attempt 0 followed by success on attempt 1 leaves one failed connect, one disconnect
	 * failure and numConnections raised by one. If both attempts fail, null is returned.
	 */
	public Connection getConnection() {
		Connection conn = null;
		// Get Connection, if exception, then try again, 
		// after bouncing the connection pool.
		for (int attempt = 0; attempt < 2; attempt++) {
			try {
				conn = connection();
			} catch (SQLException sqe) {
				// The failure counters are plain ints shared across threads, so each increment
				// locks the pool.
				synchronized (this) {
				    numFailedConnects++;
				}
				AppLog.instance().errorMsg(null, this.getClass(), "getConnection()", "Failed getting a database connection with error: " + sqe);
				if (dbDisconnected(sqe)) {
				    synchronized (this) {
				        numFailedConnectsAsDisconnect++;
				    }
				    close();
				    if (attempt == 0) {
				        System.out.println("Trying to connect again ...");
				    }
				}
				else {
				    // some other exception, just return null, no real
				    // need to signal a connection should be bad.
				    return conn;
				}
			}
			if (conn != null) {
				gotConnection();
				break;
			}
		}
		return (conn);
	}
	/**
	 * The release is counted before close, so a connection whose close throws still counts as
	 * released; a null connection is ignored and not counted.
	 */
	public void releaseConn(Connection conn) {
		if (conn != null) {
			try {
				// Pending work is rolled back and autocommit restored, so the next user of this
				// connection starts with no open transaction. A dead connection fails here and is
				// still released and closed.
				try {
					if (! conn.getAutoCommit()) {
						conn.rollback();
						conn.setAutoCommit(true);
					}
				} 
				catch (SQLException sqe) {
					AppLog.instance().errorMsg(null, this.getClass(), "releaseConn", "rollback/autocommit(true) error " + sqe);
				}
				releasedConnection();
				conn.close();
			} catch(SQLException sqe) {
				AppLog.instance().errorMsg(null, this.getClass(), "releaseConn", "SQL Exception closing connection : " + sqe);
			}
		}
	}

    /**
     * Returns the connection held by the wrapper to the pool; dbpStmt itself must not be null.
     */
    public void releaseConn(DBPoolStatement dbpStmt) {
        releaseConn(dbpStmt.connection());
    }

    
	/**
	 * Returns a statement only when the query yields at least one row, with the cursor on the
	 * first row; otherwise the connection is released and null returned. Example: three rows make
	 * last() report row 3, then first() rewinds; an empty result reports row 0 and gives null.
	 * last() and first() rely on the scrollable statement that runQuery creates.
	 */
	public DBPoolStatement runQueryAndValidate(String query) throws SQLException {
	    Connection conn = getConnection();
	    DBPoolStatement stmt = runQuery(query, conn);
        if (stmt != null) {
            ResultSet rs = stmt.getResultSet();
            if (rs == null) {
                stmt.releaseConn();
                stmt = null;
            }
            else {
            	try {
            	rs.last();
            	if (rs.getRow() == 0) {
            		stmt.releaseConn();
            		stmt = null;
            	}
            	else {
            		rs.first();
            	}
            	}
            	catch (SQLException sqe) {
            		stmt.releaseConn();
            		// The connection is released before rethrowing, so the caller never holds a
            		// connection after an exception.
            		throw sqe;
            	}
            }
            
        }
        return(stmt);	    
    }

	
	/**
	 * If no connection can be obtained, the two-argument form receives null and returns null.
	 */
	public DBPoolStatement runQuery(String query) throws SQLException {
		// returned result set is good until the connection is released.
		Statement stmt = null;
		Connection conn = null;
		conn = getConnection();
		return(runQuery(query, conn));
	}
	/**
	 * Takes ownership of conn. On success the returned DBPoolStatement holds it; on an exception,
	 * an update-count result or a null conn it is released here, so the caller must not release it
	 * again. The statement is scroll-insensitive and updatable.
	 */
	public DBPoolStatement runQuery(String query, Connection conn) throws SQLException {
		// returned result set is good until the connection is released.
		Statement stmt = null;
		if (conn != null) {
			try {
				stmt = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
				if (!stmt.execute(query)) {
					stmt.close();
					stmt = null;
				}
			}
            catch (SQLException sqe) {
                // releaseConn rolls back and restores autocommit before closing.
                releaseConn(conn);
                throw sqe;   
			} 
		}
		if (stmt == null) {
		    // No connection or no result set.
	        releaseConn(conn);
			return (null);
		}
		DBPoolStatement dbpStmt = new DBPoolStatement(this);
		dbpStmt.setConnection(conn);
		dbpStmt.setStatement(stmt);
		return(dbpStmt);
	}
	
	/**
	 * Returns null when no connection checker was configured or set.
	 */
	public String currentConnections() {
	    if (myDbConnChecker == null) {
	        return null;
	    }
	    return myDbConnChecker.currentConnections();
	}

    public DatabaseConnInfo getInfo() {
        return myConnInfo;
    }

    
    @Override
    public String toString() {
        return ( "DatabaseConnPool: " 
                + "totalGetConnections=" + numConnections.get() + "\n"
                + " totalReleaseConnections=" + numConnectionsClosed.get() + "\n"
                + " totalDelta(open/active connections)=" + (numConnections.get() - numConnectionsClosed.get()) + "\n"
                + " failedConnections=" + numFailedConnects + "\n"
                + " failedConnectsDueToDisconnect=" + numFailedConnectsAsDisconnect + "\n"
                + " "  + "\n"
                + myConnInfo.toString() + "\n"
                + (myDbConnChecker == null ? "" : "\n\n" + myDbConnChecker.toString())
                );
    }
    

    /** register mbean. 
     * @param objectName
     */
    public void registerMBean(String objectName) { 
        
        // The monitor is created once and reused if registration is repeated.
        if (myDBConnPoolMonitor == null) {
            myDBConnPoolMonitor = new DatabaseConnPoolMonitor(this);                                        
        }
        
        try { 
            // Get the Platform MBeanServer 
            myJMXMBeanServer = ManagementFactory.getPlatformMBeanServer(); 
            
            // Construct the ObjectName for the MBean we will register
            String objNameStr = objectName;
            // The first pool keeps the plain name and later pools get their ID appended, so names
            // never collide: an objectName ending "category=X" becomes "category=X 3, name=General
            // Info" for the third pool.
            if (myInstanceID > 1) {
                objNameStr += (" " + myInstanceID);
            }   
            objNameStr += ", name=General Info";
            myJMXObjectName = new ObjectName(objNameStr);
     
            // Register the pool monitor MBean 
            myJMXMBeanServer.registerMBean(myDBConnPoolMonitor, myJMXObjectName);           
            
            // Now register the sub mbeans
            myConnInfo.registerMBean(objNameStr);
        }
        catch (Exception e) {
            // Any failure, such as a malformed or already registered name, is logged and printed,
            // and the caller carries on.
            AppLog.instance().errorMsg(null, this.getClass(), "registerMBean", "Registering Exception : " + e.getMessage());
            e.printStackTrace();
        }  
    }
    
    
    /**
     * Removes only the monitor MBean under myJMXObjectName; it does nothing if registration never
     * reached the platform server lookup.
     */
    public void unregisterMBean() { 
        
        if (myJMXMBeanServer != null) {
            try { 
                myJMXMBeanServer.unregisterMBean(myJMXObjectName); 
            } 
            catch(Exception e) {
                AppLog.instance().errorMsg(null, this.getClass(), "unregisterMBean.", "Unregistering Error : " + e);
            }
        }
    }


    public long getNumberOfConnections()         { return numConnections.get();                           }
    public long getNumberOfConnectionsClosed()   { return numConnectionsClosed.get();                     }
    /**
     * Gets minus releases, read as two separate values: 10 gets and 7 releases report 3 open.
     */
    public long getNumberOfOpenConnections()     { return (numConnections.get() - numConnectionsClosed.get()); }
    public long getNumberOfFailedConnections()   { return numFailedConnects;                              }    
    public long getNumberOfFailedConnectionDueToDisconnect() { return numFailedConnectsAsDisconnect;      } 

    
    protected abstract void createConnPool() throws SQLException;
    public abstract void extendConnPool();
    public abstract void close();    
    protected abstract Connection connection() throws SQLException;
    
    /**
     * A null exception counts as no disconnect; otherwise the exception's toString, which holds
     * its class name and message, is passed to the subclass test.
     */
    public boolean dbDisconnected(SQLException sqe) {       
        if (sqe != null) {
            return dbDisconnected(sqe.toString());
        }
        return false;
    }
    public abstract boolean dbDisconnected(String message);
    
    /**
     * Same pattern as dbDisconnected: null gives false, otherwise the exception text goes to the
     * subclass's string test.
     */
    public boolean uniqueConstraint(SQLException sqe) {
    	if (sqe != null) {
    		return uniqueConstraint(sqe.toString());
    	}
    	return false;
    }
    public abstract boolean uniqueConstraint(String message);
    
    
    /**
     * The check query comes from the connection info and is null when that info is absent.
     */
    public String defaultQuery() {
        if (myConnInfo != null) {
            return myConnInfo.connectionQuery();
        }
        return null;
    }
    
    
    /**
     * Returns null on success or when no usable query is configured (null or shorter than two
     * characters). Otherwise it returns a message describing the failure, which init logs. A query
     * that runs but returns no rows also counts as a failure.
     */
    public String checkConnection() {
        String retval = null;
        String query = defaultQuery();
        if ((query == null) || (query.length() < 2)) {
            AppLog.instance().warnMsg(null, this.getClass(), "checkConnection()", "Got no check_connection_query, not checking database connection.");
            return null;
        }
        
        DBPoolStatement stmt = null;
        
        try {
        	stmt = runQueryAndValidate(query);
            if (stmt == null) {
                retval = "Got null stmt for query: " + query;
                AppLog.instance().warnMsg(null, this.getClass(), "checkConnection()", retval);
                return retval;
            }
            else {
                stmt.releaseConn();
            }
        } catch (SQLException sqe) {
            retval = "Failed query: " + query + " - " + sqe;
            AppLog.instance().warnMsg(null, this.getClass(), "checkConnection()", retval);
        } catch (Exception e) {
            retval = "Failed query: " + query + " - " + e;
            AppLog.instance().errorMsg(null, this.getClass(), "checkConnection()", retval);
        }
        
        return retval;
    }

    
    /**
     * The instance ID is set before registering so registerMBean can append it; the category is
     * the concrete subclass's class name.
     */
    private void registerMbean(DatabaseConnInfo dbConnInfo) {
        
        setInstanceID();
        
        registerMBean("com.example.Database Connection Pools" + ":category=" + "" + this.getClass().getName());    
    }
    
    /**
     * Locking the static syncObject gives concurrent constructions distinct IDs counting up from
     * 1.
     */
    private void setInstanceID() {
        synchronized (syncObject) {
            theInstanceCounter++;
            myInstanceID = theInstanceCounter;
        }
    }
    
    private static Object syncObject = new Object();

    /**
     * Counts every pool constructed in the JVM and is only ever incremented, so IDs are not reused
     * after a pool is closed or unregistered.
     */
    public static int theInstanceCounter = 0;
    
	/**
	 * Stays null when the XML constructor could not load a database_connection element.
	 */
	protected DatabaseConnInfo myConnInfo = null;

	public abstract int dbType();    

	
	private AtomicLong numConnections = null;
	private AtomicLong numConnectionsClosed = null;
	/**
	 * Counts every SQLException caught in getConnection, including those also counted as
	 * disconnects in the next field.
	 */
	private int numFailedConnects = 0; // Any failures failed to get connection.
	private int numFailedConnectsAsDisconnect = 0; // Type of failed to get connection, bounced connection pool

	private int myInstanceID = 0;
	private DatabaseConnChecker myDbConnChecker = null;
	
	
	// JMX ---------------------
	
	// Monitor MBean for this pool    
    private DatabaseConnPoolMonitor myDBConnPoolMonitor = null; 
    
    // Represents the MBeanServer from JMX 
    
    private MBeanServer myJMXMBeanServer = null;   
    
    // Unique identification of MBeans    
    
    private ObjectName myJMXObjectName = null;
}
