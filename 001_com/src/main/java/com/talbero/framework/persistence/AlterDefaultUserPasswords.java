/*
 * Standalone entry point that calls SecurityUtils.updateToSimplePasswords, logs the result at
 * forced info level, and exits the JVM with status zero.
 */
package com.talbero.framework.persistence;

import com.talbero.framework.util.LogUtils;
import com.talbero.security.util.SecurityUtils;

import org.apache.log4j.Logger;

public class AlterDefaultUserPasswords {
	public static void main(String[] inArgs) {
		SecurityUtils.updateToSimplePasswords();
		LogUtils.forceLogAtInfo(LOGGER, "Default passwords were restored");
		System.exit(0);
	}

	private AlterDefaultUserPasswords() {
	}

	private static final Logger LOGGER = Logger.getLogger(AlterDefaultUserPasswords.class);
}
