package util;

import static org.junit.jupiter.api.Assertions.*;
import static util.DbTestSupport.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** DatabaseConnection, AS400Connection and the SQL*Loader run on the PostgreSQL of .ci/setup-postgres.sh. */
@Timeout(60)
class DatabaseConnectionTest {
	@TempDir
	Path dir;

	@AfterAll
	static void stopAppLog() {
		AppLog.instance().cleanup();
	}

	@Test
	void singleConnectionQueriesTruncatesAndReadsProcTable() throws Exception {
		exec("create table if not exists util_test_trunc (a integer);"
			+ "insert into util_test_trunc values (1), (2);"
			+ "delete from proc_table_info where proc_name like 'util_test%';"
			+ "insert into proc_table_info values ('util_test_running', 1, null), ('util_test_odd', 7, null)");
		DatabaseConnection db = new DatabaseConnection();
		try {
			db.setDefaultConnectionInfo(new DatabaseConnInfo(URL, USER, PASSWORD, DRIVER));
			// two clients waiting for the first connection both get it once it is open
			long start = System.currentTimeMillis();
			CompletableFuture<Connection> other = CompletableFuture.supplyAsync(() -> {
				try { return db.getConnection(20000); } catch (SQLException e) { throw new RuntimeException(e); }
			});
			Connection c = db.getConnection(20000);
			assertSame(c, other.get());
			assertTrue(System.currentTimeMillis() - start < 10000);
			assertNull(DatabaseConnection.checkConnection(c));
			// kept while its check query ("select sysdate from dual") answers
			assertSame(c, db.getConnection(1000));
			Statement st = db.runQuery("select count(*) from util_test_trunc", 1000);
			ResultSet rs = st.getResultSet();
			assertTrue(rs.next());
			assertTrue(rs.getInt(1) >= 2);
			st.close();
			assertEquals(0, db.truncate("util_test_trunc", 1000));
			assertEquals(DatabaseConnection.SP_RUNNING, db.storedProcResult("util_test_running"));
			assertThrows(SQLException.class, () -> db.storedProcResult("util_test_odd"));
			assertThrows(SQLException.class, () -> db.storedProcResult("util_test_none"));
			// a broken connection is replaced on the next request
			c.close();
			Connection again = db.getConnection(10000);
			assertNotSame(c, again);
			assertNull(DatabaseConnection.checkConnection(again));
		}
		finally {
			db.cleanup();
		}
	}

	@Test
	void as400ConnectionChecksWithItsOwnQuery() throws Exception {
		AS400Connection db = new AS400Connection();
		try {
			db.setDefaultConnectionInfo(new DatabaseConnInfo(URL, USER, PASSWORD, DRIVER));
			Connection c = db.getConnection(10000);
			assertNotNull(c);
			// kept only while "select current_timestamp from qsys2.qsqptabl" answers
			assertSame(c, db.getConnection(1000));
			assertFalse(db.dbDisconnected(new SQLException("ORA-03113")));
		}
		finally {
			db.cleanup();
		}
	}

	/** Run by sqlLoaderRunsSqlldrFromPath in a child JVM whose PATH starts with stubs/. */
	public static void main(String[] args) throws Exception {
		DatabaseConnection db = new DatabaseConnection();
		db.setDefaultConnectionInfo(new DatabaseConnInfo(URL, USER, PASSWORD, DRIVER));
		System.out.println("RESULT " + db.runSqlLoader(args[0], args[1], args[2], args[3], 20000));
		db.cleanup();
		AppLog.instance().cleanup();
	}

	@Test
	void sqlLoaderRunsSqlldrFromPath() throws Exception {
		Path data = Files.writeString(dir.resolve("load.dat"), "1,a\n");
		Path ctl = Files.writeString(dir.resolve("load.ctl"), "LOAD DATA\n");
		Path log = dir.resolve("load.log");
		Path bad = dir.resolve("load.bad");
		Path args = dir.resolve("sqlldr.args");
		// A JVM cannot change its own PATH, so the load runs in a child JVM started with stubs/ first.
		String cp = "target/classes:target/test-classes:" + Files.readString(Path.of("target/classpath.txt")).trim();
		ProcessBuilder pb = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
			"-cp", cp, getClass().getName(), data.toString(), ctl.toString(), log.toString(), bad.toString());
		pb.environment().put("PATH", Path.of("stubs").toAbsolutePath() + ":" + System.getenv("PATH"));
		pb.environment().put("SQLLDR_ARGS_FILE", args.toString());
		pb.redirectErrorStream(true);
		Process p = pb.start();
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(0, p.waitFor(), out);
		assertTrue(out.contains("RESULT null"), out);
		List<String> recorded = Files.readAllLines(args);
		assertTrue(recorded.get(0).startsWith("userid=" + USER + "/" + PASSWORD + "@"), recorded.get(0));
		assertEquals(List.of("control='" + ctl + "'", "data='" + data + "'", "log='" + log + "'", "bad='" + bad + "' "),
			recorded.subList(1, recorded.size()));

		// here sqlldr is not on PATH: the failure names the command with the password masked
		DatabaseConnection db = new DatabaseConnection();
		try {
			// without default connection info there is no command to run
			assertEquals("Failed SQL Load Command \"null\".", db.invokeSqlLoader(data.toString(), ctl.toString(), null, null, 5000));
			db.setDefaultConnectionInfo(new DatabaseConnInfo(URL, USER, PASSWORD, DRIVER));
			String failed = db.runSqlLoader(data.toString(), ctl.toString(), null, bad.toString(), 5000);
			assertTrue(failed.startsWith("Failed SQL Load Command \"sqlldr userid=" + USER + "/****@"), failed);
			assertTrue(failed.endsWith("bad records: " + bad + "."), failed);
			assertThrows(SQLException.class,
				() -> db.runSqlLoader(dir.resolve("none.dat").toString(), ctl.toString(), null, null, 5000));
		}
		finally {
			db.cleanup();
		}
	}
}
