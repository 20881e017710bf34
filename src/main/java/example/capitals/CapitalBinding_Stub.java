/*
 * Client stub for a single SOAP operation that sends a country name and gets back its capital as a
 * string. The constructor fills a property table with a default endpoint, and _setProperty may
 * replace entries. Each getCapital call builds a fresh Operation from the static element
 * definitions, copies the table into it through prepareOperation, and invokes it. A linked
 * RemoteException is unwrapped so callers see the checked exception the interface declares.
 */
package example.capitals;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.xml.rpc.Element;
import javax.microedition.xml.rpc.Operation;
import javax.microedition.xml.rpc.Type;
import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.Stub;

public class CapitalBinding_Stub implements CapitalPortType, Stub 
{
	/**
	 * Raw Hashtable holding the stub properties; values may be of any type because
	 * prepareOperation passes them on as strings.
	 */
	private Hashtable properties = new Hashtable();
	
    public CapitalBinding_Stub() {
        properties.put(ENDPOINT_ADDRESS_PROPERTY, "http://203.0.113.38:80/CapitalService/Capitals");
    }

    public void _setProperty(String name, Object value) {
        properties.put(name, value);
    }

    public Object _getProperty(String name) {
        if (ENDPOINT_ADDRESS_PROPERTY.equals(name) ||
            USERNAME_PROPERTY.equals(name) ||
            PASSWORD_PROPERTY.equals(name))
            return null;
        if (SESSION_MAINTAIN_PROPERTY.equals(name))
            return new Boolean(false);
        if (properties.containsKey(name))
            return properties.get(name);
        throw new JAXRPCException("Unknown property: " + name);
    }
    /**
     * Copies every String-keyed property with a non-null value into the operation in its toString
     * form, so a Boolean value becomes "true" or "false".
     */
    protected void prepareOperation(Operation oper) {
        Enumeration names = properties.keys();
        Object val = null;
        if (names == null) return;
        while (names.hasMoreElements()) {
            Object key = names.nextElement();
            val = properties.get(key);
            if (key instanceof String && val != null) {
                oper.setProperty((String) key, val.toString());
            }
        }
    }
	public String getCapital(String aNation) throws RemoteException 
	{
    	Operation oper = Operation.newInstance(wsdl_name_getCapital,
    											oper_Request, oper_Response);
    	prepareOperation(oper);   	
    	// Set after prepareOperation, so the empty SOAP action always replaces any value copied
    	// from the table.
    	oper.setProperty(Operation.SOAPACTION_URI_PROPERTY, "");
        try {
            return (String) oper.invoke(aNation);
        } catch (JAXRPCException ex) {
            // A transport failure arrives wrapped; rethrowing the linked RemoteException matches
            // the declared throws clause, while any other cause propagates as the unchecked
            // JAXRPCException.
            Throwable cause = ex.getLinkedCause();
            if (cause instanceof RemoteException)
                throw (RemoteException) cause;
            throw ex;
        }
	}
    protected static final QName qname_Request = new QName(
                    "urn:nokia:example:capitals:2005-01", "request");
    protected static final QName qname_Response = new QName(
                    "urn:nokia:example:capitals:2005-01", "response");
    protected static final QName wsdl_name_getCapital = new QName(
                    "urn:nokia:example:capitals:2005-01", "getCapital");
    /**
     * Request and response are both single string elements in the same namespace, so invoke takes
     * the nation string and returns a value that getCapital casts to String.
     */
    protected static final Element oper_Request =
            new Element(qname_Request, Type.STRING);
    protected static final Element oper_Response =
            new Element(qname_Response, Type.STRING);
}
