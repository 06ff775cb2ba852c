/*
 * Declares message keys for security screens, privileges and login labels as interface constants
 * made by PropertyKeyFactory.keyWithFormat. The first argument of each call equals the constant
 * name, and the second is a readable text formed from it, so a new key should follow both patterns
 * to match the others. Constants are ordered alphabetically by name.
 */
package com.talbero.framework;

import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

/**
 * Property keys for security screens and privileges.
 */
public interface SecurityGuiPropertyKeys {
	/**
	 * Privilege keys come in pairs, a _DESC key and a _NAME key for the same privilege kind;
	 * DENY_ACCESS_METAFIELD instead pairs _DESC with _PRIVILEGE_NAME.
	 */
	public static final PropertyKey CUSTOM_NAVIGATION_PRIVILEGE_DESC = PropertyKeyFactory.keyWithFormat("CUSTOM_NAVIGATION_PRIVILEGE_DESC", "Custom navigation privilege desc");
	public static final PropertyKey CUSTOM_NAVIGATION_PRIVILEGE_NAME = PropertyKeyFactory.keyWithFormat("CUSTOM_NAVIGATION_PRIVILEGE_NAME", "Custom navigation privilege name");
	public static final PropertyKey CUSTOM_USER_ACTION_PRIVILEGE_DESC = PropertyKeyFactory.keyWithFormat("CUSTOM_USER_ACTION_PRIVILEGE_DESC", "Custom user action privilege desc");
	public static final PropertyKey CUSTOM_USER_ACTION_PRIVILEGE_NAME = PropertyKeyFactory.keyWithFormat("CUSTOM_USER_ACTION_PRIVILEGE_NAME", "Custom user action privilege name");
	public static final PropertyKey CUSTOM_USER_ACTION_VARIFORM_PRIVILEGE_DESC = PropertyKeyFactory.keyWithFormat("CUSTOM_USER_ACTION_VARIFORM_PRIVILEGE_DESC", "Custom user action variform privilege desc");
	public static final PropertyKey CUSTOM_USER_ACTION_VARIFORM_PRIVILEGE_NAME = PropertyKeyFactory.keyWithFormat("CUSTOM_USER_ACTION_VARIFORM_PRIVILEGE_NAME", "Custom user action variform privilege name");
	public static final PropertyKey DENY_ACCESS_METAFIELD_DESC = PropertyKeyFactory.keyWithFormat("DENY_ACCESS_METAFIELD_DESC", "Deny access metafield desc");
	public static final PropertyKey DENY_ACCESS_METAFIELD_PRIVILEGE_NAME = PropertyKeyFactory.keyWithFormat("DENY_ACCESS_METAFIELD_PRIVILEGE_NAME", "Deny access metafield privilege name");
	/**
	 * The double underscore after DIALOG becomes a colon in the text, giving Dialog: Invalid
	 * license.
	 */
	public static final PropertyKey DIALOG__INVALID_LICENSE = PropertyKeyFactory.keyWithFormat("DIALOG__INVALID_LICENSE", "Dialog: Invalid license");
	/**
	 * Both SSO keys render the prefix as Error: and keep SSO in capitals, unlike the ordinary
	 * words.
	 */
	public static final PropertyKey ERROR__SSO_AUTHENTICATION_FAILURE_ADVICE = PropertyKeyFactory.keyWithFormat("ERROR__SSO_AUTHENTICATION_FAILURE_ADVICE", "Error: SSO authentication failure advice");
	public static final PropertyKey ERROR__SSO_MISSING_PARAMETERS = PropertyKeyFactory.keyWithFormat("ERROR__SSO_MISSING_PARAMETERS", "Error: SSO missing parameters");
	/**
	 * For LABEL__ keys the prefix is dropped from the text altogether, so LABEL__BEHAVIORS reads
	 * just Behaviors, while its key string still carries the full name.
	 */
	public static final PropertyKey LABEL__BEHAVIORS = PropertyKeyFactory.keyWithFormat("LABEL__BEHAVIORS", "Behaviors");
	/**
	 * Inside a label the remaining words keep their order and are lower case, so
	 * LABEL__BUTTON_DO_IT_LATER reads Button do it later.
	 */
	public static final PropertyKey LABEL__BUTTON_DO_IT_LATER = PropertyKeyFactory.keyWithFormat("LABEL__BUTTON_DO_IT_LATER", "Button do it later");
	public static final PropertyKey LABEL__CONTACT = PropertyKeyFactory.keyWithFormat("LABEL__CONTACT", "Contact");
	public static final PropertyKey LABEL__INHERITED_ROLE = PropertyKeyFactory.keyWithFormat("LABEL__INHERITED_ROLE", "Inherited role");
	public static final PropertyKey LABEL__INHERITED_USER = PropertyKeyFactory.keyWithFormat("LABEL__INHERITED_USER", "Inherited user");
	/**
	 * LABEL__INVALID_LICENSE and DIALOG__INVALID_LICENSE are distinct keys with different texts,
	 * Invalid license and Dialog: Invalid license.
	 */
	public static final PropertyKey LABEL__INVALID_LICENSE = PropertyKeyFactory.keyWithFormat("LABEL__INVALID_LICENSE", "Invalid license");
	public static final PropertyKey LABEL__PASSWORD_HINT = PropertyKeyFactory.keyWithFormat("LABEL__PASSWORD_HINT", "Password hint");
	public static final PropertyKey LABEL__PASSWORD_LEGNTH_HINT = PropertyKeyFactory.keyWithFormat("LABEL__PASSWORD_LEGNTH_HINT", "Password legnth hint");
	public static final PropertyKey LABEL__RELEASE_USER_LOCK = PropertyKeyFactory.keyWithFormat("LABEL__RELEASE_USER_LOCK", "Release user lock");
	public static final PropertyKey LABEL__ROLE = PropertyKeyFactory.keyWithFormat("LABEL__ROLE", "Role");
	public static final PropertyKey LABEL__SECURITY = PropertyKeyFactory.keyWithFormat("LABEL__SECURITY", "Security");
	public static final PropertyKey LABEL__USER = PropertyKeyFactory.keyWithFormat("LABEL__USER", "User");
	public static final PropertyKey LABEL__VERIFY_PASSWORD = PropertyKeyFactory.keyWithFormat("LABEL__VERIFY_PASSWORD", "Verify password");
	/**
	 * The two LABEL__WELCOME keys differ only by suffix; their texts are Welcome please login and
	 * Welcome to.
	 */
	public static final PropertyKey LABEL__WELCOME_PLEASE_LOGIN = PropertyKeyFactory.keyWithFormat("LABEL__WELCOME_PLEASE_LOGIN", "Welcome please login");
	public static final PropertyKey LABEL__WELCOME_TO = PropertyKeyFactory.keyWithFormat("LABEL__WELCOME_TO", "Welcome to");
}
