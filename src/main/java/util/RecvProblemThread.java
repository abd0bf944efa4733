package util;

/**
 * Calls problemOccuredDuringRecv on a separate thread once started, so the starting thread does
 * not wait for the handler.
 */
class RecvProblemThread extends Thread
{
	// Protected Members
	protected XmlTcpTransactionServer myServer = null;
	protected String				  myProblem = null;

	// Constructors
	RecvProblemThread(XmlTcpTransactionServer server, String problem)
	{
		// Call base constructor
		super();

		// Assign server
		myServer = server;

		// Assign problem
		myProblem = problem;

		// Finished
		return;
	}

	// Public Methods
	public void run()
	{
		// Call the problem routine
		myServer.problemOccuredDuringRecv(myProblem);

		// Finished
		return;
	}
}
