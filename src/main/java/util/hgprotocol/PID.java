/*
 * Declares the int message and component identifiers of the hg protocol, in groups. Component
 * bases step by 0x0100, platform and router messages run from 0 to 7, application-control messages
 * start at 0x0300 and promotion messages at 0x0500. A third-party block starts at 0xA0020100, and
 * generic and test messages start at 0xffff0000. Several names share one value, so a value alone
 * does not say which name was meant; PIDString settles such ties by the order of its checks.
 */
package util.hgprotocol;

public interface PID {
	public static int HG_PID_MESSAGE_BASE = 0x0000; // 0
	public static int HG_PID_BULK_AGENT = 0x0100; // 256
	public static int HG_PID_BULK_SERVER = 0x0200; // 512
	public static int HG_PID_DEVICE_MGMT_AGENT = 0x0300; // 768
	public static int HG_PID_DEVICE_MGMT_SERVER = 0x0400; // 1024
	public static int HG_PID_PROMO_AGENT = 0x0500; // 1280
	/**
	 * Hex literals above 0x7FFFFFFF wrap to negative ints in Java, which is why the decimal
	 * comments on this and the internal and generic values are negative.
	 */
	public static int HG_PID_THIRD_PARTY_APP = 0xA0020100; // -1610481408
	/**
	 * This is the width of the third-party block: base 0xA0020100 plus 0xff gives 0xA00201FF, the
	 * value of PID_HG_ThirdPartyMessageMax_2_3.
	 */
	public static int HG_PID_THIRD_PARTY_RANGE = 0xff; // 255
	public static int HG_PID_INTERNAL_MESSAGE = 0xfff00000; // -1048576
	public static int HG_PID_INTERNAL_MESSAGE_RANGE = 0xff; // 255
	public static int HG_PID_GENERIC_TEST = 0xffff0000; // -65536
	
	
	public static int PID_HG_PlatformSA2000_2_3 = 0; // PID_Platform
		// PTVs
	public static int PID_HG_PlatformDCT2000_2_3 = 1; // PID_Platform
	public static int PID_HG_PlatformDCT5000_2_3 = 2; // PID_Platform      
	public static int PID_HG_PlatformWin32_2_3 = 3; // PID_Platform        
	public static int PID_HG_Response_2_3 = 4; // PID_Response
	public static int PID_HG_RouterConnect_2_4 = 5; // PID_RouterConnect       
	public static int PID_HG_AcknowlegementFromRouter_3_2 = 6; // PID_AcknowlegementFromRouter
	public static int PID_HG_Unspecified_3_3 = 7; // 0x0007  PID_Unspecified         
		// BulkAgent
	public static int PID_HG_StartApplication_2_3 = 0x0300; // PID_StartApplication  768 
	public static int PID_HG_StopApplication_2_3 = 0x0301; // PID_StopApplication      769 
	public static int PID_HG_StateUpdateRequest_2_3 = 0x0302; // PID_StateUpdateRequest      770
	public static int PID_HG_Configure_2_5 = 0x0303; // PID_Configure         
		// Promotion Agent
	public static int PID_HG_PromotionScheduleInfo_2_3 = 0x0500; // PID_PromotionScheduleInfo 1280
	public static int PID_HG_PromotionScheduleClear_2_3 = 0x0501; // PID_PromotionScheduleClear
	public static int PID_HG_ReportingConfigure_2_3 = 0x0502; // PID_ReportingConfigure
	public static int PID_HG_Schedule_3_0 = 0x0503; // PID_Schedule
	public static int PID_HG_ScheduleDelete_3_0 = 0x0504; // PID_ScheduleDelete
	public static int PID_HG_ChannelMap_3_0 = 0x0505; // PID_ChannelMap
	public static int PID_HG_Configure_3_0 = 0x0506; // PID_Configure
		// ThirdPartyMessageBase
	public static int PID_HG_ThirdPartyMessageBase_2_3 = 0xA0020100; // PID_ThirdPartyMessageBase -1610481408
	public static int PID_HG_StreamingDemo_2_3 = 0xA0020100; // PID_StreamingDemo
	public static int PID_HG_ThirdPartyMessageMax_2_3 = 0xA00201FF; // PID_ThirdPartyMessageMax
	
		// Generic messages - Internal messages
	public static int PID_HG_Generic_2_3 = 0xffff0000; // PID_Generic
	public static int PID_HG_Test1 = 0xffff0000;
	public static int PID_HG_Test2 = 0xffff0001;
	public static int PID_HG_Loopback_2_3 = 0xffff0002; // PID_Loopback
	public static int PID_HG_LoopbackResponse_2_3 = 0xffff0003; // PID_LoopbackResponse
	public static int PID_HG_PingPong_2_3 = 0xffff0004; // PID_PingPong
	public static int PID_HG_PingPongResponse_2_3 = 0xffff0005; // PID_PingPongResponse

	/**
	 * Holds the same value as PID_HG_Unspecified_3_3.
	 */
	public static int PID_HG_Default = 0x0007;
}
