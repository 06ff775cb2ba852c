package com.talbero.framework.presentation.ui;

import java.util.Map;

/**
 * Holds the attributes an object is created with.
 */
public interface IInitialAttributable {

	boolean isInitialized();

	void setInitialAttributes(Map<String, Object> inAttributes);

	Map<String, Object> getInitialAttributes();

	boolean hasInitialAttributes();

	void dispose();
}
