/*
 * Names an MD5 digest file after a submission id and an enhancement package id, and records and
 * checks per-asset digests through the inherited Md5DigestFile methods. Each asset id becomes the
 * key "assetID_<id>", so digests are written and compared under the same key. Static helpers build
 * the file name and recover both ids from it.
 */
package util;

import java.io.File;
import java.io.IOException;

public class EnhancementPkgMd5File extends Md5DigestFile {
   public static final String FILENAME_PREFIX = "Navic_";
   public static final String FILENAME_SUFFIX = ".md5";
   public static final String FILENAME_SEPARATOR = "_";
   public static final char FILENAME_SEPARATOR_CHAR = '_';

   /**
    * For dirPath "work", submission 1234 and package 5678, the path is work + File.separator +
    * "Navic_1234_5678.md5".
    */
   public EnhancementPkgMd5File(String dirPath, boolean createNew, int submissionID, int enhPkgID) throws IOException {
      super( dirPath + File.separator + createMd5DigestFileName(submissionID, enhPkgID), createNew );
   }

   public static String createMd5DigestFileName(int submissionID, int enhPkgID) {
      return(FILENAME_PREFIX + submissionID + FILENAME_SEPARATOR + enhPkgID + FILENAME_SUFFIX);
   }

   // Returns -1 if the file isn't of the correct type.
   public static int extractSubmissionIdFromFileName(String fname) {
      int retVal = -1;
      try {
         // For "Navic_1234_5678.md5", first is 0 and last is 10, so the substring from index 6 to
         // 10 is "1234". A parse failure, a reversed range or a null name all fall into the catch
         // and return -1.
         int first = fname.indexOf(FILENAME_PREFIX);
         int last = fname.lastIndexOf(FILENAME_SEPARATOR_CHAR);
         if( (first != -1) && (last != -1) ) {
            retVal = Integer.parseInt(fname.substring((first+FILENAME_PREFIX.length()),last)); // Move first past the prefix.
         }
      } catch (Exception e)  {
         retVal = -1;
      }
      return retVal;
   }

   // Returns -1 if the file isn't of the correct type.
   public static int extractPackageIdFromFileName(String fname) {
      int retVal = -1;
      try {
         // For "Navic_1234_5678.md5", first is 10 and last is 15, so the substring from index 11
         // to 15 is "5678".
         int first = fname.lastIndexOf(FILENAME_SEPARATOR_CHAR);
         int last = fname.lastIndexOf(FILENAME_SUFFIX);
         if( (first != -1) && (last != -1) ) {
            retVal = Integer.parseInt(fname.substring((first+1),last)); // Increment first past underscore.
         }
      } catch (Exception e) {
         retVal = -1;
      }
      return retVal;
   }
   
   /**
    * Asset 111 maps to the key "assetID_111"; writing and comparing both go through this method so
    * their keys match.
    */
   protected static String createMd5DigestFileKeyString(int assetID) {
      return("assetID_" + assetID);
   }

   public void createMd5DigestEntry(int assetID, byte[] assetData) {
      addMd5DigestToFile( createMd5DigestFileKeyString(assetID), createMd5Digest(assetData) );
   }

   /**
    * Compares the whole array, from offset 0 to its full length.
    */
   public boolean compareAssetToDigestFile(int assetID, byte[] assetData) {
      return compareAssetToDigestFile( assetID, assetData, 0, assetData.length );
   }

   public boolean compareAssetToDigestFile(int assetID, byte[] assetData, int assetDataOffset, int assetDataLength) {
      return compareDataToDigestFile( createMd5DigestFileKeyString(assetID), assetData, assetDataOffset, assetDataLength );
   }

   /**
    * Writes digests for three assets, reopens the same file with createNew false, and compares
    * each asset. The labels on each printed line name the expected outcome.
    */
   public static void main(String[] args) {
      EnhancementPkgMd5File file = null;

      try {
         // Create a new file.
         file = new EnhancementPkgMd5File("..\\working", true, 1234, 5678);
         System.out.println("New file, = " + file);
         byte[] data1 = {01,02,03,04,05,06,07,8,9,10,11,12,13,14,15};
         byte[] data2 = {11,12,13,14,15,16,17,18,19,110,111,112,113,114,115};
         byte[] data3 = {11,12,13,14,15,16,17,18,19,110,111};
         file.createMd5DigestEntry(111,data1);
         file.createMd5DigestEntry(112,data2);
         file.createMd5DigestEntry(113,data3);

         file = new EnhancementPkgMd5File("..\\working", false, 1234, 5678);
         System.out.println("Success compare1 = " + file.compareAssetToDigestFile(111,data1));
         System.out.println("Success compare2 = " + file.compareAssetToDigestFile(112,data2));
         System.out.println("Success compare3 = " + file.compareAssetToDigestFile(113,data3));

         System.out.println("Failure compare1 = " + file.compareAssetToDigestFile(111,data3));
         System.out.println("Success compare2 = " + file.compareAssetToDigestFile(112,data2));
         System.out.println("Failure compare3 = " + file.compareAssetToDigestFile(113,data1));
      } catch (IOException ex) {
         System.out.println("Exception e = " + ex);
      }
   }
}
