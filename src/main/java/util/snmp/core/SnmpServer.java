package util.snmp.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Vector;

import util.AppLog;
import util.ObjectQueue;

/**
 * SNMP server thread. Receives datagrams on one UDP socket, queues them and
 * dispatches them to the registered listeners from a processor thread.
 */
public class SnmpServer extends Thread {
  // use these variables when specifing events for setSnmpServerListener(...)
  public static final int REPORT = 0x01;
  public static final int TRAP_V1 = 0x02;
  public static final int TRAP_V2 = 0x04;
  public static final int INFORM = 0x08; 
  public static final int GET_REQUESTS = 0x10;
  public static final int GET_NEXTREQUESTS = 0x20;
  public static final int GET_BULK = 0x40;
  public static final int GET_RESPONSE = 0x80;
  public static final int SET_REQUEST = 0x100;
  /**
   * Bit flags, combined with |: ALL_GET_SET is 0x1F0, ALL_TRAPS is 0x06 and ALL_REPORT_INFORM is
   * 0x09.
   */
  public static final int ALL_GET_SET = GET_REQUESTS | GET_NEXTREQUESTS | GET_BULK | GET_RESPONSE | SET_REQUEST;
  public static final int ALL_TRAPS = TRAP_V1 | TRAP_V2;
  public static final int ALL_REPORT_INFORM = REPORT | INFORM;
  public static final int REPEAT_ONLY_IGNORE_ALL_PROTOCOLS = 0x8000;
 
  protected static final int TYPE_MODE = 0;
  protected static final int LEN_MODE  = 1;
  protected static final int DATA_MODE = 2;

  protected static final boolean debug = false;

  protected static final int DEFAULT_PORT = 161;

  protected static final String DEFAULT_THREAD_NAME = "SNMP Server";

  protected static final int RECV_SOCKET_READ_TIMEOUT_MILLIS=7000; // 7 sec

  protected static final int DEFAULT_PAYLOAD_SIZE = 1024 * 4;
  protected static final int DEFAULT_RCVBUF_SIZE = 16 * 1024;
  protected static final int DEFAULT_RECEIVEQUEUE_LIMIT = -1;
  protected static final long DEFAULT_QUEUECHECKDELAY_MS = -1;


  /**
   * Uses the default port number 161.
   */
  public SnmpServer(String contextEngineID) throws SocketException
  {
    this(contextEngineID, DEFAULT_THREAD_NAME, DEFAULT_PORT);
  }

  public SnmpServer(String contextEngineID, int port) throws SocketException
  {
    this(contextEngineID, DEFAULT_THREAD_NAME, port);
  }

  public SnmpServer(String contextEngineID, String threadName, int port) throws SocketException
  {
    super(threadName);
    myIsRunning = false;
    // Create the dispatcher.
    myDispatcher = new SnmpDispatcher();
    myPort = port;
    // The port is bound here, so construction fails with SocketException if it is taken; nothing
    // is received until the thread is started.
    myRecvSocket = new DatagramSocket(myPort);
    myRecvSocket.setSoTimeout(RECV_SOCKET_READ_TIMEOUT_MILLIS);
    myRecvSocket.setReceiveBufferSize(myRecvBufferSize);
    // Replies share the listen socket, so they leave from the port the requests arrived on.
    mySendSocket = myRecvSocket; // use the same send and receive socket
    myRegContextEngineID = contextEngineID;
  }

  /**
   * Set the limit on how many received packets we can accept before discarding packets.
   */
  public void setReceiveQueueLimit(int newLimit)
  {
    // Before run() the value is only stored and applied when the queue is created; after that it
    // also goes to the live queue.
    myReceiveQueueLimit = newLimit;
    if(null != myReceiveQueue)
    {
      myReceiveQueue.Limit(newLimit);
    }
  }

  public int getReceiveQueueLimit()
  {
    return myReceiveQueueLimit;
  }

  /**
   * Set the delay before checking for new packets.
   */
  public void setReceiveQueueCheckDelay_ms(long newWait_ms)
  {
    myReceiveQueueCheckDelay_ms = newWait_ms;
  }

  public long getReceiveQueueCheckDelay_ms()
  {
    return myReceiveQueueCheckDelay_ms;
  }


  /**
   * Sets the receive buffer size of the receive socket. Defaults to 16K.
   */
  public void setReceiveBufferSize(int newSize)
  {
    // Applies to the current socket only; a failure is logged and the stored value is kept.
    myRecvBufferSize = newSize;
    DatagramSocket rcv = getReceiveSocket();
    if(null != rcv)
    {
      try
      {
        rcv.setReceiveBufferSize(myRecvBufferSize);
      }
      catch(SocketException e)
      {
        AppLog.instance().errorMsg(null, getClass(),"setReceiveBufferSize()",
                               "setting ReceiveBufferSize on Receive Socket to" + myRecvBufferSize +
                               " failed: " + e);
      }
    }
  }

  public int getReceiveBufferSize()
  {
    return myRecvBufferSize;
  }


  /**
   * Size of the buffer used for each received datagram. Default value is 4k.
   */
  public void setReceivePayloadSize(int newSize)
  {
    // Used for the buffer of the next readDatagram call.
    myReceivePayloadSize = newSize;
  }

  public int getReceivePayloadSize()
  {
    return myReceivePayloadSize;
  }


  public void setAuthentication(boolean bOn)
  {
    myDoAuthentication = bOn;
  }

  public boolean AuthenticationEnabled()
  {
    return myDoAuthentication;
  }

  /**
   * Adds a listener for leaf OID events.
   * @param leafOidListener
   */
  public void addEventListener(LeafOIDListener leafOidListener)
  {
    myDispatcher.addEventListener( leafOidListener);
  }

  /**
   * Removes a leaf OID listener.
   * @param leafOidListener
   */
  public LeafOIDListener removeEventListener(LeafOIDListener leafOidListener)
  {
    return myDispatcher.removeEventListener(leafOidListener);
  }




    public void setSnmpSecurity(SecurityInterface securityObj)
    {
        myDispatcher.setSnmpSecurity(securityObj);
    }

  /**
   * Adds a listener of the snmp server to be a receiving handler for all SnmpMessageEvents.
   *
   * @param snmpServerListener - the listener of the snmp events.
   * @param eventTypes - the bit combinations of the types of events the server will accept.
   */
  public void setSnmpServerListener(SnmpServerListener snmpServerListener, int eventTypes)
  {
    myUseSnmpMessageEvent = true;
    myDispatcher.setEventListener(snmpServerListener, eventTypes);
  }

  /**
   * Adds a performance listener of the snmp server that receives the raw SnmpPduBufferTable events.
   *
   * @param snmpServerListener - the listener of the snmp events.
   * @param eventTypes - the bit combinations of the types of events the server will accept.
   */
  public void setSnmpServerListener(SnmpPerformanceServerListener snmpServerListener, int eventTypes)
  {
    myUsePduBufferTable = true;
    // True only when eventTypes is exactly REPEAT_ONLY_IGNORE_ALL_PROTOCOLS; combined with any
    // other bit it stays false.
    myRepeatOnlyIgnoreProtocols = REPEAT_ONLY_IGNORE_ALL_PROTOCOLS == eventTypes;
    myDispatcher.setEventListener(snmpServerListener, eventTypes);
  }

  public boolean usingSnmpPduListener()
  {
    // Also true when no listener was set at all, so by default every datagram is decoded as a full
    // SnmpMessage. Only a performance listener on its own turns this off.
    return myUseSnmpMessageEvent || !myUsePduBufferTable;
  }

  public boolean usingSnmpPerformanceListener()
  {
    return myUsePduBufferTable;
  }

  public boolean usingRepeatOnlyIgnoreProtocols()
  {
    return myRepeatOnlyIgnoreProtocols;
  }



  /**
   * Used to get the listening port number of this server.
   */
  public int getPort()
  {
    return myPort;
  }

  /**
   * For thread safety, provide access to myRecvSocket
   */
  private synchronized DatagramSocket getReceiveSocket()
  {
    return myRecvSocket;
  }
  /**
   * For thread safety, provide access to mySendSocket
   */
  private synchronized DatagramSocket getSendSocket()
  {
    return mySendSocket;
  }

  /**
   * We use only ONE port, so this switches the listen port.
   * Returns an error message on failure, otherwise null.
   */
  public synchronized String setPort(int port)
  {
    // The socket is reopened only if the port changes or no socket is open. On failure the port is
    // already updated and the socket stays null, so calling again with the same port retries the
    // bind.
    String retVal = null;
    if(myPort != port || myRecvSocket == null)
    {
      try
      {
        myPort = port;
        if(myRecvSocket != null)
        {
          myRecvSocket.close();
          myRecvSocket = null;
        }
        myRecvSocket = new DatagramSocket(port);
        myRecvSocket.setSoTimeout(RECV_SOCKET_READ_TIMEOUT_MILLIS);
        myRecvSocket.setReceiveBufferSize(myRecvBufferSize);
        // Keep send and receive on the same socket after a switch.
        mySendSocket = myRecvSocket;
      }
      catch(SocketException ex)
      {
        AppLog.instance().errorMsg(null, getClass(),"setPort()",
                                   "Switching the SNMP server listen port number to " +port+
                                   " failed." + 
                                   "  Another " + "application may already be using " +
                                   "that port.  Exception = " + ex);

        retVal = "Unable to open listen-socket on port " + port + ".  Try another port number.";
      }
    }
    return retVal;
  }

  /**
   *  pass on the SnmpPduBufferTable to the dispatcher
   */
  protected void notifyListeners(SnmpPduBufferTable snmpMsgEvent)
  {
     myDispatcher.notifyEvent(snmpMsgEvent);
  }



  /**
   * A discovery message becomes a report without reaching listeners. A message with an error
   * status is replaced by a failure report, or dropped silently when no report is required.
   * Otherwise non-v3 messages always reach listeners, and v3 messages only when the registered
   * context engine ID is "*" or equals the message's, or the message has none. Any message whose PDU type ends as -94 or
   * -88 is then sent back to its source.
   */
  protected void notifyListeners(SnmpMessageEvent snmpMsgEvent)
  {
    SnmpMessage snmpMessage = snmpMsgEvent.snmpMessage();

    // The following is used to handle the simple and local engine discovery
    // phases of SNMPV3, where both !authenticated and !private are required.
    if(snmpMessage.isDiscoveryPhase())
    {
      // -88 is (byte)0xA8; setting it here is what makes the check below send the message back.
      snmpMessage.getPdu().setMsgType((byte) -88);
    }
    else if( snmpMessage.errorStatus() != 0)
    {
      //we might have a resource fail,
      //  or a security fail.
      // based on the security fail reason, we need to filter the response.

      if( !snmpMessage.isReportRequired()) // ie.. don't send anything back.
        return;

      // failStats stays 0 when there is no fail reason, and then no name-value pair is added to
      // the report.
      int failStats = 0;
      String failReason = snmpMessage.securityFailReason();
      if(failReason != null)     // wrongPdu has no fail reason
        failStats = myDispatcher.snmpSecurity().getStats(failReason);

      SnmpGetSetPdu snmpGetSetPdu = new SnmpGetSetPdu();
      snmpGetSetPdu.setErrorStatus( snmpMessage.errorStatus());

      //add the reason as a pair if we can.
      if(failReason != null)
      {
        AsnInteger asnInteger = new AsnInteger(failStats);
        AsnNameValuePair asnNameValuePair = new AsnNameValuePair(failReason + ".0", asnInteger);
        snmpGetSetPdu.addNameValuePair(asnNameValuePair);
      }

      snmpGetSetPdu.setMsgType((byte) -88);
      //repack the new pdu.
      snmpMessage.setPdu(snmpGetSetPdu);

      // The reply to these two failures is sent without encryption.
      if(failReason != null &&
         (failReason.equals("1.3.6.1.6.3.15.1.1.6") || // usmStatsDecryptionErrors
          failReason.equals("1.3.6.1.6.3.15.1.1.1")))  // usmStatsUnsupportedSecLevels
        snmpMessage.setEncryptionMode(false);
      // An unknown user has no keys and a wrong digest means other keys, so these go back with
      // neither.
      if("1.3.6.1.6.3.15.1.1.3".equals(failReason) || // usmStatsUnknownUserNames
         "1.3.6.1.6.3.15.1.1.5".equals(failReason))    // usmStatsWrongDigests
      {
        snmpMessage.setAuthMode(false);
        snmpMessage.setEncryptionMode(false);
      }

    }
    else if(snmpMessage.snmpVersion() != 3 ||
            myRegContextEngineID.equals("*") ||
            snmpMessage.contextEngineID() == null || snmpMessage.contextEngineID().length == 0 ||
            myRegContextEngineID.equals( new String(snmpMessage.contextEngineID())))
    {
      // A v3 message for another context engine ID skips the listeners, but is still returned
      // below if its PDU type is already -94 or -88.
      myDispatcher.notifyEvent(snmpMsgEvent);
    }
    // if the message is now a response or a report, send it back
    // to the sender
    if(snmpMessage.getPdu().getMsgType() == -94 ||
       snmpMessage.getPdu().getMsgType() == -88)
    {
      try
      {
        sendSnmpMessage(snmpMsgEvent.address(), snmpMsgEvent.port(),snmpMessage);
      }
      catch (IOException ioException)
      {
        StringWriter stackTrace = new StringWriter();
        ioException.printStackTrace(new PrintWriter(stackTrace, true));
        // Send failures are logged, not thrown, so one unreachable sender does not stop the
        // processor.
        AppLog.instance().errorMsg(null, getClass(),"notifyListeners(msgEvent)",stackTrace.toString());
      }
    }
  }



  /**
   * Dumps the bytes in rows of 8, hex on the left and characters on the right, with whitespace
   * shown as a space. For 20 bytes the rows hold 8, 8 and 4; a length that is a multiple of 8 ends
   * with one empty row.
   */
  protected void printPacket(DatagramPacket datagramPacket)
  {
    System.out.println("DatagramPacket from " + datagramPacket.getAddress() + ":" + datagramPacket.getPort());
    System.out.println("-------------------------");

    byte[] payload = datagramPacket.getData();
    Vector vector = new Vector<>();
    Vector vector1 = new Vector<>();
    StringBuffer stringbuffer = new StringBuffer();
    vector.addElement(stringbuffer);
    StringBuffer stringbuffer1 = new StringBuffer();
    vector1.addElement(stringbuffer1);

    for(int index = 0; index < datagramPacket.getLength(); index++)
    {
      byte byteValue = payload[index];
      stringbuffer.append(AsnFactory.toHex(byteValue)+",");

      if(!Character.isWhitespace((char)byteValue))
        stringbuffer1.append((char)byteValue+",");
      else
        stringbuffer1.append(" ,");

      if ((index+1)%8 == 0)
      {
        stringbuffer = new StringBuffer();
        vector.addElement(stringbuffer);
        stringbuffer1 = new StringBuffer();
        vector1.addElement(stringbuffer1);
      }
    }

    for(int index = 0; index < vector.size(); index++)
    {
      StringBuffer stringbuffer2 = (StringBuffer)vector.elementAt(index);
      StringBuffer stringbuffer3 = (StringBuffer)vector1.elementAt(index);

      System.out.println(stringbuffer2 + "    " + stringbuffer3);
    }

    System.out.println("-------------------------");
  }

  public void setDebug(boolean val)
  {
    myDebug = val;
  }

  /**
   * Walks the bytes as simple BER: each type byte is followed by one length byte. Sequence and PDU
   * tags (0x30, 0xA0 to 0xA5) are entered, so their content is read as further types; other values
   * are printed byte by byte until their length is used up. Only single-byte lengths are followed.
   */
  protected void printPacketDetails(DatagramPacket datagramPacket)
  {
    System.out.println("DatagramPacket from " + datagramPacket.getAddress() + ":" + datagramPacket.getPort());
    System.out.println("-------------------------");
    System.out.println("0x INT CHR INFO");
    System.out.println("-- --- --- --------------");

    int nextField = TYPE_MODE;
    byte[] payload = datagramPacket.getData();
    boolean bawaitNewType = false;
    long valueLen = 0, valueByteCount = 0;
    char tmp = 0;

    for(int byteIndex = 0; byteIndex < datagramPacket.getLength(); byteIndex++)
    {
      int aByte = payload[byteIndex];

      if(Character.isISOControl((char)aByte) || Character.isWhitespace((char)aByte))
        tmp = ' ';
      else
        tmp = (char)aByte;

      switch(nextField)
      {
        case TYPE_MODE:
          System.out.println(AsnFactory.toHex((byte)aByte) + " " + threeChar((byte)aByte) + " '" + tmp + "'" +
                             " TYPE=" + AsnFactory.asnType2String((byte)aByte));
          nextField = LEN_MODE;
          // Cases are cast to byte because aByte holds the signed value, e.g. 0xA0 arrives as -96.
          switch(aByte)
          {
            // SNMP PDU tags: their contents are further types
            case (byte)(0xa0):
            case (byte)(0xa1):
            case (byte)(0xa2):
            case (byte)(0xa3):
            case (byte)(0xa4):
            case (byte)(0xa5):
            case (byte)(0x30): // Asn Sequence tag.. peek into it
              bawaitNewType = true;
              break;
            default:
              bawaitNewType = false;
              break;
          }
          break;
        case LEN_MODE:
          valueLen = aByte;
          System.out.println(AsnFactory.toHex((byte)aByte) + " " + threeChar((byte)aByte) + " '" + tmp + "'" +
                             " LEN =" + aByte);
          if(bawaitNewType)
          {
            nextField = TYPE_MODE;
          }
          else if(valueLen == 0)
          {
            nextField = TYPE_MODE;
          }
          else
          {
            nextField = DATA_MODE;
            valueByteCount = 0;
          }
          break;
        case DATA_MODE:
          System.out.println(AsnFactory.toHex((byte)aByte) + " " + threeChar((byte)aByte) + " '" + tmp + "'");
          valueByteCount++;
          if(valueByteCount >= valueLen)
            nextField = TYPE_MODE;
          break;
      }
    }

    System.out.println("-------------------------");
  }



  /**
   * Single-threaded alternative to run(): reads at most one datagram, blocking up to the 7 s
   * socket timeout, and handles it on the calling thread. The table listener is notified before
   * the full message is decoded.
   */
  public void tick() throws IOException
  {
    // there may be no packet if the socket read timed out

    DatagramPacket dgram = readDatagram();
    if(null != dgram)
    {
      // If the table requires a response, also decode the datagram
      // as a full SnmpMessage
      boolean extractPDU = false;

      if(usingSnmpPerformanceListener())
      {
        SnmpPduBufferTable msgTable = datagramToMsgTable(dgram, System.currentTimeMillis());
        if(null != msgTable)
        {
          extractPDU = msgTable.requiresResponse();
          notifyListeners(msgTable);
        }
      }

      if(usingSnmpPduListener() || extractPDU)
      {
        // Use as a SnmpPDU
        SnmpMessageEvent msgEvent = datagramToMsgEvent(dgram, System.currentTimeMillis());
        if(null != msgEvent)
        {
          notifyListeners(msgEvent);
        }
      }
    }
  }

  // IsRunning and StopIfRunning are to provide thread safe
  // access to boolean myIsRunning value
  public synchronized boolean IsRunning()
  {
    return(myIsRunning);
  }
  /**
   * Returns the previous state and clears it in one locked step, so when several threads fail at
   * once only the first one logs.
   */
  private synchronized boolean StopIfRunning()
  {
    boolean retval = myIsRunning;
    myIsRunning = false;
    return(retval);
  }

  /**
   * Both threads run this same Runnable. The first caller, normally the server thread itself, sets
   * the running flag, creates the queue and starts the processor thread with this object. The
   * processor then re-enters here, finds the flag already set, skips the setup and takes the
   * runProcessor branch. A caller that is neither thread only does the setup and returns.
   */
  public void run()
  {
    Thread ThisThread = Thread.currentThread();
    synchronized(this)
    {
      if(! myIsRunning)
      {
        myIsRunning = true;
        myReceiveQueue = new ObjectQueue();
        myReceiveQueue.Limit(myReceiveQueueLimit);
        myProcessorThread = new Thread(this,DEFAULT_THREAD_NAME + "_Processor");
        myProcessorThread.start();
      }
    }

    if(this == ThisThread)
    {
        runListener();
    }
    else if(myProcessorThread == ThisThread)
    {
        runProcessor();
    }
  }

  protected void runListener()
  {
    while(IsRunning())
    {
      DatagramSocket readSock = getReceiveSocket();
      try
      {
        myListener_context="readDatagram";
        DatagramPacket dgram = readDatagram(); // can throw IOException
        if(null != dgram)
        {
          // The arrival time is stamped here on the listener thread, so time spent waiting in the
          // queue is not counted in it.
          Object rcvd = new ReceivedDatagram(dgram);
          myListener_context="ReceiveQueue.push";
          // A false push means the queue is at its limit; only this packet is dropped and the
          // listener keeps running.
          if(! myReceiveQueue.push(rcvd))
          {
            // receive queue at limit. Drop the packet
            myListener_context="ReceiveQueue.push - Failed";
            AppLog.instance().warnMsg(null, getClass(),"runListener","Receive Queue at Limit: " + myReceiveQueueLimit + 
                                                     ".Dropping Packet. Stats: " + toStatusString());
                               
          }
        }
      }
      catch(Exception e)
      {
        // A socket replaced by setPort fails its blocked receive; keep listening on the new one.
        if(readSock != getReceiveSocket() && null != getReceiveSocket())
          continue;
        if(StopIfRunning()) // any other exception stops the listener
        {
          // only report if the server was still running
          myListener_context += " Exception: ";
          myListener_context += e;
          StringWriter stackTrace = new StringWriter();
          e.printStackTrace(new PrintWriter(stackTrace, true));
          AppLog.instance().warnMsg(null, getClass(),"runListener","Exception: " + e + "\n" + stackTrace);
        }
      } //catch(Exception e)
    } //while

    myListener_context="Stopped";

    // The loop only ends once the running flag is cleared; closing here frees the port. After
    // shutdown the socket is already null.
    DatagramSocket rcv = getReceiveSocket();
    if(null != rcv)
    {
      rcv.close();
    }
  } //runListener

  public String toStatusString()
  {
    String retval = "SnmpServer ";
    retval+= "ListenerCtx: " + myListener_context + " ";
    retval+= "ProcessorCtx: " + myProcessor_context + " ";

    if(null != myReceiveQueue)
    {
      retval+="Receive" + myReceiveQueue.toString();
    }

    retval+=" ReceiveThread: ";
    int priority=getPriority();
    boolean isAlive=isAlive();
    String name = getName();
    ThreadGroup grp=getThreadGroup();
    // getThreadGroup() returns null once a thread has ended, so a null group is reported as DEAD.
    retval += (isAlive && (null != grp)) ? "ALIVE ":"DEAD ";
    retval += " " + name + " priority: " + priority;
    if(null != grp)
    {
      retval += " Group: " + grp.toString();
    }

    retval+=" ProcessorThread: ";
    if(null != myProcessorThread)
    {
      priority=myProcessorThread.getPriority();
      isAlive=myProcessorThread.isAlive();
      name = myProcessorThread.getName();
      grp=myProcessorThread.getThreadGroup();
      retval += (isAlive && (null != grp)) ? "ALIVE ":"DEAD ";
      retval += " " + name + " priority: " + priority;
      if(null != grp)
      {
        retval += " Group: " + grp.toString();
      }
    }
    else
    {
      retval+= "None";
    }

    return(retval);
  }
  /**
   * basearray is handed to popAll and replaced by what it returns, so one array is reused across
   * batches. A batch ends at the array end or at the first null entry. An IOException on one
   * datagram stops the server; any other exception abandons the rest of the batch, is logged, and
   * the loop carries on.
   */
  protected void runProcessor()
  {
    Object[] basearray = new Object[Math.max(myReceiveQueueLimit, 0)];

    while(IsRunning())
    {
      try
      {
        myProcessor_context="ReceiveQueue.popAll";
        // Take all queued datagrams; null if there are none
        Object[] dgramArray = myReceiveQueue.popAll(basearray);
        if(null == dgramArray) // no new packets
        {
          // Pause for a while.. Allow UDP Packet buffering
          try
          {
            myProcessor_context="ReceiveQueue.waitOnSignal";
            myReceiveQueue.waitOnSignal(myReceiveQueueCheckDelay_ms);
          }
          catch(InterruptedException ie)
          {
            StopIfRunning(); // ignore interrupted excptn.. Assume stopping
          }
        }
        else
        {
          basearray = dgramArray; // pass back in the base array to avoid re-init

          long tBegin=0, tEnd=0;
          if(myDebug)
          {
            tBegin = System.currentTimeMillis();
          }
          int i=0;
          long tMark1 = 0, tMark2=0, tMark3=0, tStop=0, tStart=0;
          long tMsgEventLatency_ms=0, tMsgEventNotifyLatency_ms=0;
          long tMsgTableLatency_ms=0, tMsgTableNotifyLatency_ms=0;
          myProcessor_context="New Datagrams";
          for(;IsRunning() && (i<dgramArray.length) && (null != dgramArray[i]); i++ )
          {
            myProcessor_context="New Datagram["+i+"]";
            ReceivedDatagram newDgram = (ReceivedDatagram)dgramArray[i];
            try
            {
              tStart = System.currentTimeMillis();
              SnmpMessageEvent msgEvent=null;
              SnmpPduBufferTable msgTable=null;
              boolean extractPDU = false;

              if(usingSnmpPerformanceListener())
              {
                myProcessor_context="datagramToMsgTable dgram["+i+"]";
                msgTable = datagramToMsgTable(newDgram.dgram, newDgram.rcvtime);
                // A full decode is done when no table could be built or, as in tick(), when the
                // table requires a response.
                extractPDU = (null == msgTable) || msgTable.requiresResponse();
              }

              tMark1=System.currentTimeMillis();

              if(usingSnmpPduListener() || extractPDU)
              {
                // Use as a SnmpPDU
                myProcessor_context="datagramToMsgEvent dgram["+i+"]";
                msgEvent = datagramToMsgEvent(newDgram.dgram, newDgram.rcvtime);
              }

              tMark2=System.currentTimeMillis();

              if(null != msgTable)
              {
                myProcessor_context="notifyListeners(msgTable) dgram["+i+"]";
                notifyListeners(msgTable);
              }
              tMark3 = System.currentTimeMillis();

              if(null != msgEvent)
              {
                myProcessor_context="notifyListeners(msgEvent) dgram["+i+"]";
                notifyListeners(msgEvent);
              }

              tStop = System.currentTimeMillis();
              // These latencies add up over the whole batch and are only logged after
              // setDebug(true).
              tMsgTableLatency_ms += (tMark1 - tStart);
              tMsgTableNotifyLatency_ms += (tMark3 - tMark2);
              tMsgEventLatency_ms += (tMark2 - tMark1);
              tMsgEventNotifyLatency_ms += (tStop - tMark3);
            }
            catch(IOException ioException)
            {
              if(StopIfRunning())
              {
                // only report if the server was still running
                myProcessor_context+=" Exception: ";
                myProcessor_context+=ioException;
                StringWriter stackTrace = new StringWriter();
                ioException.printStackTrace(new PrintWriter(stackTrace, true));
                AppLog.instance().warnMsg(null, getClass(),"runProcessor",myProcessor_context + "\n" + stackTrace);
              }
            }
            myProcessor_context="Next New Datagram";
          } //for()


          if(myDebug)
          {
            myProcessor_context="Perf Metric output";
            tEnd = System.currentTimeMillis();
            String msg="Processed: " + i + " datagrams  " + (tEnd-tBegin) + "ms latency(";
            if(usingSnmpPerformanceListener())
            {
              msg+=" Dgram->Table: " + tMsgTableLatency_ms + "ms" +
                   ",Table->Notify: " + tMsgTableNotifyLatency_ms + "ms";
            }
            if(usingSnmpPduListener())
            {
              msg+=" Dgram->PDU: " + tMsgEventLatency_ms + "ms" +
                   ",PDU->Notify: " + tMsgEventNotifyLatency_ms + "ms";
            }
            msg +=")";
            AppLog.instance().debugMsg(null, getClass(),"runProcessor",msg);
          }
        }
      } //try
      catch(Exception e) // generic 'outside loop' exceptions
      {
        myProcessor_context+=" Exception: ";
        myProcessor_context+=e;
        StringWriter stackTrace = new StringWriter();
        e.printStackTrace(new PrintWriter(stackTrace,true));
        AppLog.instance().warnMsg(null, getClass(),"runProcessor",myProcessor_context + "\n" + stackTrace);
      }
    }
  }

  /**
   * A new buffer is made on every call because the packet is queued and decoded later on the
   * processor thread; reusing one array would let the next receive overwrite bytes still waiting
   * in the queue. Datagrams longer than the payload size are cut to it.
   */
  protected DatagramPacket readDatagram() throws IOException
  {
    boolean bnewPacket=false;
    byte payload[] = new byte[myReceivePayloadSize];

    DatagramPacket datagramPacket = new DatagramPacket(payload, payload.length);
    DatagramSocket rcv = getReceiveSocket();

    try
    {
      // myRecvSocket may be set to null in setPort or shutdown - thus pull out
      // as local var to prevent chance for NPE
      if(rcv != null)
      {
        // A read timeout returns null so the loops can recheck IsRunning. SocketTimeoutException
        // is caught before its parent InterruptedIOException, so only other interruptions stop the
        // server. Any other IOException, such as from a socket closed by shutdown, goes to the
        // caller.
        rcv.receive(datagramPacket);
        bnewPacket = true;
      }
    }
    catch (SocketTimeoutException e)
    {
    }
    catch (InterruptedIOException ex)
    {
      // only report if the server was still running
      if(StopIfRunning())
      {
        AppLog.instance().warnMsg(null, getClass(),"readDatagram","socket.receive ",ex);
      }
    }

    if(bnewPacket)
    {
      return datagramPacket;
    }
    else
    {
      return null;
    }
  }



  /**
   * Always returns a table; only the received length of the buffer is copied in, not the whole
   * array.
   */
  protected SnmpPduBufferTable datagramToMsgTable(DatagramPacket datagramPacket, long rcvTime) throws IOException
  {
    // Read in packet data
    SnmpPduBufferTable retval = new SnmpPduBufferTable();
    retval.setSocketReceiveTime(rcvTime);
    retval.setPayload(datagramPacket.getData(), 0, datagramPacket.getLength(), true, myRepeatOnlyIgnoreProtocols);
    retval.setSourceAddress(datagramPacket.getAddress(), datagramPacket.getPort());

    return retval;
  }

  /**
   * Returns null when the first ASN object cannot be read or is not a sequence. A failed
   * authentication does not drop the message: it sets error status 16 and a fail reason, which
   * make notifyListeners answer with a report when one is required.
   */
  protected SnmpMessageEvent datagramToMsgEvent(DatagramPacket datagramPacket, long rcvTime) throws IOException
  {
    // Read in packet data
    ByteArrayInputStream byteInStream = new ByteArrayInputStream(datagramPacket.getData(), 0, datagramPacket.getLength());

    // Check to see what protocol the initial object is
    AsnObject asnObject = AsnFactory.extractAsnObject(byteInStream);
    if(asnObject == null)
      return null;

    AsnObject asnObject1 = null;
    if(asnObject instanceof AsnSequence)
    {
      SnmpMessage snmpMessage = new SnmpMessage((AsnSequence) asnObject, myDispatcher.snmpSecurity());
      if(myDoAuthentication && snmpMessage.errorStatus() == 0) // an unknown user has no key to check with
      {
        if(!Authenticator.doSnmpAuthentication(java.util.Arrays.copyOf(datagramPacket.getData(), datagramPacket.getLength()), false, -1, null, myDispatcher.snmpSecurity()))
        {
          System.err.println("Authentication failure.");
          snmpMessage.setErrorStatus(16);
          snmpMessage.setSecurityFailReason("1.3.6.1.6.3.15.1.1.5");
        }
      }
      SnmpMessageEvent snmpMessageEvent = new SnmpMessageEvent(datagramPacket.getAddress(), datagramPacket.getPort(), snmpMessage);
      return snmpMessageEvent;
    }

    return null;
  }

  public void sendSnmpMessage(InetAddress inetAddr, int port, SnmpMessage snmpMsg) throws IOException
  {
    AsnSequence asnSequence = snmpMsg.createAsnSequence(myDispatcher.snmpSecurity());
    ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
    asnSequence.write(byteOutStream); // can throw an IOException
    byteOutStream.close();

    byte[] payload = byteOutStream.toByteArray();

    // password used to authenticate the outgoing message
    byte[] password = snmpMsg.authenticationPassword();

    if (myDoAuthentication)
    {
      // with no password given, the user's own algorithm is looked up along with its key
      int algorithm = password == null ? -1 : snmpMsg.authenticationAlgorithm();
      // Authentication runs on the encoded bytes, so it has to come after the write to the stream
      // and before the packet is built.
      Authenticator.doSnmpAuthentication(payload, true, algorithm, password, myDispatcher.snmpSecurity());
    }

    DatagramPacket datagramPacket = new DatagramPacket(payload, payload.length, inetAddr, port);
    DatagramSocket snd = getSendSocket();
    // With no socket, as after shutdown, nothing is sent and no error is raised.
    if(null != snd)
    {
      snd.send(datagramPacket); // can throw an IOException
    }
  }


  public void sendSnmpMessage(InetAddress inetAddr, int port, SnmpPduBufferTable snmpMsg) throws IOException
  {
    ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
    byteOutStream.write(snmpMsg.getPayload(),snmpMsg.getPayloadOffset(), snmpMsg.getPayloadLen());
    byteOutStream.close();

    byte[] payload = byteOutStream.toByteArray();
    DatagramPacket datagramPacket = new DatagramPacket(payload, payload.length, inetAddr, port);

    DatagramSocket snd = getSendSocket();
    if(null != snd)
    {
      snd.send(datagramPacket); // can throw an IOException
      // The send time is set only when a packet actually went out.
      snmpMsg.setSocketSendTime(System.currentTimeMillis());
    }
  }



  /**
   * Unsigned decimal value, zero-padded to three digits: 7 gives "007" and (byte)-88 gives "168".
   */
  protected String threeChar(byte byteValue)
  {
    int value = byteValue;
    if(value < 0)
    {
      value = (byteValue & 0x7f);
      value += 128;
    }

    if(value < 10)
      return ("00" + value);
    else if(value < 100)
      return ("0" + value);
    else
      return (String.valueOf(value));
  }

  public synchronized void shutdown()
  {
    // The flag is cleared before the socket is closed, so the listener's failing receive sees
    // StopIfRunning return false and the expected exception is not logged. With the sockets
    // null, reads return null and sends are skipped without error. The socket is closed in tick()
    // mode too, and a waiting processor thread is woken so that it ends.
    myIsRunning=false;
    if(null != myRecvSocket)
      myRecvSocket.close();
    myRecvSocket = null;
    mySendSocket = null;
    if(null != myReceiveQueue)
      myReceiveQueue.signal();
  }


  public final class ReceivedDatagram
  {
    DatagramPacket dgram;
    long rcvtime;
    ReceivedDatagram(DatagramPacket dg)
    {
      dgram = dg;
      rcvtime = System.currentTimeMillis();
    }
  }

  protected boolean myDoAuthentication = true;
  protected int myPort = DEFAULT_PORT;
  protected int myRecvBufferSize = DEFAULT_RCVBUF_SIZE;
  protected int myReceivePayloadSize = DEFAULT_PAYLOAD_SIZE;

  String myRegContextEngineID = null;
  SnmpDispatcher myDispatcher = null;
  private boolean myDebug = false;
  protected boolean myUsePduBufferTable = false;
  protected boolean myRepeatOnlyIgnoreProtocols = false;
  protected boolean myUseSnmpMessageEvent = false;
  protected boolean myIsRunning = false;

  protected DatagramSocket myRecvSocket = null;
  protected DatagramSocket mySendSocket = null; 

  ObjectQueue myReceiveQueue=null;

  //  For debugging and status tracking.
  String myListener_context="";
  String myProcessor_context="";

  int myReceiveQueueLimit = DEFAULT_RECEIVEQUEUE_LIMIT;
  long myReceiveQueueCheckDelay_ms = DEFAULT_QUEUECHECKDELAY_MS;
  Thread myProcessorThread=null;
}
