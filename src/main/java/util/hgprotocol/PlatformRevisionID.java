/*
 * Declares platform revision IDs plus hardware, CPU, OS and resident-application codes. Because it
 * extends PID, the PID constants can also be reached through this name. Each platform gets a block
 * of HG_CONST_PLATFORMID_RANGE (0x1000) values starting at a multiple of 0x1000. A revision ID is
 * its platform's base plus a small offset. Some IDs sit outside that scheme, and several names are
 * aliases for one number.
 */
package util.hgprotocol;

public interface PlatformRevisionID extends PID {
	/**
	 * This is the block size for each platform. It equals HG_CONST_PLATFORMID_POWERTV, so the
	 * first platform block begins one block above HG_CONST_PLATFORMID_BASE.
	 */
	public static int HG_CONST_PLATFORMID_RANGE =  0x1000;
	public static int HG_CONST_PLATFORMID_BASE  =  0x0000;
	public static int HG_CONST_PLATFORMID_POWERTV = 0x1000; // 4096
  // PowerTV
	public static int HG_CONST_PLATFORMID_WIN32   =  0x2000;
  public static int HG_CONST_PLATFORMID_LIBMJ   =  0x3000;
  public static int HG_CONST_PLATFORMID_GIVRTX  =  0x4000;
  public static int HG_CONST_PLATFORMID_SERVER  =  0x5000;
  public static int HG_CONST_PLATFORMID_NBS  	  =  0x6000;
  public static int HG_CONST_PLATFORMID_PIONEER =  0x7000;
  public static int HG_CONST_PLATFORMID_PACE    =  0x8000;
  
  // PTV EchoStar
  public static int HG_PRID_ECHO_STAR           = 0x0014;
  
  /**
   * Both 2.3.8 revisions are 0, below every platform block and equal to HG_CONST_PLATFORMID_BASE,
   * so the two cannot be told apart by value.
   */
  public static int HG_PRID_PTV_SA2000r3_2_3_8 = 0x0000;  // 0
  public static int HG_PRID_PTV_SA2100_2_3_8   = 0x0000;  // Same 0

  public static int HG_PRID_PTV_SA2000r3_2_3_9  = HG_CONST_PLATFORMID_POWERTV;
  /**
   * PowerTV revisions alternate between the two models with offsets 0x0 to 0xf, so all of them lie
   * between 0x1000 and 0x100F. For example, SA2100 2.4.5 is 0x1000 + 0x000f = 0x100F (4111).
   */
  public static int HG_PRID_PTV_SA2100_2_3_9    = HG_CONST_PLATFORMID_POWERTV + 0x0001;
  public static int HG_PRID_PTV_SA2000r3_2_3_10 = HG_CONST_PLATFORMID_POWERTV + 0x0002;
  public static int HG_PRID_PTV_SA2100_2_3_10   = HG_CONST_PLATFORMID_POWERTV + 0x0003;
  public static int HG_PRID_PTV_SA2000r3_2_3_11 = HG_CONST_PLATFORMID_POWERTV + 0x0004;
  public static int HG_PRID_PTV_SA2100_2_3_11   = HG_CONST_PLATFORMID_POWERTV + 0x0005;
  
  public static int HG_PRID_PTV_SA2000r3_2_4_1 = HG_CONST_PLATFORMID_POWERTV + 0x0006;
  public static int HG_PRID_PTV_SA2100_2_4_1   = HG_CONST_PLATFORMID_POWERTV + 0x0007;
  public static int HG_PRID_PTV_SA2000r3_2_4_2 = HG_CONST_PLATFORMID_POWERTV + 0x0008;
  public static int HG_PRID_PTV_SA2100_2_4_2   = HG_CONST_PLATFORMID_POWERTV + 0x0009;
  public static int HG_PRID_PTV_SA2000r3_2_4_3 = HG_CONST_PLATFORMID_POWERTV + 0x000a;
  public static int HG_PRID_PTV_SA2100_2_4_3   = HG_CONST_PLATFORMID_POWERTV + 0x000b;
  public static int HG_PRID_PTV_SA2000r3_2_4_4 = HG_CONST_PLATFORMID_POWERTV + 0x000c;
  public static int HG_PRID_PTV_SA2100_2_4_4   = HG_CONST_PLATFORMID_POWERTV + 0x000d;
  public static int HG_PRID_PTV_SA2000r3_2_4_5 = HG_CONST_PLATFORMID_POWERTV + 0x000e;
  public static int HG_PRID_PTV_SA2100_2_4_5   = HG_CONST_PLATFORMID_POWERTV + 0x000f;

  // Somewhat Generic PRid's which hard code the Platform and Version, but not the specific message set revision
  public static int HG_PRID_PTV_SA_2_4         = HG_PRID_PTV_SA2000r3_2_4_3;
  /**
   * Each alias reuses a revision above, so SA 3.0 and SA2100 2.4.3 are both 0x100B.
   */
  public static int HG_PRID_PTV_SA_3_0         = HG_PRID_PTV_SA2100_2_4_3;
  public static int HG_PRID_PTV_SA_TRIGGER_HUB_1_0         = HG_PRID_PTV_SA2000r3_2_4_4;
  public static int HG_PRID_PTV_SA_3_2         = HG_PRID_PTV_SA2100_2_4_4;
  public static int HG_PRID_PTV_SA_3_3         = HG_PRID_PTV_SA2000r3_2_4_5;
  public static int HG_PRID_PTV_SA_4_0         = HG_PRID_PTV_SA2100_2_4_5;

  /**
   * 2.3.8 uses the bare value 2, outside the WIN32 block, while the later WIN32 revisions start at
   * 0x2000.
   */
  public static int HG_PRID_WIN32_DCT5000_2_3_8  = 0x0002;  // Same 2
  public static int HG_PRID_WIN32_DCT5000_2_3_9  = HG_CONST_PLATFORMID_WIN32;  // 0x2000 Actual PRID
  public static int HG_PRID_WIN32_DCT5000_2_3_10 = HG_CONST_PLATFORMID_WIN32 + 0x0001;
  public static int HG_PRID_WIN32_DCT5000_2_3_11 = HG_CONST_PLATFORMID_WIN32 + 0x0002;
  public static int HG_PRID_WIN32_DCT5000_2_3 = HG_PRID_WIN32_DCT5000_2_3_10;
  
  public static int HG_PRID_LIBMJ_DCT2000_2_3_9  = HG_CONST_PLATFORMID_LIBMJ;
  public static int HG_PRID_LIBMJ_DCT2000_2_3_10 = HG_CONST_PLATFORMID_LIBMJ + 0x0001;
  public static int HG_PRID_LIBMJ_DCT2000_2_3_11 = HG_CONST_PLATFORMID_LIBMJ + 0x0002;
  public static int HG_PRID_LIBMJ_DCT2000_3_0    = HG_CONST_PLATFORMID_LIBMJ + 0x0003;
  public static int HG_PRID_LIBMJ_PTV_1_0        = HG_CONST_PLATFORMID_LIBMJ + 0x0004;
  
  public static int HG_PRID_GIVRTX_DCT2000_2_3_9  = HG_CONST_PLATFORMID_GIVRTX;
  public static int HG_PRID_GIVRTX_DCT2000_2_3_10 = HG_CONST_PLATFORMID_GIVRTX + 0x0001;
  public static int HG_PRID_GIVRTX_DCT2000_2_3_11 = HG_CONST_PLATFORMID_GIVRTX + 0x0002;
  /**
   * The three aliases map onto the first three GIVRTX revisions in order (0x4000, 0x4001, 0x4002),
   * and the CLICK variant takes the next offset, 0x4003.
   */
  public static int HG_PRID_GIVRTX_DCT2000_2_3    = HG_PRID_GIVRTX_DCT2000_2_3_9;
  public static int HG_PRID_GIVRTX_DCT2000_2_4    = HG_PRID_GIVRTX_DCT2000_2_3_10;
  public static int HG_PRID_GIVRTX_DCT2000_3_1    = HG_PRID_GIVRTX_DCT2000_2_3_11;
  public static int HG_PRID_GIVRTX_DCT2000_3_1_CLICK = HG_CONST_PLATFORMID_GIVRTX + 0x0003;
  
  public static int HG_PRID_SERVER_WIN2K  = HG_CONST_PLATFORMID_SERVER;
  public static int HG_PRID_TEST_WIN2K    = HG_CONST_PLATFORMID_SERVER + 0x0001;

  // PRID of NBS Version 1.1.0
  public static int HG_PRID_NBS_1_1_0            = HG_CONST_PLATFORMID_NBS;
  
  public static int HG_PRID_PTV_PIONEER_3_3  = HG_CONST_PLATFORMID_PIONEER;
  public static int HG_PRID_PTV_PIONEER_4_0  = HG_CONST_PLATFORMID_PIONEER + 0x0001;
  
  public static int HG_PRID_PTV_PACE_3_2     = HG_CONST_PLATFORMID_PACE;
  /**
   * PACE 3.3 shares 0x8000 with PACE 3.2, and PACE 4.0 is 0x8001.
   */
  public static int HG_PRID_PTV_PACE_3_3     = HG_PRID_PTV_PACE_3_2;
  public static int HG_PRID_PTV_PACE_4_0     = HG_CONST_PLATFORMID_PACE + 0x0001;
  
  // OCAP
  public static int HG_PRID_OCAP_ODN_3_6  = 40001;
  /**
   * The OCAP and Motorola values are written in decimal: 40001 is 0x9C41 and 50001 is 0xC351. Both
   * lie past the PACE block (0x8000 to 0x8FFF), where no platform base is declared.
   */
  public static int HG_PRID_OCAP_ODN_4_0  = 40002;
  
  // Motorola
  
  public static int HG_PRID_MOTOROLA_4_0  = 50001;
  
  
    /**
     * Hardware codes start at 1, and the CPU, OS and resident-application groups below reuse the
     * same small numbers. A code therefore only has meaning together with the group it came from,
     * and 0 is not assigned in any of these groups.
     */
    public static int HT_HW_SA =   1;
    public static int HT_HW_PACE =   2;
    public static int HT_HW_PIONEER =   3;
    public static int HT_HW_MOT =   4;
    public static int HT_HW_DISH =   5;

  public static int HT_CPU_SPARC =   1;
  public static int HT_CPU_MIPS32 =   2;
  public static int HT_CPU_M68K =   3;
  public static int HT_CPU_MIPS64 =   4;
  public static int HT_CPU_OTV =   5;

  public static int HT_OS_PTV   =   1;
  public static int HT_OS_TVP   =   2;
  public static int HT_OS_OCAP  =   3;
  public static int HT_OS_MOT   =   4;
  public static int HT_OS_OTV   =   5;

  public static int HT_RESAPP_SARA   =   1;
  public static int HT_RESAPP_MDN    =   2;
  public static int HT_RESAPP_PASSPORT =   3;
  public static int HT_RESAPP_ODN     =   4;
  public static int HT_RESAPP_TVGUIDE     =   5;
  public static int HT_RESAPP_TIVO     =   6;
  public static int HT_RESAPP_DISH = 7;

}
