/*
 * Publishes the metafield identifiers of the configuration setting entities, each built once, when
 * the interface is first initialized, by handing its camel-case string to
 * MetafieldIdFactory.valueOf. The interface has no methods; other code reads the constants by name
 * to refer to these fields. Interface fields are implicitly public, static and final, so the
 * explicit modifiers change nothing and no implementing class can reassign them.
 */
package com.talbero.framework;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the configuration setting entity metafields.
 */
public interface ConfigSettingField {
	/**
	 * The string argument, not the Java name, is what the factory receives: renaming a constant
	 * leaves its id as it is, while editing the string gives every caller a different id.
	 * Constants are grouped by the lowercase prefix of their string, CFGVAR here.
	 */
	public static final MetafieldId CFGVAR_DESCRIPTION = MetafieldIdFactory.valueOf("cfgvarDescription");
	public static final MetafieldId CFGVAR_ENABLED = MetafieldIdFactory.valueOf("cfgvarEnabled");
	public static final MetafieldId CFGVAR_GKEY = MetafieldIdFactory.valueOf("cfgvarGkey");
	public static final MetafieldId CFGVAR_NAME = MetafieldIdFactory.valueOf("cfgvarName");
	public static final MetafieldId CFGVAR_SCOPE_GKEY = MetafieldIdFactory.valueOf("cfgvarScopeGkey");
	public static final MetafieldId CFGVAR_SCOPE_LEVEL = MetafieldIdFactory.valueOf("cfgvarScopeLevel");
	public static final MetafieldId CFGVAR_VARIFORM_IDS = MetafieldIdFactory.valueOf("cfgvarVariformIds");
	public static final MetafieldId CFGVAR_VARIFORM_XML = MetafieldIdFactory.valueOf("cfgvarVariformXml");
	public static final MetafieldId CNFIG_CREATED = MetafieldIdFactory.valueOf("cnfigCreated");
	public static final MetafieldId CNFIG_ID = MetafieldIdFactory.valueOf("cnfigId");
	public static final MetafieldId CNFIG_LARGE_TEXT_VALUE = MetafieldIdFactory.valueOf("cnfigLargeTextValue");
	public static final MetafieldId CNFIG_SCOPE = MetafieldIdFactory.valueOf("cnfigScope");
	public static final MetafieldId CNFIG_SCOPE_GKEY = MetafieldIdFactory.valueOf("cnfigScopeGkey");
	public static final MetafieldId CNFIG_VALUE = MetafieldIdFactory.valueOf("cnfigValue");
	public static final MetafieldId MFDCH_DESCRIPTION = MetafieldIdFactory.valueOf("mfdchDescription");
	public static final MetafieldId MFDCH_METAFIELD = MetafieldIdFactory.valueOf("mfdchMetafield");
	public static final MetafieldId MFDCH_VALUE = MetafieldIdFactory.valueOf("mfdchValue");
	public static final MetafieldId MFDO_CASE_VALIDATION = MetafieldIdFactory.valueOf("mfdoCaseValidation");
	public static final MetafieldId MFDO_CHOICE_LIST = MetafieldIdFactory.valueOf("mfdoChoiceList");
	/**
	 * The constant name follows the string by putting an underscore before each capital and
	 * upper-casing, so mfdoExtraXMLDefinition becomes MFDO_EXTRA_X_M_L_DEFINITION, with one
	 * underscore per capital of XML; look a field up by its string rather than by rebuilding the
	 * name.
	 */
	public static final MetafieldId MFDO_EXTRA_X_M_L_DEFINITION = MetafieldIdFactory.valueOf("mfdoExtraXMLDefinition");
	public static final MetafieldId MFDO_GKEY = MetafieldIdFactory.valueOf("mfdoGkey");
	public static final MetafieldId MFDO_GROUP_ID = MetafieldIdFactory.valueOf("mfdoGroupId");
	public static final MetafieldId MFDO_HELP_LABEL = MetafieldIdFactory.valueOf("mfdoHelpLabel");
	public static final MetafieldId MFDO_ID = MetafieldIdFactory.valueOf("mfdoId");
	public static final MetafieldId MFDO_IMPORTANCE = MetafieldIdFactory.valueOf("mfdoImportance");
	public static final MetafieldId MFDO_LONG_NAME = MetafieldIdFactory.valueOf("mfdoLongName");
	public static final MetafieldId MFDO_MAX_CHARS = MetafieldIdFactory.valueOf("mfdoMaxChars");
	public static final MetafieldId MFDO_MEASURED_USER_UNIT = MetafieldIdFactory.valueOf("mfdoMeasuredUserUnit");
	public static final MetafieldId MFDO_SCOPE = MetafieldIdFactory.valueOf("mfdoScope");
	public static final MetafieldId MFDO_SCOPE_GKEY = MetafieldIdFactory.valueOf("mfdoScopeGkey");
	public static final MetafieldId MFDO_SHORT_NAME = MetafieldIdFactory.valueOf("mfdoShortName");
	public static final MetafieldId MFDO_WIDGET_TYPE = MetafieldIdFactory.valueOf("mfdoWidgetType");
	public static final MetafieldId MODVER_MODULE_NAME = MetafieldIdFactory.valueOf("modverModuleName");
	/**
	 * Constants are kept in ascending name order, with this group last; keeping that order makes a
	 * repeated name easy to spot before the compiler rejects the duplicate field.
	 */
	public static final MetafieldId UPGRADE_ACTION_CLASS_NAME = MetafieldIdFactory.valueOf("upgradeActionClassName");
	public static final MetafieldId UPGRADE_ACTION_SUCCEDED = MetafieldIdFactory.valueOf("upgradeActionSucceded");
}
