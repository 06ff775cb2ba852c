package com.talbero.framework.presentation.help;

import java.net.URL;

public interface IHelpLocator {

	String getHelpSetLocation();

	URL getHelpBaseUrl();
}
