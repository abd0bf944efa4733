/*
 * Collects the package's shared integer codes and string tokens as interface fields, which Java
 * makes implicitly public, static and final, so each is a compile-time constant. javac copies such
 * constants into the classes that use them. Changing a value here therefore means recompiling
 * every class that reads it, whether it names Constants directly or implements the interface to
 * use the names unqualified. Values are grouped by name prefix into action types, key and event
 * codes, sentinel ids, size limits, layout and property codes, and URL tokens. Some groups are
 * runs of consecutive integers, while others use single bits that combine with bitwise OR. No
 * methods or mutable state are declared.
 */
package util.hgprotocol;

public interface Constants {
	/**
	 * Reserved namespace names take the consecutive ids 900 to 908; the last one drops VOD from
	 * its name but continues the same run, so the next free id after this run is 909.
	 */
	static final public int NBS_VOD_RESERVED_NAMESPACE_NAME_ACTION = 900;
	static final public int NBS_VOD_RESERVED_NAMESPACE_NAME_ASSETID = 901;
	static final public int NBS_VOD_RESERVED_NAMESPACE_NAME_STARTNPT = 902;
	static final public int NBS_VOD_RESERVED_NAMESPACE_NAME_CURRENTNPT = 903;
	static final public int NBS_VOD_RESERVED_NAMESPACE_NAME_ENDNPT = 904;
	static final public int NBS_VOD_RESERVED_NAMESPACE_NAME_MODE = 905;
	static final public int NBS_VOD_RESERVED_NAMESPACE_NAME_ERRORCODE = 906;
	static final public int NBS_VOD_RESERVED_NAMESPACE_NAME_ERRORSTRING = 907;
	static final public int NBS_RESERVED_NAMESPACE_NAME_PUBLICKEY = 908;

	/**
	 * Key ids run 0 to 11 with 0 meaning no key; each click key carries its own number as its
	 * value, so NBS_KEY_ID_KEY_CLICK_3 is 3.
	 */
	static final public int NBS_KEY_ID_NO_KEY_CLICK = 0;
	static final public int NBS_KEY_ID_KEY_CLICK_1  = 1;
	static final public int NBS_KEY_ID_KEY_CLICK_2   = 2;
	static final public int NBS_KEY_ID_KEY_CLICK_3   = 3;
	static final public int NBS_KEY_ID_KEY_CLICK_4   = 4;
	static final public int NBS_KEY_ID_KEY_CLICK_5   = 5;
	static final public int NBS_KEY_ID_KEY_FASTFORWARD = 6;
	static final public int NBS_KEY_ID_KEY_REWIND      = 7;
	static final public int NBS_KEY_ID_KEY_STOP            = 8;
	static final public int NBS_KEY_ID_KEY_PLAY          = 9;
	static final public int NBS_KEY_ID_KEY_PAUSE       = 10;
	static final public int NBS_KEY_ID_KEY_INFO         = 11;

	/**
	 * Action types are distinct across the whole list: 0 to 23, then 26 to 34, then 64 to 72; 24,
	 * 25 and 35 to 63 are not assigned here, and 0 is the illegal type.
	 */
	static final public int NBS_ACTIONTYPE_ILLEGAL = 0;
	static final public int NBS_ACTIONTYPE_NO_ACTION=1;
	static final public int NBS_ACTIONTYPE_CHANNEL_CHANGE=2;
	static final public int NBS_ACTIONTYPE_KEY_COLLECT = 3;
	static final public int NBS_ACTIONTYPE_IMMEDIATE_KEY_COLLECT = 4;
	static final public int NBS_ACTIONTYPE_ACTION_SCREEN_LINK = 5;
	static final public int NBS_ACTIONTYPE_ACTION_MICROBROWSER_LINK =6;
	static final public int NBS_ACTIONTYPE_ACTION_KEY_COLLECT_WITH_CONFIRM=7;
	static final public int NBS_ACTIONTYPE_ACTION_IMMEDIATE_KEY_COLLECT_WITH_CONFIRM=8;
	static final public int NBS_ACTIONTYPE_ACTION_NBS_LINK=9;
	static final public int NBS_ACTIONTYPE_ACTION_RFI=10;
	static final public int NBS_ACTIONTYPE_ACTION_EXIT=11;
	static final public int NBS_ACTIONTYPE_ACTION_BACK=12;
	static final public int NBS_ACTIONTYPE_TXTBOX_LINK=13;
	static final public int NBS_ACTIONTYPE_SERVLET_METHOD_CALL=14;
	static final public int NBS_ACTIONTYPE_NBS_CHANNEL_CHANGE=15;

	/**
	 * The VOD actions 16 to 21 and 23 surround SHOW_POPUP at 22, so they are not one contiguous
	 * range, and a range test from 16 to 23 would also match the popup action.
	 */
	static final public int NBS_ACTIONTYPE_VOD_SESSION_OPEN = 16;
	static final public int NBS_ACTIONTYPE_VOD_FASTFORWARD  = 17;
	static final public int NBS_ACTIONTYPE_VOD_REWIND           = 18;
	static final public int NBS_ACTIONTYPE_VOD_RESUME          = 19;
	static final public int NBS_ACTIONTYPE_VOD_PLAY                = 20;
	static final public int NBS_ACTIONTYPE_VOD_PAUSE               = 21;
	static final public int NBS_ACTIONTYPE_SHOW_POPUP              = 22;
	static final public int NBS_ACTIONTYPE_VOD_SESSION_CLOSE = 23;

	/**
	 * The promotion actions pair up in order: ACCEPT 26, REJECT 27 and ACCEPT_IMMEDIATE 29 have
	 * the _EXIT variants 31, 32 and 33.
	 */
	static final public int NBS_ACTIONTYPE_ACCEPT_PROMOTION = 26;
	static final public int NBS_ACTIONTYPE_REJECT_PROMOTION = 27;
	static final public int NBS_ACTIONTYPE_SHOW_FOLLOWON_OVERLAY = 28;
	static final public int NBS_ACTIONTYPE_ACCEPT_PROMOTION_IMMEDIATE = 29;
	static final public int NBS_ACTIONTYPE_SHOW_WINDOW = 30;

	static final public int NBS_ACTIONTYPE_ACCEPT_PROMOTION_EXIT = 31;
	static final public int NBS_ACTIONTYPE_REJECT_PROMOTION_EXIT = 32;
	static final public int NBS_ACTIONTYPE_ACCEPT_PROMOTION_IMMEDIATE_EXIT = 33;

	static final public int NBS_ACTIONTYPE_START_VOD = 34;

	/**
	 * The condition, update, initial and on-error actions start a separate block at 64 (0x40),
	 * apart from the lower codes.
	 */
	public static final int NBS_ACTIONTYPE_ACTION_CONDITION_TEST = 64;
	public static final int NBS_ACTIONTYPE_ACTION_CONDITION_VALUE= 65;
	public static final int NBS_ACTIONTYPE_ACTION_UPDATE = 66;

	public static final int NBS_ACTIONTYPE_INITIAL_ACTION = 67;
	public static final int NBS_ACTIONTYPE_ACTION_ONERROR = 68;

	/**
	 * The IMMEDIATE and NOREPORT variants are codes of their own, not an offset or flag on the
	 * base action: CHANNEL_CHANGE is 2 but CHANNEL_CHANGE_IMMEDIATE is 69 and
	 * CHANNEL_CHANGE_NOREPORT is 71.
	 */
	public static final int  NBS_ACTIONTYPE_CHANNEL_CHANGE_IMMEDIATE = 69;
	public static final int  NBS_ACTIONTYPE_ACTION_NBS_LINK_IMMEDIATE = 70;

	public static final int  NBS_ACTIONTYPE_CHANNEL_CHANGE_NOREPORT = 71;
	public static final int  NBS_ACTIONTYPE_ACTION_NBS_LINK_NOREPORT = 72;

	/**
	 * The largest limit is 992; the router-to-device cap and the bulk-transfer broadcast size are
	 * both 896, and the device-to-router cap is much smaller at 256, so the two directions have
	 * different limits.
	 */
	static final public int HG_CONST_MAX_DCT2000_PACKET_SIZE = 992;
	static final public int HG_CONST_MAX_ROUTER_TO_DEVICE_PACKET_SIZE = 896; //max sent from nbs router to boxes
	static final public int HG_CONST_MAX_DEVICE_TO_ROUTER_PACKET_SIZE = 256; //max sent from boxes to nbs router
	static final public int HG_CONST_BULKTRANSFER_BROADCAST_PACKET_SIZE = 896;

	/**
	 * Service sentinels are negative and distinct (-1, -2, -3), so each is recognised by an
	 * equality test.
	 */
	static final public int HG_CONST_SERVICE_NONE = -1;
	static final public int HG_CONST_SERVICE_ANY  = -2;
	static final public int HG_CONST_SERVICE_NOT_AVAILABLE = -3;

	/**
	 * The two generic invalid markers differ: an object instance id is invalid at -1 but a module
	 * id at 0, so each check must use its own constant.
	 */
	static final public int HG_CONST_GENERIC_INVALID_OBJECT_INSTANCE_ID = -1;
	static final public int HG_CONST_GENERIC_INVALID_MODULE_ID = 0;

	/**
	 * Screen-id sentinels run -1 to -4, all negative.
	 */
	static final public int NBS_CONST_GENERIC_INVALID_ID = -1;
	static final public int NBS_CONST_BACK_SCREEN_ID     = -2;
	static final public int NBS_CONST_EXIT_SCREEN_ID     = -3;
	static final public int NBS_CONST_REFRESH_SCREEN_ID  = -4;

	/**
	 * Application id and version both use 0 as their invalid value.
	 */
	static final public int NBS_CONST_APP_ID_INVALID   = 0;
	static final public int NBS_CONST_APP_VER_INVALID  = 0;

	static final public int NBS_CONST_LOW_RES_DENOMINATOR = 2;
	static final public int NBS_CONST_DOGET_METHOD_NAME   = 0;

	/**
	 * Reserved window instance ids start at 65520 (0xFFF0) and climb by one to 65530 (0xFFFA), all
	 * below 65536 and so within unsigned 16 bits; the first window id and the backdrop window
	 * share 65520, so they name the same instance.
	 */
	static final public int NBS_CONST_FIRST_OBJECT_INSTANCE_ID      = 0;
	static final public int NBS_CONST_FIRST_WINDOW_INSTANCE_ID      = 65520;
	static final public int NBS_CONST_BACKDROP_WINDOW_INSTANCE_ID   = 65520;
	static final public int NBS_CONST_PROGRESS_ANIMATION_INSTANCE_ID= 65521;
	static final public int NBS_CONST_PROCESSING_WINDOW_INSTANCE_ID = 65522;
	static final public int NBS_CONST_PROCESSING_WINDOW_TEXT_INSTANCE_ID = 65523;
	static final public int NBS_CONST_PROCESSING_TEXTFIELD1_INSTANCE_ID = 65524;
	static final public int NBS_CONST_PROCESSING_TEXTFIELD2_INSTANCE_ID = 65525;
	static final public int NBS_CONST_PROCESSING_FATAL_ERR_WIN_INSTANCE_ID = 65526;
	static final public int NBS_CONST_PROCESSING_FATAL_ERR_TEXT_1_INSTANCE_ID = 65527;
	static final public int NBS_CONST_PROCESSING_FATAL_ERR_TEXT_2_INSTANCE_ID = 65528;
	static final public int NBS_CONST_SCREEN_SAVER_INSTANCE_ID      = 65529;
	static final public int NBS_CONST_VIDEO_CAPTURE_WINDOW_INSTANCE_ID       = 65530;

	/**
	 * Font codes run 0 to 8 without gaps.
	 */
	static final public int NBS_FONT_SARA_BOLD_9       =0;
	static final public int NBS_FONT_SARA_BOLD_13     =1;
	static final public int NBS_FONT_SARA_BOLD_16     =2;
	static final public int NBS_FONT_SARA_PLAIN_13   =3;
	static final public int NBS_FONT_SARA_PLAIN_16   =4;
	static final public int NBS_FONT_SYSTEM_PLAIN_12 =5;
	static final public int NBS_FONT_LUCIDA_STYPE_10 =6;
	static final public int NBS_FONT_ARIAL_13 = 7;
	static final public int NBS_FONT_ARIAL_BOLD_11 = 8;

	/**
	 * In the connect and usage-collect groups 0 is the invalid value and real settings start at 1.
	 */
	static final public int NBS_CONNECT_INVALID = 0;
	static final public int NBS_CONNECT_NOTNEEDED = 1;
	static final public int NBS_CONNECT_IFNOTALREADY = 2;
	static final public int NBS_CONNECT_ALWAYS = 3;

	static final public int NBS_USAGECOLLECT_INVALID = 0;
	static final public int NBS_USAGECOLLECT_OFF = 1;
	static final public int NBS_USAGECOLLECT_SCREEN = 2;
	static final public int NBS_USAGECOLLECT_WIDGET = 3;


        static final public String NBS_CONST_APPURL_UDPTUNNEL_PREFIX = "_UDPPORT_";

	/**
	 * Error codes run 0 to 14 with 0 meaning no error.
	 */
	static final public int NBS_ERR_NONE                  = 0;
	static final public int NBS_ERR_CAROUSEL_DIR_READ = 1;
	static final public int NBS_ERR_STREAM_DIR_READ       = 2;
	static final public int NBS_ERR_URL_NOT_FOUND = 3;
	static final public int NBS_ERR_MODULE_READ_TIMEOUT = 4;
	static final public int NBS_ERR_BROWSER_NOMEM = 5;
	static final public int NBS_ERR_DISPLAY_FAILED = 6;
	static final public int NBS_ERR_UILIB_NOMEM = 7;
	static final public int NBS_ERR_UILIB_FAILED = 8;
	static final public int NBS_ERR_DOMLIB_NOMEM = 9;
	static final public int NBS_ERR_DOMLIB_FAILED = 10;
	static final public int NBS_ERR_APP_UNSUPPORTED = 11;
	static final public int NBS_ERR_REQUEST_TIMEOUT = 12;
	static final public int NBS_ERR_REQUEST_FAILED = 13;
	static final public int NBS_ERR_SESSION_EXPIRATION = 14;

	/**
	 * Direction 0 is invalid; the four directions take 1 to 4.
	 */
	static final public int NBS_DIRECTION_INVALID = 0;
	static final public int NBS_DIRECTION_UP      = 1;
	static final public int NBS_DIRECTION_DOWN    = 2;
	static final public int NBS_DIRECTION_LEFT    = 3;
	static final public int NBS_DIRECTION_RIGHT   = 4;

	/**
	 * Alignment values are shared across axes: LEFT and TOP are both 1, RIGHT and BOTTOM both 2,
	 * and CENTER is 0 on either axis, so a value alone does not say which axis it is for.
	 */
	static final public int NBS_ALIGNMENT_CENTER  = 0;
	static final public int NBS_ALIGNMENT_LEFT    = 1;
	static final public int NBS_ALIGNMENT_TOP     = 1;
	static final public int NBS_ALIGNMENT_RIGHT   = 2;
	static final public int NBS_ALIGNMENT_BOTTOM  = 2;
	
	/**
	 * SESSION_INGEST (3) equals INGEST | SESSION (1 | 2).
	 */
	static final public int NBS_NAMESPACETYPE_NONE = 0;
	static final public int NBS_NAMESPACETYPE_INGEST = 1;
	static final public int NBS_NAMESPACETYPE_SESSION = 2;
	static final public int NBS_NAMESPACETYPE_SESSION_INGEST = 3;

	static final public int NBS_FOCUSTYPE_FOCUS = 0;          //field has keyboard focus
	static final public int NBS_FOCUSTYPE_NONFOCUS = 1;   // field does not but does highlight
	static final public int NBS_FOCUSTYPE_ACTIVESELECT = 2; // field does not but does have default img
	static final public int NBS_FOCUSTYPE_BORDER = 3;   //no highlight or default image, but gets a border

	/**
	 * Focus properties are single bits, so they combine with OR: FOREGROUND_NOCOLOR | NOIMAGE is
	 * 5.
	 */
	static final public int NBS_FOCUSPROPERTY_FOREGROUND_NOCOLOR = 1;
	static final public int NBS_FOCUSPROPERTY_BACKGROUND_NOCOLOR = 2;
	static final public int NBS_FOCUSPROPERTY_NOIMAGE = 4;

	/**
	 * List properties are powers of two from 1 to 32; VERTICAL | CIRCULAR gives 33, and each bit
	 * can be tested with AND.
	 */
	static final public int NBS_LISTPROPERTY_VERTICAL = 1;
	static final public int NBS_LISTPROPERTY_HORIZONTAL = 2;
	static final public int NBS_LISTPROPERTY_FOCUSSCROLL = 4;
	static final public int NBS_LISTPROPERTY_ITEMSCROLL = 8;
	static final public int NBS_LISTPROPERTY_ACTIVESELECT = 16;
	static final public int NBS_LISTPROPERTY_CIRCULAR = 32;

	static final public int NBS_POPUPPROPERTY_ANIMATION = 1;

	static final public int NBS_ACTIONLINKTYPE_DEFAULT = 0;
	static final public int NBS_ACTIONLINKTYPE_XMLTAG = 1;

	/**
	 * Refresh-ingest values start at 1; 0 is not assigned.
	 */
	static final public int NBS_REFRESH_INGEST_NONE = 1;
	static final public int NBS_REFRESH_INGEST_SCREEN = 2;
	static final public int NBS_REFRESH_INGEST_INPLACE = 3;

	static final public int NBS_BOUNDSTYPE_OUTER = 0;
	static final public int NBS_BOUNDSTYPE_INNER = 1;
	static final public int NBS_BOUNDSTYPE_RIGHT_ARROW = 2;
	static final public int NBS_BOUNDSTYPE_LEFT_ARROW = 3;
	static final public int NBS_BOUNDSTYPE_UP_ARROW = 4;
	static final public int NBS_BOUNDSTYPE_DOWN_ARROW = 5;

	/**
	 * Packaged data types 1 to 5 and compression types 1 and 2 also start at 1, with no 0 value.
	 */
	static final public int NBS_PACKAGEDDATATYPE_IFRAME = 1;
	static final public int NBS_PACKAGEDDATATYPE_IMAGE_IMG  = 2;
	static final public int NBS_PACKAGEDDATATYPE_XML_RAW = 3;
	static final public int NBS_PACKAGEDDATATYPE_XML_DIGESTED = 4;
	static final public int NBS_PACKAGEDDATATYPE_PROTOCOL_OBJECTS = 5;

	static final public int NBS_COMPRESSIONTYPE_NONE = 1;
	static final public int NBS_COMPRESSIONTYPE_ZLIB = 2;

	public static final int NBS_APPCACHECONFIG_NONE = 0;
	public static final int NBS_APPCACHECONFIG_RESTART = 1;
	public static final int NBS_APPCACHECONFIG_RESUME = 2;

	/**
	 * Screen properties 1 and 2 occupy separate bits, with 0 meaning none.
	 */
	public static final int NBS_SCREENPROPERTY_NONE =0;
	public static final int NBS_SCREENPROPERTY_TRANSPARENT_NOCOLOR = 1;
	public static final int NBS_SCREENPROPERTY_OVERLAY = 2;

	public static final int NBS_CANVASTYPE_SQUEEZEBACK = 0;

	public static final int NBS_SVC_MODE_OVERLAY = 0;
	public static final int NBS_SVC_MODE_CHANNEL = 1;

	/**
	 * VOD event codes run 0 to 21 without gaps.
	 */
	public static final int NBS_EVENT_NONE = 0;
	public static final int NBS_EVENT_VOD_PLAY = 1;
	public static final int NBS_EVENT_VOD_PAUSE = 2;
	public static final int NBS_EVENT_VOD_FF_1 = 3;
	public static final int NBS_EVENT_VOD_FF_2 = 4;
	public static final int NBS_EVENT_VOD_FF_3 = 5;
	public static final int NBS_EVENT_VOD_REW_1 = 6;
	public static final int NBS_EVENT_VOD_REW_2 = 7;
	public static final int NBS_EVENT_VOD_REW_3 = 8;

	public static final int NBS_EVENT_VOD_SESSION_OPEN = 9;
	public static final int NBS_EVENT_VOD_SESSION_CLOSE = 10;
	public static final int NBS_EVENT_VOD_SESSION_RESET = 11;
	public static final int NBS_EVENT_VOD_BEGIN_CONTENT = 12;
	public static final int NBS_EVENT_VOD_END_CONTENT = 13;
	public static final int NBS_EVENT_VOD_STATUS = 14;
	public static final int NBS_EVENT_VOD_ERROR_SESSION_OPEN = 15;
	public static final int NBS_EVENT_VOD_ERROR_SESSION_CLOSE = 16;
	public static final int NBS_EVENT_VOD_ERROR_LSCP = 17;
	public static final int NBS_EVENT_VOD_ERROR_NO_SESSION = 18;
	public static final int NBS_EVENT_VOD_ERROR_LSCP_SOCKET_RESET = 19;
	public static final int NBS_EVENT_VOD_ERROR_SESSION = 20;
	public static final int NBS_EVENT_VOD_SERVICE_GROUP_ID = 21;

	/**
	 * 0x10000 is 65536, just past the 16-bit range and far above the VOD events 0 to 21, so the
	 * two sets do not overlap.
	 */
	public static final int NBS_EVENT_WIDGET_TIMEOUT = 0x10000;

	/**
	 * Module-usage values are separate bits: CURRENT_SCREEN | IMG is 0x1001.
	 */
	public static final int NBS_MODULEUSAGE_CURRENT_SCREEN = 0x1;
	public static final int NBS_MODULEUSAGE_AS_BACKGROUND = 0x100;
	public static final int NBS_MODULEUSAGE_IMG = 0x1000;
	public static final int NBS_MODULEUSAGE_IFRAME = 0x2000;

	/**
	 * Transition values keep the effect in the low byte (BLEND and the slides use bits 0x1 to
	 * 0x10) and the speed in the next byte. Since NORMALSPEED is 0, SLIDE_LEFT | FASTSPEED is
	 * 0x0204, and SLIDE_LEFT | NORMALSPEED equals SLIDE_LEFT.
	 */
	public static final int TRANSITIONEFFECT_NONE = 0;
	public static final int TRANSITIONEFFECT_BLEND = 0x1;

	public static final int TRANSITIONEFFECT_SLIDE_BOTTOM = 0x2;
	public static final int TRANSITIONEFFECT_SLIDE_LEFT = 0x4;
	public static final int TRANSITIONEFFECT_SLIDE_RIGHT = 0x8;
	public static final int TRANSITIONEFFECT_SLIDE_TOP = 0x10;

	public static final int TRANSITIONEFFECT_NORMALSPEED = 0x0000;
	public static final int TRANSITIONEFFECT_SLOWSPEED = 0x0100;
	public static final int TRANSITIONEFFECT_FASTSPEED = 0x0200;

	/**
	 * Textbox properties 1 and 2 are separate bits; 0 is none.
	 */
	public static final int TEXTBOX_PROPERTY_NONE = 0;
	public static final int TEXTBOX_PROPERTY_USE_BORDER = 1;
	public static final int TEXTBOX_PROPERTY_ROUNDED_CORNER = 2;


	//String constants
	public static final String NAVIC_CONST_DATAURL_PREFIX="nt://";
	public static final String NAVIC_CONST_DATAURL_DELIMTER="/";
	public static final String NAVIC_CONST_DATAURL_SEPARATOR=":";

	public static final String NAVIC_CONST_DATAURL_TRANSPORT_LOCAL = "local";
	public static final String NAVIC_CONST_DATAURL_TRANSPORT_MPEG = "mpeg";
	public static final String NAVIC_CONST_DATAURL_DATASET_CURRENT = "_current";
	public static final String NAVIC_CONST_DATAURL_MEMBER_SCREENMETA = "screen-meta";
	public static final String NAVIC_CONST_DATAURL_MEMBER_IFRAMEFIRST = "iframe-first";
	public static final String NAVIC_CONST_DATAURL_MEMBER_BINARY = "binary";
	public static final String NAVIC_CONST_DATAURL_MEMBER_XML = "xml";
	public static final String NAVIC_CONST_DATAURL_MEMBER_UDP = "udp";
	public static final String NAVIC_CONST_DATAURL_MEMBER_NAMESPACETABLE = "namespacetable";

	public static final String NAVIC_CONST_DATAURL_MEMBER_APPCONTEXT = "appcontext";

	public static final String NAVIC_CONST_APPURL_PREFIX ="na://";
	public static final String NAVIC_CONST_APPURL_DELIMTER="/";
	public static final String NAVIC_CONST_APPURL_SEPARATOR=":";
	/**
	 * NAVIC_CONST_APPURL_SERVICE_CURRENT and NAVIC_CONST_APPURL_APPLICATION_CURRENT both hold
	 * "_current", the same text as NAVIC_CONST_DATAURL_DATASET_CURRENT, so equals() cannot tell
	 * these three constants apart.
	 */
	public static final String NAVIC_CONST_APPURL_SERVICE_CURRENT = "_current";
	public static final String NAVIC_CONST_APPURL_APPLICATION_CURRENT = "_current";
	/**
	 * The reserved screen tokens, like the "_current" tokens, begin with an underscore.
	 */
	public static final String NAVIC_CONST_APPURL_SCREEN_ROOT = "_root";
	public static final String NAVIC_CONST_APPURL_SCREEN_BACK = "_back";
	public static final String NAVIC_CONST_APPURL_SCREEN_EXIT = "_exit";


}
