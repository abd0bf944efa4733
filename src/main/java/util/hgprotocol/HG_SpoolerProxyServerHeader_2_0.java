package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

/**
 * <p><b>IID_HT_Spooler_ProxyServer_RouteHeader_2_0 (196831)
</b>.</p>

 */
public class HG_SpoolerProxyServerHeader_2_0 extends HGObjectBase
{
	/**
	 * Object that represent data relative to a <b>RECORD</b>. Data structure is : 

		<TABLE CELLSPACING=1 BORDER=1>
		<TR>
		<TD><B>Type</B></TD>
		<TD><B>Name</B></TD>
		<TD><B>Comment</B></TD>
		</TR>
		<TR>
		<TD>U32</TD>
		<TD><CODE>CarouselID</CODE></TD>
		<TD>
		</TD>
		</TR>
		<TR>
		<TD>20CHARS</TD>
		<TD><CODE>StreamName</CODE></TD>
		<TD>
		</TD>
		</TR>
		<TR>
		<TD>20CHARS</TD>
		<TD><CODE>DatasetName</CODE></TD>
		<TD>
		</TD>
		</TR>
		<TR>
		<TD>20CHARS</TD>
		<TD><CODE>ModuleName</CODE></TD>
		<TD>
		</TD>
		</TR>
		<TR>
		<TD>U32</TD>
		<TD><CODE>MinSpinCount</CODE></TD>
		<TD>
		</TD>
		</TR>
		<TR>
		<TD>U32</TD>
		<TD><CODE>MinSpinTimeout_s</CODE></TD>
		<TD>
		</TD>
		</TR>
		</TABLE>
	 */
	public static class Record
	{
		/**
		 * Numeric members start at -1 and names at null. serialize writes whatever is held, so set
		 * every member before sending a record.
		 */
		private long m_i64CarouselID = -1;
		private String m_strStreamName = null;
		private String m_strDatasetName = null;
		private String m_strModuleName = null;
		private long m_i64MinSpinCount = -1;
		private long m_i64MinSpinTimeout_s = -1;

		/**
		 * Value of the member <CODE>CarouselID</CODE>.

		 * @return value of the member <CODE>CarouselID</CODE>.
		 */
		public long getCarouselID()
		{
			return this.m_i64CarouselID;
		}

		/**
		 * Set the value of the member <CODE>CarouselID</CODE>.

		 * @param i64CarouselID value to set the member <CODE>CarouselID</CODE> to.
		 */
		public void setCarouselID(long i64CarouselID)
		{
			this.m_i64CarouselID = i64CarouselID;
		}

		/**
		 * Value of the member <CODE>StreamName</CODE>.

		 * @return value of the member <CODE>StreamName</CODE>.
		 */
		public String getStreamName()
		{
			return this.m_strStreamName;
		}

		/**
		 * Set the value of the member <CODE>StreamName</CODE>.

		 * @param strStreamName value to set the member <CODE>StreamName</CODE> to.
		 */
		public void setStreamName(String strStreamName)
		{
			this.m_strStreamName = strStreamName;
		}

		/**
		 * Value of the member <CODE>DatasetName</CODE>.

		 * @return value of the member <CODE>DatasetName</CODE>.
		 */
		public String getDatasetName()
		{
			return this.m_strDatasetName;
		}

		/**
		 * Set the value of the member <CODE>DatasetName</CODE>.

		 * @param strDatasetName value to set the member <CODE>DatasetName</CODE> to.
		 */
		public void setDatasetName(String strDatasetName)
		{
			this.m_strDatasetName = strDatasetName;
		}

		/**
		 * Value of the member <CODE>ModuleName</CODE>.

		 * @return value of the member <CODE>ModuleName</CODE>.
		 */
		public String getModuleName()
		{
			return this.m_strModuleName;
		}

		/**
		 * Set the value of the member <CODE>ModuleName</CODE>.

		 * @param strModuleName value to set the member <CODE>ModuleName</CODE> to.
		 */
		public void setModuleName(String strModuleName)
		{
			this.m_strModuleName = strModuleName;
		}

		/**
		 * Value of the member <CODE>MinSpinCount</CODE>.

		 * @return value of the member <CODE>MinSpinCount</CODE>.
		 */
		public long getMinSpinCount()
		{
			return this.m_i64MinSpinCount;
		}

		/**
		 * Set the value of the member <CODE>MinSpinCount</CODE>.

		 * @param i64MinSpinCount value to set the member <CODE>MinSpinCount</CODE> to.
		 */
		public void setMinSpinCount(long i64MinSpinCount)
		{
			this.m_i64MinSpinCount = i64MinSpinCount;
		}

		/**
		 * Value of the member <CODE>MinSpinTimeout_s</CODE>.

		 * @return value of the member <CODE>MinSpinTimeout_s</CODE>.
		 */
		public long getMinSpinTimeout_s()
		{
			return this.m_i64MinSpinTimeout_s;
		}

		/**
		 * Set the value of the member <CODE>MinSpinTimeout_s</CODE>.

		 * @param i64MinSpinTimeout_s value to set the member <CODE>MinSpinTimeout_s</CODE> to.
		 */
		public void setMinSpinTimeout_s(long i64MinSpinTimeout_s)
		{
			this.m_i64MinSpinTimeout_s = i64MinSpinTimeout_s;
		}

		/**
		 * Serialize current object (and all memebers) to byte buffer.

		 * @param stream    Buffer to write into.
		 */
		public void serialize(ByteBuffer stream)
		{
			// This field order is the wire layout and must match deserialize exactly. A record
			// carries no type ID of its own, so only this fixed sequence marks where one record
			// ends and the next begins.
			HGUtil.writeU32(stream, this.getCarouselID());
			HGUtil.write20CHARS(stream, this.getStreamName());
			HGUtil.write20CHARS(stream, this.getDatasetName());
			HGUtil.write20CHARS(stream, this.getModuleName());
			HGUtil.writeU32(stream, this.getMinSpinCount());
			HGUtil.writeU32(stream, this.getMinSpinTimeout_s());
		}

		/**
		 * Serialize current object (and all members) to byte buffer, potential format exceptions are propagated to the caller for handling.

		 * @param stream    Buffer to write into.
		 * @throws HGBadFormatException if data cannot be represented in given format.
		 */
		public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
		{
			// s_member is set before each write so the warning and the exception name the member
			// whose write failed. This method does not rewind the buffer, so bytes written before
			// the failure stay in it.
			String s_member = "";
			try
			{
				s_member = "CarouselID"; HGUtil.writeU32(stream, this.getCarouselID());
				s_member = "StreamName"; HGUtil.write20CHARS(stream, this.getStreamName());
				s_member = "DatasetName"; HGUtil.write20CHARS(stream, this.getDatasetName());
				s_member = "ModuleName"; HGUtil.write20CHARS(stream, this.getModuleName());
				s_member = "MinSpinCount"; HGUtil.writeU32(stream, this.getMinSpinCount());
				s_member = "MinSpinTimeout_s"; HGUtil.writeU32(stream, this.getMinSpinTimeout_s());
			}
			catch (Exception e)
			{
				String msg = HG_SpoolerProxyServerHeader_2_0.class.getSimpleName() + "." + s_member + ": " + e.toString();
				StringWriter stackTrace = new StringWriter();
				e.printStackTrace(new PrintWriter(stackTrace, true));
				msg += "\n" + stackTrace;
				AppLog.instance().warnMsg(null, HG_SpoolerProxyServerHeader_2_0.class, "serialize_ex", msg);
				throw new HGBadFormatException(stream, msg);
			}
		}

		/**
		 * Deserialize object members and inherited members from byte stream.

		 * @param stream Buffer to read from.
		 * @throws HGBadFormatException if data cannot be represented in given format.
		 */
		public void deserialize(ByteBuffer stream) throws HGBadFormatException
		{
			// Reads in the same order that serialize writes. Nothing is caught here; the enclosing
			// header's deserialize wraps runtime errors. Members set before a failure keep their
			// new values.
			this.setCarouselID(HGUtil.readU32(stream));
			this.setStreamName(HGUtil.read20CHARS(stream));
			this.setDatasetName(HGUtil.read20CHARS(stream));
			this.setModuleName(HGUtil.read20CHARS(stream));
			this.setMinSpinCount(HGUtil.readU32(stream));
			this.setMinSpinTimeout_s(HGUtil.readU32(stream));
		}

		/**
		 * Get string representation of this object and all respective data members.

		 * @param prefix Name or index of this object within parent or list.
		 * @return String representation of this object, with all data.
		 */
		public String dumpString(String prefix)
		{
			// Null names print as "null". dump builds the same string separately, so keep the two
			// in step.
			String retval = prefix+"="+"("
					+ " CarouselID="+this.getCarouselID()
					+ " StreamName="+this.getStreamName()
					+ " DatasetName="+this.getDatasetName()
					+ " ModuleName="+this.getModuleName()
					+ " MinSpinCount="+this.getMinSpinCount()
					+ " MinSpinTimeout_s="+this.getMinSpinTimeout_s()
				+ ")";
			return retval;
		}

		/**
		 * Dump object to log at level "debug".

		 * @param prefix Name or index of this object within parent or list.
		 * @param sendersClass Class with which the log is associated, log entries always appear with this class name in them.
		 * @see #dumpString(String)
		 */
		public void dump(String prefix, Class sendersClass)
		{
			String dumpstr = prefix+"="+"("
					+ " CarouselID="+this.getCarouselID()
					+ " StreamName="+this.getStreamName()
					+ " DatasetName="+this.getDatasetName()
					+ " ModuleName="+this.getModuleName()
					+ " MinSpinCount="+this.getMinSpinCount()
					+ " MinSpinTimeout_s="+this.getMinSpinTimeout_s()
				+ ")";
			AppLog.instance().debugMsg(null, sendersClass, "dump", dumpstr);
		}

	}
	/**
	 * Contains data for this container.

	 */
	protected Record[] m_record = new Record[0];

	/**
	 * Value (array) of the member <CODE>Record</CODE>.

	 * @return array containing all entries in <CODE>Record</CODE> member.
	 * @see #m_record
	 */
	public Record[] getRecords()
	{
		// Returns the held array itself, not a copy, so changes to its elements change this
		// object.
		return this.m_record;
	}

	/**
	 * Set/replace the current array of entries in the <CODE>Record</CODE> member for this object with given array.

	 * @param records array containing the new members for the member <CODE>Record</CODE> of this object.
	 * @see #m_record
	 */
	public void setRecords(Record[] records)
	{
		// Stores the given array without copying it. A null array or a null element makes
		// serialize, dumpString and dump throw. Until this is called the array is empty, so
		// serialize writes a count of 0.
		this.m_record = records;
	}

	/**
	 * Serialize current object (and all memebers) to byte buffer.

	 * @param stream    Buffer to write into.
	 */
	public void serialize(ByteBuffer stream)
	{
		// Layout is the IID, the record count, each record, then the base class's data.
		// deserialize starts reading at the count, so the caller must already have consumed the
		// IID.
		HGUtil.writeU32(stream, this.getIID());
		HGUtil.writeU32(stream, this.m_record.length);
		for (int i = 0; i < this.m_record.length; i++)
		{
			m_record[i].serialize(stream);
		}
		super.serialize(stream);
	}

	/**
	 * Serialize current object (and all members) to byte buffer, potential format exceptions are propagated to the caller for handling.

	 * @param stream    Buffer to write into.
	 * @throws HGBadFormatException if data cannot be represented in given format.
	 */
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		String s_member = "getIID";
		try
		{
			HGUtil.writeU32(stream, this.getIID());
			s_member = "Record"; HGUtil.writeU32(stream, this.m_record.length);
			for (int i = 0; i < this.m_record.length; i++)
			{
				// A failing record is logged once inside Record.serialize_ex under its member
				// name. It is then caught here, logged again under "Record", and rethrown as a new
				// HGBadFormatException.
				m_record[i].serialize_ex(stream);
			}
			s_member = "super.serialize_ex"; super.serialize_ex(stream);
		}
		catch (Exception e)
		{
			String msg = HG_SpoolerProxyServerHeader_2_0.class.getSimpleName() + "." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg += "\n" + stackTrace;
			AppLog.instance().warnMsg(null, HG_SpoolerProxyServerHeader_2_0.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}

	/**
	 * Deserialize object members and inherited members from byte stream.

	 * @param stream Buffer to read from.
	 * @throws HGBadFormatException if data cannot be represented in given format.
	 */
	public void deserialize(ByteBuffer stream) throws HGBadFormatException
	{
		try
		{
			// Deserialize Record
			long count;
			int iCount;
			count = HGUtil.readU32(stream);
			// Rejects the count before the array is allocated, so a corrupt count cannot request a
			// huge array. The bound compares records to bytes, so it is loose. For example, a
			// count of 4,000,000,000 with 100 bytes left is rejected, while a count of 90 is
			// allowed.
			if (count < 0 || count > stream.remaining())
			{
				String msg = "Record count " + count + " exceeds remaining data (" + stream.remaining() + " bytes)";
				AppLog.instance().warnMsg(null, getClass(), "deserialize", msg);
				throw new HGBadFormatException(stream, msg);
			}
			// This cast cannot overflow: after the check, count is at most remaining(), which is
			// an int.
			iCount = (int) count;
			// m_record is replaced before any record is read. If a record fails, the array holds
			// nulls from that index onward, and later calls to serialize or dump on this object
			// will throw.
			this.m_record = new Record[iCount];
			for (int i = 0; i < iCount; i++)
			{
				this.m_record[i] = new Record();
				this.m_record[i].deserialize(stream);
			}
			super.deserialize(stream);
		}
		catch (RuntimeException e)
		{
			// Runtime errors from the reads are rethrown as HGBadFormatException, with the
			// original kept as the cause.
			AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + e);
			throw new HGBadFormatException(stream,e.getMessage(), e);
		}
	}

	/**
	 * Creates new instance of object <b>HG_SpoolerProxyServerHeader_2_0</b> and initializes the TypeID to the predefined value.
	 */
	public HG_SpoolerProxyServerHeader_2_0()
	{
		// Type ID passed to the base class; it must stay equal to the number in the class header.
		super(196831L);
	}

	/**
	 * Get a description of this object and members in string representation.

	 * @return String describing the current object state.
	 */
	public String dumpString()
	{
		String retval = "IID_HT_Spooler_ProxyServer_RouteHeader_2_0";
		// Each record's text is appended directly after the name, with no separator or newline
		// between entries.
		for (int i = 0; i < m_record.length; i++)
		{
			String prefix = "   IID_HT_Spooler_ProxyServer_RouteHeader_2_0"+".record["+i+"]";
			retval += m_record[i].dumpString(prefix);
		}
		return  retval;
	}

	/**
	 * Dump information about this object and all respective data members to logfile  at level "debug".
	 * @see #dumpString()
	 */
	public void dump()
	{
		AppLog.instance().debugMsg(null, this.getClass(), "dump", "IID_HT_Spooler_ProxyServer_RouteHeader_2_0");
		// Logs one debug line for the header and one per record, all under this object's class.
		for (int i = 0; i < m_record.length; i++)
		{
			String prefix = "    IID_HT_Spooler_ProxyServer_RouteHeader_2_0"+".record["+i+"]";
			m_record[i].dump(prefix, this.getClass());
		}
	}

}
