/*
 * Moves broadcast payloads to UDP networks through two queues and three threads. The processor
 * thread pops payloads from the inherited transmit queue, serializes each one into TransmitPackets
 * grouped by network ID, and pushes them onto a time ordered queue. The transmitter thread takes
 * the items due before its next send time, merges them into one map of packet lists per network,
 * and sends at most one packet per network each cycle, pausing by the largest packet delay among
 * the networks. Both threads hand batches of LogPayload events to the logger thread, which turns
 * them into logged payloads. The network set is swapped as a whole by assign_networks, which also
 * sets the socket TTL and wakes the transmitter.
 */
package util;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Vector;

/** HGUDPBroadcastTransmitter transmits broadcast payloads as UDP datagrams over a set of HG Networks.
 * It runs three threads: a processor thread that turns queued payloads into per-network packets,
 * a transmitter thread that sends those packets on a time ordered schedule, and a logger thread
 * that hands the results of each payload to LogObjects. It also acts as the container of the
 * networks it transmits on.
 * */
 public class HGUDPBroadcastTransmitter extends HGBroadcastTransmitter
                                        implements HGNetworkContainer {
  public static final int DEFAULT_BIND_PORT = 18504; 
  public static final int DEFAULT_SEND_BUFFER_SIZE = 1048576; // 1 MB  
  public static final int DEFAULT_GOV_BYTE_LIMIT = -1;  // <0 to turn OFF
  /**
   * The governor only acts when both this delay and the byte limit are positive, so the -1
   * defaults leave it off.
   */
  public static final long DEFAULT_GOV_DELAY_MS = -1L;
  
  /** LogPayload represents a single payload logging event to be added to the outgoing log queue */
  public final class LogPayload {
    public static final int SENT = 0; // payload transmitted on all its networks
    public static final int COMPLETED = 1; // payload only notified subscribers
    public static final int EXPIRED = 2; // payload expired before its transmission completed
    public static final int CANCELLED = 3; // payload was cancelled
    public static final int ERROR = 4; // payload failed    
    /**
     * The error text may be null; addToLogQueue then uses a default text for EXPIRED, CANCELLED
     * and ERROR events.
     */
    public LogPayload(HGTransmitPayload pay, int logType, long curTime, String error) {
      myLogTime = curTime;
      myLogType = logType;
      myPayload = pay;
      myErrorString = error;
    }
    public LogPayload(HGTransmitPayload pay, int logType, long curTime) {
      this(pay, logType, curTime, null);
    }
    /**
     * Maps the event type to setSentObject, setLogComplete or setLogError and queues the payload
     * those return. EXPIRED and CANCELLED put their word before any stored text, so an expiry on
     * network 12 becomes "EXPIRED 12". The new text is written back into myErrorString, so each
     * call adds the word again.
     */
    public void addToLogQueue(Collection<HGTransmitPayload> inoutQueue, HGBroadcastTransmitter transmitter) {
      if (null == inoutQueue || null == transmitter) return;
      HGTransmitPayload newPayload = null;
      switch(myLogType) {
        case SENT:
          newPayload = transmitter.setSentObject(myPayload, myLogTime);
          break;
        case COMPLETED:
          newPayload = transmitter.setLogComplete(myPayload, myLogTime);
          break;
        case EXPIRED:
          if (null == myErrorString) {
            myErrorString = "EXPIRED";
          }
          else {
            myErrorString = "EXPIRED " + myErrorString;
          }
          newPayload = transmitter.setLogError(myPayload, myErrorString, myLogTime);
          break;
        case CANCELLED:
          if (null == myErrorString) {
            myErrorString = "CANCELLED";
          }
          else {
            myErrorString = "CANCELLED " + myErrorString;
          }
          newPayload = transmitter.setLogError(myPayload, myErrorString, myLogTime);
          break;        
        case ERROR:
          if (null == myErrorString) myErrorString = "UNKNOWN ERROR";
          newPayload = transmitter.setLogError(myPayload, myErrorString, myLogTime);
          break;
        // An unknown type leaves newPayload null, and nothing is queued.
        default:
          break;
      }
      if (null != newPayload) {
        // A payload can be logged from several networks or stages, but only the event that raises
        // its logging count to 1 adds it to the queue, so each payload reaches LogObjects once.
        if (1 == newPayload.incrementPayloadLoggingCount()) inoutQueue.add(newPayload);
      }
    }
    /**
     * Public and mutable; the processor and transmitter threads set them through the constructors
     * before the event is pushed to the logger queue.
     */
    public long myLogTime = 0L;
    public String myErrorString = null;
    public int myLogType = SENT;
    public HGTransmitPayload myPayload = null;
  }
    
  /**
   * Passed to HGNetwork.V_Network_Query by FetchNetworks; null until set_V_Network_Query_Condition
   * is called.
   */
  protected String myNetworkQueryCondition = null;
  /**
   * Group used for message IDs and serialization whenever a payload gives no destination group.
   */
  protected int myGroupID = -1; 
  protected int myBindPort = DEFAULT_BIND_PORT;
  protected int mySendBufferSize = DEFAULT_SEND_BUFFER_SIZE; // for MulticastSocket instance
  protected int myGovernorByteLimit = DEFAULT_GOV_BYTE_LIMIT; // throttle output every N bytes
  protected long myGovernorDelay_ms = DEFAULT_GOV_DELAY_MS; // sleep for this much to throttle output
  /**
   * One socket shared by every network; ProcessTransmissions gives it to each network it builds
   * packets for.
   */
  protected MulticastSocket mySocket = null;
  /**
   * Sized to the queue limit in start, and replaced by whatever array popAllBetween returns so
   * that a larger array is kept and reused.
   */
  protected Object[] myTransmitFetchArray = null; // reused array for fetching from the network transmit queue
  /**
   * Monitor that guards myMaxPacket_Delay_ms and carries the transmitter's wait and notify.
   */
  protected Object myTransmitterWaitObject = new Object();
  /**
   * Guards the three network index fields below, which assign_networks always replaces together.
   */
  protected Object myNetContainer_SynchObj = null;
  /**
   * Maps a network ID to its HGNetwork.
   */
  protected Hashtable myNetContainer_IDIndexedNetworks = null;
  /**
   * Every assigned network in assign order, without duplicate IDs.
   */
  protected Vector myNetContainer_Networks = null;
  /**
   * Maps a headend ID to a Vector of its networks.
   */
  protected Hashtable myNetContainer_HeadendIndexedNetworks = null;
  /**
   * Read and written only while holding myTransmitterWaitObject.
   */
  protected long myMaxPacket_Delay_ms = -1L; // -1 means no packets to send...
  /**
   * Maps a group ID to the last message ID issued for it, as a Long.
   */
  protected Hashtable myGroupMsgIDMap = null;
  private Thread myLoggerThread = null;
  /**
   * Each element is one LogPayload; whole collections of them are pushed by the processor and
   * transmitter threads.
   */
  private ObjectQueue myLoggerCollectionQueue = new ObjectQueue();
  private Thread myProcessorThread = null;
  /**
   * Keys are Long millisecond times; each value is the per-network packet map built by
   * ProcessTransmissions.
   */
  private OrderedObjectQueue myTimeOrderedNetworkTransmitQueue = new OrderedObjectQueue();
  /** getMessageID returns the next unique msgID for given groupID, never less than the current time */  
  protected long getMessageID(int groupID) {
    Integer key = new Integer(groupID);
    Long result = null;
    // The read and the update happen under one lock, so two threads can't receive the same ID for
    // a group.
    synchronized(myGroupMsgIDMap) {
      Object value = myGroupMsgIDMap.get(key);
      if (null == value) {
        value = new Long(0L);
      }
      result = (Long)value;
      long curTime = System.currentTimeMillis();
      if (result < curTime) {
        result = new Long(curTime);
      }
      else {
        result = new Long(result.longValue() + 1L);
      }
      myGroupMsgIDMap.put(key, result);
    }
    return result;
  }
  
  /** setMessageID raises the last unique msgID for given groupID, never lowering it  */  
  protected void setMessageID(int groupID, long msgID) {
    Integer key = new Integer(groupID);
    Long value = new Long(msgID);
    synchronized(myGroupMsgIDMap) {
      Object current = myGroupMsgIDMap.get(key);
      // For example, a stored 1005 stays when 1003 is offered, and becomes 1010 when 1010 is
      // offered.
      if (null == current || ((Long)current).longValue() < msgID) {
        myGroupMsgIDMap.put(key, value);
      }
    }
  }
  
  /** TransmissionMetrics contains simple execution metrics gathered over a transmission cycle */
   public final class TransmissionMetrics {
     /**
      * Start and stop begin equal, so an empty queue reports 0 ms.
      */
     public TransmissionMetrics() {
       myStart = System.currentTimeMillis();
       myStop = myStart;
     }
     public String toString() {
       return "Transmission(" + millisTimeToString(myStart) + "-" + millisTimeToString(myStop) + "): " + (myStop - myStart) + " ms(" + myPacketFindLatency_ms
         + " ms finding," + myPacketSendLatency_ms + " ms sending(" + myPacketSendMinLatency_ms + " min,"
         + myPacketSendMaxLatency_ms + " max)," + myPacketCompletionLatency_ms + " ms completing) " 
         + myPacketSendCount + " over " + myNetworkCount + " Networks with " + myPacketCompletionCount + " packets completed, and " + myPacketDiscardedCount
         + " discarded.";       
     }
     /**
      * myStop is updated as sending goes on; the latency fields are sums over every network
      * visited in the cycle.
      */
     public long myStart = 0L;
     public long myStop = 0L;
     public int myNetworkCount = 0;
     public int myPacketSendCount = 0;
     public int myPacketDiscardedCount = 0;
     public int myPacketCompletionCount = 0;
     public long myPacketFindLatency_ms = 0L;
     public long myPacketSendLatency_ms = 0L;
     public long myPacketCompletionLatency_ms = 0L;
     /**
      * Zero is read as not yet set, so the next measured latency replaces it.
      */
     public long myPacketSendMinLatency_ms = 0L;
     public long myPacketSendMaxLatency_ms = 0L;
   }   

  
  /**
   * Creates the transmitter and its multicast socket bound to bindPort.
   *@throws Exception if the transmit socket cannot be created */
  public HGUDPBroadcastTransmitter(int groupID, int bindPort, int sendbuffersize, int govByteLimit, long govDelay_ms) throws Exception {     
    myGroupID = groupID;
    // Created here, before any assign, because every network lookup locks on it.
    myNetContainer_SynchObj = new Object();
    myBindPort = bindPort;
    mySendBufferSize = sendbuffersize;
    myGovernorByteLimit = govByteLimit;
    myGovernorDelay_ms = govDelay_ms;
    // Created before any message ID is issued, since getMessageID and setMessageID lock on this
    // map.
    myGroupMsgIDMap = new Hashtable();
    try {
      mySocket = new MulticastSocket(myBindPort);
      mySocket.setSendBufferSize(mySendBufferSize);
      // Broadcast is enabled so that a network's destination may be a broadcast address.
      mySocket.setBroadcast(true);      
    }
    catch (Exception e) {
      // On any failure no socket is kept, and the cause goes out only as text in a new Exception.
      mySocket = null;      
      String msg = "HGUDPBroadcastTransmitter Failed constructed transmit socket - " + e;
      throw new Exception(msg);
    }    
  }
  /**
   * Only affects FetchNetworks calls made after it.
   */
  public void set_V_Network_Query_Condition(String newCondition) {
    myNetworkQueryCondition = newCondition;
  }
  /** start is overriden to initialize the fetch array, make the logger queue unlimited, and start processor and logger threads */
  public synchronized void start() {
    // The fetch array must exist before the transmitter loop reaches FetchTransmissions.
    myTransmitFetchArray = new Object[getQueueLimit()];
    myLoggerCollectionQueue.Limit(-1); // unlimited size
    // Both threads run this object; run tells them apart by comparing the current thread with
    // these fields.
    myLoggerThread = new Thread(this, "HGUDPTransmitter.runLogger");
    myProcessorThread = new Thread(this, "HGUDPTransmitter.runProcessor");
    // The time ordered queue is started before any thread that pushes to it or waits on it.
    myTimeOrderedNetworkTransmitQueue.start();
    super.start();
    myLoggerThread.start();
    myProcessorThread.start();
  }
  public synchronized void stop() {
    super.stop();
    // Stops the time ordered queue after the superclass stop.
    myTimeOrderedNetworkTransmitQueue.stop();
    // Every wait is woken so the logger and transmitter see IsRunning turn false without waiting
    // for a timeout.
    myLoggerCollectionQueue.signal();  // make sure logger thread wakes up and check running status
    // Wakes a thread waiting on the time ordered queue's own monitor, such as one inside
    // FetchTransmissions.
    signalNetworkTransmitQueue();
    synchronized (myTransmitterWaitObject) {
      myTransmitterWaitObject.notify(); // break transmitter out of its wait in waitToSend
    }
  }
  /**
   * Waits for the superclass thread, then the processor, then the logger. If interrupted, it sets
   * the interrupt flag again and returns without waiting for the rest.
   */
  public void join() {
    super.join();
    try {
      myProcessorThread.join();
      myLoggerThread.join();
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }
  /**
   * Dispatches to the logger, processor or transmitter loop depending on the calling thread.
   */
  public void run() {
    if (Thread.currentThread() == myLoggerThread) {
      runLogger();
    }
    else if (Thread.currentThread() == myProcessorThread) {
      runProcessor();
    }
    else {
      // Every thread other than the two created in start runs the transmitter loop.
      runTransmitter();
    } 
  }
  /**
   * Returns the time actually waited. A positive value means a timed wait of the packet delay
   * minus the time already spent. For example, a 50 ms delay with 20 ms accrued waits 30 and
   * returns 30. It returns 0 with no wait when the delay is zero or already used up, or after a
   * stop. It returns -1 after an untimed wait, which only a new network assignment or a stop breaks.
   */
  private long waitToSend(long accrued_latency_ms) {
    // Stays 0 when the delay is 0, when the accrued time has already used it up, or when not
    // running.
    long retval = 0L;
    try {
      synchronized(myTransmitterWaitObject) {
        // subtract accrued latency from the wait; wait indefinitely while there is nothing to send
        if (0L < myMaxPacket_Delay_ms && accrued_latency_ms < myMaxPacket_Delay_ms && myIsRunning) {
          retval = myMaxPacket_Delay_ms - accrued_latency_ms;
          // A notify from assign_networks or stop can end this wait early; the planned value is
          // still returned.
          myTransmitterWaitObject.wait(retval);
        }
        else if (myMaxPacket_Delay_ms < 0L && myIsRunning) { // a stop before this wait would never wake it
          retval = -1L;
          myTransmitterWaitObject.wait();          
        }
      }
    }
    catch (InterruptedException e) {      
    }
    return retval;    
  }
  
  
  /**
   * Pops every payload waiting in the inherited transmit queue, converts the batch to per-network
   * packets, pushes them onto the time ordered queue and passes the batch's log events on. It
   * loops until IsRunning is false.
   */
  private void runProcessor() {
    Object[] processQueue = new Object[getQueueLimit()];
    while (IsRunning()) {
      String s_action = "popAllOrderedObjects";
      try {
        // A null result means nothing was queued; otherwise the returned array replaces
        // processQueue so that the next pop can reuse it.
        Object[] queue = getTransmitQueue().popAllOrderedObjects(processQueue);
        if (null == queue) {
          try {
            // Waits for a signal from the transmit queue with no time bound other than
            // Long.MAX_VALUE; the loop then checks IsRunning and pops again.
            getTransmitQueue().waitOnSignalForAnythingBefore(Long.MAX_VALUE);
          }
          catch (InterruptedException e) {            
          }
          continue;
        }
        s_action = "ProcessTransmissions";
        processQueue = queue;
        Collection<LogPayload> logQueue = new LinkedList<LogPayload>();
        Collection<OrderedObjectQueue.OrderedObject> newQueue = ProcessTransmissions(processQueue, logQueue);
        s_action = "push processed objects onto transmit queue";
        myTimeOrderedNetworkTransmitQueue.push(newQueue);
        s_action = "log items";
        // Only non-empty batches are passed to the logger queue.
        if (0 < logQueue.size()) {
          myLoggerCollectionQueue.push(logQueue);
        }
      }
      catch (Exception e) {
        // A failure is logged with the step that was running, and the loop goes on with the next
        // pop.
        AppLog.instance().errorMsg("runProcessor failed " + s_action, e);
      }      
    }    
  }  
  /** runTransmitter is a main thread method to fetch and transmit packets
   *<u>Threading Notes:</u> can run on different thread from runLogger or runProcessor */
  private void runTransmitter() {
    // The map is kept from one cycle to the next, so a packet with transmissions left stays in it
    // and is sent again in a later cycle.
    Map<Integer, Collection<TransmitPacket>> transmitQueue = null;
    // fireTime is when the next cycle was expected to start; tStart minus fireTime measures how
    // late a cycle began.
    long fireTime = System.currentTimeMillis();
    long lastslept = 0L;
    // Priority 7 is above the normal priority of 5.
    Thread.currentThread().setPriority(7);
    while (IsRunning()) {      
      String s_action = "SendNetworkPackets";
      try {
        long tStart = System.currentTimeMillis();
        long tSent = tStart;
        long tFetched = tStart;
        long tLogged = tStart;
        long tEnd = tStart;
        long wait_ms = 0L;
        TransmissionMetrics metrics = null;
        try {
          Collection<LogPayload> logQueue = new LinkedList<LogPayload>();
          // With no networks the delay is -1, and with a zero delay no fetch happens; packets
          // already in the map are still sent below.
          wait_ms = MaxPacketDelay_ms();
          if (0L < wait_ms) {
            s_action = "FetchTransmissions";
            // The deadline is one delay ahead. For example, tStart 10,000 with a 50 ms delay
            // fetches items keyed up to 10,050.
            transmitQueue = FetchTransmissions(transmitQueue, logQueue, tStart + wait_ms);
          }
          tFetched = System.currentTimeMillis();      
          // A null map is allowed here; SendNetworkPackets then returns empty metrics.
          metrics = SendNetworkPackets(transmitQueue, logQueue);
          tSent = System.currentTimeMillis();
          s_action = "LogObjects";
          if (0 < logQueue.size()) {
            myLoggerCollectionQueue.push(logQueue);
          }
          tLogged = System.currentTimeMillis();
        }
        catch (Exception e) {
          AppLog.instance().warnMsg("HGUDPBroadcastTransmitter.run failed " + s_action + ". Continuing with next send in " + wait_ms + " ms.", e);
        }
        // For example, fireTime 10,050 and tStart 10,062 prints "12 ms late" along with the time
        // each step took.
        if (null != metrics && 0L < (tStart - fireTime)) {
          System.out.println("run stats: " + (tStart - fireTime) + " ms late(sleeping " + lastslept + 
            " ms,Fetching " + (tFetched - tStart) + " ms,Sending " + (tSent - tFetched) + " ms,logging " + (tLogged - tSent)
            + " ms) " + metrics.toString());
        }
        tEnd = System.currentTimeMillis();
        fireTime = tEnd;
        lastslept = 0;
        // Time is counted from tFetched, so time spent sending and logging is taken off the wait.
        // For example, a 50 ms delay with 20 ms spent since the fetch waits 30 ms.
        wait_ms = waitToSend(tEnd - tFetched);
        if (0 != wait_ms) {
          // After a timed wait, fireTime moves ahead by the time waited, which is when the next
          // cycle should start.
          if (0 < wait_ms) {
            lastslept = wait_ms;
            fireTime += wait_ms;        
          }
          else {
            // After an untimed wait, fireTime is reset to the wake time, so the idle period is not
            // reported as lateness.
            fireTime = System.currentTimeMillis();
            lastslept = wait_ms;
          }
        }
      }
      catch (Exception e) {
        // Any failure outside the inner block is logged, and the loop goes on.
        AppLog.instance().errorMsg("runTransmitter failed " + s_action, e);
      }      
    }
  }

  /** runLogger collects queued LogPayloads and passes the resulting payloads to LogObjects */
  private void runLogger() {
    // Reused array for popping the logger queue; it is replaced by any array that popAll returns.
    Object[] baseQueue = new Object[getQueueLimit()];
    while (IsRunning()) {
      String s_action = "popAll";
      try {
        // A null result means no events were waiting.
        Object[] collectionQueue = myLoggerCollectionQueue.popAll(baseQueue);
        if (null == collectionQueue) {
          try {
            // The wait is timed, so IsRunning is checked again after at most the queue check delay
            // even without a signal.
            myLoggerCollectionQueue.waitOnSignal(getQueueCheckDelay_ms());
          }
          catch (InterruptedException e) {            
          }
          continue;
        }
        baseQueue = collectionQueue;
        Collection<HGTransmitPayload> logQueue = new LinkedList<HGTransmitPayload>();
        // Entries are read up to the end of the array or its first null slot.
        for (int i = 0; i < collectionQueue.length && null != collectionQueue[i]; i++) {
          s_action = "cast Object[]";
          LogPayload Pay = (LogPayload)collectionQueue[i];
          s_action = "addToLogQueue";
          // Several events for the same payload may arrive; the logging count inside addToLogQueue
          // keeps only the first one in logQueue.
          Pay.addToLogQueue(logQueue, this);
        }
        s_action = "LogObjects";
        // Called even when every event was filtered out and logQueue is empty.
        LogObjects(logQueue);  
      }
      catch (Exception e) {
        AppLog.instance().errorMsg("runLogger failed " + s_action, e);
      }      
    }    
  }
  
  public static final long MAX_TIME_MILLIS = Long.MAX_VALUE; // last possible time
  /**
   * Pads the millisecond part to three digits, so 7 prints as "007".
   */
  public static DecimalFormat MILLIS_FORMAT = new DecimalFormat("000");
  /**
   * Adds the millisecond remainder to TimeUtilStringHelper's text; a time ending in 12,345 ms gets
   * ".345".
   */
  private static String millisTimeToString(long timeMillis) {
    String retval = TimeUtilStringHelper.longTime(timeMillis);
    retval += "." + MILLIS_FORMAT.format(timeMillis % 1000L);  
    return retval;
  }
  /**
   * Returns when the time ordered queue's top item is due, when delay_ms has passed, or after a
   * stop. The target is the earlier of the top item's key and the deadline; with a 50 ms delay and
   * the top item due in 20 ms, it waits about 20 ms, loops, and then returns.
   */
  private void waitOnNetworkTransmitQueueSignal(long delay_ms) throws InterruptedException {
    long tStart = System.currentTimeMillis();
    delay_ms = (0 < delay_ms ? delay_ms : 30000L); // wait up to 30 seconds when no delay is given
    for (long tNow = tStart; (tNow - tStart) < delay_ms && IsRunning(); tNow = System.currentTimeMillis()) {
      long tNext = tNow;        
      OrderedObjectQueue.OrderedObject nextObj = myTimeOrderedNetworkTransmitQueue.top();
      if (null == nextObj) {
        tNext = tStart + delay_ms;        
      }
      else {
        // Keys of the time ordered queue are Long times, as this cast requires.
        tNext = Math.min(((Long)nextObj.getKey()).longValue(), tStart + delay_ms);       
      }
      if (tNow >= tNext) return; // break out of wait - time to process top on queue
      Long signalIfLess = new Long(tNext);
      // OK if the queue updates (signals) while we are in this method...just 
      // guarantee that we will break out of this wait at least once every 
      // delay_ms.
      myTimeOrderedNetworkTransmitQueue.waitOnSignal(signalIfLess, myTimeOrderedNetworkTransmitQueue, tNext - tNow);            
    }
  }
  /**
   * Notifies one thread waiting on the time ordered queue's own monitor; stop uses it to end such
   * a wait.
   */
  private void signalNetworkTransmitQueue() {
    synchronized(myTimeOrderedNetworkTransmitQueue) {
      myTimeOrderedNetworkTransmitQueue.notify();
    }
  }
  /** FetchTransmissions pops all processed items due before tNextSendTime from the network transmit queue,
   * waiting for them while there is nothing left to send, and collects them into inoutTransmissions.
   **/    
  private Map<Integer, Collection<TransmitPacket>> FetchTransmissions(Map<Integer, Collection<TransmitPacket>> inoutTransmissions, 
    Collection<LogPayload> logQueue, long tNextSendTime) {
    Object[] transmitArray = null;
    // Kept as an offset from now. For example, a deadline of 10,050 at 10,000 gives 50, and after
    // every empty wait the deadline is set 50 ms from the new current time.
    long offset_ms = tNextSendTime - System.currentTimeMillis();    
    // After a stop the loop ends with a null array, and CollectTransmissions returns the input map
    // unchanged.
    while (IsRunning() && null == transmitArray) { 
      Comparable nextTime = new Long(tNextSendTime + 1L);
      // The bound is one past tNextSendTime, with no lower bound.
      transmitArray = myTimeOrderedNetworkTransmitQueue.popAllBetween(myTransmitFetchArray, null, nextTime);
      if (null != transmitArray) {
        // A non-null result ends the loop through its null test; the returned array is kept as the
        // fetch array.
        myTransmitFetchArray = transmitArray;
        continue;
      }
      if (null != inoutTransmissions && 0 != inoutTransmissions.size()) break; // return inoutTransmissions...
      try {
        waitOnNetworkTransmitQueueSignal(offset_ms);
      }
      catch (InterruptedException e) {        
      }
      // Keeps the same look-ahead offset from the moment of waking.
      tNextSendTime = System.currentTimeMillis() + offset_ms;
    }
    return CollectTransmissions(transmitArray, inoutTransmissions, logQueue);
  }
  
  /**
   * CollectTransmissions collects all transmissions into one Transmit Queue keyed on NetworkID.
   * */  
  private Map<Integer, Collection<TransmitPacket>> CollectTransmissions(Object[] transmitArray, 
    Map<Integer, Collection<TransmitPacket>> inoutTransmitQueue, Collection<LogPayload> logQueue) {
   Map<Integer, Collection<TransmitPacket>> retval = inoutTransmitQueue;
   // With nothing fetched, the map of packets left from earlier cycles is returned as it is.
   if (null == transmitArray) return retval;
   if (null == retval) retval = new Hashtable<Integer, Collection<TransmitPacket>>();
   Vector vSubscriberPayloads = (0 < SubscriberCount() ? new Vector<HGTransmitPayload>() : null); // only allocated with subscribers
   long curTime = System.currentTimeMillis();
   int i = 0;
   int j = 0;
   for (i = 0; i < transmitArray.length && null != transmitArray[i]; i++) {
     OrderedObjectQueue.OrderedObject oItem = (OrderedObjectQueue.OrderedObject)transmitArray[i];
     // Each value is the per-network packet map that ProcessTransmissions put in place of the
     // payload.
     Map<Integer, Collection<TransmitPacket>> oPackets = (Map)oItem.getValue();
     if (null == retval) retval = new Hashtable<Integer, Collection<TransmitPacket>>();
     boolean bisMasterPayload = true;
     for (Iterator<Map.Entry<Integer, Collection<TransmitPacket>>> iPacket = oPackets.entrySet().iterator(); iPacket.hasNext();) {
       Map.Entry<Integer, Collection<TransmitPacket>> oPacket = iPacket.next();         
       // Empty lists are skipped and can't become the payload's first network.
       if (0 == oPacket.getValue().size()) continue;
       // The checks below run once per payload, using the first packet of its first non-empty
       // list; each break leaves every network of the payload out of the merge.
       if (bisMasterPayload) {
         bisMasterPayload = false;
         // the payload is prepared once, from its first non-empty network
         TransmitPacket oFirst = (TransmitPacket)((oPacket.getValue().iterator().next()));
         HGTransmitPayload iPayload = oFirst.getPayload();
         if (null != vSubscriberPayloads) vSubscriberPayloads.add(iPayload);
         // Notify-only items are logged COMPLETED again, but the logging count in LogPayload keeps
         // a single entry.
         if (iPayload.notifySubscriberOnly()) {
           logQueue.add(new LogPayload(iPayload, LogPayload.COMPLETED, curTime));          
           break;
         }
         if (!iPayload.prepareToSend()) {
           logQueue.add(new LogPayload(iPayload, LogPayload.ERROR, curTime, "Unable to Prepare To Send Payload"));
           break;
         }
         // A cancelled payload is dropped here without a log event.
         if (iPayload.isCancelled()) break;
         if (iPayload.needsGroupMessageIDs()) {
           int groupID = myGroupID;
           if (null != iPayload.getDestinationGroupID()) {
             groupID = iPayload.getDestinationGroupID().intValue();
           }
           // assign a group message ID for each packet of the payload:
           long msgIDs[] = new long[iPayload.getPacketCount()];
           for (j = 0; j < msgIDs.length; j++) {
             msgIDs[j] = getMessageID(groupID);
           }
           if (!iPayload.writeMessageIDs(msgIDs)) {
             logQueue.add(new LogPayload(iPayload, LogPayload.ERROR, curTime, "Unable to assign message IDs"));
             break;
           }
         }
       }         
       // Packets from several payloads for the same network are appended in fetch order, and
       // SendNetworkPackets serves each list from the front.
       Collection<TransmitPacket> oCollection = retval.get(oPacket.getKey());
       if (null == oCollection) {
         oCollection = new LinkedList<TransmitPacket>();
         retval.put(oPacket.getKey(), oCollection);
       }
       oCollection.addAll(oPacket.getValue());
     }
   }
   // Receives null when there were no subscribers, since the vector is only allocated when there
   // are subscribers.
   notifyAllSubscribers(vSubscriberPayloads);
   return retval;
  }
  /** ProcessTransmissions serializes each queued payload and replaces it by a map of its transmit packets keyed on NetworkID
   **/  
  private Collection<OrderedObjectQueue.OrderedObject> ProcessTransmissions(
    Object[] transmitArray, 
    Collection<LogPayload> logQueue) {
   String s_action = "setup";
   try {
     if (null == transmitArray) {
       AppLog.instance().warnMsg("HGUDPBroadcastTransmitter.ProcessTransmissions - null transmitArray");
       return null;
     }
     // The payloads choose their networks from this transmitter's own network container.
     HGNetworkContainer curNets = this; // get the network container    
     int i = 0;
     Iterator j = null;
     int k = 0;
     Collection<OrderedObjectQueue.OrderedObject> retval = new Vector<OrderedObjectQueue.OrderedObject>();
     int packetcount = 0, totalPayloadCount = 0, preparedPayloadCount = 0;
     long tBegin = System.currentTimeMillis();
     long tStartDelta = 0, tEndDelta = 0, tMaxDelta = 0;
     String tMaxDeltaName = "";
     
     for (i = 0; i < transmitArray.length && null != transmitArray[i]; i++) {
       String base = "item[" + i + "/" + transmitArray.length + "]";
       tStartDelta = System.currentTimeMillis();
       s_action = base;
       totalPayloadCount++;
       long curTime = System.currentTimeMillis();
       OrderedObjectQueue.OrderedObject oItem = (OrderedObjectQueue.OrderedObject)transmitArray[i];
       // Capacity starts at the number of networks held.
       Map<Integer, Collection<TransmitPacket>> oPacketMap = new Hashtable<Integer, Collection<TransmitPacket>>(curNets.size());
       HGTransmitPayload iPayload = (HGTransmitPayload)oItem.getValue();
       // The item's value is replaced in place, so the same ordered object, with its time key, is
       // what gets pushed onto the time ordered queue.
       oItem.setValue(oPacketMap);
       if (iPayload.notifySubscriberOnly()) {
         Collection<TransmitPacket> vPackets = new Vector<TransmitPacket>();
         // The packet has no network and no message, so it has no datagram and isValid returns
         // false; it only carries the payload under key 0 to CollectTransmissions.
         TransmitPacket newPacket = new TransmitPacket(iPayload, null, null, 0);
         vPackets.add(newPacket);
         oPacketMap.put(new Integer(0), vPackets); // note: special payload packet map value
         retval.add(oItem);
         logQueue.add(new LogPayload(iPayload, LogPayload.COMPLETED, curTime));
       }
       else {
         long msgID = 0L;       
         tStartDelta = System.currentTimeMillis();
         s_action = base + "collectHGNetworks";
         HGNetworkContainer vNetworks = iPayload.collectHGNetworks(curNets);
         // A payload with no networks is logged as an error, and its item is not forwarded.
         if (null == vNetworks) {
           logQueue.add(new LogPayload(iPayload, LogPayload.ERROR, curTime, "Skipped, No Networks"));
           continue;
         }
         tEndDelta = System.currentTimeMillis();
         if (tMaxDelta < (tEndDelta - tStartDelta)) {
           tMaxDelta = tEndDelta - tStartDelta;
           tMaxDeltaName = s_action + " (" + tMaxDelta + "ms)";
         }
         int groupID = myGroupID;
         if (null != iPayload.getDestinationGroupID()) {
           groupID = iPayload.getDestinationGroupID().intValue();
         }
         tStartDelta = System.currentTimeMillis();
         // Bulk payloads serialize into several buffers, other payloads into one group message; a
         // null result skips the payload with an error event.
         if (iPayload.isBulkPayload()) {
           s_action = base + "serializeBulkPackets";
           byte[][] bulkbuffers = iPayload.serializeBulkPackets(groupID, msgID);
           if (null == bulkbuffers) {
             logQueue.add(new LogPayload(iPayload, LogPayload.ERROR, curTime, "Skipped, No Data"));
             continue;
           }
           if (1 < bulkbuffers.length) {
             msgID += bulkbuffers.length - 1;
             s_action = base + "setMessageID";
             setMessageID(groupID, msgID);
           }
         }
         else {
           s_action = base + "serializeGroupMessage";
           byte[] msgbuffer = iPayload.serializeGroupMessage(groupID, msgID);
           if (null == msgbuffer) {
             logQueue.add(new LogPayload(iPayload, LogPayload.ERROR, curTime, "Skipped, No Data"));
             continue;
           }
         }
         tEndDelta = System.currentTimeMillis();
         if (tMaxDelta < (tEndDelta - tStartDelta)) {
           tMaxDelta = tEndDelta - tStartDelta;
           tMaxDeltaName = s_action + " (" + tMaxDelta + "ms)";
         }
         tStartDelta = System.currentTimeMillis();
         preparedPayloadCount++;
         // Build the Packets to Send on each network                  
         int networkcount = 0;
         s_action = base + "each Network";
         // Only the first packet built for the payload is marked for tracking; the flag is cleared
         // after every packet added.
         boolean btrackPayload = iPayload.trackPayload();
         for (j = vNetworks.iterator(); null != j && j.hasNext();) {
           HGNetwork iNetwork = (HGNetwork)j.next();
           String netbase = base + ".Network(" + iNetwork.NetworkID() + ")";
           Integer netKey = new Integer(iNetwork.NetworkID());
           Collection<TransmitPacket> packetQueue = oPacketMap.get(netKey);
           // The first packet for a network within this payload creates its list and gives the
           // network the shared socket.
           if (null == packetQueue) {
             s_action = netbase + "put network packets";
             packetQueue = new LinkedList<TransmitPacket>();
             oPacketMap.put(netKey, packetQueue);
             iNetwork.setMulticastSocket(mySocket); // assigns the multicast socket
           }
           if (iPayload.isBulkPayload()) {
             s_action = netbase + "getBulkPackets";
             byte[][] packets = iPayload.getBulkPackets();
             for (k = 0; k < packets.length; k++) {
               s_action = netbase + "getBulkPackets-[" + k + "/" + packets.length + "]";
               TransmitPacket newPacket = new TransmitPacket(iPayload, iNetwork, packets[k], k);
               // An invalid bulk packet stops the remaining packets for this network, but those
               // already added stay queued.
               if (!newPacket.isValid()) {
                 logQueue.add(new LogPayload(iPayload, LogPayload.ERROR, curTime, "Skipped, Invalid Payload on " + iNetwork));
                 break;
               }
               newPacket.trackThisPacket(btrackPayload);
               if (DEBUG && newPacket.trackPacket()) {
                 AppLog.instance().debugMsg(null, getClass(), "BULK_DATA_ENQUEUE", newPacket.description());
               }
               packetQueue.add(newPacket);
               btrackPayload = false;
               networkcount++;
             }
           }
           else {
             s_action = netbase + "getGroupMessage";
             // Every network's packet wraps the same group message bytes.
             TransmitPacket newPacket = new TransmitPacket(iPayload, iNetwork, iPayload.getGroupMessage(), 0);
             if (!newPacket.isValid()) {
               logQueue.add(new LogPayload(iPayload, LogPayload.ERROR, curTime, "Skipped, Invalid Payload on " + iNetwork));
               // An invalid packet on one network is logged, and the other networks still get
               // theirs.
               continue;
             }
             newPacket.trackThisPacket(btrackPayload);
             if (DEBUG && newPacket.trackPacket()) {
               AppLog.instance().debugMsg(null, getClass(), "GROUP_MESSAGE_ENQUEUE", newPacket.description());
             }
             packetQueue.add(newPacket);
             btrackPayload = false;
             networkcount++;
           }
         }
         packetcount += networkcount; // used for debugging counts
         s_action = base + "setNetworkCount";
         // The count is of packets, not networks. For example, a bulk payload of 3 packets on 2
         // networks gets 6, matching one CompletedNetworkTransmission per packet completed in
         // SendNetworkPackets.
         iPayload.setNetworkCount(networkcount); // so we can test for completion
         tEndDelta = System.currentTimeMillis();
         if (tMaxDelta < (tEndDelta - tStartDelta)) {
           tMaxDelta = tEndDelta - tStartDelta;
           tMaxDeltaName = base + " Build Transmit Packets, setNetworkCount (" + tMaxDelta + "ms)";
         }
         retval.add(oItem);
       }
     }
     long tEnd = System.currentTimeMillis();
     s_action = "debug";
     if (DEBUG) AppLog.instance().debugMsg(
       "HGBroadcastTransmitter.ProcessTransmissions " 
       + preparedPayloadCount + "/" + totalPayloadCount + " payloads -> " + packetcount + " network packets. "
       + (tEnd - tBegin) + "ms (" + tMaxDelta + "ms, " + tMaxDeltaName + ")");
     return retval;
   }
   catch (Exception e) {
     String msg = "HGUDPBroadcastTransmitter.ProcessTransmissions - Failed " + s_action;
     AppLog.instance().errorMsg(msg, e);
     return null;
   }
  }
  /** SendNetworkPackets sends at most one packet per network from the queue, dropping completed,
   * cancelled, expired and invalid packets, and removing networks that have no packets left.
   **/
  private TransmissionMetrics SendNetworkPackets(Map<Integer, Collection<TransmitPacket>> queue, Collection<LogPayload> logQueue) {
    // The metrics are returned even when sending fails partway.
    TransmissionMetrics retval = new TransmissionMetrics();
    String s_action = "";
    if (null == queue || 0 == queue.size()) return retval; 
    try {
      s_action = "Sleep";
      // Bytes sent since the last governor pause, counted across networks within this call only.
      long contiguous_bytes_sent = 0L;
      s_action = "Send Over Networks";
      for (Iterator<Map.Entry<Integer, Collection<TransmitPacket>>> iNetwork = queue.entrySet().iterator(); iNetwork.hasNext();) {
        Map.Entry<Integer, Collection<TransmitPacket>> oNetwork = iNetwork.next();
        Collection<TransmitPacket> oPackets = oNetwork.getValue();
        retval.myStop = System.currentTimeMillis();        
        long curTime = retval.myStop;
        retval.myNetworkCount ++;
        TransmitPacket oPacketToSend = null;
        s_action = "find next packet to send";
        // Scans a network's list from the front until it finds a packet that can be sent, removing
        // finished ones on the way.
        for (Iterator<TransmitPacket> iPacket = oPackets.iterator(); iPacket.hasNext() && null == oPacketToSend;) {
          s_action = "New Packet";
          TransmitPacket oPacket = iPacket.next();
          // Already completed packets are dropped without a new log event.
          if (oPacket.isTransmitComplete()) {
            iPacket.remove();
            continue;
          }
          // Cancelled packets are dropped without a log event here.
          if (oPacket.isCancelled()) {
            if (DEBUG && oPacket.trackPacket()) {
              AppLog.instance().debugMsg(null, getClass(), "CANCELLING", oPacket.description());
            }
            s_action = "Cancelling Packet";
            oPacket.setTransmitComplete();
            iPacket.remove();
            continue;
          }
          if (oPacket.isExpired(curTime)) {
            if (DEBUG && oPacket.trackPacket()) {
              AppLog.instance().debugMsg(null, getClass(), "EXPIRING", oPacket.description());
            }
            s_action = "Expiring Packet";
            oPacket.setTransmitComplete();
            // The network ID becomes the error text, so an expiry on network 12 is logged as
            // "EXPIRED 12".
            logQueue.add(new LogPayload(oPacket.getPayload(), LogPayload.EXPIRED, curTime, "" + oPacket.getNetworkID()));
            iPacket.remove();
            continue;
          }
          if (!oPacket.canSend()) { // remove packet from queue
            if (DEBUG && oPacket.trackPacket()) {
              AppLog.instance().debugMsg(null, getClass(), "INVALIDATED", oPacket.description());
            }
            s_action = "Invalidated Packet";
            oPacket.setTransmitComplete();
            logQueue.add(new LogPayload(oPacket.getPayload(), LogPayload.ERROR, curTime, "INVALID " + oPacket.getErrorString()));
            iPacket.remove();
            continue;
          }
          oPacketToSend = oPacket;
        } // end find next payload              
        retval.myStop = System.currentTimeMillis();
        long tfindLatency = retval.myStop - curTime;
        retval.myPacketFindLatency_ms += tfindLatency;
        s_action = "remove network if no more packets in queue";
        // Removing through the iterator keeps the loop over the map valid; a network with a packet
        // chosen to send still has a non-empty list, so it stays.
        if (0 == oPackets.size()) {
          iNetwork.remove();
        }
        s_action = "send packet";
        if (null != oPacketToSend) {
          s_action = "Governor Transmits";
          // For example, with a limit of 64,000 bytes and a delay of 5 ms, once more than 64,000
          // bytes have gone out in this call the next packet waits 5 ms and the count starts
          // again.
          if (0L < myGovernorDelay_ms && 0 < myGovernorByteLimit && myGovernorByteLimit < contiguous_bytes_sent) {
            if (DEBUG && oPacketToSend.trackPacket()) {
              AppLog.instance().debugMsg(null, getClass(), "GOVERNORING", oPacketToSend.description());
            }
            try {
              Thread.sleep(myGovernorDelay_ms * 1);
              contiguous_bytes_sent = 0L;
            }
            catch (InterruptedException e) {
              String msg = "HGBroadcastTransmitter.SendNetworkPackets - Governor Delay Interrupted";
              AppLog.instance().warnMsg(msg);
            }
          }
          if (DEBUG && oPacketToSend.trackPacket()) {
            AppLog.instance().debugMsg(null, getClass(), "SENDING", oPacketToSend.description());
          }
          s_action = "Send Packet";
          retval.myStop = System.currentTimeMillis();
          curTime = retval.myStop;
          // Sends once with the force flag set; on failure send records an error and completes the
          // packet.
          oPacketToSend.send(true);
          retval.myStop = System.currentTimeMillis();
          long tsendLatency = retval.myStop - curTime;
          retval.myPacketSendCount++;
          retval.myPacketSendLatency_ms += tsendLatency;
          if (retval.myPacketSendMaxLatency_ms < tsendLatency) {
            retval.myPacketSendMaxLatency_ms = tsendLatency;
          }
          // A zero minimum counts as unset, so any measured latency replaces it.
          if (0L == retval.myPacketSendMinLatency_ms || tsendLatency < retval.myPacketSendMinLatency_ms) {
            retval.myPacketSendMinLatency_ms = tsendLatency;
          }
          // Counts the datagram length even when the send failed.
          contiguous_bytes_sent += oPacketToSend.size();
          s_action = "Close out Packet";
          // A packet that can still send stays in its list for another cycle; it is marked
          // complete here on success or on error.
          if (!oPacketToSend.canSend()) { // remove packet from queue - completion occurs only in one place
            retval.myStop = System.currentTimeMillis();
            curTime = retval.myStop;
            if (DEBUG && oPacketToSend.trackPacket()) {
              AppLog.instance().debugMsg(null, getClass(), "CLOSING OUT", oPacketToSend.description());
            }
            oPacketToSend.setTransmitComplete();
            if (oPacketToSend.hasError()) {
              logQueue.add(new LogPayload(oPacketToSend.getPayload(), LogPayload.ERROR, curTime, oPacketToSend.getErrorString()));
            }
            else {
              // Each completed packet reports one completed transmission to its payload; the SENT
              // event is logged only once the payload reports that all of them are done.
              oPacketToSend.getPayload().CompletedNetworkTransmission();
              if (oPacketToSend.getPayload().isPayloadTransmissionComplete()) {
                // payload finished on all its networks
                logQueue.add(new LogPayload(oPacketToSend.getPayload(), LogPayload.SENT, curTime));
              }
            }
            retval.myStop = System.currentTimeMillis();
            long tcompleteLatency = retval.myStop - curTime;
            retval.myPacketCompletionCount++;
            retval.myPacketCompletionLatency_ms += tcompleteLatency;
          }
        }
        s_action = "Next Network";
      } // end loop on each Network packet to send
    }
    catch (Exception e) {
      String msg = "HGUDPBroadcastTransmitter.SendNetworkPackets - Failed " + s_action;
      AppLog.instance().errorMsg(msg, e);
    }
    // Stamped again so that the stop time covers any error path.
    retval.myStop = System.currentTimeMillis();
    return retval;
  }   
  
  /**
   * Runs the network query built from the stored condition and replaces the whole network set with
   * the networks read from the result. It returns false only for a null connection, returns true
   * once the networks are assigned, and on any failure closes the statement and result, logs the
   * step reached and throws a new Exception.
   */
  public boolean FetchNetworks(Connection dbConn) throws Exception {
    boolean retval = false;
    if (null == dbConn) return retval;
    String eposition = "getQueries";
    Statement stmt = null;
    ResultSet rs = null;
    try {
      String networkQuery = HGNetwork.V_Network_Query(myNetworkQueryCondition);
      eposition = "createStatement";
      stmt = dbConn.createStatement();
      if (null == stmt) {
        throw new Exception("NULL STATEMENT CREATED");
      }
      eposition = "execute Network Query";
      rs = stmt.executeQuery(networkQuery);
      if (null == rs) {
        throw new Exception("NULL ResultSet");
      }
      eposition = "buildNetworks";
      // assign replaces every index at once, so networks missing from this result are no longer
      // used.
      assign(HGNetwork.FetchNetworks(rs));
      retval = true;
      if (null != rs) {
        try { rs.close(); } catch (Exception e2) { }
        rs = null;
      }  
      if (null != stmt) {
        try { stmt.close(); } catch (Exception e3) { }
        stmt = null;
      }
    }
    catch (SQLException e1) {
      if (null != rs) {
        try { rs.close(); } catch (Exception e2) { }
        rs = null;
      }  
      if (null != stmt) {
        try { stmt.close(); } catch (Exception e3) { }
        stmt = null;
      }
      String msg = "HGUDPBroadcastTransmitter.FetchNetworks Failed " + eposition;
      AppLog.instance().errorMsg(msg, e1);
      throw new Exception(msg + "-" + e1);
    }
    catch (Exception e) {
      if (null != rs) {
        try { rs.close(); } catch (Exception e2) { }
        rs = null;
      }  
      if (null != stmt) {
        try { stmt.close(); } catch (Exception e3) { }
        stmt = null;
      }
      String msg = "HGUDPBroadcastTransmitter.FetchNetworks Failed " + eposition;
      AppLog.instance().errorMsg(msg, e);
      throw new Exception(msg + "-" + e);
    }      
    return retval;    
  }
    
  /**
   * Reports the network count, bind port, and the inherited queue and thread.
   */
  public String toString() {
    String retval = " UDP BroadcastTransmitter[" + size() + "] bindport " + myBindPort 
      + " " + myTransmitQueue + " " + myThread;
    return retval;
  } 
  /**
   * A null container becomes a null collection, which clears every network.
   */
  public void assign(HGNetworkContainer networks) {
    Collection vnets = (null == networks ? null : networks.asCollection());
    assign_networks(vnets);
  }
  /**
   * Builds the three indexes and the delay and TTL maxima outside the lock, then swaps them in
   * together. A null or empty collection leaves the indexes null and the delay -1, which sends the
   * transmitter into its untimed wait.
   */
  public void assign_networks(Collection networks) {
    Hashtable newIDNets = null;
    Vector newNets = null;
    Hashtable newHeadendNets = null;
    Iterator it = (null == networks ? null : networks.iterator());
    long maxPacketDelay_ms = -1L;
    int maxTTL = 0;
    while (null != it && it.hasNext()) {
      HGNetwork iNet = (HGNetwork)it.next();
      // When the held network with this ID accepts the new settings, that same object is kept, so
      // packets already referring to it see the update.
      HGNetwork ialready = NetworkID_find(iNet.NetworkID());
      if (null != ialready && ialready.assign(iNet)) {
        iNet = ialready;
      }
      // The TTL and delay maxima are taken before the duplicate check, so a repeated ID still
      // counts toward them.
      if (iNet.TTL() > maxTTL) {
        maxTTL = iNet.TTL();
      }
      if (iNet.PacketDelay_ms() > maxPacketDelay_ms) {
        maxPacketDelay_ms = iNet.PacketDelay_ms();
      }
      Object key = null;
      Object value = null;
      // ID Index
      if (null == newIDNets) {
        newIDNets = new Hashtable();
      }
      key = new Integer(iNet.NetworkID());
      value = newIDNets.get(key);
      // For duplicate IDs only the first network is indexed.
      if (null != value) {
        continue;
      }
      newIDNets.put(key, iNet);
      // General Set
      if (null == newNets) {
        newNets = new Vector();
      }
      newNets.add(iNet);
      // Headend Index
      if (null == newHeadendNets) {
        newHeadendNets = new Hashtable();
      }
      key = new Integer(iNet.HeadEndID());
      value = newHeadendNets.get(key);
      if (null == value) {
        value = new Vector();
        newHeadendNets.put(key, value);
      }
      ((Vector)value).add(iNet);
    }    
    // put the new in place
    synchronized(myNetContainer_SynchObj) {
      myNetContainer_IDIndexedNetworks = newIDNets;
      myNetContainer_Networks = newNets;
      myNetContainer_HeadendIndexedNetworks = newHeadendNets;
      // set the socket to MAX TTL
      try {
        if (null != mySocket) {
          mySocket.setTimeToLive(maxTTL); // always use the greatest TTL of all networks
        }
      }
      catch (Exception e) {
        AppLog.instance().warnMsg("HGBroadcastTransmitter.assign_networks Exception set TTL", e);
      }
      synchronized (myTransmitterWaitObject) {
        boolean bsignal = (myMaxPacket_Delay_ms < 0L); // if nothing to send, and now something to send - signal transmitter
        myMaxPacket_Delay_ms = maxPacketDelay_ms;
        // Only a change from no delay (negative) to a positive delay wakes the transmitter; other
        // changes take effect after its current wait.
        if (bsignal && 0L < myMaxPacket_Delay_ms) {
          myTransmitterWaitObject.notify(); // break transmitter out of potentially indefinite wait state
        }
      }
    }
  }
  /**
   * Read under the same lock that assign_networks and waitToSend use.
   */
  public long MaxPacketDelay_ms() {
    synchronized (myTransmitterWaitObject) {
      return myMaxPacket_Delay_ms;
    }    
  }
  /**
   * Returns a new HGNetworkVector holding the headend's networks, or null when the headend has
   * none.
   */
  public HGNetworkContainer HeadendID_find(int headendID) {
    HGNetworkVector retval = null;
    synchronized(myNetContainer_SynchObj) {
      Object key = new Integer(headendID);
      Object value = null;
      if (null != myNetContainer_HeadendIndexedNetworks) {
        value = myNetContainer_HeadendIndexedNetworks.get(key);
      }
      if (null != value) {
        retval = new HGNetworkVector();
        retval.addAll((Vector)value);
      }
    }
    return retval;
  }
  /**
   * Returns a new vector of every network whose containsClient accepts the address and port, or
   * null when the address is null or nothing matches.
   */
  public HGNetworkContainer IPAddressPort_find(InetAddress ipaddress, int ipport) {
    HGNetworkVector retval = null;
    if (null == ipaddress) return retval;
    synchronized(myNetContainer_SynchObj) {
      for (int i = 0; null != myNetContainer_Networks && i < myNetContainer_Networks.size(); i++) {
        HGNetwork iNet = (HGNetwork)myNetContainer_Networks.get(i);
        if (iNet.containsClient(ipaddress, ipport)) {
          if (null == retval) retval = new HGNetworkVector();
          retval.add(iNet);
        }
      }
    }
    return retval;
  }
  /**
   * Returns null when the ID is unknown or no networks are assigned.
   */
  public HGNetwork NetworkID_find(int netID) {
    HGNetwork retval = null;
    synchronized(myNetContainer_SynchObj) {
      Object key = new Integer(netID);
      Object value = null;
      if (null != myNetContainer_IDIndexedNetworks) {
        value = myNetContainer_IDIndexedNetworks.get(key);
      }
      if (null != value) {
        retval = (HGNetwork)value;
      }
    }
    return retval;
  }
  /**
   * netIDs must not be null, and its elements are compared as Integer values; null is returned
   * when none match.
   */
  public HGNetworkContainer NetworkID_find(Collection netIDs) {
    HGNetworkVector retval = null;
    synchronized(myNetContainer_SynchObj) {
      for (int i = 0; null != myNetContainer_Networks && i < myNetContainer_Networks.size(); i++) {
        HGNetwork iNet = (HGNetwork)myNetContainer_Networks.get(i);
        if (netIDs.contains(new Integer(iNet.NetworkID()))) {
          if (null == retval) {
            retval = new HGNetworkVector();
          }
          retval.add(iNet);
        }
      }    
    }    
    return retval;
  }
  public java.util.Collection asCollection() {
    Collection retval = null;
    synchronized(myNetContainer_SynchObj) {
      retval = myNetContainer_Networks; // the internal Vector itself, not a copy
    }
    return retval;
  }
  /**
   * Zero when no networks are assigned.
   */
  public int size() {
    synchronized(myNetContainer_SynchObj) {
      return (null == myNetContainer_Networks ? 0 : myNetContainer_Networks.size());
    }
  }
  /**
   * Returns null rather than an empty iterator when there are no networks, and the iterator runs
   * over the live Vector outside the lock.
   */
  public java.util.Iterator iterator() {
    Iterator retval = null;
    synchronized(myNetContainer_SynchObj) {
      if (null != myNetContainer_Networks && 0 < myNetContainer_Networks.size()) {
        retval = myNetContainer_Networks.iterator();
      }
    }
    return retval;
  }
  
  
  /**
   * One datagram of a payload for one network, with the number of transmissions still owed;
   * sending counts it down until it is complete.
   */
  public static final class TransmitPacket {
    /** Creates a packet of a payload for one network */
    public TransmitPacket(HGTransmitPayload payload, HGNetwork network, byte[] message, int packetNo) {
      setPacket(payload, network, message, packetNo);
    }
    public TransmitPacket() {      
    }
    /**
     * The transmit count comes from the network's TransmitCycles and the datagram is addressed to
     * its destination IP and port. Without a network or message, or when building these throws,
     * the datagram stays null, so isValid returns false.
     */
    public void setPacket(HGTransmitPayload payload, HGNetwork network, byte[] message, int packetNo) {
      myPayloadObject = payload;
      myNetworkObject = network;
      myPacketNumber = packetNo;
      if (null != network && null != message) {
        try {
          myTransmitCount = network.TransmitCycles();
          myDatagram = new DatagramPacket(message, message.length, network.DestinationIP(), 
            network.DestinationPort());
        }
        catch (Exception ignore) { }
      }
    }
    public void trackThisPacket(boolean bval) {myTrackPacket = bval; }
    /** isValid checks the datagram, network & payload obj to determine if it can be sent */
    public boolean isValid() {
      return (null != myDatagram && null != myNetworkObject && null != myPayloadObject);
    }
    /**
     * Complete once no transmissions remain, including after setTransmitComplete sets the count to
     * 0.
     */
    public boolean isTransmitComplete() {return (myTransmitCount <= 0); }
    /**
     * A payload whose expiration time equals the current time already counts as expired.
     */
    public boolean isExpired(long curTime) {return (myPayloadObject.ExpirationTime() <= curTime); }
    public void setTransmitComplete() {myTransmitCount = 0; }
    /** hasError returns "completed on error" */
    public boolean hasError() { return (null != myError); }
    /**
     * Zero without a network; for the first packet of a bulk payload the network's msToChild is
     * used, otherwise its msToNextSend.
     */
    public long msToNextSend() {return (null == myNetworkObject ? 0L : (myPayloadObject.isFirstBulkPayload() ? myNetworkObject.msToChild() : myNetworkObject.msToNextSend())); }
    /** canSend returns can be sent */
    public boolean canSend() {
      // False once the packet is invalid, complete or in error, so a failed send ends its
      // transmissions.
      return (isValid() && !isTransmitComplete() && !hasError());      
    }    
    /** send transmits the datagram once; on failure the error is recorded and the packet completed */
    public void send(boolean bforceSend) {
      // Each successful send uses up one cycle, so a network with TransmitCycles 3 needs three
      // sends before the packet is complete.
      if (canSend()) {
        if (myNetworkObject.send(myDatagram, bforceSend)) myTransmitCount--;
        else {
          myError = "Failed Sending on " + myNetworkObject;
          myPayloadObject.SetError(myError);
          setTransmitComplete();          
        }                
      }
    }
    public int getNetworkID() {return (null == myNetworkObject ? 0 : myNetworkObject.NetworkID());}
    public HGTransmitPayload getPayload() {return myPayloadObject; }
    /**
     * Zero without a datagram.
     */
    public int size() { return (null != myDatagram ? myDatagram.getLength() : 0); }
    public String getErrorString() {return (null == myError ? "" : myError);}
    public boolean trackPacket() {return myTrackPacket;}
    public boolean isCancelled() { return myPayloadObject.isCancelled(); }
    public String description() {
        return "NET_PACKET[" + getNetworkID() + "]: " + myPayloadObject.toString();
    }
    public String toString() {
      String retval = "PACKET[";
      if (null != myNetworkObject) retval += myNetworkObject.toString();
      else retval += "" + getNetworkID(); 
      retval += "]:";      
      if (null != myError) {
        retval += " ##" + myError + "##";
      }
      else if (0 < myTransmitCount) {
        retval += " " + myTransmitCount + " remaining transmissions";
      }
      return retval;
    }
    /**
     * The packet refers to these objects and doesn't own them; several packets share one payload
     * and one network.
     */
    protected HGTransmitPayload myPayloadObject = null;
    protected HGNetwork myNetworkObject = null;
    protected boolean myTrackPacket = false;
    protected int myPacketNumber = 0;
    protected DatagramPacket myDatagram = null;
    /**
     * Transmissions still owed; zero or less means complete.
     */
    protected int myTransmitCount = 0;
    /**
     * Set only by a failed send; a non-null value marks the packet as completed on error.
     */
    protected String myError = null;
  }
}
