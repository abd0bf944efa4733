package util;

import util.snmp.core.AsnOID;
import util.snmp.core.AsnObject;
import util.snmp.core.SnmpException;

/**
 * Callbacks through which the snmp agent reads and writes values by object id and walks the ids
 * for get-next.
 */
public interface SnmpCallbackHandler {
   /**
    * used by snmp agent to get a value
    */
   public AsnObject snmpGet(AsnOID oid);
   
   /**
    * used by snmp agent to set a value
    */
   public boolean snmpSet(AsnOID oid, AsnObject value);
   
   /**
    * used by snmp agent to prepareGetNext
    */
   public AsnOID getFirstIndex(AsnOID oid);

   /**
    * used by snmp agent to GetNext
    */
   public AsnOID getNextInstanceID(AsnOID oid) throws SnmpException;
}
