package util;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.concurrent.locks.ReentrantLock;

/**
* HashLock provides locks for one or more task groups.  If two 
* different tasks within the same group need to lock the same resource,
* they both will use the same lock.  The lock hashmap size
* will adjust dynamically as keys are added or removed.
*/
public class HashLock
{
/**
* Constructor
*/
public HashLock()
{
  // Keys map to HashSynch entries; all map access and reference counting happen while holding this
  // map's monitor.
  myHashMap = new HashMap();
}

/**
* Get the lock object for the specified key, creating it if needed.
* The same object is returned for the same key until every reference
* to it has been returned via the releaseLock() function.
* @param key is the key value for which a lock is requested.
* @return the lock object for the specified key, or null if:
*  1) a null key is specified or 2) the hashmap is null.
*/
public ReentrantLock getLock(Object key)
{
  HashSynch hashSynch = null;

  if (myHashMap == null)
  {
    AppLog.instance().errorMsg(null, this.getClass(), "getLock()",
      "Hashmap is null.");
    return (ReentrantLock)null;
  }
  if (key == null)
  {
    AppLog.instance().errorMsg(null, this.getClass(), "getLock()",
      "key is null.");
    return (ReentrantLock)null;
  }

  // These counters and last-key fields only feed toString(); they record callers waiting for the
  // map monitor.
  synchronized(myStatsLock)
  {
    ++myNumGetWaiting;
    myLastGet = key;
  }
  synchronized(myHashMap)
  {
    synchronized(myStatsLock)
    {
      --myNumGetWaiting;
      if (myLastGet != null && myLastGet.equals(key))
        myLastGet = null;
    }

    // An existing entry is reused so every caller with an equal key gets the same lock object. The
    // count rises once per call, so each getLock() needs one matching releaseLock().
    hashSynch = (HashSynch)myHashMap.get(key);
    if (hashSynch == null)
    {
      hashSynch = new HashSynch(key);
      myHashMap.put(key, hashSynch);
    }
    hashSynch.reference();
  }
  return (ReentrantLock)hashSynch;
}

/**
* Release the specified lock object.
* @param rLock is the lock to be released.
*/
public void releaseLock(ReentrantLock rLock)
{
  if (rLock == null)
  {
    AppLog.instance().errorMsg(null, this.getClass(), "releaseLock()",
      "rLock is null.");
    return;
  }

  if (rLock.isHeldByCurrentThread())
    rLock.unlock();

  if (myHashMap == null)
  {
    AppLog.instance().errorMsg(null, this.getClass(), "releaseLock()",
      "Hashmap is null.");
    return;
  }

  // This instance is only a type sample for the class check below; it is never put in the map.
  HashSynch hashSynch = new HashSynch("");
  if (!hashSynch.getClass().isInstance(rLock))
  {
    AppLog.instance().errorMsg(null, this.getClass(), "releaseLock()",
      "rLock is not a " + hashSynch.getClass().getName()
      + " object, it is a " + rLock.getClass().getName() + " object.");
    return;
  }

  hashSynch = (HashSynch)rLock;
  Object key = hashSynch.key();

  synchronized(myStatsLock)
  {
    ++myNumRelWaiting;
    myLastRel = key;
  }
  synchronized(myHashMap)
  {
    synchronized(myStatsLock)
    {
      --myNumRelWaiting;
      if (myLastRel != null && myLastRel.equals(key))
        myLastRel = null;
    }

    // A lock whose entry was already removed is no longer in the map, so a surplus release leaves
    // its count alone instead of driving it negative. containsValue() scans every entry.
    if (myHashMap.containsValue(hashSynch))
    {
      hashSynch.dereference();
      // At zero the entry is removed, and a later getLock() for the same key creates a new lock
      // object.
      if (hashSynch.numReferences() == 0)
        myHashMap.remove(hashSynch.key());
    }
  }
}

/**
* Get a representation of this lock as a String.
*/
public String toString()
{
  // Holding the map monitor keeps the map from changing while getString() iterates over it.
  synchronized(myHashMap)
  {
    return getString();
  }
}

private String getString()
{
  StringBuffer retval = new StringBuffer();
  // Errors as well as exceptions are caught and logged, so toString() returns whatever text was
  // built before the failure.
  try
  {
    Collection values = myHashMap.values();
    Iterator iter = values.iterator();
    long now = System.currentTimeMillis();
    retval.append("HashLock has " + values.size() + " entries.");
    synchronized(myStatsLock)
    {
      retval.append("\n NumGetWaiting=" + myNumGetWaiting + " NumReleaseWaiting="
        + myNumRelWaiting + " LastGet=" + myLastGet + " LastRelease="
        + myLastRel);
    }
    while (iter.hasNext())
    {
      HashSynch hs = (HashSynch)iter.next();
      if (hs != null)
        retval.append("\n   Key=" + hs.key() + " Refcount=" + hs.numReferences()
          + " LastReferenced " + ((now - hs.timeMs())/1000) + " seconds ago at "
          + TimeUtils.timeString(hs.timeMs(), TimeZone.getDefault()));
    }
  }
  catch (Exception e)
  {
    AppLog.instance().printStackTrace(null, this.getClass(), "toString()",
      e.toString(), e.getStackTrace());
  }
  catch (Error er)
  {
    AppLog.instance().printStackTrace(null, this.getClass(), "toString()",
      er.toString(), er.getStackTrace());
  }
  return retval.toString();
}

/**
 * A lock that also carries its key, a reference count and the time of the last reference or
 * release. In this class the count is only changed inside the map monitor.
 */
private class HashSynch extends ReentrantLock
{
  private HashSynch()
  {
    this(null);
  }
  private HashSynch(Object key)
  {
    myKey      = key;
    myRefCount = 0;
    myTimeMs   = System.currentTimeMillis();
  }
  private void reference()
  {
    ++myRefCount;
    myTimeMs = System.currentTimeMillis();
  }
  private void dereference()
  {
    --myRefCount;
    myTimeMs = System.currentTimeMillis();
  }
  private int numReferences()
  {
    return myRefCount;
  }
  private Object key()
  {
    return myKey;
  }
  private long timeMs()
  {
    return myTimeMs;
  }
  private Object myKey      = null;
  private int    myRefCount = 0;
  private long   myTimeMs   = 0;
}

private HashMap myHashMap     = null;
private Object  myLastGet     = null;
private Object  myLastRel     = null;
private int     myNumGetWaiting = 0;
private int     myNumRelWaiting = 0;
private final Object myStatsLock = new Object();

}
