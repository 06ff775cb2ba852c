/*
 * Supplies the user-defined components of one component type, found by the type id it reports
 * through ITypeAware, along with the entity, content type and XML export type it handles.
 */
package com.talbero.platform.business;

import com.talbero.platform.util.CustomizationComponentContentTypeEnum;
import com.talbero.platform.util.IPlatformComponentKey;
import com.talbero.platform.util.type.ITypeAware;

import java.util.List;

/**
 * Supplies the platform components of one type.
 */
public interface IPlatformComponentManager extends ITypeAware {

	List<IPlatformComponent> getUserDefinedCustomizations();

	CustomizationComponentContentTypeEnum getComponentContentType();

	IPlatformComponent getComponent(IPlatformComponentKey inKey);

	String getEntityName();

	String getSupportedContentType();

	String getSupportedXMLExportType();

}

