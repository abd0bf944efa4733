/*
 * Carries five settings, all held as long and defaulting to -1, and moves them to and from a
 * ByteBuffer. The wire order is fixed: serialize and serialize_ex write getIID(), then
 * ConfigurationID, ConfigurationMask, MaxInterval, MinDwell and PromoHoldoff through
 * HGUtil.writeU32, then the base class's part. deserialize reads the same five fields in the same
 * order but skips the IID, so it expects a stream already positioned after it. dumpString and dump
 * give the same one-line rendering for logs.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_Configure_AM_3_0 extends HGObjectBase
{
/* -1 */
private long m_i64ConfigurationID;

public long getConfigurationID(){return m_i64ConfigurationID;}

public void setConfigurationID(long i64ConfigurationID){m_i64ConfigurationID = i64ConfigurationID;}

/* -1 */
private long m_i64ConfigurationMask;

public long getConfigurationMask(){return m_i64ConfigurationMask;}

public void setConfigurationMask(long i64ConfigurationMask){m_i64ConfigurationMask = i64ConfigurationMask;}

/* -1 */
private long m_i64MaxInterval;

public long getMaxInterval(){return m_i64MaxInterval;}

public void setMaxInterval(long i64MaxInterval){m_i64MaxInterval = i64MaxInterval;}

/* -1 */
private long m_i64MinDwell;

public long getMinDwell(){return m_i64MinDwell;}

public void setMinDwell(long i64MinDwell){m_i64MinDwell = i64MinDwell;}

/* -1 */
private long m_i64PromoHoldoff;

public long getPromoHoldoff(){return m_i64PromoHoldoff;}

public void setPromoHoldoff(long i64PromoHoldoff){m_i64PromoHoldoff = i64PromoHoldoff;}

/**
 * The write order must match the read order in deserialize. For example, swapping only the
 * MaxInterval and MinDwell writes here would make deserialize set each of those fields from the
 * other's value.
 */
public void serialize(ByteBuffer stream){
    HGUtil.writeU32(stream, getIID());
    HGUtil.writeU32(stream, getConfigurationID());
    HGUtil.writeU32(stream, getConfigurationMask());
    HGUtil.writeU32(stream, getMaxInterval());
    HGUtil.writeU32(stream, getMinDwell());
    HGUtil.writeU32(stream, getPromoHoldoff());
    super.serialize(stream);
}

/**
 * Unlike serialize, this names the failing step. If writing MinDwell throws, the warning and the
 * HGBadFormatException text begin "HG_Configure_AM_3_0.MinDwell: ", followed by the exception and
 * its stack trace.
 */
public void serialize_ex(ByteBuffer stream) throws util.hgprotocol.HGBadFormatException {String s_member="getIID";try {
    HGUtil.writeU32(stream, getIID());
    s_member="ConfigurationID";HGUtil.writeU32(stream, getConfigurationID());
    s_member="ConfigurationMask";HGUtil.writeU32(stream, getConfigurationMask());
    s_member="MaxInterval";HGUtil.writeU32(stream, getMaxInterval());
    s_member="MinDwell";HGUtil.writeU32(stream, getMinDwell());
    s_member="PromoHoldoff";HGUtil.writeU32(stream, getPromoHoldoff());
    s_member="super.serialize_ex";super.serialize_ex(stream);
}catch(Exception e) {
    String msg="HG_Configure_AM_3_0."+s_member+": "+e.toString();StringWriter stackTrace = new StringWriter();e.printStackTrace(new PrintWriter(stackTrace,true));msg+="\n"+(stackTrace);AppLog.instance().warnMsg(null,HG_Configure_AM_3_0.class,"serialize_ex",msg);
    throw new util.hgprotocol.HGBadFormatException(stream, msg);
}}

public void deserialize(ByteBuffer stream) throws util.hgprotocol.HGBadFormatException
{
// A RuntimeException from any read leaves the fields read so far already set, because each setter
// runs as soon as its value is read. The exception is then logged and rethrown wrapped.
try {
setConfigurationID(util.hgprotocol.HGUtil.readU32(stream));
setConfigurationMask(util.hgprotocol.HGUtil.readU32(stream));
setMaxInterval(util.hgprotocol.HGUtil.readU32(stream));
setMinDwell(util.hgprotocol.HGUtil.readU32(stream));
setPromoHoldoff(util.hgprotocol.HGUtil.readU32(stream));
super.deserialize(stream);
    }catch(RuntimeException ex) {
        util.AppLog.instance().warnMsg(null,getClass(),"deserialize","Caught exception: " + ex);
        throw new util.hgprotocol.HGBadFormatException(stream,ex.getMessage(),ex);
    }
}

/**
 * All five fields start at -1 until a setter or deserialize replaces them.
 */
public HG_Configure_AM_3_0(){super((long)1674);
m_i64ConfigurationID = -1;
m_i64ConfigurationMask = -1;
m_i64MaxInterval = -1;
m_i64MinDwell = -1;
m_i64PromoHoldoff = -1;
}

public String dumpString(){
    String retval = new String();
    retval += "IID_HG_Configure_AM_3_0";
    retval += " ConfigurationID="+getConfigurationID();
    retval += " ConfigurationMask="+getConfigurationMask();
    retval += " MaxInterval="+getMaxInterval();
    retval += " MinDwell="+getMinDwell();
    retval += " PromoHoldoff="+getPromoHoldoff();
    return retval;
}

public void dump(){
    util.AppLog.instance().debugMsg(null,getClass(),"dump","IID_HG_Configure_AM_3_0"+
" ConfigurationID="+getConfigurationID()+
" ConfigurationMask="+getConfigurationMask()+
" MaxInterval="+getMaxInterval()+
" MinDwell="+getMinDwell()+
" PromoHoldoff="+getPromoHoldoff()
    );
}
}
