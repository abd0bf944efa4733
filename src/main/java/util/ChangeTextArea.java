/*
 * Captures a text area with the text, font and background color to give it, and applies all three
 * to it when run; nothing is read from the component until run is called.
 */
package util;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JTextArea;

/**
* Runnable that sets the text, font and background color of a text area.
*/
class ChangeTextArea implements Runnable
{
   ChangeTextArea( JTextArea component, String text, Color bgroundColor, Font font )
   { 
      myComponent = component;
      myText = text; 
      myBgroundColor = bgroundColor;
      myFont = font;
   }
   
   public void run()
   {
      // A null component makes run do nothing, so it can be built without a target and still run.
      if ( myComponent != null )
      {
         myComponent.setText( myText );
         myComponent.setFont( myFont );
         myComponent.setBackground( myBgroundColor );
      }
   }

   protected String myText = null;
   protected JTextArea myComponent = null;
   protected Font myFont = null;
   protected Color myBgroundColor = null;
}
