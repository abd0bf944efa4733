package util.snmp.core;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Test kit for the SNMPv3 tests: a user database as a caller implements SecurityInterface
 * (localized keys), key localization per RFC 3414 A.2, a tick() agent with one writable scalar,
 * manager requests through SnmpClient, and net-snmp's command-line tools.
 */
class SnmpV3Users implements SecurityInterface {
    static final String OID = "1.3.6.1.2.1.1.4";
    static final String PASS = "authpass123", PRIV = "privpass123";

    final byte[] engineID;
    final long start = System.currentTimeMillis();
    volatile long clockOffset = 0; // seconds added to the engine time, to let time pass quickly
    final Map<String, Object[]> users = new HashMap<>(); // name -> {profile, alg, authKey, privKey}

    SnmpV3Users(byte[] engineID) throws Exception {
        this.engineID = engineID;
        add("md5user", MD5, false);
        add("shauser", SHA, false);
        add("desuser", MD5, true);
    }

    private void add(String name, int alg, boolean priv) throws Exception {
        byte[] auth = localize(alg, PASS, engineID);
        byte[] privKey = priv ? localize(alg, PRIV, engineID) : null;
        users.put(name, new Object[] {VALID_USER | AUTH_REQUIRED | (priv ? ENCRYPT_REQUIRED : 0), alg, auth, privKey});
    }

    /** Text engine ID in net-snmp's enterprise format (what snmpd's "engineID TEXT" builds). */
    static byte[] textEngineID(String text) {
        byte[] t = text.getBytes(StandardCharsets.US_ASCII);
        byte[] id = new byte[5 + t.length];
        id[0] = (byte) 0x80; id[1] = 0; id[2] = 0x1f; id[3] = (byte) 0x88; id[4] = 4;
        System.arraycopy(t, 0, id, 5, t.length);
        return id;
    }

    /** RFC 3414 A.2: password to key over 1 MB, then localized to the engine ID. */
    static byte[] localize(int alg, String password, byte[] engineID) throws Exception {
        MessageDigest md = MessageDigest.getInstance(alg == MD5 ? "MD5" : "SHA-1");
        byte[] p = password.getBytes(StandardCharsets.US_ASCII), buf = new byte[1048576];
        for (int i = 0; i < buf.length; i++) buf[i] = p[i % p.length];
        byte[] ku = md.digest(buf);
        md.update(ku); md.update(engineID); md.update(ku);
        return md.digest();
    }

    static String hex(byte[] b, int len) {
        StringBuilder s = new StringBuilder("0x");
        for (int i = 0; i < len; i++) s.append(String.format("%02x", b[i]));
        return s.toString();
    }

    Object[] user(byte[] name) { return users.get(new String(name)); }
    public int getUserProfile(byte[] n) { Object[] u = user(n); return u == null ? 0 : (Integer) u[0]; }
    public byte[] getAuthenticationPassword(byte[] n) { Object[] u = user(n); return u == null ? null : (byte[]) u[2]; }
    public byte[] getEncryptionPassword(byte[] n) { Object[] u = user(n); return u == null ? null : (byte[]) u[3]; }
    public int getAuthenticationAlgorithm(byte[] n) { Object[] u = user(n); return u == null ? MD5 : (Integer) u[1]; }
    public byte[] getEngineID() { return engineID; }
    public long getEngineTime() { return (System.currentTimeMillis() - start) / 1000 + clockOffset; }
    public long getEngineBoots() { return 1; }
    public int getStats(String statisticName) { return 1; }

    /** One writable scalar, as an agent program registers it. */
    static class Contact extends LeafOIDListener {
        String value = "nobody";
        Contact() { super(new AsnOID(OID)); }
        public AsnOID getFirstIndex(AsnOID oid) { return new AsnOID(OID + ".0"); }
        public AsnOID getNextInstanceID(AsnOID oid) { return null; }
        public AsnObject getValue(AsnOID oid) { return new AsnOctets(value); }
        public void setValue(AsnOID oid, AsnObject v) { value = ((AsnOctets) v).getValueAsString(); }
    }

    /** Our agent on 127.0.0.1:port, served by tick() in a thread; close() stops it. */
    static class Agent implements AutoCloseable {
        final SnmpServer server;
        final Contact contact = new Contact();
        final Thread thread;

        Agent(int port, SecurityInterface sif, String contextEngineID) throws Exception {
            server = new SnmpServer(contextEngineID, port);
            server.setSnmpSecurity(sif);
            server.addEventListener(contact);
            thread = new Thread(() -> {
                try { while (true) server.tick(); } catch (IOException stopped) { }
            });
            thread.start();
        }

        public void close() throws Exception {
            server.myRecvSocket.close();
            thread.join(10000);
        }
    }

    /** A get (value null) or set through our manager; returns the decoded reply PDU. */
    /** A request as one of these users, with the user's own algorithm and keys. */
    SnmpGetSetPdu request(SnmpClient client, int port, String user, String value) throws Exception {
        Object[] u = users.get(user);
        return request(client, port, user, (Integer) u[1], (byte[]) u[2], (byte[]) u[3], value);
    }

    static SnmpGetSetPdu request(SnmpClient client, int port, String user, int alg, byte[] authKey,
                                 byte[] privKey, String value) throws IOException {
        SnmpMessage m = new SnmpMessage();
        m.setSnmpVersion(3);
        m.setUserName(user.getBytes());
        m.setAuthMode(true);
        m.setAuthAlgorithm(alg);
        m.setAuthPassword(authKey);
        if (privKey != null) {
            m.setEncryptionMode(true);
            m.setEncryptPassword(privKey);
        }
        SnmpGetSetPdu pdu = new SnmpGetSetPdu();
        pdu.setMsgType((byte) (value == null ? 0xa0 : 0xa3));
        pdu.setReqId(System.nanoTime() & 0xffff);
        pdu.addNameValuePair(OID + ".0", value == null ? new AsnNull() : new AsnOctets(value));
        m.setPdu(pdu);
        client.sendSnmpMessage("127.0.0.1", port, m);
        return (SnmpGetSetPdu) m.getPdu();
    }

    /** Runs a net-snmp tool; returns its stdout and stderr together. */
    static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        if (!p.waitFor(20, TimeUnit.SECONDS)) p.destroyForcibly();
        return new String(p.getInputStream().readAllBytes());
    }

    /** Debian's snmpd in the foreground on 127.0.0.1:port with the same three users. */
    static Process snmpd(File dir, int port, String engineText) throws Exception {
        byte[] id = textEngineID(engineText);
        StringBuilder conf = new StringBuilder()
            .append("[snmp] persistentDir ").append(new File(dir, "var")).append('\n')
            .append("engineID ").append(engineText).append('\n');
        String[][] u = {{"md5user", "MD5", null}, {"shauser", "SHA", null}, {"desuser", "MD5", "DES"}};
        for (String[] x : u) {
            int alg = x[1].equals("MD5") ? MD5 : SHA;
            conf.append("createUser ").append(x[0]).append(' ').append(x[1]).append(" -l ")
                .append(hex(localize(alg, PASS, id), alg == MD5 ? 16 : 20));
            if (x[2] != null) conf.append(" DES -l ").append(hex(localize(alg, PRIV, id), 16));
            // lowest level auth: the manager's engine time probe is authNoPriv even for desuser
            conf.append("\nrwuser ").append(x[0]).append(" auth\n");
        }
        File f = new File(dir, "snmpd.conf"), log = new File(dir, "snmpd.log");
        Files.writeString(f.toPath(), conf.toString());
        ProcessBuilder pb = new ProcessBuilder("snmpd", "-f", "-Lo", "-C", "-c", f.getPath(), "-p",
                new File(dir, "snmpd.pid").getPath(), "udp:127.0.0.1:" + port)
            .redirectErrorStream(true).redirectOutput(log);
        pb.environment().put("MIBDIRS", dir.getPath()); // no MIB files: quiet and quick
        Process p = pb.start();
        for (int i = 0; i < 100 && p.isAlive(); i++) { // up when it logs its version
            if (Files.readString(log.toPath()).contains("NET-SNMP version")) break;
            Thread.sleep(100);
        }
        return p;
    }
}
