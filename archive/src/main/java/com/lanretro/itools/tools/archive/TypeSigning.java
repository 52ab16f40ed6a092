package com.lanretro.itools.tools.archive;

/**
 * Signs an archive of one type.
 * An implementation has a public constructor that takes the Options.
 */
public interface TypeSigning {
	/**
	 * @param error Will be appended to if an error occurrs.
	 * @return true if the archive was signed
	 */
	boolean sign(StringBuffer error);

	/** End a running tool. */
	void cancel();
}
