/*
 * Declares integer identifiers for message types as compile-time constants in one interface, which
 * also inherits whatever constants ProductIID declares; a constant declared here hides any
 * inherited field of the same name. The constants fall into hex-numbered blocks by name prefix:
 * HG, HG DEVNET diagnostics, HG event log, NBS and HT. Within each block the values are kept in
 * ascending order of value, not in order of the numeric suffix on the name. Java inlines static
 * final int constants into the classes that use them, so a changed value reaches a user class only
 * after that class is recompiled.
 */
package util.hgprotocol;

/**
 * Interface id's for Hypergate protocol messages
 */
public interface IID extends ProductIID
{
    // hypergate protocol
    public static final int IID_HG_MessageToRouter_2_3                 = 0x87; //135;
    /**
     * The first HG block runs from 0x87 to 0xBB with gaps. Each trailing decimal comment restates
     * the hex literal: 0x88 is 8 times 16 plus 8, which is 136. Only the literal reaches compiled
     * code, so the comment has to be edited along with it.
     */
    public static final int IID_HG_ReceiptToRouter_2_3                 = 0x88; //136;
    /**
     * This entry has no decimal comment; 0x90 is 144, which lies between the neighbouring 0x88 and
     * 0xA9 and keeps the block in ascending order.
     */
    public static final int IID_HG_BulkManagerPacketHeader_2_3         = 0x90;
    public static final int IID_HG_UDPMACConnectionRequest_2_4         = 0xA9; //169;
    public static final int IID_HG_ConnectAcknowledgement_2_4          = 0xAC; //172;
    public static final int IID_HG_MessageFromRouter_2_4               = 0xAD; //173;
    public static final int IID_HG_RouterConnect_2_4                   = 0xAE; //174;
    public static final int IID_HG_ReceiptFromRouter_2_7               = 0xB5; //181;
    /**
     * This constant and the next both equal 0xB8 (184). They compare equal, and using both as case
     * labels in one switch does not compile, because Java rejects duplicate constant case labels.
     */
    public static final int IID_HG_RouterAvailabilityDSMCC_Msg_2_9     = 0xB8; //184;
    /**
     * A test of an incoming id against this name also matches a value built from the DSMCC name
     * above, so the two cannot be told apart by id alone.
     */
    public static final int IID_HG_RouterAvailability_3_0              = 0xB8; //184;
    /**
     * DynamicDeviceState, DCT2000DynamicState and SA2000DynamicState each have a second constant
     * with another suffix further down, at 0x6AA, 0x6AD and 0x6C0. Comparing an id against one of
     * a pair never matches a value built from the other.
     */
    public static final int IID_HG_DynamicDeviceState_4_0              = 0xB9; //185;
    public static final int IID_HG_DCT2000DynamicState_4_0             = 0xBA; //186;
    public static final int IID_HG_SA2000DynamicState_4_0              = 0xBB; //187;
    
    // HG client diagnostic messages
    public static final int IID_HG_DEVNET_GETTESTMODULES_2_3           = 0x180; //384;
    /**
     * The DEVNET block is contiguous from 0x180 (384) through 0x196 (406), one id per line, which
     * gives 23 ids. The next value that keeps the run contiguous is 0x197.
     */
    public static final int IID_HG_DEVNET_NUMTESTMODULES_2_3           = 0x181; //385;
    public static final int IID_HG_DEVNET_TESTMODULEINFO_2_3           = 0x182; //386;
    public static final int IID_HG_DEVNET_LAUNCHTESTMODULE_2_3         = 0x183; //387;
    public static final int IID_HG_DEVNET_DIAGNOSTICMSG_2_3            = 0x184; //388;
    public static final int IID_HG_DEVNET_REBOOT_2_3                   = 0x185; //389;
    public static final int IID_HG_DEVNET_RETRIEVELOG_2_3              = 0x186; //390;
    public static final int IID_HG_DEVNET_LIVEUPDATEATTACH_2_3         = 0x187; //391;
    public static final int IID_HG_DEVNET_LIVEUPDATEDETACH_2_3         = 0x188; //392;
    public static final int IID_HG_DEVNET_EVENTLOG_2_3                 = 0x189; //393;
    public static final int IID_HG_DEVNET_LIVEUPDATE_2_3               = 0x18A; //394;
    public static final int IID_HG_DEVNET_GETCONTEXTTABLE_2_3          = 0x18B; //395;
    public static final int IID_HG_DEVNET_CONTEXTLIST_2_3              = 0x18C; //396;
    public static final int IID_HG_DEVNET_SETDIAGMASK_2_3              = 0x18D; //397;
    public static final int IID_HG_DEVNET_FLUSHEVENTLOG_2_3            = 0x18E; //398;
    public static final int IID_HG_DEVNET_EVENTLOGFLUSHED_2_3          = 0x18F; //399;
    public static final int IID_HG_DEVNET_EXTRACONTEXT_2_3             = 0x190; //400;
    public static final int IID_HG_DEVNET_WRAP_2_3                     = 0x191; //401;
    public static final int IID_HG_DEVNET_WRAPNORESPONSE_2_3           = 0x192; //402;
    public static final int IID_HG_DEVNET_WRAPRESPONSE_2_3             = 0x193; //403;
    public static final int IID_HG_DEVNET_RESTART_2_3                  = 0x194; //404;

    /**
     * Shutdown and terminate follow restart at 0x194 directly despite the blank line above, so by
     * value they belong to the same DEVNET run.
     */
    public static final int IID_HG_DEVNET_SHUTDOWN_2_3                 = 0x195; //405;
    public static final int IID_HG_DEVNET_TERMINATE_HYPERGATE_2_3      = 0x196; //406;
    /**
     * The event log block starts at 0x280 (640) and runs without gaps through 0x28F (655). That
     * range covers these 2_3 entries and the three 3_3 entries below.
     */
    public static final int IID_HG_EventLogCompressedTransfer_2_3      = 0x280; //640;
    public static final int IID_HG_EventLogUncompressedTransfer_2_3    = 0x281; //641;
    public static final int IID_HG_EventLogAttach_2_3                  = 0x282; //642;
    public static final int IID_HG_EventLogCompressedNotification_2_3  = 0x283; //643;
    public static final int IID_HG_EventLogUncompressedNotification_2_3 = 0x284; //644;
    public static final int IID_HG_EventLogCompressedBroadcast_2_3     = 0x285; //645;
    public static final int IID_HG_EventLogUncompressedBroadcast_2_3   = 0x286; //646;
    public static final int IID_HG_EventLogContextTable_2_3           = 0x287; //647;
    public static final int IID_HG_EventLogNTFileFormat_2_3           = 0x288; //648;
    public static final int IID_HG_EventLogNTFileIDTable_2_3          = 0x289; //649;
    public static final int IID_HG_EventLogTestNotification_2_3       = 0x28A; //650;
    public static final int IID_HG_EventLogSaveEventLog_2_3             = 0x28B; //651;
    public static final int IID_HG_EventLogUpdateEventLog_2_3           = 0x28C; //652;
    
    /**
     * These three carry a 3_3 suffix yet take 0x28D to 0x28F, directly after 2_3 ids. Suffix and
     * numeric order are independent throughout this file.
     */
    public static final int IID_HG_EventLogDumpPool_3_3                 = 0x28D; //653;
    public static final int IID_HG_EventLogDumpHeap_3_3                 = 0x28E; //654;
    public static final int IID_HG_EventLogDumpStat_3_3                 = 0x28F; //655;

    /**
     * The two generic ids have no decimal comments. 0x385 is 3 times 256 plus 8 times 16 plus 5,
     * which is 901, and 0x386 is 902.
     */
    public static final int IID_HG_Generic_2_3                         = 0x385;
    public static final int IID_HG_PingPongCounter_2_3                 = 0x386;

    /**
     * The three test ids 0x480 to 0x482 are 1152 to 1154 in decimal.
     */
    public static final int IID_HG_GenericTest1_2_3                    = 0x480;
    public static final int IID_HG_GenericTest2_2_3                    = 0x481;
    public static final int IID_HG_GenericTest3_2_3                    = 0x482;
    /**
     * The 0x680 run is the longest HG block and is not contiguous. It jumps from 0x681 to 0x684
     * and from 0x686 to 0x688, so a range check such as 0x680 <= id <= 0x6CA would also accept
     * unassigned values like 0x682 or 0x687.
     */
    public static final int IID_HG_GroupMessage_3_0                    = 0x680;
    public static final int IID_HG_TunerHistory_3_0                    = 0x681;
    public static final int IID_HG_PromotionTextbox_3_0                = 0x684;
    public static final int IID_HG_PromotionImage_3_0                  = 0x685;
    public static final int IID_HG_PromotionAction_3_0                 = 0x686;
    public static final int IID_HG_ScheduleDelete_3_0                  = 0x688;
    public static final int IID_HG_ChannelMap_3_0                      = 0x689;
    /**
     * Tabs rather than spaces pad this line; the value 0x68A still follows 0x689 in order.
     */
    public static final int IID_HG_Configure_AM_3_0  	 	 	   	 = 0x68A;
    public static final int IID_HG_GroupMembership_3_0                 = 0x68D;
    public static final int IID_HG_SA2000StaticState_3_0               = 0x68E;
    public static final int IID_HG_PingRequest_3_0                     = 0x68F;
    /**
     * PingRequest has two ids, 0x68F here and 0x6AF for the 3_3 name. PingResponse likewise has
     * 0x6A8 and 0x6B5. A comparison against one constant never matches a value built from its
     * partner.
     */
    public static final int IID_HG_RestartClient_3_0                   = 0x691;
    public static final int IID_HG_ConfigureDisplay_3_1                = 0x692;
    public static final int IID_HG_StaticDeviceState_3_2               = 0x694;
    public static final int IID_HG_Generic_3_2                         = 0x695;
    public static final int IID_HG_VBITrigger_3_2                      = 0x696;
    public static final int IID_HG_DeviceInfoRequest_3_2               = 0x698;
    public static final int IID_HG_DataDiscarded_3_2                   = 0x699;
    public static final int IID_HG_TunerHistory_3_2                    = 0x69A;
    public static final int IID_HG_ExternalPromotionImpression_3_2     = 0x69B;
    public static final int IID_HG_NavicPreferences_3_2                = 0x69C;
    public static final int IID_HG_ConfigureConsent_3_2                = 0x69D;
    public static final int IID_HG_ConfigureDisplay_3_2                = 0x69E;
    public static final int IID_HG_RoutingInfoFromRouter_3_2           = 0x69F;
    public static final int IID_HG_RoutingInfoToRouter_3_2             = 0x6A0;
    /**
     * The ids 0x6A1 to 0x6A4 pair request and acknowledgment by direction: AckRequestFromRouter
     * 0x6A1, AcknowledgmentToRouter 0x6A2, AckRequestToRouter 0x6A3 and AcknowledgmentFromRouter
     * 0x6A4. A second AcknowledgmentFromRouter name with a 3_5 suffix takes 0x6BA.
     */
    public static final int IID_HG_AckRequestFromRouter_3_2            = 0x6A1;
    public static final int IID_HG_AcknowledgmentToRouter_3_2          = 0x6A2;
    public static final int IID_HG_AckRequestToRouter_3_2              = 0x6A3;
    public static final int IID_HG_AcknowledgmentFromRouter_3_2        = 0x6A4;
    public static final int IID_HG_ConfigureBlob_3_3                   = 0x6A6;
    public static final int IID_HG_ConfigureTrigger_3_3                = 0x6A7;
    public static final int IID_HG_PingResponse_3_3                    = 0x6A8;
    public static final int IID_HG_DynamicDeviceState_3_3              = 0x6AA;
    public static final int IID_HG_ConfigureClickstream_3_3            = 0x6AB;
    public static final int IID_HG_DCT2000StaticState_3_3              = 0x6AC;
    public static final int IID_HG_DCT2000DynamicState_3_3             = 0x6AD;
    public static final int IID_HG_PingRequest_3_3                     = 0x6AF;
    /**
     * RouterAvailability, UDPMACConnectionRequest and ConnectAcknowledgement reappear with the 3_4
     * suffix at 0x6B0 to 0x6B2. These are separate from their 0xB8, 0xA9 and 0xAC counterparts in
     * the first block.
     */
    public static final int IID_HG_RouterAvailability_3_4              = 0x6B0;
    public static final int IID_HG_UDPMACConnectionRequest_3_4         = 0x6B1;
    public static final int IID_HG_ConnectAcknowledgement_3_4          = 0x6B2;
    public static final int IID_HG_TimeStampedTrigger_3_4              = 0x6B3;
    public static final int IID_HG_ConfigureTriggerHub_3_4             = 0x6B4;
    public static final int IID_HG_PingResponse_3_4                    = 0x6B5;
    public static final int IID_HG_PromotionScheduleRequest_3_4        = 0x6B6;
    public static final int IID_HG_GroupMembershipRequest_3_4          = 0x6B8;
    public static final int IID_HG_GroupMembershipResponse_3_4         = 0x6B9;
    public static final int IID_HG_AcknowledgmentFromRouter_3_5        = 0x6BA;
    public static final int IID_HG_PacketSequence_3_5                  = 0x6BB;
    public static final int IID_HG_NBSResponse_3_5                     = 0x6BC;
    public static final int IID_HG_Schedule_3_6                        = 0x6BD;
    public static final int IID_HG_NavicPromotionState_3_6             = 0x6BE;
    public static final int IID_HG_PromotionScheduleResponse_3_6       = 0x6BF;
    public static final int IID_HG_SA2000DynamicState_3_6              = 0x6C0;
    /**
     * Despite its NBS prefix this constant holds 0x6C1, inside the HG 0x6xx run. A separate name
     * with a _MOVED suffix holds 0x100A5 in the NBS block, so the two never compare equal.
     */
    public static final int IID_NBS_ConfigureUsageCollection_1_1         = 0x6C1;
    public static final int IID_HG_ConfigureTriggerHub_3_7             = 0x6C2;
    /**
     * This 3_4 name has the value 0x6C3, higher than the 3_2 name at 0x69F, and it sits among 3_7
     * entries because the list is ordered by value.
     */
    public static final int IID_HG_RoutingInfoFromRouter_3_4           = 0x6C3;
    public static final int IID_HG_Schedule_3_7                        = 0x6C4;
    public static final int IID_HG_Action_3_7                          = 0x6C5;
    public static final int IID_HG_FollowOnOverlay_3_7                 = 0x6C6;
    public static final int IID_HG_TextMessage_3_7                     = 0x6C7;
    public static final int IID_HG_ScheduleDelete_3_7                  = 0x6C8;
    /**
     * CacheList appears under HG at 0x6C9 and under NBS at 0x10093, 0x102BB and 0x102BC, each a
     * different id.
     */
    public static final int IID_HG_CacheList_3_7                  = 0x6C9;
    /**
     * 0x6CA is the highest HG value in this file and closes the 0x6xx run.
     */
    public static final int IID_HG_Action_3_8	 	 			 	= 0x6CA;
    
    /**
     * NBS ids start above 0xFFFF, so they need more than 16 bits. Narrowing one to short or char
     * keeps only the low 16 bits: 0x10093 becomes 0x0093, which is 147 and no longer matches.
     */
    public static final int IID_NBS_CacheList_1_0                        = 0x10093;
    public static final int IID_NBS_Application_1_1                      = 0x100A1;
    /**
     * This value, 0x100A5, differs from the 0x6C1 held by the similarly named NBS constant above,
     * so the two names are not interchangeable.
     */
    public static final int IID_NBS_ConfigureUsageCollection_1_1_MOVED                  = 0x100A5;
    /**
     * After 0x100A5 the NBS numbering jumps to 0x10184. Only 0x10184, 0x10185, 0x1018F and 0x10194
     * to 0x10196 are assigned in this stretch, so values such as 0x10186 to 0x1018E match no
     * constant here.
     */
    public static final int IID_NBS_Direction_1_2                         = 0x10184;  
    public static final int IID_NBS_Navigation_1_2                         = 0x10185;
    public static final int IID_NBS_ListItemStatic_1_2                     = 0x1018F;
    public static final int IID_NBS_WidgetLocation_1_3                     = 0x10194;
    public static final int IID_NBS_WidgetUpdateAction_1_3                 = 0x10195;
    public static final int IID_NBS_XML_Data_1_3                           = 0x10196;
    /**
     * The 0x102xx run goes from 0x10280 to 0x102C6 and skips 0x10281, 0x1028F, 0x10291, 0x10293,
     * 0x102A2, 0x102A6 and 0x102A7; from 0x102A8 on it is contiguous.
     */
    public static final int IID_NBS_ListRowDynamic_1_4                     = 0x10280;
    public static final int IID_NBS_InteractiveAction_1_4                  = 0x10282;
    public static final int IID_NBS_Textbox_1_4                            = 0x10283;
    public static final int IID_NBS_Listbox_1_4                            = 0x10284;
    public static final int IID_NBS_Editbox_1_4                            = 0x10285;
    public static final int IID_NBS_Button_1_4                             = 0x10286;
    public static final int IID_NBS_Clock_1_4                              = 0x10287;
    public static final int IID_NBS_AppConfiguration_1_4                   = 0x10288;
    public static final int IID_NBS_Namespace_1_4                          = 0x10289;
    public static final int IID_NBS_NamespaceLookup_1_4                    = 0x1028A;
    public static final int IID_NBS_PopupWindow_1_4                        = 0x1028B;
    public static final int IID_NBS_Focus_1_4                              = 0x1028C;
    /**
     * Carousel_Dir has two ids, 0x1028D here and 0x102B0 for the 1_8 name. Screen likewise has
     * 0x102A4 and 0x102AD.
     */
    public static final int IID_NBS_Carousel_Dir_1_5                       = 0x1028D;
    public static final int IID_NBS_Stream_Descriptor_1_5                  = 0x1028E;
    public static final int IID_NBS_Stream_Dir_1_5                         = 0x10290;
    public static final int IID_NBS_Module_Descriptor_1_5                  = 0x10292;
    public static final int IID_NBS_NBSLinkAction_1_5                      = 0x10294;
    public static final int IID_NBS_ServiceLinkAction_1_5                  = 0x10295;
    public static final int IID_NBS_Cached_Application_1_5               = 0x10296;
    public static final int IID_NBS_ScreenName_1_5                         = 0x10297;
    public static final int IID_NBS_ScreenLinkAction_1_5                   = 0x10298;
    public static final int IID_NBS_DigestedXMLData_1_5                    = 0x10299;
    public static final int IID_NBS_DataBlock_1_5                          = 0x1029A;
    public static final int IID_NBS_ShowWidgetAction_1_5                   = 0x1029B;
    public static final int IID_NBS_ListRowStatic_1_5                      = 0x1029C;
    public static final int IID_NBS_ConditionValueAction_1_5               = 0x1029D;
    public static final int IID_NBS_ConditionalActions_1_5                 = 0x1029E;
    public static final int IID_NBS_WidgetLinkAction_1_5                   = 0x1029F;
    public static final int IID_NBS_Associated_URL_1_6                     = 0x102A0;
    public static final int IID_NBS_Dataset_1_6                            = 0x102A1;
    public static final int IID_NBS_Bound_1_6                              = 0x102A3;
    public static final int IID_NBS_Screen_1_6                             = 0x102A4;
    public static final int IID_NBS_Packaged_Data_1_6                      = 0x102A5;
    public static final int IID_NBS_AppConfiguration_1_6                   = 0x102A8;
    public static final int IID_NBS_Dataset_Descriptor_1_6                 = 0x102A9;
    /**
     * Dataset has two ids, 0x102A1 for 1_6 and 0x102AC for 1_7. Dataset_ID and Dataset_Descriptor
     * are separate names with their own values.
     */
    public static final int IID_NBS_Dataset_ID_1_7                         = 0x102AA;
    public static final int IID_NBS_Data_Module_1_7                        = 0x102AB;
    public static final int IID_NBS_Dataset_1_7                            = 0x102AC;
    public static final int IID_NBS_Screen_1_8                             = 0x102AD;
    public static final int IID_NBS_Canvas_1_8                             = 0x102AE;
    public static final int IID_NBS_PESSection_1_8                         = 0x102AF;
    public static final int IID_NBS_Carousel_Dir_1_8                       = 0x102B0;
    public static final int IID_NBS_OnEvent_1_9                            = 0x102B1;
    public static final int IID_NBS_PopupImage_1_9                         = 0x102B2;
    public static final int IID_NBS_ErrorCode_ScreenLinkAction_1_9         = 0x102B3;
    /**
     * The 1_9 VOD actions occupy 0x102B4 to 0x102BA. The 1_10 set at 0x102BF to 0x102C5 reuses
     * several action names with new values; PlayAction, for example, is 0x102B6 for 1_9 and
     * 0x102C0 for 1_10.
     */
    public static final int IID_NBS_VOD_SetupAction_1_9                    = 0x102B4;
    public static final int IID_NBS_VOD_TeardownAction_1_9                 = 0x102B5;
    public static final int IID_NBS_VOD_PlayAction_1_9                     = 0x102B6;
    public static final int IID_NBS_VOD_StopAction_1_9                     = 0x102B7;
    public static final int IID_NBS_VOD_PauseAction_1_9                    = 0x102B8;
    public static final int IID_NBS_VOD_RewindAction_1_9                   = 0x102B9;
    public static final int IID_NBS_VOD_FastForwardAction_1_9              = 0x102BA;
    public static final int IID_NBS_CacheList_1_9                          = 0x102BB;
    public static final int IID_NBS_CacheList_1_10                         = 0x102BC;
    public static final int IID_NBS_Window_1_10                            = 0x102BD;
    public static final int IID_NBS_ImageWidget_1_10                       = 0x102BE;
    public static final int IID_NBS_VOD_OpenSessionAction_1_10             = 0x102BF;
    public static final int IID_NBS_VOD_PlayAction_1_10                    = 0x102C0;
    public static final int IID_NBS_VOD_ResumeAction_1_10                  = 0x102C1;
    public static final int IID_NBS_VOD_FastForwardAction_1_10             = 0x102C2;
    public static final int IID_NBS_VOD_RewindAction_1_10                  = 0x102C3;
    public static final int IID_NBS_VOD_PauseAction_1_10                   = 0x102C4;
    public static final int IID_NBS_VOD_CloseSessionAction_1_10            = 0x102C5;
    /**
     * AppConfiguration has three ids: 0x10288, 0x102A8 and this 0x102C6. As the highest NBS value,
     * it comes after the 1_10 names.
     */
    public static final int IID_NBS_AppConfiguration_1_7                   = 0x102C6;

    // HT messages
    public static final int IID_HT_CarouselMapTableHeader_1_0          = 0x30081;
    /**
     * The HT block is contiguous from 0x30081 through 0x300EE, one id per numbered line, including
     * the lines after each blank line. That is 0xEE minus 0x81 plus 1, or 110 ids, and the next
     * unused value in the run is 0x300EF.
     */
    public static final int IID_HT_CarouselMapTableEntry_1_0           = 0x30082;
    public static final int IID_HT_DataSetLocationHeader_1_0           = 0x30083;
    public static final int IID_HT_DataSetLocation_1_0                 = 0x30084;
    public static final int IID_HT_DataSetLocationModification_1_0     = 0x30085;
    public static final int IID_HT_DataSetModuleDirectory_1_0          = 0x30086;
    public static final int IID_HT_ModuleRequest_1_0                   = 0x30087;
    public static final int IID_HT_AckRequestFromRouter_1_0            = 0x30088;
    public static final int IID_HT_AckRequestFromDevice_1_0            = 0x30089;
    public static final int IID_HT_Register_Vendor_1_0                 = 0x3008A;
    public static final int IID_HT_Unregister_Vendor_1_0               = 0x3008B;
    public static final int IID_HT_Register_Applications_1_0           = 0x3008C;
    public static final int IID_HT_Unregister_Applications_1_0         = 0x3008D;
    public static final int IID_HT_AppMessageFromTransport_1_0         = 0x3008E;
    public static final int IID_HT_AppMessageFromRouter_1_0            = 0x3008F;
    public static final int IID_HT_AppMessageErrorFromRouter_1_0       = 0x30090;

    public static final int IID_HT_VendorList_1_0                      = 0x30091;
    public static final int IID_HT_AppMessageSuccessFromRouter_1_0     = 0x30092;
    /**
     * The socket ids 0x30093 to 0x3009F pair a client message with a reply for connect, close,
     * setsockopt, send and gethostbyname. Recv, sendto and the error id have no reply partner in
     * this list.
     */
    public static final int IID_HT_SockClientConnect_1_0               = 0x30093;
    public static final int IID_HT_SockConnectReply_1_0                = 0x30094;
    public static final int IID_HT_SockClientCloseSocket_1_0           = 0x30095;
    public static final int IID_HT_SockCloseSocketReply_1_0            = 0x30096;
    public static final int IID_HT_SockClientSetSockopt_1_0            = 0x30097;
    public static final int IID_HT_SockSetSockoptReply_1_0             = 0x30098;
    public static final int IID_HT_SockClientSend_1_0                  = 0x30099;
    public static final int IID_HT_SockSendReply_1_0                   = 0x3009A;
    public static final int IID_HT_SockClientRecv_1_0                  = 0x3009B;
    public static final int IID_HT_SockClientGetHostByName_1_0         = 0x3009C;
    public static final int IID_HT_SockGetHostByNameReply_1_0          = 0x3009D;
    public static final int IID_HT_SockClientSendto_1_0                = 0x3009E;
    public static final int IID_HT_SockErr_1_0                         = 0x3009F;
    public static final int IID_HT_RouterAvailability_1_0              = 0x300A0;
    public static final int IID_HT_TransactionMessageHeader_1_0        = 0x300A1;
    public static final int IID_HT_HttpUrl_1_0                         = 0x300A2;
    /**
     * AckRequestFromRouter and AckRequestFromDevice each have a 1_0 and a 1_1 id: 0x30088 and
     * 0x300A3, and 0x30089 and 0x300A4.
     */
    public static final int IID_HT_AckRequestFromRouter_1_1            = 0x300A3;
    public static final int IID_HT_AckRequestFromDevice_1_1            = 0x300A4;
    public static final int IID_HT_EventConfiguration_1_0              = 0x300A5;
    public static final int IID_HT_EventInfo_1_0                       = 0x300A6;
    public static final int IID_HT_EventReport_1_0                     = 0x300A7;
    public static final int IID_HT_EventReportRequest_1_0              = 0x300A8;
    public static final int IID_HT_PromotionConfiguration_1_0          = 0x300A9;
    public static final int IID_HT_PromotionSchedule_1_0               = 0x300AA;
    public static final int IID_HT_DatasetModuleSpoolRequest_1_0       = 0x300AB;
    public static final int IID_HT_CarouselDatasetModuleSpoolRequest_1_0 = 0x300AC;
    public static final int IID_HT_StreamDatasetModuleSpoolRequest_1_0 = 0x300AD;
    public static final int IID_HT_ModuleSpoolResponse_1_0             = 0x300AE;
    public static final int IID_HT_BehaviorScanEvent_1_0               = 0x300AF;
    public static final int IID_HT_BehaviorScanState_1_0               = 0x300B0;
    public static final int IID_HT_EtvTrigger_1_0                      = 0x300B1;
    public static final int IID_HT_EtvTrigger_1_1                      = 0x300B2;
    /**
     * This name carries the HG prefix, but its value 0x300B3 lies inside the HT run, between the
     * 1_1 EtvTrigger and NavicEtvState.
     */
    public static final int IID_HG_GenericWord_1_0                     = 0x300B3;
    public static final int IID_HT_NavicEtvState_1_0                   = 0x300B4;
    public static final int IID_HT_TriggerServerEvent_1_0              = 0x300B5;
    public static final int IID_HT_FlushTunedServices_1_0              = 0x300B6;

    public static final int IID_HT_TunerHistory_1_0                    = 0x300B7;
    public static final int IID_HT_KeyHistory_1_0                      = 0x300B8;
    public static final int IID_HT_AudienceMeasurementConfig_1_0       = 0x300B9;
    /**
     * EtvTrigger now has three ids: 0x300B1, 0x300B2 and this 0x300BA. DataSetLocationHeader and
     * DataSetLocation likewise have three each.
     */
    public static final int IID_HT_EtvTrigger_1_2                      = 0x300BA;
    public static final int IID_HT_DataSetLocationHeader_1_1           = 0x300BB;
    public static final int IID_HT_DataSetLocation_1_1                 = 0x300BC;
    public static final int IID_HT_ActionList_1_0                      = 0x300BD;
    public static final int IID_HT_VBITrigger_1_0                      = 0x300BE;
    public static final int IID_HT_MessageFromRouter_1_0               = 0x300BF;
    public static final int IID_HT_CarouselMapTableHeader_1_1          = 0x300C0;
    public static final int IID_HT_CarouselMapTableEntry_1_1           = 0x300C1;
    public static final int IID_HT_PID_Discovery_Table_1_0             = 0x300C2;
    public static final int IID_HT_PID_Discovery_Config_1_0            = 0x300C3;
    public static final int IID_HT_DataSetLocationHeader_1_2           = 0x300C4;
    public static final int IID_HT_DataSetLocation_1_2                 = 0x300C5;
    /**
     * This HT Schedule id, 0x300C6, is distinct from the HG Schedule names at 0x6BD and 0x6C4; a
     * shared base name does not mean a shared id across prefixes.
     */
    public static final int IID_HT_Schedule_2_0                        = 0x300C6;
    public static final int IID_HT_ScheduleDelete_2_0                  = 0x300C7;
    public static final int IID_HT_Trigger_2_0                         = 0x300C8;
    public static final int IID_HT_PromotionEvent_2_0                  = 0x300C9;
    public static final int IID_HT_DCII_ProxyServer_RouteHeader_2_0    = 0x300CA;
    public static final int IID_HT_PID_Discovery_Flush_1_0             = 0x300CB;
    public static final int IID_HT_PID_Discovery_No_Tuner_1_0          = 0x300CC;
    public static final int IID_HT_EventConfiguration_2_0              = 0x300CD;
    public static final int IID_HT_EventInfo_2_0                       = 0x300CE;
    public static final int IID_HT_RouterAvailability_2_0              = 0x300CF;
    public static final int IID_HT_UDPMACConnectionRequest_2_0         = 0x300D0;
    public static final int IID_HT_MessageToRouter_2_0                 = 0x300D1;
    public static final int IID_HT_ETVPromotionConfiguration_1_0       = 0x300D2;
    public static final int IID_HT_Trigger_2_1                         = 0x300D3;
    public static final int IID_HT_MOT_DynamicDiagnostic_1_0           = 0x300D4;
    public static final int IID_HT_MOT_StaticDiagnostic_1_0            = 0x300D5;
    public static final int IID_HT_TriggerServerEvent_2_0              = 0x300D6;
    public static final int IID_HT_DataSetModuleDirectory_1_1          = 0x300D7;
    public static final int IID_HT_DVR_PlayEvent_1_0                   = 0x300D8;
    public static final int IID_HT_DVR_RecordEvent_1_0                 = 0x300D9;
    public static final int IID_HT_AudienceMeasurementConfig_2_0       = 0x300DA;
    public static final int IID_HT_ApplicationStateReport_2_0           = 0x300DB;
    /**
     * MOT_StaticDiagnostic has three ids: 0x300D5, this 0x300DC and 0x300E9 for 2_1.
     * MOT_DynamicDiagnostic has 0x300D4 and 0x300EA.
     */
    public static final int IID_HT_MOT_StaticDiagnostic_2_0            = 0x300DC;
    public static final int IID_HT_SA_StaticDiagnostic_2_0             = 0x300DD;
    public static final int IID_HT_IP_ProxyServer_RouteHeader_2_0      = 0x300DE;
    public static final int IID_HT_Spooler_ProxyServer_RouteHeader_2_0    = 0x300DF;

    /**
     * This flush id sits alone between blank lines but still continues the run, from 0x300DF to
     * 0x300E1.
     */
    public static final int IID_HT_FlushAudienceMeasurement_1_0           = 0x300E0;

    public static final int IID_HT_MessageCluster_2_0                  = 0x300E1;
    public static final int IID_HT_RouterAvailability_2_1              = 0x300E2;
    public static final int IID_HT_GroupMessage_2_0				  = 0x300E3;
    public static final int IID_HT_NCTA08_Demo_DVR_Insertion_Message_1_0  = 0x300E4;
    public static final int IID_HT_ListBox_1_0  = 0x300E5;
    public static final int IID_HT_EtvModuleUpdate_1_0 = 0x300E6;
    public static final int IID_HT_EtvResults_1_0 = 0x300E7;
    public static final int IID_HT_TunerHistory_2_0     = 0x300E8;
    public static final int IID_HT_MOT_StaticDiagnostic_2_1 = 0x300E9;
    /**
     * Lowercase hex digits from here on give the same values as uppercase: 0x300ea equals 0x300EA,
     * one more than 0x300E9 above.
     */
    public static final int IID_HT_MOT_DynamicDiagnostic_2_0 = 0x300ea;
    public static final int IID_HT_EBIF_HTTP_REQUEST_1_0 = 0x300eb;
    public static final int IID_HT_EBIF_HTTP_RESULT_1_0 = 0x300ec;
    public static final int IID_HT_EBIF_USER_CONFIG_1_0 = 0x300ed;

    /**
     * This last constant, 0x300ee, has no numeric suffix in its name and ends the HT run at its
     * highest value.
     */
    public static final int IID_HT_PreviewBulkModuleRequest = 0x300ee;
    
}
