package util.snmp.core;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * USM DES-CBC privacy (RFC 3414 section 8). The DES key is the first 8 bytes of the localized
 * privacy key, the pre-IV its bytes 8..15, and the IV the pre-IV XOR the 8-byte salt
 * (the privacy parameters). Encryption pads with zeros to a multiple of 8; decryption returns
 * the padded plaintext. A failure gives an empty array.
 */
public class Encryptor {

    private byte[] myData = null;
    private byte[] myPrivKey = null;
    private byte[] myPrivParams = null;
    private int myMode = 0;

    public Encryptor(byte[] data, byte[] privKey) {
        myData = data;
        myPrivKey = privKey;
    }

    /**
     * mode 0 encrypts, 1 decrypts.
     */
    public void init(int mode, byte[] privacyParameters) {
        myMode = mode;
        myPrivParams = privacyParameters;
    }

    public byte[] doFinal() {
        try {
            byte[] iv = new byte[8];
            for (int i = 0; i < 8; i++) {
                iv[i] = (byte) (myPrivKey[8 + i] ^ myPrivParams[i]);
            }
            Cipher cipher = Cipher.getInstance("DES/CBC/NoPadding");
            cipher.init(myMode == 0 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                        new SecretKeySpec(myPrivKey, 0, 8, "DES"), new IvParameterSpec(iv));
            byte[] data = myData;
            if (data.length % 8 != 0) {
                if (myMode != 0) {
                    return new byte[0];
                }
                data = new byte[(myData.length + 7) / 8 * 8];
                System.arraycopy(myData, 0, data, 0, myData.length);
            }
            return cipher.doFinal(data);
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
