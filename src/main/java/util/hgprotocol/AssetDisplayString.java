/*
 * Translates integer codes from three protocol enumerations (asset key, asset key action and
 * promotion state) into the names of their constants as strings. The class keeps no state. Each
 * static method depends only on its one int argument, and no method calls another, so they can be
 * called in any order and from any thread. Each method compares its argument against a fixed chain
 * of literal values and returns the first matching name. A value that matches nothing gets a
 * method-specific UNKNOWN string rather than null or an exception, so every call returns a
 * non-null string.
 */
package util.hgprotocol;

/**
 * The class is declared final and has only static methods, so callers use it through the class
 * name and never create instances.
 */
public final class AssetDisplayString {

	/**
	 * Maps an asset key code to its constant name, recognising only 0 through 7. For example, 3
	 * fails the tests for 0, 1 and 2 and returns the KEY_CLICK_3 name, while 8 or any negative
	 * value fails every test.
	 */
	public static String AssetKeyToString(final int etype) {

		// Code 0 is the one name without a numeric suffix; for codes 1 to 7, code n returns the
		// KEY_CLICK_n name.
		if (0 == etype) {
			return "HG_CONST_ASSET_KEY_NO_KEY_CLICK";
		}
		if (1 == etype) {
			return "HG_CONST_ASSET_KEY_KEY_CLICK_1";
		}
		if (2 == etype) {
			return "HG_CONST_ASSET_KEY_KEY_CLICK_2";
		}
		if (3 == etype) {
			return "HG_CONST_ASSET_KEY_KEY_CLICK_3";
		}
		if (4 == etype) {
			return "HG_CONST_ASSET_KEY_KEY_CLICK_4";
		}
		if (5 == etype) {
			return "HG_CONST_ASSET_KEY_KEY_CLICK_5";
		}
		if (6 == etype) {
			return "HG_CONST_ASSET_KEY_KEY_CLICK_6";
		}
		if (7 == etype) {
			return "HG_CONST_ASSET_KEY_KEY_CLICK_7";
		}

		// Reached for any value outside 0 to 7. The text names the enumeration it belongs to, so
		// an unknown result can be traced to this method and not confused with the other two.
		return "UNKNOWN_AssetDisplay_AssetKey_VALUE";
	}

	/**
	 * Maps an asset key action code to its constant name for the unbroken range 0 through 10. The
	 * tests are independent equality checks, so their order changes only how many comparisons run,
	 * not the result.
	 */
	public static String AssetKeyActionToString(final int etype) {

		if (0 == etype) {
			return "HG_CONST_KEY_ACTION_TERMINATE";
		}
		if (1 == etype) {
			return "HG_CONST_KEY_ACTION_PROMO_REPORT";
		}
		if (2 == etype) {
			return "HG_CONST_KEY_ACTION_REPORT";
		}
		if (3 == etype) {
			return "HG_CONST_KEY_ACTION_SEND_MSG";
		}
		if (4 == etype) {
			return "HG_CONST_KEY_ACTION_CHANNEL_CHANGE";
		}
		if (5 == etype) {
			return "HG_CONST_KEY_ACTION_LINK";
		}
		if (6 == etype) {
			return "HG_CONST_KEY_ACTION_CANCEL";
		}
		if (7 == etype) {
			return "HG_CONST_KEY_ACTION_SHOW_FOLLOWON";
		}
		if (8 == etype) {
			return "HG_CONST_KEY_ACTION_IGNORE";
		}
		if (9 == etype) {
			return "HG_CONST_KEY_ACTION_SEND_RESPONSE_MSG";
		}
		if (10 == etype) {
			return "HG_CONST_KEY_ACTION_START_VIDEO";
		}

		// Returned for values outside 0 to 10, including negatives. This string differs from the
		// other two methods' UNKNOWN strings.
		return "UNKNOWN_AssetDisplay_AssetKeyAction_VALUE";
	}

	/**
	 * Maps a promotion state code to its constant name. The recognised codes are not contiguous: 0
	 * to 33, then 100, 101, 103 to 106, 120 to 127, 140, 141, 160 to 165 and 167 to 204. The chain
	 * is checked in order until a test matches, so a high code such as 204 is compared against
	 * every earlier literal first.
	 */
	public static String PromotionStateToString(final int etype) {

		if (0 == etype) {
			return "HG_CONST_PROMOTION_STATE_INVALID";
		}
		if (1 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_NOMEM";
		}
		if (2 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_TIMEDOUT";
		}
		if (3 == etype) {
			return "HG_CONST_PROMOTION_STATE_TIMEOUT";
		}
		if (4 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_DISPLAY";
		}
		if (5 == etype) {
			return "HG_CONST_PROMOTION_STATE_DISPLAYED";
		}
		if (6 == etype) {
			return "HG_CONST_PROMOTION_STATE_DISPLAYED_ACTION";
		}
		if (7 == etype) {
			return "HG_CONST_PROMOTION_STATE_DISPLAYED_DECLINED";
		}
		if (8 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_BLOCKED";
		}
		if (9 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_CONFIG";
		}
		if (10 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_REJECTED";
		}
		if (11 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_CACHE";
		}
		if (12 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_ALREADY";
		}
		if (13 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_CANCELED";
		}
		if (14 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_GRAFPORT";
		}
		if (15 == etype) {
			return "HG_CONST_PROMOTION_STATE_TEARDOWN_DISPLAYED";
		}
		if (16 == etype) {
			return "HG_CONST_PROMOTION_STATE_TEARDOWN_NODISPLAY";
		}
		if (17 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_POOL";
		}
		if (18 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_AGENT";
		}
		if (19 == etype) {
			return "HG_CONST_PROMOTION_STATE_LOADED";
		}
		if (20 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_SCHEDULE";
		}
		if (21 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_LOADING";
		}
		if (22 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_WRONG_SVC_ID";
		}
		if (23 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_FAILED_TO_LOAD";
		}
		if (24 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_DVR_TIMESHIFT";
		}
		if (25 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_META_ARGS";
		}
		if (26 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_META_DISMISS";
		}
		if (27 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_PROMO_REPORT";
		}
		if (28 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_REPORT";
		}
		if (29 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_SEND_MSG";
		}
		if (30 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_CHANNEL_CHANGE";
		}
		if (31 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_LINK";
		}
		if (32 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_FOLLOWON";
		}
		if (33 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_SERVICE";
		}
		// The codes jump here from 33 to 100, so any value from 34 to 99 matches nothing and
		// returns the unknown string.
		if (100 == etype) {
			return "HG_CONST_PROMOTION_STATE_LOAD_TRIGGER_RCV_ALRDY_LOADING";
		}
		if (101 == etype) {
			return "HG_CONST_PROMOTION_STATE_LOAD_TRIGGER_RCV_ALRDY_LOADED";
		}
		// There is no test for 102, so 102 returns the unknown string even though 101 and 103 both
		// have names.
		if (103 == etype) {
			return "HG_CONST_PROMOTION_STATE_LOAD_TRIGGER_RCV_ALRDY_RCV_HIGH_PRIORITY";
		}
		if (104 == etype) {
			return "HG_CONST_PROMOTION_STATE_DISPLAYED_OK";
		}
		if (105 == etype) {
			return "HG_CONST_PROMOTION_STATE_NEW_HIGH_PRIORITY_PROMO";
		}
		if (106 == etype) {
			return "HG_CONST_PROMOTION_STATE_LOADED_OK";
		}
		// The next block after 106 starts at 120, so 107 to 119 are not recognised.
		if (120 == etype) {
			return "HG_CONST_PROMOTION_STATE_LOAD_TRIGGER_RCV_EXPIRED";
		}
		if (121 == etype) {
			return "HG_CONST_PROMOTION_STATE_DISPLAY_TRIGGER_RCV_NOT_LOADED";
		}
		if (122 == etype) {
			return "HG_CONST_PROMOTION_STATE_DISPLAY_TRIGGER_RCV_LOADING_IN_PROGRESS";
		}
		if (123 == etype) {
			return "HG_CONST_PROMOTION_STATE_DISPLAY_TRIGGER_RCV_NOT_LIVE";
		}
		if (124 == etype) {
			return "HG_CONST_PROMOTION_STATE_DISPLAY_TRIGGER_RCV_ALREADY_PLAYING";
		}
		if (125 == etype) {
			return "HG_CONST_PROMOTION_STATE_DISPLAY_TRIGGER_RCV_LAUNCH_FAILED";
		}
		if (126 == etype) {
			return "HG_CONST_PROMOTION_STATE_DISPLAY_TRIGGER_NAME_MISMATCH";
		}
		if (127 == etype) {
			return "HG_CONST_PROMOTION_STATE_DISPLAY_TRIGGER_RCV_EXPIRED";
		}
		// Between 128 and 159, only 140 and 141 are recognised.
		if (140 == etype) {
			return "HG_CONST_PROMOTION_STATE_LOADED_NEVER_DISPLAYED";
		}
		if (141 == etype) {
			return "HG_CONST_PROMOTION_STATE_LOADED_TIMEDOUT";
		}
		// Nothing from 142 to 159 is recognised. The last range starts at 160 and runs to 204,
		// broken only by 166.
		if (160 == etype) {
			return "HG_CONST_PROMOTION_STATE_RPT_ERROR_NOMEM";
		}
		if (161 == etype) {
			return "HG_CONST_PROMOTION_STATE_FILE_IO";
		}
		if (162 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_MODULE_REQUEST";
		}
		if (163 == etype) {
			return "HG_CONST_PROMOTION_STATE_DTRIGGER_PLAYING";
		}
		if (164 == etype) {
			return "HG_CONST_PROMOTION_STATE_DTRIGGER_MISSING_MODULE";
		}
		if (165 == etype) {
			return "HG_CONST_PROMOTION_STATE_DTRIGGER_MISMATCH";
		}
		// There is no test for 166, so 166 falls through to the unknown string even though 165 and
		// 167 both have names.
		if (167 == etype) {
			return "HG_CONST_PROMOTION_STATE_DTRIGGER_NOT_TUNED";
		}
		if (168 == etype) {
			return "HG_CONST_PROMOTION_STATE_DTRIGGER_REJECTED_NO_LTRIGGER";
		}
		if (169 == etype) {
			return "HG_CONST_PROMOTION_STATE_DTRIGGER_LAUNCH_FAILED";
		}
		if (170 == etype) {
			return "HG_CONST_PROMOTION_STATE_DTRIGGGER_ACCEPTED";
		}
		if (171 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_CHANNEL_MAP_REJECTED";
		}
		if (172 == etype) {
			return "HG_CONST_PROMOTION_STATE_CHANNEL_MAP_ACCEPTED";
		}
		if (173 == etype) {
			return "HG_CONST_PROMOTION_STATE_SCHEDULE_ACCEPTED";
		}
		if (174 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_SCHEDULE_REJECTED_THRESHOLD";
		}
		if (175 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_SCHEDULE_REJECTED_EXPIRY";
		}
		if (176 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_SCHEDULE_REJECTED_INCOMPLETE_DATA";
		}
		if (177 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_SCHEDULE_REJECTED_APPFORMAT";
		}
		if (178 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_SCHEDULE_REJECTED_APPFORMATQUALIFIER";
		}
		if (179 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_SCHEDULE_REJECTED_DUPLICATE";
		}
		if (180 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_SCHEDULE_EXPIRED_NO_LOAD";
		}
		if (181 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_SCHEDULE_REMOVED_BAD_MASK";
		}
		if (182 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_SCHEDULE_NO_CHANNELMAP_OVERLAP";
		}
		if (183 == etype) {
			return "HG_CONST_PROMOTION_STATE_LTRIGGGER_ACCEPTED";
		}
		if (184 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_LTRIGGER_REJECTED_NOSCHEDULE";
		}
		if (185 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_LTRIGGER_REJECTED_SERVICEID";
		}
		if (186 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_LTRIGGER_MAINMODULE_LOAD_ERROR";
		}
		if (187 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_LTRIGGER_SECONDARYMODULE_LOAD_ERROR";
		}
		if (188 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_NO_CHANNELMAP";
		}
		if (189 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_PRIVATE_HEAPCREATION_FAILED";
		}
		if (190 == etype) {
			return "HG_CONST_PROMOTION_STATE_LTRIGGER_PLAYING";
		}
		if (191 == etype) {
			return "HG_CONST_PROMOTION_STATE_DTRIGGER_APP_LAUNCH_SUCCESS";
		}
		if (192 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_DTRIGGER_REJECTED_NOSCHEDULE";
		}
		if (193 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_DTRIGGER_REJECTED_ALREADY";
		}
		if (194 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_DTRIGGER_TIMEOUT_APP_NOT_LAUNCHED";
		}
		if (195 == etype) {
			return "HG_CONST_PROMOTION_STATE_APP_NO_DISPLAY_DISP_DELAY_TIMER_EXPIRED";
		}
		if (196 == etype) {
			return "HG_CONST_PROMOTION_STATE_DTRIGGER_MISMATCH_DELAY";
		}
		if (197 == etype) {
			return "HG_CONST_PROMOTION_STATE_DTRIGGER_REJECTED_APP_IS_NOT_RUNNING";
		}
		if (198 == etype) {
			return "HG_CONST_PROMOTION_STATE_APP_LAUNCH_FAILED";
		}
		if (199 == etype) {
			return "HG_CONST_PROMOTION_STATE_TRIGGER_DISPLAY_FAILED";
		}
		if (200 == etype) {
			return "HG_CONST_PROMOTION_STATE_TRIGGER_APP_LAUNCH_SUCCESS";
		}
		if (201 == etype) {
			return "HG_CONST_PROMOTION_STATE_LTRIGGER_IGNORED_APP_DISPLAYING";
		}
		if (202 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_LTRIGGER_APPKILL_FAILED";
		}
		if (203 == etype) {
			return "HG_CONST_PROMOTION_STATE_ERROR_LTRIGGER_APPLAUNCH_CONDITIONS_FAILED";
		}
		if (204 == etype) {
			return "HG_CONST_PROMOTION_STATE_MODULES_ABORTED";
		}

		// Returned for every code in the gaps above, for values above 204 and for all negatives.
		// For example, 102, 166 and -1 all end here after failing every earlier test.
		return "UNKNOWN_AssetDisplay_PromotionState_VALUE";
	}
}
