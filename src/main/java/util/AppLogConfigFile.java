package util;

import java.io.File;
import java.io.IOException;

/**
	Application log configuration file.  Holds, per message type, which outputs (stdout, stderr, output file, e-mail, netsend)
	are used, plus the e-mail and netsend settings.
 */
public class AppLogConfigFile extends ConfigFile {
	public static final String DEFAULT_FILE_NAME = "AppLogConfig.cfg";

	/** Default constructor taking no arguments
	 */
	public AppLogConfigFile() throws IOException {
		this(DEFAULT_FILE_PATH + DEFAULT_FILE_NAME);
	}

	/** Constructor to open and parse the application log configuration file.
		@param configFilePath  Filename and path of the log configuration file to open.
	 */
	public AppLogConfigFile(String configFilePath) throws IOException {
		super(configFilePath);	// myFilename gets set within parent constructor.
		// Must stay after super(): instance field initializers, including the settings arrays, run
		// only once the parent constructor returns. Parsing here therefore sees allocated arrays,
		// and those initializers cannot reset its values.
		parseAppLogConfigFile();  // returns boolean if file successfully read and parsed.
	}

	//
	// Specific methods used to parse the file and store the contents.
	//
	/** Parse the log configuration file; settings missing from the file are set to empty or false defaults.
	 */
	public boolean parseAppLogConfigFile() throws IOException {
		// The file is parsed before any lookup so getString and getBoolean read its entries. This
		// result is returned unchanged, since missing entries never alter it.
		boolean retVal = super.parseFile();

		try {
			// A missing entry throws. The catch stores "" in both the field and the config entry,
			// so the getters below always have a non-null string to trim.
			myEmailSubjectPrefix = getString(EMAIL_SUBJECT_PREFIX_TAG);
		}
		catch (Exception ex) {
			setEmailSubjectPrefix("");
		}
		try {
			myEmailRecipients = getString(EMAIL_RECIPIENTS_TAG);
		}
		catch (Exception ex) {
			setEmailRecipients("");
		}
		try {
			myEmailSender = getString(EMAIL_SENDER_TAG);
		}
		catch (Exception ex) {
			setEmailSender("");
		}
		// Entry names are the tag plus the slot index, so "Netsend_Destination_Hostname_0" through
		// "Netsend_Destination_Hostname_3" while MAX_NETSEND_HOSTNAMES is 4.
		for (int hnameIndex=0; hnameIndex < MAX_NETSEND_HOSTNAMES; hnameIndex++) {
			try {
				myNetsendHostnames[hnameIndex] = getString(NETSEND_ROOT_HOSTNAME_TAG + hnameIndex);
			}
			catch (Exception ex) {
				setNetsendHostname(hnameIndex, "");
			}
		}

		try {
			myNetsendMessagePrefix = getString(NETSEND_MESSAGE_PREFIX_TAG);
		}
		catch (Exception ex) {
			setNetsendMessagePrefix("");
		}



		// fill type arrays
		getBooleanMsgTypeSettings(myStdoutSettings, STDOUT_SETTING_TAG);
		getBooleanMsgTypeSettings(myStderrSettings, STDERR_SETTING_TAG);
		getBooleanMsgTypeSettings(myFileOutSettings, FILE_OUT_SETTING_TAG);
		getBooleanMsgTypeSettings(myEmailSettings, EMAIL_SETTING_TAG);
		getBooleanMsgTypeSettings(myNetsendSettings, NETSEND_SETTING_TAG);

		return retVal;
	}

	/** Fill the passed in boolean array from the config file entries named by each LogMessage.TYPE_LABELS text followed by outputPathTag.
		@param destinationArray the boolean array to store the values in; a missing entry is set to false (and stored as false).
		@param outputPathTag suffix appended to each message type label to form the entry name.
	 */
	public void getBooleanMsgTypeSettings(boolean[] destinationArray, String outputPathTag) {
		// Bounded by TYPE_LABELS.length, the same length the settings arrays are built with, so
		// slot i always holds the type labelled TYPE_LABELS[i]. The entry name is that label plus
		// the suffix, e.g. label + "_To_StdOut".
		for (int index = 0; index < LogMessage.TYPE_LABELS.length; index++) {
			try {
				destinationArray[index] = getBoolean(LogMessage.TYPE_LABELS[index] + outputPathTag);
			}
			catch (Exception ex) {
				setTypeSetting(destinationArray, index, false, LogMessage.TYPE_LABELS[index] + outputPathTag);
			}
		}
	}

	/**
	 * Updates the array and the config entry together so the two stay matched. index must be a
	 * valid message type or the array access throws.
	 */
	public void setTypeSetting(boolean [] boolArray, int index, boolean bool, String tagString) {
		boolArray[index] = bool;
		putBoolean(tagString, bool);
	}

	public void setStdoutSetting(int msgType, boolean onOff) {
		setTypeSetting(myStdoutSettings, msgType, onOff, LogMessage.TYPE_LABELS[msgType] + STDOUT_SETTING_TAG);
	}

	public boolean stdoutSetting(int msgType) {
		return myStdoutSettings[msgType];
	}

	/**
	 * Returns the stored array itself; writing into it changes the setting in memory without
	 * updating the config entry.
	 */
	public boolean[] stdoutSettings() {
		return myStdoutSettings;
	}

	public void setStderrSetting(int msgType, boolean onOff) {
		setTypeSetting(myStderrSettings, msgType, onOff, LogMessage.TYPE_LABELS[msgType] + STDERR_SETTING_TAG);
	}

	public boolean stderrSetting(int msgType) {
		return myStderrSettings[msgType];
	}

	public boolean[] stderrSettings() {
		return myStderrSettings;
	}

	public void setFileOutSetting(int msgType, boolean onOff) {
		setTypeSetting(myFileOutSettings, msgType, onOff, LogMessage.TYPE_LABELS[msgType] + FILE_OUT_SETTING_TAG);
	}

	public boolean fileOutSetting(int msgType) {
		return myFileOutSettings[msgType];
	}

	public boolean[] fileOutSettings() {
		return myFileOutSettings;
	}

	public void setEmailSetting(int msgType, boolean onOff) {
		setTypeSetting(myEmailSettings, msgType, onOff, LogMessage.TYPE_LABELS[msgType] + EMAIL_SETTING_TAG);
	}

	public boolean emailSetting(int msgType) {
		return myEmailSettings[msgType];
	}

	public boolean[] emailSettings() {
		return myEmailSettings;
	}

	public void setNetsendSetting(int msgType, boolean onOff) {
		setTypeSetting(myNetsendSettings, msgType, onOff, LogMessage.TYPE_LABELS[msgType] + NETSEND_SETTING_TAG);
	}

	public boolean netsendSetting(int msgType) {
		return myNetsendSettings[msgType];
	}

	public boolean[] netsendSettings() {
		return myNetsendSettings;
	}

	public void setEmailSubjectPrefix(String prefix) {
		myEmailSubjectPrefix = prefix;
		putString(EMAIL_SUBJECT_PREFIX_TAG, myEmailSubjectPrefix);
	}

	/**
	 * Empty or whitespace-only text reads as null, so callers test for null to see whether the
	 * value is unset.
	 */
	public String emailSubjectPrefix() {
		String retVal = null;
		if (myEmailSubjectPrefix.trim().length() > 0) {
			retVal = myEmailSubjectPrefix;
		}
		return retVal;
	}

	public void setEmailRecipients(String recipients) {
		myEmailRecipients = recipients;
		putString(EMAIL_RECIPIENTS_TAG, myEmailRecipients);
	}

	public String emailRecipients() {
		String retVal = null;
		if (myEmailRecipients.trim().length() > 0) {
			retVal = myEmailRecipients;
		}
		return retVal;
	}

	public void setEmailSender(String sender) {
		myEmailSender = sender;
		putString(EMAIL_SENDER_TAG, myEmailSender);
	}

	public String emailSender() {
		String retVal = null;
		if (myEmailSender.trim().length() > 0) {
			retVal = myEmailSender;
		}
		return retVal;
	}

	public void setNetsendMessagePrefix(String prefix) {
		myNetsendMessagePrefix = prefix;
		putString(NETSEND_MESSAGE_PREFIX_TAG, myNetsendMessagePrefix);
	}

	public String netsendMessagePrefix() {
		String retVal = null;
		if (myNetsendMessagePrefix.trim().length() > 0) {
			retVal = myNetsendMessagePrefix;
		}
		return retVal;
	}

	public void setNetsendHostname(int index, String hostname) {
		myNetsendHostnames[index] = hostname;
		putString(NETSEND_ROOT_HOSTNAME_TAG + index, myNetsendHostnames[index]);
	}

	public String netsendHostname(int index) {
		String retVal = null;
		if (myNetsendHostnames[index].trim().length() > 0) {
			retVal = myNetsendHostnames[index];
		}
		return retVal;
	}

	/**
	 * Returns the stored array, blank slots included, when at least one slot is non-blank,
	 * otherwise null. Callers still have to skip blank slots.
	 */
	public String[] netsendHostnames() {
		String[] retVal = null;
		if (myNetsendHostnames != null) {
			for (int index = 0; index < MAX_NETSEND_HOSTNAMES; index++) {
				if (myNetsendHostnames[index].trim().length() > 0) {
					retVal = myNetsendHostnames;
					break;
				}
			}
		}
		return retVal;
	}

	// Constants and stored settings.
	protected final static String DEFAULT_FILE_PATH = ("." + File.separator);

	/**
	 * Suffixes appended to each message type label; changing one changes the entry names read from
	 * and written to existing files.
	 */
	protected final static String STDOUT_SETTING_TAG = "_To_StdOut";
	protected final static String STDERR_SETTING_TAG = "_To_StdErr";
	protected final static String FILE_OUT_SETTING_TAG = "_To_Output_File";
	protected final static String EMAIL_SETTING_TAG = "_To_Email_Output";
	protected final static String NETSEND_SETTING_TAG = "_To_NetSend_Output";

	protected final static String EMAIL_SUBJECT_PREFIX_TAG = "Email_Subject_Line_Prefix";
	protected final static String EMAIL_RECIPIENTS_TAG = "Email_Recipients";
	protected final static String EMAIL_SENDER_TAG = "Email_Sender";
	/**
	 * Sets both the hostname array size and how many numbered entries parsing reads.
	 */
	public final static int MAX_NETSEND_HOSTNAMES = 4;
	protected final static String NETSEND_ROOT_HOSTNAME_TAG = "Netsend_Destination_Hostname_";
	protected final static String NETSEND_MESSAGE_PREFIX_TAG = "Netsend_Message_Prefix";


	
	protected ConfigFile myConfigFile = null;

	// Arrays of booleans indicating which message types go to which output, indexed by message type.
	protected boolean [] myStdoutSettings = new boolean[LogMessage.TYPE_LABELS.length];  // Get size from same array indicating how many types there are.
	protected boolean [] myStderrSettings = new boolean[LogMessage.TYPE_LABELS.length];
	protected boolean [] myFileOutSettings = new boolean[LogMessage.TYPE_LABELS.length];
	protected boolean [] myEmailSettings = new boolean[LogMessage.TYPE_LABELS.length];
	protected boolean [] myNetsendSettings = new boolean[LogMessage.TYPE_LABELS.length];

	protected String myEmailSubjectPrefix = null;
	protected String myEmailRecipients = null;
	protected String myEmailSender = null;

	protected String[] myNetsendHostnames = new String[MAX_NETSEND_HOSTNAMES];
	protected String myNetsendMessagePrefix = null;
}
