// Stand-in for Oracle's OracleConnectionCacheImpl, which no ojdbc on Maven Central holds any more.
// Only the members OracleConnPool calls: it pools JDBC connections opened through DriverManager
// for the URL, at most the max limit; scheme 2 (fixed wait) makes getConnection wait for a free
// one at the limit. A connection it hands out goes back to the cache on close().
package oracle.jdbc.pool;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class OracleConnectionCacheImpl {

    public static final int FIXED_WAIT_SCHEME = 2;

    private String url;
    private String user;
    private String password;
    private int minLimit = 0;
    private int maxLimit = 1;
    private int cacheScheme = 1;
    private int opened = 0;
    private boolean closed = false;
    private final List<Connection> free = new ArrayList<Connection>();

    public OracleConnectionCacheImpl() throws SQLException {
    }

    public void setURL(String url) { this.url = url; }

    public void setUser(String user) { this.user = user; }

    public void setPassword(String password) { this.password = password; }

    public synchronized void setMinLimit(int minLimit) throws SQLException { this.minLimit = minLimit; }

    public synchronized void setMaxLimit(int maxLimit) throws SQLException {
        this.maxLimit = maxLimit;
        notifyAll();
    }

    public synchronized int getMaxLimit() throws SQLException { return maxLimit; }

    public synchronized void setCacheScheme(int scheme) throws SQLException { this.cacheScheme = scheme; }

    public synchronized Connection getConnection() throws SQLException {
        while (!closed) {
            while (!free.isEmpty()) {
                Connection physical = free.remove(free.size() - 1);
                if (!physical.isClosed()) {
                    return handOut(physical);
                }
                opened--;
            }
            if (opened < maxLimit) {
                Connection physical = DriverManager.getConnection(url, user, password);
                opened++;
                return handOut(physical);
            }
            // Any scheme other than 2 gives null at the limit in this stub, as Oracle's
            // fixed-return-null scheme does; Oracle's dynamic scheme (1, the value cacheScheme
            // starts with here) instead opens a connection past the max limit and closes it when
            // it is given back.
            if (cacheScheme != FIXED_WAIT_SCHEME) {
                return null;
            }
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new SQLException("Interrupted waiting for a connection");
            }
        }
        throw new SQLException("Connection cache is closed");
    }

    public synchronized void close() throws SQLException {
        closed = true;
        for (Connection c : free) {
            try { c.close(); } catch (SQLException e) { }
        }
        free.clear();
        opened = 0;
        notifyAll();
    }

    private synchronized void giveBack(Connection physical) {
        if (closed) {
            try { physical.close(); } catch (SQLException e) { }
            return;
        }
        free.add(physical);
        notifyAll();
    }

    private Connection handOut(final Connection physical) {
        InvocationHandler h = new InvocationHandler() {
            private boolean returned = false;

            public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                String name = m.getName();
                if (name.equals("close")) {
                    if (!returned) {
                        returned = true;
                        giveBack(physical);
                    }
                    return null;
                }
                if (name.equals("isClosed")) {
                    return returned || physical.isClosed();
                }
                if (returned && m.getDeclaringClass() != Object.class) {
                    throw new SQLException("Connection has been returned to the cache");
                }
                try {
                    return m.invoke(physical, args);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        };
        // The proxy has every interface of the driver's connection, so a cast to the driver's
        // own connection type still works.
        java.util.Set<Class<?>> types = new java.util.LinkedHashSet<Class<?>>();
        types.add(Connection.class);
        for (Class<?> c = physical.getClass(); c != null; c = c.getSuperclass()) {
            types.addAll(java.util.Arrays.asList(c.getInterfaces()));
        }
        return (Connection) Proxy.newProxyInstance(physical.getClass().getClassLoader(),
                types.toArray(new Class<?>[0]), h);
    }
}
