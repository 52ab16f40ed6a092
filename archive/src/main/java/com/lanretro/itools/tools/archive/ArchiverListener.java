package com.lanretro.itools.tools.archive;

import java.util.EventListener;

/**
 * Hears each file as it goes into an archive.
 */
public interface ArchiverListener extends EventListener {
	/**
	 * @param entry the file's name in the archive
	 */
	void fileAdded(String entry);
}
