package com.talbero.framework.presentation.util;

/**
 * Browsers the embedded browser can run as.
 */
public enum InternalBrowserTypeEnum {
	PlatformSpecific, CrossPlatform, IE, Mozilla
}
