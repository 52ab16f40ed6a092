/*
 * Runs Archiver.main end to end, as a user would, and then inspects the jar, zip or folder it
 * produced. Printed text is captured, and each test checks the files it made. Before each test, a
 * class file and a folder with a subfolder are written under "in", which the arguments reach
 * through -classpath. The staging folder is given by path only, so the tests can check that a run
 * deletes it. Helpers build quoted paths, list zip entry names and share the jar arguments, so
 * response-file runs can be compared with direct ones.
 */
package com.lanretro.itools.tools.archive;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** One run of Archiver.main per job, as a user gives the arguments. */
public class ArchiverTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	File dir, stage;

	/** A class file and a folder (with a subfolder) under dir, reached through -classpath. */
	@Before
	public void files() throws Exception {
		dir = tmp.newFolder("in");
		// Only a path; it is not created here, so its absence after a run shows that Archiver
		// removed it.
		stage = new File(tmp.getRoot(), "stage");
		write(new File(dir, "A.class"), "class A");
		write(new File(dir, "pkg/B.txt"), "b");
		write(new File(dir, "pkg/sub/C.txt"), "c");
	}

	/**
	 * Creates any missing parent folders first, so nested paths such as pkg/sub/C.txt can be
	 * written directly.
	 */
	static void write(File f, String text) throws Exception {
		f.getParentFile().mkdirs();
		FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
	}

	/**
	 * Wraps a path in quotes so that a temporary path containing blanks stays one value for the
	 * parser, which joins quoted words.
	 */
	static String q(File f) {
		return "\"" + f.getPath() + "\"";
	}

	/** Runs main and gives what it printed. */
	static String run(String... args) throws Exception {
		// Both stdout and stderr go into one buffer, so the tool's output and any error text come
		// back together; both streams are restored in finally.
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		System.setErr(new PrintStream(buf, true));
		try {
			Archiver.main(args);
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return buf.toString();
	}

	/**
	 * Entry names in the order ZipFile lists them; the response-file test compares two of these
	 * lists with equals, so the order matters.
	 */
	static List<String> entries(File zip) throws Exception {
		ZipFile z = new ZipFile(zip);
		List<String> names = Collections.list(z.entries()).stream().map(ZipEntry::getName).toList();
		z.close();
		return names;
	}

	/**
	 * -verbose makes the jar tool print its "adding:" lines. The output path is the last element,
	 * so a caller can replace it.
	 */
	String[] jarArgs(File out) {
		return new String[] {"-type", "jar", "-verbose", "-classpath", q(dir), "-files", "A.class", "pkg",
			"-tempdir", q(stage), "-out", out.getPath()};
	}

	@Test
	public void noArgumentsPrintsUsage() throws Exception {
		String out = run();
		assertTrue(out, out.startsWith("Usage: java com.lanretro.itools.tools.archive.Archiver"));
		assertTrue(out, out.contains("-files") && out.contains("(mandatory)") && out.contains("@<file>"));
	}

	@Test
	public void jarHoldsTheFilesAndAManifest() throws Exception {
		File jar = new File(tmp.getRoot(), "x.jar");
		String out = run(jarArgs(jar));
		// The verbose output names files inside nested folders as well, not just the top-level
		// names.
		assertTrue(out, out.contains("adding: A.class") && out.contains("adding: pkg/sub/C.txt"));
		List<String> names = entries(jar);
		assertTrue(names.toString(), names.containsAll(List.of("META-INF/MANIFEST.MF", "A.class",
			"pkg/B.txt", "pkg/sub/C.txt")));
		assertFalse("the staging folder is deleted", stage.exists());
	}

	@Test
	public void zipHasNoManifestAndTakesEntryNamesAndToolArgs() throws Exception {
		File zip = new File(tmp.getRoot(), "x.zip");
		// -entries renames the first file, A.class, to renamed.class, while pkg keeps its name.
		// The quoted --no-compress reaches the jar tool through -archiverargs.
		run("-type", "zip", "-classpath", q(dir), "-files", "A.class", "pkg", "-entries", "renamed.class",
			"-archiverargs", "\"--no-compress\"", "-tempdir", q(stage), "-out", zip.getPath());
		List<String> names = entries(zip);
		assertTrue(names.toString(), names.containsAll(List.of("renamed.class", "pkg/sub/C.txt")));
		assertFalse(names.contains("META-INF/MANIFEST.MF") || names.contains("A.class"));
		ZipFile z = new ZipFile(zip);
		// STORED shows that --no-compress actually reached the jar tool.
		assertEquals(ZipEntry.STORED, z.getEntry("renamed.class").getMethod());
		z.close();
	}

	@Test
	public void directoryCopiesTheFiles() throws Exception {
		File out = new File(tmp.getRoot(), "out");
		run("-type", "directory", "-classpath", q(dir), "-files", "A.class", "pkg", "-out", out.getPath());
		assertEquals("class A", new String(Files.readAllBytes(new File(out, "A.class").toPath())));
		assertTrue(new File(out, "pkg/sub/C.txt").isFile());
	}

	@Test
	public void responseFileGivesTheSameJar() throws Exception {
		File jar = new File(tmp.getRoot(), "x.jar");
		run(jarArgs(jar));
		File spaced = new File(tmp.getRoot(), "my out.jar");
		File resp = new File(tmp.getRoot(), "resp.txt");
		String[] args = jarArgs(spaced);
		// The new output name contains a blank, so it must be quoted to stay one value.
		args[args.length - 1] = q(spaced);
		// A newline before -files spreads the arguments over two lines, checking that line breaks
		// separate values just as blanks do.
		write(resp, String.join(" ", args).replace(" -files", "\n-files"));
		run("@" + resp.getPath());
		assertEquals(entries(jar), entries(spaced));
	}

	@Test
	public void signedJarVerifies() throws Exception {
		File ks = new File(tmp.getRoot(), "ks.p12");
		String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
		// keytool makes a key pair under alias "me" in a new keystore. Its output is read to the
		// end before waitFor, so a full pipe cannot stall the process.
		Process p = new ProcessBuilder(keytool, "-genkeypair", "-keystore", ks.getPath(), "-storepass",
			"secret", "-alias", "me", "-keyalg", "RSA", "-dname", "CN=me", "-validity", "30")
			.redirectErrorStream(true).start();
		p.getInputStream().readAllBytes();
		assertEquals(0, p.waitFor());
		File jar = new File(tmp.getRoot(), "s.jar");
		String out = run("-type", "jar", "-classpath", q(dir), "-files", "A.class", "-signer", "me",
			"-signerargs", "\"-keystore " + ks + " -storepass secret\"", "-tempdir", q(stage), "-out", jar.getPath());
		// The second argument asks JarFile to verify signatures; code signers are only known after
		// the entry's bytes have been read to the end.
		JarFile j = new JarFile(jar, true);
		JarEntry e = j.getJarEntry("A.class");
		InputStream in = j.getInputStream(e);
		in.readAllBytes();
		in.close();
		assertNotNull(out, e.getCodeSigners());
		j.close();
	}

	@Test
	public void debugLeavesALog() throws Exception {
		File log = new File(tmp.getRoot(), "log.txt");
		File out = new File(tmp.getRoot(), "out");
		// -debug together with -debuglog writes a log file. The test checks its start line, an
		// entry line and its finish line.
		run("-type", "dir", "-debug", "-debuglog", log.getPath(), "-classpath", q(dir), "-files", "A.class",
			"-out", out.getPath());
		String text = new String(Files.readAllBytes(log.toPath()));
		assertTrue(text, text.contains("Archiver Beta 1 - 0.0.0: log started") && text.contains("adding: A.class")
			&& text.contains("log finished"));
	}
}
