package com.lanretro.itools.lang;

/**
 * What the running Java platform offers.
 */
public class AccessiblePlatform {
	/**
	 * The name of the platform level the running Java offers. Every Java from 17 on runs the
	 * same JDK tools, so all of them give "17".
	 */
	public static String getJavaVersion() {
		int feature = Runtime.version().feature();
		// For example, feature 21 gives "17" while feature 11 gives "11".
		return (feature >= 17) ? "17" : Integer.toString(feature);
	}
}
