/*
 * Runs an SnmpServer as a trap receiver whose tick() is called by tickLoop while running[0] stays
 * true. Each trap it receives is appended to a Vector, which the test polls with waitForSize. The
 * first test sends v1 and v2c traps through a live SnmpRepeater that forwards them to the receiver
 * and captures them as XML. It then writes that capture to a file, imports it, and has a second
 * repeater play it back to the same receiver. The second test exports an opaque buffer table and a
 * trap with a zero byte by hand, then imports the file again.
 */
package util.snmp.core;

import static org.junit.jupiter.api.Assertions.*;
import static util.SnmpTestSupport.*;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import util.AppLog;

/** Job 7: SnmpRepeater forwards live traffic, captures it as XML and plays the capture back. */
class SnmpRepeaterTest
{
	@TempDir
	Path dir;

	@AfterAll
	static void stopAppLog()
	{
		AppLog.instance().cleanup();
	}

	/**
	 * Waits up to about 10 s (100 polls of 100 ms) for the vector to reach the given size. On
	 * timeout it returns quietly, so the size or get assertion that follows reports the failure.
	 */
	static void waitForSize(Vector<?> v, int size) throws InterruptedException
	{
		for (int i = 0; i < 100 && v.size() < size; i++)
			Thread.sleep(100);
	}

	@Test
	void forwardsCapturesAndPlaysBack() throws Exception
	{
		Vector<SnmpPdu> got = new Vector<>();
		SnmpServer receiver = new SnmpServer("receiver", 16131);
		// A Vector is synchronized, so the tick thread can add to it while the test thread reads
		// its size.
		receiver.setSnmpServerListener((SnmpServerListener)pdu -> got.add(pdu), SnmpServer.ALL_TRAPS);
		boolean[] running = {true};
		tickLoop(() -> { try { receiver.tick(); } catch (Exception e) { } }, running);
		try
		{
			StringWriter capture = new StringWriter();
			// Built with no traffic source, this repeater forwards what arrives on 16130 to the
			// receiver on 16131 and writes each record to the capture writer.
			SnmpRepeater live = new SnmpRepeater(null, 16130, true, "127.0.0.1", 16131);
			live.setCapturePrintWriter(new PrintWriter(capture, true));
			live.start();
			String out = tool("snmptrap", "-v1", "-c", "public", "-m", "", "127.0.0.1:16130", "1.3.6.1.4.1.99999",
				"127.0.0.1", "6", "5", "4242", "1.3.6.1.4.1.99999.1.0", "s", "repeat me");
			waitForSize(got, 1);
			// a v2c trap with an enterprise varbind, captured too
			out += tool("snmptrap", "-v2c", "-c", "public", "-m", "", "127.0.0.1:16130", "4243",
				"1.3.6.1.4.1.99999.0.1", "1.3.6.1.4.1.99999.1.0", "s", "v2 too");
			waitForSize(got, 2);
			live.stop();
			// Both snmptrap outputs are joined, so a single check proves that neither tool printed
			// an error.
			assertEquals("", out);
			assertEquals(2, got.size());
			// The uptime 4242 given on the v1 command line must survive forwarding unchanged.
			assertEquals(4242, ((SnmpTrapPdu)got.get(0)).getTimeStamp());
			String xml = capture.toString();
			assertTrue(xml.startsWith("<SNMP_TRAFFIC>") && xml.trim().endsWith("</SNMP_TRAFFIC>"), xml);
			assertTrue(xml.contains(" time_stamp=\"4242\"") && xml.contains(" specific_trap=\"5\""), xml);

			Path file = dir.resolve("traffic.xml");
			Files.writeString(file, xml);
			SnmpTrafficSource source = SnmpRepeater.importTrafficPatternXML(file.toString());
			assertNotNull(source);
			// The player sends both captured traps to the receiver. With the two live ones, that
			// makes four entries; entry 2 is the replayed v1 trap.
			SnmpRepeater player = new SnmpRepeater(source, 16132, false, "127.0.0.1", 16131);
			player.start();
			waitForSize(got, 4);
			player.stop();
			SnmpTrapPdu replayed = (SnmpTrapPdu)got.get(2);
			assertEquals("1.3.6.1.4.1.99999", replayed.getEnterprise());
			assertEquals(5, replayed.getSpecificTrap());
			assertEquals(4242, replayed.getTimeStamp());
			assertEquals("repeat me", replayed.getValue(0).toString());
			// A v2c trap carries sysUpTime and snmpTrapOID as its first two varbinds, so the value
			// given on the command line is at index 2.
			assertEquals("v2 too", ((SnmpGetSetPdu)got.get(3)).getValue(2).toString());
		}
		finally
		{
			// Ends the tick loop before the receiver's socket is closed.
			running[0] = false;
			receiver.shutdown();
		}
	}

	@Test
	void captureOfOpaqueTableAndZeroTerminatedValueReadsBack() throws Exception
	{
		SnmpPduBufferTable opaque = new SnmpPduBufferTable();
		opaque.setPayload(new byte[] {1, 2, 3}, 0, 3, true, true);
		SnmpTrapPdu trap = new SnmpTrapPdu();
		trap.setMsgType((byte)0xa4);
		trap.setEnterprise("1.3.6.1.4.1.99999");
		trap.addNameValuePair(new AsnNameValuePair("1.3.6.1.4.1.99999.1.0", new AsnOctets("spot\0")));
		Path file = dir.resolve("capture.xml");
		// Each exported record is wrapped in the same SNMP_TRAFFIC root element that a live
		// capture produces.
		Files.writeString(file, "<SNMP_TRAFFIC>" + SnmpRepeater.exportTrafficPatternXML(0, opaque)
			+ SnmpRepeater.exportTrafficPatternXML(0, trap) + "</SNMP_TRAFFIC>");
		// the opaque record leaves the file well-formed, and the zero byte comes back as one
		SnmpTrafficSource source = SnmpRepeater.importTrafficPatternXML(file.toString());
		assertNotNull(source);
		// The first next() steps over the opaque table record; the second lands on the trap.
		assertTrue(source.openSource() && source.next() && source.next());
		SnmpTrapPdu back = (SnmpTrapPdu)source.getRecord().myPDU;
		// The value is compared as raw bytes, so a trailing zero that was dropped or turned into
		// other text fails the check.
		assertArrayEquals("spot\0".getBytes(), ((AsnOctets)back.getValue(0)).getValue());
	}
}
