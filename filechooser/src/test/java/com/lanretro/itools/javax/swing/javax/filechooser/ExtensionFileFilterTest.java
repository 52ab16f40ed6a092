/*
 * Pins down what accept is expected to return for directories, the "*" extension, case-sensitive
 * and case-insensitive extensions, and names with no dot. The boolean given to the constructor
 * decides directories; addExtension's flag decides case.
 */
package com.lanretro.itools.javax.swing.javax.filechooser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExtensionFileFilterTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void directoriesFollowAllowDirsEvenWithStar() throws Exception {
    // A real folder under the rule's temporary folder, removed after the test, so the filter is
    // handed an existing directory.
    File dir = tmp.newFolder("sub");
    ExtensionFileFilter withDirs = new ExtensionFileFilter(true);
    ExtensionFileFilter noDirs = new ExtensionFileFilter(false);
    // The test expects "*" to accept any file name but still to reject the directory, because
    // directories were not allowed.
    noDirs.addExtension("*", false);
    assertTrue(withDirs.accept(dir));
    assertFalse(noDirs.accept(dir));
    // The file does not exist, so acceptance here can rest on the name alone.
    assertTrue(noDirs.accept(new File("anything.bin")));
  }

  @Test
  public void caseSensitiveExtensionMatchesOnlyLowercase() {
    ExtensionFileFilter filter = new ExtensionFileFilter(false);
    // Registered as "TXT" with the case-sensitive flag, yet expected to match only the lowercase
    // "txt" extension.
    filter.addExtension("TXT", true);
    assertTrue(filter.accept(new File("notes.txt")));
    assertFalse(filter.accept(new File("notes.TXT")));
  }

  @Test
  public void caseInsensitiveExtensionMatchesAnyCase() {
    ExtensionFileFilter filter = new ExtensionFileFilter(false);
    filter.addExtension("java", false);
    assertTrue(filter.accept(new File("A.JAVA")));
    // Expected to match only on the text after the last dot, in any case.
    assertTrue(filter.accept(new File("archive.tar.Java")));
    assertFalse(filter.accept(new File("A.class")));
  }

  @Test
  public void nameWithoutDotIsRejected() {
    ExtensionFileFilter filter = new ExtensionFileFilter(false);
    filter.addExtension("java", false);
    assertFalse(filter.accept(new File("Makefile")));
  }
}
