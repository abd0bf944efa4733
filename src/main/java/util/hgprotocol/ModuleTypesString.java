/*
 * Turns the int codes declared in ModuleTypes back into the names of those constants. Each method
 * covers one group of codes. It compares its argument with that group's constants in declaration
 * order and returns the first matching name, or a fixed UNKNOWN_... string naming the group when
 * none match. Groups reuse small values (0 is a module type, a partition, a module ID, a table ID
 * and a data ID), so the caller must pick the method for the group the value came from. No state
 * is kept, so the methods can be called in any order.
 */
package util.hgprotocol;

public final class ModuleTypesString {
  /**
   * Module types run from 0 to 9 with no gaps, so any argument outside 0..9, such as 10 or -1,
   * falls through to the unknown string.
   */
  public static String NBSModuleTypeToString(int etype) {
  	if (ModuleTypes.NBS_Module_Type_Invalid == etype) {
      return "NBS_Module_Type_Invalid";
  	}
  	if (ModuleTypes.NBS_Module_Type_Carousel_Dir == etype) {
      return "NBS_Module_Type_Carousel_Dir";
  	}
  	if (ModuleTypes.NBS_Module_Type_Stream_Dir == etype) {
      return "NBS_Module_Type_Stream_Dir";
  	}
  	if (ModuleTypes.NBS_Module_Type_Screen_Data == etype) {
      return "NBS_Module_Type_Screen_Data";
  	}
  	if (ModuleTypes.NBS_Module_Type_Iframe_First_Deprecated == etype) {
      return "NBS_Module_Type_Iframe_First_Deprecated";
  	}
  	if (ModuleTypes.NBS_Module_Type_Binary == etype) {
      return "NBS_Module_Type_Binary";
  	}
  	if (ModuleTypes.NBS_Module_Type_XML_Data == etype) {
      return "NBS_Module_Type_XML_Data";
  	}
  	if (ModuleTypes.NBS_Module_Type_IP_Data == etype) {
      return "NBS_Module_Type_IP_Data";
  	}
  	if (ModuleTypes.NBS_Module_Type_NamespaceTable == etype) {
      return "NBS_Module_Type_NamespaceTable";
  	}
  	if (ModuleTypes.NBS_Module_Type_ApplicationContext == etype) {
      return "NBS_Module_Type_ApplicationContext";
  	}
    return "UNKNOWN_ModuleTypes_NBSModuleType_VALUE";
  }
	/**
	 * Partition codes run from 0 to 3. The names returned are those of the partition constants,
	 * not the module table IDs handled by NBSTableIDToString, even though two of these names end
	 * in TableID.
	 */
	public static String NBSLoadPartitionToString(int etype) {
  	if (ModuleTypes.NBS_Invalid_Partition == etype) {
      return "NBS_Invalid_Partition";
  	}
  	if (ModuleTypes.NBS_First_TableID == etype) {
      return "NBS_First_TableID";
  	}
  	if (ModuleTypes.NBS_Second_TableID == etype) {
      return "NBS_Second_TableID";
  	}
  	if (ModuleTypes.NBS_Directory_TableID == etype) {
      return "NBS_Directory_TableID";
  	}
    return "UNKNOWN_ModuleTypes_NBSLoadPartition_VALUE";
  }
	/**
	 * Module IDs 0 to 5 are named here. The value 5 also belongs to
	 * NBS_First_Iframe_ApplicationModuleID, but this method reports it as
	 * NBS_Start_Remaining_Data_ModuleID.
	 */
	public static String NBSModuleIDToString(int etype) {
  	if (ModuleTypes.NBS_Invalid_ModuleID == etype) {
      return "NBS_Invalid_ModuleID";
  	}
  	if (ModuleTypes.NBS_Carousel_Dir_ModuleID == etype) {
      return "NBS_Carousel_Dir_ModuleID";
  	}
  	if (ModuleTypes.NBS_Stream_Dir_ModuleID == etype) {
      return "NBS_Stream_Dir_ModuleID";
  	}
  	if (ModuleTypes.NBS_IP_Data_ModuleID == etype) {
      return "NBS_IP_Data_ModuleID";
  	}
  	if (ModuleTypes.NBS_Ignore_Data_ModuleID == etype) {
      return "NBS_Ignore_Data_ModuleID";
  	}
  	if (ModuleTypes.NBS_Start_Remaining_Data_ModuleID == etype) {
      return "NBS_Start_Remaining_Data_ModuleID";
  	}
    return "UNKNOWN_ModuleTypes_NBSModuleID_VALUE";
  }
	/**
	 * Only single values are named: 0, 0x40 to 0x43 (64 to 67), and the two range endpoints 0x46
	 * (70) and 0xFE (254). A value inside that range, such as 100, or one of the gap values 68 and
	 * 69, returns the unknown string.
	 */
	public static String NBSTableIDToString(int etype) {
  	if (ModuleTypes.NBS_Invalid_TableID == etype) {
      return "NBS_Invalid_TableID";
  	}
  	if (ModuleTypes.NBS_Carousel_Dir_TableID == etype) {
      return "NBS_Carousel_Dir_TableID";
  	}
  	if (ModuleTypes.NBS_Stream_Dir_TableID == etype) {
      return "NBS_Stream_Dir_TableID";
  	}
  	if (ModuleTypes.NBS_IP_Data_TableID == etype) {
      return "NBS_IP_Data_TableID";
  	}
  	if (ModuleTypes.NBS_Ignore_Data_TableID == etype) {
      return "NBS_Ignore_Data_TableID";
  	}
  	if (ModuleTypes.NBS_Start_Range_Other_Module_TableID == etype) {
      return "NBS_Start_Range_Other_Module_TableID";
  	}
  	if (ModuleTypes.NBS_End_Range_Other_Module_TableID == etype) {
      return "NBS_End_Range_Other_Module_TableID";
  	}
    return "UNKNOWN_ModuleTypes_NBSTableID_VALUE";
  }
	public static String NBSStreamIDToString(int etype) {
  	// Stream IDs include a negative code: -1 is the invalid marker and 0 is the carousel directory
  	// stream.
  	if (ModuleTypes.NBS_CONST_STREAM_ID_INVALID == etype) {
      return "NBS_CONST_STREAM_ID_INVALID";
  	}
  	if (ModuleTypes.NBS_StreamID_Carousel_Dir == etype) {
      return "NBS_StreamID_Carousel_Dir";
  	}
    return "UNKNOWN_ModuleTypes_NBSStreamID_VALUE";
  }
	/**
	 * Only the two bounds 0x90 (144) and 0xFF (255) have names, so a stream type between them,
	 * such as 0x91, comes back as unknown.
	 */
	public static String NBSStreamTypeToString(int etype) {
  	if (ModuleTypes.NBS_StreamType_Base == etype) {
      return "NBS_StreamType_Base";
  	}
  	if (ModuleTypes.NBS_StreamType_End == etype) {
      return "NBS_StreamType_End";
  	}
    return "UNKNOWN_ModuleTypes_NBSStreamType_VALUE";
  }
	/**
	 * These IDs are 5 and 6, derived from NBS_Start_Remaining_Data_ModuleID, so
	 * NBSModuleIDToString gives a different name for 5.
	 */
	public static String NBSApplicationModuleIDToString(int etype) {
  	if (ModuleTypes.NBS_First_Iframe_ApplicationModuleID == etype) {
      return "NBS_First_Iframe_ApplicationModuleID";
  	}
  	if (ModuleTypes.NBS_Start_Remaining_ApplicationModuleID == etype) {
      return "NBS_Start_Remaining_ApplicationModuleID";
  	}
    return "UNKNOWN_ModuleTypes_NBSApplicationModuleID_VALUE";
  }
	public static String NBSDataIDToString(int etype) {
  	if (ModuleTypes.NBS_Invalid_DataID == etype) {
      return "NBS_Invalid_DataID";
  	}
  	if (ModuleTypes.NBS_Start_Remaining_DataID == etype) {
      return "NBS_Start_Remaining_DataID";
  	}
    return "UNKNOWN_ModuleTypes_NBSDataID_VALUE";
  }
}
