/*
 * Declares shared message keys as interface constants, so any class can reach them by name or
 * inherit them by implementing the interface. Each constant is built once, when the interface is
 * initialized, by passing PropertyKeyFactory.keyWithFormat a key string and a readable default
 * text. The interface has no methods and no state beyond these fields. Entries are sorted by
 * constant name, so a new key goes in its alphabetical place.
 */
package com.talbero.framework;

import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

/**
 * Property keys for framework messages that belong to no other group.
 */
public interface AllOtherFrameworkPropertyKeys {
	/**
	 * In every entry the first argument spells the constant's own name exactly. Renaming a
	 * constant without its string leaves the name and the key it carries out of step.
	 */
	public static final PropertyKey CCEVENT_ON_EVENT_EXECUTION_EXCEPTION = PropertyKeyFactory.keyWithFormat("CCEVENT_ON_EVENT_EXECUTION_EXCEPTION", "Ccevent on event execution exception");
	public static final PropertyKey CONSTRAINT_VIOLATION_AT_DELETION = PropertyKeyFactory.keyWithFormat("CONSTRAINT_VIOLATION_AT_DELETION", "Constraint violation at deletion");
	/**
	 * A double underscore splits a group prefix from the rest of the name, and the default text
	 * turns that prefix into a leading word with a colon, so CRUD__INVALID_FIELD_VALUE reads
	 * "CRUD: Invalid field value".
	 */
	public static final PropertyKey CRUD__INVALID_FIELD_VALUE = PropertyKeyFactory.keyWithFormat("CRUD__INVALID_FIELD_VALUE", "CRUD: Invalid field value");
	/**
	 * The default text follows the constant name word for word, spelling included, so it can be
	 * found again from the name.
	 */
	public static final PropertyKey DIALOG__PREDICAT_PARAMS_ENTRY_FORM_TITLE = PropertyKeyFactory.keyWithFormat("DIALOG__PREDICAT_PARAMS_ENTRY_FORM_TITLE", "Dialog: Predicat params entry form title");
	/**
	 * These four keys share the ERROR__NODEINFO_ start and differ only in the URL or address
	 * problem they name. Abbreviations such as URL and IP stay upper case in the text.
	 */
	public static final PropertyKey ERROR__NODEINFO_INVALID_URL = PropertyKeyFactory.keyWithFormat("ERROR__NODEINFO_INVALID_URL", "Error: Nodeinfo invalid URL");
	public static final PropertyKey ERROR__NODEINFO_IP_ADDR_NOT_FOUND = PropertyKeyFactory.keyWithFormat("ERROR__NODEINFO_IP_ADDR_NOT_FOUND", "Error: Nodeinfo IP addr not found");
	public static final PropertyKey ERROR__NODEINFO_LOCALHOST_URL = PropertyKeyFactory.keyWithFormat("ERROR__NODEINFO_LOCALHOST_URL", "Error: Nodeinfo localhost URL");
	public static final PropertyKey ERROR__NODEINFO_REQURIED_URL = PropertyKeyFactory.keyWithFormat("ERROR__NODEINFO_REQURIED_URL", "Error: Nodeinfo requried URL");
	/**
	 * A name sorts before NODEINFO under the same prefix only by character order: the underscore
	 * after NO comes after the letter D, so ERROR__NO_GADGET_NAME follows the NODEINFO keys.
	 */
	public static final PropertyKey ERROR__NO_GADGET_NAME = PropertyKeyFactory.keyWithFormat("ERROR__NO_GADGET_NAME", "Error: No gadget name");
	public static final PropertyKey ERROR__SERVICE_AUTH_FAILED = PropertyKeyFactory.keyWithFormat("ERROR__SERVICE_AUTH_FAILED", "Error: Service auth failed");
	public static final PropertyKey ERROR__SERVICE_NOT_AVAILABLE = PropertyKeyFactory.keyWithFormat("ERROR__SERVICE_NOT_AVAILABLE", "Error: Service not available");
	/**
	 * The FAILURE__ group runs from here to FAILURE__UPGRADE_ACTION, each read as "Failure: "
	 * followed by the rest of the name in sentence case.
	 */
	public static final PropertyKey FAILURE__BIZREQUEST = PropertyKeyFactory.keyWithFormat("FAILURE__BIZREQUEST", "Failure: Bizrequest");
	public static final PropertyKey FAILURE__CANNOT_EXPORT_DEVELOPER_LICENSE = PropertyKeyFactory.keyWithFormat("FAILURE__CANNOT_EXPORT_DEVELOPER_LICENSE", "Failure: Cannot export developer license");
	public static final PropertyKey FAILURE__CANNOT_EXPORT_GLOBAL_LICENSE = PropertyKeyFactory.keyWithFormat("FAILURE__CANNOT_EXPORT_GLOBAL_LICENSE", "Failure: Cannot export global license");
	public static final PropertyKey FAILURE__ESB_GATEWAY_SEND_EXCEPTION = PropertyKeyFactory.keyWithFormat("FAILURE__ESB_GATEWAY_SEND_EXCEPTION", "Failure: ESB gateway send exception");
	public static final PropertyKey FAILURE__FINDER = PropertyKeyFactory.keyWithFormat("FAILURE__FINDER", "Failure: Finder");
	public static final PropertyKey FAILURE__INVALID_LICENSE_SCOPE = PropertyKeyFactory.keyWithFormat("FAILURE__INVALID_LICENSE_SCOPE", "Failure: Invalid license scope");
	public static final PropertyKey FAILURE__JOB_SCHEDULE = PropertyKeyFactory.keyWithFormat("FAILURE__JOB_SCHEDULE", "Failure: Job schedule");
	public static final PropertyKey FAILURE__NAVIS = PropertyKeyFactory.keyWithFormat("FAILURE__NAVIS", "Failure: Navis");
	public static final PropertyKey FAILURE__OBJECT_GONE = PropertyKeyFactory.keyWithFormat("FAILURE__OBJECT_GONE", "Failure: Object gone");
	public static final PropertyKey FAILURE__REMOTE_NODE_REQUEST_FAILED = PropertyKeyFactory.keyWithFormat("FAILURE__REMOTE_NODE_REQUEST_FAILED", "Failure: Remote node request failed");
	public static final PropertyKey FAILURE__SYSTEM = PropertyKeyFactory.keyWithFormat("FAILURE__SYSTEM", "Failure: System");
	public static final PropertyKey FAILURE__UPGRADE = PropertyKeyFactory.keyWithFormat("FAILURE__UPGRADE", "Failure: Upgrade");
	/**
	 * UPGRADE sorts before UPGRADE_ACTION because a shorter name that is a prefix of a longer one
	 * comes first.
	 */
	public static final PropertyKey FAILURE__UPGRADE_ACTION = PropertyKeyFactory.keyWithFormat("FAILURE__UPGRADE_ACTION", "Failure: Upgrade action");
	/**
	 * INFO__ follows the same rule as the other double-underscore prefixes and becomes "Info:" in
	 * the default text.
	 */
	public static final PropertyKey INFO__REQUEST_NOT_FULFILLED = PropertyKeyFactory.keyWithFormat("INFO__REQUEST_NOT_FULFILLED", "Info: Request not fulfilled");
	/**
	 * LABEL__ is the one double-underscore prefix shown that the default text leaves out, so
	 * LABEL__CSV_TRUE reads just "Csv true".
	 */
	public static final PropertyKey LABEL__CSV_FALSE = PropertyKeyFactory.keyWithFormat("LABEL__CSV_FALSE", "Csv false");
	public static final PropertyKey LABEL__CSV_TRUE = PropertyKeyFactory.keyWithFormat("LABEL__CSV_TRUE", "Csv true");
	/**
	 * Single-underscore names such as this one have no group prefix. Their default text is the
	 * whole name in sentence case.
	 */
	public static final PropertyKey SECURITY_SUSPICIOUS_FILE_UPLOAD_ERROR = PropertyKeyFactory.keyWithFormat("SECURITY_SUSPICIOUS_FILE_UPLOAD_ERROR", "Security suspicious file upload error");
	/**
	 * The five SSO keys keep SSO upper case in the text and are told apart by the failure they
	 * name.
	 */
	public static final PropertyKey SSO_FAILURE_INVALID_AUTHORIZATION_CODE = PropertyKeyFactory.keyWithFormat("SSO_FAILURE_INVALID_AUTHORIZATION_CODE", "SSO failure invalid authorization code");
	public static final PropertyKey SSO_FAILURE_INVALID_CLIENT_CREDENTIALS = PropertyKeyFactory.keyWithFormat("SSO_FAILURE_INVALID_CLIENT_CREDENTIALS", "SSO failure invalid client credentials");
	public static final PropertyKey SSO_FAILURE_INVALID_USER_CREDENTIALS = PropertyKeyFactory.keyWithFormat("SSO_FAILURE_INVALID_USER_CREDENTIALS", "SSO failure invalid user credentials");
	public static final PropertyKey SSO_FAILURE_MULTIPLE_ACTIVE_IDENTITY_PROVIDERS_FOUND = PropertyKeyFactory.keyWithFormat("SSO_FAILURE_MULTIPLE_ACTIVE_IDENTITY_PROVIDERS_FOUND", "SSO failure multiple active identity providers found");
	public static final PropertyKey SSO_FAILURE_NO_ACTIVE_IDENTITY_PROVIDER_FOUND = PropertyKeyFactory.keyWithFormat("SSO_FAILURE_NO_ACTIVE_IDENTITY_PROVIDER_FOUND", "SSO failure no active identity provider found");
	public static final PropertyKey UNIQUE_CONSTRAINT_VIOLATION = PropertyKeyFactory.keyWithFormat("UNIQUE_CONSTRAINT_VIOLATION", "Unique constraint violation");
	/**
	 * The VALIDATION__ group runs to the end of the interface. VALIDATION__ERROR reads
	 * "Validation: Error", with nothing after the prefix but one word.
	 */
	public static final PropertyKey VALIDATION__ERROR = PropertyKeyFactory.keyWithFormat("VALIDATION__ERROR", "Validation: Error");
	public static final PropertyKey VALIDATION__INVALID_DATE_OBJECT = PropertyKeyFactory.keyWithFormat("VALIDATION__INVALID_DATE_OBJECT", "Validation: Invalid date object");
	public static final PropertyKey VALIDATION__NOT_IN_LOV = PropertyKeyFactory.keyWithFormat("VALIDATION__NOT_IN_LOV", "Validation: Not in lov");
	public static final PropertyKey VALIDATION__PATTERN = PropertyKeyFactory.keyWithFormat("VALIDATION__PATTERN", "Validation: Pattern");
	public static final PropertyKey VALIDATION__REQUIRED_FIELD = PropertyKeyFactory.keyWithFormat("VALIDATION__REQUIRED_FIELD", "Validation: Required field");
	public static final PropertyKey VALIDATION__STRING_TOO_LONG = PropertyKeyFactory.keyWithFormat("VALIDATION__STRING_TOO_LONG", "Validation: String too long");
}
