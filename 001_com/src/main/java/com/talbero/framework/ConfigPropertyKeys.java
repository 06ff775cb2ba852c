/*
 * Declares configuration message keys as interface constants, each built once on interface
 * initialization by PropertyKeyFactory.keyWithFormat from a key string and a default text. Entries
 * stay sorted by constant name, and each key string equals its constant's name.
 */
package com.talbero.framework;

import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

/**
 * Property keys for configuration settings.
 */
public interface ConfigPropertyKeys {
	/**
	 * EXTA_XML reads "Exta XML": the abbreviation XML stays upper case while the rest is in
	 * sentence case.
	 */
	public static final PropertyKey EXTA_XML = PropertyKeyFactory.keyWithFormat("EXTA_XML", "Exta XML");
	/**
	 * These six share a single-underscore prefix that the default text keeps as its first word.
	 * Some abbreviations such as API and ID stay upper case, while hmac and apikey are lowered.
	 */
	public static final PropertyKey ITRANSACT_ALREADY_VOIDED = PropertyKeyFactory.keyWithFormat("ITRANSACT_ALREADY_VOIDED", "Itransact already voided");
	public static final PropertyKey ITRANSACT_APIKEY_NOT_FOUND = PropertyKeyFactory.keyWithFormat("ITRANSACT_APIKEY_NOT_FOUND", "Itransact apikey not found");
	public static final PropertyKey ITRANSACT_BASE64_API_USERNAME_NOT_FOUND = PropertyKeyFactory.keyWithFormat("ITRANSACT_BASE64_API_USERNAME_NOT_FOUND", "Itransact base64 API username not found");
	public static final PropertyKey ITRANSACT_CAPTURE_PAYMENT_INVALID = PropertyKeyFactory.keyWithFormat("ITRANSACT_CAPTURE_PAYMENT_INVALID", "Itransact capture payment invalid");
	public static final PropertyKey ITRANSACT_HMAC_SIGNATURE_ERROR = PropertyKeyFactory.keyWithFormat("ITRANSACT_HMAC_SIGNATURE_ERROR", "Itransact hmac signature error");
	public static final PropertyKey ITRANSACT_INVALID_PAYMENT_AUTH_ID = PropertyKeyFactory.keyWithFormat("ITRANSACT_INVALID_PAYMENT_AUTH_ID", "Itransact invalid payment auth ID");
	/**
	 * Here the single-underscore LABEL_ prefix is dropped from the default text, so
	 * LABEL_ALLOW_OPTIONS reads "Allow options".
	 */
	public static final PropertyKey LABEL_ALLOW_OPTIONS = PropertyKeyFactory.keyWithFormat("LABEL_ALLOW_OPTIONS", "Allow options");
	public static final PropertyKey LABEL_DEFAULT_DEFINITION = PropertyKeyFactory.keyWithFormat("LABEL_DEFAULT_DEFINITION", "Default definition");
	public static final PropertyKey LABEL_DEFUNCT_OPTION = PropertyKeyFactory.keyWithFormat("LABEL_DEFUNCT_OPTION", "Defunct option");
	public static final PropertyKey LABEL_EDIT_METAFIELD = PropertyKeyFactory.keyWithFormat("LABEL_EDIT_METAFIELD", "Edit metafield");
	public static final PropertyKey LABEL_EDIT_OPTIONS = PropertyKeyFactory.keyWithFormat("LABEL_EDIT_OPTIONS", "Edit options");
	/**
	 * WARN_ is kept as the first word, so WARN_DELETE_CUSTOM_OPTION reads "Warn delete custom
	 * option".
	 */
	public static final PropertyKey WARN_DELETE_CUSTOM_OPTION = PropertyKeyFactory.keyWithFormat("WARN_DELETE_CUSTOM_OPTION", "Warn delete custom option");
	public static final PropertyKey WARN_SAVE_BEFORE_EDIT_OPTIONS = PropertyKeyFactory.keyWithFormat("WARN_SAVE_BEFORE_EDIT_OPTIONS", "Warn save before edit options");
}
