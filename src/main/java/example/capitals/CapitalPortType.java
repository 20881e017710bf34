/*
 * Remote interface of the capital service: one call maps a nation name to its capital.
 */
package example.capitals;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface CapitalPortType extends Remote 
{
    public String getCapital(String aNation) throws RemoteException;
}
