/*
 * Base for every screen: each subclass builds its displayable in its constructor, and makeActive
 * shows it on the MIDlet's display.
 */
package example.capitals.ui;

import example.capitals.CapitalMIDlet;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public abstract class Screen implements CommandListener
{
    protected CapitalMIDlet midlet;
    protected Displayable displayable;
    
    public Screen(CapitalMIDlet _midlet) 
    {
        midlet = _midlet;
    }
    public void makeActive()
    {
        try
        {
            Display d = Display.getDisplay(midlet);
            // Repeated calls leave the display untouched once this displayable is current.
            if (d.getCurrent() != displayable)
                d.setCurrent(displayable);
        }
        catch (NullPointerException e)
        {
            // Any NullPointerException in the lookup is reported as a RuntimeException naming the
            // midlet field.
            throw new RuntimeException("Screen.midlet == null");
        }                    
    }
}
