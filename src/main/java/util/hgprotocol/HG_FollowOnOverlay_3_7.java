/*
 * Holds one overlay record (placement, transitions, font, alpha blend, colours, timeout, an image
 * rectangle and ID, a text rectangle and the text) and moves it to and from a ByteBuffer through
 * HGUtil's fixed-width readers and writers. serialize writes the IID, instance ID and scope, then
 * each field in declaration order, then lets the base class append its own part. serialize_ex
 * writes the same bytes but names the member that failed. deserialize reads the same sequence from
 * the instance ID on, without the IID, so the field order in all three methods must stay in step.
 * dumpString and dump render the fields as name=value text.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

/***************************************************************************************
 * The follow-on overlays.
 *
 */

public class HG_FollowOnOverlay_3_7 extends HGObjectContainer
{
    /**
     * Each long field (instance ID, both colours, timeout, image ID) is written with writeU32 and
     * read back with readU32; a long can hold the whole unsigned 32-bit range, which an int could
     * not. These fields start at -1.
     */
    private long   m_i64ObjectInstanceID             = -1;
    /**
     * Each int field is written with writeU16 and read back with readU16; they start at 65535, the
     * largest value a 16-bit unsigned slot can carry.
     */
    private int    m_i32X                            = 65535;
    private int    m_i32Y                            = 65535;
    private int    m_i32Width                        = 65535;
    private int    m_i32Height                       = 65535;
    private int    m_i32InTransition                 = 65535;
    private int    m_i32OutTransition                = 65535;
    private int    m_i32FontID                       = 65535;
    private int    m_i32AlphaBlend                   = 65535;
    private long   m_i64TextColor                    = -1;
    private long   m_i64BackgroundColor              = -1;
    private long   m_i64Timeout_s                    = -1;
    private int    m_i32ImageX                       = 65535;
    private int    m_i32ImageY                       = 65535;
    private int    m_i32ImageWidth                   = 65535;
    private int    m_i32ImageHeight                  = 65535;
    private long   m_i64ImageID                      = -1;
    private int    m_i32TextX                        = 65535;
    private int    m_i32TextY                        = 65535;
    private int    m_i32TextWidth                    = 65535;
    private int    m_i32TextHeight                   = 65535;
    /**
     * Written after all the fixed-width fields with writeSTRING; it starts as an empty string
     * rather than null.
     */
    private String m_sText                           = "";
    /** The instanceID of the overlay.
    
    */
    public long getObjectInstanceID         ()                     { return m_i64ObjectInstanceID;         }
    /** The X-position to draw the text and image.
    
    */
    public int  getX                        ()                     { return m_i32X;                        }
    public int  getY                        ()                     { return m_i32Y;                        }
    public int  getWidth                    ()                     { return m_i32Width;                    }
    public int  getHeight                   ()                     { return m_i32Height;                   }
    public int  getInTransition             ()                     { return m_i32InTransition;             }
    public int  getOutTransition            ()                     { return m_i32OutTransition;            }
    public int  getFontID                   ()                     { return m_i32FontID;                   }
    public int  getAlphaBlend               ()                     { return m_i32AlphaBlend;               }
    public long getTextColor                ()                     { return m_i64TextColor;                }
    public long getBackgroundColor          ()                     { return m_i64BackgroundColor;          }
    public long getTimeout_s                ()                     { return m_i64Timeout_s;                }
    public int  getImageX                   ()                     { return m_i32ImageX;                   }
    public int  getImageY                   ()                     { return m_i32ImageY;                   }
    public int  getImageWidth               ()                     { return m_i32ImageWidth;               }
    public int  getImageHeight              ()                     { return m_i32ImageHeight;              }
    public long getImageID                  ()                     { return m_i64ImageID;                  }
    public int  getTextX                    ()                     { return m_i32TextX;                    }
    public int  getTextY                    ()                     { return m_i32TextY;                    }
    public int  getTextWidth                ()                     { return m_i32TextWidth;                }
    public int  getTextHeight               ()                     { return m_i32TextHeight;               }
    public String getText()         { return m_sText      ; }    ;

    /**
     * The setters store values as given with no range check. The 16- or 32-bit width is applied
     * only when serialize passes the value to writeU16 or writeU32, so a value such as 70000 in an
     * int field is not rejected here.
     */
    public void setObjectInstanceID(long i64ObjectInstanceID) { m_i64ObjectInstanceID = i64ObjectInstanceID; }
    public void setX(int i32X) { m_i32X = i32X; }
    public void setY(int i32Y) { m_i32Y = i32Y; }
    public void setWidth(int i32Width) { m_i32Width = i32Width; }
    public void setHeight(int i32Height) { m_i32Height = i32Height; }
    public void setInTransition(int i32InTransition) { m_i32InTransition = i32InTransition; }
    public void setOutTransition(int i32OutTransition) { m_i32OutTransition = i32OutTransition; }
    public void setFontID(int i32FontID) { m_i32FontID = i32FontID; }
    public void setAlphaBlend(int i32AlphaBlend) { m_i32AlphaBlend = i32AlphaBlend; }
    public void setTextColor(long i64TextColor) { m_i64TextColor = i64TextColor; }
    public void setBackgroundColor(long i64BackgroundColor) { m_i64BackgroundColor = i64BackgroundColor; }
    public void setTimeout_s(long i64Timeout_s) { m_i64Timeout_s = i64Timeout_s; }
    public void setImageX(int i32ImageX) { m_i32ImageX = i32ImageX; }
    public void setImageY(int i32ImageY) { m_i32ImageY = i32ImageY; }
    public void setImageWidth(int i32ImageWidth) { m_i32ImageWidth = i32ImageWidth; }
    public void setImageHeight(int i32ImageHeight) { m_i32ImageHeight = i32ImageHeight; }
    public void setImageID(long i64ImageID) { m_i64ImageID = i64ImageID; }
    public void setTextX(int i32TextX) { m_i32TextX = i32TextX; }
    public void setTextY(int i32TextY) { m_i32TextY = i32TextY; }
    public void setTextWidth(int i32TextWidth) { m_i32TextWidth = i32TextWidth; }
    public void setTextHeight(int i32TextHeight) { m_i32TextHeight = i32TextHeight; }
    /**
     * Stores the reference as given, null included; the empty default holds only until this is
     * called.
     */
    public void setText(String sText)                  { m_sText          = sText         ; };

	/**
	 * Writes seven U32 slots and sixteen U16 slots, which is 60 bytes at 4 and 2 bytes each,
	 * before the text, and the base class part follows. Nothing is caught here, so a write failure
	 * propagates as thrown; serialize_ex is the variant that logs and wraps it.
	 */
	public void serialize(ByteBuffer stream)
	{
		HGUtil.writeU32(stream, getIID());
		HGUtil.writeU32(stream, getObjectInstanceID());
		// Scope comes from the base class accessors and sits between the instance ID and X;
		// deserialize restores it with setScope at the same position.
		HGUtil.writeU32(stream, getScope());
		HGUtil.writeU16(stream, getX());
		HGUtil.writeU16(stream, getY());
		HGUtil.writeU16(stream, getWidth());
		HGUtil.writeU16(stream, getHeight());
		HGUtil.writeU16(stream, getInTransition());
		HGUtil.writeU16(stream, getOutTransition());
		HGUtil.writeU16(stream, getFontID());
		HGUtil.writeU16(stream, getAlphaBlend());
		HGUtil.writeU32(stream, getTextColor());
		HGUtil.writeU32(stream, getBackgroundColor());
		HGUtil.writeU32(stream, getTimeout_s());
		HGUtil.writeU16(stream, getImageX());
		HGUtil.writeU16(stream, getImageY());
		HGUtil.writeU16(stream, getImageWidth());
		HGUtil.writeU16(stream, getImageHeight());
		HGUtil.writeU32(stream, getImageID());
		HGUtil.writeU16(stream, getTextX());
		HGUtil.writeU16(stream, getTextY());
		HGUtil.writeU16(stream, getTextWidth());
		HGUtil.writeU16(stream, getTextHeight());
		HGUtil.writeSTRING(stream, getText());

		// The base class writes after all of this class's fields, so its data follows the text on
		// the wire; deserialize calls super.deserialize last to match.
		super.serialize(stream);
	}

	/**
	 * Produces the same bytes as serialize, but updates s_member before each write so that a
	 * failure names the member being written at that moment.
	 */
	public void serialize_ex(ByteBuffer stream) throws HGBadFormatException
	{
		String s_member = "getIID";
		try
		{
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
			s_member = "FontID";
			HGUtil.writeU16(stream, getFontID());
			s_member = "AlphaBlend";
			HGUtil.writeU16(stream, getAlphaBlend());
			s_member = "TextColor";
			HGUtil.writeU32(stream, getTextColor());
			s_member = "BackgroundColor";
			HGUtil.writeU32(stream, getBackgroundColor());
			s_member = "Timeout_s";
			HGUtil.writeU32(stream, getTimeout_s());
			s_member = "ImageX";
			HGUtil.writeU16(stream, getImageX());
			s_member = "ImageY";
			HGUtil.writeU16(stream, getImageY());
			s_member = "ImageWidth";
			HGUtil.writeU16(stream, getImageWidth());
			s_member = "ImageHeight";
			HGUtil.writeU16(stream, getImageHeight());
			s_member = "ImageID";
			HGUtil.writeU32(stream, getImageID());
			s_member = "TextX";
			HGUtil.writeU16(stream, getTextX());
			s_member = "TextY";
			HGUtil.writeU16(stream, getTextY());
			s_member = "TextWidth";
			HGUtil.writeU16(stream, getTextWidth());
			s_member = "TextHeight";
			HGUtil.writeU16(stream, getTextHeight());
			s_member = "Text";
			HGUtil.writeSTRING(stream, getText());

			// Labelled on its own so that an exception from the base class is not reported against
			// Text.
			s_member = "super.serialize_ex";
			super.serialize_ex(stream);
		}
		catch(Exception e)
		{
			// Any Exception, checked or not, becomes one HGBadFormatException. Its message holds
			// the class, the member, the exception text and the full stack trace, for example a
			// message beginning HG_FollowOnOverlay_3_7.TextColor: followed by the exception. The
			// original exception is passed on only as this text, not as a cause.
			String msg = "HG_FollowOnOverlay_3_7." + s_member + ": " + e.toString();
			StringWriter stackTrace = new StringWriter();
			e.printStackTrace(new PrintWriter(stackTrace, true));
			msg = msg + "\n" + stackTrace;

			util.AppLog.instance().warnMsg(null, HG_FollowOnOverlay_3_7.class, "serialize_ex", msg);
			throw new HGBadFormatException(stream, msg);
		}
	}

    /**
     * Each value is stored through its setter as soon as it is read. If an exception breaks off
     * the sequence, the fields read before it have already been overwritten.
     */
    public void deserialize(ByteBuffer stream) throws HGBadFormatException
    {
        try
        {
            setObjectInstanceID(HGUtil.readU32(stream));
            setScope(HGUtil.readU32(stream));
            setX(HGUtil.readU16(stream));
            setY(HGUtil.readU16(stream));
            setWidth(HGUtil.readU16(stream));
            setHeight(HGUtil.readU16(stream));
            setInTransition(HGUtil.readU16(stream));
            setOutTransition(HGUtil.readU16(stream));
            setFontID(HGUtil.readU16(stream));
            setAlphaBlend(HGUtil.readU16(stream));
            setTextColor(HGUtil.readU32(stream));
            setBackgroundColor(HGUtil.readU32(stream));
            setTimeout_s(HGUtil.readU32(stream));
            setImageX(HGUtil.readU16(stream));
            setImageY(HGUtil.readU16(stream));
            setImageWidth(HGUtil.readU16(stream));
            setImageHeight(HGUtil.readU16(stream));
            setImageID(HGUtil.readU32(stream));
            setTextX(HGUtil.readU16(stream));
            setTextY(HGUtil.readU16(stream));
            setTextWidth(HGUtil.readU16(stream));
            setTextHeight(HGUtil.readU16(stream));
            // The text is read only after every fixed-width field has been consumed, mirroring its
            // position in serialize.
            setText(HGUtil.readSTRING(stream));

            super.deserialize(stream);
        }
        catch (RuntimeException e)
        {
            // Only a RuntimeException is caught here, and it is rewrapped with the original kept
            // as the cause. Unlike in serialize_ex, no stack trace is added to the message.
            util.AppLog.instance().warnMsg(null, getClass(), "deserialize", "Caught exception: " + e);
            throw new HGBadFormatException(stream, e.getMessage(), e);
        }
    }

    /**
     * Passes the constant 1734 to the base class constructor; the other classes here pass their
     * own constants.
     */
    public HG_FollowOnOverlay_3_7()
    {
        super(1734L);
    }

    /**
     * Builds one line in wire order, Scope included. Each value is printed as Java holds it, so an
     * unset int shows 65535 and an unset long shows -1.
     */
    public String dumpString()
    {
        String retval = "IID_HG_FollowOnOverlay_3_7 ObjectInstanceID=" + getObjectInstanceID() + " Scope=" + getScope() + " X=" + getX() + " Y=" + getY() + " Width=" + getWidth() + " Height=" + getHeight() + " InTransition=" + getInTransition() + " OutTransition=" + getOutTransition() + " FontID=" + getFontID() + " AlphaBlend=" + getAlphaBlend() + " TextColor=" + getTextColor() + " BackgroundColor=" + getBackgroundColor() + " Timeout_s=" + getTimeout_s() + " ImageX=" + getImageX() + " ImageY=" + getImageY() + " ImageWidth=" + getImageWidth() + " ImageHeight=" + getImageHeight() + " ImageID=" + getImageID() + " TextX=" + getTextX() + " TextY=" + getTextY() + " TextWidth=" + getTextWidth() + " TextHeight=" + getTextHeight() + " Text=" + getText();
        return retval;
    }

    public void dump()
    {
        // Logs at debug level the same text that dumpString returns, but from a separate
        // concatenation, so a field added to one string has to be added to the other too.
        util.AppLog.instance().debugMsg(null, getClass(), "dump", "IID_HG_FollowOnOverlay_3_7 ObjectInstanceID=" + getObjectInstanceID() + " Scope=" + getScope() + " X=" + getX() + " Y=" + getY() + " Width=" + getWidth() + " Height=" + getHeight() + " InTransition=" + getInTransition() + " OutTransition=" + getOutTransition() + " FontID=" + getFontID() + " AlphaBlend=" + getAlphaBlend() + " TextColor=" + getTextColor() + " BackgroundColor=" + getBackgroundColor() + " Timeout_s=" + getTimeout_s() + " ImageX=" + getImageX() + " ImageY=" + getImageY() + " ImageWidth=" + getImageWidth() + " ImageHeight=" + getImageHeight() + " ImageID=" + getImageID() + " TextX=" + getTextX() + " TextY=" + getTextY() + " TextWidth=" + getTextWidth() + " TextHeight=" + getTextHeight() + " Text=" + getText());
    }


}
