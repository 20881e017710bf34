/*
 * Runs CapitalMIDlet inside MicroEmulator's Headless launcher and drives it the way a user would,
 * pressing soft keys and reading the forms on the display. Before any test runs, the descriptor is
 * copied once into a temporary file. Its endPoint line is replaced with the address of the capital
 * service that PosterTest.startService starts on localhost. Every test then starts a fresh MIDlet.
 * shown() is the point where each step syncs with the MIDlet, and waitFor polls it for screens
 * that only appear after the network reply.
 */
package example.capitals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.SoftButton;

/**
 * CapitalMIDlet started headless in MicroEmulator from the descriptor, with endPoint pointed at
 * the service stand-in, and driven through its soft keys.
 */
public class CapitalMIDletTest
{
    private static File jad;

    /** The descriptor's source with endPoint pointed at the service stand-in. */
    @BeforeClass
    public static void writeDescriptor() throws Exception
    {
        String descriptor = new String(Files.readAllBytes(new File("src/main/jad/capitals.jad").toPath()), "UTF-8");
        jad = File.createTempFile("capitals", ".jad");
        jad.deleteOnExit();
        // replaceAll takes a regex, and ".*" stops at the end of the line, so only the rest of the
        // endPoint line is replaced. If there is no "endPoint: " line, the descriptor is written
        // out unchanged and the MIDlet keeps its own address.
        descriptor = descriptor.replaceAll("endPoint: .*", "endPoint: " + PosterTest.startService());
        Files.write(jad.toPath(), descriptor.getBytes("UTF-8"));
    }
    @Before
    public void startMIDlet()
    {
        // Runs before each test. The --propertiesjad option hands the rewritten descriptor to the
        // emulator, which is how the MIDlet picks up the local endPoint.
        Headless.main(new String[] { "--propertiesjad", jad.getPath(), "example.capitals.CapitalMIDlet" });
    }
    /** What the display shows once the events queued so far have run. */
    private Displayable shown() throws Exception
    {
        Display display = MIDletBridge.getMIDletAccess().getDisplayAccess().getDisplay();
        BlockingQueue<Displayable> current = new LinkedBlockingQueue<Displayable>();
        // callSerially runs the lambda on the display's event thread after the events already
        // queued, so the answer reflects every earlier press. poll gives null if that does not
        // happen within 10 s.
        display.callSerially(() -> current.add(display.getCurrent()));
        return current.poll(10, TimeUnit.SECONDS);
    }
    private Form waitFor(String title) throws Exception
    {
        // Up to 100 tries with 100 ms sleeps, which is roughly ten seconds plus the time each
        // shown() call takes.
        for (int i = 0; i < 100; i++)
        {
            Displayable d = shown();
            if (d != null && title.equals(d.getTitle()))
                return (Form) d;
            Thread.sleep(100);
        }
        // The failure message calls shown() once more to report what was on the display instead.
        throw new AssertionError("no " + title + " form, but " + shown());
    }
    /** Presses the soft key that holds the command, as the emulator does. */
    private void press(String label) throws Exception
    {
        Displayable shown = shown();
        // The command is looked up on the device's soft buttons rather than on the Displayable. A
        // command therefore counts only if the emulator has placed it on a soft key.
        for (Enumeration e = DeviceFactory.getDevice().getSoftButtons().elements(); e.hasMoreElements();)
        {
            Command command = ((SoftButton) e.nextElement()).getCommand();
            if (command != null && command.getLabel().equals(label))
            {
                // Delivers the command against the screen captured before the search. The screen
                // change it causes is not awaited here; the next shown() does that.
                MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(command, shown);
                return;
            }
        }
        throw new AssertionError("no soft key " + label);
    }
    /**
     * The item must be a StringItem; any other kind of item gives a ClassCastException.
     */
    private static String text(Form form, int item)
    {
        return ((StringItem) form.get(item)).getText();
    }

    /** Types the country on the main form and presses "Retrieve Capital". */
    private void retrieve(String country) throws Exception
    {
        ((TextField) ((Form) shown()).get(0)).setString(country);
        press("Retrieve Capital");
    }
    private void assertMainForm(Displayable shown)
    {
        assertEquals("Capital Service", shown.getTitle());
        TextField field = (TextField) ((Form) shown).get(0);
        assertEquals("Country", field.getLabel());
        // An empty field shows that the main form starts fresh rather than keeping the last
        // country typed.
        assertEquals("", field.getString());
    }

    @Test
    public void startShowsTheSuiteThenTheMainFormAndExits() throws Exception
    {
        // No key is pressed first, because this welcome form is the first screen after start.
        Form welcome = (Form) shown();
        assertEquals("Capital Service", welcome.getTitle());
        assertEquals("Capital Service", text(welcome, 0));
        assertEquals("1.0.0", text(welcome, 1));
        press("OK");
        assertMainForm(shown());
        press("Exit");
        // After Exit, the emulator's Launcher becomes the current MIDlet.
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
    }
    @Test
    public void lookupShowsTheCapitalAndBackGivesAFreshMainForm() throws Exception
    {
        press("OK");
        retrieve("france");
        // The waiting form must already be current straight after the press. It is kept so its
        // gauge can be checked once the result has replaced it.
        Form waiting = (Form) shown();
        assertEquals("Calling Web Service", waiting.getTitle());
        Form result = waitFor("Result");
        assertEquals("france", text(result, 0));
        assertEquals("Paris", text(result, 1));
        Gauge gauge = (Gauge) waiting.get(0);
        int value = gauge.getValue();
        Thread.sleep(1500);
        // The waiting form is no longer shown, and its gauge must read the same value 1.5 s later.
        assertEquals("the waiting screen's gauge still runs", value, gauge.getValue());
        press("Back");
        assertMainForm(shown());
    }
    @Test
    public void emptyCountryStartsNoRequest() throws Exception
    {
        press("OK");
        Displayable main = shown();
        retrieve("");
        // The same form object is still current, so an empty country brings up no waiting screen.
        assertSame(main, shown());
    }
    @Test
    public void unknownCountryShowsTheFaultAndBackReturnsToTheMainForm() throws Exception
    {
        press("OK");
        retrieve("Atlantis");
        // The error form's first item carries the service's fault string, with the country exactly
        // as typed.
        assertEquals("Unknown nation: Atlantis", text(waitFor("Error"), 0));
        press("Back");
        assertMainForm(shown());
    }
}
