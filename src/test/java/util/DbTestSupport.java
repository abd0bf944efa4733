/*
 * Holds the connection settings, test procedure and XML builders shared by the database tests. It
 * also has helpers that open a fresh JDBC connection and run one SQL string.
 */
package util;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/** Shared settings of the database tests: the PostgreSQL set up by .ci/setup-postgres.sh. */
final class DbTestSupport {
	static final String URL = "jdbc:postgresql://127.0.0.1:5432/util_test";
	static final String USER = "util_test";
	static final String PASSWORD = "util_test_pw";
	static final String DRIVER = "org.postgresql.Driver";

	/** A stored procedure in the house convention: INOUT transaction id first, INOUT return code last. */
	static final String TEST_PROC =
		"create table if not exists util_test_items (name varchar(64), cnt integer);\n"
		+ "create or replace function util_test_put(inout x_transaction_id varchar, p_name varchar,"
		+ " p_cnt integer, inout x_return_code integer) language plpgsql as $$\n"
		+ "begin\n"
		+ "  if p_cnt < 0 then\n"
		+ "    x_transaction_id := sys_guid();\n"
		+ "    insert into t_error_log (error_code, procedure_name, error_text, transaction_guid)\n"
		+ "      values (101, 'util_test_put', 'negative count for ' || p_name, x_transaction_id);\n"
		+ "    x_return_code := 1;\n"
		+ "  else\n"
		+ "    insert into util_test_items values (p_name, p_cnt);\n"
		+ "    x_return_code := 0;\n"
		+ "  end if;\n"
		+ "end $$;";

	/**
	 * Each call opens a new connection, which the caller must close.
	 */
	static Connection connect() throws SQLException {
		return DriverManager.getConnection(URL, USER, PASSWORD);
	}

	/**
	 * A string with several semicolon-separated statements, such as TEST_PROC, goes through as one
	 * execute, and both connection and statement are closed afterwards.
	 */
	static void exec(String sql) throws SQLException {
		try (Connection c = connect(); Statement s = c.createStatement()) {
			s.execute(sql);
		}
	}

	/** A database_connection element; extra holds further child elements. */
	static String connXml(String connType, String url, String password, int max, String extra) {
		// Username and driver always come from the constants and the minimum pool size is fixed at
		// 0; only type, URL, password, maximum and the extra children vary.
		return "<database_connection connType=\"" + connType + "\">"
			+ "<database_url>" + url + "</database_url>"
			+ "<database_username>" + USER + "</database_username>"
			+ "<database_user_password>" + password + "</database_user_password>"
			+ "<database_driver_classname>" + DRIVER + "</database_driver_classname>"
			+ "<min_db_pool_connections>0</min_db_pool_connections>"
			+ "<max_db_pool_connections>" + max + "</max_db_pool_connections>"
			+ extra + "</database_connection>";
	}

	static String write(Path dir, String name, String xml) throws Exception {
		// An existing file of that name is overwritten, with the XML declaration added in front.
		Path p = dir.resolve(name);
		Files.writeString(p, "<?xml version=\"1.0\"?>\n" + xml);
		return p.toString();
	}

	/**
	 * Private constructor: only the static members are used.
	 */
	private DbTestSupport() {
	}
}
