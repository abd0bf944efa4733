/*
 * Carries a version 2.0 event configuration: 16-bit Flags and Reserved values followed by a
 * counted list of records. Each Record adds a 32-bit ConfigurationPriority in front of the vendor
 * event ID and a nested list of scoped protocol objects. The scoped objects are written through
 * their own serialize_ex and rebuilt through IIDtoObject.getObject. Writing and reading share one
 * order: identifier (written only), Flags, Reserved, record count, each record, then the inherited
 * container content. Deserialization bounds the record count by the remaining bytes before
 * allocating and converts every runtime failure into HGBadFormatException.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * This class provides convenient access to the fields and methods for
 * working with an HMTL HGI object represented by the IID_HT_EventConfiguration_2_0 IID.
 */
public class HG_EventConfiguration_2_0 extends HGObjectContainer
{
    /**
     * One entry on the wire: a 32-bit ConfigurationPriority, a 16-bit VendorEventID, a 16-bit
     * object count, then that many self-describing scoped objects.
     */
    public static class Record
    {
        /**
         * Held as long so any unsigned 32-bit value from readU32 fits. The -1 default stays until
         * a setter or deserialize replaces it.
         */
        private long m_i64ConfigurationPriority = -1L;
        /**
         * 0xFFFF is the largest value the 16-bit VendorEventID field can hold.
         */
        private int m_i32VendorEventID = 0xFFFF;
        /**
         * A null array means no scoped objects. It serializes as a count of 0, and getScope
         * reports 0.
         */
        private HGObject[] m_HGObjects; // defaults to null

        public long getConfigurationPriority()
        {
            return m_i64ConfigurationPriority;
        }

        public void setConfigurationPriority(long i64ConfigurationPriority)
        {
            m_i64ConfigurationPriority = i64ConfigurationPriority;
        }

        public int getVendorEventID()
        {
            return m_i32VendorEventID;
        }

        public void setVendorEventID(int i32VendorEventID)
        {
            m_i32VendorEventID = i32VendorEventID;
        }

        /** Gets the scoped objects

         @return The array HGObjects
         */
        public HGObject[] getHGObjects()
        {
            return m_HGObjects;
        }

        /** Gets count of scoped objects

         This is equal to the Scope field.

         @return The count of HGObjects (0 to max 65535)
         */
        public int getScope()
        {
            return null == m_HGObjects ? 0 : m_HGObjects.length;
        }

        /** Sets the scoped objects

         @param scopedObjects The array of HGObjects to be scoped, max of 65535
         */
        public void setHGObjects(HGObject[] scopedObjects)
        {
            // Stores the caller's array reference without copying, so later changes to that array
            // are visible here.
            m_HGObjects = scopedObjects;
        }

        public void serialize(ByteBuffer stream)
        {
            HGUtil.writeU32(stream, getConfigurationPriority());
            HGUtil.writeU16(stream, getVendorEventID());
            // The count is taken from the same array the loop below walks, so the two always
            // agree.
            HGUtil.writeU16(stream, null == m_HGObjects ? 0 : m_HGObjects.length);
            // The count is written before any object. If an object fails, the failure is logged
            // and rethrown, and writing stops.
            for (int i = 0 ; null != m_HGObjects && i < m_HGObjects.length ; i++)
            {
                try
                {
                    // Each object writes its own identifier and fields, which the factory in
                    // deserialize relies on to rebuild it.
                    m_HGObjects[i].serialize_ex(stream);
                }
                catch (Exception e)
                {
                    String msg = "Serializing a scoped HGObject[" + i + "]: " + e.toString();
                    StringWriter stackTrace = new StringWriter();
                    e.printStackTrace(new PrintWriter(stackTrace,true));
                    msg += "\n" + stackTrace;
                    AppLog.instance().warnMsg(null,null,"IID_HT_EventConfiguration_2_0.serialize",msg);
                    // The exception is unchecked, so serialize needs no throws clause, and the
                    // container's serialize lets it reach the caller unchanged.
                    throw new IllegalStateException(msg, e);
                }
            }
        }
        /**
         * Produces the same bytes as serialize, adding the name of the field being written to any
         * failure message.
         */
        public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
        {
            String s_member = "";
            try
            {
                s_member = "ConfigurationPriority";
                HGUtil.writeU32(stream, getConfigurationPriority());
                s_member = "VendorEventID";
                HGUtil.writeU16(stream, getVendorEventID());
                s_member = "Scope";
                HGUtil.writeU16(stream, null == m_HGObjects ? 0 : m_HGObjects.length);
                for (int i = 0 ; null != m_HGObjects && i < m_HGObjects.length ; i++)
                {
                    // The label stays "Scope" for every scoped object, so a failing object is
                    // reported under that name.
                    m_HGObjects[i].serialize_ex(stream);
                }
            }
            catch (Exception e)
            {
                String msg = "HG_EventConfiguration_2_0." + s_member + ": " + e.toString();
                StringWriter stackTrace = new StringWriter();
                e.printStackTrace(new PrintWriter(stackTrace,true));
                msg += "\n" + stackTrace;
                AppLog.instance().warnMsg(null,HG_EventConfiguration_2_0.class, "serialize_ex", msg);
                throw new HGBadFormatException(stream, msg);
            }
        }

        public void deserialize(ByteBuffer stream)
        {
            // This read sits outside any try block. A short buffer propagates directly, and the
            // container's RuntimeException catch turns it, and the IllegalStateException below,
            // into HGBadFormatException.
            setConfigurationPriority(HGUtil.readU32(stream));
            setVendorEventID(HGUtil.readU16(stream));
            int Scope = (int) HGUtil.readU16(stream);
            // This replaces any previous array. If an object fails to read, the failure is logged
            // and rethrown, since the rest of the stream can no longer be read in step.
            m_HGObjects = new HGObject[Scope];
            // Scope comes from an unsigned 16-bit field, so the array holds at most 65535 objects,
            // and 0 yields an empty non-null array.
            for (int i = 0 ; i < Scope ; i++)
            {
                try
                {
                    // Objects are rebuilt strictly in stream order by the factory. The cast
                    // requires it to return an HGObject.
                    m_HGObjects[i] = (util.hgprotocol.HGObject) IIDtoObject.getObject(stream);
                }
                catch (Exception e)
                {
                    String msg = "Creating and Deserializing a scoped HGObject[" + i + "]: " + e.toString();
                    StringWriter stackTrace = new StringWriter();
                    e.printStackTrace(new PrintWriter(stackTrace,true));
                    msg += "\n" + stackTrace;
                    AppLog.instance().warnMsg(null,null,"IID_HT_EventConfiguration_2_0.deserialize",msg);
                    // The thrown message is rebuilt without the stack trace text. The full trace
                    // appears only in the log line written just above.
                    throw new IllegalStateException("Creating and Deserializing a scoped HGObject[" + i + "]: " + e.toString(), e);
                }
            }
        }

        /**
         * Shows the object count only, not the scoped objects.
         */
        public String dumpString(String prefix)
        {
            String retval= prefix + "=("
                 + " ConfigurationPriority=" + getConfigurationPriority()
                 + " VendorEventID=" + getVendorEventID()
                 + " Scope=" + getScope()
                 + ")";
            return retval;
        }

        public void dump(String prefix, Class sendersClass)
        {
            String dumpstr= prefix + "=("
                 + " ConfigurationPriority=" + getConfigurationPriority()
                 + " VendorEventID=" + getVendorEventID()
                 + " Scope=" + getScope()
                 + ")";
            AppLog.instance().debugMsg(null,sendersClass,"dump", dumpstr);
        }
    }

    /*===================
    The record array.
    ===================*/
    protected Record[] m_record = new Record[0];

    /**
     * Flags and Reserved are each written as unsigned 16-bit values, so 0xFFFF is the largest
     * value each can hold.
     */
    private int m_i32Flags = 0xFFFF;
    private int m_i32Reserved = 0xFFFF;

    public Record[] getRecords()
    {
        return m_record;
    }

    public void setRecords(Record[] records)
    {
        // The array is stored as given. It and each entry must be non-null before serialize,
        // serialize_ex, dumpString or dump, since they read its length and call every record.
        m_record = records;
    }

    public int getFlags()
    {
        return m_i32Flags;
    }

    public void setFlags(int i32Flags)
    {
        m_i32Flags = i32Flags;
    }

    public int getReserved()
    {
        return m_i32Reserved;
    }

    public void setReserved(int i32Reserved)
    {
        m_i32Reserved = i32Reserved;
    }

    /**
     * Layout: identifier, Flags, Reserved, 32-bit record count, the records in order, then the
     * inherited container content.
     */
    public void serialize(ByteBuffer stream)
    {
        HGUtil.writeU32(stream, getIID()); // Add the IID
        HGUtil.writeU16(stream, getFlags());
        HGUtil.writeU16(stream, getReserved());
        HGUtil.writeU32(stream, m_record.length);
        for (int i = 0 ; i < m_record.length ; i++)
        {
            m_record[i].serialize(stream);
        }
        // The container content comes after all records, and deserialize reads it in the same
        // final position.
        super.serialize(stream);
    }

    public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
    {
        String s_member = "getIID";
        try
        {
           HGUtil.writeU32(stream, getIID()); // Add the IID
           s_member = "Flags";
           HGUtil.writeU16(stream, getFlags());
           s_member = "Reserved";
           HGUtil.writeU16(stream, getReserved());
           // A single label covers the count and all records. A record's own failure message names
           // its failing field more precisely.
           s_member = "Record";
           HGUtil.writeU32(stream, m_record.length);
           for (int i = 0 ; i < m_record.length ; i++)
           {
               m_record[i].serialize_ex(stream);
           }
           s_member = "super.serialize_ex";
           super.serialize_ex(stream);
        }
        catch (Exception e)
        {
            String msg = "HG_EventConfiguration_2_0." + s_member + ": " + e.toString();
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace,true));
            msg += "\n" + stackTrace;
            AppLog.instance().warnMsg(null,HG_EventConfiguration_2_0.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }

    /**
     * The stream must start just past the identifier. Flags is the first value read.
     */
    public void deserialize(ByteBuffer stream) throws HGBadFormatException
    {
        try
        {
            // Flags and Reserved are set as soon as they are read, so a later failure leaves them
            // updated.
            setFlags( (int) HGUtil.readU16(stream));
            setReserved( (int) HGUtil.readU16(stream));
            long count = HGUtil.readU32(stream);
            // Each record holds at least ConfigurationPriority (4 bytes), VendorEventID and Scope (2 bytes each)
            if (count < 0 || count > stream.remaining() / 8)
            {
                throw new IllegalArgumentException("Record count " + count + " exceeds remaining data");
            }
			// The cast cannot overflow, because the check above bounds count by remaining() / 8.
			int iCount = (int)count;
            // The previous array is replaced before reading. A failure midway leaves the earlier
            // records filled and the later slots null.
            m_record = new Record[iCount];
            for (int i = 0 ; i < iCount ; i++)
            {
                m_record[i] = new Record();
                m_record[i].deserialize(stream);
            }
            // The container content is read last, matching serialize.
            super.deserialize(stream);
        }
        catch (RuntimeException x) // Any read failure will throw a RuntimeException
        {
            AppLog.instance().warnMsg(null,getClass(),"deserialize", "Caught exception: " + x);
            // The original exception is kept as the cause, and the buffer is passed along for the
            // error to report on.
            throw new HGBadFormatException(stream, x.getMessage(), x);
        }
    }

    public HG_EventConfiguration_2_0()
    {
        super(196813L);
    }

    /**
     * Record strings are appended with no separator beyond the leading spaces of each prefix.
     */
    public String dumpString()
    {
        String retval= "IID_HT_EventConfiguration_2_0 "
            + "Flags=" + getFlags()
            + " Reserved=" + getReserved()
            ;
        for (int i = 0; i < m_record.length; i++)
        {
            String prefix = "   IID_HT_EventConfiguration_2_0.record[" + i + "]";
            retval += m_record[i].dumpString(prefix);
        }
        return retval;
    }
    public void dump()
    {
        AppLog.instance().debugMsg(null,getClass(),"dump",
            "IID_HT_EventConfiguration_2_0 "
            + "Flags=" + getFlags()
            + " Reserved=" + getReserved()
            );
        for (int i = 0; i < m_record.length; i++)
        {
            String prefix = "    IID_HT_EventConfiguration_2_0.record[" + i + "]";
            // Each record is logged as a separate debug message, with this class given as the
            // sender.
            m_record[i].dump(prefix, getClass());
        }
    }
}
