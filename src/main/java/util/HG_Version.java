package util;

//-------------------------------------------------------------------------------------------------
/**
 * Holds the build version of the Java modules
 */
public interface HG_Version
{
   /**
    * Build version stamp
    */
   public static final String TheBuildVersion = new String("4.3.0.20");
   
} // end of interface HG_Version
