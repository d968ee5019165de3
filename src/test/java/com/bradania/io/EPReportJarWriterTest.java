/*
 * Runs the report jar job twice through main and checks that each run writes the next numbered
 * jar, EP1.jar and then EP2.jar. Each jar must hold the text file, the template's pages and a
 * serialised control record. The setup builds disc.zip and an EP.properties in a temporary folder.
 * It creates test.txt only when none exists and removes it afterwards.
 */
package com.bradania.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The report jar job as a user runs it: EPReportJarWriter.main("Test") with test.txt in the
 * working directory and disc.zip in the environment's template directory (this class runs in its
 * own JVM, so its EP.properties is the one named by EP_PROP_LOCATION).
 */
public class EPReportJarWriterTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void mainWritesTheNextReportJar() throws Exception
  {
    File templates = tmp.newFolder("templates");
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(templates, "disc.zip"))))
    {
      zip.putNextEntry(new ZipEntry("page1.txt"));
      zip.write("one".getBytes());
      zip.putNextEntry(new ZipEntry("page2.txt"));
      zip.write("two".getBytes());
    }
    Properties props = new Properties();
    // Both the report folder and the template folder are keyed by Test, the job name passed to
    // main.
    props.setProperty("EP.Test.REPORT", new File(tmp.getRoot(), "reports").getPath());
    props.setProperty("EP.Test..TemplateDir", templates.getPath());
    try (FileOutputStream out = new FileOutputStream(new File(tmp.getRoot(), "EP.properties")))
    {
      props.store(out, null);
    }
    // This must be set before main runs, because the job finds its EP.properties through it.
    System.setProperty("EP_PROP_LOCATION", tmp.getRoot().getPath());

    File text = new File("test.txt");
    // An existing test.txt is left untouched; only a file created here is deleted afterwards.
    boolean bCreated = !text.exists();
    if (bCreated) Files.write(text.toPath(), "report text".getBytes());
    try
    {
      EPReportJarWriter.main(new String[] {"Test"});
      // Running twice shows that each run picks the next free number instead of overwriting
      // EP1.jar.
      EPReportJarWriter.main(new String[] {"Test"});
    }
    finally
    {
      if (bCreated) text.delete();
    }

    File reports = new File(tmp.getRoot(), "reports");
    for (String sJar : new String[] {"EP1.jar", "EP2.jar"})
    {
      try (ZipFile jar = new ZipFile(new File(reports, sJar)))
      {
        List<String> names = new ArrayList<>();
        Collections.list(jar.entries()).forEach(e -> names.add(e.getName()));
        // The entries come in a fixed order: the text file, then the template pages in their
        // disc.zip order, with report.ctl last.
        assertEquals(Arrays.asList("test.txt", "page1.txt", "page2.txt", "report.ctl"), names);
        // report.ctl holds a Java-serialised EPReportJarControlInfo, read back with
        // ObjectInputStream.
        try (ObjectInputStream in = new ObjectInputStream(jar.getInputStream(jar.getEntry("report.ctl"))))
        {
          EPReportJarControlInfo info = (EPReportJarControlInfo) in.readObject();
          assertEquals("testuser", info.szUserName);
        }
      }
    }
    // Two runs make exactly two jars.
    assertTrue(!new File(reports, "EP3.jar").exists());
  }
}
