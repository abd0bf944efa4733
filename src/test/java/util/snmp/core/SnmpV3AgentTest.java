/*
 * Starts, before every test, a fresh SnmpV3Users database with an engine ID built from "jagent"
 * and an SnmpV3Users.Agent on port 16210. The agent serves one writable scalar whose value starts
 * as "nobody", and it is closed after each test, so every test starts from that value. Our
 * SnmpClient reaches the agent through SnmpV3Users.request, and net-snmp's snmpget and snmpset are
 * run as processes. Tests cover successful get and set with MD5, SHA and DES, the report messages
 * for bad credentials, and staying inside the time window while the agent's clock jumps ahead.
 */
package util.snmp.core;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import util.AppLog;

/** SNMPv3 USM against our agent: our manager, and net-snmp's snmpget / snmpset. */
class SnmpV3AgentTest {
    static final int PORT = 16210;
    SnmpV3Users users;
    SnmpV3Users.Agent agent;

    @BeforeEach
    void start() throws Exception {
        // The same engine ID serves as the USM authoritative engine ID and, as a String, as the
        // agent's context engine ID.
        users = new SnmpV3Users(SnmpV3Users.textEngineID("jagent"));
        agent = new SnmpV3Users.Agent(PORT, users, new String(users.engineID));
    }

    @AfterEach
    void stop() throws Exception {
        // close() closes the receive socket, so the blocked tick() throws IOException and the
        // agent thread ends before the next test binds the port.
        agent.close();
    }

    @AfterAll
    static void cleanup() {
        AppLog.instance().cleanup();
    }

    @Test
    void managerGetsAndSetsWithMd5ShaAndDes() throws Exception {
        // The three users cover MD5 authentication, SHA authentication, and MD5 with DES privacy.
        // Each one sets the scalar and then reads it back, and both replies must be a GetResponse
        // (0xa2).
        for (String user : new String[] {"md5user", "shauser", "desuser"}) {
            SnmpClient c = new SnmpClient();
            SnmpGetSetPdu r = users.request(c, PORT, user, "set by " + user);
            assertEquals((byte) 0xa2, r.getMsgType(), user);
            assertEquals(0, r.getErrorStatus(), user);
            assertEquals("set by " + user, agent.contact.value, user);
            r = users.request(c, PORT, user, null);
            assertEquals((byte) 0xa2, r.getMsgType(), user);
            assertEquals("set by " + user, ((AsnOctets) r.getValue(0)).getValueAsString(), user);
        }
    }

    private static String netSnmp(String tool, String user, String level, String auth, String priv, String... rest) throws Exception {
        // No retries and a 3 s timeout. The passphrase PASS is given to net-snmp, which localizes
        // it itself for the engine ID it discovers.
        java.util.List<String> cmd = new java.util.ArrayList<>(java.util.List.of(tool, "-v3", "-r", "0", "-t", "3",
            "-u", user, "-l", level, "-a", auth, "-A", SnmpV3Users.PASS));
        // Privacy options are added only when a privacy passphrase is passed; DES is the only
        // cipher used.
        if (priv != null) cmd.addAll(java.util.List.of("-x", "DES", "-X", priv));
        cmd.add("udp:127.0.0.1:" + PORT);
        cmd.addAll(java.util.List.of(rest));
        return SnmpV3Users.run(cmd.toArray(new String[0]));
    }

    /** net-snmp prints a value whose reply failed its digest check, with a warning before it. */
    private static void answers(String value, String out) {
        // Requires the quoted string value, and also that "failed" appears nowhere in the output,
        // because a value can still be printed after a failed digest check.
        assertTrue(out.contains("STRING: \"" + value + "\"") && !out.contains("failed"), out);
    }

    @Test
    void netSnmpGetsAndSets() throws Exception {
        String o = SnmpV3Users.OID + ".0";
        answers("from md5", netSnmp("snmpset", "md5user", "authNoPriv", "MD5", null, o, "s", "from md5"));
        // shauser reads the value md5user just wrote, since all users share one scalar.
        answers("from md5", netSnmp("snmpget", "shauser", "authNoPriv", "SHA", null, o));
        answers("from des", netSnmp("snmpset", "desuser", "authPriv", "MD5", SnmpV3Users.PRIV, o, "s", "from des"));
        answers("from des", netSnmp("snmpget", "desuser", "authPriv", "MD5", SnmpV3Users.PRIV, o));
        assertEquals("from des", agent.contact.value);
    }

    @Test
    void reportsForUnknownUserWrongDigestAndDecryptionError() throws Exception {
        String o = SnmpV3Users.OID + ".0";
        // An unknown name, an SHA digest sent to an MD5 user, and a wrong privacy passphrase must
        // each bring back the matching report text.
        assertTrue(netSnmp("snmpget", "bogus", "authNoPriv", "MD5", null, o).contains("Unknown user name"));
        assertTrue(netSnmp("snmpget", "md5user", "authNoPriv", "SHA", null, o).contains("Authentication failure"));
        assertTrue(netSnmp("snmpget", "desuser", "authPriv", "MD5", "wrongpriv1", o).contains("Decryption error"));
        // our manager reads the report (the agent cannot decrypt, so it answers in clear)
        Object[] des = users.users.get("desuser");
        // Slot 2 holds desuser's correct localized auth key, so authentication passes and only
        // decryption fails with the key localized from "wrongpriv1".
        SnmpGetSetPdu r = SnmpV3Users.request(new SnmpClient(), PORT, "desuser", SecurityInterface.MD5, (byte[]) des[2],
            SnmpV3Users.localize(SecurityInterface.MD5, "wrongpriv1", users.engineID), null);
        assertEquals(SecurityInterface.usmStatsDecryptionErrors + ".0", r.getNameValuePair(0).getName().toString());
        // a request with our engine ID but engine boots/time 0 is refused, and tick() goes on
        String zero = netSnmp("snmpget", "md5user", "authNoPriv", "MD5", null, "-e", SnmpV3Users.hex(users.engineID, users.engineID.length), o);
        assertTrue(zero.contains("Report message"), zero);
        // the agent still answers afterwards
        answers("nobody", netSnmp("snmpget", "md5user", "authNoPriv", "MD5", null, o));
    }

    @Test
    void managerStaysInTimeWindowOverMinutes() throws Exception {
        SnmpClient c = new SnmpClient();
        // The first request discovers the agent's engine ID and time, which the following polls
        // then depend on.
        assertEquals((byte) 0xa2, users.request(c, PORT, "shauser", null).getMsgType());
        // a poll every 10 s for two minutes, passed on both clocks at once
        for (int i = 1; i <= 12; i++) {
            // Each step moves the agent's engine time 10 s forward and moves the client's start
            // time back by 10000 ms. Both clocks stay in step, so after 12 steps each is 120 s
            // ahead.
            users.clockOffset += 10;
            c.myStartTime -= 10000;
            SnmpGetSetPdu r = users.request(c, PORT, "shauser", null);
            assertEquals((byte) 0xa2, r.getMsgType(), "poll " + i + " " + r);
        }
    }
}
