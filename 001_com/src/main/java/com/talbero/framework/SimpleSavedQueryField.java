/*
 * Declares metafield ids for saved queries, their predicates, recaps, formulas and per-user
 * filters as interface constants. Each id comes from MetafieldIdFactory.valueOf with the
 * camel-case form of the constant name, where the first word stays lower case and each later word
 * starts with a capital. Constants are grouped by prefix and sorted by name.
 */
package com.talbero.framework;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the saved query and predicate entity metafields.
 */
public interface SimpleSavedQueryField {
	/**
	 * FORMULA_NAME is the only formula id and maps to formulaName.
	 */
	public static final MetafieldId FORMULA_NAME = MetafieldIdFactory.valueOf("formulaName");
	/**
	 * The PRDCT ids use the prdct prefix; PRDCT_CHILD_PRDCT_LIST keeps the abbreviation twice,
	 * giving prdctChildPrdctList.
	 */
	public static final MetafieldId PRDCT_CHILD_PRDCT_LIST = MetafieldIdFactory.valueOf("prdctChildPrdctList");
	public static final MetafieldId PRDCT_METAFIELD = MetafieldIdFactory.valueOf("prdctMetafield");
	public static final MetafieldId PRDCT_NEGATED = MetafieldIdFactory.valueOf("prdctNegated");
	public static final MetafieldId PRDCT_ORDER = MetafieldIdFactory.valueOf("prdctOrder");
	/**
	 * The three PARAMETER ids share prdctParameter, so PRDCT_PARAMETER_INTERNAL_NAME becomes
	 * prdctParameterInternalName.
	 */
	public static final MetafieldId PRDCT_PARAMETER_INTERNAL_NAME = MetafieldIdFactory.valueOf("prdctParameterInternalName");
	public static final MetafieldId PRDCT_PARAMETER_LABEL = MetafieldIdFactory.valueOf("prdctParameterLabel");
	public static final MetafieldId PRDCT_PARAMETER_TYPE = MetafieldIdFactory.valueOf("prdctParameterType");
	/**
	 * PRDCT_UI_VALUE turns UI into Ui, giving prdctUiValue, unlike the I_P spelling used for IP in
	 * the system ids.
	 */
	public static final MetafieldId PRDCT_UI_VALUE = MetafieldIdFactory.valueOf("prdctUiValue");
	public static final MetafieldId PRDCT_VALUE = MetafieldIdFactory.valueOf("prdctValue");
	public static final MetafieldId PRDCT_VERB = MetafieldIdFactory.valueOf("prdctVerb");
	/**
	 * QUERY and RECAP both carry BUSER_GKEY and ROLE_GKEY ids, mapped to queryBuserGkey,
	 * queryRoleGkey, recapBuserGkey and recapRoleGkey.
	 */
	public static final MetafieldId QUERY_BUSER_GKEY = MetafieldIdFactory.valueOf("queryBuserGkey");
	public static final MetafieldId QUERY_CATEGORY = MetafieldIdFactory.valueOf("queryCategory");
	public static final MetafieldId QUERY_CHANGED = MetafieldIdFactory.valueOf("queryChanged");
	public static final MetafieldId QUERY_CREATED = MetafieldIdFactory.valueOf("queryCreated");
	public static final MetafieldId QUERY_DESCRIPTION = MetafieldIdFactory.valueOf("queryDescription");
	public static final MetafieldId QUERY_DISPLAY_FIELDS = MetafieldIdFactory.valueOf("queryDisplayFields");
	public static final MetafieldId QUERY_ENTITY_NAME = MetafieldIdFactory.valueOf("queryEntityName");
	public static final MetafieldId QUERY_GKEY = MetafieldIdFactory.valueOf("queryGkey");
	public static final MetafieldId QUERY_NAME = MetafieldIdFactory.valueOf("queryName");
	public static final MetafieldId QUERY_PREDICATE = MetafieldIdFactory.valueOf("queryPredicate");
	public static final MetafieldId QUERY_ROLE_GKEY = MetafieldIdFactory.valueOf("queryRoleGkey");
	public static final MetafieldId QUERY_WHERE = MetafieldIdFactory.valueOf("queryWhere");
	public static final MetafieldId RECAP_BUSER_GKEY = MetafieldIdFactory.valueOf("recapBuserGkey");
	public static final MetafieldId RECAP_DESCRIPTION = MetafieldIdFactory.valueOf("recapDescription");
	public static final MetafieldId RECAP_ENTITY_NAME = MetafieldIdFactory.valueOf("recapEntityName");
	/**
	 * The RECAP_FIELD ids share the recapField stem, as in RECAP_FIELD_ORIENTATION to
	 * recapFieldOrientation.
	 */
	public static final MetafieldId RECAP_FIELD_ID = MetafieldIdFactory.valueOf("recapFieldId");
	public static final MetafieldId RECAP_FIELD_ORIENTATION = MetafieldIdFactory.valueOf("recapFieldOrientation");
	public static final MetafieldId RECAP_FIELD_SEQUENCE = MetafieldIdFactory.valueOf("recapFieldSequence");
	public static final MetafieldId RECAP_NAME = MetafieldIdFactory.valueOf("recapName");
	public static final MetafieldId RECAP_ROLE_GKEY = MetafieldIdFactory.valueOf("recapRoleGkey");
	/**
	 * The USRFILT ids keep usrfilt as one lower-case word, so USRFILT_LAST_USED_FILTER becomes
	 * usrfiltLastUsedFilter.
	 */
	public static final MetafieldId USRFILT_FORM_ID = MetafieldIdFactory.valueOf("usrfiltFormId");
	public static final MetafieldId USRFILT_LAST_USED_FILTER = MetafieldIdFactory.valueOf("usrfiltLastUsedFilter");
	public static final MetafieldId USRFILT_USER = MetafieldIdFactory.valueOf("usrfiltUser");
}
