/*
 * Drives Archiver.parseArgs with System.out captured, then checks the getters, the usage text,
 * validate and sign errors and how create stops. The helper keeps the last printed text in a
 * shared field for the assertions that follow. The tests pin down the argument rules: response
 * files combine with command-line arguments, a list ends at the next flag, and a quoted value
 * spread over several words is joined. They also check default values and the exact error text
 * from the validator and the tools.
 */
package com.lanretro.itools.tools.archive;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The parser's rules and the validator's error paths, through the Archiver. */
public class ArchiverRulesTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	String printed;

	/**
	 * Swaps System.out for a buffer so that usage text printed by parseArgs can be checked. The
	 * finally block restores the stream even when the assertion fails, so later tests still print
	 * normally.
	 */
	Archiver parse(boolean ok, String... args) throws Exception {
		Archiver a = new Archiver();
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// The stream flushes automatically, so all the text is in buf when toString reads it.
		System.setOut(new PrintStream(buf, true));
		try {
			assertEquals(ok, a.parseArgs(args));
		} finally {
			System.setOut(out);
		}
		printed = buf.toString();
		return a;
	}

	@Test
	public void mandatoryOptionsMayComeFromAResponseFileAndTheCommandLine() throws Exception {
		// Without -out, parseArgs returns false and prints the usage text.
		parse(false, "-type", "jar", "-files", "a");
		assertTrue("usage on a missing -out", printed.startsWith("Usage:"));
		File resp = tmp.newFile("resp.txt");
		ArchiverTest.write(resp, "-type zip\n-files a b");
		// The response file gives -type and -files, and the command line adds -out; together they
		// cover the mandatory options, so nothing is printed.
		Archiver a = parse(true, "@" + resp.getPath(), "-out", "x.zip");
		assertEquals("", printed);
		assertEquals("zip", a.getType());
		assertArrayEquals(new String[] {"a", "b"}, a.getFiles());
		assertEquals("x.zip", a.getOutputLocation());
	}

	@Test
	public void optionsNotGivenTakeTheirDefaults() throws Exception {
		Archiver a = parse(true, "-type", "jar", "-files", "a", "-out", "x.jar");
		// Compared as File objects so that separators and trailing slashes do not matter.
		assertEquals(new File(System.getProperty("java.io.tmpdir"), "archiver.tmp"), new File(a.getTempDir()));
		assertEquals(new File(System.getProperty("java.home"), "bin"), new File(a.getSunTools()));
		assertFalse(a.isVerbose() || a.isSigning() || a.isOverwrite());
		a = parse(true, "-type", "jar", "-files", "a", "-suntools", "/opt/jdk/bin", "-out", "x.jar");
		assertEquals("/opt/jdk/bin", a.getSunTools());
	}

	@Test
	public void listsEndAtTheNextFlag() throws Exception {
		// The given type "Directory" is reported as "dir". The entries list keeps only "c": the
		// word "/d" is not taken into it.
		Archiver a = parse(true, "-type", "Directory", "-files", "a", "b", "-entries", "c", "/d", "-verbose",
			"-out", "x");
		assertEquals("dir", a.getType());
		assertArrayEquals(new String[] {"a", "b"}, a.getFiles());
		assertArrayEquals(new String[] {"c"}, a.getEntries());
		assertTrue(a.isVerbose());
	}

	@Test
	public void quotedValuesAreJoinedAndUsedWithoutQuotes() throws Exception {
		// Each quoted value spans several arguments and comes back joined by single blanks, with
		// the quotes removed. Giving -signer alone turns signing on.
		Archiver a = parse(true, "-type", "jar", "-files", "a", "-classpath", "\"lib", "dir\"",
			"-signerargs", "\"-keystore", "k.p12", "-storepass", "s\"", "-out", "\"my", "out.jar\"",
			"-tempdir", "\"t", "d\"", "-signer", "me");
		assertEquals("lib dir", a.getClasspath());
		assertEquals("-keystore k.p12 -storepass s", a.getSignerArgs());
		assertEquals("my out.jar", a.getOutputLocation());
		assertEquals("t d", a.getTempDir());
		assertTrue(a.isSigning());
	}

	@Test
	public void validatorReportsMissingFilesAndAnExistingOut() throws Exception {
		File out = tmp.newFile("x.jar");
		File lib = tmp.newFolder("lib");
		new File(lib, "found.class").createNewFile();
		String cp = "\"" + lib + "\"";
		StringBuffer error = new StringBuffer();
		Archiver a = parse(true, "-type", "jar", "-classpath", cp, "-files", "found.class", "lost.class",
			"-out", out.getPath());
		// Both problems come back from one call, joined by the line separator: first the missing
		// file, then the existing output.
		assertFalse(a.validate(error));
		assertEquals("File not found: lost.class" + System.lineSeparator() + out
			+ " already exists; give -overwrite to replace it", error.toString());

		a = parse(true, "-type", "jar", "-classpath", cp, "-files", "found.class", "-overwrite", "-out", out.getPath());
		assertTrue(a.validate(error = new StringBuffer()));

		// These types have no usable validator or signer, and the error names the properties file
		// that is consulted.
		a = parse(true, "-type", "tar", "-files", "found.class", "-out", "x.tar");
		assertFalse(a.validate(error = new StringBuffer()));
		assertEquals("Invalid validator for tar in Archiver17.properties", error.toString());
		a = parse(true, "-type", "zip", "-files", "a", "-out", "x.zip");
		assertFalse(a.sign(error = new StringBuffer()));
		assertEquals("Invalid signer for zip in Archiver17.properties", error.toString());
	}

	@Test
	public void createStopsOnCancelAndOnAToolThatCannotRun() throws Exception {
		File in = tmp.newFolder("in");
		ArchiverTest.write(new File(in, "a/1.txt"), "1");
		ArchiverTest.write(new File(in, "a/2.txt"), "2");
		File out = new File(tmp.getRoot(), "out");
		final Archiver a = parse(true, "-type", "dir", "-classpath", "\"" + in + "\"", "-files", "a", "-out", out.getPath());
		// The listener cancels on the first entry, so only one of the two files is copied before
		// create fails with "Cancelled".
		a.addArchiverListener(entry -> a.cancel());
		StringBuffer error = new StringBuffer();
		assertFalse(a.create(error));
		assertEquals("Cancelled", error.toString());
		assertArrayEquals(new String[] {"1.txt"}, new File(out, "a").list());

		// -suntools points at a folder with no jar tool, so starting the process fails and runTool
		// reports "Cannot run" with the tool's path.
		Archiver z = parse(true, "-type", "zip", "-classpath", "\"" + in + "\"", "-files", "a", "-suntools",
			tmp.getRoot().getPath(), "-tempdir", "\"" + new File(tmp.getRoot(), "stage") + "\"", "-out", "x.zip");
		assertFalse(z.create(error = new StringBuffer()));
		assertTrue(error.toString(), error.toString().startsWith("Cannot run " + new File(tmp.getRoot(), "jar")));
	}
}
