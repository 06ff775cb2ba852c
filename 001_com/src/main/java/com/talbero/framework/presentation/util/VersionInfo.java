/*
 * Holds a title and a message pattern for the version text.
 */
package com.talbero.framework.presentation.util;

import java.text.MessageFormat;

public class VersionInfo implements IMutableVersionInfo{
	private String _title;

	private String _shortText;

	private IManifestInfo _manifestVersionInfo;

	public String getTitle() {
		return _title;
	}

	public void setTitle(String inTitle) {
		_title = inTitle;
	}

	public String getShortText() {
		// Fills the pattern's first argument with implementation and revision versions joined by a
		// dot, so "Version {0}" with 5 and 2 gives "Version 5.2"; the pattern and manifest info
		// must be set first.
		return MessageFormat.format(_shortText, _manifestVersionInfo.getImplementationVersion() + "." + _manifestVersionInfo.getRevisionVersion());
	}

	public void setShortText(String inShortText) {
		_shortText = inShortText;
	}

	public void setManifestInfo(IManifestInfo inManifestVersionInfo) {
		_manifestVersionInfo = inManifestVersionInfo;		
	}
}
