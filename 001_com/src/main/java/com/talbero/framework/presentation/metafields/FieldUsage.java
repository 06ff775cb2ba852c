/*
 * Declares what a form widget is built from: ICarinaWidgetFactory and ICustomAdapterWidgetFactory
 * both take a FieldUsage, and ICarinaWidget hands its own back through getFieldUsage.
 */
package com.talbero.framework.presentation.metafields;

import com.talbero.framework.metafields.FieldDependence;
import com.talbero.framework.metafields.GuiWidgetSubtype;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.LovExtraEntry;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.util.FormModel;

import java.util.Collection;
import java.util.Map;

/**
 * How a metafield is used on a form: its widget, display mode, size, list of values and attributes.
 */
public interface FieldUsage {

	MetafieldId getMetafieldId();

	Object getAttribute(String inKey);

	DisplayMode getDisplayMode();

	GuiWidgetType getWidgetType();

	String getFieldId();

	/**
	 * Returns the same LovKey type that ICarinaLovWidget.setLovKey takes, so a list of values
	 * widget can be given the key of its usage.
	 */
	LovKey getLovKey();

	boolean isRequired();

	int getHeight();

	GuiWidgetSubtype getWidgetSubType();

	Map<String, Object> getAttributes();

	int getWidth();

	String getWidgetBean();

	/**
	 * Pairs with getAttribute and getAttributes, which read attributes by the same String key.
	 */
	void setAttribute(String inKey, Object inValue);

	LovExtraEntry getLovExtraEntry();

	String getWidgetVariformId();

	Object getValue();

	String getWidgetImagePath();

	int getMaxLength();

	void setValue(Object inValue);

	String getControlId();

	String getGuiName();

	String getGuiId();

	String getOnChange();

	String getLocalizedError();

	FormModel getFormModel();

	String getDisplayValue();

	Collection<FieldDependence> getFieldDependencies();
}
