package util;

import java.net.InetAddress;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

//======================================================================================================================
/**
 * Manage HGNetwork Objects
 */
public class HGNetworkVector implements HGNetworkContainer
{
   //--------------------------------------------------------------------------------------------------------------------
   public void add(HGNetwork net)
   {
      // Null items are ignored, so the vector never holds null and the find loops can call methods
      // on every entry.
      if (null == net)
      {
         return;
      }
      
      synchronized (this)
      {
         // The vector is created lazily. size() treats a missing vector as empty.
         if (null == myNetworks)
         {
            myNetworks = new Vector();
         }
         
         myNetworks.add(net);
      }
   } // end of add()
   
   //--------------------------------------------------------------------------------------------------------------------
   public void addAll(Collection nets)
   {
      if (   null == nets
          || 0 == nets.size()
         )
      {
         return;
      }
      
      synchronized (this)
      {
         if (null == myNetworks)
         {
            myNetworks = new Vector();
         }
         
         myNetworks.addAll(nets);
      }
   } // end of addAll()
   
   //--------------------------------------------------------------------------------------------------------------------
   public void add(HGNetworkContainer nets)
   {
      if (   null == nets
          || 0 == nets.size()
         )
      {
         return;
      }
      
      // This is safe. not touching myNetwork[]
      addAll( nets.asCollection() );
      
   } // end of add()
   
   //--------------------------------------------------------------------------------------------------------------------
   public void assign(HGNetworkContainer networks)
   {
      Collection newItems = null;
      if (   null != networks
          && 0 < networks.size()
         )
      {
         newItems = networks.asCollection();
      }
      
      synchronized (this)
      {
         // A new Vector replaces the old one rather than clearing it. A collection handed out
         // earlier by asCollection() therefore keeps its old contents.
         myNetworks = new Vector();
         if (null != newItems)
         {
            // We've verified the newItems and 
            // don't worry their source is about to change
            myNetworks.addAll (newItems);
         }
      }
   } // end of assign()
   
   //--------------------------------------------------------------------------------------------------------------------
   public void clear()
   {
      synchronized (this)
      {
         // After clear(), asCollection() returns null until something is added, while iterator()
         // recreates an empty vector.
         myNetworks = null;;
      }
   }
   
   //--------------------------------------------------------------------------------------------------------------------
   public void assign_networks(Collection newNetworks)
   {
      synchronized (this)
      {
         myNetworks = new Vector();
         if (null != newNetworks && 0 < newNetworks.size())
         {
            // We've verified the newNetworks and 
            // don't worry their source is about to change
            myNetworks.addAll(newNetworks);
         }
      }
   } // end of assign_networks()
   
   //--------------------------------------------------------------------------------------------------------------------
   public HGNetworkContainer HeadendID_find(int key)
   {
      // All the find methods return null rather than an empty container when nothing matches.
      HGNetworkVector retval = null;
      
      // Find all Networks having our required headID
      synchronized (this)
      {
         for (int i = 0; null != myNetworks && i < myNetworks.size(); i++)
         {
            HGNetwork iNet = (HGNetwork)myNetworks.get(i);
            if (key == iNet.HeadEndID())
            {
               if (null == retval)
               {
                  retval = new HGNetworkVector();
               }
               retval.add(iNet);
            }
         }
      }

      return retval;
   } // end of HeadendID_find()
   
   //--------------------------------------------------------------------------------------------------------------------
   public HGNetworkContainer IPAddressPort_find(InetAddress ipaddress, int ipport)
   {
      HGNetworkVector retval = null;
      
      // Check if key is valid
      if (null == ipaddress)
      {
         return retval;
      }

      // Find all Networks containing the client address and port
      synchronized (this)
      {
         // A null address already returned null above. Every stored network must be valid here
         // because containsClient() reads its addresses.
         for (int i = 0; null != myNetworks && i < myNetworks.size(); i++)
         {
            HGNetwork iNet = (HGNetwork)myNetworks.get(i);
            if (iNet.containsClient(ipaddress, ipport))
            {
               if (null == retval)
               {
                  retval = new HGNetworkVector();
               }
               retval.add(iNet);
            }
         }
      }

      return retval;
   } // end of IPAddressPort_find()
   
   //--------------------------------------------------------------------------------------------------------------------
   public HGNetwork NetworkID_find(int key)
   {
      HGNetwork retval = null;
      
      // Find the first Network having our required networkID
      synchronized (this)
      {
         // The loop stops at the first match, so later entries with the same ID are never
         // returned.
         for (int i = 0; null != myNetworks && null == retval && i < myNetworks.size(); i++)
         {
            HGNetwork iNet = (HGNetwork)myNetworks.get(i);
            if (key == iNet.NetworkID())
            {
               retval = iNet;
            }
         }
      }
      return retval;
   } // end of NetworkID_find()
   
   //--------------------------------------------------------------------------------------------------------------------
   public HGNetworkContainer NetworkID_find(Collection keys)
   {
      HGNetworkVector retval = null;
      
      // Find the Collection of Networks having our required networkID's
      synchronized (this)
      {
         // keys must be non-null whenever networks are held, and must hold Integer values to
         // match. The loop ends early once every requested ID has been matched.
         Collection found = new HashSet();
         for (int i = 0; null != myNetworks && i < myNetworks.size(); i++)
         {
            HGNetwork iNet = (HGNetwork)myNetworks.get(i);
            // Check whether this network ID was requested
            if (keys.contains(new Integer(iNet.NetworkID())))
            {
               if (null == retval)
               {
                  retval = new HGNetworkVector();
               }
               
               retval.add(iNet);
               found.add(new Integer(iNet.NetworkID()));
               
               if (found.size() == keys.size())
               {
                  // we've matched every requested key we're done!
                  break;
               }
            }
         } // end of loop against all networks
         
      } // end of check
      
      return retval;
   } // end of NetworkID_find()
   
   //--------------------------------------------------------------------------------------------------------------------
   public Collection asCollection()
   {
      Collection retval = null;
      synchronized (this)
      {
         // This returns the internal vector itself, or null if nothing was ever added or clear()
         // was called. The caller sees later add() calls, and iterating over it is not covered by
         // this lock.
         retval = myNetworks;
      }
      return retval;
   } // end of asCollection()
   
   //--------------------------------------------------------------------------------------------------------------------
   public int size()
   {
      synchronized (this)
      {
         return (null == myNetworks ? 0 : myNetworks.size());
      }
   } // end of size()
   
   //--------------------------------------------------------------------------------------------------------------------
   public Iterator iterator()
   {
      Iterator retval = null;
      synchronized (this)
      {
         // This always yields an iterator, even before anything has been added.
         if (null == myNetworks)
         {
            myNetworks = new Vector();
         }
         retval = myNetworks.iterator();
      }
      return retval;
   } // end of iterator()
   
   //--------------------------------------------------------------------------------------------------------------------
   /** 
    * Holds the Networks  
    */
   protected Vector myNetworks = null; 
   
} // end of class HGNetworkVector
