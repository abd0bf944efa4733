package util;

/*===========================================================================*
 * class DistributionStats
 *   This class will take integer entries and compute the count of the entries 
 *   in a certain range specified by <numBuckets> then print out the resulting
 *   counts for each of these buckets.
 *===========================================================================*/
public class DistributionStats {
   /**
    * Same as the three-argument form, then sets the label that heads toString() output.
    */
   public DistributionStats (int minVal, int maxVal, int numBuckets, String description) {
      this (minVal, maxVal, numBuckets);
      myDescription = description;
   }

   public DistributionStats (int minVal, int maxVal, int numBuckets) {
      if( numBuckets <= 0 ) {
         numBuckets = 10; // default to 10 buckets.
      }
      myMinBucketVal = minVal;
      myMaxBucketVal = maxVal;
      // The observed min and max start crossed at the opposite bucket bounds, and the first add()
      // sets both; reset() restores the same starting state.
      myMinValue = myMaxBucketVal;
      myMaxValue = myMinBucketVal;
      myBuckets = new int[numBuckets];
      init();
   }

   public void setDescription(String description) {
      myDescription = description;
   }

   public String description() {
      return myDescription;
   }

   /**
    * Width of the mapped value span, max - min: min -10 and max 90 give 100, min 50 and max 150 give 100.
    */
   public int range() {
      int range = myMaxBucketVal - myMinBucketVal;
      return range;
   }

   /**
    * Integer division, with the remainder lumped into the last bucket by init(). Range must be at
    * least numBuckets, or this is 0 and init() divides by zero.
    */
   public int bucketSize() {
      return (range() / numBuckets());
   }

   /**
    * Maps each offset from myMinBucketVal to a bucket index. For min 0, max 100 and 8 buckets the
    * size is 12: offsets 0-11 go to bucket 0, and 84-99 all land in bucket 7 because of the clamp.
    */
   private void init() {
      //  Create the bucket mapping array so given a value, we'll be able to find the bucket index quickly.
      int numBuckets = numBuckets();
      int bucket = -1;
      int range = range();
      int bucketSize = bucketSize();
      myBucketMap = new int[range];

      for( int i=0; i < range; i++ ) {
         // Move to the next bucket at each bucket boundary.
         if( (i % bucketSize) == 0 ) {
            bucket++;
         }
         // Handle extra edge cases when distributing too many values-per-bucket, for too few buckets.
         if( bucket >= numBuckets ) {
            bucket = numBuckets - 1; // Lump all extra into last bucket.
         }
         myBucketMap[i] = bucket;
      }
   }

   public int numBuckets() {
      return myBuckets.length;
   }

   public void reset() {
      for( int i=0; i < myBuckets.length; i++ ) {
         myBuckets[i] = 0;
      }
      myMinValue = myMaxBucketVal;
      myMaxValue = myMinBucketVal;
      myNumEntries = 0;
      myTotalValues = 0;
   }
   
   public void add(int value) {
      myNumEntries++;
      myTotalValues += value;
      // Out-of-range values go to the end buckets, which keeps value-myMinBucketVal inside
      // myBucketMap.
      if( value >= myMaxBucketVal ) {
         // Put anything >= than max down into last bucket.
         myBuckets[numBuckets()-1]++;
      } else if( value <= myMinBucketVal ) {
         // Put anything <= than min into the first bucket.
         myBuckets[0]++;
      } else {
         // Otherwise, map the value into the appropriate bucket.
         int bucket = myBucketMap[value-myMinBucketVal];
         myBuckets[bucket]++;
      }
      // The observed extremes use the raw value, so they can lie outside the bucket bounds.
      if( myNumEntries == 1 || value > myMaxValue ) {
         myMaxValue = value;
      }
      if( myNumEntries == 1 || value < myMinValue ) {
         myMinValue = value;
      }
   }

   public int numEntries() {
      return myNumEntries;
   }

   /**
    * Returns 0.0 when nothing has been added.
    */
   public double mean() {
      double retval = 0.0;
      if( myNumEntries > 0 ) {
         retval = (((double) myTotalValues) / myNumEntries);
      }
      return retval;
   }


   public int min() {
      return myMinValue;
   }


   public int max() {
      return myMaxValue;
   }


   public String toString() {
      int bucketSize = bucketSize();
      String retval = myDescription + "\n" +
                      " Min Value = " + myMinValue + "  Max Value = " + myMaxValue + "\n";
      if( myNumEntries <= 0 ) {
         retval += " NO ENTRIES FOR THIS DISTRIBUTION.";
      } else {
         retval += " Avg value: " + mean() + "\n" +
                   " Bucket#     Range          Count\n" +
                   "------------------------------------\n";
         for( int i=0; i < myBuckets.length; i++ ) {
            String bucket = String.valueOf(i);
            // Labels come from bucketSize alone, so the last label leaves out the remainder that
            // bucket also counts. For min 0, max 100 and 8 buckets, bucket 7 is labelled 84 - 95.
            String range = (myMinBucketVal + (bucketSize*i)) + " - " + ((myMinBucketVal+(bucketSize*(i+1)))-1);
            String count = String.valueOf(myBuckets[i]);
            // Bucket #
            retval += "  " + bucket;
            retval = addSpaces(retval, bucket, 9);
            // Range
            retval += "  " + range;
            retval = addSpaces(retval, range, 15);
            // Count
            retval += count + "\n";
         }
      }
      return retval;
   }

   /**
    * Pads with spacesAllowed minus the length of addStr spaces, and adds none when addStr is
    * already that long.
    */
   private String addSpaces(String instr, String addStr, int spacesAllowed) {
      String retval = instr;
      int extraspaces = spacesAllowed - addStr.length();
      for(int i=0; i < extraspaces; i++) {
         retval = retval + " ";
      }
      return retval;
   }

   private int[] myBucketMap = null;
   protected String myDescription = "";
   protected int myMaxValue = 0;
   protected int myMinValue = 0;
   protected int myMinBucketVal = 0;
   protected int myMaxBucketVal = 0;
   protected int myNumBuckets = 0;
   protected int[] myBuckets = null;
   protected int myNumEntries = 0;
   protected int myTotalValues = 0;
}
