/*
 * Maps a product IID code to the name of the ProductIID constant it equals, testing them in
 * declaration order and returning an UNKNOWN_ string for any other value.
 */
package util.hgprotocol;

final public class ProductIIDString
{
    public static
    String
    ProductIIDToString
        (int etype)
    {
        if(ProductIID.HG_IID_PRODUCT_BASE==etype)
        {
            return "HG_IID_PRODUCT_BASE";
        }
        if(ProductIID.HG_IID_PRODUCT_ENUM_RANGE==etype)
        {
            return "HG_IID_PRODUCT_ENUM_RANGE";
        }
        
        // HYPERGATE_BASE and NBS_BASE equal the two constants tested above (0 and 65536). Those
        // inputs therefore return HG_IID_PRODUCT_BASE and HG_IID_PRODUCT_ENUM_RANGE, and these two
        // names are never returned.
        if(ProductIID.HG_IID_PRODUCT_HYPERGATE_BASE==etype)
        {
            return "HG_IID_PRODUCT_HYPERGATE_BASE";
        }
        if(ProductIID.HG_IID_PRODUCT_NBS_BASE==etype)
        {
            return "HG_IID_PRODUCT_NBS_BASE";
        }
        if(ProductIID.HG_IID_PRODUCT_INTERNAL_BASE==etype)
        {
            return "HG_IID_PRODUCT_INTERNAL_BASE";
        }
        if(ProductIID.HG_IID_PRODUCT_TRANSPORT_BASE==etype)
        {
            return "HG_IID_PRODUCT_TRANSPORT_BASE";
        }
        if(ProductIID.HG_IID_PRODUCT_NEXT_BASE==etype)
        {
            return "HG_IID_PRODUCT_NEXT_BASE";
        }
        return "UNKNOWN_ProductIID_ProductIID_VALUE";
    }
}
