package util.snmp.core;

import static org.junit.jupiter.api.Assertions.*;
import static util.SnmpTestSupport.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.DatagramSocket;
import java.time.Duration;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import util.AppLog;

/** Job 3: the generic agent engine, SnmpServer with LeafOIDListener subclasses. */
class SnmpEngineTest
{
	/** A writable string scalar such as .1.3.6.1.4.1.99999.2.1.0, as an application would write one. */
	static class Note extends LeafOIDListener
	{
		AsnObject value = new AsnOctets("first");

		Note(String oid) { super(new AsnOID(oid)); }
		public AsnOID getFirstIndex(AsnOID oid) { return getOID().append(0); }
		public AsnOID getNextInstanceID(AsnOID oid) { return oid.equals(getOID()) ? getOID().append(0) : null; }
		public AsnObject getValue(AsnOID oid) throws SnmpException
		{
			if (!oid.equals(getOID().append(0)))
				throw new SnmpException(6);
			return value;
		}
		public void setValue(AsnOID oid, AsnObject v) throws SnmpException
		{
			if (!(v instanceof AsnOctets))
				throw new SnmpException(7);
			value = v;
		}
	}

	@AfterAll
	static void stopAppLog()
	{
		AppLog.instance().cleanup();
	}

	@Test
	void startedServerAnswersAndShutdownReleasesPort() throws Exception
	{
		SnmpServer server = new SnmpServer("engine", 16120);
		Note note = new Note("1.3.6.1.4.1.99999.2.1");
		server.addEventListener(note);
		server.start();
		try
		{
			assertEquals("first", send(16120, SnmpMessage.SNMP_VERSION_2, pdu(0xa0, "1.3.6.1.4.1.99999.2.1.0")).getValue(0).toString());
			// net-snmp sets an empty string; it arrives as an empty OCTET STRING, not NULL
			String set = tool("snmpset", "-v2c", "-c", "public", "-m", "", "-On", "-r", "1", "-t", "2",
				"127.0.0.1:16120", "1.3.6.1.4.1.99999.2.1.0", "s", "");
			assertTrue(set.contains("= \"\""), set);
			assertEquals(AsnObject.STRING, note.value.getType());
			// the walk ends with endOfMibView after the only leaf
			String walk = tool("snmpwalk", "-v2c", "-c", "public", "-m", "", "-On", "-r", "1", "-t", "2",
				"127.0.0.1:16120", "1.3.6.1.4.1.99999.2");
			assertTrue(walk.startsWith(".1.3.6.1.4.1.99999.2.1.0 = \"\"\n") && walk.endsWith("No more variables left in this MIB View (It is past the end of the MIB tree)"), walk);
			SnmpGetSetPdu r = send(16120, SnmpMessage.SNMP_VERSION_2, pdu(0xa1, "1.3.6.1.4.1.99999.2.1.0"));
			assertEquals(AsnObject.ASN_ENDOFMIBVIEW, r.getValue(0).getType());

			// error status: a set where no listener is registered is notWritable
			set = tool("snmpset", "-v2c", "-c", "public", "-m", "", "-On", "-r", "1", "-t", "2",
				"127.0.0.1:16120", "1.3.6.1.4.1.99999.3.1.0", "i", "5");
			assertTrue(set.contains("notWritable"), set);
			// a missing instance is noSuchInstance for that varbind; the others are answered
			r = send(16120, SnmpMessage.SNMP_VERSION_2, pdu(0xa0, "1.3.6.1.4.1.99999.2.1.7", "1.3.6.1.4.1.99999.2.1.0"));
			assertEquals(0, r.getErrorStatus());
			assertEquals(AsnObject.ASN_NOSUCHINSTANCE, r.getValue(0).getType());
			assertEquals(AsnObject.STRING, r.getValue(1).getType());

			server.addEventListener(new Note("1.3.6.1.4.1.99999.1.1"));
			server.addEventListener(new Note("1.3.6.1.4.1.99999.4.1"));
			assertSame(note, server.removeEventListener(note));
			assertEquals(AsnObject.ASN_NOSUCHOBJECT, send(16120, SnmpMessage.SNMP_VERSION_2,
				pdu(0xa0, "1.3.6.1.4.1.99999.2.1.0")).getValue(0).getType());
			// a walk steps over the group emptied by the removal
			assertEquals("1.3.6.1.4.1.99999.4.1.0", send(16120, SnmpMessage.SNMP_VERSION_2,
				pdu(0xa1, "1.3.6.1.4.1.99999.1.1.0")).getNameValuePair(0).getName().toString());
			// an OID with no group of its own steps to the group after it, and past the last one the MIB view ends
			assertEquals("1.3.6.1.4.1.99999.4.1.0", send(16120, SnmpMessage.SNMP_VERSION_2,
				pdu(0xa1, "1.3.6.1.4.1.99999.3")).getNameValuePair(0).getName().toString());
			assertEquals(AsnObject.ASN_ENDOFMIBVIEW, send(16120, SnmpMessage.SNMP_VERSION_2,
				pdu(0xa1, "1.3.6.1.4.1.99999.9")).getValue(0).getType());
		}
		finally
		{
			server.shutdown();
		}
		server.join(10000);
		server.myProcessorThread.join(10000);
		assertFalse(server.isAlive() || server.myProcessorThread.isAlive());
		new DatagramSocket(16120).close();
	}

	@Test
	void startedServerWithTableListenerAnswersAndFollowsPortSwitch() throws Exception
	{
		SnmpServer server = new SnmpServer("engine", 16121);
		server.addEventListener(new Note("1.3.6.1.4.1.99999.2.1"));
		server.setSnmpServerListener((SnmpPerformanceServerListener)table -> { }, SnmpServer.ALL_GET_SET);
		server.start();
		try
		{
			// with only a table listener set, a get is still answered
			assertEquals("first", send(16121, SnmpMessage.SNMP_VERSION_2, pdu(0xa0, "1.3.6.1.4.1.99999.2.1.0")).getValue(0).toString());
			// switching the port while running keeps the server listening, on the new port
			assertNull(server.setPort(16122));
			assertEquals("first", send(16122, SnmpMessage.SNMP_VERSION_2, pdu(0xa0, "1.3.6.1.4.1.99999.2.1.0")).getValue(0).toString());
		}
		finally
		{
			server.shutdown();
		}
	}

	@Test
	void berEncodingOfTopBitValuesAndLargeSubIdentifiers() throws Exception
	{
		// TimeTicks 200 gets a leading zero octet, so standard decoders do not read it as negative
		AsnUnsignedInteger ticks = new AsnUnsignedInteger(200);
		ticks.setType(AsnObject.TIMETICKS);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ticks.write(out);
		assertArrayEquals(new byte[] {0x43, 2, 0, (byte)0xc8}, out.toByteArray());
		// 1.3.4294967295: a sub-identifier above the int range is sized and written back unchanged
		byte[] value = {0x2b, (byte)0x8f, (byte)0xff, (byte)0xff, (byte)0xff, 0x7f};
		AsnOID oid = new AsnOID(new ByteArrayInputStream(value), value.length);
		ByteArrayOutputStream oidOut = new ByteArrayOutputStream();
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> oid.write(oidOut));
		assertArrayEquals(new byte[] {0x06, 6, 0x2b, (byte)0x8f, (byte)0xff, (byte)0xff, (byte)0xff, 0x7f}, oidOut.toByteArray());
	}
}
