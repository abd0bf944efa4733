package util;

/** Static class that creates a DBConnPool given either a
* DatabaseConnInfo object or a path to a configuration file
* containing data required by the DatabaseConnInfo object.
*
* @see ConfigFile
* @see DatabaseConnInfo
* @see DatabaseConnPool
* @see MSSqlSvrConnPool
* @see OracleConnPool
*/
public class DBConnPoolCreator
{
	/** Produces a database connection pool based on the contents of
	* the specified configuration file.
	*
	* @param configFilePath - path to the configuration file containing
	* the information needed to construct a DatabaseConnPool.  The
	* constructor uses this path to create a DatabaseConnInfo object
	* and then attempts to create a connection pool based on the
	* specific type of connection given in the configuration file.
	* This parameter must be specified!
	*
	* @return Database connection pool constructed from the
	* configuration file information.
	*
	*@exception util.ConfigurationException - thrown if the database
	* configuration information can not be retrieved from the
	 * configuration file.
	*/
	public static DatabaseConnPool getDBConnPool (String configFilePath)
		throws ConfigurationException
	{
		// Only this constructor can throw ConfigurationException here, and it passes straight
		// through to the caller.
		DatabaseConnInfo connInfo = new DatabaseConnInfo(
			configFilePath);
		// The overload that takes a DatabaseConnInfo picks the pool type from connectionType().
		return(getDBConnPool(connInfo));
	}

	/** Produces a database connection pool based on the contents of
	* the specified DatabaseConnInfo object.
	*
	* @param dbConnInfo - DatabaseConnInfo object to use in the creation
	* of the DatabaseConnPool.
	*
	* @return Database connection pool constructed from the
	* database connection information.
	*/
	public static DatabaseConnPool getDBConnPool(DatabaseConnInfo dbConnInfo)
	{
		// connection type 2 is MS SQL Server; anything else gets Oracle
		if (dbConnInfo.connectionType() == 2)
		{
			return(new MSSqlSvrConnPool(dbConnInfo));
		}
		else
		{
			return(new OracleConnPool(dbConnInfo));
		}
	}

}
