/*
 * Encodes and decodes a flush message made of Flags, Token, EventCategory and Holdoff_ms followed
 * by a variable-length channel mask. The mask is stored as an int array. getChannelMask and
 * setChannelMask convert it to and from long, while the _raw pair exposes the stored array itself.
 * serialize writes the IID, the fixed fields, the mask length and its entries, calls fillTo4 and
 * then lets the base class write. deserialize reads the same layout without the IID and calls
 * alignTo4 at the matching point. serialize_ex records which member is being written so that a
 * failure names it.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_FlushAudienceMeasurement_1_0 extends HGObjectBase
{
	/**
	 * Null until set, so serialize and serialize_ex fail on length if no mask was given; a
	 * successful deserialize replaces it with a new array.
	 */
	private int[] m_i32ChannelMask=null;
	public int[] getChannelMask_raw()		{ return m_i32ChannelMask;					}
	
	/**
	 * Widens each entry with sign extension, so a stored -1 comes back as -1L, not 4294967295;
	 * returns null when no mask is set, which pp then receives in dumpString and dump.
	 */
	public long[] getChannelMask() 	{
						if (null==m_i32ChannelMask) return null;
						long[] retval = new long[m_i32ChannelMask.length];
						for (int i=0;i<retval.length;i++)
							{
							retval[i]=m_i32ChannelMask[i];
							}
						return(retval);
						}

	public void setChannelMask_raw(int[] i32ChannelMask)	{m_i32ChannelMask=i32ChannelMask;		}
	/**
	 * Keeps only the low 32 bits of each value, so 4294967301L is stored as 5; a null argument
	 * throws NullPointerException.
	 */
	public void setChannelMask(long[] i64ChannelMask)
		{
		m_i32ChannelMask = new int[i64ChannelMask.length];
		for (int i=0;i<i64ChannelMask.length;i++)
			{
			m_i32ChannelMask[i]=(int)i64ChannelMask[i];
			}
		}

	private int m_i32Flags=(int)65535;
	public int getFlags()		{ return m_i32Flags;					}
	public void setFlags(int i32Flags)	{m_i32Flags=i32Flags;		}

	private int m_i32Token=(int)65535;
	public int getToken()		{ return m_i32Token;					}
	public void setToken(int i32Token)	{m_i32Token=i32Token;		}

	private long m_i64EventCategory=(long)-1;
	public long getEventCategory()		{ return m_i64EventCategory;					}
	public void setEventCategory(long i64EventCategory)	{m_i64EventCategory=i64EventCategory;		}

	private long m_i64Holdoff_ms=(long)-1;
	public long getHoldoff_ms()		{ return m_i64Holdoff_ms;					}
	public void setHoldoff_ms(long i64Holdoff_ms)	{m_i64Holdoff_ms=i64Holdoff_ms;		}

	@Override
	public void serialize(ByteBuffer stream)
		{
		HGUtil.writeU32(stream,getIID());
		HGUtil.writeU16(stream,getFlags());
		HGUtil.writeU16(stream,getToken());
		HGUtil.writeU32(stream,getEventCategory());
		HGUtil.writeU32(stream,getHoldoff_ms());
		// The length goes ahead of the entries so deserialize can size the array before reading
		// them.
		HGUtil.writeU32(stream,m_i32ChannelMask.length);
		for (int i=(int)0; i < m_i32ChannelMask.length; i++)
			{
			HGUtil.writeInt(stream,getChannelMask_raw()[i]);
			}
		// Called after the variable-length mask and before the base-class data; alignTo4 in
		// deserialize sits at the same point, and the two must move together.
		HGUtil.fillTo4(stream);
		super.serialize(stream);
		}

	@Override
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
		{
		String s_member="getIID";
		try	{
			HGUtil.writeU32(stream,getIID());
			s_member="Flags";
			HGUtil.writeU16(stream,getFlags());
			s_member="Token";
			HGUtil.writeU16(stream,getToken());
			s_member="EventCategory";
			HGUtil.writeU32(stream,getEventCategory());
			s_member="Holdoff_ms";
			HGUtil.writeU32(stream,getHoldoff_ms());
			s_member="ChannelMask";
			HGUtil.writeU32(stream,m_i32ChannelMask.length);
			for (int i=0; i < m_i32ChannelMask.length; i++)
				{
				HGUtil.writeInt(stream,getChannelMask_raw()[i]);
				}
			// Each step sets s_member first, so a failing fillTo4 is reported as
			// HG_FlushAudienceMeasurement_1_0.fillTo4 in the logged and rethrown message.
			s_member="fillTo4";
			HGUtil.fillTo4(stream);
			s_member="super.serialize_ex";
			super.serialize_ex(stream);
			}
		catch (Exception e)
			{
			String msg="HG_FlushAudienceMeasurement_1_0."+s_member+": "+e.toString();
			StringWriter stackTrace =new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace,true));
			msg=msg+"\n"+stackTrace;
			AppLog.instance().warnMsg(null,HG_FlushAudienceMeasurement_1_0.class,"serialize_ex",msg);
			throw new HGBadFormatException(stream,msg);
			}
		}

	@Override
	public void deserialize(ByteBuffer stream) throws HGBadFormatException
		{
		try	{
			// Reading starts at Flags, because the IID that serialize writes first is not read
			// here.
			setFlags(HGUtil.readU16(stream));
			setToken(HGUtil.readU16(stream));
			setEventCategory(HGUtil.readU32(stream));
			setHoldoff_ms(HGUtil.readU32(stream));
			long count=HGUtil.readU32(stream);
			// Bounds the count at one int per 4 remaining bytes. With 10 bytes left, 10/4 is 2, so
			// a count of 3 throws before allocation and is rewrapped as HGBadFormatException
			// below.
			if (count < 0 || count > stream.remaining()/4)
				{
				throw new BufferUnderflowException();
				}
			int iCount=(int)count;
			m_i32ChannelMask=new int[iCount];
			for (int i=(int)0; i < iCount; i++)
				{
				m_i32ChannelMask[i]=(int)HGUtil.readInt(stream);
				}
			HGUtil.alignTo4(stream);
			super.deserialize(stream);
			}
		catch (RuntimeException x1)
			{
			AppLog.instance().warnMsg(null,this.getClass(),"deserialize","Caught exception: "+x1);
			throw new HGBadFormatException(stream,x1.getMessage(),x1);
			}
		}

	public HG_FlushAudienceMeasurement_1_0(){ super(196832L); }

	@Override
	public String dumpString()
		{
		String retval="IID_HT_FlushAudienceMeasurement_1_0"+
				" Flags="+getFlags()+
				" Token="+getToken()+
				" EventCategory="+getEventCategory()+
				" Holdoff_ms="+getHoldoff_ms()+
				' '+HGUtil.pp(getChannelMask(),"ChannelMask");
		return(retval);
		}

	@Override
	public void dump()
		{
		AppLog.instance().debugMsg(null,this.getClass(),"dump",
			"IID_HT_FlushAudienceMeasurement_1_0"+
				" Flags="+getFlags()+
				" Token="+getToken()+
				" EventCategory="+getEventCategory()+
				" Holdoff_ms="+getHoldoff_ms()+
				' '+HGUtil.pp(getChannelMask(),"ChannelMask"));
		}
};
