package util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import util.hgprotocol.HGObject;
import util.hgprotocol.HG_DataBlock_1_5;

/*
Collects the byte buffers of each alloc()ed piece of memory,
so the blocks can be converted to HGObjects and back.

Memory is stored as a series of blocks of at least 4096 bytes. Each block
stores multiple allocations of a single category.

Memory can be addressed via two methods:

- Address: A 16/16 block and offset. The offset points to the
  start of the allocated data; the allocation's header lies just
  before it.

- Alloc: A class that pairs an Address with a ByteBuffer whose
  position() and limit() encompass the allocated data
  (without headers and footers).
  Alloc have read and write methods in many data types.

  In memory each allocation looks like:

  HEADER:
  Short  0: offset of this header within the block
  Short  2: offset of the previous allocation's header
  Short  4: offset of the end of this allocation
  Short  6: size requested by the caller
  ALLOC:
  The data, padded to a multiple of 4 bytes.

  Blocks are filled with 0's before use.

  ByteBuffers use the memory's byte order, Big Endian by default.
*/

public class ClientMemory {

   /**
    * A block's position in this vector is the block number stored in its Addresses. Blocks are
    * only ever appended here, never removed, so those numbers stay valid.
    */
   private final Vector<Block> _blocks = new Vector<Block>();
   // The blocks of each category, so allocation only searches
   // the blocks of its own category.
   private final Map<Integer, Vector<Block> > _categoryToBlocks = new HashMap<Integer, Vector<Block>>();
   /**
    * The order is read when a buffer is created. Buffers that already exist, including those
    * cached by an Alloc, keep the order they were made with.
    */
   protected ByteOrder _byteOrder = ByteOrder.BIG_ENDIAN;


   public ByteOrder getByteOrder () { return _byteOrder; }
   public void setByteOrder ( ByteOrder b ) { _byteOrder = b; }


   /**
    * The minimum block size. Larger blocks are created only for allocations that do not fit in
    * this size.
    */
   public static final int BLOCK_SIZE = 4096;
   // The largest block size; offsets within a block are stored in 16 bits.
   public static final int MAX_BLOCK_SIZE = 65532;

   // Production builds shouldn't carry around an extra 140 bytes just to help debug
   // things.
   public static final int PROD_HEADER_SIZE  = 8;
   public static final int DEBUG_HEADER_SIZE = 128 + PROD_HEADER_SIZE;
   public static final int DEBUG_FOOTER_SIZE = 4;

   public static final boolean DEBUG = false;

   // In production, the header is only 8 bytes
   public static final int HEADER_SIZE = DEBUG ? DEBUG_HEADER_SIZE : PROD_HEADER_SIZE;
   public static final int FOOTER_SIZE = DEBUG ? DEBUG_FOOTER_SIZE : 0;
   // Leaves room for the block's leading header and the allocation's own header and footer
   public static final int MAX_BLOCK_STORAGE = MAX_BLOCK_SIZE - HEADER_SIZE - HEADER_SIZE - FOOTER_SIZE;


   /**
    * Packed into 4 bytes as two shorts: the block number, then the data offset within that block.
    */
   public static class Address {
      private final short _block;
      private final short _offset;

      public static final int ADDRESS_SIZE = 2 + 2;

      /**
       * Never a real allocation. The first data offset in any block is HEADER_SIZE + HEADER_SIZE
       * (16 in production), and asking for a header at offset 0 throws.
       */
      public static final Address NULL = new Address(( short ) 0, ( short ) 0);

      Address ( short block, short offset ) {
         _block = block;
         _offset = offset;
      }

      /**
       * Reads at the buffer's position without advancing it.
       */
      Address ( ByteBuffer buffer ) {
         _block = buffer.getShort(buffer.position());
         _offset = buffer.getShort(buffer.position() + 2);
      }

      /**
       * Writes at the buffer's position without advancing it.
       */
      public void put ( ByteBuffer buffer ) {
         buffer.putShort(buffer.position(), _block);
         buffer.putShort(buffer.position() + 2, _offset);
      }

      /**
       * The offset is relative to the start of the allocation's data.
       */
      public void put ( Alloc alloc, int offset ) {
         ByteBuffer buffer = alloc.getByteBuffer();
         buffer.putShort(buffer.position() + offset, _block);
         buffer.putShort(buffer.position() + offset + 2, _offset);
      }

      public static Address get ( Alloc alloc, int offset ) {
         ByteBuffer buffer = alloc.getByteBuffer();
         short theBlock = buffer.getShort(buffer.position() + offset);
         short theOffset = buffer.getShort(buffer.position() + offset + 2);
         return new Address(theBlock, theOffset);
      }

      short getBlock () { return _block; }

      short getOffset () { return _offset; }

      @Override
      public boolean equals ( Object other ) {
         if ( other instanceof Address ) {
            Address otherAddress = ( Address ) other;
            return otherAddress.getBlock() == _block &&
                   otherAddress.getOffset() == _offset;
         }

         return false;
      }

      @Override
      public int hashCode () {
         return _block << 16 + _offset;
      }

   }

   public class Alloc {

      private final Address _address;
      private final ByteBuffer _buffer;

      Alloc ( Address address ) {
         _address = address;
         // The buffer is created once here, so its byte order is fixed for the life of this Alloc.
         _buffer = getAllocByteBuffer(address);
      }

      public ByteBuffer getByteBuffer () { return _buffer; }

      public Address getAddress () { return _address; }

      /**
       * Re-reads the header on every call. Returns the size the caller requested, not the padded
       * size.
       */
      public int getSize () {
         Block.Header header = getHeaderAt(_address);
         return header.getSize() & 0xFFFF;
      }

      public Address getAddressAt ( int offset ) {
         return Address.get(this, offset);
      }

      public void putAddressAt ( int offset, Address address ) {
         address.put(this, offset);
      }

      /**
       * Offsets are relative to the data start. The absolute ByteBuffer accessors check against
       * the limit, so offset + width must fit within the requested size or an
       * IndexOutOfBoundsException is thrown.
       */
      public short getShortAt ( int offset ) {
         return _buffer.getShort(_buffer.position() + offset);
      }

      public void putShortAt ( int offset, short value ) {
         _buffer.putShort(_buffer.position() + offset, value);
      }

      public int getIntAt ( int offset ) {
         return _buffer.getInt(_buffer.position() + offset);
      }

      public void putIntAt ( int offset, int value ) {
         _buffer.putInt(_buffer.position() + offset, value);
      }

      /**
       * Reads at most 4 bytes and stops at the first zero. A value with no zero comes back as all
       * 4 bytes.
       */
      public byte[] getShortStringAt ( int offset ) {
         byte[] buffer = new byte[4];
         for ( int i = 0; i < 4; ++i ) {
            buffer[i] = _buffer.get(_buffer.position() + offset + i);
            // Early exit for null terminated strings
            if ( buffer[i] == 0 ) {
               byte[] b2 = new byte[i];
               System.arraycopy(buffer, 0, b2, 0, i);
               buffer = b2;
               break;
            }
         }
         return buffer;
      }

      /**
       * Always writes exactly 4 bytes. Shorter input is zero-padded, and bytes past the fourth are
       * dropped.
       */
      public void putShortStringAt ( int offset, byte[] buffer ) {
         for ( int i = 0; i < 4; ++i ) {
            byte b = buffer.length <= i ? 0 : buffer[i];
            _buffer.put(_buffer.position() + offset + i, b);
         }
      }

      /* present a public interface to the rest of the system so that they can associate and query
         category information with values allocated in memory
       */
      public int getCategory () {
         return getBlock(_address).getCategory();
      }
   }


   public class Block {

      // Offset, Previous, Next, Size.
      private static final short HEADER_OFFSET_INDEX = 0;
      private static final short HEADER_PREV_INDEX   = HEADER_OFFSET_INDEX + 2;
      private static final short HEADER_NEXT_INDEX   = HEADER_PREV_INDEX + 2;
      private static final short HEADER_SIZE_INDEX   = HEADER_NEXT_INDEX + 2;

      private final int _index;
      // The category this block's allocations belong to
      private final int _category;
      private final byte[] _memory;
      // The offset of the byte past the last allocation in this block.
      private int _offsetToEnd;
      // The offset of the previous allocation's header
      private int _offsetToPrevAlloc;
      // Total number of bytes allocated by callers of this block
      private int _internalAllocatedBytes;

      // Don't allow the caller to use a Header wrong by encapsulating this structure and
      // only allowing changes to happen via this Block class.
      public class Header {
         private final ByteBuffer _buffer;

         Header ( int offset ) {
            // The wrapped buffer's position is the header's own offset in the block, and its limit
            // is HEADER_SIZE bytes further on.
            _buffer = ByteBuffer.wrap(_memory, offset, HEADER_SIZE);
            _buffer.order(getByteOrder());
         }

         void putOffset () {
            // The position is the header's offset within the block, so each header records where
            // it sits.
            _buffer.putShort(_buffer.position(), ( short ) _buffer.position());
         }

         short getOffset () {
            return _buffer.getShort(_buffer.position());
         }

         short getPrev () {
            return _buffer.getShort(_buffer.position() + HEADER_PREV_INDEX);
         }

         void setPrev ( short prev ) {
            _buffer.putShort(_buffer.position() + HEADER_PREV_INDEX, prev);
         }

         short getNext () {
            return _buffer.getShort(_buffer.position() + HEADER_NEXT_INDEX);
         }

         void setNext ( short next ) {
            _buffer.putShort(_buffer.position() + HEADER_NEXT_INDEX, next);
         }

         short getSize () {
            return _buffer.getShort(_buffer.position() + HEADER_SIZE_INDEX);
         }

         void setSize ( short size ) {
            _buffer.putShort(_buffer.position() + HEADER_SIZE_INDEX, size);
         }

         // The category of the block holding this header
         int getCategory () { return _category; }
      }


      // Creates an empty block with the specified index.
      Block ( int index, int size, int category ) {

         // round up to the nearest 4 and add header
         int realSize = roundUp4(size) + HEADER_SIZE + FOOTER_SIZE;

         // Need to not start at 0, offsets need to be absolute from this block.
         realSize += HEADER_SIZE;

         // Example in production: size 100 gives 100+8+8 = 116, which is raised to 4096. Size 5000
         // gives 5000+8+8 = 5016, which is kept.
         if ( realSize < ClientMemory.BLOCK_SIZE ) {
            realSize = ClientMemory.BLOCK_SIZE;
         }

         _index = index;
         _category = category;
         _memory = new byte[realSize];
         Arrays.fill(_memory, ( byte ) 0);
         // For a new block, allocations start after the leading header
         _offsetToEnd = HEADER_SIZE;
         // There are no allocations so this is set to 0
         _offsetToPrevAlloc = 0;
         _internalAllocatedBytes = 0;
         // Header offset HEADER_SIZE resolves to the header at 0. Its next field points at
         // HEADER_SIZE, where the first allocation's header will be placed.
         Header dummy = getHeaderAt(HEADER_SIZE);
         dummy.setNext(( short ) HEADER_SIZE);
      }

      // allows/asserts that the offset is within the bounds specified for this block
      Header getHeaderAt ( int offset ) {
         // The offset given is a data offset. Its header lies HEADER_SIZE bytes before it, so
         // anything smaller than that is rejected.
         if ( offset < HEADER_SIZE ) {
            throw new IllegalArgumentException("The specified offset of " + offset + " is less than"
                  + HEADER_SIZE +
                  " bytes from the block start");
         }
         if ( offset > _memory.length ) {
            throw new IllegalArgumentException("The specified offset of " + offset + " is past the end of the block's memory");
         }
         return new Header(offset - HEADER_SIZE);
      }


      boolean canAllocate ( int size ) {
         int allocSize = roundUp4(size) + HEADER_SIZE + FOOTER_SIZE;

         // Example: in a fresh block (_offsetToEnd 8), size 10 needs 12+8 = 20 bytes. This fits
         // because 28 <= 4096.
         return _offsetToEnd + allocSize <= _memory.length;
      }

      Address allocate ( int size ) {
         if ( ! canAllocate(size) ) {
            throw new AssertionError("Caller asked for allocation of size = " + size +
                                     " without calling Block.canAllocate first");
         }

         int allocSize = roundUp4(size) + HEADER_SIZE + FOOTER_SIZE;
         // Data starts just past the new header. Example: in a fresh block with size 10, the
         // header goes at 8, the data at 16, and the end moves to 28.
         int offset = _offsetToEnd + HEADER_SIZE;
         _offsetToEnd += allocSize;

         Header header = getHeaderAt(offset);
         header.putOffset();
         header.setPrev(( short ) _offsetToPrevAlloc);
         header.setNext(( short ) _offsetToEnd);
         header.setSize(( short ) size);

         // Records the header offset, not the data offset. The next allocation stores it as its
         // prev.
         _offsetToPrevAlloc = header.getOffset();
         _internalAllocatedBytes += size;
         return new Address(( short ) _index, ( short ) offset);
      }

      // Used to make sure that separate categories are not mixed together
      int getCategory () { return _category; }

      /**
       * The limit is the requested size, so reads and writes stop before the padding.
       */
      ByteBuffer getAllocByteBuffer ( int offset ) {

         ByteBuffer buffer = ByteBuffer.wrap(_memory);
         buffer.order(getByteOrder());

         Header header = getHeaderAt(offset);

         int size = header.getSize() & 0xFFFF;

         buffer.position(offset);
         // The returned buffer wraps the whole block, so writes through it change the block's
         // memory.
         buffer.limit(offset + size);

         return buffer;
      }

      private int roundUp4 ( int size ) {
         // Rounds size up to the next multiple of 4.
         return ( size + 3 ) & ~3;
      }


      HGObject toHGObject () {
         HG_DataBlock_1_5 dataBlock = new HG_DataBlock_1_5();
         // Only the used part up to _offsetToEnd is sent. Each byte becomes an unsigned value from
         // 0 to 255.
         short[] data = new short[_offsetToEnd];
         for ( int i = 0; i < _offsetToEnd; ++i ) {
            data[i] = ( short ) ( _memory[i] & 0xFF );
         }
         dataBlock.setData(data);
         // put the category in the filterIndex.
         dataBlock.setFilterIndex(_category & 0xFFFF);

         // Report the bytes requested by callers rather than the offset to the end,
         // which also includes headers and padding.
         dataBlock.setInternalAllocatedSize(_internalAllocatedBytes & 0xFFFF);

         return dataBlock;
      }

      void fromHGObject ( HGObject o ) {
         HG_DataBlock_1_5 dataBlock = ( HG_DataBlock_1_5 ) o;
         short[] data = dataBlock.getData();
         if ( data.length > _memory.length ) {
            throw new IllegalArgumentException("Serializing into block of wrong size. Expected " + _memory.length + " got " + data.length);
         }
         // Restores the end of the used area from the length of the data.
         _offsetToEnd = data.length;
         for ( int i = 0; i < data.length; ++i ) {
            // The cast keeps the low 8 bits, undoing the 0..255 widening done in toHGObject.
            _memory[i] = ( byte ) data[i];
         }
         // Rebuild the previous-header link and allocated total by walking the restored headers.
         _offsetToPrevAlloc = 0;
         _internalAllocatedBytes = 0;
         int h = HEADER_SIZE;
         while ( h + HEADER_SIZE <= _offsetToEnd ) {
            Header header = new Header(h);
            _offsetToPrevAlloc = h;
            _internalAllocatedBytes += header.getSize() & 0xFFFF;
            h = header.getNext() & 0xFFFF;
         }
      }

   }

   public ClientMemory () {
   }

   /**
    * Sizes above MAX_BLOCK_STORAGE are rejected before any block is created or searched.
    */
   public Address allocate ( int size, int category ) {

      if ( size > MAX_BLOCK_STORAGE ) {
         throw new IllegalArgumentException("Caller tried to allocate " + size +
                                            " bytes. Maximum is " + MAX_BLOCK_STORAGE);
      }

      // make sure that a category to block vector binding exists.  if it does not yet exist
      // create it so that it can be found later by methods
      Block block = null;
      Vector<Block> vBlocks = getCategoryVector(category);

      // only search the blocks associated with the current category, so that
      // allocations of different categories are not co-mingled
      for ( int i = vBlocks.size() - 1; i >= 0; --i ) {
         // Searches newest first, so a fresh block is filled before older ones are retried.
         block = vBlocks.get(i);
         if ( block.canAllocate(size) ) {
            break;
         }
         else {
            block = null;
         }
      }

      if ( block == null ) {
         // The new block's number equals its position in _blocks, which getBlock relies on.
         block = new Block(_blocks.size(), size, category);
         _blocks.add(block);

         // make it so we can find this block in the category
         vBlocks.add(block);
      }

      return block.allocate(size);
   }


   // Returns the block vector of the category, creating it if it does not exist yet.
   protected Vector<Block> getCategoryVector ( int category ) {

      Integer iCategory = new Integer(category);
      Vector<Block> vBlocks = _categoryToBlocks.get(iCategory);

      if ( vBlocks == null ) {
         vBlocks = new Vector<Block>();
         _categoryToBlocks.put(iCategory, vBlocks);
      }

      return vBlocks;
   }

   // Creates the first block of a category that has no blocks yet.
   protected void createCategory ( int size, int category ) {

      Vector<Block> vBlocks = getCategoryVector(category);

      // Has no effect if the category already has at least one block.
      if ( vBlocks.size() == 0 ) {
         Block block = new Block(_blocks.size(), size, category);
         _blocks.add(block);
         vBlocks.add(block);
      }

      return;
   }

   // Removes and returns the block vector of the category, or null if there is none.
   // The blocks themselves stay in the global block vector.
   protected Vector<Block> removeBlockCategory ( int category ) {

      return _categoryToBlocks.remove(new Integer(category));
   }


   public ByteBuffer getAllocByteBuffer ( Address byteBufferAddress ) {
      return getBlock(byteBufferAddress).getAllocByteBuffer(byteBufferAddress.getOffset());
   }

   Block getBlock ( Address address ) {
      // Block numbers are signed shorts, so negative values are rejected here along with numbers
      // that are too large.
      if ( address.getBlock() >= _blocks.size() || address.getBlock() < 0 ) {
         throw new IllegalArgumentException("Address out of range");
      }
      return _blocks.get(address.getBlock());
   }

   Block.Header getHeaderAt ( Address address ) {
      Block block = getBlock(address);
      return block.getHeaderAt(address.getOffset());
   }

   protected Iterator<Block> getBlockIterator () {
      return _blocks.iterator();
   }

   protected void addHGObject ( HGObject o ) {
      // TODO: Determine if the category of the block is correct.
      HG_DataBlock_1_5 dataBlock = ( HG_DataBlock_1_5 ) o;
      // The Block constructor adds header room to the length, so the copied data always fits.
      // Block numbers follow the order in which blocks are added.
      Block block = new Block(_blocks.size(), dataBlock.getData().length, dataBlock.getFilterIndex());
      block.fromHGObject(o);
      _blocks.add(block);
      // Registers the block under its filter index, which toHGObject filled from the category.
      getCategoryVector(dataBlock.getFilterIndex()).add(block);
   }

}
