/*
 * Maps an int from PID to the name of the constant holding it, or to UNKNOWN_PID_PID_VALUE when
 * nothing matches. It tests the constants one after another in their PID order and returns at the
 * first equal one. Because PID gives several names the same value, the order of these checks
 * decides which name comes back. Moving a check changes the output for every value that check
 * shares with another name.
 */
package util.hgprotocol;

public final class PIDString {
  public static String PIDToString(int etype) {
  	// 0 matches here first, so PID_HG_PlatformSA2000_2_3, which is also 0, is reported as
  	// HG_PID_MESSAGE_BASE.
  	if (PID.HG_PID_MESSAGE_BASE == etype) {
      return "HG_PID_MESSAGE_BASE";
  	}
  	if (PID.HG_PID_BULK_AGENT == etype) {
      return "HG_PID_BULK_AGENT";
  	}
  	if (PID.HG_PID_BULK_SERVER == etype) {
      return "HG_PID_BULK_SERVER";
  	}
  	// 0x0300 (768) returns HG_PID_DEVICE_MGMT_AGENT from this check, ahead of
  	// PID_HG_StartApplication_2_3, which has the same value.
  	if (PID.HG_PID_DEVICE_MGMT_AGENT == etype) {
      return "HG_PID_DEVICE_MGMT_AGENT";
  	}
  	if (PID.HG_PID_DEVICE_MGMT_SERVER == etype) {
      return "HG_PID_DEVICE_MGMT_SERVER";
  	}
  	// 0x0500 (1280) likewise resolves to HG_PID_PROMO_AGENT rather than
  	// PID_HG_PromotionScheduleInfo_2_3.
  	if (PID.HG_PID_PROMO_AGENT == etype) {
      return "HG_PID_PROMO_AGENT";
  	}
  	// 0xA0020100 returns here, so it gets this name rather than the third-party base or
  	// streaming-demo names further down.
  	if (PID.HG_PID_THIRD_PARTY_APP == etype) {
      return "HG_PID_THIRD_PARTY_APP";
  	}
  	// 0xff (255) returns this name, although HG_PID_INTERNAL_MESSAGE_RANGE has the same value.
  	if (PID.HG_PID_THIRD_PARTY_RANGE == etype) {
      return "HG_PID_THIRD_PARTY_RANGE";
  	}
  	if (PID.HG_PID_INTERNAL_MESSAGE == etype) {
      return "HG_PID_INTERNAL_MESSAGE";
  	}
  	if (PID.HG_PID_INTERNAL_MESSAGE_RANGE == etype) {
      return "HG_PID_INTERNAL_MESSAGE_RANGE";
  	}
  	// 0xffff0000 (-65536) returns here, ahead of PID_HG_Generic_2_3 and PID_HG_Test1.
  	if (PID.HG_PID_GENERIC_TEST == etype) {
      return "HG_PID_GENERIC_TEST";
  	}
  	if (PID.PID_HG_PlatformSA2000_2_3 == etype) {
      return "PID_HG_PlatformSA2000_2_3";
  	}
  	if (PID.PID_HG_PlatformDCT2000_2_3 == etype) {
      return "PID_HG_PlatformDCT2000_2_3";
  	}
  	if (PID.PID_HG_PlatformDCT5000_2_3 == etype) {
      return "PID_HG_PlatformDCT5000_2_3";
  	}
  	if (PID.PID_HG_PlatformWin32_2_3 == etype) {
      return "PID_HG_PlatformWin32_2_3";
  	}
  	if (PID.PID_HG_Response_2_3 == etype) {
      return "PID_HG_Response_2_3";
  	}
  	if (PID.PID_HG_RouterConnect_2_4 == etype) {
      return "PID_HG_RouterConnect_2_4";
  	}
  	if (PID.PID_HG_AcknowlegementFromRouter_3_2 == etype) {
      return "PID_HG_AcknowlegementFromRouter_3_2";
  	}
  	// 7 returns PID_HG_Unspecified_3_3, although PID_HG_Default at the end also holds 7.
  	if (PID.PID_HG_Unspecified_3_3 == etype) {
      return "PID_HG_Unspecified_3_3";
  	}
  	if (PID.PID_HG_StartApplication_2_3 == etype) {
      return "PID_HG_StartApplication_2_3";
  	}
  	if (PID.PID_HG_StopApplication_2_3 == etype) {
      return "PID_HG_StopApplication_2_3";
  	}
  	if (PID.PID_HG_StateUpdateRequest_2_3 == etype) {
      return "PID_HG_StateUpdateRequest_2_3";
  	}
  	if (PID.PID_HG_Configure_2_5 == etype) {
      return "PID_HG_Configure_2_5";
  	}
  	if (PID.PID_HG_PromotionScheduleInfo_2_3 == etype) {
      return "PID_HG_PromotionScheduleInfo_2_3";
  	}
  	if (PID.PID_HG_PromotionScheduleClear_2_3 == etype) {
      return "PID_HG_PromotionScheduleClear_2_3";
  	}
  	if (PID.PID_HG_ReportingConfigure_2_3 == etype) {
      return "PID_HG_ReportingConfigure_2_3";
  	}
  	if (PID.PID_HG_Schedule_3_0 == etype) {
      return "PID_HG_Schedule_3_0";
  	}
  	if (PID.PID_HG_ScheduleDelete_3_0 == etype) {
      return "PID_HG_ScheduleDelete_3_0";
  	}
  	if (PID.PID_HG_ChannelMap_3_0 == etype) {
      return "PID_HG_ChannelMap_3_0";
  	}
  	if (PID.PID_HG_Configure_3_0 == etype) {
      return "PID_HG_Configure_3_0";
  	}
  	if (PID.PID_HG_ThirdPartyMessageBase_2_3 == etype) {
      return "PID_HG_ThirdPartyMessageBase_2_3";
  	}
  	if (PID.PID_HG_StreamingDemo_2_3 == etype) {
      return "PID_HG_StreamingDemo_2_3";
  	}
  	// Only the top value of the third-party block is named. Values between the base and the max,
  	// such as 0xA0020101, fall through to the unknown string.
  	if (PID.PID_HG_ThirdPartyMessageMax_2_3 == etype) {
      return "PID_HG_ThirdPartyMessageMax_2_3";
  	}
  	if (PID.PID_HG_Generic_2_3 == etype) {
      return "PID_HG_Generic_2_3";
  	}
  	if (PID.PID_HG_Test1 == etype) {
      return "PID_HG_Test1";
  	}
  	if (PID.PID_HG_Test2 == etype) {
      return "PID_HG_Test2";
  	}
  	if (PID.PID_HG_Loopback_2_3 == etype) {
      return "PID_HG_Loopback_2_3";
  	}
  	if (PID.PID_HG_LoopbackResponse_2_3 == etype) {
      return "PID_HG_LoopbackResponse_2_3";
  	}
  	if (PID.PID_HG_PingPong_2_3 == etype) {
      return "PID_HG_PingPong_2_3";
  	}
  	if (PID.PID_HG_PingPongResponse_2_3 == etype) {
      return "PID_HG_PingPongResponse_2_3";
  	}
  	if (PID.PID_HG_Default == etype) {
      return "PID_HG_Default";
  	}
    return "UNKNOWN_PID_PID_VALUE";
  }
}
