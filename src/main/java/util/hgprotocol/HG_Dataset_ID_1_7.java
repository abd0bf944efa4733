package util.hgprotocol;

/**
Dataset ID object, version 1.7.
<p>
Carries a numeric <i>DataID</i> and a string <i>ID</i>, serialized after the
IID and the scope, followed by the contained objects.
*/
public class HG_Dataset_ID_1_7 extends HGObjectContainer
{
   /**
    * DataID is -1 until it is set or deserialized, and serialize writes it through writeU32
    * unchanged.
    */
   private long         m_i64DataID     = -1L;
   private String       m_strID         = "";

   /**
   * Get the <i>DataID</i> value.
   * @return data ID
   */
   public long getDataID()
   {
       return m_i64DataID;
   }

   /**
   * Set the <i>DataID</i> value.
   * @param i64DataID data ID
   */
   public void setDataID( long i64DataID )
   {
       m_i64DataID = i64DataID;
   }


   /**
   * Get the <i>Dataset ID</i> value.
   * @return Dataset ID
   */
   public String getID()
   {
       return m_strID;
   }

   /**
   * Set the <i>Dataset ID</i> value.
   * @param strID the id
   */
   public void setID( String strID )
   {
       // There is no null check: the string is stored and handed to writeLONGSTRING as given.
       m_strID = strID;
   }
   
   @Override
   public void serialize( java.nio.ByteBuffer stream )
   {
      // Wire order is IID, scope, DataID, ID, then the contained objects. deserialize mirrors this
      // after the IID, so change both together.
      HGUtil.writeU32( stream, getIID() );
      HGUtil.writeU32( stream, getScope() );
      HGUtil.writeU32( stream, getDataID() );

      HGUtil.writeLONGSTRING( stream, getID() );


      super.serialize( stream );
   }

   @Override
   public void serialize_ex( java.nio.ByteBuffer stream ) throws HGBadFormatException
   {
      // s_member tracks the field being written, so the log and the exception name the failing
      // step. The stack trace is carried in the message text.
      String s_member = "getIID";
      try
      {
         HGUtil.writeU32( stream, getIID() );
         HGUtil.writeU32( stream, getScope() );

         s_member = "DataID";
         HGUtil.writeU32( stream, getDataID() );

         s_member = "ID";
         HGUtil.writeLONGSTRING( stream, getID() );

         s_member = "super.serialize_ex";
         super.serialize_ex( stream );
      }
      catch( java.lang.Exception e )
      {
         String msg = "HG_Dataset_ID_1_7." + s_member + ": " + e.toString();

         java.io.StringWriter sw = new java.io.StringWriter();
         e.printStackTrace( new java.io.PrintWriter(sw,true) );
         msg += "\n" + sw;

         util.AppLog.instance().warnMsg( null, HG_Dataset_ID_1_7.class, "serialize_ex", msg );
         throw new HGBadFormatException( stream, msg );
      }
   }

   @Override
   public void deserialize( java.nio.ByteBuffer stream ) throws HGBadFormatException
   {
      try
      {
         // Reading starts at the scope. The IID written by serialize is not consumed here.
         setScope( HGUtil.readU32( stream ) );
         setDataID( HGUtil.readU32( stream ) );

         setID( HGUtil.readLONGSTRING( stream ) );

         super.deserialize( stream );
      }
      catch( RuntimeException x1 )
      {
         // Any RuntimeException from the reads or from the container is logged, then rethrown as
         // HGBadFormatException with the cause kept.
         util.AppLog.instance().warnMsg( null, this.getClass(), "deserialize", "Caught exception: " + x1 );
         throw new HGBadFormatException( stream, x1.getMessage(), x1 );
      }
   }

   /**
   Default constructor which sets the IID to 66218
   (<i>IID_NBS_Dataset_ID_1_7</i>).
   */
   public HG_Dataset_ID_1_7()
   {
       super( 66218L );
   }


   @Override
   public String dumpString()
   {
      String retval = "IID_NBS_Dataset_ID_1_7";
      retval += " Scope=" + getScope();
      retval += " DataID=" + getDataID();
      retval += " ID=" + getID();

      return retval;
   }

   @Override
   public void dump()
   {
      util.AppLog.instance().debugMsg( null, getClass(), "dump", "IID_NBS_Dataset_ID_1_7" + " Scope=" + getScope() + " DataID=" + getDataID() + " ID=" + getID() );
   }

}
