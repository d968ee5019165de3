/*
 * Builds jars with EPJarWriter from files, from streams and from another jar's matching entries.
 * It then reads them back with ZipFile to check entry names, their order and their content.
 */
package com.bradania.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EPJarWriterTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Lists the names in the order the jar holds them, so the asserts also check order.
   */
  private static List<String> names(File jar) throws Exception
  {
    try (ZipFile zip = new ZipFile(jar))
    {
      List<String> names = new ArrayList<>();
      Collections.list(zip.entries()).forEach(e -> names.add(e.getName()));
      return names;
    }
  }

  @Test
  public void writesFilesStreamsAndMatchingEntriesOfAnotherJar() throws Exception
  {
    File txt = tmp.newFile("report.txt");
    Files.write(txt.toPath(), "abcdef".getBytes());
    File first = tmp.newFile("first.jar");
    EPJarWriter jar = new EPJarWriter(first.getPath());
    // A file alone is stored under its own name. With a stream, the given File supplies the entry
    // name, and a string argument renames the file's entry.
    jar.addItem(txt);
    jar.addItem(new ByteArrayInputStream("x".getBytes()), new File("dir/data.bin"));
    jar.addItem(txt, "report.pdf");
    jar.closeAll();
    assertEquals(List.of("report.txt", "dir/data.bin", "report.pdf"), names(first));

    File second = tmp.newFile("second.jar");
    jar = new EPJarWriter(second.getPath());
    // From another jar, a wildcard copies every matching entry in jar order: report.* takes
    // report.txt and report.pdf but not dir/data.bin. A third argument renames the match.
    jar.addItem(new FileInputStream(first), "report.*");
    jar.addItem(new FileInputStream(first), "*.bin", "renamed.bin");
    jar.closeAll();
    assertEquals(List.of("report.txt", "report.pdf", "renamed.bin"), names(second));
    // A pattern that matches no entry is an error.
    EPJarWriter third = new EPJarWriter(tmp.newFile("third.jar").getPath());
    try
    {
      third.addItem(new FileInputStream(first), "*.xls");
      fail("no entry matches *.xls");
    }
    catch (IOException expected)
    {
      assertEquals("Entry Not Found: *.xls", expected.getMessage());
    }
    try (ZipFile zip = new ZipFile(second))
    {
      // The copied report.txt still holds the original file's bytes.
      assertEquals("abcdef", new String(zip.getInputStream(zip.getEntry("report.txt")).readAllBytes()));
    }
  }
}
