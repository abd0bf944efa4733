/*
 * Turns integer codes from the homing protocol into fixed symbolic names, with one lookup per code
 * group. The one-argument VendorIDsToString names a vendor id, and each AppIDsToString method
 * names an application id within one vendor's group. The two-argument VendorIDsToString ties them
 * together: it picks the group from the vendor id and passes the application id on to that group's
 * lookup. All methods are static and keep no state, so they can be called in any order with no
 * setup.
 */
package util.hgprotocol;

/**
 * <pre>
 * Maps homing protocol vendor id values and their application id values
 * to their symbolic names.
 * </pre>
 */
public final class HTVendorIDString {

    /**
     * Returns string associated with ETVAppIDs value.
     */
    public static String ETVAppIDsToString(int etype) {

        // Each lookup tests the code against its known values one at a time and returns the first
        // match. Because the tested values are distinct, the order of the tests does not change
        // the result. Valid values in this group run from 1 to 10 without gaps.
        if (1 == etype) {
            return "HT_ETV_APPID_FS_URL";
        } else if (2 == etype) {
            return "HT_ETV_APPID_USAGE_COLLECTION";
        } else if (3 == etype) {
            return "HT_ETV_APPID_SCHEDULE_FOR_SPOOLED_MODULES";
        } else if (4 == etype) {
            return "HT_ETV_APPID_SCHEDULE_FOR_BCAST_MODULES";
        } else if (5 == etype) {
            return "HT_ETV_APPID_TRIGGER";
        } else if (6 == etype) {
            return "HT_ETV_APPID_STATE_REPORTING";
        } else if (7 == etype) {
            return "HT_ETV_APPID_CHANNEL_MAP";
        } else if (8 == etype) {
            return "HT_ETV_APPID_APPLICATION_TRIGGER";
        } else if (9 == etype) {
            return "HT_ETV_APPID_REQUESTS";
        } else if (10 == etype) {
            return "HT_ETV_APPID_PREVIEW_BULK_MODULE_REQUEST";
        } else {
            // Any other value, including 0 and negatives, yields a group-specific UNKNOWN string
            // rather than null. Callers can print the result directly and still see which group
            // failed to match.
            return "UNKNOWN_HTVendorID_ETVAppIDs_VALUE";
        }
    }

    /**
     * Returns string associated with NBANDAppIDs value.
     */
    public static String NBANDAppIDsToString(int etype) {
        // The codes in this group are sparse. The values 4 and 5, everything from 9 to 30, and
        // values between the listed ones, such as 32 or 62, all fall through to the unknown
        // string.
        if (1 == etype) {
            return "HT_NBAND_APPID_CLICKSTREAM";
        } else if (2 == etype) {
            return "HT_NBAND_APPID_BILLPAY";
        } else if (3 == etype) {
            return "HT_NBAND_APPID_PIZZA";
        } else if (6 == etype) {
            return "HT_NBAND_APPID_USAGE_COLLECTION";
        } else if (7 == etype) {
            return "HT_NBAND_APPID_DEMO_1";
        } else if (8 == etype) {
            return "HT_NBAND_APPID_CSG_BILLING";
        } else if (31 == etype) {
            return "HT_NBAND_APPID_INFO";
        } else if (53 == etype) {
            return "HT_NBAND_APPID_INFO_SP";
        } else if (55 == etype) {
            return "HT_NBAND_APPID_BOOKMARK";
        } else if (56 == etype) {
            return "HT_NBAND_APPID_TVFOODCOURT";
        } else if (60 == etype) {
            return "HT_NBAND_APPID_ICOMS";
        } else if (61 == etype) {
            return "HT_NBAND_APPID_RFI";
        } else if (64 == etype) {
            return "HT_NBAND_APPID_VOD";
        } else if (65 == etype) {
            return "HT_NBAND_APPID_KEYZ";
        } else if (99 == etype) {
            return "HT_NBAND_APPID_TVMOVIE_SRCH";
        } else {
            // For example, 64 returns HT_NBAND_APPID_VOD, while 4 reaches this unknown name.
            return "UNKNOWN_HTVendorID_NBANDAppIDs_VALUE";
        }
    }

    /**
     * Returns string associated with NAVICLEGACYAppIDs value.
     */
    public static String NAVICLEGACYAppIDsToString(int etype) {
        // This group has a single application id, 0, whereas most groups here start at 1.
        if (0 == etype) {
            return "HT_NAVIC_LEGACY_APPID_DMS";
        } else {
            return "UNKNOWN_HTVendorID_NAVICLEGACYAppIDs_VALUE";
        }
    }

    /**
     * Returns string associated with NAVICAppIDs value.
     */
    public static String NAVICAppIDsToString(int etype) {
        // The two-argument VendorIDsToString routes both vendor ids 17 and 18 here, so those two
        // vendors share these three names.
        if (1 == etype) {
            return "HT_NAVIC_APPID_CONFIGURATION";
        } else if (2 == etype) {
            return "HT_NAVIC_APPID_PROMOTIONS";
        } else if (3 == etype) {
            return "HT_NAVIC_APPID_TRIGGERS";
        } else {
            return "UNKNOWN_HTVendorID_NAVICAppIDs_VALUE";
        }
    }

    /**
     * Returns string associated with TriggerServerAppIDs value.
     */
    public static String TriggerServerAppIDsToString(int etype) {
        // Only 1 and 2 are known. Vendor id 20 reaches this lookup through the two-argument
        // dispatcher.
        if (1 == etype) {
            return "HT_TRIGGER_APPID_PROMOTIONS";
        } else if (2 == etype) {
            return "HT_TRIGGER_APPID_VIDEOTRON";
        } else {
            return "UNKNOWN_HTVendorID_TriggerServerAppIDs_VALUE";
        }
    }

    /**
     * Returns string associated with LuaAppEnvAppIDs value.
     */
    public static String LuaAppEnvAppIDsToString(int etype) {
        // The dispatcher sends vendor id 21 here, and only application id 1 has a name.
        if (1 == etype) {
            return "HT_LUAE_APPID_APP_STATE_REPORTING";
        } else {
            return "UNKNOWN_HTVendorID_LuaAppEnvAppIDs_VALUE";
        }
    }

    /**
     * Returns string associated with AudMeasAppIDs value.
     */
    public static String AudMeasAppIDsToString(int etype) {
        // The known values are 1, 4 and 5, so 2 and 3 return the unknown name. The returned names
        // carry the HT_NAVIC_APPID prefix, although the dispatcher chooses this group by vendor id
        // 26.
        if (1 == etype) {
            return "HT_NAVIC_APPID_AM_LEGACY";
        } else if (4 == etype) {
            return "HT_NAVIC_APPID_AUDIENCE_MEASUREMENT";
        } else if (5 == etype) {
            return "HT_NAVIC_APPID_DVR_MEASUREMENT";
        } else {
            return "UNKNOWN_HTVendorID_AudMeasAppIDs_VALUE";
        }
    }

    /**
     * Returns string associated with VideotronETCTVAppIDs value.
     */
    public static String VideotronETCTVAppIDsToString(int etype) {
        // Values 1 to 4 are named, and vendor id 257 selects this group in the dispatcher.
        if (1 == etype) {
            return "HT_VIDEOTRON_APPID_OVERLAY_MGR";
        } else if (2 == etype) {
            return "HT_VIDEOTRON_APPID_BOOKMARK_SRVR";
        } else if (3 == etype) {
            return "HT_VIDEOTRON_APPID_USAGECOLLECTION_SRVR";
        } else if (4 == etype) {
            return "HT_VIDEOTRON_APPID_PROMOTION_SCHEDULER";
        } else {
            return "UNKNOWN_HTVendorID_VideotronETCTVAppIDs_VALUE";
        }
    }

    /**
     * Returns string associated with NavicModuleAppIDs value.
     */
    public static String NavicModuleAppIDsToString(int etype) {
        // Only the value 7 is named, so 0 through 6 and everything above 7 return the unknown
        // name.
        if (7 == etype) {
            return "HT_NAVIC_MODULES_APPIDMASK_MODULEID";
        } else {
            return "UNKNOWN_HTVendorID_NavicModuleAppIDs_VALUE";
        }
    }

    /**
     * Returns string associated with NavicPromotionAppIDs value.
     */
    public static String NavicPromotionAppIDsToString(int etype) {
        // Vendor id 25 leads here, and 1 and 2 are the only known values.
        if (1 == etype) {
            return "HT_PROMOTION_APPID_CONFIGURATION";
        } else if (2 == etype) {
            return "HT_PROMOTION_APPID_SCHEDULE";
        } else {
            return "UNKNOWN_HTVendorID_NavicPromotionAppIDs_VALUE";
        }
    }

    /**
     * Returns string associated with NavicTransportAppIDs value.
     */
    public static String NavicTransportAppIDsToString(int etype) {
        // The codes step by ten: 1, 10, 20 and 30 are named, and values between them, such as 2 or
        // 15, are unknown. Vendor id 28 selects this group.
        if (1 == etype) {
            return "HT_GENERAL_BOOKMARK_SERVER";
        } else if (10 == etype) {
            return "HT_USAGE_SERVER";
        } else if (20 == etype) {
            return "HT_MANAGEMENT_CONSOLE";
        } else if (30 == etype) {
            return "HT_CONSUMER_CONNECT";
        } else {
            return "UNKNOWN_HTVendorID_NavicTransportAppIDs_VALUE";
        }
    }

    /**
     * Returns string associated with IRIBehaviorScanAppIDs value.
     */
    public static String IRIBehaviorScanAppIDsToString(int etype) {
        // This single-entry group is selected by vendor id 259, and only 1 is named.
        if (1 == etype) {
            return "HT_BEHAVIORSCAN_APPID";
        } else {
            return "UNKNOWN_HTVendorID_IRIBehaviorScanAppIDs_VALUE";
        }
    }

    /**
     * Returns string associated with TVGUIDEAppIDs value.
     */
    public static String TVGUIDEAppIDsToString(int etype) {
        // Vendor id 260 selects this group. The returned name ends in mixed case, unlike the
        // all-capital names elsewhere, so exact string comparisons must match that case.
        if (1 == etype) {
            return "HT_TVGUIDE_APPID_ClickStream";
        } else {
            return "UNKNOWN_HTVendorID_TVGUIDEAppIDs_VALUE";
        }
    }

    /**
     * Returns string associated with HGServerControlAppIDs value.
     */
    public static String HGServerControlAppIDsToString(int etype) {
        // Vendor id 29 selects this group, and 1 and 2 are the only named values.
        if (1 == etype) {
            return "HT_HG_SERVER_CONTROL_DISCARD_APPID";
        } else if (2 == etype) {
            return "HT_HG_SERVER_CONTROL_LOOPBACK_APPID";
        } else {
            return "UNKNOWN_HTVendorID_HGServerControlAppIDs_VALUE";
        }
    }

    /**
     * Returns string associated with NavicEBIFAppIDs value.
     */
    public static String NavicEBIFAppIDsToString(int etype) {
        // Vendor id 31 selects this group, and values 1 to 3 are named.
        if (1 == etype) {
            return "HT_EBIF_REPORTING_APPID";
        } else if (2 == etype) {
            return "HT_EBIF_USER_AGENT_APPID";
        } else if (3 == etype) {
            return "HT_EBIF_HTTP_PROXY_SERVER_APPID";
        } else {
            return "UNKNOWN_HTVendorID_NavicEBIFAppIDs_VALUE";
        }
    }

    /**
     * Returns string associated with VendorIDs value.
     */
    public static String VendorIDsToString(int etype) {
        // This lookup names the vendor itself rather than an application. Values 0 to 31 are named
        // except 27 and 30, followed by 128 and the run from 256 to 261. Anything else, such as 32
        // or 129, returns the unknown vendor name.
        if (0 == etype) {
            return "HT_VID_NAVIC_LEGACY";
        } else if (1 == etype) {
            return "HT_TRANSPORT_HEAP_VENDOR_ID";
        } else if (2 == etype) {
            return "HT_TRANSPORT_MESSAGEAGENT_VENDOR_ID";
        } else if (3 == etype) {
            return "HT_TRANSPORT_CACHE_VENDOR_ID";
        } else if (4 == etype) {
            return "HT_TRANSPORT_VOD_VENDOR_ID";
        } else if (5 == etype) {
            return "HT_TRANSPORT_TUNER_VENDOR_ID";
        } else if (6 == etype) {
            return "HT_TRANSPORT_IBDRIVER_VENDOR_ID";
        } else if (7 == etype) {
            return "HT_TRANSPORT_CAROUSEL_VENDOR_ID";
        } else if (8 == etype) {
            return "HT_TRANSPORT_ASSEMBLER_VENDOR_ID";
        } else if (9 == etype) {
            return "HT_TRANSPORT_CMT_VENDOR_ID";
        } else if (10 == etype) {
            return "HT_TRANSPORT_DSLD_VENDOR_ID";
        } else if (11 == etype) {
            return "HT_TRANSPORT_DSMD_VENDOR_ID";
        } else if (12 == etype) {
            return "HT_TRANSPORT_OOBDRIVER_VENDOR_ID";
        } else if (13 == etype) {
            return "HT_TRANSPORT_SOCK_VENDOR_ID";
        } else if (14 == etype) {
            return "HT_VID_HTTP_PROXY";
        } else if (15 == etype) {
            return "HT_TRANSPORT_ETV_VENDOR_ID";
        } else if (16 == etype) {
            return "HT_VID_SPOOLER";
        } else if (17 == etype) {
            return "HT_VID_NAVIC_NATIONAL";
        } else if (18 == etype) {
            return "HT_VID_NAVIC_REGIONAL";
        } else if (19 == etype) {
            return "HT_VID_NAVIC_MODULES";
        } else if (20 == etype) {
            return "HT_VID_TRIGGER_SERVER";
        } else if (21 == etype) {
            // Every other vendor name in this method starts with HT_, but this one has no such
            // prefix.
            return "LUAE_VENDOR_ID";
        } else if (22 == etype) {
            return "HT_TRANSPORT_URLREQUEST_VENDOR_ID";
        } else if (23 == etype) {
            return "HT_TRANSPORT_VOD_SESS_MGR_VENDOR_ID";
        } else if (24 == etype) {
            return "HT_TRANSPORT_EVENT_REPORT_VENDOR_ID";
        } else if (25 == etype) {
            return "HT_VID_NAVIC_PROMOTIONS";
        } else if (26 == etype) {
            return "HT_VID_AUDIENCE_MEASUREMENT";
        } else if (28 == etype) {
            return "HT_TRANSPORT_NAVIC_APPLICATIONS";
        } else if (29 == etype) {
            return "HT_VID_HG_SERVER_CONTROL";
        } else if (31 == etype) {
            return "HT_VID_NAVIC_EBIF";
        } else if (128 == etype) {
            return "HT_VID_NBAND";
        } else if (256 == etype) {
            return "HT_VID_MYSTRO";
        } else if (257 == etype) {
            return "HT_VID_VIDEOTRON_ETCTV";
        } else if (258 == etype) {
            return "HT_VID_VIDEOTRON_MOD";
        } else if (259 == etype) {
            return "HT_IRI_BEHAVIORSCAN";
        } else if (260 == etype) {
            return "HT_VID_TV_GUIDE";
        } else if (261 == etype) {
            return "HT_VID_ENSEQUENCE";
        } else {
            // This name is returned for every value not listed above, so the result is never null.
            return "UNKNOWN_HTVendorID_VendorIDs_VALUE";
        }
    }

    /**
     * Returns string associated with VendorIDs value.
     */
    public static String VendorIDsToString(int eparenttype, int echildtype) {

        // The method dispatches on the vendor id, testing from the highest value down, and hands
        // the application id to the matching group lookup. For example, (128, 64) goes to
        // NBANDAppIDsToString and returns HT_NBAND_APPID_VOD, and (17, 2) returns
        // HT_NAVIC_APPID_PROMOTIONS. A known vendor with an unknown application id, such as (128,
        // 4), returns that group's UNKNOWN string, not the empty string.
        if (260 == eparenttype) {
            // HT_VID_TV_GUIDE
            return TVGUIDEAppIDsToString(echildtype);
        } else if (259 == eparenttype) {
            // HT_IRI_BEHAVIORSCAN
            return IRIBehaviorScanAppIDsToString(echildtype);
        } else if (257 == eparenttype) {
            // HT_VID_VIDEOTRON_ETCTV
            return VideotronETCTVAppIDsToString(echildtype);
        } else if (128 == eparenttype) {
            // HT_VID_NBAND
            return NBANDAppIDsToString(echildtype);
        } else if (31 == eparenttype) {
            // HT_VID_NAVIC_EBIF
            return NavicEBIFAppIDsToString(echildtype);
        } else if (29 == eparenttype) {
            // HT_VID_HG_SERVER_CONTROL
            return HGServerControlAppIDsToString(echildtype);
        } else if (28 == eparenttype) {
            // HT_TRANSPORT_NAVIC_APPLICATIONS
            return NavicTransportAppIDsToString(echildtype);
        } else if (26 == eparenttype) {
            // HT_VID_AUDIENCE_MEASUREMENT
            return AudMeasAppIDsToString(echildtype);
        } else if (25 == eparenttype) {
            // HT_VID_NAVIC_PROMOTIONS
            return NavicPromotionAppIDsToString(echildtype);
        } else if (21 == eparenttype) {
            // LUAE_VENDOR_ID
            return LuaAppEnvAppIDsToString(echildtype);
        } else if (20 == eparenttype) {
            // HT_VID_TRIGGER_SERVER
            return TriggerServerAppIDsToString(echildtype);
        } else if (18 == eparenttype) {
            // HT_VID_NAVIC_REGIONAL
            return NAVICAppIDsToString(echildtype);
        } else if (17 == eparenttype) {
            // HT_VID_NAVIC_NATIONAL
            return NAVICAppIDsToString(echildtype);
        } else if (15 == eparenttype) {
            // HT_TRANSPORT_ETV_VENDOR_ID
            return ETVAppIDsToString(echildtype);
        } else if (0 == eparenttype) {
            // HT_VID_NAVIC_LEGACY
            return NAVICLEGACYAppIDsToString(echildtype);
        } else {
            // An empty string comes back for any vendor id with no branch above. That includes
            // vendors the one-argument method does name, such as 1 or 256, as well as unlisted
            // values. Callers can use this to tell a vendor without an application table apart
            // from an application id that its table does not know.
            return "";
        }
    }

}
