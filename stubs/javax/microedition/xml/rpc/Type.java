/*
 * Stand-in for the device's J2ME Web Services (JSR-172) runtime: the type of a message part.
 * Only string content is supported.
 */
package javax.microedition.xml.rpc;

public class Type
{
    /**
     * Only STRING exists here, whereas the JSR-172 Type also defines BOOLEAN, BYTE, SHORT, INT,
     * LONG, FLOAT and DOUBLE.
     */
    public static final Type STRING = new Type();

    Type()
    {
    }
}
