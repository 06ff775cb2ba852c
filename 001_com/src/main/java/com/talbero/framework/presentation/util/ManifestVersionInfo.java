/*
 * Reports version strings from the jar manifest of a given class, falling back to fixed
 * placeholder strings when no manifest was found.
 */
package com.talbero.framework.presentation.util;

import com.talbero.framework.util.CarinaUtils;

import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.jetbrains.annotations.NotNull;

public class ManifestVersionInfo
		implements IManifestInfo {

	public ManifestVersionInfo(@NotNull Class<?> inClass) {
		// The manifest is looked up once here; both getters only branch on whether it came back
		// null.
		_manifest = CarinaUtils.getManifest(inClass);
	}


	/**
	 * @return Implementation version
	 */
	@Override
	public String getImplementationVersion() {
		// Reads Specification-Version from the main attributes. Attributes.getValue gives null if
		// that attribute is absent; the placeholder is used only when there is no manifest.
		return _manifest == null ? IMPLEMENTATION_VERSION : _manifest.getMainAttributes().getValue(Attributes.Name.SPECIFICATION_VERSION);
	}

	/**
	 * @return Revision version
	 */
	@Override
	public String getRevisionVersion() {
		// Reads Implementation-Version, falling back to "0" only when no manifest was found.
		return _manifest == null ? REVISION_VERSION : _manifest.getMainAttributes().getValue(Attributes.Name.IMPLEMENTATION_VERSION);
	}

	private final Manifest _manifest;

	private static final String IMPLEMENTATION_VERSION = "- local -";
	private static final String REVISION_VERSION = "0";
}
