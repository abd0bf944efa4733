/*
 * Carries one collection level, held as a long with a default of -1, and moves it to and from a
 * ByteBuffer. Both serialize methods write getIID() and then the level through HGUtil.writeU32
 * before deferring to the base class. deserialize reads only the level, so the stream must already
 * be past the IID.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_ConfigureUsageCollection_1_1 extends HGObjectBase
{
/* -1 */
private long m_i64CollectionLevel;

public long getCollectionLevel(){return m_i64CollectionLevel;}

public void setCollectionLevel(long i64CollectionLevel){m_i64CollectionLevel = i64CollectionLevel;}

public void serialize(ByteBuffer stream){
    HGUtil.writeU32(stream, getIID());
    HGUtil.writeU32(stream, getCollectionLevel());
    super.serialize(stream);
}

/**
 * s_member records the step in progress, so the logged warning and the HGBadFormatException
 * message say whether the IID, the level or the base class failed.
 */
public void serialize_ex(ByteBuffer stream) throws util.hgprotocol.HGBadFormatException {String s_member="getIID";try {
    HGUtil.writeU32(stream, getIID());
    s_member="CollectionLevel";HGUtil.writeU32(stream, getCollectionLevel());
    s_member="super.serialize_ex";super.serialize_ex(stream);
}catch(Exception e) {
    String msg="HG_ConfigureUsageCollection_1_1."+s_member+": "+e.toString();StringWriter stackTrace = new StringWriter();e.printStackTrace(new PrintWriter(stackTrace,true));msg+="\n"+(stackTrace);AppLog.instance().warnMsg(null,HG_ConfigureUsageCollection_1_1.class,"serialize_ex",msg);
    throw new util.hgprotocol.HGBadFormatException(stream, msg);
}}

public void deserialize(ByteBuffer stream) throws util.hgprotocol.HGBadFormatException
{
try {
setCollectionLevel(util.hgprotocol.HGUtil.readU32(stream));
super.deserialize(stream);
    }catch(RuntimeException ex) {
        util.AppLog.instance().warnMsg(null,getClass(),"deserialize","Caught exception: " + ex);
        throw new util.hgprotocol.HGBadFormatException(stream,ex.getMessage(),ex);
    }
}

public HG_ConfigureUsageCollection_1_1(){super((long)1729);
m_i64CollectionLevel = -1;
}

/**
 * The label is IID_NBS_ConfigureUsageCollection_1_1, not the class name, so log searches must use
 * that prefix; dump emits the same text.
 */
public String dumpString(){
    String retval = new String();
    retval += "IID_NBS_ConfigureUsageCollection_1_1";
    retval += " CollectionLevel="+getCollectionLevel();
    return retval;
}

public void dump(){
    util.AppLog.instance().debugMsg(null,getClass(),"dump","IID_NBS_ConfigureUsageCollection_1_1"+
" CollectionLevel="+getCollectionLevel()
    );
}
}
