/*
 * Maps a single NBS element flag value to the name of the XMLConstants flag it equals, or to an
 * UNKNOWN_ string otherwise.
 */
package util.hgprotocol;

final public class XMLConstantsString
{
    public static
    String
    NBSElementFlagToString
        (int etype)
    {
        // Matching is by exact equality, so a combined mask such as 3 (OOB | INGEST), or 0, gets
        // the UNKNOWN_ string rather than a list of names. The int cast changes nothing, since the
        // constants are already int.
        if(((int)XMLConstants.NBS_CONST_DOM_ATTRIBUTE_OVERRIDE_OOB_FLAG)==etype)
        {
            return "NBS_CONST_DOM_ATTRIBUTE_OVERRIDE_OOB_FLAG";
        }
        if(((int)XMLConstants.NBS_CONST_DOM_ATTRIBUTE_OVERRIDE_INGEST_FLAG)==etype)
        {
            return "NBS_CONST_DOM_ATTRIBUTE_OVERRIDE_INGEST_FLAG";
        }
        
        if(((int)XMLConstants.NBS_CONST_DOM_ATTRIBUTE_REPLACE_INDICATOR_FLAG)==etype)
        {
            return "NBS_CONST_DOM_ATTRIBUTE_REPLACE_INDICATOR_FLAG";
        }
        if(((int)XMLConstants.NBS_CONST_DOM_ATTRIBUTE_ENCODING_FLAG)==etype)
        {
            return "NBS_CONST_DOM_ATTRIBUTE_ENCODING_FLAG";
        }
        if(((int)XMLConstants.NBS_CONST_DOM_ATTRIBUTE_VERSION_FLAG)==etype)
        {
            return "NBS_CONST_DOM_ATTRIBUTE_VERSION_FLAG";
        }
        if(((int)XMLConstants.NBS_CONST_DOM_ATTRIBUTE_PUBLIC_KEY_STORED_FLAG)==etype)
        {
            return "NBS_CONST_DOM_ATTRIBUTE_PUBLIC_KEY_STORED_FLAG";
        }
        if(((int)XMLConstants.NBS_CONST_XML_ATTRIBUTE_ENCRYPT_ON_RETURN_FLAG)==etype)
        {
            return "NBS_CONST_XML_ATTRIBUTE_ENCRYPT_ON_RETURN_FLAG";
        }
        return "UNKNOWN_XMLConstants_NBSElementFlag_VALUE";
    }
}
