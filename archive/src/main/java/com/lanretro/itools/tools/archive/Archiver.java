package com.lanretro.itools.tools.archive;

import com.lanretro.itools.frameworks.application.commandline.Application;
import com.lanretro.itools.frameworks.application.commandline.BooleanOption;
import com.lanretro.itools.frameworks.application.commandline.EmptyOption;
import com.lanretro.itools.frameworks.application.commandline.InvalidArgumentException;
import com.lanretro.itools.frameworks.application.commandline.MissingArgumentsException;
import com.lanretro.itools.frameworks.application.commandline.Option;
import com.lanretro.itools.frameworks.application.commandline.StringArrayOption;
import com.lanretro.itools.frameworks.application.commandline.StringOption;
import com.lanretro.itools.io.Directory;
import com.lanretro.itools.io.NotDirectoryException;
import com.lanretro.itools.lang.AccessiblePlatform;
import com.lanretro.itools.lang.Debug;
import com.lanretro.itools.lang.DynamicClassException;
import com.lanretro.itools.util.Properties;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Class to handle command line invocations of the archiving and signing tools.
 *
 * @see Options
 */

public class Archiver extends Application {
	/** version string.  **/
	protected final static String VERSION = "Beta 1 - 0.0.0";

	/** options available.  **/
	protected Options options = new Options();

	/** validator in use.  **/
	protected TypeValidator validatorType;

	/** archiver in use.  **/
	protected TypeArchiver archiverType;

	/** signer in use.  **/
	protected TypeSigning signingType;

  	/**
   	 * Create an instance of the Archiver tool with all default properties.
   	 * @exception IOException thrown if any file i/o exception occurs.
   	 */
	public Archiver() throws IOException {
	}

	/**
	 * Parse the command line for user-supplied arguements.
	 * @param args The command line arguments
	 * @return true if the parsing was successful
	 */
	protected boolean parseArgs(String[] args) {
		try {
			super.parseArgs(args);
		} catch (InvalidArgumentException e) {
			// Usage is printed only when required arguments are missing; other invalid arguments
			// just make parsing fail.
			if (e instanceof MissingArgumentsException)
				showUsage(); // print usage on missing arguments
			return false;
		}
		return true;
	}

	/**
	 * Return the list of valid command line options
	 */
	public Option[] getOptions() {
		Properties args;
	
		StringOption optType;
		StringOption optDebugLog, optSigner;
		StringOption optMicrosoftTools, optSunTools;
		
		BooleanOption optVerbose, optDebug, optOverwrite;
	
		StringArrayOption optFiles, optEntries;
		StringArrayOption optOut, optClasspath, optSignerArgs, optArchiverArgs, optTempDir;

		EmptyOption optHelp;
		
		EmptyOption defaultOption;

		try {
			args = new Properties("/com/lanretro/itools/tools/archive/Args.properties");
			args = args.getProperties("arguments");

			// There are sixteen slots, one per option; the response-file option is kept apart as
			// the default option instead of being placed in the list. Every option reads its
			// flags, mandatory state, defaults and help text from its own section of the
			// properties file.
			Option[] list = new Option[16];

			Properties pType = args.getProperties("type");
			list[0] = optType =  new TypeOption(this);
			getArg(optType, pType);

			Properties pOut = args.getProperties("out");
			list[1] = optOut = new OutOption(this);
			getArg(optOut, pOut);

			Properties pTempDir = args.getProperties("tempdir");
			list[2] = optTempDir = new TempDirOption(this);
			getArg(optTempDir, pTempDir);

			Properties pClasspath = args.getProperties("classpath");
			list[3] = optClasspath =  new ClasspathOption(this);
			getArg(optClasspath, pClasspath);

			Properties pVerbose = args.getProperties("verbose");
			list[4] = optVerbose =  new VerboseOption(this);
			getArg(optVerbose, pVerbose);

			Properties pFiles = args.getProperties("files");
			list[5] = optFiles =  new FilesOption(this);
			getArg(optFiles, pFiles);

			Properties pEntries = args.getProperties("entries");
			list[6] = optEntries =  new EntriesOption(this);
			getArg(optEntries, pEntries);

			Properties pSigner = args.getProperties("signer");
			list[7] = optSigner =  new SignerOption(this);
			getArg(optSigner, pSigner);
			 
			Properties pOverwrite = args.getProperties("overwrite");
			list[8] = optOverwrite = new OverwriteOption(this);
			getArg(optOverwrite, pOverwrite);
			  
			Properties pDebug = args.getProperties("debug");
			list[9] = optDebug = new DebugOption(this);
			getArg(optDebug, pDebug);
			 
			Properties pDebugLog = args.getProperties("debuglog");
			list[10] = optDebugLog = new DebugLogOption(this);
			getArg(optDebugLog, pDebugLog);

			Properties pHelp = args.getProperties("help");
			list[11] = optHelp = new HelpOption(this);
			getArg(optHelp, pHelp);

			Properties pMSTools = args.getProperties("mstools");
			list[12] = optMicrosoftTools = new MicrosoftToolsOption(this);
			getArg(optMicrosoftTools, pMSTools);

			Properties pSunTools = args.getProperties("suntools");
			list[13] = optSunTools = new SunToolsOption(this);
			getArg(optSunTools, pSunTools);

			Properties pArchiverArgs = args.getProperties("archiverargs");
			list[14] = optArchiverArgs =  new ArchiverArgsOption(this);
			getArg(optArchiverArgs, pArchiverArgs);

			Properties pSignerArgs = args.getProperties("signerargs");
			list[15] = optSignerArgs =  new SignerArgsOption(this);
			getArg(optSignerArgs, pSignerArgs);

			Properties pDefaultOption = args.getProperties("default");
			defaultOption =  new ResponseFileOption(this);
			// If no flags are configured, the default option gets a single empty flag.
			defaultOption.setFlags(pDefaultOption.getStringList("flags", new String[] {""}));
			defaultOption.setShortDesc(pDefaultOption.getString("shortdesc"));
			defaultOption.setLongDesc(pDefaultOption.getString("longdesc"));
			defaultOption.setHelp(pDefaultOption.getString("help"));
			setDefaultOption(defaultOption);

			return list;
		} catch (IOException e) {
			// If the properties file cannot be read, null is returned instead of a partial list.
			return null;
		}
	}

	/**
	 * Instantiate an option with the info from the properties.
	 * @param opt the option to get the values for.
	 * @param p the properties to get the values from.
	 */
	protected void getArg(Option opt, Properties p) {
		opt.setFlags(p.getStringList("flags"));
		opt.setMandatory(p.getBoolean("mandatory"));
		opt.setDefaultValue(p.getStringList("defaults"));
		opt.setShortDesc(p.getString("shortdesc"));
		opt.setLongDesc(p.getString("longdesc"));
		opt.setHelp(p.getString("help"));
	}

	/**
     * Validates the input before creating an archive or signing files.
     * @param error Will be appended to if an error occurrs.
     * @exception DynamicClassException thrown if the validator cannot be created.
	 */
	public boolean validate(StringBuffer error) throws DynamicClassException {
		validatorType = options.getValidator();
		if (validatorType == null) {
			// The message names the type together with the properties file for the running Java
			// version, which is where the validator for that type is configured.
			error.append("Invalid validator for ").append(options.getType())
				.append(" in Archiver").append(AccessiblePlatform.getJavaVersion())
				.append(".properties");
			return false;
		} else {
			// The field is cleared once the step returns, so cancel() reaches only the step that
			// is still running.
			boolean rc = validatorType.validate(error);
			validatorType = null;
			return rc;
		}
	}

	/**
     * Create the archive.
     * @param error Will be appended to if an error occurrs.
     * @exception DynamicClassException thrown if the archiver cannot be created.
	 */
	public boolean create(StringBuffer error) throws DynamicClassException {
		archiverType = options.getArchiver();
		if (archiverType == null) {
			error.append("Invalid Archiver for ").append(options.getType())
				.append(" in Archiver").append(AccessiblePlatform.getJavaVersion())
				.append(".properties");
			return false;
		} else {
			boolean rc = archiverType.create(error);
			archiverType = null;
			return rc;
		}
	}

	/**
	 * If signing is desired, perform it.
	 * @param error Will be appended to if an error occurrs.
     * @exception DynamicClassException thrown if the signer cannot be created.
     */
	public boolean sign(StringBuffer error) throws DynamicClassException {
		signingType = options.getSign();
		if (signingType == null) {
			error.append("Invalid signer for ").append(options.getType())
				.append(" in Archiver").append(AccessiblePlatform.getJavaVersion())
				.append(".properties");
			return false;
		} else {
			boolean rc = signingType.sign(error);
			signingType = null;
			return rc;
		}
	}

	/**
     * Cancel whatever activity is currently going on.
	 */
	public void cancel() {
		// At most one step is cancelled. The order of the checks follows the order in which main
		// runs the steps.
		if (validatorType != null) {
			validatorType.cancel();
		} else if (archiverType != null) {
			archiverType.cancel();
		} else if (signingType != null) {
			signingType.cancel();
		}
	}

	/**
     * Set the type of work to be done; "directory" is mapped to "dir".
	 */
	public void setType(String type) {
		String lcType = type.toLowerCase();
		if (lcType.equals("directory"))
			lcType = "dir";
		options.setType(lcType);
	}

	/**
     * Set the value of verbose.
	 */
	public void setVerbose(boolean verbose) {
		options.setVerbose(verbose);
	}

	/**
     * Set the files to work on.
     * @param files the files to work on.
	 */
	public void setFiles(String[] files) {
		options.setFiles(files);
	}

	/**
     * Set the archive entries for the archive.
     * @param entries the archive entries.
	 */
	public void setEntries(String[] entries) {
		options.setEntries(entries);
	}
	 
	/**
     * Set the value of debug.
	 */
	public void setDebug(boolean debug) {
		options.setDebug(debug);
	}

	/**
     * Set the value of overwrite.
	 * @param overwrite true if we should overwrite files.
	 */
	public void setOverwrite(boolean overwrite) {
		options.setOverwrite(overwrite);
	}

	/**
     * Sets the value of outputLocation.
	 */
	public void setOutputLocation(String outputLocation) {
		options.setOutputLocation(outputLocation);
	}
	 
	/**
     * Sets the value of the temporary directory.
	 */
	public void setTempDir(String s) {
		options.setTempDir(s);
	}

	/**
     * Gets the value of the temporary directory.
	 */
	public String getTempDir() {
		return options.getTempDir();
	}

	/**
     * Sets the value of classpath, dropping its first and last character.
	 */
	public void setClasspath(String classpath) {
		// The value must be at least two characters long, since its first and last characters,
		// normally the enclosing quotes, are cut off. For example, "\"a b\"" becomes "a b".
		options.setClasspath(classpath.substring(1, classpath.length() - 1));
	}

	/**
     * Sets the value of the debugLog.
	 */
	public void setDebugLog(String debugLog) {
		options.setDebugLog(debugLog);
	}

	/**
     * Sets the value of the signer.
	 */
	public void setSigner(String signer) {
		options.setSigner(signer);
	}

	/**
     * Sets the value of the signer arguments, dropping their first and last character.
	 */
	public void setSignerArgs(String args) {
		// As with the classpath, the enclosing quote characters added by the option parser are
		// removed here.
		options.setSignerArgs(args.substring(1, args.length() - 1));
	}

	/**
     * Sets the value of the archiver arguments, dropping their first and last character.
	 */
	public void setArchiverArgs(String args) {
		options.setArchiverArgs(args.substring(1, args.length() - 1));
	}

 	public String getType() {
		return options.getType();
	}
	
	public boolean isVerbose() {
		return options.isVerbose();
	}

	public String[] getFiles() {
		return options.getFiles();
	}

	public String[] getEntries() {
		return options.getEntries();
	}
	  
	public boolean isDebug() {
		return options.isDebug();
	}

	public boolean isOverwrite() {
		return options.isOverwrite();
	}

	public String getOutputLocation() {
		return options.getOutputLocation();
	}
	
	public String getClasspath() {
		return options.getClasspath();
	}

	public String getDebugLog() {
		return options.getDebugLog();
	}

	public boolean isSigning() {
		return options.isSigning();
	}

	public String getSigner() {
		return options.getSigner();
	}

	public String getSignerArgs() {
		return options.getSignerArgs();
	}

	public String getArchiverArgs() {
		return options.getArchiverArgs();
	}

	/**
     * Sets the value of the location of the Microsoft tools.
	 */
	public void setMicrosoftTools(String microsoftTools) {
		options.setMicrosoftTools(microsoftTools);
	}

	/**
     * Gets the value of the location of the Microsoft tools.
	 */
	public String getMicrosoftTools() {
		return options.getMicrosoftTools();
	}

	/**
     * Sets the value of the location of the Sun tools.
	 */
	public void setSunTools(String sunTools) {
		options.setSunTools(sunTools);
	}

	/**
     * Gets the value of the location of the Sun tools.
	 */
	public String getSunTools() {
		return options.getSunTools();
	}

	/**
     * Set the response file to open and read.
     * @param fileName the name of the file to read.
     */
	public void setResponseFile(String fileName) throws FileNotFoundException, IOException, InvalidArgumentException {
		// The file is split on single spaces only, with line breaks acting as separators too. The
		// option parsers that look for a closing quote rejoin any quoted values. The resulting
		// tokens are parsed exactly as if they had been given on the command line.
		BufferedReader fr = null;
		try {
			StringTokenizer t;
			Vector tokens = new Vector();
			String line;
			String[] cmdLine;

			fr = new BufferedReader(new FileReader(fileName));
			while ((line = fr.readLine()) != null) {
				t = new StringTokenizer(line, " ");
				while (t.hasMoreTokens()) {
					tokens.addElement(t.nextToken());
				}
			}
			cmdLine = new String[tokens.size()];
			tokens.copyInto(cmdLine);
			// A file whose arguments fail to parse fails the command line that names it.
			if (!parseArgs(cmdLine))
				throw new InvalidArgumentException("Invalid arguments in " + fileName);
		} finally {
			// The reader is closed even if parsing throws.
			if (fr != null)
				fr.close();
		}
	}

	/**
     * Add an ArchiverListener.
	 */
	public void addArchiverListener(ArchiverListener listener) {
		options.addArchiverListener(listener);
	}

	/*
     * Entry point for processing command line arguments.
     * Can be used to set the values of our options.
	 */
	public static void main(String[] args) throws NotDirectoryException, FileNotFoundException, IOException {
		Archiver archiver = null;
		boolean rc;
		StringBuffer error = new StringBuffer();
		try {
			archiver = new Archiver();
			// With no arguments, only the usage text is shown and no work is done.
			if(args.length > 0) {
				if (archiver.parseArgs(args)) {
					if (archiver.isDebug()) {
						// dump logging info to file or stderr
						try {
							Debug.setWriter(archiver.getDebugLog());
						} catch (IOException e) {
							e.printStackTrace();
							Debug.setWriter(System.err);
							Debug.logWarning(new StringBuffer("Couldn't set debugLog to ")
								.append(archiver.getDebugLog()).toString());
						}
						Debug.startLog(Archiver.class, VERSION);
					}
					// Each step runs only if the previous one succeeded. Signing happens only
					// after a successful create, and only when it was asked for. Whatever the
					// failing step appended is printed once.
					if ((rc = archiver.validate(error)) == true) {
						if ((rc = archiver.create(error)) == true) {
							// Actually do the signing now
							if (archiver.isSigning()) {
								rc = archiver.sign(error);
							}
						}
					}
					if (rc == false) {
						System.err.println(error);
					}
					if (archiver.isDebug()) {
						Debug.finishLog();
					}
				}
			} else {
				archiver.showUsage();
			}
		} catch (Throwable e) {
			// give them a visual and the log file, if possible.
			e.printStackTrace();
			Debug.logException(e);
		} finally {
			// The temporary directory is deleted on every exit path, including after an exception,
			// as long as a temp dir was set.
			if (archiver != null && archiver.options != null) {
				if (archiver.options.getTempDir() != null)
					new Directory(archiver.options.getTempDir()).deleteAll();
			}
		}
	}

	/**
	 * An option class for the type option.
	 */
	static class TypeOption extends StringOption {
		private Archiver archiver;
		TypeOption(Archiver a) {
			archiver = a;
		}
		/**
		 * The value is lower-cased and "directory" becomes "dir" before it is stored, so later
		 * lookups by type only ever see the short lowercase form.
		 */
		public void parseArg(String[] args, int i) throws InvalidArgumentException {
			archiver.setType(getString(args, i));
		}
	}

	/**
 	 * An option class for the verbose option.
 	 */
	static class VerboseOption extends BooleanOption {
		private Archiver archiver;
		VerboseOption(Archiver a) {
			archiver = a;
		}
		public void parseArg(String[] args, int i) throws InvalidArgumentException {
			archiver.setVerbose(getBoolean(args, i));
		}
	}

	/**
 	 * An option class for the files option.
	 */
	static class FilesOption extends StringArrayOption {
		private Archiver archiver;
		FilesOption(Archiver a) {
			archiver = a;
		}
		/**
		 * The file list runs until the next token starting with '-' or '/', or until the end of
		 * the arguments. A file name starting with '/' therefore ends the list.
		 */
		public void parseArg(String[] args, int i) throws InvalidArgumentException {
			int a;
			char c;
			for (a = i + 1; a < args.length; a ++) {
				c = args[a].charAt(0);
				if (c == '-' || c == '/') {
					break;
				}
			}

			// For args {"-files", "a", "b", "-out"} with i = 0, the loop stops at a = 3 and 3 - 0
			// - 1 = 2 names are taken.
			archiver.setFiles(getStringArray(args, i, a - i - 1));
		}
	}

	/**
	 * An option class for the entries option.
	 */
	static class EntriesOption extends StringArrayOption {
		private Archiver archiver;
		EntriesOption(Archiver a) {
			archiver = a;
		}
		public void parseArg(String[] args, int i) throws InvalidArgumentException {
			int a;
			char c;  
			for (a = i + 1; a < args.length; a ++) {
				c = args[a].charAt(0);
				// assume that after we hit a - or / that we are done with our list
				if (c == '-' || c == '/') {
					break;
				}
			}

			// The count is the number of tokens between the flag and the next flag, the same as
			// for the files option.
			archiver.setEntries(getStringArray(args, i, a - i - 1));
		}
	}

	/**
 	 * An option class for the debug option.
 	 */
	static class DebugOption extends BooleanOption {
		private Archiver archiver;
		DebugOption(Archiver a) {
			archiver = a;
		}
		public void parseArg(String[] args, int i) throws InvalidArgumentException {
			archiver.setDebug(getBoolean(args, i));
		}
	}

	/**
 	 * An option class for the overwrite option.
	 */
	static class OverwriteOption extends BooleanOption {
		private Archiver archiver;
		OverwriteOption(Archiver a) {
			archiver = a;
		}
		public void parseArg(String[] args, int i) throws InvalidArgumentException {
			archiver.setOverwrite(getBoolean(args, i));
		}
	}

	/**
     * An option class for the out option.
	 */
	static class OutOption extends StringArrayOption {
		private Archiver archiver;
		OutOption(Archiver a) {
			archiver = a;
		}
		/**
		 * Tokens from the one after the flag through the first token ending in a quote are joined
		 * with single spaces. This rebuilds a quoted path that was split on blanks, for example
		 * "C:\My Files\out" arriving as two tokens.
		 */
		public void parseArg(String[] args, int i) throws InvalidArgumentException {
			int a;
			StringBuffer loc;

			// Now look for the end quote so we can take all of the tokens between.
			for (a = i + 1; a < args.length; a ++) {
				// Incrementing a before the break makes the quote-ending token part of the slice.
				// Without it the closing half of the path would be dropped.
				if (args[a].endsWith("\"")) {
					// include the token holding the end quote
					a++;
					break;
				}
			}

			// The slice is a - i - 1 tokens long. For example, with the flag at i = 2 and the
			// closing token at index 4, a becomes 5 and 2 tokens are taken.
			String[] cpArray = getStringArray(args, i, a - i - 1);
			loc = new StringBuffer();
			for (int cpi = 0; cpi < cpArray.length; cpi++) {
				loc.append(cpArray[cpi]).append(' ');
			}
			archiver.setOutputLocation(loc.toString().trim());
		}
	}

	/**
     * An option class for the tempdir option.
	 */
	static class TempDirOption extends StringArrayOption {
		private Archiver archiver;
		TempDirOption(Archiver a) {
			archiver = a;
		}
		public void parseArg(String[] args, int i) throws InvalidArgumentException {
			int a;
			StringBuffer loc;

			// Now look for the end quote so we can take all of the tokens between.
			for (a = i + 1; a < args.length; a ++) {
				if (args[a].endsWith("\"")) {
					// include the token holding the end quote
					a++;
					break;
				}
			}

			String[] cpArray = getStringArray(args, i, a - i - 1);
			loc = new StringBuffer();
			for (int cpi = 0; cpi < cpArray.length; cpi++) {
				loc.append(cpArray[cpi]).append(' ');
			}
			archiver.setTempDir(loc.toString().trim());
		}
	}

	/**
     * An option class for the debugLog option.
	 */
	static class DebugLogOption extends StringOption {
		private Archiver archiver;
		DebugLogOption(Archiver a) {
			archiver = a;
		}
		public void parseArg(String[] args, int i) throws InvalidArgumentException {
			archiver.setDebugLog(getString(args, i));
		}
	}

	/**
     * An option class for the classpath option.
	 */
	static class ClasspathOption extends StringArrayOption {
		private Archiver archiver;
		ClasspathOption(Archiver a) {
			archiver = a;
		}
		/**
		 * The joined value keeps its surrounding quotes; setClasspath removes them.
		 */
		public void parseArg(String[] args, int i) throws InvalidArgumentException {
			int a;
			StringBuffer cp;

			// Now look for the end quote so we can take all of the tokens between.
			for (a = i + 1; a < args.length; a ++) {
				if (args[a].endsWith("\"")) {
					// include the token holding the end quote
					a++;
					break;
				}
			}

			String[] cpArray = getStringArray(args, i, a - i - 1);
			cp = new StringBuffer();
			for (int cpi = 0; cpi < cpArray.length; cpi++) {
				cp.append(cpArray[cpi]).append(' ');
			}
			archiver.setClasspath(cp.toString().trim());
		}
	}

	/**
     * An option class for the response file option.
	 */
	static class ResponseFileOption extends EmptyOption {
		private Archiver archiver;
		ResponseFileOption(Archiver a) {
			archiver = a;
		}
		public void parseArg(String[] args, int i) throws InvalidArgumentException {
			// Only tokens beginning with '@' name a response file. Read errors are logged instead
			// of failing the whole parse.
			if (args[i].startsWith("@")) {
				try {
					archiver.setResponseFile(args[i].substring(1));
				} catch (IOException e) {
					Debug.logException(e);
				}
			}
		}
	}

	/**
     * An option class for the help option.
	 */
	static class HelpOption extends EmptyOption {
		private Archiver archiver;
		HelpOption(Archiver a) {
			archiver = a;
		}
		public void parseArg(String[] args, int i) throws InvalidArgumentException {
			archiver.showHelp();
		}
	}

	/**
     * An option class for the signer option.
	 */
	static class SignerOption extends StringOption {
		private Archiver archiver;
		SignerOption(Archiver a) {
			archiver = a;
		}
		public void parseArg(String[] args, int i) throws InvalidArgumentException {
			archiver.setSigner(getString(args, i));
		}
	}

	/**
     * An option class for the signing tool options.
	 */
	static class SignerArgsOption extends StringArrayOption {
		private Archiver archiver;
		SignerArgsOption(Archiver a) {
			archiver = a;
		}
		/**
		 * The tokens after the flag are trimmed in place, so the caller's array itself is changed.
		 * A leading backslash-quote loses only its backslash.
		 */
		public void parseArg(String[] args, int i) throws InvalidArgumentException {
			int a;
			StringBuffer loc;

			// Now look for the end quote so we can take all of the tokens between.
			for (a = i + 1; a < args.length; a ++) {
				// trim off any whitespace
				args[a] = args[a].trim();
				// check for a leading \" and remove it before parsed out
				if (args[a].startsWith("\\\"")) {
					args[a] = args[a].substring(1);
				}
				// check for a trailing \" and remove it before parsed out
				if (args[a].endsWith("\"")) {
					if (args[a].endsWith("\\\"")) {
						args[a] = args[a].substring(0, args[a].length() - 2);
						args[a] = args[a] + "\"";
					// endWith("\"\"")
					} else if (args[a].endsWith("\"\"")) {
						// Three characters are cut and two quotes appended, so the token keeps a
						// doubled quote at its end.
						args[a] = args[a].substring(0, args[a].length() - 3);
						args[a] = args[a] + "\"\"";
						a++;
						break;
					// endsWith("\"")
					} else {
						a++;
						break;
					}
				}
			}
			// The count a - i - 1 covers the tokens from i + 1 up to, but not including, a. If no
			// closing token is found, a equals args.length and every remaining token is taken.
			String[] sArray = getStringArray(args, i, a - i - 1);
			loc = new StringBuffer();
			for (int cpi = 0; cpi < sArray.length; cpi++) {
				loc.append(sArray[cpi]).append(' ');
			}
			archiver.setSignerArgs(loc.toString().trim());
		}
	}

	/**
     * An option class for the archiving tool options.
	 */
	static class ArchiverArgsOption extends StringArrayOption {
		private Archiver archiver;
		ArchiverArgsOption(Archiver a) {
			archiver = a;
		}
		/**
		 * This works like the signer arguments, except there is no special case for a doubled
		 * quote. A backslash-quote becomes a plain quote and the scan continues; any other
		 * trailing quote ends the list.
		 */
		public void parseArg(String[] args, int i) throws InvalidArgumentException {
			int a;
			StringBuffer loc;

			// Now look for the end quote so we can take all of the tokens between.
			for (a = i + 1; a < args.length; a ++) {
				// trim off any whitespace
				args[a] = args[a].trim();
				// check for a leading \" and remove it before parsed out
				if (args[a].startsWith("\\\"")) {
					args[a] = args[a].substring(1);
				}
				// check for a trailing \" and remove it before parsed out
				if (args[a].endsWith("\"")) {
					if (args[a].endsWith("\\\"")) {
						args[a] = args[a].substring(0, args[a].length() - 2);
						args[a] = args[a] + "\"";
					// endsWith("\"")
					} else {
						a++;
						break;
					}
				}
			}
			String[] sArray = getStringArray(args, i, a - i - 1);
			loc = new StringBuffer();
			for (int cpi = 0; cpi < sArray.length; cpi++) {
				loc.append(sArray[cpi]).append(' ');
			}
			archiver.setArchiverArgs(loc.toString().trim());
		}
	}

	/**
     * An option class for the Microsoft tool options.
	 */
	static class MicrosoftToolsOption extends StringOption {
		private Archiver archiver;
		MicrosoftToolsOption(Archiver a) {
			archiver = a;
		}
		public void parseArg(String[] args, int i) throws InvalidArgumentException {
			archiver.setMicrosoftTools(getString(args, i));
		}
	}

	/**
     * An option class for the Sun tool options.
	 */
	static class SunToolsOption extends StringOption {
		private Archiver archiver;
		SunToolsOption(Archiver a) {
			archiver = a;
		}
		public void parseArg(String[] args, int i) throws InvalidArgumentException {
			archiver.setSunTools(getString(args, i));
		}
	}
	// End of nested classes
}
