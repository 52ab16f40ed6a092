package com.lanretro.itools.io;

import java.io.File;
import java.nio.file.Files;

/**
 * A folder, which need not exist yet.
 */
public class Directory extends File {
	/**
	 * @exception NotDirectoryException thrown if the path exists and is not a folder.
	 */
	public Directory(String path) throws NotDirectoryException {
		super(path);
		// A missing path is allowed, so a folder can be named before it is made.
		if (exists() && !isDirectory())
			throw new NotDirectoryException(path);
	}

	/**
	 * Delete the folder and all it holds; links inside are removed, not followed.
	 * @return true if nothing of the folder is left.
	 */
	public boolean deleteAll() {
		delete(this);
		return !exists();
	}

	private static void delete(File f) {
		// A link to a folder is deleted as a link, so its target is never emptied.
		if (f.isDirectory() && !Files.isSymbolicLink(f.toPath())) {
			File[] list = f.listFiles();
			for (int i = 0; list != null && i < list.length; i++)
				delete(list[i]);
		}
		f.delete();
	}
}
