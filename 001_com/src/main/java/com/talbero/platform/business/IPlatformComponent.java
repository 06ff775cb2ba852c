package com.talbero.platform.business;

import com.talbero.platform.util.CustomizationComponentContentTypeEnum;
import com.talbero.platform.util.IPlatformComponentKey;

import java.util.Date;

/**
 * A customization of the platform (code extension, trigger, variform, menu, setting ...) as listed and
 * searched in the customization views.
 */
public interface IPlatformComponent extends IPlatformComponentKey {

	CustomizationComponentContentTypeEnum getComponentContentType();

	String getComponentSubType();

	String getComponentDesc();

	boolean isEnabled();

	/**
	 * @return searchable text of the component's content
	 */
	String getComponentContent();

	int getScopeLevel();

	String getScopeId();

	Date getCreated();

	String getCreator();

	Date getChanged();

	String getChanger();
}
