/*
 * Holds one static set-top state message and moves it between its fields and a ByteBuffer.
 * serialize and serialize_ex write the interface id, then the twelve fields in one fixed order,
 * then let the base class write its part. deserialize reads the same twelve fields in the same
 * order but reads no id, so the caller must leave the stream just past the id. Fields change only
 * through the setters, and deserialize fills them through the setters too. So a read that fails
 * partway leaves the earlier fields updated and the later ones at their old values.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_SA2000StaticState_3_0 extends HGObjectBase
{

  /**
   * String fields start null and long fields start at -1, except the boot time, which starts at 0.
   * serialize writes these values for any field that was never set.
   */
  private String m_strClientVersion = null;
  private long m_i64SetTopBootTime = 0;
  private long m_i64SetTopVersion = -1;
  private long m_i64FreqChanPlan = -1;
  private long m_i64TVHubID = -1;
  private long m_i64HEndSessMgrIPAddr = -1;
  private long m_i64HEndSessMgrPort = -1;
  private long m_i64POST = -1;
  private String m_strROMOSVersion = null;
  private String m_strROMResAppVersion = null;
  private String m_strPrimaryServerID = null;
  private String m_strSetTopID = null;

  public String getClientVersion()
  {
    return m_strClientVersion;
  }

  public void setClientVersion(String strClientVersion)
  {
    m_strClientVersion = strClientVersion;
  }

  public long getSetTopBootTime()
  {
    return m_i64SetTopBootTime;
  }

  public void setSetTopBootTime(long i64SetTopBootTime)
  {
    m_i64SetTopBootTime = i64SetTopBootTime;
  }

  public long getSetTopVersion()
  {
    return m_i64SetTopVersion;
  }

  public void setSetTopVersion(long i64SetTopVersion)
  {
    m_i64SetTopVersion = i64SetTopVersion;
  }

  public long getFreqChanPlan()
  {
    return m_i64FreqChanPlan;
  }

  public void setFreqChanPlan(long i64FreqChanPlan)
  {
    m_i64FreqChanPlan = i64FreqChanPlan;
  }

  public long getTVHubID()
  {
    return m_i64TVHubID;
  }

  public void setTVHubID(long i64TVHubID)
  {
    m_i64TVHubID = i64TVHubID;
  }

  public long getHEndSessMgrIPAddr()
  {
    return m_i64HEndSessMgrIPAddr;
  }

  public void setHEndSessMgrIPAddr(long i64HEndSessMgrIPAddr)
  {
    m_i64HEndSessMgrIPAddr = i64HEndSessMgrIPAddr;
  }

  public long getHEndSessMgrPort()
  {
    return m_i64HEndSessMgrPort;
  }

  public void setHEndSessMgrPort(long i64HEndSessMgrPort)
  {
    m_i64HEndSessMgrPort = i64HEndSessMgrPort;
  }

  public long getPOST()
  {
    return m_i64POST;
  }

  public void setPOST(long i64POST)
  {
    m_i64POST = i64POST;
  }

  public String getROMOSVersion()
  {
    return m_strROMOSVersion;
  }

  public void setROMOSVersion(String strROMOSVersion)
  {
    m_strROMOSVersion = strROMOSVersion;
  }

  public String getROMResAppVersion()
  {
    return m_strROMResAppVersion;
  }

  public void setROMResAppVersion(String strROMResAppVersion)
  {
    m_strROMResAppVersion = strROMResAppVersion;
  }

  public String getPrimaryServerID()
  {
    return m_strPrimaryServerID;
  }

  public void setPrimaryServerID(String strPrimaryServerID)
  {
    m_strPrimaryServerID = strPrimaryServerID;
  }

  public String getSetTopID()
  {
    return m_strSetTopID;
  }

  public void setSetTopID(String strSetTopID)
  {
    m_strSetTopID = strSetTopID;
  }

  /**
   * Nothing is caught here, so any failure inside HGUtil passes to the caller unchanged. This
   * write order is the wire layout and must match serialize_ex and deserialize exactly, or every
   * later field is read from the wrong place.
   */
  public  void serialize(ByteBuffer stream)
  {
    HGUtil.writeU32(stream, getIID());
    HGUtil.write16CHARS(stream, getClientVersion());
    HGUtil.writeU32(stream, getSetTopBootTime());
    HGUtil.writeU32(stream, getSetTopVersion());
    HGUtil.writeU32(stream, getFreqChanPlan());
    HGUtil.writeU32(stream, getTVHubID());
    HGUtil.writeU32(stream, getHEndSessMgrIPAddr());
    HGUtil.writeU32(stream, getHEndSessMgrPort());
    HGUtil.writeU32(stream, getPOST());
    HGUtil.write16CHARS(stream, getROMOSVersion());
    HGUtil.write16CHARS(stream, getROMResAppVersion());
    HGUtil.write20CHARS(stream, getPrimaryServerID());
    HGUtil.write20CHARS(stream, getSetTopID());
    // The base class's data is appended after SetTopID, which is why deserialize reads it last.
    super.serialize(stream);
  }

  /**
   * Writes the same layout as serialize, but any Exception becomes an HGBadFormatException that
   * names the field being written.
   */
  public void serialize_ex(ByteBuffer stream)
  throws HGBadFormatException
  {
    // s_member is updated just before each write, so when a write fails it names that field. For
    // example, a failure while writing the boot time gives a message that starts with
    // HG_SA2000StaticState_3_0.SetTopBootTime:.
    String s_member = "getIID";
    try {
      HGUtil.writeU32(stream, getIID());
      s_member = "ClientVersion";
      HGUtil.write16CHARS(stream, getClientVersion());
      s_member = "SetTopBootTime";
      HGUtil.writeU32(stream, getSetTopBootTime());
      s_member = "SetTopVersion";
      HGUtil.writeU32(stream, getSetTopVersion());
      s_member = "FreqChanPlan";
      HGUtil.writeU32(stream, getFreqChanPlan());
      s_member = "TVHubID";
      HGUtil.writeU32(stream, getTVHubID());
      s_member = "HEndSessMgrIPAddr";
      HGUtil.writeU32(stream, getHEndSessMgrIPAddr());
      s_member = "HEndSessMgrPort";
      HGUtil.writeU32(stream, getHEndSessMgrPort());
      s_member = "POST";
      HGUtil.writeU32(stream, getPOST());
      s_member = "ROMOSVersion";
      HGUtil.write16CHARS(stream, getROMOSVersion());
      s_member = "ROMResAppVersion";
      HGUtil.write16CHARS(stream, getROMResAppVersion());
      s_member = "PrimaryServerID";
      HGUtil.write20CHARS(stream, getPrimaryServerID());
      s_member = "SetTopID";
      HGUtil.write20CHARS(stream, getSetTopID());
      s_member = "super.serialize_ex";
      super.serialize_ex(stream);
    }
    catch (Exception e) {
      String msg = "HG_SA2000StaticState_3_0." + s_member + ": " + e.toString();
      // The stack trace is copied into the message text because the HGBadFormatException thrown
      // below gets only that text, not the original exception as its cause.
      StringWriter stackTrace = new StringWriter();
      e.printStackTrace(new PrintWriter(stackTrace, true));
      msg += "\n" + stackTrace;
      AppLog.instance().warnMsg(null, HG_SA2000StaticState_3_0.class, "serialize_ex", msg);
      throw new HGBadFormatException(stream, msg);
    }
  }

  /**
   * Only RuntimeException is caught. It is logged as a warning and rethrown as
   * HGBadFormatException, with the original exception kept as the cause.
   */
  public void deserialize(ByteBuffer stream)
  throws HGBadFormatException
  {
    try {
      setClientVersion (HGUtil.read16CHARS(stream));
      setSetTopBootTime (HGUtil.readU32(stream));
      setSetTopVersion (HGUtil.readU32(stream));
      setFreqChanPlan (HGUtil.readU32(stream));
      setTVHubID (HGUtil.readU32(stream));
      setHEndSessMgrIPAddr (HGUtil.readU32(stream));
      setHEndSessMgrPort (HGUtil.readU32(stream));
      setPOST (HGUtil.readU32(stream));
      setROMOSVersion (HGUtil.read16CHARS(stream));
      setROMResAppVersion (HGUtil.read16CHARS(stream));
      setPrimaryServerID (HGUtil.read20CHARS(stream));
      setSetTopID (HGUtil.read20CHARS(stream));
      // The base class reads its part last, matching where serialize put it.
      super.deserialize(stream);
    }
    catch (RuntimeException e) {
      AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + e);
      throw new HGBadFormatException(stream, e.getMessage(), e);
	}
  }

  public HG_SA2000StaticState_3_0()
  {
    // interface id of this message type
    super(1678L);
  }

  /**
   * Builds the same text that dump logs, for callers that want it as a string; a field that was
   * never set prints as null or as its default number.
   */
  public String dumpString()
  {
    String retval;
    retval = "IID_HG_SA2000StaticState_3_0 ClientVersion="+this.getClientVersion()+" SetTopBootTime="+this.getSetTopBootTime()+" SetTopVersion="+this.getSetTopVersion()+" FreqChanPlan="+this.getFreqChanPlan()+" TVHubID="+this.getTVHubID()+" HEndSessMgrIPAddr="+ this.getHEndSessMgrIPAddr()+" HEndSessMgrPort="+this.getHEndSessMgrPort()+" POST="+this.getPOST()+" ROMOSVersion="+this.getROMOSVersion()+" ROMResAppVersion="+this.getROMResAppVersion()+" PrimaryServerID="+this.getPrimaryServerID()+" SetTopID="+this.getSetTopID();
    return retval;
  }

  /**
   * Logs at debug level instead of returning the text. This method and dumpString each build the
   * text separately, so both must be edited together when a field changes.
   */
  public void dump()
  {
    AppLog.instance().debugMsg(null, this.getClass(), "dump", "IID_HG_SA2000StaticState_3_0 ClientVersion="+this.getClientVersion()+" SetTopBootTime="+this.getSetTopBootTime()+" SetTopVersion="+this.getSetTopVersion()+" FreqChanPlan="+this.getFreqChanPlan()+" TVHubID="+this.getTVHubID()+" HEndSessMgrIPAddr="+this.getHEndSessMgrIPAddr()+" HEndSessMgrPort="+this.getHEndSessMgrPort()+" POST="+this.getPOST()+" ROMOSVersion="+this.getROMOSVersion()+" ROMResAppVersion="+this.getROMResAppVersion()+" PrimaryServerID="+this.getPrimaryServerID()+" SetTopID="+this.getSetTopID());
  }
}
