package util.hgprotocol;

/** <code>AssetDisplay</code> is an interface containing constants for
 * asset key clicks, key actions and promotion states.
 * @see ActionList_1_0_DisplayActionRecord
 */

public interface AssetDisplay
{
			/**
            * No key click assigned.
            */
	public static final int HG_CONST_ASSET_KEY_NO_KEY_CLICK=0x0000;
	/**
	 * Click numbers run from 1 to 7 without gaps; 0 above means no click is assigned.
	 */
	public static final int HG_CONST_ASSET_KEY_KEY_CLICK_1=0x0001;
	public static final int HG_CONST_ASSET_KEY_KEY_CLICK_2=0x0002;
	public static final int HG_CONST_ASSET_KEY_KEY_CLICK_3=0x0003;
	public static final int HG_CONST_ASSET_KEY_KEY_CLICK_4=0x0004;
	public static final int HG_CONST_ASSET_KEY_KEY_CLICK_5=0x0005;
	public static final int HG_CONST_ASSET_KEY_KEY_CLICK_6=0x0006;
	public static final int HG_CONST_ASSET_KEY_KEY_CLICK_7=0x0007;

	/**
     * Action types for an assigned key.
     */
	public static final int HG_CONST_KEY_ACTION_TERMINATE=0x0000;
	/**
	 * Action types run from 0 to 0x000a (10) without gaps. ActionList_1_0_DisplayActionRecord
	 * writes its type with writeU16, so these values end up in serialized records, and renumbering
	 * one changes what a reader decodes. TERMINATE is 0, so a zero type is a real action; the
	 * record's own default of 65535 lies outside this range.
	 */
	public static final int HG_CONST_KEY_ACTION_PROMO_REPORT=0x0001;
	public static final int HG_CONST_KEY_ACTION_REPORT=0x0002;
	public static final int HG_CONST_KEY_ACTION_SEND_MSG=0x0003;
	public static final int HG_CONST_KEY_ACTION_CHANNEL_CHANGE=0x0004;
	public static final int HG_CONST_KEY_ACTION_LINK=0x0005;
	public static final int HG_CONST_KEY_ACTION_CANCEL=0x0006;
	public static final int HG_CONST_KEY_ACTION_SHOW_FOLLOWON=0x0007;
	public static final int HG_CONST_KEY_ACTION_IGNORE=0x0008;
	public static final int HG_CONST_KEY_ACTION_SEND_RESPONSE_MSG=0x0009;
	public static final int HG_CONST_KEY_ACTION_START_VIDEO=0x000a;

	/**
     * States that a promotion (application) can pass through while it is
     * scheduled, loaded, displayed or torn down. Constants prefixed with
     * HG_CONST_PROMOTION_STATE_ERROR denote errors.
     */
	public static final int HG_CONST_PROMOTION_STATE_INVALID=0x0000;
	/**
	 * Codes up to 0x0011 are written in hex, and the list then continues in decimal, so 0x0011
	 * (17) is followed directly by 18.
	 */
	public static final int HG_CONST_PROMOTION_STATE_ERROR_NOMEM=0x0001;
	public static final int HG_CONST_PROMOTION_STATE_ERROR_TIMEDOUT=0x0002;
	public static final int HG_CONST_PROMOTION_STATE_TIMEOUT=0x0003;
	public static final int HG_CONST_PROMOTION_STATE_ERROR_DISPLAY=0x0004;
	public static final int HG_CONST_PROMOTION_STATE_DISPLAYED=0x0005;
	public static final int HG_CONST_PROMOTION_STATE_DISPLAYED_ACTION=0x0006;
	public static final int HG_CONST_PROMOTION_STATE_DISPLAYED_DECLINED=0x0007;
	public static final int HG_CONST_PROMOTION_STATE_ERROR_BLOCKED=0x0008;
	public static final int HG_CONST_PROMOTION_STATE_ERROR_CONFIG=0x0009;
	public static final int HG_CONST_PROMOTION_STATE_ERROR_REJECTED=0x000a;
	public static final int HG_CONST_PROMOTION_STATE_ERROR_CACHE=0x000b;
	public static final int HG_CONST_PROMOTION_STATE_ERROR_ALREADY=0x000c;
	public static final int HG_CONST_PROMOTION_STATE_ERROR_CANCELED=0x000d;
	public static final int HG_CONST_PROMOTION_STATE_ERROR_GRAFPORT=0x000e;
	public static final int HG_CONST_PROMOTION_STATE_TEARDOWN_DISPLAYED=0x000f;
	public static final int HG_CONST_PROMOTION_STATE_TEARDOWN_NODISPLAY=0x0010;
	public static final int HG_CONST_PROMOTION_STATE_ERROR_POOL=0x0011;
	public static final int HG_CONST_PROMOTION_STATE_ERROR_AGENT = 18;
	/**
	 * This is not an error, even though it sits between error codes.
	 */
	public static final int HG_CONST_PROMOTION_STATE_LOADED = 19;
	public static final int HG_CONST_PROMOTION_STATE_ERROR_SCHEDULE=20;
	public static final int HG_CONST_PROMOTION_STATE_ERROR_LOADING=21;
	public static final int HG_CONST_PROMOTION_STATE_ERROR_WRONG_SVC_ID=22;
	
	/**
	 * The application failed to load.
	 */
	public static final int HG_CONST_PROMOTION_STATE_ERROR_FAILED_TO_LOAD = 23;
	public static final int HG_CONST_PROMOTION_STATE_ERROR_DVR_TIMESHIFT = 24; //for dvr timeshift
	public static final int HG_CONST_PROMOTION_STATE_ERROR_META_ARGS = 25; //for meta arguments
	public static final int HG_CONST_PROMOTION_STATE_ERROR_META_DISMISS = 26; //for meta dismissal
	public static final int HG_CONST_PROMOTION_STATE_ERROR_PROMO_REPORT = 27; //error during report for promo
	public static final int HG_CONST_PROMOTION_STATE_ERROR_REPORT = 28; //error during report
	public static final int HG_CONST_PROMOTION_STATE_ERROR_SEND_MSG = 29; //error during  send message
	public static final int HG_CONST_PROMOTION_STATE_ERROR_CHANNEL_CHANGE = 30; //error during channel change
	public static final int HG_CONST_PROMOTION_STATE_ERROR_LINK = 31; //error during link
	public static final int HG_CONST_PROMOTION_STATE_ERROR_FOLLOWON = 32; //error during follow on
	public static final int HG_CONST_PROMOTION_STATE_ERROR_SERVICE = 33; //error during service
	/**
	 * After 33 the numbering jumps to 100; 34 to 99 are not assigned here.
	 */
	public static final int HG_CONST_PROMOTION_STATE_LOAD_TRIGGER_RCV_ALRDY_LOADING = 100;//already Loading
	public static final int HG_CONST_PROMOTION_STATE_LOAD_TRIGGER_RCV_ALRDY_LOADED = 101;//already Loaded
	/**
	 * 102 is skipped, so 101 is followed by 103.
	 */
	public static final int HG_CONST_PROMOTION_STATE_LOAD_TRIGGER_RCV_ALRDY_RCV_HIGH_PRIORITY = 103;//already receive high priority
	/**
	 * This code and LOADED_OK (106) are separate from DISPLAYED (5) and LOADED (19); a check for
	 * one value does not match the other.
	 */
	public static final int HG_CONST_PROMOTION_STATE_DISPLAYED_OK = 104;//Promotion displayed 
	public static final int HG_CONST_PROMOTION_STATE_NEW_HIGH_PRIORITY_PROMO = 105;//new high priority promo 
	public static final int HG_CONST_PROMOTION_STATE_LOADED_OK = 106;//Promotion Loaded 
	/**
	 * 107 to 119 are not assigned here.
	 */
	public static final int HG_CONST_PROMOTION_STATE_LOAD_TRIGGER_RCV_EXPIRED = 120;//load trigger expired.
	public static final int HG_CONST_PROMOTION_STATE_DISPLAY_TRIGGER_RCV_NOT_LOADED = 121;//not loaded
	public static final int HG_CONST_PROMOTION_STATE_DISPLAY_TRIGGER_RCV_LOADING_IN_PROGRESS = 122;//Loading inprogress
	public static final int HG_CONST_PROMOTION_STATE_DISPLAY_TRIGGER_RCV_NOT_LIVE = 123;//not live
	public static final int HG_CONST_PROMOTION_STATE_DISPLAY_TRIGGER_RCV_ALREADY_PLAYING =124;//application already playing
	public static final int HG_CONST_PROMOTION_STATE_DISPLAY_TRIGGER_RCV_LAUNCH_FAILED = 125;// Application launch failed
	public static final int HG_CONST_PROMOTION_STATE_DISPLAY_TRIGGER_NAME_MISMATCH = 126;//trigger name Mismatch
	public static final int HG_CONST_PROMOTION_STATE_DISPLAY_TRIGGER_RCV_EXPIRED = 127;//display trigger expired.
	/**
	 * 128 to 139 are not assigned here.
	 */
	public static final int HG_CONST_PROMOTION_STATE_LOADED_NEVER_DISPLAYED = 140;//application loaded but never displayed.
	public static final int HG_CONST_PROMOTION_STATE_LOADED_TIMEDOUT = 141;//application loaded and timed out.
	/**
	 * 142 to 159 are not assigned here. This out-of-memory code is separate from ERROR_NOMEM (1),
	 * and the two compare unequal.
	 */
	public static final int HG_CONST_PROMOTION_STATE_RPT_ERROR_NOMEM = 160; //not enough memory
	public static final int HG_CONST_PROMOTION_STATE_FILE_IO = 161; //file I/O failure
	public static final int HG_CONST_PROMOTION_STATE_ERROR_MODULE_REQUEST = 162; //module request error
	public static final int HG_CONST_PROMOTION_STATE_DTRIGGER_PLAYING = 163; // the delayed trigger is already playing
	public static final int HG_CONST_PROMOTION_STATE_DTRIGGER_MISSING_MODULE = 164; //delayed trigger module missing
	public static final int HG_CONST_PROMOTION_STATE_DTRIGGER_MISMATCH = 165; //delayed trigger mismatch
	/**
	 * 166 is skipped, so 165 is followed by 167.
	 */
	public static final int HG_CONST_PROMOTION_STATE_DTRIGGER_NOT_TUNED = 167; // delayed trigger not tuned
	public static final int HG_CONST_PROMOTION_STATE_DTRIGGER_REJECTED_NO_LTRIGGER = 168;//rejecting dtrigger, no associated ltrigger
	public static final int HG_CONST_PROMOTION_STATE_DTRIGGER_LAUNCH_FAILED = 169;//dtrigger failed to launch application
	public static final int HG_CONST_PROMOTION_STATE_DTRIGGGER_ACCEPTED = 170;//delayed trigger accepted
	public static final int HG_CONST_PROMOTION_STATE_ERROR_CHANNEL_MAP_REJECTED = 171;//channel map rejected
	public static final int HG_CONST_PROMOTION_STATE_CHANNEL_MAP_ACCEPTED = 172;//channel map accepted
	public static final int HG_CONST_PROMOTION_STATE_SCHEDULE_ACCEPTED = 173;//creation of schedule accepted
	public static final int HG_CONST_PROMOTION_STATE_ERROR_SCHEDULE_REJECTED_THRESHOLD = 174;//schedule rejected -crossed the threshold.
	public static final int HG_CONST_PROMOTION_STATE_ERROR_SCHEDULE_REJECTED_EXPIRY = 175;//schedule rejected - schedule has expired
	public static final int HG_CONST_PROMOTION_STATE_ERROR_SCHEDULE_REJECTED_INCOMPLETE_DATA = 176;//schedule rejected - incomplete data
	public static final int HG_CONST_PROMOTION_STATE_ERROR_SCHEDULE_REJECTED_APPFORMAT = 177;//schedule rejected - app format & version
	public static final int HG_CONST_PROMOTION_STATE_ERROR_SCHEDULE_REJECTED_APPFORMATQUALIFIER = 178;//schedule rejected - app format qualifiers
	public static final int HG_CONST_PROMOTION_STATE_ERROR_SCHEDULE_REJECTED_DUPLICATE = 179;//schedule rejected - duplicate schedule
	public static final int HG_CONST_PROMOTION_STATE_ERROR_SCHEDULE_EXPIRED_NO_LOAD = 180;//schedule expired - without download.
	public static final int HG_CONST_PROMOTION_STATE_ERROR_SCHEDULE_REMOVED_BAD_MASK = 181;//removing schedule - bad mask.
	public static final int HG_CONST_PROMOTION_STATE_ERROR_SCHEDULE_NO_CHANNELMAP_OVERLAP = 182;//schedule has no overlapping channel map
	public static final int HG_CONST_PROMOTION_STATE_LTRIGGGER_ACCEPTED = 183;//Ltrigger accepted
	public static final int HG_CONST_PROMOTION_STATE_ERROR_LTRIGGER_REJECTED_NOSCHEDULE = 184;//rejecting ltrigger, no schedule
	public static final int HG_CONST_PROMOTION_STATE_ERROR_LTRIGGER_REJECTED_SERVICEID = 185;//rejecting ltrigger, service id mismatch
	public static final int HG_CONST_PROMOTION_STATE_ERROR_LTRIGGER_MAINMODULE_LOAD_ERROR = 186;//loading main module failed
	public static final int HG_CONST_PROMOTION_STATE_ERROR_LTRIGGER_SECONDARYMODULE_LOAD_ERROR = 187;//loading secondary module failed
	public static final int HG_CONST_PROMOTION_STATE_ERROR_NO_CHANNELMAP = 188;	//no active channel map
	public static final int HG_CONST_PROMOTION_STATE_ERROR_PRIVATE_HEAPCREATION_FAILED = 189; //private heap creation failed.
	public static final int HG_CONST_PROMOTION_STATE_LTRIGGER_PLAYING = 190; // The application have played successfully
	public static final int HG_CONST_PROMOTION_STATE_DTRIGGER_APP_LAUNCH_SUCCESS = 191; // The delayed trigger have played successfully
	public static final int HG_CONST_PROMOTION_STATE_ERROR_DTRIGGER_REJECTED_NOSCHEDULE = 192; //rejecting Dtrigger, no schedule
	public static final int HG_CONST_PROMOTION_STATE_ERROR_DTRIGGER_REJECTED_ALREADY = 193; //rejecting Dtrigger already downloaded & played
	public static final int HG_CONST_PROMOTION_STATE_ERROR_DTRIGGER_TIMEOUT_APP_NOT_LAUNCHED = 194; //Dtrigger timed out, application not launched
	public static final int HG_CONST_PROMOTION_STATE_APP_NO_DISPLAY_DISP_DELAY_TIMER_EXPIRED = 195; //display delay timer expired without display
	public static final int HG_CONST_PROMOTION_STATE_DTRIGGER_MISMATCH_DELAY = 196; //rejecting  Dtrigger mismatch with schedule
	public static final int HG_CONST_PROMOTION_STATE_DTRIGGER_REJECTED_APP_IS_NOT_RUNNING = 197; //rejecting Dtrigger, application is not running
	/**
	 * Neither this code nor TRIGGER_DISPLAY_FAILED (199) carries the ERROR prefix, though both
	 * name a failure. The same holds for RPT_ERROR_NOMEM (160), FILE_IO (161), TIMEOUT (3) and
	 * DTRIGGER_LAUNCH_FAILED (169), so checking the prefix alone does not find every failure
	 * state.
	 */
	public static final int HG_CONST_PROMOTION_STATE_APP_LAUNCH_FAILED = 198; //Launching App failed
	public static final int HG_CONST_PROMOTION_STATE_TRIGGER_DISPLAY_FAILED = 199; //trigger display failed
	public static final int HG_CONST_PROMOTION_STATE_TRIGGER_APP_LAUNCH_SUCCESS = 200; //schedule application have played successfully
	public static final int HG_CONST_PROMOTION_STATE_LTRIGGER_IGNORED_APP_DISPLAYING = 201; //Ignoring LTrigger, application is displaying
	public static final int HG_CONST_PROMOTION_STATE_ERROR_LTRIGGER_APPKILL_FAILED = 202; //Kill Application domain process failed
	public static final int HG_CONST_PROMOTION_STATE_ERROR_LTRIGGER_APPLAUNCH_CONDITIONS_FAILED = 203; //Application launch condition failed
	/**
	 * 204 is the highest value here. Values must stay unique, so a new state needs a code not
	 * already used, whether it goes above 204 or into one of the gaps.
	 */
	public static final int HG_CONST_PROMOTION_STATE_MODULES_ABORTED = 204; //Module aborted unexpected
}
