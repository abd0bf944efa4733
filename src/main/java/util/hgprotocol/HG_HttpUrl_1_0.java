/*
 * Carries one text value, plus the scope inherited from HGObjectContainer, and moves both to and
 * from a ByteBuffer. The serialize methods write the type identifier, the scope and the text, then
 * call the container's serialize. deserialize reads scope and text from a stream already past the
 * identifier, then lets the container read its data. Failures in serialize_ex and deserialize are
 * logged and rethrown as HGBadFormatException.
 */
package util.hgprotocol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import util.AppLog;

public class HG_HttpUrl_1_0 extends HGObjectContainer
{
   // members
   private String m_strText = "";
   // constructor
   public HG_HttpUrl_1_0()
   {
      // Gives the container the type identifier that is written ahead of the scope.
      super( 0x000300A2 );
   }

   /**
    * Text starts as an empty string, so it is non-null until setText is given null.
    */
   public String getText() { return m_strText; }
   public void setText( String strText )  { m_strText = strText; }
   

   public void serialize( ByteBuffer stream )
   {
      // Scope comes from the container but is written here, before the text, in the order
      // deserialize reads them.
      HGUtil.writeU32( stream, getIID() );
      HGUtil.writeU32( stream, (long)(getScope()) );
      HGUtil.writeLONGSTRING( stream, getText() );
      super.serialize( stream );
   }

   public void serialize_ex( ByteBuffer stream ) throws HGBadFormatException
   {
      String s_member = "getIID";
      try
      {
	      HGUtil.writeU32( stream, (long)(getIID()) );
	      // s_member is still "getIID" at this point, so a failure writing the scope is reported
	      // under that name.
	      HGUtil.writeU32( stream, (long)(getScope()) );
	      s_member = "Text";
	      HGUtil.writeLONGSTRING( stream, getText() );
	      s_member = "super.serialize_ex";
	      super.serialize_ex( stream );
	      return;
	      
	    }
	    catch( Exception e ) 
	    { 
	      String msg = "HG_HttpUrl_1_0." + s_member + ": " + e.toString();
         StringWriter stackTrace = new StringWriter();
         e.printStackTrace(new PrintWriter(stackTrace, true));
         msg += "\n" + stackTrace;
	        
	      AppLog.instance().warnMsg( null, HG_HttpUrl_1_0.class, "serialize_ex", msg ); 
	      throw new HGBadFormatException( stream, msg ); 
      }
   }

   public void deserialize( ByteBuffer stream ) throws HGBadFormatException 
   {
      try
      {
         // Reads the scope first, because the identifier has already been consumed.
         setScope( (long)(HGUtil.readU32( stream )) );
         setText( HGUtil.readLONGSTRING( stream ) );
         // Container data is read after the text, mirroring serialize.
         super.deserialize( stream ); 
      }
      catch( RuntimeException x1 )
      {
         AppLog.instance().warnMsg( null, getClass(), "deserialize", "Caught exception: " + x1 );
         throw new HGBadFormatException( stream, x1.getMessage(), x1 );
      }
   }
   
   public String dumpString()
   {
      String retval = "IID_HT_HttpUrl_1_0  Scope=" + getScope() + " Text=" + getText();
      return retval;
   }
   public void dump()
   {
      AppLog.instance().debugMsg( null, getClass(), "dump", 
         "IID_HT_HttpUrl_1_0  Scope=" + getScope() + " Text=" + getText()
      );
   }
}
