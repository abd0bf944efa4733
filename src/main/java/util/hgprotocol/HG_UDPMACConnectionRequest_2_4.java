/*
 * Holds a connection request with a MAC address byte array, IP address, port, delivery time,
 * platform revision and reconnect flag, and converts it to and from the HG protocol's binary form.
 * serialize and serialize_ex write the object identifier, the MAC through writeU64, the five
 * numeric fields through writeU32, then the base class's data. deserialize reads the same sequence
 * minus the identifier, which must already have been consumed. dumpString and dump print every
 * field for the log.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_UDPMACConnectionRequest_2_4 extends HGObjectBase {

	/**
	 * Byte array passed to writeU64 and taken from readU64; null until set or read.
	 */
	private byte[] m_i8MACAddress;

	private long m_i64IPAddress;

	private long m_i64Port;

	private long m_i64DeliveryTime;

	private long m_i64PlatformRevision;

	private long m_i64ReconnectFlag;

	/**
	 * Get MACAddress.
	 * @return the MACAddress
	 */
	public byte[] getMACAddress() {
		// Returns the stored array, not a copy, so edits through it change what is serialized.
		return m_i8MACAddress;
	}

	/**
	 * Set MACAddress.
	 * @param i8MACAddress The new MACAddress
	 */
	public void setMACAddress(byte[] i8MACAddress) {
		m_i8MACAddress = i8MACAddress;
	}

	/**
	 * Get IPAddress.
	 * @return the IPAddress
	 */
	public long getIPAddress() {
		return m_i64IPAddress;
	}

	/**
	 * Set IPAddress.
	 * @param i64IPAddress The new IPAddress
	 */
	public void setIPAddress(long i64IPAddress) {
		m_i64IPAddress = i64IPAddress;
	}

	/**
	 * Get Port.
	 * @return the Port
	 */
	public long getPort() {
		return m_i64Port;
	}

	/**
	 * Set Port.
	 * @param i64Port The new Port
	 */
	public void setPort(long i64Port) {
		m_i64Port = i64Port;
	}

	/**
	 * Get DeliveryTime.
	 * @return the DeliveryTime
	 */
	public long getDeliveryTime() {
		return m_i64DeliveryTime;
	}

	/**
	 * Set DeliveryTime.
	 * @param i64DeliveryTime The new DeliveryTime
	 */
	public void setDeliveryTime(long i64DeliveryTime) {
		m_i64DeliveryTime = i64DeliveryTime;
	}

	/**
	 * Get PlatformRevision.
	 * @return the PlatformRevision
	 */
	public long getPlatformRevision() {
		return m_i64PlatformRevision;
	}

	/**
	 * Set PlatformRevision.
	 * @param i64PlatformRevision The new PlatformRevision
	 */
	public void setPlatformRevision(long i64PlatformRevision) {
		m_i64PlatformRevision = i64PlatformRevision;
	}

	/**
	 * Get ReconnectFlag.
	 * @return the ReconnectFlag
	 */
	public long getReconnectFlag() {
		return m_i64ReconnectFlag;
	}

	/**
	 * Set ReconnectFlag.
	 * @param i64ReconnectFlag The new ReconnectFlag
	 */
	public void setReconnectFlag(long i64ReconnectFlag) {
		m_i64ReconnectFlag = i64ReconnectFlag;
	}

	/**
	 * Constructor.
	 */
	public HG_UDPMACConnectionRequest_2_4() {
		// Every numeric field defaults to -1 and the MAC to null, so a fresh object has no MAC to
		// write until setMACAddress or deserialize provides one.
		super(0x000000A9);
		m_i8MACAddress = null;
		m_i64IPAddress = -1;
		m_i64Port = -1;
		m_i64DeliveryTime = -1;
		m_i64PlatformRevision = -1;
		m_i64ReconnectFlag = -1;
	}

    /**
     * The MAC comes directly after the identifier and deserialize reads it first; the order of
     * these writes is the wire layout and must match deserialize exactly.
     */
    public void serialize(ByteBuffer stream) {
        HGUtil.writeU32(stream, (long)getIID());
        HGUtil.writeU64(stream, getMACAddress());
        HGUtil.writeU32(stream, (long)getIPAddress());
        HGUtil.writeU32(stream, (long)getPort());
        HGUtil.writeU32(stream, (long)getDeliveryTime());
        HGUtil.writeU32(stream, (long)getPlatformRevision());
        HGUtil.writeU32(stream, (long)getReconnectFlag());
        //called after packing fields within this object
        super.serialize(stream);
    }

	/**
	 * s_member is set before each write, so an exception is reported with the field in progress,
	 * e.g. "HG_UDPMACConnectionRequest_2_4.Port: ", then logged with its stack trace and rethrown
	 * as HGBadFormatException.
	 */
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException {
		String s_member = "getIID";
		try {
			HGUtil.writeU32(stream, (long)getIID());

			s_member = "MACAddress";
			HGUtil.writeU64(stream, getMACAddress());

			s_member = "IPAddress";
			HGUtil.writeU32(stream, (long)getIPAddress());

			s_member = "Port";
			HGUtil.writeU32(stream, (long)getPort());

			s_member = "DeliveryTime";
			HGUtil.writeU32(stream, (long)getDeliveryTime());

			s_member = "PlatformRevision";
			HGUtil.writeU32(stream, (long)getPlatformRevision());

			s_member = "ReconnectFlag";
			HGUtil.writeU32(stream, (long)getReconnectFlag());

			//called after packing fields within this object
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		} catch (Exception e) {
			String msg = new String("HG_UDPMACConnectionRequest_2_4." + s_member + ": " + e.toString());
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace,true));
			msg = msg + "\n" + stackTrace;
			AppLog.instance().warnMsg(null, HG_UDPMACConnectionRequest_2_4.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream,msg);
		}
	}

	/**
	 * Reads from the MAC onward, applying each field as soon as it is read, so a runtime failure
	 * part way leaves the fields before it updated and the rest unchanged.
	 */
	public void deserialize(ByteBuffer stream) throws HGBadFormatException {
        try {
            setMACAddress(HGUtil.readU64(stream));
            setIPAddress(HGUtil.readU32(stream));
            setPort(HGUtil.readU32(stream));
            setDeliveryTime(HGUtil.readU32(stream));
            setPlatformRevision(HGUtil.readU32(stream));
            setReconnectFlag(HGUtil.readU32(stream));

            //called after unpacking fields within this object
            super.deserialize(stream);
        } catch (java.lang.RuntimeException x1) {
            // Runtime exceptions are logged and rethrown as HGBadFormatException carrying the
            // original as cause; other exceptions are not caught here.
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: "+x1);
            throw new HGBadFormatException(stream,x1.getMessage(),x1);
        }
    }

    /**
     * Lists the fields in wire order after the type name; a null MAC prints as "MACAddress=null".
     */
    public String dumpString() {
        // The MAC address bytes are printed element by element.
        String retval = "IID_HG_UDPMACConnectionRequest_2_4" +
            " MACAddress=" + java.util.Arrays.toString(getMACAddress()) +
            " IPAddress=" + getIPAddress() +
            " Port=" + getPort() +
            " DeliveryTime=" + getDeliveryTime() +
            " PlatformRevision=" + getPlatformRevision() +
            " ReconnectFlag=" + getReconnectFlag() +
            "";
        return retval;
    }

    /**
     * Sends the same text as dumpString to the debug log under the runtime class.
     */
    public void dump() {
        AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HG_UDPMACConnectionRequest_2_4" +
            " MACAddress=" + java.util.Arrays.toString(getMACAddress()) +
            " IPAddress=" + getIPAddress() +
            " Port=" + getPort() +
            " DeliveryTime=" + getDeliveryTime() +
            " PlatformRevision=" + getPlatformRevision() +
            " ReconnectFlag=" + getReconnectFlag() +
            "");
    }
}
