/*
 * Holds one window record (position, size, transitions, properties, two list counts and a name)
 * and moves it to and from a ByteBuffer in a fixed field order, after which HGObjectContainer
 * handles its own data. serialize writes the IID first, but deserialize starts at
 * ObjectInstanceID, so the caller must take the IID off the stream before calling deserialize.
 * serialize_ex writes the same bytes as serialize, but on failure it logs and rethrows, naming the
 * field being written. deserialize turns runtime failures into HGBadFormatException.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

public class HG_Window_1_10 extends HGObjectContainer 
{
	// -------- ATTRIBUTES --------

	private long m_i64ObjectInstanceID;

	public long getObjectInstanceID()											{ return m_i64ObjectInstanceID;				}
	public void setObjectInstanceID(long i64ObjectInstanceID)									{ m_i64ObjectInstanceID     = i64ObjectInstanceID;			}

	/**
	 * X, Y, Width, Height, InTransition and OutTransition are each held in an int but take 16 bits
	 * on the wire, through writeU16 and readU16.
	 */
	private int m_i32X;

	public int getX()											{ return m_i32X;				}
	public void setX(int i32X)									{ m_i32X     = i32X;			}

	private int m_i32Y;

	public int getY()											{ return m_i32Y;				}
	public void setY(int i32Y)									{ m_i32Y     = i32Y;			}

	private int m_i32Width;

	public int getWidth()											{ return m_i32Width;				}
	public void setWidth(int i32Width)									{ m_i32Width     = i32Width;			}

	private int m_i32Height;

	public int getHeight()											{ return m_i32Height;				}
	public void setHeight(int i32Height)									{ m_i32Height     = i32Height;			}

	private int m_i32InTransition;

	public int getInTransition()											{ return m_i32InTransition;				}
	public void setInTransition(int i32InTransition)									{ m_i32InTransition     = i32InTransition;			}

	private int m_i32OutTransition;

	public int getOutTransition()											{ return m_i32OutTransition;				}
	public void setOutTransition(int i32OutTransition)									{ m_i32OutTransition     = i32OutTransition;			}

	/**
	 * Properties, AlphaBlend and InitialFocusLocation are held in longs, like ObjectInstanceID,
	 * and each takes 32 bits on the wire, through writeU32 and readU32.
	 */
	private long m_i64Properties;

	public long getProperties()											{ return m_i64Properties;				}
	public void setProperties(long i64Properties)									{ m_i64Properties     = i64Properties;			}

	private long m_i64AlphaBlend;

	public long getAlphaBlend()											{ return m_i64AlphaBlend;				}
	public void setAlphaBlend(long i64AlphaBlend)									{ m_i64AlphaBlend     = i64AlphaBlend;			}

	private long m_i64InitialFocusLocation;

	public long getInitialFocusLocation()											{ return m_i64InitialFocusLocation;				}
	public void setInitialFocusLocation(long i64InitialFocusLocation)									{ m_i64InitialFocusLocation     = i64InitialFocusLocation;			}

	private int m_i32ActiveSelectListCount;

	public int getActiveSelectListCount()											{ return m_i32ActiveSelectListCount;				}
	public void setActiveSelectListCount(int i32ActiveSelectListCount)									{ m_i32ActiveSelectListCount     = i32ActiveSelectListCount;			}

	private int m_i32MultiSelectListCount;

	public int getMultiSelectListCount()											{ return m_i32MultiSelectListCount;				}
	public void setMultiSelectListCount(int i32MultiSelectListCount)									{ m_i32MultiSelectListCount     = i32MultiSelectListCount;			}

	/**
	 * Name is the last of this class's own fields in the stream, and it is the only one whose
	 * length varies.
	 */
	private String m_strName;
	public String getName()											{ return m_strName;				}
	public void setName(String strName)									{ m_strName     = strName;			}


	/**
	 * The byte order here must match deserialize exactly: the 4-byte IID, ObjectInstanceID and
	 * Scope at 4 bytes each, six 16-bit fields (12 bytes), three 32-bit fields (12 bytes) and two
	 * 16-bit counts (4 bytes), which makes 40 bytes before Name and then the container's data.
	 * Exceptions propagate unchanged.
	 */
	public void serialize(ByteBuffer stream)
	{
		HGUtil.writeU32(stream, getIID());
		HGUtil.writeU32(stream, getObjectInstanceID());
		// Scope has no field in this class; its getter and setter come from the superclass, but
		// its place in the layout is here.
		HGUtil.writeU32(stream, getScope());
		HGUtil.writeU16(stream, getX());
		HGUtil.writeU16(stream, getY());
		HGUtil.writeU16(stream, getWidth());
		HGUtil.writeU16(stream, getHeight());
		HGUtil.writeU16(stream, getInTransition());
		HGUtil.writeU16(stream, getOutTransition());
		HGUtil.writeU32(stream, getProperties());
		HGUtil.writeU32(stream, getAlphaBlend());
		HGUtil.writeU32(stream, getInitialFocusLocation());
		HGUtil.writeU16(stream, getActiveSelectListCount());
		HGUtil.writeU16(stream, getMultiSelectListCount());
		HGUtil.writeLONGSTRING(stream, getName());
		super.serialize(stream);
	}

	/**
	 * Writes the same bytes as serialize. Before each write, s_member records that step, so the
	 * message names the last step begun. Any Exception is logged at warn level with its stack
	 * trace and replaced by an HGBadFormatException that carries that text rather than the
	 * exception as cause.
	 */
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		String s_member = "getIID";
		try {
			HGUtil.writeU32(stream, getIID());
			s_member = "ObjectInstanceID";
			HGUtil.writeU32(stream, getObjectInstanceID());
			HGUtil.writeU32(stream, getScope());
			s_member = "X";
			HGUtil.writeU16(stream, getX());
			s_member = "Y";
			HGUtil.writeU16(stream, getY());
			s_member = "Width";
			HGUtil.writeU16(stream, getWidth());
			s_member = "Height";
			HGUtil.writeU16(stream, getHeight());
			s_member = "InTransition";
			HGUtil.writeU16(stream, getInTransition());
			s_member = "OutTransition";
			HGUtil.writeU16(stream, getOutTransition());
			s_member = "Properties";
			HGUtil.writeU32(stream, getProperties());
			s_member = "AlphaBlend";
			HGUtil.writeU32(stream, getAlphaBlend());
			s_member = "InitialFocusLocation";
			HGUtil.writeU32(stream, getInitialFocusLocation());
			s_member = "ActiveSelectListCount";
			HGUtil.writeU16(stream, getActiveSelectListCount());
			s_member = "MultiSelectListCount";
			HGUtil.writeU16(stream, getMultiSelectListCount());
			s_member = "Name";
			HGUtil.writeLONGSTRING(stream, getName());
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch (Exception e)
		{
			String msg = HG_Window_1_10.class.getSimpleName() + "." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace( new PrintWriter(  stackTrace, true ) );
			msg += "\n" + stackTrace;
			util.AppLog.instance().warnMsg(null, HG_Window_1_10.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}

	/**
	 * Reading the IID here as well would shift every later field by 4 bytes. Fields set before a
	 * failure keep their new values, because nothing is rolled back.
	 */
	public void deserialize(ByteBuffer stream) throws HGBadFormatException
	{
		try {
			setObjectInstanceID(HGUtil.readU32(stream));
			setScope(HGUtil.readU32(stream));
			setX(HGUtil.readU16(stream));
			setY(HGUtil.readU16(stream));
			setWidth(HGUtil.readU16(stream));
			setHeight(HGUtil.readU16(stream));
			setInTransition(HGUtil.readU16(stream));
			setOutTransition(HGUtil.readU16(stream));
			setProperties(HGUtil.readU32(stream));
			setAlphaBlend(HGUtil.readU32(stream));
			setInitialFocusLocation(HGUtil.readU32(stream));
			setActiveSelectListCount(HGUtil.readU16(stream));
			setMultiSelectListCount(HGUtil.readU16(stream));
			setName(HGUtil.readLONGSTRING(stream));
			// The container's data follows Name in the stream, so it has to be read last,
			// mirroring serialize.
			super.deserialize(stream);
		}
		catch (java.lang.RuntimeException e) {
			util.AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + e);
			throw new HGBadFormatException(stream, e.getMessage(), e);
		}
	}
	// -------- METHODS --------

	/**
	 * Constructor
	 */
	public HG_Window_1_10()
	{
		// The IID passed up is the value serialize writes first. Each numeric field then gets the
		// literal 0xffff or 0xffffffff that matches its wire width.
		super(66237L);

		m_i64ObjectInstanceID = 0xffffffff;
		m_i32X = 0xffff;
		m_i32Y = 0xffff;
		m_i32Width = 0xffff;
		m_i32Height = 0xffff;
		m_i32InTransition = 0xffff;
		m_i32OutTransition = 0xffff;
		m_i64Properties = 0xffffffff;
		m_i64AlphaBlend = 0xffffffff;
		m_i64InitialFocusLocation = 0xffffffff;
		m_i32ActiveSelectListCount = 0xffff;
		m_i32MultiSelectListCount = 0xffff;
		// Name starts as an empty string rather than null, so a new window already has a Name
		// value for serialize and dumpString.
		m_strName = "";
	}

	/**
	 * dumpString and dump build the same text, one returning it and the other logging it at debug
	 * level, so a field added to the layout belongs in both.
	 */
	public String dumpString()
	{
		String retval = "IID_NBS_Window_1_10 ObjectInstanceID=" + getObjectInstanceID() + " Scope=" + getScope() + " X=" + getX() + " Y=" + getY() + " Width=" + getWidth() + " Height=" + getHeight() + " InTransition=" + getInTransition() + " OutTransition=" + getOutTransition() + " Properties=" + getProperties() + " AlphaBlend=" + getAlphaBlend() + " InitialFocusLocation=" + getInitialFocusLocation() + " ActiveSelectListCount=" + getActiveSelectListCount() + " MultiSelectListCount=" + getMultiSelectListCount() + " Name=" + getName();
		return retval;
	}

	public void dump()
	{
		util.AppLog.instance().debugMsg(null, getClass(), "dump", "IID_NBS_Window_1_10 ObjectInstanceID=" + getObjectInstanceID() + " Scope=" + getScope() + " X=" + getX() + " Y=" + getY() + " Width=" + getWidth() + " Height=" + getHeight() + " InTransition=" + getInTransition() + " OutTransition=" + getOutTransition() + " Properties=" + getProperties() + " AlphaBlend=" + getAlphaBlend() + " InitialFocusLocation=" + getInitialFocusLocation() + " ActiveSelectListCount=" + getActiveSelectListCount() + " MultiSelectListCount=" + getMultiSelectListCount() + " Name=" + getName());
	}
}
