/*
 * Holds a request's expiration time and MaxHoldoff and moves them to and from a ByteBuffer. Both
 * serialize methods write the IID, the expiration time and then MaxHoldoff with writeU32, and then
 * pass the buffer to the base class. deserialize reads no IID: it starts at the expiration time
 * and lets the base class read the rest. dumpString and dump build the same text for logging.
 */
package util.hgprotocol;

/**
Dynamic update request object, version 3.3.
<p>
Carries a <i>DynamicReqExpirationTime</i> and a <i>MaxHoldoff</i>, each
serialized as an unsigned 32-bit value after the IID.
*/
public class HG_DynamicUpdateRequest_3_3 extends HGObjectBase
{
   private long         m_i64DynamicReqExpirationTime = 0;
   /**
    * Stays -1 until it is set or read, and serialization passes it to writeU32 unchanged.
    */
   private long         m_i64MaxHoldoff = -1;

   /**
   * Get the expiration time for this request.
   * @return DynamicReqExpirationTime
   */
   public long getDynamicReqExpirationTime()
   {
       return m_i64DynamicReqExpirationTime;
   }

   /**
   * Set the expiration time for this request.
   * @param i64DynamicReqExpirationTime expiration time
   */
   public void setDynamicReqExpirationTime( long i64DynamicReqExpirationTime )
   {
       m_i64DynamicReqExpirationTime = i64DynamicReqExpirationTime;
   }


   /**
   * Get the <i>MaxHoldoff</i> value.
   * @return MaxHoldoff
   */
   public long getMaxHoldoff()
   {
       return m_i64MaxHoldoff;
   }

   /**
   * Set the <i>MaxHoldoff</i> value.
   * @param i64MaxHoldoff maximum holdoff
   */
   public void setMaxHoldoff( long i64MaxHoldoff )
   {
       m_i64MaxHoldoff = i64MaxHoldoff;
   }



   @Override
   public void serialize( java.nio.ByteBuffer stream )
   {
      HGUtil.writeU32( stream, getIID() );
      HGUtil.writeU32( stream, getDynamicReqExpirationTime() );
      HGUtil.writeU32( stream, getMaxHoldoff() );


      super.serialize( stream );
   }

   @Override
   public void serialize_ex( java.nio.ByteBuffer stream ) throws HGBadFormatException
   {
      // s_member names the step being written, so the catch message shows which write failed; a
      // failure in the base part reads "HG_DynamicUpdateRequest_3_3.super.serialize_ex: ...".
      String s_member = "getIID";
      try
      {
         HGUtil.writeU32( stream, getIID() );

         s_member = "DynamicReqExpirationTime";
         HGUtil.writeU32( stream, getDynamicReqExpirationTime() );

         s_member = "MaxHoldoff";
         HGUtil.writeU32( stream, getMaxHoldoff() );


         s_member = "super.serialize_ex";
         super.serialize_ex( stream );
      }
      catch( java.lang.Exception e )
      {
         String msg = "HG_DynamicUpdateRequest_3_3." + s_member + ": " + e.toString();

         java.io.StringWriter sw = new java.io.StringWriter();
         // Appends the full stack trace to the message, which is logged and then carried by the
         // HGBadFormatException along with the buffer.
         e.printStackTrace( new java.io.PrintWriter(sw,true) );
         msg += "\n" + sw;

         util.AppLog.instance().warnMsg( null, HG_DynamicUpdateRequest_3_3.class, "serialize_ex", msg );
         throw new HGBadFormatException( stream, msg );
      }
   }

   @Override
   public void deserialize( java.nio.ByteBuffer stream ) throws HGBadFormatException
   {
      try
      {
         // Fields must be read in the order serialize writes them: expiration time, then
         // MaxHoldoff, then the base part.
         setDynamicReqExpirationTime( HGUtil.readU32( stream ) );
         setMaxHoldoff( HGUtil.readU32( stream ) );


         super.deserialize( stream );
      }
      catch( RuntimeException x1 )
      {
         // A RuntimeException from any read is logged and rethrown as HGBadFormatException, with
         // the original kept as the cause.
         util.AppLog.instance().warnMsg( null, this.getClass(), "deserialize", "Caught exception: " + x1 );
         throw new HGBadFormatException( stream, x1.getMessage(), x1 );
      }
   }

   /**
   Default constructor which sets the IID to 1706.
   */
   public HG_DynamicUpdateRequest_3_3()
   {
       // 1706 is the IID that both serialize methods write first.
       super( 1706L );
   }


   @Override
   public String dumpString()
   {
      String retval = "IID_HG_DynamicDeviceState_3_3";
      retval += " DynamicReqExpirationTime=" + getDynamicReqExpirationTime();
      retval += " MaxHoldoff=" + getMaxHoldoff();


      return retval;
   }

   @Override
   public void dump()
   {
      util.AppLog.instance().debugMsg( null, getClass(), "dump", "IID_HG_DynamicDeviceState_3_3" + " DynamicReqExpirationTime=" + getDynamicReqExpirationTime() + " MaxHoldoff=" + getMaxHoldoff() );
   }

}
