package util.snmp.core;

import static org.junit.jupiter.api.Assertions.*;
import static util.SnmpTestSupport.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 4: SnmpClient as a manager against net-snmp's snmpd, v1 and v2c. */
class SnmpManagerTest
{
	static final String DESCR = "1.3.6.1.2.1.1.1.0", CONTACT = "1.3.6.1.2.1.1.4.0";

	@TempDir
	Path dir;

	@Test
	void getGetNextGetBulkAndSetAgainstSnmpd() throws Exception
	{
		// The view is limited to .1.3.6.1.2.1.1, so nothing after the system group is visible;
		// this is why a getnext from 1.3.6.1.2.1.2 below runs off the end of the view.
		Files.writeString(dir.resolve("snmpd.conf"), "rwcommunity public 127.0.0.1 .1.3.6.1.2.1.1\n");
		ProcessBuilder pb = new ProcessBuilder("snmpd", "-f", "-Lo", "-C", "-c", dir.resolve("snmpd.conf").toString(),
			"-p", dir.resolve("pid").toString(), "udp:127.0.0.1:16110");
		// Keeps snmpd's persistent files inside the temporary directory, and the empty MIBS loads
		// no MIB modules.
		pb.environment().put("SNMP_PERSISTENT_DIR", dir.toString());
		pb.environment().put("MIBS", "");
		Process snmpd = pb.redirectErrorStream(true).redirectOutput(dir.resolve("log").toFile()).start();
		try
		{
			// Polls up to 50 times until snmpget prints a STRING for sysDescr. Each try costs at
			// most about 0.2 s of timeout plus 100 ms of sleep. A timeout ends the loop without
			// failing, so a dead agent shows up in the first assertion below.
			for (int i = 0; i < 50 && !tool("snmpget", "-v1", "-c", "public", "-m", "", "-r", "0", "-t", "0.2",
				"127.0.0.1:16110", DESCR).contains("STRING"); i++)
				Thread.sleep(100);

			// Each version must answer a get on sysDescr with a string, and a getnext from it with
			// the next instance, sysObjectID.0, as an OID.
			for (long v : new long[] {SnmpMessage.SNMP_VERSION_1, SnmpMessage.SNMP_VERSION_2})
			{
				SnmpGetSetPdu r = send(16110, v, pdu(0xa0, DESCR));
				assertEquals(AsnObject.STRING, r.getValue(0).getType(), "v" + v + " " + r);
				r = send(16110, v, pdu(0xa1, DESCR));
				assertEquals("1.3.6.1.2.1.1.2.0", r.getNameValuePair(0).getName().toString());
				assertEquals(AsnObject.OBJID, r.getValue(0).getType());
			}
			// v2c exceptions keep their types: noSuchObject, noSuchInstance, endOfMibView
			SnmpGetSetPdu r = send(16110, SnmpMessage.SNMP_VERSION_2, pdu(0xa0, "1.3.6.1.2.1.1.99.0", "1.3.6.1.2.1.1.1.5"));
			// Object 99 does not exist in the group, so the answer is noSuchObject. sysDescr
			// exists but has no instance 5, so the answer is noSuchInstance.
			assertEquals(AsnObject.ASN_NOSUCHOBJECT, r.getValue(0).getType());
			assertEquals(AsnObject.ASN_NOSUCHINSTANCE, r.getValue(1).getType());
			r = send(16110, SnmpMessage.SNMP_VERSION_2, pdu(0xa1, "1.3.6.1.2.1.2"));
			assertEquals(AsnObject.ASN_ENDOFMIBVIEW, r.getValue(0).getType());
			// v1 reports the end as noSuchName
			assertEquals(2, send(16110, SnmpMessage.SNMP_VERSION_1, pdu(0xa1, "1.3.6.1.2.1.2")).getErrorStatus());

			// With no non-repeaters and 3 repetitions, the bulk request from the group OID returns
			// its first three instances: .1.0, .2.0 and .3.0.
			SnmpGetSetPdu bulk = pdu(0xa5, "1.3.6.1.2.1.1");
			bulk.setNonRepeaters(0);
			bulk.setMaxRepetitions(3);
			r = send(16110, SnmpMessage.SNMP_VERSION_2, bulk);
			assertEquals(3, r.getValueSize());
			assertEquals("1.3.6.1.2.1.1.3.0", r.getNameValuePair(2).getName().toString());

			// The write is made in v1 and read back in v2c, so the new value has to be stored by
			// the agent rather than tied to the request's version.
			r = send(16110, SnmpMessage.SNMP_VERSION_1, pdu(0xa3, CONTACT, new AsnOctets("ops desk")));
			assertEquals(0, r.getErrorStatus());
			assertEquals("ops desk", send(16110, SnmpMessage.SNMP_VERSION_2, pdu(0xa0, CONTACT)).getValue(0).toString());
			// an empty string is set and read back as an empty OCTET STRING
			assertEquals(0, send(16110, SnmpMessage.SNMP_VERSION_2, pdu(0xa3, CONTACT, new AsnOctets(""))).getErrorStatus());
			r = send(16110, SnmpMessage.SNMP_VERSION_2, pdu(0xa0, CONTACT));
			assertEquals(AsnObject.STRING, r.getValue(0).getType());
			assertEquals("", r.getValue(0).toString());
		}
		finally
		{
			// waitFor after destroy makes sure the process has exited and released the port before
			// the next test binds it.
			snmpd.destroy();
			snmpd.waitFor();
		}
	}
}
