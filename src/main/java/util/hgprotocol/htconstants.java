/*
 * Holds the shared integer and string constants used by the protocol code: carousel version tags,
 * stream and table identifiers, flag bit masks, QoS, priority and socket codes, message types,
 * event codes, key codes and module names. Interface fields are implicitly public, static and
 * final, so any class can implement the interface or name a constant through it, and no state is
 * held here. Some groups are bit flags that are combined with OR and tested with AND. Others are
 * plain enumerated codes whose numbers repeat across groups, so a value only has meaning together
 * with the field it was read from.
 */
package util.hgprotocol;

public interface htconstants {
	/**
	 * Each version is four ASCII digit characters packed big-endian into one int: 0x30 is the
	 * character '0' and 0x31 is '1'. Only the last byte changes from 0x31 to 0x35, so the five
	 * versions also compare in numeric order.
	 */
	final int NAVIC_CAROUSEL_PROTOCOL_VERSION_1        = 0x30303031; // "0001"
	final int NAVIC_CAROUSEL_PROTOCOL_VERSION_2        = 0x30303032; // "0002"
	final int NAVIC_CAROUSEL_PROTOCOL_VERSION_3        = 0x30303033; // "0003"
	final int NAVIC_CAROUSEL_PROTOCOL_VERSION_4        = 0x30303034; // "0004"
	final int NAVIC_CAROUSEL_PROTOCOL_VERSION_5        = 0x30303035; // "0005"
	final int HT_CONST_DCII_MCA16_ALL_OOB_CAROUSEL_DATA = 1;
	/**
	 * The CMT and DSLD stream types are both 0x90, so a stream type alone cannot tell these two
	 * modules apart.
	 */
	final int HT_CONST_STREAM_TYPE_CMT           = 0x90;  // DCII Stream Type
	final int HT_CONST_STREAM_TYPE_DSLD          = 0x90;  // DCII Stream Type
	final int HT_CONST_STREAM_TYPE_ALL_DCII      = 0xC0;  // DCII Stream Type (any DCII stream type)
	final int HT_CONST_STREAM_TYPE_ALL_DSMCC     = 0x0D;  // DSMCC Stream Type (any DSMCC stream type)
	/**
	 * CMT and DSLD also share table id 0x40, and their DCII forms below share 0x80. Each DCII
	 * table id is the plain id plus 0x40: 0x40 becomes 0x80 and 0x41 becomes 0x81.
	 */
	final int HT_CONST_TABLE_ID_CMT              = 0x40;
	final int HT_CONST_TABLE_ID_DSLD             = 0x40;
	final int HT_CONST_TABLE_ID_ON_DEMAND        = 0x41;
	final int HT_CONST_DCII_TABLE_ID_CMT         = 0x80;
	final int HT_CONST_DCII_TABLE_ID_DSLD        = 0x80;
	final int HT_CONST_DCII_TABLE_ID_ON_DEMAND   = 0x81;
	final int HT_CONST_DCII_TABLE_ID_ALL_INBAND_DATA = 0xB0;
	/**
	 * The carousel flags are a bit set, and NONE means no bit is set. Test membership with (flags
	 * & HT_CONST_CAROUSEL_FLAG_IN_PROGRAM) != 0 rather than with equality, so that other bits set
	 * later do not break the check.
	 */
	final int HT_CONST_CAROUSEL_FLAG_NONE        = 0x00000000;
	final int HT_CONST_CAROUSEL_FLAG_IN_PROGRAM  = 0x00000001;
	final int HT_CONST_CMT_FLAG_NONE                  = 0x00000000;
	final int HT_CONST_CMT_FLAG_ENABLE_PID_DISCOVERY  = 0x00000001;
	
	/**
	 * The modulation codes are the indices 0 to 2, not the QAM symbol counts 64, 128 and 256.
	 */
	final int HT_QAM64          = 0;
	final int HT_QAM128         = 1;
	final int HT_QAM256         = 2;
	final int HT_DSMD_FLAG_CONTINUOUS = 0;
	final int HT_DSMD_FLAG_ONDEMAND   = 1;
	// qos values 
	final int HT_NO_ACK_NACK_QOS	= 0;	// no ack not nack
	/**
	 * The QoS codes work as two bits: ACK is 1, NACK is 2, and ACK_NACK is 3, which equals 1 | 2.
	 */
	final int HT_ACK_QOS		= 1;	// only ack
	final int HT_NACK_QOS		= 2;	// only nack
	final int HT_ACK_NACK_QOS	= 3;	// both ack and nack
	// receipt qos values
	final int HT_RECEIPT_ALWAYS_QOS	= 0;		// server will always send receipt message  or no options
	/**
	 * Receipt QoS codes reuse the numbers 0, 2 and 3 from the ack QoS codes above, so the field
	 * being read decides which meaning applies.
	 */
	final int HT_RECEIPT_THIS_QOS	= 2;		// server will only send receipt messages this option is set
	final int HT_RECEIPT_NOMORE_QOS	= 3;		// server will not send more receipt messages after the first
	// define for priority
	final int HT_HI_PRIORITY	= 1;
	final int HT_MED_PRIORITY	= 2;
	final int HT_LOW_PRIORITY	= 3;
	// define for socket parameter
	final int HT_TRANSPORT_SOCK_APPID		= 1;
	final int HT_TRANSPORT_SOCK_SENDBUF_SIZE	= 4096;
	final int HT_TRANSPORT_SOCK_RCVBUF_SIZE	= 4096;
	/**
	 * The existing comment gives this as 5 seconds, so the unit is milliseconds: 5000 ms.
	 */
	final int HT_TRANSPORT_SOCK_TIME_TO_LIVE	= 5000;	// 5 seconds
	// error codes for transport 
	final int HT_TRANSPORT_ERROR_NONE		                      = 0;
	final int HT_TRANSPORT_ASYNC_CLOSE_EXCEPTION                = 1;
	final int HT_TRANSPORT_CLOSED_BY_INTERRUPT_EXCEPTION        = 2;
	final int HT_TRANSPORT_CLOSED_CHANNEL_EXCEPTION             = 3;	
	final int HT_TRANSPORT_IO_EXCEPTION				                  = 4;	
	final int HT_TRANSPORT_NOT_YET_CONNECTED_EXCEPTION          = 5;
	final int HT_TRANSPORT_SECURITY_EXCEPTION				            = 6;
	final int HT_TRANSPORT_UNRESOLVED_ADDRESS_EXCEPTION         = 7;
	final int HT_TRANSPORT_UNSUPPORTTED_ADDRESS_EXCEPTION	      = 8;	
	final int HT_TRANSPORT_UNKNOWN_HOST_EXCEPTION               = 9;
	final int HT_TRANSPORT_SOCKET_EXCEPTION			                = 10;
	final int HT_TRANSPORT_ILLEGAL_BUFFER_SIZE_EXCEPTION        = 11;
	final int HT_TRANSPORT_Illegal_SOLinger_Val_EXCEPTION		    = 12;
	
	// define for socket option names
	final int HT_TRANSPORT_SOCKOPT_NAME_SNDBUF_SIZE  = 1;
	final int HT_TRANSPORT_SOCKOPT_NAME_RCVBUF_SIZE  = 2;
	final int HT_TRANSPORT_SOCKOPT_NAME_REUSEADDR	   = 3;
	final int HT_TRANSPORT_SOCKOPT_NAME_KEEPALIVE	   = 4;
	final int HT_TRANSPORT_SOCKOPT_NAME_LINGER       = 5;	
	final int HT_TRANSPORT_SOCKOPT_NAME_OOBINLINE    = 6;
	final int HT_TRANSPORT_SOCKOPT_NAME_TIMEOUT      = 7;
	final int HT_TRANSPORT_SOCKOPT_NAME_TCP_NODELAY  = 8;
	
	// messagetypes 
	final int HT_STREAM_MESSAGE                = 0;
	final int HT_REQUEST_MESSAGE               = 1;	
	final int HT_REPLY_MESSAGE                 = 2;	
	
	final int HG_BEHAVIORSCAN_EVENT_ACTIVATE              = 1;
	final int HG_BEHAVIORSCAN_EVENT_DEACTIVATE            = 2;
	final int HG_BEHAVIORSCAN_EVENT_DEACTIVATEALL         = 3;
	final int HG_BEHAVIORSCAN_EVENT_REFRESH               = 4;
	/**
	 * The result codes from BLOCKED onward restart at 1, so BLOCKED equals ACTIVATE and TIMEOUT
	 * equals DEACTIVATE in number. Keep commands and results in separate fields.
	 */
	final int HG_BEHAVIORSCAN_EVENT_BLOCKED               = 1;
	final int HG_BEHAVIORSCAN_EVENT_TIMEOUT               = 2;
	final int HG_BEHAVIORSCAN_EVENT_CONFIG_ERROR          = 3;
	final int HG_BEHAVIORSCAN_EVENT_ALREADY_ACTIVE        = 4;
	final int HG_BEHAVIORSCAN_EVENT_ALREADY_EXIT          = 5;
	final int HG_BEHAVIORSCAN_EVENT_ALREADY_SYSTEM_ERROR  = 6;
	final int HG_BEHAVIORSCAN_EVENT_ALREADY_INCOMPLETE    = 7;
	final int HG_BEHAVIORSCAN_EVENT_ALREADY_COMPLETE      = 8;
	final int HG_TRIGGERSERVER_EVENT_TONE                 = 1;
	final int HG_TRIGGERSERVER_EVENT_PLAYSTART            = 2;
	final int HG_TRIGGERSERVER_EVENT_PLAYEND              = 3;
	final int HG_TRIGGERSERVER_EVENT_ERROR                = 4;	
	/**
	 * Flush tuner-services flags are single bits 1 and 2, so IMMEDIATE together with ALL_SVCS is
	 * 3.
	 */
	final int HT_FLUSHTUNERSVCSFLAG_NONE          = 0x00000000;
	final int HT_FLUSHTUNERSVCSFLAG_IMMEDIATE     = 0x00000001;
	final int HT_FLUSHTUNERSVCSFLAG_ALL_SVCS      = 0x00000002;
	final int HT_TUNERHISTORYFLAG_NONE            = 0x00000000;
	final int HT_TUNERHISTORYFLAG_PARTIAL         = 0x00000001;
	/**
	 * Audience measurement flush flags add a third bit, 4. All three bits together give 7.
	 */
	final int HT_FLUSHAUDMEASFLAG_NONE                  = 0x00000000;
	final int HT_FLUSHAUDMEASFLAG_IMMEDIATE             = 0x00000001;
	final int HT_FLUSHAUDMEASFLAG_ALL_SVCS              = 0x00000002;
	final int HT_FLUSHAUDMEASFLAG_NO_DUPLICATE_PARTIALS = 0x00000004;
	final int HT_AUDMEASFLAG_NONE                       = 0x00000000;
	final int HT_AUDMEASFLAG_PARTIAL                    = 0x00000001;
	final int HT_AUDMEASFLAG_TIMESHIFT_CONTENT          = 0x00000002;
	final int HT_LEGACY_EVENT_CAT_NONE                  = 0x00000000;
	final int HT_LEGACY_EVENT_CAT_GROUP_MEMBERSHIP      = 0x00000001;
	final int HT_LEGACY_EVENT_CAT_DYNAMIC_DIAGS         = 0x00000002;
	/**
	 * Each category is a single bit. Tuner history and the DVR categories use low bits, and the
	 * key categories take bits from 31 down to 21.
	 */
	final int HT_AUDMEASEVENTCAT_NONE                   = 0x00000000;
	final int HT_AUDMEASEVENTCAT_TUNER_HISTORY          = 0x00000001;
	final int HT_AUDMEASEVENTCAT_DVR_RECORD             = 0x00000010;
	final int HT_AUDMEASEVENTCAT_DVR_PLAY               = 0x00000020;
	final int HT_AUDMEASEVENTCAT_DVR_TRICK              = 0x00000040;
	/**
	 * 0x80000000 is the int sign bit, so this constant is negative (Integer.MIN_VALUE). A test
	 * such as (cat & mask) > 0 fails for it, so use != 0 instead.
	 */
	final int HT_AUDMEASEVENTCAT_KEY_ACTIVITY           = 0x80000000;
	final int HT_AUDMEASEVENTCAT_KEY_HISTORY_NAVIGATION = 0x40000000;
	final int HT_AUDMEASEVENTCAT_KEY_HISTORY_CHANNEL    = 0x20000000;
	final int HT_AUDMEASEVENTCAT_KEY_HISTORY_DIGITS     = 0x10000000;
	final int HT_AUDMEASEVENTCAT_KEY_HISTORY_DVR        = 0x08000000;
	final int HT_AUDMEASEVENTCAT_KEY_HISTORY_PIP        = 0x04000000;
	final int HT_AUDMEASEVENTCAT_KEY_HISTORY_VOLMUTE    = 0x02000000;
	final int HT_AUDMEASEVENTCAT_KEY_HISTORY_GUIDE      = 0x01000000;
	final int HT_AUDMEASEVENTCAT_KEY_HISTORY_INFO       = 0x00800000;
	final int HT_AUDMEASEVENTCAT_KEY_HISTORY_POWER      = 0x00400000;
	final int HT_AUDMEASEVENTCAT_KEY_HISTORY_HIDEF      = 0x00200000;
	/**
	 * Key codes run without gaps from 0 to 56, so a table indexed by key code needs 57 entries.
	 */
	final int HT_KEYCODE_Power  = 0;
	final int HT_KEYCODE_ArrowUp  = 1;
	final int HT_KEYCODE_ArrowDown  = 2;
	final int HT_KEYCODE_ArrowLeft  = 3;
	final int HT_KEYCODE_ArrowRight  = 4;
	final int HT_KEYCODE_Select  = 5;
	final int HT_KEYCODE_Enter  = 6;
	final int HT_KEYCODE_Exit  = 7;
	final int HT_KEYCODE_ChannelUp  = 8;
	final int HT_KEYCODE_ChannelDown  = 9;
	final int HT_KEYCODE_VolumeUp  = 10;
	final int HT_KEYCODE_VolumeDown  = 11;
	final int HT_KEYCODE_Mute  = 12;
	final int HT_KEYCODE_Guide  = 13;
	final int HT_KEYCODE_Info  = 14;
	final int HT_KEYCODE_Settings  = 15;
	final int HT_KEYCODE_PageUp  = 16;
	final int HT_KEYCODE_PageDown  = 17;
	final int HT_KEYCODE_KeyA  = 18;
	final int HT_KEYCODE_KeyB  = 19;
	final int HT_KEYCODE_KeyC  = 20;
	final int HT_KEYCODE_KeyD  = 21;
	final int HT_KEYCODE_Last  = 22;
	final int HT_KEYCODE_Favorite  = 23;
	final int HT_KEYCODE_Rewind  = 24;
	final int HT_KEYCODE_FastForward  = 25;
	final int HT_KEYCODE_Play  = 26;
	final int HT_KEYCODE_Stop  = 27;
	final int HT_KEYCODE_Pause  = 28;
	final int HT_KEYCODE_Record  = 29;
	final int HT_KEYCODE_Bypass  = 30;
	final int HT_KEYCODE_TVVCR  = 31;
	/**
	 * Digits 0 to 9 are 32 to 41, so the key for digit d is HT_KEYCODE_Digit0 + d. For example, 7
	 * gives 39.
	 */
	final int HT_KEYCODE_Digit0  = 32;
	final int HT_KEYCODE_Digit1  = 33;
	final int HT_KEYCODE_Digit2  = 34;
	final int HT_KEYCODE_Digit3  = 35;
	final int HT_KEYCODE_Digit4  = 36;
	final int HT_KEYCODE_Digit5  = 37;
	final int HT_KEYCODE_Digit6  = 38;
	final int HT_KEYCODE_Digit7  = 39;
	final int HT_KEYCODE_Digit8  = 40;
	final int HT_KEYCODE_Digit9  = 41;
	final int HT_KEYCODE_Diamond  = 42;
	final int HT_KEYCODE_Center  = 43;
	final int HT_KEYCODE_DvrList  = 44;
	final int HT_KEYCODE_DvrLive  = 45;
	final int HT_KEYCODE_DvrReverseJump  = 46;
	final int HT_KEYCODE_PipToggle  = 47;
	final int HT_KEYCODE_PipSwap  = 48;
	final int HT_KEYCODE_PipMove  = 49;
	final int HT_KEYCODE_PipChannelUp  = 50;
	final int HT_KEYCODE_PipChannelDown  = 51;
	final int HT_KEYCODE_Help = 52;
	final int HT_KEYCODE_Lock = 53;
	final int HT_KEYCODE_OnDemand = 54;
	final int HT_KEYCODE_HDZoom = 55;
	final int HT_KEYCODE_DvrForwardJump = 56;
	/**
	 * Asset formats and the ETV app types below use the same numbers for PackedBinary (1), Lua (2)
	 * and SWF (3). Here 0 marks an invalid value.
	 */
	final int HT_ASSETFORMAT_INVALID          = 0;
	final int HT_ASSETFORMAT_PackedBinary     = 1;
	final int HT_ASSETFORMAT_Lua              = 2;
	final int HT_ASSETFORMAT_SWF              = 3;
	final int HT_ASSETFORMATQUALIFIER_INVALID          = 0;
	final int HT_ASSETFORMATQUALIFIER_HighResolution   = 1;
	final int HT_ASSETFORMATQUALIFIER_LowResolution    = 2;
	final int HT_ASSETFORMATQUALIFIER_Stretched        = 3;
	final int HT_ETV_DELIVERY_SPOOLED         = 1;
	final int HT_ETV_DELIVERY_BROADCAST       = 2;
	final int HT_ETV_APPTYPE_PackedBinary     = 1;
	final int HT_ETV_APPTYPE_Lua              = 2;
	final int HT_ETV_APPTYPE_SWF              = 3;
	final int HT_ETV_PROFILE_Low              = 1;
	final int HT_ETV_PROFILE_High             = 2;
	/**
	 * Zero is INVALID here too, so a field that was never set reads as an invalid trigger type.
	 */
	final int HT_TRIGGERTYPE_INVALID          = 0;
	final int HT_TRIGGERTYPE_Load             = 1;
	final int HT_TRIGGERTYPE_Display          = 2;
	final int HT_TRIGGERTYPE_Cancel           = 3;
	/**
	 * The three masks split the 32 bits into a report field (low 12 bits), an error field (next 12
	 * bits) and a flush field (top 8 bits). Together they cover every bit: 0xFFF | 0xFFF000 |
	 * 0xFF000000 = 0xFFFFFFFF.
	 */
	final int HT_PID_DISCOVERYCAT_REPORT_MASK   = 0x00000FFF;  //  _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ X X X X X X X X X X X X
	final int HT_PID_DISCOVERYCAT_ERROR_MASK    = 0x00FFF000;  //  _ _ _ _ _ _ _ _ X X X X X X X X X X X X _ _ _ _ _ _ _ _ _ _ _ _
	final int HT_PID_DISCOVERYCAT_FLUSH_MASK    = 0xFF000000;  //  X X X X X X X X _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _
	/**
	 * Each sample category sits at the lowest bit of its field (REPORT 0x1, NO_TUNER 0x1000, FLUSH
	 * 0x01000000). (cat & HT_PID_DISCOVERYCAT_ERROR_MASK) != 0 therefore detects any error
	 * category. FLUSH_MASK is negative because it includes the sign bit.
	 */
	final int HT_PID_DISCOVERYCAT_REPORT         = 0x00000001;
	final int HT_PID_DISCOVERYCAT_NO_TUNER       = 0x00001000;
	final int HT_PID_DISCOVERYCAT_FLUSH          = 0x01000000;
	final int HT_EVENT_CONFIG_FLAG_NONE       = 0x00000000;
	final int HT_EVENT_CONFIG_FLAG_RESET_ALL  = 0x00000001;
	/**
	 * Source ids are not contiguous: they run from 0 to 9 and then 100 to 102, with CCOR_v2 taking
	 * 9. A range check from 0 to 9 would therefore wrongly reject the command line, promotion and
	 * loader sources.
	 */
	final int HT_TRIGGERSERVER_EVENT_SOURCE_VBI                                      = 0;
	final int HT_TRIGGERSERVER_EVENT_SOURCE_CCOR_v1                                  = 1;
	final int HT_TRIGGERSERVER_EVENT_SOURCE_CCOR_v2                                  = 9;
	final int HT_TRIGGERSERVER_EVENT_SOURCE_SEACHANGE                                = 2;
	final int HT_TRIGGERSERVER_EVENT_SOURCE_NAVIC                                    = 5;
	final int HT_TRIGGERSERVER_EVENT_SOURCE_SCHEDULED                                = 6;  // Scheduled Event Server (supporting IRIs) 2wd
	final int HT_TRIGGERSERVER_EVENT_SOURCE_IRI                                      = 7;  // Trigger Spots Server 2wd
	final int HT_TRIGGERSERVER_EVENT_SOURCE_TERMINAL                                 = 8;  // Terminal Server 2wd
	final int HT_TRIGGERSERVER_EVENT_SOURCE_TRIGGERSERVER                            = 3;  // Trigger Server (supporting IRIs) 2wd
	final int HT_TRIGGERSERVER_EVENT_SOURCE_COMMANDLINE                              = 102;   // Command line 2wd
	final int HT_TRIGGERSERVER_EVENT_SOURCE_VIDEOTRONVBI                             = 4;
	final int HT_TRIGGERSERVER_EVENT_SOURCE_PROMOTIONSPOT                            = 100;   // Promotional Video
	final int HT_TRIGGERSERVER_EVENT_SOURCE_OOBLOADER                                = 101;   // OOBLoader
	/**
	 * This second group reuses the numbers of the source ids above. For example, VBI_EVENT and VBI
	 * are both 0, and PREROLL_EVENT equals CCOR_v1 at 1. Which field the value came from decides
	 * its meaning.
	 */
	final int HT_TRIGGERSERVER_EVENT_SOURCE_VBI_EVENT            = 0; // VBI Cue-Tone message
	final int HT_TRIGGERSERVER_EVENT_SOURCE_PREROLL_EVENT        = 1; // Application preroll notification
	final int HT_TRIGGERSERVER_EVENT_SOURCE_PLAYSTART_EVENT      = 2; // Video playback start
	final int HT_TRIGGERSERVER_EVENT_SOURCE_PLAYEND_EVENT        = 3; // Video playback end
	final int HT_TRIGGERSERVER_EVENT_SOURCE_CUETONE_EVENT        = 4; // Cue tone within video playback
	final int HT_TRIGGERSERVER_EVENT_SOURCE_ERROR_EVENT          = 5; // Badly formatted CC Overlay URL
	final int HT_TRIGGERSERVER_EVENT_SOURCE_TICK_EVENT           = 6; // periodic heartbeat during video playback
	final int HT_TRIGGERSERVER_EVENT_SOURCE_FETCHDATA_EVENT      = 7; // Fetch Data benchmark request
	final int HT_TRIGGERSERVER_EVENT_SOURCE_SUSPEND_EVENT        = 8; // Suspend
	final int HT_TRIGGERSERVER_EVENT_SOURCE_RESUME_EVENT         = 9; // Resume
	final int HT_TRIGGERSERVER_EVENT_SOURCE_IRI_EVENT                 = 10;    // Deliver Instantaneous Request Interaction (IRI) to server
	final int HT_TRIGGERSERVER_EVENT_SOURCE_ACK_IRI_EVENT             = 11;    // Acknowledge IRI response from server
	final int HT_TRIGGERSERVER_EVENT_SOURCE_LOAD_PROMO_EVENT          = 12;    // Trigger the loading of a video promotion from a VBI tune
	final int HT_TRIGGERSERVER_EVENT_SOURCE_DISPLAY_PROMO_EVENT       = 13;    // Trigger the displaying of a video promotion from a VBI tune
	/**
	 * The schedule and metadata message events jump to 100 and 101, which are the same numbers as
	 * PROMOTIONSPOT and OOBLOADER.
	 */
	final int HT_TRIGGERSERVER_EVENT_SOURCE_SCHEDULEMESSAGE_EVENT     = 100;
	final int HT_TRIGGERSERVER_EVENT_SOURCE_METADATAMESSAGE_EVENT     = 101;
	/**
	 * The response flag takes the low 4 bits and the status takes the next 4 bits. For example,
	 * 0x21 is EBIF_HTTP_POSITIVE_STATUS | EBIF_RESPONSE. Extract each part with its mask before
	 * comparing it to a code.
	 */
	final int EBIF_HTTP_REQUEST_RESPONSE_MASK = 0x0000000F; //  _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ X X X X
	final int EBIF_HTTP_REQUEST_STATUS_MASK   = 0x000000F0; //  _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ X X X X _ _ _ _
	final int EBIF_HTTP_NO_RESPONSE           = 0x00000000;
	final int EBIF_RESPONSE                   = 0x00000001;
	final int EBIF_HTTP_NO_STATUS             = 0x00000000;
	final int EBIF_HTTP_NEGATIVE_STATUS       = 0x00000010;
	final int EBIF_HTTP_POSITIVE_STATUS       = 0x00000020;
	/**
	 * The truncation codes 0 and 1 are the same numbers as NO_RESPONSE and RESPONSE, so they must
	 * be kept in a separate field from the response and status bits.
	 */
	final int EBIF_HTTP_NOT_TRUNCATED         = 0x00000000;
	final int EBIF_HTTP_TRUNCATED             = 0x00000001;
	/**
	 * The preview bulk module states are numbered in ascending order 0, 1 and 2, so Request, Sent
	 * and Loaded can be compared with < and >.
	 */
	final int HT_PreviewBulkModuleRequest_Request = 0;
	final int HT_PreviewBulkModuleRequest_Sent = 1;
	final int HT_PreviewBulkModuleRequest_Loaded = 2;
	final String HT_CONST_DATA_SET_NAVIC             = "NAVIC";
	/**
	 * Module names are matched as exact, case-sensitive strings, so "CMT" and "cmt" are different
	 * names.
	 */
	final String HT_CONST_MODULE_NAME_CMT                    = "CMT";
	final String HT_CONST_MODULE_NAME_DSMD                   = "DSMD";
	final String HT_CONST_MODULE_NAME_DSLD                   = "DSLD";
	final String HT_CONST_MODULE_NAME_DSLM                   = "DSLM";
	/**
	 * These field keys are literal two-character strings and are compared exactly as written.
	 */
	final String HT_CONST_VIDEOTRON_TRIGGER_TRIGGERTYPE_FIELD        = "TY";
	final String HT_CONST_VIDEOTRON_TRIGGER_TRIGGERSTRING_FIELD      = "TS";
	final String HT_CONST_VIDEOTRON_TRIGGER_SERVICEDESCRIPTOR_FIELD  = "SD";
}
