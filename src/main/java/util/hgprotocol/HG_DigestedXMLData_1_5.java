package util.hgprotocol;

/**
This object is a container used to store cached <i>Digested XML</i>
element indices and offsets.
<p>
The <tt>DigestedXMLData</tt> version is 1.5.
*/
public class HG_DigestedXMLData_1_5 extends HGObjectContainer
{
   /**
    * 0xFFFF is 65535, the largest value an unsigned 16-bit field can hold. All four fields start
    * at that value.
    */
   private int         m_i32RootBlockIndex     = 0xFFFF;    // 16 bit value held in an int
   private int         m_i32RootOffset         = 0xFFFF;    // 16 bit value held in an int
   private int         m_i32FilterBlockIndex   = 0xFFFF;    // 16 bit value held in an int
   private int         m_i32FilterOffset       = 0xFFFF;    // 16 bit value held in an int


   /**
   * Get the <i>Root Block Index</i>.<br>
   * This <tt>int</tt> is serialized as an <i>unsigned</i>
   * 16-bit value.
   * @return <i>Root block</i> index
   */
   public int getRootBlockIndex()
   {
       return m_i32RootBlockIndex;
   }

   /**
   * Set the <i>Root Block Index</i>.<br>
   * This <tt>int</tt> is serialized as an <i>unsigned</i>
   * 16-bit value.
   * @param i32RootBlockIndex <i>Root block</i> index
   */
   public void setRootBlockIndex( int i32RootBlockIndex )
   {
       // There is no range check. A value outside 0..65535 is stored as given, so callers must
       // keep it within the 16-bit range used on the wire. The same holds for the other three
       // setters.
       m_i32RootBlockIndex = i32RootBlockIndex;
   }


   /**
   * Get the <i>Root Offset</i>.<br>
   * This <tt>int</tt> is serialized as an <i>unsigned</i>
   * 16-bit value.
   * @return <i>Root</i> offset
   */
   public int getRootOffset()
   {
       return m_i32RootOffset;
   }

   /**
   * Set the <i>Root Offset</i>.<br>
   * This <tt>int</tt> is serialized as an <i>unsigned</i>
   * 16-bit value.
   * @param i32RootOffset <i>Root</i> offset
   */
   public void setRootOffset( int i32RootOffset )
   {
       m_i32RootOffset = i32RootOffset;
   }


   /**
   * Get the <i>Filter Block Index</i>.<br>
   * This <tt>int</tt> is serialized as an <i>unsigned</i>
   * 16-bit value.
   * @return <i>Filter block</i> index
   */
   public int getFilterBlockIndex()
   {
       return m_i32FilterBlockIndex;
   }

   /**
   * Set the <i>Filter Block Index</i>.<br>
   * This <tt>int</tt> is serialized as an <i>unsigned</i>
   * 16-bit value.
   * @param i32FilterBlockIndex <i>Filter block</i> index
   */
   public void setFilterBlockIndex( int i32FilterBlockIndex )
   {
       m_i32FilterBlockIndex = i32FilterBlockIndex;
   }


   /**
   * Get the <i>Filter Offset</i>.<br>
   * This <tt>int</tt> is serialized as an <i>unsigned</i>
   * 16-bit value.
   * @return <i>Filter</i> offset
   */
   public int getFilterOffset()
   {
       return m_i32FilterOffset;
   }

   /**
   * Set the <i>Filter Offset</i>.<br>
   * This <tt>int</tt> is serialized as an <i>unsigned</i>
   * 16-bit value.
   * @param i32FilterOffset <i>Filter</i> offset
   */
   public void setFilterOffset( int i32FilterOffset )
   {
       m_i32FilterOffset = i32FilterOffset;
   }

   @Override
   public void serialize( java.nio.ByteBuffer stream )
   {
      HGUtil.writeU32( stream, getIID() );
      // Order is IID, root block index, root offset, filter block index, filter offset, scope,
      // then the contained objects. The four 16-bit fields take 8 bytes, so after the 4-byte IID
      // the scope starts at offset 12, still on a 4-byte boundary.
      HGUtil.writeU16( stream, getRootBlockIndex() );
      HGUtil.writeU16( stream, getRootOffset() );
      HGUtil.writeU16( stream, getFilterBlockIndex() );
      HGUtil.writeU16( stream, getFilterOffset() );

      // Here the scope comes after the four index fields, whereas the dataset objects write it
      // right after the IID. deserialize depends on this position.
      HGUtil.writeU32( stream, getScope() );

      super.serialize( stream );
   }

   @Override
   public void serialize_ex( java.nio.ByteBuffer stream ) throws HGBadFormatException
   {
      // s_member names the field being written, so a failure is reported against it. The stack
      // trace is carried in the message text.
      String s_member = "getIID";
      try
      {
         HGUtil.writeU32( stream, getIID() );

         s_member = "RootBlockIndex";
         HGUtil.writeU16( stream, getRootBlockIndex() );
         s_member = "RootOffset";
         HGUtil.writeU16( stream, getRootOffset() );
         s_member = "FilterBlockIndex";
         HGUtil.writeU16( stream, getFilterBlockIndex() );
         s_member = "FilterOffset";
         HGUtil.writeU16( stream, getFilterOffset() );

         HGUtil.writeU32( stream, getScope() );

         s_member = "super.serialize_ex";
         super.serialize_ex( stream );
      }
      catch( java.lang.Exception e )
      {
         String msg = "HG_DigestedXMLData_1_5." + s_member + ": " + e.toString();

         java.io.StringWriter sw = new java.io.StringWriter();
         e.printStackTrace( new java.io.PrintWriter(sw,true) );
         msg += "\n" + sw;

         util.AppLog.instance().warnMsg( null, HG_DigestedXMLData_1_5.class, "serialize_ex", msg );
         throw new HGBadFormatException( stream, msg );
      }
   }

   @Override
   public void deserialize( java.nio.ByteBuffer stream ) throws HGBadFormatException
   {
      try
      {
         // Reading begins at RootBlockIndex. The IID is not consumed here, and the fields follow
         // the exact serialize order.
         setRootBlockIndex( HGUtil.readU16( stream ) );
         setRootOffset( HGUtil.readU16( stream ) );

         setFilterBlockIndex( HGUtil.readU16( stream ) );
         setFilterOffset( HGUtil.readU16( stream ) );

         // The scope is read only after all four 16-bit fields, matching serialize.
         setScope( HGUtil.readU32( stream ) );

         super.deserialize( stream );
      }
      catch( RuntimeException x1 )
      {
         // Any RuntimeException from the reads or from the container is logged, then rethrown as
         // HGBadFormatException with the cause attached.
         util.AppLog.instance().warnMsg( null, this.getClass(), "deserialize", "Caught exception: " + x1 );
         throw new HGBadFormatException( stream, x1.getMessage(), x1 );
      }
   }

   /**
   Default constructor which sets the IID to 66201
   (<i>IID_NBS_DigestedXMLData_1_5</i>).
   */
   public HG_DigestedXMLData_1_5()
   {
       super( 66201L );
   }


   @Override
   public String dumpString()
   {
      String retval = "IID_NBS_DigestedXMLData_1_5";
      retval += " RootBlockIndex=" + getRootBlockIndex();
      retval += " RootOffset=" + getRootOffset();
      retval += " FilterBlockIndex=" + getFilterBlockIndex();
      retval += " FilterOffset=" + getFilterOffset();

      retval += " Scope=" + getScope();

      return retval;
   }

   @Override
   public void dump()
   {
      util.AppLog.instance().debugMsg( null, getClass(), "dump", "IID_NBS_DigestedXMLData_1_5" + " RootBlockIndex=" + getRootBlockIndex() + " RootOffset=" + getRootOffset() + " FilterBlockIndex=" + getFilterBlockIndex() + " FilterOffset=" + getFilterOffset() + " Scope=" + getScope() );
   }

}
