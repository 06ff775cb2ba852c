/*
 * Parses the launcher's command-line arguments once, at construction, and keeps only the user
 * parameters taken from them, which subclasses read through a protected getter.
 */
package com.talbero.framework.ulc.server.container;

import com.solvozo.base.client.launcher.LauncherUtilities;
import com.solvozo.container.local.server.LocalContainerAdapter;

import java.util.Properties;

/**
 * Local container adapter that makes the launcher's user parameters available to subclasses.
 */
public abstract class CarinaLocalContainerAdapter extends LocalContainerAdapter {

	private final Properties _userParameters;

	public CarinaLocalContainerAdapter(String[] inArgs) {
		// The full parsed argument set is dropped once the user parameters have been taken from
		// it.
		final Properties launcherArguments = LauncherUtilities.parseLauncherArguments(inArgs);
		_userParameters = LauncherUtilities.getUserParameters(launcherArguments);
	}

	protected Properties getUserParameters()
	{
		return _userParameters;
	}
}
