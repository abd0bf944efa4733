package util;

import util.snmp.core.AsnOID;
import util.snmp.core.AsnObject;
import util.snmp.core.LeafOIDListener;
import util.snmp.core.SnmpException;

//
// ---------------------------------------------------------------------------
//

class
SvrNodeHandlerEntry extends LeafOIDListener
{
	/**
	 * Forwards SNMP requests for one node oid to a callback handler.
	 */
	SvrNodeHandlerEntry(SnmpCallbackHandler handler, AsnOID nodeOid)
	{
		super(nodeOid);
		myHandler = handler;
	}

	SnmpCallbackHandler
	handler()
	{
		return myHandler;
	}

	//
	// Compare equivalence of this object to the parameter object.
	//
	boolean
	equals(SnmpCallbackHandler handlerIn)
	{
		// Identity comparison: a different handler object never matches, even an equal one.
		return myHandler == handlerIn;
	}

	boolean
	equals(AsnOID nodeOid)
	{
		return getOID().equals(nodeOid);
	}

	/**
	 * None of these equals overloads override Object.equals(Object), so collections never call
	 * them.
	 */
	boolean
	equals(SnmpCallbackHandler handlerIn, AsnOID nodeOid)
	{
		return (equals(handlerIn) && equals(nodeOid));
	}

	public AsnOID
	getFirstIndex(AsnOID listenerOid)
	{
		// Call the snmp handler passing it the listenerOID param.
		// The handler should return the first valid index under
		// the listener oid or null if none found.
		//
		return myHandler.getFirstIndex(listenerOid);
	}

	//
	// Returns the oid of the next table entry or scalar instance
	// based on an incoming object oid, as supplied by the handler.
	//
	public AsnOID
	getNextInstanceID(AsnOID oid) throws SnmpException
	{
		return myHandler.getNextInstanceID(oid);
	}


	//
	// Gets the value from the handler; a null value is
	// reported as an SNMP error.
	//
	public AsnObject
	getValue(AsnOID oid) throws SnmpException
	{
		AsnObject retVal = myHandler.snmpGet(oid);
		if (null == retVal)
			throw new SnmpException(6);
		return retVal;
	}

	public void
	setValue(AsnOID oid, AsnObject asnObjValue) throws SnmpException
	{
		// A false result from the handler becomes an SnmpException, so callers never see false.
		if (!myHandler.snmpSet(oid, asnObjValue))
			throw new SnmpException(7);
	}

	private SnmpCallbackHandler
		myHandler   = null;
}
