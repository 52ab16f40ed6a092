package com.lanretro.itools.frameworks.application.commandline;

import java.util.Vector;

/**
 * A command line application: its options come from getOptions, the token that matches
 * an option's flag is handed to that option, and every other token to the default option.
 */
public abstract class Application {
	/**
	 * Filled from getOptions on first use.
	 */
	private Option[] optionList;
	private Option defaultOption;
	/**
	 * Options matched during the current outermost parse; cleared only when a parse starts at
	 * depth 0.
	 */
	private Vector given = new Vector();
	/**
	 * How many parseArgs calls are running, nested when an option parses more arguments itself.
	 */
	private int depth;

	/**
	 * Return the list of valid command line options.
	 */
	public abstract Option[] getOptions();

	/**
	 * Set the option that gets every token that matches no flag.
	 */
	public void setDefaultOption(Option option) {
		defaultOption = option;
	}

	/**
	 * Parse the command line. An option may parse more arguments in turn (a response file):
	 * only when the outermost parse ends do the options not given take their defaults, and
	 * a mandatory option still missing throws.
	 * @exception MissingArgumentsException thrown if a mandatory option is missing.
	 */
	protected boolean parseArgs(String[] args) throws InvalidArgumentException {
		Option[] list = getOptionList();
		if (list == null)
			throw new InvalidArgumentException("No options");
		if (depth == 0)
			given.removeAllElements();
		depth++;
		try {
			for (int i = 0; i < args.length; i++) {
				Option opt = findOption(list, args[i]);
				if (opt != null) {
					// The option gets the whole array and its flag's index, and reads its own
					// values from there.
					opt.parseArg(args, i);
					// Recorded once, however often its flag appears.
					if (!given.contains(opt))
						given.addElement(opt);
				} else if (defaultOption != null) {
					// Tokens that match no flag are dropped when no default option is set.
					defaultOption.parseArg(args, i);
				}
			}
		} finally {
			// Restored even when an option throws, so the next parse still starts at depth 0 and
			// clears given.
			depth--;
		}
		// A nested parse stops here; defaults and the mandatory check wait for the outermost
		// parse.
		if (depth > 0)
			return true;

		StringBuffer missing = new StringBuffer();
		for (int o = 0; o < list.length; o++) {
			Option opt = list[o];
			if (given.contains(opt))
				continue;
			if (opt.defaultValue != null && opt.defaultValue.length > 0) {
				// A default is parsed as if typed after the first flag, e.g. default {"8080"} for
				// "-p" becomes {"-p", "8080"}, read at index 0.
				String[] defArgs = new String[opt.defaultValue.length + 1];
				defArgs[0] = firstFlag(opt);
				System.arraycopy(opt.defaultValue, 0, defArgs, 1, opt.defaultValue.length);
				opt.parseArg(defArgs, 0);
			} else if (opt.mandatory) {
				// Every missing flag is collected so one exception names them all, e.g. "Missing
				// arguments: -i -o".
				missing.append(' ').append(firstFlag(opt));
			}
		}
		if (missing.length() > 0)
			throw new MissingArgumentsException("Missing arguments:" + missing);
		return true;
	}

	/**
	 * Print each option's flags and short text.
	 */
	public void showUsage() {
		Option[] list = getOptionList();
		System.out.println("Usage: java " + getClass().getName() + " <options>");
		if (list != null) {
			for (int o = 0; o < list.length; o++) {
				StringBuffer line = new StringBuffer("  ").append(flagText(list[o]));
				// Pads the flags to a 17-character column before the short text.
				while (line.length() < 17)
					line.append(' ');
				line.append(' ').append(list[o].shortDesc);
				if (list[o].mandatory)
					line.append(" (mandatory)");
				System.out.println(line);
			}
		}
		if (defaultOption != null)
			System.out.println("  " + defaultOption.shortDesc);
	}

	/**
	 * Print each option's flags, long text and help.
	 */
	public void showHelp() {
		Option[] list = getOptionList();
		if (list != null) {
			for (int o = 0; o < list.length; o++)
				printHelp(flagText(list[o]), list[o]);
		}
		if (defaultOption != null)
			printHelp(defaultOption.shortDesc, defaultOption);
	}

	private void printHelp(String title, Option opt) {
		System.out.println(title);
		if (opt.longDesc != null && opt.longDesc.length() > 0)
			System.out.println("    " + opt.longDesc);
		if (opt.help != null && opt.help.length() > 0)
			System.out.println("    " + opt.help);
		System.out.println();
	}

	private Option[] getOptionList() {
		// A null from getOptions is not kept, so it is asked for again the next time.
		if (optionList == null)
			optionList = getOptions();
		return optionList;
	}

	private static Option findOption(Option[] list, String token) {
		for (int o = 0; o < list.length; o++) {
			String[] flags = list[o].flags;
			// An option with null flags never matches a token.
			for (int f = 0; flags != null && f < flags.length; f++) {
				if (flags[f].equals(token))
					return list[o];
			}
		}
		return null;
	}

	private static String firstFlag(Option opt) {
		return (opt.flags != null && opt.flags.length > 0) ? opt.flags[0] : "";
	}

	private static String flagText(Option opt) {
		StringBuffer text = new StringBuffer();
		for (int f = 0; opt.flags != null && f < opt.flags.length; f++) {
			if (f > 0)
				text.append(", ");
			text.append(opt.flags[f]);
		}
		return text.toString();
	}
}
