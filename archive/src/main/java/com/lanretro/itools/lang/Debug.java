package com.lanretro.itools.lang;

import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Date;

/**
 * A debug log. Warnings and exceptions always go to the writer (standard error until one is
 * set); other lines only between startLog and finishLog.
 */
public class Debug {
	/**
	 * Autoflush is on, so each line appears at once even if finishLog is never called.
	 */
	private static PrintWriter writer = new PrintWriter(new OutputStreamWriter(System.err), true);
	private static boolean ownWriter;
	private static boolean logging;

	/**
	 * Write the log to a file; no name means standard error.
	 * @exception IOException thrown if the file cannot be opened.
	 */
	public static synchronized void setWriter(String fileName) throws IOException {
		if (fileName == null) {
			setWriter(System.err);
		} else {
			// The file is opened before the current writer is closed, so a failed open leaves the
			// old writer in place.
			PrintWriter w = new PrintWriter(new FileWriter(fileName), true);
			close();
			writer = w;
			ownWriter = true;
		}
	}

	/**
	 * Write the log to a stream, which is not closed at the end.
	 */
	public static synchronized void setWriter(OutputStream out) {
		close();
		// close has reset ownWriter, so this stream is later flushed but never closed.
		writer = new PrintWriter(new OutputStreamWriter(out), true);
	}

	/**
	 * Start the log of a program.
	 */
	public static synchronized void startLog(Class program, String version) {
		logging = true;
		log(program.getName() + " " + version + ": log started " + new Date());
		log("Java " + System.getProperty("java.version") + " (" + System.getProperty("java.home")
			+ ") on " + System.getProperty("os.name") + " " + System.getProperty("os.version"));
	}

	/**
	 * End the log; a log file is closed and standard error takes its place.
	 */
	public static synchronized void finishLog() {
		log("log finished " + new Date());
		logging = false;
		// Going back to standard error closes a log file this class opened.
		setWriter(System.err);
	}

	/**
	 * Write a line to the log while it is started.
	 */
	public static synchronized void log(String line) {
		if (logging)
			writer.println(line);
	}

	public static synchronized void logWarning(String warning) {
		writer.println("Warning: " + warning);
	}

	public static synchronized void logException(Throwable e) {
		writer.println("Exception: " + e);
		e.printStackTrace(writer);
	}

	private static void close() {
		if (ownWriter)
			writer.close();
		else
			writer.flush();
		// Reset here so that a stream given to setWriter is never closed by a later close.
		ownWriter = false;
	}
}
