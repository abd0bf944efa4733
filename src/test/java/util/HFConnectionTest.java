package util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** Needs hfaxd on 127.0.0.1:4559 and faxq (.ci/setup-hylafax.sh); with no modem a job stays queued. */
class HFConnectionTest {
  @AfterAll
  static void stopLog() {
    AppLog.instance().cleanup();
  }

  @Test
  void submitQueryAndKillAJob() throws IOException {
    HFConnection c = new HFConnection("127.0.0.1", "tester", "unused");
    assertTrue(c.openConnection());
    HFJob job = c.createJob();
    c.setDialString(job, "5555");
    c.setMailAddr(job, "tester@localhost");
    c.neverNotify(job);
    assertEquals("NONE", c.getParameter(job, "NOTIFY"));
    c.notifyWhenDoneOrRequeued(job);
    assertEquals("DONE+REQUEUE", c.getParameter(job, "NOTIFY"));
    String doc = c.createASCIIDocument("Hello (fax)\n\tline two\n", "title");
    // This is the server-side name of the uploaded text, and the job refers to the document by
    // that name.
    assertTrue(doc.startsWith("/tmp/doc"), doc);
    c.addDocument(job, doc);
    c.setParameter(job, "LASTTIME", "000100");
    assertEquals("5555", c.getParameter(job, "DIALSTRING"));
    // Unknown parameters are refused by the server and come back as an IOException.
    assertThrows(IOException.class, () -> c.setParameter(job, "NOSUCHPARM", "x"));
    c.submitJob(job);
    assertTrue(c.closeConnection());

    // hfaxd sees faxq's state changes only on a new connection.
    HFConnection c2 = new HFConnection("127.0.0.1", "tester", "unused");
    assertTrue(c2.openConnection());
    try {
      // With no modem the job cannot be sent, so it is expected in one of the waiting states.
      assertTrue(c2.getJobState(job).matches("PENDING|SLEEPING|BLOCKED|READY"));
      assertNotNull(c2.getJobStatus(job));
    } finally {
      // Killing in finally keeps the job from staying queued on the server when an assertion above
      // fails.
      c2.killJob(job);
      assertTrue(c2.closeConnection());
    }
    // The override points the login at port 18001, which this test does not serve, so opening must
    // fail.
    assertFalse(new HFConnection("127.0.0.1", "tester", "x") {
      @Override protected int ftpServerListenPort() { return 18001; }
    }.openConnection());
  }

  @Test
  void reopensWithItsLoginAndReadsAGreetingSentInTwoParts() throws Exception {
    List<String> users = new CopyOnWriteArrayList<>();
    try (ServerSocket server = new ServerSocket(0)) {
      Thread t = new Thread(() -> {
        while (true) {
          try (Socket s = server.accept()) {
            OutputStream out = s.getOutputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
            // The reply code arrives in two writes 300 ms apart, so the client has to read until
            // the line ends instead of taking the first chunk.
            out.write("22".getBytes());
            out.flush();
            Thread.sleep(300);
            out.write("0 ready\r\n".getBytes());
            // Records only the first line the client sends, its USER command.
            users.add(in.readLine());
            out.write("230 logged in\r\n".getBytes());
            // Drains until the client closes, then loops to accept the next connection; accept
            // throws once the server socket closes, which ends the thread.
            while (in.readLine() != null) { }
          } catch (Exception e) {
            return;
          }
        }
      });
      t.setDaemon(true);
      t.start();
      HFConnection c = new HFConnection("127.0.0.1", "tester", "x") {
        @Override protected int ftpServerListenPort() { return server.getLocalPort(); }
      };
      assertTrue(c.openConnection());
      // The second open on the same object must log in again, which produces the second USER line.
      assertTrue(c.openConnection());
      assertTrue(c.closeConnection());
    }
    assertEquals(List.of("USER tester", "USER tester"), users);
  }

  @Test
  void documentIsPostScriptWithEscapesTabsAndPages() throws IOException {
    StringBuilder text = new StringBuilder("a(b)\\c\tx\r\n");
    // The first line plus rows 1 to 54 make 55 lines.
    for (int i = 1; i < 55; i++) text.append("row ").append(i).append('\n');
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new HFDocument(text.toString()).writeDocument(out, "T");
    String ps = out.toString();
    assertTrue(ps.startsWith("%!PS-Adobe-2.0\n%%Title: T\n"), ps);
    assertTrue(ps.contains("%%Pages: 2\n"));
    // Parentheses and the backslash are escaped with a backslash, the carriage return is dropped,
    // and the tab moves x from 36 to 84.
    assertTrue(ps.contains("newpath 36 720 moveto (a\\(b\\)\\\\c) show\nnewpath 84 720 moveto (x) show\n"));
    // 55 lines fill page 1 (54 rows) and put one line on page 2, each followed by the "." marker.
    assertTrue(ps.contains("newpath 36 72 moveto (.) show\nshowpage\n%%Page: 2 2\nnewpath 36 720 moveto (row 54) show\nnewpath 36 708 moveto (.) show\n"));
    assertTrue(ps.endsWith("%%End Document\n%%Trailer\n%%EOF\n"));
  }
}
