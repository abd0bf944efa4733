/*
 * Exposes a DatabaseConnInfo's settings as read-only standard MBean attributes through
 * DatabaseConnInfoMonitorMBean. Each getter reads the wrapped object when it is called, so the
 * values follow it live.
 */
package util.JMX;

import util.DatabaseConnInfo;

public class DatabaseConnInfoMonitor implements DatabaseConnInfoMonitorMBean
{

    public DatabaseConnInfoMonitor(DatabaseConnInfo dbConn)
    {
        myConnInfo = dbConn;
    }

    public String getDBaseServer()
    {
        return myConnInfo.databaseServer();
    }

    public String getDBaseInstance()
    {
        return myConnInfo.databaseInstance();
    }

    public int getDBasePort()
    {
        return myConnInfo.databasePort();
    }

    public String getDBaseURL()
    {
        return myConnInfo.databaseUrl();
    }

    public String getUserLogin()
    {
        return myConnInfo.getUserLogin();
    }

    public String getPassword()
    {
        String password = myConnInfo.getPassword();
        // A null or empty password passes through unchanged, so a monitor can tell whether one is
        // set. Any other value is masked as a fixed run of asterisks.
        if (password == null || password.length() == 0)
        {
            return password;
        }
        return "********";
    }

    public String getDriverClassName()
    {
        return myConnInfo.driverClassname();
    }

    public String getConnQuery()
    {
        return myConnInfo.connectionQuery();
    }

    public int getMinConnections()
    {
        return myConnInfo.minDbConnections();
    }

    public int getMaxConnections()
    {
        return myConnInfo.maxDbConnections();
    }
    
    /**
     * Assigned only by the constructor; a null argument makes every getter throw
     * NullPointerException.
     */
    private DatabaseConnInfo myConnInfo = null;
    
}
