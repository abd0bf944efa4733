/*
 * Constants for NBS XML handling: seven bit flags for DOM attribute options, plus the tag and
 * attribute name strings. For some short names there is also a longer _VERBOSE spelling.
 */
package util.hgprotocol;

public
interface
XMLConstants
{
    /**
     * Each flag is a distinct single bit, bits 0 to 6 (values 1 to 64). Any set of them can be
     * OR'ed into one int and tested with a mask, e.g. OOB plus ENCODING = 1 | 8 = 9.
     */
    int NBS_CONST_DOM_ATTRIBUTE_OVERRIDE_OOB_FLAG      = (1<<0);
    int NBS_CONST_DOM_ATTRIBUTE_OVERRIDE_INGEST_FLAG   = (1<<1);
    int NBS_CONST_DOM_ATTRIBUTE_REPLACE_INDICATOR_FLAG = (1<<2);
    int NBS_CONST_DOM_ATTRIBUTE_ENCODING_FLAG          = (1<<3);
    int NBS_CONST_DOM_ATTRIBUTE_VERSION_FLAG           = (1<<4);
    int NBS_CONST_DOM_ATTRIBUTE_PUBLIC_KEY_STORED_FLAG = (1<<5);
    /**
     * This flag carries the XML_ATTRIBUTE prefix, unlike the others, but still takes the next free
     * bit, 64.
     */
    int NBS_CONST_XML_ATTRIBUTE_ENCRYPT_ON_RETURN_FLAG = (1<<6);

    
    /**
     * Tag names. Where a _VERBOSE constant exists, it holds a longer spelling beside the short
     * form, e.g. "L" and "List".
     */
    String NBS_CONST_XML_TAG_T       = "T";         
    String NBS_CONST_XML_TAG_T_VERBOSE = "DataElement";
    String NBS_CONST_XML_TAG_LIST    = "L";         
    String NBS_CONST_XML_TAG_LIST_VERBOSE = "List";         
    String NBS_CONST_XML_TAG_LIST_ROW = "LR";       
    String NBS_CONST_XML_TAG_LIST_ROW_VERBOSE = "ListRow";       
    String NBS_CONST_XML_TAG_IDENTIFIER = "I"; 
    String NBS_CONST_XML_TAG_REFERENCE = "R";
    String NBS_CONST_XML_TAG_FILTER  = "F";   
    String NBS_CONST_XML_TAG_FILTER_VERBOSE  = "Filter";   
    String NBS_CONST_XML_TAG_OPTION  = "O";  
    String NBS_CONST_XML_TAG_CHOOSE  = "C";  
    String NBS_CONST_XML_TAG_SCREEN  = "SCR";    
    String NBS_CONST_XML_TAG_REQUEST  = "IRQ";   
    String NBS_CONST_XML_TAG_RESPONSE = "IRS";   
    String NBS_CONST_XML_TAG_INGEST_ROOT = "NIR"; 
    String NBS_CONST_XML_TAG_RESIDENT_ROOT = "NRR";    
    /**
     * The value keeps the leading question mark, as in the name of the XML declaration <?xml
     * ...?>.
     */
    String NBS_CONST_XML_TAG_PROLOG_XMLDECL = "?xml";    
    String NBS_CONST_XML_TAG_LOAD_HINTS_ROOT = "NLR";     
    String NBS_CONST_XML_TAG_VARIABLES_ROOT = "NVR";      

    /**
     * Attribute names, mostly one letter, with _VERBOSE long forms for some of them.
     */
    String NBS_CONST_XML_ATTRIBUTE_NAMESPACE = "ns";  
    String NBS_CONST_XML_ATTRIBUTE_NAME   = "n";      
    String NBS_CONST_XML_ATTRIBUTE_NAME_VERBOSE   = "name";      
    String NBS_CONST_XML_ATTRIBUTE_VALUE  = "v";      
    String NBS_CONST_XML_ATTRIBUTE_VALUE_VERBOSE  = "value";      
    String NBS_CONST_XML_ATTRIBUTE_METHOD = "m";      
    String NBS_CONST_XML_ATTRIBUTE_ERROR  = "e";      
    String NBS_CONST_XML_ATTRIBUTE_OVERRIDE_OOB = "o"; 
    String NBS_CONST_XML_ATTRIBUTE_OVERRIDE_OOB_VERBOSE = "outOfBand"; 
    String NBS_CONST_XML_ATTRIBUTE_OVERRIDE_INGEST = "i"; 
    String NBS_CONST_XML_ATTRIBUTE_OVERRIDE_INGEST_VERBOSE = "ingest"; 
    String NBS_CONST_XML_ATTRIBUTE_OOB_REPLACE_INDICATOR = "x";
    String NBS_CONST_XML_ATTRIBUTE_DNCS = "d";        
    String NBS_CONST_XML_ATTRIBUTE_DNCS_VERBOSE = "DNCS_NUMBER";        
    String NBS_CONST_XML_ATTRIBUTE_HUB  = "h";  
    String NBS_CONST_XML_ATTRIBUTE_HUB_VERBOSE  = "HUB_ID";  
    
    String NBS_CONST_XML_ATTRIBUTE_SERVICE_DESCRIPTOR = "c";        
    String NBS_CONST_XML_ATTRIBUTE_SERVICE_DESCRIPTOR_VERBOSE = "CHANNEL_MAP";        
    String NBS_CONST_XML_ATTRIBUTE_IS_AUTHORIZED_SERVICE = "a";
    String NBS_CONST_XML_ATTRIBUTE_IS_AUTHORIZED_SERVICE_VERBOSE = "SERVICE_AUTHORIZED";
    String NBS_CONST_XML_ATTRIBUTE_LOGICAL_NOT = "not";
    /**
     * These match the version and encoding pseudo-attributes of the standard XML declaration.
     */
    String NBS_CONST_XML_ATTRIBUTE_PROLOG_VERSION = "version";
    String NBS_CONST_XML_ATTRIBUTE_PROLOG_ENCODING = "encoding";
    String NBS_CONST_XML_ATTRIBUTE_PUBLIC_KEY_STORED = "publicKeyStored";
    String NBS_CONST_XML_ATTRIBUTE_ENCRYPT_ON_RETURN = "eor";
}
