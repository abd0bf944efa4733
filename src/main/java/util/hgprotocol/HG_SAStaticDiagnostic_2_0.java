/*
 * Holds one static diagnostic message and moves it between its fields and a ByteBuffer. serialize
 * and serialize_ex write the interface id, then sixteen fields in one fixed order, then let the
 * base class write its part. The fields are eight written with writeU32, four with writeU16, and
 * four strings. deserialize reads the same sixteen fields in the same order without reading an id,
 * so the stream must already be past it. Fields change only through the setters, so a read that
 * fails partway leaves the earlier fields updated and the later ones unchanged.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_SAStaticDiagnostic_2_0 extends HGObjectBase
{

  /**
   * Strings start null and longs start at -1, except the boot time, which starts at 0. serialize
   * writes these defaults for any field that was never set.
   */
  private String m_strClientVersion = null;
  private long   m_i64SetTopBootTime = 0;
  private long   m_i64SetTopVersion = -1;
  private long   m_i64FreqChanPlan = -1;
  private long   m_i64TVHubID = -1;
  private long   m_i64HEndSessMgrIPAddr = -1;
  private long   m_i64HEndSessMgrPort = -1;
  private long   m_i64POST = -1;
  /**
   * These four int fields start at 65535. They are written with writeU16 and read back with
   * readU16, in this order, between POST and ROMOSVersion.
   */
  private int    m_i32ETVDeliveryMode = 65535;
  private int    m_i32ETVProfile = 65535;
  private int    m_i32ETVAppType = 65535;
  private int    m_i32Reserved = 65535;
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

  public int getETVDeliveryMode()
  {
    return m_i32ETVDeliveryMode;
  }

  public void setETVDeliveryMode(int i32ETVDeliveryMode)
  {
    m_i32ETVDeliveryMode = i32ETVDeliveryMode;
  }

  public int getETVProfile()
  {
    return m_i32ETVProfile;
  }

  public void setETVProfile(int i32ETVProfile)
  {
    m_i32ETVProfile = i32ETVProfile;
  }

  public int getETVAppType()
  {
    return m_i32ETVAppType;
  }

  public void setETVAppType(int i32ETVAppType)
  {
    m_i32ETVAppType = i32ETVAppType;
  }

  public int getReserved()
  {
    return m_i32Reserved;
  }

  public void setReserved(int i32Reserved)
  {
    m_i32Reserved = i32Reserved;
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
   * Nothing is caught here, so any failure from HGUtil reaches the caller unchanged. This sequence
   * is the wire layout: moving a field or changing its write method shifts every field after it
   * for readers.
   */
  public void serialize(ByteBuffer stream)
  {
    HGUtil.writeU32(stream, this.getIID());
	HGUtil.write16CHARS(stream,this.getClientVersion());
    HGUtil.writeU32(stream, this.getSetTopBootTime());
    HGUtil.writeU32(stream, this.getSetTopVersion());
    HGUtil.writeU32(stream, this.getFreqChanPlan());
    HGUtil.writeU32(stream, this.getTVHubID());
    HGUtil.writeU32(stream, this.getHEndSessMgrIPAddr());
    HGUtil.writeU32(stream, this.getHEndSessMgrPort());
    HGUtil.writeU32(stream, this.getPOST());
    // The four 16-bit fields go here, after POST and before the ROM version strings, in the same
    // place that deserialize reads them.
    HGUtil.writeU16(stream, this.getETVDeliveryMode());
    HGUtil.writeU16(stream, this.getETVProfile());
    HGUtil.writeU16(stream, this.getETVAppType());
    HGUtil.writeU16(stream, this.getReserved());
    HGUtil.write16CHARS(stream,this.getROMOSVersion());
    HGUtil.write16CHARS(stream,this.getROMResAppVersion());
    HGUtil.write20CHARS(stream,this.getPrimaryServerID());
    HGUtil.write20CHARS(stream,this.getSetTopID());
    // The base class's data follows SetTopID, which is why deserialize reads it last.
    super.serialize(stream);
  }

  /**
   * Writes the same layout as serialize, but any Exception becomes an HGBadFormatException that
   * names the field being written.
   */
  public void serialize_ex(ByteBuffer stream)
  throws HGBadFormatException
  {
    // s_member is set just before each write, so it names the field that failed. For example, an
    // exception while writing the profile value produces a message that starts with
    // HG_SAStaticDiagnostic_2_0.ETVProfile:.
    String s_member = "getIID";
    try {
      HGUtil.writeU32(stream, this.getIID());
      s_member = "ClientVersion";
      HGUtil.write16CHARS(stream,this.getClientVersion());
      s_member = "SetTopBootTime";
      HGUtil.writeU32(stream, this.getSetTopBootTime());
      s_member = "SetTopVersion";
      HGUtil.writeU32(stream, this.getSetTopVersion());
      s_member = "FreqChanPlan";
      HGUtil.writeU32(stream, this.getFreqChanPlan());
      s_member = "TVHubID";
      HGUtil.writeU32(stream, this.getTVHubID());
      s_member = "HEndSessMgrIPAddr";
      HGUtil.writeU32(stream, this.getHEndSessMgrIPAddr());
      s_member = "HEndSessMgrPort";
      HGUtil.writeU32(stream, this.getHEndSessMgrPort());
      s_member = "POST";
      HGUtil.writeU32(stream, this.getPOST());
      s_member = "ETVDeliveryMode";
      HGUtil.writeU16(stream, this.getETVDeliveryMode());
      s_member = "ETVProfile";
      HGUtil.writeU16(stream, this.getETVProfile());
      s_member = "ETVAppType";
      HGUtil.writeU16(stream, this.getETVAppType());
      s_member = "Reserved";
      HGUtil.writeU16(stream, this.getReserved());
      s_member = "ROMOSVersion";
      HGUtil.write16CHARS(stream,this.getROMOSVersion());
      s_member = "ROMResAppVersion";
      HGUtil.write16CHARS(stream,this.getROMResAppVersion());
      s_member = "PrimaryServerID";
      HGUtil.write20CHARS(stream,this.getPrimaryServerID());
      s_member = "SetTopID";
      HGUtil.write20CHARS(stream,this.getSetTopID());
      s_member = "super.serialize_ex";
      super.serialize_ex(stream);
    }
    catch (Exception e) {
      String msg = "HG_SAStaticDiagnostic_2_0." + s_member + ": " + e.toString();
      // The stack trace goes into the message text because the HGBadFormatException is built from
      // the text alone and does not get the original exception as its cause.
      StringWriter stackTrace = new StringWriter();
      e.printStackTrace(new PrintWriter(stackTrace, true));
      msg += "\n" + stackTrace;
      AppLog.instance().warnMsg(null, HG_SAStaticDiagnostic_2_0.class, "serialize_ex", msg);
      throw new HGBadFormatException(stream, msg);
    }
  }

  /**
   * Reads the fields in serialize's order, starting after the id. Only RuntimeException is caught;
   * it is logged and rethrown as HGBadFormatException with the original exception as its cause.
   */
  public void deserialize(ByteBuffer stream)
  throws HGBadFormatException
  {
    try {
      this.setClientVersion (HGUtil.read16CHARS(stream));
      this.setSetTopBootTime (HGUtil.readU32(stream));
      this.setSetTopVersion (HGUtil.readU32(stream));
      this.setFreqChanPlan (HGUtil.readU32(stream));
      this.setTVHubID (HGUtil.readU32(stream));
      this.setHEndSessMgrIPAddr (HGUtil.readU32(stream));
      this.setHEndSessMgrPort (HGUtil.readU32(stream));
      this.setPOST (HGUtil.readU32(stream));
      // The four readU16 results fill the int fields in the same order that serialize wrote them.
      this.setETVDeliveryMode (HGUtil.readU16(stream));
      this.setETVProfile (HGUtil.readU16(stream));
      this.setETVAppType (HGUtil.readU16(stream));
      this.setReserved (HGUtil.readU16(stream));
      this.setROMOSVersion (HGUtil.read16CHARS(stream));
      this.setROMResAppVersion (HGUtil.read16CHARS(stream));
      this.setPrimaryServerID (HGUtil.read20CHARS(stream));
      this.setSetTopID (HGUtil.read20CHARS(stream));
      // The base class reads its part last, matching where serialize put it.
      super.deserialize(stream);
    }
    catch (RuntimeException e) {
      AppLog.instance().warnMsg(null, this.getClass(), "deserialize", "Caught exception: " + e);
      throw new HGBadFormatException(stream, e.getMessage(), e);
    }
  }

  /**
   * Passes only the interface id to the base class; every field keeps its declared default until a
   * setter or deserialize replaces it.
   */
  public HG_SAStaticDiagnostic_2_0()
  {
    // interface id of this message type
    super(196829L);
  }

  /**
   * The label IID_HT_SA_StaticDiagnostic_2_0 differs from the class name, so log searches must use
   * this label. dump builds the same text separately.
   */
  public String dumpString()
  {
    String retval = "IID_HT_SA_StaticDiagnostic_2_0 "+
      "ClientVersion="+this.getClientVersion()+
      " SetTopBootTime="+this.getSetTopBootTime()+
      " SetTopVersion="+this.getSetTopVersion()+
      " FreqChanPlan="+this.getFreqChanPlan()+
      " TVHubID="+this.getTVHubID()+
      " HEndSessMgrIPAddr="+ this.getHEndSessMgrIPAddr()+
      " HEndSessMgrPort="+this.getHEndSessMgrPort()+
      " POST="+this.getPOST()+
      " ETVDeliveryMode="+this.getETVDeliveryMode()+
      " ETVProfile="+this.getETVProfile()+
      " ETVAppType="+this.getETVAppType()+
      " Reserved="+this.getReserved()+
      " ROMOSVersion="+this.getROMOSVersion()+
      " ROMResAppVersion="+this.getROMResAppVersion()+
      " PrimaryServerID="+this.getPrimaryServerID()+
      " SetTopID="+this.getSetTopID();
    return retval;
  }

  /**
   * Logs at debug level instead of returning the text. It repeats dumpString's text by hand, so
   * both must change together when a field is added.
   */
  public void dump()
  {
    AppLog.instance().debugMsg(null, this.getClass(), "dump", "IID_HT_SA_StaticDiagnostic_2_0 "
        +"ClientVersion="+this.getClientVersion()
        +" SetTopBootTime="+this.getSetTopBootTime()
        +" SetTopVersion="+this.getSetTopVersion()
        +" FreqChanPlan="+this.getFreqChanPlan()
        +" TVHubID="+this.getTVHubID()
        +" HEndSessMgrIPAddr="+this.getHEndSessMgrIPAddr()
        +" HEndSessMgrPort="+this.getHEndSessMgrPort()
        +" POST="+this.getPOST()
        +" ETVDeliveryMode="+this.getETVDeliveryMode()
        +" ETVProfile="+this.getETVProfile()
        +" ETVAppType="+this.getETVAppType()
        +" Reserved="+this.getReserved()
        +" ROMOSVersion="+this.getROMOSVersion()
        +" ROMResAppVersion="+this.getROMResAppVersion()
        +" PrimaryServerID="+this.getPrimaryServerID()
        +" SetTopID="+this.getSetTopID());
  }
}
