package com.talbero.framework.presentation.ui;

import java.util.Map;

/**
 * Exposes attributes to the parts that host it.
 */
public interface IExposedAttributable {

	Map<String, Object> getExposedAttributes();
}
