package util;

import java.awt.Font;

import javax.swing.JTextArea;

/**
 * Applies a font to a text area when run. Nothing happens when the text area is null.
 */
class SetFont implements Runnable
{
    /**
    Constructor, pass in the parameters.
    **/
    SetFont(JTextArea component, Font font)
    {
        myComponent = component;
        myFont = font;
    }

    /**
    The only method of the Runnable interface.
    **/
    public void run() {
        if (myComponent != null) {
            myComponent.setFont(myFont);
        }
    }
  
    protected Font myFont = null;
    protected JTextArea myComponent = null;
}
