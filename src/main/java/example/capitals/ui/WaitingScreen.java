/*
 * Progress screen shown during a service call: a non-interactive gauge advanced by a timer thread,
 * plus an Exit command. The MIDlet calls stopTimer when it replaces this screen; otherwise the
 * timer keeps ticking.
 */
package example.capitals.ui;

import example.capitals.CapitalMIDlet;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;

public class WaitingScreen extends Screen
{
	Gauge progressGauge;
	private Command exitCommand;
	private Timer timer;
    public WaitingScreen(CapitalMIDlet _midlet)
    {
    	super(_midlet);
    	Form f = new Form("Calling Web Service");
    	
        // Non-interactive gauge with range 0 to 10, starting at 0; at one step per second it runs
        // 0, 1, ..., 10 and then back to 0, an 11 second cycle.
        progressGauge = new Gauge("", false, 10, 0);
        f.append(progressGauge);
    	displayable = f;
        
    	// Advance the gauge once a second, wrapping back to zero at the maximum
    	timer = new Timer();
    	timer.schedule(
    	            new TimerTask() {
    	                public void run() {
    	                    if (progressGauge.getValue() == progressGauge.getMaxValue()) progressGauge.setValue(0);
    	                    else                                    progressGauge.setValue(progressGauge.getValue() + 1);
    	                }
    	            }, 0, 1000);

    	exitCommand = new Command("Exit", Command.EXIT, 0);
    	displayable.addCommand(exitCommand);
        displayable.setCommandListener(this);
    }
    /**
     * Stops the gauge. CapitalMIDlet calls it when another screen replaces this one.
     */
    public void stopTimer()
    {
    	timer.cancel();
    }
    public void commandAction(Command c, Displayable d)
    {
    	// Quits on any command, since Exit is the only one added.
    	midlet.quit();
    }    
}
