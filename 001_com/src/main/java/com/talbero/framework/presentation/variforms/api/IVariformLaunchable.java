package com.talbero.framework.presentation.variforms.api;

import java.util.Map;

/**
 * Something that opens a variform with the given attributes.
 */
public interface IVariformLaunchable {

	String getVariformId();

	Map<String, Object> getVariformAttributes();
}
