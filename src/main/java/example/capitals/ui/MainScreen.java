/*
 * Country entry screen: a text field plus Exit and Retrieve Capital commands, the latter handing
 * the typed text to the MIDlet to start a lookup.
 */
package example.capitals.ui;

import example.capitals.CapitalMIDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class MainScreen extends Screen
{
	private Command exitCommand;
	private Command callCommand;
	/**
	 * Accepts up to 20 characters of any kind, starting empty; each visit builds a new screen, so
	 * earlier text is not kept.
	 */
	private TextField textField = new TextField("Country", "", 20, TextField.ANY);
	
    public MainScreen(CapitalMIDlet _midlet)
    {
        super(_midlet);        
        Form f = new Form("Capital Service");
        f.append(this.textField);
        displayable = f;        
        exitCommand = new Command("Exit", Command.EXIT, 0);
        displayable.addCommand(exitCommand);
        callCommand = new Command("Retrieve Capital", Command.OK, 0);
        displayable.addCommand(callCommand);
        displayable.setCommandListener(this);
        System.out.println("Done");
    }
    public void commandAction(Command c, Displayable d)
    {
        if (c == exitCommand)
        {
            midlet.quit();
        }
        else if (c == callCommand)
        {
        	// An empty field does nothing, so no request is sent for a blank country.
        	if (this.textField.getString().length() > 0)
        		midlet.requestCapital(this.textField.getString());
        }
    }
}
