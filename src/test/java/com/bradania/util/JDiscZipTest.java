/*
 * Zips a small text file and 5000 random bytes under a password. It then shows that a wrong
 * password throws and leaves the target folder empty. Finally the zipping instance extracts both
 * files, which are compared byte for byte.
 */
package com.bradania.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JDiscZipTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void zipsWithPasswordAndExtractsOnlyWithTheRightOne() throws Exception
  {
    // ISO-8859-1 fixes the text bytes, so the comparison does not depend on the platform charset.
    byte[] text = "line one\nline two\n".getBytes("ISO-8859-1");
    byte[] data = new byte[5000];
    // The fixed seed gives the same binary content on every run.
    new Random(13).nextBytes(data);
    File a = tmp.newFile("a.txt");
    File b = tmp.newFile("b.bin");
    Files.write(a.toPath(), text);
    Files.write(b.toPath(), data);
    String archive = new File(tmp.getRoot(), "disc.zip").getPath();

    JDiscZip zip = new JDiscZip();
    // Both input paths go in one space-separated string.
    zip.discZip(archive, a.getPath() + " " + b.getPath(), "s3cret");

    File wrong = new File(tmp.getRoot(), "wrong");
    try {
      new JDiscZip().discUnZip(archive, "*.*", "guess", wrong.getPath());
      fail("a wrong password extracted the archive");
    } catch (Exception e) {
      // Mostly "Bad or missing decrypt code"; 1 in 256 wrong passwords pass zip's check byte
      // and fail on the CRC instead.
      assertNotNull(e.getMessage());
    }
    String[] left = wrong.list();
    // When the folder was never created, list() gives null, and that also counts as nothing
    // extracted.
    assertEquals(0, left == null ? 0 : left.length);

    File out = new File(tmp.getRoot(), "out");
    // Only the target path is set, so extractAll relies on the archive and password that this
    // instance kept from discZip.
    zip.setExtractToPath(out.getPath());
    zip.extractAll();
    assertArrayEquals(text, Files.readAllBytes(new File(out, "a.txt").toPath()));
    assertArrayEquals(data, Files.readAllBytes(new File(out, "b.bin").toPath()));
  }
}
