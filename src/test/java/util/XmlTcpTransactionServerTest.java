/*
 * Starts a SquareServer on the fixed port 18020 and talks to it over TCP. A well-formed query gets
 * its square back. A malformed one is reported through problemOccuredDuringRecv, and its
 * connection is closed unanswered. Connecting after stop fails. problems carries reports from the
 * server's threads to the test thread, which polls for them.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;

import java.net.Socket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

class XmlTcpTransactionServerTest {
  static final BlockingQueue<String> problems = new ArrayBlockingQueue<>(5);

  /** Answers <query>n</query> with <answer>n squared</answer>, as an application's server would. */
  static class SquareServer extends XmlTcpTransactionServer {
    SquareServer(int port) { super(port); }

    @Override
    public void receivedQuery(Document queryDoc, Object transactionReference) {
      // Closing the socket once the answer is written ends the stream the client is parsing.
      try (Socket s = (Socket) transactionReference) {
        int n = Integer.parseInt(XmlUtils.getFirstTextForElement(queryDoc.getDocumentElement()));
        Document answer = XmlUtils.createDOMDocument("answer");
        answer.getDocumentElement().appendChild(answer.createTextNode("" + n * n));
        XmlUtils.dumpToStream(answer, s.getOutputStream(), false);
      } catch (Exception e) {
        problems.add("answer failed: " + e);
      }
    }

    @Override
    public void problemOccuredDuringRecv(String problem) {
      problems.add(problem);
    }
  }

  @AfterAll
  static void stopLog() {
    AppLog.instance().cleanup();
  }

  static Socket send(String xml) throws Exception {
    TcpClientConnection client = new TcpClientConnection("127.0.0.1", 18020);
    Socket s = client.connect();
    s.getOutputStream().write(xml.getBytes());
    // Half-closing the output marks the end of the query while the socket can still read the
    // reply.
    s.shutdownOutput();
    return s;
  }

  @Test
  void answersQueriesAndReportsMalformedOnes() throws Exception {
    SquareServer server = new SquareServer(18020);
    server.start();
    // A client that connects and sends nothing does not hold up the others.
    Socket idle = new Socket("127.0.0.1", 18020);
    try {
      TcpClientConnection client = new TcpClientConnection("127.0.0.1", 18020);
      Socket s = client.connect();
      s.setSoTimeout(5000);
      Document query = XmlUtils.createDOMDocument("query");
      query.getDocumentElement().appendChild(query.createTextNode("12"));
      assertNull(XmlUtils.dumpToStream(query, s.getOutputStream(), false));
      s.shutdownOutput();
      // Parsing completes because the server closes the connection after writing the answer.
      Document answer = new DomParser().parse(s.getInputStream());
      assertEquals("answer", answer.getDocumentElement().getTagName());
      assertEquals("144", XmlUtils.getFirstTextForElement(answer.getDocumentElement()));
      // A socket closed by its user is replaced on the next connect.
      s.close();
      assertFalse(client.connect().isClosed());
      client.disconnect();

      Socket bad = send("<query>1</nope>");
      // Reports come from another thread, so the test waits up to five seconds for one.
      String problem = problems.poll(5, TimeUnit.SECONDS);
      assertNotNull(problem);
      assertTrue(problem.startsWith("Failed to read query"), problem);
      // The malformed query's connection is closed without an answer, so the first read hits end
      // of stream.
      assertEquals(-1, bad.getInputStream().read());
      bad.close();
    } finally {
      idle.close();
      server.stop();
    }
    // After stop nothing listens on the port, so connecting fails.
    assertThrows(java.io.IOException.class, () -> send("<query>2</query>"));
  }
}
