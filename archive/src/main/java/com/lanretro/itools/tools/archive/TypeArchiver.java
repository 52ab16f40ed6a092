package com.lanretro.itools.tools.archive;

/**
 * Makes an archive of one type.
 * An implementation has a public constructor that takes the Options.
 */
public interface TypeArchiver {
	/**
	 * @param error Will be appended to if an error occurrs.
	 * @return true if the archive was made
	 */
	boolean create(StringBuffer error);

	/** Stop before the next file and end a running tool. */
	void cancel();
}
