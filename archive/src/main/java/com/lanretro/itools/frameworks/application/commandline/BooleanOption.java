package com.lanretro.itools.frameworks.application.commandline;

/**
 * An option that is true when given, unless the token after its flag is "false".
 */
public abstract class BooleanOption extends Option {
	/**
	 * Only a following "false", in any letter case, gives false; a flag that is the last token
	 * gives true.
	 */
	protected boolean getBoolean(String[] args, int i) {
		if (i + 1 < args.length && args[i + 1].equalsIgnoreCase("false"))
			return false;
		return true;
	}
}
