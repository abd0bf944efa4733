package util.snmp.core;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import util.AppLog;
import util.OrderedObjectQueue;
import util.SnmpOidConstants;
import util.XmlConfigFile;

public final class SnmpRepeater implements SnmpServerListener, SnmpPerformanceServerListener,
                                           Runnable, SnmpTrafficSource {

    /** The prefix for SNMPEngineID values given to SnmpServers. */
    protected final static String CONTEXT_ENGINE_ID = "SNMPRepeater_ID_";

    /** The Thread name for SNMP Servers. */
    protected final static String SNMP_SERVER_THREAD_NAME = "SNMPRepeater";

    /** Default listen port. */
    public final static int DEFAULT_LISTEN_PORT = 161;

    /** The default size of the incoming SNMP Packet Buffer; currently set to 1M */
    protected final static int SNMP_RCVBUF_SIZE = 1*1024*1024;
    /** The default size of the incoming SNMP Packet Payload in bytes. */
    protected final static int SNMP_PAYLOAD_SIZE = 4*1024;
    /** The default size of the incoming SNMP Packet Queue Limit; currently set to -1 */
    protected final static int SNMP_QUEUE_LIMIT = -1;

    /** The default number of milliseconds to wait between packet queue checks. currently set to 50. */
    protected final static long SNMP_QUEUE_CHECKDELAY_MS = 50;

    /********************************************************/
    // XML Constants for the traffic patterns
    /*********************************************************/

    /** The XML Element name defining a SNMP Traffic Document Element */
    public final static String XML_SNMP_TRAFFIC_ELEM = "SNMP_TRAFFIC";

    /** The XML Element name defining a SNMP Traffic Source Row Element */
    public final static String XML_SNMP_PDU_ELEM = "SNMP_PDU";

    /** The XML Element name defining the raw contents of a SNMP Traffic Source PDU Hex String */
    public final static String XML_SNMP_PDU_RAW_ELEM="SNMP_PDU_RAW";

    /** The XML Attribute name defining the version of a SNMPTrafficSource Row */
    public final static String XML_SNMP_PDU_VERSION_ATT = "version";

    /** The XML Attribute name defining the Community of a SNMPTrafficSource Row */
    public final static String XML_SNMP_PDU_COMMUNITY_ATT = "community";

    /** The XML Attribute name defining the time difference in ms between adjacent rows */
    public final static String XML_SNMP_PDU_DELAYMS_ATT = "delay_ms";

    /** The XML Attribute name defining # seconds since 1970 epoch when this PDU was received */
    public final static String XML_SNMP_PDU_RECEIVED_NUM_ATT = "receive_time_seconds_since_1970epoch";

    /** The XML Attribute name defining the string time when this PDU was received */
    public final static String XML_SNMP_PDU_RECEIVED_STR_ATT = "receive_time_str";

    /** The XML Attribute name defining the Message Type value */
    public final static String XML_SNMP_PDU_MSGTYPE_ATT = "msg_type";

    /** The XML Attribute name defining whether the raw PDU was included (Y/N) */
    public final static String XML_SNMP_PDU_CONTAINSRAW_ATT = "contains_pdu_raw";

    /** The XML Attribute name storing one of the XML_SNMP..TRAP, XML_..V2TRAP,
     * XML_..GETSET, XML_..VARBIND, or XML_..UNKNOWN PDU Type strings */
    public final static String XML_SNMP_PDU_TYPE_ATT = "type";
    /** The XML Attribute value indicating that an SnmpTrapPdu instance is represented */
    public final static String XML_SNMP_PDU_TYPE_TRAP = "TRAP_PDU";
    /** The XML Attribute value indicating that an SNMPv2 Traps instance is represented */
    public final static String XML_SNMP_PDU_TYPE_TRAP_V2 = "TRAPv2_PDU";
    /** The XML Attribute value indicating that an SnmpGetSetPdu instance is represented */
    public final static String XML_SNMP_PDU_TYPE_GETSET = "GETSET_PDU";
    /** The XML Attribute value indicating that an SnmpPduVariableBindings instance is represented */
    public final static String XML_SNMP_PDU_TYPE_VARBIND = "VARBIND_PDU";
    /** The XML Attribute value indicating that another instance is represented */
    public final static String XML_SNMP_PDU_TYPE_UNKNOWN = "UNKNOWN_PDU";

    /** The XML Attribute name defining Trap Agent Address */
    public final static String XML_SNMP_PDU_TRAP_AGENTIP_ATT = "agent_ip";
    /** The XML Attribute name defining Trap Object ID */
    public final static String XML_SNMP_PDU_TRAP_ENT_OID_ATT = "enterprise_oid";
    /** The XML Attribute name defining Trap Generic Value */
    public final static String XML_SNMP_PDU_TRAP_GENERIC_ATT = "generic_trap";
    /** The XML Attribute name defining Trap Specific Value */
    public final static String XML_SNMP_PDU_TRAP_SPECIFIC_ATT = "specific_trap";
    /** The XML Attribute name defining Trap Time Stamp Value */
    public final static String XML_SNMP_PDU_TRAP_TIMESTAMP_ATT = "time_stamp";

    /** The XML Attribute name for GetSet/Trap_V2 Request ID */
    public final static String XML_SNMP_PDU_GETSET_REQID_ATT = "request_id";
    /** The XML Attribute name for GetSet Error status */
    public final static String XML_SNMP_PDU_GETSET_ERRORSTAT_ATT = "error_status";
    /** The XML Attribute name for GetSet Error index */
    public final static String XML_SNMP_PDU_GETSET_ERRORINDEX_ATT = "error_index";
    /** The XML Attribute name for v2 GetSet Non Repeaters */
    public final static String XML_SNMP_PDU_GETSET_NONREPEAT_ATT = "non_repeaters";
    /** The XML Attribute name for v2 GetSet Max Repetitions */
    public final static String XML_SNMP_PDU_GETSET_MAXREPS_ATT = "max_repetitions";

    /** The XML Element name for Variable Binds */
    public final static String XML_SNMP_PDU_VARBIND_ELEM = "variable";
    /** The XML Attribute name for a Variable Bind Name (an AsnOID string) */
    public final static String XML_SNMP_PDU_VARBIND_NAME_ATT = "name";
    /** The XML Attribute name for a Variable Bind Value Type */
    public final static String XML_SNMP_PDU_VARBIND_VALUETYPE_ATT = "value_type";
    /** The XML Attribute name for a Variable Bind Value Size */
    public final static String XML_SNMP_PDU_VARBIND_VALUESIZE_ATT = "value_size";
    /** The XML Attribute name for a Variable Bind Value */
    public final static String XML_SNMP_PDU_VARBIND_VALUE_ATT = "value";
    /** The XML Attribute name for a Variable Bind Value date/time representation */
    public final static String XML_SNMP_PDU_VARBIND_TIME_VALUE_ATT = "time_value";
    /** The XML Element name for Sub Variable Bind Values */
    public final static String XML_SNMP_PDU_VARBIND_SEQ_ELEM = "sequence";


    /********************************************************/
    // Constructors and related initializers
    /*********************************************************/

	/**
	 * Constructor for an SNMP Repeater used as an XML traffic source.
	 * Note: In some cases, this object may be used as an XML Import utility.
	 * @param xmlFilename the XML File containing a traffic pattern for playback.
	 * @param remapTimeOIDs An OPTIONAL list of Strings representing Time Value OIDs.
	 */
    protected SnmpRepeater(String xmlFilename, Vector remapTimeOIDs) {
        mySNMPTrafficFilename = xmlFilename;
        // A null or empty list leaves the remap set null. Duplicate OID strings collapse into one
        // entry.
        if ((null != remapTimeOIDs) && (0 < remapTimeOIDs.size())) {
            myRemapTimeOIDs = new HashSet();
            for (int i=0; i < remapTimeOIDs.size(); i++) {
                myRemapTimeOIDs.add((String) remapTimeOIDs.get(i));
            }
        }
    }

	/**
	 * Initializes the Repeater.
	 * @param snmpSource An OPTIONAL SnmpTrafficSource to play traffic from.
	 * @param srcPort The source port to receive traffic on.
	 * @param captureTraffic Whether received traffic is captured as XML.
	 * @param destIPs An OPTIONAL Vector of String destination IP Addresses to forward traffic to.
	 * @param destPorts An OPTIONAL Vector of Integers representing the destination port to forward traffic to.
	 *                  if this parameter exists, then the destIPs parameter MUST exist and the values of
	 *                  both vectors correspond.
	 */
	private void initializeRepeater(SnmpTrafficSource snmpSource, int srcPort, boolean captureTraffic,
	                                Vector destIPs, Vector destPorts) {
		// Pairs are read up to the shorter vector, and nothing is added unless both vectors are
		// non-null. A host that cannot be resolved is dropped with a warning. If none resolve,
		// myDestinations stays null and forwarding is off.
		for (int i=0; (null != destIPs) && (null != destPorts) &&
		              (i < destIPs.size()) && (i < destPorts.size()); ++i) {
            String destIP = (String) destIPs.get(i);
            int destPort = ((Integer) destPorts.get(i)).intValue();
            SNMP_Destination target = null;
	        try {
	        target = new SNMP_Destination(InetAddress.getByName(destIP), destPort);
	        } catch (UnknownHostException e) {
	        	AppLog.instance().warnMsg("SNMPRepeater: Dropping Destination [" + i +
	        	                          "/" + destIPs.size() + "]; " + destIP +
	        	                          ":" + destPort + "|" + e.toString());
	        }
	        if (null != target) {
	        	if (null == myDestinations) {
	                myDestinations = new Vector();
	        	}
	            myDestinations.add(target);
	        }
		}
		//////////////////////////
        // Traffic Source
        //////////////////////////
		myTrafficSource = snmpSource;
        mySrcPort = srcPort;
        myCaptureTraffic = captureTraffic;
	}

  /**
   * Constructor for an SNMP Repeater.  Note: For SnmpTrafficSource initialization, see the importTrafficPattern
   * method.
   * @param snmpSource An OPTIONAL SnmpTrafficSource to play traffic from.
   * @param srcPort The source port to receive traffic on.
   * @param captureTraffic Whether received traffic is captured as XML.
   * @param destIPs An OPTIONAL Vector of String destination IP Addresses to forward traffic to.
   * @param destPorts An OPTIONAL Vector of Integers representing the destination port to forward traffic to.
   *                  if this parameter exists, then the destIPs parameter MUST exist and the values of
   *                  both vectors correspond.
   */
	public SnmpRepeater(SnmpTrafficSource snmpSource, int srcPort, boolean captureTraffic,
	                    Vector destIPs, Vector destPorts) {
	    initializeRepeater(snmpSource, srcPort, captureTraffic, destIPs, destPorts);
	}

	/**
	 * Constructor for an SNMP Repeater.
	 * @param snmpSource An OPTIONAL SnmpTrafficSource to play traffic from.
	 * @param srcPort The source port to receive traffic on.
	 * @param captureTraffic Whether received traffic is captured as XML.
	 * @param destIP The String destination IP Addresses to forward traffic to.
	 * @param destPort The Integers representing the destination port to forward traffic to.
	 */
	public SnmpRepeater(SnmpTrafficSource snmpSource, int srcPort, boolean captureTraffic, String destIP, int destPort) {
		Vector destIPs = null;
		Vector destPorts = null;
		// With a null destIP there is no forwarding, and destPort is ignored.
		if (null != destIP) {
	        destIPs = new Vector();
	        destPorts = new Vector();
	        destIPs.add(destIP);
	        destPorts.add(new Integer(destPort));
		}
	    initializeRepeater(snmpSource, srcPort, captureTraffic, destIPs, destPorts);
	}

	/* =======================================================*/
	// Accessors/Mutators
	/* =======================================================*/
	/**
	 * Identifies if this object is a Performance Listener.
	 * Only applicable to Live SNMP Receiving.
	 * By Default, this value is true and the receiving server will use a SnmpPerformanceServerListener
	 * @return A boolean value indicating if this is a performance listener.
	 */
	public boolean isPerformanceListener() {return myAsPerformanceListener;}

	/**
	 * Sets whether this object is a Performance Listener.
	 * Only applicable to Live SNMP Receiving.
	 * By Default, this value is true and the receiving server will use a SnmpPerformanceServerListener
	 * @param basPerfListener A boolean value indicating if this is a performance listener.
	 */
	public void setAsPerformanceListener(boolean basPerfListener) {myAsPerformanceListener=basPerfListener;}

	/**
	 * Identifies if the Repeater is capturing traffic
	 * @return A boolean value indicating whether or not the repeater is capturing traffic.
	 */
	public boolean isCapturingTraffic() {return myCaptureTraffic;}

	/**
	 * Identifies if there is an incoming traffic source
	 * @return A boolean value indicating whether or not the repeater is playing traffic from a source.
	 */
    public boolean isPlayingTrafficSource() {return (null != myTrafficSource);}

    /**
     * Indicates if the Repeater is Forwarding SNMP Traffic.
     * True only if a destination is configured.
     * @return boolean value, true if the Snmp Repeater is Forwarding its incoming traffic.
     */
    public boolean isForwardingSNMPTraffic() {return (null != myDestinations);}

	/**
	 * Set the expected receive buffer size; passed on to the running SnmpServer.
	 * @see setReceivePayloadSize
	 * @see setReceiveQueueLimit
	 * @param newSize (in bytes) The new receive buffer size.<BR>
	 * 						 <I>Default: 1024 * 1024</I>
	 */
	public void setReceiveBufferSize(int newSize) {
		// The value is kept for the next start() and also passed to a server that is already
		// running.
		myRcvBufSize = newSize;
		if (null != mySnmpServer) {
			mySnmpServer.setReceiveBufferSize(newSize);
		}
	}

    /**
     * Returns the current receive buffer size.
     * @return The receive buffer size in bytes
     */
	public int getReceiveBufferSize() {return myRcvBufSize;}

	/**
	 * Set the size of the payload buffer for incoming packets; passed on to the running SnmpServer.
	 *
	 * @param newSize (in bytes) The new size of the packet payload.<BR>
	 * 						<I>Default: 4*1024</I>
	 */
	public void setReceivePayloadSize(int newSize) {
		myRcvPayloadSize = newSize;
		if (null != mySnmpServer) {
			mySnmpServer.setReceivePayloadSize(newSize);
		}
	}

    /**
     * Returns the current receive payload size.
     * @return The receive payload size in bytes
     */
	public int getReceivePayloadSize() {return myRcvPayloadSize;}

	/**
	 * Set the size of the packet queue for processing; passed on to the running SnmpServer.
	 * A value of 1 or more also limits the playback queue.
	 *
	 * @param newLimit The new packet queue limit size.
	 * 					Default: -1.
	 */
	public void setReceiveQueueLimit(int newLimit) {
		myRcvQueueLimit = newLimit;
		if (null != mySnmpServer) {
			mySnmpServer.setReceiveQueueLimit(newLimit);
		}
		// Only a positive limit is applied to a live playback queue. Setting -1 later does not
		// remove a limit that was already set.
		if ((null != myPlayTrafficQueue) && (0 < newLimit)) {
			myPlayTrafficQueue.Limit(newLimit);
		}
	}

    /**
     * returns the current Packet Receive queue limit.
     * @return The packet queue limit size.
     * 					Default: -1.
     */
	public int getReceiveQueueLimit() {return myRcvQueueLimit;}

	/**
	 * Sets the number of milliseconds to wait between receive queue checks;
	 * passed on to the running SnmpServer.
	 * @param newWait_ms The new number of milliseconds to wait between queue checks.<br>
	 * 					Default: 50ms
	 */
	public void setReceiveQueueCheckDelay_ms(long newWait_ms) {
		myRcvQueueCheckDelay_ms = newWait_ms;
		if (null != mySnmpServer) {
	        mySnmpServer.setReceiveQueueCheckDelay_ms(newWait_ms);
		}
	}

	/**
	 * Gets the number of milliseconds to wait between receive queue checks.
	 * Note: This varible is also used during message play back to maintain queue order.
     * @return The number of milliseconds to wait between queue checks.<br>
	 * 					Default: 50ms
	 */
	public long getReceiveQueueCheckDelay_ms() {return myRcvQueueCheckDelay_ms;}

    /**
     * Used to allow method visibility during debug situations.
     * @param bOn The new value for the DEBUG_ON debugging flag Default: false.
     */
    public void setDebug(boolean bOn) {DEBUG_ON = bOn;}

    /**
     * @param SNMPEventMask The bit mask indicating which SNMP PDUs to listen for
     *                      (1 REPORT, 2 TRAP_V1, 4 TRAP_V2, 8 INFORM).
     */
    public void setSnmpListenerEventMask(int SNMPEventMask) {mySnmpServerEventMask=SNMPEventMask;}

    /**
     * @param capturestream A _NON-THREADSAFE_ PrintWriter Object Specifically given to the Snmp Repeater.
     *        If this value is null, then System.out will be used for capture streams.
     */
    public void setCapturePrintWriter(PrintWriter capturestream) {myCaptureStream = capturestream;}

    /* =======================================================*/
    // Overrides from Object
    /* =======================================================*/

    /**
     * Displays a string representation for the listener
     * @return String representation for the listener
     */
    public String toString() {
    	String retval = "SnmpRepeater: TrafficSource(";
    	if (isPlayingTrafficSource()) {
    		retval += myTrafficSource.getSourceDescription();
    	}
    	else {
    		retval += "LIVE SNMP { ";
    		if (1 == (mySnmpServerEventMask & 0x01)) {retval += "REPORT ";}
    		if (8 == (mySnmpServerEventMask & 0x08)) {retval += "INFORM ";}
    		if (2 == (mySnmpServerEventMask & 0x02)) {retval += "TRAP_V1 ";}
    		if (4 == (mySnmpServerEventMask & 0x04)) {retval += "TRAP_V2 ";}
    		// This needs exact equality, so it is shown only when 0x8000 is the only bit set.
    		if (32768 == mySnmpServerEventMask) {retval += "REPEAT_ONLY_IGNORE_ALL_PROTOCOLS";}
    		retval += "} Traffic on: " + mySrcPort;
    		if (isPerformanceListener()) {retval += "(performance_listener)";}
    	}
    	retval += ") Destination( ";
    	if (isForwardingSNMPTraffic()) {
            for (int i=0; i < myDestinations.size(); i++) {
            	if (0 < i) {retval += ",";}
                retval += myDestinations.get(i).toString();
            }
    	}
    	if (isCapturingTraffic()) {
    		retval += "Capturing to ";
	    	if (null != myCaptureStream) {
	    		retval += myCaptureStream.toString();
	    	}
	    	else {
	    		retval += "stdout";
	    	}
    	}
        retval += ")";
    	return retval;
    }

	/**
	 * Starts the SnmpServer running, or the traffic player threads if a traffic source is set.
	 * @throws Exception if the SnmpServer cannot be created or started.
	 */
	public void start() throws Exception {
		// Calling start again while running does nothing.
		if (null != mySnmpServer) {
			return;
		}

		// The capture header state is reset, so a restarted repeater writes a new opening tag.
		myIsRunning = true;
		myLastTime_ms = 0;  // Any non-zero time indicates capture header
		// A server is created in both modes. In playback mode it is not started here, and
		// snmpRequest uses it only to send to the destinations.
		mySnmpServer = new SnmpServer(CONTEXT_ENGINE_ID, SNMP_SERVER_THREAD_NAME, mySrcPort);
		mySnmpServer.setDebug(DEBUG_ON);

        ///////////////////////////////////////////////////////
		// Start the Snmp Repeater Server Listener.
		///////////////////////////////////////////////////////
		if (null == myTrafficSource) {
			if (isPerformanceListener()) {
	            mySnmpServer.setSnmpServerListener((SnmpPerformanceServerListener) this, mySnmpServerEventMask);
			}
			else {
	            mySnmpServer.setSnmpServerListener((SnmpServerListener) this, mySnmpServerEventMask);
			}
			mySnmpServer.setReceiveBufferSize(myRcvBufSize);
			mySnmpServer.setReceivePayloadSize(myRcvPayloadSize);
			mySnmpServer.setReceiveQueueLimit(myRcvQueueLimit);
			mySnmpServer.setReceiveQueueCheckDelay_ms(myRcvQueueCheckDelay_ms);
			mySnmpServer.start();
		}
        ///////////////////////////////////////////////////////
		// Start the Snmp Repeater Traffic Player Threads.
		///////////////////////////////////////////////////////
		else {
			myPlayTrafficQueue = new OrderedObjectQueue();
			if (0 < myRcvQueueLimit) {
				myPlayTrafficQueue.Limit(myRcvQueueLimit);
			}
			myPlayTrafficQueue.start();
            myPlayTrafficThread = new Thread(this, "SNMPRepeater_Sender");
            myPlayTrafficThread.start();
            myFetchTrafficThread = new Thread(this, "SNMPRepeater_Receiver");
            myFetchTrafficThread.start();
		}
	}

	/**
	 * Closes The SnmpServer Socket and de-allocates its resources.
	 */
	public void stop() {
		if (null == mySnmpServer) {
			return;
		}
		///////////////////////////////////////////////////////
		// Stop the Snmp Repeater Traffic Player Threads.
		///////////////////////////////////////////////////////
		if (null != myPlayTrafficQueue) {
			myPlayTrafficQueue.stop();
		}
        myFetchTrafficThread = null;
        myPlayTrafficThread = null;
		///////////////////////////////////////////////////////
		// Stop the Snmp Repeater Server Listener.
		///////////////////////////////////////////////////////
		if (myCaptureTraffic && (0 != myLastTime_ms)) {
			String captureline = "</" + XML_SNMP_TRAFFIC_ELEM + ">";
	    	if (null != myCaptureStream) {
	    		myCaptureStream.println(captureline);
	    	}
	    	else {
	    		System.out.println(captureline);
	    	}
		}
		mySnmpServer.shutdown();
		mySnmpServer = null;
		myIsRunning = false;
	}

    /**
     * Listener for incoming SNMP Packets.  Captures and forwards the PDU.
     * Use the start and stop methods to run the repeater.
     * @param snmpPdu The received PDU.
     */
	public void snmpRequest(SnmpPduBufferTable snmpPdu) {
        long curtimems = System.currentTimeMillis();
        // The first PDU after start() gets a delay of 0, because myLastTime_ms is 0 until then.
        long ms_since_last = (0 == myLastTime_ms)?0:(curtimems - myLastTime_ms);

        String pducaptureline = null;
        if (myCaptureTraffic) {
        	if (null == pducaptureline) {
                pducaptureline = exportTrafficPatternXML(ms_since_last, snmpPdu);
        	}
        	// The opening SNMP_TRAFFIC tag is written just before the first record. The non-zero
        	// time it leaves also tells stop() to write the closing tag.
        	if (0 == myLastTime_ms) {
        		myLastTime_ms = curtimems;
            	String titlecaptureline = "<" + XML_SNMP_TRAFFIC_ELEM + ">";
        		if (null != myCaptureStream) {
        			myCaptureStream.println(titlecaptureline);
        		}
        		else {
        			System.out.println(titlecaptureline);
        		}
        	}
    		if (null != myCaptureStream) {
    			myCaptureStream.println(pducaptureline);
    		}
    		else {
    			System.out.println(pducaptureline);
    		}
            if (DEBUG_ON) {
            	AppLog.instance().debugMsg(null, this.getClass(), "snmpRequest", "RECV: " + pducaptureline);
            }
        }
        // Updated even when not capturing, so the delay written for the next PDU is always
        // measured from the previous one.
        myLastTime_ms = curtimems;

		if (isForwardingSNMPTraffic()) {
        	// When not capturing, the record text is built only for debug logging. When capturing,
        	// the text built above is reused.
        	if (DEBUG_ON && !myCaptureTraffic) {
        		if (null == pducaptureline) {
                    pducaptureline = exportTrafficPatternXML(ms_since_last, snmpPdu);
        		}
        	}
                for (int i=0; i < myDestinations.size(); i++) {
            	    SNMP_Destination dest = (SNMP_Destination) myDestinations.get(i);
                  try {
                    mySnmpServer.sendSnmpMessage(dest.address(), dest.port(), snmpPdu);
            	    if (DEBUG_ON && !myCaptureTraffic) {
            	    	Calendar now = new GregorianCalendar();
                        SimpleDateFormat formatter = new SimpleDateFormat( "MM-dd-yy HH:mm:ss.SSS" );
                        String destination = formatter.format(now.getTime()) + " SENT[" + dest.toString() + "]: ";
                        AppLog.instance().debugMsg(null, this.getClass(), "snmpRequest", destination + pducaptureline);
            	    }
                  } catch (IOException e) {
            	    String msg = this.toString() + ": Failed to Forward SNMP " + e;
            	    AppLog.instance().errorMsg(null, this.getClass(), "sendSnmpMessage", msg);
    			    continue;
                  }
                }
		}
	}


	/**
     * Listener for incoming SNMP Packets.  Captures and forwards the PDU.
     * Use the start and stop methods to run the repeater.
     * @param snmpPdu The received PDU.
     */
	public void snmpRequest(SnmpPdu snmpPdu) {
        long curtimems = System.currentTimeMillis();
        long ms_since_last = (0 == myLastTime_ms)?0:(curtimems - myLastTime_ms);

        String pducaptureline = null;
        if (myCaptureTraffic) {
        	if (null == pducaptureline) {
                pducaptureline = exportTrafficPatternXML(ms_since_last, snmpPdu);
        	}
        	if (0 == myLastTime_ms) {
        		myLastTime_ms = curtimems;
            	String titlecaptureline = "<" + XML_SNMP_TRAFFIC_ELEM + ">";
        		if (null != myCaptureStream) {
        			myCaptureStream.println(titlecaptureline);
        		}
        		else {
        			System.out.println(titlecaptureline);
        		}
        	}
    		if (null != myCaptureStream) {
    			myCaptureStream.println(pducaptureline);
    		}
    		else {
    			System.out.println(pducaptureline);
    		}
            if (DEBUG_ON) {
            	AppLog.instance().debugMsg(null, this.getClass(), "snmpRequest", "RECV: " + pducaptureline);
            }
        }
        myLastTime_ms = curtimems;

		if (isForwardingSNMPTraffic()) {
        	if (DEBUG_ON && !myCaptureTraffic) {
        		if (null == pducaptureline) {
                    pducaptureline = exportTrafficPatternXML(ms_since_last, snmpPdu);
        		}
        	}
        	// A plain SnmpPdu is wrapped in an SnmpMessage for sending. The buffer-table variant
        	// is sent as it is.
        	SnmpMessage snmpMsg = new SnmpMessage();
        	snmpMsg.setPdu(snmpPdu);
                for (int i=0; i < myDestinations.size(); i++) {
            	    SNMP_Destination dest = (SNMP_Destination) myDestinations.get(i);
                  try {
                    mySnmpServer.sendSnmpMessage(dest.address(), dest.port(), snmpMsg);
            	    if (DEBUG_ON && !myCaptureTraffic) {
            	    	Calendar now = new GregorianCalendar();
                        SimpleDateFormat formatter = new SimpleDateFormat( "MM-dd-yy HH:mm:ss.SSS" );
                        String destination = formatter.format(now.getTime()) + " SENT[" + dest.toString() + "]: ";
                        AppLog.instance().debugMsg(null, this.getClass(), "snmpRequest", destination + pducaptureline);
            	    }
                  } catch (IOException e) {
            	    String msg = this.toString() + ": Failed to Forward SNMP " + e;
            	    AppLog.instance().errorMsg(null, this.getClass(), "sendSnmpMessage", msg);
    			    continue;
                  }
                }
		}
	}

    /**
     * Threaded method from Runnable.  On the receiver thread, fetches the XML Records
     * from the traffic source and stores them into the player queue.  On the sender
     * thread, plays the queued records once they are due.
     */
    public void run() {
    	// Both the sender and the receiver thread run this same method. The role comes from
    	// comparing the current thread with the two fields, and stop() nulls those fields, which
    	// ends both loops on their next check.
    	Thread ThisThread = Thread.currentThread();

        String sError = "";
    	if (myFetchTrafficThread == ThisThread) {
            // With no source, the receiver thread skips the loop and ends.
            boolean bError = (null == myTrafficSource);
            sError = "openSource";
            if (!bError) {
                bError = (false == myTrafficSource.openSource());
            }
            try {
            sError = "Loop";
            while (myIsRunning && (myFetchTrafficThread == ThisThread) && !bError && (null != myTrafficSource)) {
                  sError = "next";
                  // When the source is used up it is reopened from the start, so playback loops
                  // until stop() is called or a reopen fails.
                  if (!myTrafficSource.next()) {
                	  bError = (false == myTrafficSource.openSource());
                	  continue;
                  }
                  sError = "getRecord";
                  SnmpTrafficSource.Snmp_Traffic_Record pduRec = myTrafficSource.getRecord();
                  // Records are keyed by their send time, so the queue releases them in time order
                  // whatever order they were pushed in. A rejected push is logged and that record
                  // is dropped.
                  if ((null != pduRec) &&
                      (false == myPlayTrafficQueue.push(
                    		  new OrderedObjectQueue.OrderedObject(
                    				  pduRec.SendTime(), pduRec)))) {
                	  AppLog.instance().errorMsg(null, this.getClass(), "run", "Unable to Add " + pduRec.toString());
                  }
            }
          } // END try
          catch(Exception e) {
        	String msg = this.toString() + ": Unexpected exception during " + sError + " " + e;
        	AppLog.instance().errorMsg(null, this.getClass(), "run", msg);
          }
          // The source is closed however the loop ends, including after an exception.
          if (null != myTrafficSource) {
              myTrafficSource.closeSource();
          }
    	}
    	else if (myPlayTrafficThread == ThisThread) {
    		// The reusable pop buffer is sized to the queue limit in force when playback starts.
    		Object[] baseArray = new Object[myPlayTrafficQueue.Limit()];
            sError = "";
            try {
            while (myIsRunning && (myPlayTrafficThread == ThisThread)) {
            	sError = "Queue.PopAll";
              Object[] PlayArray = null;
              Vector vData = null;
              // Pops every queued record whose send-time key is no later than the current
              // millisecond plus one.
              Long tNow = new Long(System.currentTimeMillis()+1);
              Object[] ObjectArray = myPlayTrafficQueue.popAllBetween(baseArray,null,tNow);
              if (null != ObjectArray && 0 < ObjectArray.length) {
                  vData = new Vector(ObjectArray.length);
                  // The popped array can be only partly filled, so copying stops at the first null
                  // slot.
                  for (int i=0; (i < ObjectArray.length) && (null != ObjectArray[i]); ++i) {
                	  vData.add(((OrderedObjectQueue.OrderedObject)ObjectArray[i]).getValue());
                  }
              }
              if (null != vData) {
            	  Object[] passedArray = null;
            	  if (null == baseArray) {
                	  passedArray = new Object[vData.size()];
            	  }
            	  else {
            		  passedArray = baseArray;
            	  }
                  // Vector.toArray fills passedArray in place when it has room and sets the slot
                  // after the last element to null; a longer batch gets a new array, which then
                  // becomes baseArray. The null check in the play loop relies on this, so a short
                  // batch never replays entries left over from a longer earlier batch.
                  PlayArray = vData.toArray(passedArray);
              }
              if (null != PlayArray) {
            	  baseArray = PlayArray;
                  for (int i = 0; myIsRunning && (null != PlayArray) && (i < PlayArray.length) && (null != PlayArray[i]); ++i) {
                	  sError = "SnmpTrafficSource.Snmp_Traffic_Record[" + i + "]";
                      SnmpTrafficSource.Snmp_Traffic_Record pduRec = (SnmpTrafficSource.Snmp_Traffic_Record) PlayArray[i];
		              sError = "snmpRequest[" + i + "]";
                      if (null != pduRec.myPDUTable) {
                          snmpRequest(pduRec.myPDUTable);
                      }
                      else if (null != pduRec.myPDU) {
                          snmpRequest(pduRec.myPDU);
                      }
                  }
                  // After a batch the loop polls again at once, without waiting, in case more
                  // records became due while this batch was being played.
                  continue;
              }
              else {
                  try {
                	sError = "Queue.waitOnSignal";
                	waitOnTrafficQueue(myRcvQueueCheckDelay_ms);
                  }
                  catch(InterruptedException ie) {
                	  // An interrupt clears myIsRunning, which also ends the receiver loop.
                	  myIsRunning = false;
                	  return;
                  }
              }
            }
            } // END try
            catch(Exception e) {
            	String msg = this.toString() + ": Unexpected exception during " + sError + " " + e;
            	AppLog.instance().errorMsg(null, this.getClass(), "run", msg);
            }
    	}
    }

    /**
     * A negative delay_ms means no time bound: wait until the head of the queue is due. Example:
     * with delay_ms 50 and the head due in 200 ms, wait_ms is min(50, 200) = 50 and the loop exits
     * once 50 ms have passed. With an empty queue the wait target is one check delay ahead.
     */
    protected void waitOnTrafficQueue(long delay_ms) throws InterruptedException {
        long tStart = System.currentTimeMillis();
        long maximumWait = myRcvQueueCheckDelay_ms;
        long tNow = tStart;
    	while ((delay_ms < 0) || (delay_ms > (tNow - tStart))) {
    		long tNext = tNow;
            // Wait on a signal until the next queued object is due or an earlier one is added
            OrderedObjectQueue.OrderedObject nextObj = myPlayTrafficQueue.top();
            if (null == nextObj) {
                tNext = tNow + maximumWait;
            }
            else {
                tNext = ((Long) nextObj.getKey()).longValue();
            }
            // The head record is already due, so return at once and let the caller pop it.
            if (tNow >= tNext) {break;}
            Long signalIfLess = new Long(tNext);
            long wait_ms = tNext - tNow;
            if (0 <= delay_ms) {
                wait_ms = Math.min(delay_ms, wait_ms);
            }
            myPlayTrafficQueue.waitOnSignal(signalIfLess,this,wait_ms);
            tNow = System.currentTimeMillis();
    	}
    }

    /**
     * Imports a traffic pattern from an XML file.  This pattern is used to initialize the
     * SnmpRepeater for playback.  When played, each record is delayed by its delay_ms value.
     * Variable Bindings are not filtered; the responsibility of valid bindings lies
     * with the integration point.
     * @param xmlFilename The traffic source filename
     * @param remapTimeOIDs An OPTIONAL list of Strings representing Time Value OIDs.
     * @return SnmpTrafficSource an SnmpTrafficSource object if the xml file contains good values
     *         or null if it is not valid.
     * XML Syntax Definition:
     * <pre>
     *   SNMP_TRAFFIC
     *     SNMP_PDU (repeatable), attributes:
     *       delay_ms           delay before the record is played
     *       contains_pdu_raw   "Y" if an SNMP_PDU_RAW child holds the PDU as a hex string
     *       msg_type
     *       type               TRAP_PDU, TRAPv2_PDU or GETSET_PDU
     *       for TRAP_PDU:      agent_ip, enterprise_oid, generic_trap, specific_trap, time_stamp
     *       for TRAPv2_PDU:    request_id, error_status, error_index
     *       for GETSET_PDU:    request_id, error_status, error_index, non_repeaters, max_repetitions
     *     SNMP_PDU.variable (repeatable), attributes:
     *       name, value_type, value_size, value
     *     variable.sequence (repeatable, for sequence value types), same attributes as variable
     *       without name
     * </pre>
     */
    public static SnmpTrafficSource importTrafficPatternXML(String xmlFilename, Vector remapTimeOIDs) {
        if (null == xmlFilename) {
        	return null;
        }
        // The source is opened once only to check the file, then closed. The receiver thread
        // reopens it for playback.
        SnmpTrafficSource retval = new SnmpRepeater(xmlFilename, remapTimeOIDs);
        if (false == retval.openSource()) {
        	retval = null;
        }
        else {
        	retval.closeSource();
        }
        return retval;
    }

    /**
     * Syntactic sugar: Identical to importTrafficPatternXML(xmlFilename, null);
     * @see importTrafficPatternXML
     * @param xmlFilename The traffic source filename
     * @return SnmpTrafficSource an SnmpTrafficSource object if the xml file contains good values
     *         or null if it is not valid.
     */
    public static SnmpTrafficSource importTrafficPatternXML(String xmlFilename) {
    	return importTrafficPatternXML(xmlFilename, null);
    }

    /**
     * Exports an SnmpPdu into a valid Traffic Pattern XML text record
     * Note: This method is used in conjunction with the SnmpRepeater when
     *       capturing traffic.
     * @param delay_ms an additional delay to be associated with the received
     *                 pdu.
     * @param pdu The Pdu to convert.
     * @return String of the exported pattern
     * @see importTrafficPatternXML
     */
    public static String exportTrafficPatternXML(long delay_ms, SnmpPdu pdu) {
        long curtime = System.currentTimeMillis();
        String retval = "<" + XML_SNMP_PDU_ELEM;
        retval += " " + XML_SNMP_PDU_DELAYMS_ATT + "=\"" + delay_ms + "\"";
        retval += " " + XML_SNMP_PDU_RECEIVED_STR_ATT + "=\"" + formatCalTime(curtime) + "\"";
        // Seconds are truncated from milliseconds, for example 1700000000999 ms gives 1700000000.
        retval += " "+XML_SNMP_PDU_RECEIVED_NUM_ATT+"=\""+(curtime/1000)+"\"";

        retval += " " + XML_SNMP_PDU_MSGTYPE_ATT + "=\"" + pdu.getMsgType() + "\"";

    	if (pdu instanceof SnmpTrapPdu) {
    		SnmpTrapPdu trap = (SnmpTrapPdu) pdu;
    		InetAddress agentAddr = trap.getAgentAddr();
    		String IPAddress = "127.0.0.1";
    		if (null != agentAddr) {
    			IPAddress = agentAddr.getHostAddress();
    		}
    		retval += " " + XML_SNMP_PDU_TYPE_ATT + "=\"" + XML_SNMP_PDU_TYPE_TRAP +"\"";
    		retval += " " + XML_SNMP_PDU_TRAP_AGENTIP_ATT + "=\"" + IPAddress + "\"";
    		retval += " " + XML_SNMP_PDU_TRAP_ENT_OID_ATT + "=\"" + trap.getEnterprise()+ "\"";
    		retval += " " + XML_SNMP_PDU_TRAP_GENERIC_ATT + "=\"" + trap.getGenericTrap() + "\"";
    		retval += " " + XML_SNMP_PDU_TRAP_SPECIFIC_ATT + "=\"" + trap.getSpecificTrap()+ "\"";
    		retval += " " + XML_SNMP_PDU_TRAP_TIMESTAMP_ATT + "=\"" + trap.getTimeStamp() + "\"";
    		Vector vars = trap.getVarBinds();
    		retval += exportVariableBinds(vars);
    	}
    	else if (pdu instanceof SnmpGetSetPdu) {
    		SnmpGetSetPdu getset = (SnmpGetSetPdu) pdu;
    		retval += " " + XML_SNMP_PDU_TYPE_ATT + "=\"" + XML_SNMP_PDU_TYPE_GETSET +"\"";
    		retval += " " + XML_SNMP_PDU_GETSET_REQID_ATT + "=\"" + getset.getReqId() + "\"";
    		retval += " " + XML_SNMP_PDU_GETSET_ERRORSTAT_ATT + "=\"" + getset.getErrorStatus()+ "\"";
    		retval += " " + XML_SNMP_PDU_GETSET_ERRORINDEX_ATT + "=\"" + getset.getErrorIndex() + "\"";
    		retval += " " + XML_SNMP_PDU_GETSET_NONREPEAT_ATT + "=\"" + getset.getNonRepeaters()+ "\"";
    		retval += " " + XML_SNMP_PDU_GETSET_MAXREPS_ATT + "=\"" + getset.getMaxRepetitions()+ "\"";
    		Vector vars = getset.getVarBinds();
    		retval += exportVariableBinds(vars);
    	}
    	else if (pdu instanceof SnmpPduVariableBindings) {
    		SnmpPduVariableBindings varbinds = (SnmpPduVariableBindings) pdu;
    		retval += " " + XML_SNMP_PDU_TYPE_ATT + "=\"" + XML_SNMP_PDU_TYPE_VARBIND + "\" ";
    		Vector vars = varbinds.getVarBinds();
    		retval += exportVariableBinds(vars);
    	}
    	else {
    		// No variable binds are exported for an unknown type, so the start tag must be closed
    		// here. In the other branches the ">" comes from exportVariableBinds.
    		retval += " " + XML_SNMP_PDU_TYPE_ATT + "=\"" + XML_SNMP_PDU_TYPE_UNKNOWN + "\">";
    	}
        retval += "\n</" + XML_SNMP_PDU_ELEM + ">";
    	return retval;
    }

    /**
     * Exports an SnmpPduBufferTable into a valid Traffic Pattern XML text record.
     * Unlike the SnmpPdu variant, this record also carries the version and community,
     * and uses the socket receive time of the PDU.
     *
     * Note: This method is used in conjunction with the SnmpRepeater when
     *       capturing traffic.
     * @param delay_ms an additional delay to be associated with the received
     *                 pdu.
     * @param pdu The Pdu to convert.
     * @return String of the exported pattern
     * @see importTrafficPatternXML
     */
    public static String exportTrafficPatternXML(long delay_ms, SnmpPduBufferTable pdu) {
        // The socket receive time is used instead of the current time, so the recorded time
        // matches when the packet arrived.
        long curtime = pdu.getSocketReceiveTime();
        String retval = "<" + XML_SNMP_PDU_ELEM;
        retval += " " + XML_SNMP_PDU_DELAYMS_ATT + "=\"" + delay_ms + "\"";
        retval += " " + XML_SNMP_PDU_RECEIVED_STR_ATT + "=\"" + formatCalTime(curtime) + "\"";
        retval += " "+XML_SNMP_PDU_RECEIVED_NUM_ATT+"=\""+(curtime/1000)+"\"";

        retval += " " + XML_SNMP_PDU_MSGTYPE_ATT + "=\"" + pdu.msgType() + "\"";

    	retval += " "+ XML_SNMP_PDU_VERSION_ATT + "=\"" + pdu.Version() + "\"";
    	retval += " "+ XML_SNMP_PDU_COMMUNITY_ATT + "=\"" + encodeString("" + pdu.Community()) + "\"";
    	if (pdu.isTrap()) {
        	if  (pdu.isV2Trap()) {
        		retval += " " + XML_SNMP_PDU_TYPE_ATT + "=\"" + XML_SNMP_PDU_TYPE_TRAP_V2 +"\"";
        		retval += " " + XML_SNMP_PDU_GETSET_REQID_ATT + "=\"" + pdu.requestID() + "\"";
        		retval += " " + XML_SNMP_PDU_GETSET_ERRORSTAT_ATT + "=\"" + pdu.errorStatus()+ "\"";
        		retval += " " + XML_SNMP_PDU_GETSET_ERRORINDEX_ATT + "=\"" + pdu.errorIndex() + "\"";
        		retval += exportVariableBinds(pdu);
        	}
        	else {
        		String IPAddress = "";
        		InetAddress agentAddr = pdu.agentAddress();
        		if (null != agentAddr) {
        			IPAddress = agentAddr.getHostAddress();
        		}
        		retval += " " + XML_SNMP_PDU_TYPE_ATT + "=\"" + XML_SNMP_PDU_TYPE_TRAP +"\"";
        		retval += " " + XML_SNMP_PDU_TRAP_AGENTIP_ATT + "=\"" + IPAddress + "\"";
        		retval += " " + XML_SNMP_PDU_TRAP_ENT_OID_ATT + "=\"" + pdu.enterpriseOID()+ "\"";
        		retval += " " + XML_SNMP_PDU_TRAP_GENERIC_ATT + "=\"" + pdu.genericTrap() + "\"";
        		retval += " " + XML_SNMP_PDU_TRAP_SPECIFIC_ATT + "=\"" + pdu.specificTrap()+ "\"";
        		retval += " " + XML_SNMP_PDU_TRAP_TIMESTAMP_ATT + "=\"" + pdu.timestamp() + "\"";
        		retval += exportVariableBinds(pdu);
        	}
    	}
    	else {
            if (!pdu.isOpaqueBuffer()) {
        		retval += " " + XML_SNMP_PDU_TYPE_ATT + "=\"" + XML_SNMP_PDU_TYPE_GETSET +"\"";
        		retval += " " + XML_SNMP_PDU_GETSET_REQID_ATT + "=\"" + pdu.requestID() + "\"";
            	if (pdu.isBulkGetSet()) {
            		retval += " " + XML_SNMP_PDU_GETSET_NONREPEAT_ATT + "=\"" + pdu.nonRepeaters()+ "\"";
            		retval += " " + XML_SNMP_PDU_GETSET_MAXREPS_ATT + "=\"" + pdu.maxRepetitions()+ "\"";
            	}
            	else {
            		retval += " " + XML_SNMP_PDU_GETSET_ERRORSTAT_ATT + "=\"" + pdu.errorStatus()+ "\"";
            		retval += " " + XML_SNMP_PDU_GETSET_ERRORINDEX_ATT + "=\"" + pdu.errorIndex() + "\"";
            	}
        		retval += exportVariableBinds(pdu);
            }
            else {
                retval += ">";
            }
    	}
        retval += "\n</" + XML_SNMP_PDU_ELEM + ">";
    	return retval;
    }

    /**
     * Imports the Variable Bindings from a given SnmpTrafficSource SNMP_PDU[] element
     * @param pduNode The PDU Element Node representing the Variable Bindings
     * @param inoutTimeValuesToRemap An OPTIONAL Vector receiving integer values whose OID is to be remapped
     * @param oidsForRemapping An OPTIONAL Set of OID strings whose values are to be remapped
     * @return Vector of AsnNameValuePair objects
     */
    protected static Vector importVariableBinds(Element pduNode,
                                                Vector inoutTimeValuesToRemap,
                                                Set    oidsForRemapping)
      throws Exception {
    	Vector retval=null;
    	Element[] VarBindNodes = XmlConfigFile.getAllMatchingChildElements(
    			pduNode, XML_SNMP_PDU_VARBIND_ELEM);
        if ((null != VarBindNodes) &&
               !(0 == VarBindNodes.length)) {
            retval = new Vector(VarBindNodes.length);
            String sError = "Loop";
            try {
               for (int i = 0; i < VarBindNodes.length; ++i) {
            	 sError = "(" + i + "): getAttribute " + XML_SNMP_PDU_VARBIND_NAME_ATT;
            	 Element varNode = VarBindNodes[i];
                 AsnNameValuePair var = new AsnNameValuePair();
                 AsnOID name = new AsnOID(varNode.getAttribute(XML_SNMP_PDU_VARBIND_NAME_ATT));
                 sError = "(" + i + "): importValue ";
                 AsnObject value = importValue(varNode);
                 sError = "(" + i + "): setName,setValue, addElement";
                 var.setName(name);
                 var.setValue(value);
                 retval.addElement(var);
                 // Only integer-typed values whose OID is in the remap set are collected. The
                 // value object itself is added, not a copy, so any change made through this
                 // vector also changes the bind.
                 if ((null != inoutTimeValuesToRemap) &&
                     (null != oidsForRemapping) &&
                     AsnObject.isInteger(value.getType()) &&
                     oidsForRemapping.contains(name.toString())) {
                     inoutTimeValuesToRemap.add(value);
                 }
               } // end for
            } // end Try
            catch(Exception e) {
            	String msg = "Unexpected exception during " + sError + " " + e;
            	AppLog.instance().errorMsg(null, null, "importVariableBinds", msg);
            	throw e;
            }
        }
        return retval;
    }

    /**
     * Exports the Variable Bindings SnmpTrafficSource SNMP_PDU[] element from a given SNMPPDU
     * @param pdu The PDU whose variables are exported.
     * @return String representing the Variable Bindings
     */
    protected static String exportVariableBinds(SnmpPduBufferTable pdu) {
        // The returned text always starts with ">", which closes the SNMP_PDU start tag written by
        // the caller. It does this even when there are no variables.
        String retval = ">";
        if ((null == pdu) ||
            (0 == pdu.size())) {
        	return retval;
        }
        // Each entry maps an OID to its index in the table. Variables are written in the set's
        // iteration order.
        Set oidIndex = pdu.OIDIndex();
        Iterator i = oidIndex.iterator();
        while (i.hasNext()) {
        	Map.Entry oidIndexEntry = (Map.Entry) i.next();
        	AsnOID key = (AsnOID) oidIndexEntry.getKey();
        	int index = ((Integer) oidIndexEntry.getValue()).intValue();
        	AsnObject value = pdu.objectAt(index);
            retval += "\n<" + XML_SNMP_PDU_VARBIND_ELEM;
            retval += " " + XML_SNMP_PDU_VARBIND_NAME_ATT + "=\"" + key.toString() + "\"";
            retval += exportValueXML(key,value);
            // For types 48 and 16, exportValueXML leaves the variable element open around its
            // sequence children, so it is closed here. Other values end with "/>".
            if ((48 == value.getType()) || (16 == value.getType())) {
                retval += "</" + XML_SNMP_PDU_VARBIND_ELEM + ">";
            }
        }
        return retval;
    }

    /**
     * Exports the Variable Bindings SnmpTrafficSource SNMP_PDU[] element from a given SNMPPDU
     * @param vars The Variables to export.
     * @return String representing the Variable Bindings
     */
    protected static String exportVariableBinds(Vector vars) {
        String retval = ">";
        if ((null == vars) ||
            (0 == vars.size())) {
        	return retval;
        }
    	for (int i=0; i < vars.size(); i++) {
            AsnNameValuePair var = (AsnNameValuePair) vars.elementAt(i);
            AsnOID name = var.getName();
            AsnObject value = var.getValue();
            retval += "\n<" + XML_SNMP_PDU_VARBIND_ELEM;
            retval += " " + XML_SNMP_PDU_VARBIND_NAME_ATT + "=\"" + name.toString() + "\"";
            retval += exportValueXML(name,value);
            if ((48 == value.getType()) || (16 == value.getType())) {
                retval += "</" + XML_SNMP_PDU_VARBIND_ELEM + ">";
            }
    	}
        return retval;
    }

    /**
     * Imports an AsnObject from a given SNMP_PDU[] element
     * @param valueNode The Variable to import.
     * @return AsnObject the value object
     */
    protected static AsnObject importValue(Element valueNode)
      throws Exception {
      AsnObject retval = null;
      String sError="ParseIntAttribute value_type";
      try {
      int valueType = Integer.parseInt(valueNode.getAttribute(XML_SNMP_PDU_VARBIND_VALUETYPE_ATT));
      sError="ParseIntAttribute value_size";
      // The size is parsed only to check it. A missing attribute is read as "" and makes parseInt
      // throw, so each variable must carry a numeric value_size even though the value is not used.
      Integer.parseInt(valueNode.getAttribute(XML_SNMP_PDU_VARBIND_VALUESIZE_ATT));
      // Types 48 and 16 are both read as sequences. Their child sequence elements are imported
      // recursively and added in document order.
      if (48 == valueType || 16 == valueType) {
          sError = "Sequence";
          AsnSequence seq = new AsnSequence();
          seq.setType((byte) valueType);
          Element[] seqNodes = XmlConfigFile.getAllMatchingChildElements(
          		valueNode, XML_SNMP_PDU_VARBIND_SEQ_ELEM);
          for (int i = 0; (null != seqNodes) && (i < seqNodes.length); ++i) {
              sError="SeqNode("+i+"): importValue";
              AsnObject val = importValue(seqNodes[i]);
              seq.add(val);
          }
          retval = seq;
      }
      else {
         sError="unencodeString Attribute "+ XML_SNMP_PDU_VARBIND_VALUE_ATT;
         String valueString = unencodeString(valueNode.getAttribute(XML_SNMP_PDU_VARBIND_VALUE_ATT));
         if (AsnObject.isInteger((byte) valueType)) {
           sError="Integer: "+valueType+" parseLong "+valueString;
           retval = new AsnInteger(Long.parseLong(valueString));
           retval.setType((byte) valueType);
         }
         else if (AsnObject.isUnsignedInteger((byte) valueType)) {
           sError="UnsignedInteger: "+valueType+" parseLong "+valueString;
           retval = new AsnUnsignedInteger(Long.parseLong(valueString));
           retval.setType((byte) valueType);
         }
         else if (AsnObject.isOID((byte) valueType)) {
           sError="OID: "+valueType+" "+valueString;
           retval = new AsnOID(valueString);
           retval.setType((byte) valueType);
         }
         else if (AsnObject.isOctets((byte) valueType)) {
           sError="Octet: "+valueType+" "+valueString;
           retval = new AsnOctets(valueString);
           retval.setType((byte) valueType);
         }
         else if (AsnObject.isNull((byte) valueType)) {
           sError="NULL: "+valueType+" "+valueString;
           retval = new AsnNull();
           retval.setType((byte) valueType);
         }
         else if (1 == valueType) {
            sError="Boolean: "+valueType+" "+valueString;
            // A type 1 value is stored as octets when it is "y" or "n" (any case), and otherwise
            // parsed as an integer.
            if (valueString.equalsIgnoreCase("y") || valueString.equalsIgnoreCase("n")) {
              sError = "BoolOctet: "+valueType+" "+ valueString;
              retval = new AsnOctets(valueString);
            }
            else {
              sError = "BoolInt: "+valueType+" parseLong "+valueString;
              retval = new AsnInteger(Long.parseLong(valueString));
            }
            retval.setType((byte) valueType);
         }
         else if (3 == valueType) {
             sError = "BIT_STR: "+valueType+" "+valueString;
             retval = new AsnOctets(valueString);
             retval.setType((byte) valueType);
         }
         else {
             sError = "Unsupported AsnObject represented by ASNOctets object: Value Type: " + valueType
                      + " Value: " + valueString;
             AppLog.instance().warnMsg(null, null, "importValue", sError);
             retval = new AsnOctets(valueString);
             retval.setType((byte) valueType);
         }
      }
      } // end Try
      catch(Exception e) {
      	String msg = "Unexpected exception during " + sError + " " + e;
      	AppLog.instance().errorMsg(null, null, "importValue", msg);
      	throw e;
      }
      return retval;
    }

    /**
     * Exports the XML attributes (and sequence children) for a single value.
     * @param valueOID The OID of the object, used to detect epoch time values; may be null.
     * @param value The value to export.
     * @return String representing the value
     */
    protected static String exportValueXML(AsnOID valueOID, AsnObject value) {
        String retval = "";
        if ((48 != value.getType()) &&
            (16 != value.getType())) {
            retval += " " + XML_SNMP_PDU_VARBIND_VALUETYPE_ATT + "=\"" + value.getType() + "\"";
            retval += " " + XML_SNMP_PDU_VARBIND_VALUESIZE_ATT + "=\"" + value.size() + "\"";
            retval += " " + XML_SNMP_PDU_VARBIND_VALUE_ATT + "=\"";
            boolean bNull = AsnObject.isNull(value.getType());
            if (!bNull) {
                retval += encodeString(value.toString());
            }
            retval += "\"";
            // time_value is only a readable form of the value and is written only for the fixed
            // epoch-time OIDs. The seconds are multiplied by 1000 before formatting, so 1000000000
            // becomes 1000000000000 ms.
            if (!bNull && isSecEpochTimeOID(valueOID)) {
                retval += " " + XML_SNMP_PDU_VARBIND_TIME_VALUE_ATT + "=\"";
                try {
                	long valtime = Long.parseLong(value.toString()) * 1000;
                    retval += formatCalTime(valtime);
                }
                catch(NumberFormatException e) {
                	// Non-numeric value: leave the time value empty
                }
                retval += "\"";
            }
            retval += "/>";
        }
        else {
        	int i=0;
            AsnSequence seq = (AsnSequence) value;
            // Iterate until a missing or NULL-typed element is reached.
            retval += " " + XML_SNMP_PDU_VARBIND_VALUETYPE_ATT + "=\"" + value.getType() + "\"";
            retval += " " + XML_SNMP_PDU_VARBIND_VALUESIZE_ATT + "=\"" + value.size() + "\">";
            AsnOID newValOID = null;
            // The loop has no explicit bound. It relies on getObj returning null, or an element of
            // type 5, to end the sequence.
            for (AsnObject newVal = seq.getObj(i);
                 (null != newVal) && !(5 == newVal.getType());
                 newVal = seq.getObj(i)) {
                retval += "\n<" + XML_SNMP_PDU_VARBIND_SEQ_ELEM;
                retval += exportValueXML(newValOID, newVal);
                if ((48 == newVal.getType()) || (16 == newVal.getType())) {
                    retval += "</" + XML_SNMP_PDU_VARBIND_SEQ_ELEM + ">";
                }
                // An OID element inside a sequence becomes the lookup OID for the element right
                // after it, so in a sequence of [OID x, INTEGER n] the integer n is checked
                // against the epoch-time OIDs under x. Any other element resets it, so only the
                // very next element is paired.
                if ((6 == newVal.getType()) &&
                	(newValOID == null)) {
                	newValOID = (AsnOID) newVal;
                }
                else {
                	newValOID = null;
                }
            	i++;
            }
            retval += "\n";
        }
    	return retval;
    }

    protected static String unencodeString(String value) {
      // A null or empty input gives "".
      if ((value == null) || (0 == value.length())) {
          return "";
      }
      String retval = value.replaceAll("&\\#00;","\0");
      retval = retval.replaceAll("&\\#13;&\\#10;","\r\n");
      retval = retval.replaceAll("&\\#10;","\n");
      retval = retval.replaceAll("&quot;", "\"");
      retval = retval.replaceAll("&apos;", "'");
      retval = retval.replaceAll("&gt;", ">");
      retval = retval.replaceAll("&lt;", "<");
      // &amp; is decoded last so that an escaped entity such as "&amp;lt;" becomes the text "&lt;"
      // and not "<". The NUL form "&#00;", as left by the XML parser, is decoded first.
      retval = retval.replaceAll("&amp;", "&");
      return retval;
    }

    protected static String encodeString(String value) {
      // A null input gives "".
      if (value == null) {
        return "";
      }
      // & is escaped first so that the entities added by the later replacements are not escaped
      // again. "\r\n" is replaced before "\n" so a CRLF pair becomes "&#13;&#10;" and not
      // "\r&#10;".
      String retval = value.replaceAll("&","&amp;");
      retval = retval.replaceAll("<","&lt;");
      retval = retval.replaceAll(">","&gt;");
      retval = retval.replaceAll("\'","&apos;");
      retval = retval.replaceAll("\"","&quot;");
      retval = retval.replaceAll("\r\n","&\\#13;&\\#10;");
      retval = retval.replaceAll("\n","&\\#10;");
      retval = retval.replaceAll("\0","&amp;\\#00;");
      return retval;
    }


    protected void finalize() throws Throwable {
    	// Shuts the server down if the object is collected while still running. This does nothing
    	// when it was never started.
    	stop();
    }

    public final static class SNMP_Destination {
    	public SNMP_Destination(InetAddress destaddr, int destport) {
    		myAddress = destaddr;
    		myPort = destport;
    	}
    	public String toString() {return myAddress.toString() + ":" + myPort;}
    	public InetAddress address() {return myAddress;}
    	public int port() {return myPort;}
    	protected InetAddress myAddress = null;
    	/**
    	 * Always replaced by the constructor argument.
    	 */
    	protected int myPort = 161;
    }
    protected boolean myIsRunning = false;
    protected Thread myFetchTrafficThread=null;  // Receiver
    protected Thread myPlayTrafficThread=null;   // Sender
    protected OrderedObjectQueue myPlayTrafficQueue = null;
    protected SnmpTrafficSource myTrafficSource = null;
    protected int mySrcPort=DEFAULT_LISTEN_PORT;
    // SNMP Server Members
    protected int myRcvBufSize = SNMP_RCVBUF_SIZE;
    protected int myRcvPayloadSize = SNMP_PAYLOAD_SIZE;
    protected int myRcvQueueLimit = SNMP_QUEUE_LIMIT;
    protected long myRcvQueueCheckDelay_ms = SNMP_QUEUE_CHECKDELAY_MS;
    protected SnmpServer mySnmpServer = null;
    /**
     * 6 is TRAP_V1 (2) plus TRAP_V2 (4), following the bit meanings in setSnmpListenerEventMask.
     */
    protected int mySnmpServerEventMask=6;
	protected boolean myCaptureTraffic = false;
    protected PrintWriter myCaptureStream = null;
    /**
     * start() resets this to 0. Until then, a delay would be measured from construction time.
     */
    protected long myLastTime_ms=System.currentTimeMillis();
	protected Vector myDestinations = null;
    protected boolean DEBUG_ON=false;

    // For Traffic Source Play/Receive
    public boolean openSource() {
        // Reopening an open source starts again from the first record.
        if (myXMLFileIsOpen) {closeSource();}
        try {
            myXMLFile = new XmlConfigFile(mySNMPTrafficFilename);
        }
        catch (IOException e) {
        	String msg = "Unexpected exception " + e + " opening XML File " + mySNMPTrafficFilename;
        	AppLog.instance().errorMsg(null, this.getClass(), "openSource", msg);
            myXMLFile = null;
        }
        if (null == myXMLFile) {
            return false;
        }
        ///////////////////////////////////////
        // If we make it here, open the file.
        ///////////////////////////////////////
        myXMLDocument = myXMLFile.checkOutDocument(true);
        if (null == myXMLDocument) {
            myXMLFile = null;
            return false;
        }
        Element rootElem = myXMLDocument.getDocumentElement();
        // The root tag is matched without regard to case. On any failure the half-loaded state is
        // cleared and false is returned.
        if ((null == rootElem) ||
            !(XML_SNMP_TRAFFIC_ELEM.equalsIgnoreCase(rootElem.getTagName()))) {
        	String msg = "Unsupported TrafficPattern XML File " + mySNMPTrafficFilename;
        	AppLog.instance().errorMsg(null, this.getClass(), "openSource", msg);
        	rootElem = null;
            myXMLDocument = null;
            myXMLFile = null;
            return false;
        }
        myPDUNodes = rootElem.getChildNodes();
        if ((null == myPDUNodes) ||
            (0 == myPDUNodes.getLength()) ||
            (null == XmlConfigFile.findFirstChildElement(rootElem, XML_SNMP_PDU_ELEM))) {
        	String msg = "No " + XML_SNMP_PDU_ELEM + " elements found in " + mySNMPTrafficFilename;
        	AppLog.instance().warnMsg(null, this.getClass(), "openSource", msg);
        	myPDUNodes = null;
            rootElem = null;
            myXMLDocument = null;
            myXMLFile = null;
            return false;
        }
        // Set to -1 so that the first next() call starts scanning at child 0.
        myCurrentNodeIndex = -1;
        myXMLFileIsOpen = true;
        AppLog.instance().debugMsg(null, this.getClass(), "openSource", "opened: " + this.getSourceDescription());
        return true;
    }

    public boolean closeSource() {
        if (myXMLFileIsOpen) {
            myXMLFileIsOpen = false;
            myCurrentNodeIndex = -1;
            myPDUNodes = null;
            myXMLDocument = null;
            myXMLFile = null;
        }
        return true;
    }

    public boolean next() throws Exception {
        if (!myXMLFileIsOpen) {return false;}
        ++myCurrentNodeIndex;
	    // Whitespace text nodes and any element not named exactly SNMP_PDU are skipped. This name
	    // match is case-sensitive, while the root element match in openSource is not.
	    while ((myCurrentNodeIndex < myPDUNodes.getLength()) &&
	           ((myPDUNodes.item(myCurrentNodeIndex).getNodeType() != Node.ELEMENT_NODE) ||
	            !((myPDUNodes.item(myCurrentNodeIndex).getNodeName()).equals(XML_SNMP_PDU_ELEM)))) {
	        ++myCurrentNodeIndex;
	    }
        return (myCurrentNodeIndex < myPDUNodes.getLength());
    }

    /**
     * The record is read at the current index, so next() must have returned true first. A closed
     * source or an index past the end returns null.
     */
    public Snmp_Traffic_Record getRecord() throws Exception {
        Snmp_Traffic_Record retval=null;
        if (myXMLFileIsOpen &&
        	(myPDUNodes.getLength() > myCurrentNodeIndex)) {
            String sError = "getItem at " + myCurrentNodeIndex;
            try {
            Element PDUNode = (Element) myPDUNodes.item(myCurrentNodeIndex);
            retval = new Snmp_Traffic_Record();
            if (null != myRemapTimeOIDs) {
                retval.myAsnObjectValuesToRemap = new Vector();
            }
            sError="ParseLong " + XML_SNMP_PDU_DELAYMS_ATT;
            retval.myDelay_ms = Long.parseLong(PDUNode.getAttribute(XML_SNMP_PDU_DELAYMS_ATT));
            if ((null != PDUNode.getAttribute(XML_SNMP_PDU_CONTAINSRAW_ATT)) &&
                 PDUNode.getAttribute(XML_SNMP_PDU_CONTAINSRAW_ATT).equalsIgnoreCase("Y")) {
                sError = "Find Node: SNMP_PDU_RAW";
            	Element RAWPDUNode = XmlConfigFile.findFirstChildElement(PDUNode, XML_SNMP_PDU_RAW_ELEM);
            	String RawPDUString = null;
            	if (null != RAWPDUNode) {
            		RawPDUString = XmlConfigFile.getFirstTextForElement(RAWPDUNode);
            	}
            	if (null != RawPDUString) {
                  SnmpPduBufferTable pduTable = new SnmpPduBufferTable();
                  try {
                      // A zero-length payload or a parse failure falls through to building the PDU
                      // from the attributes.
                      if (0 == pduTable.setPayload(RawPDUString)) {
                          String msg = "Failed Building PDU from RawPDU HexString: 0 byte payload. Will try using metadata";
                          AppLog.instance().warnMsg(null, this.getClass(), "getRecord", msg);
                    	  pduTable = null; // Allow an opportunity to do it by metadata.
                      }
                  }
                  catch (Exception e) {
                      String msg = "Failed Building PDU from RawPDU HexString: " + e + ". Will try using metadata";
	                  AppLog.instance().warnMsg(null, this.getClass(), "getRecord", msg);
                	  pduTable = null; // Allow an opportunity to do it by metadata.
                  }
                  retval.myPDUTable = pduTable;
                  if (null != retval.myPDUTable) {
        	          // A record built from a raw payload returns here. The delay_ms sleep at the
        	          // end of this method is not applied to it, and its remap vector is left as
        	          // allocated.
        	          return retval;
                  }
            	}
            }
            sError = "ParseLong " + XML_SNMP_PDU_MSGTYPE_ATT;
            long msgType = Long.parseLong(PDUNode.getAttribute(XML_SNMP_PDU_MSGTYPE_ATT));
            sError = "getAttribute " + XML_SNMP_PDU_TYPE_ATT;
            String Type = PDUNode.getAttribute(XML_SNMP_PDU_TYPE_ATT);
            if (Type.equalsIgnoreCase(XML_SNMP_PDU_TYPE_TRAP)) {
              sError = "SnmpTrap";
              SnmpTrapPdu trap = new SnmpTrapPdu();
              trap.setMsgType((byte) msgType);
              byte[] ipAddr = new byte[4];
              sError = "SnmpTrap: StringTokenizer for " + XML_SNMP_PDU_TRAP_AGENTIP_ATT;
              StringTokenizer ipParser = new StringTokenizer(PDUNode.getAttribute(XML_SNMP_PDU_TRAP_AGENTIP_ATT),".");
              for (int i=0; i<ipAddr.length;i++) {
                try {
                  // The byte cast wraps octets above 127, for example 192 becomes -64.
                  // InetAddress.getByAddress reads the byte back as the unsigned octet, so the
                  // address is unchanged. A non-numeric token becomes 0. With fewer than four
                  // tokens, each missing octet also becomes 0.
                  ipAddr[i] = (byte) Integer.parseInt(ipParser.nextToken());
                }
                catch (NumberFormatException e) {
                	ipAddr[i] = 0;
                }
                catch (NoSuchElementException e) {
                	ipAddr[i] = 0;
                }
              }
              sError = "SnmpTrap: "+ XML_SNMP_PDU_TRAP_AGENTIP_ATT;
              InetAddress AgentIP=null;
	  		  try {
	  			AgentIP = InetAddress.getByAddress(ipAddr);
	  		  }
	  		  catch(Exception e) {
		  	    	String msg = "Unable to Resolve " + PDUNode.getAttribute(XML_SNMP_PDU_TRAP_AGENTIP_ATT);
	  			   msg += " to InetAddress: " + e;
			       AppLog.instance().warnMsg(null, this.getClass(), "getRecord", msg);
			       AgentIP = null;
	  		  }
              sError = "SnmpTrap: "+ XML_SNMP_PDU_TRAP_ENT_OID_ATT;
              String EnterpriseOID = PDUNode.getAttribute(XML_SNMP_PDU_TRAP_ENT_OID_ATT);
              sError = "SnmpTrap: parseLongAttribute " + XML_SNMP_PDU_TRAP_GENERIC_ATT;
              long generic = Long.parseLong(PDUNode.getAttribute(XML_SNMP_PDU_TRAP_GENERIC_ATT));
              sError = "SnmpTrap: parseLongAttribute " + XML_SNMP_PDU_TRAP_SPECIFIC_ATT;
              long specific = Long.parseLong(PDUNode.getAttribute(XML_SNMP_PDU_TRAP_SPECIFIC_ATT));
              sError = "SnmpTrap: parseLongAttribute " + XML_SNMP_PDU_TRAP_TIMESTAMP_ATT;
              long timestamp = Long.parseLong(PDUNode.getAttribute(XML_SNMP_PDU_TRAP_TIMESTAMP_ATT));
              sError = "SnmpTrap: setAgentIP,EnterpriseOID,GenericTrap,SpecificTrap,Timestamp";
              trap.setAgentAddr(AgentIP);
              trap.setEnterprise(EnterpriseOID);
              trap.setGenericTrap(generic);
              // The specific trap value is narrowed to int.
              trap.setSpecificTrap((int) specific);
              trap.setTimeStamp(timestamp);
              sError = "SnmpTrap: importVariables";
              Vector vars = importVariableBinds(PDUNode, retval.myAsnObjectValuesToRemap, myRemapTimeOIDs);
              sError = "SnmpTrap: setVariables";
              if (null != vars) {
                trap.setVarBinds(vars);
              }
              retval.myPDU = trap;
            }
            else if (Type.equalsIgnoreCase(XML_SNMP_PDU_TYPE_TRAP_V2)) {
              sError = "SnmpTrapv2";
              SnmpPduBufferTable trap = new SnmpPduBufferTable();
              sError = "SnmpTrapv2: parseLongAttribute "+ XML_SNMP_PDU_GETSET_REQID_ATT;
              long requestId = Long.parseLong(PDUNode.getAttribute(XML_SNMP_PDU_GETSET_REQID_ATT));
              sError = "SnmpTrapv2: parseLongAttribute "+ XML_SNMP_PDU_GETSET_ERRORSTAT_ATT;
              long errorStat = Long.parseLong(PDUNode.getAttribute(XML_SNMP_PDU_GETSET_ERRORSTAT_ATT));
              sError = "SnmpTrapv2: parseLongAttribute "+ XML_SNMP_PDU_GETSET_ERRORINDEX_ATT;
              long errorIndex = Long.parseLong(PDUNode.getAttribute(XML_SNMP_PDU_GETSET_ERRORINDEX_ATT));
              sError = "SnmpTrapv2: importVariables";
              Vector vars = importVariableBinds(PDUNode, retval.myAsnObjectValuesToRemap, myRemapTimeOIDs);
              sError = "SnmpTrapv2: setVariables";
              // v2 traps are rebuilt as a buffer table, and msg_type is not applied to them.
              trap.setV2TrapPayload(requestId, errorStat, errorIndex, vars);
              retval.myPDUTable = trap;
            }
            else if (Type.equalsIgnoreCase(XML_SNMP_PDU_TYPE_GETSET)) {
              sError = "SnmpGetSet";
              SnmpGetSetPdu getset = new SnmpGetSetPdu();
              getset.setMsgType((byte) msgType);
              sError = "SnmpGetSet: parseLongAttribute "+ XML_SNMP_PDU_GETSET_REQID_ATT;
              long requestId = Long.parseLong(PDUNode.getAttribute(XML_SNMP_PDU_GETSET_REQID_ATT));
              sError = "SnmpGetSet: parseLongAttribute "+ XML_SNMP_PDU_GETSET_ERRORSTAT_ATT;
              long errorStat = Long.parseLong(PDUNode.getAttribute(XML_SNMP_PDU_GETSET_ERRORSTAT_ATT));
              sError = "SnmpGetSet: parseLongAttribute "+ XML_SNMP_PDU_GETSET_ERRORINDEX_ATT;
              long errorIndex = Long.parseLong(PDUNode.getAttribute(XML_SNMP_PDU_GETSET_ERRORINDEX_ATT));
              sError = "SnmpGetSet: parseLongAttribute "+ XML_SNMP_PDU_GETSET_NONREPEAT_ATT;
              long nonrepeat = Long.parseLong(PDUNode.getAttribute(XML_SNMP_PDU_GETSET_NONREPEAT_ATT));
              sError = "SnmpGetSet: parseLongAttribute "+ XML_SNMP_PDU_GETSET_MAXREPS_ATT;
              long maxreps = Long.parseLong(PDUNode.getAttribute(XML_SNMP_PDU_GETSET_MAXREPS_ATT));
              sError = "SnmpGetSet: setReqId,ErrorStatus,ErrorIndex,NonRepeaters,MaxRepetitions";
              getset.setReqId(requestId);
              getset.setErrorStatus(errorStat);
              getset.setErrorIndex(errorIndex);
              getset.setNonRepeaters(nonrepeat);
              getset.setMaxRepetitions(maxreps);
              sError = "SnmpGetSet: importVariables";
              Vector vars = importVariableBinds(PDUNode, retval.myAsnObjectValuesToRemap, myRemapTimeOIDs);
              sError = "SnmpGetSet: setVariables";
              if (null != vars) {
                getset.setVarBinds(vars);
              }
              retval.myPDU = getset;
            }
            else {
              sError = "Unknown";
              String msg = "Dropping Unsupported PDU " + PDUNode;
  	          AppLog.instance().warnMsg(null, this.getClass(), "getRecord", msg);
              retval = null;
            }
            // An empty remap vector is replaced by null, so a non-null vector always means there
            // are values to remap.
            if ((null != retval) &&
                (null != retval.myAsnObjectValuesToRemap) &&
                (0 == retval.myAsnObjectValuesToRemap.size())) {
            	retval.myAsnObjectValuesToRemap = null;
            }
            } // END try
            catch (Exception e) {
            	String msg = "Unexpected Exception during " + sError + " " + e;
            	AppLog.instance().errorMsg(null, this.getClass(), "getRecord", msg);
            	throw(e);
            }
            // The recorded delay is spent here by sleeping the calling thread, before the record
            // is handed back, and myDelay_ms is zeroed afterwards. During playback this paces the
            // receiver thread, so records reach the queue spaced by their delay_ms.
            if (null != retval) {
                long delay_ms = retval.myDelay_ms;
                retval.myDelay_ms = 0;
                if (0 < delay_ms) {
                    Thread.sleep(delay_ms);
                }
            }
        }
        return retval;
    }

    public String getSourceDescription() {
    	String retval = "";
        if (null == mySNMPTrafficFilename) {
            retval = "Unknown SNMP Traffic XML File Source";
        }
        else {
        	retval = "SNMP Traffic XML File: " + mySNMPTrafficFilename;
        }
        if ((null != myRemapTimeOIDs) && (0 < myRemapTimeOIDs.size())) {
        	retval += " Remapping Time on " + myRemapTimeOIDs.size() + " OID values (";
        	boolean bfirst = true;
        	for (Iterator i = myRemapTimeOIDs.iterator(); i.hasNext();) {
        		if (!bfirst) {retval += ",";}
        		retval += i.next().toString();
        		bfirst = false;
        	}
        	retval += ")";
        }
        return retval;
    }

    // For reading from a Traffic Pattern XML File
    protected boolean myXMLFileIsOpen=false;
    protected String mySNMPTrafficFilename=null;
    protected Set myRemapTimeOIDs = null;
    protected XmlConfigFile myXMLFile=null;
    protected Document myXMLDocument=null;
    protected NodeList myPDUNodes=null;
    protected int myCurrentNodeIndex=0;
    protected boolean myAsPerformanceListener=true;
    // Time remapping varibles
    protected static TreeSet mySecEpochTimeOIDs=null;
    protected static Calendar myCal = new GregorianCalendar();
    protected static SimpleDateFormat myCalFormatter = new SimpleDateFormat("MM-dd-yy HH:mm:ss");

    private static String formatCalTime(long time_ms) {
        synchronized (myCalFormatter) {
            myCal.setTime(new Date(time_ms));
            return myCalFormatter.format(myCal.getTime());
        }
    }

    /**
     * The set is built on first use. The stored OIDs are compared by TreeSet ordering, so AsnOID
     * must be Comparable for contains() to work.
     */
    protected static synchronized boolean isSecEpochTimeOID(AsnOID lookupOID) {
    	if (null == lookupOID) {return false;}
    	if (null == mySecEpochTimeOIDs) {
    		AsnOID key = null;
    		mySecEpochTimeOIDs = new TreeSet();
            key = new AsnOID(SnmpOidConstants.SEACHANGE_SPOTTCMSG_NODE_OID.append(1));
            mySecEpochTimeOIDs.add(key);
            key = new AsnOID(SnmpOidConstants.NCUBE_SKYVISIONSTRUCT_NODE_OID.append(1).append(11));
            mySecEpochTimeOIDs.add(key);
    	}
    	return mySecEpochTimeOIDs.contains(lookupOID);
    }
}
