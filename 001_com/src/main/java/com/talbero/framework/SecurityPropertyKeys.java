/*
 * Declares message keys for security outcomes such as account state, password rules, IP address
 * checks, LDAP and external authentication, and symmetric crypto failures. Each constant is built
 * by PropertyKeyFactory.keyWithFormat from its own name and a readable text in which the
 * SECURITY__ prefix becomes Security: and the remaining underscores become spaces. Every key
 * shares that prefix, and the keys are sorted by name, so a new key belongs in its sorted place.
 */
package com.talbero.framework;

import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

/**
 * Property keys for security messages.
 */
public interface SecurityPropertyKeys {
	/**
	 * Four account keys come first: expiry with and without an update suggestion, then the
	 * automatic unlock and the lock warning.
	 */
	public static final PropertyKey SECURITY__ACCOUNT_EXPIRED = PropertyKeyFactory.keyWithFormat("SECURITY__ACCOUNT_EXPIRED", "Security: Account expired");
	/**
	 * The AND_SUGGEST_UPDATE variant shares the first three words of its text with
	 * SECURITY__ACCOUNT_EXPIRED.
	 */
	public static final PropertyKey SECURITY__ACCOUNT_EXPIRED_AND_SUGGEST_UPDATE = PropertyKeyFactory.keyWithFormat("SECURITY__ACCOUNT_EXPIRED_AND_SUGGEST_UPDATE", "Security: Account expired and suggest update");
	public static final PropertyKey SECURITY__ACCOUNT_WILL_BE_AUTOMATIC_UNLOCKED = PropertyKeyFactory.keyWithFormat("SECURITY__ACCOUNT_WILL_BE_AUTOMATIC_UNLOCKED", "Security: Account will be automatic unlocked");
	public static final PropertyKey SECURITY__ACCOUNT_WILL_BE_LOCKED_WARNING = PropertyKeyFactory.keyWithFormat("SECURITY__ACCOUNT_WILL_BE_LOCKED_WARNING", "Security: Account will be locked warning");
	/**
	 * SECURITY__AUTHENTICATION_FAILURE reads Security: Authentication failure.
	 * AUTH_PROVIDERS_LIST_EMPTY sorts after it because the letter E comes before an underscore in
	 * character order.
	 */
	public static final PropertyKey SECURITY__AUTHENTICATION_FAILURE = PropertyKeyFactory.keyWithFormat("SECURITY__AUTHENTICATION_FAILURE", "Security: Authentication failure");
	public static final PropertyKey SECURITY__AUTH_PROVIDERS_LIST_EMPTY = PropertyKeyFactory.keyWithFormat("SECURITY__AUTH_PROVIDERS_LIST_EMPTY", "Security: Auth providers list empty");
	/**
	 * The three BAD_IP_ADDRESS keys differ only by suffix (none, _ORDER or _PREFIX), and their
	 * texts keep IP in capitals, as in Security: Bad IP address order; FORBIDDEN_IP_ADDRESS below
	 * is a separate key.
	 */
	public static final PropertyKey SECURITY__BAD_IP_ADDRESS = PropertyKeyFactory.keyWithFormat("SECURITY__BAD_IP_ADDRESS", "Security: Bad IP address");
	public static final PropertyKey SECURITY__BAD_IP_ADDRESS_ORDER = PropertyKeyFactory.keyWithFormat("SECURITY__BAD_IP_ADDRESS_ORDER", "Security: Bad IP address order");
	public static final PropertyKey SECURITY__BAD_IP_ADDRESS_PREFIX = PropertyKeyFactory.keyWithFormat("SECURITY__BAD_IP_ADDRESS_PREFIX", "Security: Bad IP address prefix");
	/**
	 * SSO stays in capitals in the text, giving Security: Bad SSO token.
	 */
	public static final PropertyKey SECURITY__BAD_SSO_TOKEN = PropertyKeyFactory.keyWithFormat("SECURITY__BAD_SSO_TOKEN", "Security: Bad SSO token");
	/**
	 * EXPIRED_PASSWORD_CONTINUE_TO_LOGIN differs from PASSWORD_EXPIRED further down in word order
	 * and suffix; they are separate keys with separate texts.
	 */
	public static final PropertyKey SECURITY__EXPIRED_PASSWORD_CONTINUE_TO_LOGIN = PropertyKeyFactory.keyWithFormat("SECURITY__EXPIRED_PASSWORD_CONTINUE_TO_LOGIN", "Security: Expired password continue to login");
	/**
	 * The two EXTERNAL keys keep the AUTH abbreviation only where the name uses it, so the second
	 * reads Security: External auth password expired.
	 */
	public static final PropertyKey SECURITY__EXTERNAL_AUTHENTICATION_FAILURE = PropertyKeyFactory.keyWithFormat("SECURITY__EXTERNAL_AUTHENTICATION_FAILURE", "Security: External authentication failure");
	public static final PropertyKey SECURITY__EXTERNAL_AUTH_PASSWORD_EXPIRED = PropertyKeyFactory.keyWithFormat("SECURITY__EXTERNAL_AUTH_PASSWORD_EXPIRED", "Security: External auth password expired");
	public static final PropertyKey SECURITY__FORBIDDEN_IP_ADDRESS = PropertyKeyFactory.keyWithFormat("SECURITY__FORBIDDEN_IP_ADDRESS", "Security: Forbidden IP address");
	/**
	 * LDAP keys fall into three groups by what follows LDAP: communication, providers
	 * configuration with its XML load and parse steps, and search results.
	 */
	public static final PropertyKey SECURITY__LDAP_COMMUNICATION_PROBLEM = PropertyKeyFactory.keyWithFormat("SECURITY__LDAP_COMMUNICATION_PROBLEM", "Security: LDAP communication problem");
	public static final PropertyKey SECURITY__LDAP_PROVIDERS_REMOVE_FAILED = PropertyKeyFactory.keyWithFormat("SECURITY__LDAP_PROVIDERS_REMOVE_FAILED", "Security: LDAP providers remove failed");
	/**
	 * The two XML load keys differ by FILE, giving Security: LDAP providers XML file load failed
	 * versus Security: LDAP providers XML load failed.
	 */
	public static final PropertyKey SECURITY__LDAP_PROVIDERS_XML_FILE_LOAD_FAILED = PropertyKeyFactory.keyWithFormat("SECURITY__LDAP_PROVIDERS_XML_FILE_LOAD_FAILED", "Security: LDAP providers XML file load failed");
	public static final PropertyKey SECURITY__LDAP_PROVIDERS_XML_LOAD_FAILED = PropertyKeyFactory.keyWithFormat("SECURITY__LDAP_PROVIDERS_XML_LOAD_FAILED", "Security: LDAP providers XML load failed");
	public static final PropertyKey SECURITY__LDAP_PROVIDERS_XML_PARSE_ERROR = PropertyKeyFactory.keyWithFormat("SECURITY__LDAP_PROVIDERS_XML_PARSE_ERROR", "Security: LDAP providers XML parse error");
	/**
	 * Each LDAP_SEARCH key names one account or credential condition, and the text drops no word,
	 * so LDAP_SEARCH_MUST_RESET_PASS reads Security: LDAP search must reset pass.
	 */
	public static final PropertyKey SECURITY__LDAP_SEARCH_ACCOUNT_DISABLED = PropertyKeyFactory.keyWithFormat("SECURITY__LDAP_SEARCH_ACCOUNT_DISABLED", "Security: LDAP search account disabled");
	public static final PropertyKey SECURITY__LDAP_SEARCH_ACCOUNT_EXPIRED = PropertyKeyFactory.keyWithFormat("SECURITY__LDAP_SEARCH_ACCOUNT_EXPIRED", "Security: LDAP search account expired");
	public static final PropertyKey SECURITY__LDAP_SEARCH_ACCOUNT_LOCKED = PropertyKeyFactory.keyWithFormat("SECURITY__LDAP_SEARCH_ACCOUNT_LOCKED", "Security: LDAP search account locked");
	public static final PropertyKey SECURITY__LDAP_SEARCH_ACCOUNT_NOT_FOUND = PropertyKeyFactory.keyWithFormat("SECURITY__LDAP_SEARCH_ACCOUNT_NOT_FOUND", "Security: LDAP search account not found");
	public static final PropertyKey SECURITY__LDAP_SEARCH_BAD_CREDENTIAL = PropertyKeyFactory.keyWithFormat("SECURITY__LDAP_SEARCH_BAD_CREDENTIAL", "Security: LDAP search bad credential");
	public static final PropertyKey SECURITY__LDAP_SEARCH_HOST_RESTRICTION_VIOLATION = PropertyKeyFactory.keyWithFormat("SECURITY__LDAP_SEARCH_HOST_RESTRICTION_VIOLATION", "Security: LDAP search host restriction violation");
	public static final PropertyKey SECURITY__LDAP_SEARCH_LOGIN_TIME_VIOLATION = PropertyKeyFactory.keyWithFormat("SECURITY__LDAP_SEARCH_LOGIN_TIME_VIOLATION", "Security: LDAP search login time violation");
	public static final PropertyKey SECURITY__LDAP_SEARCH_MUST_RESET_PASS = PropertyKeyFactory.keyWithFormat("SECURITY__LDAP_SEARCH_MUST_RESET_PASS", "Security: LDAP search must reset pass");
	public static final PropertyKey SECURITY__LDAP_SEARCH_PASS_EXPIRED = PropertyKeyFactory.keyWithFormat("SECURITY__LDAP_SEARCH_PASS_EXPIRED", "Security: LDAP search pass expired");
	/**
	 * ORG_FAILURE stands alone between the LDAP and password groups.
	 */
	public static final PropertyKey SECURITY__ORG_FAILURE = PropertyKeyFactory.keyWithFormat("SECURITY__ORG_FAILURE", "Security: Org failure");
	/**
	 * The password rule keys cover length, lower case, numeric, recycle, special chars and upper
	 * case, each with its own key and text; for example, SECURITY__PASSWORD_NUMERIC_VIOLATION
	 * reads Security: Password numeric violation.
	 */
	public static final PropertyKey SECURITY__PASSWORD_EXPIRED = PropertyKeyFactory.keyWithFormat("SECURITY__PASSWORD_EXPIRED", "Security: Password expired");
	public static final PropertyKey SECURITY__PASSWORD_EXPIRY_WARNING = PropertyKeyFactory.keyWithFormat("SECURITY__PASSWORD_EXPIRY_WARNING", "Security: Password expiry warning");
	public static final PropertyKey SECURITY__PASSWORD_LENGTH_VIOLATION = PropertyKeyFactory.keyWithFormat("SECURITY__PASSWORD_LENGTH_VIOLATION", "Security: Password length violation");
	public static final PropertyKey SECURITY__PASSWORD_LOWER_CASE_VIOLATION = PropertyKeyFactory.keyWithFormat("SECURITY__PASSWORD_LOWER_CASE_VIOLATION", "Security: Password lower case violation");
	public static final PropertyKey SECURITY__PASSWORD_NUMERIC_VIOLATION = PropertyKeyFactory.keyWithFormat("SECURITY__PASSWORD_NUMERIC_VIOLATION", "Security: Password numeric violation");
	public static final PropertyKey SECURITY__PASSWORD_RECYCLE_NOT_ALLOWED = PropertyKeyFactory.keyWithFormat("SECURITY__PASSWORD_RECYCLE_NOT_ALLOWED", "Security: Password recycle not allowed");
	public static final PropertyKey SECURITY__PASSWORD_SPECIAL_CHARS_VIOLATION = PropertyKeyFactory.keyWithFormat("SECURITY__PASSWORD_SPECIAL_CHARS_VIOLATION", "Security: Password special chars violation");
	public static final PropertyKey SECURITY__PASSWORD_UPPER_CASE_VIOLATION = PropertyKeyFactory.keyWithFormat("SECURITY__PASSWORD_UPPER_CASE_VIOLATION", "Security: Password upper case violation");
	/**
	 * RETYPED_PASSWORD_MISMATCH and the two ROLES_REMOVED keys follow, and the second
	 * ROLES_REMOVED key only adds Info to the text.
	 */
	public static final PropertyKey SECURITY__RETYPED_PASSWORD_MISMATCH = PropertyKeyFactory.keyWithFormat("SECURITY__RETYPED_PASSWORD_MISMATCH", "Security: Retyped password mismatch");
	public static final PropertyKey SECURITY__ROLES_REMOVED = PropertyKeyFactory.keyWithFormat("SECURITY__ROLES_REMOVED", "Security: Roles removed");
	public static final PropertyKey SECURITY__ROLES_REMOVED_INFO = PropertyKeyFactory.keyWithFormat("SECURITY__ROLES_REMOVED_INFO", "Security: Roles removed info");
	/**
	 * SCOPE_COORDINATES_ACCESS_DENITED and SUPER_ADMIN sit between the role and crypto keys only
	 * because of sort order.
	 */
	public static final PropertyKey SECURITY__SCOPE_COORDINATES_ACCESS_DENITED = PropertyKeyFactory.keyWithFormat("SECURITY__SCOPE_COORDINATES_ACCESS_DENITED", "Security: Scope coordinates access denited");
	public static final PropertyKey SECURITY__SUPER_ADMIN = PropertyKeyFactory.keyWithFormat("SECURITY__SUPER_ADMIN", "Security: Super admin");
	/**
	 * The SYMM_CRYPTO keys write the abbreviations SYMM and MGR as lower-case words in the text,
	 * as in Security: Symm crypto mgr init failed.
	 */
	public static final PropertyKey SECURITY__SYMM_CRYPTO_DECRYPT_FAILED = PropertyKeyFactory.keyWithFormat("SECURITY__SYMM_CRYPTO_DECRYPT_FAILED", "Security: Symm crypto decrypt failed");
	public static final PropertyKey SECURITY__SYMM_CRYPTO_MGR_INIT_FAILED = PropertyKeyFactory.keyWithFormat("SECURITY__SYMM_CRYPTO_MGR_INIT_FAILED", "Security: Symm crypto mgr init failed");
	public static final PropertyKey SECURITY__SYMM_CRYPTO_SIGNATURE_TOKEN = PropertyKeyFactory.keyWithFormat("SECURITY__SYMM_CRYPTO_SIGNATURE_TOKEN", "Security: Symm crypto signature token");
	/**
	 * The USER keys close the list: inactive, locked and not in system, each reading Security:
	 * User followed by the rest of its name.
	 */
	public static final PropertyKey SECURITY__USER_INACTIVE = PropertyKeyFactory.keyWithFormat("SECURITY__USER_INACTIVE", "Security: User inactive");
	public static final PropertyKey SECURITY__USER_LOCKED = PropertyKeyFactory.keyWithFormat("SECURITY__USER_LOCKED", "Security: User locked");
	public static final PropertyKey SECURITY__USER_NOT_IN_SYSTEM = PropertyKeyFactory.keyWithFormat("SECURITY__USER_NOT_IN_SYSTEM", "Security: User not in system");
}
