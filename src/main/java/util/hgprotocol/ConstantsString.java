/*
 * Turns integer protocol codes into their symbolic constant names, with one static method per code
 * family, so that raw numbers can be shown as readable names. Each method compares its argument
 * with literal values in a fixed order and returns the name of the first one that is equal. If
 * nothing matches, it returns a fallback string of the form "UNKNOWN_Constants_<family>_VALUE".
 * The methods keep no state and call nothing else, so they can be called in any order. Matching
 * uses exact equality, so a value that combines several flag bits gets the fallback rather than a
 * list of names.
 */
package util.hgprotocol;

/**
 * Holds only static lookups and no fields, so a call's result depends only on its argument.
 */
public final class ConstantsString  
{

    /**
     * Only 900 through 908 have names. Any other value, including 0 and negatives, falls through
     * to the fallback string.
     */
    public static String ReservedNamespaceNamesToString(int value)
    {
        if (900 == value)
            return "NBS_VOD_RESERVED_NAMESPACE_NAME_ACTION";
        if (901 == value)
            return "NBS_VOD_RESERVED_NAMESPACE_NAME_ASSETID";
        if (902 == value)
            return "NBS_VOD_RESERVED_NAMESPACE_NAME_STARTNPT";
        if (903 == value)
            return "NBS_VOD_RESERVED_NAMESPACE_NAME_CURRENTNPT";
        if (904 == value)
            return "NBS_VOD_RESERVED_NAMESPACE_NAME_ENDNPT";
        if (905 == value)
            return "NBS_VOD_RESERVED_NAMESPACE_NAME_MODE";
        if (906 == value)
            return "NBS_VOD_RESERVED_NAMESPACE_NAME_ERRORCODE";
        if (907 == value)
            return "NBS_VOD_RESERVED_NAMESPACE_NAME_ERRORSTRING";
        if (908 == value)
            return "NBS_RESERVED_NAMESPACE_NAME_PUBLICKEY";

        return "UNKNOWN_Constants_ReservedNamespaceNames_VALUE";
    }

    /**
     * Covers the contiguous range 0 through 11. For example, 6 returns the FASTFORWARD name, while
     * 12 or -1 returns the fallback.
     */
    public static String KeyIDToString(int value)
    {
        if (0 == value)
            return "NBS_KEY_ID_NO_KEY_CLICK";
        if (1 == value)
            return "NBS_KEY_ID_KEY_CLICK_1";
        if (2 == value)
            return "NBS_KEY_ID_KEY_CLICK_2";
        if (3 == value)
            return "NBS_KEY_ID_KEY_CLICK_3";
        if (4 == value)
            return "NBS_KEY_ID_KEY_CLICK_4";
        if (5 == value)
            return "NBS_KEY_ID_KEY_CLICK_5";
        if (6 == value)
            return "NBS_KEY_ID_KEY_FASTFORWARD";
        if (7 == value)
            return "NBS_KEY_ID_KEY_REWIND";
        if (8 == value)
            return "NBS_KEY_ID_KEY_STOP";
        if (9 == value)
            return "NBS_KEY_ID_KEY_PLAY";
        if (10 == value)
            return "NBS_KEY_ID_KEY_PAUSE";
        if (11 == value)
            return "NBS_KEY_ID_KEY_INFO";

        return "UNKNOWN_Constants_KeyID_VALUE";
    }

    /**
     * The codes are not contiguous: 0–23, 26–34 and 64–72 have names. So 24, 25 and everything
     * from 35 to 63 return the fallback, as do values outside these groups.
     */
    public static String ActionTypeToString(int value)
    {
        if (0 == value)
            return "NBS_ACTIONTYPE_ILLEGAL";
        if (1 == value)
            return "NBS_ACTIONTYPE_NO_ACTION";
        if (2 == value)
            return "NBS_ACTIONTYPE_CHANNEL_CHANGE";
        if (3 == value)
            return "NBS_ACTIONTYPE_KEY_COLLECT";
        if (4 == value)
            return "NBS_ACTIONTYPE_IMMEDIATE_KEY_COLLECT";
        if (5 == value)
            return "NBS_ACTIONTYPE_ACTION_SCREEN_LINK";
        if (6 == value)
            return "NBS_ACTIONTYPE_ACTION_MICROBROWSER_LINK";
        if (7 == value)
            return "NBS_ACTIONTYPE_ACTION_KEY_COLLECT_WITH_CONFIRM";
        if (8 == value)
            return "NBS_ACTIONTYPE_ACTION_IMMEDIATE_KEY_COLLECT_WITH_CONFIRM";
        if (9 == value)
            return "NBS_ACTIONTYPE_ACTION_NBS_LINK";
        if (10 == value)
            return "NBS_ACTIONTYPE_ACTION_RFI";
        if (11 == value)
            return "NBS_ACTIONTYPE_ACTION_EXIT";
        if (12 == value)
            return "NBS_ACTIONTYPE_ACTION_BACK";
        if (13 == value)
            return "NBS_ACTIONTYPE_TXTBOX_LINK";
        if (14 == value)
            return "NBS_ACTIONTYPE_SERVLET_METHOD_CALL";
        if (15 == value)
            return "NBS_ACTIONTYPE_NBS_CHANNEL_CHANGE";
        if (16 == value)
            return "NBS_ACTIONTYPE_VOD_SESSION_OPEN";
        if (17 == value)
            return "NBS_ACTIONTYPE_VOD_FASTFORWARD";
        if (18 == value)
            return "NBS_ACTIONTYPE_VOD_REWIND";
        if (19 == value)
            return "NBS_ACTIONTYPE_VOD_RESUME";
        if (20 == value)
            return "NBS_ACTIONTYPE_VOD_PLAY";
        if (21 == value)
            return "NBS_ACTIONTYPE_VOD_PAUSE";
        if (22 == value)
            return "NBS_ACTIONTYPE_SHOW_POPUP";
        if (23 == value)
            return "NBS_ACTIONTYPE_VOD_SESSION_CLOSE";
        // No checks exist for 24 or 25, so those two values skip past this point and end at the
        // fallback.
        if (26 == value)
            return "NBS_ACTIONTYPE_ACCEPT_PROMOTION";
        if (27 == value)
            return "NBS_ACTIONTYPE_REJECT_PROMOTION";
        if (28 == value)
            return "NBS_ACTIONTYPE_SHOW_FOLLOWON_OVERLAY";
        if (29 == value)
            return "NBS_ACTIONTYPE_ACCEPT_PROMOTION_IMMEDIATE";
        if (30 == value)
            return "NBS_ACTIONTYPE_SHOW_WINDOW";
        if (31 == value)
            return "NBS_ACTIONTYPE_ACCEPT_PROMOTION_EXIT";
        if (32 == value)
            return "NBS_ACTIONTYPE_REJECT_PROMOTION_EXIT";
        if (33 == value)
            return "NBS_ACTIONTYPE_ACCEPT_PROMOTION_IMMEDIATE_EXIT";
        if (34 == value)
            return "NBS_ACTIONTYPE_START_VOD";
        // The next group starts at 64, so a value such as 40 runs through every check and returns
        // the fallback.
        if (64 == value)
            return "NBS_ACTIONTYPE_ACTION_CONDITION_TEST";
        if (65 == value)
            return "NBS_ACTIONTYPE_ACTION_CONDITION_VALUE";
        if (66 == value)
            return "NBS_ACTIONTYPE_ACTION_UPDATE";
        if (67 == value)
            return "NBS_ACTIONTYPE_INITIAL_ACTION";
        if (68 == value)
            return "NBS_ACTIONTYPE_ACTION_ONERROR";
        if (69 == value)
            return "NBS_ACTIONTYPE_CHANNEL_CHANGE_IMMEDIATE";
        if (70 == value)
            return "NBS_ACTIONTYPE_ACTION_NBS_LINK_IMMEDIATE";
        if (71 == value)
            return "NBS_ACTIONTYPE_CHANNEL_CHANGE_NOREPORT";
        if (72 == value)
            return "NBS_ACTIONTYPE_ACTION_NBS_LINK_NOREPORT";

        return "UNKNOWN_Constants_ActionType_VALUE";
    }

    /**
     * Several names here share one number, and checks run top to bottom, so the earliest name
     * wins. Traced through: 896 gives ROUTER_TO_DEVICE, -1 gives SERVICE_NONE, -2 gives
     * SERVICE_ANY, -3 gives SERVICE_NOT_AVAILABLE and 0 gives GENERIC_INVALID_MODULE_ID. Among the
     * NBS_CONST names, only -4 (REFRESH_SCREEN_ID) and 2 (LOW_RES_DENOMINATOR) can come back.
     */
    public static String ConstantsToString( int value)
    {
        if (992 == value)
            return "HG_CONST_MAX_DCT2000_PACKET_SIZE";
        if (896 == value)
            return "HG_CONST_MAX_ROUTER_TO_DEVICE_PACKET_SIZE";
        if (256 == value)
            return "HG_CONST_MAX_DEVICE_TO_ROUTER_PACKET_SIZE";
        // The check for 896 above catches that value first. Moving this line above it would change
        // the name printed for 896.
        if (896 == value)
            return "HG_CONST_BULKTRANSFER_BROADCAST_PACKET_SIZE";
        if (-1 == value)
            return "HG_CONST_SERVICE_NONE";
        if (-2 == value)
            return "HG_CONST_SERVICE_ANY";
        if (-3 == value)
            return "HG_CONST_SERVICE_NOT_AVAILABLE";
        // -1 is already answered by the SERVICE_NONE check above, so the order of these checks
        // decides which name -1 gets.
        if (-1 == value)
            return "HG_CONST_GENERIC_INVALID_OBJECT_INSTANCE_ID";
        if (0 == value)
            return "HG_CONST_GENERIC_INVALID_MODULE_ID";
        // As with the line above, -1 and the next two negatives were matched earlier, under
        // service names.
        if (-1 == value)
            return "NBS_CONST_GENERIC_INVALID_ID";
        if (-2 == value)
            return "NBS_CONST_BACK_SCREEN_ID";
        if (-3 == value)
            return "NBS_CONST_EXIT_SCREEN_ID";
        if (-4 == value)
            return "NBS_CONST_REFRESH_SCREEN_ID";
        // 0 was matched earlier as the invalid module id, so this check and the two other 0 checks
        // below it come after that one.
        if (0 == value)
            return "NBS_CONST_APP_ID_INVALID";
        if (0 == value)
            return "NBS_CONST_APP_VER_INVALID";
        if (2 == value)
            return "NBS_CONST_LOW_RES_DENOMINATOR";
        if (0 == value)
            return "NBS_CONST_DOGET_METHOD_NAME";

        return "UNKNOWN_Constants_Constants_VALUE";
    }


    /**
     * Names 0 and a reserved block from 65520 to 65530. Values 1 to 65519, and anything above
     * 65530, return the fallback.
     */
    public static String InstanceIDToString(int value)
    {
        if (0 == value)
            return "NBS_CONST_FIRST_OBJECT_INSTANCE_ID";
        if (65520 == value)
            return "NBS_CONST_FIRST_WINDOW_INSTANCE_ID";
        // 65520 was matched by the check above, so it always yields the FIRST_WINDOW name rather
        // than this one.
        if (65520 == value)
            return "NBS_CONST_BACKDROP_WINDOW_INSTANCE_ID";
        if (65521 == value)
            return "NBS_CONST_PROGRESS_ANIMATION_INSTANCE_ID";
        if (65522 == value)
            return "NBS_CONST_PROCESSING_WINDOW_INSTANCE_ID";
        if (65523 == value)
            return "NBS_CONST_PROCESSING_WINDOW_TEXT_INSTANCE_ID";
        if (65524 == value)
            return "NBS_CONST_PROCESSING_TEXTFIELD1_INSTANCE_ID";
        if (65525 == value)
            return "NBS_CONST_PROCESSING_TEXTFIELD2_INSTANCE_ID";
        if (65526 == value)
            return "NBS_CONST_PROCESSING_FATAL_ERR_WIN_INSTANCE_ID";
        if (65527 == value)
            return "NBS_CONST_PROCESSING_FATAL_ERR_TEXT_1_INSTANCE_ID";
        if (65528 == value)
            return "NBS_CONST_PROCESSING_FATAL_ERR_TEXT_2_INSTANCE_ID";
        if (65529 == value)
            return "NBS_CONST_SCREEN_SAVER_INSTANCE_ID";
        if (65530 == value)
            return "NBS_CONST_VIDEO_CAPTURE_WINDOW_INSTANCE_ID";

        return "UNKNOWN_Constants_InstanceID_VALUE";
    }

    /**
     * Covers 0 through 8. For example, 7 returns the ARIAL_13 name, and 9 returns the fallback.
     */
    public static String FontIDToString(int value)
    {
        if (0 == value)
            return "NBS_FONT_SARA_BOLD_9";
        if (1 == value)
            return "NBS_FONT_SARA_BOLD_13";
        if (2 == value)
            return "NBS_FONT_SARA_BOLD_16";
        if (3 == value)
            return "NBS_FONT_SARA_PLAIN_13";
        if (4 == value)
            return "NBS_FONT_SARA_PLAIN_16";
        if (5 == value)
            return "NBS_FONT_SYSTEM_PLAIN_12";
        if (6 == value)
            return "NBS_FONT_LUCIDA_STYPE_10";
        if (7 == value)
            return "NBS_FONT_ARIAL_13";
        if (8 == value)
            return "NBS_FONT_ARIAL_BOLD_11";

        return "UNKNOWN_Constants_FontID_VALUE";
    }

    /**
     * Covers 0 through 3. Here 0 has its own INVALID name rather than the fallback, which is
     * reserved for values outside 0–3.
     */
    public static String ConnectionTypeToString(int value)
    {
        if (0 == value)
            return "NBS_CONNECT_INVALID";
        if (1 == value)
            return "NBS_CONNECT_NOTNEEDED";
        if (2 == value)
            return "NBS_CONNECT_IFNOTALREADY";
        if (3 == value)
            return "NBS_CONNECT_ALWAYS";

        return "UNKNOWN_Constants_ConnectionType_VALUE";
    }

    /**
     * Same layout as the connection type lookup: 0 is a named INVALID entry, 1 to 3 are levels,
     * and anything else gets the fallback.
     */
    public static String UsageCollectionLevelToString(int value)
    {
        if (0 == value)
            return "NBS_USAGECOLLECT_INVALID";
        if (1 == value)
            return "NBS_USAGECOLLECT_OFF";
        if (2 == value)
            return "NBS_USAGECOLLECT_SCREEN";
        if (3 == value)
            return "NBS_USAGECOLLECT_WIDGET";

        return "UNKNOWN_Constants_UsageCollectionLevel_VALUE";
    }

    /**
     * Covers 0 through 14, with 0 named NONE. For example, 12 returns REQUEST_TIMEOUT and 15
     * returns the fallback.
     */
    public static String NBSErrorToString(int value)
    {
        if (0 == value)
            return "NBS_ERR_NONE";
        if (1 == value)
            return "NBS_ERR_CAROUSEL_DIR_READ";
        if (2 == value)
            return "NBS_ERR_STREAM_DIR_READ";
        if (3 == value)
            return "NBS_ERR_URL_NOT_FOUND";
        if (4 == value)
            return "NBS_ERR_MODULE_READ_TIMEOUT";
        if (5 == value)
            return "NBS_ERR_BROWSER_NOMEM";
        if (6 == value)
            return "NBS_ERR_DISPLAY_FAILED";
        if (7 == value)
            return "NBS_ERR_UILIB_NOMEM";
        if (8 == value)
            return "NBS_ERR_UILIB_FAILED";
        if (9 == value)
            return "NBS_ERR_DOMLIB_NOMEM";
        if (10 == value)
            return "NBS_ERR_DOMLIB_FAILED";
        if (11 == value)
            return "NBS_ERR_APP_UNSUPPORTED";
        if (12 == value)
            return "NBS_ERR_REQUEST_TIMEOUT";
        if (13 == value)
            return "NBS_ERR_REQUEST_FAILED";
        if (14 == value)
            return "NBS_ERR_SESSION_EXPIRATION";

        return "UNKNOWN_Constants_NBSError_VALUE";
    }

    /**
     * Covers 0 through 4, with 0 named INVALID. Negative values and values above 4 return the
     * fallback.
     */
    public static String DirectionToString(int value)
    {
        if (0 == value)
            return "NBS_DIRECTION_INVALID";
        if (1 == value)
            return "NBS_DIRECTION_UP";
        if (2 == value)
            return "NBS_DIRECTION_DOWN";
        if (3 == value)
            return "NBS_DIRECTION_LEFT";
        if (4 == value)
            return "NBS_DIRECTION_RIGHT";

        return "UNKNOWN_Constants_Direction_VALUE";
    }

    /**
     * Horizontal and vertical names share the values 1 and 2. Because the first match wins, 1
     * returns LEFT and 2 returns RIGHT. The TOP and BOTTOM checks are reached only by values they
     * do not match.
     */
    public static String AlignmentToString(int value)
    {
        if (0 == value)
            return "NBS_ALIGNMENT_CENTER";
        if (1 == value)
            return "NBS_ALIGNMENT_LEFT";
        // 1 was already matched as LEFT, so this check follows that one in order.
        if (1 == value)
            return "NBS_ALIGNMENT_TOP";
        if (2 == value)
            return "NBS_ALIGNMENT_RIGHT";
        // 2 was already matched as RIGHT, so this check follows that one in order.
        if (2 == value)
            return "NBS_ALIGNMENT_BOTTOM";

        return "UNKNOWN_Constants_Alignment_VALUE";
    }

    /**
     * Covers 0 through 3. For example, 3 returns SESSION_INGEST and 4 returns the fallback.
     */
    public static String NamespaceTypeToString(int value)
    {
        if (0 == value)
            return "NBS_NAMESPACETYPE_NONE";
        if (1 == value)
            return "NBS_NAMESPACETYPE_INGEST";
        if (2 == value)
            return "NBS_NAMESPACETYPE_SESSION";
        if (3 == value)
            return "NBS_NAMESPACETYPE_SESSION_INGEST";

        return "UNKNOWN_Constants_NamespaceType_VALUE";
    }

    /**
     * Covers 0 through 3. Here 0 is the FOCUS name, not a "none" value.
     */
    public static String FocusTypeToString(int value)
    {
        if (0 == value)
            return "NBS_FOCUSTYPE_FOCUS";
        if (1 == value)
            return "NBS_FOCUSTYPE_NONFOCUS";
        if (2 == value)
            return "NBS_FOCUSTYPE_ACTIVESELECT";
        if (3 == value)
            return "NBS_FOCUSTYPE_BORDER";

        return "UNKNOWN_Constants_FocusType_VALUE";
    }

    /**
     * The values are single bits 1, 2 and 4. A combined value such as 3 (both no-color bits)
     * matches none of them and returns the fallback, as does 0.
     */
    public static String FocusPropertiesToString(int value)
    {
        if (1 == value)
            return "NBS_FOCUSPROPERTY_FOREGROUND_NOCOLOR";
        if (2 == value)
            return "NBS_FOCUSPROPERTY_BACKGROUND_NOCOLOR";
        if (4 == value)
            return "NBS_FOCUSPROPERTY_NOIMAGE";

        return "UNKNOWN_Constants_FocusProperties_VALUE";
    }

    /**
     * Six single-bit values from 1 to 32. To name a combination such as 17 (VERTICAL plus
     * ACTIVESELECT), the caller must test and pass each bit separately, because 17 itself returns
     * the fallback.
     */
    public static String ListPropertyToString(int value)
    {
        if (1 == value)
            return "NBS_LISTPROPERTY_VERTICAL";
        if (2 == value)
            return "NBS_LISTPROPERTY_HORIZONTAL";
        if (4 == value)
            return "NBS_LISTPROPERTY_FOCUSSCROLL";
        if (8 == value)
            return "NBS_LISTPROPERTY_ITEMSCROLL";
        if (16 == value)
            return "NBS_LISTPROPERTY_ACTIVESELECT";
        if (32 == value)
            return "NBS_LISTPROPERTY_CIRCULAR";

        return "UNKNOWN_Constants_ListProperty_VALUE";
    }

    /**
     * Only the value 1 has a name. Every other value, including 0, returns the fallback.
     */
    public static String PopupPropertyToString(int value)
    {
        if (1 == value)
            return "NBS_POPUPPROPERTY_ANIMATION";

        return "UNKNOWN_Constants_PopupProperty_VALUE";
    }

    /**
     * Only 0 and 1 are named. Any other value returns the fallback.
     */
    public static String ActionLinkTypeToString(int value)
    {
        if (0 == value)
            return "NBS_ACTIONLINKTYPE_DEFAULT";
        if (1 == value)
            return "NBS_ACTIONLINKTYPE_XMLTAG";

        return "UNKNOWN_Constants_ActionLinkType_VALUE";
    }

    /**
     * Numbering starts at 1, so 0 has no name and returns the fallback. 1 to 3 are the three named
     * modes.
     */
    public static String RefreshIngestToString(int value)
    {
        if (1 == value)
            return "NBS_REFRESH_INGEST_NONE";
        if (2 == value)
            return "NBS_REFRESH_INGEST_SCREEN";
        if (3 == value)
            return "NBS_REFRESH_INGEST_INPLACE";

        return "UNKNOWN_Constants_RefreshIngest_VALUE";
    }

    /**
     * Covers 0 through 5: two general bounds followed by four arrow bounds. Values from 6 upward
     * return the fallback.
     */
    public static String BoundsTypeToString(int value)
    {
        if (0 == value)
            return "NBS_BOUNDSTYPE_OUTER";
        if (1 == value)
            return "NBS_BOUNDSTYPE_INNER";
        if (2 == value)
            return "NBS_BOUNDSTYPE_RIGHT_ARROW";
        if (3 == value)
            return "NBS_BOUNDSTYPE_LEFT_ARROW";
        if (4 == value)
            return "NBS_BOUNDSTYPE_UP_ARROW";
        if (5 == value)
            return "NBS_BOUNDSTYPE_DOWN_ARROW";

        return "UNKNOWN_Constants_BoundsType_VALUE";
    }

    /**
     * Numbering starts at 1, so 0 and anything above 5 return the fallback.
     */
    public static String PackagedDataTypeToString(int value)
    {
        if (1 == value)
            return "NBS_PACKAGEDDATATYPE_IFRAME";
        if (2 == value)
            return "NBS_PACKAGEDDATATYPE_IMAGE_IMG";
        if (3 == value)
            return "NBS_PACKAGEDDATATYPE_XML_RAW";
        if (4 == value)
            return "NBS_PACKAGEDDATATYPE_XML_DIGESTED";
        if (5 == value)
            return "NBS_PACKAGEDDATATYPE_PROTOCOL_OBJECTS";

        return "UNKNOWN_Constants_PackagedDataType_VALUE";
    }

    /**
     * Only 1 and 2 are named. 1 means no compression, so 0 is not the "none" value here and
     * returns the fallback.
     */
    public static String CompressionTypeToString(int value)
    {
        if (1 == value)
            return "NBS_COMPRESSIONTYPE_NONE";
        if (2 == value)
            return "NBS_COMPRESSIONTYPE_ZLIB";

        return "UNKNOWN_Constants_CompressionType_VALUE";
    }

    /**
     * Covers 0 through 2, with 0 named NONE.
     */
    public static String AppCacheConfigToString(int value)
    {
        if (0 == value)
            return "NBS_APPCACHECONFIG_NONE";
        if (1 == value)
            return "NBS_APPCACHECONFIG_RESTART";
        if (2 == value)
            return "NBS_APPCACHECONFIG_RESUME";

        return "UNKNOWN_Constants_AppCacheConfig_VALUE";
    }

    /**
     * Covers 0 through 2 by exact match. Because 1 and 2 are matched singly, 3 returns the
     * fallback.
     */
    public static String ScreenPropertiesToString(int value)
    {
        if (0 == value)
            return "NBS_SCREENPROPERTY_NONE";
        if (1 == value)
            return "NBS_SCREENPROPERTY_TRANSPARENT_NOCOLOR";
        if (2 == value)
            return "NBS_SCREENPROPERTY_OVERLAY";

        return "UNKNOWN_Constants_ScreenProperties_VALUE";
    }

    /**
     * Only 0 is named. Every other value returns the fallback.
     */
    public static String CanvasTypeToString(int value)
    {
        if (0 == value)
            return "NBS_CANVASTYPE_SQUEEZEBACK";

        return "UNKNOWN_Constants_CanvasType_VALUE";
    }

    /**
     * Only 0 and 1 are named. Any other value returns the fallback.
     */
    public static String ServiceModeToString(int value)
    {
        if (0 == value)
            return "NBS_SVC_MODE_OVERLAY";
        if (1 == value)
          return "NBS_SVC_MODE_CHANNEL";
        return "UNKNOWN_Constants_ServiceMode_VALUE";
    }

    /**
     * Covers 0 through 21 plus 65536, which is 1 shifted left by 16. Values 22 to 65535, and
     * anything above 65536, return the fallback.
     */
    public static String EventsToString(int value)
    {
        if (0 == value)
            return "NBS_EVENT_NONE";
        if (1 == value)
            return "NBS_EVENT_VOD_PLAY";
        if (2 == value)
            return "NBS_EVENT_VOD_PAUSE";
        if (3 == value)
            return "NBS_EVENT_VOD_FF_1";
        if (4 == value)
            return "NBS_EVENT_VOD_FF_2";
        if (5 == value)
            return "NBS_EVENT_VOD_FF_3";
        if (6 == value)
            return "NBS_EVENT_VOD_REW_1";
        if (7 == value)
            return "NBS_EVENT_VOD_REW_2";
        if (8 == value)
            return "NBS_EVENT_VOD_REW_3";
        if (9 == value)
            return "NBS_EVENT_VOD_SESSION_OPEN";
        if (10 == value)
            return "NBS_EVENT_VOD_SESSION_CLOSE";
        if (11 == value)
            return "NBS_EVENT_VOD_SESSION_RESET";
        if (12 == value)
            return "NBS_EVENT_VOD_BEGIN_CONTENT";
        if (13 == value)
            return "NBS_EVENT_VOD_END_CONTENT";
        if (14 == value)
            return "NBS_EVENT_VOD_STATUS";
        if (15 == value)
            return "NBS_EVENT_VOD_ERROR_SESSION_OPEN";
        if (16 == value)
            return "NBS_EVENT_VOD_ERROR_SESSION_CLOSE";
        if (17 == value)
            return "NBS_EVENT_VOD_ERROR_LSCP";
        if (18 == value)
            return "NBS_EVENT_VOD_ERROR_NO_SESSION";
        if (19 == value)
            return "NBS_EVENT_VOD_ERROR_LSCP_SOCKET_RESET";
        if (20 == value)
            return "NBS_EVENT_VOD_ERROR_SESSION";
        if (21 == value)
            return "NBS_EVENT_VOD_SERVICE_GROUP_ID";
        // This value sits far from the others, so it is checked on its own after the contiguous
        // run ends at 21.
        if (65536 == value)
            return "NBS_EVENT_WIDGET_TIMEOUT";
        return "UNKNOWN_Constants_Events_VALUE";
    }

    /**
     * Each named value is a single bit: 1, 256, 4096 and 8192. A mix such as 257 returns the
     * fallback, so callers naming combined usage must pass one bit at a time.
     */
    public static String ModuleUsageToString(int value)
    {
        if (1 == value)
            return "NBS_MODULEUSAGE_CURRENT_SCREEN";
        if (256 == value)
            return "NBS_MODULEUSAGE_AS_BACKGROUND";
        if (4096 == value)
            return "NBS_MODULEUSAGE_IMG";
        if (8192 == value)
            return "NBS_MODULEUSAGE_IFRAME";

        return "UNKNOWN_Constants_ModuleUsage_VALUE";
    }
    
    /**
     * The effect values sit in the low bits and the speed values at 256 and 512. A combined value
     * such as 258 (SLIDE_BOTTOM plus SLOWSPEED) therefore returns the fallback rather than either
     * name.
     */
    public static String TransitionEffectToString(int value)
    {
        if ( 0 == value)
            return "TRANSITIONEFFECT_NONE";
        if (1 == value )
            return "TRANSITIONEFFECT_BLEND";
        if (2 == value)
            return "TRANSITIONEFFECT_SLIDE_BOTTOM";        
        if (4 == value)
            return "TRANSITIONEFFECT_SLIDE_LEFT";      
        if (8 == value)
            return "TRANSITIONEFFECT_SLIDE_RIGHT";        
        if (16 == value)
            return "TRANSITIONEFFECT_SLIDE_TOP";
        // 0 was matched as NONE at the top, so the NONE check always comes before this one.
        if (0 == value)
            return "TRANSITIONEFFECT_NORMALSPEED";
        if (256 == value)
            return "TRANSITIONEFFECT_SLOWSPEED";
        if (512 == value)
            return "TRANSITIONEFFECT_FASTSPEED";
        return "UNKNOWN_Constants_TransitionEffect_VALUE";
    }
    
    /**
     * Only 0, 1 and 2 are named. 3, meaning both border and rounded corner, returns the fallback.
     */
    public static String TextBoxPropertiesToString(int value)
    {
        if (0 == value)
            return "TEXTBOX_PROPERTY_NONE";
        if (1 == value)
            return "TEXTBOX_PROPERTY_USE_BORDER";
        if (2 == value)
            return "TEXTBOX_PROPERTY_ROUNDED_CORNER";
        return "UNKNOWN_Constants_TextBoxProperties_VALUE";
    }
    
}
