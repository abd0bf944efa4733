/*
 * Starts one embedded Tomcat for the class, serving a JSP and UploadServlet that both parse
 * multipart bodies with FileUploadHandler. Hand-built requests are posted and each reply is
 * checked. The JSP prints file name, type, size, note, content and parameter names between |
 * separators. The servlet replies with name, fields, temp directory, content and whether the file
 * survived deleteTempFiles. After the last test, Tomcat and the JSP's UploadTempDir are removed.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.scan.StandardJarScanner;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Embedded Tomcat 9 on 127.0.0.1:18030 with a JSP and a servlet that take uploads. */
class FileUploadHandlerTest {
  /**
   * Static because Tomcat's base directory, the webapp directory and the servlet's uploads
   * directory all live in it for the whole class.
   */
  @TempDir static File base;
  static Tomcat tomcat;
  /**
   * deleteTempFiles runs before the parameter names are printed, so listing the names does not
   * need the temp file.
   */
  static final String JSP = "<%@ page import='util.FileUploadHandler,java.nio.file.Files' %><%"
      + "FileUploadHandler h = new FileUploadHandler(request, out); String f = h.fileNames()[0];"
      + "%>|name=<%= f %>|type=<%= h.getContentType(f) %>|size=<%= h.fileSize(f) %>"
      + "|note=<%= h.getParameter(\"note\") %>|body=<%= new String(Files.readAllBytes(h.getFile(f).toPath())) %>|"
      + "<% h.deleteTempFiles(); %>names=<%= new java.util.TreeSet(java.util.Collections.list(h.getParameterNames())) %>|";

  /** What a servlet does: keep uploads in its own directory. */
  static class UploadServlet extends HttpServlet {
    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
      try {
        // This constructor stores uploads under base/uploads, which the reply shows as the parent
        // directory name.
        FileUploadHandler h = new FileUploadHandler(req, new File(base, "uploads").getPath());
        String f = h.fileNames()[0];
        File tmp = h.getFile(f);
        String reply = f + "|" + h.getParameter("file") + "|" + h.getParameter("note") + "|"
            + tmp.getParentFile().getName() + "|" + Files.readString(tmp.toPath());
        h.deleteTempFiles();
        // The last field tells whether the temp file still exists after deleteTempFiles.
        resp.getWriter().print(reply + "|" + tmp.exists());
      } catch (IOException e) {
        resp.getWriter().print("error: " + e.getMessage());
      }
    }
  }

  @BeforeAll
  static void startTomcat() throws Exception {
    File web = new File(base, "web");
    web.mkdirs();
    Files.writeString(new File(web, "upload.jsp").toPath(), JSP);
    tomcat = new Tomcat();
    tomcat.setBaseDir(new File(base, "tomcat").getPath());
    tomcat.setPort(18030);
    tomcat.getConnector().setProperty("address", "127.0.0.1");
    // The empty context path serves the web directory at the root, so the JSP is reached as
    // /upload.jsp.
    Context ctx = tomcat.addWebapp("", web.getPath());
    ((StandardJarScanner) ctx.getJarScanner()).setScanClassPath(false);
    Tomcat.addServlet(ctx, "upload", new UploadServlet());
    ctx.addServletMappingDecoded("/upload", "upload");
    tomcat.start();
  }

  @AfterAll
  static void stopTomcat() throws Exception {
    tomcat.stop();
    tomcat.destroy();
    // The JSP form keeps uploads in ./UploadTempDir.
    FileUtils.deleteDirectory("UploadTempDir");
    AppLog.instance().cleanup();
  }

  static String post(String path, String contentType, String body) throws IOException {
    // A status of 400 or above would make getInputStream throw, so error cases depend on the
    // servlet answering normally with its error text.
    HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18030" + path).openConnection();
    c.setDoOutput(true);
    c.setRequestMethod("POST");
    c.setRequestProperty("Content-Type", contentType);
    try (OutputStream os = c.getOutputStream()) {
      os.write(body.getBytes());
    }
    return new String(c.getInputStream().readAllBytes());
  }

  static String multipart(String fileName, String content) {
    // A note field, then a file field whose filename carries a directory path; lines end in CRLF
    // and the body closes with --XyZ--.
    return "--XyZ\r\nContent-Disposition: form-data; name=\"note\"\r\n\r\nmy note\r\n"
        + "--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"/home/u/" + fileName + "\"\r\n"
        + "Content-Type: text/plain\r\n\r\n" + content + "\r\n--XyZ--\r\n";
  }

  @Test
  void jspAndServletReceiveMultipartUploads() throws Exception {
    String jsp = post("/upload.jsp", "multipart/form-data; boundary=XyZ", multipart("a.txt", "line 1\r\nline 2"));
    assertTrue(jsp.contains("|name=a.txt|type=text/plain|size=14|note=my note|body=line 1\r\nline 2|"), jsp);
    // deleteTempFiles has emptied the JSP's UploadTempDir.
    assertEquals(0, new File("UploadTempDir").list().length);

    String servlet = post("/upload", "multipart/form-data; boundary=XyZ", multipart("b.bin", "bytes"));
    // The file field's parameter value is its file name, and the closing false shows the temp file
    // deleted.
    assertEquals("b.bin|b.bin|my note|uploads|bytes|false", servlet);

    assertEquals("error: Invalid Content Type.", post("/upload", "text/plain", "x"));
    // A body with no closing boundary is reported as a premature end.
    assertTrue(post("/upload", "multipart/form-data; boundary=XyZ", "--XyZ\r\nContent-Disposition: form-data; "
        + "name=\"file\"; filename=\"c.txt\"\r\n\r\nno end").startsWith("error: Stream ended prematurely"));
  }

  @Test
  void textareaKeepsAllLinesAndParameterNamesAreNames() throws Exception {
    String jsp = post("/upload.jsp", "multipart/form-data; boundary=XyZ",
        multipart("d.txt", "d").replace("my note", "line 1\r\nline 2"));
    // The multi-line note keeps its inner CRLF, and the parameter names are the field names,
    // sorted by the TreeSet.
    assertTrue(jsp.contains("|note=line 1\r\nline 2|body=d|names=[file, note]|"), jsp);
  }
}
