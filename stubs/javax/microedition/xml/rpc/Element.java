/*
 * Stand-in for the device's J2ME Web Services (JSR-172) runtime: a named message part.
 */
package javax.microedition.xml.rpc;

import javax.xml.namespace.QName;

public class Element extends Type
{
    public final QName name;
    public final Type contentType;

    public Element(QName name, Type type)
    {
        // A null name or type is stored as given here, whereas the JSR-172 Element constructor
        // throws IllegalArgumentException for either.
        this.name = name;
        this.contentType = type;
    }
}
