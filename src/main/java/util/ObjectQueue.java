/*
 * A bounded FIFO of objects shared between threads, with every access synchronized on the queue
 * instance. Producers push single objects or whole collections, and consumers pop, peek or drain
 * them. Consumers can block in waitOnSignal until a push wakes them. The myNotifyConsumer counter
 * lets a push call notify only while some thread is waiting.
 */
package util;

import java.util.Collection;
import java.util.LinkedList;

public class ObjectQueue
{
	/**
	 * Capacity checked by both push methods; zero or a negative value turns the check off.
	 */
	protected int myLimit = 2000;
	protected LinkedList myQueue = null;
	/**
	 * Count of threads currently waiting on this monitor; it is decremented on both the normal and
	 * the interrupted exit, so an interrupt never leaves it raised.
	 */
	protected int myNotifyConsumer;
	
	public ObjectQueue()
	{		
		myNotifyConsumer = 0;
		myQueue = new LinkedList();
	}
	
	public void waitOnSignal() throws InterruptedException
	{
		synchronized ( this )
		{
			myNotifyConsumer++;
			
			try
			{
				wait();
			}
			catch ( InterruptedException e )
			{
				myNotifyConsumer--;
				throw e;
			}
			
			myNotifyConsumer--;
		}
	}
	
	/**
	 * A negative timeout waits with no time limit; zero reaches wait(0), which by the Object.wait
	 * contract also waits until notified.
	 */
	public void waitOnSignal( long mstimeout ) throws InterruptedException
	{
		if ( mstimeout < 0 )
		{
			waitOnSignal();
		}
		else
		{
			synchronized ( this )
			{
				myNotifyConsumer++;
				
				try
				{
					wait( mstimeout );
				}
				catch ( InterruptedException e )
				{
					myNotifyConsumer--;
					throw e;
				}
				
				myNotifyConsumer--;
			}
		}
	}
	
	/**
	 * Wakes at most one waiter; the caller must already hold the monitor, as both push methods do.
	 */
	private void signalIfConsumers()
	{
		if ( 0 < myNotifyConsumer )
		{
			notify();
		}
	}
	
	public void signal()
	{
		synchronized ( this )
		{
			notify();
		}
	}
	
	public int size()
	{
		int size;
		
		synchronized ( this )
		{
			size = myQueue.size();
		}
		
		return size;
	}
	
	public void Limit( int newLimit )
	{
		synchronized ( this )
		{
			myLimit = newLimit;
		}
	}
	
	public int Limit()
	{
		int myLimit;
		
		synchronized ( this )
		{
			myLimit = this.myLimit;
		}
		
		return myLimit;
	}
	
	public void clear()
	{
		synchronized ( this )
		{
			myQueue.clear();
		}
	}
	
	public boolean push( Collection newObjects )
	{
		boolean retval = true;
		
		if ( null != newObjects && 0 != newObjects.size() )
		{
			synchronized ( this )
			{
				
				// The size is checked before adding, so a collection is accepted whole even if it
				// overshoots: with limit 2000 and 1999 queued, pushing 10 leaves 2009.
				if ( 0 < myLimit && myLimit <= myQueue.size() )
				{
					retval = false;
				}
				else
				{
					myQueue.addAll( newObjects );
				}
				
				// Runs even when the push was rejected, so a waiting consumer still wakes to drain
				// a full queue.
				signalIfConsumers();
			}
		}
		
		return retval;
	}
	
	public boolean push( Object newObject )
	{
		boolean retval = true;
		
		if ( null == newObject )
		{
			return retval;
		}
		
		synchronized ( this )
		{
			if ( 0 < myLimit && myLimit <= myQueue.size() )
			{
				retval = false;
			}
			else
			{
				myQueue.addLast( newObject );
			}
			
			signalIfConsumers();
		}
		
		return retval;
	}
	
	public Object get( int index )
	{
		Object retval = null;
		synchronized ( this )
		{
			// A negative index passes this check, and LinkedList.get then throws
			// IndexOutOfBoundsException.
			if( index < myQueue.size() )
			{
				retval =  myQueue.get( index );
			}
			else
			{
				retval = null;
			}
		}
		return retval;
	}
	
	public Object top()
	{
		Object retval = null;
		synchronized ( this )
		{
			if( 0 < myQueue.size() )
			{
				retval =  myQueue.getFirst();
			}
			else
			{
				retval = null;
			}
		}
		return retval;
	}
	
	public Object pop()
	{
		Object retval = null;
		synchronized ( this )
		{
			if( 0 < myQueue.size() )
			{
				retval =  myQueue.removeFirst();
			}
			else
			{
				retval = null;
			}
		}
		return retval;
	}
	
	public Object[] popAll( Object[] useArray )
	{
		Object[] retval = null;
		synchronized ( this )
		{
			if( 0 < myQueue.size() )
			{
				Object[] passedArray = null;
				if( null == useArray )
				{
					passedArray = new Object[ myQueue.size() ];
				}
				else
				{
					passedArray = useArray;
				}
				// Per List.toArray, a supplied array that is too small is replaced by a new one,
				// and a larger one gets a null after the last element.
				retval =  (Object[]) myQueue.toArray( passedArray );
				myQueue.clear();
			}
			else
			{
				retval = null;
			}
		}
		return retval;
	}
	
	@Override
	public String toString()
	{
		String retval = "Queue(" + size() + "/" + Limit() + ")";
		return retval;
	}
}
