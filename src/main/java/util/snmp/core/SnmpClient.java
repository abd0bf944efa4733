/*
 * Sends SNMP messages over UDP from one socket and, unless the PDU is typed 0xa4 or 0xa7, waits up
 * to three seconds for one reply, which is parsed back into the same message object. For version-3
 * messages, sendSnmpMessage first runs two discovery requests when nothing is cached. The first
 * goes under the user name "initial", the second under the caller's user and authentication
 * settings. It keeps the security parameters that come back, plus a local clock start used to
 * advance the engine time on later sends. The cache is not tied to the destination address, and a
 * failed discovery leaves it null so the next send tries again.
 */
package util.snmp.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.security.SecureRandom;
import java.util.Random;

public class SnmpClient
{
    protected static final int RECV_BLOCK_TIMEOUT_MILLIS = 3 * 1000;// 3 seconds
    /**
     * Receive and send are the same socket, so replies arrive on the port requests leave from. The
     * 3-second timeout makes receive throw rather than block forever.
     */
    protected DatagramSocket myRecvSocket = null;
    protected DatagramSocket mySendSocket = null;
    protected boolean responde = false;
    /**
     * Security parameters cached from discovery; null means discovery has not run or its last
     * attempt failed.
     */
    protected SnmpSecurityParameters mySecurityParams = null;
    protected InetAddress myAddress = null;
    protected int myPort;
    /**
     * Wall-clock moment up to which engine time has already been added; moved forward by whole
     * seconds on each version-3 send.
     */
    protected long myStartTime;
    protected Random myRandomGen = new SecureRandom();
    /**
     * Message used by the discovery steps; after a failed step its PDU holds the reply that
     * sendSnmpMessage hands back to the caller.
     */
    protected SnmpMessage mySnmpMsg;

    public SnmpClient()
    {
        // If the socket cannot be created, the error is only printed and both socket fields stay
        // null.
        try
        {
            myRecvSocket = new DatagramSocket();
            myRecvSocket.setSoTimeout(RECV_BLOCK_TIMEOUT_MILLIS);
            mySendSocket = myRecvSocket;
        }
        catch (SocketException socketEx)
        {
            System.err.println("SnmpClient exception : " + socketEx);
        }
    }

    /**
     * Sends a request flagged as needing a report under the user name "initial". A reply with zero
     * error status supplies the cached parameters, and engine time is counted from now.
     */
    private void discoverRemoteEngineID() throws IOException
    {
        mySnmpMsg = new SnmpMessage();
        SnmpGetSetPdu pdu = new SnmpGetSetPdu();

        pdu.setMsgType((byte)(0xa0 & 0xff));
        pdu.setReqId(1);
        mySnmpMsg.setPdu(pdu);
        mySnmpMsg.setReportRequired(true);
        mySnmpMsg.setSnmpVersion(3);
        SnmpSecurityParameters initialParams = new SnmpSecurityParameters();
        initialParams.setMsgUserName("initial".getBytes());
        mySnmpMsg.setSecurityParameters(initialParams);

        send(mySnmpMsg);
        if (((SnmpGetSetPdu)mySnmpMsg.getPdu()).getErrorStatus() != 0)
            mySecurityParams = null;
        else
            mySecurityParams = mySnmpMsg.securityParameters();
        myStartTime = System.currentTimeMillis();
    }

    /**
     * Needs mySecurityParams to be non-null, which sendSnmpMessage guarantees by calling this only
     * after discoverRemoteEngineID succeeded. It reuses those parameters with the caller's user
     * name and authentication settings, then replaces them with the reply's parameters, or with
     * null on an error status.
     */
    private void discoverRemoteEngineTime(byte[] userName,byte[] authPassword,
                                          int authAlgorithm,boolean authMode) throws IOException
    {
        mySnmpMsg = new SnmpMessage();
        SnmpGetSetPdu pdu = new SnmpGetSetPdu();

        pdu.setMsgType((byte)(0xa0 & 0xff));
        pdu.setReqId(1);
        mySnmpMsg.setPdu(pdu);
        mySnmpMsg.setReportRequired(true);
        mySnmpMsg.setSnmpVersion(3);
        mySecurityParams.setMsgUserName(userName);
        mySnmpMsg.setSecurityParameters(mySecurityParams);
        mySnmpMsg.setAuthMode(authMode);
        mySnmpMsg.setAuthAlgorithm(authAlgorithm);
        mySnmpMsg.setAuthPassword(authPassword);

        send(mySnmpMsg);

        if ((((SnmpGetSetPdu)mySnmpMsg.getPdu()).getErrorStatus() != 0))
        {
            mySecurityParams = null;
        }
        else
        {
            mySecurityParams = mySnmpMsg.securityParameters();
        }
    }

    /**
     * Encodes the message and passes the bytes to Authenticator before sending. Unless the PDU is
     * typed 0xa4 or 0xa7, it blocks for one reply and re-initialises snmpMsg from it, so the
     * caller reads the answer from the object it sent.
     */
    private void send(SnmpMessage snmpMsg) throws IOException
    {
        snmpMsg.setIsAgent(false);
        AsnSequence asnSequence = snmpMsg.createAsnSequence(null);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        asnSequence.write(outputStream);
        outputStream.close();

        byte[] packetBytes = outputStream.toByteArray();
        int authAlg = snmpMsg.authenticationAlgorithm();

        Authenticator.doSnmpAuthentication(packetBytes,true,authAlg,
                                           snmpMsg.authenticationPassword(),null);

        DatagramPacket packet = new DatagramPacket(packetBytes,packetBytes.length,this.myAddress, myPort);

        mySendSocket.send(packet);

        SnmpPdu pdu = snmpMsg.getPdu();

        if ((pdu.getMsgType() == (byte)(0xa4 & 0xff)) ||
            (pdu.getMsgType() == (byte)(0xa7 & 0xff)))
            return; //No need to get the response for Trap pdu or Report pdu

        // One byte beyond the 4096 limit lets an oversized datagram be detected: a reply that
        // fills the buffer reports length 4097 and is dropped with a message, leaving snmpMsg
        // unchanged.
        byte[] replyBytes = new byte[4097];
        DatagramPacket replyPacket = new DatagramPacket(replyBytes,replyBytes.length);

        // The lock makes threads sharing this client receive one at a time; sending happens
        // outside it.
        synchronized (this)
        {
            myRecvSocket.receive(replyPacket);
        }

        ByteArrayInputStream inputStream = new ByteArrayInputStream(replyPacket.getData(),0,
                    replyPacket.getLength());

        if (replyPacket.getLength() > 4096)
        {
            System.err.println("packet is too large.");
            return;
        }

        AsnObject asnObject = AsnFactory.extractAsnObject(inputStream);

        if (asnObject == null)
            throw new IOException("Unsupported PDU...");
        else
            snmpMsg.init((AsnSequence)asnObject,null);
    }

    public void sendSnmpMessage(String destAddr, int destPort, SnmpMessage snmpMsg) throws IOException
    {
        myAddress   = InetAddress.getByName(destAddr);
        myPort      = destPort;

        if (snmpMsg.snmpVersion() == 3)
        {
            // Discovery runs only when nothing is cached and the message is not typed 0xa7. If
            // either step fails, the caller's message receives the failed reply's PDU and nothing
            // more is sent.
            if (snmpMsg.getPdu().getMsgType() != (byte)(0xa7 & 0xff) &&
                mySecurityParams == null)
            {
                discoverRemoteEngineID();
                if (mySecurityParams == null)
                {
                    snmpMsg.setPdu(mySnmpMsg.getPdu());

                    return;
                }
                
                discoverRemoteEngineTime(snmpMsg.userName(),snmpMsg.authenticationPassword(),
                    snmpMsg.authenticationAlgorithm(),snmpMsg.authenticationMode());
                
                if (mySecurityParams == null)
                {
                    snmpMsg.setPdu(mySnmpMsg.getPdu());

                    return;
                }
            }

            // Reached with null parameters only for 0xa7 messages: a fresh set holding just the
            // user name is built and engine time starts counting from now.
            if (mySecurityParams == null)
            {
                mySecurityParams = new SnmpSecurityParameters();
                mySecurityParams.setMsgUserName(snmpMsg.userName());
                myStartTime = System.currentTimeMillis();
            }

            if (snmpMsg.encryptionMode())
            {
                // Each encrypted message gets 8 new random bytes.
                byte[] privacyParams = new byte[8];

                myRandomGen.nextBytes(privacyParams);
                mySecurityParams.setMsgPrivacyParameters(privacyParams);
            }

            if (snmpMsg.getPdu().getMsgType() != (byte)(0xa7 & 0xff))
                snmpMsg.setReportRequired(true);

            // Whole seconds since the engine time was last advanced, truncated: 7,999 ms gives 7;
            // the clock's start moves on by what was counted.
            long elapsedSeconds = (System.currentTimeMillis() - myStartTime) / 1000;
            // Moving the start by counted seconds only keeps the remainder for the next send:
            // start 10,000 and now 17,999 give 7 seconds and a new start of 17,000, so 999 ms
            // carry over.
            myStartTime += elapsedSeconds * 1000;

            mySecurityParams.setMsgAuthoritativeEngineTime(
                    mySecurityParams.getMsgAuthoritativeEngineTime() + (int)elapsedSeconds);
            snmpMsg.setSecurityParameters(mySecurityParams);
        }

        send(snmpMsg);
    }
}
