/*
 * Start screen showing the MIDlet-Name and MIDlet-Version attributes, with OK leading to country
 * entry and Exit quitting.
 */
package example.capitals.ui;

import example.capitals.CapitalMIDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class WelcomeScreen extends Screen
{   
	private Command okCommand;
	private Command exitCommand;
    public WelcomeScreen(CapitalMIDlet _midlet)
    {
        super(_midlet);
        // Both values come from the application descriptor or manifest and are appended as plain
        // strings.
        String name = midlet.getAppProperty("MIDlet-Name");
        String version = midlet.getAppProperty("MIDlet-Version");        
    	Form f = new Form("Capital Service");
    	f.append(name);
    	f.append(version);
    	displayable = f;
        
        okCommand = new Command("OK", Command.OK, 0);
        exitCommand = new Command("Exit", Command.EXIT, 0);
        displayable.addCommand(okCommand);
        displayable.addCommand(exitCommand);
        displayable.setCommandListener(this);
    }
    public void commandAction(Command c, Displayable d)
    {
        // Commands are compared by reference; OK builds a new main screen each time.
        if (c == okCommand)
        {
            midlet.showMainScreen();
        }
        else if (c == exitCommand)
        {
        	midlet.quit();
        }
    }    
}
