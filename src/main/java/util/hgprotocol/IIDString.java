/*
 * Maps an integer interaction ID to a fixed name string through one static method, which compares
 * its argument against a chain of literal values and returns the name tied to the first match. The
 * class keeps no state, so no setup or call order is needed, and repeated calls with the same
 * value give the same string. Any value the chain does not list produces a fixed fallback string,
 * not null and not an exception. The tested values rise from top to bottom in runs, and most runs
 * return names that share an IID_HG_, IID_NBS_ or IID_HT_ prefix.
 */
package util.hgprotocol;

/** 
 * <b>File name:</b> IIDString.java<br><br>
 *
 * <b>Description:</b><br>
 * The IIDToString function converts a Report POJO IID enumerated value to a 
 * string representation.<br><br>
 *
 */
final public class IIDString 
{
	/**
	 * Converts specified Report interaction ID (IID) to a string representation. 
	 * @param interactionID Report IID value.
	 * @return Report IID string.
	 */
	public static String IIDToString(int interactionID) 
	{
		// The tests run top to bottom, and a match returns at once, so no later test is evaluated.
		// A value therefore costs one comparison for each test above its match. For example, 135
		// is found on the first test. A value the chain does not hold, such as 0, is compared
		// against every test before it reaches the fallback at the end.
		if (135 == interactionID)
			return "IID_HG_MessageToRouter_2_3";
		if (136 == interactionID)
			return "IID_HG_ReceiptToRouter_2_3";
		// Only values spelled out in a test are recognised. There is no range logic, so 137
		// through 143, which sit between 136 and 144, match nothing and return the fallback
		// string.
		if (144 == interactionID)
			return "IID_HG_BulkManagerPacketHeader_2_3";
		// The same name stem can come back for several unrelated values with a different suffix or
		// prefix. UDPMACConnectionRequest is returned for 169, for 1713 with a _3_4 suffix, and in
		// IID_HT_ form for 196816. Callers matching on the result must compare the whole string.
		if (169 == interactionID)
			return "IID_HG_UDPMACConnectionRequest_2_4";
		if (172 == interactionID)
			return "IID_HG_ConnectAcknowledgement_2_4";
		if (173 == interactionID)
			return "IID_HG_MessageFromRouter_2_4";
		if (174 == interactionID)
			return "IID_HG_RouterConnect_2_4";
		if (181 == interactionID)
			return "IID_HG_ReceiptFromRouter_2_7";
		if (184 == interactionID)
			return "IID_HG_RouterAvailabilityDSMCC_Msg_2_9";
		if (184 == interactionID)
			return "IID_HG_RouterAvailability_3_0";
		// The values 185 to 187 form a short contiguous run. The next test jumps to 384, so every
		// value from 188 to 383 falls through to the fallback.
		if (185 == interactionID)
			return "IID_HG_DynamicDeviceState_4_0";
		if (186 == interactionID)
			return "IID_HG_DCT2000DynamicState_4_0";
		if (187 == interactionID)
			return "IID_HG_SA2000DynamicState_4_0";
		// The values 384 through 406 form an unbroken run of 23, and each one returns an
		// IID_HG_DEVNET_ name. A value added to this run needs a test of its own with a literal
		// not used elsewhere, because the first matching test decides the result.
		if (384 == interactionID)
			return "IID_HG_DEVNET_GETTESTMODULES_2_3";
		if (385 == interactionID)
			return "IID_HG_DEVNET_NUMTESTMODULES_2_3";
		if (386 == interactionID)
			return "IID_HG_DEVNET_TESTMODULEINFO_2_3";
		if (387 == interactionID)
			return "IID_HG_DEVNET_LAUNCHTESTMODULE_2_3";
		if (388 == interactionID)
			return "IID_HG_DEVNET_DIAGNOSTICMSG_2_3";
		if (389 == interactionID)
			return "IID_HG_DEVNET_REBOOT_2_3";
		if (390 == interactionID)
			return "IID_HG_DEVNET_RETRIEVELOG_2_3";
		if (391 == interactionID)
			return "IID_HG_DEVNET_LIVEUPDATEATTACH_2_3";
		if (392 == interactionID)
			return "IID_HG_DEVNET_LIVEUPDATEDETACH_2_3";
		if (393 == interactionID)
			return "IID_HG_DEVNET_EVENTLOG_2_3";
		if (394 == interactionID)
			return "IID_HG_DEVNET_LIVEUPDATE_2_3";
		if (395 == interactionID)			
			return "IID_HG_DEVNET_GETCONTEXTTABLE_2_3";
		if (396 == interactionID)
			return "IID_HG_DEVNET_CONTEXTLIST_2_3";
		if (397 == interactionID)
			return "IID_HG_DEVNET_SETDIAGMASK_2_3";
		if (398 == interactionID)
			return "IID_HG_DEVNET_FLUSHEVENTLOG_2_3";
		if (399 == interactionID)
			return "IID_HG_DEVNET_EVENTLOGFLUSHED_2_3";
		if (400 == interactionID)
			return "IID_HG_DEVNET_EXTRACONTEXT_2_3";
		if (401 == interactionID)
			return "IID_HG_DEVNET_WRAP_2_3";
		if (402 == interactionID)
			return "IID_HG_DEVNET_WRAPNORESPONSE_2_3";
		if (403 == interactionID)
			return "IID_HG_DEVNET_WRAPRESPONSE_2_3";
		if (404 == interactionID)
			return "IID_HG_DEVNET_RESTART_2_3";
		if (405 == interactionID)
			return "IID_HG_DEVNET_SHUTDOWN_2_3";
		if (406 == interactionID)
			return "IID_HG_DEVNET_TERMINATE_HYPERGATE_2_3";
		// The values 640 through 655 form a second unbroken run of 16, and each returns an
		// EventLog name. The values 407 to 639 all reach the fallback.
		if (640 == interactionID)
			return "IID_HG_EventLogCompressedTransfer_2_3";
		if (641 == interactionID)
			return "IID_HG_EventLogUncompressedTransfer_2_3";
		if (642 == interactionID)
			return "IID_HG_EventLogAttach_2_3";
		if (643 == interactionID)
			return "IID_HG_EventLogCompressedNotification_2_3";
		if (644 == interactionID)
			return "IID_HG_EventLogUncompressedNotification_2_3";
		if (645 == interactionID)
			return "IID_HG_EventLogCompressedBroadcast_2_3";
		if (646 == interactionID)
			return "IID_HG_EventLogUncompressedBroadcast_2_3";
		if (647 == interactionID)
			return "IID_HG_EventLogContextTable_2_3";
		if (648 == interactionID)
			return "IID_HG_EventLogNTFileFormat_2_3";
		if (649 == interactionID)
			return "IID_HG_EventLogNTFileIDTable_2_3";
		if (650 == interactionID)
			return "IID_HG_EventLogTestNotification_2_3";
		if (651 == interactionID)		
			return "IID_HG_EventLogSaveEventLog_2_3";
		if (652 == interactionID)
			return "IID_HG_EventLogUpdateEventLog_2_3";
		// The last three values of this run, 653 to 655, carry a _3_3 suffix, while 640 to 652
		// carry _2_3. The suffix plays no part in the lookup, which depends on the numeric value
		// alone.
		if (653 == interactionID)
			return "IID_HG_EventLogDumpPool_3_3";
		if (654 == interactionID)
			return "IID_HG_EventLogDumpHeap_3_3";
		if (655 == interactionID)
			return "IID_HG_EventLogDumpStat_3_3";
		// The values 901 and 902 stand alone, so their neighbours 900 and 903 return the fallback
		// string.
		if (901 == interactionID)
			return "IID_HG_Generic_2_3";
		if (902 == interactionID)
			return "IID_HG_PingPongCounter_2_3";
		// The values 1152 to 1154 form a run of three Generic test names. Nothing between 903 and
		// 1151 is matched.
		if (1152 == interactionID)
			return "IID_HG_GenericTest1_2_3";
		if (1153 == interactionID)
			return "IID_HG_GenericTest2_2_3";
		if (1154 == interactionID)
			return "IID_HG_GenericTest3_2_3";
		// The run from 1664 to 1738 is the densest in the HG group, but it has gaps. The values
		// 1666, 1667, 1671, 1675, 1676, 1680, 1683, 1687, 1701, 1705, 1710 and 1719 have no test.
		// For example, 1671 passes every comparison and returns the fallback string.
		if (1664 == interactionID)
			return "IID_HG_GroupMessage_3_0";
		if (1665 == interactionID)
			return "IID_HG_TunerHistory_3_0";
		if (1668 == interactionID)
			return "IID_HG_PromotionTextbox_3_0";
		if (1669 == interactionID)
			return "IID_HG_PromotionImage_3_0";
		if (1670 == interactionID)
			return "IID_HG_PromotionAction_3_0";
		if (1672 == interactionID)
			return "IID_HG_ScheduleDelete_3_0";
		if (1673 == interactionID)
			return "IID_HG_ChannelMap_3_0";
		if (1674 == interactionID)
			return "IID_HG_Configure_AM_3_0";
		if (1677 == interactionID)
			return "IID_HG_GroupMembership_3_0";
		if (1678 == interactionID)
			return "IID_HG_SA2000StaticState_3_0";
		if (1679 == interactionID)
			return "IID_HG_PingRequest_3_0";
		if (1681 == interactionID)
			return "IID_HG_RestartClient_3_0";
		if (1682 == interactionID)
			return "IID_HG_ConfigureDisplay_3_1";
		if (1684 == interactionID)
			return "IID_HG_StaticDeviceState_3_2";
		// The Generic stem appears twice, with different suffixes. 901 gives IID_HG_Generic_2_3
		// and 1685 gives IID_HG_Generic_3_2, so the same stem does not mean the same ID.
		if (1685 == interactionID)
			return "IID_HG_Generic_3_2";
		if(1686 == interactionID)
			return "IID_HG_VBITrigger_3_2";
		if (1688 == interactionID)
			return "IID_HG_DeviceInfoRequest_3_2";
		if (1689 == interactionID)
			return "IID_HG_DataDiscarded_3_2";
		if (1690 == interactionID)
			return "IID_HG_TunerHistory_3_2";
		if (1691 == interactionID)
			return "IID_HG_ExternalPromotionImpression_3_2";
		if (1692 == interactionID)
			return "IID_HG_NavicPreferences_3_2";
		if (1693 == interactionID)
			return "IID_HG_ConfigureConsent_3_2";
		if (1694 == interactionID)
			return "IID_HG_ConfigureDisplay_3_2";
		if (1695 == interactionID)
			return "IID_HG_RoutingInfoFromRouter_3_2";
		if (1696 == interactionID)
			return "IID_HG_RoutingInfoToRouter_3_2";
		if (1697 == interactionID)
			return "IID_HG_AckRequestFromRouter_3_2";
		if (1698 == interactionID)
			return "IID_HG_AcknowledgmentToRouter_3_2";
		if (1699 == interactionID)
			return "IID_HG_AckRequestToRouter_3_2";
		if (1700 == interactionID)
			return "IID_HG_AcknowledgmentFromRouter_3_2";
		if (1702 == interactionID)
			return "IID_HG_ConfigureBlob_3_3";
		if (1703 == interactionID)
			return "IID_HG_ConfigureTrigger_3_3";
		if (1704 == interactionID)
			return "IID_HG_PingResponse_3_3";
		if (1706 == interactionID)
			return "IID_HG_DynamicDeviceState_3_3";
		if (1707 == interactionID)
			return "IID_HG_ConfigureClickstream_3_3";
		if (1708 == interactionID)
			return "IID_HG_DCT2000StaticState_3_3";
		if (1709 == interactionID)
			return "IID_HG_DCT2000DynamicState_3_3";
		if (1711 == interactionID)
			return "IID_HG_PingRequest_3_3";
		// RouterAvailability names come back for 1712 here and, in IID_HT_ form, for 196768,
		// 196815 and 196834. Each value keeps its own distinct literal.
		if (1712 == interactionID)
			return "IID_HG_RouterAvailability_3_4";
		if (1713 == interactionID)
			return "IID_HG_UDPMACConnectionRequest_3_4";
		if (1714 == interactionID)
			return "IID_HG_ConnectAcknowledgement_3_4";
		if (1715 == interactionID)
			return "IID_HG_TimeStampedTrigger_3_4";
		if (1716 == interactionID)
			return "IID_HG_ConfigureTriggerHub_3_4";
		if (1717 == interactionID)
			return "IID_HG_PingResponse_3_4";
		if (1718 == interactionID)
			return "IID_HG_PromotionScheduleRequest_3_4";
		if (1720 == interactionID)
			return "IID_HG_GroupMembershipRequest_3_4";
		if (1721 == interactionID)
			return "IID_HG_GroupMembershipResponse_3_4";
		if (1722 == interactionID)
			return "IID_HG_AcknowledgmentFromRouter_3_5";
		if (1723 == interactionID)
			return "IID_HG_PacketSequence_3_5";
		if (1724 == interactionID)
			return "IID_HG_NBSResponse_3_5";
		if (1725 == interactionID)
			return "IID_HG_Schedule_3_6";
		if (1726 == interactionID)
			return "IID_HG_NavicPromotionState_3_6";
		if (1727 == interactionID)
			return "IID_HG_PromotionScheduleResponse_3_6";
		if (1728 == interactionID)
			return "IID_HG_SA2000DynamicState_3_6";
		// 1729 returns a name with the IID_NBS_ prefix, although the tests around it return
		// IID_HG_ names. The prefix cannot be inferred from which numeric run a value falls in, so
		// code that sorts results by prefix must read the returned string.
		if (1729 == interactionID)
			return "IID_NBS_ConfigureUsageCollection_1_1";
		if (1730 == interactionID)
			return "IID_HG_ConfigureTriggerHub_3_7";
		if (1731 == interactionID)
			return "IID_HG_RoutingInfoFromRouter_3_4";
		if (1732 == interactionID)
			return "IID_HG_Schedule_3_7";
		if (1733 == interactionID)
			return "IID_HG_Action_3_7";
		if (1734 == interactionID)
			return "IID_HG_FollowOnOverlay_3_7";
		if (1735 == interactionID)
			return "IID_HG_TextMessage_3_7";
		if (1736 == interactionID)
			return "IID_HG_ScheduleDelete_3_7";
		if (1737 == interactionID)
			return "IID_HG_CacheList_3_7";
		if (1738 == interactionID)
			return "IID_HG_Action_3_8";
		// The NBS-prefixed run starts at 65683. Every value from 1739 up to 65682 falls through to
		// the fallback.
		if (65683 == interactionID)
			return "IID_NBS_CacheList_1_0";
		if (65697 == interactionID)
			return "IID_NBS_Application_1_1";
		// 65701 returns the same stem as 1729 with an extra _MOVED ending. These are two distinct
		// strings, so an equality check tells the two values apart.
		if (65701 == interactionID)
			return "IID_NBS_ConfigureUsageCollection_1_1_MOVED";
		// The early NBS values are scattered: 65683, 65697, 65701, 65924, 65925, 65935 and 65940
		// to 65942. Between them, values such as 65926 to 65934 reach the fallback.
		if (65924 == interactionID)
			return "IID_NBS_Direction_1_2";
		if (65925 == interactionID)
			return "IID_NBS_Navigation_1_2";
		if (65935 == interactionID)
			return "IID_NBS_ListItemStatic_1_2";
		if (65940 == interactionID)
			return "IID_NBS_WidgetLocation_1_3";
		if (65941 == interactionID)
			return "IID_NBS_WidgetUpdateAction_1_3";
		if (65942 == interactionID)
			return "IID_NBS_XML_Data_1_3";
		// From 66176 the run is nearly contiguous, but 66177 has no test, so it returns the
		// fallback while 66176 and 66178 resolve to names.
		if (66176 == interactionID)
			return "IID_NBS_ListRowDynamic_1_4";
		if (66178 == interactionID)
			return "IID_NBS_InteractiveAction_1_4";
		if (66179 == interactionID)
			return "IID_NBS_Textbox_1_4";
		if (66180 == interactionID)
			return "IID_NBS_Listbox_1_4";
		if (66181 == interactionID)
			return "IID_NBS_Editbox_1_4";
		if (66182 == interactionID)
			return "IID_NBS_Button_1_4";
		if (66183 == interactionID)
			return "IID_NBS_Clock_1_4";
		if (66184 == interactionID)
			return "IID_NBS_AppConfiguration_1_4";
		if (66185 == interactionID)
			return "IID_NBS_Namespace_1_4";
		if (66186 == interactionID)
			return "IID_NBS_NamespaceLookup_1_4";
		if (66187 == interactionID)
			return "IID_NBS_PopupWindow_1_4";
		if (66188 == interactionID)
			return "IID_NBS_Focus_1_4";
		// From 66189 to 66246 the values 66191, 66193, 66195, 66210, 66214 and 66215 are missing.
		// Each of them returns the fallback string, even though its neighbours are matched.
		if (66189 == interactionID)
			return "IID_NBS_Carousel_Dir_1_5";
		if (66190 == interactionID)
			return "IID_NBS_Stream_Descriptor_1_5";
		if (66192 == interactionID)
			return "IID_NBS_Stream_Dir_1_5";
		if (66194 == interactionID)
			return "IID_NBS_Module_Descriptor_1_5";
		if (66196 == interactionID)
			return "IID_NBS_NBSLinkAction_1_5";
		if (66197 == interactionID)
			return "IID_NBS_ServiceLinkAction_1_5";
		if (66198 == interactionID)
			return "IID_NBS_Cached_Application_1_5";
		if (66199 == interactionID)
			return "IID_NBS_ScreenName_1_5";
		if (66200 == interactionID)
			return "IID_NBS_ScreenLinkAction_1_5";
		if (66201 == interactionID)
			return "IID_NBS_DigestedXMLData_1_5";
		if (66202 == interactionID)
			return "IID_NBS_DataBlock_1_5";
		if (66203 == interactionID)
			return "IID_NBS_ShowWidgetAction_1_5";
		if (66204 == interactionID)
			return "IID_NBS_ListRowStatic_1_5";
		if (66205 == interactionID)
			return "IID_NBS_ConditionValueAction_1_5";
		if (66206 == interactionID)
			return "IID_NBS_ConditionalActions_1_5";
		if (66207 == interactionID)
			return "IID_NBS_WidgetLinkAction_1_5";
		if (66208 == interactionID)
			return "IID_NBS_Associated_URL_1_6";
		if (66209 == interactionID)
			return "IID_NBS_Dataset_1_6";
		if (66211 == interactionID)
			return "IID_NBS_Bound_1_6";
		if (66212 == interactionID)
			return "IID_NBS_Screen_1_6";
		if (66213 == interactionID)
			return "IID_NBS_Packaged_Data_1_6";
		if (66216 == interactionID)
			return "IID_NBS_AppConfiguration_1_6";
		if (66217 == interactionID)
			return "IID_NBS_Dataset_Descriptor_1_6";
		if (66218 == interactionID)
			return "IID_NBS_Dataset_ID_1_7";
		if (66219 == interactionID)
			return "IID_NBS_Data_Module_1_7";
		if (66220 == interactionID)
			return "IID_NBS_Dataset_1_7";
		if (66221 == interactionID)
			return "IID_NBS_Screen_1_8";
		if (66222 == interactionID)
			return "IID_NBS_Canvas_1_8";
		if (66223 == interactionID)
			return "IID_NBS_PESSection_1_8";
		if (66224 == interactionID)
			return "IID_NBS_Carousel_Dir_1_8";
		if (66225 == interactionID)
			return "IID_NBS_OnEvent_1_9";
		if (66226 == interactionID)
			return "IID_NBS_PopupImage_1_9";
		if (66227 == interactionID)
			return "IID_NBS_ErrorCode_ScreenLinkAction_1_9";
		// The VOD action names first cover 66228 to 66234 with a _1_9 suffix. A second set follows
		// at 66239 to 66245 with _1_10. For instance, PlayAction is returned for both 66230 and
		// 66240, as two different strings.
		if (66228 == interactionID)
				return "IID_NBS_VOD_SetupAction_1_9";
		if (66229 == interactionID)
				return "IID_NBS_VOD_TeardownAction_1_9";
		if (66230 == interactionID)
				return "IID_NBS_VOD_PlayAction_1_9";
		if (66231 == interactionID)
				return "IID_NBS_VOD_StopAction_1_9";
		if (66232 == interactionID)
			return "IID_NBS_VOD_PauseAction_1_9";
		if (66233 == interactionID)
			return "IID_NBS_VOD_RewindAction_1_9";
		if (66234 == interactionID)
			return "IID_NBS_VOD_FastForwardAction_1_9";
		if (66235 == interactionID)
			return "IID_NBS_CacheList_1_9";
		// The suffix after the stem does not sort in the same order as the numeric value. For
		// example, 66236 returns a _1_10 CacheList name and 66235 a _1_9 one, while CacheList also
		// appears at 65683 and 1737.
		if (66236 == interactionID)
				return "IID_NBS_CacheList_1_10";
		if (66237 == interactionID)
				return "IID_NBS_Window_1_10";
		if (66238 == interactionID)
				return "IID_NBS_ImageWidget_1_10";
		if (66239 == interactionID)
				return "IID_NBS_VOD_OpenSessionAction_1_10";
		if (66240 == interactionID)
				return "IID_NBS_VOD_PlayAction_1_10";
		if (66241 == interactionID)
			return "IID_NBS_VOD_ResumeAction_1_10";
		if (66242 == interactionID)
			return "IID_NBS_VOD_FastForwardAction_1_10";
		if (66243 == interactionID)
			return "IID_NBS_VOD_RewindAction_1_10";
		if (66244 == interactionID)
				return "IID_NBS_VOD_PauseAction_1_10";
		if (66245 == interactionID)
				return "IID_NBS_VOD_CloseSessionAction_1_10";
		// 66246 returns an AppConfiguration name ending _1_7, after several _1_10 entries.
		// AppConfiguration also appears for 66184 and 66216, so the stem alone does not identify
		// one value.
		if (66246 == interactionID)
			return "IID_NBS_AppConfiguration_1_7";
		// The IID_HT_ run covers 196737 through 196846. Its tests step by one with no gaps, so all
		// 110 values in that range resolve to a name, while everything from 66247 to 196736
		// reaches the fallback.
		if (196737 == interactionID)
			return "IID_HT_CarouselMapTableHeader_1_0";
		if (196738 == interactionID)
			return "IID_HT_CarouselMapTableEntry_1_0";
		if (196739 == interactionID)
			return "IID_HT_DataSetLocationHeader_1_0";
		if (196740 == interactionID)
			return "IID_HT_DataSetLocation_1_0";
		if (196741 == interactionID)
			return "IID_HT_DataSetLocationModification_1_0";
		if (196742 == interactionID)
			return "IID_HT_DataSetModuleDirectory_1_0";
		if (196743 == interactionID)
			return "IID_HT_ModuleRequest_1_0";
		if (196744 == interactionID)
			return "IID_HT_AckRequestFromRouter_1_0";
		if (196745 == interactionID)
			return "IID_HT_AckRequestFromDevice_1_0";
		if (196746 == interactionID)
			return "IID_HT_Register_Vendor_1_0";
		if (196747 == interactionID)
			return "IID_HT_Unregister_Vendor_1_0";
		if (196748 == interactionID)
			return "IID_HT_Register_Applications_1_0";
		if (196749 == interactionID)
			return "IID_HT_Unregister_Applications_1_0";
		if (196750 == interactionID)
			return "IID_HT_AppMessageFromTransport_1_0";
		if (196751 == interactionID)
			return "IID_HT_AppMessageFromRouter_1_0";
		if (196752 == interactionID)
			return "IID_HT_AppMessageErrorFromRouter_1_0";
		if (196753 == interactionID)
			return "IID_HT_VendorList_1_0";
		if (196754 == interactionID)
			return "IID_HT_AppMessageSuccessFromRouter_1_0";
		// The Sock request and reply names take the 13 consecutive values from 196755 to 196767.
		if (196755 == interactionID)
			return "IID_HT_SockClientConnect_1_0";
		if (196756 == interactionID)
			return "IID_HT_SockConnectReply_1_0";
		if (196757 == interactionID)
			return "IID_HT_SockClientCloseSocket_1_0";
		if (196758 == interactionID)
			return "IID_HT_SockCloseSocketReply_1_0";
		if (196759 == interactionID)
			return "IID_HT_SockClientSetSockopt_1_0";
		if (196760 == interactionID)
			return "IID_HT_SockSetSockoptReply_1_0";
		if (196761 == interactionID)
			return "IID_HT_SockClientSend_1_0";
		if (196762 == interactionID)
			return "IID_HT_SockSendReply_1_0";
		if (196763 == interactionID)
			return "IID_HT_SockClientRecv_1_0";
		if (196764 == interactionID)
			return "IID_HT_SockClientGetHostByName_1_0";
		if (196765 == interactionID)
			return "IID_HT_SockGetHostByNameReply_1_0";
		if (196766 == interactionID)
			return "IID_HT_SockClientSendto_1_0";
		if (196767 == interactionID)
			return "IID_HT_SockErr_1_0";
		if (196768 == interactionID)
			return "IID_HT_RouterAvailability_1_0";
		if (196769 == interactionID)
			return "IID_HT_TransactionMessageHeader_1_0";
		if (196770 == interactionID)
			return "IID_HT_HttpUrl_1_0";
		if (196771 == interactionID)
			return "IID_HT_AckRequestFromRouter_1_1";
		if (196772 == interactionID)
			return "IID_HT_AckRequestFromDevice_1_1";
		if (196773 == interactionID)
			return "IID_HT_EventConfiguration_1_0";
		if (196774 == interactionID)
			return "IID_HT_EventInfo_1_0";
		if (196775 == interactionID)
			return "IID_HT_EventReport_1_0";
		if (196776 == interactionID)
			return "IID_HT_EventReportRequest_1_0";
		if (196777 == interactionID)
			return "IID_HT_PromotionConfiguration_1_0";
		if (196778 == interactionID)
			return "IID_HT_PromotionSchedule_1_0";
		if (196779 == interactionID)
			return "IID_HT_DatasetModuleSpoolRequest_1_0";
		if (196780 == interactionID)
			return "IID_HT_CarouselDatasetModuleSpoolRequest_1_0";
		if (196781 == interactionID)
			return "IID_HT_StreamDatasetModuleSpoolRequest_1_0";
		if (196782 == interactionID)
			return "IID_HT_ModuleSpoolResponse_1_0";
		if (196783 == interactionID)
			return "IID_HT_BehaviorScanEvent_1_0";
		if (196784 == interactionID)
			return "IID_HT_BehaviorScanState_1_0";
		if (196785 == interactionID)
			return "IID_HT_EtvTrigger_1_0";
		if (196786 == interactionID)
			return "IID_HT_EtvTrigger_1_1";
		// 196787 returns a name with the IID_HG_ prefix, although it lies inside the IID_HT_ run.
		// This is a further case where the prefix does not follow from the value's range.
		if (196787 == interactionID)
				return "IID_HG_GenericWord_1_0";
		if (196788 == interactionID)
			return "IID_HT_NavicEtvState_1_0";
		if (196789 == interactionID)
			return "IID_HT_TriggerServerEvent_1_0";
		if (196790 == interactionID)
			return "IID_HT_FlushTunedServices_1_0";
		if (196791 == interactionID)
			return "IID_HT_TunerHistory_1_0";
		if (196792 == interactionID)
			return "IID_HT_KeyHistory_1_0";
		if (196793 == interactionID)
			return "IID_HT_AudienceMeasurementConfig_1_0";
		if (196794 == interactionID)
			return "IID_HT_EtvTrigger_1_2";
		if (196795 == interactionID)
			return "IID_HT_DataSetLocationHeader_1_1";
		if (196796 == interactionID)
			return "IID_HT_DataSetLocation_1_1";
		if (196797 == interactionID)
			return "IID_HT_ActionList_1_0";
		if (196798 == interactionID)
			return "IID_HT_VBITrigger_1_0";
		if (196799 == interactionID)
			return "IID_HT_MessageFromRouter_1_0";
		if (196800 == interactionID)
			return "IID_HT_CarouselMapTableHeader_1_1";
		if (196801 == interactionID)
			return "IID_HT_CarouselMapTableEntry_1_1";
		if (196802 == interactionID)
			return "IID_HT_PID_Discovery_Table_1_0";
		if (196803 == interactionID)
			return "IID_HT_PID_Discovery_Config_1_0";
		if (196804 == interactionID)
			return "IID_HT_DataSetLocationHeader_1_2";					
		if (196805 == interactionID)
			return "IID_HT_DataSetLocation_1_2";
		if (196806 == interactionID)
			return "IID_HT_Schedule_2_0";
		if (196807 == interactionID)
			return "IID_HT_ScheduleDelete_2_0";
		if (196808 == interactionID)
			return "IID_HT_Trigger_2_0";
		if (196809 == interactionID)
			return "IID_HT_PromotionEvent_2_0";
		if (196810 == interactionID)
			return "IID_HT_DCII_ProxyServer_RouteHeader_2_0";
		if (196811 == interactionID)
			return "IID_HT_PID_Discovery_Flush_1_0";
		if (196812 == interactionID)
			return "IID_HT_PID_Discovery_No_Tuner_1_0";
		// Several stems repeat inside this run with different suffixes. For example,
		// EventConfiguration appears at 196773 and 196813, and EventInfo at 196774 and 196814.
		if (196813 == interactionID)
			return "IID_HT_EventConfiguration_2_0";
		if (196814 == interactionID)
			return "IID_HT_EventInfo_2_0";
		if (196815 == interactionID)
			return "IID_HT_RouterAvailability_2_0";
		if (196816 == interactionID)
			return "IID_HT_UDPMACConnectionRequest_2_0";
		if (196817 == interactionID)
			return "IID_HT_MessageToRouter_2_0";
		if (196818 == interactionID)
			return "IID_HT_ETVPromotionConfiguration_1_0";
		if (196819 == interactionID)
			return "IID_HT_Trigger_2_1";
		if (196820 == interactionID)
			return "IID_HT_MOT_DynamicDiagnostic_1_0";
		if (196821 == interactionID)
			return "IID_HT_MOT_StaticDiagnostic_1_0";
		if (196822 == interactionID)
			return "IID_HT_TriggerServerEvent_2_0";
		if (196823 == interactionID)
			return "IID_HT_DataSetModuleDirectory_1_1";
		if (196824 == interactionID)
			return "IID_HT_DVR_PlayEvent_1_0";
		if (196825 == interactionID)
			return "IID_HT_DVR_RecordEvent_1_0";
		if (196826 == interactionID)
			return "IID_HT_AudienceMeasurementConfig_2_0";
		if (196827 == interactionID)
			return "IID_HT_ApplicationStateReport_2_0";
		if (196828 == interactionID)
			return "IID_HT_MOT_StaticDiagnostic_2_0";
		if (196829 == interactionID)
			return "IID_HT_SA_StaticDiagnostic_2_0";
		if (196830 == interactionID)
			return "IID_HT_IP_ProxyServer_RouteHeader_2_0";
		if (196831 == interactionID)
			return "IID_HT_Spooler_ProxyServer_RouteHeader_2_0";
		if (196832 == interactionID)
			return "IID_HT_FlushAudienceMeasurement_1_0";
		if (196833 == interactionID)
			return "IID_HT_MessageCluster_2_0";
		if (196834 == interactionID)
			return "IID_HT_RouterAvailability_2_1";
		if (196835 == interactionID)
			return "IID_HT_GroupMessage_2_0";
		if (196836 == interactionID)
			return "IID_HT_NCTA08_Demo_DVR_Insertion_Message_1_0";
		if (196837 == interactionID)
			return "IID_HT_ListBox_1_0";
		if (196838 == interactionID)
			return "IID_HT_EtvModuleUpdate_1_0";
		if (196839 == interactionID)
			return "IID_HT_EtvResults_1_0";
		if (196840 == interactionID)
			return "IID_HT_TunerHistory_2_0";
		if (196841 == interactionID)
			return "IID_HT_MOT_StaticDiagnostic_2_1";
		if (196842 == interactionID)
			return "IID_HT_MOT_DynamicDiagnostic_2_0";
		if (196843 == interactionID)
			return "IID_HT_EBIF_HTTP_REQUEST_1_0";
		if (196844 == interactionID)
			return "IID_HT_EBIF_HTTP_RESULT_1_0";
		if (196845 == interactionID)
			return "IID_HT_EBIF_USER_CONFIG_1_0";
		// 196846 is the highest value tested. Any larger int, up to Integer.MAX_VALUE, fails every
		// comparison. The string returned here has no numeric suffix after its stem, unlike the
		// other names in this run.
		if (196846 == interactionID)
			return "IID_HT_PreviewBulkModuleRequest";
		
		// Every int that matches no test reaches this line, including zero, negative values and
		// the gaps noted above. It always returns the same non-null literal, so the caller cannot
		// recover the original number from the result and must log that number separately if it is
		// needed.
		return "UNKNOWN_IID_IID_VALUE";
	}
	
}
