package util.hgprotocol;

/**
The <tt>Direction</tt> class carries a <i>direction</i> value and an
ordered <tt>Destination</tt> list of IDs.
<p>
The <tt>Direction</tt> version is 1.2.
*/
public class HG_Direction_1_2 extends HGObjectBase
{
   /**
    * Destination stays null until it is set or deserialized. serialize reads its length, so
    * calling it first throws NullPointerException, which serialize_ex wraps.
    */
   private int[]         m_i32Destination      = null;
   private long          m_i64Direction        = -1;

   /**
   Get the <tt>Destination</tt> list as stored.
   @return signed integer array of IDs
   */
   public int[] getDestination_raw()
   {
      // This returns the stored array itself, so writes through it change this object.
      return m_i32Destination;
   }


   /**
   Get the <tt>Destination</tt> list, each entry widened to a <tt>long</tt>.
   @return array of IDs, or <tt>null</tt> if none is set
   */
   public long[] getDestination()
   {
       // Each call returns a new array. Widening keeps the sign, so a stored -1 comes back as -1,
       // not 4294967295.
       if( null == m_i32Destination ) return null;
       long retval[] = new long[ m_i32Destination.length ];
       for( int i=0; i<retval.length; ++i )
           retval[i] = m_i32Destination[i];

       return retval;
   }



   /**
   Set the <tt>Destination</tt> list as stored.
   @param i32Destination signed integer array of IDs
   */
   public void setDestination_raw( int[] i32Destination )
   {
       m_i32Destination = i32Destination;
   }


   /**
   Set the <tt>Destination</tt> list.<br>
   For <b>this</b> method, all received members will be truncated to a 
   <tt>signed int</tt>, as required for
   transmission.<br>
   @param i64Destination integer array of IDs
   */
   public void setDestination( long[] i64Destination )
   {
      // A null argument throws NullPointerException. The (int) cast keeps the low 32 bits:
      // 4294967297L becomes 1, and 0xFFFFFFFFL becomes -1.
      m_i32Destination = new int[i64Destination.length];
      for( int i=0; i<i64Destination.length; ++i )
         m_i32Destination[i] = (int)i64Destination[i];
   }





   /**
   Get the <i>direction</i>.
   @return direction, serialized as an unsigned 32-bit value
   */
   public long getDirection()
   {
       return m_i64Direction;
   }

   /**
   Set the <i>direction</i>.<br>
   The <tt>long</tt> input value is <b>not</b> truncated here;
   serialization writes it as an unsigned 32-bit value.
   @param i64Direction direction
   */
   public void setDirection( long i64Direction )
   {
       m_i64Direction = i64Direction;
   }

   @Override
   public void serialize( java.nio.ByteBuffer stream )
   {
      HGUtil.writeU32( stream, getIID() );

      HGUtil.writeU32( stream, getDirection() );

      // Layout is IID, Direction, entry count, one int per entry, fillTo4 padding, then the base
      // object.
      HGUtil.writeU32( stream, m_i32Destination.length );
      for( int i=0; i<m_i32Destination.length; ++i )
         HGUtil.writeInt( stream, getDestination_raw()[i] );
      HGUtil.fillTo4( stream );

      super.serialize( stream );
   }

   @Override
   public void serialize_ex( java.nio.ByteBuffer stream ) throws HGBadFormatException
   {
      String s_member = "getIID";
      try
      {
         HGUtil.writeU32( stream, getIID() );

         s_member = "Direction";
         HGUtil.writeU32( stream, getDirection() );

         s_member = "Destination";
         HGUtil.writeU32( stream, m_i32Destination.length );
         for( int i=0; i<m_i32Destination.length; ++i )
            HGUtil.writeInt( stream, getDestination_raw()[i] );
         s_member = "fillTo4";
         HGUtil.fillTo4( stream );

         s_member = "super.serialize_ex";
         super.serialize_ex( stream );
      }
      catch( java.lang.Exception e )
      {
         String msg = "HG_Direction_1_2." + s_member + ": " + e.toString();

         java.io.StringWriter sw = new java.io.StringWriter();
         e.printStackTrace( new java.io.PrintWriter(sw,true) );
         msg += "\n" + sw;

         util.AppLog.instance().warnMsg( null, HG_Direction_1_2.class, "serialize_ex", msg );
         throw new HGBadFormatException( stream, msg );
      }
   }

   @Override
   public void deserialize( java.nio.ByteBuffer stream ) throws HGBadFormatException
   {
      try
      {
         // Reading starts at Direction. The IID is not consumed here.
         setDirection( HGUtil.readU32( stream ) );

         long count = HGUtil.readU32( stream );
         // The count may not exceed the bytes remaining. Because remaining() is an int, this also
         // makes the (int) cast below lossless and bounds the array size by the buffer size.
         if( count > stream.remaining() )
            throw new HGBadFormatException( stream, "HG_Direction_1_2.Destination: count " + count + " exceeds remaining data" );
         int iCount = (int)count;
         m_i32Destination = new int[iCount];
         for( int i=0; i<iCount; ++i )
            m_i32Destination[i] = HGUtil.readInt( stream );
         // alignTo4 here mirrors fillTo4 in serialize. Dropping either one shifts every field that
         // follows.
         HGUtil.alignTo4( stream );

         super.deserialize( stream );
      }
      catch( RuntimeException x1 )
      {
         util.AppLog.instance().warnMsg( null, this.getClass(), "deserialize", "Caught exception: " + x1 );
         // Any RuntimeException from the reads or from the base object is logged, then rethrown as
         // HGBadFormatException with the cause kept.
         throw new HGBadFormatException( stream, x1.getMessage(), x1 );
      }
   }


   /**
   Default constructor which sets the IID to 65924
   (<i>IID_NBS_Direction_1_2</i>).
   */
   public HG_Direction_1_2()
   {
       super( 65924L );
   }



   @Override
   public String dumpString()
   {
      String retval = "IID_NBS_Direction_1_2";
      retval += " Direction=" + getDirection();
      retval += " ";
      retval += HGUtil.pp( getDestination(), "Destination" );

      return retval;
   }

   @Override
   public void dump()
   {
      util.AppLog.instance().debugMsg( null, getClass(), "dump", "IID_NBS_Direction_1_2" + " Direction=" + getDirection() +  ' ' + HGUtil.pp( getDestination(), "Destination" ) );
   }
}
