/*
 * Turns the next object in a ByteBuffer into a typed HGObject. getObject reads an identifier with
 * HGUtil.readU32 and switches on it to build a new instance of the matching HG_ class. It then
 * passes the same buffer to that instance's deserialize, calls dump on it and returns it. There
 * are three ways out: null when reading the identifier throws ArrayIndexOutOfBoundsException, an
 * HGBadFormatException after an error log when no case matches, and the filled-in object
 * otherwise. No state is kept between calls, and every call builds a fresh instance, so
 * consecutive calls are tied together only through the buffer.
 */
package util.hgprotocol;

import java.nio.ByteBuffer;

import util.AppLog;

/**
 * Holds only the static decoder. The compiler-supplied no-argument constructor is used in the
 * default branch below, just to obtain a Class for the log entry.
 */
public class IIDtoObject implements IID
{
  /**
   * Decodes one object starting at the buffer's current position, so the buffer must be positioned
   * at an identifier. The identifier and then the object body are read from the same buffer, in
   * that order. A caller decoding a run of objects can call this repeatedly, and each call starts
   * wherever the previous one left the position. Callers have to handle null separately from
   * catching HGBadFormatException, because failing to read the identifier returns null rather than
   * throwing.
   */
  public static final HGObject getObject(ByteBuffer stream)
    throws HGBadFormatException
  {
    // Starts as null, but no path reaches the deserialize call with it still null: every case
    // assigns a new object and the default branch throws.
    HGObject tReturn = null;
    // Declared without a value. Java accepts its use after the try block because the catch branch
    // returns, so iid is definitely assigned on every path that continues. It stays a long, and
    // that long value is what the log and exception messages print.
    long iid;

    // Only ArrayIndexOutOfBoundsException is caught here. Any other exception raised while reading
    // the identifier passes straight to the caller.
    try {
      // The identifier is read before anything is constructed, so a failed read creates no object
      // at all.
      iid = HGUtil.readU32(stream);
    } 
    catch (ArrayIndexOutOfBoundsException e) {
      // An identifier that cannot be read yields null instead of an exception, nothing is logged,
      // and no object body is attempted.
      return null;
    }
    // Pick the protocol object type for the IID read from the stream
    switch ((int)iid) {
      // Labels are listed in ascending order and fall into five groups: 135 to 187, the single
      // value 901, 1664 to 1738, 65683 to 66246, and 196737 to 196846. Identifiers that lie
      // between listed labels, such as 1666, 1667 or 1671, have no case and go to default. Every
      // case ends with break; without it, control would fall into the next case and tReturn would
      // be replaced by the next class's instance.
      case 135:
        tReturn = new HG_MessageToRouter_2_3();
        break;
      case 136:
        tReturn = new HG_ReceiptToRouter_2_3();
        break;
      case 144:
        tReturn = new HG_BulkMgrPacketHeader_2_3();
        break;
      case 169:
        tReturn = new HG_UDPMACConnectionRequest_2_4();
        break;
      case 172:
        tReturn = new HG_ConnectAcknowledgement_2_4();
        break;
      case 173:
        tReturn = new HG_MessageFromRouter_2_4();
        break;
      case 174:
        tReturn = new HG_RouterConnect_2_4();
        break;
      case 181:
        tReturn = new HG_ReceiptFromRouter_2_7();
        break;
      case 184:
        // RouterAvailability classes appear under five identifiers: 184, 1712, 196768, 196815 and
        // 196834. The identifier alone picks which of them is built, so a stream carrying 1712
        // always yields HG_RouterAvailability_3_4 and never the 184 variant.
        tReturn = new HG_RouterAvailability_3_0();
        break;
      case 185:
        tReturn = new HG_DynamicUpdateRequest_4_0();
        break;
      case 186:
        tReturn = new HG_DCT2000DynamicState_4_0();
        break;
      case 187:
        tReturn = new HG_SA2000DynamicState_4_0();
        break;
      case 901:
        // 901 is the only label between 187 and 1664; 900 or 902 would go to default.
        tReturn = new HG_Generic_2_3();
        break;
      case 1664:
        // The 1664 to 1738 group starts here. Its gaps include 1666, 1667, 1671, 1675, 1676, 1680
        // and 1682, none of which has a case.
        tReturn = new HG_GroupMessage_3_0();
        break;
      case 1665:
        // TunerHistory classes are reached through four identifiers: 1665, 1690, 196791 and
        // 196840. Each maps to its own class, so the one chosen depends only on the number read
        // from the stream.
        tReturn = new HG_TunerHistory_3_0();
        break;
      case 1668:
        tReturn = new HG_PromotionTextbox_3_0();
        break;
      case 1669:
        tReturn = new HG_PromotionImage_3_0();
        break;
      case 1670:
        tReturn = new HG_PromotionAction_3_0();
        break;
      case 1672:
        tReturn = new HG_ScheduleDelete_3_0();
        break;
      case 1673:
        tReturn = new HG_ChannelMap_3_0();
        break;
      case 1674:
        tReturn = new HG_Configure_AM_3_0();
        break;
      case 1677:
        tReturn = new HG_GroupMembership_3_0();
        break;
      case 1678:
        tReturn = new HG_SA2000StaticState_3_0();
        break;
      case 1679:
        // Two PingRequest classes exist in this table, at 1679 and at 1711. A stream sending 1711
        // gets HG_PingRequest_3_3 even though both share the base name.
        tReturn = new HG_PingRequest_3_0();
        break;
      case 1681:
        tReturn = new HG_RestartClient_3_0();
        break;
      case 1684:
        tReturn = new HG_StaticUpdateRequest_3_2();
        break;
      case 1685:
        tReturn = new HG_Generic_3_2();
        break;
      case 1686:
        tReturn = new HG_VBITrigger_3_2();
        break;
      case 1688:
        tReturn = new HG_DeviceInfoRequest_3_2();
        break;
      case 1689:
        tReturn = new HG_DataDiscarded_3_2();
        break;
      case 1690:
        tReturn = new HG_TunerHistory_3_2();
        break;
      case 1691:
        tReturn = new HG_ExternalPromotionImpression_3_2();
        break;
      case 1692:
        tReturn = new HG_NavicPreferences_3_2();
        break;
      case 1693:
        tReturn = new HG_ConfigureConsent_3_2();
        break;
      case 1694:
        tReturn = new HG_ConfigureDisplay_3_2();
        break;
      case 1695:
        tReturn = new HG_RoutingInfoFromRouter_3_2();
        break;
      case 1696:
        tReturn = new HG_RoutingInfoToRouter_3_2();
        break;
      case 1697:
        tReturn = new HG_AckRequestFromRouter_3_2();
        break;
      case 1698:
        tReturn = new HG_AcknowledgmentToRouter_3_2();
        break;
      case 1699:
        tReturn = new HG_AckRequestToRouter_3_2();
        break;
      case 1700:
        tReturn = new HG_AcknowledgmentFromRouter_3_2();
        break;
      case 1702:
        tReturn = new HG_ConfigureBlob_3_3();
        break;
      case 1703:
        tReturn = new HG_ConfigureTrigger_3_3();
        break;
      case 1704:
        tReturn = new HG_PingResponse_3_3();
        break;
      case 1706:
        // DynamicUpdateRequest is mapped at 185 and at 1706. Because labels are matched by value
        // and not by position, a case listed later in the switch has no lower priority than an
        // earlier one.
        tReturn = new HG_DynamicUpdateRequest_3_3();
        break;
      case 1707:
        tReturn = new HG_ConfigureClickstream_3_3();
        break;
      case 1708:
        tReturn = new HG_DCT2000StaticState_3_3();
        break;
      case 1709:
        tReturn = new HG_DCT2000DynamicState_3_3();
        break;
      case 1711:
        tReturn = new HG_PingRequest_3_3();
        break;
      case 1712:
        tReturn = new HG_RouterAvailability_3_4();
        break;
      case 1713:
        tReturn = new HG_UDPMACConnectionRequest_3_4();
        break;
      case 1714:
        tReturn = new HG_ConnectAcknowledgement_3_4();
        break;
      case 1715:
        tReturn = new HG_TimeStampedTrigger_3_4();
        break;
      case 1716:
        tReturn = new HG_ConfigureTriggerHub_3_4();
        break;
      case 1717:
        tReturn = new HG_PingResponse_3_4();
        break;
      case 1718:
        tReturn = new HG_PromotionScheduleRequest_3_4();
        break;
      case 1720:
        tReturn = new HG_GroupMembershipRequest_3_4();
        break;
      case 1721:
        tReturn = new HG_GroupMembershipResponse_3_4();
        break;
      case 1722:
        tReturn = new HG_AcknowledgmentFromRouter_3_5();
        break;
      case 1723:
        tReturn = new HG_PacketSequence_3_5();
        break;
      case 1725:
        tReturn = new HG_Schedule_3_6();
        break;
      case 1726:
        tReturn = new HG_NavicPromotionState_3_6();
        break;
      case 1727:
        tReturn = new HG_PromotionScheduleResponse_3_6();
        break;
      case 1728:
        tReturn = new HG_SA2000DynamicState_3_6();
        break;
      case 1729:
        // 1729 lies inside the 1664 to 1738 group. Lookup is by the label value only, so the
        // class's suffix plays no part in which case matches.
        tReturn = new HG_ConfigureUsageCollection_1_1();
        break;
      case 1730:
        tReturn = new HG_ConfigureTriggerHub_3_7();
        break;
      case 1731:
        tReturn = new HG_RoutingInfoFromRouter_3_4();
        break;
      case 1732:
        tReturn = new HG_Schedule_3_7();
        break;
      case 1733:
        tReturn = new HG_Action_3_7();
        break;
      case 1734:
        tReturn = new HG_FollowOnOverlay_3_7();
        break;
      case 1735:
        tReturn = new HG_TextMessage_3_7();
        break;
      case 1736:
        tReturn = new HG_ScheduleDelete_3_7();
        break;
      case 1737:
        tReturn = new HG_CacheList_3_7();
        break;
      case 1738:
        tReturn = new HG_Action_3_8();
        break;
      case 65683:
        // The 65683 to 66246 group starts here. The next listed label is 65697, so every value
        // from 65684 to 65696 reaches default.
        tReturn = new HG_CacheList_1_0();
        break;
      case 65697:
        tReturn = new HG_Application_1_1();
        break;
      case 65924:
        tReturn = new HG_Direction_1_2();
        break;
      case 65925:
        tReturn = new HG_Navigation_1_2();
        break;
      case 65935:
        tReturn = new HG_ListItemStatic_1_2();
        break;
      case 65940:
        tReturn = new HG_WidgetLocation_1_3();
        break;
      case 65941:
        tReturn = new HG_WidgetUpdateAction_1_3();
        break;
      case 65942:
        tReturn = new HG_XML_Data_1_3();
        break;
      case 66176:
        tReturn = new HG_ListRowDynamic_1_4();
        break;
      case 66178:
        tReturn = new HG_InteractiveAction_1_4();
        break;
      case 66179:
        tReturn = new HG_Textbox_1_4();
        break;
      case 66180:
        tReturn = new HG_Listbox_1_4();
        break;
      case 66181:
        tReturn = new HG_Editbox_1_4();
        break;
      case 66182:
        tReturn = new HG_Button_1_4();
        break;
      case 66183:
        tReturn = new HG_Clock_1_4();
        break;
      case 66185:
        tReturn = new HG_Namespace_1_4();
        break;
      case 66186:
        tReturn = new HG_NamespaceLookup_1_4();
        break;
      case 66187:
        tReturn = new HG_PopupWindow_1_4();
        break;
      case 66188:
        tReturn = new HG_Focus_1_4();
        break;
      case 66189:
        // Carousel_Dir appears at 66189 and at 66224. Which class decodes a carousel directory is
        // fixed entirely by the identifier that precedes it in the buffer.
        tReturn = new HG_Carousel_Dir_1_5();
        break;
      case 66190:
        tReturn = new HG_Stream_Descriptor_1_5();
        break;
      case 66192:
        tReturn = new HG_Stream_Dir_1_5();
        break;
      case 66194:
        tReturn = new HG_Module_Descriptor_1_5();
        break;
      case 66196:
        tReturn = new HG_NBSLinkAction_1_5();
        break;
      case 66197:
        tReturn = new HG_ServiceLinkAction_1_5();
        break;
      case 66198:
        tReturn = new HG_Cached_Application_1_5();
        break;
      case 66199:
        tReturn = new HG_ScreenName_1_5();
        break;
      case 66200:
        tReturn = new HG_ScreenLinkAction_1_5();
        break;
      case 66201:
        tReturn = new HG_DigestedXMLData_1_5();
        break;
      case 66202:
        tReturn = new HG_DataBlock_1_5();
        break;
      case 66203:
        tReturn = new HG_ShowWidgetAction_1_5();
        break;
      case 66204:
        tReturn = new HG_ListRowStatic_1_5();
        break;
      case 66205:
        tReturn = new HG_ConditionValueAction_1_5();
        break;
      case 66206:
        tReturn = new HG_ConditionalActions_1_5();
        break;
      case 66207:
        tReturn = new HG_WidgetLinkAction_1_5();
        break;
      case 66208:
        tReturn = new HG_Associated_URL_1_6();
        break;
      case 66209:
        tReturn = new HG_Dataset_1_6();
        break;
      case 66211:
        tReturn = new HG_Bound_1_6();
        break;
      case 66212:
        tReturn = new HG_Screen_1_6();
        break;
      case 66213:
        tReturn = new HG_Packaged_Data_1_6();
        break;
      case 66216:
        tReturn = new HG_AppConfiguration_1_6();
        break;
      case 66217:
        tReturn = new HG_Dataset_Descriptor_1_6();
        break;
      case 66218:
        tReturn = new HG_Dataset_ID_1_7();
        break;
      case 66219:
        tReturn = new HG_Data_Module_1_7();
        break;
      case 66220:
        tReturn = new HG_Dataset_1_7();
        break;
      case 66221:
        // Screen is mapped at 66212 and at 66221. Both sit in the same group and are chosen only
        // by their differing identifiers.
        tReturn = new HG_Screen_1_8();
        break;
      case 66222:
        tReturn = new HG_Canvas_1_8();
        break;
      case 66223:
        tReturn = new HG_PESSection_1_8();
        break;
      case 66224:
        tReturn = new HG_Carousel_Dir_1_8();
        break;
      case 66225:
        tReturn = new HG_OnEvent_1_9();
        break;
      case 66226:
        tReturn = new HG_PopupImage_1_9();
        break;
      case 66227:
        tReturn = new HG_ErrorCode_ScreenLinkAction_1_9();
        break;
      case 66228:
        tReturn = new HG_VOD_SetupAction_1_9();
        break;
      case 66229:
        tReturn = new HG_VOD_TeardownAction_1_9();
        break;
      case 66230:
        tReturn = new HG_VOD_PlayAction_1_9();
        break;
      case 66231:
        tReturn = new HG_VOD_StopAction_1_9();
        break;
      case 66232:
        tReturn = new HG_VOD_PauseAction_1_9();
        break;
      case 66233:
        tReturn = new HG_VOD_RewindAction_1_9();
        break;
      case 66234:
        tReturn = new HG_VOD_FastForwardAction_1_9();
        break;
      case 66235:
        // CacheList classes are mapped under four identifiers: 1737, 65683, 66235 and 66236. Each
        // identifier constructs exactly one of them.
        tReturn = new HG_CacheList_1_9();
        break;
      case 66236:
        tReturn = new HG_CacheList_1_10();
        break;
      case 66237:
        tReturn = new HG_Window_1_10();
        break;
      case 66238:
        tReturn = new HG_ImageWidget_1_10();
        break;
      case 66239:
        tReturn = new HG_VOD_OpenSessionAction_1_10();
        break;
      case 66240:
        tReturn = new HG_VOD_PlayAction_1_10();
        break;
      case 66241:
        tReturn = new HG_VOD_ResumeAction_1_10();
        break;
      case 66242:
        tReturn = new HG_VOD_FastForwardAction_1_10();
        break;
      case 66243:
        tReturn = new HG_VOD_RewindAction_1_10();
        break;
      case 66244:
        tReturn = new HG_VOD_PauseAction_1_10();
        break;
      case 66245:
        tReturn = new HG_VOD_CloseSessionAction_1_10();
        break;
      case 66246:
        tReturn = new HG_AppConfiguration_1_7();
        break;
      case 196737:
        // The 196737 to 196846 group starts here. Its only gap is 196743, which has no case and
        // goes to default.
        tReturn = new HG_CarouselMapTableHeader_1_0();
        break;
      case 196738:
        tReturn = new HG_CarouselMapTableEntry_1_0();
        break;
      case 196739:
        tReturn = new HG_DataSetLocationHeader_1_0();
        break;
      case 196740:
        tReturn = new HG_DataSetLocation_1_0();
        break;
      case 196741:
        tReturn = new HG_DataSetLocationModification_1_0();
        break;
      case 196742:
        tReturn = new HG_DataSetModuleDirectory_1_0();
        break;
      case 196744:
        tReturn = new HG_AckRequestFromRouter_1_0();
        break;
      case 196745:
        tReturn = new HG_AckRequestFromDevice_1_0();
        break;
      case 196746:
        tReturn = new HG_Register_Vendor_1_0();
        break;
      case 196747:
        tReturn = new HG_Unregister_Vendor_1_0();
        break;
      case 196748:
        tReturn = new HG_Register_Applications_1_0();
        break;
      case 196749:
        tReturn = new HG_Unregister_Applications_1_0();
        break;
      case 196750:
        tReturn = new HG_AppMessageFromTransport_1_0();
        break;
      case 196751:
        tReturn = new HG_AppMessageFromRouter_1_0();
        break;
      case 196752:
        tReturn = new HG_AppMessageErrorFromRouter_1_0();
        break;
      case 196753:
        tReturn = new HG_VendorList_1_0();
        break;
      case 196754:
        tReturn = new HG_AppMessageSuccessFromRouter_1_0();
        break;
      case 196755:
        tReturn = new HG_HT_SockClientConnect_1_0();
        break;
      case 196756:
        tReturn = new HG_HT_SockConnectReply_1_0();
        break;
      case 196757:
        tReturn = new HG_HT_SockCloseSocket_1_0();
        break;
      case 196758:
        tReturn = new HG_HT_SockCloseSocketReply_1_0();
        break;
      case 196759:
        tReturn = new HG_HT_SockSetSockopt_1_0();
        break;
      case 196760:
        tReturn = new HG_HT_SockSetSockoptReply_1_0();
        break;
      case 196761:
        tReturn = new HG_HT_SockSend_1_0();
        break;
      case 196762:
        tReturn = new HG_HT_SockSendReply_1_0();
        break;
      case 196763:
        tReturn = new HG_HT_SockRecv_1_0();
        break;
      case 196764:
        tReturn = new HG_HT_SockGetHostByName_1_0();
        break;
      case 196765:
        tReturn = new HG_HT_SockGetHostByNameReply_1_0();
        break;
      case 196766:
        tReturn = new HG_HT_SockSendto_1_0();
        break;
      case 196767:
        tReturn = new HG_HT_SockErr_1_0();
        break;
      case 196768:
        tReturn = new HG_RouterAvailability_1_0();
        break;
      case 196769:
        tReturn = new HG_TransactionMessageHeader_1_0();
        break;
      case 196770:
        tReturn = new HG_HttpUrl_1_0();
        break;
      case 196771:
        tReturn = new HG_AckRequestFromRouter_1_1();
        break;
      case 196772:
        tReturn = new HG_AckRequestFromDevice_1_1();
        break;
      case 196773:
        tReturn = new HG_EventConfiguration_1_0();
        break;
      case 196774:
        tReturn = new HG_EventInfo_1_0();
        break;
      case 196775:
        tReturn = new HG_EventReport_1_0();
        break;
      case 196776:
        tReturn = new HG_EventReportRequest_1_0();
        break;
      case 196777:
        tReturn = new HG_PromotionConfiguration_1_0();
        break;
      case 196778:
        tReturn = new HG_PromotionSchedule_1_0();
        break;
      case 196779:
        tReturn = new HG_DatasetModuleSpoolRequest_1_0();
        break;
      case 196780:
        tReturn = new HG_CarouselDatasetModuleSpoolRequest_1_0();
        break;
      case 196781:
        tReturn = new HG_StreamDatasetModuleSpoolRequest_1_0();
        break;
      case 196782:
        tReturn = new HG_ModuleSpoolResponse_1_0();
        break;
      case 196783:
        tReturn = new HG_BehaviorScan_Event_1_0();
        break;
      case 196784:
        tReturn = new HG_BehaviorScanState_1_0();
        break;
      case 196785:
        tReturn = new HG_EtvTrigger_1_0();
        break;
      case 196786:
        tReturn = new HG_EtvTrigger_1_1();
        break;
      case 196787:
        tReturn = new HG_GenericWord_1_0();
        break;
      case 196788:
        tReturn = new HG_NaviceEtvState_1_0();
        break;
      case 196789:
        tReturn = new HG_TriggerServerEvent_1_0();
        break;
      case 196790:
        tReturn = new HG_FlushTunedServices_1_0();
        break;
      case 196791:
        tReturn = new HG_TunerHistory_1_0();
        break;
      case 196792:
        tReturn = new HG_KeyHistory_1_0();
        break;
      case 196793:
        tReturn = new HG_AudienceMeasurementConfig_1_0();
        break;
      case 196794:
        tReturn = new HG_EtvTrigger_1_2();
        break;
      case 196795:
        tReturn = new HG_DataSetLocationHeader_1_1();
        break;
      case 196796:
        tReturn = new HG_DataSetLocation_1_1();
        break;
      case 196797:
        tReturn = new HG_ActionList_1_0();
        break;
      case 196798:
        tReturn = new HG_VBITrigger_1_0();
        break;
      case 196799:
        tReturn = new HG_MessageFromRouter_1_0();
        break;
      case 196800:
        tReturn = new HG_CarouselMapTableHeader_1_1();
        break;
      case 196801:
        tReturn = new HG_CarouselMapTableEntry_1_1();
        break;
      case 196802:
        tReturn = new HG_PIDDiscoveryTable_1_0();
        break;
      case 196803:
        tReturn = new HG_PIDDiscoveryConfig_1_0();
        break;
      case 196804:
        tReturn = new HG_DataSetLocationHeader_1_2();
        break;
      case 196805:
        tReturn = new HG_DataSetLocation_1_2();
        break;
      case 196806:
        tReturn = new HG_Schedule_2_0();
        break;
      case 196807:
        tReturn = new HG_ScheduleDelete_2_0();
        break;
      case 196808:
        tReturn = new HG_Trigger_2_0();
        break;
      case 196809:
        tReturn = new HG_PromotionEvent_2_0();
        break;
      case 196810:
        tReturn = new HG_DCIIProxyServerHeader_2_0();
        break;
      case 196811:
        tReturn = new HG_PIDDiscoveryFlush_1_0();
        break;
      case 196812:
        tReturn = new HG_PIDDiscoveryNoTuner_1_0();
        break;
      case 196813:
        tReturn = new HG_EventConfiguration_2_0();
        break;
      case 196814:
        tReturn = new HG_EventInfo_2_0();
        break;
      case 196815:
        // The same name can appear in more than one group: RouterAvailability here at 196815 also
        // has entries at 184 and 1712. Moving a class to a new identifier means changing the
        // label, because no other table links the two.
        tReturn = new HG_RouterAvailability_2_0();
        break;
      case 196816:
        tReturn = new HG_UDPMACConnectionRequest_2_0();
        break;
      case 196817:
        tReturn = new HG_MessageToRouter_2_0();
        break;
      case 196818:
        tReturn = new HG_ETVPromotionConfiguration_1_0();
        break;
      case 196819:
        tReturn = new HG_Trigger_2_1();
        break;
      case 196820:
        tReturn = new HG_MOTDynamicDiagnostic_1_0();
        break;
      case 196821:
        tReturn = new HG_MOTStaticDiagnostic_1_0();
        break;
      case 196822:
        tReturn = new HG_TriggerServerEvent_2_0();
        break;
      case 196823:
        tReturn = new HG_DataSetModuleDirectory_1_1();
        break;
      case 196824:
        tReturn = new HG_DVRPlayEvent_1_0();
        break;
      case 196825:
        tReturn = new HG_DVRRecordEvent_1_0();
        break;
      case 196826:
        tReturn = new HG_AudienceMeasurementConfig_2_0();
        break;
      case 196827:
        tReturn = new HG_ApplicationStateReport_2_0();
        break;
      case 196828:
        tReturn = new HG_MOTStaticDiagnostic_2_0();
        break;
      case 196829:
        tReturn = new HG_SAStaticDiagnostic_2_0();
        break;
      case 196830:
        tReturn = new HG_IPProxyServerHeader_2_0();
        break;
      case 196831:
        tReturn = new HG_SpoolerProxyServerHeader_2_0();
        break;
      case 196832:
        tReturn = new HG_FlushAudienceMeasurement_1_0();
        break;
      case 196833:
        tReturn = new HG_MessageCluster_2_0();
        break;
      case 196834:
        tReturn = new HG_RouterAvailability_2_1();
        break;
      case 196835:
        tReturn = new HG_GroupMessage_2_0();
        break;
      case 196836:
        tReturn = new HG_NCTA08_Demo_DVR_Insertion_Message_1_0();
        break;
      case 196837:
        tReturn = new HG_ListBox_1_0();
        break;
      case 196838:
        tReturn = new HG_EtvModuleUpdate_1_0();
        break;
      case 196839:
        tReturn = new HG_EtvResults_1_0();
        break;
      case 196840:
        tReturn = new HG_TunerHistory_2_0();
        break;
      case 196841:
        tReturn = new HG_MOTStaticDiagnostic_2_1();
        break;
      case 196842:
        tReturn = new HG_MOTDynamicDiagnostic_2_0();
        break;
      case 196843:
        tReturn = new HG_EBIF_HTTP_REQUEST_1_0();
        break;
      case 196844:
        tReturn = new HG_EBIF_HTTP_RESULT_1_0();
        break;
      case 196845:
        tReturn = new HG_EBIF_USER_CONFIG_1_0();
        break;
      case 196846:
        tReturn = new HG_PreviewBulkModuleRequest_1_0();
        break;
      // Logs first, then throws, so each unknown identifier leaves one log entry even when the
      // caller catches the exception. The new IIDtoObject() serves only to supply the Class
      // argument for that entry.
      default:
        AppLog.instance().errorMsg(null, (new IIDtoObject()).getClass(), "getObject()", "Unknown / unhandled IID: "+iid);
        // The exception carries the buffer itself, at whatever position the identifier read left
        // it, together with the long value in its message.
        throw new HGBadFormatException(stream, "Unknown / unhandled IID: "+iid);
    }
    // Reached only with a freshly built object. deserialize reads the object's body from the same
    // buffer, right after the identifier. A checked HGBadFormatException raised during decoding
    // passes through, since the method declares it, and in that case no object is returned.
    tReturn.deserialize(stream);
    // dump runs after deserialize, so it sees the decoded fields, and it runs on every successful
    // decode before the caller receives the object.
    tReturn.dump();

    // A new instance is returned on each successful call. Its concrete class is determined only by
    // the identifier that was read.
    return(tReturn);
  }
  
}
