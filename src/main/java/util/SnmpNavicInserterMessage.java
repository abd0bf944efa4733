package util;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import util.snmp.core.AsnInteger;
import util.snmp.core.AsnNameValuePair;
import util.snmp.core.AsnNull;
import util.snmp.core.AsnOID;
import util.snmp.core.AsnObject;
import util.snmp.core.AsnOctets;
import util.snmp.core.AsnUnsignedInteger;
import util.snmp.core.SnmpMessage;
import util.snmp.core.SnmpPduBufferTable;
import util.snmp.core.SnmpTrapPdu;

/**
 * Builds and parses NavicInserter SNMPv1 enterprise-specific traps.
 * <p>enterprise OID == {@link #NI_ENTERPRISE_OID}
 * <p>GEN_TYPE=6
 * <p>SPEC_TYPE = action type + 1<br>
 * ERROR=0, START=1, STOP=2, TICK=3, CLEAR=4<br>
 * <p>Trap variables are bound under {@link #NI_TRAP_OID}.1 to {@link #NI_TRAP_OID}.17
 */
public class SnmpNavicInserterMessage {

    /**
     * ACTION: Start
     */
    public static final int START_ACTION_TYPE = 1;
    /**
     * ACTION: Stop
     */
    public static final int STOP_ACTION_TYPE = 2;
    /**
     * ACTION: Tick
     */
    public static final int TICK_ACTION_TYPE = 3;
    /**
     * ACTION: Clear
     */
    public static final int CLEAR_ACTION_TYPE = 4;

    /**
     * ACTION: Error
     */
    public static final int ERROR_ACTION_TYPE = 0;
    protected static final int[] EMPTY_OID_INT_ARRAY = {0,0};
        
    /**
     * {@link SnmpOidConstants#NAVICINSERTER_NODE_OID} used as the enterprise OID of NI traps.
     */
    public static final AsnOID NI_ENTERPRISE_OID = SnmpOidConstants.NAVICINSERTER_NODE_OID;
    /**
     * Parent OID of the NI trap variables.
     */
    public static final AsnOID NI_TRAP_OID = SnmpOidConstants.NAVICINSERTER_NODE_OID;

    // Typed SNMP Message Values
    /**
     * AsnUnsignedInteger (TimeTicks tag), trap time in seconds.
     */
    public static final AsnOID NI_TIMESTAMP_OID = NI_TRAP_OID.append(1);
    /**
     * OctetString, Spot Id
     */
    public static final AsnOID NI_SPOTID_OID = NI_TRAP_OID.append(2);
    /**
     * OctetString, Organization Name (needs Account and Spot Name as well)
     */
    public static final AsnOID NI_ORGNAME_OID = NI_TRAP_OID.append(3);
    /**
     * OctetString, Account Name (needs Organization and Spot Name as well)
     */
    public static final AsnOID NI_ACCTNAME_OID = NI_TRAP_OID.append(4);
    /**
     * OctetString, Spot Name (needs Organization and Account Name as well)
     */
    public static final AsnOID NI_SPOTNAME_OID = NI_TRAP_OID.append(5);
    /**
     * OctetString, National Affiliate
     */
    public static final AsnOID NI_NATIONAL_AFFILIATE_OID = NI_TRAP_OID.append(6);
    /**
     * OctetString, Advertising Zone
     */
    public static final AsnOID NI_ADZONE_OID = NI_TRAP_OID.append(7);
    /**
     * OctetString, Routing List "IP:port;IP:port;..."
     */
    public static final AsnOID NI_ROUTINGLIST_OID = NI_TRAP_OID.append(8);
    /**
     * AsnInteger, Group Id (only sent when not negative)
     */
    public static final AsnOID NI_GROUPID_OID = NI_TRAP_OID.append(9);
    /**
     * OctetString, binary payload
     */
    public static final AsnOID NI_PAYLOAD_OID = NI_TRAP_OID.append(10);
    /**
     * OctetString, Trigger Value
     */
    public static final AsnOID NI_TRIGVAL_OID = NI_TRAP_OID.append(11);
    /**
     * AsnInteger, Trigger Type
     *        - (0) LOAD_AND_DISPLAY_TRIGGER (default)
     *        - (1) LOAD_TRIGGER
     *        - (2) DISPLAY_TRIGGER
     */
    public static final AsnOID NI_TRIGGER_TYPE_OID = NI_TRAP_OID.append(12);
    /**
     * OctetString, Local Affiliate
     */
    public static final AsnOID NI_LOCAL_AFFILIATE_OID = NI_TRAP_OID.append(13);
    /**
     * OctetString, Trigger Name
     */
    public static final AsnOID NI_TRIGNAME_OID = NI_TRAP_OID.append(14);
    /**
     * OctetString, text box names, each terminated by a zero byte
     */
    public static final AsnOID NI_TEXTBOX_NAME_LIST_OID = NI_TRAP_OID.append(15);
    /**
     * OctetString, text box values, each terminated by a zero byte.
     * Parallel to NI_TEXTBOX_NAME_LIST_OID entries by index.
     */
    public static final AsnOID NI_TEXTBOX_VALUE_LIST_OID = NI_TRAP_OID.append(16);
    /**
     * AsnInteger, Number of Seconds after which the trigger expires (only sent when not negative).
     */
    public static final AsnOID NI_TRIGGER_TIMEOUT_S_OID = NI_TRAP_OID.append(17);
    /**
     * Count of defined trap variable OIDs (NI_TIMESTAMP_OID to NI_TRIGGER_TIMEOUT_S_OID).
     */
    protected static final int NI_FIELD_COUNT = 17;

    protected static InetAddress LOCAL_IP = null;
    /**
     * Set when the class is loaded, and used as the zero point for the uptime sent in every trap.
     */
    protected static long SERVER_START_TIME_MS = System.currentTimeMillis();
    public static final String IP_PORT_DELIM=":";
    public static final String ROUTING_DELIM=";";
    public static final String ORGACCTSPOT_DELIM=".";

    /**
     * Options for when trigger Takes Effect.
     *  - (0) LOAD_AND_DISPLAY_TRIGGER (default)
     *  - (1) LOAD_TRIGGER
     *  - (2) DISPLAY_TRIGGER
     */
    public static final int LOAD_AND_DISPLAY_TRIGGER = 0;
    public static final int LOAD_TRIGGER = 1;
    public static final int DISPLAY_TRIGGER = 2;
    
    // Constructors
    // =============================================================================
    /**
     * Construct a SnmpNavicInserter client-side message.
     * Leaves Data fields null|0 to be populated via member
     * functions and getSnmpMessage() later
     */
    public SnmpNavicInserterMessage() throws Exception {
        // The local address is looked up once and shared by all instances. On failure it stays
        // null, so the next construction tries again, and this one throws.
        if( null == LOCAL_IP ) {
            try{ LOCAL_IP = java.net.InetAddress.getLocalHost(); }
            catch( Exception e ) { LOCAL_IP = null;
                throw new Exception( "SnmpNavicInserterMessage: getLocalHost() - " + e );
            }
        }
        myAgentIP = LOCAL_IP;
    }

    /**
     * Construct a message representation from received SnmpTrap.
     * @param snmpTrap received NavicInserter trap
     */
    public SnmpNavicInserterMessage( SnmpPduBufferTable snmpTrap )
        throws Exception 
    {
        // s_error always names the step being processed, so the rethrown exception identifies
        // which field failed, including a ClassCastException from an unexpected value type.
        String s_error = "EnterpriseOID Check "+NI_ENTERPRISE_OID;
        try {
            myTrapDump = snmpTrap.containerToString( false );
            
            if( !NI_ENTERPRISE_OID.equals( snmpTrap.enterpriseOID() ) ) {
                throw new Exception( "UNSUPPORTED TRAP" );
            } else {
                // The agent address stays null unless the trap supplies one, because this
                // constructor does not use the local host address.
                s_error = "Agent Address"; if( null != snmpTrap.agentAddress() ) myAgentIP = snmpTrap.agentAddress();
                // Unknown specific trap numbers map to ERROR rather than being rejected, so such
                // traps still pass the action check in isValid().
                s_error = "SpecificTrapType"; setAction( specificTrapTypeToActionType( (int)snmpTrap.specificTrap() ) );
                // Example: a header time stamp of 12,345 centiseconds becomes 123,450 ms.
                myUptime_ms = 10l*snmpTrap.timestamp(); // centiseconds to milliseconds
                AsnInteger intItem = null; AsnUnsignedInteger uintItem = null;
                AsnOctets strItem = null;
                AsnOctets[] orgAcctName = new AsnOctets[3];
                s_error = "TimeStamp "+NI_TIMESTAMP_OID;
                uintItem = snmpTrap.getUnsignedInteger( NI_TIMESTAMP_OID );
                if( null == uintItem ) throw new Exception( "NOT FOUND" );
                // The timestamp variable is required. It is read as seconds, so 1,700,000,000
                // becomes 1,700,000,000,000 ms.
                myTimestamp_ms = 1000l * uintItem.getValue();

                s_error = "SpotID "+NI_SPOTID_OID;
                strItem = snmpTrap.getOctets( NI_SPOTID_OID );
                    setSpotID( ( null != strItem ) ? strItem.getValueAsString() : null );
                s_error = "OrgName "+NI_ORGNAME_OID;
                orgAcctName[0] = snmpTrap.getOctets( NI_ORGNAME_OID );
                s_error = "AccountName "+NI_ACCTNAME_OID;
                orgAcctName[1] = snmpTrap.getOctets( NI_ACCTNAME_OID );
                s_error = "SpotName "+NI_SPOTNAME_OID;
                orgAcctName[2] = snmpTrap.getOctets( NI_SPOTNAME_OID );
                s_error = "setOrgAcctSpot";
                setOrgAcctSpot( 
                    ( null != orgAcctName[0] ) ? orgAcctName[0].getValueAsString() : null,
                    ( null != orgAcctName[1] ) ? orgAcctName[1].getValueAsString() : null,
                    ( null != orgAcctName[2] ) ? orgAcctName[2].getValueAsString() : null );
                s_error = "NationalAffiliate "+NI_NATIONAL_AFFILIATE_OID;
                strItem = snmpTrap.getOctets( NI_NATIONAL_AFFILIATE_OID );
                    setNationalAffiliate( ( null != strItem ) ? strItem.getValueAsString() : null );
                s_error = "AdZone "+NI_ADZONE_OID;
                strItem = snmpTrap.getOctets( NI_ADZONE_OID );
                    setAdvertisingZone( ( null != strItem ) ? strItem.getValueAsString() : null );
                s_error = "RoutingList "+NI_ROUTINGLIST_OID;
                strItem = snmpTrap.getOctets( NI_ROUTINGLIST_OID );
                if( null != strItem ) {
                    // The raw string is stored first, but addRoutingList rebuilds myRoutingList
                    // from the set on the first successful add. The kept value therefore follows
                    // HashSet order and has duplicates dropped.
                    myRoutingList = strItem.getValueAsString();
                    // Entries are "IP:port" joined by ";". A missing port or a port that is not a
                    // number aborts the whole constructor through the catch below.
                    String[] IP_Ports = myRoutingList.split(ROUTING_DELIM);
                    for( int i=0; i<IP_Ports.length; i++ )
                        try{ String[] IP_Port = IP_Ports[i].split(IP_PORT_DELIM);
                             addRoutingList( IP_Port[0], Integer.parseInt(IP_Port[1])); } // Adding prevents dups
                        catch( Exception e ) 
                            { throw new Exception("SnmpNavicInserterMessage - Unable to Add Routing List "+snmpTrap); }
                }
                s_error = "GroupID "+NI_GROUPID_OID;
                intItem = snmpTrap.getInteger( NI_GROUPID_OID );
                if( null != intItem ) setGroupID( (int)intItem.getValue() );
                s_error = "Payload "+NI_PAYLOAD_OID;
                strItem = snmpTrap.getOctets( NI_PAYLOAD_OID );
                if( null != strItem ) setPayload( strItem.getValue() );
                s_error = "TriggerValue "+NI_TRIGVAL_OID;
                strItem = snmpTrap.getOctets( NI_TRIGVAL_OID );
                    setTriggerValue( ( null != strItem ) ? strItem.getValueAsString() : null );
                s_error = "TriggerType "+NI_TRIGGER_TYPE_OID;
                intItem = snmpTrap.getInteger( NI_TRIGGER_TYPE_OID );
                if( null != intItem ) setTriggerType( (int)intItem.getValue() );
                s_error = "TriggerTimeout_s "+NI_TRIGGER_TIMEOUT_S_OID;
                intItem = snmpTrap.getInteger( NI_TRIGGER_TIMEOUT_S_OID );
                if( null != intItem ) setTriggerTimeout_s( (int)intItem.getValue() );
                s_error = "LocalAffiliate "+NI_LOCAL_AFFILIATE_OID;
                strItem = snmpTrap.getOctets( NI_LOCAL_AFFILIATE_OID );
                    setLocalAffiliate( ( null != strItem ) ? strItem.getValueAsString() : null );
                s_error = "TriggerName "+NI_TRIGNAME_OID;
                strItem = snmpTrap.getOctets( NI_TRIGNAME_OID );
                    setTriggerName( ( null != strItem ) ? strItem.getValueAsString() : null );
                s_error = "TextBoxNameList "+NI_TEXTBOX_NAME_LIST_OID;
                strItem = snmpTrap.getOctets( NI_TEXTBOX_NAME_LIST_OID );
                if( null != strItem ) {
                    byte[] nameBytes = strItem.getValue();
                    s_error = "TextBoxValueList "+NI_TEXTBOX_VALUE_LIST_OID; 
                    strItem = snmpTrap.getOctets( NI_TEXTBOX_VALUE_LIST_OID );
                    byte[] valueBytes = strItem.getValue();
                    int i=0, j=0;
                    s_error = "TextBox Name-Value Map"; myTextBoxNameValueMap = new Hashtable();
                    // Names and values are paired by position. Each pass skips any run of zero
                    // bytes and then reads up to the next zero. The loop continues only while both
                    // cursors still have bytes left.
                    while( i < nameBytes.length && j < valueBytes.length ) {
                        s_error = "TextBox Name["+myTextBoxNameValueMap.size()+"]";
                        int startpos=0, endpos=0;
                        // Skipping leading zeros means an empty entry between two terminators does
                        // not produce its own string.
                        for( startpos=i;startpos<nameBytes.length && 0==nameBytes[startpos];startpos++ ); // Find start of string
                        for( endpos=startpos;endpos<nameBytes.length && 0!=nameBytes[endpos];endpos++ ); // Find end of string
                        // Bytes are decoded with the platform default charset, matching the
                        // getBytes() call used when the list is built.
                        String name = new String(nameBytes,startpos,(endpos-startpos)); i=endpos+1;
                        s_error = "TextBox Value["+myTextBoxNameValueMap.size()+"] Name("+name+")";
                        for( startpos=j;startpos<valueBytes.length && 0==valueBytes[startpos];startpos++ ); // Find start of string
                        for( endpos=startpos;endpos<valueBytes.length && 0!=valueBytes[endpos];endpos++ ); // Find end of string
                        String value = new String(valueBytes,startpos,(endpos-startpos)); j=endpos+1;
                        s_error = "Add TextBox NameValue["+myTextBoxNameValueMap.size()+"] Name("+name+").Value("+value+")";
                        myTextBoxNameValueMap.put( name, value );
                    }
                }
            }
        } catch( Exception e ) {
            throw new Exception( "SnmpNavicInserterMessage(SnmpPduBufferTable): - " + s_error + e.toString() ); }
        // Checked after parsing: a trap with no affiliate, or with none of SpotID, the full
        // Org/Acct/Spot triple, Payload or TriggerValue, is rejected even if every field was read
        // without error.
        if( !isValid() ) throw new Exception( "SnmpNavicInserterMessage(SnmpPduBufferTable) - Invalid Message Format- Missing Data: " + this );
    }
    
    /**
     * Construct a message representation from received SnmpTrap.
     * @param snmpTrap received NavicInserter trap
     */
    public SnmpNavicInserterMessage( SnmpTrapPdu snmpTrap )
        throws Exception
    {
        String s_error = "EnterpriseOID Check "+NI_ENTERPRISE_OID;
        try
        {
            myTrapDump = snmpTrap.toString();
            // The PDU form gives the enterprise as a string, so the OID is compared through its
            // string form.
            if( !NI_ENTERPRISE_OID.toString().equals(snmpTrap.getEnterprise()) ) {
                throw new Exception( "UNSUPPORTED TRAP" );
            } else {
                s_error = "Agent Address"; if( null != snmpTrap.getAgentAddr() ) myAgentIP = snmpTrap.getAgentAddr();
                s_error = "SpecificTrapType"; setAction( specificTrapTypeToActionType( (int)snmpTrap.getSpecificTrap() ) );
                myUptime_ms = 10l*snmpTrap.getTimeStamp(); // centiseconds to milliseconds
                AsnObject item = null;
                AsnObject[] orgAcctName = new AsnObject[3];

                s_error = "TimeStamp "+NI_TIMESTAMP_OID;
                item = snmpTrap.getValue( NI_TIMESTAMP_OID );
                if( null == item ) throw new Exception( "NOT FOUND" );
                myTimestamp_ms = 1000l * ((AsnUnsignedInteger)item).getValue();

                s_error = "SpotID "+NI_SPOTID_OID; item = snmpTrap.getValue( NI_SPOTID_OID );
                    setSpotID( ( null != item ) ? ((AsnOctets)item).getValueAsString() : null );
                s_error = "OrgName "+NI_ORGNAME_OID; orgAcctName[0] = snmpTrap.getValue( NI_ORGNAME_OID );
                s_error = "AccountName "+NI_ACCTNAME_OID; orgAcctName[1] = snmpTrap.getValue( NI_ACCTNAME_OID );
                s_error = "SpotName "+NI_SPOTNAME_OID; orgAcctName[2] = snmpTrap.getValue( NI_SPOTNAME_OID );
                s_error = "setOrgAcctSpot";
                setOrgAcctSpot(
                    ( null != orgAcctName[0] ) ? ((AsnOctets)orgAcctName[0]).getValueAsString() : null,
                    ( null != orgAcctName[1] ) ? ((AsnOctets)orgAcctName[1]).getValueAsString() : null,
                    ( null != orgAcctName[2] ) ? ((AsnOctets)orgAcctName[2]).getValueAsString() : null );
                s_error = "NationalAffiliate "+NI_NATIONAL_AFFILIATE_OID;
                item = snmpTrap.getValue( NI_NATIONAL_AFFILIATE_OID );
                setNationalAffiliate( ( null != item ) ? ((AsnOctets)item).getValueAsString() : null );
                s_error = "AdZone "+NI_ADZONE_OID;
                item = snmpTrap.getValue( NI_ADZONE_OID );
                setAdvertisingZone( ( null != item ) ? ((AsnOctets)item).getValueAsString() : null );
                s_error = "RoutingList "+NI_ROUTINGLIST_OID;
                item = snmpTrap.getValue( NI_ROUTINGLIST_OID );
                if( null != item ) {
                    myRoutingList = ((AsnOctets)item).getValueAsString();
                    String[] IP_Ports = myRoutingList.split(ROUTING_DELIM);
                    for( int i=0; i<IP_Ports.length; i++ )
                        try{ String[] IP_Port = IP_Ports[i].split(IP_PORT_DELIM);
                             addRoutingList( IP_Port[0], Integer.parseInt(IP_Port[1])); } // Adding prevents dups
                        catch( Exception e ) { throw new Exception( "SnmpNavicInserterMessage - Unable to Add Routing List " + snmpTrap ); }
                }
                s_error = "GroupID "+NI_GROUPID_OID;
                item = snmpTrap.getValue( NI_GROUPID_OID );
                if( null != item ) setGroupID( (int)((AsnInteger)item).getValue() );
                s_error = "Payload "+NI_PAYLOAD_OID;
                item = snmpTrap.getValue( NI_PAYLOAD_OID );
                if( null != item ) setPayload( ((AsnOctets)item).getValue() );
                s_error = "TriggerValue "+NI_TRIGVAL_OID; item = snmpTrap.getValue( NI_TRIGVAL_OID );
                    setTriggerValue( ( null != item ) ? ((AsnOctets)item).getValueAsString() : null );
                s_error = "TriggerType "+NI_TRIGGER_TYPE_OID; item = snmpTrap.getValue( NI_TRIGGER_TYPE_OID );
                if( null != item ) setTriggerType( (int)((AsnInteger)item).getValue() );
                s_error = "TriggerTypeTimeout_s "+NI_TRIGGER_TIMEOUT_S_OID; item = snmpTrap.getValue( NI_TRIGGER_TIMEOUT_S_OID );
                if( null != item ) setTriggerTimeout_s( (int)((AsnInteger)item).getValue() );
                s_error = "LocalAffiliate "+NI_LOCAL_AFFILIATE_OID; item = snmpTrap.getValue( NI_LOCAL_AFFILIATE_OID );
                    setLocalAffiliate( ( null != item ) ? ((AsnOctets)item).getValueAsString() : null );
                s_error = "TriggerName "+NI_TRIGNAME_OID; item = snmpTrap.getValue( NI_TRIGNAME_OID );
                    setTriggerName( ( null != item ) ? ((AsnOctets)item).getValueAsString() : null );
                s_error = "TextBoxNameList "+NI_TEXTBOX_NAME_LIST_OID; item = snmpTrap.getValue( NI_TEXTBOX_NAME_LIST_OID );
                if( null != item ) {
                    byte[] nameBytes = ((AsnOctets)item).getValue();
                    s_error = "TextBoxValueList "+NI_TEXTBOX_VALUE_LIST_OID; item =snmpTrap.getValue( NI_TEXTBOX_VALUE_LIST_OID );
                    byte[] valueBytes = ((AsnOctets)item).getValue();
                    int i=0, j=0;
                    s_error = "TextBox Name-Value Map"; myTextBoxNameValueMap = new Hashtable();
                    while( i < nameBytes.length && j < valueBytes.length ) {
                        s_error = "TextBox Name["+myTextBoxNameValueMap.size()+"]";
                        int startpos=0, endpos=0;
                        for( startpos=i;startpos<nameBytes.length && 0==nameBytes[startpos];startpos++ ); // Find start of string
                        for( endpos=startpos;endpos<nameBytes.length && 0!=nameBytes[endpos];endpos++ ); // Find end of string
                        String name = new String(nameBytes,startpos,(endpos-startpos)); i=endpos+1;
                        s_error = "TextBox Value["+myTextBoxNameValueMap.size()+"] Name("+name+")";
                        for( startpos=j;startpos<valueBytes.length && 0==valueBytes[startpos];startpos++ ); // Find start of string
                        for( endpos=startpos;endpos<valueBytes.length && 0!=valueBytes[endpos];endpos++ ); // Find end of string
                        String value = new String(valueBytes,startpos,(endpos-startpos)); j=endpos+1;
                        s_error = "Add TextBox NameValue["+myTextBoxNameValueMap.size()+"] Name("+name+").Value("+value+")";
                        myTextBoxNameValueMap.put( name, value );
                    }
                }
            }
        } catch( Exception e ) {
            throw new Exception( "SnmpNavicInserterMessage(SnmpTrapPdu): - " + s_error + " - " + e.toString() ); }
        if( !isValid() ) throw new Exception( "SnmpNavicInserterMessage(SnmpTrapPdu) - Invalid Message Format- Missing Data: " + this );
    }
    
    // Accessors
    // =============================================================================
    /**
     * Change Action Type for this message (before get message).
     * Values are the *_ACTION_TYPE constants.
     */
    public void setAction( int actionType )
    {
        myActionType = actionType;
        // Every setter clears the cached PDU, so the next getSnmpMessage() rebuilds it from the
        // current fields.
        myTrapPDU = null;
    }

    /** @return Action Type */
    public int ActionType() { return myActionType; }

    /**
     * Set Spot Id for this message (before get message); empty is stored as null.
     * @param spotID spot Id
     */
    public void setSpotID( String spotID )
    {
        // Empty strings are stored as null so that getSnmpMessage() leaves the variable out and
        // isValid() does not count it as a key.
        mySpotID = ( null != spotID && 0 != spotID.length() ) ? spotID : null;
        myTrapPDU = null;
    }

    /** @return Current assigned Spot Id */
    public String SpotID() { return mySpotID; }

    /**
     * Set Organization, Account and Spot Name.
     * All three must be non-empty to take effect, else all are set null.
     * @param orgName Organization Name
     * @param acctName Account Name
     * @param spotName Spot Name
     */
    public void setOrgAcctSpot( String orgName, String acctName, String spotName )
    {
        // The three names are all-or-nothing. If any one is null or empty, all three are cleared,
        // and the triple is sent only when all are set.
        boolean bNull = ( null==orgName || 0==orgName.length() ||
                          null==acctName || 0==acctName.length() ||
                          null==spotName || 0==spotName.length() );
        myOrganizationName = bNull ? null : orgName;
        myAccountName = bNull ? null : acctName;
        mySpotName = bNull ? null : spotName;
        myTrapPDU = null;
    }
    
    /** @return Current Org Name or null if not set */
    public String OrganizationName() { return myOrganizationName; }
    
    /** @return Current Account Name or null if not set */
    public String AccountName() { return myAccountName; }
    
    /** @return Current Spot Name or null if not set */
    public String SpotName() { return mySpotName; }
    
    /**
     * Set NI TriggerName for this message (before get message).
     * @param triggerName trigger name; empty is stored as null
     */
    public void setTriggerName( String triggerName )
    {
        myTriggerName = ( null != triggerName && 0 != triggerName.length() ) ? triggerName : null;
        myTrapPDU = null;
    }

    /** @return Trigger Name */
    public String TriggerName() { return myTriggerName; }

    /**
     * Set NI TriggerValue for this message (before get message).
     * @param triggerVal trigger value; empty is stored as null
     */
    public void setTriggerValue( String triggerVal )
    {
        myTriggerValue = ( null != triggerVal && 0 != triggerVal.length() ) ? triggerVal : null;
        myTrapPDU = null;
    }

    /** @return Trigger Value */
    public String TriggerValue() { return myTriggerValue; }
    
    /**
     * Set NI National Affiliate for this message (before get message).
     * @param affiliate affiliate; empty is stored as null
     */
    public void setNationalAffiliate( String affiliate )
    {
        myNationalAffiliate = ( null != affiliate && 0 != affiliate.length() ) ? affiliate : null;
        myTrapPDU = null;
    }

    /** @return National Affiliate */
    public String NationalAffiliate() { return myNationalAffiliate; }

    /**
     * Set NI Local Affiliate for this message (before get message).
     * @param affiliate affiliate; empty is stored as null
     */
    public void setLocalAffiliate( String affiliate )
    {
        myLocalAffiliate = ( null != affiliate && 0 != affiliate.length() ) ? affiliate : null;
        myTrapPDU = null;
    }

    /** @return Local Affiliate */
    public String LocalAffiliate() { return myLocalAffiliate; }
    /**
     * Set NI National Affiliate for this message (before get message).
     * @param affiliate affiliate
     */
    public void setAffiliate( String affiliate ) { setNationalAffiliate( affiliate ); }
    public void setAffiliate( String affiliate, boolean asLocalAffiliate )
        { if( asLocalAffiliate ) setLocalAffiliate( affiliate ); else setNationalAffiliate(affiliate); }

    /** @return National Affiliate if set, else Local Affiliate */
    public String Affiliate() { return ( null == myNationalAffiliate ) ? myLocalAffiliate : myNationalAffiliate; }
    /**
     * True whenever a local affiliate is set, even when a national one is also set.
     */
    public boolean IsLocalAffiliate() { return ( null != myLocalAffiliate ); }
    /**
     * Set NI AdZone for this message (before get message).
     * @param adZone advertising zone; empty is stored as null
     */
    public void setAdvertisingZone( String adZone )
    {
        myAdZone = ( null != adZone && 0 != adZone.length() ) ? adZone : null;
        myTrapPDU = null;
    }

    /** @return Advertising Zone if set */
    public String AdvertisingZone() { return myAdZone; }
    
    /**
     * Set the text of a named text box.
     * @param boxName text box name
     * @param textValue text to set
     * @return boolean true if the name was not in the map before
     */
    public boolean setNamedTextBoxText( String boxName, String textValue )
    {
        boolean retval = false;
        // Null or empty names or values are ignored and return false. put() returns the previous
        // value, so true means the name was new and false means it was replaced or ignored.
        if( null != boxName && null != textValue && 0 != boxName.length() && 0 != textValue.length() ) {
            if( null == myTextBoxNameValueMap ) myTextBoxNameValueMap = new Hashtable();
            retval = ( null == myTextBoxNameValueMap.put( boxName, textValue ) );
        }
        return retval;
    }

    /** @return TextBox Value associated with supplied TextBox Name */
    public String getNamedTextBoxText( String boxName )
    {
        String retval = null;
        if( null != myTextBoxNameValueMap ) {
            Object value = myTextBoxNameValueMap.get( boxName );
            if( null != value ) retval = (String)value;
        }
        return retval;
    }

    /**
     * Returns null, not an empty array, when no text box was ever set. Names come in the map's
     * iteration order.
     */
    public String[] getTextBoxNames()
    {
        String[] retval = null;
        if( null != myTextBoxNameValueMap ) {
            retval = (String[])myTextBoxNameValueMap.keySet().toArray(new String[0]);
        }
        return retval;
    }

    /**
     * Returns null when no text box was ever set.
     */
    public String[] getTextBoxValues()
    {
        String[] retval = null;
        if( null != myTextBoxNameValueMap ) {
            retval = (String[])myTextBoxNameValueMap.values().toArray(new String[0]);
        }
        return retval;
    }
    
    /**
     * Add IP port pair entry to the routing list (before get message).
     * @param dottedIP IP address the trap is routed to
     * @param port port
     */
    public void addRoutingList( String dottedIP, int port )
    {
        if( null == myRoutingSet ) myRoutingSet = new HashSet();
        String element = dottedIP + IP_PORT_DELIM + port;
        if( myRoutingSet.add(element) ) {
            myRoutingList = "";
            for( Iterator iElem=myRoutingSet.iterator(); iElem.hasNext(); ) {
                element = (String)iElem.next();
                if( 0 < myRoutingList.length() ) myRoutingList += ROUTING_DELIM;
                myRoutingList += element;
            }
        }
        myTrapPDU = null;
    }
    
    /**
     * Remove IP port pair entry from the routing list (before get message).
     * @param dottedIP IP address the trap is routed to
     * @param port port
     */
    public void removeRoutingList( String dottedIP, int port )
    {
        if( null != myRoutingSet ) {
            String element = dottedIP + IP_PORT_DELIM + port;
            // The list text is rebuilt only when an entry was actually removed. Removing the last
            // entry leaves "" rather than null, and an empty routing list is not sent.
            if( myRoutingSet.remove(element) ) {
                myRoutingList = "";
                for( Iterator iElem=myRoutingSet.iterator(); iElem.hasNext(); ) {
                    element = (String)iElem.next();
                    if( 0 < myRoutingList.length() ) myRoutingList += ROUTING_DELIM;
                    myRoutingList += element;
                }
            }
        }
        myTrapPDU = null;
    }

    /**
     * @return String[] of dotted IPs representing the routing list.
     */
    public String[] RoutingIPList()
    {
        String[] retval = null;
        if( null != myRoutingSet ) {
            retval = new String[ myRoutingSet.size() ];
            int index = 0;
            for( Iterator iElem=myRoutingSet.iterator(); iElem.hasNext(); ) {
                // The part before the first ":" is taken as the IP.
                String[] element = ((String)iElem.next()).split(IP_PORT_DELIM);
                retval[index] = element[0]; index++;
            }
        }
        return retval;
    }

    /**
     * @return int[] of ports of the routing list, -1 where unparsable.
     */
    public int[] RoutingPortList()
    {
        int[] retval = null;
        if( null != myRoutingSet ) {
            retval = new int[ myRoutingSet.size() ];
            int index = 0;
            for( Iterator iElem=myRoutingSet.iterator(); iElem.hasNext(); ) {
                String[] element = ((String)iElem.next()).split(IP_PORT_DELIM);
                // A port that cannot be parsed yields -1 at that index, keeping the array aligned
                // with RoutingIPList().
                try{ retval[index] = Integer.parseInt(element[1]); } catch (Exception e) { retval[index] = -1; }
                index++;
            }
        }
        return retval;
    }
    
    /**
     * Set Group Id (before get message); negative values are not sent.
     * @param groupID group id
     */
    public void setGroupID( int groupID )
    {
        myGroupID = groupID;
        myTrapPDU = null;
    }

    /** @return Group Id */
    public int GroupID() { return myGroupID; }
    
    /**
     * Set Trigger Type (before get message); negative values are not sent.
     */
    public void setTriggerType( int type )
    {
        myTriggerType = type;
        myTrapPDU = null;
    }

    /** @return Trigger Type */
    public int TriggerType() { return myTriggerType; }
    
    /**
     * Sets the Seconds after which trigger should expire; negative values are not sent.
     */
    public void setTriggerTimeout_s( int secondsTimeout )
    {
        myTriggerTimeout_s = secondsTimeout;
        myTrapPDU = null;
    }
    
    /** @return Seconds after which trigger should expire, -1 if not set */
    public int TriggerTimeout_s() { return myTriggerTimeout_s; }

    /**
     * Set binary Payload for this message (before get message).
     * @param payload payload bytes; empty is stored as null
     */
    public void setPayload( byte[] payload )
    {
        myPayload = ( null != payload && 0 != payload.length ) ? payload : null;
        myTrapPDU = null;
    }

    /** @return Payload bytes */
    public byte[] Payload() { return myPayload; }

    /** @return Inserter uptime in milliseconds */
    public long InserterUptime_ms() { return myUptime_ms; }
    /** @return Trap timestamp in milliseconds */
    public long TrapTimestamp_ms() { return myTimestamp_ms; }

    /** @return Agent IP Address */
    public InetAddress AgentIPAddress() { return myAgentIP; }

    // Make SNMP trap message
    // =====================================================================
    /**
     * Construct a snmp message from the data set on this object.
     * The trap is rebuilt only when data changed; otherwise only its time stamps are refreshed.
     * @throws Exception invalid data or unable to build trap.
     * @return SnmpMessage representing this SnmpNavicInserter.
     */
    public SnmpMessage getSnmpMessage()
        throws Exception
    {
        if( !isValid() ) throw new Exception(
            "SnmpNavicInserterMessage.getSnmpMessage() - Invalid Message Format- Missing Data: "+this );
        SnmpMessage retval = null;
        String s_error = "setup";
        try {
            // Both times are taken from the clock on every call, for a rebuilt and a reused PDU
            // alike, so values parsed from a received trap are overwritten.
            myTimestamp_ms = System.currentTimeMillis(); // Override with current time
            // Uptime counts from SERVER_START_TIME_MS, which is set when this class is loaded, not
            // from when the host or agent started.
            myUptime_ms = myTimestamp_ms - SERVER_START_TIME_MS;
            // The trap header carries centiseconds; for example 90,000 ms of uptime becomes 9,000.
            // Integer division drops the last digit of milliseconds.
            long upTime_cs = myUptime_ms / 10; // uptime in centiseconds
            // The PDU is cached and rebuilt only when it is null; every setter clears it, so any
            // field change forces a full rebuild here. A reused PDU keeps its variable bindings
            // and gets only fresh time stamps in the else branch.
            if( null == myTrapPDU ) {
                s_error = "alloc and set trap header";
                int trapType = actionTypeToSpecificTrapType( myActionType );
                myTrapPDU = new SnmpTrapPdu();
                myTrapPDU.setMsgType( (byte)0xA4 ); // SNMPv1 Trap PDU tag
                myTrapPDU.setAgentAddr( myAgentIP );
                myTrapPDU.setEnterprise( NI_ENTERPRISE_OID.toString() );
                myTrapPDU.setTimeStamp( upTime_cs );
                // Generic trap 6 marks an enterprise-specific trap, so the specific trap number
                // carries the action.
                myTrapPDU.setGenericTrap( 6 );
                myTrapPDU.setSpecificTrap( trapType );
                // The capacity is only a hint: at most 17 bindings are added.
                Vector vars = new Vector( NI_FIELD_COUNT );
                s_error = "TimeStamp "+NI_TIMESTAMP_OID;
                // The timestamp variable holds whole seconds since the epoch. For example
                // 1,700,000,000,123 ms is sent as 1,700,000,000, and the parser multiplies it back
                // by 1000, so the milliseconds are lost.
                AsnObject asnTimeStamp = new AsnUnsignedInteger( myTimestamp_ms/1000l );
                asnTimeStamp.setType( (byte)0x43 ); // TimeTicks tag
                vars.addElement( new AsnNameValuePair( new AsnOID(NI_TIMESTAMP_OID), asnTimeStamp ) );

                s_error = "SpotID "+NI_TIMESTAMP_OID;
                if( null != mySpotID ) vars.addElement( new AsnNameValuePair( new AsnOID(NI_SPOTID_OID),
                    toNullTerminatedOctets( mySpotID ) ) );
                // Org, account and spot names are sent only as a complete triple.
                if( null != myOrganizationName && null != myAccountName && null != mySpotName ) {
                    s_error = "OrgName "+NI_ORGNAME_OID;
                    vars.addElement( new AsnNameValuePair( new AsnOID(NI_ORGNAME_OID), 
                        toNullTerminatedOctets( myOrganizationName ) ) );
                    s_error = "AccountName "+NI_ACCTNAME_OID;
                    vars.addElement( new AsnNameValuePair( new AsnOID(NI_ACCTNAME_OID), 
                        toNullTerminatedOctets( myAccountName ) ) );
                    s_error = "SpotName "+NI_SPOTNAME_OID;
                    vars.addElement( new AsnNameValuePair( new AsnOID(NI_SPOTNAME_OID), 
                        toNullTerminatedOctets( mySpotName ) ) );
                }
                s_error = "NationalAffiliate "+NI_NATIONAL_AFFILIATE_OID;
                if( null != myNationalAffiliate ) vars.addElement( new AsnNameValuePair( new AsnOID(NI_NATIONAL_AFFILIATE_OID),
                    toNullTerminatedOctets( myNationalAffiliate ) ) );
                s_error = "AdZone "+NI_ADZONE_OID;
                if( null != myAdZone ) vars.addElement( new AsnNameValuePair( new AsnOID(NI_ADZONE_OID),
                    toNullTerminatedOctets( myAdZone ) ) );
                s_error = "RoutingList "+NI_ROUTINGLIST_OID;
                if( null != myRoutingList && 0 < myRoutingList.length() ) vars.addElement( new AsnNameValuePair( new AsnOID(NI_ROUTINGLIST_OID),
                    toNullTerminatedOctets( myRoutingList ) ) );
                s_error = "GroupID "+NI_GROUPID_OID;
                // A negative group id means not set, so nothing is sent. The default is -1.
                if( 0 <= myGroupID ) vars.addElement( new AsnNameValuePair( new AsnOID(NI_GROUPID_OID),
                    new AsnInteger( myGroupID ) ) );
                s_error = "Payload "+NI_PAYLOAD_OID;
                if( null != myPayload ) vars.addElement( new AsnNameValuePair( new AsnOID(NI_PAYLOAD_OID),
                    new AsnOctets( myPayload ) ) );
                s_error = "TriggerValue "+NI_TRIGVAL_OID;
                if( null != myTriggerValue ) vars.addElement( new AsnNameValuePair( new AsnOID(NI_TRIGVAL_OID),
                    toNullTerminatedOctets( myTriggerValue ) ) );
                s_error = "TriggerType "+NI_TRIGGER_TYPE_OID;
                // The trigger type defaults to 0, so it is always sent unless it was set negative.
                if( 0 <= myTriggerType ) vars.addElement( new AsnNameValuePair( new AsnOID(NI_TRIGGER_TYPE_OID),
                    new AsnInteger( myTriggerType ) ) );
                s_error = "TriggerTimeout_s "+NI_TRIGGER_TIMEOUT_S_OID;
                // A negative timeout means not set, so nothing is sent. The default is -1.
                if( 0 <= myTriggerTimeout_s ) vars.addElement( new AsnNameValuePair( new AsnOID(NI_TRIGGER_TIMEOUT_S_OID),
                    new AsnInteger( myTriggerTimeout_s ) ) );
                s_error = "LocalAffiliate "+NI_LOCAL_AFFILIATE_OID;
                if( null != myLocalAffiliate ) vars.addElement( new AsnNameValuePair( new AsnOID(NI_LOCAL_AFFILIATE_OID),
                    toNullTerminatedOctets( myLocalAffiliate ) ) );
                s_error = "TriggerName "+NI_TRIGNAME_OID;
                if( null != myTriggerName ) vars.addElement( new AsnNameValuePair( new AsnOID(NI_TRIGNAME_OID),
                    toNullTerminatedOctets( myTriggerName ) ) );

                // Both text box variables are left out when the map is null or empty.
                if( null != myTextBoxNameValueMap && 0 < myTextBoxNameValueMap.size() ) {
                    s_error = "Setup TextBox Name and Value List";
                    int nameByteLength=0, valueByteLength=0;
                    String[] sNameList = new String[myTextBoxNameValueMap.size()];
                    String[] sValueList = new String[myTextBoxNameValueMap.size()];
                    int i=0;
                    // Names and values are read from the same entry in one pass, so index i of
                    // both lists always refers to the same pair. The order itself follows the
                    // Hashtable's iteration order, not insertion order.
                    for( Iterator iNameValues = myTextBoxNameValueMap.entrySet().iterator();
                              iNameValues.hasNext(); ) {
                        Map.Entry oNameValues = (Map.Entry)iNameValues.next();
                        sNameList[i] = (String)oNameValues.getKey();
                        sValueList[i] = (String)oNameValues.getValue();
                        // The length is counted in bytes in the platform default charset, plus one
                        // for the zero terminator. For example "ab" counts 3, and a name of 2
                        // characters that encode to 4 bytes counts 5.
                        nameByteLength += sNameList[i].getBytes().length + 1;
                        valueByteLength += sValueList[i].getBytes().length + 1;
                        i++;
                    }
                    // Zero-terminated name and value lists, parallel by index
                    byte[] nameBytes = new byte[nameByteLength];
                    byte[] valueBytes = new byte[valueByteLength];
                    ByteBuffer nameBuffer = ByteBuffer.wrap(nameBytes);
                    ByteBuffer valueBuffer = ByteBuffer.wrap(valueBytes);
                    for( i=0; i<sNameList.length; i++ ) {
                        nameBuffer.put(sNameList[i].getBytes()); nameBuffer.put((byte)0);
                        valueBuffer.put(sValueList[i].getBytes()); valueBuffer.put((byte)0);
                    }
                    s_error = "TextBoxNames "+NI_TEXTBOX_NAME_LIST_OID;
                    vars.addElement( new AsnNameValuePair( new AsnOID(NI_TEXTBOX_NAME_LIST_OID),
                        new AsnOctets( nameBytes ) ) );
                    s_error = "TextBoxValues "+NI_TEXTBOX_VALUE_LIST_OID;
                    vars.addElement( new AsnNameValuePair( new AsnOID(NI_TEXTBOX_VALUE_LIST_OID),
                        new AsnOctets( valueBytes ) ) );
                }

                s_error = "Set Trap Variable List";
                myTrapPDU.setVarBinds( vars );
                // The dump text is refreshed only on a rebuild, so it keeps the time stamps of the
                // first build.
                myTrapDump = myTrapPDU.toString();
            } else {
                s_error = "Reset Trap Header data.";
                myTrapPDU.setTimeStamp( upTime_cs );
                AsnObject asnTimeStamp = new AsnUnsignedInteger( myTimestamp_ms/1000l );
                asnTimeStamp.setType( (byte)0x43 ); // TimeTicks tag
                myTrapPDU.setValue( NI_TIMESTAMP_OID, asnTimeStamp );
            }
            s_error = "Alloc and assign Trap Message return value";
            retval = new SnmpMessage();
            retval.setPdu( myTrapPDU );
        } catch( Exception e ) {
            throw new Exception( "SnmpNavicInserterMessage.getSnmpMessage() - " + s_error + " - " + e.toString() );
        }
        return retval;
    }

    /**
     * @return boolean true if the action type is supported, an affiliate is set and
     *          a key (SpotID, Org/Acct/Spot names, Payload or TriggerValue) is set.
     */
    public boolean isValid()
    {
        // Valid needs a supported action, at least one affiliate, and at least one key: SpotID,
        // the full name triple, Payload, or TriggerValue.
        boolean retval = false;
        if( 0 <= actionTypeToSpecificTrapType( myActionType ) )
        {
            if( null != myLocalAffiliate || null != myNationalAffiliate ) {
                if( null != mySpotID ) retval = true;
                else if( null != myOrganizationName && null != myAccountName && null != mySpotName ) retval = true;
                else if( null != myPayload ) retval = true;
                else if( null != myTriggerValue ) retval = true;
            }
        }
        return retval;
    }

    /**
     * @return String describing the validation problem, empty if valid.
     */
    public String getValidationIssue()
    {
        // Checks in the same order as isValid(). An empty string means valid; any non-empty text
        // names the first problem found.
        String retval = null;
        if( 0 > actionTypeToSpecificTrapType( myActionType ) ) retval = "UNSUPPORTED_ACTIONTYPE("+myActionType+")";
        else if( null == myLocalAffiliate && null == myNationalAffiliate ) retval = "MISSING_AFFILIATE";
        else if( null != mySpotID ) retval = "";
        else if( null != myOrganizationName && null != myAccountName && null != mySpotName ) retval = "";
        else if( null != myPayload ) retval = "";
        else if( null != myTriggerValue ) retval = "";
        else if( null == myOrganizationName && null == myAccountName && null == mySpotName )
            retval = "MISSING_KEY: SpotID or (OrganizationName,AccountName,SpotName) or TriggerValue or Payload(PackedBinary)";
        else {
            // Lists every missing part of an incomplete Org/Acct/Spot triple.
            retval = "PARTIAL_KEY(";
            if( null == myOrganizationName ) retval += " MISSING_ORGANIZATION_NAME";
            if( null == myAccountName ) retval += " MISSING_ACCOUNT_NAME";
            if( null == mySpotName ) retval += " MISSING_SPOT_NAME";
            retval += ")";
        }
        return retval;
    }
    
    /**
     * @return Key Parts genned into one human readible string
     */
    public String toString()
    {
        String retval = "NAVIC SNMP Trap: ";
        // Zero means not set, so the uptime is shown only once a time was parsed or built.
        if( 0 < myUptime_ms ) retval += " UPTIME("+elapsedTime_ms(myUptime_ms)+")";
        if( 0 < myTimestamp_ms ) retval += " TRAPTIME("+longTime(myTimestamp_ms)+")";
        retval += getValidationIssue();
        retval += " "+actionTypeToString( myActionType );
        if( null != myNationalAffiliate ) retval += "NATIONAL_AFFILIATE("+myNationalAffiliate+")";
        if( null != myLocalAffiliate ) retval += "LOCAL_AFFILIATE("+myLocalAffiliate+")";
        if( null != myAdZone ) retval += " ADZONE("+myAdZone+")";
        if( null != mySpotID ) retval += " SPOTID_KEY("+mySpotID+")";
        if( null != myOrganizationName || null != myAccountName || null != mySpotName ) {
            retval += " KEY(ORG("+myOrganizationName+")";
            retval += ".ACCT("+myAccountName+")";
            retval += ".SPOT("+mySpotName+"))"; }
        if( null != myTriggerName ) retval += " TRIGGERNAME("+myTriggerName +")";
        if( null != myTriggerValue ) retval += " TRIGGERVALUE_KEY("+myTriggerValue+")";
        if( null != myPayload ) retval += " PAYLOAD("+myPayload.length+" bytes)";
        if( null != myRoutingList ) retval += " ROUTINGLIST("+myRoutingList+")";
        if( 0 <= myGroupID ) retval += " GROUPID("+myGroupID+")";
        if( 0 <= myTriggerType ) retval += " TRIGGERTYPE("+triggerTypeToString(myTriggerType)+")";
        if( null != myTextBoxNameValueMap ) retval += " TEXTBOX_NAME_VALUE_LIST("+myTextBoxNameValueMap+")";
        if( 0 <= myTriggerTimeout_s ) retval += " TRIGGERTIMEOUT("+myTriggerTimeout_s+" s)";
        return retval;
    }

    /**
     * Converts Action Type Codes to String representation
     * @param actionType code value for Action taken or expected.
     * @return String description of action type.
     */
    public static String actionTypeToString( int actionType ) {
        switch( actionType ) {
            case ERROR_ACTION_TYPE: return "ERROR";
            case START_ACTION_TYPE: return "START";
            case STOP_ACTION_TYPE: return "STOP";
            case TICK_ACTION_TYPE: return "TICK";
            case CLEAR_ACTION_TYPE: return "CLEAR";
            default: return "UNSUPPORTED ACTION("+actionType+")";
        }
    }

    /**
     * Converts Action Type Code to the specific trap code.
     * @param actionType NavicInserter Action Type
     * @return int specific trap value (action type + 1), -1 on unsupported action type
     */
    public static int actionTypeToSpecificTrapType( int actionType )
    {
        // Returns actionType + 1, so ERROR (0) is sent as 1 and CLEAR (4) as 5. The initial
        // myActionType of -1 maps to -1, which keeps isValid() false until setAction is called.
        if( CLEAR_ACTION_TYPE!=actionType &&
            ERROR_ACTION_TYPE!=actionType && START_ACTION_TYPE!=actionType &&
            STOP_ACTION_TYPE!=actionType && TICK_ACTION_TYPE!=actionType )
        {
            return -1;
        } else return actionType + 1;
    }

    /**
     * Converts specific Trap Code to Action Type Code.
     * @param specTrapType Specific Trap Code.
     * @return int ACTION_TYPE code for the specific trap, or ERROR_ACTION_TYPE if invalid
     */
    public static int specificTrapTypeToActionType( int specTrapType ) {
        // Example: specific trap 1 maps to ERROR (0), 5 maps to CLEAR (4), and 9 maps to 8, which
        // is unsupported and becomes ERROR.
        int actionType = specTrapType - 1; // specific trap types are offset by one
        if( ERROR_ACTION_TYPE!=actionType && START_ACTION_TYPE!=actionType &&
            STOP_ACTION_TYPE!=actionType && TICK_ACTION_TYPE!=actionType && CLEAR_ACTION_TYPE!=actionType )
            actionType = ERROR_ACTION_TYPE;
        return actionType;
    }

    public static String triggerTypeToString( int triggerType ){
        switch( triggerType ) {
            case LOAD_AND_DISPLAY_TRIGGER: return "LOAD_DISPLAY";
            case LOAD_TRIGGER: return "LOAD";
            case DISPLAY_TRIGGER: return "DISPLAY";
        } return "UNKNOWN";
    }
    
    // Member Data
    // =============================================================================
    SnmpTrapPdu myTrapPDU = null;
    String myTrapDump = null;

    long myUptime_ms = 0;
    long myTimestamp_ms = 0;

    /**
     * -1 means no action has been set, and it fails validation.
     */
    int myActionType = -1;
    InetAddress myAgentIP = null;
    String mySpotID = null;
    String myOrganizationName = null;
    String myAccountName = null;
    String mySpotName = null;
    String myTriggerName = null;
    String myNationalAffiliate = null;
    String myLocalAffiliate = null;
    String myAdZone = null;

    String myRoutingList = null;
    String myTriggerValue = null;
    /**
     * -1 means not sent.
     */
    int myGroupID = -1;
    int myTriggerType = LOAD_AND_DISPLAY_TRIGGER;
    byte[] myPayload = null;

    HashSet myRoutingSet = null;
    Map myTextBoxNameValueMap = null;
    /**
     * -1 means not sent.
     */
    int myTriggerTimeout_s = -1;

    static private final long SECOND_MILLISECONDS = 1000l;
    static private final long MINUTE_MILLISECONDS = 60l*SECOND_MILLISECONDS;
    static private final long HOUR_MILLISECONDS = 60l*MINUTE_MILLISECONDS;
    static private final long DAY_MILLISECONDS = 24l*HOUR_MILLISECONDS;
    /**
     * Formats a millisecond time as "MM-dd-yy HH:mm:ss".
     */
    private static String longTime( long millis ) {
        // Formatted in the default time zone with a two-digit year.
        Calendar cal = new GregorianCalendar(); cal.setTime( new Date( millis )); 
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yy HH:mm:ss" );
        return formatter.format( cal.getTime() );
    }

    /**
     * Formats an elapsed time in milliseconds as days, hours, minutes, seconds and milliseconds.
     */
    private static String elapsedTime_ms( long elapsed_ms ) {
        // Negative input yields "". Once a larger unit is shown, smaller units are shown even when
        // zero, but milliseconds appear only if non-zero. For example 90,061,001 gives "1 day, 1
        // hr, 1 min, 1 sec, 1 ms elapsed", and 3,600,000 gives "1 hr, 0 min, 0 sec elapsed".
        if( elapsed_ms < 0 ) return "";
        long total = elapsed_ms;
        long days = total / DAY_MILLISECONDS; total -= days*DAY_MILLISECONDS; 
        long hours = total / HOUR_MILLISECONDS; total -= hours*HOUR_MILLISECONDS; 
        long minutes = total / MINUTE_MILLISECONDS; total -= minutes*MINUTE_MILLISECONDS; 
        long seconds = total / SECOND_MILLISECONDS; total -= seconds*SECOND_MILLISECONDS; 
        long milliseconds = total;
        String retval = "";
        // The plural "s" is added only for values above 1.
        if( 0 < days ) { retval += days + " day"; if( 1 < days ) retval += "s"; }
        if( 0 < hours || 0 < retval.length() ) {
            if( 0 < retval.length() ) retval += ", "; retval += hours + " hr"; if( 1 < hours ) retval += "s";
        }
        if( 0 < minutes || 0 < retval.length() ) {
            if( 0 < retval.length() ) retval += ", "; retval += minutes + " min"; if( 1 < minutes ) retval += "s";
        }
        if( 0 < seconds || 0 < retval.length() ) {
            if( 0 < retval.length() ) retval += ", "; retval += seconds + " sec"; if( 1 < seconds ) retval += "s";
        }
        if( 0 < milliseconds ) {
            if( 0 < retval.length() ) retval += ", "; retval += milliseconds + " ms";
        }
        retval += " elapsed";
        return retval;
    }
    
    /**
     * Null or empty input becomes an ASN.1 NULL instead of empty octets.
     */
    protected static AsnObject toNullTerminatedOctets( String value )
    {
        AsnObject retval = null;
        if( null != value && 0 < value.length() ) {
            byte[] bytearray = value.getBytes();
            // A zero byte is appended only when the string does not already end in one. For
            // example "abc" becomes the 4 bytes 61 62 63 00, while "abc\0" stays at 4 bytes.
            if( 0 != bytearray[bytearray.length-1] ) {
                byte[] newArray = new byte[bytearray.length+1];
                for( int i=0; i<bytearray.length; i++ ) newArray[i] = bytearray[i];
                newArray[bytearray.length] = 0; bytearray = newArray; }
            retval = new AsnOctets( bytearray );
        } else retval = new AsnNull();
        return retval;
    }
}
