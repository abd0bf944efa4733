/*
 * Holds the six security fields of a message and converts them to and from their encoded form.
 * createByteArray writes engine ID, boots, time, user name, authentication parameters and privacy
 * parameters as one sequence in that order, and init reads the same six positions back. Absent
 * byte arrays are written as empty octet strings. On reading, a null element or one of the wrong
 * type leaves the field null or 0. Setters store their argument by reference and getters return
 * the stored array itself.
 */
package util.snmp.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class SnmpSecurityParameters {
	
	private byte[] msgAuthoritativeEngineID = null;
	private int msgAuthoritativeEngineBoots = 0;
	private int msgAuthoritativeEngineTime = 0;
	private byte[] msgUserName = null;
	private byte[] msgAuthenticationParameters = null;
	private byte[] msgPrivacyParameters = null;
	
	
	 public byte[] createByteArray() {
			AsnSequence seq = new AsnSequence();
			// Null fields become zero-length octet strings, so the sequence always has six
			// elements at fixed positions, which init relies on.
			if(msgAuthoritativeEngineID!=null )seq.add( new AsnOctets(msgAuthoritativeEngineID) );
			else seq.add( new AsnOctets( new byte[0] ));
			
			seq.add( new AsnInteger( msgAuthoritativeEngineBoots ));
			seq.add( new AsnInteger( msgAuthoritativeEngineTime ));
			
			if(msgUserName!=null ) 	seq.add( new AsnOctets(msgUserName) );
			else seq.add( new AsnOctets( new byte[0]) );
			
			if(msgAuthenticationParameters!=null ) 	seq.add( new AsnOctets(msgAuthenticationParameters) );
			else	seq.add( new AsnOctets( new byte[0]) );
			
			if(msgPrivacyParameters!=null )	seq.add( new AsnOctets(msgPrivacyParameters) );
			else	seq.add( new AsnOctets( new byte[0]) );
			
			ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
			try {
			// An IOException is swallowed, and the caller then gets whatever bytes were written
			// before the failure, possibly none.
			seq.write( byteArray );
			} catch (IOException e ) { }
			return byteArray.toByteArray();
		}
	 
	 public byte[] getMsgAuthenticationParameters() {
		return msgAuthenticationParameters;
	}
	 public int getMsgAuthoritativeEngineBoots() {
		return msgAuthoritativeEngineBoots;
	}
	 public byte[] getMsgAuthoritativeEngineID() {
		return msgAuthoritativeEngineID;
	}
	 public int getMsgAuthoritativeEngineTime() {
		return msgAuthoritativeEngineTime;
	}
	 public byte[] getMsgPrivacyParameters() {
		return msgPrivacyParameters;
	}
	 public byte[] getMsgUserName() {
		return msgUserName;
	}
	 public void init(byte[] securityParams){

			// With null input, or if the bytes cannot be parsed as a sequence, every field keeps
			// its previous value.
			if (securityParams == null) return;
			ByteArrayInputStream bais = new ByteArrayInputStream(securityParams,0,securityParams.length);
			AsnSequence security = null;
			try {
			security = new AsnSequence( bais, securityParams.length );
			} catch (IOException e){ }
			if (security == null) return;
			
			AsnObject seqObj = security.getObj( 0 );
			// The parsed sequence may hold the encoded sequence as its first element; in that case
			// the inner one is used, so wrapped and unwrapped input both reach the same six
			// fields.
			if(seqObj instanceof AsnSequence)
			{
				security = ((AsnSequence) seqObj);
			}
			// A sequence with fewer than six elements leaves every field unchanged.
			if (security.size() < 6) return;
			seqObj = security.getObj( 0 );
			
			if (seqObj instanceof AsnNull)
			{
				msgAuthoritativeEngineID = null;
			}
			else
			{
				msgAuthoritativeEngineID = (seqObj instanceof AsnOctets) ? ((AsnOctets)seqObj).getValue() : null;
			}
			seqObj = security.getObj( 1 );
			if (seqObj instanceof AsnNull)
			{
				msgAuthoritativeEngineBoots = 0;
			}
			else
			{
				// The decoded value is narrowed to int, so anything outside the int range wraps.
				msgAuthoritativeEngineBoots = (seqObj instanceof AsnInteger) ? ((int) ((AsnInteger)seqObj).getValue()) : 0;
			}
			seqObj = security.getObj( 2 );
			if (seqObj instanceof AsnNull)
			{
				msgAuthoritativeEngineTime = 0;
			}
			else
			{
				msgAuthoritativeEngineTime = (seqObj instanceof AsnInteger) ? ((int) ((AsnInteger)seqObj).getValue()) : 0;
			}
			seqObj = security.getObj( 3 );
			if (seqObj instanceof AsnNull)
			{
				msgUserName = null;
			}
			else
			{
				msgUserName = (seqObj instanceof AsnOctets) ? ((AsnOctets)seqObj).getValue() : null;
			}
			seqObj = security.getObj( 4 );
			if (seqObj instanceof AsnNull)
			{
				msgAuthenticationParameters = null;
			}
			else
			{
				msgAuthenticationParameters = (seqObj instanceof AsnOctets) ? ((AsnOctets)seqObj).getValue() : null;
			}
			seqObj = security.getObj( 5 );
			if (seqObj instanceof AsnNull)
			{
				msgPrivacyParameters = null;
			}
			else
			{
				msgPrivacyParameters = (seqObj instanceof AsnOctets) ? ((AsnOctets)seqObj).getValue() : null;
			}
		}
	 
	 
	 public void setMsgAuthenticationParameters(byte[] msgAuthenticationParamsIn) {
		msgAuthenticationParameters = msgAuthenticationParamsIn;
	}
	 public void setMsgAuthoritativeEngineBoots(int msgAuthoritativeEngineBootsIn) {
		 msgAuthoritativeEngineBoots = msgAuthoritativeEngineBootsIn;
	}
	 public void setMsgAuthoritativeEngineID(byte[] msgEngineIDIn) {
		msgAuthoritativeEngineID = msgEngineIDIn;
	}
	 public void setMsgAuthoritativeEngineTime(int msgEngineTimeIn) {
		 msgAuthoritativeEngineTime = msgEngineTimeIn;
	}
	 public void setMsgPrivacyParameters(byte[] msgPrivacyParametersIn) {
		msgPrivacyParameters = msgPrivacyParametersIn;
	}
	 public void setMsgUserName(byte[] msgUserNameIn) {
		msgUserName = msgUserNameIn;
	}

}
