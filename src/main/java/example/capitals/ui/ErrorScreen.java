/*
 * Screen that shows an error message with Exit and Back commands; Exit quits the MIDlet and Back
 * returns to a fresh country entry screen.
 */
package example.capitals.ui;

import example.capitals.CapitalMIDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public class ErrorScreen extends Screen
{
	private Command exitCommand;
	private Command backCommand;
	    
    public ErrorScreen(CapitalMIDlet _midlet, String errorString)
    {
        super(_midlet);      
    	Form f = new Form("Error");
    	f.append(new StringItem("Value", errorString));
    	displayable = f;        
        exitCommand = new Command("Exit", Command.EXIT, 0);
        backCommand = new Command("Back", Command.BACK, 0);
        displayable.addCommand(exitCommand);
        displayable.addCommand(backCommand);
        displayable.setCommandListener(this);
    }
    public void commandAction(Command c, Displayable d)
    {
        // Commands are matched by identity against the instances created in the constructor, so
        // any other command is ignored.
        if (c == exitCommand)
        {
            midlet.quit();
        }
        else if (c == backCommand)
        {
            midlet.showMainScreen();
        }
    }
}
