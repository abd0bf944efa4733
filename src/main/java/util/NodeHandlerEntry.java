package util;

import util.snmp.core.AsnOID;
import util.snmp.core.AsnObject;
import util.snmp.core.LeafOIDListener;
import util.snmp.core.SnmpException;

/**
 * This class is used to contain information on and deal with nodes in
 * the SNMP tree.
 *
 **/

class NodeHandlerEntry extends LeafOIDListener
{
 //--------------------------------------------------------------------------
 // Public constructors.
 //--------------------------------------------------------------------------
 /**
  * This constructor is used to associate a callback handler with a node
  * position in the global SNMP tree.
  *
  * @param handler The SNMP object to call when the node is accessed.  It may not
  *            be null.
  * @param nodeOid The SnmpNodeOID part of this entity.
  **/
  NodeHandlerEntry(SnmpCallbackHandler handler,
                   AsnOID nodeOid)
  {
   // Call base class (LeafOIDListener).
   super(nodeOid);
   // Set the data elements.
   myHandler = handler;
  }

 //--------------------------------------------------------------------------
 // Public methods.
 //--------------------------------------------------------------------------
 /**
  * This method is used to return the callback handler.
  *
  * @return The SNMP callback handler.
  **/
  SnmpCallbackHandler handler() {
   return myHandler;
  }

 /**
  * This method is used to determine if the handler passed is the same
  * object as this entity's handler.
  *
  * @param handlerIn The handler referenced to match to the current reference.
  *
  * @return true if the handlers reference the same object, otherwise false.
  **/
  boolean equals(SnmpCallbackHandler handlerIn) {
   // This compares references, not equals(), so an equal but distinct handler does not match.
   if (myHandler == handlerIn)  return true;
   else                         return false;
  }

 /**
  * This method is used to determine if the node strings referenced by
  * this entity and the one passed match.
  *
  * @param nodeOid The OID to check against for equality.
  *
  * @return true if they match, otherwise false.
  **/
  boolean equals(AsnOID nodeOid) {
   return getOID().equals(nodeOid);
  }

 /**
  * This method is used to determine if the handler passed matches
  * this entity's handler and the node string referenced by
  * this entity and the one passed match.
  *
  * @param handlerIn The handler referenced to match to the current reference.
  * @param nodeOid The OID to check against for equality.
  *
  * @return true if they match, otherwise false.
  **/
  boolean equals(SnmpCallbackHandler handlerIn,
                 AsnOID nodeOid) {
   // Both the handler reference and the OID must match.
   if (equals(handlerIn) && equals(nodeOid))  return true;
   else                                       return false;
  }

 //--------------------------------------------------------------------------
 // Methods from the LeafOIDListener class.
 //--------------------------------------------------------------------------
 /**
  * This method returns the first index for the listener OID, as given by
  * the callback handler.
  *
  * @param listenerOid  The OID of the listener.
  *
  * @return The first index OID.
  **/
  @Override
  public AsnOID getFirstIndex(AsnOID listenerOid)
  {
   // Index lookups are answered entirely by the handler.
   return myHandler.getFirstIndex(listenerOid);
  }

 /**
  * This method is called when the parent needs to find the next instance
  * OID for the instance OID provided.
  *
  * @param oid  The instance OID.
  *
  * @return The instance OID for the next instance.
  *
  * @exception SnmpException This exception is thrown if no next instance
  *                           can be found.
  */
  @Override
  public AsnOID getNextInstanceID(AsnOID oid)
  throws SnmpException
  {
   return myHandler.getNextInstanceID(oid);
  }

 /**
  * This method is called to get the data associated with a node.
  *
  * @param oid The instance to get the value of.
  *
  * @return The properly assigned AsnObject version of this data.  Its type
  *            depends upon the values registered by the class.
  *
  * @exception SnmpException Thrown if the handler returns no value.
  **/
  @Override
  public AsnObject getValue(AsnOID oid)
  throws SnmpException
  {
   AsnObject retVal = myHandler.snmpGet(oid);
   if (retVal == null) {
    // A null from the handler becomes SnmpException code 6, so callers never receive a null value.
    throw new SnmpException(6);
   } else {
    return retVal;
   }
  }

 /**
  * This method is called when the parent is requested to set the value
  * data associated with the node.
  *
  * @param oid The full instance OID for this set request.
  * @param asnObjValue The already assigned value to set for this entity.
  *
  * @exception SnmpException Thrown if the handler rejects the set.
  **/
  @Override
  public void setValue(AsnOID oid,
                       AsnObject asnObjValue)
  throws SnmpException
  {
   if (!myHandler.snmpSet(oid, asnObjValue))
   {
    // A false result from snmpSet becomes SnmpException code 7.
    throw new SnmpException(7);
   }
  }

 //--------------------------------------------------------------------------
 // Protected data.
 //--------------------------------------------------------------------------
 /** The callback handler to call when handling this node in the SNMP tree. */
  private SnmpCallbackHandler myHandler = null;
}
