package com.lanretro.itools.frameworks.application.commandline;

/**
 * An option that takes the one token after its flag.
 */
public abstract class StringOption extends Option {
	protected String getString(String[] args, int i) throws InvalidArgumentException {
		// A flag given as the last token has no value and is rejected.
		if (i + 1 >= args.length)
			throw new InvalidArgumentException(args[i] + " needs a value");
		return args[i + 1];
	}
}
