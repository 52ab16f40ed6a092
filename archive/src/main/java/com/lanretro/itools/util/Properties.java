package com.lanretro.itools.util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Settings read from a class-path resource in java.util.Properties form. A key's dotted
 * prefix is its section: "arguments.type.flags" is "flags" in section "type" of section
 * "arguments". A value's ${name} is replaced by that system property; a list is the value
 * split at commas.
 */
public class Properties {
	private java.util.Properties values;

	/**
	 * @param resource the resource's absolute path, e.g. "/com/x/Args.properties"
	 * @exception IOException thrown if the resource is missing or cannot be read.
	 */
	public Properties(String resource) throws IOException {
		// The path starts with '/', so it is looked up from the class path root.
		InputStream in = Properties.class.getResourceAsStream(resource);
		if (in == null)
			throw new FileNotFoundException(resource);
		values = new java.util.Properties();
		try {
			values.load(in);
		} finally {
			in.close();
		}
	}

	private Properties(java.util.Properties values) {
		this.values = values;
	}

	/**
	 * The keys under a section, without the section's name; empty if there are none.
	 */
	public Properties getProperties(String section) {
		java.util.Properties sub = new java.util.Properties();
		// The dot belongs to the prefix so section "type" does not take the keys of "types". Only
		// the section's own name is stripped, so deeper keys keep their dots.
		String prefix = section + ".";
		for (Enumeration e = values.propertyNames(); e.hasMoreElements(); ) {
			String key = (String) e.nextElement();
			if (key.startsWith(prefix))
				sub.put(key.substring(prefix.length()), values.getProperty(key));
		}
		return new Properties(sub);
	}

	/**
	 * The value, or null if there is none.
	 */
	public String getString(String key) {
		String value = values.getProperty(key);
		if (value == null)
			return null;
		StringBuffer result = new StringBuffer();
		int at = 0, start;
		// A "${" with no later '}' ends the expansion and the rest is kept as written. For
		// example, "${java.home}/bin" with java.home /opt/jdk gives /opt/jdk/bin, and an unset
		// name gives "".
		while ((start = value.indexOf("${", at)) >= 0 && value.indexOf('}', start) > 0) {
			int end = value.indexOf('}', start);
			result.append(value.substring(at, start));
			// Expanded text is not scanned again.
			result.append(System.getProperty(value.substring(start + 2, end), ""));
			at = end + 1;
		}
		return result.append(value.substring(at)).toString();
	}

	/**
	 * True only if the value is "true", in any case.
	 */
	public boolean getBoolean(String key) {
		// A missing key gives false.
		return "true".equalsIgnoreCase(getString(key));
	}

	/**
	 * The comma-separated items of the value, or null if it holds none.
	 */
	public String[] getStringList(String key) {
		return getStringList(key, null);
	}

	/**
	 * The comma-separated items of the value, or the given list if it holds none.
	 */
	public String[] getStringList(String key, String[] def) {
		String value = getString(key);
		if (value == null)
			return def;
		Vector items = new Vector();
		// Items are trimmed and blank ones dropped: "a, ,b," gives {a, b}, and " , " gives the
		// default.
		StringTokenizer t = new StringTokenizer(value, ",");
		while (t.hasMoreTokens()) {
			String item = t.nextToken().trim();
			if (item.length() > 0)
				items.addElement(item);
		}
		if (items.size() == 0)
			return def;
		String[] list = new String[items.size()];
		items.copyInto(list);
		return list;
	}
}
