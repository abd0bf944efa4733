package util.hgprotocol;

/**
 * Interface fields are implicitly final, so these are compile-time constants copied into each
 * caller; changing one means recompiling every user. Groups reuse small numbers (0 to 3 appear in
 * several), so a bare value only has meaning within its group.
 */
public interface ModuleTypes {
	//NBS modules types
  	public static int NBS_Module_Type_Invalid					=0;
  	public static int NBS_Module_Type_Carousel_Dir				=1;
  	public static int NBS_Module_Type_Stream_Dir				=2;
  	public static int NBS_Module_Type_Screen_Data				=3;
  	public static int NBS_Module_Type_Iframe_First_Deprecated	=4;
  	public static int NBS_Module_Type_Binary					=5;
  	public static int NBS_Module_Type_XML_Data					=6;
  	public static int NBS_Module_Type_IP_Data					=7;

   	public static int NBS_Module_Type_NamespaceTable 			=8; 				
  	public static int NBS_Module_Type_ApplicationContext 		=9;
  	
  	/* CONST VALUES TO IDENTIFY SECTIONS OF NBS IMAGE LOADED TO A CAROUSEL */
  	public static int NBS_Invalid_Partition				=0;
  	public static int NBS_First_TableID					=1;
  	public static int NBS_Second_TableID				=2;
  	public static int NBS_Directory_TableID				=3;

  	/* CONST VALUES TO IDENTIFY MODULES */
  	public static int NBS_Invalid_ModuleID				=0;  /* Invalid key to not be used */
  	public static int NBS_Carousel_Dir_ModuleID			=1;
  	public static int NBS_Stream_Dir_ModuleID			=2;
  	public static int NBS_IP_Data_ModuleID				=3;
  	public static int NBS_Ignore_Data_ModuleID			=4;  	
  	public static int NBS_Start_Remaining_Data_ModuleID	=5;

  	/* CONST VALUES TO IDENTIFY MODULE TABLE ID's */
  	public static int NBS_Invalid_TableID					=0; /* Invalid key to not be used*/ 
  	public static int NBS_Carousel_Dir_TableID				=0x40; /* Start of reserved or Carousel modules */ 
  	/**
  	 * Derived table ids: 0x41 here, then 0x42 and 0x43.
  	 */
  	public static int NBS_Stream_Dir_TableID				=NBS_Carousel_Dir_TableID + 1;
  	public static int NBS_IP_Data_TableID					=NBS_Carousel_Dir_TableID + 2;
  	public static int NBS_Ignore_Data_TableID				=NBS_Carousel_Dir_TableID + 3;

    /* ISO/IEC 13818-1 defines table_id between 0x40 (64) and 0xFE(254)
		for Private Sections                                  */
  	public static int NBS_Start_Range_Other_Module_TableID	=NBS_Carousel_Dir_TableID + 6;
  	/**
  	 * The other-module range runs from 0x46 (0x40 + 6) up to 0xFE. 0x44 and 0x45 have no name.
  	 */
  	public static int NBS_End_Range_Other_Module_TableID	=0xFE; /* End of Carousel or reserved modules */

  	public static int NBS_CONST_STREAM_ID_INVALID		  =-1;
  	public static int NBS_StreamID_Carousel_Dir			  =0x00; /* Start of reserved or Carousel modules */ 

  	public static int NBS_StreamType_Base = 0x90;
  	public static int NBS_StreamType_End = 0xFF;
	
	/* CONST VALUES TO IDENTIFY APPLICATION MODULES */

  	public static int NBS_First_Iframe_ApplicationModuleID				=NBS_Start_Remaining_Data_ModuleID;
  	/**
  	 * Application module ids carry on from the data module ids: the first is 5, and the remaining
  	 * ones start at 6.
  	 */
  	public static int NBS_Start_Remaining_ApplicationModuleID			=NBS_Start_Remaining_Data_ModuleID + 1;

	/* DATA IDs */
	public static int NBS_Invalid_DataID				  =0;
	public static int NBS_Start_Remaining_DataID		  =NBS_Invalid_DataID + 1;
}
