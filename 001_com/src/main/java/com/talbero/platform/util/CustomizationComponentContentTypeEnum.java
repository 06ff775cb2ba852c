package com.talbero.platform.util;

/**
 * The kind of content a customization component holds.
 */
public enum CustomizationComponentContentTypeEnum {
	GROOVY,
	GROOVY_SNIPPET,
	XML,
	CONFIGURATION,
	WEB_RESOURCE
}
