package util.snmp.core;

import java.util.EventListener;

//=============================================================================
// ** interface SnmpServerListener
//=============================================================================

/**
 * This interface specifies the callback method needed to receive SNMP requests for a SnmpServer.
 *
 *
 */
public interface SnmpServerListener extends EventListener {

    /** This method handles the receipt of an SnmpPdu message from a SnmpServer object.
     * @param pdu A PDU object which represents the received message.
    */
    void snmpRequest(SnmpPdu pdu);

//=============================================================================
}
