/*
 * Tests Poster on its own against the local capital service, with the test class itself acting as
 * the PosterListener. Each callback turns its outcome into one string, "nation -> capital" or
 * "error: message", and puts it on a queue. lookup then waits up to 10 s for that string. The
 * service is started once for the class on a free port, and CapitalMIDletTest reuses startService
 * and freePort. Other tests check what CapitalBinding_Stub reports for its properties, that Poster
 * rejects a null listener, and that a second request on the same Poster gives no second outcome.
 */
package example.capitals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import example.capitalservice.CapitalService;

import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.Stub;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Poster and CapitalBinding_Stub as CapitalMIDlet joins them, against the service stand-in.
 */
public class PosterTest implements PosterListener
{
    private static String service;
    /**
     * JUnit makes a new instance for each test, so each test has its own unbounded queue, and the
     * callbacks never block on add.
     */
    private BlockingQueue<String> outcomes = new LinkedBlockingQueue<String>();

    static int freePort() throws Exception
    {
        // Port 0 asks the operating system for any free port. getLocalPort still gives that number
        // after close.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        return socket.getLocalPort();
    }
    /** Starts the service stand-in on a free port and returns its address. */
    static String startService() throws Exception
    {
        int port = freePort();
        // main starts the HTTP server and returns. The server is never stopped, so it keeps
        // listening for the rest of the run.
        CapitalService.main(new String[] { String.valueOf(port) });
        // The path must match the context that CapitalService registers.
        return "http://localhost:" + port + "/CapitalService/Capitals";
    }
    @BeforeClass
    public static void start() throws Exception
    {
        service = startService();
    }
    public void onCapitalRequestComplete(String nation, String capital)
    {
        outcomes.add(nation + " -> " + capital);
    }
    public void onCapitalRequestError(String message)
    {
        outcomes.add("error: " + message);
    }
    private String lookup(String endPoint, String country) throws Exception
    {
        new Poster(this, endPoint).requestCapital(country);
        // The result is null if no callback arrives within 10 s, and the caller's assertion then
        // fails.
        return outcomes.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void knownNationReachesItsCapital() throws Exception
    {
        // The service matches nations in lower case. The nation comes back as it was sent, and the
        // capital as it is stored.
        assertEquals("new zealand -> Wellington", lookup(service, "new zealand"));
    }
    @Test
    public void unknownNationReachesTheFaultString() throws Exception
    {
        assertEquals("error: Unknown nation: Atlantis", lookup(service, "Atlantis"));
    }
    @Test
    public void portWithNothingListeningOrMalformedAddressReachesAnError() throws Exception
    {
        // A port from freePort has nothing listening on it, so the refused connection has to reach
        // onCapitalRequestError.
        String outcome = lookup("http://localhost:" + freePort() + "/CapitalService/Capitals", "France");
        assertTrue(outcome, outcome.startsWith("error: ") && outcome.contains("Connection refused"));
        // An address with no scheme cannot form a URL. String.valueOf turns a missing outcome into
        // "null", so that case fails the assertion instead of throwing NullPointerException.
        outcome = lookup("localhost/CapitalService/Capitals", "France");
        assertTrue(outcome, String.valueOf(outcome).startsWith("error: "));
    }
    @Test
    public void stubPropertiesHideTheEndpointAndCredentials()
    {
        CapitalBinding_Stub stub = new CapitalBinding_Stub();
        stub._setProperty(Stub.ENDPOINT_ADDRESS_PROPERTY, service);
        stub._setProperty(Stub.USERNAME_PROPERTY, "user");
        stub._setProperty(Stub.PASSWORD_PROPERTY, "secret");
        stub._setProperty(Stub.SESSION_MAINTAIN_PROPERTY, Boolean.TRUE);
        stub._setProperty("timeout", "30");
        // The endpoint, username and password are write-only. Session maintenance reads back FALSE
        // even after TRUE was set, while any other property reads back exactly as it was set.
        assertNull(stub._getProperty(Stub.ENDPOINT_ADDRESS_PROPERTY));
        assertNull(stub._getProperty(Stub.USERNAME_PROPERTY));
        assertNull(stub._getProperty(Stub.PASSWORD_PROPERTY));
        assertEquals(Boolean.FALSE, stub._getProperty(Stub.SESSION_MAINTAIN_PROPERTY));
        assertEquals("30", stub._getProperty("timeout"));
        try
        {
            // Reading a property that was never set must throw JAXRPCException.
            stub._getProperty("unset");
            fail("an unset property was read");
        }
        catch (JAXRPCException expected)
        {
        }
    }
    @Test
    public void posterNeedsAListenerAndStartsOneRequest() throws Exception
    {
        try
        {
            new Poster(null, service);
            fail("a null listener was taken");
        }
        catch (IllegalArgumentException expected)
        {
        }
        Poster poster = new Poster(this, service);
        // The second call comes while the first is still in flight. Only Japan's outcome must
        // arrive, and nothing more within a second.
        poster.requestCapital("Japan");
        poster.requestCapital("France");
        assertEquals("Japan -> Tokyo", outcomes.poll(10, TimeUnit.SECONDS));
        assertNull(outcomes.poll(1, TimeUnit.SECONDS));
    }
}
