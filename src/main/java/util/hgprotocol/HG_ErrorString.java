/*
 * Converts a result code from HG_Error into the name of its constant. It tests the codes in order
 * and returns the first match, or a fixed fallback name for any value not defined there.
 */
package util.hgprotocol;

public final class HG_ErrorString
{
	/**
	 * For example, -17 fails every earlier test and returns "HG_ERR_TIMEDOUT", while 0 returns at
	 * the first test.
	 */
	public static String ErrorToString(int etype)
	{
		if(HG_Error.HG_ERR_NONE == etype)
		{
			return("HG_ERR_NONE");
		}
		if(HG_Error.HG_ERR_FAILED == etype)
		{
			return("HG_ERR_FAILED");
		}
		if(HG_Error.HG_ERR_EOF == etype)
		{
			return("HG_ERR_EOF");
		}
		if(HG_Error.HG_ERR_BAD_CHAR == etype)
		{
			return("HG_ERR_BAD_CHAR");
		}
		if(HG_Error.HG_ERR_BAD_FORMAT == etype)
		{
			return("HG_ERR_BAD_FORMAT");
		}
		if(HG_Error.HG_ERR_BAD_STATE == etype)
		{
			return("HG_ERR_BAD_STATE");
		}
		if(HG_Error.HG_ERR_BAD_PARAM == etype)
		{
			return("HG_ERR_BAD_PARAM");
		}
		if(HG_Error.HG_ERR_BAD_PROPERTY == etype)
		{
			return("HG_ERR_BAD_PROPERTY");
		}
		// -8 stops here, because HG_ERR_PROP_NOT_FOUND has the same value and is tested later;
		// reordering these two blocks would change the name returned for -8.
		if(HG_Error.HG_ERR_NOT_FOUND == etype)
		{
			return("HG_ERR_NOT_FOUND");
		}
		if(HG_Error.HG_ERR_PROP_NOT_FOUND == etype)
		{
			return("HG_ERR_PROP_NOT_FOUND");
		}
		if(HG_Error.HG_ERR_UNINITIALIZED == etype)
		{
			return("HG_ERR_UNINITIALIZED");
		}
		if(HG_Error.HG_ERR_INVALID == etype)
		{
			return("HG_ERR_INVALID");
		}
		if(HG_Error.HG_ERR_UNKNOWN == etype)
		{
			return("HG_ERR_UNKNOWN");
		}
		if(HG_Error.HG_ERR_UNSUPPORTED == etype)
		{
			return("HG_ERR_UNSUPPORTED");
		}
		if(HG_Error.HG_ERR_ACCESS == etype)
		{
			return("HG_ERR_ACCESS");
		}
		if(HG_Error.HG_ERR_ALREADY == etype)
		{
			return("HG_ERR_ALREADY");
		}
		if(HG_Error.HG_ERR_OPEN == etype)
		{
			return("HG_ERR_OPEN");
		}
		if(HG_Error.HG_ERR_CLOSED == etype)
		{
			return("HG_ERR_CLOSED");
		}
		if(HG_Error.HG_ERR_TIMEDOUT == etype)
		{
			return("HG_ERR_TIMEDOUT");
		}
		if(HG_Error.HG_ERR_NOMEM == etype)
		{
			return("HG_ERR_NOMEM");
		}
		if(HG_Error.HG_ERR_BUSY == etype)
		{
			return("HG_ERR_BUSY");
		}
		if(HG_Error.HG_ERR_IN_PROGRESS == etype)
		{
			return("HG_ERR_IN_PROGRESS");
		}
		if(HG_Error.HG_ERR_UNDERFLOW == etype)
		{
			return("HG_ERR_UNDERFLOW");
		}
		if(HG_Error.HG_ERR_OVERFLOW == etype)
		{
			return("HG_ERR_OVERFLOW");
		}
		if(HG_Error.HG_ERR_OUT_OF_RANGE == etype)
		{
			return("HG_ERR_OUT_OF_RANGE");
		}
		if(HG_Error.HG_ERR_NOT_CONNECTED == etype)
		{
			return("HG_ERR_NOT_CONNECTED");
		}
		if(HG_Error.HG_ERR_DISK_FULL == etype)
		{
			return("HG_ERR_DISK_FULL");
		}
		if(HG_Error.HG_ERR_EXPIRED == etype)
		{
			return("HG_ERR_EXPIRED");
		}
		if(HG_Error.HG_ERR_SHUTDOWN == etype)
		{
			return("HG_ERR_SHUTDOWN");
		}
		if(HG_Error.HG_ERR_REMOVED == etype)
		{
			return("HG_ERR_REMOVED");
		}
		if(HG_Error.HG_ERR_REBOOT == etype)
		{
			return("HG_ERR_REBOOT");
		}
		if(HG_Error.HG_ERR_VOD == etype)
		{
			return("HG_ERR_VOD");
		}
		if(HG_Error.HG_ERR_INVALID_HW_PLATFORM == etype)
		{
			return("HG_ERR_INVALID_HW_PLATFORM");
		}
		if(HG_Error.HG_ERR_RETRANSMIT == etype)
		{
			return("HG_ERR_RETRANSMIT");
		}
		if(HG_Error.HG_ERR_PERFORM_DISCOVERY == etype)
		{
			return("HG_ERR_PERFORM_DISCOVERY");
		}
		if(HG_Error.HG_ERR_INVALID_SVC_GWAY_IP == etype)
		{
			return("HG_ERR_INVALID_SVC_GWAY_IP");
		}
		if(HG_Error.HG_ERR_PLAYBACK_DISABLED == etype)
		{
			return("HG_ERR_PLAYBACK_DISABLED");
		}
		if(HG_Error.HG_ERR_PAUSE_EXPIRED == etype)
		{
			return("HG_ERR_PAUSE_EXPIRED");
		}

		// Reached for any value outside 0 to -36, such as 1 or -37; it returns a name rather than
		// throwing, so every input yields a non-null string.
		return("UNKNOWN_HG_Error_Error_VALUE");
	}
}
