/*
 * Starts one snmpd for the whole class through SnmpV3Users.snmpd, with engine ID text "jsnmpd" and
 * the three users. It builds an SnmpV3Users whose keys are localized for the same engine ID, so
 * that our manager's requests authenticate. Tests set and get as each user, stay in the time
 * window after the client's clock state is aged, discover again after a failed discovery, and
 * check the report PDUs for bad credentials. After snmpd has exited, its temporary directory is
 * deleted.
 */
package util.snmp.core;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** SNMPv3 USM: our manager against Debian's snmpd (keys localized for its engine ID). */
class SnmpV3NetSnmpTest {
    static final int PORT = 16220;
    static File dir;
    static Process snmpd;
    static SnmpV3Users users;

    @BeforeAll
    static void start() throws Exception {
        dir = Files.createTempDirectory("snmpd").toFile();
        // snmpd builds its engine ID from the text "jsnmpd". textEngineID must produce the same
        // bytes, or the keys localized below would not match snmpd's.
        snmpd = SnmpV3Users.snmpd(dir, PORT, "jsnmpd");
        users = new SnmpV3Users(SnmpV3Users.textEngineID("jsnmpd"));
    }

    @AfterAll
    static void stop() throws Exception {
        snmpd.destroy();
        snmpd.waitFor();
        // Sorting paths in reverse order deletes each file before the directory that holds it.
        try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(dir.toPath())) {
            files.sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
        util.AppLog.instance().cleanup();
    }

    @Test
    void managerGetsAndSetsWithMd5ShaAndDes() throws Exception {
        for (String user : new String[] {"md5user", "shauser", "desuser"}) {
            SnmpClient c = new SnmpClient();
            SnmpGetSetPdu r = users.request(c, PORT, user, "set by " + user);
            // A GetResponse (0xa2) shows that authentication and, for desuser, DES privacy
            // succeeded. A report would have another type.
            assertEquals((byte) 0xa2, r.getMsgType(), user + " " + r);
            assertEquals(0, r.getErrorStatus(), user);
            r = users.request(c, PORT, user, null);
            assertEquals((byte) 0xa2, r.getMsgType(), user);
            assertEquals("set by " + user, ((AsnOctets) r.getValue(0)).getValueAsString(), user);
        }
    }

    @Test
    void managerStaysInTimeWindowOverMinutes() throws Exception {
        SnmpClient c = new SnmpClient();
        assertEquals((byte) 0xa2, users.request(c, PORT, "md5user", null).getMsgType());
        // as if the engine time had been learnt 90 s ago
        c.myStartTime -= 90000;
        c.mySecurityParams.setMsgAuthoritativeEngineTime(c.mySecurityParams.getMsgAuthoritativeEngineTime() - 90);
        for (int i = 1; i <= 4; i++) {
            SnmpGetSetPdu r = users.request(c, PORT, "md5user", null);
            assertEquals((byte) 0xa2, r.getMsgType(), "poll " + i + " " + r);
            Thread.sleep(1000);
        }
    }

    @Test
    void managerDiscoversAgainAfterATimedOutDiscovery() throws Exception {
        SnmpClient c = new SnmpClient();
        // nothing answers on PORT + 1, so the engine ID discovery times out
        assertThrows(java.io.IOException.class, () -> users.request(c, PORT + 1, "md5user", null));
        assertEquals((byte) 0xa2, users.request(c, PORT, "md5user", null).getMsgType());
    }

    /**
     * Expects a Report PDU (0xa8) and returns the name of its first varbind, which is the USM
     * statistics counter that snmpd increased.
     */
    private static String report(String user, int alg, byte[] auth, byte[] priv) throws Exception {
        SnmpGetSetPdu r = SnmpV3Users.request(new SnmpClient(), PORT, user, alg, auth, priv, null);
        assertEquals((byte) 0xa8, r.getMsgType(), user + " " + r);
        return r.getNameValuePair(0).getName().toString();
    }

    @Test
    void reportsForUnknownUserAndWrongDigest() throws Exception {
        // (snmpd drops a message it cannot decrypt, with no report; SnmpV3AgentTest has that one)
        byte[] other = SnmpV3Users.localize(SecurityInterface.MD5, "otherpass1", users.engineID);
        // The key comes from a different passphrase. The unknown user gets
        // usmStatsUnknownUserNames, and md5user with the wrong key gets usmStatsWrongDigests.
        assertEquals(SecurityInterface.usmStatsUnknownUserNames + ".0", report("bogus", SecurityInterface.MD5, other, null));
        assertEquals(SecurityInterface.usmStatsWrongDigests + ".0", report("md5user", SecurityInterface.MD5, other, null));
    }
}
