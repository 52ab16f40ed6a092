package com.lanretro.itools.tools.archive;

/**
 * Checks the options of one archive type before anything is made.
 * An implementation has a public constructor that takes the Options.
 */
public interface TypeValidator {
	/**
	 * @param error Will be appended to if an error occurrs.
	 * @return true if the options can be used
	 */
	boolean validate(StringBuffer error);

	/** Stop before the next file. */
	void cancel();
}
