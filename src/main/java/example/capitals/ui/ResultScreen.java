/*
 * Shows the nation and the capital the service returned, with Exit to quit and Back to return to a
 * new country entry screen.
 */
package example.capitals.ui;

import example.capitals.CapitalMIDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public class ResultScreen extends Screen
{
	private Command exitCommand;
	private Command backCommand;
	    
    public ResultScreen(CapitalMIDlet _midlet, String nation, String capital)
    {
        super(_midlet);      
    	Form f = new Form("Result");
    	// Both values appear as labelled string items, nation first, in the order they are
    	// appended.
    	f.append(new StringItem("Nation", nation));
    	f.append(new StringItem("Capital", capital));
    	displayable = f;        
        exitCommand = new Command("Exit", Command.EXIT, 0);
        backCommand = new Command("Back", Command.BACK, 0);
        displayable.addCommand(exitCommand);
        displayable.addCommand(backCommand);
        displayable.setCommandListener(this);
    }
    public void commandAction(Command c, Displayable d)
    {
        // Exit and Back are compared by reference to the fields, so only these two commands act.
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
