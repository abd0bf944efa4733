package util.snmp.core;

import java.util.EventListener;

/**
 * This interface specifies the call back method needed to receive a series of SNMP requests for a SnmpPerformanceServer.
 *
 *
 */
public interface SnmpPerformanceServerListener extends EventListener {

    /** This method handles the receipt of an SnmpPduBufferTable from a SnmpPerformanceServer object.
     * @param pdubuffers the table of incoming messages.
     */
    void snmpRequest(SnmpPduBufferTable pdubuffers);
}
