package util;

import javax.swing.JLabel;

/**
 * Sets a label's text when run. Nothing happens when the label is null.
 */
class SetLabelText implements Runnable
{
    /**
    Constructor, pass in the parameters.
    **/
    SetLabelText(JLabel component, String text)
    {
        myComponent = component;
        myText = text;
    }

    /**
    The only method of the Runnable interface.
    **/
    public void run() {
        if (myComponent != null) {
            myComponent.setText(myText);
        }
    }
  
    protected String myText = null;
    protected JLabel myComponent = null;
}
