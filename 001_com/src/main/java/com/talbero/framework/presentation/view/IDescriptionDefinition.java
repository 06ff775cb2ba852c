package com.talbero.framework.presentation.view;

import com.talbero.framework.util.internationalization.PropertyKey;

public interface IDescriptionDefinition {

	String getId();

	PropertyKey getTitle();
}
