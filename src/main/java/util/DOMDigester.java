package util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import util.hgprotocol.HGObject;
import util.hgprotocol.HGUtil;
import util.hgprotocol.HG_Associated_URL_1_6;
import util.hgprotocol.HG_Data_Module_1_7;
import util.hgprotocol.HG_Dataset_1_7;
import util.hgprotocol.HG_DigestedXMLData_1_5;
import util.hgprotocol.HG_Packaged_Data_1_6;
import util.hgprotocol.IIDtoObject;

/**
 * Convert between a binary form of a compressed XML document to a standard DOM document.
 *
 */
public class DOMDigester extends ClientMemory
{
  //
  // Access to internal counts of nodes for testing/reporting purposes
  //
  public int elementCount   = 0;
  public int attributeCount = 0;
  public int vectorCount    = 0;
  public int stringCount    = 0;

  private Address _root;

  /**
   * Used to create all strings associated with a document.
   * 
   * @param x The string to convert.
   * @param filterIndex The category to allocate the string in.
   * @return The Alloc object for the string.
   */
  public HG_String_t newHG_String_t(String x, int filterIndex)
  {
    stringCount++;

    byte buffer[] = HGUtil.stringToBytes(x);
    // One extra byte holds the zero terminator written below; "abc" takes 4 bytes.
    HG_String_t s = new HG_String_t(allocate(buffer.length+1, filterIndex));
    ByteBuffer b = s.getByteBuffer();
    b.put(buffer);
    b.put((byte)0);
    return s;
  }
  /**
   * An allocation for holding the bytes of a string (as opposed to just an address).
   */
  public class HG_String_t extends Alloc
  {
    HG_String_t(Address address)
    {
      super(address);
    }
    public String toString()
    {
      byte buffer[] = new byte[getSize()-1]; // Size includes null terminator
      ByteBuffer reader = getByteBuffer();
      // The position is saved and restored so reading the string leaves the buffer's position as
      // it was.
      int savedPosition = reader.position();
      reader.get(buffer);
      reader.position(savedPosition);  // Really don't want to change this
      return HGUtil.bytesToString(buffer);
    }
  }

  /**
   * An allocation that holds a sequence of addresses (pointers).
   */
  public class HG_Array_t extends Alloc
  {
    HG_Array_t(short capacity, int filterIndex)
    {
      // Four bytes per address slot; capacity 3 allocates 12 bytes.
      super(allocate(capacity*4, filterIndex));
    }
    HG_Array_t(Address address)
    {
      super(address);
    }

    Address get(int index)
    {
      int offset = offsetOf(index);
      return getAddressAt(offset);
    }
    void put(int index, Address address)
    {
      int offset = offsetOf(index);
      putAddressAt(offset, address);
    }

    private int offsetOf(int index)
    {
      // Converts a slot index to a byte offset: index 2 is at byte 8.
      int offset = index*4;
      if (offset < 0 || offset > getSize())
      {
        throw new IllegalArgumentException("Index out of range: "+index);
      }
      return offset;
    }
  }

  /**
   * An allocation that holds the size and a pointer to an array.
   */
  public class HG_Vector_t extends Alloc
  {
    /**
     * Layout: 16-bit size at 0, 16-bit capacity at 2, address of the address array at 4; 8 bytes
     * in all.
     */
    private static final int VECTOR_SIZE_OFFSET     = 0;
    private static final int VECTOR_CAPACITY_OFFSET = 2;
    private static final int ARRAY_ADDRESS_OFFSET   = 4;
    private static final int SIZEOF_VECTOR          = 8;

    private final HG_Array_t _array;
    
    /**
     * Constructor for use when creating the structure in memory as opposed to just
     * using existing data.  The allocation holds the size, the capacity and the
     * address of the array.
     * @param size     The number of items in the vector.
     * @param capacity The number of addresses to allocate.
     */
    HG_Vector_t(short size, short capacity, int category)
    {
      super(allocate(SIZEOF_VECTOR, category));
      vectorCount++;
      putShortAt(VECTOR_SIZE_OFFSET, size);
      putShortAt(VECTOR_CAPACITY_OFFSET, capacity);

      // With capacity 0 no array is allocated and the pointer is stored as NULL. The Address
      // constructor below mirrors this by leaving _array null.
      if (capacity > 0)
      {
        _array = new HG_Array_t(capacity, category);
        putAddressAt(ARRAY_ADDRESS_OFFSET, _array.getAddress());
      }
      else
      {
        _array = null;
        putAddressAt(ARRAY_ADDRESS_OFFSET, Address.NULL);
      }
    }
    HG_Vector_t(Address address)
    {
      super(address);

      Address arrayAddress = getAddressAt(ARRAY_ADDRESS_OFFSET);
      if (arrayAddress.equals(Address.NULL))
      {
        _array = null;
      }
      else
      {
        _array = new HG_Array_t(arrayAddress);
      }
    }

    Address get(int index)
    {
      return _array.get(index);
    }
    void put(int index, Address address)
    {
      _array.put(index, address);
    }
    public short getVectorSize()
    {
      return getShortAt(VECTOR_SIZE_OFFSET);
    }
    public short getVectorCapacity()
    {
      return getShortAt(VECTOR_CAPACITY_OFFSET);
    }
  }

  public class HG_DOMElem_t extends Alloc
  {
    /**
     * Layout of the 28-byte element, by offset: 0 tag name and 4 n value, both held inline in
     * 4-byte slots; 8 address of the v string; 12 32-bit flags; 16 child vector address; 20
     * attribute vector address; 24 parent address. The 4-byte tag slot matches the 3-byte limit
     * that validateString puts on tag names.
     */
    private static final int I8_TAG_NAME_OFFSET    = 0;
    private static final int I8_N_VALUE_OFFSET     = 4;
    private static final int PI8_V_VALUE_OFFSET    = 8;
    private static final int U32_FLAGS_OFFSET      = 12;
    private static final int PT_CHILDREN_OFFSET    = 16;
    private static final int PT_ATTRS_OFFSET       = 20;
    private static final int PT_PARENT_OFFSET      = 24;

    private static final int SIZEOF_HG_DOM_ELEM    = 28;
    
    /**
     * Used for creating the structure in memory.
     */
    HG_DOMElem_t(int filterIndex)
    {
      super(allocate(SIZEOF_HG_DOM_ELEM, filterIndex));
      elementCount++;
    }
    /**
     * Used when only the data are known (no creation).
     */
    HG_DOMElem_t(Address address)
    {
      super(address);
    }

    String getTagName()
    {
      byte nameBytes[] = getShortStringAt(I8_TAG_NAME_OFFSET);
      return HGUtil.bytesToString(nameBytes);
    }

    void setTagName(String x)
    {
      putShortStringAt(I8_TAG_NAME_OFFSET, HGUtil.stringToBytes(x));
    }

    /**
     * An empty slot, or one starting with a zero byte, counts as no n value, so addAttributes
     * leaves the attribute out.
     */
    String getNValue()
    {
      byte buffer[] = getShortStringAt(I8_N_VALUE_OFFSET);
      if (buffer.length == 0 || buffer[0] == 0)
      {
        return null;
      }
      return HGUtil.bytesToString(buffer);
    }
    void setNValue(String x)
    {
      putShortStringAt(I8_N_VALUE_OFFSET, HGUtil.stringToBytes(x));
    }

    String getVValue()
    {
      Address address = getAddressAt(PI8_V_VALUE_OFFSET);
      if (address.equals(Address.NULL))
      {
        return null;  // Null pointer means there is no string
      }
      HG_String_t value = new HG_String_t(address);

      return value.toString();
    }
    /**
     * The string is allocated in the element's own category, so it lands in the same filter
     * group's memory.
     */
    void setVValue(String x)
    {
      HG_String_t value = newHG_String_t(x, getCategory());
      putAddressAt(PI8_V_VALUE_OFFSET, value.getAddress());
    }

    int getFlags()
    {
      return getIntAt(U32_FLAGS_OFFSET);
    }
    void setFlags(int flags)
    {
      putIntAt(U32_FLAGS_OFFSET, flags);
    }

    HG_Vector_t getChildren()
    {
      Address address = getAddressAt(PT_CHILDREN_OFFSET);
      if (address.equals(Address.NULL))
      {
        return null;  // Null pointer means there are no children
      }
      return new HG_Vector_t(address);
    }
    void setChildren(HG_Vector_t children)
    {
      putAddressAt(PT_CHILDREN_OFFSET, children.getAddress());
    }
    HG_Vector_t getAttrs()
    {
      Address address = getAddressAt(PT_ATTRS_OFFSET);
      if (address.equals(Address.NULL))
      {
        return null;  // Null pointer means there are no attributes
      }
      return new HG_Vector_t(address);
    }
    void setAttrs(HG_Vector_t attrs)
    {
      putAddressAt(PT_ATTRS_OFFSET, attrs.getAddress());
    }
    HG_DOMElem_t getParent()
    {
      Address address = getAddressAt(PT_PARENT_OFFSET);
      if (address.equals(Address.NULL))
      {
        return null;  // Null pointer means there is no parent
      }
      return new HG_DOMElem_t(address);
    }
    void setParent(HG_DOMElem_t parent)
    {
      putAddressAt(PT_PARENT_OFFSET, parent.getAddress());
    }
  }

  /**
   * An allocation that summarizes the state represented by an XML element.
   */
  public class HG_FilterElem_t extends HG_DOMElem_t implements Comparable
  {
    private static final int FE_PARENT_INDEX    = 0;

    private static final int FE_ATTRIBUTE_INDEX = 4; 

    private static final int FE_SIZE            = 8; 
    private SortedSet _nvpairs;

    /**
     * Only this constructor fills _nvpairs, which compareTo reads. super(-1) places the node in
     * FILTER_BLOCK_CATEGORY.
     */
    HG_FilterElem_t(Element e)
    {
      super(-1);
      _nvpairs = createNVPairs(e);
    }
    HG_FilterElem_t(Address address)
    {
      super(address);
    }
    /**
     * Accepts either another filter node or a plain DOM Element, so _filterToIndex can be searched
     * with the raw <F> Element before a filter node exists for it. Both sides are reduced to the
     * sets made by createNVPairs and compared set by set, then pair by pair. When one side runs
     * out first, the longer side sorts after.
     */
    public int compareTo(Object o)
    {
      SortedSet otherSet;
      if (o instanceof HG_FilterElem_t)
      {
        HG_FilterElem_t other = (HG_FilterElem_t) o;
        otherSet = other._nvpairs;
      }
      else
      {
        Element e = (Element) o;
        otherSet = createNVPairs(e);
      }
      Iterator itMe    = _nvpairs.iterator();
      Iterator itOther = otherSet.iterator();
      while (itMe.hasNext() && itOther.hasNext())
      {
        SortedSet currentMe = (SortedSet) itMe.next();
        SortedSet currentOther    = (SortedSet) itOther.next();
        Iterator innerMe    = currentMe.iterator();
        Iterator innerOther = currentOther.iterator();
        while (innerMe.hasNext() && innerOther.hasNext())
        {
          NVPair nvMe    = (NVPair) innerMe.next();
          NVPair nvOther = (NVPair) innerOther.next();
          int c = nvMe.compareTo(nvOther);
          if (c != 0)
          {
            return c;
          }
        }
        if (innerMe.hasNext()) 
        {
          return 1; // Current has at least one more pairing
        }
        else if (innerOther.hasNext())
        {
          return -1; // Other has at least one more pairing
        }
      }
      if (itMe.hasNext()) 
      {
        return 1; // Current has at least one more pairing
      }
      else if (itOther.hasNext())
      {
        return -1; // Other has at least one more pairing
      }

      return 0; // equal
    }
  }
  /**
   * Lets one tree map hold filter nodes and still be queried with plain Elements. When only the
   * second argument is a filter node, the result is negated so the sign still describes the first
   * argument. Two plain Elements cannot be compared here.
   */
  static class FilterComparator implements Comparator
  {
    public int compare(Object o1, Object o2)
    {
      if (o1 instanceof HG_FilterElem_t)
      {
        HG_FilterElem_t f1 = (HG_FilterElem_t)o1;
        return f1.compareTo(o2);
      }
      else if (o2 instanceof HG_FilterElem_t)
      {
        HG_FilterElem_t f2 = (HG_FilterElem_t)o2;
        return -f2.compareTo(o1);
      }

      AppLog.instance().fatalErrorMsg(null, getClass(), "compare", "Cannot cast either argument to HG_FilterElem_t");
      throw new IllegalArgumentException("Cannot cast either argument to HG_FilterElem_t");
    }
  }
  // Now deal with name-value pairs
  static class FilterSetComparator implements Comparator
  {
    public int compare(Object o1, Object o2)
    {
      SortedSet s1 = (SortedSet) o1;
      SortedSet s2 = (SortedSet) o2;
      Iterator i1 = s1.iterator();
      Iterator i2 = s2.iterator();
      while (i1.hasNext() && i2.hasNext())
      {
        NVPair p1 = (NVPair) i1.next();
        NVPair p2 = (NVPair) i2.next();
        int c = p1.compareTo(p2);
        if (c != 0)
        {
          return c;
        }
      }
      if (i1.hasNext()) 
      {
        return 1;
      }
      else if (i2.hasNext())
      {
        return -1;
      }

      return 0;
    }
  }
  // Just a quick helper class to provide uniform sorting
  static class NVPair implements Comparable
  {
    public String name;
    public String value;

    public NVPair(String n, String v)
    {
      name  = n.intern();
      value = v.intern();
    }
    public int compareTo(Object o)
    {
      NVPair other = (NVPair)o;
      if (name != other.name)
      {
        return name.compareTo(other.name);
      }
      return value.compareTo(other.value);
    }
    public boolean equals(Object o)
    {
      if (o instanceof NVPair)
      {
        NVPair other = (NVPair)o;
        return name == other.name && value == other.value;
      }
      return false;
    }
  }
  /**
   * Collects the attribute sets of this element and all enclosing filter elements.
   */
  protected static SortedSet createNVPairs(Element e)
  {
    // Walks from e up through every element ancestor and keeps the attribute set of each <F> it
    // meets, including e itself. The outer set is sorted by content with FilterSetComparator, so
    // the result ignores depth, and two levels with identical attributes collapse into one entry.
    // Two <F> elements that give equal sets here share one filter index.
    SortedSet s = new TreeSet(new FilterSetComparator());
    for (;;)
    {
      if (e.getTagName().equalsIgnoreCase(FILTER_TAG))
      {
        // Create the individual set of nameValue pairs
        NamedNodeMap attrMap = e.getAttributes();
        SortedSet attrSet = new TreeSet();
        for (int i=0; i<attrMap.getLength(); i++)
        {
          Attr attr = (Attr)attrMap.item(i);
          attrSet.add(new NVPair(attr.getName(), attr.getValue()));
        }
        s.add(attrSet);
      }

      Node n = e.getParentNode();
      if (n == null || n.getNodeType() != Node.ELEMENT_NODE)
      {
        break;
      }
      e = (Element)n;
    }

    return s;
  }
  private TreeMap _filterToIndex = new TreeMap(new FilterComparator());
  private Vector _filterNodes;
  private HG_Vector_t _filter;
  private TreeMap _filterMap = new TreeMap(new FilterComparator());
  private Address _filterVector;
  private static final int FILTER_BLOCK_CATEGORY = -1;
  private static final int NO_FILTER_CATEGORY    = 0;

  static final String FILTER_TAG = "F";
  public DOMDigester()
  {
    // Slot 0 is a placeholder so filter indices start at 1. Category 0 (NO_FILTER_CATEGORY) then
    // means an element sits under no <F>.
    _filterNodes = new Vector();
    _filterNodes.add(null);
  }
  /**
   * Takes an XML DOM document and converts it to a binary DOM in memory.  After this
   * is called, the information will be stored as HG_DSM memory, but will not be
   * converted to XML.
   * 
   * @param doc The source.
   * @return The root element of the binary DOM.
   * @throws DOMException 
   */
  public HG_DOMElem_t setTree(Document doc) throws DOMException
  {
    if (_root != null)
    {
      AppLog.instance().warnMsg(null, getClass(), "setTree", "Digester has already been used");
    }
    Element e = doc.getDocumentElement();
    if (e == null)
    {
      AppLog.instance().warnMsg(null, getClass(), "setTree", "Document has no elements");
      return null;
    }
    validateElement(e);

    // Create a block 0 (for the vector of filters)
    createCategory(1000000 /* arbitrary reservation size */, FILTER_BLOCK_CATEGORY);

    // The filter category is created above, before any element is allocated, and is expected to be
    // block 0, as checked below and as written into the header by toHGObject.
    HG_DOMElem_t hgElement = createElement(e, NO_FILTER_CATEGORY);
    _root = hgElement.getAddress();
    // There is one slot per entry in _filterNodes, including the unused slot 0, so filter index i
    // is read back with _filter.get(i). For example, three filters give a vector of size 4.
    HG_Vector_t vFilters = new HG_Vector_t((short)_filterNodes.size(), (short)_filterNodes.size(), FILTER_BLOCK_CATEGORY);
    for (int i=1; i<_filterNodes.size(); i++)
    {
      HG_FilterElem_t f = (HG_FilterElem_t)_filterNodes.get(i);
      vFilters.put(i, f.getAddress());
    }
    _filterVector = vFilters.getAddress();
    if (_filterVector.getBlock() != 0)
    {
      AppLog.instance().fatalErrorMsg(null, getClass(), "setTree", "The filter block must be block zero");
    }
    return hgElement;
  }
  public HG_DOMElem_t getRoot()
  {
    return new HG_DOMElem_t(_root);
  }

  // Rejects names that exceed the 3 byte limit of the HitchHiker package
  private void validateString(String s, String stringName) throws DOMException
  {
    int length = HGUtil.stringToBytes(s).length;
    if (length > 3)
    {
      String message = stringName + " is longer than 3 bytes: " + s;
      AppLog.instance().warnMsg(null, getClass(), "validateString", message);
      throw new DOMException(DOMException.DOMSTRING_SIZE_ERR, message);
    }
  }
  private void validateElement(Element e) throws DOMException
  {
    validateString(e.getTagName(), "element tag");
    
    NamedNodeMap attributeMap = e.getAttributes();
    for (int i=0; i<attributeMap.getLength(); i++)
    {
      Attr attr = (Attr) attributeMap.item(i);
      validateString(attr.getName(), "attribute name");
    }
  }
  /**
   * The element is allocated only after all its children, because the child vector needs their
   * count. Each child's parent pointer is filled in afterwards. <F> children are not stored as
   * elements. Their non-<F> descendants become direct children of e, allocated with the filter's
   * index as category, and convert rebuilds the <F> wrapper from that category. Text and other
   * non-element nodes are dropped.
   */
  private HG_DOMElem_t createElement(Element e, int category)
  {
    // Create all children first since we need the count for the Alloc
    NodeList nl = e.getChildNodes();
    Vector childElements = new Vector();
    for (int i=0; i<nl.getLength(); i++)
    {
      Node n = nl.item(i);
      switch (n.getNodeType())
      {
      case Node.ELEMENT_NODE:
        // Otherwise it's a real element
        Element kid = (Element)n;
        if (kid.getTagName().equalsIgnoreCase(FILTER_TAG))
        {
          // It's a weird case -- the <F> elements are not actually a
          // part of the tree, they are just a way to identify groups.
          // We need to track our current index and filters
          filterElements(kid, childElements, category);
          break;
        }
        childElements.add(createElement(kid, category));
        break;
        
      default:
        // skip
      }
    }

    int nElements = childElements.size();
    HG_DOMElem_t hgElement = new HG_DOMElem_t(category);
    hgElement.setTagName(e.getTagName());
    if (nElements > 0xFFFE)  // 0xFFFF is short version of -1 which indicates an invalid vector
    {
      throw new IllegalArgumentException("Maximum elements/node exceeded: "+nElements);
    }
    if (nElements > 0)
    {
      HG_Vector_t hgChildElements = new HG_Vector_t((short)nElements, (short)nElements, category);
      for (int i=0; i<nElements; i++)
      {
        HG_DOMElem_t kid = (HG_DOMElem_t) childElements.get(i);
        hgChildElements.put(i, kid.getAddress());
        kid.setParent(hgElement);
      }
      hgElement.setChildren(hgChildElements);
    }

    // Now attributes
    setAttributes(hgElement, e, category);

    return hgElement;
  }
  /**
   * n and v go to their own fields, and i and o go to flag bits 0x2 and 0x1. Their names match
   * without regard to case, so "N" is stored as n and comes back as lowercase "n". The values of i
   * and o are discarded. Every other attribute is stored as a name followed by a value: a="1"
   * b="2" gives [a, 1, b, 2], which addAttributes reads back in pairs.
   */
  private void setAttributes(HG_DOMElem_t hgElement, Element e, int category)
  {
    Vector otherAttributes = new Vector();
    NamedNodeMap m = e.getAttributes();
    int flags = 0;
    for (int i=0; i<m.getLength(); i++)
    {
      Attr a = (Attr)m.item(i);
      String name  = a.getName();
      String value = a.getValue();
      if (name.equalsIgnoreCase("n"))
      {
        hgElement.setNValue(value);
      }
      else if (name.equalsIgnoreCase("v"))
      {
        hgElement.setVValue(value);
      }
      else if (name.equalsIgnoreCase("i"))
      {
        flags |= 0x2;
      }
      else if (name.equalsIgnoreCase("o"))
      {
        flags |= 0x1;
      }
      else
      {
        attributeCount++;
        otherAttributes.add(name);
        otherAttributes.add(value);
      }
    }

    hgElement.setFlags(flags);
    
    if (otherAttributes.size() > 0)
    {
      HG_Vector_t attributeVector = new HG_Vector_t((short)otherAttributes.size(), (short)otherAttributes.size(), category);

      // Add name & value pairs
      for (int i=0; i<otherAttributes.size(); i++)
      {
        HG_String_t s = newHG_String_t((String)otherAttributes.get(i), category);
        attributeVector.put(i, s.getAddress());
      }
      hgElement.setAttrs(attributeVector);
    }
  }
  /**
   * Equivalent <F> elements, meaning the same attribute sets along their <F> chain, reuse one
   * index, so their attributes are stored once. A new index equals the list size before the add,
   * which is its position in _filterNodes.
   */
  private void filterElements(Element e, Vector elements, int parentFilterIndex)
  {
    Integer filterIndex = (Integer) _filterToIndex.get(e);
    if (filterIndex == null)
    {
      // It's a new filter element -- add it to the filter list      
      filterIndex = new Integer(_filterNodes.size());

      HG_FilterElem_t filterNode = new HG_FilterElem_t(e);
      setAttributes(filterNode, e, FILTER_BLOCK_CATEGORY);
      // Index 0 means the group is not nested in another <F>, so no parent link is stored.
      if (parentFilterIndex > 0)
      {
        // Positive values are filters
        filterNode.setParent((HG_DOMElem_t)_filterNodes.get(parentFilterIndex));
      }
      _filterNodes.add(filterNode);

      _filterToIndex.put(filterNode, filterIndex);
      _filterMap.put(filterNode, filterNode);
    }

    NodeList nl = e.getChildNodes();
    for (int i=0; i<nl.getLength(); i++)
    {
      Node n = nl.item(i);
      if (n.getNodeType() == Node.ELEMENT_NODE)
      {
        // Otherwise it's a real element
        Element kid = (Element)n;
        // A nested <F> passes its own index down as the parent index.
        if (kid.getTagName().equalsIgnoreCase(FILTER_TAG))
        {
          // Still collecting filters
          filterElements(kid, elements, filterIndex.intValue());
        }
        else
        {
          // No more filters
          elements.add(createElement(kid, filterIndex.intValue()));
        }
      }
    }
  }
  /**
   * Builds a 'representation' of the document from the contents of the memory blocks.
   */
  public HGObject toHGObject()
  {
    // The root and filter-vector addresses go in the header, and the blocks follow in iterator
    // order.
    HG_DigestedXMLData_1_5 header = new HG_DigestedXMLData_1_5();
    header.setRootBlockIndex(_root.getBlock());
    header.setRootOffset(_root.getOffset());
    header.setFilterBlockIndex(_filterVector.getBlock());
    header.setFilterOffset(_filterVector.getOffset());

    for (Iterator it = getBlockIterator(); it.hasNext();)
    {
      Block block = (Block) it.next();
      header.appendObject(block.toHGObject());
    }

    return header;
  }
  /**
   * Restores the memory blocks, the root and the filter vector from a digested
   * document object.
   */
  public void fromHGObject(HGObject o)
  {
    HG_DigestedXMLData_1_5 header = (HG_DigestedXMLData_1_5) o;
    _root = new Address((short)header.getRootBlockIndex(), (short)header.getRootOffset());
    _filterVector = new Address((short)header.getFilterBlockIndex(), (short)header.getFilterOffset());

    for (HGObject block = header.firstObject(); block != null; block = header.nextObject(block))
    {
      addHGObject(block);
    }
    
    // Built only after all blocks are loaded, because the vector constructor reads its array
    // pointer from memory.
    _filter = new HG_Vector_t(_filterVector);
  }
  // Create a simplified version of the document
  public Document toDocument() throws ParserConfigurationException
  {
    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    Element root = convert(getRoot(), doc);
    doc.appendChild(root);
    return doc;
  }

  /**
   * Converts a byte array to a short array. The byte array contains unsigned bytes
   * in Java.
   * 
   * @param ByteArray
   *          The unsigned byte array to convert.
   * @param ShortArrayStartIndex
   *          The starting index for converting to the short array.
   * @param ShortArrayLen
   *          The length of the short array.
   */
  protected static short[] byteArrayToShortArray(byte ByteArray[], int ShortArrayStartIndex, int ShortArrayLen)
  {
    short[] ShortArray = new short[ShortArrayLen];

    for (int SATIndex = 0; SATIndex < ShortArrayLen; SATIndex++)
      ShortArray[SATIndex] = (short) (ByteArray[SATIndex + ShortArrayStartIndex] & 0xFF);
    return ShortArray;
  }

  /**
   * Command line support for conversion between binary and text forms.
   */
  public static void main(String[] args)
  {
    try
    {
      if (args.length < 2)
      {
        System.err.println("Usage:");
        System.err.println("XML to binary:      DOMDigester [-e][-b][-l] src.xml dest.bin");
        System.err.println("binary to XML:      DOMDigester [-e][-b][-l] src.bin dest.xml");
        System.err.println(" where -b uses big endian binary encoding and -l uses little endian encoding");
        System.err.println(" no switch uses native byte order of the machine");
        System.err.println(" and -e (with optional -b or -l) handles an XML document encapsulated in");
        System.err.println(" an NBS_DataSet_1_6");
      }
      else
      {
        ByteOrder order = ByteOrder.nativeOrder();
        boolean encapsulate = false;
        int argn = 0;

        final String DUMMY_NAMESPACE_NAME = "-dummy-";
        String namespaceName = DUMMY_NAMESPACE_NAME;

        // Process switches
        for (; args.length > (argn+2); argn++)
        {
          // Switches are read while more than two arguments remain, so the last two are always
          // source and destination. -n consumes the following argument as well.
          if (args[argn].equals("-b"))
          {
            order = ByteOrder.BIG_ENDIAN;
          }
          else if (args[argn].equals("-l"))
          {
            order = ByteOrder.LITTLE_ENDIAN;
          }
          else if (args[argn].equals("-e"))
          {
            encapsulate = true;
          }
          else if (args[argn].equals("-n"))
          {
            // expects an argument after this switch to be the Namespace Name
            argn++;
            namespaceName = args[argn];
          }
        }

        // The direction is chosen by the source name: a .xml source is digested, and anything else
        // is read as binary.
        if (args[argn].endsWith(".xml"))
        {
          if (DUMMY_NAMESPACE_NAME.equals(namespaceName))
          {
            System.out.println("WARNING: The command line did not include a namespace name, so the associatedURL entry will use \"" + DUMMY_NAMESPACE_NAME + "\".");
          }

          // Converting from XML to binary
          File fInput  = new File(args[argn++]);
          File fOutput = new File(args[argn++]);

          // External general and parameter entities are turned off before the source is parsed.
          DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
          factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
          factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
          Document doc = factory.newDocumentBuilder().parse(fInput);
          DOMDigester me = new DOMDigester();
          me.setByteOrder(order);
          me.setTree(doc);

          System.out.println("Allocated "+me.elementCount+" elements");
          System.out.println("Allocated "+me.attributeCount+" attributes");
          System.out.println("Allocated "+me.stringCount+" strings");
          System.out.println("Allocated "+me.vectorCount+" vectors");

          HGObject digestedDom = me.toHGObject();

          // Serialize the digested document into memory
          byte memory[] = new byte[5000000];
          // One 5,000,000-byte buffer is reused for all three serializations. Each stage is copied
          // out with byteArrayToShortArray before clear(), because the next serialize writes over
          // it from the start.
          ByteBuffer buffer = ByteBuffer.wrap(memory);
          buffer.order(order);
          digestedDom.serialize(buffer);
          
          short digestedDomData[] = byteArrayToShortArray(memory, 0, buffer.position());
          buffer.clear();
          
          // Create the PackagedData object
          HG_Packaged_Data_1_6 pkgdObj = new HG_Packaged_Data_1_6();
          pkgdObj.setData(digestedDomData);
          pkgdObj.setType(4);
          pkgdObj.setCompression(1);
          
          pkgdObj.serialize(buffer);
          short pkgdData[] = byteArrayToShortArray(memory, 0, buffer.position());
          buffer.clear();

          // Then make the DataModule header
          HG_Data_Module_1_7 moduleObj = new HG_Data_Module_1_7();
          moduleObj.setData(pkgdData);
          moduleObj.setModuleType(6);
          moduleObj.setModuleID(5);
          moduleObj.setLoadPartition(1);

          // Add an AssociatedURL
          HG_Associated_URL_1_6 urlObj = new HG_Associated_URL_1_6();
          String urlString = "nt://mpeg/" +
            namespaceName + "/" + 
            0 + "/" +
            "xml";
          urlObj.setURL(urlString);

          // Then make the dataset
          HG_Dataset_1_7 dataSetObj = new HG_Dataset_1_7();
          dataSetObj.setFirstPartitionRepeatFactor(1);
          
          // Insert the AssociatedURL object before the module
          dataSetObj.appendObject(urlObj);
          dataSetObj.appendObject(moduleObj);

          // Now write it to the output file
          dataSetObj.serialize(buffer);
          System.out.println("Total size: "+buffer.position());

          OutputStream os = new FileOutputStream(fOutput);
          os.write(memory, 0, buffer.position());
          os.close();
        }
        else
        {
          // Converting from binary to XML
          File fInput  = new File(args[argn++]);
          File fOutput = new File(args[argn++]);

          InputStream is = new FileInputStream(fInput);
          byte memory[] = new byte[(int)fInput.length()];
          // Keeps reading until the whole file length has been filled.
          for (int offset = 0; offset < memory.length; offset+=is.read(memory, offset, memory.length - offset));
          is.close();
          ByteBuffer buffer = ByteBuffer.wrap(memory);
          buffer.order(order);
          HGObject o = IIDtoObject.getObject(buffer);
          
          // Unwraps the dataset, then the data module, then the packaged data to reach the
          // digested document. A source that is not a dataset is used as read.
          if (o instanceof HG_Dataset_1_7)
          {
            // Only the first data module of the set is used; the rest are ignored
            HG_Dataset_1_7 ds = (HG_Dataset_1_7)o;

            // Look for the first encapsulation
            HGObject sub;
            for (sub = ds.firstObject(); sub != null && !(sub instanceof HG_Data_Module_1_7); sub = ds.nextObject(sub));

            if (sub == null)
            {
              throw new Exception("Did not find encapsulated IID_NBS_Data_Module_1_7");
            }

            HG_Data_Module_1_7 module = (HG_Data_Module_1_7)sub;

            // Module and package payloads hold one byte per short, so they are narrowed back
            // before parsing. The byte order given must match the one used when writing.
            byte moduleData[] = unbugger(module.getData());
            ByteBuffer moduleBuffer = ByteBuffer.wrap(moduleData);
            moduleBuffer.order(order);
            
            HG_Packaged_Data_1_6 packaged = (HG_Packaged_Data_1_6)IIDtoObject.getObject(moduleBuffer);
            
            byte packagedData[] = unbugger(packaged.getData());
            ByteBuffer packagedBuffer = ByteBuffer.wrap(packagedData);
            packagedBuffer.order(order);
            
            o = IIDtoObject.getObject(packagedBuffer);
          }
          
          DOMDigester me = new DOMDigester();
          me.setByteOrder(order);
          me.fromHGObject(o);

          Document doc = me.toDocument();

          Transformer transformer = TransformerFactory.newInstance().newTransformer();
          transformer.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");

          DOMSource source = new DOMSource(doc);
          StreamResult result = new StreamResult(fOutput);

          transformer.transform(source, result);
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // Runs after success and after a caught exception alike.
    AppLog.instance().cleanup();
  }
  /**
   * Keeps the low 8 bits of each short: 255 becomes (byte)-1, the same 0xFF bit pattern that
   * byteArrayToShortArray widened.
   */
  protected static byte[] unbugger(short buggered[])
  {
    byte unbuggered[] = new byte[buggered.length];
    for (int i = 0; i < buggered.length; i++)
    {
      unbuggered[i] =  (byte) buggered[i];
    }
    return unbuggered;
  }
  /**
   * kidParents maps a category to the element that takes children of that category. The element's
   * own category maps to e, so children in the same group attach directly. Each other category
   * gets one <F>, created at its first child, with attributes taken from that index of the filter
   * vector. Later children of the same category join that <F>, so siblings are regrouped by filter
   * in order of first appearance.
   */
  protected Element convert(HG_DOMElem_t hgElement, Document doc) throws DOMException
  {
    Element e = doc.createElement(hgElement.getTagName());
    HG_Vector_t children = hgElement.getChildren();
    Map kidParents = new HashMap();
    kidParents.put(new Integer(hgElement.getCategory()), e);
    for (short i=0; children != null && i<children.getVectorSize(); i++)
    {
      HG_DOMElem_t child = new HG_DOMElem_t(children.get(i));

      Integer category = new Integer(child.getCategory()); // Positive values are filters
      Element filter = (Element)kidParents.get(category);
      if (filter == null)
      {
        // Add the filter
        filter = doc.createElement("F");
        e.appendChild(filter);
        HG_FilterElem_t filterElem = new HG_FilterElem_t(_filter.get(category.intValue()));
        addAttributes(filter, filterElem);
        kidParents.put(category, filter);
      }
      filter.appendChild(convert(child, doc));
    }
    addAttributes(e, hgElement);

    return e;
  }
  protected void addAttributes(Element e, HG_DOMElem_t hgElement)
  {
    String nvalue = hgElement.getNValue();
    String vvalue = hgElement.getVValue();
    int flags = hgElement.getFlags();

    if (nvalue != null)
    {
      e.setAttribute("n", nvalue);
    }
    if (vvalue != null)
    {
      e.setAttribute("v", vvalue);
    }
    if ((flags & 0x1) != 0)
    {
      // Only the presence of o and i is stored, so they come back with empty values.
      e.setAttribute("o", "");
    }
    if ((flags & 0x2) != 0)
    {
      e.setAttribute("i", "");
    }

    HG_Vector_t attrs = hgElement.getAttrs();
    if (attrs != null)
    {
      // Entries alternate name and value, so the loop steps by two.
      for (short i=0; i<attrs.getVectorSize(); i+=2)
      {
        HG_String_t name  = new HG_String_t(attrs.get(i));
        HG_String_t value = new HG_String_t(attrs.get(i+1));
        e.setAttribute(name.toString(), value.toString());
      }
    }
  }
}
