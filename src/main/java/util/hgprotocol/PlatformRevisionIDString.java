/*
 * Maps integer codes to the text of their constant names, with one static method per code family:
 * platform revision IDs, hardware vendor, CPU type, OS platform and resident application. Each
 * method compares the code with literal values in a fixed top-to-bottom order and returns the
 * first matching name. When nothing matches, it returns an UNKNOWN_ string that names the family.
 * No state is kept, so the methods can be called in any order.
 */
package util.hgprotocol;

final public class PlatformRevisionIDString
{
    public static
    String
    PlatformRevisionIDToString
        (int etype)
    {
        // The first equal test returns, so a code listed more than once always gets its earliest
        // name. For example, 4096 gives HG_CONST_PLATFORMID_RANGE here, never the POWERTV or
        // SA2000r3_2_3_9 name tested further down, and reordering these tests changes what callers
        // see.
        if(4096==etype)
        {
            return "HG_CONST_PLATFORMID_RANGE";
        }
        // 0 returns this base name, which also takes precedence over the two PTV revision names
        // tested with 0 below.
        if(0==etype)
        {
            return "HG_CONST_PLATFORMID_BASE";
        }
        if(4096==etype)
        {
            return "HG_CONST_PLATFORMID_POWERTV";
        }
        // Platform IDs step by 4096 (8192 = 2 × 4096, up to 32768 = 8 × 4096). Most revision IDs
        // below sit at such a base plus a small offset, e.g. 16387 = 16384 + 3.
        if(8192==etype)
        {
            return "HG_CONST_PLATFORMID_WIN32";
        }
        if(12288==etype)
        {
            return "HG_CONST_PLATFORMID_LIBMJ";
        }
        if(16384==etype)
        {
            return "HG_CONST_PLATFORMID_GIVRTX";
        }
        if(20480==etype)
        {
            return "HG_CONST_PLATFORMID_SERVER";
        }
        if(24576==etype)
        {
            return "HG_CONST_PLATFORMID_NBS";
        }
        if(28672==etype)
        {
            return "HG_CONST_PLATFORMID_PIONEER";
        }
        if(32768==etype)
        {
            return "HG_CONST_PLATFORMID_PACE";
        }
        

        // 20 lies outside every 4096 block tested here and appears only once, so it can only map
        // to this name.
        if(20==etype)
        {
            return "HG_PRID_ECHO_STAR";
        }
        

        // Both tests below compare with 0, which already returned HG_CONST_PLATFORMID_BASE above,
        // so 0 resolves to that base name.
        if(0==etype)
        {
            return "HG_PRID_PTV_SA2000r3_2_3_8";
        }
        if(0==etype)
        {
            return "HG_PRID_PTV_SA2100_2_3_8";
        }
        
        // From 4096 to 4111 the codes alternate SA2000r3 on even values and SA2100 on odd values,
        // one pair per release. 4096 itself was already claimed by the platform range name.
        if(4096==etype)
        {
            return "HG_PRID_PTV_SA2000r3_2_3_9";
        }
        if(4097==etype)
        {
            return "HG_PRID_PTV_SA2100_2_3_9";
        }
        
        if(4098==etype)
        {
            return "HG_PRID_PTV_SA2000r3_2_3_10";
        }
        if(4099==etype)
        {
            return "HG_PRID_PTV_SA2100_2_3_10";
        }
        
        if(4100==etype)
        {
            return "HG_PRID_PTV_SA2000r3_2_3_11";
        }
        if(4101==etype)
        {
            return "HG_PRID_PTV_SA2100_2_3_11";
        }
        
        if(4102==etype)
        {
            return "HG_PRID_PTV_SA2000r3_2_4_1";
        }
        if(4103==etype)
        {
            return "HG_PRID_PTV_SA2100_2_4_1";
        }
        
        if(4104==etype)
        {
            return "HG_PRID_PTV_SA2000r3_2_4_2";
        }
        if(4105==etype)
        {
            return "HG_PRID_PTV_SA2100_2_4_2";
        }
        
        if(4106==etype)
        {
            return "HG_PRID_PTV_SA2000r3_2_4_3";
        }
        if(4107==etype)
        {
            return "HG_PRID_PTV_SA2100_2_4_3";
        }
        
        if(4108==etype)
        {
            return "HG_PRID_PTV_SA2000r3_2_4_4";
        }
        if(4109==etype)
        {
            return "HG_PRID_PTV_SA2100_2_4_4";
        }
        
        if(4110==etype)
        {
            return "HG_PRID_PTV_SA2000r3_2_4_5";
        }
        if(4111==etype)
        {
            return "HG_PRID_PTV_SA2100_2_4_5";
        }
        
        
        // 4106 to 4111 are matched again here, but the SA2000r3/SA2100 tests above return first.
        // For example, 4109 yields HG_PRID_PTV_SA2100_2_4_4, not HG_PRID_PTV_SA_3_2.
        if(4106==etype)
        {
            return "HG_PRID_PTV_SA_2_4";
        }
        if(4107==etype)
        {
            return "HG_PRID_PTV_SA_3_0";
        }
        if(4108==etype)
        {
            return "HG_PRID_PTV_SA_TRIGGER_HUB_1_0";
        }
        if(4109==etype)
        {
            return "HG_PRID_PTV_SA_3_2";
        }
        if(4110==etype)
        {
            return "HG_PRID_PTV_SA_3_3";
        }
        if(4111==etype)
        {
            return "HG_PRID_PTV_SA_4_0";
        }
        

        // 2 is the only WIN32 revision code outside the 8192 block. 8192 itself returns
        // HG_CONST_PLATFORMID_WIN32 from the earlier test.
        if(2==etype)
        {
            return "HG_PRID_WIN32_DCT5000_2_3_8";
        }
        
        if(8192==etype)
        {
            return "HG_PRID_WIN32_DCT5000_2_3_9";
        }
        
        if(8193==etype)
        {
            return "HG_PRID_WIN32_DCT5000_2_3_10";
        }
        
        if(8194==etype)
        {
            return "HG_PRID_WIN32_DCT5000_2_3_11";
        }
        
        // 8193 first matched HG_PRID_WIN32_DCT5000_2_3_10 above, so that is the name callers get
        // for it.
        if(8193==etype)
        {
            return "HG_PRID_WIN32_DCT5000_2_3";
        }
        

        // 12288 already returned HG_CONST_PLATFORMID_LIBMJ. 12289 to 12292 are the first tests for
        // their values and map directly.
        if(12288==etype)
        {
            return "HG_PRID_LIBMJ_DCT2000_2_3_9";
        }
        
        if(12289==etype)
        {
            return "HG_PRID_LIBMJ_DCT2000_2_3_10";
        }
        
        if(12290==etype)
        {
            return "HG_PRID_LIBMJ_DCT2000_2_3_11";
        }
        
        if(12291==etype)
        {
            return "HG_PRID_LIBMJ_DCT2000_3_0";
        }
        
        if(12292==etype)
        {
            return "HG_PRID_LIBMJ_PTV_1_0";
        }
        
        

        // Within the 16384 block the earlier tests take precedence. 16384 gives the platform name,
        // 16385 and 16386 give the 2_3_10 and 2_3_11 names, and only 16387 reaches the 3_1_CLICK
        // name.
        if(16384==etype)
        {
            return "HG_PRID_GIVRTX_DCT2000_2_3_9";
        }
        
        if(16385==etype)
        {
            return "HG_PRID_GIVRTX_DCT2000_2_3_10";
        }
        
        if(16386==etype)
        {
            return "HG_PRID_GIVRTX_DCT2000_2_3_11";
        }
        
        if(16384==etype)
        {
            return "HG_PRID_GIVRTX_DCT2000_2_3";
        }
        
        if(16385==etype)
        {
            return "HG_PRID_GIVRTX_DCT2000_2_4";
        }
        
        if(16386==etype)
        {
            return "HG_PRID_GIVRTX_DCT2000_3_1";
        }
        if(16387==etype)
        {
            return "HG_PRID_GIVRTX_DCT2000_3_1_CLICK";
        }
        
        

        // 20480 returns HG_CONST_PLATFORMID_SERVER above, and 20481 is the first test for its
        // value.
        if(20480==etype)
        {
            return "HG_PRID_SERVER_WIN2K";
        }
        if(20481==etype)
        {
            return "HG_PRID_TEST_WIN2K";
        }
        
        

        // 24576 was already matched to HG_CONST_PLATFORMID_NBS.
        if(24576==etype)
        {
            return "HG_PRID_NBS_1_1_0";
        }
        
        

        // 28672 returns HG_CONST_PLATFORMID_PIONEER above; only 28673 reaches a Pioneer revision
        // name.
        if(28672==etype)
        {
            return "HG_PRID_PTV_PIONEER_3_3";
        }
        if(28673==etype)
        {
            return "HG_PRID_PTV_PIONEER_4_0";
        }
        
        

        // 32768 is tested three times, and the earliest result, HG_CONST_PLATFORMID_PACE, is what
        // callers get. 32769 is the one code here that yields a PACE revision name.
        if(32768==etype)
        {
            return "HG_PRID_PTV_PACE_3_2";
        }
        if(32768==etype)
        {
            return "HG_PRID_PTV_PACE_3_3";
        }
        if(32769==etype)
        {
            return "HG_PRID_PTV_PACE_4_0";
        }
        
        

        // 40001, 40002 and 50001 each appear once and lie outside the 4096 blocks tested above.
        if(40001==etype)
        {
            return "HG_PRID_OCAP_ODN_3_6";
        }
        if(40002==etype)
        {
            return "HG_PRID_OCAP_ODN_4_0";
        }
        
        

        if(50001==etype)
        {
            return "HG_PRID_MOTOROLA_4_0";
        }
        

        // Any int not matched above, including negatives, falls through to this fixed string, so
        // the method never returns null.
        return "UNKNOWN_PlatformRevisionID_PlatformRevisionID_VALUE";
    }

    /**
     * Codes 1 to 5 each map to one vendor name; 0 and every other value get the UNKNOWN_ string.
     */
    public static
    String
    HTHardwareVendorToString
        (int etype)
    {
        if(1==etype)
        {
            return "HT_HW_SA";
        }
        if(2==etype)
        {
            return "HT_HW_PACE";
        }
        if(3==etype)
        {
            return "HT_HW_PIONEER";
        }
        if(4==etype)
        {
            return "HT_HW_MOT";
        }
        if(5==etype)
        {
            return "HT_HW_DISH";
        }
        return "UNKNOWN_PlatformRevisionID_HTHardwareVendor_VALUE";
    }
    /**
     * Same pattern for CPU types: 1 to 5 are named, anything else is unknown.
     */
    public static
    String
    HTCPUTypeToString
        (int etype)
    {
        if(1==etype)
        {
            return "HT_CPU_SPARC";
        }
        if(2==etype)
        {
            return "HT_CPU_MIPS32";
        }
        if(3==etype)
        {
            return "HT_CPU_M68K";
        }
        if(4==etype)
        {
            return "HT_CPU_MIPS64";
        }
        if(5==etype)
        {
            return "HT_CPU_OTV";
        }
        return "UNKNOWN_PlatformRevisionID_HTCPUType_VALUE";
    }
    /**
     * OS platform codes 1 to 5 are named; all others fall through.
     */
    public static
    String
    HTOSPLATFORMToString
        (int etype)
    {
        if(1==etype)
        {
            return "HT_OS_PTV";
        }
        if(2==etype)
        {
            return "HT_OS_TVP";
        }
        if(3==etype)
        {
            return "HT_OS_OCAP";
        }
        if(4==etype)
        {
            return "HT_OS_MOT";
        }
        if(5==etype)
        {
            return "HT_OS_OTV";
        }
        return "UNKNOWN_PlatformRevisionID_HTOSPLATFORM_VALUE";
    }
    /**
     * Resident application codes run from 1 to 7; any other value returns the UNKNOWN_ string.
     */
    public static
    String
    HTRESAPPToString
        (int etype)
    {
        if(1==etype)
        {
            return "HT_RESAPP_SARA";
        }
        if(2==etype)
        {
            return "HT_RESAPP_MDN";
        }
        if(3==etype)
        {
            return "HT_RESAPP_PASSPORT";
        }
        if(4==etype)
        {
            return "HT_RESAPP_ODN";
        }
        if(5==etype)
        {
            return "HT_RESAPP_TVGUIDE";
        }
        if(6==etype)
        {
            return "HT_RESAPP_TIVO";
        }
        if(7==etype)
        {
            return "HT_RESAPP_DISH";
        }
        return "UNKNOWN_PlatformRevisionID_HTRESAPP_VALUE";
    }
}
