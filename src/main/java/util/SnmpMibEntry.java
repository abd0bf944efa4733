package util;

/** Holds a leaf node on the MIB tree.  This object holds the object ID for the leaf node,
 * the type, and the access level.
 */
public class SnmpMibEntry
{
   /** Indicates how a MIB entry can be manipulated. */
   public static final int MIB_ACCESS_NONE = 0;
   public static final int MIB_ACCESS_NOTIFY = 1;
   public static final int MIB_ACCESS_READ_ONLY = 2;
   public static final int MIB_ACCESS_READ_WRITE = 3;

   /** Indicates technical object type. */
   public static final int ASN_UNIVERSAL = 0x00;
   /**
    * Tag class values occupy the top two bits of a BER identifier octet.
    */
   public static final int ASN_APPLICATION = 0x40;
   public static final int ASN_CONTEXTSPECIFIC = 0x80;
   public static final int ASN_PRIVATE = 0xC0;

   public static final int ASN_PRIMITIVE = 0x00;
   /**
    * Bit 0x20 marks a constructed encoding.
    */
   public static final int ASN_CONSTRUCTOR = 0x20;

   public static final int ASN_INTEGER = 0x02;
   public static final int ASN_OCTETSTRING = 0x04;
   public static final int ASN_NULL = 0x05;
   public static final int ASN_OBJECTIDENTIFIER = 0x06;
   /**
    * 0x10 | 0x20 gives 0x30, and SEQUENCE OF uses the same tag.
    */
   public static final int ASN_SEQUENCE = 0x10 | ASN_CONSTRUCTOR;
   public static final int ASN_SEQUENCEOF = ASN_SEQUENCE;

   /**
    * Create a mib entry
    *
    * @param oid Object ID of the leaf node being described.
    * @param type Type of object that the mib node references.
    * @param access Access level for this mib node.
    */
   public SnmpMibEntry(AsnObjectIdentifier oid, int type, int access)
   {
      // An entry built this way has no next entry: myNextOid is null.
      this(oid, type, access, null);
   }

   /**
    * Create a mib entry
    *
    * @param oid Object ID of the leaf node being described.
    * @param type Type of object that the mib node references.
    * @param access Access level for this mib node.
    * @param next OID of the mib entry that corresponds to the next leaf node in
    * the mib tree, or <code>null</code> if there is none.
    */
   public SnmpMibEntry(AsnObjectIdentifier oid, int type, int access,
      AsnObjectIdentifier next)
   {
      myOid = oid;
      myType = type;
      myAccess = access;
      myNextOid = next;
   }

   /**
    * Copy constructor.
    */
   public SnmpMibEntry(SnmpMibEntry mibEntry)
   {
      // This is a shallow copy; both entries share the same OID objects.
      myOid = mibEntry.myOid;
      myType = mibEntry.myType;
      myAccess = mibEntry.myAccess;
      myNextOid = mibEntry.myNextOid;
   }

   /**
    * Get the object ID.
    *
    * @return The object ID.
    */
   public AsnObjectIdentifier oid()
   {
      return myOid;
   }

   /**
    * Get the object type
    *
    * @return Type.
    */
   public int type()
   {
      return myType;
   }

   /**
    * Get the access level
    *
    * @return Access level.
    */
   public int access()
   {
      return myAccess;
   }

   /** Returns the next MIB OID. */
   public AsnObjectIdentifier nextOid()
   {
      return myNextOid;
   }

   /**
    * Return as a printable string.
    */
   @Override
   public String toString()
   {
      String retValue = myOid.toString() + ", type=" + myType + ", access=" + myAccess + ", next=" + myNextOid;
      return retValue;
   }

   /**
    * Ignores the next OID. These equals overloads do not override Object.equals(Object), and
    * hashCode is not overridden, so collections still compare entries by identity.
    */
   public boolean equals(SnmpMibEntry otherEntry)
   {
      return (myOid.equals(otherEntry.myOid) && (myType == otherEntry.myType) && (myAccess == otherEntry.myAccess));
   }

   public boolean equals(AsnObjectIdentifier otherOid)
   {
      return myOid.equals(otherOid);
   }

   public boolean equals(int[] otherOidString)
   {
      return myOid.equals(otherOidString);
   }

   /** The leaf node for the OID constants. */
   public static final int[] INTERNET_NODE_OID_INT_ARRAY = {1, 3, 6, 1};
   /**
    * Static initialization runs in textual order, so each constant must follow the one it appends
    * to.
    */
   public static final AsnObjectIdentifier INTERNET_NODE_OID = new AsnObjectIdentifier(INTERNET_NODE_OID_INT_ARRAY);
   public static final AsnObjectIdentifier PRIVATE_NODE_OID = INTERNET_NODE_OID.append(4);
   public static final AsnObjectIdentifier ENTERPRISES_NODE_OID = PRIVATE_NODE_OID.append(1);
   public static final AsnObjectIdentifier NAVICNETWORKS_NODE_OID = ENTERPRISES_NODE_OID.append(13771);

   /** The OID of this MIB entry. */
   protected AsnObjectIdentifier myOid = null;

   /** The technical ASN type of the object. */
   protected int myType = -1;

   /** The indicator how the object can be manipulated. */
   protected int myAccess = -1;

   /** The OID of the next MIB's leaf node in sequence, or <code>null</code> if none. */
   protected AsnObjectIdentifier myNextOid = null;
}
