package util.hgprotocol;

/**
Device information request object, version 3.2.
<p>
Carries a <i>ReportDeadline</i> and a <i>MaxHoldoff</i>, each serialized
as an unsigned 32-bit value after the IID.
*/
public class HG_DeviceInfoRequest_3_2 extends HGObjectBase
{
   /**
    * ReportDeadline starts at 0 and MaxHoldoff at -1. The setters store any long without a range
    * check.
    */
   private long         m_i64ReportDeadline = 0;
   private long         m_i64MaxHoldoff = -1;

   /**
   * Get the report deadline of this request.
   * @return ReportDeadline
   */
   public long getReportDeadline()
   {
       return m_i64ReportDeadline;
   }

   /**
   * Set the report deadline of this request.
   * @param i64ReportDeadline report deadline
   */
   public void setReportDeadline( long i64ReportDeadline )
   {
       m_i64ReportDeadline = i64ReportDeadline;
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
      // Layout is IID, ReportDeadline, MaxHoldoff, then the base object. Unlike the dataset
      // objects, there is no scope field.
      HGUtil.writeU32( stream, getIID() );
      HGUtil.writeU32( stream, getReportDeadline() );
      HGUtil.writeU32( stream, getMaxHoldoff() );

      super.serialize( stream );
   }

   @Override
   public void serialize_ex( java.nio.ByteBuffer stream ) throws HGBadFormatException
   {
      // s_member names the field being written, so the log and the exception show which step
      // failed. The stack trace is carried in the message text.
      String s_member = "getIID";
      try
      {
         HGUtil.writeU32( stream, getIID() );

         s_member = "ReportDeadline";
         HGUtil.writeU32( stream, getReportDeadline() );

         s_member = "MaxHoldoff";
         HGUtil.writeU32( stream, getMaxHoldoff() );


         s_member = "super.serialize_ex";
         super.serialize_ex( stream );
      }
      catch( java.lang.Exception e )
      {
         String msg = "HG_DeviceInfoRequest_3_2." + s_member + ": " + e.toString();

         java.io.StringWriter sw = new java.io.StringWriter();
         e.printStackTrace( new java.io.PrintWriter(sw,true) );
         msg += "\n" + sw;

         util.AppLog.instance().warnMsg( null, HG_DeviceInfoRequest_3_2.class, "serialize_ex", msg );
         throw new HGBadFormatException( stream, msg );
      }
   }

   @Override
   public void deserialize( java.nio.ByteBuffer stream ) throws HGBadFormatException
   {
      try
      {
         // Reading starts at ReportDeadline, and the IID written by serialize is not consumed
         // here. The field order must match serialize after the IID.
         setReportDeadline( HGUtil.readU32( stream ) );
         setMaxHoldoff( HGUtil.readU32( stream ) );


         super.deserialize( stream );
      }
      catch( RuntimeException x1 )
      {
         // Any RuntimeException from the reads or from the base object is logged, then rethrown as
         // HGBadFormatException with the cause attached.
         util.AppLog.instance().warnMsg( null, this.getClass(), "deserialize", "Caught exception: " + x1 );
         throw new HGBadFormatException( stream, x1.getMessage(), x1 );
      }
   }

   /**
   Default constructor which sets the IID to 1688
   (<i>IID_HG_DeviceInfoRequest_3_2</i>).
   */
   public HG_DeviceInfoRequest_3_2()
   {
       super( 1688L );
   }


   @Override
   public String dumpString()
   {
      String retval = "IID_HG_DeviceInfoRequest_3_2";
      retval += " ReportDeadline=" + getReportDeadline();
      retval += " MaxHoldoff=" + getMaxHoldoff();

      return retval;
   }

   @Override
   public void dump()
   {
      util.AppLog.instance().debugMsg( null, getClass(), "dump", "IID_HG_DeviceInfoRequest_3_2" + " ReportDeadline=" + getReportDeadline() + " MaxHoldoff=" + getMaxHoldoff() );
   }

}
