package util.snmp.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Observable;
import java.util.Vector;

/**
 * This class implements <I>SNMP v.1</I>, <I>SNMP v.2</I> and <I>SNMP v.3</I> messages.
 * It provides methods to read and write PDU and other parameters.
 * Instances of this class should implement a secure standard based on <I>USM</I> model.
 *
 */
public class SnmpMessage extends Observable {
   /**
    * This constant indicates that the version of this SnmpMessage is <I>SNMP V1</I>.
    */
   public static final long SNMP_VERSION_1 = 0L;
   /**
    * This constant indicates that the version of this SnmpMessage is <I>SNMP V2c</I>.
    */
   public static final long SNMP_VERSION_2 = 1L;
   /**
    * This constant indicates that the version of this SnmpMessage is <I>SNMP V3</I>.
    */
   public static final long SNMP_VERSION_3 = 3L;

   /**
    * This constant indicates that the community string of this SnmpMessage is <I>public</I>.
    */
   public static final String PUBLIC_COMMUNITY_STR = "public";


   protected long      mySnmpVersion = SNMP_VERSION_1;      // SNMP v1, 2 or 3
   protected String    myCommunity = PUBLIC_COMMUNITY_STR;  // used only with Snmp V1 and V2
   protected SnmpPdu   myPdu = null;

   // SNMP V3 related fields
   protected SnmpV3Header myV3Header = null;
   protected SnmpSecurityParameters mySecurityParams = null;

   protected byte[] myContextEngineID = null;
   protected byte[] myContextName = null;

   // runtime fields
   protected byte[] myAuthenPasswd = null;
   protected byte[] myEncryptPasswd = null;
   protected byte[] myUserName = null;
   protected int myAuthenAlgorithm = 0;

   protected boolean myIsAgent = true;
   protected boolean myIsDiscoveryPhase = false;

   protected String mySecurityFailReason = null;
   protected int myErrorStatus = 0;

   /**
    * Creates an <em>SnmpMessage</em> with no initialization
    */
   public SnmpMessage() {}

   /**
    * Creates a new SnmpMessage whose its fields values are extracted from a given AsnSequence
    *
    * @param s AsnSequence
    */
   public SnmpMessage(AsnSequence s, SecurityInterface sif) {
      init(s, sif);
   }

   /**
    * Builds an AsnSequence instance that contains this SnmpMessage.
    * @param sif SecurityInterface.
    */
   public AsnSequence createAsnSequence(SecurityInterface sif) {
      // create the first enclosing SnmpMsg Sequence
      AsnSequence msg_seq = null;

      if( mySnmpVersion == SNMP_VERSION_3 ) {
        if ( myV3Header == null ) {
          // create the SnmpV3Header with default values.
          myV3Header = new SnmpV3Header();
        }

        // check authentication flag
        if ( (myV3Header.getMsgFlags()[0] & 0x1) != 0 ) {
          // create the authentication parameters byte array
          byte[] b = new byte[12];
          mySecurityParams.setMsgAuthenticationParameters(b);
        }
        if(myIsAgent) {
           // retrieve the engineID
           mySecurityParams.setMsgAuthoritativeEngineID(sif.getEngineID());
           if(!("initial".equals(new String(mySecurityParams.getMsgUserName())))) {
              mySecurityParams.setMsgAuthoritativeEngineBoots((int)sif.getEngineBoots());
              mySecurityParams.setMsgAuthoritativeEngineTime((int)sif.getEngineTime());
           }
        }

        // store the encoded security parameters in the header
        myV3Header.setMsgSecurityParameters(mySecurityParams.createByteArray());
        msg_seq = myV3Header.createAsnSequence();
      } else {
        // use snmpv1 or v2 to create an AsnSequence.
        msg_seq = new AsnSequence();
        msg_seq.add(new AsnInteger(mySnmpVersion));
        msg_seq.add(new AsnOctets(myCommunity));
      }

      // now, add the Pdu the msg_seq
      if ( myPdu != null ) {
         if ( mySnmpVersion == SNMP_VERSION_3 ) {
            AsnSequence scopedPdu = new AsnSequence();
            if ( myContextEngineID != null ) {
               scopedPdu.add( new AsnOctets(myContextEngineID ) );
            } else {
               scopedPdu.add( new AsnOctets(new byte[0]) );
            }
            if ( myContextName != null ) {
               scopedPdu.add( new AsnOctets(myContextName) );
            } else {
               scopedPdu.add( new AsnOctets(new byte[0]) );
            }
	    AsnSequence pdu = myPdu.createAsnSequence();
            scopedPdu.add(pdu);
            // check privacy flag
            if ( (myV3Header.getMsgFlags()[0] & 0x2) != 0 ) {
              byte[] privacyParams = mySecurityParams.getMsgPrivacyParameters();
              ByteArrayOutputStream baStr = new ByteArrayOutputStream();
              try {
                scopedPdu.write(baStr);
                baStr.close();
              } catch (Exception e) {}

              byte[] buff = baStr.toByteArray();
              // encrypt the pdu using the privacy parameters.
              if ( myEncryptPasswd == null ) {
                // need to retrieve the encryption password of the user
                myEncryptPasswd = sif.getEncryptionPassword(mySecurityParams.getMsgUserName());
              }
              Encryptor enc = new Encryptor(buff, myEncryptPasswd);
              // mode 0 encrypts
              enc.init(0, privacyParams);
              byte[] res = enc.doFinal();
              // put the data in an ASN octets.
              msg_seq.add( new AsnOctets(res) );
            } else {
              // no privacy, just add the scoped PDU sequence.
              msg_seq.add( scopedPdu );
            }
         } else {
            msg_seq.add( myPdu.createAsnSequence() );
         }
      }
      return msg_seq;
   }

   /**
    * Returns the authentication algorithm the SNMP Message.
    */
   public int authenticationAlgorithm() {
     return myAuthenAlgorithm;
   }

   /**
    * Returns the authentication mode of this message, "true" if authentication mode, "false" if not.
    */
   public boolean authenticationMode() {
     if ( myV3Header == null ) return false;
     byte[] flags = myV3Header.getMsgFlags();
     return ( (flags[0] & 0x1) != 0 );
   }

   /**
    * Returns the authentication password.
    */
   public byte[] authenticationPassword() {
     return myAuthenPasswd;
   }

   /**
    * Returns the community string of this message.
    */
   public String community() {
      return myCommunity;
   }

   /**
    * Returns the Context Engine ID of the principal that generated the PDU.
    */
   public byte[] contextEngineID() {
      return myContextEngineID;
   }

   /**
    * Returns the context name.
    */
   public byte[] contextName() {
      return myContextName;
   }

   /**
    * Returns the encryption mode of this message, "true" if encryption mode, "false" if not.
    */
   public boolean encryptionMode() {
     if ( myV3Header == null ) return false;
     byte[] flags = myV3Header.getMsgFlags();
     return ( (flags[0] & 0x2) != 0 );
   }

   /**
    * Returns the error status of this message, 0 means no error.
    */
   public int errorStatus() {
     return myErrorStatus;
   }

   /**
    * Sets the error status of this message, 0 means no error.
    */
   public void setErrorStatus(int errStatus) {
     myErrorStatus = errStatus;
   }

   /**
    * Returns the PDU carried by this message.
    */
   public SnmpPdu getPdu() {
      return myPdu;
   }

   /**
    * Returns the <I>security parameters</I> associated with this message if any null otherwise.
    */
   public SnmpSecurityParameters securityParameters() {
     return mySecurityParams;
   }

   /**
    * Returns why security matching failed.
    */
   public String securityFailReason() {
     return mySecurityFailReason;
   }

   /**
    * sets why security matching failed.
    */
   public void setSecurityFailReason(String reason) {
     mySecurityFailReason = reason;
   }

   /**
    * Returns the version number of the carried message.
    */
   public long snmpVersion() {
     return mySnmpVersion;
   }

   /**
    * Returns the user name
    */
   public byte[] userName() {
     return myUserName;
   }

   /**
    * Returns whether the engine is agent or not, this is used in determining the various checks to perform on plain text SNMPv3 messages.
    */
   public boolean isAgent() {
     return myIsAgent;
   }

   /**
    * Sets whether the engine is agent or not, this is used in determining the various checks to perform on plain text SNMPv3 messages.
    */
   public void setIsAgent(boolean isAgent) {
     myIsAgent = isAgent;
   }

   /**
    * Returns whether the engine is in discovery phase or not.
    */
   public boolean isDiscoveryPhase() {
     return myIsDiscoveryPhase;
   }

   /**
    * Fills this message instance with data from the given AsnSequence.
    *
    * @param s AsnSequence
    * @param sif SecurityInterface
    */
   public void init(AsnSequence s, SecurityInterface sif) {
      // retrieve the snmp version object
     AsnObject inter = s.getObj(0);
     AsnObject pdu_seq = null;

     if ( inter != null && inter instanceof AsnInteger) {
       AsnInteger version = (AsnInteger)s.getObj(0);
       mySnmpVersion = version.getValue();

       if ( mySnmpVersion == SNMP_VERSION_3 ) {
         // retrieve the snmp v3 header object
         myV3Header = new SnmpV3Header();
         myV3Header.init(s);

         mySecurityParams = new SnmpSecurityParameters();
         // create the parameters object.
         mySecurityParams.init( myV3Header.getMsgSecurityParameters() );

         if(myIsAgent) {
            // SnmpV3 means USM security model.
            if ( sif == null ) {
              System.err.println("Security interface implementation is missing.");
              return;
            }

            // handle the USM model checking
            // check the user name; an "initial" user without engine ID is accepted
            int userProfile = 0;

            if("initial".equals(new String(mySecurityParams.getMsgUserName())) && (mySecurityParams.getMsgAuthoritativeEngineID() == null || mySecurityParams.getMsgAuthoritativeEngineID().length == 0)) {
               userProfile = 4;
            } else {
               userProfile = sif.getUserProfile( mySecurityParams.getMsgUserName() );
            }

            // profile bits: 1 = authentication, 2 = privacy, 4 = known user
            if ( ( userProfile & 4 ) == 0 ) {
               System.err.println("Unknown user name " + new String(mySecurityParams.getMsgUserName()));
               // set the failure reason and return
               mySecurityFailReason = "1.3.6.1.6.3.15.1.1.3";
               myErrorStatus = 16;
               return;
            }
            // check authentication mode
            if ( ( (userProfile & 1) == 0 ) !=
            ( ((myV3Header.getMsgFlags()[0] & 0x1) == 0 ) ) )  {
               System.err.println("Authentication is required for user " + new String(mySecurityParams.getMsgUserName()));
               // set the failure reason and return
               mySecurityFailReason = "1.3.6.1.6.3.15.1.1.1";
               myErrorStatus = 16;
               return;
            }

            // check if the security values are non default(represent discovery phase)
            if ( mySecurityParams.getMsgAuthoritativeEngineBoots() != 0 || mySecurityParams.getMsgAuthoritativeEngineTime() != 0 ) {
              // check the privacy, as long as it's not discovery phase, check if flag matches
              if ( ( (userProfile & 2) == 0 ) !=
              ( (myV3Header.getMsgFlags()[0] & 0x2) == 0 ) )  {
                 System.err.println("Encryption is required for user " + new String(mySecurityParams.getMsgUserName()));
                 // set the failure reason and return
                 mySecurityFailReason = "1.3.6.1.6.3.15.1.1.1";
                 myErrorStatus = 16;
                 return;
              }
              // read encryption password
              if ( (userProfile & 2) != 0 ) {
                myEncryptPasswd =  sif.getEncryptionPassword(mySecurityParams.getMsgUserName());
              }
            }
         }

         // retrieve the msgData sequence.
         AsnObject msgData = s.getObj(3);

         if ( ( myV3Header.getMsgFlags()[0] & 0x2 ) != 0 ) {
             byte[] privacyParams = mySecurityParams.getMsgPrivacyParameters();
             // the msgData is an AsnOctets, holds the encrypted PDU.
             if ( myEncryptPasswd == null ) {
               System.err.println("encryption password for user " + new String(mySecurityParams.getMsgUserName())+" is missing.");
               // return a report.
               mySecurityFailReason = "1.3.6.1.6.3.15.1.1.1";
               myErrorStatus = 16;
               return;
             }
             Encryptor enc = new Encryptor( ((AsnOctets)msgData).getValue(), myEncryptPasswd );
             // mode 1 decrypts
             enc.init( 1, privacyParams );
             byte[] plain = enc.doFinal();
             // need to create an AsnSequence out of it.
             ByteArrayInputStream baStr = new ByteArrayInputStream(plain, 0, plain.length);

             try { msgData = AsnFactory.extractAsnObject(baStr); }
             catch (Exception e) {
               mySecurityFailReason = "1.3.6.1.6.3.15.1.1.6";
               myErrorStatus = 16;
               return;
             }
         }
         if ( msgData == null || !(msgData instanceof AsnSequence) ) {
            System.out.println("Bad format, cann't retrieve scoped PDU.");
            mySecurityFailReason = "1.3.6.1.6.3.15.1.1.6";
            myErrorStatus = 16;
            return;
         }
         // retrieve the scoped PDU
         AsnSequence scopedPdu = (AsnSequence)msgData;
         AsnObject engineAsn = scopedPdu.getObj(0);
         if ( engineAsn instanceof AsnNull ) {
           myContextEngineID = null;
         } else {
           myContextEngineID = ((AsnOctets)engineAsn).getValue();
         }
         AsnObject ctxAsn = scopedPdu.getObj(1);
         if ( ctxAsn instanceof AsnNull ) {
           myContextName = null;
         } else {
           myContextName = ((AsnOctets)ctxAsn).getValue();
         }
         AsnObject pduAsn = scopedPdu.getObj(2);
         if ( pduAsn instanceof AsnNull ) {
           pdu_seq = null;
         } else {
           pdu_seq = (AsnSequence)pduAsn;
         }
       } else {
          // snmp V1 or V2 Message format (no MSG Header object), get community string now
          AsnOctets oc = (AsnOctets)s.getObj(1);
          myCommunity = oc.toString();
          pdu_seq = s.getObj(2);
       }

       // retrieve the PDU,  check if it's a trap
       if ( pdu_seq instanceof AsnSequence ) {
          AsnSequence pduSequence = (AsnSequence)pdu_seq;
          switch (pduSequence.getType()) {
            case -92: {
              myPdu = new SnmpTrapPdu( pduSequence );
              break;
            }
            default : {
              myPdu = new SnmpGetSetPdu( pduSequence );
              break;
            }
          }
          // wake up whoever is waiting for that.
          synchronized(this) { notify(); }
        }

        if ( !myIsAgent || !authenticationMode() || mySnmpVersion != SNMP_VERSION_3) return;
        // a message without a PDU is refused; SNMPv2 traps (-89) skip the engine checks
        if ( myPdu == null ) { myErrorStatus = 16; return; }
        if ( myPdu.getMsgType() == -89 ) return;

        if ( mySecurityParams.getMsgAuthoritativeEngineID() == null ) {
          System.err.println("Authoritative EngineID is mandatory.");
          mySecurityFailReason = "1.3.6.1.6.3.15.1.1.4";
          myErrorStatus = 16;
          return;
        }

        if (!Arrays.equals(mySecurityParams.getMsgAuthoritativeEngineID(), sif.getEngineID())) {
          System.err.println("EngineID " + new String(mySecurityParams.getMsgAuthoritativeEngineID()) + " is invalid.");
          mySecurityFailReason = "1.3.6.1.6.3.15.1.1.4";
          myErrorStatus = 16;
          return;
        }

        // an "initial" user or zero engineTime and engineBoots mean discovery phase.
        if ( "initial".equals(new String(mySecurityParams.getMsgUserName())) ) {
          // this is discovery phase, this is an allowed exceptional case.
          // check that there is not a value in the varbinds
          Vector binds = ((SnmpGetSetPdu)myPdu).getVarBinds();
          if ( binds.size() != 0 ) {
            System.err.println("Discovery phase requests should not have name value pairs.");
            myPdu = null;
            myErrorStatus = 16;
          }
          // a refused request is answered as an error, not as discovery
          myIsDiscoveryPhase = myPdu != null;
        } else if ( mySecurityParams.getMsgAuthoritativeEngineBoots() == 0 &&
           mySecurityParams.getMsgAuthoritativeEngineTime() == 0 ) {
          // this is discovery phase, this is an allowed exceptional case.
          // check that there is not a value in the varbinds
          Vector binds = ((SnmpGetSetPdu)myPdu).getVarBinds();
          if ( binds.size() != 0 ) {
            System.err.println("Discovery phase requests should not have name value pairs.");
            myPdu = null;
            myErrorStatus = 16;
          }
          myIsDiscoveryPhase = myPdu != null;
        } else {
          // we need synchronized values, calculate difference.
          long diff = (int)sif.getEngineTime() - mySecurityParams.getMsgAuthoritativeEngineTime();
          if ( diff < 0) diff *= -1;
          boolean booted = (int)sif.getEngineBoots() != mySecurityParams.getMsgAuthoritativeEngineBoots();
          // the time window is 150 seconds
          if ( booted || (diff > 150L ) ) {
            System.err.println("Timing isn't synchronized.");
            mySecurityFailReason = "1.3.6.1.6.3.15.1.1.2";
            myErrorStatus = 16;
            myPdu = null;
          }
        }
        return;
     }

     System.out.println("Bad PDU format, cann't retrieve SNMP version");
     myErrorStatus = 5;
   }

   /**
    * Returns "true" if the reportable bit is set.
    */
   public boolean isReportRequired() {
      if ( myV3Header == null ) return false;
      byte[] flags = myV3Header.getMsgFlags();
      return ( (flags[0] & 0x4) != 0 );
   }

   /**
    * Sets the reportable flag of this message.
    * @param r
    */
   public void setReportRequired(boolean r) {
      if ( myV3Header == null ) {
        // create the SnmpV3Header with default values.
        myV3Header = new SnmpV3Header();
      }
      byte[] flags = myV3Header.getMsgFlags();
      if ( r ) flags[0] |= 0x4;
      else flags[0] &= 0xFB;
      myV3Header.setMsgFlags(flags);
   }

   /**
    * Sets the authentication algorithm of this SnmpMessage.
    * @param alg
    */
   public void setAuthAlgorithm(int alg) {
      myAuthenAlgorithm = alg;
   }

   /**
    * Sets the authentication mode of this message.
    * @param a
    */
   public void setAuthMode(boolean a) {
      if ( myV3Header == null ) {
        // create the SnmpV3Header with default values.
        myV3Header = new SnmpV3Header();
      }
      byte[] flags = myV3Header.getMsgFlags();
      if ( a ) flags[0] |= 0x1;
      else flags[0] &= 0xFE;
      myV3Header.setMsgFlags(flags);
   }

   /**
    * Sets the authentication password.
    * @param b
    */
   public void setAuthPassword(byte[] b) {
      myAuthenPasswd = b;
   }

   /**
    * Sets the community of this message.
    * @param com
    */
   public void setCommunity(String com) {
      myCommunity = com;
   }

   /**
    * Sets context engineID
    * @param engineID
    */
   public void setContextEngineID(String engineID) {
      myContextEngineID = engineID.getBytes();
   }

   /**
    * Sets context name.
    */
   public void setContextName(String contName) {
       myContextName = contName.getBytes();
   }

   /**
    * Sets the encryption password.
    * @param b
    */
   public void setEncryptPassword(byte[] b) {
      myEncryptPasswd = b;
   }

   /**
    * Sets the encryption mode of this message.
    * @param e
    */
   public void setEncryptionMode(boolean e) {
      if ( myV3Header == null ) {
        // create the SnmpV3Header with default values.
        myV3Header = new SnmpV3Header();
      }
      byte[] flags = myV3Header.getMsgFlags();
      if ( e ) flags[0] |= 0x2;
      else flags[0] &= 0xFD;
      myV3Header.setMsgFlags(flags);
   }

   /**
    * Sets the PDU of this message.
    * @param pdu
    */
   public void setPdu(SnmpPdu pdu) {
      myPdu = pdu;
   }

   /**
    * Changes the securityParameters
    */
   public void setSecurityParameters(SnmpSecurityParameters sp) {
      mySecurityParams = sp;
   }

   /**
    * Sets the snmp version of this SnmpMessage.
    * @param version long
    */
   public void setSnmpVersion(long version) {
      mySnmpVersion = version;
   }

   /**
    * Sets the user name.
    */
   public void setUserName(byte[] userN) {
     myUserName = userN;
   }

   /**
    * Returns this SnmpMessage as a String.
    */
   public String toString() {
      return getClass().getName() + "{" +
             "snmp version="+mySnmpVersion +
             ", community=" + myCommunity +
             ", pdu=" + myPdu +
             "}";
   }

}
