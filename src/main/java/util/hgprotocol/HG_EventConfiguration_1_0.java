/*
 * Carries an event configuration: a 32-bit device hold-off value followed by a counted list of
 * records. Each Record holds a 16-bit vendor event ID plus a nested list of scoped protocol
 * objects, which are written through their own serialize_ex and read back through
 * IIDtoObject.getObject. Writing and reading follow one order: identifier (written only),
 * hold-off, record count, each record, then the inherited container content. Deserialization
 * checks the record count against the bytes left before allocating. Every read failure is
 * converted into HGBadFormatException at the container level.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * This class provides convenient access to the fields and methods for
 * working with an HMTL HGI object represented by the IID_HT_EventConfiguration_1_0 IID.
 */
public class HG_EventConfiguration_1_0 extends HGObjectContainer
{
    /**
     * One entry on the wire: a 16-bit VendorEventID, a 16-bit object count, then that many
     * self-describing scoped objects.
     */
    public static class Record
    {
        private int m_i32VendorEventID = 0xFFFF;
        /**
         * A null array means no scoped objects. It serializes a count of 0, and getScope reports
         * 0.
         */
        private HGObject[] m_HGObjects; // defaults to null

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
            // Keeps the caller's array reference as is, so later changes to that array are seen by
            // this record.
            m_HGObjects = scopedObjects;
        }

        public void serialize(ByteBuffer stream)
        {
            HGUtil.writeU16(stream, getVendorEventID());
            // The count comes from the array length, so it always matches the number of objects
            // the loop below writes.
            HGUtil.writeU16(stream, null == m_HGObjects ? 0 : m_HGObjects.length);
            // The count is written before any object. If an object fails, the failure is logged
            // and thrown, and writing stops.
            for (int i = 0 ; null != m_HGObjects && i < m_HGObjects.length ; i++)
            {
                try
                {
                    // Each object writes its own bytes, identifier included, which is what lets
                    // the factory rebuild it on reading.
                    m_HGObjects[i].serialize_ex(stream);
                }
                catch (Exception e)
                {
                    String msg = "Serializing a scoped HGObject[" + i + "]: " + e.toString();
                    StringWriter stackTrace = new StringWriter();
                    e.printStackTrace(new PrintWriter(stackTrace,true));
                    msg += "\n" + stackTrace;
                    AppLog.instance().warnMsg(null,null,"IID_HT_EventConfiguration_1_0.serialize",msg);
                    // Because IllegalStateException is unchecked, this method needs no throws
                    // clause. The container's serialize passes it straight to its caller.
                    throw new IllegalStateException(msg, e);
                }
            }
        }
        /**
         * Produces the same byte sequence as serialize, with a field label added to any failure
         * message.
         */
        public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
        {
            String s_member = "";
            try
            {
                s_member = "VendorEventID";
                HGUtil.writeU16(stream, getVendorEventID());
                s_member = "Scope";
                HGUtil.writeU16(stream, null == m_HGObjects ? 0 : m_HGObjects.length);
                for (int i = 0 ; null != m_HGObjects && i < m_HGObjects.length ; i++)
                {
                    // The label stays "Scope" while the objects are written, so a failing object
                    // is reported under that name.
                    m_HGObjects[i].serialize_ex(stream);
                }
            }
            catch (Exception e)
            {
                String msg = "HG_EventConfiguration_1_0." + s_member + ": " + e.toString();
                StringWriter stackTrace = new StringWriter();
                e.printStackTrace(new PrintWriter(stackTrace,true));
                msg += "\n" + stackTrace;
                AppLog.instance().warnMsg(null,HG_EventConfiguration_1_0.class, "serialize_ex", msg);
                throw new HGBadFormatException(stream, msg);
            }
        }

        public void deserialize(ByteBuffer stream)
        {
            // This method has no try block here. A short read propagates directly, and the
            // container's RuntimeException catch turns it, and the IllegalStateException below,
            // into HGBadFormatException.
            setVendorEventID(HGUtil.readU16(stream));
            int Scope = (int) HGUtil.readU16(stream);
            // This replaces any previous array. If an object fails to read, the failure is logged
            // and thrown, and reading stops.
            m_HGObjects = new HGObject[Scope];
            // Scope is read as an unsigned 16-bit value, so at most 65535 objects are allocated,
            // and 0 gives an empty non-null array.
            for (int i = 0 ; i < Scope ; i++)
            {
                try
                {
                    // The factory reads each object from the current stream position, so objects
                    // must be read strictly in order. The cast requires the factory to return an
                    // HGObject.
                    m_HGObjects[i] = (util.hgprotocol.HGObject) IIDtoObject.getObject(stream);
                }
                catch (Exception e)
                {
                    String msg = "Creating and Deserializing a scoped HGObject[" + i + "]: " + e.toString();
                    StringWriter stackTrace = new StringWriter();
                    e.printStackTrace(new PrintWriter(stackTrace,true));
                    msg += "\n" + stackTrace;
                    AppLog.instance().warnMsg(null,null,"IID_HT_EventConfiguration_1_0.deserialize",msg);
                    throw new IllegalStateException(msg, e);
                }
            }
        }

        /**
         * Shows only the object count, not the scoped objects themselves.
         */
        public String dumpString(String prefix)
        {
            String retval= prefix + "=("
                 + " VendorEventID=" + getVendorEventID()
                 + " Scope=" + getScope()
                 + ")";
            return retval;
        }

        public void dump(String prefix, Class sendersClass)
        {
            String dumpstr= prefix + "=("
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
     * Written as an unsigned 32-bit value and held as long so the full range fits.
     */
    private long m_i64DeviceHoldOff = -1L;

    public Record[] getRecords()
    {
        return m_record;
    }

    public void setRecords(Record[] records)
    {
        // The array is stored as given. It and every entry must be non-null before serialize,
        // serialize_ex, dumpString or dump run, since they read its length and call each record.
        m_record = records;
    }

    public long getDeviceHoldOff()
    {
        return m_i64DeviceHoldOff;
    }

    public void setDeviceHoldOff(long i64DeviceHoldOff)
    {
        m_i64DeviceHoldOff = i64DeviceHoldOff;
    }

    /**
     * Layout: identifier, hold-off, 32-bit record count, the records in order, then the inherited
     * container content.
     */
    public void serialize(ByteBuffer stream)
    {
        HGUtil.writeU32(stream, getIID()); // Add the IID
        HGUtil.writeU32(stream, getDeviceHoldOff());
        HGUtil.writeU32(stream, m_record.length);
        for (int i = 0 ; i < m_record.length ; i++)
        {
            m_record[i].serialize(stream);
        }
        super.serialize(stream);
    }

    public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
    {
        String s_member = "getIID";
        try
        {
           HGUtil.writeU32(stream, getIID()); // Add the IID
           s_member = "DeviceHoldOff";
           HGUtil.writeU32(stream, getDeviceHoldOff());
           s_member = "Record";
           // One label covers the count and every record. A record's own failure message carries
           // its more precise field name.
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
            String msg = "HG_EventConfiguration_1_0." + s_member + ": " + e.toString();
            StringWriter stackTrace = new StringWriter();
            e.printStackTrace(new PrintWriter(stackTrace,true));
            msg += "\n" + stackTrace;
            AppLog.instance().warnMsg(null,HG_EventConfiguration_1_0.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }

    /**
     * The stream must start just past the identifier. The fields are read in the same order
     * serialize writes them, after that identifier.
     */
    public void deserialize(ByteBuffer stream) throws HGBadFormatException
    {
        try
        {
            setDeviceHoldOff(HGUtil.readU32(stream));
            long count = HGUtil.readU32(stream);
            // Each record holds at least VendorEventID and Scope (2 bytes each)
            if (count < 0 || count > stream.remaining() / 4)
            {
                throw new IllegalArgumentException("Record count " + count + " exceeds remaining data");
            }
			// The cast cannot overflow, because the check above bounds count by remaining() / 4,
			// which fits in an int.
			int iCount = (int)count;
            // The old array is replaced before any record is read. A failure leaves the earlier
            // records filled and the later slots null.
            m_record = new Record[iCount];
            for (int i = 0 ; i < iCount ; i++)
            {
                m_record[i] = new Record();
                m_record[i].deserialize(stream);
            }
            // The container content is read only after every record, matching where serialize
            // writes it.
            super.deserialize(stream);
        }
        catch (RuntimeException x) // Any read failure will throw a RuntimeException
        {
            AppLog.instance().warnMsg(null,getClass(),"deserialize", "Caught exception: " + x);
            throw new HGBadFormatException(stream, x.getMessage(), x);
        }
    }

    public HG_EventConfiguration_1_0()
    {
        super(196773L);
    }

    /**
     * The record strings are appended directly, so only the leading spaces of each prefix separate
     * them in the result.
     */
    public String dumpString()
    {
        String retval= "IID_HT_EventConfiguration_1_0 "
            + "DeviceHoldOff=" + getDeviceHoldOff()
            ;
        for (int i = 0; i < m_record.length; i++)
        {
            String prefix = "   IID_HT_EventConfiguration_1_0.record[" + i + "]";
            retval += m_record[i].dumpString(prefix);
        }
        return retval;
    }
    public void dump()
    {
        AppLog.instance().debugMsg(null,getClass(),"dump",
            "IID_HT_EventConfiguration_1_0 "
            + "DeviceHoldOff=" + getDeviceHoldOff()
            );
        for (int i = 0; i < m_record.length; i++)
        {
            String prefix = "    IID_HT_EventConfiguration_1_0.record[" + i + "]";
            // Each record is logged as its own debug message, with this class passed as the
            // sender.
            m_record[i].dump(prefix, getClass());
        }
    }
}
