/*
 * Needs the database that DbTestSupport connects to. An error-only database output is configured,
 * and a warning and an error with the same unique text are logged. The log table is then polled
 * until a row with that text appears. The row's type, class, sender name, UTC time and
 * 300-character sender ID are checked, and a second row would mean the warning was stored too.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;
import static util.DbTestSupport.*;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** AppLog's database output: messages land in pkg_nts.t_app_log through PKG_NTS.i_app_log. */
@Timeout(60)
class AppLogDatabaseOutputTest {
	@TempDir
	Path dir;

	@AfterAll
	static void stopAppLog() {
		// The AppLog singleton outlives each test, so it is cleaned up once after all of them to
		// stop its logger thread.
		AppLog.instance().cleanup();
	}

	@Test
	void loggedMessageLandsInLogTable() throws Exception {
		// nanoTime makes the text unique, so rows left by earlier runs are not matched.
		String text = "db output test " + System.nanoTime();
		String path = write(dir, "applog.xml", "<application_log_config><applog_output_list>"
			+ "<applog_database_output><message_types_list><error_message/></message_types_list>"
			+ connXml("Oracle", URL, PASSWORD, 1, "") + "</applog_database_output>"
			+ "</applog_output_list></application_log_config>");
		AppLog.instance().initializeAppLog(path);
		AppLog.instance().warnMsg(null, getClass(), "skipped", text);
		// "id-" repeated 100 times gives a 300-character ID, which the row must hold unchanged.
		String longId = "id-".repeat(100);
		AppLog.instance().errorMsg(new AppLogFileTest.TestId() {
			public String toString() { return longId; }
		}, getClass(), "loggedMessageLandsInLogTable", text);
		try (Connection c = connect(); PreparedStatement st = c.prepareStatement(
			"select msg_type, class_name, sender_name, msg_time, sender_id from pkg_nts.t_app_log where msg_text = ?")) {
			st.setString(1, text);
			// Up to 100 queries 100 ms apart, about 10 s, since the row is written after errorMsg
			// has returned.
			for (int i = 0; i < 100; i++) {
				try (ResultSet rs = st.executeQuery()) {
					if (rs.next()) {
						assertEquals("ERROR", rs.getString(1));
						assertEquals("AppLogDatabaseOutputTest", rs.getString(2));
						assertEquals("loggedMessageLandsInLogTable", rs.getString(3));
						// The stored time is read as UTC and must lie within one minute of the
						// current time.
						assertTrue(Math.abs(rs.getTimestamp(4, TimeUtils.utcCalendar()).getTime()
							- System.currentTimeMillis()) < 60000);
						assertEquals(longId, rs.getString(5), "a long sender ID is kept whole");
						assertFalse(rs.next(), "only the error message is logged");
						return;
					}
				}
				Thread.sleep(100);
			}
			fail("no row for the logged message");
		}
	}
}
