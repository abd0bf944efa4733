package util;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/** DBPoolStatement class that keeps track of a statement, the
* connection used to create it and the pool the connection
* came from, so the connection can be released back to the pool.
*
* @see DatabaseConnPoolIFace
*/
public class DBPoolStatement
{
	/**
	* Constructs a DBPoolStatement with the specified DatabaseConnPool.
	*/
	public DBPoolStatement(DatabaseConnPoolIFace dbConnPool)
	{
		myDbConnPool  = dbConnPool;
		myStatement = null;
		myConnection = null;
	}

	/*
	* Set the Statement data
	*
	*@param stmt - Statement to set
	*/
	public void setStatement(Statement stmt)
	{
		myStatement = stmt;
	}

   /*
	* Set the Connection data
	*
	*@param conn - Connection  to set
	*/
	public void setConnection(Connection conn)
	{
		myConnection = conn;
	}

	/**
	* Get Statement object so that it can be used in the data source's
	* implementation.
	*/
	public Statement statement()
	{
		return(myStatement);
	}

	/**
	* Get Connection object so that it can be used in the data source's
	* implementation.
	*/
	public Connection connection()
	{
		return(myConnection);
	}

	/** Get the ResultSet from the DBPoolStatement(Statement).
    * This method checks for a current ResultSet and if one
	* exists returns it.  If one does not exist, it tries to
	* retrieve one by using the myStatement.getResultSet method.
    *
	* @exception java.sql.SQLException - thrown if an error occurs
	*  while trying to get the ResultSet from the myStatement.getResultSet method.
	* 
	*/
	public ResultSet getResultSet() throws SQLException
	{
		// The first result set fetched is cached. Later calls return it even if the statement has
		// run again, until releaseConn() clears it.
		if( myResultSet != null )
			return myResultSet;

		if( myStatement != null )
		{
			myResultSet = myStatement.getResultSet();
			return myResultSet;
		}

		return null;
	}

	/*
	* Release the connection back to the pool and close the statement.
	*/
	public void releaseConn()
	{
		// The connection goes back to the pool first. The pool is then cleared so a second call
		// does not hand the same connection back twice.
		if( myDbConnPool != null )
			myDbConnPool.releaseConn(myConnection);
		myDbConnPool = null;
		try
		{
			// A failure to close the statement is ignored, so the fields below are still cleared.
			if( myStatement != null )
				myStatement.close();
		}
		catch(SQLException sqe)
		{
		}
		myStatement = null;
		myConnection = null;
		// After release the object holds nothing, and getResultSet() returns null.
		myResultSet = null;
	}

	protected DatabaseConnPoolIFace myDbConnPool;
	protected Statement myStatement;
	protected Connection myConnection;
	protected ResultSet myResultSet;
}
