package com.lanretro.itools.tools.archive;

import java.io.File;
import java.util.Vector;

/**
 * The jar type: a zip with a manifest, which the JDK's jarsigner in -suntools can sign
 * with -signerargs and the -signer key alias.
 */
public class JarType extends ZipType implements TypeSigning {
	public JarType(Options options) {
		super(options);
	}

	protected boolean hasManifest() {
		return true;
	}

	public boolean sign(StringBuffer error) {
		Vector command = new Vector();
		command.addElement(new File(options.getSunTools(), "jarsigner").getPath());
		addArgs(command, options.getSignerArgs());
		// jarsigner takes its options first, then the jar, then the key alias, so the -signerargs
		// go before the path.
		command.addElement(new File(options.getOutputLocation()).getAbsolutePath());
		command.addElement(options.getSigner());
		return runTool(command, error);
	}
}
