package com.talbero.framework.presentation.util;

/**
 * Helpers of the presentation layer that depend on the ui toolkit.
 */
public interface IPresentationUtils {

	Object getFirstChildByName(Object inParent, String inChildName);
}
