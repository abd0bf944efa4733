/*
 * Turns integer protocol constants, grouped by category, into fixed readable names for logs and
 * diagnostics. Each static method takes one int and tests it in source order with exact equality.
 * It returns the name on the first line that matches. If nothing matches, it returns an
 * UNKNOWN_htconstants_..._VALUE string that names the category, so the result is never null. The
 * methods keep no state and none calls another, so they can be called in any order. Because values
 * are compared as whole ints, a value that combines several flag bits gets the fallback name
 * rather than a list of flags.
 */
package util.hgprotocol;

/**
 *  (PRIVATE) Helper class which is part of the htconstants message processing
 *  infrastructure.
 */
public final class htconstantsString {

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String NavicCarouselProtocolVersion_tToString(final int otherpart) {

  // The five version values are consecutive ints, so only 808464433 through 808464437 are named;
  // 808464432 or 808464438 passes every test and reaches the fallback.
  if (808464433 == otherpart) return "NAVIC_CAROUSEL_PROTOCOL_VERSION_1";

  if (808464434 == otherpart) return "NAVIC_CAROUSEL_PROTOCOL_VERSION_2";

  if (808464435 == otherpart) return "NAVIC_CAROUSEL_PROTOCOL_VERSION_3";

  if (808464436 == otherpart) return "NAVIC_CAROUSEL_PROTOCOL_VERSION_4";

  if (808464437 == otherpart) return "NAVIC_CAROUSEL_PROTOCOL_VERSION_5";

  // Any unmatched input, including 0 and negative values, returns this category-specific string
  // instead of throwing, so callers can log the result without checking it first.
  return "UNKNOWN_htconstants_NavicCarouselProtocolVersion_t_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String TransportDCIIMCA16Address_tToString(final int otherpart) {

  // Only the value 1 has a name in this group; every other int, 0 included, gets the fallback on
  // the next line.
  if (1 == otherpart) return "HT_CONST_DCII_MCA16_ALL_OOB_CAROUSEL_DATA";

  return "UNKNOWN_htconstants_TransportDCIIMCA16Address_t_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String TransportStreamTypesToString(final int otherpart) {

  // When two names share a value, the earlier line decides: 144 always returns
  // HT_CONST_STREAM_TYPE_CMT, because the method returns at the first equal test.
  if (144 == otherpart) return "HT_CONST_STREAM_TYPE_CMT";

  if (144 == otherpart) return "HT_CONST_STREAM_TYPE_DSLD";

  // 192 and 13 differ from 144 and from each other, so each of them gets its own name.
  if (192 == otherpart) return "HT_CONST_STREAM_TYPE_ALL_DCII";

  if (13 == otherpart) return "HT_CONST_STREAM_TYPE_ALL_DSMCC";

  return "UNKNOWN_htconstants_TransportStreamTypes_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String TransportTableIDsToString(final int otherpart) {

  // Two values are shared in this group, and the first test in source order wins for each: 64
  // returns HT_CONST_TABLE_ID_CMT and 128 returns HT_CONST_DCII_TABLE_ID_CMT.
  if (64 == otherpart) return "HT_CONST_TABLE_ID_CMT";

  if (64 == otherpart) return "HT_CONST_TABLE_ID_DSLD";

  if (65 == otherpart) return "HT_CONST_TABLE_ID_ON_DEMAND";

  if (128 == otherpart) return "HT_CONST_DCII_TABLE_ID_CMT";

  if (128 == otherpart) return "HT_CONST_DCII_TABLE_ID_DSLD";

  if (129 == otherpart) return "HT_CONST_DCII_TABLE_ID_ON_DEMAND";

  // 176 is the highest named table id here; for example, 177 passes all seven tests and returns
  // the fallback.
  if (176 == otherpart) return "HT_CONST_DCII_TABLE_ID_ALL_INBAND_DATA";

  return "UNKNOWN_htconstants_TransportTableIDs_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String CarouselFlagsToString(final int otherpart) {

  // 0 and 1 are the only named values, and the test is equality, not a bit test, so a flag set
  // such as 3 returns the fallback.
  if (0 == otherpart) return "HT_CONST_CAROUSEL_FLAG_NONE";

  if (1 == otherpart) return "HT_CONST_CAROUSEL_FLAG_IN_PROGRAM";

  return "UNKNOWN_htconstants_CarouselFlags_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String CMTFlagsToString(final int otherpart) {

  // As with the carousel flags, 0 names the empty flag set and 1 the single defined flag; any
  // other value is unnamed.
  if (0 == otherpart) return "HT_CONST_CMT_FLAG_NONE";

  if (1 == otherpart) return "HT_CONST_CMT_FLAG_ENABLE_PID_DISCOVERY";

  return "UNKNOWN_htconstants_CMTFlags_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String QAMModulationTypesToString(final int otherpart) {

  // Named values run from 0 to 2 in order; 3 or any negative value falls through to the fallback.
  if (0 == otherpart) return "HT_QAM64";

  if (1 == otherpart) return "HT_QAM128";

  if (2 == otherpart) return "HT_QAM256";

  return "UNKNOWN_htconstants_QAMModulationTypes_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String DSMDFlagTypesToString(final int otherpart) {

  // 0 and 1 are the only defined values here, so this works as a two-way lookup with a fallback
  // for anything else.
  if (0 == otherpart) return "HT_DSMD_FLAG_CONTINUOUS";

  if (1 == otherpart) return "HT_DSMD_FLAG_ONDEMAND";

  return "UNKNOWN_htconstants_DSMDFlagTypes_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String TransportQOSTypesToString(final int otherpart) {

  // Each of the four values 0 to 3 has exactly one name, so every input in that range gets a
  // specific name.
  if (0 == otherpart) return "HT_NO_ACK_NACK_QOS";

  if (1 == otherpart) return "HT_ACK_QOS";

  if (2 == otherpart) return "HT_NACK_QOS";

  if (3 == otherpart) return "HT_ACK_NACK_QOS";

  return "UNKNOWN_htconstants_TransportQOSTypes_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String HypergateQOSTypesToString(final int otherpart) {

  // No name is defined for 1 in this group, so an input of 1 fails all three tests and returns the
  // fallback.
  if (0 == otherpart) return "HT_RECEIPT_ALWAYS_QOS";

  if (2 == otherpart) return "HT_RECEIPT_THIS_QOS";

  if (3 == otherpart) return "HT_RECEIPT_NOMORE_QOS";

  return "UNKNOWN_htconstants_HypergateQOSTypes_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String TransportPriorityTypesToString(final int otherpart) {

  // Priorities start at 1 and 0 has no name, so an unset value of 0 returns the fallback.
  if (1 == otherpart) return "HT_HI_PRIORITY";

  if (2 == otherpart) return "HT_MED_PRIORITY";

  if (3 == otherpart) return "HT_LOW_PRIORITY";

  return "UNKNOWN_htconstants_TransportPriorityTypes_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String SockDefaultsToString(final int otherpart) {

  // 4096 appears twice, so it always returns HT_TRANSPORT_SOCK_SENDBUF_SIZE, the earlier of the
  // two lines.
  if (1 == otherpart) return "HT_TRANSPORT_SOCK_APPID";

  if (4096 == otherpart) return "HT_TRANSPORT_SOCK_SENDBUF_SIZE";

  if (4096 == otherpart) return "HT_TRANSPORT_SOCK_RCVBUF_SIZE";

  // 5000 and 1 are the only other named values; any other number, such as 4095, returns the
  // fallback.
  if (5000 == otherpart) return "HT_TRANSPORT_SOCK_TIME_TO_LIVE";

  return "UNKNOWN_htconstants_SockDefaults_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String SockServerError_tToString(final int otherpart) {

  // Error codes 0 to 12 are contiguous with one name each, and 0 names the no-error case; 13 and
  // above, or any negative code, return the fallback.
  if (0 == otherpart) return "HT_TRANSPORT_ERROR_NONE";

  if (1 == otherpart) return "HT_TRANSPORT_ASYNC_CLOSE_EXCEPTION";

  if (2 == otherpart) return "HT_TRANSPORT_CLOSED_BY_INTERRUPT_EXCEPTION";

  if (3 == otherpart) return "HT_TRANSPORT_CLOSED_CHANNEL_EXCEPTION";

  if (4 == otherpart) return "HT_TRANSPORT_IO_EXCEPTION";

  if (5 == otherpart) return "HT_TRANSPORT_NOT_YET_CONNECTED_EXCEPTION";

  if (6 == otherpart) return "HT_TRANSPORT_SECURITY_EXCEPTION";

  if (7 == otherpart) return "HT_TRANSPORT_UNRESOLVED_ADDRESS_EXCEPTION";

  if (8 == otherpart) return "HT_TRANSPORT_UNSUPPORTTED_ADDRESS_EXCEPTION";

  if (9 == otherpart) return "HT_TRANSPORT_UNKNOWN_HOST_EXCEPTION";

  if (10 == otherpart) return "HT_TRANSPORT_SOCKET_EXCEPTION";

  if (11 == otherpart) return "HT_TRANSPORT_ILLEGAL_BUFFER_SIZE_EXCEPTION";

  if (12 == otherpart) return "HT_TRANSPORT_Illegal_SOLinger_Val_EXCEPTION";

  return "UNKNOWN_htconstants_SockServerError_t_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String SockOptName_tToString(final int otherpart) {

  // Option names cover 1 to 8 with no gaps; 0 has no name and returns the fallback.
  if (1 == otherpart) return "HT_TRANSPORT_SOCKOPT_NAME_SNDBUF_SIZE";

  if (2 == otherpart) return "HT_TRANSPORT_SOCKOPT_NAME_RCVBUF_SIZE";

  if (3 == otherpart) return "HT_TRANSPORT_SOCKOPT_NAME_REUSEADDR";

  if (4 == otherpart) return "HT_TRANSPORT_SOCKOPT_NAME_KEEPALIVE";

  if (5 == otherpart) return "HT_TRANSPORT_SOCKOPT_NAME_LINGER";

  if (6 == otherpart) return "HT_TRANSPORT_SOCKOPT_NAME_OOBINLINE";

  if (7 == otherpart) return "HT_TRANSPORT_SOCKOPT_NAME_TIMEOUT";

  if (8 == otherpart) return "HT_TRANSPORT_SOCKOPT_NAME_TCP_NODELAY";

  return "UNKNOWN_htconstants_SockOptName_t_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String TransactionMessageTypesToString(final int otherpart) {

  // 0, 1 and 2 are the three message kinds named here; any other value returns the fallback.
  if (0 == otherpart) return "HT_STREAM_MESSAGE";

  if (1 == otherpart) return "HT_REQUEST_MESSAGE";

  if (2 == otherpart) return "HT_REPLY_MESSAGE";

  return "UNKNOWN_htconstants_TransactionMessageTypes_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String IRIBehaviorScanEventToString(final int otherpart) {

  // Event codes begin at 1, so 0 returns the fallback, as does anything above 4.
  if (1 == otherpart) return "HG_BEHAVIORSCAN_EVENT_ACTIVATE";

  if (2 == otherpart) return "HG_BEHAVIORSCAN_EVENT_DEACTIVATE";

  if (3 == otherpart) return "HG_BEHAVIORSCAN_EVENT_DEACTIVATEALL";

  if (4 == otherpart) return "HG_BEHAVIORSCAN_EVENT_REFRESH";

  return "UNKNOWN_htconstants_IRIBehaviorScanEvent_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String IRIBehaviorScanEventStateToString(final int otherpart) {

  // State codes 1 to 8 are named in ascending order with no gaps; for example, 5 skips four tests
  // and returns the ALREADY_EXIT name.
  if (1 == otherpart) return "HG_BEHAVIORSCAN_EVENT_BLOCKED";

  if (2 == otherpart) return "HG_BEHAVIORSCAN_EVENT_TIMEOUT";

  if (3 == otherpart) return "HG_BEHAVIORSCAN_EVENT_CONFIG_ERROR";

  if (4 == otherpart) return "HG_BEHAVIORSCAN_EVENT_ALREADY_ACTIVE";

  if (5 == otherpart) return "HG_BEHAVIORSCAN_EVENT_ALREADY_EXIT";

  if (6 == otherpart) return "HG_BEHAVIORSCAN_EVENT_ALREADY_SYSTEM_ERROR";

  if (7 == otherpart) return "HG_BEHAVIORSCAN_EVENT_ALREADY_INCOMPLETE";

  if (8 == otherpart) return "HG_BEHAVIORSCAN_EVENT_ALREADY_COMPLETE";

  return "UNKNOWN_htconstants_IRIBehaviorScanEventState_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String TriggerServerEventTypesToString(final int otherpart) {

  // Event types are 1 to 4; 0 has no name here and returns the fallback.
  if (1 == otherpart) return "HG_TRIGGERSERVER_EVENT_TONE";

  if (2 == otherpart) return "HG_TRIGGERSERVER_EVENT_PLAYSTART";

  if (3 == otherpart) return "HG_TRIGGERSERVER_EVENT_PLAYEND";

  if (4 == otherpart) return "HG_TRIGGERSERVER_EVENT_ERROR";

  return "UNKNOWN_htconstants_TriggerServerEventTypes_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String FlushTunerSvcsFlagsToString(final int otherpart) {

  // Each flag is tested by exact equality, so a combined value such as 3 (1 with 2) returns the
  // fallback rather than both names.
  if (0 == otherpart) return "HT_FLUSHTUNERSVCSFLAG_NONE";

  if (1 == otherpart) return "HT_FLUSHTUNERSVCSFLAG_IMMEDIATE";

  if (2 == otherpart) return "HT_FLUSHTUNERSVCSFLAG_ALL_SVCS";

  return "UNKNOWN_htconstants_FlushTunerSvcsFlags_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String TunerHistoryFlagsToString(final int otherpart) {

  // Only 0 and 1 are named; this group has no value for 2.
  if (0 == otherpart) return "HT_TUNERHISTORYFLAG_NONE";

  if (1 == otherpart) return "HT_TUNERHISTORYFLAG_PARTIAL";

  return "UNKNOWN_htconstants_TunerHistoryFlags_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String FlushAudienceMeasurementFlagsToString(final int otherpart) {

  // The named values 1, 2 and 4 are distinct single bits, but only one value at a time is
  // recognised: 6 (2 plus 4) matches no test and returns the fallback.
  if (0 == otherpart) return "HT_FLUSHAUDMEASFLAG_NONE";

  if (1 == otherpart) return "HT_FLUSHAUDMEASFLAG_IMMEDIATE";

  if (2 == otherpart) return "HT_FLUSHAUDMEASFLAG_ALL_SVCS";

  if (4 == otherpart) return "HT_FLUSHAUDMEASFLAG_NO_DUPLICATE_PARTIALS";

  return "UNKNOWN_htconstants_FlushAudienceMeasurementFlags_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String AudienceMeasurementFlagsToString(final int otherpart) {

  // 1 and 2 are separate bits, so 3 (both set) is not named and returns the fallback.
  if (0 == otherpart) return "HT_AUDMEASFLAG_NONE";

  if (1 == otherpart) return "HT_AUDMEASFLAG_PARTIAL";

  if (2 == otherpart) return "HT_AUDMEASFLAG_TIMESHIFT_CONTENT";

  return "UNKNOWN_htconstants_AudienceMeasurementFlags_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String LegacyEventCategoriesToString(final int otherpart) {

  // 0 names the empty category, and 1 and 2 name the two defined categories.
  if (0 == otherpart) return "HT_LEGACY_EVENT_CAT_NONE";

  if (1 == otherpart) return "HT_LEGACY_EVENT_CAT_GROUP_MEMBERSHIP";

  if (2 == otherpart) return "HT_LEGACY_EVENT_CAT_DYNAMIC_DIAGS";

  return "UNKNOWN_htconstants_LegacyEventCategories_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String AudMeasEventCategoriesToString(final int otherpart) {

  // Apart from 0 and 1, each value here is a single bit: 16, 32 and 64 are bits 4 to 6, and the
  // values from 1073741824 down to 2097152 are bits 30 down to 21.
  if (0 == otherpart) return "HT_AUDMEASEVENTCAT_NONE";

  if (1 == otherpart) return "HT_AUDMEASEVENTCAT_TUNER_HISTORY";

  if (16 == otherpart) return "HT_AUDMEASEVENTCAT_DVR_RECORD";

  if (32 == otherpart) return "HT_AUDMEASEVENTCAT_DVR_PLAY";

  if (64 == otherpart) return "HT_AUDMEASEVENTCAT_DVR_TRICK";

  // The int with only bit 31 set is Integer.MIN_VALUE, which is negative, so this test matches
  // -2147483648.
  if (Integer.MIN_VALUE == otherpart) return "HT_AUDMEASEVENTCAT_KEY_ACTIVITY";

  if (1073741824 == otherpart) return "HT_AUDMEASEVENTCAT_KEY_HISTORY_NAVIGATION";

  if (536870912 == otherpart) return "HT_AUDMEASEVENTCAT_KEY_HISTORY_CHANNEL";

  if (268435456 == otherpart) return "HT_AUDMEASEVENTCAT_KEY_HISTORY_DIGITS";

  if (134217728 == otherpart) return "HT_AUDMEASEVENTCAT_KEY_HISTORY_DVR";

  if (67108864 == otherpart) return "HT_AUDMEASEVENTCAT_KEY_HISTORY_PIP";

  if (33554432 == otherpart) return "HT_AUDMEASEVENTCAT_KEY_HISTORY_VOLMUTE";

  if (16777216 == otherpart) return "HT_AUDMEASEVENTCAT_KEY_HISTORY_GUIDE";

  if (8388608 == otherpart) return "HT_AUDMEASEVENTCAT_KEY_HISTORY_INFO";

  if (4194304 == otherpart) return "HT_AUDMEASEVENTCAT_KEY_HISTORY_POWER";

  if (2097152 == otherpart) return "HT_AUDMEASEVENTCAT_KEY_HISTORY_HIDEF";

  // A mask of several categories, such as 48 (16 plus 32), equals none of the single values and
  // returns the fallback.
  return "UNKNOWN_htconstants_AudMeasEventCategories_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String KeyCodeToString(final int otherpart) {

  // Key codes 0 to 56 are contiguous and each has exactly one name, so any value outside 0 to 56
  // returns the fallback.
  if (0 == otherpart) return "HT_KEYCODE_Power";

  if (1 == otherpart) return "HT_KEYCODE_ArrowUp";

  if (2 == otherpart) return "HT_KEYCODE_ArrowDown";

  if (3 == otherpart) return "HT_KEYCODE_ArrowLeft";

  if (4 == otherpart) return "HT_KEYCODE_ArrowRight";

  if (5 == otherpart) return "HT_KEYCODE_Select";

  if (6 == otherpart) return "HT_KEYCODE_Enter";

  if (7 == otherpart) return "HT_KEYCODE_Exit";

  if (8 == otherpart) return "HT_KEYCODE_ChannelUp";

  if (9 == otherpart) return "HT_KEYCODE_ChannelDown";

  if (10 == otherpart) return "HT_KEYCODE_VolumeUp";

  if (11 == otherpart) return "HT_KEYCODE_VolumeDown";

  if (12 == otherpart) return "HT_KEYCODE_Mute";

  if (13 == otherpart) return "HT_KEYCODE_Guide";

  if (14 == otherpart) return "HT_KEYCODE_Info";

  if (15 == otherpart) return "HT_KEYCODE_Settings";

  if (16 == otherpart) return "HT_KEYCODE_PageUp";

  if (17 == otherpart) return "HT_KEYCODE_PageDown";

  if (18 == otherpart) return "HT_KEYCODE_KeyA";

  if (19 == otherpart) return "HT_KEYCODE_KeyB";

  if (20 == otherpart) return "HT_KEYCODE_KeyC";

  if (21 == otherpart) return "HT_KEYCODE_KeyD";

  if (22 == otherpart) return "HT_KEYCODE_Last";

  if (23 == otherpart) return "HT_KEYCODE_Favorite";

  if (24 == otherpart) return "HT_KEYCODE_Rewind";

  if (25 == otherpart) return "HT_KEYCODE_FastForward";

  if (26 == otherpart) return "HT_KEYCODE_Play";

  if (27 == otherpart) return "HT_KEYCODE_Stop";

  if (28 == otherpart) return "HT_KEYCODE_Pause";

  if (29 == otherpart) return "HT_KEYCODE_Record";

  if (30 == otherpart) return "HT_KEYCODE_Bypass";

  if (31 == otherpart) return "HT_KEYCODE_TVVCR";

  // Digit names run from 32 to 41, so digit d has code 32 + d; for example, 37 returns
  // HT_KEYCODE_Digit5.
  if (32 == otherpart) return "HT_KEYCODE_Digit0";

  if (33 == otherpart) return "HT_KEYCODE_Digit1";

  if (34 == otherpart) return "HT_KEYCODE_Digit2";

  if (35 == otherpart) return "HT_KEYCODE_Digit3";

  if (36 == otherpart) return "HT_KEYCODE_Digit4";

  if (37 == otherpart) return "HT_KEYCODE_Digit5";

  if (38 == otherpart) return "HT_KEYCODE_Digit6";

  if (39 == otherpart) return "HT_KEYCODE_Digit7";

  if (40 == otherpart) return "HT_KEYCODE_Digit8";

  if (41 == otherpart) return "HT_KEYCODE_Digit9";

  if (42 == otherpart) return "HT_KEYCODE_Diamond";

  if (43 == otherpart) return "HT_KEYCODE_Center";

  if (44 == otherpart) return "HT_KEYCODE_DvrList";

  if (45 == otherpart) return "HT_KEYCODE_DvrLive";

  if (46 == otherpart) return "HT_KEYCODE_DvrReverseJump";

  if (47 == otherpart) return "HT_KEYCODE_PipToggle";

  if (48 == otherpart) return "HT_KEYCODE_PipSwap";

  if (49 == otherpart) return "HT_KEYCODE_PipMove";

  if (50 == otherpart) return "HT_KEYCODE_PipChannelUp";

  if (51 == otherpart) return "HT_KEYCODE_PipChannelDown";

  if (52 == otherpart) return "HT_KEYCODE_Help";

  if (53 == otherpart) return "HT_KEYCODE_Lock";

  if (54 == otherpart) return "HT_KEYCODE_OnDemand";

  if (55 == otherpart) return "HT_KEYCODE_HDZoom";

  // 56 is the highest key code named, even though its name groups with the DVR keys at 44 to 46.
  if (56 == otherpart) return "HT_KEYCODE_DvrForwardJump";

  return "UNKNOWN_htconstants_KeyCode_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String AssetAppFormatToString(final int otherpart) {

  // 0 has an explicit invalid name, so an unset format still gets a readable name instead of the
  // fallback.
  if (0 == otherpart) return "HT_ASSETFORMAT_INVALID";

  if (1 == otherpart) return "HT_ASSETFORMAT_PackedBinary";

  if (2 == otherpart) return "HT_ASSETFORMAT_Lua";

  if (3 == otherpart) return "HT_ASSETFORMAT_SWF";

  return "UNKNOWN_htconstants_AssetAppFormat_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String AssetAppFormatQualifierToString(final int otherpart) {

  // The qualifier values mirror the format values: 0 is named invalid and 1 to 3 are named
  // qualifiers.
  if (0 == otherpart) return "HT_ASSETFORMATQUALIFIER_INVALID";

  if (1 == otherpart) return "HT_ASSETFORMATQUALIFIER_HighResolution";

  if (2 == otherpart) return "HT_ASSETFORMATQUALIFIER_LowResolution";

  if (3 == otherpart) return "HT_ASSETFORMATQUALIFIER_Stretched";

  return "UNKNOWN_htconstants_AssetAppFormatQualifier_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String ETVConstantsToString(final int otherpart) {

  // Three groups share the values 1, 2 and 3, and the first equal test returns, so 1 yields
  // HT_ETV_DELIVERY_SPOOLED, 2 yields HT_ETV_DELIVERY_BROADCAST and 3 yields HT_ETV_APPTYPE_SWF.
  if (1 == otherpart) return "HT_ETV_DELIVERY_SPOOLED";

  if (2 == otherpart) return "HT_ETV_DELIVERY_BROADCAST";

  if (1 == otherpart) return "HT_ETV_APPTYPE_PackedBinary";

  if (2 == otherpart) return "HT_ETV_APPTYPE_Lua";

  if (3 == otherpart) return "HT_ETV_APPTYPE_SWF";

  if (1 == otherpart) return "HT_ETV_PROFILE_Low";

  if (2 == otherpart) return "HT_ETV_PROFILE_High";

  return "UNKNOWN_htconstants_ETVConstants_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String TriggerTypeToString(final int otherpart) {

  // 0 is named invalid; 1 to 3 name the three trigger types.
  if (0 == otherpart) return "HT_TRIGGERTYPE_INVALID";

  if (1 == otherpart) return "HT_TRIGGERTYPE_Load";

  if (2 == otherpart) return "HT_TRIGGERTYPE_Display";

  if (3 == otherpart) return "HT_TRIGGERTYPE_Cancel";

  return "UNKNOWN_htconstants_TriggerType_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String PIDDiscoveryEventCategoryToString(final int otherpart) {

  // The first three values are masks: 4095 covers bits 0 to 11, 16773120 covers bits 12 to 23 and
  // -16777216 covers bits 24 to 31, so together they split the int into three fields that don't
  // overlap.
  if (4095 == otherpart) return "HT_PID_DISCOVERYCAT_REPORT_MASK";

  if (16773120 == otherpart) return "HT_PID_DISCOVERYCAT_ERROR_MASK";

  if (-16777216 == otherpart) return "HT_PID_DISCOVERYCAT_FLUSH_MASK";

  // Each single category is the lowest bit of one mask: 1 lies in the report mask, 4096 in the
  // error mask and 16777216 in the flush mask.
  if (1 == otherpart) return "HT_PID_DISCOVERYCAT_REPORT";

  if (4096 == otherpart) return "HT_PID_DISCOVERYCAT_NO_TUNER";

  if (16777216 == otherpart) return "HT_PID_DISCOVERYCAT_FLUSH";

  // Matching is exact, so a value that sets bits in two fields, such as 4097, gets no name, and
  // neither does any other error-field value such as 8192.
  return "UNKNOWN_htconstants_PIDDiscoveryEventCategory_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String EventConfigurationFlagsToString(final int otherpart) {

  // Only the empty flag set 0 and the single flag 1 are named.
  if (0 == otherpart) return "HT_EVENT_CONFIG_FLAG_NONE";

  if (1 == otherpart) return "HT_EVENT_CONFIG_FLAG_RESET_ALL";

  return "UNKNOWN_htconstants_EventConfigurationFlags_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String TriggerServerEventSourceTypeToString(final int otherpart) {

  // The source codes are not listed in numeric order: 9 follows 1, and 100 to 102 are mixed in.
  // Order doesn't change any result here because no value appears twice.
  if (0 == otherpart) return "HT_TRIGGERSERVER_EVENT_SOURCE_VBI";

  if (1 == otherpart) return "HT_TRIGGERSERVER_EVENT_SOURCE_CCOR_v1";

  if (9 == otherpart) return "HT_TRIGGERSERVER_EVENT_SOURCE_CCOR_v2";

  if (2 == otherpart) return "HT_TRIGGERSERVER_EVENT_SOURCE_SEACHANGE";

  if (5 == otherpart) return "HT_TRIGGERSERVER_EVENT_SOURCE_NAVIC";

  if (6 == otherpart) return "HT_TRIGGERSERVER_EVENT_SOURCE_SCHEDULED";

  if (7 == otherpart) return "HT_TRIGGERSERVER_EVENT_SOURCE_IRI";

  if (8 == otherpart) return "HT_TRIGGERSERVER_EVENT_SOURCE_TERMINAL";

  if (3 == otherpart) return "HT_TRIGGERSERVER_EVENT_SOURCE_TRIGGERSERVER";

  if (102 == otherpart) return "HT_TRIGGERSERVER_EVENT_SOURCE_COMMANDLINE";

  if (4 == otherpart) return "HT_TRIGGERSERVER_EVENT_SOURCE_VIDEOTRONVBI";

  if (100 == otherpart) return "HT_TRIGGERSERVER_EVENT_SOURCE_PROMOTIONSPOT";

  if (101 == otherpart) return "HT_TRIGGERSERVER_EVENT_SOURCE_OOBLOADER";

  // Values 10 to 99 and anything above 102 fail every test above and return this fallback.
  return "UNKNOWN_htconstants_TriggerServerEventSourceType_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String TriggerServerEventSourceEventTypeToString(final int otherpart) {

  // Event codes 0 to 13 are contiguous, followed by 100 and 101, so 14 to 99 return the fallback.
  if (0 == otherpart) return "HT_TRIGGERSERVER_EVENT_SOURCE_VBI_EVENT";

  if (1 == otherpart) return "HT_TRIGGERSERVER_EVENT_SOURCE_PREROLL_EVENT";

  if (2 == otherpart) return "HT_TRIGGERSERVER_EVENT_SOURCE_PLAYSTART_EVENT";

  if (3 == otherpart) return "HT_TRIGGERSERVER_EVENT_SOURCE_PLAYEND_EVENT";

  if (4 == otherpart) return "HT_TRIGGERSERVER_EVENT_SOURCE_CUETONE_EVENT";

  if (5 == otherpart) return "HT_TRIGGERSERVER_EVENT_SOURCE_ERROR_EVENT";

  if (6 == otherpart) return "HT_TRIGGERSERVER_EVENT_SOURCE_TICK_EVENT";

  if (7 == otherpart) return "HT_TRIGGERSERVER_EVENT_SOURCE_FETCHDATA_EVENT";

  if (8 == otherpart) return "HT_TRIGGERSERVER_EVENT_SOURCE_SUSPEND_EVENT";

  if (9 == otherpart) return "HT_TRIGGERSERVER_EVENT_SOURCE_RESUME_EVENT";

  if (10 == otherpart) return "HT_TRIGGERSERVER_EVENT_SOURCE_IRI_EVENT";

  if (11 == otherpart) return "HT_TRIGGERSERVER_EVENT_SOURCE_ACK_IRI_EVENT";

  if (12 == otherpart) return "HT_TRIGGERSERVER_EVENT_SOURCE_LOAD_PROMO_EVENT";

  if (13 == otherpart) return "HT_TRIGGERSERVER_EVENT_SOURCE_DISPLAY_PROMO_EVENT";

  if (100 == otherpart) return "HT_TRIGGERSERVER_EVENT_SOURCE_SCHEDULEMESSAGE_EVENT";

  if (101 == otherpart) return "HT_TRIGGERSERVER_EVENT_SOURCE_METADATAMESSAGE_EVENT";

  return "UNKNOWN_htconstants_TriggerServerEventSourceEventType_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String EBIF_HTTP_Request_MASKToString(final int otherpart) {

  // 15 covers the low four bits and 240 the next four, so one request byte splits into a response
  // field and a status field.
  if (15 == otherpart) return "EBIF_HTTP_REQUEST_RESPONSE_MASK";

  if (240 == otherpart) return "EBIF_HTTP_REQUEST_STATUS_MASK";

  return "UNKNOWN_htconstants_EBIF_HTTP_Request_MASK_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String EBIF_HTTP_Request_ResponseTypesToString(final int otherpart) {

  // Both response values fit inside the 15 mask, so a field masked with it can be passed straight
  // in.
  if (0 == otherpart) return "EBIF_HTTP_NO_RESPONSE";

  if (1 == otherpart) return "EBIF_RESPONSE";

  return "UNKNOWN_htconstants_EBIF_HTTP_Request_ResponseTypes_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String EBIF_HTTP_Request_StatusTypesToString(final int otherpart) {

  // The named values 16 and 32 are bits inside the 240 mask, so a status field masked in place,
  // without shifting, matches these tests; 0 means no status.
  if (0 == otherpart) return "EBIF_HTTP_NO_STATUS";

  if (16 == otherpart) return "EBIF_HTTP_NEGATIVE_STATUS";

  if (32 == otherpart) return "EBIF_HTTP_POSITIVE_STATUS";

  return "UNKNOWN_htconstants_EBIF_HTTP_Request_StatusTypes_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String EBIF_HTTP_Response_TruncationTypesToString(final int otherpart) {

  // 0 and 1 are the only truncation states; any other value returns the fallback.
  if (0 == otherpart) return "EBIF_HTTP_NOT_TRUNCATED";

  if (1 == otherpart) return "EBIF_HTTP_TRUNCATED";

  return "UNKNOWN_htconstants_EBIF_HTTP_Response_TruncationTypes_VALUE";
}

//------------------------------------------------------------------------------

/**
 *  (PRIVATE) Produces a readable string representation for a specified int constant.
 *  @hide
 */
public static String PreviewBulkModuleRequestTypesToString(final int otherpart) {

  // The three request states are 0 to 2, one name each; 3 or any negative value returns the
  // fallback on the next line.
  if (0 == otherpart) return "HT_PreviewBulkModuleRequest_Request";

  if (1 == otherpart) return "HT_PreviewBulkModuleRequest_Sent";

  if (2 == otherpart) return "HT_PreviewBulkModuleRequest_Loaded";

  return "UNKNOWN_htconstants_PreviewBulkModuleRequestTypes_VALUE";
}

//------------------------------------------------------------------------------

} // end of class
