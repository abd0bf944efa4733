package util.snmp.core;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * This class implements digest computation for HMAC-MD5 and HMAC-SHA-1 algorithms.
 */
public class Authenticator {
	
    MessageDigest md = null;
    byte[] extendedKey = null;



	/**
	 * Created with the algorithm name such as <i>"MD5"</i> and 
	 * <i>"SHA-1"</i> which can be used to perform a digest computaion.
	 */
    public Authenticator(String algorithmStr, byte[] key) {
		if (key.length > 64) {
			// keys longer than the block size are hashed first.
			try {
				key = MessageDigest.getInstance(algorithmStr).digest(key);
			} catch (NoSuchAlgorithmException noSuchAlgorithmException) {
				System.err.println(" key is too long.");
				return;
			}
		}
		
		extendedKey = new byte[64];
		for ( int i = 16; i < 64; i++) {
			extendedKey[i] = 0x00;
		}
		
		// copy key into extended key.
		for ( int i = 0; i < key.length; i++ ) {
			extendedKey[i] = key[i];
		}
				
		if (algorithmStr.equals("MD5") ||
		    algorithmStr.equals("SHA-1") ) {
			try {
				md = MessageDigest.getInstance(algorithmStr);
			} catch (NoSuchAlgorithmException noSuchAlgorithmException) {
				System.err.println(" ex. : " + noSuchAlgorithmException);
			}
		} else {
			System.err.println("algorithm " + algorithmStr +
						" is unknown.");
		}
    }
	
    /**
     * Perform final computation of the digest.
     */
    public byte[] doFinal(byte[] dataIn) {
	
		byte[] keyInnerPad = new byte[64];
		for ( int keyInPadLen = 0; keyInPadLen < 64; keyInPadLen++) {
			keyInnerPad[keyInPadLen] = 0x36;
		}
	
		byte[] keyInnerPad1 = new byte[64];
		for ( int keyInPad1Len = 0; keyInPad1Len < 64; keyInPad1Len++) {
			keyInnerPad1[keyInPad1Len] = 
				(byte ) (keyInnerPad[keyInPad1Len] ^ extendedKey[keyInPad1Len] );
		}
		
		byte[] keyOuterPad = new byte[64];
		for ( int keyOutPadLen = 0; keyOutPadLen < 64; keyOutPadLen++) {
			keyOuterPad[keyOutPadLen] = 0x5C;
		}
	
		byte[] keyOuterPad1 = new byte[64];
		for ( int keyOutPad1Len = 0; keyOutPad1Len < 64; keyOutPad1Len++) {
			keyOuterPad1[keyOutPad1Len] =
				(byte) (keyOuterPad[keyOutPad1Len] ^ extendedKey[keyOutPad1Len] );
		}
		
		byte[] keyPad = new byte[dataIn.length + keyInnerPad1.length];
		for ( int keyPadLen = 0; keyPadLen < keyInnerPad1.length; keyPadLen++ ) {
			keyPad[keyPadLen] = keyInnerPad1[keyPadLen];
		}
		for ( int keyPadLen1 = 0; keyPadLen1 < dataIn.length; keyPadLen1++ ) {
			keyPad[keyPadLen1 + keyInnerPad1.length] = dataIn[ keyPadLen1 ];
		}
		
		byte[] keyPad1 = getDigest(keyPad);
	
		byte[] keyPadFinal = new byte[keyPad1.length + keyOuterPad1.length];
		for ( int finalLen = 0; finalLen < keyOuterPad1.length; finalLen++) {
			keyPadFinal[finalLen] = keyOuterPad1[finalLen];
		}
		for ( int finalLen1 = 0; finalLen1 < keyPad1.length; finalLen1++) {
			keyPadFinal[finalLen1 + keyOuterPad1.length] = keyPad1[finalLen1];
		}
	
		byte[] keyPadReturn = getDigest(keyPadFinal);
		
		return keyPadReturn;
    }
    
    /**
     * Perform SNMP authentication from received data.
     * @param dataIn SNMP PDU as a byte array.
     * @param encryptFlag - set this to true to write a digest into the SNMP message,
     * false to verify the digest contained in the SNMP message.
     * @param authAlgorithm - value obtained from SecurityInterface.getAuthenticationAlgorithm() method,
     * or -1 to look it up with the user name.
     * @param authPassword - authentication password. If this is null then SecurityInterface.getAuthenticationPassword is called with userName.
     * @param securityInterface - implementation of this interface should allow SNMP engine to 
     * retrieve SNMP user authentication password, encryption password and encryption algorithm for a 
     * given user. 
     */
    public static boolean doSnmpAuthentication(byte[] dataIn, boolean encryptFlag,  int authAlgorithm, byte[] authPassword, SecurityInterface securityInterface) {
		// skip the header of the outer SEQ.
		int pos = 0;

		int headerLen = getHeaderLength(dataIn,pos);
		pos += headerLen;

		headerLen = getHeaderLength(dataIn, pos);
		int dataLen = getDataLength(dataIn, pos);

		// only SNMPv3 messages are authenticated.
		if ( dataIn[pos +  headerLen] != 0x03 ) {
			return true;
		}
		pos += (headerLen + dataLen);
	 
		int flagPos = pos;
		headerLen = getHeaderLength(dataIn, pos);
		dataLen = getDataLength(dataIn, pos);
		pos = pos + headerLen + dataLen;

	
		flagPos += headerLen;
		headerLen = getHeaderLength(dataIn, flagPos);
		dataLen = getDataLength(dataIn, flagPos);
		flagPos = flagPos + headerLen + dataLen; // msgID
		headerLen = getHeaderLength( dataIn, flagPos );
		dataLen = getDataLength( dataIn, flagPos );
		flagPos += headerLen + dataLen;
		headerLen = getHeaderLength( dataIn, flagPos );
		dataLen = getDataLength( dataIn, flagPos );
		byte flags = dataIn[ flagPos + headerLen ];

		// no authentication flag.
		if ( (flags & 0x01) == 0) {
		    return true;
		}
	

		headerLen = getHeaderLength(dataIn, pos);
		pos += headerLen;
		headerLen = getHeaderLength(dataIn, pos);
		pos += headerLen;
	
		for ( int j1 = 0; j1 < 3; j1++ ) {
			headerLen = getHeaderLength(dataIn, pos);
			dataLen = getDataLength(dataIn, pos);
			pos += ( headerLen + dataLen );
		}

		headerLen = getHeaderLength( dataIn, pos );
		dataLen = getDataLength( dataIn, pos );

		byte[] userName = new byte[ dataLen];
		for ( int k1 = 0; k1 < dataLen; k1++ ) {
			userName[k1] = dataIn [ pos + headerLen + k1 ];
		}
		pos += ( headerLen + dataLen );
		
		headerLen = getHeaderLength(dataIn, pos);
		dataLen = getDataLength(dataIn, pos);
		
		if (securityInterface == null && (authPassword == null || authAlgorithm == -1)) {
			// no way to know the password
			System.err.println("SecurityInterface implementation is missing.");
			return false;
		} else {
			// try to see if the caller has already set the password.
			if (authPassword == null) {
				// the caller has not given the password.
				authPassword = securityInterface.getAuthenticationPassword(userName);
			}
			String algorithmStr = null;
			// the caller has not given the algorithm to be used.
			if (authAlgorithm == -1) {
				authAlgorithm = securityInterface.getAuthenticationAlgorithm(userName);
			}
			
			if (authAlgorithm == SecurityInterface.MD5) {
				algorithmStr = "MD5";
			} else { // SHA
				algorithmStr = "SHA-1";
			}
			
			Authenticator authenticator = new Authenticator(algorithmStr, authPassword);
			if (encryptFlag == true) {
				byte[] digest = authenticator.doSnmpDigest(dataIn);
				for ( int l1 = 0; l1 < dataLen; l1++ ) {
					dataIn[ pos + headerLen + l1 ]	= digest[ l1 ];
				}
			} else {
				byte[] receivedDigest = new byte[dataLen];
				for ( int i2 = 0; i2 < dataLen; i2++ ) {
					receivedDigest[i2] = dataIn[ pos + headerLen + i2 ];
					dataIn[ pos + headerLen + i2] = 0x00;
				}
				byte[] digest = authenticator.doSnmpDigest(dataIn);
				
				if (!MessageDigest.isEqual(receivedDigest, digest)) {
					return false;
				}
			}
			return true;
		}
    }

    /**
     * Perform final computation of the digest. The digest computed will be truncated to first 12 bytes and returned in a byte array. 
     */
    public byte[] doSnmpDigest(byte[] dataIn) {
		byte[] finalPad = doFinal(dataIn);
		byte [] snmpDigest = new byte[12];
		for (int i = 0; i < 12; i++) {
			snmpDigest[i] = finalPad[i];
		}
		return snmpDigest;
    }


    /**
     * Retrieve the data length in ASN.1. encoding.
     * @param dataIn ASN.1 encoded data.
     * @param offset starting postion to retrieve data length.
     * @return int representing data length.
     */
    
    public static int getDataLength(byte[] dataIn, int offset) {
	
		int retLen = 0;
		byte lengthByte = dataIn[ offset + 1 ];	
		
		if (( 0x80 & lengthByte) != 0) {
			int numLengthBytes = 0x7F & lengthByte;
			for ( int i = 0; i < numLengthBytes; i++ ) {
				int b = (0x7F & dataIn[ offset + 2 + i ]);
				if (( (0x80 & dataIn[ offset + 2 + i ] )) != 0) {
					b = b + 128;
				}
				retLen = ( retLen << 8 ) + b;
			}
		} else {
			retLen = 0x7F & lengthByte;
		}
		return retLen;
    }


    private byte[] getDigest(byte[] dataIn) {
		if (md == null) {
			return null;
		}
		md.update(dataIn);
		return md.digest();	
    }



    /**
     * returns the length of an ASN.1 encoded field, this
     * includes the identifier, the length identifiers.
     * @param dataIn ASN.1 encoded data in bytes
     * @param offset the offset in the data to obtain the header length.
     */
    public static int getHeaderLength(byte[] dataIn, int offset) {
    	
    	int headerLen = 0;
    	byte lengthByte = dataIn[ offset + 1 ];
		
		if ((0x80 & lengthByte) != 0) {
	    	int numLengthBytes = 0x7F & lengthByte;
	    	headerLen = numLengthBytes + 1;
		} else {
	    	headerLen = 1;
		}
		return headerLen + 1; // one is for the identifier.
    }

    /**
     * A main method for testing the class.
     */
    public static void main(String args[]) {
  
		String data = "4444567890123456789012345678901234567890123456789012345678901234";
    
		if (args.length > 0 ) {
	    	data = args[0];
		}
		byte[] key = "KEY_PLACEHOLDER".getBytes();
    
		Authenticator authenticator = new Authenticator("SHA-1", key);
		byte[] digest = authenticator.doFinal(data.getBytes());
		
		System.out.println("digest length : " + digest.length );
		print(digest);
		digest = authenticator.doSnmpDigest(data.getBytes());
    	System.out.println("snmp digest length : " + digest.length);
    	print(digest);
    }

    static void print(byte[] printData) {
		for (int i = 0; i < printData.length; i++) {
	   		System.out.print(" " + printData[i]);
		}
		System.out.println("");
    }   
}
