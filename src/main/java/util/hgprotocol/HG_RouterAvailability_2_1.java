/*
 * Encodes and decodes one message of a binary protocol over a ByteBuffer. The message has a fixed
 * header of thirteen numeric fields after the IID, followed by two variable-length arrays that are
 * located through offset/length pairs. serialize_ex writes the header with placeholder offsets,
 * appends each non-empty array and patches its offset back into the header. deserialize_ex expects
 * the caller to have already consumed the four-byte IID, reads the same layout back and seeks to
 * each offset. Both methods end by handing the stream to the base class, while RouterInfo_Record
 * encodes each element of the first array and dump_ex renders everything as text.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * The wire format is set only by the order of statements in serialize_ex and deserialize_ex, which
 * must stay in step with each other and with the BUFFER_POS constants.
 */
public class HG_RouterAvailability_2_1 extends HGObjectBase
{
    public HG_RouterAvailability_2_1()
    {
	    // The fixed value is handed to the base class; getIID, which serialize_ex writes first, is
	    // not defined in this class and so comes from that base.
	    super(196834L);
    }
    
    public void serialize(ByteBuffer stream)
    {
        try
        {
            // Any failure is already logged by serialize_ex and then passed on to the caller as an
            // unchecked exception.
            serialize_ex(stream);
        }
        catch (Exception ex)
        {
            throw new IllegalArgumentException(ex.toString(), ex);
        }
    }

    public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
    {
        int i;
        // Offsets patched into the header later are measured from this position, the start of the
        // IID, so they stay valid wherever the message sits in the buffer.
        int baseposition = stream.position();
        int oldPosition;
        // s_member names the part being written at any moment, so the catch block can report where
        // a failure happened.
        String s_member = "IID";
        try
        {
            // writable sized member: IID
           
            HGUtil.writeU32(stream, getIID());
           
           
            // writable sized member: NetworkID
           
            s_member = "NetworkID";
            HGUtil.writeU32(stream, getNetworkID());
           
           
            // writable sized member: TrafficZoneID
           
            s_member = "TrafficZoneID";
            HGUtil.writeU16(stream, getTrafficZoneID());
           
           
            // writable sized member: TPort
           
            s_member = "TPort";
            HGUtil.writeU16(stream, getTPort());
           
           
            // writable sized member: DeliveryTime
           
            s_member = "DeliveryTime";
            HGUtil.writeU32(stream, getDeliveryTime());
           
           
            // writable sized member: FirstPort
           
            s_member = "FirstPort";
            HGUtil.writeU16(stream, getFirstPort());
           
           
            // writable sized member: LastPort
           
            s_member = "LastPort";
            HGUtil.writeU16(stream, getLastPort());
           
           
            // writable sized member: BroadcastPort
           
            s_member = "BroadcastPort";
            HGUtil.writeU16(stream, getBroadcastPort());
           
           
            // writable sized member: ReconnectAvailCount
           
            s_member = "ReconnectAvailCount";
            HGUtil.writeU16(stream, getReconnectAvailCount());
           
           
            // writable sized member: ConnectRequestHoldoff
           
            s_member = "ConnectRequestHoldoff";
            HGUtil.writeU32(stream, getConnectRequestHoldoff());
           
           
            // writable sized member: ConnectRequestHoldoff2
           
            s_member = "ConnectRequestHoldoff2";
            HGUtil.writeU32(stream, getConnectRequestHoldoff2());
           
           
            // writable sized member: MinConnectRequestTimeout
           
            s_member = "MinConnectRequestTimeout";
            HGUtil.writeU32(stream, getMinConnectRequestTimeout());
           
           
            // writable sized member: MinMsgTimeout
           
            s_member = "MinMsgTimeout";
            HGUtil.writeU32(stream, getMinMsgTimeout());
           
           
            // writable sized member: MaxAdditionalMsgTimeout
           
            s_member = "MaxAdditionalMsgTimeout";
            HGUtil.writeU32(stream, getMaxAdditionalMsgTimeout());
           
           
            // writable sized member: RouterInfo
           
            s_member = "RouterInfo";
            // placeholder offset
            int RouterInfoOffsetPos = stream.position();
            // Two zero bytes reserve the offset slot, which is overwritten below only when the
            // array is non-empty, so an empty RouterInfo array is sent with offset 0 and length 0.
            HGUtil.writeU16(stream, 0);
           
            // length
            int RouterInfoLength = m_RouterInfo.length;
            // The element count is stored in two bytes. If m_RouterInfo was set to null, reading
            // its length just above throws, and the catch turns that into an HGBadFormatException
            // tagged RouterInfo.
            HGUtil.writeU16(stream, RouterInfoLength);
           
           
            // writable sized member: DownstreamID
           
            s_member = "DownstreamID";
            // placeholder offset
            int DownstreamIDOffsetPos = stream.position();
            // Same reserve-then-patch scheme as RouterInfo, using its own slot position.
            HGUtil.writeU16(stream, 0);
           
            // length
            int DownstreamIDLength = m_DownstreamID.length;
            HGUtil.writeU16(stream, DownstreamIDLength);
           
            // The fixed part ends here: the DownstreamID length sits at
            // BUFFER_POS_DownstreamIDLength (50) and takes two bytes, so the header is 52 bytes
            // long.
            HGUtil.alignTo4(stream); 
            s_member = "serializing array RouterInfo";
            if (0 < RouterInfoLength)
            {
                // Worked example with baseposition 0 and no padding after the header: 52 is
                // written into the RouterInfo offset slot, and two records of 12 bytes each then
                // fill bytes 52 to 76.
                oldPosition = stream.position();
                
                // Jump back to the reserved slot, write the offset relative to baseposition, then
                // return so the element data goes at the current end.
                stream.position(RouterInfoOffsetPos);
                HGUtil.writeU16(stream, (oldPosition - baseposition));
                stream.position(oldPosition);
                
                for (i = 0; i < RouterInfoLength; ++i)
                {
                    // Each record writes its three four-byte fields and then aligns itself.
                    m_RouterInfo[i].serialize_ex(stream);
                }
                
                HGUtil.alignTo4(stream);
            }
           
            s_member = "serializing array DownstreamID";
            if (0 < DownstreamIDLength)
            {
                // Continuing the example, DownstreamID gets offset 76, and three shorts then take
                // bytes 76 to 82 before the alignment step below.
                oldPosition = stream.position();
                
                stream.position(DownstreamIDOffsetPos);
                HGUtil.writeU16(stream, (oldPosition - baseposition));
                stream.position(oldPosition);
                
                for (i = 0; i < DownstreamIDLength; ++i)
                {
                    // Each element is a Java short written with writeShort, not with the writeU16
                    // used for the header fields.
                    HGUtil.writeShort(stream, m_DownstreamID[i]);
                }
                
                HGUtil.alignTo4(stream);
            }
           
            // call upstream serialize function
            s_member = "super.serialize_ex";
            // The base class writes after the arrays, so its data starts at the final aligned
            // position.
            super.serialize_ex(stream);
            
        }
        catch (Exception ex)
        {
            // Every exception from the body ends up here, including one from a null array or null
            // element. The message names the class and s_member and has the stack trace appended;
            // it is logged as a warning and thrown as an HGBadFormatException carrying the stream.
            // The buffer position is not restored, so bytes written before the failure stay in the
            // buffer.
            String msg = "HG_RouterAvailability_2_1." + s_member + ": " + ex.toString();
            StringWriter stackTrace = new StringWriter();
            ex.printStackTrace(new PrintWriter(stackTrace,true));
            msg += "\n" + stackTrace;
            AppLog.instance().warnMsg(null, HG_RouterAvailability_2_1.class, "serialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }

    public void deserialize(ByteBuffer stream)
    {
        try
        {
            // Same as serialize: errors are logged in deserialize_ex and passed on unchecked.
            deserialize_ex(stream);
        }
        catch (HGBadFormatException ex)
        {
            // deserialize_ex turns every exception from its body into HGBadFormatException, so
            // catching only that type here covers failures of the body.
            throw new IllegalArgumentException(ex.toString(), ex);
        }
    }

    public void deserialize_ex(ByteBuffer stream) throws HGBadFormatException
    {
        int i;
        // the IID has already been read by the caller
        int baseposition = stream.position() - 4;
        String s_member = "";
        
        try
        {
            // readable sized member: NetworkID
           
            s_member = "NetworkID";
            // Fields are read in exactly the order serialize_ex writes them, with 32-bit values
            // going into long fields and 16-bit values into int fields.
            setNetworkID(HGUtil.readU32(stream));
            int RouterInfoOffset;
            int RouterInfoLength;
            int DownstreamIDOffset;
            int DownstreamIDLength;
           
            // readable sized member: TrafficZoneID
           
            s_member = "TrafficZoneID";
            setTrafficZoneID(HGUtil.readU16(stream));
           
           
            // readable sized member: TPort
           
            s_member = "TPort";
            setTPort(HGUtil.readU16(stream));
           
           
            // readable sized member: DeliveryTime
           
            s_member = "DeliveryTime";
            setDeliveryTime(HGUtil.readU32(stream));
           
           
            // readable sized member: FirstPort
           
            s_member = "FirstPort";
            setFirstPort(HGUtil.readU16(stream));
           
           
            // readable sized member: LastPort
           
            s_member = "LastPort";
            setLastPort(HGUtil.readU16(stream));
           
           
            // readable sized member: BroadcastPort
           
            s_member = "BroadcastPort";
            setBroadcastPort(HGUtil.readU16(stream));
           
           
            // readable sized member: ReconnectAvailCount
           
            s_member = "ReconnectAvailCount";
            setReconnectAvailCount(HGUtil.readU16(stream));
           
           
            // readable sized member: ConnectRequestHoldoff
           
            s_member = "ConnectRequestHoldoff";
            setConnectRequestHoldoff(HGUtil.readU32(stream));
           
           
            // readable sized member: ConnectRequestHoldoff2
           
            s_member = "ConnectRequestHoldoff2";
            setConnectRequestHoldoff2(HGUtil.readU32(stream));
           
           
            // readable sized member: MinConnectRequestTimeout
           
            s_member = "MinConnectRequestTimeout";
            setMinConnectRequestTimeout(HGUtil.readU32(stream));
           
           
            // readable sized member: MinMsgTimeout
           
            s_member = "MinMsgTimeout";
            setMinMsgTimeout(HGUtil.readU32(stream));
           
           
            // readable sized member: MaxAdditionalMsgTimeout
           
            s_member = "MaxAdditionalMsgTimeout";
            setMaxAdditionalMsgTimeout(HGUtil.readU32(stream));
           
           
            // readable sized member: RouterInfo
           
            s_member = "RouterInfo";
            // offset
            RouterInfoOffset = HGUtil.readU16(stream);
            
            // length
            RouterInfoLength = HGUtil.readU16(stream);
            
            // allocate storage
            m_RouterInfo = new RouterInfo_Record[RouterInfoLength];
           
           
            // readable sized member: DownstreamID
           
            s_member = "DownstreamID";
            // offset
            DownstreamIDOffset = HGUtil.readU16(stream);
            
            // length
            DownstreamIDLength = HGUtil.readU16(stream);
            
            // allocate storage
            m_DownstreamID = new short[DownstreamIDLength];
           
            s_member = "deserializing array RouterInfo";
            // Both arrays are allocated above from the lengths even when those are zero, so the
            // fields are never null after a read. A zero length skips the seek, so its offset is
            // ignored.
            if (0 < RouterInfoLength)
            {
                // Seeking by offset rather than reading on finds the array even if the writer
                // padded after the header.
                stream.position(baseposition + RouterInfoOffset);
                
                for (i = 0; i < RouterInfoLength; ++i)
                {
                    // RouterInfo_Record is an inner class, so each new record is bound to this
                    // message instance.
                    m_RouterInfo[i] = new RouterInfo_Record();
                    m_RouterInfo[i].deserialize_ex(stream);
                    // The record's own deserialize_ex does not align, so the alignment is done
                    // here to match the alignment its serialize_ex performs after each record.
                    HGUtil.alignTo4(stream);
                }
            }
           
            s_member = "deserializing array DownstreamID";
            if (0 < DownstreamIDLength)
            {
                // DownstreamID is found from its own offset, so this code does not depend on its
                // position relative to the RouterInfo block.
                stream.position(baseposition + DownstreamIDOffset);
                
                for (i = 0; i < DownstreamIDLength; ++i)
                {
                    m_DownstreamID[i] = HGUtil.readShort(stream);
                }
                // Alignment after the shorts matches the one serialize_ex performs after writing
                // them.
                HGUtil.alignTo4(stream);
            }
           
            // call upstream deserialize function
            s_member = "super.deserialize(stream)";
            // The stream is left just after the last array read, or just after the header when
            // both arrays are empty, and the base class continues from there.
            super.deserialize(stream);
        }
        catch (Exception ex)
        {
            String msg = "HG_RouterAvailability_2_1." + s_member + ": " + ex.toString();
            StringWriter stackTrace = new StringWriter();
            ex.printStackTrace(new PrintWriter(stackTrace,true));
            msg += "\n" + stackTrace;
            AppLog.instance().warnMsg(null, HG_RouterAvailability_2_1.class, "deserialize_ex", msg);
            throw new HGBadFormatException(stream, msg);
        }
    }
    
    public String dump(String prefix)
    {
        // No sender class is passed, so nothing is logged and only the text is returned.
        return dump_ex(prefix, null);
    }
    
    /**
     * Logs the scalar part under sendersClass and discards the returned text.
     */
    public void dump(String prefix, Class sendersClass)
    {
        dump_ex(prefix, sendersClass);
    }
    
    /**
     * Builds two strings, retval holding the scalar fields in parentheses and recorddump holding
     * the arrays. Only retval is logged, and only when sendersClass is non-null; the returned text
     * is retval followed by recorddump. The IID does not appear.
     */
    public String dump_ex(String prefix, Class sendersClass)
    {
        int i, arraylen = 0;
        String newprefix, retval = prefix + "=(", recorddump = "";
        retval += " NetworkID=" + getNetworkID();
        retval += " TrafficZoneID=" + getTrafficZoneID();
        retval += " TPort=" + getTPort();
        retval += " DeliveryTime=" + getDeliveryTime();
        retval += " FirstPort=" + getFirstPort();
        retval += " LastPort=" + getLastPort();
        retval += " BroadcastPort=" + getBroadcastPort();
        retval += " ReconnectAvailCount=" + getReconnectAvailCount();
        retval += " ConnectRequestHoldoff=" + getConnectRequestHoldoff();
        retval += " ConnectRequestHoldoff2=" + getConnectRequestHoldoff2();
        retval += " MinConnectRequestTimeout=" + getMinConnectRequestTimeout();
        retval += " MinMsgTimeout=" + getMinMsgTimeout();
        retval += " MaxAdditionalMsgTimeout=" + getMaxAdditionalMsgTimeout();
        // A null array counts as zero elements here, whereas serialize_ex throws on it.
        arraylen = (null == m_RouterInfo)?0:m_RouterInfo.length;
        recorddump += "RouterInfoArray," + arraylen;
        recorddump += " RouterInfo_Record Elements:";
        for (i = 0; i < arraylen; ++i)
        {
            newprefix = "     " + prefix + ".RouterInfo[" + i + "]";
            // Each record's dump_ex receives the same sendersClass, so with logging on every
            // record logs its own line before this message's line is logged.
            recorddump += "\n" + prefix + ".RouterInfo[" + i + "]=(" + m_RouterInfo[i].dump_ex(newprefix, sendersClass) + ")";
        }
        // For DownstreamID only the count is shown, with no element values, and this text follows
        // the last record with no separator.
        arraylen = (null == m_DownstreamID)?0:m_DownstreamID.length;
        recorddump += "DownstreamIDArray," + arraylen;
        recorddump += " short Elements:";
        retval += ")";
        if (null != sendersClass)
        {
            AppLog.instance().debugMsg(null, sendersClass, "dump_ex", retval);
        }
        retval += recorddump;
        return retval;
    }
	
	/**
	 * Byte offsets of the header fields from the message start, each adding the previous field's
	 * size: 4 for 32-bit fields and 2 for 16-bit ones. For example, NetworkID is at 4, TPort at
	 * 10, MaxAdditionalMsgTimeout at 40 and the DownstreamID length at 50; the chain must follow
	 * the write order in serialize_ex.
	 */
	public static final int BUFFER_POS_IID = 0;
	public static final int BUFFER_POS_NetworkID = BUFFER_POS_IID + 4;
	public static final int BUFFER_POS_TrafficZoneID = BUFFER_POS_NetworkID + 4;
	public static final int BUFFER_POS_TPort = BUFFER_POS_TrafficZoneID + 2;
	public static final int BUFFER_POS_DeliveryTime = BUFFER_POS_TPort + 2;
	public static final int BUFFER_POS_FirstPort = BUFFER_POS_DeliveryTime + 4;
	public static final int BUFFER_POS_LastPort = BUFFER_POS_FirstPort + 2;
	public static final int BUFFER_POS_BroadcastPort = BUFFER_POS_LastPort + 2;
	public static final int BUFFER_POS_ReconnectAvailCount = BUFFER_POS_BroadcastPort + 2;
	public static final int BUFFER_POS_ConnectRequestHoldoff = BUFFER_POS_ReconnectAvailCount + 2;
	public static final int BUFFER_POS_ConnectRequestHoldoff2 = BUFFER_POS_ConnectRequestHoldoff + 4;
	public static final int BUFFER_POS_MinConnectRequestTimeout = BUFFER_POS_ConnectRequestHoldoff2 + 4;
	public static final int BUFFER_POS_MinMsgTimeout = BUFFER_POS_MinConnectRequestTimeout + 4;
	public static final int BUFFER_POS_MaxAdditionalMsgTimeout = BUFFER_POS_MinMsgTimeout + 4;
	/**
	 * The four offset and length slots occupy bytes 44 to 51, each two bytes wide, with offsets
	 * relative to the message start.
	 */
	public static final int BUFFER_POS_RouterInfoOffset = BUFFER_POS_MaxAdditionalMsgTimeout + 4;
	public static final int BUFFER_POS_RouterInfoLength = BUFFER_POS_RouterInfoOffset + 2;
	public static final int BUFFER_POS_DownstreamIDOffset = BUFFER_POS_RouterInfoLength + 2;
	public static final int BUFFER_POS_DownstreamIDLength = BUFFER_POS_DownstreamIDOffset + 2;


    /**
     * The long fields hold values that go over the wire through writeU32 and readU32, and the int
     * fields hold values that use writeU16 and readU16.
     */
    public long getNetworkID()
    {
        return m_i64NetworkID;
    }

    public void setNetworkID(long i64NetworkID)
    {
        m_i64NetworkID = i64NetworkID;
    }

    public int getTrafficZoneID()
    {
        return m_i32TrafficZoneID;
    }

    public void setTrafficZoneID(int i32TrafficZoneID)
    {
        m_i32TrafficZoneID = i32TrafficZoneID;
    }

    public int getTPort()
    {
        return m_i32TPort;
    }

    public void setTPort(int i32TPort)
    {
        m_i32TPort = i32TPort;
    }

    public long getDeliveryTime()
    {
        return m_i64DeliveryTime;
    }

    public void setDeliveryTime(long i64DeliveryTime)
    {
        m_i64DeliveryTime = i64DeliveryTime;
    }

    public int getFirstPort()
    {
        return m_i32FirstPort;
    }

    public void setFirstPort(int i32FirstPort)
    {
        m_i32FirstPort = i32FirstPort;
    }

    public int getLastPort()
    {
        return m_i32LastPort;
    }

    public void setLastPort(int i32LastPort)
    {
        m_i32LastPort = i32LastPort;
    }

    public int getBroadcastPort()
    {
        return m_i32BroadcastPort;
    }

    public void setBroadcastPort(int i32BroadcastPort)
    {
        m_i32BroadcastPort = i32BroadcastPort;
    }

    public int getReconnectAvailCount()
    {
        return m_i32ReconnectAvailCount;
    }

    public void setReconnectAvailCount(int i32ReconnectAvailCount)
    {
        m_i32ReconnectAvailCount = i32ReconnectAvailCount;
    }

    public long getConnectRequestHoldoff()
    {
        return m_i64ConnectRequestHoldoff;
    }

    public void setConnectRequestHoldoff(long i64ConnectRequestHoldoff)
    {
        m_i64ConnectRequestHoldoff = i64ConnectRequestHoldoff;
    }

    public long getConnectRequestHoldoff2()
    {
        return m_i64ConnectRequestHoldoff2;
    }

    public void setConnectRequestHoldoff2(long i64ConnectRequestHoldoff2)
    {
        m_i64ConnectRequestHoldoff2 = i64ConnectRequestHoldoff2;
    }

    /**
     * Inner, non-static class, so instances are created through an enclosing message object, as
     * deserialize_ex does. Its wire form is RouterID, IPAddress and Port as three four-byte
     * values, 12 bytes in all.
     */
    public final class RouterInfo_Record
    {
        
        public void serialize(ByteBuffer stream)
        {
            try
            {
                serialize_ex(stream);
            }
            catch (Exception ex)
            {
                throw new IllegalArgumentException(ex.toString(), ex);
            }
        }

        public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
        {
            int i;
            int baseposition = stream.position();
            String s_member = "IID";
            try
            {
                // writable sized member: RouterID
               
                s_member = "RouterID";
                HGUtil.writeU32(stream, getRouterID());
               
               
                // writable sized member: IPAddress
               
                s_member = "IPAddress";
                HGUtil.writeU32(stream, getIPAddress());
               
               
                // writable sized member: Port
               
                s_member = "Port";
                HGUtil.writeU32(stream, getPort());
               
                // Pads after the 12 bytes; when reading, the outer deserialize loop performs the
                // matching alignment, since this class's deserialize_ex does not.
                HGUtil.alignTo4(stream);
            }
            catch (Exception ex)
            {
                String msg = "RouterInfo_Record." + s_member + ": " + ex.toString();
                StringWriter stackTrace = new StringWriter();
                ex.printStackTrace(new PrintWriter(stackTrace,true));
                msg += "\n" + stackTrace;
                AppLog.instance().warnMsg(null, RouterInfo_Record.class, "serialize_ex", msg);
                throw new HGBadFormatException(stream, msg);
            }
        }
        
        public void deserialize(ByteBuffer stream)
        {
            try
            {
                deserialize_ex(stream);
            }
            catch (HGBadFormatException ex)
            {
                throw new IllegalArgumentException(ex.toString(), ex);
            }
        }
        
        /**
         * Reads the three fields from the current position without aligning afterwards, so callers
         * reading several records in a row must align between them, as the outer loop does.
         */
        public void deserialize_ex(ByteBuffer stream) throws HGBadFormatException
        {
            int i;
            int baseposition = stream.position();
            String s_member = "";
            
            try
            {
                // readable sized member: RouterID
               
                s_member = "RouterID";
                setRouterID(HGUtil.readU32(stream));
               
               
                // readable sized member: IPAddress
               
                s_member = "IPAddress";
                setIPAddress(HGUtil.readU32(stream));
               
               
                // readable sized member: Port
               
                s_member = "Port";
                setPort(HGUtil.readU32(stream));
            }
            catch (Exception ex)
            {
                String msg = "RouterInfo_Record." + s_member + ": " + ex.toString();
                StringWriter stackTrace = new StringWriter();
                ex.printStackTrace(new PrintWriter(stackTrace,true));
                msg += "\n" + stackTrace;
                AppLog.instance().warnMsg(null, RouterInfo_Record.class, "deserialize_ex", msg);
                throw new HGBadFormatException(stream, msg);
            }
        }
    
        public String dump(String prefix)
        {
            return dump_ex(prefix, null);
        }
        
        public void dump(String prefix, Class sendersClass)
        {
            dump_ex(prefix, sendersClass);
        }
        
        /**
         * Same text layout as the outer dump_ex, but with no arrays, so recorddump stays empty and
         * the logged and returned text are the same.
         */
        public String dump_ex(String prefix, Class sendersClass)
        {
            int i, arraylen = 0;
            String newprefix, retval = prefix + "=(", recorddump = "";
            retval += " RouterID=" + getRouterID();
            retval += " IPAddress=" + getIPAddress();
            retval += " Port=" + getPort();
            retval += ")";
            if (null != sendersClass)
            {
                AppLog.instance().debugMsg(null, sendersClass, "dump_ex", retval);
            }
            retval += recorddump;
            return retval;
        }
        
        public long getRouterID()
        {
            return m_i64RouterID;
        }
    
        public void setRouterID(long i64RouterID)
        {
            m_i64RouterID = i64RouterID;
        }
    
        public long getIPAddress()
        {
            return m_i64IPAddress;
        }
    
        public void setIPAddress(long i64IPAddress)
        {
            m_i64IPAddress = i64IPAddress;
        }
    
        public long getPort()
        {
            return m_i64Port;
        }
    
        public void setPort(long i64Port)
        {
            m_i64Port = i64Port;
        }
    
        /**
         * Each field starts at -1 until it is set or read from a stream.
         */
        private long m_i64RouterID = -1L;
        private long m_i64IPAddress = -1L;
        private long m_i64Port = -1L;
        /**
         * Offsets within one record: RouterID at 0, IPAddress at 4 and Port at 8.
         */
        public static final int BUFFER_POS_RouterID = 0;
        public static final int BUFFER_POS_IPAddress = BUFFER_POS_RouterID + 4;
        public static final int BUFFER_POS_Port = BUFFER_POS_IPAddress + 4;
    }

    /**
     * Defaults for a new message are -1 in the fields written as 32-bit values and 65535 in those
     * written as 16-bit values; serialize_ex writes these for any field never set.
     */
    private long m_i64NetworkID = -1;
    private int m_i32TrafficZoneID = 65535;
    private int m_i32TPort = 65535;
    private long m_i64DeliveryTime = -1;
    private int m_i32FirstPort = 65535;
    private int m_i32LastPort = 65535;
    private int m_i32BroadcastPort = 65535;
    private int m_i32ReconnectAvailCount = 65535;
    private long m_i64ConnectRequestHoldoff = -1;
    private long m_i64ConnectRequestHoldoff2 = -1;
    private long m_i64MinConnectRequestTimeout = -1;
    private long m_i64MinMsgTimeout = -1;
    private long m_i64MaxAdditionalMsgTimeout = -1;
    /**
     * Both arrays start empty, not null, so a fresh object serializes with zero lengths and zero
     * offsets.
     */
    private RouterInfo_Record[] m_RouterInfo = new RouterInfo_Record[0];
    private short[] m_DownstreamID = new short[0];


    public long getMinConnectRequestTimeout()
    {
        return m_i64MinConnectRequestTimeout;
    }

    public void setMinConnectRequestTimeout(long i64MinConnectRequestTimeout)
    {
        m_i64MinConnectRequestTimeout = i64MinConnectRequestTimeout;
    }

    public long getMinMsgTimeout()
    {
        return m_i64MinMsgTimeout;
    }

    public void setMinMsgTimeout(long i64MinMsgTimeout)
    {
        m_i64MinMsgTimeout = i64MinMsgTimeout;
    }

    public long getMaxAdditionalMsgTimeout()
    {
        return m_i64MaxAdditionalMsgTimeout;
    }

    public void setMaxAdditionalMsgTimeout(long i64MaxAdditionalMsgTimeout)
    {
        m_i64MaxAdditionalMsgTimeout = i64MaxAdditionalMsgTimeout;
    }

    public RouterInfo_Record[] getRouterInfo()
    {
        return m_RouterInfo;
    }

    /**
     * Stores the caller's array itself, so later changes to it show up in the next serialize or
     * dump. Null makes serialize_ex fail with an HGBadFormatException, while dump_ex treats it as
     * empty.
     */
    public void setRouterInfo(RouterInfo_Record[] records)
    {
        m_RouterInfo = records;
    }

    public short[] getDownstreamID()
    {
        return m_DownstreamID;
    }

    /**
     * Same as setRouterInfo: the caller's array is kept as given, and null fails in serialize_ex
     * but dumps as empty.
     */
    public void setDownstreamID(short[] records)
    {
        m_DownstreamID = records;
    }
}
