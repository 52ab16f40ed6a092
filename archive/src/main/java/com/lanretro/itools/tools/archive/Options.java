/*
 * Holds the Archiver's option values and creates the classes that do the work for the chosen type.
 * The constructor loads the type table for the platform level: Archiver17.properties on any Java
 * from 17 on, otherwise the feature number, such as Archiver11.properties. createType looks up the
 * type's class name for a job, then builds it with a constructor that takes this Options. The
 * workers therefore read these fields when they run, and setType must come before the get calls.
 */
package com.lanretro.itools.tools.archive;

import com.lanretro.itools.lang.AccessiblePlatform;
import com.lanretro.itools.lang.DynamicClassException;
import com.lanretro.itools.util.Properties;

import java.io.IOException;
import java.util.Vector;

/**
 * The values of the Archiver's options, and the classes that do the work for a type, as
 * Archiver<java version>.properties names them ("jar.validator=...").
 */
public class Options {
	protected String type;
	protected boolean verbose;
	/**
	 * Matches entries by index: entries[i] names files[i] inside the output. When entries is null
	 * or shorter, DirType uses the file's own path.
	 */
	protected String[] files;
	protected String[] entries;
	protected boolean debug;
	protected boolean overwrite;
	protected String outputLocation;
	protected String tempDir;
	/**
	 * Folders separated by File.pathSeparator, tried in order for files not found as given.
	 */
	protected String classpath;
	protected String debugLog;
	protected String signer;
	protected String signerArgs;
	protected String archiverArgs;
	protected String microsoftTools;
	/**
	 * The folder holding the JDK tools; JarType runs jarsigner from it.
	 */
	protected String sunTools;
	protected Vector listeners = new Vector();

	/** type classes for the running Java.  **/
	protected Properties types;

	/**
	 * @exception IOException thrown if the type classes' properties cannot be read.
	 */
	public Options() throws IOException {
		types = new Properties("/com/lanretro/itools/tools/archive/Archiver"
			+ AccessiblePlatform.getJavaVersion() + ".properties");
	}

	public TypeValidator getValidator() throws DynamicClassException {
		return (TypeValidator) createType("validator", TypeValidator.class);
	}

	public TypeArchiver getArchiver() throws DynamicClassException {
		return (TypeArchiver) createType("archiver", TypeArchiver.class);
	}

	public TypeSigning getSign() throws DynamicClassException {
		return (TypeSigning) createType("signing", TypeSigning.class);
	}

	/**
	 * Make the class named for the type and the job, or give null if none is named.
	 */
	protected Object createType(String job, Class kind) throws DynamicClassException {
		// String.valueOf means an unset type looks up a section named "null" instead of throwing
		// here. For example, type "jar" and job "validator" read the "jar.validator" entry.
		String className = types.getProperties(String.valueOf(type)).getString(job);
		if (className == null)
			return null;
		try {
			// The class needs a public constructor taking Options; each worker gets this same
			// instance, not a copy.
			Object o = Class.forName(className).getConstructor(new Class[] {Options.class})
				.newInstance(new Object[] {this});
			if (kind.isInstance(o))
				return o;
			// Thrown inside the try, so it too is caught below; every failure reaches the caller
			// as a DynamicClassException naming the class.
			throw new ClassCastException(className + " is not a " + kind.getName());
		} catch (Exception e) {
			throw new DynamicClassException(className, e);
		}
	}

	/**
	 * A value that arrives in quotes is used without them.
	 */
	static String unquote(String s) {
		// Example: "\"C:/out\"" becomes C:/out. A lone quote is only one character long, so it is
		// kept as is. Only the output location and the temporary folder are unquoted.
		if (s != null && s.length() >= 2 && s.startsWith("\"") && s.endsWith("\""))
			return s.substring(1, s.length() - 1);
		return s;
	}

	public boolean isSigning() {
		// Signing depends only on a signer alias; signer arguments alone do not turn it on.
		return signer != null;
	}

	public void addArchiverListener(ArchiverListener l) {
		listeners.addElement(l);
	}

	/**
	 * Gives the live Vector itself; DirType walks it for each file added.
	 */
	public Vector getArchiverListeners() {
		return listeners;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setVerbose(boolean verbose) {
		this.verbose = verbose;
	}

	public boolean isVerbose() {
		return verbose;
	}

	public void setFiles(String[] files) {
		this.files = files;
	}

	public String[] getFiles() {
		return files;
	}

	public void setEntries(String[] entries) {
		this.entries = entries;
	}

	public String[] getEntries() {
		return entries;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public boolean isDebug() {
		return debug;
	}

	public void setOverwrite(boolean overwrite) {
		this.overwrite = overwrite;
	}

	public boolean isOverwrite() {
		return overwrite;
	}

	public void setOutputLocation(String outputLocation) {
		this.outputLocation = unquote(outputLocation);
	}

	public String getOutputLocation() {
		return outputLocation;
	}

	public void setTempDir(String tempDir) {
		this.tempDir = unquote(tempDir);
	}

	public String getTempDir() {
		return tempDir;
	}

	public void setClasspath(String classpath) {
		this.classpath = classpath;
	}

	public String getClasspath() {
		return classpath;
	}

	public void setDebugLog(String debugLog) {
		this.debugLog = debugLog;
	}

	public String getDebugLog() {
		return debugLog;
	}

	public void setSigner(String signer) {
		this.signer = signer;
	}

	public String getSigner() {
		return signer;
	}

	public void setSignerArgs(String signerArgs) {
		this.signerArgs = signerArgs;
	}

	public String getSignerArgs() {
		return signerArgs;
	}

	public void setArchiverArgs(String archiverArgs) {
		this.archiverArgs = archiverArgs;
	}

	public String getArchiverArgs() {
		return archiverArgs;
	}

	/** Kept for callers; no type uses it. */
	public void setMicrosoftTools(String microsoftTools) {
		this.microsoftTools = microsoftTools;
	}

	public String getMicrosoftTools() {
		return microsoftTools;
	}

	public void setSunTools(String sunTools) {
		this.sunTools = sunTools;
	}

	public String getSunTools() {
		return sunTools;
	}
}
