package util;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Connections handed out by getConnection are given back through releaseConn.
 */
public interface DatabaseConnPoolIFace {

    /** Get a connection from the local pool. */
    public Connection  getConnection();

    /** Release a connection.  */
    public void releaseConn(Connection conn);
    
    /** Extend the connection pool. */
    public void extendConnPool();
    
    /** Close all connections in the pool */
    public void close();
    
    /** Check the database error and see if it indicates
     * that the database disconnected and the pool needs to 
     * be refreshed.
     */
    public boolean dbDisconnected(SQLException sqe);
    
    /**
     * Checks whether the database error reports a unique constraint violation.
     */
    public boolean uniqueConstraint(SQLException sqe);
    
    /**
     * Returns null instead of a statement when the query gives no result set.
     */
    public DBPoolStatement runQuery(String query) throws SQLException;
    public DBPoolStatement runQuery(String query, Connection conn) throws SQLException;
    public DBPoolStatement runQueryAndValidate(String query) throws SQLException;
    
}
