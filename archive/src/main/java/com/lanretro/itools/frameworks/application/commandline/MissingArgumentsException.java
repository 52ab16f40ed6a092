package com.lanretro.itools.frameworks.application.commandline;

/**
 * Thrown when a mandatory option is neither given nor has defaults.
 */
public class MissingArgumentsException extends InvalidArgumentException {
	/**
	 * Kept as a subclass so Archiver.parseArgs can tell it apart and print the usage.
	 */
	public MissingArgumentsException(String message) {
		super(message);
	}
}
