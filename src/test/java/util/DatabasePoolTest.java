/*
 * Exercises the connection pools against a live PostgreSQL server. Pool settings are read from XML
 * written into a per-test temporary directory. Queries and stored procedures go through
 * OracleConnPool, ApacheConnPool and MSSqlSvrConnPool. The tests also cover disconnect counting,
 * the release of a connection whose server process was killed, and the connection checker with its
 * JMX attributes. The test function and table are created before any test runs, and the shared
 * AppLog is cleaned up after the last one. DbTestSupport supplies the URL, credentials and XML
 * pieces, which poolConfig joins into one pool file.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;
import static util.DbTestSupport.*;

import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.sql.PooledConnection;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import org.postgresql.PGConnection;
import org.postgresql.ds.PGConnectionPoolDataSource;

/** Pools, stored procedures, the leak checker and JMX on the PostgreSQL of .ci/setup-postgres.sh. */
@Timeout(60)
class DatabasePoolTest {
	/**
	 * Appended to the pool file beside database_connection; tests that pass an empty string
	 * instead run with no checker element at all.
	 */
	private static final String CHECKER = "<db_connection_checker><check_connections>true</check_connections>"
		+ "<msg_type>ERROR_MSG</msg_type><max_concurrent>1</max_concurrent></db_connection_checker>";
	/**
	 * Extra children of database_connection whose values are read back through databaseServer,
	 * databaseInstance and databasePort.
	 */
	private static final String SERVER = "<database_server>127.0.0.1</database_server>"
		+ "<database_instance>util_test</database_instance><database_port>5432</database_port>";

	/**
	 * A fresh directory per test, so files written by one test are never seen by another.
	 */
	@TempDir
	Path dir;

	@BeforeAll
	static void createProc() throws Exception {
		exec(TEST_PROC);
	}

	@AfterAll
	static void stopAppLog() {
		AppLog.instance().cleanup();
	}

	/**
	 * Each call writes pool.xml again in the same directory and returns its path, so a later call
	 * in one test replaces the file an earlier pool was built from.
	 */
	private String poolConfig(String connType, String password, int max, String extra, String checker) throws Exception {
		return write(dir, "pool.xml", "<database_pool_config>" + connXml(connType, URL, password, max, extra)
			+ checker + "</database_pool_config>");
	}

	@Test
	void connectionSettingsFromXml() throws Exception {
		// The file holds the obscured form; the asserts show password() returns it unchanged while
		// unobscuredPassword() gives the plain text back.
		String obscured = Obscure.obscure(PASSWORD, 100, 98);
		String path = poolConfig("SqlServer", obscured, 3, SERVER, "");
		DatabaseConnInfo info = new DatabaseConnInfo(path);
		assertEquals(URL, info.databaseUrl());
		assertEquals(PASSWORD, info.unobscuredPassword());
		assertEquals(obscured, info.password());
		assertEquals(org.postgresql.Driver.class, info.driverClass());
		// The connType attribute SqlServer maps to connection type 2.
		assertEquals(2, info.connectionType());
		assertEquals("127.0.0.1", info.databaseServer());
		assertEquals("util_test", info.databaseInstance());
		assertEquals(5432, info.databasePort());
		assertEquals(3, info.maxDbConnections());
		assertEquals("", info.connectionQuery());
		// the missing check query element is written back into the file
		assertTrue(Files.readString(Path.of(path)).contains("check_connection_query"));
		// that empty query means no check, not a failed one
		ApacheConnPool noQuery = new ApacheConnPool(path);
		assertNull(noQuery.checkConnection());
		noQuery.close();
		// DBConnPoolCreator chooses the pool class from connType: SqlServer yields
		// MSSqlSvrConnPool here, Oracle yields OracleConnPool in the next test.
		assertTrue(DBConnPoolCreator.getDBConnPool(poolConfig("SqlServer", PASSWORD, 1, "", "")) instanceof MSSqlSvrConnPool);
		// A file with no database_connection element is refused at construction with
		// ConfigurationException.
		assertThrows(ConfigurationException.class,
			() -> new DatabaseConnInfo(write(dir, "bad.xml", "<x><database_pool/></x>")));
	}

	@Test
	void poolsFromConfigRunQueries() throws Exception {
		// With this check query configured, checkConnection below runs it and returns null on
		// success.
		String path = poolConfig("Oracle", PASSWORD, 1,
			"<check_connection_query>select sysdate from dual</check_connection_query>", "");
		DatabaseConnPool pool = DBConnPoolCreator.getDBConnPool(path);
		assertTrue(pool instanceof OracleConnPool);
		ApacheConnPool apache = new ApacheConnPool(path);
		// The same file backs both pool kinds, and each runs the identical sequence, ending with a
		// close, a rebuild on use and a second close.
		for (DatabaseConnPool p : new DatabaseConnPool[] {pool, apache}) {
			assertNull(p.checkConnection());
			// runQueryAndValidate leaves the result set on its first row, which is why
			// getTimestamp is read without next(); a query with no rows gives null instead of a
			// statement.
			DBPoolStatement st = p.runQueryAndValidate("select sysdate from dual");
			assertNotNull(st.getResultSet().getTimestamp(1));
			st.releaseConn();
			assertNull(p.runQueryAndValidate("select sysdate from dual where 1 = 0"));
			// A statement without a result set, such as this delete, also returns null.
			assertNull(p.runQuery("delete from util_test_items where name = 'none'"));
			// max is 1: a second connection only after extendConnPool
			Connection first = p.getConnection();
			// Without this the second getConnection would go past the maximum of 1.
			p.extendConnPool();
			Connection second = p.getConnection();
			assertNotNull(second);
			p.releaseConn(first);
			// a returned connection can still be named in a log line
			assertDoesNotThrow(() -> "released " + first);
			p.releaseConn(second);
			assertEquals(0, p.getNumberOfOpenConnections());
			assertEquals(0, p.getNumberOfFailedConnections());
			p.close();
			// a closed pool is built again on next use
			DBPoolStatement again = p.runQuery("select sysdate from dual");
			// Unlike runQueryAndValidate, runQuery hands back the result set before its first row,
			// so next() is needed.
			assertTrue(again.getResultSet().next());
			again.releaseConn();
			p.close();
		}
	}

	@Test
	void disconnectErrorClosesPoolAndRetriesOnce() {
		// PostgreSQL names the unknown database in its error, so this one carries the
		// "Closed Connection" text the Oracle pool takes as a disconnect.
		OracleConnPool closed = new OracleConnPool(new DatabaseConnInfo(
			"jdbc:postgresql://127.0.0.1:5432/Closed%20Connection", USER, PASSWORD, 0, 1, DRIVER));
		// getConnection reports failure as null rather than throwing.
		assertNull(closed.getConnection());
		// Two failures, both counted as disconnects: the first attempt plus the single retry its
		// disconnect text triggers.
		assertEquals(2, closed.getNumberOfFailedConnections());
		assertEquals(2, closed.getNumberOfFailedConnectionDueToDisconnect());
		OracleConnPool other = new OracleConnPool(new DatabaseConnInfo(
			"jdbc:postgresql://127.0.0.1:5432/no_such_db", USER, PASSWORD, 0, 1, DRIVER));
		assertNull(other.getConnection());
		// An error without that text is counted once and not retried.
		assertEquals(1, other.getNumberOfFailedConnections());
		assertEquals(0, other.getNumberOfFailedConnectionDueToDisconnect());
	}

	/**
	 * The shorter limit turns an endless wait for an unreleased connection into a test failure.
	 */
	@Test
	@Timeout(20)
	void connectionWithKilledBackendIsReleased() throws Exception {
		String path = poolConfig("Oracle", PASSWORD, 1, "", "");
		for (DatabaseConnPool p : new DatabaseConnPool[] {new OracleConnPool(path), new ApacheConnPool(path)}) {
			Connection dead = p.getConnection();
			// A separate connection ends the pooled connection's server process by its backend
			// PID, so the pool still holds a Connection whose socket is dead.
			try (Connection c = connect(); PreparedStatement kill = c.prepareStatement("select pg_terminate_backend(?)")) {
				kill.setInt(1, dead.unwrap(PGConnection.class).getBackendPID());
				kill.execute();
			}
			// the failed query releases the dead connection; at max 1 the next one waits for that
			assertThrows(SQLException.class, () -> p.runQuery("select 1", dead));
			// The failed query has already given the dead connection back, leaving none open.
			assertEquals(0, p.getNumberOfOpenConnections());
			DBPoolStatement st = p.runQuery("select 1");
			assertTrue(st.getResultSet().next());
			st.releaseConn();
			p.close();
		}
	}

	@Test
	void storedProcsReportErrorsFromErrorLog() throws Exception {
		OracleConnPool pool = new OracleConnPool(new DatabaseConnInfo(URL, USER, PASSWORD, 0, 2, DRIVER));
		// Rows from earlier runs are removed first, since the row checks below expect exactly two
		// job3 names.
		exec("delete from util_test_items where name like 'job3%'");
		// Only name and count are passed, not the procedure's two INOUT parameters; the call still
		// succeeds with return code 0, which gives true.
		assertTrue(pool.runStoredProc("util_test_put", new CStatementParam[] {
			new CStatementParam("job3", Types.VARCHAR), new CStatementParam("7", Types.INTEGER)}));
		// A negative count makes the procedure set return code 1 and insert nothing, which gives
		// false rather than an exception.
		assertFalse(pool.runStoredProc("util_test_put", new CStatementParam[] {
			new CStatementParam("job3-bad", Types.VARCHAR), new CStatementParam("-1", Types.INTEGER)}));
		// A count that is not an integer fails and surfaces as SQLException.
		assertThrows(SQLException.class, () -> pool.runStoredProc("util_test_put", new CStatementParam[] {
			new CStatementParam("job3", Types.VARCHAR), new CStatementParam("x", Types.INTEGER)}));
		assertEquals(0, pool.getNumberOfOpenConnections());
		pool.close();
		try (Connection c = connect()) {
			String call = "{call util_test_put(?,?,?,?)}";
			// With a null count the plpgsql test p_cnt < 0 is null and takes the else branch, so
			// the row is stored with a null cnt and no GUID comes back.
			assertNull(DatabaseUtils.runStoredProc(call, new Object[] {"job3-null", null, Integer.valueOf(Types.INTEGER)}, c));
			// A negative count returns the 32-character GUID the procedure logged; getDBErrors
			// looks up that row and formats procedure name, error text and GUID on one line.
			String guid = DatabaseUtils.runStoredProc(call, new Object[] {"job3b", Integer.valueOf(-2)}, c);
			assertEquals(32, guid.length());
			assertEquals("util_test_put <DB error> <negative count for job3b> GUID: " + guid + "\n",
				DatabaseUtils.getDBErrors("util_test_put", guid, c));
			// Three placeholders do not match the four-parameter function, so the call fails.
			assertThrows(SQLException.class, () -> DatabaseUtils.runStoredProc("{call util_test_put(?,?,?)}",
				new Object[] {"job3", Integer.valueOf(1)}, c));
			// Only job3 and job3-null were stored; job3-bad and job3b took the negative-count
			// branch.
			ResultSet rs = c.createStatement().executeQuery(
				"select name, cnt from util_test_items where name like 'job3%' order by name");
			assertTrue(rs.next());
			assertEquals("job3", rs.getString(1));
			assertEquals(7, rs.getInt(2));
			assertTrue(rs.next());
			assertEquals("job3-null", rs.getString(1));
			assertNull(rs.getObject(2));
			assertFalse(rs.next());
			assertEquals(32, DatabaseUtils.generateGUID(c).length());
		}
	}

	@Test
	void leakCheckerAndJmxFollowGetAndRelease() throws Exception {
		ApacheConnPool pool = new ApacheConnPool(poolConfig("Oracle", PASSWORD, 3,
			"<check_connection_query>select sysdate from dual</check_connection_query>", CHECKER));
		// Read right after construction, so it is this pool's number; the MBean name carries it as
		// a suffix only from the second instance on.
		int id = DatabaseConnPool.theInstanceCounter;
		String name = "com.example.Database Connection Pools:category=util.ApacheConnPool"
			+ (id > 1 ? " " + id : "") + ", name=General Info";
		MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
		ObjectName general = new ObjectName(name);
		ObjectName stats = new ObjectName(name + ",categort=Connection,name=Stats");
		// Each pass takes and returns one connection, adding one to both counters below.
		for (int i = 0; i < 5; i++) {
			pool.releaseConn(pool.getConnection());
		}
		// the pool's own check at start plus five
		assertEquals(6L, mbs.getAttribute(general, "NumberOfConnections"));
		assertEquals(6L, mbs.getAttribute(general, "NumberOfConnectionsClosed"));
		assertEquals(URL, mbs.getAttribute(stats, "DBaseURL"));
		assertEquals(3, mbs.getAttribute(stats, "MaxConnections"));
		Connection a = pool.getConnection();
		assertTrue(pool.currentConnections().startsWith("Current DB Connections = 1."));
		assertTrue(pool.toString().contains("No thread has called getConnection() 1 or more times"));
		Connection b = pool.getConnection();
		// Both a and b are still out here.
		assertEquals(2L, mbs.getAttribute(general, "NumberOfOpenConnections"));
		assertTrue(pool.toString().contains("LAST 20 ERRORS"));
		pool.releaseConn(a);
		pool.releaseConn(b);
		assertEquals("Current DB Connections = 0.", pool.currentConnections());
		pool.close();
	}

	@Test
	void sqlServerPoolCountsReleases() throws Exception {
		// SQL Server cannot be had here: its driver's pooling data source is replaced by PostgreSQL's,
		// the pool's own free and in-use lists run as written.
		MSSqlSvrConnPool pool = new MSSqlSvrConnPool(poolConfig("SqlServer", PASSWORD, 2, SERVER, CHECKER)) {
			@Override
			protected void createConnPool(DatabaseConnInfo info) {
				PGConnectionPoolDataSource ds = new PGConnectionPoolDataSource();
				ds.setURL(info.databaseUrl());
				ds.setUser(info.user());
				ds.setPassword(info.unobscuredPassword());
				myConnCacheImpl = ds;
				myInUseConnections = new Vector<>();
				myFreeConnections = new Vector<>();
			}
		};
		for (int i = 0; i < 5; i++) {
			Connection c = pool.getConnection();
			assertNull(DatabaseConnection.checkConnection(c));
			pool.releaseConn(c);
		}
		// After five take-and-release passes exactly one connection sits on the free list and none
		// is in use.
		assertEquals(0, pool.getNumberOfOpenConnections());
		assertEquals("Current DB Connections = 0.", pool.currentConnections());
		assertEquals(1, pool.myFreeConnections.size());
		assertEquals(0, pool.myInUseConnections.size());
		// close() shuts the free connection, and one still out is shut when it is released
		Connection held = pool.getConnection();
		// held stays in use while the second connection goes straight back, giving one entry on
		// each list.
		pool.releaseConn(pool.getConnection());
		PooledConnection free = pool.myFreeConnections.get(0).pooledConnection();
		PooledConnection out = pool.myInUseConnections.get(0).pooledConnection();
		pool.close();
		// The free pooled connection was closed by close().
		assertThrows(SQLException.class, free::getConnection);
		// Releasing a connection after close() closes it instead of putting it back on the free
		// list.
		pool.releaseConn(held);
		assertThrows(SQLException.class, out::getConnection);
	}
}
