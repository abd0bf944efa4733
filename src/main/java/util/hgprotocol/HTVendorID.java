/*
 * Declares int constants for vendor IDs and, for each vendor, the app IDs read within that
 * vendor's space. As interface fields they are implicitly public, static and final. Being
 * compile-time constants, they are copied into the code that uses them, so a changed value takes
 * effect there only after that code is recompiled.
 */
package util.hgprotocol;

/**
 * An enumeration of the IDs used to reinterpret the App ID space within a given vendor message IID.
 */
public interface HTVendorID
{
    /**
     * Every vendor ID below is a distinct value, and all fit in 16 bits, the largest being 0x0105.
     */
    public final static int HT_VID_NAVIC_LEGACY = 0x0000;
    public final static int HT_TRANSPORT_HEAP_VENDOR_ID = 0x0001;
    public final static int HT_TRANSPORT_MESSAGEAGENT_VENDOR_ID = 0x0002;
    public final static int HT_TRANSPORT_CACHE_VENDOR_ID = 0x0003;
    public final static int HT_TRANSPORT_VOD_VENDOR_ID = 0x0004;
    public final static int HT_TRANSPORT_TUNER_VENDOR_ID = 0x0005;
    public final static int HT_TRANSPORT_IBDRIVER_VENDOR_ID = 0x0006;
    public final static int HT_TRANSPORT_CAROUSEL_VENDOR_ID = 0x0007;
    public final static int HT_TRANSPORT_ASSEMBLER_VENDOR_ID = 0x0008;
    public final static int HT_TRANSPORT_CMT_VENDOR_ID = 0x0009;
    public final static int HT_TRANSPORT_DSLD_VENDOR_ID = 0x000a;
    public final static int HT_TRANSPORT_DSMD_VENDOR_ID = 0x000b;
    public final static int HT_TRANSPORT_OOBDRIVER_VENDOR_ID = 0x000c;
    public final static int HT_TRANSPORT_SOCK_VENDOR_ID = 0x000d;
    public final static int HT_VID_HTTP_PROXY = 0x000e;
    public final static int HT_TRANSPORT_ETV_VENDOR_ID = 0x000f;
    public final static int HT_VID_SPOOLER = 0x0010;
    public final static int HT_VID_NAVIC_NATIONAL = 0x0011;
    public final static int HT_VID_NAVIC_REGIONAL = 0x0012;
    public final static int HT_VID_NAVIC_MODULES = 0x0013;
    public final static int HT_VID_TRIGGER_SERVER = 0x0014;
    public final static int LUAE_VENDOR_ID = 0x0015;
    public final static int HT_TRANSPORT_URLREQUEST_VENDOR_ID = 0x0016;
    public final static int HT_TRANSPORT_VOD_SESS_MGR_VENDOR_ID = 0x0017;
    public final static int HT_TRANSPORT_EVENT_REPORT_VENDOR_ID = 0x0018;
    public final static int HT_VID_NAVIC_PROMOTIONS = 0x0019;
    public final static int HT_VID_AUDIENCE_MEASUREMENT = 0x001a;
    /**
     * No constant exists for 0x001b, so the values step from 0x001a to 0x001c; 0x001e is likewise
     * skipped before 0x001f.
     */
    public final static int HT_TRANSPORT_NAVIC_APPLICATIONS = 0x001c;
    public final static int HT_VID_HG_SERVER_CONTROL = 0x001d;
    public final static int HT_VID_NAVIC_EBIF = 0x001f;
    /**
     * From here the vendor IDs leave the consecutive low range: 0x0080, then 0x0100 through
     * 0x0105.
     */
    public final static int HT_VID_NBAND = 0x0080;
    public final static int HT_VID_MYSTRO = 0x0100;
    public final static int HT_VID_VIDEOTRON_ETCTV = 0x0101;
    public final static int HT_VID_VIDEOTRON_MOD = 0x0102;
    public final static int HT_IRI_BEHAVIORSCAN = 0x0103;
    public final static int HT_VID_TV_GUIDE = 0x0104;
    public final static int HT_VID_ENSEQUENCE = 0x0105;
    
    /**
     * App IDs start here. Their numbers repeat from group to group, with 0x0001 alone appearing
     * under many prefixes, so an app ID is only meaningful next to its vendor ID.
     */
    public final static int HT_ETV_APPID_FS_URL = 0x0001;
    public final static int HT_ETV_APPID_USAGE_COLLECTION = 0x0002;
    public final static int HT_ETV_APPID_SCHEDULE_FOR_SPOOLED_MODULES = 0x0003;
    public final static int HT_ETV_APPID_SCHEDULE_FOR_BCAST_MODULES = 0x0004;
    public final static int HT_ETV_APPID_TRIGGER = 0x0005;
    public final static int HT_ETV_APPID_STATE_REPORTING = 0x0006;
    public final static int HT_ETV_APPID_CHANNEL_MAP = 0x0007;
    public final static int HT_ETV_APPID_APPLICATION_TRIGGER = 0x0008;
    public final static int HT_ETV_APPID_REQUESTS = 0x0009;
    public final static int HT_ETV_APPID_PREVIEW_BULK_MODULE_REQUEST = 0x000a;
    /**
     * This group is sparse, running from 0x0001 to 0x0063, so values such as 0x0004 and 0x0005
     * have no name here.
     */
    public final static int HT_NBAND_APPID_CLICKSTREAM = 0x0001;
    public final static int HT_NBAND_APPID_BILLPAY = 0x0002;
    public final static int HT_NBAND_APPID_PIZZA = 0x0003;
    public final static int HT_NBAND_APPID_USAGE_COLLECTION = 0x0006;
    public final static int HT_NBAND_APPID_DEMO_1 = 0x0007;
    public final static int HT_NBAND_APPID_CSG_BILLING = 0x0008;
    public final static int HT_NBAND_APPID_INFO = 0x001f;
    public final static int HT_NBAND_APPID_INFO_SP = 0x0035;
    public final static int HT_NBAND_APPID_BOOKMARK = 0x0037;
    public final static int HT_NBAND_APPID_TVFOODCOURT = 0x0038;
    public final static int HT_NBAND_APPID_ICOMS = 0x003c;
    public final static int HT_NBAND_APPID_RFI = 0x003d;
    public final static int HT_NBAND_APPID_VOD = 0x0040;
    public final static int HT_NBAND_APPID_KEYZ = 0x0041;
    public final static int HT_NBAND_APPID_TVMOVIE_SRCH = 0x0063;
    /**
     * This app ID is 0x0000, the same number as the legacy vendor ID, while every other app ID in
     * this file is 0x0001 or higher.
     */
    public final static int HT_NAVIC_LEGACY_APPID_DMS = 0x0000;
    public final static int HT_NAVIC_APPID_CONFIGURATION = 0x0001;
    public final static int HT_NAVIC_APPID_PROMOTIONS = 0x0002;
    public final static int HT_NAVIC_APPID_TRIGGERS = 0x0003;
    public final static int HT_TRIGGER_APPID_PROMOTIONS = 0x0001;
    public final static int HT_TRIGGER_APPID_VIDEOTRON = 0x0002;
    public final static int HT_LUAE_APPID_APP_STATE_REPORTING = 0x0001;
    /**
     * HT_NAVIC_APPID_AM_LEGACY equals HT_NAVIC_APPID_CONFIGURATION (both 0x0001), so a single
     * switch cannot use both as case labels. Code that tells them apart must also look at the
     * vendor ID.
     */
    public final static int HT_NAVIC_APPID_AM_LEGACY = 0x0001;
    public final static int HT_NAVIC_APPID_AUDIENCE_MEASUREMENT = 0x0004;
    public final static int HT_NAVIC_APPID_DVR_MEASUREMENT = 0x0005;
    public final static int HT_VIDEOTRON_APPID_OVERLAY_MGR = 0x0001;
    public final static int HT_VIDEOTRON_APPID_BOOKMARK_SRVR = 0x0002;
    public final static int HT_VIDEOTRON_APPID_USAGECOLLECTION_SRVR = 0x0003;
    public final static int HT_VIDEOTRON_APPID_PROMOTION_SCHEDULER = 0x0004;
    /**
     * Used as a bit mask, 0x0007 keeps the low three bits: 0x002D & 0x0007 gives 5, and the result
     * always lies between 0 and 7.
     */
    public final static int HT_NAVIC_MODULES_APPIDMASK_MODULEID = 0x0007;
    public final static int HT_PROMOTION_APPID_CONFIGURATION = 0x0001;
    public final static int HT_PROMOTION_APPID_SCHEDULE = 0x0002;
    public final static int HT_GENERAL_BOOKMARK_SERVER = 0x0001;
    public final static int HT_USAGE_SERVER = 0x000a;
    public final static int HT_MANAGEMENT_CONSOLE = 0x0014;
    public final static int HT_CONSUMER_CONNECT = 0x001e;
    public final static int HT_BEHAVIORSCAN_APPID = 0x0001;
    public final static int HT_TVGUIDE_APPID_ClickStream = 0x0001;
    public final static int HT_HG_SERVER_CONTROL_DISCARD_APPID = 0x0001;
    public final static int HT_HG_SERVER_CONTROL_LOOPBACK_APPID = 0x0002;
    /**
     * A new constant needs a value not yet used within its vendor's space, since two equal app IDs
     * under one vendor could not be told apart.
     */
    public final static int HT_EBIF_REPORTING_APPID = 0x0001;
    public final static int HT_EBIF_USER_AGENT_APPID = 0x0002;
    public final static int HT_EBIF_HTTP_PROXY_SERVER_APPID = 0x0003;
}
