package util;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Abstracts the management of a collection of ordered objects
 * that have to be accessed in queue.
 *
 */
public class OrderedObjectQueue
{
	// Protected Members
	// Maximum and current number of objects in the queue
	protected int						myLimit						= 2000;
	/**
	 * Counts objects, not keys: a key holding three objects adds 3. Every push, pop and clear
	 * keeps it in step with myQueue, and the limit checks read it.
	 */
	protected int						myCurCount					= 0;
	// The main container
	protected SortedMap<Comparable,Collection<OrderedObject>>		myQueue		= null;
	/**
	 * Second index over the same objects, keyed by cross-index key. Only objects with a non-null
	 * cross-index key are entered, so it can hold fewer objects than myQueue.
	 */
	protected SortedMap<Comparable,Collection<OrderedObject>>		myCrossIndex= null;
	// The smallest time is the object a consumer is waiting on
	protected Comparable				myMinLessThanNotifyCondition= null;
	// The consumer waiting for this object to appear
	protected Object					myMinNotifyConditionWaiter	= null;
	// The queue is running(yielding objects) or paused(not yielding objects)
	protected boolean					myIsRunning					= false;

	protected Object[]					myworkerarray				= null;

	// Inner Classes
	/**
	 * Holds the objects to be managed
	 *
	 */
	public final static class OrderedObject implements Comparable
	{
		// Protected Members
		protected Comparable			myKey				= null;
		/**
		 * Null means the object is left out of the cross index.
		 */
		protected Comparable			myCrossIndexKey		= null;
		protected Object				myValue				= null;

		// Implementation
		public OrderedObject(Comparable Key, Object Value)
		{
			// Assign
			myKey = Key;
			myValue = Value;
			myCrossIndexKey = null;
		}

		public OrderedObject(Comparable Key, Object Value, Comparable CrossIndexKey)
		{
			// Assign
			myKey = Key;
			myValue = Value;
			myCrossIndexKey = CrossIndexKey;
		}

		public OrderedObject()
		{
			// Assign
			myKey = null;
			myValue = null;
			myCrossIndexKey = null;
		}

		public Comparable getKey()
		{
			return myKey;
		}

		public Comparable getCrossIndexKey()
		{
			return myCrossIndexKey;
		}

		public Object	getValue()
		{
			return myValue;
		}

		public void setValue(Object v)
		{
			// Now, set the value
			myValue = v;
		}

		/**
		 * Builds a string from the decimal hash codes of the non-null members and hashes that
		 * string. Key hash 12 and value hash 3 with no cross key give the string "123". equals
		 * compares the members themselves.
		 */
		public int hashCode()
		{
			// Begin
			String result = "";

			// Get the result
			if(null!=myKey)
			{
				result = result + "" + myKey.hashCode();
			}
			if(null!=myCrossIndexKey)
			{
				result = result + "" + myCrossIndexKey.hashCode();
			}
			if(null!=myValue)
			{
				result = result + "" + myValue.hashCode();
			}

			// Finished
			return result.hashCode();
		}

		/**
		 * Two objects are equal when their key, cross-index key and value are all equal.
		 * Vector.remove in both indexes uses this test, so a removal takes the first entry whose
		 * members match.
		 */
		public boolean equals(Object obj)
		{
			// Begin
			// Determine the type of parameter
			if(obj instanceof OrderedObject)
			{
				// Get the base of this class
				OrderedObject right = (OrderedObject)obj;
				return sameMember(myKey,right.myKey) &&
					   sameMember(myCrossIndexKey,right.myCrossIndexKey) &&
					   sameMember(myValue,right.myValue);
			}
			return false;
		}

		private static boolean sameMember(Object a, Object b)
		{
			return (null==a) ? (null==b) : a.equals(b);
		}

		/**
		 * Orders by key, then by cross-index key. The value is ignored, so objects that differ
		 * only in value compare as 0. A null member on this side gives -1, even when both are
		 * null. A null facing a non-null gives 1, and a non-OrderedObject argument gives -1.
		 */
		public int compareTo(Object obj)
		{
			// Begin
			int result = -1;

			// Determine the parameter passed
			if(obj instanceof OrderedObject)
			{
				result = 0;

				if(this==obj) return result;

				// Set the vars
				OrderedObject right = (OrderedObject)obj;

				if(null != myKey && null != right.myKey)
				{
					result = myKey.compareTo(right.myKey);
				}
				else
				{
					result = (null==myKey?-1:1);
				}

				if(0!=result) return result;

				if(null != myCrossIndexKey && null != right.myCrossIndexKey)
				{
					result = myCrossIndexKey.compareTo(right.myCrossIndexKey);
				}
				else
				{
					result = (null==myCrossIndexKey?-1:1);
				}
			}

			// Finished
			return result;
		}
	}

	// Constructors
	public OrderedObjectQueue()
	{
		// Begin
		// Create the queue map
		myQueue = new TreeMap<Comparable,Collection<OrderedObject>>();

		// Create the cross-index map
		myCrossIndex = new TreeMap<Comparable,Collection<OrderedObject>>();

		// No notification conditions set
		myMinLessThanNotifyCondition = null;

		myMinNotifyConditionWaiter = null;

		// Create the worker array
		myworkerarray = new Object[200];

		// Start ourselves
		start();

		// Finished
		return;
	}

	// Public Methods
	/**
	 * Start the queue for consuming objects
	 *
	 */
	public void start()
	{
		// Begin
		synchronized(this)
		{
			// Set to running
			myIsRunning = true;
		}

		// We're running, exit
		return;
	}

	/**
	 * Stop 'running' the queue, i.e. allow waiters to
	 * continue processing, etc.
	 *
	 */
	public void stop()
	{
		// Begin
		synchronized(this)
		{
			// Set to stopped
			myIsRunning = false;

			// We're no longer active, notify any
			// threads waiting on an event only
			notifyAll();
		}

		// We're stopped, exit
		return;
	}

	/**
	 * Is the queue running or stopped?
	 *
	 * @return true if running, false otherwise
	 */
	public boolean isRunning()
	{
		// Begin
		boolean myIsRunning = false;

		// Read under the lock so a change made on another thread is seen; the local variable
		// shadows the field.
		synchronized(this)
		{
			myIsRunning = this.myIsRunning;
		}

		// Finished
		return myIsRunning;
	}

	/**
	 * Waits on the specified object until the signaller signals us on
	 * a value less than signalIfLessThanCondition
	 *
	 * @param signalIfLessThanCondition
	 * @throws InterruptedException
	 */
	public void waitOnSignal(Comparable signalIfLessThanCondition, Object waiter) throws InterruptedException
	{
		// Synchronize on ourselves
		synchronized(this)
		{
			// Declare an interrupted exception handler
			InterruptedException wait_exception = null;

			// Don't signal unless we have to
			while((null==wait_exception) && (myIsRunning) && (!isLessThanCondition(signalIfLessThanCondition)))
			{
				// Set the less than value
				if((null==myMinLessThanNotifyCondition) ||
				   (signalIfLessThanCondition.compareTo(myMinLessThanNotifyCondition) <0))
				{
					// Only the smallest bound among all waiters is kept; a push wakes everyone
					// while the queue holds objects. Waiters whose own bound is not yet met
					// re-check and wait again.
					myMinLessThanNotifyCondition = signalIfLessThanCondition;
					myMinNotifyConditionWaiter = waiter;
				}

				// Now, wait for changes
				try
				{
					// Wait for an event
					wait();
				}
				catch(InterruptedException e)
				{
					// The interrupt is held and rethrown after the loop, so the designated-waiter
					// reset below still runs first.
					wait_exception = e;
				}

				// If we're the one designated to wait for this result, must be waiting
				// for all previous to run out
				if((null != myMinNotifyConditionWaiter) &&
				   (myMinNotifyConditionWaiter.hashCode() == waiter.hashCode()))
				{
					// The designated waiter clears the bound after any wake, so another waiter can
					// register its own bound on the next pass. Waiters are told apart only by
					// hashCode.
					myMinLessThanNotifyCondition = null;
					myMinNotifyConditionWaiter = null;
				}
			}

			// Found one, now what, supposed to yield
			// condition controlled by yielders
			if(null != wait_exception)
			{
				// Yes, throw the exception of interruption
				throw wait_exception;
			}
		}

		// All finished
		return;
	}

	/**
	 * Waits on the specified object until the signaller signals us on
	 * a value less than signalIfLessThanCondition
	 *
	 * @param signalIfLessThanCondition
	 * @param waiter
	 * @param mstimeout
	 * @throws InterruptedException
	 */
	public void waitOnSignal(Comparable signalIfLessThanCondition, Object waiter, long mstimeout) throws InterruptedException
	{
		// Is there a timeout...
		if(mstimeout < 0)
		{
			// No, wait normally
			waitOnSignal(signalIfLessThanCondition,waiter);
		}
		else
		{
			// Wait on signal with a timeout
			// Synchronize on ourselves
			synchronized(this)
			{
				// Declare an interrupted exception handler
				InterruptedException wait_exception = null;

				// It should be impossible to have a thread
				// overrun mstimeout by 2^64-1
				long remaining_timeout_ms = mstimeout;

				// Don't signal unless we have to
				while((null==wait_exception) &&
					  (myIsRunning) &&
					  (0 < remaining_timeout_ms) &&
					  (!isLessThanCondition(signalIfLessThanCondition)))
				{
					// Get the current time
					long tNow = System.currentTimeMillis();

					// Set the less than value
					if((null==myMinLessThanNotifyCondition) ||
					   (signalIfLessThanCondition.compareTo(myMinLessThanNotifyCondition) <0))
					{
						// Reached only while time remains. A timeout of 0 skips the loop and
						// returns at once, and a negative one was routed to the untimed wait.
						// Otherwise the bound bookkeeping matches the untimed wait.
						myMinLessThanNotifyCondition = signalIfLessThanCondition;
						myMinNotifyConditionWaiter = waiter;
					}

					// Now, wait for changes
					try
					{
						// Wait for an event
						wait(remaining_timeout_ms);
					}
					catch(InterruptedException e)
					{
						// Only an interrupt makes this method throw; a timeout, stop and a met
						// condition all return normally.
						wait_exception = e;
					}

					// Adjust the time
					remaining_timeout_ms -= (System.currentTimeMillis()-tNow);

					// If we're the one designated to wait for this result, must be waiting
					// for all previous to run out
					if((null != myMinNotifyConditionWaiter) &&
					   (myMinNotifyConditionWaiter.hashCode() == waiter.hashCode()))
					{
						myMinLessThanNotifyCondition = null;
						myMinNotifyConditionWaiter = null;
					}

				}

				// Failed or was notified or timed out
				if(null != wait_exception)
				{
					// Yes, throw the exception of interruption
					throw wait_exception;
				}
			}
		}

		// All finished
		return;
	}

	/**
	 * Determines if there are objects less than condition
	 *
	 * @param condition
	 * @return
	 */
	private boolean isLessThanCondition(Comparable condition)
	{
		// Begin
		return ((0<myQueue.size()) &&
				(null != condition) &&
				(myQueue.firstKey().compareTo(condition)<0));
	}

	/**
	 * Signals others waiting that a push has occurred
	 *
	 */
	private void signalIfConsumers()
	{
		// Merely signal others
		// Synchronize ourselves
		synchronized(this)
		{
			// Waiters may hold different bounds, so wake them all
			// whenever OBJECTS are in the queue; each re-checks its own
			if(0 < myQueue.size())
			{
				// Notify others on a change in state
				notifyAll();
			}
		}

		// Finished
		return;
	}

	/**
	 * Returns the # of objects in the queue
	 *
	 * @return the number of objects
	 */
	public int size()
	{
		// Begin
		int myCurCount = 0;
		// Get the current # of objects in the queue
		synchronized(this)
		{
			myCurCount = this.myCurCount;
		}

		// Finished
		return myCurCount;
	}

	/**
	 * Sets the # of objects that can be placed in the queue,
	 * 0 == no limit
	 *
	 * @param newLimit new limit
	 */
	public void Limit(int newLimit)
	{
		// Set the limit in a thread-safe manner
		synchronized(this)
		{
			// Any value of 0 or below disables the limit, since the checks require 0 < myLimit.
			// Lowering it below the current count drops nothing already queued; only later pushes
			// are refused.
			myLimit = newLimit;
		}

		// Finished
		return;
	}

	/**
	 * Gets the current limit for the queue
	 *
	 * @return the current limit
	 */
	public int Limit()
	{
		// Return the limit in a thread safe manner
		int myLimit = 0;
		synchronized(this)
		{
			myLimit = this.myLimit;
		}

		// Finished
		return myLimit;
	}

	/**
	 * Clear out all objects from the queue
	 *
	 */
	public void clear()
	{
		// Begin
		// Clear the maps
		synchronized(this)
		{
			// Waiters are not woken here; they stay blocked until a push meets a bound, stop is
			// called or their timeout runs out.
			myQueue.clear();
			myCrossIndex.clear();
			myCurCount = 0;
		}

		// Finished
		return;
	}

	/**
	 * Add objects to the queue
	 *
	 * @param newObjects objects to be added
	 * @return true if all added, false if any dropped
	 */
	public boolean push(Collection<OrderedObject> newObjects)
	{
		// Begin
		boolean retval = true;

		// Null check newObjects
		if((null == newObjects) || (0 == newObjects.size())) return retval;

		// Insert the object
		synchronized(this)
		{
			// Compute new total
			int total = (newObjects.size()+myCurCount);

			// If we are beyond the limit, return false
			if((0 < myLimit) && (myLimit <= myCurCount))
			{
				// We are, return failure to place
				retval = false;
			}

			// Get an iterator over all objects
			Iterator<OrderedObject> iObj = newObjects.iterator();

			// Add them all to the various collections
			while(iObj.hasNext() && retval)
			{
				// Ensure we are still within limit
				if((0 < myLimit) && (myLimit <= myCurCount))
				{
					// Return failure
					retval = false;
					// With retval false the loop ends: objects already added stay queued and the
					// rest are dropped. With limit 2000, 1998 queued and 5 pushed, 2 are added and
					// false is returned.
					continue;
				}

				// Get the current object
				OrderedObject newObj = iObj.next();

				// Find the bucket for this key and add it
				Collection<OrderedObject> vBuckets = myQueue.get(newObj.getKey());

				// Do we have a bucket?
				if(null == vBuckets)
				{
					// No, create it
					vBuckets = new Vector<OrderedObject>();
					// One bucket per distinct key, and objects sharing a key stay in arrival
					// order, so pop yields them first in, first out. Keys must be mutually
					// comparable, and the TreeMap rejects a null key.
					myQueue.put(newObj.getKey(), vBuckets);
				}

				// Add it
				vBuckets.add(newObj);

				// If we have a valid cross-index key, add to both
				if(null != newObj.getCrossIndexKey())
				{
					// Get the bucket vector
					Collection<OrderedObject> vIndexBuckets = myCrossIndex.get(newObj.getCrossIndexKey());

					// Do we have one?
					if(null == vIndexBuckets)
					{
						// No, create it
						vIndexBuckets = new Vector<OrderedObject>();
						// The same object goes into both maps; every removal path must take it out
						// of both to keep them in step.
						myCrossIndex.put(newObj.getCrossIndexKey(),vIndexBuckets);
					}
					// Add it
					vIndexBuckets.add(newObj);
				}

				// Count the new object
				myCurCount++;
			}
		}

		// Notify others that there was an increase in objects
		signalIfConsumers();

		// All finished
		return retval;
	}

	/**
	 * Add an object to the queue
	 *
	 * @param newObject object to be added
	 * @return true if added, false if dropped
	 */
	public boolean push(OrderedObject newObject)
	{
		// Begin
		boolean retval = true;

		// Null check newObject
		if(null ==newObject) return retval;

		// Insert the object
		synchronized(this)
		{
			// If we are beyond the limit, return false
			if((0 < myLimit) && (myCurCount >= myLimit))
			{
				// We are, return 'dropped'
				retval = false;
			}
			else
			{
				// No, find the bucket for this key and add it
				retval = true;
				// Same insertion rules as the collection push. A null object returns true with
				// nothing added.
				Collection<OrderedObject> vBuckets = myQueue.get(newObject.getKey());

				// Do we have a bucket?
				if(null == vBuckets)
				{
					// No, create it
					vBuckets = new Vector<OrderedObject>();
					myQueue.put(newObject.getKey(),vBuckets);
				}

				// Add it
				vBuckets.add(newObject);

				// If we have a valid cross-index key, add to both
				if(null != newObject.getCrossIndexKey())
				{
					// Get the bucket vector
					Collection<OrderedObject> vIndexBuckets = myCrossIndex.get(newObject.getCrossIndexKey());

					// Do we have one?
					if(null == vIndexBuckets)
					{
						// No, create it
						vIndexBuckets = new Vector<OrderedObject>();
						myCrossIndex.put(newObject.getCrossIndexKey(),vIndexBuckets);
					}
					// Add it
					vIndexBuckets.add(newObject);
				}

				// Count the new object
				myCurCount++;
			}
		}

		// Notify others that there was an increase in objects
		signalIfConsumers();

		// All finished
		return retval;
	}

	/**
	 * views the smallest object in the queue or null if none
	 *
	 * @return next object or null if none
	 */
	public OrderedObject top()
	{
		// Declare the result
		OrderedObject retval = null;

		// BEgin
		synchronized(this)
		{
			// Still elements left?
			if(0 < myQueue.size())
			{
				// Yes, get the top bucket
				Collection<OrderedObject> vQueue = myQueue.get(myQueue.firstKey());

				// Is the queue still valid?
				if((null != vQueue) && (0 < vQueue.size()))
				{
					// Yes, get the return value here, don't remove it
					retval = vQueue.iterator().next();
				}
			}
		}

		// Finished
		return retval;
	}

	/**
	 * dequeues the smallest object in the queue or null if none
	 *
	 * @return next object or null if none
	 */
	public OrderedObject pop()
	{
		// Declare the result
		OrderedObject retval = null;

		// BEgin
		synchronized(this)
		{
			// Still elements left?
			if(0 < myQueue.size())
			{
				// Yes, dequeue the top and return it
				Collection<OrderedObject> vQueue = myQueue.get(myQueue.firstKey());

				// Buckets are removed as soon as they empty, so the first bucket is normally
				// non-empty.
				if(0 < vQueue.size())
				{
					// Yes, get the return value here
					Iterator<OrderedObject> iVal = vQueue.iterator();
					// Oldest object of the smallest key.
					retval = iVal.next();
					iVal.remove();

					// If empty, get rid of key
					if(0 == vQueue.size())
					{
						// Yes, remove it
						myQueue.remove(myQueue.firstKey());
					}

					// If we have a valid cross-index key, remove it
					// from our cross-index table too
					if(null != retval.getCrossIndexKey())
					{
						// The cross-index entry is found by member equality, not identity.
						removeCrossIndexObjectEx(retval);
					}

					// Set the cur count of objects
					myCurCount--;
				}
			}
		}

		// Finished
		return retval;
	}

	/**
	 * Remove all objects from the queue
	 *
	 * @param useArray array to use/or null to create
	 * @return appropriately sized and populated array or null
	 */
	public Object[] popAll(Object[] useArray)
	{
		// Declare the result array
		Object[] retval = null;

		// Create the temp result
		Collection<OrderedObject> vData = null;

		// BEgin
		synchronized(this)
		{
			// Still elements left?
			if(0 < myQueue.size())
			{
				// Yes, get the return value here
				vData = new Vector<OrderedObject>();
				// Buckets are drained in ascending key order. Returns null, not an empty array,
				// when nothing is queued. A passed array that is large enough is filled and
				// returned; a shorter one makes toArray allocate a new array of the same runtime
				// type.
				Iterator<Map.Entry<Comparable,Collection<OrderedObject>>> iEntry =
											myQueue.entrySet().iterator();
				while(iEntry.hasNext())
				{
					// Get the value
					Map.Entry<Comparable,Collection<OrderedObject>> oEntry = iEntry.next();
					vData.addAll(oEntry.getValue());
				}

				// Clear the queue
				myQueue.clear();

				// Set the cur count of objects
				myCurCount-=vData.size();

				// Remove all objects from our cross-index table
				removeCrossIndexObjectsEx(vData);
			}
		}

		// Do we have something to return?
		if(null != vData)
		{
			// Yes, create the result array
			Object[] passedArray = null;

			// Which array do we use?
			if(null==useArray)
			{
				// No, create it
				passedArray = new Object[vData.size()];
			}
			else
			{
				// Use it
				passedArray = useArray;
			}

			// Create the final result
			retval = vData.toArray(passedArray);
		}

		// Finished
		return retval;
	}

	/**
	 * Remove all objects between two ranges
	 *
	 * @param useArray array to use/or null to create
	 * @param beginRange begin range for comparision
	 * @param endRange end range for comparision
	 * @return array
	 */
	public Object[] popAllBetween(Object[] useArray, Comparable beginRange, Comparable endRange)
	{
		// Null comparisions
		if((null==beginRange) && (null==endRange))
		{
			return popAll(useArray);
		}

		// Declare the result array
		Object[] retval = null;

		// Create the temp result
		Collection<OrderedObject> vData = null;

		// Lock ourselves for creating the data
		synchronized(this)
		{
			// Still elements left?
			if(0<myQueue.size())
			{
				// Create the view
				SortedMap<Comparable,Collection<OrderedObject>> vRange = null;

				// Which range to handle?
				if(null==endRange)
				{
					// Begin range only
					vRange = myQueue.tailMap(beginRange);
				}
				else if(null==beginRange)
				{
					// End range only
					vRange = myQueue.headMap(endRange);
				}
				else
				{
					// Full range
					vRange = myQueue.subMap(beginRange,endRange);
				}

				// Get the return value here
				if(null != vRange)
				{
					// Removing through the view's iterator deletes from myQueue itself. Ranges
					// follow TreeMap: begin is inclusive and end exclusive. With keys 1, 2 and 3,
					// begin 1 and end 3 pop keys 1 and 2. A begin above end makes subMap throw.
					Iterator<Map.Entry<Comparable,Collection<OrderedObject>>> iEntry =
						vRange.entrySet().iterator();
					while(iEntry.hasNext())
					{
						// Does this entry have any objects?
						Map.Entry<Comparable,Collection<OrderedObject>> oEntry = iEntry.next();

						// Empty buckets are removed but add nothing; if every bucket in range is
						// empty, null is returned.
						if(0 < (oEntry.getValue()).size())
						{
							// Yes, hold it and remove refs
							if(null==vData) vData = new Vector<OrderedObject>();
							vData.addAll(oEntry.getValue());
						}

						// Remove it always
						iEntry.remove();
					}

					// Any objects?
					if(null != vData)
					{
						// Set the cur count of objects
						myCurCount-=vData.size();

						// Remove from cross-index table
						removeCrossIndexObjectsEx(vData);
					}
				}
			}
		}

		// Did we find something?
		if(null != vData)
		{
			// Create the result
			Object[] passedArray = null;

			// Which array do we use?
			if(null==useArray)
			{
				// Create one
				passedArray = new Object[vData.size()];
			}
			else
			{
				// Use the one passed
				passedArray = useArray;
			}

			// Create the final result
			retval = vData.toArray(passedArray);
		}

		// Finished
		return retval;
	}

	/**
	 * Find and return a cross-index object without removing it
	 *
	 * @param crossIndexKey
	 * @return object found or null if not present
	 */
	public OrderedObject findCrossIndexObject(Comparable crossIndexKey)
	{
		// Declare the result
		OrderedObject object = null;

		// Begin
		synchronized(this)
		{
			// Returns the oldest object with this cross key without removing it; a null key yields
			// null.
			object = findCrossIndexObjectEx(crossIndexKey);
		}

		// Finished
		return object;
	}

	/**
	 * Pop an object from the cross-index table
	 *
	 * @param crossIndexKey cross index key to pop
	 * @return object found or null if not found
	 */
	public OrderedObject popByCrossIndex(Comparable crossIndexKey)
	{
		// Declare the result
		OrderedObject retval = null;

		// Begin
		synchronized(this)
		{
			// Do we have anything yet?
			if(0 == myCrossIndex.size())
			{
				// Once the index holds entries, a null crossIndexKey reaches the TreeMap lookup,
				// which rejects it.
				return retval;
			}

			// Get our bucket
			Collection<OrderedObject> vIndexQueue = myCrossIndex.get(crossIndexKey);

			// Valid?
			if((null==vIndexQueue) || (0 == vIndexQueue.size()))
			{
				// Nothing to pop
				return retval;
			}

			// Yes, get the return value here, remove the top one
			Iterator<OrderedObject> iVal = vIndexQueue.iterator();
			// Oldest object with this cross key, wherever its main key sorts. The count drops only
			// if the object is also found and removed from the main queue.
			retval = iVal.next();
			iVal.remove();

			// If empty, get rid of key
			if(0 == vIndexQueue.size())
			{
				// Yes, remove it
				myCrossIndex.remove(crossIndexKey);
			}

			// Get the normal queue and scrub the object from it
			Collection<OrderedObject> vQueue = myQueue.get(retval.getKey());

			// We found a value, succesfully remove the object
			if((null != vQueue) && (vQueue.remove(retval)))
			{
				// If the queue is empty, remove the bucket
				if(0 == vQueue.size())
				{
					// It is, remove it
					myQueue.remove(retval.getKey());
				}

				// Set the cur count of objects
				myCurCount--;
			}
		}

		// All finished
		return retval;
	}

	// Private Methods
	/**
	 * Find a cross-index object, caller must hold the lock
	 *
	 * @param crossIndexKey
	 * @return
	 */
	private OrderedObject findCrossIndexObjectEx(Comparable crossIndexKey)
	{
		// Declare the result
		OrderedObject retval = null;

		// Have a cross index key?
		if((null != crossIndexKey) &&
		   (0 < myCrossIndex.size()))
		{
			// Yes, get the bucket
			Collection<OrderedObject> vQueue = myCrossIndex.get(crossIndexKey);

			// Valid?
			if((null != vQueue) && (0 < vQueue.size()))
			{
				// The caller holds the lock.
				retval = vQueue.iterator().next();
			}
		}

		// Finished
		return retval;
	}

	/**
	 * Remove a cross-index key & object pair from the cross-index table
	 *
	 * @param crossIndexObject pair defining the cross-index key and the object
	 * @return true if removed, false otherwise
	 */
	private boolean removeCrossIndexObjectEx(OrderedObject crossIndexObject)
	{
		// Declare return value
		boolean retval = false;

		// Do we have anything to remove
		if((null != crossIndexObject) &&
		   (null != crossIndexObject.getCrossIndexKey()) &&
		   (0 < myCrossIndex.size()))
		{
			// Yes, get the bucket
			Collection<OrderedObject> vQueue = myCrossIndex.get(crossIndexObject.getCrossIndexKey());

			// Valid?
			if((null != vQueue)&& vQueue.remove(crossIndexObject))
			{
				// Yes, was this the last one?
				if(0 == vQueue.size())
				{
					// Yes, remove the bucket
					myCrossIndex.remove(crossIndexObject.getCrossIndexKey());
				}
				// True only when an equal entry was found and removed.
				retval = true;
			}
		}

		// All finished
		return retval;
	}

	/**
	 * Remove multiple cross-index key & object pairs from the table
	 *
	 * @param vCrossIndexObjects vector of cross-index key & object pairs
	 * @return int total # removed of cross-index keys
	 */
	private int removeCrossIndexObjectsEx(Collection<OrderedObject> vCrossIndexObjects)
	{
		// Declare return value
		int retval = 0;

		if(null == vCrossIndexObjects) return retval;

		// Loop through the data
		Iterator<OrderedObject> iObject = vCrossIndexObjects.iterator();

		// Now, loop through each object
		while(iObject.hasNext())
		{
			// Nothing left in the cross-index?
			if(0 == myCrossIndex.size())
			{
				// Once the index is empty, no remaining object can be in it, so the count so far
				// is returned.
				return retval;
			}

			// Get the object
			OrderedObject crossIndexObject = iObject.next();

			// Do we have anything else to remove
			if((null != crossIndexObject) && (null != crossIndexObject.getCrossIndexKey()))
			{
				// Get the actual cross index queue
				Collection<OrderedObject> vQueue = myCrossIndex.get(crossIndexObject.getCrossIndexKey());

				// Did we find the object we need to remove?
				if((null != vQueue) && vQueue.remove(crossIndexObject))
				{
					// Yes, was this the last one?
					if(0 == vQueue.size())
					{
						// Yes, remove the bucket
						myCrossIndex.remove(crossIndexObject.getCrossIndexKey());
					}
					retval++;
				}
			}
		}

		// Finished
		return retval;
	}

	// Standard Base Class Overloads
	/**
	 * Gets our string representation
	 *
	 */
	public String toString()
	{
		// Begin the construction of our string
		String retval =
			"OrderedQueue("+size()+"/"+Limit()+")";

		// Finished
		return retval;
	}
}
