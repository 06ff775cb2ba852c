package com.talbero.framework.presentation.util;

/**
 * Version information whose parts are set from the configuration.
 */
public interface IMutableVersionInfo extends IVersionInfo {

	void setTitle(String inTitle);

	void setShortText(String inShortText);

	void setManifestInfo(IManifestInfo inManifestVersionInfo);
}
