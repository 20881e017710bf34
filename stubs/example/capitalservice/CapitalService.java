/*
 * Stand-in for the capital web service: answers SOAP 1.1 getCapital requests at
 * http://localhost:PORT/CapitalService/Capitals (PORT from the first argument, 8080 without one)
 * from the nation=capital lines of capitals.txt beside this class. An unknown nation gets a fault.
 */
package example.capitalservice;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class CapitalService implements HttpHandler
{
    private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** Capitals by lower-case nation name. */
    private Hashtable capitals = new Hashtable();

    public static void main(String[] args) throws IOException
    {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/CapitalService/Capitals", new CapitalService());
        server.start();
        System.out.println("Capital service listening on http://localhost:" + port + "/CapitalService/Capitals");
    }
    public CapitalService() throws IOException
    {
        BufferedReader in = new BufferedReader(new InputStreamReader(
                CapitalService.class.getResourceAsStream("capitals.txt"), "UTF-8"));
        for (String line = in.readLine(); line != null; line = in.readLine())
        {
            int split = line.indexOf('=');
            if (split > 0)
                capitals.put(line.substring(0, split).trim().toLowerCase(), line.substring(split + 1).trim());
        }
        in.close();
    }
    public void handle(HttpExchange exchange) throws IOException
    {
        int status = 500;
        String body;
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Node request = factory.newDocumentBuilder().parse(exchange.getRequestBody())
                    .getElementsByTagNameNS("*", "request").item(0);
            String nation = request.getTextContent().trim();
            String capital = (String) capitals.get(nation.toLowerCase());
            if (capital == null)
                body = fault("Unknown nation: " + nation);
            else
            {
                status = 200;
                body = "<ns:response xmlns:ns=\"" + request.getNamespaceURI() + "\">" + escape(capital) + "</ns:response>";
            }
        }
        catch (Exception e)
        {
            body = fault("Bad request: " + e);
        }
        byte[] answer = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_ENV
                + "\"><soap:Body>" + body + "</soap:Body></soap:Envelope>").getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, answer.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer);
        out.close();
    }
    private static String fault(String message)
    {
        return "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(message)
                + "</faultstring></soap:Fault>";
    }
    private static String escape(String text)
    {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
