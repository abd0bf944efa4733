package util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.w3c.dom.Document;

/**
 * The base an application subclasses to answer XML queries over TCP. It listens on the port it
 * is given and reads one XML document per connection, up to the end of the client's output. Each
 * query goes to receivedQuery with the connection's socket as the transaction reference, on
 * which the subclass answers and which it closes; a read or parse failure goes to
 * problemOccuredDuringRecv.
 */
public abstract class XmlTcpTransactionServer implements Runnable
{
	// Protected Members
	protected int			myPort = 0;
	protected ServerSocket	myServerSocket = null;
	protected Thread		myThread = null;

	// Constructors
	public XmlTcpTransactionServer(int port)
	{
		myPort = port;
	}

	// Abstract Methods
	public abstract void receivedQuery(Document queryDoc, Object transactionReference);

	public abstract void problemOccuredDuringRecv(String problem);

	// Public Methods
	public synchronized void start() throws java.io.IOException
	{
		myServerSocket = new ServerSocket(myPort);
		myThread = new Thread(this, "XmlTcpTransactionServer");
		myThread.setDaemon(true);
		myThread.start();
	}

	public synchronized void stop()
	{
		try
		{
			if (myServerSocket != null)
				myServerSocket.close();
		}
		catch (Exception e)
		{
		}
		myServerSocket = null;
		// The port is free once the listening thread has left accept.
		try
		{
			if (myThread != null)
				myThread.join();
		}
		catch (InterruptedException e)
		{
		}
		myThread = null;
	}

	public void run()
	{
		ServerSocket serverSocket = myServerSocket;
		while (serverSocket != null && !serverSocket.isClosed())
		{
			Socket socket = null;
			try
			{
				socket = serverSocket.accept();
			}
			catch (Exception e)
			{
				break;
			}
			final Socket client = socket;
			Thread reader = new Thread(new Runnable()
			{
				public void run()
				{
					readQuery(client);
				}
			}, "XmlTcpTransactionServer-Reader");
			reader.setDaemon(true);
			reader.start();
		}
	}

	// Private Methods
	private void readQuery(Socket socket)
	{
		try
		{
			InputStream in = socket.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0)
				bytes.write(buf, 0, n);
			Document doc = new DomParser().parse(bytes.toByteArray());
			new RecvQueryThread(this, doc, socket).start();
		}
		catch (Exception e)
		{
			try { socket.close(); } catch (Exception ce) { }
			new RecvProblemThread(this, "Failed to read query: " + e).start();
		}
	}
}
