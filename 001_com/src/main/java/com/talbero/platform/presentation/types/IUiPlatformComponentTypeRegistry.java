/*
 * Gives the UI attributes per component type and adds their fields to component value holders in
 * place.
 */
package com.talbero.platform.presentation.types;

import com.talbero.framework.util.ValueHolder;
import java.util.List;

/**
 * The ui platform component type registry.
 */
public interface IUiPlatformComponentTypeRegistry {

	IPlatformComponentUIAttributes getAttributes(String inComponentType);

	void addUIAttributeFields(List<ValueHolder> inOutComponents);
}

