package com.lanretro.itools.lang;

/**
 * Thrown when a class named at run time cannot be loaded or made.
 */
public class DynamicClassException extends Exception {
	/**
	 * The cause is kept so the original loading or creation failure shows in the stack trace.
	 */
	public DynamicClassException(String className, Throwable cause) {
		super("Cannot create " + className, cause);
	}
}
