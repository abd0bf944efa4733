package util;

/**
 * Receives the outcomes of transmitted payloads. HGBroadcastTransmitter calls both
 * notifySubscriber methods while holding its subscriber list lock. Another thread adding or
 * removing subscribers waits until every callback has returned. The same Vector instance is passed
 * to every subscriber in turn.
 */
public interface HGBroadcastSubscriber {

	/**
	 * Sets the maximum queue size of queue transmitting
	 * BroadcastPayload to the subscriber for logging
	 * 
	 * @param maxsize maximum size of logging queue
	 */
	public void setNotifyQueueLimit(int maxsize);

	/**
	 * Returns the maximum size of the logging queue
	 * 
	 * @return max queue size of logging queue
	 */
	public int getNotifyQueueLimit();

	/**
	 * Set the time the BroadcastTransmitter delays between successive
	 * checks of the transmit queue.  If 0, no delay will occur.  Generally
	 * this is fine as the transmit queue will usually be in a wait() on
	 * push(), however setting a delay can be used to coalesces many requests
	 * for transmit into one, though the thread wake-up.
	 * 
	 * @param delay_ms The time to delay between transmit queue checks
	 */
	public void setNotifyQueueCheckDelay_ms(long delay_ms);

	/**
	 * get the time the BroadcastTransmitter delays between successive
	 * checks of the transmit queue.  If 0, no delay will occur.  Generally
	 * this is fine as the transmit queue will usually be in a wait() on
	 * push(), however setting a delay can be used to coalesces many requests
	 * for transmit into one, though the thread wake-up.
     *
	 * @return The time delay to check the transmit queue in milliseconds
	 */
	public long getNotifyQueueCheckDelay_ms();

	/**
	 * notify subscriber of result of transmission
	 * 
	 * @param payload the HGTransmitPayload to send to logging service
	 */
	public void notifySubscriber(HGTransmitPayload payload);

	/**
	 * notify subscriber of result of transmission of
	 * several HGTransmitPayloads.
	 * 
	 * @param vPayload vector of HGTransmitPayloads to send to logging service
	 */
	public void notifySubscriber(final java.util.Vector vPayload);

}
