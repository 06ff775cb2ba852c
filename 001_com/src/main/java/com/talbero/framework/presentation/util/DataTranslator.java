package com.talbero.framework.presentation.util;

import java.util.Map;

/**
 * Enables external management of form/table data translation.
 * This is needed when users require custom logic to transform input form content prior to being validated and bound
 * to persisted object during submission.
 *
 */
public class DataTranslator {

	/**
	 * Bean id for this translator. The default translate leaves the data unchanged; overrides edit
	 * the map in place.
	 */
	public static final String BEAN_ID = "dataTranslator";

    /**
     * This in-place translation is called prior to retrieving parameters from the submitted map and setting up
     * converters. Consequently data returned should comply with metafield representation.
     *
     * @param inOutData map of presentation-based submitted parameters.
     */
    public void translate(Map<String, Object> inOutData) {
    }
}
