/*
 * Stand-in for the device's J2ME Web Services (JSR-172) runtime: the unchecked failure of a
 * JAX-RPC call, with an optional linked cause.
 */
package javax.xml.rpc;

public class JAXRPCException extends RuntimeException
{
    /**
     * Only the message forms are here, whereas the JAX-RPC class also has a no-argument
     * constructor and one that takes only a cause.
     */
    public JAXRPCException(String message)
    {
        super(message);
    }
    public JAXRPCException(String message, Throwable cause)
    {
        super(message, cause);
    }
    public Throwable getLinkedCause()
    {
        return getCause();
    }
}
