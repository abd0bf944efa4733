package util.snmp.core;

import java.net.InetAddress;

/**
 * This class represents an event carrying a decoded SnmpMessage.
 * This event contains the recently decoded SnmpMessage, its emitter InetAddress
 * as well as its emitter port.
 *
 */
public class SnmpMessageEvent {
   protected SnmpMessage mySnmpMsg;
   protected InetAddress myInetAddr;
   protected int  myPort;

        /**
	 * Creates a new SnmpMessageEvent filled with its parameters.
	 *
	 * @param inetAddr
         * InetAddress of the sender.
         * @param port
         * int this value could be any.
	 * @param snmpMsg
         * SnmpMessage that was received.
         */
 	public SnmpMessageEvent(InetAddress inetAddr, int port, SnmpMessage snmpMsg) {
        mySnmpMsg = snmpMsg;
	myInetAddr = inetAddr;
	myPort = port;
	}

        /**
	 * Returns the InetAddress of the <code>SnmpManager</code> that sent this <code>SnmpMessage</code>.
         */
	public InetAddress address() {
	return myInetAddr;
	}

        /**
	 * Returns the port of the <code>SnmpManager</code> that sent this <code>SnmpMessage</code>.
         */
	public int port() {
	return myPort;
	}

        /**
	 * Returns this <code>SnmpMessage</code> as a SnmpMessage object.
         */
	public SnmpMessage snmpMessage() {
	return mySnmpMsg;
	}

        /**
	 * Sets the InetAddress of the sender of this <code>SnmpMessage</code>.
         * @param inetAddr
         * InetAddress of the sender.
         */
	public void setAddress(InetAddress inetAddr) {
	myInetAddr = inetAddr;
	}

        /**
	 * Sets the port of the <code>SnmpManager</code> at the origin of this <code>SnmpMessageEvent</code>.
         * @param port
         * int this value could be any.
         */
	public void setPort(int port) {
	myPort = port;
	}

        /**
	 * Sets this <code>SnmpMessage</code> as a <code>SnmpMessage</code>.
         * @param snmpMsg
         * SnmpMessage carried by this event.
         */
	public void setSnmpMessage(SnmpMessage snmpMsg) {
        mySnmpMsg = snmpMsg;
	}

}
