package util.snmp.core;

/**
 * All Invoke classes extend this class and implement the 
 * methods for invoking user implemented methods in the service
 * logic
 */
public abstract class LeafOIDListener
{
    public static final String  ROWSTATUS_ACTIVE = "active";
    public static final String  ROWSTATUS_NOT_IN_SERVICE = "notInService";
    public static final String  ROWSTATUS_NOT_READY = "notReady";
    public static final String  ROWSTATUS_CREATE_AND_GO = "createAndGo";
    public static final String  ROWSTATUS_CREATE_AND_WAIT = "createAndWait";
    public static final String  ROWSTATUS_DESTROY = "destroy";
    
    //The context engine id it belongs to
    protected String 		myContextEngineID;
    
    //The context name in which MO works
    protected String 		myContextName;

    //The OID of the leaf in question 
    protected AsnOID 		myLeafOid;
    
    public LeafOIDListener() {	
    }

    //the leaf oid is used to keep the listeners sorted
    public LeafOIDListener(AsnOID LeafOid){
	myLeafOid = LeafOid;
    }

 
    public void commit() throws SnmpException {}

    
   public static String createStringIndex(String str){

   	String strIDX = "";

        String strChars = "";
        int validLen = 0;

	for(int i=0; i < str.length(); i++){
		char ch = str.charAt(i);
		if(ch <= 'z' && ch >='A'){
			strChars += "."+Integer.toString((ch-'A')+65);
			validLen++;
			continue;
		}
		if(ch >='0' && ch <= '9'){
			strChars += "."+Integer.toString((ch-'0')+48);
			validLen++;
			continue;
		}

		System.out.println("LeafOIDListener: createStringIndex: "+ "invalid character :"+ch);
	}

	strIDX += "."+validLen+strChars;

	return(strIDX);
    	
   }


    public static String extractIndex(String oidStr)
		throws SnmpException {
	String strIDX = "";
	int lastDotIndex = 0;

	lastDotIndex = oidStr.lastIndexOf('.');
	if ( lastDotIndex  < 0 ) {
		throw new SnmpException(18);
	}
	strIDX = oidStr.substring(lastDotIndex + 1);

	return(strIDX);
    }

    public static String extractIndex(String str,String oidStr)
				throws SnmpException {

	int idx,idx1;

	//search for str
	idx = oidStr.indexOf(str);
	if(idx < 0) {
		throw new SnmpException(18);
	}

	//check if length is zero
	if(idx >= (oidStr.length() - str.length() - 1)){ //for the dot
		return("");
	}

	//take the rest of the string
	String res_str = oidStr.substring(idx+1+str.length());

	char []chars = new char[res_str.length()];

	int charlen = 0;

	idx = 0;
	do{
		idx1 = res_str.indexOf('.',idx);

		String strdot;
		//is there no more dot's
		if(idx1 == -1){
			strdot = res_str.substring(idx,res_str.length());
			idx1 = res_str.length();
		}
		else{
			strdot = res_str.substring(idx,idx1);
		}

		//the first component is the length and is skipped
		if(idx != 0){
			int c = Integer.valueOf(strdot);
			//Now try to transform to char
			if(c>=65){
				chars[charlen++] = (char)('A'+c-65);
			}
			else if(c>=48){
				chars[charlen++] = (char)('0'+c-48);
			}
			else{
				System.out.println("LeafOIDListener: extractIndex: "+ "invalid code  : ");
				chars[charlen++] = '0';
			}
		}
		idx = idx1+1;

	}while(idx1 < res_str.length());

	String strIDX = new String(chars,0,charlen);

	return(strIDX);

    }

    protected static String extractOID(String oidStr) throws SnmpException {
	String objClassOid = "";
	int lastDotIndex = 0;

	lastDotIndex = oidStr.lastIndexOf('.');
	if ( lastDotIndex < 0 ) {
		throw new SnmpException(18);
	}
	objClassOid = oidStr.substring(0,lastDotIndex);

	return(objClassOid);
    }

   /**
     * Gets the first index instance oid associated with this MIBObject.
     * 
     * @param oid - the oid template to be used to extract instances
     * @return the first index instance oid.
     */     	
    public abstract AsnOID getFirstIndex(AsnOID oid);

    public abstract AsnOID getNextInstanceID(AsnOID oid) throws SnmpException;
    public String getNextInstanceIDString(String oidStr) throws SnmpException {
	String retVal = null;
	AsnOID oid = new AsnOID(oidStr);
	AsnOID next = getNextInstanceID(oid);
	if (next != null)
	    retVal = next.toString();
	return retVal;
    }

    public AsnOID getOID() {
	return myLeafOid;
    }
    public String getOIDString() 
    {
	return myLeafOid.toString();
    }

    public AsnObject getValue(AsnOID oid) throws SnmpException {
	System.out.println("*********** getValue(" +oid + ") $$$$$$$$$$");
  	throw new SnmpException(6);
    }

   /**
     * Should be set for those leaf OIDs that require MIBObject to update all its fields with
     * only a single call for a set operation instead of getting value, converting to  varbinds, etc.
     * @return true if JustCommit flag is set (see above), false otherwise (default)
     */
    
    public boolean isJustCommit() {
	return false;
    }
    
    void setCName(byte[] engineID, byte[] contextName) {
		if (engineID != null)
			myContextEngineID = new String (engineID);
		else
			myContextEngineID = null;
	
		if (contextName != null)
			myContextName = new String (contextName);
		else
			myContextName = null;
	
    }
    
    public void setValue(AsnOID oid, AsnObject asnObjValue)
		throws SnmpException {

		throw new SnmpException(7);
    }

    public void undo() throws SnmpException {
    }
}
