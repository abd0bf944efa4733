package util.snmp.core;

/**
 * An interface for retrieving SNMP related information on a per-user basis. 
 */
public interface SecurityInterface {
    
    public static final int MD5 = 0;
    public static final int SHA = 1;

    
    public static final int VALID_USER = 4;
    public static final int AUTH_REQUIRED = 1;
    public static final int ENCRYPT_REQUIRED = 2;


    public static final String usmStatsUnsupportedSecLevels = "1.3.6.1.6.3.15.1.1.1";
    public static final String usmStatsNotInTimeWindows = "1.3.6.1.6.3.15.1.1.2";
    public static final String usmStatsUnknownUserNames = "1.3.6.1.6.3.15.1.1.3";
    public static final String usmStatsUnknownEngineIDs = "1.3.6.1.6.3.15.1.1.4";
    public static final String usmStatsWrongDigests = "1.3.6.1.6.3.15.1.1.5";
    public static final String usmStatsDecryptionErrors = "1.3.6.1.6.3.15.1.1.6";


    /**
     * Retrieve SNMP user database for a given user. 
     * @param userName - SNMP user name.
     * @return user profile as a bit pattern such as 
     * {AUTH_REQUIRED}, {ENCRYPT_REQUIRED} or 
     * {AUTH_REQUIRED | ENCRYPT_REQUIRED} or {VALID_USER}
     */
    int getUserProfile(byte[] userName);
    
    /**
     * Retrieve authentication password for a given user. 
     * @param userName - SNMP user name.
     * @return authentication password.
     */
    byte[] getAuthenticationPassword(byte[] userName);
    
    /**
     * Retrieve encryption password for a given user. 
     * @param userName - SNMP user name.
     * @return encryption password.
     */
    byte[] getEncryptionPassword(byte[] userName);

    
    /**
     * Retrieve authentication algoritm for a given user. 
     * @param userName - SNMP user name.
     * @return authentication algorithm such as {MD5} or {SHA}.
     */
    int getAuthenticationAlgorithm(byte[] userName);
    
    /**
     * Property values to be used to generate response SNMP packets.
     * @return EngineID as a byte array.
     */
    byte[] getEngineID();
    
    /**
     * Property values to be used to generate response SNMP packets.
     * @return engineTime
     */
    long getEngineTime();
    
    /**
     * Property values to be used to generate response SNMP packets.
     * @return engineBoots
     */
    long getEngineBoots();
    
    
    
    /**
     * Retrieve a statistic that is to be added to the Report PDU
     * @return an int that represent the statistic
     */
    int getStats(String statisticName);

}
