/*
 * Declares the five long counters the pool monitor exposes; under the standard MBean convention
 * each getter name becomes an attribute name.
 */
package util.JMX;

public interface DatabaseConnPoolMonitorMBean
{
   
    public  long    getNumberOfConnections();
    public  long    getNumberOfConnectionsClosed();
    public  long    getNumberOfOpenConnections();
    public  long    getNumberOfFailedConnections();     
    public  long    getNumberOfFailedConnectionDueToDisconnect();

}
