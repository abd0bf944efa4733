/*
 * Defines the protocol's integer result codes as interface constants: 0 means no error, and
 * failures are negative numbers running from -1 down to -36.
 */
package util.hgprotocol;

public interface HG_Error
{
	int HG_ERR_NONE = 0;
	int HG_ERR_FAILED = -1;
	int HG_ERR_EOF = -2;
	int HG_ERR_BAD_CHAR = -3;
	int HG_ERR_BAD_FORMAT = -4;
	int HG_ERR_BAD_STATE = -5;
	int HG_ERR_BAD_PARAM = -6;
	int HG_ERR_BAD_PROPERTY = -7;
	int HG_ERR_NOT_FOUND = -8;
	/**
	 * Shares -8 with HG_ERR_NOT_FOUND, so the two codes cannot be told apart by value.
	 */
	int HG_ERR_PROP_NOT_FOUND = -8;
	int HG_ERR_UNINITIALIZED = -9;
	int HG_ERR_INVALID = -10;
	int HG_ERR_UNKNOWN = -11;
	int HG_ERR_UNSUPPORTED = -12;
	int HG_ERR_ACCESS = -13;
	int HG_ERR_ALREADY = -14;
	int HG_ERR_OPEN = -15;
	int HG_ERR_CLOSED = -16;
	int HG_ERR_TIMEDOUT = -17;
	int HG_ERR_NOMEM = -18;
	int HG_ERR_BUSY = -19;
	int HG_ERR_IN_PROGRESS = -20;
	int HG_ERR_UNDERFLOW = -21;
	int HG_ERR_OVERFLOW = -22;
	int HG_ERR_OUT_OF_RANGE = -23;
	int HG_ERR_NOT_CONNECTED = -24;
	int HG_ERR_DISK_FULL = -25;
	int HG_ERR_EXPIRED = -26;
	int HG_ERR_SHUTDOWN = -27;
	int HG_ERR_REMOVED = -28;
	int HG_ERR_REBOOT = -29;
	int HG_ERR_VOD = -30;
	int HG_ERR_INVALID_HW_PLATFORM = -31;
	int HG_ERR_RETRANSMIT = -32;
	int HG_ERR_PERFORM_DISCOVERY = -33;
	int HG_ERR_INVALID_SVC_GWAY_IP = -34;
	int HG_ERR_PLAYBACK_DISABLED = -35;
	int HG_ERR_PAUSE_EXPIRED = -36;
}
