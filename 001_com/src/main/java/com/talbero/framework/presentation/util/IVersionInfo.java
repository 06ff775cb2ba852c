package com.talbero.framework.presentation.util;

/**
 * Version of the application as shown to users.
 */
public interface IVersionInfo {

	String getTitle();

	String getShortText();
}
