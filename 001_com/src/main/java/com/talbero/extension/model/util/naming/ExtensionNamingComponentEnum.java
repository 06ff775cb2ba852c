package com.talbero.extension.model.util.naming;

/**
 * The kinds of names given to customer-defined components; each has its own naming rule.
 */
public enum ExtensionNamingComponentEnum {
	CUSTOM_BEAN_ID,
	CUSTOM_ENTITY_NAME,
	CUSTOM_NODE_ID,
	DYNAMIC_ENTITY_COLUMN_NAME,
	DYNAMIC_ENTITY_METAFIELD_PREFIX,
	DYNAMIC_FLEX_FIELD_COLUMN_NAME,
	DYNAMIC_FLEX_FIELD_METAFIELD_PREFIX,
	DYNAMIC_VARIFORM,
	ENTITY_ALIAS,
	ENTITY_TABLE_NAME,
	USER_ACTION
}
