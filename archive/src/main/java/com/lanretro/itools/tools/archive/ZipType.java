package com.lanretro.itools.tools.archive;

import com.lanretro.itools.io.Directory;
import com.lanretro.itools.io.NotDirectoryException;
import com.lanretro.itools.lang.Debug;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The zip type: the files are copied into the -tempdir folder, from which the JDK's jar
 * tool in -suntools makes the archive, without a manifest, with -archiverargs.
 */
public class ZipType extends DirType {
	/** the tool running now, if any.  **/
	private Process process;

	public ZipType(Options options) {
		super(options);
	}

	public boolean create(StringBuffer error) {
		Directory temp;
		try {
			temp = new Directory(options.getTempDir());
		} catch (NotDirectoryException e) {
			return fail(error, e.getMessage());
		}
		temp.deleteAll();
		if (!copyFiles(temp, error))
			return false;

		Vector command = new Vector();
		command.addElement(new File(options.getSunTools(), "jar").getPath());
		command.addElement("--create");
		command.addElement("--file");
		command.addElement(new File(options.getOutputLocation()).getAbsolutePath());
		if (!hasManifest())
			command.addElement("--no-manifest");
		// The archiver args go before -C so the tool reads them as options, for example
		// --no-compress.
		addArgs(command, options.getArchiverArgs());
		// -C with "." makes the jar tool name entries relative to the staging folder, so they
		// match the copied entry names.
		command.addElement("-C");
		command.addElement(temp.getAbsolutePath());
		command.addElement(".");
		return runTool(command, error);
	}

	/**
	 * A zip has no manifest.
	 */
	protected boolean hasManifest() {
		return false;
	}

	public void cancel() {
		// The flag is set before the lock is taken, and runTool checks it under the same lock
		// before starting, so a tool is either never started or destroyed here.
		super.cancel();
		synchronized (this) {
			if (process != null)
				process.destroy();
		}
	}

	/**
	 * Add each blank-separated word of the arguments to the command.
	 */
	protected static void addArgs(Vector command, String args) {
		if (args != null) {
			// Split at blanks only, with no regard for quotes, so one argument cannot hold a
			// blank.
			StringTokenizer t = new StringTokenizer(args);
			while (t.hasMoreTokens())
				command.addElement(t.nextToken());
		}
	}

	/**
	 * Run a tool; what it prints goes into the error when it fails.
	 */
	protected boolean runTool(Vector command, StringBuffer error) {
		String[] cmd = new String[command.size()];
		command.copyInto(cmd);
		Debug.log("running: " + command);
		Process p;
		synchronized (this) {
			if (cancelled)
				return fail(error, "Cancelled");
			try {
				// stderr joins stdout so one reader drains all output and a tool cannot stall on a
				// full, unread pipe.
				p = process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
			} catch (IOException e) {
				return fail(error, "Cannot run " + cmd[0] + ": " + e.getMessage());
			}
		}
		StringBuffer output = new StringBuffer();
		int rc;
		try {
			// No input is given; closing it keeps a tool that reads stdin from waiting.
			p.getOutputStream().close();
			BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line;
			while ((line = r.readLine()) != null)
				output.append(line).append(System.getProperty("line.separator"));
			// Called only after the output is read to its end, so the pipe never fills while we
			// wait.
			rc = p.waitFor();
		} catch (Exception e) {
			p.destroy();
			return fail(error, cmd[0] + ": " + e);
		} finally {
			synchronized (this) {
				process = null;
			}
		}
		Debug.log(output + "exit code " + rc);
		// A destroyed tool exits nonzero; checking the flag first reports that as Cancelled, not
		// as a failure.
		if (cancelled)
			return fail(error, "Cancelled");
		if (rc != 0)
			return fail(error, new File(cmd[0]).getName() + " failed (exit code " + rc + "): " + output.toString().trim());
		return true;
	}
}
