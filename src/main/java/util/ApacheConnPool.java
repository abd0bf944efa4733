/*
 * Serves database connections from a commons-dbcp BasicDataSource. The data source is built lazily
 * by connection() from connection info kept by the superclass, and it is rebuilt after close().
 * The class also spots Oracle disconnect and unique-constraint errors from message text. It runs
 * stored procedures with a fixed layout: position 1 is a VARCHAR output holding a transaction id,
 * and the last position is an INTEGER return code. The caller's parameters sit between them.
 */
package util;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import org.apache.commons.dbcp.BasicDataSource;

/**
 * A database connection pool using the Jakarta Commons Apache DBCP.
 */

public class ApacheConnPool extends DatabaseConnPool implements DatabaseConnPoolIFace
{
	// Note: This may have to be replaced with the real class for the DB
	public static final String DEFAULT_DRIVER_CLASSNAME = "oracle.jdbc.driver.OracleDriver";

	// Try this query in order to verify a connection
	public static final String DEFAULT_ORACLE_QUERY = "select 1 from dual";

	// Oracle DB internal error messages
	public static final String ORACLE_DB_DISONNECTED_MSG = "Closed Connection";
	public static final String ORACLE_DB_UNIQUE_CONSTRAINT_MSG = "unique constraint";

	/** Create a connection pool using the provided configuration */
	public ApacheConnPool(DatabaseConnInfo dbConnInfo)
	{
		// Each constructor passes its configuration to the superclass first, then calls init().
		super(dbConnInfo);

		init();
	}

	/** Create a connection pool from the given connection parameters,
	 * using the default driver class.
	 */
	public ApacheConnPool(String dbUrl, String dbUser, String dbPassword,
					int dbMinConnections, int dbMaxConnections)
	{
		super(dbUrl, dbUser, dbPassword, dbMinConnections, dbMaxConnections,
						DEFAULT_DRIVER_CLASSNAME);

		init();
	}

	/** Create a connection pool from the given configuration file.
	 */
	public ApacheConnPool(String configFilePath)
	{
		super(configFilePath);

		init();
	}

	// Overrides DatabaseConnPool.createConnPool:
	protected void createConnPool() throws SQLException
	{
		// Any existing data source is closed and dropped before a new one is built.
		if (myDataSource != null)
		{
			closeDataSource();
		}

		// With a missing URL, user or password, the method only logs, masking any password as
		// asterisks. myDataSource stays null, and connection() then throws.
		if (myConnInfo.databaseUrl() == null || myConnInfo.user() == null ||
						myConnInfo.password() == null)
		{
			AppLog.instance().errorMsg(null, getClass(), "createConnPool",
							"Missing database connection information: DB_URL: " +
							myConnInfo.databaseUrl() + " DB_USER: " + myConnInfo.user() +
							" DB_PASSWD: " + (myConnInfo.password() == null ? "null" : "********"));
		}
		else
		{
			createConnPool(myConnInfo);
		}
	}

	protected void createConnPool(DatabaseConnInfo connInfo) throws SQLException
	{
		if (myDataSource != null)
		{
			closeDataSource();
		}

		if (connInfo.databaseUrl() == null || connInfo.user() == null ||
						connInfo.password() == null)
		{
			AppLog.instance().errorMsg(null, getClass(), "createConnPool",
							"Missing database connection information: DB_URL: " +
							connInfo.databaseUrl() + " DB_USER: " + connInfo.user() +
							" DB_PASSWD: " + (connInfo.password() == null ? "null" : "********"));
		}
		else
		{
			try
			{
				myDataSource = new BasicDataSource();
				myDataSource.setDriverClassName(connInfo.driverClassname());
				myDataSource.setUrl(connInfo.databaseUrl());
				myDataSource.setUsername(connInfo.user());
				// The data source gets the unobscured password, not the stored form that
				// password() returns.
				myDataSource.setPassword(connInfo.unobscuredPassword());
				myDataSource.setMinIdle (connInfo.minDbConnections());
				myDataSource.setMaxActive (connInfo.maxDbConnections());
				myDataSource.setAccessToUnderlyingConnectionAllowed(true);
			}
			catch (Exception e)
			{
				// Reset so that a half-configured source is never handed out. The cause is
				// rethrown as an SQLException carrying only its message.
				myDataSource = null;
				throw new SQLException(e.getMessage());
			}
		}
	}

	// Overrides DatabaseConnPool.extendConnPool():
	public synchronized void extendConnPool()
	{
		int currentMax = 0;
		try
		{
			// Raises the active-connection limit by 5 per call, for example 10 to 15. Any
			// exception, including one when no data source exists yet, is only logged.
			currentMax = myDataSource.getMaxActive ();
			myDataSource.setMaxActive (currentMax + 5);
		}
		catch (Exception e)
		{
			AppLog.instance().errorMsg(null, getClass(), "extendConnPool",
							"SQL Exception creating pool : " + e);
		}
	}

	public synchronized void close()
	{
		closeDataSource();
	}

	// Get a database connection from the pool.
	// Throw an exception if the connection pool is invalid.
	public synchronized Connection connection() throws SQLException
	{
		// If named pool not yet created, do it now...
		if (myDataSource == null)
		{
			// First use, or use after close(), builds the data source here.
			createConnPool();

			// if it still doesn't exist, throw an exception
			if (myDataSource == null)
			{
				throw new SQLException("Got null connection cache.");
			}
		}
		return (myDataSource.getConnection());
	}

	// Detect connection-based database error messages.
	public boolean dbDisconnected (String errorMsg)
	{
		boolean retval = false;

		// Substring match on known Oracle codes or the closed-connection text; a null message
		// gives false.
		if (errorMsg != null && (errorMsg.indexOf("ORA-03113") != -1 ||
						errorMsg.indexOf("ORA-03114") != -1 ||
						errorMsg.indexOf("ORA-12500") != -1 ||
						errorMsg.indexOf("ORA-12571") != -1 ||
						errorMsg.indexOf(ORACLE_DB_DISONNECTED_MSG) != -1))
		{
			retval = true;
		}
		return retval;
	}

	// Detect constraint-based database error messages.
	public boolean uniqueConstraint(String errorMsg)
	{
		boolean retval = false;

		// Matches ORA-00001 or the phrase "unique constraint"; a null message gives false.
		if (errorMsg != null && (errorMsg.indexOf ("ORA-00001") != -1 ||
						errorMsg.indexOf(ORACLE_DB_UNIQUE_CONSTRAINT_MSG) != -1))
		{
			retval = true;
		}
		return retval;
	}

	public String executeStatement(CallableStatement stmt, Connection conn, String procname,
					int retParam) throws SQLException
	{
		String error = null;

		// Both output slots are first set to NULL and then registered as outputs. Only the INTEGER
		// at retParam decides the result.
		stmt.setNull(1, Types.VARCHAR);
		stmt.setNull(retParam, Types.INTEGER);

		stmt.registerOutParameter(1, Types.VARCHAR);
		stmt.registerOutParameter(retParam, Types.INTEGER);
		stmt.execute ();

		int procval = stmt.getInt(retParam);
		String txId = stmt.getString(1);
		// A positive return code yields a message built from the errors recorded under the
		// returned transaction id. Zero or negative returns null.
		if (procval > 0)
		{
			return ("Stored proc " + procname + " returned " + "errors: " +
							DatabaseUtils.getDBErrors(procname, txId, conn));
		}
		return error;
	}

	// Execute a stored procedure with CStatementParam parameters.
	// Null parameters are passed as SQL NULL.
	public boolean runStoredProc(String procname, CStatementParam[] params)
					throws SQLException
	{
		SQLException sqexcept = null;
		boolean retval = true;
		CallableStatement stmt = null;

		Connection conn = getConnection ();
		int numParams = 0;

		if (conn == null)
		{
			return false;
		}

		try
		{
			// Two slots are added for the transaction id and the return code. Three caller
			// parameters give "{call p(?,?,?,?,?)}" with numParams 5.
			numParams = params.length + 2;
			// build up prepared statement
			String storedProc = "{call " + procname + "(?";
			for (int i = 0; i < params.length; ++i)
			{
				storedProc += ",?";
			}
			storedProc += ",?)}";

			stmt = conn.prepareCall(storedProc);
			if (stmt == null)
			{
				AppLog.instance().errorMsg(null, getClass(), "write()",
								"Failed to compile stored proc: " + storedProc);
				// A null statement ends the call with false and no exception.
				retval = false;
			}
			else
			{
				int index = 0;
				for (int i = 0; i < params.length; ++i)
				{
					// Stored proc always includes 2 extra params...
					index = i+2;

					if (params[i].isNull())
					{
						stmt.setNull(index, params[i].dataType());
					}
					else
					{
						// Values arrive as Strings and are parsed to the declared type. Parse or
						// cast failures and unsupported types are all caught below.
						switch (params[i].dataType())
						{
							case Types.BIGINT:
								stmt.setLong(index, Long.parseLong ((String)params[i].value()));
								break;
							case Types.INTEGER:
								stmt.setInt(index, Integer.parseInt((String)params[i].value()));
								break;
							case Types.DOUBLE:
								stmt.setDouble(index, Double.parseDouble((String)params[i].value()));
								break;
							case Types.FLOAT:
								stmt.setFloat(index, Float.parseFloat ((String)params[i].value()));
								break;
							case Types.VARCHAR:
								stmt.setString(index, (String)params[i].value ());
								break;
							default:
								SQLException sqe = new SQLException(
												"setArg: dataType " + params[i].dataType() +
												" not supported");
								throw sqe;
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			// The exception is held rather than thrown, so the statement is closed and the
			// connection released first. It is rethrown at the end.
			sqexcept = new SQLException (e.toString ());
		}

		if (sqexcept == null && retval)
		{
			try
			{
				String errorMsg = executeStatement(stmt, conn, procname, numParams);
				if (errorMsg != null)
				{
					AppLog.instance().errorMsg(null, getClass(), "runStoredProc()",
									errorMsg + " Parameters: " + paramString (params));
					retval = false;
				}
			}
			catch (SQLException sqe)
			{
				AppLog.instance().errorMsg(null, getClass(), "runStoredProc()",
								"Exception executing stored proc: " + procname +
								" parameters: " + paramString (params) + " - " + sqe);
				sqexcept = sqe;
			}
		}
		if (stmt != null)
		{
			try
			{
				stmt.close();
			}
			catch (SQLException sqe)
			{
				AppLog.instance().errorMsg(null, getClass(), "runStoredProc()",
								"Exception closing statement: " + sqe);
			}
		}
		// The connection is returned whether the call succeeded, failed or threw.
		releaseConn (conn);
		if (sqexcept != null)
		{
			throw sqexcept;
		}
		return retval;
	}

	// Construct a string with the contents of a set of parameters.
	public static String paramString(CStatementParam[] params)
	{
		// A null array gives null and an empty one gives "". Each parameter becomes "<" + its
		// toString plus a typed value, then "> ". An INTEGER holding "42" adds " INT= 42". BLOBs
		// show only "<blob> ". VARCHAR adds no value, and parse failures are appended as
		// EXCEPTION= instead of thrown.
		if (params == null)
		{
			return null;
		}
		String paramVals = "";

		for (int i = 0; i < params.length; ++i)
		{
			if (params[i].dataType() != Types.BLOB)
			{
				paramVals += "<" + params[i].toString();

				if (!params[i].isNull ())
				{
					try
					{
						switch (params[i].dataType())
						{
							case Types.BIGINT:
								paramVals += " BIGINT= " + Long.parseLong ((String)params[i].value());
								break;
							case Types.INTEGER:
								paramVals += " INT= " + Integer.parseInt((String)params[i].value());
								break;
							case Types.DOUBLE:
								paramVals += " DOUBLE= " + Double.parseDouble((String)params[i].value());
								break;
							case Types.FLOAT:
								paramVals += " FLOAT= " + Float.parseFloat ((String)params[i].value());
								break;
							case Types.VARCHAR:
								break;
							case Types.ARRAY:
								paramVals += " ARRAY";
								break;
							default:
								paramVals += " UNKNOWN";
								break;
						}
					}
					catch (Exception e)
					{
						paramVals += " EXCEPTION=" + e;
					}
				}
			}
			else
			{
				paramVals += "<blob";
			}

			paramVals += "> ";
		}
		return paramVals;
	}

	public String toString ()
	{
		return super.toString();
	}

	// Private methods

	// Close the data source and drop the reference to it
	private void closeDataSource()
	{
		try
		{
			// Failures while closing are logged, and the reference is still cleared, so the next
			// connection() builds a fresh source.
			myDataSource.close ();
		}
		catch (Exception e)
		{
			AppLog.instance().errorMsg(null, getClass(), "close",
							"Exception closing pool : " + e);
		}
		myDataSource = null;
	}

	// Another DatabaseConnPoolIFace interface method.
	public int dbType()
	{
		return 1;
	}

	// Private data members

	private BasicDataSource myDataSource = null;
}
