/*
 * Checks that AntScript runs a generated build file's default target, and then a named target,
 * with properties set through define. It also checks that an unknown target or a missing build
 * file raises Ant's BuildException.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.apache.tools.ant.BuildException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AntScriptTest {
  @TempDir File dir;

  @Test
  void runsDefaultAndNamedTargetsWithDefinedProperties() throws Exception {
    File build = new File(dir, "build.xml");
    // Paths go through ${out}: under surefire the "basedir" system property sets Ant's basedir.
    Files.writeString(build.toPath(), "<project name='t' default='greet'>"
        + "<property name='who' value='file'/>"
        + "<target name='greet'><echo file='${out}/greet.txt' message='hello ${who}'/></target>"
        + "<target name='copy' depends='greet'><copy file='${out}/greet.txt' tofile='${out}/copy.txt'/></target>"
        + "</project>");
    AntScript ant = new AntScript(build.getPath());
    ant.define("who", "caller");
    ant.define("out", dir.getPath());
    // Both properties are defined before the build, so ${who} resolves to the defined value
    // instead of the file's own value, and the echo writes "hello caller".
    ant.build();
    assertEquals("hello caller", Files.readString(new File(dir, "greet.txt").toPath()));
    // The copy target depends on greet, so greet runs again before greet.txt is copied.
    ant.build("copy");
    assertEquals("hello caller", Files.readString(new File(dir, "copy.txt").toPath()));
    assertThrows(BuildException.class, () -> ant.build("missing"));
    // The constructor alone throws here, so the build file is already read when an AntScript is
    // created.
    assertThrows(BuildException.class, () -> new AntScript(new File(dir, "none.xml")));
  }
}
