/*
 * Pairs an SnmpPdu with an InetAddress and a port; the constructor fills all three fields, and
 * each setter replaces one of them without touching the others.
 */
package util.snmp.core;

import java.net.InetAddress;

public class SnmpPduEvent {

   protected SnmpPdu snmpPdu = null;
   protected InetAddress address;
   protected int port;

   /**
    * No argument is checked, so a null PDU or address is stored as given.
    */
   public SnmpPduEvent(InetAddress inetAddr, int port, SnmpPdu snmpPdu) {
      this.snmpPdu = snmpPdu;
      address = inetAddr;
      this.port = port;
   }

   public InetAddress getAddress() { return address;}

   public int getPort() { return port; }

   public SnmpPdu getSnmpPdu() { return snmpPdu; }

   public void setAddress(InetAddress inetAddr) { address = inetAddr;}

   public void setPort(int port) { this.port = port; }

   public void setSnmpPdu(SnmpPdu snmpPdu) { this.snmpPdu = snmpPdu; }
}
