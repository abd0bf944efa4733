package util.JMX;

/**
 * Under standard MBean naming, this interface must be named after the implementing class plus
 * "MBean" for JMX to expose its getters as attributes.
 */
public interface DatabaseConnInfoMonitorMBean
{
    // methods in the MBean must be public and should be return either basic types
    // or values objects
    
    public String getDBaseServer();
    public String getDBaseInstance();
    public int getDBasePort();
    public String getDBaseURL();
    public String getUserLogin();
    public String getPassword();
    public String getDriverClassName();
    public String getConnQuery();
    public int getMinConnections();
    public int getMaxConnections();
}
