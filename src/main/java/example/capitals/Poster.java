/*
 * Runs one capital lookup on a background thread and reports the outcome to a listener.
 * requestCapital stores the nation and starts the thread. run builds a stub pointed at the given
 * endpoint and calls back with either the capital or an error message.
 */
package example.capitals;

import java.rmi.RemoteException;

import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.Stub;

public class Poster implements Runnable
{
	private String nation;
	private PosterListener listener;
	private String endPoint;
	private boolean isThreadStarted = false;

	public Poster(PosterListener _listener, String _endPoint)
	{
		if (_listener == null)
			throw new IllegalArgumentException("Listener cannot be null");
		this.endPoint = _endPoint;
		this.listener = _listener;
	}
	public synchronized void requestCapital(String _country)
	{
		// Only the first call starts a thread; later calls on the same Poster are ignored, so each
		// lookup needs a new Poster.
		if (!isThreadStarted)
		{
			isThreadStarted = true;
			nation = _country;
			new Thread(this).start();
		}
	}
	public void run()
	{
		CapitalBinding_Stub capitalServiceStub = 
				new CapitalBinding_Stub();
		capitalServiceStub._setProperty(Stub.ENDPOINT_ADDRESS_PROPERTY, this.endPoint);

		try
		{
			String capital = capitalServiceStub.getCapital(this.nation);
			listener.onCapitalRequestComplete(nation, capital);
		}
		catch (RemoteException e)
		{
			// Only the exception message is passed on, here and for a JAXRPCException that the stub
			// rethrows.
			listener.onCapitalRequestError(e.getMessage());
		}
		catch (JAXRPCException e)
		{
			listener.onCapitalRequestError(e.getMessage());
		}
	}
}
