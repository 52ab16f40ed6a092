package com.lanretro.itools.frameworks.application.commandline;

/**
 * An option that takes a list of tokens after its flag.
 */
public abstract class StringArrayOption extends Option {
	/**
	 * @param args the command line
	 * @param i the index of the flag
	 * @param count how many tokens after the flag to take
	 */
	protected String[] getStringArray(String[] args, int i, int count) throws InvalidArgumentException {
		// A negative count or one running past the end is rejected; for three arguments and i = 0,
		// count may be at most 2.
		if (count < 0 || i + 1 + count > args.length)
			throw new InvalidArgumentException(args[i] + " needs " + count + " values");
		String[] list = new String[count];
		System.arraycopy(args, i + 1, list, 0, count);
		return list;
	}
}
