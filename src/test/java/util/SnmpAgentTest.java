/*
 * Tests the MIB-II agents of SnmpServerConn, configured from XML, and SnmpConnection, configured
 * from key=value lines, end to end over UDP on localhost. Each test builds the connection and
 * starts a daemon thread that calls its tick(), which is what answers requests. It then sends get,
 * getnext and set PDUs through SnmpClient and net-snmp's command-line tools, and checks the
 * replies and the rewritten config file. A handler registered for a subtree must answer while
 * registered and stop answering once deregistered, and a finally block stops the loop and shuts
 * the server down so the fixed ports are freed.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;
import static util.SnmpTestSupport.*;

import java.io.File;
import java.net.DatagramSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import util.snmp.core.AsnOID;
import util.snmp.core.AsnObject;
import util.snmp.core.AsnOctets;
import util.snmp.core.SnmpGetSetPdu;
import util.snmp.core.SnmpMessage;

/** Job 1 and 2: the MIB-II agent of SnmpConnection and SnmpServerConn, run by tick(). */
class SnmpAgentTest
{
	/**
	 * Version codes for send(); V1 requests check that the agents also answer SNMPv1 as well as
	 * v2c.
	 */
	static final long V1 = SnmpMessage.SNMP_VERSION_1, V2C = SnmpMessage.SNMP_VERSION_2;

	@TempDir
	Path dir;

	/**
	 * AppLog is a process-wide singleton that the connections log through, so it is cleaned up
	 * once after all tests of the class.
	 */
	@AfterAll
	static void stopAppLog()
	{
		AppLog.instance().cleanup();
	}

	/** An application's handler for the subtree 1.3.6.1.4.1.99999.1 with one scalar, .1.0. */
	static class Handler implements SnmpCallbackHandler
	{
		/**
		 * OID is the subtree the handler is registered under; LEAF is its only instance, so
		 * snmpGet returns null for any other OID and getNextInstanceID moves only from the subtree
		 * root to LEAF, which ends a walk after one varbind.
		 */
		static final AsnOID OID = new AsnOID("1.3.6.1.4.1.99999.1");
		static final AsnOID LEAF = new AsnOID("1.3.6.1.4.1.99999.1.1.0");

		public AsnObject snmpGet(AsnOID oid) { return LEAF.equals(oid) ? new AsnOctets("hello") : null; }
		public boolean snmpSet(AsnOID oid, AsnObject value) { return false; }
		public AsnOID getFirstIndex(AsnOID oid) { return LEAF; }
		public AsnOID getNextInstanceID(AsnOID oid) { return oid.equals(OID) ? LEAF : null; }
	}

	@Test
	void snmpServerConnServesDefaultsHandlersAndRebinds() throws Exception
	{
		File file = dir.resolve("snmp.xml").toFile();
		// Only the listen port is given, so every system group value read below comes from the
		// connection's defaults.
		Files.writeString(file.toPath(), "<config><snmp_server><snmp_listen_port>16103</snmp_listen_port>"
			+ "</snmp_server></config>");
		XmlConfigFile cfg = new XmlConfigFile(file.getPath());
		// The document is checked out just for the constructor and checked back in straight after;
		// initialize() further down follows the same pattern.
		Document doc = cfg.checkOutDocument(true);
		Element elem = (Element)doc.getElementsByTagName(SnmpServerConn.XML_ELEMENT_TAG).item(0);
		SnmpServerConn conn = new SnmpServerConn(cfg, doc, elem);
		cfg.checkInDocument(doc);
		// A one-element array so the tick thread and the test share the stop flag; once it is
		// false the loop exits after its current tick.
		boolean[] running = {true};
		Thread loop = tickLoop(conn::tick, running);
		try
		{
			// empty config elements give the documented defaults
			SnmpGetSetPdu r = send(16103, V2C, pdu(0xa0, "1.3.6.1.2.1.1.1.0", "1.3.6.1.2.1.1.4.0", "1.3.6.1.2.1.1.3.0"));
			assertTrue(r.getValue(0).toString().startsWith("Example Systems, Inc. 2002"), r.toString());
			assertEquals("techsupport@vendor.example, ph.555-0100", r.getValue(1).toString());
			// sysUpTime must be typed TimeTicks, not a plain integer.
			assertEquals(AsnObject.TIMETICKS, r.getValue(2).getType());
			// getnext on a scalar's own node gives its .0
			assertEquals("1.3.6.1.2.1.1.4.0", send(16103, V2C, pdu(0xa1, "1.3.6.1.2.1.1.4")).getNameValuePair(0).getName().toString());
			// -m "" loads no MIBs and -On prints numeric OIDs, so the output can be matched by
			// OID; -r 1 -t 2 gives one retry with a 2 s timeout.
			String set = tool("snmpset", "-v2c", "-c", "public", "-m", "", "-On", "-r", "1", "-t", "2",
				"127.0.0.1:16103", "1.3.6.1.2.1.1.4.0", "s", "noc@example.org");
			assertTrue(set.contains("noc@example.org"), set);
			// A successful set is saved straight into the XML file, where a later initialize()
			// reads it back.
			assertTrue(Files.readString(file.toPath()).contains("<system_contact>noc@example.org</system_contact>"));

			// job 2: handler answers get and getnext; a missing instance is noSuchInstance for
			// that varbind only; once deregistered it no longer answers
			Handler h = new Handler();
			conn.registerSnmpCallbackHandler(h, Handler.OID);
			// The second OID has no instance in the handler, yet the error status stays 0 and only
			// that varbind carries the noSuchInstance exception (0x81).
			r = send(16103, V2C, pdu(0xa0, "1.3.6.1.4.1.99999.1.1.0", "1.3.6.1.4.1.99999.1.5.0"));
			assertEquals(0, r.getErrorStatus());
			assertEquals("hello", r.getValue(0).toString());
			assertEquals((byte)0x81, r.getValue(1).getType());
			String next = tool("snmpgetnext", "-v2c", "-c", "public", "-m", "", "-On", "-r", "1", "-t", "2",
				"127.0.0.1:16103", "1.3.6.1.4.1.99999.1");
			assertTrue(next.contains(".1.3.6.1.4.1.99999.1.1.0 = STRING: \"hello\""), next);
			// Once deregistered, no handler covers the subtree, so the same get yields
			// noSuchObject (0x80); a second deregister, without an OID, finds nothing and returns
			// null.
			assertSame(h, conn.deregisterSnmpCallbackHandler(h, Handler.OID));
			assertEquals((byte)0x80, send(16103, V2C, pdu(0xa0, "1.3.6.1.4.1.99999.1.1.0")).getValue(0).getType());
			assertNull(conn.deregisterSnmpCallbackHandler(h));

			// re-initializing shuts the old server down and binds the same port again; a handler
			// registered before still answers on the new server
			conn.registerSnmpCallbackHandler(h, Handler.OID);
			// The tick loop is stopped and joined before initialize() so that tick() does not run
			// against the server being replaced.
			running[0] = false;
			loop.join();
			doc = cfg.checkOutDocument(true);
			conn.initialize(doc, elem);
			cfg.checkInDocument(doc);
			// A null problem means the new server bound port 16103 again after the old one was
			// shut down.
			assertNull(conn.myServerProblem);
			running[0] = true;
			loop = tickLoop(conn::tick, running);
			// The contact set earlier survives re-initialization because it was read back from the
			// saved file; this request goes out as SNMPv1.
			assertEquals("noc@example.org", send(16103, V1, pdu(0xa0, "1.3.6.1.2.1.1.4.0")).getValue(0).toString());
			assertEquals("hello", send(16103, V2C, pdu(0xa0, "1.3.6.1.4.1.99999.1.1.0")).getValue(0).toString());

			// cleanup frees the listen port
			running[0] = false;
			loop.join();
			conn.cleanup();
			// Binding a fresh socket to the port throws if cleanup() left the agent's socket open.
			new DatagramSocket(16103).close();
		}
		finally
		{
			running[0] = false;
			// Runs whether or not the assertions pass, so the port does not stay bound for later
			// tests.
			conn.myServer.shutdown();
		}
	}

	@Test
	void snmpConnectionServesSystemGroupAndSavesSets() throws Exception
	{
		File cfg = dir.resolve("snmp.cfg").toFile();
		// The trap destination goes unused here; the description and contact replace the defaults
		// the XML test relies on.
		Files.writeString(cfg.toPath(), "Local_listen_port=16101\nTrap_destination_host_0=127.0.0.1\n"
			+ "Trap_destination_port_0=16102\nSystem_description=Test agent\nSystem_contact=ops\n");
		// Taken before the connection exists, so the time elapsed since then is an upper bound on
		// the agent's uptime.
		long start = System.currentTimeMillis();
		SnmpConnection conn = new SnmpConnection(new ConfigFile(cfg.getPath()));
		// Supplies the values the agent returns for the two scalars under 1.3.6.1.4.1.13771.1 that
		// are requested below.
		conn.registerProcStatusHandler(new SnmpProcStatusCbackHandler() {
			public int shortProcessStatus() { return 3; }
			public String longProcessStatus() { return "running fine"; }
		});
		boolean[] running = {true};
		tickLoop(conn::tick, running);
		try
		{
			SnmpGetSetPdu r = send(16101, V2C, pdu(0xa0, "1.3.6.1.2.1.1.1.0", "1.3.6.1.2.1.1.4.0",
				"1.3.6.1.4.1.13771.1.1.0", "1.3.6.1.4.1.13771.1.2.0", "1.3.6.1.2.1.1.3.0"));
			assertEquals(0, r.getErrorStatus());
			assertTrue(r.getValue(0).toString().startsWith("Test agent"), r.toString());
			assertEquals("ops", r.getValue(1).toString());
			assertEquals("3", r.getValue(2).toString().trim());
			assertEquals("running fine", r.getValue(3).toString());
			// sysUpTime is TimeTicks, hundredths of a second
			assertEquals(AsnObject.TIMETICKS, r.getValue(4).getType());
			// TimeTicks are hundredths of a second: if 2000 ms have passed since start, the
			// reported uptime must be at most 200.
			assertTrue(Long.parseLong(r.getValue(4).toString()) <= (System.currentTimeMillis() - start) / 10, r.toString());
			// getnext on a scalar's own node gives its .0
			r = send(16101, V2C, pdu(0xa1, "1.3.6.1.2.1.1.3", "1.3.6.1.4.1.13771.1.2"));
			assertEquals("1.3.6.1.2.1.1.3.0", r.getNameValuePair(0).getName().toString());
			assertEquals("running fine", r.getValue(1).toString());

			// net-snmp's manager: get, walk and set (saved to the config file)
			String get = tool("snmpget", "-v2c", "-c", "public", "-m", "", "-On", "-r", "1", "-t", "2",
				"127.0.0.1:16101", "1.3.6.1.2.1.1.5.0", "1.3.6.1.2.1.1.7.0");
			assertTrue(get.contains(".1.3.6.1.2.1.1.7.0 = INTEGER: 64"), get);
			String walk = tool("snmpwalk", "-v2c", "-c", "public", "-m", "", "-On", "-r", "1", "-t", "2",
				"127.0.0.1:16101", "1.3.6.1.2.1.1");
			assertTrue(walk.contains(".1.3.6.1.2.1.1.4.0 = STRING: \"ops\""), walk);
			assertTrue(walk.contains(".1.3.6.1.2.1.1.7.0 = INTEGER: 64"), walk);
			// The set's reply echoes the new value, and the value is also written to the key=value
			// file under System_location.
			String set = tool("snmpset", "-v2c", "-c", "public", "-m", "", "-On", "-r", "1", "-t", "2",
				"127.0.0.1:16101", "1.3.6.1.2.1.1.6.0", "s", "Lab 3");
			assertTrue(set.contains("STRING: \"Lab 3\""), set);
			assertTrue(Files.readString(cfg.toPath()).contains("System_location=Lab 3"));
			// pdu() pairs the AsnOctets with the OID before it, making this a v1 set request
			// (0xa3) of sysName.
			r = send(16101, V1, pdu(0xa3, "1.3.6.1.2.1.1.5.0", new AsnOctets("box-7")));
			assertEquals(0, r.getErrorStatus());
			assertTrue(Files.readString(cfg.toPath()).contains("System_name=box-7"));

			// job 2 on SnmpConnection: a registered handler answers, a deregistered one does not
			Handler h = new Handler();
			conn.registerSnmpCallbackHandler(h, Handler.OID);
			assertEquals("hello", send(16101, V2C, pdu(0xa0, "1.3.6.1.4.1.99999.1.1.0")).getValue(0).toString());
			assertSame(h, conn.deregisterSnmpCallbackHandler(h, Handler.OID));
			// After deregistration the subtree has no owner, so the get returns noSuchObject
			// (0x80) rather than a value.
			assertEquals((byte)0x80, send(16101, V2C, pdu(0xa0, "1.3.6.1.4.1.99999.1.1.0")).getValue(0).getType());
		}
		finally
		{
			running[0] = false;
			// Shut down in finally so port 16101 is released even when an assertion fails.
			conn.myServer.shutdown();
		}
	}
}
