package util;

import org.w3c.dom.Document;

/**
 * Hands the query document and transaction reference to receivedQuery unchanged, on a separate
 * thread once started, so the starting thread does not wait.
 */
class RecvQueryThread extends Thread
{
	// Protected Members
	protected XmlTcpTransactionServer myServer = null;
	protected Document				  myQueryDoc = null;
	protected Object				  myTransRef = null;

	// Constructors
	RecvQueryThread(XmlTcpTransactionServer server, Document queryDoc, Object transactionReference)
	{
		// Call base constructor
		super();

		// Assign server
		myServer = server;

		// Assign queryDoc
		myQueryDoc = queryDoc;

		// Assign transactionReference
		myTransRef = transactionReference;

		// Finished
		return;
	}

	// Public Methods
	public void run()
	{
		// Tell the server that we have received a query
		myServer.receivedQuery(myQueryDoc, myTransRef);

		// All done
		return;
	}
}
