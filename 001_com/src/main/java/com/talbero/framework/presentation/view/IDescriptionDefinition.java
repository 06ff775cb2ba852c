package com.talbero.framework.presentation.view;

import com.talbero.framework.util.internationalization.PropertyKey;

/**
 * Something with an id and a title, that a view title is made from.
 */
public interface IDescriptionDefinition {

	String getId();

	PropertyKey getTitle();
}
