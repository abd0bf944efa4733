package util;

import java.awt.Color;

import javax.swing.JComponent;

/**
Class allows us to make sure that background colors are always set in the
GUI thread.

When swing allows setting of a background color from any thread this
class can go away.
**/
class SetBackgroundColor implements Runnable
{
    /**
    Constructor, pass in the parameters.
    @param component the component to set
    @param backgroundColor the color to set the component to
    **/
    SetBackgroundColor(JComponent component, Color backgroundColor)
    {
        myComponent = component;
        myBgroundColor = backgroundColor;
    }
  
    /**
    The only method of the Runnable interface.
    **/
    public void run() {
        // A null component is skipped. A null color is passed through to setBackground, which in
        // Swing makes the component use its parent's background.
        if (myComponent != null) {
            myComponent.setBackground(myBgroundColor);
        }
    }
  
    protected Color myBgroundColor = null;
    protected JComponent myComponent = null;
}
