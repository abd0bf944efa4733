/*
 * Checks the time helpers against fixed instants. It covers conversions between Java milliseconds
 * and the compressed-second and message-id counts, today's and the next occurrence of a clock
 * time, and day-string calendars. It also covers GMT text formats, GPS seconds, a BaseTime
 * subclass in a named zone, bucketed distribution statistics and the string utilities. Expected
 * values are worked out in GMT so results do not depend on the machine's zone.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

class TimeTest {
  @AfterAll
  static void end() { AppLog.instance().cleanup(); }

  static final TimeZone GMT = TimeZone.getTimeZone("GMT");
  static final long DAY2_1996 = 820540800000L; // 1996/01/02 00:00 GMT

  @Test
  void hgTimesMessageIdsAndOccurrences() {
    // Compressed time counts seconds from 1996/01/01 GMT, so 86400 is one day later; on the way
    // back a 999 ms remainder is dropped.
    assertEquals(DAY2_1996, TimeUtils.hgCompressedTimeToDate(86400).getTime());
    assertEquals(86400, TimeUtils.javaDateToHgCompressedTime(new Date(DAY2_1996 + 999)));
    assertEquals(DAY2_1996, TimeUtils.hgCompressedTimeToSystemTime(86400));
    assertEquals(86400, TimeUtils.systemTimeToHgCompressedTime(DAY2_1996));
    // Message ids count ten thousand per millisecond from the same start: 86400000 ms times 10000
    // gives 864000000000, and 864000010005 maps back to one millisecond past, the trailing 5 being
    // dropped.
    assertEquals(864000000000L, TimeUtils.systemTimeToHgMessageID(DAY2_1996));
    assertEquals(DAY2_1996 + 1, TimeUtils.hgMessageIDToSystemTime(864000010005L));
    long now = System.currentTimeMillis();
    assertTrue(Math.abs(TimeUtils.hgMessageIDToSystemTime(TimeUtils.hgMessageID()) - now) < 5000);
    assertTrue(Math.abs(TimeUtils.hgCompressedTimeToSystemTime(TimeUtils.hgCompressedTime()) - now) < 5000);
    assertEquals("1996/01/02-00:00:00.000-GMT", TimeUtils.timeString(DAY2_1996, GMT));

    Date today = TimeUtils.currentOccurenceOfTime("10:20:30", "GMT");
    Calendar c = TimeUtils.utcCalendar();
    c.setTime(today);
    // 10:20:30 is 37230 seconds into the day, and the returned date must also fall on today's GMT
    // date.
    assertEquals(10 * 3600 + 20 * 60 + 30, c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND));
    assertEquals(TimeUtils.yyyymmdd(TimeUtils.utcCalendar()), TimeUtils.yyyymmdd(c));
    Date next = TimeUtils.nextOccurenceOfTime("10:20:30", GMT);
    // The next occurrence may be today or tomorrow, but it is never in the past and never more
    // than a day ahead.
    assertTrue(!next.before(new Date(now)) && next.getTime() - now <= TimeUtils.ONE_DAY_IN_MILLISECONDS);
    c.setTime(next);
    assertEquals(10 * 3600 + 20 * 60 + 30, c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND));
    // A time without seconds, or with a non-numeric field, gives null rather than throwing.
    assertNull(TimeUtils.currentOccurenceOfTime("10:20", GMT));
    assertNull(TimeUtils.currentOccurenceOfTime("10:xx:00", GMT));

    Calendar d = TimeUtils.calendar("20240305", GMT);
    // 1709596800000 is midnight GMT of 2024/03/05; a seven-digit string gives null.
    assertEquals(1709596800000L, d.getTimeInMillis());
    assertEquals("20240305", TimeUtils.yyyymmdd(d));
    assertNull(TimeUtils.calendar("2024035", GMT));
  }

  @Test
  void timeStringsInGmt() throws Exception {
    assertEquals("1996/01/02 00:00:00", TimeUtilStringHelper.getTime(DAY2_1996));
    assertEquals("1996/01/02 00:00:00", TimeUtilStringHelper.getCompressedHGTime(86400));
    // Compressed time 0 is midnight at the start of 1996/01/01, written as a TO_DATE expression.
    assertEquals("TO_DATE('1996/01/01 00:00:00', 'YYYY/MM/DD HH24:MI:SS')", TimeUtilStringHelper.getCompressedHGDBTime(0));
    assertEquals("TO_DATE('1996/01/02 00:00:00', 'YYYY/MM/DD HH24:MI:SS')", TimeUtilStringHelper.getDBTime(DAY2_1996));
    assertEquals(DAY2_1996, TimeUtilStringHelper.extractTime("1996/01/02 00:00:00").getTime());
    // The same wall time read in GMT-01:00 is an hour later in UTC, hence plus 3600000 ms.
    assertEquals(DAY2_1996 + 3600000, TimeUtilStringHelper.extractTime("1996/01/02 00:00:00", "GMT-01:00").getTime());
    assertThrows(Exception.class, () -> TimeUtilStringHelper.extractTime("02-01-1996"));
    assertThrows(Exception.class, () -> TimeUtilStringHelper.extractTime(""));
  }

  @Test
  void gpsSeconds() {
    // GPS seconds are counted from 1980/01/06 00:00 GMT.
    assertEquals("01/06/1980 00:00:00 GMT", GpsTime.gpsToDateString(0, "GMT"));
    assertEquals("01/07/1980 00:00:00 GMT", GpsTime.gpsToDateString(86400, "GMT"));
    assertEquals(86400 + 3661, GpsTime.dateToGPS("1980/01/07 01:01:01", "GMT"));
    // Midnight in GMT+01:00 is 23:00 of the previous day in GMT, an hour short of 86400.
    assertEquals(86400 - 3600, GpsTime.dateToGPS("1980/01/07 00:00:00", "GMT+01:00"));
    // A date with no time part comes back as 0, whichever separator it uses.
    assertEquals(0, GpsTime.dateToGPS("1980-01-07", "GMT"));
    assertEquals(0, GpsTime.dateToGPS("1980/01/07", "GMT"));
  }

  /** A caller's time class. */
  static class ZonedTime extends BaseTime {
    /**
     * The subclass sets the inherited zone field directly, supplies GMT as its default zone, and
     * declines setOnceDefaultTimeZone.
     */
    ZonedTime(String zone, Date d) { myTimeZoneID = zone; setTime(d); }
    public boolean setOnceDefaultTimeZone(String zoneId, boolean onlyOnce) { return false; }
    public String defaultTimeZoneId() { return "GMT"; }
  }

  @Test
  void baseTimeSubclassFieldsAndFormats() throws Exception {
    ZonedTime ny = new ZonedTime("America/New_York", new Date(0));
    // Months here are 1-based, so 7 is July; New York is then on daylight time, giving -04:00 and
    // an offset of -14400 seconds.
    ny.setTime(2024, 7, 4, 9, 5, 7, 456);
    assertEquals("2024-07-04T09:05:07.456-04:00", ny.toXmlString());
    assertEquals(-14400, ny.getUtcSecondsOffset());
    assertEquals("0704", ny.mmdd());
    assertEquals("090507", ny.hhmmss());
    assertEquals("0905", ny.hhmm());
    // 456 ms becomes 45 hundredths, truncated rather than rounded.
    assertEquals("09050745", ny.hhmmsscc());
    // timeString leaves its fields unpadded, unlike the fixed-width forms above.
    assertEquals("7/4/2024 9:5:7", ny.timeString());
    // 09:05 at -04:00 is 13:05 in GMT.
    assertEquals("TO_DATE('2024/07/04 13:05:07', 'YYYY/MM/DD HH24:MI:SS')", ny.toDbDate("GMT"));

    ZonedTime utc = new ZonedTime("GMT", ny.time());
    assertEquals(13, utc.hour());
    assertEquals(0, ny.compareTo((Object) utc));
    // The result is New York's offset of -14400 minus GMT's 0.
    assertEquals(-14400, ny.compareUtcOffset(utc));
    // Twelve hours on puts utc at 01:05 on July 5 in GMT while ny is still at 09:05 on July 4
    // local, so their dates no longer match.
    utc.addDeltaMillis(12 * 3600000L);
    assertEquals(1, utc.compareTo(ny));
    assertEquals(12 * 3600000L, utc.diffMillis(ny));
    assertFalse(utc.matchDate(ny), "GMT has passed midnight");
    utc.setDatabaseTime("07/05/2024 00:30:00", "America/New_York");
    // 00:30 in New York at -04:00 is 04:30 GMT, and the string is shown in utc's own zone.
    assertEquals("07/05/2024 04:30:00.000 GMT", utc.toStringTimezone());
    assertThrows(ClassCastException.class, () -> ny.compareTo("x"));

    assertEquals("America/New_York", BaseTime.determineTimeZone("eastern", true));
    // With true the eastern name gives New York, with false Indianapolis.
    assertEquals("America/Indianapolis", BaseTime.determineTimeZone("Eastern", false));
    assertNull(BaseTime.determineTimeZone("Mars", false));
    assertFalse(BaseTime.isTimezoneSupported(null));
    assertTrue(BaseTime.timezoneAbbreviations().startsWith("GMT, Azores,"));
  }

  @Test
  void distributionBucketsSpanMinToMax() {
    DistributionStats s = new DistributionStats(50, 150, 10, "lat");
    // The range is max minus min, 150 - 50 = 100, split into 10 buckets of 10.
    assertEquals(100, s.range());
    assertEquals(10, s.bucketSize());
    for (int v : new int[] {10, 55, 120, 145, 149, 300}) s.add(v);
    assertEquals(6, s.numEntries());
    assertEquals(10, s.min());
    assertEquals(300, s.max());
    assertEquals(779.0 / 6, s.mean(), 1e-9);
    String out = s.toString().replaceAll(" +", " ");
    // 120 lands in bucket (120-50)/10 = 7. 145, 149 and the out-of-range 300 all count in the last
    // bucket, 9, and 10 joins 55 in bucket 0. Out-of-bound values are thus pinned to the end
    // buckets, while min, max and the mean 779/6 use the raw values.
    assertTrue(out.contains(" 7 120 - 129 1\n"), out);
    assertTrue(out.contains(" 9 140 - 149 3\n"), out);
    assertTrue(out.contains(" 0 50 - 59 2\n"), out);
    s.reset();
    assertTrue(s.toString().endsWith("NO ENTRIES FOR THIS DISTRIBUTION."));
    DistributionStats neg = new DistributionStats(-10, 90, 4);
    assertEquals(100, neg.range());
    neg.add(-1);
    // With -10 to 90 and 4 buckets each bucket is 25 wide, so bucket 0 spans -10 to 14 and holds
    // -1.
    assertTrue(neg.toString().replaceAll(" +", " ").contains(" 0 -10 - 14 1\n"));
  }

  @Test
  void stringHelpers() {
    // A null element is written as the text null.
    assertEquals("a, b, null", StringUtils.join(new Object[] {"a", "b", null}, ", "));
    assertEquals("a;b", StringUtils.join(Arrays.asList("a", "b"), ';'));
    assertEquals("ab", StringUtils.join(Arrays.asList("a", "b")));
    assertEquals("", StringUtils.join(new Object[0]));
    // Runs of whitespace or of delimiters produce no empty tokens.
    assertEquals(Arrays.asList("a", "b"), StringUtils.split(" a \t b\n"));
    assertEquals(Arrays.asList("a", "b", "c"), StringUtils.split("a,,b;c", new char[] {',', ';'}));
    assertEquals(Arrays.asList("a", "b"), StringUtils.split("a,,b", ','));
    // Replacement scans left to right without overlap, so the first aa becomes b and the lone a
    // remains; an empty target inserts at the start.
    assertEquals("ba", StringUtils.replace("aaa", "aa", "b"));
    assertEquals("xabc", StringUtils.replace("abc", "", "x"));
    // With true each word gets a capital and one following space, which also collapses the double
    // space.
    assertEquals("Foo Bar ", StringUtils.capitolize("foo  bar", true));
    assertEquals("HELLO", StringUtils.capitolize("hELLO", false));
    // Wrapping at 10 keeps aaaa bbbb on one line with its trailing space and moves cc to the next
    // line.
    assertEquals("aaaa bbbb " + StringUtils.NEW_LINE + "cc ", StringUtils.wrap("aaaa bbbb cc", 10));
    assertEquals("\"q\"", StringUtils.quote("q"));
  }
}
