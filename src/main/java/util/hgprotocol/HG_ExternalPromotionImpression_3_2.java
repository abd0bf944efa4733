/*
 * Encodes and decodes a message that carries a counted list of records, each holding an asset ID,
 * a service ID, a reserved value and a trigger time. serialize writes the base-class IID, the
 * record count, each record in order and then the base-class data; serialize_ex does the same but
 * tags any failure with the member being written. deserialize reads no IID, so the stream must
 * already be past it. It reads the count, bounds it against the bytes left, builds fresh Records
 * and then lets the base class read its part. dumpString and dump render the same list for
 * logging.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_ExternalPromotionImpression_3_2 extends HGObjectBase
{
	/**
	 * One list entry; its four fields go on the wire in the fixed order AssetID, ServiceId,
	 * Reserved, TriggerTime, and serialize, serialize_ex and deserialize must keep that order in
	 * step.
	 */
	public static  class Record
		{
		public long getAssetID()                        { return m_i64AssetID;                           }
		public int getServiceId()                       { return m_i32ServiceId;                         }
		public int getReserved()                        { return m_i32Reserved;                          }
		public long getTriggerTime()                    { return m_i64TriggerTime;                       }

		public void setAssetID(long i64AssetID)                               { m_i64AssetID=i64AssetID;                              }
		public void setServiceId(int i32ServiceId)                            { m_i32ServiceId=i32ServiceId;                          }
		public void setReserved(int i32Reserved)                              { m_i32Reserved=i32Reserved;                            }
		public void setTriggerTime(long i64TriggerTime)                       { m_i64TriggerTime=i64TriggerTime;                      }

		///
		/// Serialize the data fields of the record Record into the outgoing byte stream
		/// provided stream.
		///
		public void serialize(ByteBuffer stream)
			{
			HGUtil.writeU32(stream,getAssetID());
			HGUtil.writeU16(stream,getServiceId());
			HGUtil.writeU16(stream,getReserved());
			HGUtil.writeU32(stream,getTriggerTime());
			}

		/**
		 * Writes what serialize writes, but s_member is updated before each write so a failure
		 * names the field. For example, a fault on the third write gives a message starting with
		 * HG_ExternalPromotionImpression_3_2.Reserved:, which is logged with its stack trace and
		 * rethrown as HGBadFormatException.
		 */
		public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
			{
			String s_member="";
			try
				{
				s_member="AssetID";
				HGUtil.writeU32(stream,getAssetID());
				s_member="ServiceId";
				HGUtil.writeU16(stream,getServiceId());
				s_member="Reserved";
				HGUtil.writeU16(stream,getReserved());
				s_member="TriggerTime";
				HGUtil.writeU32(stream,getTriggerTime());
				}
			catch (Exception e)
				{
				String msg="HG_ExternalPromotionImpression_3_2."+s_member+": "+e.toString();
				StringWriter stackTrace =new StringWriter();
				e.printStackTrace(new PrintWriter(stackTrace,true));
				msg=msg+"\n"+stackTrace;
				AppLog.instance().warnMsg(null,HG_ExternalPromotionImpression_3_2.class,"serialize_ex",msg);
				throw new HGBadFormatException(stream,msg);
				}
			}

		///
		/// Parse the data fields of the record Record out of the incoming byte stream
		/// provided stream.
		///
		public void deserialize(ByteBuffer stream)
			{
			setAssetID(HGUtil.readU32(stream));
			setServiceId(HGUtil.readU16(stream));
			setReserved(HGUtil.readU16(stream));
			setTriggerTime(HGUtil.readU32(stream));
			}

		/**
		 * Builds the one-line text that the outer dumpString appends; dump below builds the same
		 * text but sends it to the debug log under the caller's class.
		 */
		public String dumpString(String prefix)
			{
			String retval=prefix+"=("+
				" AssetID="+getAssetID()+
				" ServiceId="+getServiceId()+
				" Reserved="+getReserved()+
				" TriggerTime="+getTriggerTime()+")";
			return(retval);
			}

		public void dump(String prefix,Class sendersClass)
			{
                        String dumpstr = prefix+"=("+
				" AssetID="+getAssetID()+
				" ServiceId="+getServiceId()+
				" Reserved="+getReserved()+
				" TriggerTime="+getTriggerTime()+")";
			AppLog.instance().debugMsg(null,sendersClass,"dump",dumpstr);
			}

		/**
		 * These initial values hold until a setter or deserialize replaces them.
		 */
		private long m_i64AssetID=(long)-1;
		private int m_i32ServiceId=(int)65535;
		private int m_i32Reserved=(int)65535;
		private long m_i64TriggerTime=(long)0;
		};

	/**
	 * Starts as an empty array, so serialize writes a count of zero and no records when nothing
	 * was set.
	 */
	protected Record m_record[]=new Record[0];

	/**
	 * Both accessors share the array itself, so changes made through the returned array appear in
	 * the next serialize; a null passed to setRecords makes serialize fail when it reads length.
	 */
	public Record[] getRecords()		{ return m_record;					}
	public void setRecords(Record records[])	{m_record=records;		}

	@Override
	public void serialize(ByteBuffer stream)
		{
		HGUtil.writeU32(stream,getIID());
		// The count precedes the records so deserialize can size its array before reading any of
		// them.
		HGUtil.writeU32(stream,m_record.length);
		for (int i= 0; i < m_record.length; i++)
			{
			m_record[i].serialize(stream);
			}
		// Base-class data follows the records, matching the order in which deserialize reads them.
		super.serialize(stream);
		}

	@Override
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
		{
		String s_member="getIID";
		try	{
			HGUtil.writeU32(stream,getIID());
			// s_member stays Record through the whole loop, so a failing record is reported under
			// that one name.
			s_member="Record";
			HGUtil.writeU32(stream,m_record.length);
			for (int i=0; i < m_record.length; i++)
				{
				m_record[i].serialize_ex(stream);
				}
			s_member="super.serialize_ex";
			super.serialize_ex(stream);
			}
		catch (Exception e)
			{
			String msg="HG_ExternalPromotionImpression_3_2."+s_member+": "+e.toString();
			StringWriter stackTrace =new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace,true));
			msg=msg+"\n"+stackTrace;
			AppLog.instance().warnMsg(null,HG_ExternalPromotionImpression_3_2.class,"serialize_ex",msg);
			throw new HGBadFormatException(stream,msg);
			}
		}

	@Override
	public void deserialize(ByteBuffer stream) throws HGBadFormatException
		{
		try	{
			// No IID is read here; the first value consumed is the record count.
			long count=HGUtil.readU32(stream);
			// Rejects a count that cannot fit at 12 bytes per record. With 30 bytes remaining,
			// 30/12 is 2, so a count of 3 is refused before any array is allocated. The
			// BufferUnderflowException is caught below and rewrapped.
			if (count < 0 || count > stream.remaining()/12)
				{
				throw new BufferUnderflowException();
				}
			int iCount=(int)count;
			// Replaces the previous array before reading, so if a read fails mid-loop the object
			// holds a partly filled array whose later slots are null.
			m_record=new Record[iCount];
			for (int i=(int)0; i < iCount; i++)
				{
				m_record[i]=new Record();
				m_record[i].deserialize(stream);
				}
			super.deserialize(stream);
			}
		catch (RuntimeException x1)
			{
			AppLog.instance().warnMsg(null,this.getClass(),"deserialize","Caught exception: "+x1);
			throw new HGBadFormatException(stream,x1.getMessage(),x1);
			}
		}

	/**
	 * Gives the base class the fixed IID that serialize later writes through getIID.
	 */
	public HG_ExternalPromotionImpression_3_2(){ super(1691L); }

	@Override
	public String dumpString()
		{
		// Records are appended directly after this label, each beginning with its three-space
		// prefix and index.
		String retval="IID_HG_ExternalPromotionImpression_3_2";
		for (int i=(int)0; i < m_record.length; i++)
			{
			String prefix="   IID_HG_ExternalPromotionImpression_3_2.record["+i+"]";
			retval+=m_record[i].dumpString(prefix);
			}
		return(retval);
		}

	@Override
	public void dump()
		{
		AppLog.instance().debugMsg(null,this.getClass(),"dump","IID_HG_ExternalPromotionImpression_3_2");
		// The label goes out as its own debug line first, then each record logs a separate line.
		for (int i=(int)0; i < m_record.length; i++)
			{
			String prefix="    IID_HG_ExternalPromotionImpression_3_2.record["+i+"]";
			m_record[i].dump(prefix,this.getClass());
			}
		}
};
