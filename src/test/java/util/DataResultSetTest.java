/*
 * Tests two row readers with the same getters: SQLDataResultSet over a JDBC result from the test
 * PostgreSQL database, and CollectionDataResultSet, filled record by record in memory. Both look
 * columns up by name, print timestamps as slash-separated date and time and bytes as upper-case
 * hex, and report nulls through wasNull.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** Row access over a PostgreSQL result set and over a collection, with DataItem conversions. */
class DataResultSetTest {
	@AfterAll
	static void stopAppLog() {
		AppLog.instance().cleanup();
	}

	@Test
	void sqlResultSetReadsColumnsByName() throws Exception {
		try (Connection c = DbTestSupport.connect();
			Statement st = c.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY)) {
			ResultSet jdbc = st.executeQuery("select 7 as n, 'abc'::varchar as s,"
				+ " timestamp '2020-01-02 03:04:05' as t, null::timestamp as nt, '\\x0102ff'::bytea as b"
				+ " union all select 8, null, null, null, null");
			SQLDataResultSet rs = new SQLDataResultSet(jdbc, "test");
			// Names keep the query's lower case, while getInt("N") shows that lookups ignore case.
			assertArrayEquals(new String[] {"n", "s", "t", "nt", "b"}, rs.Names());
			assertTrue(rs.next());
			assertEquals(7, rs.getInt("N"));
			assertEquals("abc", rs.getString("S"));
			assertEquals("2020/01/02 03:04:05", rs.getString("t"));
			// getDate must equal the Date that fromOracleOCITime builds from this byte array.
			assertEquals(DatabaseUtils.fromOracleOCITime(new byte[] {120, 120, 1, 2, 4, 5, 6}), rs.getDate("t"));
			assertNull(rs.getString("nt"));
			assertNull(rs.getDateString("nt"));
			assertEquals("0102FF", rs.getByteString("b"));
			assertTrue(rs.next());
			assertNull(rs.getString("s"));
			// wasNull refers to the last get only.
			assertTrue(rs.wasNull());
			assertFalse(rs.next());
			rs.beforeFirst();
			assertTrue(rs.next());
			assertEquals(7L, rs.getLong("n"));
			// a join can select two columns of the same name
			assertArrayEquals(new String[] {"id", "s", "id"},
				new SQLDataResultSet(st.executeQuery("select 1 as id, 'x' as s, 2 as id"), "join").Names());
		}
	}

	@Test
	void collectionResultSetConvertsItems() throws Exception {
		CollectionDataResultSet rs = new CollectionDataResultSet();
		Date when = DatabaseUtils.fromOracleOCITime(new byte[] {120, 120, 1, 2, 4, 5, 6});
		// add fills the current record, and each new name extends Names().
		rs.add("n", "42");
		assertEquals(1, rs.Names().length);
		rs.add("t", when);
		rs.add("b", new byte[] {1, 2, (byte) 0xff});
		rs.add("l", 0x0102030405060708L);
		rs.addNewRecord();
		// addNewRecord starts a second record in which only t is set, so the count of names stays
		// at four.
		rs.add("t", (Date) null);
		assertEquals(4, rs.Names().length);
		assertTrue(rs.next());
		assertEquals(42, rs.getInt("n"));
		assertEquals("2020/01/02 03:04:05", rs.getString("t"));
		assertEquals("0102FF", rs.getByteString("b"));
		// A long item read as bytes puts its lowest byte first: 0x…08 gives 8 at index 0.
		assertEquals(8, rs.getBytes("l")[0]);
		assertEquals(when, new DataItem("x", when.getTime()).getDate());
		// A byte array cannot be read as an int, and the failed read leaves wasNull false.
		assertThrows(NumberFormatException.class, () -> rs.getInt("b"));
		assertFalse(rs.wasNull());
		assertTrue(rs.next());
		assertNull(rs.getString("t"));
		assertNull(rs.getDateString("t"));
		assertTrue(rs.wasNull());
		// n is absent from the second record, so getInt gives 0 and wasNull is true.
		assertEquals(0, rs.getInt("n"));
		assertTrue(rs.wasNull());
		assertFalse(rs.next());
	}
}
