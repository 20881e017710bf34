/*
 * Stand-in for the device's J2ME Web Services (JSR-172) runtime: the JAX-RPC client stub
 * interface, with the standard property names.
 */
package javax.xml.rpc;

public interface Stub
{
    public static final String ENDPOINT_ADDRESS_PROPERTY = "javax.xml.rpc.service.endpoint.address";
    public static final String USERNAME_PROPERTY = "javax.xml.rpc.security.auth.username";
    public static final String PASSWORD_PROPERTY = "javax.xml.rpc.security.auth.password";
    public static final String SESSION_MAINTAIN_PROPERTY = "javax.xml.rpc.session.maintain";

    public void _setProperty(String name, Object value);
    public Object _getProperty(String name);
}
