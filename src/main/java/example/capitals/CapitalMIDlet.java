/*
 * MIDlet that drives the screen flow: a welcome screen, then country entry, then a waiting screen
 * while a background Poster calls the service, then a result or error screen. It holds the
 * endpoint read at start and the current screen. It receives the Poster's callbacks and uses them
 * to pick the next screen.
 */
package example.capitals;

import example.capitals.ui.ErrorScreen;
import example.capitals.ui.MainScreen;
import example.capitals.ui.ResultScreen;
import example.capitals.ui.Screen;
import example.capitals.ui.WaitingScreen;
import example.capitals.ui.WelcomeScreen;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class CapitalMIDlet extends MIDlet implements PosterListener 
{
    private String endPoint;
    private Screen currentScreen;
    
    protected void startApp() throws MIDletStateChangeException 
    {
    	this.endPoint = getAppProperty("endPoint");
    	changeScreen(new WelcomeScreen(this));
    }
    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException
    { 
    }
    protected void pauseApp()
    {
    }
    void changeScreen(Screen screen)
    {
        // The waiting screen's timer runs on its own thread; cancelling it here stops the gauge
        // once any other screen takes over.
        if (currentScreen instanceof WaitingScreen)
            ((WaitingScreen) currentScreen).stopTimer();
        currentScreen = screen;
        screen.makeActive();
    }
    public void quit()
    {
        notifyDestroyed();
    }
    public void requestCapital(String country)
    {
    	// The waiting screen is shown before the call starts; the Poster then runs on its own
    	// thread and later calls one of the two callbacks below.
    	changeScreen(new WaitingScreen(this));
    	Poster poster = new Poster(this, endPoint);
    	poster.requestCapital(country);
    }
    public void showMainScreen()
    {
    	changeScreen(new MainScreen(this));
    }
    public void onCapitalRequestComplete(String nation, String capital)
    {
		changeScreen(new ResultScreen(this, nation, capital));
    }
    public void onCapitalRequestError(String message)
    {
    	changeScreen(new ErrorScreen(this, message));
    }
}
