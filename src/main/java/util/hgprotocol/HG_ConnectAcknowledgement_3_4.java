/*
 * Carries five long values defaulting to -1 and converts them to and from a ByteBuffer. The layout
 * is the same as HG_ConnectAcknowledgement_2_4, except that the first field is ExpirationTime
 * instead of DeliveryTime and the base constructor gets 1714 rather than 172. The serialize
 * methods write getIID(), the five fields through HGUtil.writeU32, then the base class's part.
 * deserialize reads the five fields in that order and expects the IID to be already consumed.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_ConnectAcknowledgement_3_4 extends HGObjectBase
{
/* -1 */
private long m_i64ExpirationTime;

public long getExpirationTime(){return m_i64ExpirationTime;}

public void setExpirationTime(long i64ExpirationTime){m_i64ExpirationTime = i64ExpirationTime;}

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
 * Write order must stay in step with deserialize: ExpirationTime first, RouterID last.
 */
public void serialize(ByteBuffer stream){
    HGUtil.writeU32(stream, getIID());
    HGUtil.writeU32(stream, getExpirationTime());
    HGUtil.writeU32(stream, getDeviceID());
    HGUtil.writeU32(stream, getIPAddress());
    HGUtil.writeU32(stream, getPort());
    HGUtil.writeU32(stream, getRouterID());
    super.serialize(stream);
}

/**
 * s_member tracks the member being written. A failure writing RouterID, for example, is logged and
 * rethrown as "HG_ConnectAcknowledgement_3_4.RouterID: " plus the exception text and stack trace.
 */
public void serialize_ex(ByteBuffer stream) throws util.hgprotocol.HGBadFormatException {String s_member="getIID";try {
    HGUtil.writeU32(stream, getIID());
    s_member="ExpirationTime";HGUtil.writeU32(stream, getExpirationTime());
    s_member="DeviceID";HGUtil.writeU32(stream, getDeviceID());
    s_member="IPAddress";HGUtil.writeU32(stream, getIPAddress());
    s_member="Port";HGUtil.writeU32(stream, getPort());
    s_member="RouterID";HGUtil.writeU32(stream, getRouterID());
    s_member="super.serialize_ex";super.serialize_ex(stream);
}catch(Exception e) {
    String msg="HG_ConnectAcknowledgement_3_4."+s_member+": "+e.toString();StringWriter stackTrace = new StringWriter();e.printStackTrace(new PrintWriter(stackTrace,true));msg+="\n"+(stackTrace);AppLog.instance().warnMsg(null,HG_ConnectAcknowledgement_3_4.class,"serialize_ex",msg);
    throw new util.hgprotocol.HGBadFormatException(stream, msg);
}}

public void deserialize(ByteBuffer stream) throws util.hgprotocol.HGBadFormatException
{
// Only RuntimeException is wrapped, with the original kept as the cause. Fields read before the
// failure keep their new values, because each setter runs immediately.
try {
setExpirationTime(util.hgprotocol.HGUtil.readU32(stream));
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
 * All five fields start at -1 until a setter or deserialize replaces them.
 */
public HG_ConnectAcknowledgement_3_4(){super((long)1714);
m_i64ExpirationTime = -1;
m_i64DeviceID = -1;
m_i64IPAddress = -1;
m_i64Port = -1;
m_i64RouterID = -1;
}

/**
 * Builds the same text that dump writes to the debug log.
 */
public String dumpString(){
    String retval = new String();
    retval += "IID_HG_ConnectAcknowledgement_3_4";
    retval += " ExpirationTime="+getExpirationTime();
    retval += " DeviceID="+getDeviceID();
    retval += " IPAddress="+getIPAddress();
    retval += " Port="+getPort();
    retval += " RouterID="+getRouterID();
    return retval;
}

public void dump(){
    util.AppLog.instance().debugMsg(null,getClass(),"dump","IID_HG_ConnectAcknowledgement_3_4"+
" ExpirationTime="+getExpirationTime()+
" DeviceID="+getDeviceID()+
" IPAddress="+getIPAddress()+
" Port="+getPort()+
" RouterID="+getRouterID()
    );
}
}
