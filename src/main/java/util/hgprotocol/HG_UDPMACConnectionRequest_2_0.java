/*
 * Holds a connection request with a network id, IP address, port, expiration time, platform
 * revision, reconnect flag and a MAC address byte array, and packs it to and from the HG
 * protocol's binary form. serialize and serialize_ex write the object identifier, the six numeric
 * fields through writeU32, the MAC through write7CHARS, then the base class's data. deserialize
 * reads the same fields from the network id onward, so the identifier must already be past in the
 * stream. dumpString and dump render every field for the log.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.util.Arrays;

import util.AppLog;

public class HG_UDPMACConnectionRequest_2_0 extends HGObjectBase {

	private long m_i64NetworkID;

	private long m_i64IPAddress;

	private long m_i64Port;

	private long m_i64ExpirationTime;

	private long m_i64PlatformRevision;

	private long m_i64ReconnectFlag;

	/**
	 * Null until setMACAddress or deserialize supplies an array; write7CHARS writes it and
	 * read7CHARS produces it.
	 */
	private byte[] m_i8MACAddress;
	
	/**
	 * Get NetworkID.
	 * @return the NetworkID
	 */
	public long getNetworkID() {
		return m_i64NetworkID;
	}

	/**
	 * Set NetworkID.
	 * @param i64NetworkID The new NetworkID
	 */
	public void setNetworkID(long i64NetworkID) {
		m_i64NetworkID = i64NetworkID;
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
	 * Get ExpirationTime.
	 * @return the ExpirationTime
	 */
	public long getExpirationTime() {
		return m_i64ExpirationTime;
	}

	/**
	 * Set ExpirationTime.
	 * @param i64ExpirationTime The new ExpirationTime
	 */
	public void setExpirationTime(long i64ExpirationTime) {
		m_i64ExpirationTime = i64ExpirationTime;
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
	 * Get MACAddress.
	 * @return the MACAddress
	 */
	public byte[] getMACAddress() {
		// Returns the stored array itself, so changes made through it alter what serialize later
		// writes.
		return m_i8MACAddress;
	}

	/**
	 * Set MACAddress.
	 * @param i8MACAddress The new MACAddress
	 */
	public void setMACAddress(byte[] i8MACAddress) {
		// Keeps the caller's array without copying, so later edits by the caller show up in this
		// object.
		m_i8MACAddress = i8MACAddress;
	}

	/**
	 * Constructor.
	 */
	public HG_UDPMACConnectionRequest_2_0() {
		// Numeric fields default to -1 except ExpirationTime, which defaults to 0, and the MAC
		// starts null, so a fresh object's dumpString shows "MACAddress=null".
		super(0x000300D0);
		m_i64NetworkID = -1;
		m_i64IPAddress = -1;
		m_i64Port = -1;
		m_i64ExpirationTime = 0;
		m_i64PlatformRevision = -1;
		m_i64ReconnectFlag = -1;
		m_i8MACAddress = null;
	}

    /**
     * The order of these writes is the wire layout that deserialize reads back after the
     * identifier; the casts to long leave values unchanged since every field is already long.
     */
    public void serialize(ByteBuffer stream) {
		HGUtil.writeU32(stream, (long)getIID());
        HGUtil.writeU32(stream, (long)getNetworkID());
        HGUtil.writeU32(stream, (long)getIPAddress());
        HGUtil.writeU32(stream, (long)getPort());
        HGUtil.writeU32(stream, (long)getExpirationTime());
        HGUtil.writeU32(stream, (long)getPlatformRevision());
        HGUtil.writeU32(stream, (long)getReconnectFlag());
        HGUtil.write7CHARS(stream, getMACAddress());
        //called after packing fields within this object
        super.serialize(stream);
    }

	/**
	 * Same writes as serialize, with s_member naming the field in progress, so a failure in the
	 * MAC write, for instance, is reported as "HG_UDPMACConnectionRequest_2_0.MACAddress: " with
	 * the exception text and stack trace before HGBadFormatException is thrown.
	 */
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException {
		String s_member = "getIID";
		try {
			HGUtil.writeU32(stream, (long)getIID());

			s_member = "NetworkID";
			HGUtil.writeU32(stream, (long)getNetworkID());

			s_member = "IPAddress";
			HGUtil.writeU32(stream, (long)getIPAddress());

			s_member = "Port";
			HGUtil.writeU32(stream, (long)getPort());

			s_member = "ExpirationTime";
			HGUtil.writeU32(stream, (long)getExpirationTime());

			s_member = "PlatformRevision";
			HGUtil.writeU32(stream, (long)getPlatformRevision());

			s_member = "ReconnectFlag";
			HGUtil.writeU32(stream, (long)getReconnectFlag());

			s_member = "MACAddress";
			HGUtil.write7CHARS(stream, getMACAddress());

			//called after packing fields within this object
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		} catch (Exception e) {
			String msg = new String("HG_UDPMACConnectionRequest_2_0." + s_member + ": " + e.toString());
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace,true));
			msg = msg + "\n" + stackTrace;
			AppLog.instance().warnMsg(null, HG_UDPMACConnectionRequest_2_0.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream,msg);
		}
	}

	/**
	 * Reads the fields in the order serialize writes them, excluding the identifier; each setter
	 * runs as soon as its field is read, so a failure part way leaves earlier fields updated and
	 * later ones unchanged.
	 */
	public void deserialize(ByteBuffer stream) throws HGBadFormatException {
        try {
            setNetworkID(HGUtil.readU32(stream));
            setIPAddress(HGUtil.readU32(stream));
            setPort(HGUtil.readU32(stream));
            setExpirationTime(HGUtil.readU32(stream));
            setPlatformRevision(HGUtil.readU32(stream));
            setReconnectFlag(HGUtil.readU32(stream));
            setMACAddress(HGUtil.read7CHARS(stream));

            //called after unpacking fields within this object
            super.deserialize(stream);
        } catch (java.lang.RuntimeException x1) {
            // Only runtime exceptions are converted here: they are logged and rethrown as
            // HGBadFormatException with the original as cause.
            AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: "+x1);
            throw new HGBadFormatException(stream,x1.getMessage(),x1);
        }
    }

    /**
     * Builds one line naming every field; Arrays.toString yields "null" when no MAC has been set,
     * so this also works on a fresh object.
     */
    public String dumpString() {
        // The MAC address bytes are printed element by element.
        String retval = "IID_HT_UDPMACConnectionRequest_2_0" +
            " NetworkID=" + getNetworkID() +
            " IPAddress=" + getIPAddress() +
            " Port=" + getPort() +
            " ExpirationTime=" + getExpirationTime() +
            " PlatformRevision=" + getPlatformRevision() +
            " ReconnectFlag=" + getReconnectFlag() +
            " MACAddress=" + Arrays.toString(getMACAddress()) +
            "";
        return retval;
    }

    /**
     * Logs the same text dumpString builds, as one debug message attributed to the runtime class.
     */
    public void dump() {
        AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HT_UDPMACConnectionRequest_2_0" +
            " NetworkID=" + getNetworkID() +
            " IPAddress=" + getIPAddress() +
            " Port=" + getPort() +
            " ExpirationTime=" + getExpirationTime() +
            " PlatformRevision=" + getPlatformRevision() +
            " ReconnectFlag=" + getReconnectFlag() +
            " MACAddress=" + Arrays.toString(getMACAddress()) +
            "");
    }
}
