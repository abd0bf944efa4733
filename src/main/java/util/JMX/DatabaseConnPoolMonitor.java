/*
 * Publishes a DatabaseConnPool's connection counters as read-only MBean attributes. Each getter
 * delegates to the wrapped pool when it is called, so no count is cached here.
 */
package util.JMX;

import util.DatabaseConnPool;

public class DatabaseConnPoolMonitor implements DatabaseConnPoolMonitorMBean
{
    
    public  DatabaseConnPoolMonitor(DatabaseConnPool dbConn)
    {
        myConnPool = dbConn;
    }

    public long getNumberOfConnections()
    {
        return myConnPool.getNumberOfConnections();
    }

    public long getNumberOfConnectionsClosed()
    {
        return myConnPool.getNumberOfConnectionsClosed();
    }

    public long getNumberOfOpenConnections()
    {
        return myConnPool.getNumberOfOpenConnections();
    }

    public long getNumberOfFailedConnections()
    {
        return myConnPool.getNumberOfFailedConnections();     
    }

    public long getNumberOfFailedConnectionDueToDisconnect()
    {
        return myConnPool.getNumberOfFailedConnectionDueToDisconnect();
    }
    
    /**
     * Assigned only in the constructor; a null pool makes every getter throw NullPointerException.
     */
    private DatabaseConnPool myConnPool = null;
}
