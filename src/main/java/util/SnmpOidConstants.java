package util;

import util.snmp.core.AsnOID;

/**
 * Interface fields are implicitly public, static and final, and an initializer may not name a
 * field declared below it, so a new child must follow its parent.
 */
public interface SnmpOidConstants {
    public static final int[] INTERNET_NODE_OID_INT_ARRAY = new int[] { 1, 3, 6, 1 };
    public static final AsnOID INTERNET_NODE_OID = new AsnOID(INTERNET_NODE_OID_INT_ARRAY);
    public static final AsnOID MANAGEMENT_NODE_OID = INTERNET_NODE_OID.append(2);
    public static final AsnOID MIB_2_NODE_OID = MANAGEMENT_NODE_OID.append(1);
    /**
     * Resolves to 1.3.6.1.2.1.1: internet, then mgmt 2, mib-2 1, system 1.
     */
    public static final AsnOID SYSTEM_NODE_OID = MIB_2_NODE_OID.append(1);

    public static final AsnOID SNMP_V2_NODE_OID = INTERNET_NODE_OID.append(6);
    public static final AsnOID DOMAINS_NODE_OID = SNMP_V2_NODE_OID.append(1);
    public static final AsnOID PROXIES_NODE_OID = SNMP_V2_NODE_OID.append(2);
    public static final AsnOID MODULES_NODE_OID = SNMP_V2_NODE_OID.append(3);
    public static final AsnOID V2_MIB_NODE_OID = MODULES_NODE_OID.append(1);
    /**
     * Appending 1, 4, 1 to the v2 MIB node 1.3.6.1.6.3.1 gives 1.3.6.1.6.3.1.1.4.1, the standard
     * snmpTrapOID.
     */
    public static final AsnOID SNMP_V2_TRAP_OID = V2_MIB_NODE_OID.append(1).append(4).append(1);

    //  System node
    // mib 2     1.3.6.1.2.1
    // system    1.3.6.1.2.1.1
    public static final AsnOID SYSTEM_DESCR_NODE_OID = SYSTEM_NODE_OID.append(1);            //  OID = 1.3.6.1.2.1.1.1   sysDescr
    public static final AsnOID SYSTEM_OBJ_ID_NODE_OID = SYSTEM_NODE_OID.append(2);           //  OID = 1.3.6.1.2.1.1.2   sysObjectID
    public static final AsnOID SYSTEM_UP_TIME_NODE_OID = SYSTEM_NODE_OID.append(3);          //  OID = 1.3.6.1.2.1.1.3   sysUpTime
    public static final AsnOID SYSTEM_CONTACT_NODE_OID = SYSTEM_NODE_OID.append(4);          //  OID = 1.3.6.1.2.1.1.4   sysContact
    public static final AsnOID SYSTEM_NAME_NODE_OID = SYSTEM_NODE_OID.append(5);             //  OID = 1.3.6.1.2.1.1.5   sysName
    public static final AsnOID SYSTEM_LOCATION_NODE_OID = SYSTEM_NODE_OID.append(6);         //  OID = 1.3.6.1.2.1.1.6   sysLocation
    public static final AsnOID SYSTEM_SERVICES_NODE_OID = SYSTEM_NODE_OID.append(7);         //  OID = 1.3.6.1.2.1.1.7   sysServices


    //  SpotPlayer Process Status OID = 1.3.6.1.4.1.13771.1
    public static final AsnOID PRIVATE_NODE_OID = INTERNET_NODE_OID.append(4);
    public static final AsnOID ENTERPRISES_NODE_OID = PRIVATE_NODE_OID.append(1);
    /**
     * Enterprise arc 13771 gives 1.3.6.1.4.1.13771, the root of the server, spooler and inserter
     * nodes below.
     */
    public static final AsnOID NAVICNETWORKS_NODE_OID = ENTERPRISES_NODE_OID.append(13771);

    //  Private Process Status
    //  SpotPlayer  Process Status OID = 1.3.6.1.4.1.13771.1
    public static final AsnOID SERVER_NODE_OID = NAVICNETWORKS_NODE_OID.append(1);
    public static final AsnOID PROC_STATUS_SHORT_NODE_OID = SERVER_NODE_OID.append(1);
    public static final AsnOID PROC_STATUS_LONG_NODE_OID = SERVER_NODE_OID.append(2);

    //  Spooler
    public static final AsnOID SPOOLER_NODE_OID = SERVER_NODE_OID.append(3);
    /**
     * Spooler scalars use arcs 1 to 7 under 1.3.6.1.4.1.13771.1.3, so database status is
     * 1.3.6.1.4.1.13771.1.3.1 and uptime ends in .3.7; arc 8 is a data table.
     */
    public static final AsnOID SPOOLER_DB_STATUS_NODE_OID = SPOOLER_NODE_OID.append(1);
    public static final AsnOID SPOOLER_STATUS_NODE_OID = SPOOLER_NODE_OID.append(2);
    public static final AsnOID SPOOLER_ID_NODE_OID = SPOOLER_NODE_OID.append(3);
    public static final AsnOID SPOOLER_BCAST_TIME_NODE_OID = SPOOLER_NODE_OID.append(4);
    public static final AsnOID SPOOLER_NEXT_DB_POLL_NODE_OID = SPOOLER_NODE_OID.append(5);
    public static final AsnOID SPOOLER_NEXT_START_NODE_OID = SPOOLER_NODE_OID.append(6);
    public static final AsnOID SPOOLER_UPTIME_NODE_OID = SPOOLER_NODE_OID.append(7);
    public static final AsnOID SPOOLER_DATA_TABLE_NODE_OID = SPOOLER_NODE_OID.append(8);

    //  Application Logging, under SnmpConnection's server node

    public static final AsnOID APPLOG_NODE_OID = SnmpConnection.SERVER_NODE_OID.append(9);
    public static final AsnOID APPLOGEVENTS_NODE_OID = APPLOG_NODE_OID.append(1);
    public static final AsnOID NUM_LOGMSG_SEVERITY_NODE_OID = APPLOG_NODE_OID.append(2);
    public static final AsnOID TRAP_OUT_CNTL_TABLE_NODE_OID = APPLOG_NODE_OID.append(3);
    /**
     * Uses the table, entry, column layout: the entry is arc 1 under the table, and the index,
     * description and switch columns are arcs 1, 2 and 3 under the entry.
     */
    public static final AsnOID TRAP_OUT_CNTL_ENTRY_NODE_OID = TRAP_OUT_CNTL_TABLE_NODE_OID.append(1);
    public static final AsnOID TRAP_OUT_CNTL_INDEX_NODE_OID = TRAP_OUT_CNTL_ENTRY_NODE_OID.append(1);
    public static final AsnOID TRAP_OUT_CNTL_DESCR_NODE_OID = TRAP_OUT_CNTL_ENTRY_NODE_OID.append(2);
    public static final AsnOID TRAP_OUT_CNTL_SWITCH_NODE_OID = TRAP_OUT_CNTL_ENTRY_NODE_OID.append(3);
    /**
     * Severity level and text are arcs 2 and 3 under the events node, giving APPLOG.1.2 and
     * APPLOG.1.3.
     */
    public static final AsnOID LOG_MSG_SEVERITY_LEVEL_NODE_OID = APPLOGEVENTS_NODE_OID.append(2);
    public static final AsnOID LOG_MSG_TEXT_NODE_OID = APPLOGEVENTS_NODE_OID.append(3);

    //  Event Logging, under SnmpConnection's server node

    public static final AsnOID EVENTLOG_NODE_OID = SnmpConnection.SERVER_NODE_OID.append(15);
    public static final AsnOID EVENTLOGEVENTS_NODE_OID = EVENTLOG_NODE_OID.append(1);
    public static final AsnOID NUM_EVENTLOG_SEVERITY_NODE_OID = EVENTLOG_NODE_OID.append(2);
    public static final AsnOID EL_TRAP_OUT_CNTL_TABLE_NODE_OID = EVENTLOG_NODE_OID.append(3);
    public static final AsnOID EL_TRAP_OUT_CNTL_ENTRY_NODE_OID = EL_TRAP_OUT_CNTL_TABLE_NODE_OID.append(1);
    public static final AsnOID EL_TRAP_OUT_CNTL_INDEX_NODE_OID = EL_TRAP_OUT_CNTL_ENTRY_NODE_OID.append(1);
    public static final AsnOID EL_TRAP_OUT_CNTL_DESCR_NODE_OID = EL_TRAP_OUT_CNTL_ENTRY_NODE_OID.append(2);
    public static final AsnOID EL_TRAP_OUT_CNTL_SWITCH_NODE_OID = EL_TRAP_OUT_CNTL_ENTRY_NODE_OID.append(3);
    public static final AsnOID EVENTLOG_MSG_SEVERITY_LEVEL_NODE_OID = EVENTLOGEVENTS_NODE_OID.append(2);
    public static final AsnOID EVENTLOG_MSG_TEXT_NODE_OID = EVENTLOGEVENTS_NODE_OID.append(3);

    //  NaviCInserter  OID = 1.3.6.1.4.1.13771.1.4
    public static final AsnOID NAVICINSERTER_NODE_OID = SERVER_NODE_OID.append(4);

    //  nCube
    public static final AsnOID NCUBE_NODE_OID = ENTERPRISES_NODE_OID.append(1046);
    public static final AsnOID NCUBE_SOFTWAREGROUP_NODE_OID = NCUBE_NODE_OID.append(1);
    public static final AsnOID NCUBE_HEADENDGROUP_NODE_OID = NCUBE_SOFTWAREGROUP_NODE_OID.append(1);
    public static final AsnOID NCUBE_SKYVISIONGROUP_NODE_OID = NCUBE_HEADENDGROUP_NODE_OID.append(1);
    public static final AsnOID NCUBE_SKYVISIONSTRUCT_NODE_OID = NCUBE_SKYVISIONGROUP_NODE_OID.append(1);
    /**
     * Built from NCUBE_NODE_OID, so it shares the prefix 1.3.6.1.4.1.1046, but its software group
     * is arc 11, making its struct node 1.3.6.1.4.1.1046.11.1.1.1.
     */
    public static final AsnOID CCOR_NODE_OID = new AsnOID(NCUBE_NODE_OID);
    public static final AsnOID CCOR_SOFTWAREGROUP_NODE_OID = CCOR_NODE_OID.append(11);
    public static final AsnOID CCOR_HEADENDGROUP_NODE_OID = CCOR_SOFTWAREGROUP_NODE_OID.append(1);
    public static final AsnOID CCOR_SKYVISIONGROUP_NODE_OID = CCOR_HEADENDGROUP_NODE_OID.append(1);
    public static final AsnOID CCOR_SKYVISIONSTRUCT_NODE_OID = CCOR_SKYVISIONGROUP_NODE_OID.append(1);

    //  SeaChange
    public static final AsnOID SEACHANGE_NODE_OID = ENTERPRISES_NODE_OID.append(1971);
    public static final AsnOID SEACHANGE_SPOT_NODE_OID = SEACHANGE_NODE_OID.append(10);
    public static final AsnOID SEACHANGE_SPOTTCMSG_NODE_OID = SEACHANGE_SPOT_NODE_OID.append(1);

    //  IRI
    public static final AsnOID IRI_NODE_OID = NAVICNETWORKS_NODE_OID.append(2);
    public static final AsnOID IRI_BEHAVIORSCAN_NODE_OID = IRI_NODE_OID.append(1);

    //  Sundance
    public static final AsnOID SUNDANCE_NODE_OID = NAVICNETWORKS_NODE_OID.append(3);
    public static final AsnOID SUNDANCE_SPOTTRIGGERFLEXEVENT_NODE_OID = SUNDANCE_NODE_OID.append(1);

}
