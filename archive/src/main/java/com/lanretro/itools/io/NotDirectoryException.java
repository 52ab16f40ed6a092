package com.lanretro.itools.io;

import java.io.IOException;

/**
 * Thrown when a path that should name a folder names something else.
 */
public class NotDirectoryException extends IOException {
	public NotDirectoryException(String path) {
		// Being an IOException, it is caught wherever I/O failures are.
		super(path + " is not a directory");
	}
}
