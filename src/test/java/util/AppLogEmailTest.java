/*
 * Starts a GreenMail SMTP server on loopback before each test, with MailUtils and the
 * mail.smtp.port system property pointing at it. The test checks AppLog's e-mail output and the
 * direct senders against the messages the server received. AppLog is cleaned up before the server
 * stops in each teardown.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;
import static util.AppLogTestSupport.*;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 5: e-mail output, MailUtils and MailThread against a GreenMail SMTP server on loopback. */
class AppLogEmailTest {
  private static final int PORT = 19025;
  @TempDir Path dir;
  private GreenMail smtp;

  @BeforeEach
  void startSmtp() {
    smtp = new GreenMail(new ServerSetup(PORT, "127.0.0.1", "smtp"));
    smtp.start();
    MailUtils.setMailServer("127.0.0.1");
    // MailUtils is given only the host; the port goes through this system property.
    System.setProperty("mail.smtp.port", String.valueOf(PORT));
  }

  @AfterEach
  void stopSmtp() {
    AppLog.instance().cleanup();
    smtp.stop();
  }

  @Test
  void errorsAreMailedAndAttachmentsSent() throws Exception {
    Path cfg = writeConfig(dir.resolve("applog.xml"), output("applog_email_output", "error_message", "",
        "<email_recipient_list><email_recipient>ops@example.com</email_recipient>"
        + "<email_recipient>dev@example.com</email_recipient></email_recipient_list>"
        + "<email_sender>app@example.com</email_sender><email_subject_prefix>Alert</email_subject_prefix>"));
    AppLog log = AppLog.instance();
    log.initializeAppLog(cfg.toString());
    log.warnMsg("not mailed");
    log.errorMsg("database unreachable");
    // Mail is not sent on the caller's thread, so the test waits up to 10 s for two messages, one
    // per recipient.
    assertTrue(waitFor(() -> smtp.getReceivedMessages().length >= 2, 10000));
    MimeMessage[] got = smtp.getReceivedMessages();
    assertEquals(2, got.length, "one copy per recipient");
    // Only the end of the subject is pinned: a closing parenthesis, the configured prefix and the
    // type name.
    assertTrue(got[0].getSubject().endsWith(") Alert : ERROR"), got[0].getSubject());
    assertEquals("app@example.com", got[0].getFrom()[0].toString());
    String body = GreenMailUtil.getBody(got[0]);
    assertTrue(body.contains("database unreachable"), body);
    assertFalse(body.contains("See log file"), "no log file hint without a file output");

    Path report = Files.writeString(dir.resolve("report.txt"), "attached report text");
    assertTrue(MailUtils.sendAttachment("app@example.com", "ops@example.com", "report", "see file",
        report.toString(), false));
    MailThread thread = new MailThread("app@example.com", "dev@example.com", "again", "text",
        report.toString());
    thread.start();
    // join bounds the wait for the mail thread to 10 s, and the following waitFor still requires
    // all four messages at the server.
    thread.join(10000);
    assertTrue(waitFor(() -> smtp.getReceivedMessages().length >= 4, 10000));
    int attached = 0;
    for (MimeMessage m : smtp.getReceivedMessages()) {
      if (m.getSubject().equals("report") || m.getSubject().equals("again")) {
        Multipart parts = (Multipart) m.getContent();
        // Both attachment sends give a two-part message whose second part carries the file's base
        // name and its text.
        assertEquals("report.txt", parts.getBodyPart(1).getFileName());
        assertTrue(GreenMailUtil.getBody(parts.getBodyPart(1)).contains("attached report text"));
        attached++;
      }
    }
    assertEquals(2, attached);
    // An empty recipient string makes sendMail return false.
    assertFalse(MailUtils.sendMail("app@example.com", "", "none", "no recipients"));
  }
}
