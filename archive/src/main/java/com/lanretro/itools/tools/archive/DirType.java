package com.lanretro.itools.tools.archive;

import com.lanretro.itools.lang.Debug;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * The dir type: the files are copied into the -out folder. It also holds what every type
 * does with the files: the checks, and the copy under each file's entry name.
 */
public class DirType implements TypeValidator, TypeArchiver {
	protected Options options;
	protected volatile boolean cancelled;

	public DirType(Options options) {
		this.options = options;
	}

	/**
	 * Every file must exist, as given or under a -classpath folder, and -out must not exist
	 * unless -overwrite is given.
	 */
	public boolean validate(StringBuffer error) {
		// rc stays false once any check fails, but the loop goes on so every missing file is
		// reported; only a cancel ends it early.
		boolean rc = true;
		String[] files = options.getFiles();
		for (int i = 0; i < files.length; i++) {
			if (cancelled)
				return fail(error, "Cancelled");
			if (findFile(files[i]) == null)
				rc = fail(error, "File not found: " + files[i]);
		}
		File out = new File(options.getOutputLocation());
		// -out is checked after the files, so its message comes last in the error.
		if (out.exists() && !options.isOverwrite())
			rc = fail(error, out + " already exists; give -overwrite to replace it");
		return rc;
	}

	public boolean create(StringBuffer error) {
		return copyFiles(new File(options.getOutputLocation()), error);
	}

	public void cancel() {
		cancelled = true;
	}

	/**
	 * Copy every file into the folder, each under its -entries name when one is given,
	 * else under its own relative path; a folder with all it holds.
	 */
	protected boolean copyFiles(File folder, StringBuffer error) {
		String[] files = options.getFiles();
		String[] entries = options.getEntries();
		// Made first, so an empty file list still leaves the folder.
		folder.mkdirs();
		for (int i = 0; i < files.length; i++) {
			File from = findFile(files[i]);
			if (from == null)
				return fail(error, "File not found: " + files[i]);
			// Entries pair with files by position, and files past the last entry keep their own
			// name: files A.class and pkg with entries renamed.class give renamed.class and
			// pkg/...
			String entry = (entries != null && i < entries.length) ? entries[i] : files[i];
			if (!copy(from, folder, relative(entry), error))
				return false;
		}
		return true;
	}

	private boolean copy(File from, File folder, String entry, StringBuffer error) {
		// This is checked for every file and folder, so a cancel takes effect before the next file
		// and never in the middle of one.
		if (cancelled)
			return fail(error, "Cancelled");
		File to = new File(folder, entry);
		if (from.isDirectory()) {
			to.mkdirs();
			String[] names = from.list();
			// Sorted because list() gives no fixed order; this keeps the order of copies and
			// listener calls the same on every run.
			Arrays.sort(names);
			for (int n = 0; n < names.length; n++) {
				// An empty entry (from "." or "..") puts the folder's contents at the top, without
				// a leading '/'.
				String name = (entry.length() > 0) ? entry + "/" + names[n] : names[n];
				if (!copy(new File(from, names[n]), folder, name, error))
					return false;
			}
			return true;
		}
		// Listeners hear the entry before it is copied; one that cancels here still gets this file
		// written, and the next copy stops.
		fileAdded(entry);
		// An entry may name folders that no folder copy made, such as the -entries name
		// "x/y.class".
		to.getAbsoluteFile().getParentFile().mkdirs();
		try {
			InputStream in = new FileInputStream(from);
			try {
				OutputStream out = new FileOutputStream(to);
				try {
					byte[] buf = new byte[8192];
					int len;
					while ((len = in.read(buf)) > 0)
						out.write(buf, 0, len);
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return fail(error, "Cannot copy " + from + " to " + to + ": " + e.getMessage());
		}
		return true;
	}

	/**
	 * The file as given if it exists, else under the first -classpath folder that holds it.
	 */
	protected File findFile(String name) {
		// A name that exists as given wins over every -classpath folder.
		File f = new File(name);
		if (f.exists())
			return f;
		if (options.getClasspath() != null) {
			StringTokenizer t = new StringTokenizer(options.getClasspath(), File.pathSeparator);
			while (t.hasMoreTokens()) {
				f = new File(t.nextToken(), name);
				if (f.exists())
					return f;
			}
		}
		return null;
	}

	/**
	 * The entry name of a path: '/' separated, without a root, "." or ".." in front.
	 */
	static String relative(String path) {
		// Each leading part is dropped up to and with its first '/': "./../lib/a.jar/" becomes
		// "lib/a.jar".
		String name = path.replace(File.separatorChar, '/');
		while (name.startsWith("/") || name.startsWith("./") || name.startsWith("../"))
			name = name.substring(name.indexOf('/') + 1);
		if (name.equals(".") || name.equals(".."))
			name = "";
		while (name.endsWith("/"))
			name = name.substring(0, name.length() - 1);
		return name;
	}

	/**
	 * Tell the user when verbose, and every listener, that a file goes in.
	 */
	protected void fileAdded(String entry) {
		Debug.log("adding: " + entry);
		if (options.isVerbose())
			System.out.println("adding: " + entry);
		for (int l = 0; l < options.getArchiverListeners().size(); l++)
			((ArchiverListener) options.getArchiverListeners().elementAt(l)).fileAdded(entry);
	}

	protected static boolean fail(StringBuffer error, String message) {
		Debug.log(message);
		// Messages are joined by line breaks, with none before the first.
		if (error.length() > 0)
			error.append(System.getProperty("line.separator"));
		error.append(message);
		return false;
	}
}
