package util;

/**
 * An AS/400 database connection.
 */

public class AS400Connection extends DatabaseConnection
{

	// Try this query in order to verify a connection.
	public static final String AS400_CONN_QUERY = "select current_timestamp from qsys2.qsqptabl";

	/**
	 * Returns true only when the message contains one of the two markers, and in that case it logs
	 * the message and closes the connection before returning.
	 */
	public boolean dbDisconnected(Exception exc)
	{
		boolean retValue = false;
		if (exc != null)
		{
			String errorMsg = exc.getMessage();
			if ( errorMsg != null && (errorMsg.indexOf("?????????") != -1 ||
							errorMsg.indexOf("?????????") != -1))
			{
				AppLog.instance ().errorMsg(null, getClass(),
								"dbDisconnected()", "AS400 error: " + errorMsg);
				myConnThread.closeConnection ();
				retValue = true;
			}
		}
		return retValue;
	}

	// Use the part of the URL starting 3 characters after the last ':' as an
	// SQL*Net-like service name.
	public String netServiceName()
	{
		String serviceName = null;
		if (myDefaultConn != null && myDefaultConn.databaseUrl() != null)
		{
			serviceName = myDefaultConn.databaseUrl().substring(
							myDefaultConn.databaseUrl().lastIndexOf(':')+3);
		}
		return serviceName;
	}

	protected String defaultQuery()
	{
		return AS400_CONN_QUERY;
	}
}
