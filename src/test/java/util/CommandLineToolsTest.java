/*
 * Runs command-line tools through their main methods or static helpers and checks what they print
 * or return: HexDump's line layout, Obscure's round trip and the control values ObscureTool
 * accepts, and Md5DigestFile together with the digest file that EnhancementPkgMd5File writes and
 * compares against.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The command-line tools that need no server, run through their main methods. */
class CommandLineToolsTest {

    @TempDir
    Path dir;

    /**
     * System.out is swapped for an autoflushing buffer and restored in finally, so a main that
     * throws does not leave stdout redirected.
     */
    private static String runMain(ThrowingRunnable main) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            main.run();
        } finally {
            System.setOut(old);
        }
        return out.toString();
    }

    /**
     * Lets lambdas call main methods that declare checked exceptions, which Runnable cannot.
     */
    interface ThrowingRunnable {
        void run() throws Exception;
    }

    @Test
    void hexDumpPrintsOffsetsHexAndText() throws Exception {
        // Twenty bytes from 'A' upward, with a newline at index 1 and 0xab at index 19: sixteen
        // bytes fill the first line and four go on the second, at offset 0x10.
        File f = dir.resolve("data.bin").toFile();
        byte[] data = new byte[20];
        for (int i = 0; i < data.length; i++)
            data[i] = (byte) ('A' + i);
        data[1] = '\n';
        data[19] = (byte) 0xab;
        Files.write(f.toPath(), data);

        String out = runMain(() -> HexDump.main(new String[] { f.getPath() }));
        String[] lines = out.trim().split("\n");
        assertEquals(2, lines.length, out);
        // Hex is grouped four bytes per column, and the newline shows as '.' in the text column.
        assertTrue(lines[0].startsWith("00000000     410a4344   45464748   494a4b4c   4d4e4f50 | A.CDEFGHIJKLMNOP |"), lines[0]);
        assertTrue(lines[1].startsWith("00000010     515253ab"), lines[1]);
        // The short last line is padded so that its text column starts under the full line's.
        assertTrue(lines[1].endsWith("|"), lines[1]);
        assertEquals(lines[0].indexOf('|'), lines[1].indexOf('|'), "text column lines up on the short last line");

        File empty = dir.resolve("empty.bin").toFile();
        Files.write(empty.toPath(), new byte[0]);
        // An empty file prints only an empty text column.
        assertEquals("|  |", runMain(() -> HexDump.main(new String[] { empty.getPath() })).trim());
    }

    @Test
    void obscureRoundTripsAndToolHonoursControlValues() throws Exception {
        String secret = "Pass-word_42";
        String obscured = Obscure.obscure(secret);
        assertTrue(Obscure.isObscured(obscured));
        // Obscured text carries a marker, and its body after the first three characters differs
        // from the input.
        assertNotEquals(secret, obscured.substring(3));
        assertEquals(secret, Obscure.unobscure(obscured));
        assertNull(Obscure.unobscure(secret), "a plain string is not unobscured");
        assertNull(Obscure.obscure("tab\there"), "characters outside '!'..'~' are refused");

        assertTrue(runMain(() -> Obscure.main(new String[] { secret })).contains("Success!"));

        // ObscureTool returns its message instead of printing it; with one argument the result
        // matches Obscure.obscure.
        String viaTool = ObscureTool.obscure(new String[] { secret });
        assertEquals("\nObscured string is:  " + obscured, viaTool);
        // The two extra arguments, a number and a character, must also be passed to unobscure; a
        // number without the character yields the usage text.
        String withControls = ObscureTool.obscure(new String[] { secret, "3", "A" });
        // Cuts the obscured value out of the message from its marker onward.
        String toolObscured = withControls.substring(withControls.indexOf("e$$"));
        assertEquals(secret, Obscure.unobscure(toolObscured, 3, 'A'));
        assertTrue(ObscureTool.obscure(new String[] { secret, "3" }).contains("Usage"));
    }

    @Test
    void md5DigestFileMainAndDigestFileEntries() throws Exception {
        File f = dir.resolve("abc.txt").toFile();
        Files.write(f.toPath(), "abc".getBytes("US-ASCII"));
        String out = runMain(() -> Md5DigestFile.main(new String[] { f.getPath() }));
        // The key is the MD5 of the bytes "abc", printed as upper-case hex.
        assertEquals("Key value = 900150983CD24FB0D6963F7D28E17F72", out.trim());

        byte[] asset = "asset bytes".getBytes("US-ASCII");
        // With true the instance creates a digest file named from the two ids; the instance made
        // with false reads it and compares each asset against the entry stored for its id.
        EnhancementPkgMd5File file = new EnhancementPkgMd5File(dir.toString(), true, 1234, 5678);
        file.createMd5DigestEntry(111, asset);
        assertTrue(new File(dir.toFile(), "Navic_1234_5678.md5").isFile());
        EnhancementPkgMd5File reread = new EnhancementPkgMd5File(dir.toString(), false, 1234, 5678);
        assertTrue(reread.compareAssetToDigestFile(111, asset));
        assertFalse(reread.compareAssetToDigestFile(111, "other".getBytes("US-ASCII")));
        // The two ids are parsed back from such a name: 1234 comes first and 5678 second.
        assertEquals(1234, EnhancementPkgMd5File.extractSubmissionIdFromFileName("Navic_1234_5678.md5"));
        assertEquals(5678, EnhancementPkgMd5File.extractPackageIdFromFileName("Navic_1234_5678.md5"));
    }
}
