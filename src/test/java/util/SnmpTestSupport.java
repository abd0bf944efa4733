package util;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import util.snmp.core.AsnNull;
import util.snmp.core.AsnObject;
import util.snmp.core.SnmpClient;
import util.snmp.core.SnmpGetSetPdu;
import util.snmp.core.SnmpMessage;

/** Shared helpers for the SNMP tests: our manager, net-snmp's tools and a tick() loop. */
public final class SnmpTestSupport
{
	private SnmpTestSupport() {}

	/** A request PDU; each OID string may be followed by the AsnObject value to set. */
	public static SnmpGetSetPdu pdu(int type, Object... oidsAndValues)
	{
		SnmpGetSetPdu pdu = new SnmpGetSetPdu();
		pdu.setMsgType((byte)type);
		pdu.setReqId(7);
		for (int i = 0; i < oidsAndValues.length; i++)
		{
			String oid = oidsAndValues[i].toString();
			AsnObject value = new AsnNull();
			if (i + 1 < oidsAndValues.length && oidsAndValues[i + 1] instanceof AsnObject)
				value = (AsnObject)oidsAndValues[++i];
			pdu.addNameValuePair(oid, value);
		}
		return pdu;
	}

	/** Sends the PDU through SnmpClient, as a manager does, and returns the reply PDU. */
	public static SnmpGetSetPdu send(int port, long version, SnmpGetSetPdu pdu) throws Exception
	{
		SnmpMessage msg = new SnmpMessage();
		msg.setSnmpVersion(version);
		msg.setPdu(pdu);
		new SnmpClient().sendSnmpMessage("127.0.0.1", port, msg);
		return (SnmpGetSetPdu)msg.getPdu();
	}

	/** Runs a net-snmp tool (or any command) and returns its output, stderr included. */
	public static String tool(String... cmd) throws Exception
	{
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		if (!p.waitFor(20, TimeUnit.SECONDS))
			p.destroyForcibly();
		return new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
	}

	/** Calls tick until stopped, as an application's main loop would. */
	public static Thread tickLoop(Runnable tick, boolean[] running)
	{
		Thread t = new Thread(() -> { while (running[0]) tick.run(); }, "test tick loop");
		t.setDaemon(true);
		t.start();
		return t;
	}
}
