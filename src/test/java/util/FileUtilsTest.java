/*
 * Checks the FileUtils helpers on files made in a per-test temporary directory: copy and byte
 * compare, and directory create, clean and delete. It also runs type and size checks on images
 * written by ImageIO, and Zipper in new, append and replace modes. winzipFiles is run through a
 * symbolic link placed at the path that method calls.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUtilsTest {
  @TempDir File dir;

  @AfterAll
  static void stopLog() {
    AppLog.instance().cleanup();
  }

  static List<String> names(File zip) throws Exception {
    try (ZipFile z = new ZipFile(zip)) {
      // Entries are sorted so the asserts do not depend on the order they were written.
      return Collections.list(z.entries()).stream().map(e -> e.getName()).sorted().toList();
    }
  }

  @Test
  void copyCompareAndDirectories() throws Exception {
    File a = new File(dir, "a.txt"), b = new File(dir, "b.txt");
    Files.writeString(a.toPath(), "x".repeat(3000));
    FileUtils.copyContents(a, b);
    // The copy compares equal; a different last byte or a shorter file compares unequal.
    assertTrue(FileUtils.compareFiles(a, b));
    Files.writeString(b.toPath(), "x".repeat(2999) + "y");
    assertFalse(FileUtils.compareFiles(a, b));
    Files.writeString(b.toPath(), "x");
    assertFalse(FileUtils.compareFiles(a, b));
    // A null target throws IOException rather than returning false.
    assertThrows(java.io.IOException.class, () -> FileUtils.copyContents(a, null));

    String top = new File(dir, "top").getPath();
    assertTrue(FileUtils.createDirectory(top));
    // An existing directory also counts as success.
    assertTrue(FileUtils.createDirectory(top));
    // Missing parents are not created, so a path two levels below a missing one fails.
    assertFalse(FileUtils.createDirectory(top + "/no/deeper"));
    new File(top, "d1/d2").mkdirs();
    Files.writeString(Path.of(top, "d1/d2/f"), "f");
    Files.writeString(Path.of(top, "g"), "g");
    // The contents go, including the nested d1/d2, but top itself stays.
    assertTrue(FileUtils.cleanDirectory(top));
    assertEquals(0, new File(top).list().length);
    // A missing directory gives false.
    assertFalse(FileUtils.cleanDirectory(new File(dir, "none").getPath()));
    new File(top, "d1").mkdir();
    // The directory is removed even though it still holds an empty subdirectory.
    assertTrue(FileUtils.deleteDirectory(top));
    assertFalse(new File(top).exists());
  }

  @Test
  void imageHeadersAndSizes() throws Exception {
    BufferedImage img = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
    String bmp = new File(dir, "i.bmp").getPath(), gif = new File(dir, "i.gif").getPath();
    String jpg = new File(dir, "i.jpg").getPath();
    ImageIO.write(img, "bmp", new File(bmp));
    ImageIO.write(img, "gif", new File(gif));
    ImageIO.write(img, "jpg", new File(jpg));
    // The expected type is matched without regard to case.
    assertTrue(FileUtils.fileTypeValidation(bmp, "bmp"));
    assertTrue(FileUtils.fileTypeValidation(gif, "GIF"));
    assertTrue(FileUtils.fileTypeValidation(jpg, "JPG"));
    // A GIF is not accepted as BMP, and PNG fails even for the BMP.
    assertFalse(FileUtils.fileTypeValidation(gif, "BMP"));
    assertFalse(FileUtils.fileTypeValidation(bmp, "JPG"));
    assertFalse(FileUtils.fileTypeValidation(bmp, "PNG"));
    // A missing file gives false rather than an exception.
    assertFalse(FileUtils.fileTypeValidation(new File(dir, "none").getPath(), "BMP"));
    // Width and height must match in that order: 3 by 2 passes, 2 by 3 fails.
    assertTrue(FileUtils.fileSizeValidation(bmp, "BMP", 3, 2));
    assertFalse(FileUtils.fileSizeValidation(bmp, "BMP", 2, 3));
    assertTrue(FileUtils.fileSizeValidation(gif, "GIF", 3, 2));
    assertFalse(FileUtils.fileSizeValidation(jpg, "JPG", 3, 2));
    // A BMP written by ImageIO from a TYPE_INT_RGB image counts as 24-bit, not OS/2, and
    // uncompressed.
    assertTrue(FileUtils.is24Bit(bmp));
    assertFalse(FileUtils.isOS2BMP(bmp));
    assertFalse(FileUtils.isCompressed(bmp));
  }

  @Test
  void zipperCreatesAddsAndAppends() throws Exception {
    File src = new File(dir, "src");
    new File(src, "sub").mkdirs();
    Files.writeString(new File(src, "one.txt").toPath(), "1");
    Files.writeString(new File(src, "sub/two.txt").toPath(), "2");
    File zip = new File(dir, "z.zip");
    Zipper z = new Zipper(zip);
    // addAll keeps the source directory's own name under the prefix, so entries become
    // base/src/... with subdirectories kept.
    assertTrue(z.addAll(src, "base"));
    // The entry is written from the string, with the directory prefix in front of the name.
    assertTrue(z.add("note.txt", "docs/", "hello"));
    // addFiles adds only the files directly in src, at the archive root; sub/two.txt is not added.
    assertTrue(z.addFiles(src));
    // A plain file given as the addAll source gives false.
    assertFalse(z.addAll(new File(src, "one.txt"), null));
    z.close();
    assertEquals(List.of("base/src/one.txt", "base/src/sub/two.txt", "docs/note.txt", "one.txt"), names(zip));

    // true opens the existing zip for appending: old entries are kept and the new one goes under
    // x/.
    Zipper more = new Zipper(zip, true);
    assertTrue(more.add(new File(src, "sub/two.txt"), "x"));
    more.close();
    assertEquals(List.of("base/src/one.txt", "base/src/sub/two.txt", "docs/note.txt", "one.txt", "x/two.txt"), names(zip));
    // The temporary file used while appending is gone once close returns.
    assertFalse(new File(dir, "z.zip.tmpZip").exists());
    try (ZipFile zf = new ZipFile(zip)) {
      assertEquals("hello", new String(zf.getInputStream(zf.getEntry("docs/note.txt")).readAllBytes()));
    }
    // false starts a new archive, dropping every earlier entry.
    Zipper fresh = new Zipper(zip, false);
    assertTrue(fresh.add("only.txt", null, "o"));
    fresh.close();
    assertEquals(List.of("only.txt"), names(zip));
  }

  @Test
  void winzipFilesRunsTheWzzipStandIn() throws Exception {
    // WINZIP_EXEC is "c:/Program Files/WinZip/wzzip.exe", relative here to the working directory.
    File winzip = new File("c:/Program Files/WinZip");
    winzip.mkdirs();
    try {
      // The link target is stubs/wzzip, resolved against the working directory.
      Files.createSymbolicLink(new File(winzip, "wzzip.exe").toPath(), Path.of("stubs/wzzip").toAbsolutePath());
      File a = new File(dir, "a.txt"), b = new File(dir, "b.txt");
      Files.writeString(a.toPath(), "a");
      Files.writeString(b.toPath(), "b");
      File zip = new File(dir, "w.zip"), locked = new File(dir, "p.zip");
      assertTrue(FileUtils.winzipFiles(zip.getPath(), new String[] {a.getPath(), b.getPath()}, null));
      assertEquals(List.of("a.txt", "b.txt"), names(zip));
      // With a password the entry is written encrypted.
      assertTrue(FileUtils.winzipFiles(locked.getPath(), new String[] {a.getPath()}, "pw"));
      // The first local header: flag bit 0 (encrypted) at offset 6, the entry name from offset 30.
      byte[] raw = Files.readAllBytes(locked.toPath());
      assertEquals(1, raw[6] & 1);
      assertEquals("a.txt", new String(raw, 30, 5));
      // A missing input file makes the call return false.
      assertFalse(FileUtils.winzipFiles(zip.getPath(), new String[] {new File(dir, "none").getPath()}, null));
    } finally {
      FileUtils.deleteDirectory("c:");
    }
  }
}
