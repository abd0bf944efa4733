/*
 * Provides a database connection pool backed by an Oracle connection cache, plus helpers that run
 * stored procedures under a fixed calling convention and classify database error text. Each
 * constructor hands its configuration to the DatabaseConnPool superclass and then calls init().
 * The cache itself is built by createConnPool, either directly or lazily by connection() when none
 * exists. runStoredProc borrows a connection through getConnection, builds and binds the call, and
 * leaves execution to executeStatement, which reads the procedure's return code and transaction
 * id; the statement is then closed and the connection released. myConnCacheImpl is the one shared
 * cache, and close() or a failed setup sets it back to null.
 */
package util;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.jdbc.pool.OracleConnectionCacheImpl;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;

/**
 * Manages a database connection pool
 */

public class OracleConnPool extends DatabaseConnPool implements
        DatabaseConnPoolIFace
{
	//
	//  CONSTANTS
	//
	public static final String	DEFAULT_ORACLE_DRIVER_CLASSNAME = "oracle.jdbc.driver.OracleDriver";
	public static final String	DEFAULT_ORACLE_QUERY = "select sysdate from dual";
	/**
	 * Text that dbDisconnected treats as a lost connection, alongside the listed ORA codes.
	 */
	public static final String	ORACLE_DB_DISONNECTED_MSG = "Closed Connection";
	/**
	 * Text matched by uniqueConstraint in addition to the ORA-00001 code.
	 */
	public static final String	ORACLE_DB_UNIQUE_CONSTRAINT_MSG = "unique constraint"; // Prefaced by "ORA-00001:"
	
	//
	//	CONSTRUCTORS
	//
	
	// Constructor using just a connection info object from which info is
	// retrieved.
	
    public OracleConnPool(DatabaseConnInfo dbConnInfo)
    {
        super( dbConnInfo );
        init();
    }
    
	/**
	 * Constructor Takes a URL, a user, a password, min and max connections and
	 * creates a connection pool.
	 */
	public OracleConnPool(String dbUrl, String dbUser, String dbPassword,
            int dbMinConnections, int dbMaxConnections)
	{
	    // Passes the default Oracle driver class name, since this constructor takes no driver
	    // argument.
	    super(dbUrl, dbUser, dbPassword, dbMinConnections, dbMaxConnections, DEFAULT_ORACLE_DRIVER_CLASSNAME);
		init();
	}
	
	/**
	 * Constructor Takes the path of a configuration file.
	 */
	public OracleConnPool(String configFilePath)
	{
	    super(configFilePath);
		init();
	}

	//
	//	OVERRIDE FUNCTIONS
	//
    @Override
	protected void createConnPool() throws SQLException
	{
		// Any existing cache is closed before the details are checked, so a call with missing
		// connection information leaves no cache at all, and connection() will then throw.
		if(myConnCacheImpl != null)
        {
            myConnCacheImpl.close();
            myConnCacheImpl = null;
        }
        if(myConnInfo.databaseUrl() != null  &&
				myConnInfo.user() != null  &&
				myConnInfo.password() != null)
		{
            createConnPool(myConnInfo);
		}
		else
		{
	        // The password is logged only as null or "<set>", never its value.
	        AppLog.instance().errorMsg( null,
                this.getClass(),
                "createConnPool",
                "Missing database connection information: DB_URL: " +
                        myConnInfo.databaseUrl() +
                        " DB_USER: " + myConnInfo.user() +
                        " DB_PASSWD: " + (myConnInfo.password() == null ? "null" : "<set>") );
		}
	}
	
	protected void createConnPool( DatabaseConnInfo connInfo )
    	throws SQLException
	{
		// Builds the cache from the given info rather than from myConnInfo. If any setter throws
		// SQLException, myConnCacheImpl is reset to null before the exception is rethrown, so a
		// half-configured cache is never kept.
		if(myConnCacheImpl != null)
        {
            myConnCacheImpl.close();
            myConnCacheImpl = null;
        }
        if(connInfo.databaseUrl() != null  &&
				connInfo.user() != null  &&
				connInfo.password() != null)
		{
		    try
            {
                myConnCacheImpl = new OracleConnectionCacheImpl();
                myConnCacheImpl.setURL(connInfo.databaseUrl());
                myConnCacheImpl.setUser(connInfo.user());
                // The null check above tests password(), but the cache is given the value of
                // unobscuredPassword().
                myConnCacheImpl.setPassword(connInfo.unobscuredPassword());
                myConnCacheImpl.setMinLimit(connInfo.minDbConnections());
                myConnCacheImpl.setMaxLimit(connInfo.maxDbConnections());
                myConnCacheImpl.setCacheScheme(2);
            }
            catch(SQLException sqe)
            {
                myConnCacheImpl = null;
                throw sqe;
            }
		}
		else
		{
	        AppLog.instance().errorMsg( null,
                this.getClass(),
                "createConnPool",
                "Missing database connection information: DB_URL: " +
                        connInfo.databaseUrl() +
                        " DB_USER: " + connInfo.user() +
                        " DB_PASSWD: " + (connInfo.password() == null ? "null" : "<set>") );
		}
	}

    @Override
	public synchronized void extendConnPool()
	{
		// Raises the cache's maximum by five connections on each call, for example from 10 to 15;
		// on a SQLException the error is logged and the limit stays as it was.
		int currentMax		= 0;

		try
		{
			currentMax = myConnCacheImpl.getMaxLimit();
			myConnCacheImpl.setMaxLimit(currentMax + 5);
		}
		catch (SQLException sqe)
		{
	        AppLog.instance().errorMsg( null,
                    this.getClass(),
                    "extendConnPool",
                    "SQL Exception creating pool : " + sqe);
		}

	}

    @Override
	public synchronized void close()
	{
		try
		{
			// Dropping the reference lets a later connection() call rebuild the cache from
			// myConnInfo.
			if (myConnCacheImpl != null)
			{
				myConnCacheImpl.close();
				myConnCacheImpl = null;
			}
		}
		catch (SQLException sqe)
		{
	        AppLog.instance().errorMsg( null,
                    this.getClass(),
                    "close",
                    "SQL Exception closing pool : " + sqe);
		}
	}

    @Override
	public synchronized Connection connection() throws
            SQLException
	{
		// Builds the cache on first use or after close(). If createConnPool left it null because
		// connection details were missing, a SQLException is thrown instead of returning null.
		if (myConnCacheImpl == null)
		{
			createConnPool();
			if (myConnCacheImpl == null)
			{
				throw new SQLException("Got null connection cache.");
			}
		}
		return (myConnCacheImpl.getConnection());
	}
	
	/*
     * Checks error to see if it's an indicator of disconnection
     */
    @Override
    public boolean dbDisconnected(String errorMsg)
    {
        boolean     retval = false;
        if(errorMsg != null)
        {
            // Any of these codes or the closed-connection text anywhere in the message counts; a
            // null message gives false.
            if(errorMsg.indexOf("ORA-03113") != -1  ||
                    errorMsg.indexOf("ORA-03114") != -1  ||
                    errorMsg.indexOf("ORA-12500") != -1 ||
                    errorMsg.indexOf("ORA-12571") != -1 ||
                    errorMsg.indexOf("ORA-12560") != -1 ||
                    errorMsg.indexOf(ORACLE_DB_DISONNECTED_MSG) != -1)
            {
                retval = true;
            }
        }
        return(retval);
    }
    
    @Override
    public boolean uniqueConstraint(String errorMsg)
    {
        boolean     retval = false;
        
        //
        //  Check for "ORA-00001:"
        //
        if(errorMsg != null)
        {
            // Either the code or the text alone is enough; null gives false.
            if(errorMsg.indexOf("ORA-00001") != -1  ||
                    errorMsg.indexOf(ORACLE_DB_UNIQUE_CONSTRAINT_MSG) != -1)
            {
                retval = true;
            }
        }
        return(retval);
    }

	
	//
	//	FUNCTIONS
	//
	
    public String executeStatement(
            CallableStatement stmt,
            Connection conn,
            String procname,
            int retParam) throws SQLException
    {
        // Relies on the convention that runStoredProc builds. Parameter 1 is an in/out VARCHAR
        // transaction id, sent as null, and retParam is the INTEGER return code, which
        // runStoredProc passes as the last placeholder.
        String	error = null;
    
        //
        //  The first parameter carries a transaction id used to look up
        //  the DB error messages of this call; it is passed as null.
        //
        stmt.setNull(1, java.sql.Types.VARCHAR);
        
        //
        //  Set null for the return value.
        //
        stmt.setNull(retParam, java.sql.Types.INTEGER);

        //
        //  Register transaction ID parameter and return value to come out
        //
        stmt.registerOutParameter(1, java.sql.Types.VARCHAR);
        stmt.registerOutParameter(retParam, java.sql.Types.INTEGER);

        //
        //  Run it
        //
        stmt.execute();

        //
        //  Check return value.
        //
        int procval = stmt.getInt(retParam);

        //
        //  Get transaction ID
        //
        String txId = stmt.getString(1);
    
        // A positive return code is treated as failure, and the error text is fetched with the
        // transaction id through DatabaseUtils.getDBErrors; zero or negative gives null, meaning
        // success.
        if( 0 < procval )
        {
            error = "Stored proc " + procname + " returned " +
                    "errors: "
            		+ DatabaseUtils.getDBErrors( procname, txId, conn );
        }
    
        return( error );
    }
    
    public boolean runStoredProc(String procname, CStatementParam [] params)
            throws SQLException
    {
        SQLException		sqexcept = null;
        boolean				retval = true;
        CallableStatement 	stmt = null;
        // This connection is handed back by releaseConn after the statement is closed.
        Connection 			conn = getConnection();
        int 				numParams = 0;
        
        if (conn == null)
        {
            return false;
        }
        
		try
        {
			// Counts the caller's parameters plus the transaction id and the return code. With two
			// parameters the call is "{call name(?,?,?,?)}": the parameters bind to positions 2
			// and 3, and numParams, 4, is the return-code position.
			numParams = params.length + 2; // parameters plus transaction ID plus return value.
	
			//  Create stored procedure for parameters plus transaction ID and return value
			//
			
			String storedProc = "{call " + procname + "(?";
	
			for(int i=0; i<params.length; i++)
			{
			    storedProc += ",?";
			}
	
	        // Extra parameter for the return value.
			
	        storedProc += ",?)}";
	
	        stmt = conn.prepareCall( storedProc );
	
	        if (stmt == null)
	        {
	            AppLog.instance().errorMsg( null,
	                    this.getClass(),
	                    "write()",
	                    "Failed to compile stored proc: "  + storedProc);
	            
	            retval = false;
	        }
	        else
	        {
				//
				//  Supply storedProc with the paramter values.
				//
				int					index = 0;
			
				for(int i=0; i<params.length; i++)
				{
				    // Offset by two because position 1 holds the transaction id.
				    index = i+2;
					
				    if (params[i].isNull())
				    {
				        stmt.setNull(index, params[i].dataType());
				    }
				    else
				    {
				        // Non-null numeric values must be Strings and are parsed here; a cast or
				        // parse failure, like an unsupported type, lands in the catch below.
				        switch(params[i].dataType())
				        {
				        case java.sql.Types.BIGINT:
				            stmt.setLong(index,
			                    Long.parseLong((String)params[i].value()));
				            break;
				            
				        case java.sql.Types.INTEGER:
				            stmt.setInt(index,
			                    Integer.parseInt((String)params[i].value()));
				            break;
				            
				        case java.sql.Types.FLOAT:
				            stmt.setFloat(index,
			                    Float.parseFloat((String)params[i].value()));
				            break;
				            
				        case java.sql.Types.DOUBLE:
				            stmt.setDouble(index,
			                    Double.parseDouble((String)params[i].value()));
				            break;
				            
				        case java.sql.Types.VARCHAR:
				            stmt.setString(index, (String)params[i].value());
				            break;

		                    case java.sql.Types.ARRAY:
		                    {
		                        // ARRAY values must be Object[] and are bound through the database
		                        // collection type named VARCHAR_TAB.
		                        ArrayDescriptor desc = ArrayDescriptor.createDescriptor("VARCHAR_TAB", conn);
		                        stmt.setArray(index, new ARRAY(desc, conn, (Object[]) params[i].value()));
		                        break;
		                    }

				        default:
				            SQLException        sqe = new SQLException(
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
        	// Any failure while building or binding, such as NumberFormatException or
        	// ClassCastException, is kept as a SQLException carrying only the original's text.
        	// This lets the statement be closed and the connection released before the exception
        	// is thrown.
        	sqexcept = new SQLException(e.toString());
        }
        
        // Executes only when binding succeeded. A non-null error from executeStatement is logged
        // with the parameters and turns the result to false without throwing.
        if (sqexcept == null && retval == true)
        {
	        try
	        {
		    	String      errorMsg = executeStatement(stmt, conn, procname, numParams);
	
		    	if(errorMsg != null)
		    	{
		    		
			        AppLog.instance().errorMsg( null,
		                    this.getClass(),
		                    "runStoredProc()",
		                    errorMsg + " Parameters: " + paramString(params));
			        
			        retval = false;
		    	}
	        }
	        catch (SQLException sqe)
	        {
		        AppLog.instance().errorMsg( null,
	                    this.getClass(),
	                    "runStoredProc()",
	                    "Exception executing stored proc: " + procname + " parameters: " +
	                    		paramString(params) + " - " + sqe);
		        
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
                AppLog.instance().errorMsg( null,
                        this.getClass(),
                        "runStoredProc()",
                        "Exception closing statement for stored proc: " + procname + " - " + sqe);
            }
        }
        releaseConn( conn );
		
        // The saved exception is thrown only after cleanup, so a caller sees false for a
        // procedure-reported error and a SQLException for a failed call.
        if (sqexcept != null) throw sqexcept;
        return retval;
    }
    
	/**
	 * Builds log text as "<" plus each parameter's toString and a typed value, then "> ". An
	 * INTEGER parameter holding "42", for example, adds " INT= 42" inside its brackets. BLOB
	 * parameters show only as "<blob> ", VARCHAR ones show just their toString, and a value that
	 * fails to parse adds " EXCEPTION=" with the exception instead of throwing.
	 */
	public static String paramString(CStatementParam[] params)
    {
    	if (params == null) return null;
        String      paramVals = "";
        
        for(int i=0; i<params.length; i++)
        {
            if( params[i].dataType() != java.sql.Types.BLOB )
            {
                paramVals += ("<" + params[i].toString());
                
                if( ! params[i].isNull() )
                {
                    try
                    {
                        switch( params[i].dataType() )
                        {
                        case java.sql.Types.BIGINT:
                            paramVals += ( " BIGINT= " +
                                    Long.parseLong( (String) params[i].value() ) );
                            break;
                            
                        case java.sql.Types.INTEGER:
                            paramVals += ( " INT= " +
                                    Integer.parseInt( (String) params[i].value() ) );
                            break;
                            
                        case java.sql.Types.FLOAT:
                            paramVals += ( " FLOAT= " +
                                    Float.parseFloat( (String) params[i].value() ) );
                            break;
                            
                        case java.sql.Types.DOUBLE:
                            paramVals += ( " DOUBLE= " +
                                    Double.parseDouble( (String) params[i].value() ) );
                           break;
                            
                        case java.sql.Types.VARCHAR:
                            break;
    
                        case java.sql.Types.ARRAY:
                            paramVals += " ARRAY";
                            break;

                        default:
                            paramVals += " UNKNOWN";
                        }
                    }
                    catch( Exception e )
                    {
                        paramVals += ( " EXCEPTION=" + e );
                    }
                }
            }
            else
            {
                paramVals += "<blob";
            }
            
            paramVals += "> ";
        }
        
        return( paramVals );
    }
	
	@Override
	public String toString() { return super.toString(); }

	@Override
	public int dbType()
	{
		// Fixed type code reported by this pool.
		return( 1 );
	}
	
	//
	//	INSTANCE VARIABLES
	//
	protected OracleConnectionCacheImpl	myConnCacheImpl = null;
}
