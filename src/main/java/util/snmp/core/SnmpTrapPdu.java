/*
 * Represents a trap message that carries, besides its bindings, an enterprise identifier, an agent
 * address, generic and specific trap codes and a timestamp. createAsnSequence writes these five
 * values and then the binding list into one sequence tagged with the message type. init reads the
 * same positions 0 through 5 back from a decoded sequence. The default constructor sets type 0xa4
 * and leaves the fields for the setters to fill, while the sequence constructor takes every field,
 * the type included, from its input.
 */
package util.snmp.core;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

//=============================================================================
// ** class SnmpTrapPdu
//=============================================================================

public class SnmpTrapPdu extends SnmpPduVariableBindings {

//=============================================================================
// ** SnmpTrapPdu data members
//=============================================================================

    protected String myEnterprise = null;
    /**
     * init only ever produces IPv4 addresses here, but createAsnSequence writes the raw bytes of
     * whatever address is set: 4 for IPv4, 16 for IPv6.
     */
    protected InetAddress myAgentAddr = null;
    protected long myGenericTrap = 6; // enterpriseSpecific
    protected long mySpecificTrap = 0;
    protected long myTimeStamp = 0;

//=============================================================================
// ** SnmpTrapPdu::SnmpTrapPdu()
//=============================================================================

    public SnmpTrapPdu() {
        setMsgType((byte) 0xa4);
    }

//=============================================================================
// ** SnmpTrapPdu::SnmpTrapPdu()
//=============================================================================

    public SnmpTrapPdu(AsnSequence aSeq) {
        init(aSeq);
    }

//=============================================================================
// ** SnmpTrapPdu operations
//=============================================================================

    @Override
    public AsnSequence createAsnSequence() {

        //PDU format is:
        //
        // Sequence
        //    Type(1)-length(1)-value(n) (message type, 0xa4 by default)
        // <end of message type>
        //    Object ID
        //    Octet string (agent IP address)
        //    Integer (status) (generic trap)
        //    Integer (status) (specific trap)

        AsnSequence aSeq = new AsnSequence();
        aSeq.setType(getMsgType());

        aSeq.add(new AsnOID(myEnterprise));
        // Requires a non-null agent address, since its bytes are read here.
        AsnOctets aOctets = new AsnOctets(myAgentAddr.getAddress());
        aOctets.setType((byte) 0x40);
        aSeq.add(aOctets);
        aSeq.add(new AsnInteger(myGenericTrap));
        aSeq.add(new AsnInteger(mySpecificTrap));

        // The timestamp is written as an unsigned integer tagged 0x43, and init reads position 4
        // back as AsnUnsignedInteger.
        AsnUnsignedInteger aUnInt = new AsnUnsignedInteger(myTimeStamp);
        aUnInt.setType((byte) 0x43);
        aSeq.add(aUnInt);

        //    Sequence (Variable Bindings List of Pairs
        AsnSequence varSeq = new AsnSequence();
        // The binding list is attached before it is filled; the entries added below still appear
        // because aSeq holds the same object.
        aSeq.add(varSeq);
        Enumeration varEnum = myVarbinds.elements();
        while (varEnum.hasMoreElements()) {

            AsnNameValuePair nvPair = (AsnNameValuePair) varEnum.nextElement();
            AsnSequence bindSeq = new AsnSequence();
            // Each binding becomes a two-element sequence of name then value, the shape init later
            // passes to AsnNameValuePair.setData.
            bindSeq.add(nvPair.getName());
            bindSeq.add(nvPair.getValue());
            varSeq.add(bindSeq);
        }

        return aSeq;
    }

//=============================================================================
    public InetAddress getAgentAddr() {
        return myAgentAddr;
    }

    public String getEnterprise() {
        return myEnterprise;
    }

    public long getGenericTrap() {
        return myGenericTrap;
    }

    public long getSpecificTrap() {
        return mySpecificTrap;
    }

    public long getTimeStamp() {
        return myTimeStamp;
    }

//=============================================================================
// ** SnmpTrapPdu::init()
//=============================================================================

    @Override
    public void init(AsnSequence aSeq) {
        // The message type comes from the sequence's own tag, so a trap decoded with another tag
        // keeps that tag.
        setMsgType(aSeq.getType());
        // Positions 0 to 4 are cast without checks; a different element type at any of them throws
        // ClassCastException before the bindings are read.
        myEnterprise = ((AsnOID) aSeq.getObj(0)).toString();

        //
        // Java bytes are signed, so convert the address octets to "int".
        //

        myAgentAddr = null;
        byte[] myRawOctets = ((AsnOctets) aSeq.getObj(1)).getValue();
        if (myRawOctets != null) {
            int[] myOctets = new int[myRawOctets.length];
            for (int i = 0; i < myOctets.length; i++) {
                // Masking maps each signed byte into 0 to 255; for example, the byte -64 becomes
                // 192, so the address string reads 192 rather than -64.
                myOctets[i] = (myRawOctets[i] & 0x000000ff); // keep 0 to 255
            }
            try {
                // Only 4-octet addresses become an InetAddress; any other length, or a lookup
                // failure, prints a warning and leaves the address null.
                if (myOctets.length == 4) {
                    String myAddressStr = new String("" + myOctets[0] + "." + myOctets[1]
                            + "." + myOctets[2] + "." + myOctets[3]);
                    myAgentAddr = InetAddress.getByName(myAddressStr); // IPv4 only
                } else {
                    System.out.println("WARNING: SnmpTrapPdu.init(), received a trap message with an unusable agent address.  The address consisted of " + myOctets.length + " octets.");
                }
            } catch (UnknownHostException uhEx) {
                System.out.println("WARNING: SnmpTrapPdu.init(), received a trap message with an unusable agent address.  Hit exception = " + uhEx);
            }
        }

        myGenericTrap = ((AsnInteger) aSeq.getObj(2)).getValue();
        mySpecificTrap = ((AsnInteger) aSeq.getObj(3)).getValue();

        myTimeStamp = ((AsnUnsignedInteger) aSeq.getObj(4)).getValue();

        AsnObject aObj = aSeq.getObj(5);
        if (aObj instanceof AsnSequence) {
            AsnSequence outerSeq = (AsnSequence) aObj;
            int size = outerSeq.size();
            // Initial capacity is the element count and the growth step is half of it; for 0 or 1
            // elements the step is 0, which makes Vector double its capacity instead.
            myVarbinds = new Vector(size, (size / 2));

            // The old bindings are replaced only when position 5 is a sequence, and entries in it
            // that are not sequences are skipped.
            for (int index = 0; index < outerSeq.size(); index++) {
                aObj = outerSeq.getObj(index);
                if (aObj instanceof AsnSequence) {
                    AsnSequence innerSeq = (AsnSequence) aObj;
                    AsnNameValuePair nvPair = new AsnNameValuePair();
                    aObj = (AsnObject) nvPair.setData(innerSeq);
                    myVarbinds.addElement(nvPair);
                    setChanged();
                }
            }
        }
        clearChanged();
        // Wakes one thread waiting on this PDU's monitor once decoding is done; the synchronized
        // block is needed because notify requires that monitor.
        synchronized (this) {
            notify();
        }
    }

//=============================================================================
// ** SnmpTrapPdu::setAgentAddr()
//=============================================================================

    public void setAgentAddr(InetAddress value) {
        myAgentAddr = value;
    }

//=============================================================================
// ** SnmpTrapPdu::setEnterprise()
//=============================================================================

    public void setEnterprise(String value) {
        myEnterprise = value;
    }

//=============================================================================
// ** SnmpTrapPdu::setGenericTrap()
//=============================================================================

    public void setGenericTrap(long value) {
        myGenericTrap = value;
    }

//=============================================================================
// ** SnmpTrapPdu::setSpecificTrap()
//=============================================================================

    public void setSpecificTrap(int value) {
        // Takes an int, widened to the long field, whereas setGenericTrap takes a long.
        mySpecificTrap = value;
    }

//=============================================================================
// ** SnmpTrapPdu::setTimeStamp()
//=============================================================================

    public void setTimeStamp(long value) {
        myTimeStamp = value;
    }

//=============================================================================
// ** SnmpTrapPdu::toString()
//=============================================================================

    @Override
    public String toString() {
        return getClass().getName() + "{" + "msg_type=" + AsnFactory.asnType2String(getMsgType()) + ", enterprise=" + myEnterprise + ", agentAddr=" + myAgentAddr + ", genericTrap=" + myGenericTrap + ", specificTrap=" + mySpecificTrap + ", timeStamp=" + myTimeStamp + ", varbinds=" + myVarbinds + "}";
    }

//=============================================================================
}
