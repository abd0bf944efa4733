package util;

import com.microsoft.sqlserver.jdbc.SQLServerXADataSource;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

/**
* This class wraps the com.microsoft.sqlserver.jdbc.SQLServerXADataSource,
* an implementation of the javax.sql.ConnectionPoolDataSource interface.
* It manages the allocation and recycling of database connections on
* behalf of other objects within its process space, eliminating the need for
* each process to "logon" to a Microsoft SQL Server every time it needs to access
* the database.
*/
public class MSSqlSvrConnPool extends DatabaseConnPool implements DatabaseConnPoolIFace {
	
	public static final String DEFAULT_MICROSOFT_DRIVER_CLASSNAME = "com.microsoft.sqlserver.jdbc.SQLServerDriver";
	public static final String MICROSOFT_DB_DISONNECTED_MSG = "Closed Connection";
	
	/**
	 * Subclass setup runs before init(), so the connection info is in place before init() runs.
	 */
	public MSSqlSvrConnPool(DatabaseConnInfo dbConnInfo) {
		super(dbConnInfo);
		init();
	}
	
	public MSSqlSvrConnPool(String dbUrl, String dbServer,	String dbInstance, int dbPort, String dbUser, 
													String dbPassword, int dbMinConnections, int dbMaxConnections) 
	{
		super(dbUrl, dbServer, dbInstance, dbPort, dbUser, dbPassword, dbMinConnections, dbMaxConnections, DEFAULT_MICROSOFT_DRIVER_CLASSNAME);
		init();
	}
	
	public MSSqlSvrConnPool(String configFilePath) {
		super(configFilePath);
		init();
	}
	
	/**
	 * See DatabaseConnPoolIFace interface definition
	 * @throws SQLException
	 */
	protected void createConnPool() throws SQLException {		
		// Discards the old data source and both lists before rebuilding. Entries still checked out
		// from the old pool are no longer tracked.
		if (myConnCacheImpl != null) {					// clean out the old
			close();
			myConnCacheImpl = null;
		}
		// All five values are required, and a port of 0 counts as missing. If any is absent, the
		// error is logged with the password masked and no pool is built, so myConnCacheImpl stays
		// null and connection() throws.
		if (myConnInfo.databaseServer() == null || myConnInfo.databaseInstance() == null || myConnInfo.databasePort() == 0 || myConnInfo.user() == null || myConnInfo.password() == null) {
			AppLog.instance().errorMsg(null, getClass(), "createConnPool", "Missing database connection information: DB_SERVER: "+myConnInfo.databaseServer()+"DB_INSTANCE: "+myConnInfo.databaseInstance()+"DB_PORT: "+myConnInfo.databasePort()+" DB_USER: "+myConnInfo.user()+" DB_PASSWD: "+(myConnInfo.password() == null ? null : "********"));
			return;
		}
		createConnPool(myConnInfo);
	}

	/**
	 * Microsoft has built the ability to create connection pools into the DataSource.
	 * @param connInfo
	 * @throws SQLException
	 */
	protected void createConnPool(DatabaseConnInfo connInfo) throws SQLException {
		if (myConnCacheImpl != null) {					// clean out the old
			myConnCacheImpl = null;
		}
		
		if (myConnInfo.databaseServer() == null || myConnInfo.databaseInstance() == null || myConnInfo.databasePort() == 0 || myConnInfo.user() == null || myConnInfo.password() == null) {
			AppLog.instance().errorMsg(null, getClass(), "createConnPool", "Missing database connection information: DB_SERVER: "+myConnInfo.databaseServer()+"DB_INSTANCE: "+myConnInfo.databaseInstance()+"DB_PORT: "+myConnInfo.databasePort()+" DB_USER: "+myConnInfo.user()+" DB_PASSWD: "+(myConnInfo.password() == null ? null : "********"));
			return;
		}
		else {
			// Pooling is left to the driver's XA data source. This class only tracks which pooled
			// connections are free and which are in use.
			SQLServerXADataSource xaPool = new SQLServerXADataSource();
			xaPool.setServerName(connInfo.databaseServer());
			xaPool.setPortNumber(connInfo.databasePort());
			xaPool.setDatabaseName(connInfo.databaseInstance());
			xaPool.setUser(connInfo.user());
			// The driver gets the clear password. The connection info otherwise keeps it in
			// obscured form.
			xaPool.setPassword(connInfo.unobscuredPassword());
			myConnCacheImpl = xaPool;
			// The lists are created only after the data source is set. connection() relies on both
			// existing whenever myConnCacheImpl is non-null.
			createVectors();
		}
	}
	
	/**
	 * See DatabaseConnPoolIFace interface definition
	 */
	public synchronized void extendConnPool() {
		// Only raises the cap, by 5 per call, for example 10 to 15. No connections are opened
		// here. Callers blocked in connection() see the new cap on their next timed wake-up, since
		// nothing is notified.
		myConnInfo.setMaxDbConnections(myConnInfo.maxDbConnections() + VECTOR_CAPACITY_INCREASE_AMOUNT);
	}
	
	/**
	 * See DatabaseConnPoolIFace interface definition
	 */
	public synchronized void close() {
		if (myConnCacheImpl != null) {
			myConnCacheImpl = null;
			if (myFreeConnections != null) {
				for (ConnectionEventManager freeMgr : myFreeConnections) {
					try {
						freeMgr.pooledConnection().close();
					} catch (SQLException sqe) { /* ignored */ }
				}
			}
			removeVectors();
		}
	}
	
	/**
	 * See DatabaseConnPoolIFace interface definition
	 * @return
	 * @throws SQLException
	 */
	public synchronized Connection connection() throws SQLException {
		ConnectionEventManager 		connEvtMgr = null;
		PooledConnection 			poolConn = null;	
		Connection 					conn = null;
		
		if (myConnCacheImpl == null) {
			createConnPool();
			if (myConnCacheImpl == null) {
				throw new SQLException("Got null connection cache.");
			}
		}

		// Order matters. First reuse the oldest free entry, then open a new one while the in-use
		// count is below the cap, otherwise wait. Free entries do not count toward the cap.
		while (true) {
			if (!myFreeConnections.isEmpty()) {
				AppLog.instance().debugMsg("Getting connection from free list");
				
				// Pick the first entry in the list and get its underlying PooledConnection and its JDBC Connection 
				connEvtMgr = (ConnectionEventManager) myFreeConnections.remove(0);
				poolConn = (PooledConnection) connEvtMgr.pooledConnection();
				// Each call hands out a new logical handle. Closing it fires connectionClosed,
				// which returns the entry to the free list instead of closing the physical link.
				// If the handle is null, the entry is kept in neither list and null is returned.
				conn = poolConn.getConnection();
				
				// Put the pooled connection into the in-use list
				if (conn != null) {
					myInUseConnections.add(connEvtMgr);
					AppLog.instance().debugMsg("get connection:  got a free one");
				}
				printVectorSizes();
				return conn;
			} 
			else if (myFreeConnections.isEmpty() && myInUseConnections.size() < myConnInfo.maxDbConnections()) {
				poolConn = (PooledConnection) ((ConnectionPoolDataSource)myConnCacheImpl).getPooledConnection();
				connEvtMgr = new ConnectionEventManager(poolConn);
				// The listener must be registered before the handle is given out. Otherwise the
				// caller's close() would never reach closeConnection.
				poolConn.addConnectionEventListener(connEvtMgr);
				conn = poolConn.getConnection();
				
				if (conn != null) {
					myInUseConnections.add(connEvtMgr);
					AppLog.instance().debugMsg("get connection: added a new one");
				}
				printVectorSizes();
				return conn;
			} 
			else {
				// wait releases the monitor so closeConnection can run. The one-second timeout
				// also catches cap changes that send no notify. Interrupts are swallowed, so the
				// caller keeps blocking until a slot opens.
				try { wait(1000); } catch (InterruptedException ie) { /* ignored */ }
			}	
		}
	}
	
	/**
	 * See DatabaseConnPoolIFace interface definition
	 */
	public boolean dbDisconnected(String errorMsg) {
		boolean retval = false;
		return retval;
	}
	
	/**
	 * See DatabaseConnPoolIFace interface definition 
	 */
	public boolean uniqueConstraint(String errorMsg) {
		return false;
	}
	
	/**
	 * Handler called by a ConnectionEventManager when it's client calls
	 * connection.close() on it's pooled connection.
	 */
	public synchronized void closeConnection(ConnectionEventManager connEvtMgr) {
		AppLog.instance().debugMsg("EVT Handler callback: closing connection");
		// The pool has been closed, so the physical connection is closed rather than kept.
		if (myInUseConnections == null || myFreeConnections == null) {
			try {
				connEvtMgr.pooledConnection().close();
			} catch (SQLException sqe) { /* ignored */ }
			return;
		}
		// The Connection Event Manager is returning it's PooledConnection to
		// the pool of available connections.
		myInUseConnections.remove(connEvtMgr);
		
		// Entries flagged by connectionErrorOccurred are closed rather than reused.
		if (connEvtMgr.errorState()) {
			try {
				connEvtMgr.pooledConnection().close();
			} catch (SQLException sqe) { /* ignored */ } 	
		} else {						// not in error state
			myFreeConnections.add(connEvtMgr);
		}
		
		printVectorSizes();

		// Wakes one caller waiting in connection() for a slot.
		notify();
	}
	
	/**
	 * Handler called by a ConnectionEventManager when it's PooledConnection's
	 * client calls connectionErrorOccurred() on it's PooledConnection
	 */
	public void connectionError(ConnectionEventManager connEvtMgr) {
		AppLog.instance().debugMsg("EVT handler Callback:  Error on connection");
		// Removing an entry that is not in the list does nothing. If a close event later arrives
		// for the same manager, its connection is only closed again.
		if (myInUseConnections != null) {
			myInUseConnections.remove(connEvtMgr);
		}

		try {
			connEvtMgr.pooledConnection().close();
		} catch (SQLException sqe) { /* ignored */ }	
				
		connEvtMgr = null;
		printVectorSizes();
	}
	
	// Connection Vectors
	protected ConnectionPoolDataSource	myConnCacheImpl = null;
	/**
	 * Both lists are null before createConnPool succeeds and after close().
	 */
	Vector<ConnectionEventManager>					myInUseConnections = null;
	Vector<ConnectionEventManager>					myFreeConnections = null;
	public static final int					VECTOR_INITIAL_CAPACITY = 5;
	public static final int					VECTOR_CAPACITY_INCREASE_AMOUNT = 5;
	
	private void createVectors() {
		// Initial capacity is 5 and grows by 5.
		myInUseConnections = new Vector<>(VECTOR_INITIAL_CAPACITY,VECTOR_CAPACITY_INCREASE_AMOUNT);
		myFreeConnections = new Vector<>(VECTOR_INITIAL_CAPACITY,VECTOR_CAPACITY_INCREASE_AMOUNT);
	}
	
	private void removeVectors() {
		if (myInUseConnections != null) {
			myInUseConnections.removeAllElements();
			myInUseConnections = null;
		}
		if (myFreeConnections != null) {
			myFreeConnections.removeAllElements();
			myFreeConnections = null;
		}
	}
		
	// FOR DEBUGGING
	private void printVectorSizes() {
		if (myInUseConnections != null && myFreeConnections != null) {
			AppLog.instance().debugMsg("Vectors: in-use " + myInUseConnections.size() + " free " + myFreeConnections.size());
		}
	}


	/**
	 * Every ConnectionEventManager listens for two events on the pooled
	 * connection which it wraps:
	 * 		connectionErrorOccurred():  errors that are fatal to the PooledConnection
	 *		connectionClosed():  the client has closed the pooledConnection with its call
	 *                           to connection.close().
	 */
	class ConnectionEventManager implements ConnectionEventListener {

		public ConnectionEventManager(PooledConnection poolConn) {
			myPooledConnection = poolConn;
		}

		public PooledConnection pooledConnection() {
			return myPooledConnection;
		}

		public boolean errorState() {
			return myPooledConnectionInErrorState;
		}


		public void connectionClosed(ConnectionEvent connectionEvent) {
			closeConnection(this);
		}

		public void connectionErrorOccurred(ConnectionEvent connectionEvent) {
			myPooledConnectionInErrorState = true;
			connectionError(this);
		}

		private PooledConnection myPooledConnection = null;
		private boolean myPooledConnectionInErrorState = false;

	}

	/**
	 * Parameter 1 is the in/out VARCHAR transaction id and retParam is the integer return code. A
	 * return above zero fetches error details for that transaction id. Zero or below yields null.
	 */
	public String executeStatement(CallableStatement stmt, Connection conn, String procname, int retParam)  throws SQLException
	{
		String error = null;

		stmt.setNull(1, java.sql.Types.VARCHAR);  					// will get back the x_transaction_id
		stmt.setNull(retParam, java.sql.Types.INTEGER);  			// will get back the procedure return value
		stmt.registerOutParameter(1, java.sql.Types.VARCHAR);     	// number 1 parm is x_transaction_id bi-directional
		stmt.registerOutParameter(retParam, java.sql.Types.INTEGER); 	// last parm is return code OUT parm    
		stmt.execute();
		int procval = stmt.getInt(retParam);      					// Return Parameter Value
		String txId = stmt.getString(1);
		if (procval > 0)   {
			error = "Stored proc " + procname + " returned " +
			        "errors: " + DatabaseUtils.getDBErrors(procname, txId, conn);
		}

		return(error);
	}
		
	public boolean runStoredProc(String procname, CStatementParam[] params) throws SQLException {
		SQLException sqexcept = null;
		boolean retval = true;
		CallableStatement stmt = null;
		Connection conn = getConnection();
		int numParams = 0;
		
		if (conn == null) return false;
		
		try {
			
			// The transaction id and return code bracket the caller's values. With 2 params the
			// call is "{call p(?,?,?,?)}": index 1 is the id, 2 and 3 are the params, and 4 is the
			// return code.
			numParams = params.length + 2;
			String storedProc = "{call " + procname + "(?";						// always include transaction id parameter and return param
			
			for(int i = 0; i < params.length; i++) {
				storedProc += ",?";												// add the ? place holders
			}
			storedProc += ",?)}";												// add place holder for return param
			stmt = conn.prepareCall(storedProc);
			
			if (stmt == null) {
				AppLog.instance().errorMsg(null, getClass(), "write()", "Failed to compile stored proc: " + storedProc);
				retval = false;
			} else {
			    int index = 0;
			    
			    for(int i = 0; i < params.length; i++) {
			    	index = i+2;											// first param maps to index 2 (transaction id is index 1)
			    	if (params[i].isNull()) {
			    		stmt.setNull(index, params[i].dataType());
			    	} else {
				    	switch(params[i].dataType()) {
				    		case java.sql.Types.BIGINT:
				    			// Numeric values arrive as Strings and are parsed here. A bad
				    			// number, an unsupported type or a null params array is turned
				    			// into an SQLException, and the call is skipped.
				    			stmt.setLong(index, Long.parseLong((String)params[i].value()));
				    			break;
				    		case java.sql.Types.INTEGER:
				    			stmt.setInt(index, Integer.parseInt((String)params[i].value()));
				    			break;
				    		case java.sql.Types.FLOAT:
				    			stmt.setFloat(index, Float.parseFloat((String)params[i].value()));
				    			break;
				    		case java.sql.Types.DOUBLE:
				    			stmt.setDouble(index, Double.parseDouble((String)params[i].value()));
				    			break;
				    		case java.sql.Types.VARCHAR:
				    			stmt.setString(index, (String)params[i].value());
				    			break;
				    		default:
				    			SQLException sqe = new SQLException("setArg: dataType "+ params[i].dataType() + " not supported");
				    			throw sqe;
				    	}  // end switch 
			    	}  // else not null
			    }  // end for loop
			}  // else non null statement
		} catch (Exception e) {
			sqexcept = new SQLException(e.toString());
		}
		
		if (sqexcept == null && retval) {
			
			try { 
				String errorMsg = executeStatement(stmt,conn,procname,numParams);
				if (errorMsg != null) {
					AppLog.instance().errorMsg(null, getClass(),"runStoredProc()",errorMsg + " Parameters: " + paramString(params));
					retval = false;
				}
			} catch (SQLException  sqe) {    
			    AppLog.instance().errorMsg(null, getClass(),"runStoredProc()","Exception executing stored proc: "+ procname + " parameters: "+paramString(params) + " - " + sqe);
				sqexcept = sqe;	
			}
		}

		if (stmt != null) {
			try {
				stmt.close();
			} catch (SQLException closeEx) { /* ignored */ }
		}

		// The connection is released before any exception is rethrown.
		releaseConn(conn);
		
		if (sqexcept != null) throw sqexcept;
		
		return retval;
		
	}  // end of runStoredProc
	
	public static String paramString(CStatementParam[] params) {
		if (params == null) return null;
		String paramVals = "";
		
		for (int i=0;i<params.length;i++)
		{
			// BLOB contents are never printed, and VARCHAR values add nothing beyond toString().
			// Parse errors are appended as text rather than thrown, because this only feeds log
			// lines. For example, one INTEGER "7" gives "<" + toString() + " INT= 7> ".
			if (params[i].dataType() != java.sql.Types.BLOB) {
				paramVals += "<" + params[i].toString();
				if (!params[i].isNull())
				{
					try {
						switch (params[i].dataType()) {
							case java.sql.Types.BIGINT: 
								paramVals += " BIGINT= "+Long.parseLong((String)params[i].value());
									break;
							case java.sql.Types.INTEGER:
								paramVals += " INT= "+Integer.parseInt((String)params[i].value());
								break;
							case java.sql.Types.FLOAT: 
								paramVals += " FLOAT= "+Float.parseFloat((String)params[i].value());
									break;
							case java.sql.Types.DOUBLE:
								paramVals += " DOUBLE= "+Double.parseDouble((String)params[i].value());
								break;
							case java.sql.Types.VARCHAR:
								break;
							default:
								paramVals += " UNKNOWN";
								break;
						}
					} catch (Exception e) {
						paramVals += " EXCEPTION="+e;
					}
				}
			} else {
				paramVals += "<blob";
			}
			paramVals += ">";
			paramVals += " ";
		}
		
		return paramVals;
	}
		
	public int dbType() {
		return 2;
	}

}  // end of MSSqlSvrConnPool Class
