/*
 * Integer base values for product identifier ranges, 65536 apart; HYPERGATE_BASE shares 0 with
 * PRODUCT_BASE, and NBS_BASE equals ENUM_RANGE.
 */
package util.hgprotocol;

public
interface
ProductIID
{
    int HG_IID_PRODUCT_BASE                     = 0;
    int HG_IID_PRODUCT_ENUM_RANGE               = 65536;
    

    int HG_IID_PRODUCT_HYPERGATE_BASE           = 0;
    

    int HG_IID_PRODUCT_NBS_BASE                 = 65536;


    int HG_IID_PRODUCT_INTERNAL_BASE            = 131072;


    int HG_IID_PRODUCT_TRANSPORT_BASE           = 196608;


    int HG_IID_PRODUCT_NEXT_BASE                = 262144;

}
