package com.lanretro.itools.frameworks.application.commandline;

/**
 * Thrown when the command line holds an argument an option cannot take.
 */
public class InvalidArgumentException extends Exception {
	/**
	 * The message is what callers show; MissingArgumentsException extends this so one catch
	 * handles both.
	 */
	public InvalidArgumentException(String message) {
		super(message);
	}
}
