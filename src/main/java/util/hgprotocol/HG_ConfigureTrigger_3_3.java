/*
 * Carries a configuration mask and a VBI delay and moves them to and from a ByteBuffer. Both
 * serialize methods write getIID() first, then ConfigurationMask and VBIDelay through
 * HGUtil.writeU16, and then defer to the base class. deserialize reads the two fields in the same
 * order but not the IID, so the caller must already have consumed it.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_ConfigureTrigger_3_3 extends HGObjectBase
{
/* 65535 */
private int m_i32ConfigurationMask;

public int getConfigurationMask(){return m_i32ConfigurationMask;}

public void setConfigurationMask(int i32ConfigurationMask){m_i32ConfigurationMask = i32ConfigurationMask;}

/* 65535 */
private int m_i32VBIDelay;

public int getVBIDelay(){return m_i32VBIDelay;}

public void setVBIDelay(int i32VBIDelay){m_i32VBIDelay = i32VBIDelay;}

public void serialize(ByteBuffer stream){
    HGUtil.writeU32(stream, getIID());
    HGUtil.writeU16(stream, getConfigurationMask());
    HGUtil.writeU16(stream, getVBIDelay());
    super.serialize(stream);
}

/**
 * s_member is set before each write, so the warning names the step that threw, such as
 * "HG_ConfigureTrigger_3_3.VBIDelay: ", followed by the exception and its stack trace. Any
 * Exception, including one from the base class, is rethrown as HGBadFormatException.
 */
public void serialize_ex(ByteBuffer stream) throws util.hgprotocol.HGBadFormatException {String s_member="getIID";try {
    HGUtil.writeU32(stream, getIID());
    s_member="ConfigurationMask";HGUtil.writeU16(stream, getConfigurationMask());
    s_member="VBIDelay";HGUtil.writeU16(stream, getVBIDelay());
    s_member="super.serialize_ex";super.serialize_ex(stream);
}catch(Exception e) {
    String msg="HG_ConfigureTrigger_3_3."+s_member+": "+e.toString();StringWriter stackTrace = new StringWriter();e.printStackTrace(new PrintWriter(stackTrace,true));msg+="\n"+(stackTrace);AppLog.instance().warnMsg(null,HG_ConfigureTrigger_3_3.class,"serialize_ex",msg);
    throw new util.hgprotocol.HGBadFormatException(stream, msg);
}}

public void deserialize(ByteBuffer stream) throws util.hgprotocol.HGBadFormatException
{
// Only RuntimeException is caught here; it is logged and rethrown wrapped, with the original kept
// as the cause.
try {
setConfigurationMask(util.hgprotocol.HGUtil.readU16(stream));
setVBIDelay(util.hgprotocol.HGUtil.readU16(stream));
super.deserialize(stream);
    }catch(RuntimeException ex) {
        util.AppLog.instance().warnMsg(null,getClass(),"deserialize","Caught exception: " + ex);
        throw new util.hgprotocol.HGBadFormatException(stream,ex.getMessage(),ex);
    }
}

/**
 * Both fields start at 65535 until a setter or deserialize replaces them.
 */
public HG_ConfigureTrigger_3_3(){super((long)1703);
m_i32ConfigurationMask = 65535;
m_i32VBIDelay = 65535;
}

public String dumpString(){
    String retval = new String();
    retval += "IID_HG_ConfigureTrigger_3_3";
    retval += " ConfigurationMask="+getConfigurationMask();
    retval += " VBIDelay="+getVBIDelay();
    return retval;
}

public void dump(){
    util.AppLog.instance().debugMsg(null,getClass(),"dump","IID_HG_ConfigureTrigger_3_3"+
" ConfigurationMask="+getConfigurationMask()+
" VBIDelay="+getVBIDelay()
    );
}
}
