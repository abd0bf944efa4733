/*
 * Tests trap traffic in both directions. SnmpServer must receive a v1 trap from
 * SnmpConnection.sendTrap, plus a v2c trap and an inform from net-snmp's snmptrap and snmpinform,
 * acknowledging the inform. An snmptrapd process writing to a log file must receive traps from
 * SnmpClientConn and from AppLog's LogMsgSnmpOutput, and a trap-switch set through an
 * SnmpConnection agent must stop one message type from being sent. Delivery is asynchronous, so
 * the tests poll the received list or the log with bounded waits.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;
import static util.SnmpTestSupport.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import util.snmp.core.AsnNameValuePair;
import util.snmp.core.AsnOID;
import util.snmp.core.AsnOctets;
import util.snmp.core.SnmpGetSetPdu;
import util.snmp.core.SnmpPdu;
import util.snmp.core.SnmpServer;
import util.snmp.core.SnmpServerListener;
import util.snmp.core.SnmpTrapPdu;

/** Jobs 5 and 6: sending traps (to snmptrapd and to our server) and receiving traps and informs. */
class SnmpTrapTest
{
	/**
	 * Enterprise OID used for the enterprise-specific (generic 6) traps sent in both tests.
	 */
	static final AsnOID ENTERPRISE = new AsnOID("1.3.6.1.4.1.99999");

	@TempDir
	Path dir;

	@AfterAll
	static void stopAppLog()
	{
		AppLog.instance().cleanup();
	}

	/** Waits up to 10 s for the file to contain text; returns the file's text. */
	static String waitFor(Path file, String text) throws Exception
	{
		// Polls every 100 ms for at most 100 tries; the text is returned whether or not it turned
		// up, so the caller's assertion shows what arrived.
		for (int i = 0; i < 100 && !Files.readString(file).contains(text); i++)
			Thread.sleep(100);
		return Files.readString(file);
	}

	@Test
	void serverReceivesTrapsAndInforms() throws Exception
	{
		Vector<SnmpPdu> got = new Vector<>();
		SnmpServer server = new SnmpServer("receiver", 16141);
		server.setSnmpServerListener((SnmpServerListener)pdu -> {
			got.add(pdu);
			// Turning the inform (0xa6) into a Response (0xa2) is what acknowledges it, which lets
			// snmpinform finish without a timeout.
			if (pdu.getMsgType() == (byte)0xa6)
				pdu.setMsgType((byte)0xa2); // acknowledge the inform
		}, SnmpServer.ALL_TRAPS | SnmpServer.INFORM);
		boolean[] running = {true};
		tickLoop(() -> { try { server.tick(); } catch (Exception e) { } }, running);
		// The connection listens on 16142 and sends its traps to the receiver on 16141.
		Files.writeString(dir.resolve("snmp.cfg"), "Local_listen_port=16142\nTrap_destination_host_0=127.0.0.1\n"
			+ "Trap_destination_port_0=16141\n");
		SnmpConnection conn = new SnmpConnection(new ConfigFile(dir.resolve("snmp.cfg").toString()));
		try
		{
			// Lets the connection's uptime grow to about 30 ticks, which the timestamp check below
			// relies on.
			Thread.sleep(300);
			conn.sendTrap(ENTERPRISE, 6, 42, new AsnNameValuePair[] {
				new AsnNameValuePair("1.3.6.1.4.1.99999.1.0", new AsnOctets("disk full"))});
			String v2 = tool("snmptrap", "-v2c", "-c", "public", "-m", "", "127.0.0.1:16141", "",
				"1.3.6.1.4.1.99999.0.2", "1.3.6.1.4.1.99999.1.0", "s", "v2 trap");
			String inform = tool("snmpinform", "-v2c", "-c", "public", "-m", "", "-r", "0", "-t", "3",
				"127.0.0.1:16141", "", "1.3.6.1.4.1.99999.0.3", "1.3.6.1.4.1.99999.1.0", "s", "inform");
			// Both tools print nothing on success; with -r 0 -t 3, an inform nobody acknowledged
			// would have printed a timeout here.
			assertEquals("", v2 + inform);
			for (int i = 0; i < 50 && got.size() < 3; i++)
				Thread.sleep(100);
			// The PDUs arrive in sending order, since each tool returns only after its message is
			// out: v1 trap, v2c trap, inform.
			assertEquals(3, got.size(), got.toString());

			SnmpTrapPdu trap = (SnmpTrapPdu)got.get(0);
			assertEquals("1.3.6.1.4.1.99999", trap.getEnterprise());
			assertEquals(42, trap.getSpecificTrap());
			assertEquals("disk full", trap.getValue(0).toString());
			// time ticks are hundredths of a second: about 30 after 0.3 s
			assertTrue(trap.getTimeStamp() >= 25 && trap.getTimeStamp() < 300, "" + trap.getTimeStamp());

			assertEquals((byte)0xa7, got.get(1).getMsgType());
			// In SNMPv2 trap and inform PDUs the first two varbinds are sysUpTime.0 and
			// snmpTrapOID.0, so the payload is the third varbind.
			assertEquals("v2 trap", ((SnmpGetSetPdu)got.get(1)).getValue(2).toString());
			assertEquals("inform", ((SnmpGetSetPdu)got.get(2)).getValue(2).toString());
		}
		finally
		{
			running[0] = false;
			server.shutdown();
			conn.myServer.shutdown();
		}
	}

	@Test
	void clientConnAndAppLogOutputTrapsReachSnmptrapd() throws Exception
	{
		Files.writeString(dir.resolve("trapd.conf"), "disableAuthorization yes\n");
		ProcessBuilder pb = new ProcessBuilder("snmptrapd", "-f", "-Lo", "-C", "-c", dir.resolve("trapd.conf").toString(),
			"-On", "-p", dir.resolve("pid").toString(), "udp:127.0.0.1:16145");
		// Keeps snmptrapd's persistent files in the temp dir, and an empty MIBS loads no MIB
		// modules.
		pb.environment().put("SNMP_PERSISTENT_DIR", dir.toString());
		pb.environment().put("MIBS", "");
		Path log = dir.resolve("traps.log");
		Process trapd = pb.redirectErrorStream(true).redirectOutput(log.toFile()).start();
		// The same destination fragment configures both SnmpClientConn and AppLog's SNMP output
		// below.
		String dest = "<snmp_client><snmp_trap_destination_list><ip_address><host>127.0.0.1</host>"
			+ "<port>16145</port></ip_address></snmp_trap_destination_list></snmp_client>";
		SnmpConnection agent = null;
		try
		{
			// Waits for the startup banner so that no trap is sent before snmptrapd is listening.
			waitFor(log, "NET-SNMP version");
			// SnmpClientConn configured from XML; a destination without a port is refused
			Path xml = dir.resolve("client.xml");
			// Adds a second destination that has no port; only the complete one is kept, as the
			// count check shows.
			Files.writeString(xml, "<config>" + dest.replace("</snmp_trap_destination_list>",
				"<ip_address><host>127.0.0.1</host></ip_address></snmp_trap_destination_list>") + "</config>");
			XmlConfigFile cfg = new XmlConfigFile(xml.toString());
			Document doc = cfg.checkOutDocument(true);
			SnmpClientConn client = new SnmpClientConn(cfg, doc, (Element)doc.getElementsByTagName("snmp_client").item(0));
			cfg.checkInDocument(doc);
			assertEquals(1, client.trapDestinations().length);
			client.sendTrap(ENTERPRISE, 6, 7, new AsnNameValuePair[] {
				new AsnNameValuePair("1.3.6.1.4.1.99999.1.0", new AsnOctets("from client conn"))});
			String text = waitFor(log, "from client conn");
			// snmptrapd logs a v1 trap as its enterprise OID followed by "Enterprise Specific Trap
			// (n)", where n is the specific code, here 7.
			assertTrue(text.contains(".1.3.6.1.4.1.99999 Enterprise Specific Trap (7)"), text);

			// LogMsgSnmpOutput through AppLog
			Path applog = dir.resolve("applog.xml");
			Files.writeString(applog, "<application_log_config><applog_output_list><applog_snmp_output>"
				+ "<message_types_list><warning_message/><error_message/></message_types_list>" + dest
				+ "</applog_snmp_output></applog_output_list></application_log_config>");
			// Re-initializes the singleton AppLog with one SNMP output that sends warnings and
			// errors to snmptrapd.
			AppLog.instance().initializeAppLog(applog.toString());
			AppLog.instance().errorMsg(null, getClass(), "test", "first error");
			text = waitFor(log, "first error");
			// AppLog's error trap shows up under enterprise 1.3.6.1.4.1.13771.1.9.1 with specific
			// code 1.
			assertTrue(text.contains(".1.3.6.1.4.1.13771.1.9.1 Enterprise Specific Trap (1)"), text);

			// the application registers the outputer's trap-switch table with its agent
			Files.writeString(dir.resolve("snmp.cfg"), "Local_listen_port=16146\nTrap_destination_host_0=127.0.0.1\n"
				+ "Trap_destination_port_0=16145\n");
			agent = new SnmpConnection(new ConfigFile(dir.resolve("snmp.cfg").toString()));
			LogMsgSnmpOutput out = (LogMsgSnmpOutput)AppLog.instance().findLogMsgOutputer(LogMsgSnmpOutput.XML_ELEMENT_TAG);
			// Registering the outputer as a callback handler under APPLOG_NODE_OID lets the walk
			// of 1.3.6.1.4.1.13771.1.9 reach its trap-switch table.
			agent.registerSnmpCallbackHandler(out, SnmpOidConstants.APPLOG_NODE_OID);
			boolean[] running = {true};
			tickLoop(agent::tick, running);
			String walk = tool("snmpwalk", "-v2c", "-c", "public", "-m", "", "-On", "-r", "1", "-t", "2",
				"127.0.0.1:16146", "1.3.6.1.4.1.13771.1.9");
			// Row 5 of the table carries the label TYPE_LABELS[4] with switch value 2; the set
			// below changes that switch to 1.
			assertTrue(walk.contains(".1.3.6.1.4.1.13771.1.9.3.1.2.5 = STRING: \"" + LogMessage.TYPE_LABELS[4] + "\""), walk);
			assertTrue(walk.contains(".1.3.6.1.4.1.13771.1.9.3.1.3.5 = INTEGER: 2"), walk);
			String set = tool("snmpset", "-v2c", "-c", "public", "-m", "", "-On", "-r", "1", "-t", "2",
				"127.0.0.1:16146", "1.3.6.1.4.1.13771.1.9.3.1.3.5", "i", "1");
			assertTrue(set.endsWith("= INTEGER: 1"), set);
			// The agent's tick loop is stopped here, and the switch change made through it must
			// now govern which of the next two messages is sent.
			running[0] = false;
			AppLog.instance().errorMsg(null, getClass(), "test", "second error");
			AppLog.instance().warnMsg(null, getClass(), "test", "a warning");
			// The warning is logged after the error, so once the warning has arrived the error
			// would have been in the log too, had it been sent.
			text = waitFor(log, "a warning");
			assertFalse(text.contains("second error"), text);
		}
		finally
		{
			if (agent != null)
				agent.myServer.shutdown();
			// Waits for the process to exit so it no longer holds the port or the log file when
			// the test ends.
			trapd.destroy();
			trapd.waitFor();
		}
	}
}
