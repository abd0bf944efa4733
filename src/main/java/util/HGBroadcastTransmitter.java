package util;

/**
 * Subclasses implement run() to drain myTransmitQueue. start() opens the queue and starts the
 * thread, stop() closes the queue, and join() waits for the thread to exit.
 */
public abstract class HGBroadcastTransmitter implements Runnable {

	public HGBroadcastTransmitter() {
		myTransmitQueue = new HGTransmitQueue();
		mySubscribers = new java.util.Vector();		
	}

	public HGTransmitQueue getTransmitQueue() {
		return myTransmitQueue;
	}

	/***
	 *  Set the ObjectQueue to which completed request are stored
	 */
	public void setLogQueue(ObjectQueue logqueue) {
		myLogQueue = logqueue;
	}

	/**
	 * Sets the maximum queue size of the transmit queue.
	 * 
	 * @param newLimit new max size of transmit queue
	 */
	public void setQueueLimit(int newLimit) {
		myTransmitQueue.setQueueLimit(newLimit);
	}

	/**
	 * Returns the maximum size of the transmit queue
	 * 
	 * @return max queue size
	 */
	public int getQueueLimit() {
		return myTransmitQueue.getQueueLimit();
	}

	/**
	 * Set the time the BroadcastTransmitter delays between successive
	 * checks of the transmit queue.  If 0, no delay will occur.  Generally
	 * this is fine as the transmit queue will usually be in a wait() on
	 * push(), however setting a delay can be used to coalesces many requests
	 * for transmit into one, though the thread wake-up.
	 * 
	 * @param newWait_ms The time to delay between transmit queue checks
	 */
	public void setQueueCheckDelay_ms(long newWait_ms) {
		myQueueCheckDelay_ms = newWait_ms;
	}

	/**
	 * get the time the BroadcastTransmitter delays between successive
	 * checks of the transmit queue.  If 0, no delay will occur.  Generally
	 * this is fine as the transmit queue will usually be in a wait() on
	 * push(), however setting a delay can be used to coalesces many requests
	 * for transmit into one, though the thread wake-up.
	 * 
	 * @return The time delay to check the transmit queue in milliseconds
	 */
	public long getQueueCheckDelay_ms() {
		return myQueueCheckDelay_ms;
	}

	/**
	 * Add a client service to receive notification of completion of HGTransmitPayload
	 * 
	 * @param subscriber an HGBroadcastSubscriber to receive notices
	 */
	public void AddSubscriber(HGBroadcastSubscriber subscriber) {
		// Nulls are ignored but duplicates are kept, so a subscriber added twice is notified twice
		// and needs two removals.
		if (null != subscriber) {
			synchronized (mySubscribers) {
				mySubscribers.add(subscriber);
			}
		}
	}

	/**
	 * Remove subscriber from list of subscribers to be notified upon completion of HGTransmitPayload
	 * 
	 * @param subscriber an HGBroadcastSubscriber to remove
	 */
	public void RemoveSubscriber(HGBroadcastSubscriber subscriber) {
		if (null != subscriber) {
			synchronized (mySubscribers) {
				mySubscribers.remove(subscriber);
			}
		}
	}

	/**
	 * @return The number of HGBroadcastSubscribers receiving notices of completed HGTransmitPayloads
	 */
	public int SubscriberCount() {
		synchronized (mySubscribers) {
			return mySubscribers.size();
		}
	}

	/**
	 * Notify all subscribers that a HGTransmitPayload has completed.
	 * 
	 * @param payload - HGTransmitPayload that has completed (Failed, Timed out, Completed)
	 */
	public void notifyAllSubscribers(HGTransmitPayload payload) {
		if (null == payload) {
			return;
		}

		// The lock is held across every callback. Because the lock is reentrant, a callback on
		// this thread may change the list mid-loop, and size() is re-read on each pass.
		synchronized (mySubscribers) {
			for (int i = 0; i < mySubscribers.size(); i++) {
				HGBroadcastSubscriber iSub = (HGBroadcastSubscriber) mySubscribers.get(i);
				iSub.notifySubscriber(payload);
			}
		}
	}

	/**
	 * Notify all subscribers of a Vector of HGTransmitPayloads that have completed.
	 * 
	 * @param vpayloads - Vector of HGTransmitPayloads that have completed (Failed, Timed out, Completed)
	 */
	public void notifyAllSubscribers(final java.util.Vector vpayloads) {
		// A null or empty vector notifies nobody.
		if ((null == vpayloads) || (0 == vpayloads.size())) {
			return;
		}

		synchronized (mySubscribers) {
			for (int i = 0; i < mySubscribers.size(); i++) {
				HGBroadcastSubscriber iSub = (HGBroadcastSubscriber) mySubscribers.get(i);
				iSub.notifySubscriber(vpayloads);
			}
		}
	}

	/**
	 * Start the BroadcastTransmitter thread
	 */
	public synchronized void start() {
		// The object monitor makes repeated start() calls while running a no-op.
		if (!myIsRunning) {
			myIsRunning = true;

			// The queue is opened before the thread starts, so run() never sees it closed at
			// startup.
			myTransmitQueue.open();
			myThread = new Thread(this, "HGBroadcastTransmitter");
			myThread.start();
		}
	}

	/**
	 * Stop the BroadcastTransmitter thread
	 */
	public synchronized void stop() {
		if (myIsRunning) {
			myIsRunning = false;

			// Does not wait for the thread; join() does.
			myTransmitQueue.close();
		}
	}

	/**
	 * Join the BroadcastTransmitter to freeze the caller until the thread exits.
	 */
	public void join() {
		// Stops first so the thread can leave its loop. An interruption while waiting ends the
		// wait and keeps the caller's interrupt status set; other exceptions are swallowed.
		stop();
		if (null != myThread) {
			try {
				myThread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * submit an array of HGTransmitPayloads to be transmitted to BroadcastAgents.
	 * 
	 * @param vHGTransmitPayloads HGTransmitPayloads to be transmitted
	 */
	public void submitTransmitPayloads(final java.util.Vector vHGTransmitPayloads) {
		myTransmitQueue.push(vHGTransmitPayloads);
	}

	/**
	 * Run method that is called within Thread Context.
	 */
	abstract public void run();

	/**
	 * inserts an array of Objects into the log queue.
	 * 
	 * @param objects objects to be logged
	 */
	protected void LogObjects(final java.util.Collection objects) {
		// With no log queue, or a null or empty collection, nothing is logged.
		if ((null == myLogQueue) || (null == objects) || (0 >= objects.size())) {
			return;
		}
		myLogQueue.push(objects);
	}

	/**
	 * Sets error field of HGTransmitPayload to msg and inserts it into logging queue.
	 * 
	 * @param object HGTransmitPayload to be logged as an error
	 * @param msg error message
	 */
	protected void LogError(HGTransmitPayload object, String msg) {
		LogError(object, msg, System.currentTimeMillis());
	}
	protected void LogError(HGTransmitPayload object, String msg, long curTime) {
		// A null return means there is no log queue, so the push is skipped. When a queue exists
		// the payload must be non-null.
		object = setLogError(object, msg, curTime);
		if (null != object) {
			myLogQueue.push(object);
		}
	}

	/**
	 * Sets error field of HGTransmitPayload to msg and sets current time.
	 * 
	 * Returns HGTransmitPayload so that additional setting may occur and
	 * transmitted to the logging queue for purposes of object re-use.
	 * 
	 * @param object HGTransmitPayload to be logged as an error
	 * @param msg error message
	 * 
	 * @return Modified HGTransmitPayload, or null if there is no log queue
	 */
	protected HGTransmitPayload setLogError(HGTransmitPayload object, String msg) {
		return setLogError(object, msg, System.currentTimeMillis());
	}
	protected HGTransmitPayload setLogError(HGTransmitPayload object, String msg, long curTime) {
		// Checked before mutating: without a log queue the payload's error and times stay
		// unchanged.
		if (null == myLogQueue) {
			return null;
		}

		object.SetError(msg, curTime);
		object.SetLoggingPayload(curTime);
		return object;
	}

	/**
	 * Sets HGTransmitPayload to logging time and inserts it into logging queue.
	 * 
	 * @param object HGTransmitPayload to be logged
	 */
	protected void LogComplete(HGTransmitPayload object) {
		LogComplete(object, System.currentTimeMillis());
	}
	protected void LogComplete(HGTransmitPayload object, long curTime) {
		object = setLogComplete(object, curTime);
		if (null != object) {
			myLogQueue.push(object);
		}
	}

	/**
	 * Sets HGTransmitPayload to logging time.
	 * 
	 * Returns HGTransmitPayload so that additional setting may occur and
	 * transmitted to the logging queue for purposes of object re-use.
	 * 
	 * @param object HGTransmitPayload to be logged
	 * 
	 * @return Modified HGTransmitPayload, or null if there is no log queue
	 */
	protected HGTransmitPayload setLogComplete(HGTransmitPayload object) {
		return setLogComplete(object, System.currentTimeMillis());
	}
	protected HGTransmitPayload setLogComplete(HGTransmitPayload object, long curTime) {
		if (null == myLogQueue) {
			return null;
		}

		object.SetLoggingPayload(curTime);
		return object;
	}

	/**
	 * Sets HGTransmitPayload's Transmit Complete time to current time and submits it
	 * for logging purposes if there is a valid log queue.
	 * 
	 * @param object - HGTransmitPayload to log logging buffer write complete
	 */
	protected void SentObject(HGTransmitPayload object) {
		SentObject(object, System.currentTimeMillis());
	}
	protected void SentObject(HGTransmitPayload object, long curTime) {
		object = setSentObject(object, curTime);
		if (null != object) {
			myLogQueue.push(object);
		}
	}

	/**
	 * Sets HGTransmitPayload's Transmit Complete time to current time and, if there
	 * is a log queue, sets its logging time.
	 * 
	 * @param object - HGTransmitPayload to log logging buffer write complete
	 */
	protected HGTransmitPayload setSentObject(HGTransmitPayload object) {
		return setSentObject(object, System.currentTimeMillis());
	}
	protected HGTransmitPayload setSentObject(HGTransmitPayload object, long curTime) {
		// The transmit-complete time is set even without a log queue; only the logging time
		// depends on one.
		object.SetTransmitComplete(curTime);
		return setLogComplete(object, curTime);
	}

	/**
	 * Returns String representing BroadcastTransmitter
	 * 
	 * @return String representing BroadcastTransmitter
	 */
	public String toString() {
		String retval = " BroadcastTransmitter " + myTransmitQueue + " " + myThread;
		return retval;
	}

	/**
	 * @return Status of transmitter thread running
	 */
	public synchronized boolean IsRunning() {
		return myIsRunning;
	}

	protected boolean myIsRunning = false;
	protected Thread myThread = null;
	protected HGTransmitQueue myTransmitQueue = null;
	protected ObjectQueue myLogQueue = null;  // For logging completed HGTransmitPayloads
	/**
	 * Starts at -1, the same as DEFAULT_QUEUE_CHECK_DELAY_MS. setQueueCheckDelay_ms stores any
	 * value unchecked.
	 */
	protected long myQueueCheckDelay_ms = -1;
	protected java.util.Vector mySubscribers = null;
	protected static final long DEFAULT_QUEUE_CHECK_DELAY_MS = -1;
	public static boolean DEBUG = false;
}
