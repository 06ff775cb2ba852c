package com.talbero.framework.presentation.util;

/**
 * Version attributes read from a jar manifest.
 */
public interface IManifestInfo {

	String getImplementationVersion();

	String getRevisionVersion();
}
