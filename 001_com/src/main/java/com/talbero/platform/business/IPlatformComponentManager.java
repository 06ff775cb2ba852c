package com.talbero.platform.business;

import com.talbero.platform.util.CustomizationComponentContentTypeEnum;
import com.talbero.platform.util.IPlatformComponentKey;
import java.util.List;

/**
 * Operations of this component.
 */
public interface IPlatformComponentManager {

	List<IPlatformComponent> getUserDefinedCustomizations();

	CustomizationComponentContentTypeEnum getComponentContentType();

	IPlatformComponent getComponent(IPlatformComponentKey inKey);

	String getEntityName();

	String getSupportedContentType();

	String getSupportedXMLExportType();

	String toString();
}

