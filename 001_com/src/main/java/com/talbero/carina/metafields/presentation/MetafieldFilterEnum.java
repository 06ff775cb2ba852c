package com.talbero.carina.metafields.presentation;

import org.apache.commons.lang.enums.ValuedEnum;

/**
 * Filter modes read by MetafieldSharedUiTableManager.matchesFilterMode. Its switch uses the int
 * indexes as case labels, so each index must stay a distinct compile-time constant.
 */
public class MetafieldFilterEnum extends ValuedEnum {

	/**
	 * Constant identifying the mode wherein the filter allows all of
	 * the metafields in the current dictionary as candidates
	 * for inclusion.
	 */
	static final int INCLUDE_ALL_FILTER_INDEX = 0;
	public static final MetafieldFilterEnum INCLUDE_ALL_FILTER_MODE =
			new MetafieldFilterEnum("INCLUDE_ALL_FILTER_MODE", INCLUDE_ALL_FILTER_INDEX);

	/**
	 * Mode wherein the filter only allows custom metafields
	 */
	public static final int CUSTOM_FIELDS_FILTER_INDEX = 1;
	public static final MetafieldFilterEnum CUSTOM_FIELDS_FILTER_MODE =
			new MetafieldFilterEnum("CUSTOM_FIELDS_FILTER_MODE", CUSTOM_FIELDS_FILTER_INDEX);


	/**
	 * Mode wherein the filter only allows measured metafields
	 */
	public static final int MEASURED_FIELDS_FILTER_INDEX = 2;
	public static final MetafieldFilterEnum MEASURED_FIELDS_FILTER_MODE =
			new MetafieldFilterEnum("MEASURED_FIELDS_FILTER_MODE", MEASURED_FIELDS_FILTER_INDEX);

	/**
	 * Constructor used by factory
	 *
	 * @param inName  The name of the enum key
	 * @param inValue The value of the enum key
	 */
	public MetafieldFilterEnum(String inName, int inValue) {
		super(inName, inValue);
	}
}
