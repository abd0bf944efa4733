package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * The record has a fixed 24-byte header: IID, GroupID, MessageID (8 bytes), ExpirationTime, then a
 * U16 offset and a U16 length for TrafficZoneID. The elements sit at that offset, measured from
 * the start of the record.
 */
public class HG_GroupMessage_2_0 extends HGObjectBase
{
    public HG_GroupMessage_2_0()
    {
        super(196835L);
    }

    /**
     * Any failure is rethrown here as an unchecked exception after serialize_ex has logged it, so
     * a partly written record is not taken as complete.
     */
    @Override
    public void serialize(ByteBuffer streamData)
    {
        try
        {
            serialize_ex(streamData);
        }
        catch (Exception x)
        {
            throw new IllegalStateException(x.getMessage(), x);
        }
    }

    public void serialize_ex(ByteBuffer streamData) throws HGBadFormatException
    {
        int positionTrafficZoneIDOffset;
        int trafficZoneIDLength;
        int startPositionTrafficZoneIDElems;
        int i;
        // Offsets written into the record are relative to this position, which is where the IID is
        // written.
        int baseposition = streamData.position();
        
        String s_member;
        s_member = "IID";
        try
        {
            HGUtil.writeU32(streamData, getIID());

            s_member = "GroupID";
            HGUtil.writeU32(streamData, getGroupID());

            s_member = "MessageID";
            HGUtil.writeU64(streamData, getMessageID());

            s_member = "ExpirationTime";
            HGUtil.writeU32(streamData, getExpirationTime());

            //serialize offset and length for TrafficZoneID:
            s_member="TrafficZoneID";
            // This remembers where the offset field lives, so it can be filled in once the
            // position of the elements is known.
            positionTrafficZoneIDOffset = streamData.position();
            // The placeholder 0 remains as the offset when the array is empty.
            HGUtil.writeU16(streamData, (int) 0);
            // The array must not be null. It defaults to an empty array, but setTrafficZoneID can
            // replace it with null.
            trafficZoneIDLength = m_TrafficZoneID.length;
            HGUtil.writeU16(streamData, (int) trafficZoneIDLength);

            //add padding to align on a 4-bytes boundary (if required)
            HGUtil.alignTo4(streamData);

            s_member="serializing array TrafficZoneID";
            if(0<trafficZoneIDLength)
            {
                //offset of the elements is relative to the start of this record
                startPositionTrafficZoneIDElems=streamData.position();
                // This backpatches the offset. If the record starts at 100, the 24-byte header
                // ends at 124 and 24 is written.
                streamData.position(positionTrafficZoneIDOffset);
                HGUtil.writeU16(streamData, (int) (startPositionTrafficZoneIDElems - baseposition));
                // The position is restored to the end of the header, so the elements follow it.
                streamData.position(startPositionTrafficZoneIDElems);

                for(i=0;i<m_TrafficZoneID.length;i++)
                {
                    HGUtil.writeShort(streamData, m_TrafficZoneID[i]);
                }
                //add padding to align on a 4-bytes boundary (if required)
                HGUtil.alignTo4(streamData);
            }
            s_member="super.serialize_ex";
            super.serialize_ex(streamData);
        }
        catch(Exception x)
        {
            String msg = "HG_GroupMessage_2_0."+s_member+": "+x.toString();
            java.io.StringWriter stackTrace = new java.io.StringWriter();
            x.printStackTrace(new java.io.PrintWriter(stackTrace, true));
            msg += "\n"+stackTrace;
            AppLog.instance().warnMsg(null, HG_GroupMessage_2_0.class, "serialize_ex", msg);
            throw new HGBadFormatException(streamData, msg);
        }

    }


    /**
     * HGBadFormatException is rethrown as an unchecked exception after deserialize_ex has logged
     * it, so a partly read record is not taken as complete.
     */
    @Override
    public void deserialize(ByteBuffer streamData)
    {
        try
        {
            deserialize_ex(streamData);
        }
        catch (HGBadFormatException x)
        {
            throw new IllegalStateException(x.getMessage(), x);
        }
    }

    public void deserialize_ex(ByteBuffer streamData) throws HGBadFormatException
    {
        int baseposition;
        int TrafficZoneIDOffset;
        int TrafficZoneIDLength;
        int i;
        //the IID has already been read
        baseposition = streamData.position() - 4;
        String s_member="";
        try
        {
            s_member="GroupID";
            setGroupID(HGUtil.readU32(streamData));
            s_member="MessageID";
            setMessageID(HGUtil.readU64(streamData));
            s_member="ExpirationTime";
            setExpirationTime(HGUtil.readU32(streamData));
            //retrieve offset for TrafficZoneID:
            s_member="TrafficZoneID";
            TrafficZoneIDOffset = HGUtil.readU16(streamData);
            TrafficZoneIDLength = HGUtil.readU16(streamData);
            // The length is a U16, so the array holds at most 65535 elements. It is replaced even
            // when the length is 0.
            m_TrafficZoneID = new short[TrafficZoneIDLength];
            s_member="deserializing array TrafficZoneID";
            if(0<TrafficZoneIDLength)
            {
                //go to the array element offset:
                streamData.position(baseposition + TrafficZoneIDOffset);
                for(i=0; i<TrafficZoneIDLength; i++)
                {
                    m_TrafficZoneID[i] = HGUtil.readShort(streamData);
                }
                HGUtil.alignTo4(streamData);
            }
            s_member="super.deserialize(stream)";
            super.deserialize(streamData);
        }
        catch(Exception x)
        {
            String msg = "HG_GroupMessage_2_0."+s_member+": "+x.toString();
            java.io.StringWriter stackTrace = new java.io.StringWriter();
            x.printStackTrace(new java.io.PrintWriter(stackTrace, true));
            msg += "\n"+stackTrace;
            AppLog.instance().warnMsg(null, HG_GroupMessage_2_0.class, "deserialize_ex", msg);
            throw new HGBadFormatException(streamData, msg);
        }
    }

    /**
     * Formats a dump of the fields of this object.
     * @param mainheader use the returned String as prefix for dump output
     * @return formatted String
     */
    public java.lang.String dump(java.lang.String mainheader)
    {
        // Passing a null class means the dump is only returned as a string, never logged.
        return dump_ex(mainheader, null);
    }

    /**
     * Formats a dump of the fields of this object.
     * @param mainheader use the result as prefix for dump output
     * @param sendersClass Class requesting this dump (default is null).
                           We create Log entries prefixed with this Class.
     */
    public void dump(java.lang.String mainheader, java.lang.Class sendersClass)
    {
        dump_ex(mainheader, sendersClass);
    }

    /**
     * Formats a dump of the fields of this object.
     * @param mainheader use the result as prefix for dump output
     * @param sendersClass Class requesting this dump.
     *                     If null (default) this is only returned (as String),
     *                     otherwise a Log entry will be created (for that Class).
     */
     public java.lang.String dump_ex(java.lang.String mainheader, java.lang.Class sendersClass)
     {
        String retval   = mainheader+"=(";
        String recorddump   = "";         //used for all structs and arrays
        int i=0;
        int arraylen = 0;

        retval += " GroupID=" + getGroupID();
        retval += " MessageID=" + java.util.Arrays.toString(getMessageID());
        retval += " ExpirationTime=" + getExpirationTime();

        arraylen = (null == m_TrafficZoneID) ? 0 : m_TrafficZoneID.length;
        recorddump+="TrafficZoneIDArray,"+arraylen;

        recorddump+=" short Elements:";
        for(i=0;i<arraylen;i++)
        {
            recorddump+=" "+m_TrafficZoneID[i];
        }

        retval+=")";

        if(null!=sendersClass)
        {
            AppLog.instance().debugMsg(null, sendersClass, "dump_ex", retval);
        }
        retval+=recorddump;
        return retval;
    }    
    

    //generated member variables and accessor methods
    public long getGroupID(){return m_i64GroupID;}
    public void setGroupID(long i64GroupID){this.m_i64GroupID=i64GroupID;}
    public byte[] getMessageID(){return m_i8MessageID;}
    public void setMessageID(byte[] i8MessageID){this.m_i8MessageID=i8MessageID;}
    public long getExpirationTime(){return m_i64ExpirationTime;}
    public void setExpirationTime(long i64ExpirationTime){this.m_i64ExpirationTime=i64ExpirationTime;}
    public short[] getTrafficZoneID(){return m_TrafficZoneID;}
    public void setTrafficZoneID(short[] records){this.m_TrafficZoneID=records;}

    //--- offsets inside the ByteBuffer object: ---
    public static final int BUFFER_POS_IID = 0;
    /**
     * These positions must match the order in serialize_ex. MessageID occupies bytes 8 to 15,
     * which is why ExpirationTime starts at 16.
     */
    public static final int BUFFER_POS_GroupID = 4;
    public static final int BUFFER_POS_MessageID = 8;
    public static final int BUFFER_POS_ExpirationTime = 16;
    public static final int BUFFER_POS_TrafficZoneIDOffset = 20;
    public static final int BUFFER_POS_TrafficZoneIDLength = 22;

    //--- generated member variables ---

    private long m_i64GroupID = -1;
    private byte[] m_i8MessageID = null;
    private long m_i64ExpirationTime = 0;

    private short[] m_TrafficZoneID = new short[0];

}
