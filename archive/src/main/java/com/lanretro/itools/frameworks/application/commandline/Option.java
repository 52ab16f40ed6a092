package com.lanretro.itools.frameworks.application.commandline;

/**
 * One command line option: its flags, whether it must be given, the values it takes
 * when it is not given, and its texts for the usage and the help.
 *
 * @see Application
 */
public abstract class Option {
	/**
	 * The fields are set only through the setters below, so each stays null or false until its
	 * setter runs.
	 */
	String[] flags;
	boolean mandatory;
	/**
	 * Each element stands for one token after the flag, as if typed on the command line.
	 */
	String[] defaultValue;
	String shortDesc;
	String longDesc;
	String help;

	public void setFlags(String[] flags) {
		this.flags = flags;
	}

	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}

	/**
	 * Set the values used, as if given after the first flag, when the option is not given.
	 */
	public void setDefaultValue(String[] defaultValue) {
		this.defaultValue = defaultValue;
	}

	public void setShortDesc(String shortDesc) {
		this.shortDesc = shortDesc;
	}

	public void setLongDesc(String longDesc) {
		this.longDesc = longDesc;
	}

	public void setHelp(String help) {
		this.help = help;
	}

	/**
	 * Take the option's values from the arguments.
	 * @param args the command line
	 * @param i the index of the token that matched one of the flags
	 */
	public abstract void parseArg(String[] args, int i) throws InvalidArgumentException;
}
