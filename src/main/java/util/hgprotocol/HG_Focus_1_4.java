/*
 * Encodes and decodes a fixed-layout message with no counts or padding: Type and Properties
 * through writeU8, DataModule through writeU16, then four writeU32 values. serialize writes the
 * IID, then the fields in declaration order, then the base-class data. deserialize reads the same
 * fields without the IID and then the base part, so the two sequences must be changed together.
 * serialize_ex repeats serialize while recording the member in progress, so a failure is logged
 * and rethrown as HGBadFormatException naming that member. dumpString returns the same text that
 * dump sends to the debug log.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_Focus_1_4 extends HGObjectBase
{
	/**
	 * Each field's initial value holds until a setter or deserialize replaces it.
	 */
	private short m_i16Type=(short)255;
	public short getType()		{ return m_i16Type;					}
	public void setType(short i16Type)	{m_i16Type=i16Type;		}

	private short m_i16Properties=(short)255;
	public short getProperties()		{ return m_i16Properties;					}
	public void setProperties(short i16Properties)	{m_i16Properties=i16Properties;		}

	private int m_i32DataModule=(int)65535;
	public int getDataModule()		{ return m_i32DataModule;					}
	public void setDataModule(int i32DataModule)	{m_i32DataModule=i32DataModule;		}

	private long m_i64Namespace=(long)-1;
	public long getNamespace()		{ return m_i64Namespace;					}
	public void setNamespace(long i64Namespace)	{m_i64Namespace=i64Namespace;		}

	private long m_i64Name=(long)-1;
	public long getName()		{ return m_i64Name;					}
	public void setName(long i64Name)	{m_i64Name=i64Name;		}

	private long m_i64ForegroundColor=(long)-1;
	public long getForegroundColor()		{ return m_i64ForegroundColor;					}
	public void setForegroundColor(long i64ForegroundColor)	{m_i64ForegroundColor=i64ForegroundColor;		}

	private long m_i64BackgroundColor=(long)-1;
	public long getBackgroundColor()		{ return m_i64BackgroundColor;					}
	public void setBackgroundColor(long i64BackgroundColor)	{m_i64BackgroundColor=i64BackgroundColor;		}

	@Override
	public void serialize(ByteBuffer stream)
		{
		HGUtil.writeU32(stream,getIID());
		// Type and Properties are written first, then DataModule and the four 32-bit values, in
		// the exact order deserialize reads them.
		HGUtil.writeU8(stream,getType());
		HGUtil.writeU8(stream,getProperties());
		HGUtil.writeU16(stream,getDataModule());
		HGUtil.writeU32(stream,getNamespace());
		HGUtil.writeU32(stream,getName());
		HGUtil.writeU32(stream,getForegroundColor());
		HGUtil.writeU32(stream,getBackgroundColor());
		// Base-class data goes last, after all seven fields.
		super.serialize(stream);
		}

	@Override
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
		{
		// s_member starts at getIID and moves ahead of each write, so a failure while writing
		// Name, for example, yields a message beginning HG_Focus_1_4.Name: followed by the
		// exception and its stack trace.
		String s_member="getIID";
		try	{
			HGUtil.writeU32(stream,getIID());
			s_member="Type";
			HGUtil.writeU8(stream,getType());
			s_member="Properties";
			HGUtil.writeU8(stream,getProperties());
			s_member="DataModule";
			HGUtil.writeU16(stream,getDataModule());
			s_member="Namespace";
			HGUtil.writeU32(stream,getNamespace());
			s_member="Name";
			HGUtil.writeU32(stream,getName());
			s_member="ForegroundColor";
			HGUtil.writeU32(stream,getForegroundColor());
			s_member="BackgroundColor";
			HGUtil.writeU32(stream,getBackgroundColor());
			s_member="super.serialize_ex";
			super.serialize_ex(stream);
			}
		catch (Exception e)
			{
			String msg="HG_Focus_1_4."+s_member+": "+e.toString();
			StringWriter stackTrace =new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace,true));
			msg=msg+"\n"+stackTrace;
			AppLog.instance().warnMsg(null,HG_Focus_1_4.class,"serialize_ex",msg);
			throw new HGBadFormatException(stream,msg);
			}
		}

	@Override
	public void deserialize(ByteBuffer stream) throws HGBadFormatException
		{
		try	{
			// Reading starts at Type, since the IID that serialize writes first is not read here.
			setType(HGUtil.readU8(stream));
			setProperties(HGUtil.readU8(stream));
			setDataModule(HGUtil.readU16(stream));
			setNamespace(HGUtil.readU32(stream));
			setName(HGUtil.readU32(stream));
			setForegroundColor(HGUtil.readU32(stream));
			setBackgroundColor(HGUtil.readU32(stream));
			// Runs only after every field has been read, keeping the base-class part after this
			// class's fields on the wire.
			super.deserialize(stream);
			}
		catch (RuntimeException x1)
			{
			AppLog.instance().warnMsg(null,this.getClass(),"deserialize","Caught exception: "+x1);
			throw new HGBadFormatException(stream,x1.getMessage(),x1);
			}
		}

	/**
	 * Gives the base class the fixed IID that serialize writes through getIID.
	 */
	public HG_Focus_1_4(){ super(66188L); }

	@Override
	public String dumpString()
		{
		// dump below builds identical text, so a field added to one should be added to the other.
		String retval="IID_NBS_Focus_1_4"+
				" Type="+getType()+
				" Properties="+getProperties()+
				" DataModule="+getDataModule()+
				" Namespace="+getNamespace()+
				" Name="+getName()+
				" ForegroundColor="+getForegroundColor()+
				" BackgroundColor="+getBackgroundColor();
		return(retval);
		}

	@Override
	public void dump()
		{
		AppLog.instance().debugMsg(null,this.getClass(),"dump",
			"IID_NBS_Focus_1_4"+
				" Type="+getType()+
				" Properties="+getProperties()+
				" DataModule="+getDataModule()+
				" Namespace="+getNamespace()+
				" Name="+getName()+
				" ForegroundColor="+getForegroundColor()+
				" BackgroundColor="+getBackgroundColor());
		}
};
