/*
 * Checks the DatabaseUtils conversions that need no connection: MAC and IP text to and from the
 * stored number, dates to the Oracle byte form and to date strings, and GUID building, splitting
 * and translation.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Date;

import org.junit.jupiter.api.Test;

/** DatabaseUtils helpers that need no server. */
class DatabaseUtilsTest {
	@Test
	void addressesAreFormattedBothWays() {
		// The stored number holds the MAC bytes low byte first: 0xAB0000000001 prints with 01
		// first and ab last, and the reverse call accepts upper case.
		assertEquals("01:00:00:00:00:ab", DatabaseUtils.formatMACAddress(String.valueOf(0xAB0000000001L)));
		assertEquals(String.valueOf(0xAB0000000001L), DatabaseUtils.macAddressToDBFormat("01:00:00:00:00:AB"));
		assertEquals("Invalid MAC Address", DatabaseUtils.formatMACAddress("x"));
		// Too few groups or a non-hex digit give null.
		assertNull(DatabaseUtils.macAddressToDBFormat("01:00"));
		assertNull(DatabaseUtils.macAddressToDBFormat("G1:00:00:00:00:00"));
		// The decimal string is split into four octets, most significant first; empty or dotted
		// input gives null.
		assertEquals("192.168.1.1", DatabaseUtils.formatIPAddr("3232235777"));
		assertNull(DatabaseUtils.formatIPAddr(""));
		assertNull(DatabaseUtils.formatIPAddr("1.2"));
		// The six bytes are reversed: 0x010203040506 becomes 0x060504030201.
		assertEquals(0x060504030201L, DatabaseUtils.dbFormatToUnitAddress(0x010203040506L));
	}

	@Test
	void datesConvertToOracleBytesAndStrings() {
		Date d = new Date(1577934245000L); // 2020-01-02 03:04:05 GMT
		byte[] oci = DatabaseUtils.toOracleOCITime(d);
		assertArrayEquals(new byte[] {120, 120, 1, 2, 4, 5, 6}, oci);
		assertEquals(d, DatabaseUtils.fromOracleOCITime(oci));
		assertEquals(d, DatabaseUtils.fromOracleOCITime(DatabaseUtils.toOracleOCITime(d, "EST"), "EST"));
		assertEquals("2020/01/02 03:04:05", DatabaseUtils.dbTimeStr(d));
		// The zone argument shifts the text: EST comes out five hours behind the result without a
		// zone.
		assertEquals("2020/01/01 22:04:05", DatabaseUtils.dbTimeStr(d, "EST"));
		assertEquals("TO_DATE('2020/01/02 03:04:05', 'YYYY/MM/DD HH24:MI:SS')",
			DatabaseUtils.timeStrToDbDate("2020/01/02 03:04:05"));
		assertEquals("hg_util.f_ticks_to_date(c)", DatabaseUtils.columnTicksToDate("c"));
	}

	@Test
	void guidsAreMadeSplitAndTranslated() {
		// Fields are written as fixed-width hex of 8, 4, 4 and 16 digits, 32 in all, so the short
		// -1 shows as FFFF.
		String guid = DatabaseUtils.makeGUID(0x7F000001, (short) -1, (short) 2, 255L);
		assertEquals("7F000001FFFF000200000000000000FF", guid);
		assertArrayEquals(new String[] {"7F000001", "FFFF", "0002", "00000000000000FF"}, DatabaseUtils.splitGUID(guid));
		// A string too short for a field yields only the complete fields before it; one too short
		// for the first field gives null.
		assertArrayEquals(new String[] {"7F000001", "FFFF"}, DatabaseUtils.splitGUID("7F000001FFFF00"));
		assertNull(DatabaseUtils.splitGUID("7F"));
		// translateGUID reads FFFF back as the unsigned 65535.
		assertEquals("IP(127.0.0.1).Thread(65535).Process(2).Time(255)", DatabaseUtils.translateGUID(guid));
		String generated = DatabaseUtils.generateGUID();
		assertEquals(32, generated.length());
		// The second field of a generated GUID is the low 16 bits of the calling thread's id.
		assertEquals(Thread.currentThread().getId() & 0xFFFF, Integer.parseInt(DatabaseUtils.splitGUID(generated)[1], 16));
	}
}
