/*
 * Carries five values, each held as a long defaulting to -1, and converts them to and from a
 * ByteBuffer. serialize and serialize_ex write getIID(), then DeliveryTime, DeviceID, IPAddress,
 * Port and RouterID through HGUtil.writeU32, and then the base class's part. deserialize reads
 * those five in the same order without the IID, so the stream must already be past it. The two
 * serialize methods make the same writes and differ only in how failures are reported.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_ConnectAcknowledgement_2_4 extends HGObjectBase
{
/* -1 */
private long m_i64DeliveryTime;

public long getDeliveryTime(){return m_i64DeliveryTime;}

public void setDeliveryTime(long i64DeliveryTime){m_i64DeliveryTime = i64DeliveryTime;}

/* -1 */
private long m_i64DeviceID;

public long getDeviceID(){return m_i64DeviceID;}

public void setDeviceID(long i64DeviceID){m_i64DeviceID = i64DeviceID;}

/* -1 */
private long m_i64IPAddress;

public long getIPAddress(){return m_i64IPAddress;}

public void setIPAddress(long i64IPAddress){m_i64IPAddress = i64IPAddress;}

/* -1 */
private long m_i64Port;

public long getPort(){return m_i64Port;}

public void setPort(long i64Port){m_i64Port = i64Port;}

/* -1 */
private long m_i64RouterID;

public long getRouterID(){return m_i64RouterID;}

public void setRouterID(long i64RouterID){m_i64RouterID = i64RouterID;}

/**
 * Any field added here needs a matching read at the same position in deserialize and a line in
 * both dump methods.
 */
public void serialize(ByteBuffer stream){
    HGUtil.writeU32(stream, getIID());
    HGUtil.writeU32(stream, getDeliveryTime());
    HGUtil.writeU32(stream, getDeviceID());
    HGUtil.writeU32(stream, getIPAddress());
    HGUtil.writeU32(stream, getPort());
    HGUtil.writeU32(stream, getRouterID());
    super.serialize(stream);
}

/**
 * If the base class's serialize_ex throws, s_member is "super.serialize_ex", so the message reads
 * "HG_ConnectAcknowledgement_2_4.super.serialize_ex: ". It is logged with the stack trace before
 * being rethrown as HGBadFormatException.
 */
public void serialize_ex(ByteBuffer stream) throws util.hgprotocol.HGBadFormatException {String s_member="getIID";try {
    HGUtil.writeU32(stream, getIID());
    s_member="DeliveryTime";HGUtil.writeU32(stream, getDeliveryTime());
    s_member="DeviceID";HGUtil.writeU32(stream, getDeviceID());
    s_member="IPAddress";HGUtil.writeU32(stream, getIPAddress());
    s_member="Port";HGUtil.writeU32(stream, getPort());
    s_member="RouterID";HGUtil.writeU32(stream, getRouterID());
    s_member="super.serialize_ex";super.serialize_ex(stream);
}catch(Exception e) {
    String msg="HG_ConnectAcknowledgement_2_4."+s_member+": "+e.toString();StringWriter stackTrace = new StringWriter();e.printStackTrace(new PrintWriter(stackTrace,true));msg+="\n"+(stackTrace);AppLog.instance().warnMsg(null,HG_ConnectAcknowledgement_2_4.class,"serialize_ex",msg);
    throw new util.hgprotocol.HGBadFormatException(stream, msg);
}}

public void deserialize(ByteBuffer stream) throws util.hgprotocol.HGBadFormatException
{
// Setters run as each value is read. A failure at Port therefore leaves DeliveryTime, DeviceID and
// IPAddress already replaced, while Port and RouterID keep their earlier values.
try {
setDeliveryTime(util.hgprotocol.HGUtil.readU32(stream));
setDeviceID(util.hgprotocol.HGUtil.readU32(stream));
setIPAddress(util.hgprotocol.HGUtil.readU32(stream));
setPort(util.hgprotocol.HGUtil.readU32(stream));
setRouterID(util.hgprotocol.HGUtil.readU32(stream));
super.deserialize(stream);
    }catch(RuntimeException ex) {
        util.AppLog.instance().warnMsg(null,getClass(),"deserialize","Caught exception: " + ex);
        throw new util.hgprotocol.HGBadFormatException(stream,ex.getMessage(),ex);
    }
}

/**
 * Every field starts at -1 until a setter or deserialize replaces it.
 */
public HG_ConnectAcknowledgement_2_4(){super((long)172);
m_i64DeliveryTime = -1;
m_i64DeviceID = -1;
m_i64IPAddress = -1;
m_i64Port = -1;
m_i64RouterID = -1;
}

public String dumpString(){
    String retval = new String();
    retval += "IID_HG_ConnectAcknowledgement_2_4";
    retval += " DeliveryTime="+getDeliveryTime();
    retval += " DeviceID="+getDeviceID();
    retval += " IPAddress="+getIPAddress();
    retval += " Port="+getPort();
    retval += " RouterID="+getRouterID();
    return retval;
}

/**
 * Logs the same text dumpString returns, at debug level.
 */
public void dump(){
    util.AppLog.instance().debugMsg(null,getClass(),"dump","IID_HG_ConnectAcknowledgement_2_4"+
" DeliveryTime="+getDeliveryTime()+
" DeviceID="+getDeviceID()+
" IPAddress="+getIPAddress()+
" Port="+getPort()+
" RouterID="+getRouterID()
    );
}
}
