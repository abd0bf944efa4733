package util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

class HttpClientConnectionTest {
  static HttpServer server;
  static final String BASE = "http://127.0.0.1:18010";
  @TempDir File dir;

  @BeforeAll
  static void startServer() throws Exception {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18010), 0);
    server.createContext("/", ex -> {
      byte[] body = ex.getRequestURI().getPath().equals("/empty") ? new byte[0] : "hello\nhttp\n".getBytes();
      if (ex.getRequestMethod().equals("POST"))
        body = ("got " + new String(ex.getRequestBody().readAllBytes()) + "\nbye").getBytes();
      // 0 sends the body chunked, without a Content-Length
      ex.sendResponseHeaders(200, body.length == 0 ? -1 : ex.getRequestURI().getPath().equals("/chunked") ? 0 : body.length);
      ex.getResponseBody().write(body);
      ex.close();
    });
    server.start();
  }

  @AfterAll
  static void stopServer() {
    server.stop(0);
    AppLog.instance().cleanup();
  }

  @Test
  void fetchesReadsAndPosts() throws Exception {
    HttpClientConnection http = new HttpClientConnection(new URL(BASE + "/files/page.txt?a=b"));
    http.openConnection();
    File out = http.fetchFile(dir.getPath());
    // The name is what follows the last '/', with '?' made '+'.
    assertEquals(new File(dir, "page.txt+a=b"), out);
    assertEquals("hello\nhttp\n", Files.readString(out.toPath()));

    http.openConnection(new URL(BASE + "/x"));
    File target = new File(dir, "posted.txt");
    // The second argument turns the fetch into a POST, since only a POST gets its body echoed back
    // into the target file.
    assertTrue(http.fetch(target, "k=v"));
    assertEquals("got k=v\nbye", Files.readString(target.toPath()));

    // With no argument the connection reopens the last URL, /x, as a GET, which returns the fixed
    // body.
    http.openConnection();
    assertEquals("hello\nhttp\n", new String(http.read()));
    http.openConnection(new URL(BASE + "/empty"));
    // An empty response reads as an empty array, not null.
    assertEquals(0, http.read().length);
    http.openConnection(new URL(BASE + "/chunked"));
    assertEquals("hello\nhttp\n", new String(http.read()));
    // A URL ending in '/' names no file: the fetch fails and leaves the output directory alone.
    File sub = new File(dir, "sub");
    assertTrue(sub.mkdir());
    http.openConnection(new URL(BASE + "/files/"));
    assertNull(http.fetchFile(sub.getPath()));
    assertTrue(sub.isDirectory());
    http.closeConnection();

    assertTrue(http.checkHttpSite(new URL(BASE + "/ok")));
    // A site that answers with no body is reported as down, as is a port this test does not serve.
    assertFalse(http.checkHttpSite(new URL(BASE + "/empty")));
    assertFalse(http.checkHttpSite(new URL("http://127.0.0.1:18011/")));
    // A non-HTTP URL is refused with an IOException.
    assertThrows(java.io.IOException.class, () -> http.openConnection(new URL("ftp://127.0.0.1/")));
  }
}
