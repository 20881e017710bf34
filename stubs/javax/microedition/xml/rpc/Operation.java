/*
 * Stand-in for the device's J2ME Web Services (JSR-172) runtime: one SOAP 1.1 document/literal
 * call over HTTP, sending the input element with a string and returning the output element's text.
 */
package javax.microedition.xml.rpc;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.rmi.ServerException;
import java.util.Hashtable;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.Stub;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Operation
{
    private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String SOAPACTION_URI_PROPERTY = "javax.xml.rpc.soap.http.soapaction.uri";

    private Element input;
    private Element output;
    private Hashtable properties = new Hashtable();

    private Operation(Element input, Element output)
    {
        this.input = input;
        this.output = output;
    }
    public static Operation newInstance(QName name, Element input, Element output)
    {
        return new Operation(input, output);
    }
    public void setProperty(String name, String value)
    {
        properties.put(name, value);
    }
    public Object invoke(Object params)
    {
        // The parameter is sent as its toString() text inside the input element, whatever that
        // element's type. The JSR-172 runtime encodes it according to the input Element's Type
        // instead.
        String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_ENV
                + "\"><soap:Body><ns:" + input.name.getLocalPart() + " xmlns:ns=\"" + input.name.getNamespaceURI()
                + "\">" + params.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                + "</ns:" + input.name.getLocalPart() + "></soap:Body></soap:Envelope>";
        try
        {
            URL endpoint = new URL((String) properties.get(Stub.ENDPOINT_ADDRESS_PROPERTY));
            HttpURLConnection http = (HttpURLConnection) endpoint.openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            http.setRequestProperty("SOAPAction", "\"" + properties.get(SOAPACTION_URI_PROPERTY) + "\"");
            OutputStream out = http.getOutputStream();
            out.write(envelope.getBytes("UTF-8"));
            out.close();

            int status = http.getResponseCode();
            InputStream in = status < 400 ? http.getInputStream() : http.getErrorStream();
            Document answer = null;
            if (in != null && String.valueOf(http.getContentType()).contains("xml"))
            {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                answer = factory.newDocumentBuilder().parse(in);
                if (answer.getElementsByTagNameNS(SOAP_ENV, "Fault").getLength() > 0)
                {
                    String fault = answer.getElementsByTagNameNS("*", "faultstring").item(0).getTextContent();
                    throw new JAXRPCException(fault, new ServerException(fault));
                }
            }
            if (status >= 300)
                throw new RemoteException("HTTP " + status + " " + http.getResponseMessage() + " from " + endpoint);
            NodeList result = answer == null ? null
                    : answer.getElementsByTagNameNS(output.name.getNamespaceURI(), output.name.getLocalPart());
            if (result == null || result.getLength() == 0)
                throw new RemoteException("No " + output.name + " element in the answer from " + endpoint);
            return result.item(0).getTextContent();
        }
        catch (RemoteException e)
        {
            throw new JAXRPCException(e.getMessage(), e);
        }
        catch (MalformedURLException e)
        {
            // A bad endpoint address is a misused property, not a remote failure.
            throw new JAXRPCException(e.toString(), e);
        }
        catch (IOException | SAXException | ParserConfigurationException e)
        {
            throw new JAXRPCException(e.toString(), new RemoteException("Call to " + properties.get(Stub.ENDPOINT_ADDRESS_PROPERTY) + " failed", e));
        }
    }
}
