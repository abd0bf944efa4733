/*
 * Pairs an ASN object identifier with its value as one SNMP variable binding, and formats the pair
 * as text.
 */
package util;

//
// ---------------------------------------------------------------------------
//

public class SnmpVarBind
{
	public
	SnmpVarBind(AsnObjectIdentifier oid, AsnObjectValue value)
	{
		myOid		= oid;
		myValue		= value;
	}

	public
	SnmpVarBind(SnmpVarBind var)
	{
		// The copy holds the same identifier and value objects as the source; neither is cloned.
		myOid		= var.myOid;
		myValue		= var.myValue;
	}	

	public String
	toString()
	{
		return myOid.toString() + ", value=" + myValue.toString();
	}

	//
	// public accessor methods.
	//
	public AsnObjectIdentifier
		objectIdentifier()	{ return myOid; }
	public AsnObjectValue
		value()		{ return myValue; }

	protected AsnObjectIdentifier	myOid		= null;
	protected AsnObjectValue	myValue		= null;
}
