package com.talbero.framework.presentation.help;

import java.net.URL;

/**
 * Finds the online help.
 */
public interface IHelpLocator {

	String getHelpSetLocation();

	URL getHelpBaseUrl();
}
