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
        users = new SnmpV3Users(SnmpV3Users.textEngineID("jagent"));
        agent = new SnmpV3Users.Agent(PORT, users);
    }

    @AfterEach
    void stop() throws Exception {
        agent.close();
    }

    @AfterAll
    static void cleanup() {
        AppLog.instance().cleanup();
    }

    private SnmpGetSetPdu request(SnmpClient c, String user, String value) throws Exception {
        Object[] u = users.users.get(user);
        return SnmpV3Users.request(c, PORT, user, (Integer) u[1], (byte[]) u[2], (byte[]) u[3], value);
    }

    @Test
    void managerGetsAndSetsWithMd5ShaAndDes() throws Exception {
        for (String user : new String[] {"md5user", "shauser", "desuser"}) {
            SnmpClient c = new SnmpClient();
            SnmpGetSetPdu r = request(c, user, "set by " + user);
            assertEquals((byte) 0xa2, r.getMsgType(), user);
            assertEquals(0, r.getErrorStatus(), user);
            assertEquals("set by " + user, agent.contact.value, user);
            r = request(c, user, null);
            assertEquals((byte) 0xa2, r.getMsgType(), user);
            assertEquals("set by " + user, ((AsnOctets) r.getValue(0)).getValueAsString(), user);
        }
    }
}
