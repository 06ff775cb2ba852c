/*
 * Offers two choices for the widget that edits a configurable field: DEFAULT or LOV_POPUP. Both
 * constants are created through the protected constructor with empty colour and icon arguments.
 * The static accessors delegate to the inherited AtomizedEnum helpers with this class as key.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Widget used to edit a configurable field.
 */
public class ConfigurableWidgetTypeEnum extends AtomizedEnum {
	public static final ConfigurableWidgetTypeEnum DEFAULT =
		new ConfigurableWidgetTypeEnum("DEFAULT", "atom.ConfigurableWidgetTypeEnum.DEFAULT.description", "atom.ConfigurableWidgetTypeEnum.DEFAULT.code", "", "", "");
	/**
	 * Key and field name are both LOV_POPUP; the resource keys follow the same atom.<class>.<name>
	 * pattern as DEFAULT.
	 */
	public static final ConfigurableWidgetTypeEnum LOV_POPUP =
		new ConfigurableWidgetTypeEnum("LOV_POPUP", "atom.ConfigurableWidgetTypeEnum.LOV_POPUP.description", "atom.ConfigurableWidgetTypeEnum.LOV_POPUP.code", "", "", "");

	public static ConfigurableWidgetTypeEnum getEnum(String inName) {
		return (ConfigurableWidgetTypeEnum) getEnum(ConfigurableWidgetTypeEnum.class, inName);
	}
	public static Map getEnumMap() {
		return getEnumMap(ConfigurableWidgetTypeEnum.class);
	}
	public static List getEnumList() {
		return getEnumList(ConfigurableWidgetTypeEnum.class);
	}
	public static Collection getList() {
		return getEnumList(ConfigurableWidgetTypeEnum.class);
	}
	public static Iterator iterator() {
		return iterator(ConfigurableWidgetTypeEnum.class);
	}

	/**
	 * Returns the persistence type name as plain text, without importing that class.
	 */
	public String getMappingClassName() {
		return "com.talbero.framework.persistence.atoms.UserTypeConfigurableWidgetTypeEnum";
	}

	protected ConfigurableWidgetTypeEnum(String inKey, String inDescriptionResKey,
	String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

}
