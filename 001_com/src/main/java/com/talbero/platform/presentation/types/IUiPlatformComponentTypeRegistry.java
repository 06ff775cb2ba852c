package com.talbero.platform.presentation.types;

import com.talbero.framework.util.ValueHolder;
import java.util.List;

/**
 * Operations of this component.
 */
public interface IUiPlatformComponentTypeRegistry {

	IPlatformComponentUIAttributes getAttributes(String inComponentType);

	void addUIAttributeFields(List<ValueHolder> inOutComponents);
}

