/*
 * Covers FileUtil's unzipping, its suffix search and its separator clean-up. It also covers two
 * ways of copying a stream to a file: StreamDumper also hands the copied bytes back as a new
 * stream, while dumpToFile is checked only by the file it writes.
 */
package com.bradania.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void unZipUnpacksAndFindFilesEndingFindsThem() throws Exception
  {
    File zip = tmp.newFile("a.zip");
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip)))
    {
      // A directory entry comes first, and the file inside it has an upper-case suffix.
      out.putNextEntry(new ZipEntry("sub/"));
      out.putNextEntry(new ZipEntry("sub/b.TXT"));
      out.write("bee".getBytes());
      out.putNextEntry(new ZipEntry("c.dat"));
      out.write("sea".getBytes());
    }
    // The trailing slash is kept because the expected path further down is built by plain
    // concatenation.
    String dest = tmp.newFolder("out").getPath() + "/";
    FileUtil.unZip(dest, zip.getPath());
    assertEquals("bee", new String(Files.readAllBytes(new File(dest, "sub/b.TXT").toPath())));
    // Searching for .txt finds b.TXT inside a subfolder, so the match ignores case and descends
    // into folders.
    assertEquals(1, FileUtil.findFilesEnding(".txt", FileUtil.fixSeparator(dest)).size());
    assertTrue(new File((String) FileUtil.findFilesEnding(".txt", FileUtil.fixSeparator(dest)).get(0)).exists());
    // Backslashes become forward slashes and trailing slashes are dropped, so dest + sub\b.TXT//
    // becomes dest + sub/b.TXT.
    assertEquals(dest + "sub/b.TXT", FileUtil.fixSeparator(dest + "sub\\b.TXT//"));
  }

  @Test
  public void streamDumperCopiesToFileAndHandsTheBytesOn() throws Exception
  {
    File f = new File(tmp.getRoot(), "dump.bin");
    InputStream copy = StreamDumper.dump(new ByteArrayInputStream("payload".getBytes()), f.getPath());
    // The returned stream gives the same bytes that were saved, so a caller can still read the
    // data after dumping it.
    assertEquals("payload", new String(copy.readAllBytes()));
    assertEquals("payload", new String(Files.readAllBytes(f.toPath())));

    File g = new File(tmp.getRoot(), "dump2.bin");
    FileUtil.dumpToFile(new ByteArrayInputStream("more".getBytes()), g.getPath());
    assertEquals("more", new String(Files.readAllBytes(g.toPath())));
  }
}
