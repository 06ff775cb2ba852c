/*
 * Publishes message property keys for code extensions and model extensions, each created when the
 * interface is initialized by PropertyKeyFactory.keyWithFormat from two strings. The first
 * argument equals the constant's own name, and the second is a readable phrase built from it:
 * single underscores become spaces, a double underscore becomes a colon and a space with the next
 * word capitalized, and some acronyms such as SQL, URL, API, IO and XML stay upper case while
 * others do not. The interface declares no methods; callers reference the constants by name.
 */
package com.talbero.framework;

import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

/**
 * Property keys for code extension and model extension messages.
 */
public interface ExtensionPropertyKeys {
	/**
	 * The keys run in name order; CODE_EXTENSIONS_COMPILATION_SUCCESS and
	 * SUMMARY_EXTENSIONS_COMPILATION are two separate keys, and the text for this one is the name
	 * with underscores turned into spaces and only the first word capitalized.
	 */
	public static final PropertyKey CODE_EXTENSIONS_COMPILATION_SUCCESS = PropertyKeyFactory.keyWithFormat("CODE_EXTENSIONS_COMPILATION_SUCCESS", "Code extensions compilation success");
	/**
	 * The DIALOG__ keys show the double-underscore rule: DIALOG__EXTENSION_TRIGGER_ERROR splits at
	 * the double underscore into Dialog and Extension trigger error, joined by a colon and a
	 * space.
	 */
	public static final PropertyKey DIALOG__EXTENSION_ERROR = PropertyKeyFactory.keyWithFormat("DIALOG__EXTENSION_ERROR", "Dialog: Extension error");
	public static final PropertyKey DIALOG__EXTENSION_TRIGGER_ERROR = PropertyKeyFactory.keyWithFormat("DIALOG__EXTENSION_TRIGGER_ERROR", "Dialog: Extension trigger error");
	public static final PropertyKey DIALOG__WEB_RESOURCE_ERROR = PropertyKeyFactory.keyWithFormat("DIALOG__WEB_RESOURCE_ERROR", "Dialog: Web resource error");
	/**
	 * Keys with a single underscore after ERROR, from here to
	 * ERROR_VALIDATION_NAMING_PREFIX_WITHOUT_SUFFIX, get texts that start with Error and a space
	 * rather than Error and a colon; they sort ahead of the ERROR__ keys because a letter precedes
	 * the underscore.
	 */
	public static final PropertyKey ERROR_ACTION_UNSUPPORTED_TYPE = PropertyKeyFactory.keyWithFormat("ERROR_ACTION_UNSUPPORTED_TYPE", "Error action unsupported type");
	public static final PropertyKey ERROR_CANNOT_DELETE_PERSISTENCE_EVENTS_WITH_SQL = PropertyKeyFactory.keyWithFormat("ERROR_CANNOT_DELETE_PERSISTENCE_EVENTS_WITH_SQL", "Error cannot delete persistence events with SQL");
	public static final PropertyKey ERROR_CODE_EXTENSION_EXECUTION_FAILED = PropertyKeyFactory.keyWithFormat("ERROR_CODE_EXTENSION_EXECUTION_FAILED", "Error code extension execution failed");
	public static final PropertyKey ERROR_CODE_EXTENSION_GENERATED_ERROR = PropertyKeyFactory.keyWithFormat("ERROR_CODE_EXTENSION_GENERATED_ERROR", "Error code extension generated error");
	public static final PropertyKey ERROR_CODE_EXTENSION_GENERATED_VALIDATION = PropertyKeyFactory.keyWithFormat("ERROR_CODE_EXTENSION_GENERATED_VALIDATION", "Error code extension generated validation");
	/**
	 * In ERROR_CODE_EXTENSION_GENERATED_VALIDATION_ENTITY_LC the trailing LC becomes lower-case lc
	 * in the text, unlike the acronyms kept upper case in other keys.
	 */
	public static final PropertyKey ERROR_CODE_EXTENSION_GENERATED_VALIDATION_ENTITY_LC = PropertyKeyFactory.keyWithFormat("ERROR_CODE_EXTENSION_GENERATED_VALIDATION_ENTITY_LC", "Error code extension generated validation entity lc");
	public static final PropertyKey ERROR_CODE_EXTENSION_INVALID = PropertyKeyFactory.keyWithFormat("ERROR_CODE_EXTENSION_INVALID", "Error code extension invalid");
	public static final PropertyKey ERROR_CODE_EXTENSION_NOT_VALID_INTERFACE = PropertyKeyFactory.keyWithFormat("ERROR_CODE_EXTENSION_NOT_VALID_INTERFACE", "Error code extension not valid interface");
	public static final PropertyKey ERROR_CODE_EXTENSION_NOT_VALID_SUBCLASS = PropertyKeyFactory.keyWithFormat("ERROR_CODE_EXTENSION_NOT_VALID_SUBCLASS", "Error code extension not valid subclass");
	public static final PropertyKey ERROR_CODE_EXTENSION_PARSE_FAILURE = PropertyKeyFactory.keyWithFormat("ERROR_CODE_EXTENSION_PARSE_FAILURE", "Error code extension parse failure");
	public static final PropertyKey ERROR_CREATING_EXTENSION_INSTANCE = PropertyKeyFactory.keyWithFormat("ERROR_CREATING_EXTENSION_INSTANCE", "Error creating extension instance");
	/**
	 * LOV is written in lower case in both ERROR_CREATING_EXTENSION_LOV and
	 * ERROR_EXTENSION_LOV_BAD_URL, while URL in the latter stays upper case, so the casing of each
	 * text has to be checked key by key.
	 */
	public static final PropertyKey ERROR_CREATING_EXTENSION_LOV = PropertyKeyFactory.keyWithFormat("ERROR_CREATING_EXTENSION_LOV", "Error creating extension lov");
	public static final PropertyKey ERROR_EXPORT_UNSUPPORTED_TYPE_FROM_THIS_SCREEN = PropertyKeyFactory.keyWithFormat("ERROR_EXPORT_UNSUPPORTED_TYPE_FROM_THIS_SCREEN", "Error export unsupported type from this screen");
	public static final PropertyKey ERROR_EXTENSION_LOV_BAD_URL = PropertyKeyFactory.keyWithFormat("ERROR_EXTENSION_LOV_BAD_URL", "Error extension lov bad URL");
	public static final PropertyKey ERROR_EXTENSION_UNSUPPORTED_TYPE = PropertyKeyFactory.keyWithFormat("ERROR_EXTENSION_UNSUPPORTED_TYPE", "Error extension unsupported type");
	/**
	 * GROOVY becomes lower-case groovy in both parse keys rather than being capitalized.
	 */
	public static final PropertyKey ERROR_GROOVY_PARSE = PropertyKeyFactory.keyWithFormat("ERROR_GROOVY_PARSE", "Error groovy parse");
	public static final PropertyKey ERROR_GROOVY_PARSE_NULL_CLASS = PropertyKeyFactory.keyWithFormat("ERROR_GROOVY_PARSE_NULL_CLASS", "Error groovy parse null class");
	/**
	 * In the two REST_API keys, REST becomes rest while API stays upper case.
	 */
	public static final PropertyKey ERROR_REST_API_NOT_ENABLED = PropertyKeyFactory.keyWithFormat("ERROR_REST_API_NOT_ENABLED", "Error rest API not enabled");
	public static final PropertyKey ERROR_USER_NO_PRIVS_FOR_REST_API = PropertyKeyFactory.keyWithFormat("ERROR_USER_NO_PRIVS_FOR_REST_API", "Error user no privs for rest API");
	public static final PropertyKey ERROR_VALIDATION_CUSTOM_ENTITY_NAME = PropertyKeyFactory.keyWithFormat("ERROR_VALIDATION_CUSTOM_ENTITY_NAME", "Error validation custom entity name");
	public static final PropertyKey ERROR_VALIDATION_ENABLE_SNAPSHOT_FOR_UPGRADE = PropertyKeyFactory.keyWithFormat("ERROR_VALIDATION_ENABLE_SNAPSHOT_FOR_UPGRADE", "Error validation enable snapshot for upgrade");
	public static final PropertyKey ERROR_VALIDATION_HAS_DEFAULT_VALUE = PropertyKeyFactory.keyWithFormat("ERROR_VALIDATION_HAS_DEFAULT_VALUE", "Error validation has default value");
	public static final PropertyKey ERROR_VALIDATION_NAMING_PREFIX = PropertyKeyFactory.keyWithFormat("ERROR_VALIDATION_NAMING_PREFIX", "Error validation naming prefix");
	public static final PropertyKey ERROR_VALIDATION_NAMING_PREFIX_WITHOUT_SUFFIX = PropertyKeyFactory.keyWithFormat("ERROR_VALIDATION_NAMING_PREFIX_WITHOUT_SUFFIX", "Error validation naming prefix without suffix");
	/**
	 * The ERROR__ keys, from here to ERROR__WEB_RESOURCE_OUT_OF_SCOPE, follow the colon form, so
	 * ERROR__EXTENSION_IS_SYS_SEEDED reads Error: Extension is sys seeded.
	 */
	public static final PropertyKey ERROR__EXISTING_TRANSACTION_NOT_ALLOWED_FOR_EXTENSION = PropertyKeyFactory.keyWithFormat("ERROR__EXISTING_TRANSACTION_NOT_ALLOWED_FOR_EXTENSION", "Error: Existing transaction not allowed for extension");
	public static final PropertyKey ERROR__EXTENSION_FILE_IO_ERROR = PropertyKeyFactory.keyWithFormat("ERROR__EXTENSION_FILE_IO_ERROR", "Error: Extension file IO error");
	public static final PropertyKey ERROR__EXTENSION_IS_SYS_SEEDED = PropertyKeyFactory.keyWithFormat("ERROR__EXTENSION_IS_SYS_SEEDED", "Error: Extension is sys seeded");
	public static final PropertyKey ERROR__EXTENSION_LIBRARY_DISABLED = PropertyKeyFactory.keyWithFormat("ERROR__EXTENSION_LIBRARY_DISABLED", "Error: Extension library disabled");
	public static final PropertyKey ERROR__EXTENSION_LIBRARY_NOT_FOUND = PropertyKeyFactory.keyWithFormat("ERROR__EXTENSION_LIBRARY_NOT_FOUND", "Error: Extension library not found");
	public static final PropertyKey ERROR__EXTENSION_LOAD_FAILED = PropertyKeyFactory.keyWithFormat("ERROR__EXTENSION_LOAD_FAILED", "Error: Extension load failed");
	public static final PropertyKey ERROR__EXTENSION_OUT_OF_SCOPE = PropertyKeyFactory.keyWithFormat("ERROR__EXTENSION_OUT_OF_SCOPE", "Error: Extension out of scope");
	public static final PropertyKey ERROR__EXTENSION_SCOPE_CONFLICT = PropertyKeyFactory.keyWithFormat("ERROR__EXTENSION_SCOPE_CONFLICT", "Error: Extension scope conflict");
	public static final PropertyKey ERROR__EXTENSION_TRIGGER_OUT_OF_SCOPE = PropertyKeyFactory.keyWithFormat("ERROR__EXTENSION_TRIGGER_OUT_OF_SCOPE", "Error: Extension trigger out of scope");
	public static final PropertyKey ERROR__EXTENSION_TRIGGER_SCOPE_MISMATCH = PropertyKeyFactory.keyWithFormat("ERROR__EXTENSION_TRIGGER_SCOPE_MISMATCH", "Error: Extension trigger scope mismatch");
	public static final PropertyKey ERROR__EXTENSION_VERSION_CONFLICT = PropertyKeyFactory.keyWithFormat("ERROR__EXTENSION_VERSION_CONFLICT", "Error: Extension version conflict");
	/**
	 * A second double underscore inside a key becomes a plain space with the next word
	 * capitalized: ERROR__EXTENSION__OF_TYPE_NOT_FOUND reads Error: Extension Of type not found,
	 * and the same happens in ERROR__MODEL_EXTENSION__BAD_DDL,
	 * ERROR__MODEL_EXTENSION__HIBERNATE_XML_FAILED and
	 * ERROR__TRANSACTIONAL_EXTENSION__NOT_OF_CORRECT_TYPE.
	 */
	public static final PropertyKey ERROR__EXTENSION__OF_TYPE_NOT_FOUND = PropertyKeyFactory.keyWithFormat("ERROR__EXTENSION__OF_TYPE_NOT_FOUND", "Error: Extension Of type not found");
	/**
	 * DDL turns into lower-case ddl here, while XML in the next key stays upper case.
	 */
	public static final PropertyKey ERROR__MODEL_EXTENSION__BAD_DDL = PropertyKeyFactory.keyWithFormat("ERROR__MODEL_EXTENSION__BAD_DDL", "Error: Model extension Bad ddl");
	public static final PropertyKey ERROR__MODEL_EXTENSION__HIBERNATE_XML_FAILED = PropertyKeyFactory.keyWithFormat("ERROR__MODEL_EXTENSION__HIBERNATE_XML_FAILED", "Error: Model extension Hibernate XML failed");
	public static final PropertyKey ERROR__NON_SYS_EXTENSION_ALREADY_EXISTS = PropertyKeyFactory.keyWithFormat("ERROR__NON_SYS_EXTENSION_ALREADY_EXISTS", "Error: Non sys extension already exists");
	public static final PropertyKey ERROR__TRANSACTIONAL_EXTENSION__NOT_OF_CORRECT_TYPE = PropertyKeyFactory.keyWithFormat("ERROR__TRANSACTIONAL_EXTENSION__NOT_OF_CORRECT_TYPE", "Error: Transactional extension Not of correct type");
	public static final PropertyKey ERROR__UNEXPECTED_ERROR_DURING_TRANSACTIONAL_EXTENSION = PropertyKeyFactory.keyWithFormat("ERROR__UNEXPECTED_ERROR_DURING_TRANSACTIONAL_EXTENSION", "Error: Unexpected error during transactional extension");
	/**
	 * ERROR__UNEXPECTED_NON_BUSINESS_ERROR_DURING_TRANSACTION and
	 * ERROR__UNEXPECTED_ERROR_DURING_TRANSACTIONAL_EXTENSION are distinct keys with distinct
	 * texts; pick between them by exact name.
	 */
	public static final PropertyKey ERROR__UNEXPECTED_NON_BUSINESS_ERROR_DURING_TRANSACTION = PropertyKeyFactory.keyWithFormat("ERROR__UNEXPECTED_NON_BUSINESS_ERROR_DURING_TRANSACTION", "Error: Unexpected non business error during transaction");
	/**
	 * The WEB_RESOURCE keys mirror the EXTENSION ones: IS_SYS_SEEDED and OUT_OF_SCOPE exist for
	 * both, under ERROR__ and again under INFO__ below.
	 */
	public static final PropertyKey ERROR__WEB_RESOURCE_IS_SYS_SEEDED = PropertyKeyFactory.keyWithFormat("ERROR__WEB_RESOURCE_IS_SYS_SEEDED", "Error: Web resource is sys seeded");
	public static final PropertyKey ERROR__WEB_RESOURCE_OUT_OF_SCOPE = PropertyKeyFactory.keyWithFormat("ERROR__WEB_RESOURCE_OUT_OF_SCOPE", "Error: Web resource out of scope");
	/**
	 * FAILURE__TRIGGER_HAS_INVALID_SCOPE follows the colon form with Failure as the leading word.
	 */
	public static final PropertyKey FAILURE__TRIGGER_HAS_INVALID_SCOPE = PropertyKeyFactory.keyWithFormat("FAILURE__TRIGGER_HAS_INVALID_SCOPE", "Failure: Trigger has invalid scope");
	/**
	 * HELP__, LABEL__ and MENU__ each carry the same TEST_TABLE_VIEW_CMD_EXTENSION suffix; the
	 * help and menu texts keep their leading word before a colon, the label text does not.
	 */
	public static final PropertyKey HELP__TEST_TABLE_VIEW_CMD_EXTENSION = PropertyKeyFactory.keyWithFormat("HELP__TEST_TABLE_VIEW_CMD_EXTENSION", "Help: Test table view cmd extension");
	public static final PropertyKey INFO__EXTENSION_IS_SYS_SEEDED = PropertyKeyFactory.keyWithFormat("INFO__EXTENSION_IS_SYS_SEEDED", "Info: Extension is sys seeded");
	public static final PropertyKey INFO__EXTENSION_OUT_OF_SCOPE = PropertyKeyFactory.keyWithFormat("INFO__EXTENSION_OUT_OF_SCOPE", "Info: Extension out of scope");
	public static final PropertyKey INFO__WEB_RESOURCE_IS_SYS_SEEDED = PropertyKeyFactory.keyWithFormat("INFO__WEB_RESOURCE_IS_SYS_SEEDED", "Info: Web resource is sys seeded");
	public static final PropertyKey INFO__WEB_RESOURCE_OUT_OF_SCOPE = PropertyKeyFactory.keyWithFormat("INFO__WEB_RESOURCE_OUT_OF_SCOPE", "Info: Web resource out of scope");
	/**
	 * The LABEL__ prefix is dropped from the text entirely, leaving Test table view cmd extension,
	 * the only key here whose text omits its leading word.
	 */
	public static final PropertyKey LABEL__TEST_TABLE_VIEW_CMD_EXTENSION = PropertyKeyFactory.keyWithFormat("LABEL__TEST_TABLE_VIEW_CMD_EXTENSION", "Test table view cmd extension");
	public static final PropertyKey MENU__TEST_TABLE_VIEW_CMD_EXTENSION = PropertyKeyFactory.keyWithFormat("MENU__TEST_TABLE_VIEW_CMD_EXTENSION", "Menu: Test table view cmd extension");
	public static final PropertyKey SUMMARY_EXTENSIONS_COMPILATION = PropertyKeyFactory.keyWithFormat("SUMMARY_EXTENSIONS_COMPILATION", "Summary extensions compilation");
	/**
	 * UQ becomes Uq, capitalized as an ordinary word, not kept as an acronym.
	 */
	public static final PropertyKey UQ_NOT_ENABLED = PropertyKeyFactory.keyWithFormat("UQ_NOT_ENABLED", "Uq not enabled");
	/**
	 * The WARN keys use both forms: WARN_EXPORT_TITLE, WARN_EXPORT_UNSUPPORTED_TYPES_INCOMPLETE
	 * and the two RELOAD_SESSION_FACTORY keys start with Warn and a space, while the two WARN__
	 * keys start with Warn and a colon.
	 */
	public static final PropertyKey WARN_EXPORT_TITLE = PropertyKeyFactory.keyWithFormat("WARN_EXPORT_TITLE", "Warn export title");
	public static final PropertyKey WARN_EXPORT_UNSUPPORTED_TYPES_INCOMPLETE = PropertyKeyFactory.keyWithFormat("WARN_EXPORT_UNSUPPORTED_TYPES_INCOMPLETE", "Warn export unsupported types incomplete");
	public static final PropertyKey WARN_RELOAD_SESSION_FACTORY = PropertyKeyFactory.keyWithFormat("WARN_RELOAD_SESSION_FACTORY", "Warn reload session factory");
	public static final PropertyKey WARN_RELOAD_SESSION_FACTORY_TITLE = PropertyKeyFactory.keyWithFormat("WARN_RELOAD_SESSION_FACTORY_TITLE", "Warn reload session factory title");
	/**
	 * WARN__EXTENSION_NOT_FOUND and WARN__NO_EXTENSIONS_FOUND close the list; they sort last
	 * because the double underscore follows the letters of the single-underscore WARN keys.
	 */
	public static final PropertyKey WARN__EXTENSION_NOT_FOUND = PropertyKeyFactory.keyWithFormat("WARN__EXTENSION_NOT_FOUND", "Warn: Extension not found");
	public static final PropertyKey WARN__NO_EXTENSIONS_FOUND = PropertyKeyFactory.keyWithFormat("WARN__NO_EXTENSIONS_FOUND", "Warn: No extensions found");
}
