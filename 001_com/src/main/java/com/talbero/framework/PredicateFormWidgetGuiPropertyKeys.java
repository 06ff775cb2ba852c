/*
 * Defines the predicate widget's message keys through PropertyKeyFactory.keyWithFormat, with each
 * key string equal to its constant's own name and paired with an English text. The part before the
 * double underscore sorts the keys into FAILURE, LABEL and TOOLTIP runs, in that alphabetical
 * order. FAILURE and TOOLTIP keep their prefix in the text as "Failure: " and "Tooltip: ", while
 * LABEL drops it. The remaining words become lower case with spaces, except UI, which stays upper
 * case.
 */
package com.talbero.framework;

import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

/**
 * Property keys for the predicate form widget.
 */
public interface PredicateFormWidgetGuiPropertyKeys {
	public static final PropertyKey FAILURE__PREDICATE_MISSING = PropertyKeyFactory.keyWithFormat("FAILURE__PREDICATE_MISSING", "Failure: Predicate missing");
	/**
	 * The text writes cant without an apostrophe, matching the key's CANT word for word, and keeps
	 * UI in capitals.
	 */
	public static final PropertyKey FAILURE__PREDICATE_WIDGET_PARAM_UI_CUSTOM_LABEL_CANT_BE_NULL = PropertyKeyFactory.keyWithFormat("FAILURE__PREDICATE_WIDGET_PARAM_UI_CUSTOM_LABEL_CANT_BE_NULL", "Failure: Predicate widget param UI custom label cant be null");
	/**
	 * The LABEL__ prefix is dropped from the text, so LABEL__PREDICATE_WIDGET_ADD_AND_GROUP reads
	 * "Predicate widget add and group". The label constants run in name order, which places
	 * ADD_OR_GROUP before ADD_OTHERWISE because R sorts before T.
	 */
	public static final PropertyKey LABEL__PREDICATE_WIDGET_ADD_AND_GROUP = PropertyKeyFactory.keyWithFormat("LABEL__PREDICATE_WIDGET_ADD_AND_GROUP", "Predicate widget add and group");
	public static final PropertyKey LABEL__PREDICATE_WIDGET_ADD_CRITERION = PropertyKeyFactory.keyWithFormat("LABEL__PREDICATE_WIDGET_ADD_CRITERION", "Predicate widget add criterion");
	public static final PropertyKey LABEL__PREDICATE_WIDGET_ADD_OR_GROUP = PropertyKeyFactory.keyWithFormat("LABEL__PREDICATE_WIDGET_ADD_OR_GROUP", "Predicate widget add or group");
	public static final PropertyKey LABEL__PREDICATE_WIDGET_ADD_OTHERWISE = PropertyKeyFactory.keyWithFormat("LABEL__PREDICATE_WIDGET_ADD_OTHERWISE", "Predicate widget add otherwise");
	/**
	 * SUB_CRIT stays abbreviated in the text as "sub crit". Only case and spacing change between
	 * key and text.
	 */
	public static final PropertyKey LABEL__PREDICATE_WIDGET_ADD_SUB_CRIT = PropertyKeyFactory.keyWithFormat("LABEL__PREDICATE_WIDGET_ADD_SUB_CRIT", "Predicate widget add sub crit");
	public static final PropertyKey LABEL__PREDICATE_WIDGET_APPLY_FILTER = PropertyKeyFactory.keyWithFormat("LABEL__PREDICATE_WIDGET_APPLY_FILTER", "Predicate widget apply filter");
	public static final PropertyKey LABEL__PREDICATE_WIDGET_DELETE_CRITERION = PropertyKeyFactory.keyWithFormat("LABEL__PREDICATE_WIDGET_DELETE_CRITERION", "Predicate widget delete criterion");
	public static final PropertyKey LABEL__PREDICATE_WIDGET_EXPAND_ALL_CRITERION = PropertyKeyFactory.keyWithFormat("LABEL__PREDICATE_WIDGET_EXPAND_ALL_CRITERION", "Predicate widget expand all criterion");
	public static final PropertyKey LABEL__PREDICATE_WIDGET_FILTER_CRITERIA = PropertyKeyFactory.keyWithFormat("LABEL__PREDICATE_WIDGET_FILTER_CRITERIA", "Predicate widget filter criteria");
	public static final PropertyKey LABEL__PREDICATE_WIDGET_MAPPING_RULES = PropertyKeyFactory.keyWithFormat("LABEL__PREDICATE_WIDGET_MAPPING_RULES", "Predicate widget mapping rules");
	public static final PropertyKey LABEL__PREDICATE_WIDGET_NEGATE_CRITERION = PropertyKeyFactory.keyWithFormat("LABEL__PREDICATE_WIDGET_NEGATE_CRITERION", "Predicate widget negate criterion");
	/**
	 * The four PARAM_UI keys that follow sort by the word after UI: CUSTOM_LABEL_LABEL,
	 * CUSTOM_LABEL_TOOL_TIP, KEEP_DEFAULT_VALUE_LABEL, then REQUIRED_LABEL.
	 */
	public static final PropertyKey LABEL__PREDICATE_WIDGET_PARAM_BUTTON = PropertyKeyFactory.keyWithFormat("LABEL__PREDICATE_WIDGET_PARAM_BUTTON", "Predicate widget param button");
	public static final PropertyKey LABEL__PREDICATE_WIDGET_PARAM_DEFINITION_UI_TITLE = PropertyKeyFactory.keyWithFormat("LABEL__PREDICATE_WIDGET_PARAM_DEFINITION_UI_TITLE", "Predicate widget param definition UI title");
	/**
	 * The doubled word in "custom label label" comes from the key ending in LABEL_LABEL. Only the
	 * leading LABEL__ prefix is removed, so the inner LABEL survives.
	 */
	public static final PropertyKey LABEL__PREDICATE_WIDGET_PARAM_UI_CUSTOM_LABEL_LABEL = PropertyKeyFactory.keyWithFormat("LABEL__PREDICATE_WIDGET_PARAM_UI_CUSTOM_LABEL_LABEL", "Predicate widget param UI custom label label");
	public static final PropertyKey LABEL__PREDICATE_WIDGET_PARAM_UI_CUSTOM_LABEL_TOOL_TIP = PropertyKeyFactory.keyWithFormat("LABEL__PREDICATE_WIDGET_PARAM_UI_CUSTOM_LABEL_TOOL_TIP", "Predicate widget param UI custom label tool tip");
	/**
	 * KEEP_DEFAULT_VALUE in this label key shortens to KEEP_DEFAULT in the matching tooltip key,
	 * so the two keys do not share a word-for-word suffix.
	 */
	public static final PropertyKey LABEL__PREDICATE_WIDGET_PARAM_UI_KEEP_DEFAULT_VALUE_LABEL = PropertyKeyFactory.keyWithFormat("LABEL__PREDICATE_WIDGET_PARAM_UI_KEEP_DEFAULT_VALUE_LABEL", "Predicate widget param UI keep default value label");
	public static final PropertyKey LABEL__PREDICATE_WIDGET_PARAM_UI_REQUIRED_LABEL = PropertyKeyFactory.keyWithFormat("LABEL__PREDICATE_WIDGET_PARAM_UI_REQUIRED_LABEL", "Predicate widget param UI required label");
	public static final PropertyKey LABEL__PREDICATE_WIDGET_SET_VALUE = PropertyKeyFactory.keyWithFormat("LABEL__PREDICATE_WIDGET_SET_VALUE", "Predicate widget set value");
	public static final PropertyKey LABEL__PREDICATE_WIDGET_UPDATE_CRITERION = PropertyKeyFactory.keyWithFormat("LABEL__PREDICATE_WIDGET_UPDATE_CRITERION", "Predicate widget update criterion");
	/**
	 * TOOLTIP__ keys keep their prefix as "Tooltip: ", unlike LABEL__ keys. These three tooltip
	 * keys close the list.
	 */
	public static final PropertyKey TOOLTIP__PREDICATE_WIDGET_PARAM_BUTTON = PropertyKeyFactory.keyWithFormat("TOOLTIP__PREDICATE_WIDGET_PARAM_BUTTON", "Tooltip: Predicate widget param button");
	public static final PropertyKey TOOLTIP__PREDICATE_WIDGET_PARAM_UI_KEEP_DEFAULT = PropertyKeyFactory.keyWithFormat("TOOLTIP__PREDICATE_WIDGET_PARAM_UI_KEEP_DEFAULT", "Tooltip: Predicate widget param UI keep default");
	public static final PropertyKey TOOLTIP__PREDICATE_WIDGET_PARAM_UI_REQUIRED = PropertyKeyFactory.keyWithFormat("TOOLTIP__PREDICATE_WIDGET_PARAM_UI_REQUIRED", "Tooltip: Predicate widget param UI required");
}
