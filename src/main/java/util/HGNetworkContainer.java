package util;

import java.net.InetAddress;
import java.util.Collection;
import java.util.Iterator;

//======================================================================================================================
/**
 * Manage HGNetwork Objects
 */
public interface HGNetworkContainer
{
   //------------------------------------------------------------------------------------------------------------------
   /** 
    * @param newItems -> items to replace the current contents of the container
    */
   public void assign(HGNetworkContainer newItems);
   
   //------------------------------------------------------------------------------------------------------------------
   public void assign_networks(Collection newItems);
   
   //------------------------------------------------------------------------------------------------------------------
   /** 
    * @return items matching key for HeadEnd ID
    */
   public HGNetworkContainer HeadendID_find(int key);
   
   //------------------------------------------------------------------------------------------------------------------
   /** 
    * @return items matching key for IP and Port 
    */
   public HGNetworkContainer IPAddressPort_find(InetAddress ipAddress, int port);
   
   //------------------------------------------------------------------------------------------------------------------
   /** 
    * @return item matching NetworkID 
    */
   public HGNetwork NetworkID_find(int key);
   
   //------------------------------------------------------------------------------------------------------------------
   /** 
    * @return items matching key for NetworkID 
    */
   public HGNetworkContainer NetworkID_find(Collection keys);
   
   //------------------------------------------------------------------------------------------------------------------
   public Collection asCollection();
   
   //------------------------------------------------------------------------------------------------------------------
   public int size();
   
   //------------------------------------------------------------------------------------------------------------------
   public Iterator iterator();
   
} // end of interface HGNetworkContainer
