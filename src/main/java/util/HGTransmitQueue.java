package util;

import java.util.Vector;

//======================================================================================================================
/**
 * This mechanism acts as a container to hold to be transmitted network packet to
 *    ensure inter-packet arrival time periods are strictly adhered to
 */
public class HGTransmitQueue
{
   //------------------------------------------------------------------------------------------------------------------
   public HGTransmitQueue()
   {
      // The queue is created here but started only by open().
      myQueue = new OrderedObjectQueue();   // wait for open
   }
   
   //------------------------------------------------------------------------------------------------------------------
   public void open()
   {
      myQueue.start();
   } // end of open()
   
   //------------------------------------------------------------------------------------------------------------------
   public void close()
   {
      myQueue.stop();
   } // end of close()
   
   //------------------------------------------------------------------------------------------------------------------
   @Override
   public String toString()
   {
      String retval = "HGTransmitQueue" + myQueue.toString();
      
      return retval;
   }

   //------------------------------------------------------------------------------------------------------------------
   /**
    * set waits for no longer than maxwait_ms
    *
    * @param maxwait_ms - set myMaximumWait_ms.
    */
   public void setMaximumWaitMS(long maxwait_ms)
   {
      // Zero or a negative value makes waitOnSignal() without a delay return at once, because its
      // loop condition fails on the first pass.
      myMaximumWait_ms = maxwait_ms;
   }

   //------------------------------------------------------------------------------------------------------------------
   /**
    * set queue size limit
    *
    * @param newLimit
    */
   public void setQueueLimit(int newLimit)
   {
      myQueue.Limit(newLimit);
   }

   //------------------------------------------------------------------------------------------------------------------
   /**
    * Query the current Queue limit
    *
    * @return Limit of OrderedQueue
    */
   public int getQueueLimit()
   {
      return myQueue.Limit();
   }

   //------------------------------------------------------------------------------------------------------------------
   /** Wait on Signal
    * 
    * Waits for a signal or at most myMaximumWait_ms milliseconds
    */
   public void waitOnSignal() throws InterruptedException
   {
      waitOnSignal(-1);
   }
   
   public void waitOnSignal(long delay_ms) throws InterruptedException
   {
      long tStart = System.currentTimeMillis();
      // A non-positive delay means the configured maximum, so -1 waits up to myMaximumWait_ms,
      // which is one day by default. The loop runs only while myQueue.isRunning() holds.
      delay_ms    = (0 < delay_ms ? delay_ms : myMaximumWait_ms);
      
      // Determine ms delay (if any) till the top
      // object should be transmitted
      for (long tNow = tStart
         ;  (tNow - tStart) < delay_ms  // maximum wait time has not passed
            && myQueue.isRunning()
         ;  tNow = System.currentTimeMillis()
         )
      {
         // The top item's key is its send time in ms. With an empty queue the target is the end of
         // the wait period, so a 1000 ms delay with nothing queued waits until tStart+1000.
         long tNext = tNow;
         
         OrderedObjectQueue.OrderedObject nextObj = myQueue.top();
         if (null == nextObj)
         {
            // Wait until at most the maximum period time passes
            tNext = tStart + delay_ms;
         }
         else
         {
            tNext = ((Long)nextObj.getKey()).longValue();
         }
      
         // This returns as soon as the top item is due or the period has run out. Each wait is
         // bounded by the time left until tNext: an item due in 200 ms gives a wait of at most 200
         // ms, after which the top is read again.
         if (tNow >= tNext)
         {
            // queue is done or is ready for service
            return;
         }
         
         // Wait for a signal or until the next queue item
         //    is eligible for pickup
         Long signalIfLess = new Long(tNext);
         myQueue.waitOnSignal(signalIfLess, this, (tNext - tNow));
      } // end of push wait loop
      
   } // end of waitOnSignal()
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * push in packet with no crossindex
    *
    * @param data - item. data.SendTime() is used as the key
    */
   public boolean push(HGTransmitPayload data)
   {
      // Add in to the HGTransmitQueue
      OrderedObjectQueue.OrderedObject newElem
         = new OrderedObjectQueue.OrderedObject
            (  new Long(data.SendTime())
            ,  data
            );
      
      // The send time is the ordering key, so items leave the queue by due time, not by push
      // order.
      return myQueue.push(newElem);
      
   } // end of push()
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * add multiple items in order of in vector, with the vector index order determinign availability in Queue
    * 
    * @param Vector vHGTransmitPayload - assumed to be Vector of HGTransmitPayload items
    * @return boolean - result of the queue push
    */
   public boolean push(Vector vHGTransmitPayload)
   {
      // All wrappers are built before the single queue push. An element that is not an
      // HGTransmitPayload throws ClassCastException before anything is queued.
      Vector vData = new Vector(vHGTransmitPayload.size());
      for (int i = 0; i < vHGTransmitPayload.size(); i++)
      {
         HGTransmitPayload data = (HGTransmitPayload)vHGTransmitPayload.elementAt(i);
         
         OrderedObjectQueue.OrderedObject newElem
         = new OrderedObjectQueue.OrderedObject
            (  new Long(data.SendTime())
            ,  data
            );
         vData.add(newElem);
      }
      
      return myQueue.push(vData);
   } // end of push()
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @return an Array of available Objects, insert into useArray if provided
    * 
    */
   public Object[] popAll(Object[] useArray)
   {
      long tNow = System.currentTimeMillis();
      return popAllBefore(useArray, tNow);
   }
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @return an Array of available Objects prior to the timeMillis specified, insert into useArray if provided
    * 
    */
   public Object[] popAllBefore(Object[] useArray, long timeMillis)
   {
      Object[] retval = null;

      Vector vData = null;
      
      Object[] ObjectArray = null;
      
      // The upper key is one past the requested time, so timeMillis 5000 passes 5001.
      Long tNow = new Long(timeMillis+1);

      ObjectArray = myQueue.popAllBetween(useArray, null, tNow);
      
      // ...... If nothing is ready, just return a null
      if (null != ObjectArray && 0 < ObjectArray.length)
      {
         vData = new Vector(ObjectArray.length);
         // The loop stops at the first null, because a caller-supplied array may be longer than
         // the number of items popped.
         for (int i = 0; i < ObjectArray.length && null != ObjectArray[i]; i++)
         {
            // Callers get the payloads, not the OrderedObject wrappers.
            vData.add(  ((OrderedObjectQueue.OrderedObject)ObjectArray[i]).getValue() );
         }
      }
      
      // ...... Return the available items
      if (null != vData)
      {
         Object[] passedArray = null;
         // Vector.toArray fills useArray only if it is large enough, and otherwise allocates a new
         // array of the same type. When useArray is larger, the slot after the last item is set to
         // null.
         if (null == useArray)
         {
            passedArray = new Object[vData.size()];
         }
         else
         {
            passedArray = useArray;
         }
         retval = vData.toArray(passedArray);
      }
      
      return retval;
   } // end of popAllBefore()
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * push in packet with a crossindex, if provide
    *
    * @param data - item. data.SendTime() is used as the key
    * @param crossIndexKey - optional cross index key
    */
   public boolean push(HGTransmitPayload data, String crossIndexKey)
   {
      OrderedObjectQueue.OrderedObject newElem = null;
   
      if (null == crossIndexKey)
      {
         newElem = new OrderedObjectQueue.OrderedObject
         (  new Long(data.SendTime())
         ,  data);
      }
      else
      {
         newElem = new OrderedObjectQueue.OrderedObject
         (  new Long(data.SendTime())
         ,  data
         ,  crossIndexKey
         );
      }
      
      return myQueue.push(newElem);
      
   } // end of push()
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * add multiple items in order of in vector, with the vector index order determinign availability in Queue
    * 
    * @param Vector vHGTransmitPayload - assumed to be Vector of HGTransmitPayload items
    * @param Vector vCrossIndexKeys - assume to be nearly the exact same indexes and order of vHGTransmitPayload vector
    * @return boolean - result of the queue push
    */
   public boolean push(Vector vHGTransmitPayload, Vector vCrossIndexKeys)
   {
      Vector vData = new Vector(vHGTransmitPayload.size());
      for (int i = 0; i < vHGTransmitPayload.size(); i++)
      {
         HGTransmitPayload data = (HGTransmitPayload)vHGTransmitPayload.elementAt(i);
         // Keys pair with payloads by index. A null key vector, a shorter key vector or a null
         // entry pushes that payload without a cross index, and non-null entries must be Strings.
         String crossIndexKey = null;
         
         // Get the crossindexkey if we have one
         if (null != vCrossIndexKeys && i < vCrossIndexKeys.size() && null != vCrossIndexKeys.elementAt(i))
         {
            crossIndexKey = (String)vCrossIndexKeys.elementAt(i);
         }
         
         OrderedObjectQueue.OrderedObject newElem = null;
         
         if (null == crossIndexKey)
         {
            newElem = new OrderedObjectQueue.OrderedObject
            (  new Long(data.SendTime())
            ,  data);
         }
         else
         {
            newElem = new OrderedObjectQueue.OrderedObject
            (  new Long(data.SendTime())
            ,  data
            ,  crossIndexKey
            );
         }
         
         vData.add(newElem);
      }

      return myQueue.push(vData);
   } // end of push()
      
   //------------------------------------------------------------------------------------------------------------------
   public HGTransmitPayload popByCrossIndex(String crossIndexKey)
   {
      HGTransmitPayload retval = null;
      
      // A null key returns null without touching the queue.
      if (null == crossIndexKey)
      {
         return retval;
      }

      OrderedObjectQueue.OrderedObject data = null;
      
      data = myQueue.popByCrossIndex(crossIndexKey);

      if (null != data)
      {
         retval = (HGTransmitPayload)data.getValue();
      }
            
      return retval;
   } // end of popByCrossIndex()
      
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @return an Array of available Objects prior to the timeMillis specified, insert into useArray if provided
    * 
    */
   public Object[] popAllOrderedObjects(Object[] useArray, long tendTime)
   {
      // tEnd is positive only for tendTime >= 0. A tendTime of -1 gives 0 and pops everything, and
      // Long.MAX_VALUE wraps to a negative bound and also pops everything. Unlike popAllBefore(),
      // this returns the OrderedObject wrappers.
      Long tEnd = new Long(tendTime+1);
 
      // Don't popAllBetween() if endtime not greater than zero
      if (0 < tEnd)
      {
         return myQueue.popAllBetween(useArray, null, tEnd);
      }
      else
      {
         return myQueue.popAll(useArray);
      }
   } // end of popAllOrderedObjects()
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * @return an Array of all queued Objects, insert into useArray if provided
    * 
    */
   public Object[] popAllOrderedObjects(Object[] useArray)
   {
      
      return myQueue.popAll(useArray);
   } // end of popAllOrderedObjects()
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * Wait for an item to be ready on queue
    */
   public void waitOnSignalForAnythingBefore(long tendTime) throws InterruptedException
   {
      Comparable deadline = new Long(tendTime);
      // The wait lasts at most myMaximumWait_ms, however far off tendTime is.
      myQueue.waitOnSignal(deadline, this, myMaximumWait_ms);
   } // end of waitOnSignalForAnythingBefore()
   
   //------------------------------------------------------------------------------------------------------------------
   /**
    * Queue of pending payloads ordered by send time
    */
   protected OrderedObjectQueue myQueue = null;
   
   //------------------------------------------------------------------------------------------------------------------
   public static final long DAY_OF_MILLISECONDS    = (24 * 60 * 60 * 1000);   // wait no longer than one day!
   /**
    * 24*60*60*1000 = 86,400,000, which is within int range, so the int product does not overflow
    * before it is widened to long.
    */
   protected      long      myMaximumWait_ms       = DAY_OF_MILLISECONDS;
   
   //------------------------------------------------------------------------------------------------------------------
   
} // end of class HGTransmitQueue
