/*
 * Encodes and decodes a flush message of Flags and Token followed by a variable-length channel
 * mask held as an int array. serialize and serialize_ex write the IID, both fields, the mask
 * length and its entries, then call fillTo4 before the base-class data. deserialize starts at
 * Flags, since it reads no IID, and calls alignTo4 at the same point. The long-typed accessors
 * convert the stored ints for callers and for the log text.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_FlushTunedServices_1_0 extends HGObjectBase
{
	/**
	 * Null until set, so serializing before a mask is given fails on length.
	 */
	private int[] m_i32ChannelMask=null;
	public int[] getChannelMask_raw()		{ return m_i32ChannelMask;					}
	
	/**
	 * Sign-extends each int, so a stored -2 reads back as -2L; returns null when no mask is set.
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
	 * Narrows each long by keeping its low 32 bits, for example 4294967298L becomes 2; a null
	 * argument throws NullPointerException.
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

	@Override
	public void serialize(ByteBuffer stream)
		{
		HGUtil.writeU32(stream,getIID());
		HGUtil.writeU16(stream,getFlags());
		HGUtil.writeU16(stream,getToken());
		HGUtil.writeU32(stream,m_i32ChannelMask.length);
		for (int i=(int)0; i < m_i32ChannelMask.length; i++)
			{
			HGUtil.writeInt(stream,getChannelMask_raw()[i]);
			}
		// Must stay paired with alignTo4 in deserialize so the base-class data is read from the
		// same offset it was written to.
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
			s_member="ChannelMask";
			HGUtil.writeU32(stream,m_i32ChannelMask.length);
			for (int i=0; i < m_i32ChannelMask.length; i++)
				{
				HGUtil.writeInt(stream,getChannelMask_raw()[i]);
				}
			s_member="fillTo4";
			HGUtil.fillTo4(stream);
			s_member="super.serialize_ex";
			super.serialize_ex(stream);
			}
		catch (Exception e)
			{
			String msg="HG_FlushTunedServices_1_0."+s_member+": "+e.toString();
			StringWriter stackTrace =new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace,true));
			msg=msg+"\n"+stackTrace;
			AppLog.instance().warnMsg(null,HG_FlushTunedServices_1_0.class,"serialize_ex",msg);
			throw new HGBadFormatException(stream,msg);
			}
		}

	@Override
	public void deserialize(ByteBuffer stream) throws HGBadFormatException
		{
		try	{
			// No IID is consumed; the first read is Flags.
			setFlags(HGUtil.readU16(stream));
			setToken(HGUtil.readU16(stream));
			long count=HGUtil.readU32(stream);
			// With 6 bytes left, 6/4 is 1, so any count above 1 throws and is rewrapped below as
			// HGBadFormatException.
			if (count < 0 || count > stream.remaining()/4)
				{
				throw new BufferUnderflowException();
				}
			int iCount=(int)count;
			// Replaced before filling, so a failed read leaves a new array that holds only the
			// entries read so far.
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

	/**
	 * Passes the fixed IID that serialize writes first.
	 */
	public HG_FlushTunedServices_1_0(){ super(196790L); }

	@Override
	public String dumpString()
		{
		String retval="IID_HT_FlushTunedServices_1_0"+
				" Flags="+getFlags()+
				" Token="+getToken()+
				' '+HGUtil.pp(getChannelMask(),"ChannelMask");
		return(retval);
		}

	@Override
	public void dump()
		{
		AppLog.instance().debugMsg(null,this.getClass(),"dump",
			"IID_HT_FlushTunedServices_1_0"+
				" Flags="+getFlags()+
				" Token="+getToken()+
				' '+HGUtil.pp(getChannelMask(),"ChannelMask"));
		}
};
