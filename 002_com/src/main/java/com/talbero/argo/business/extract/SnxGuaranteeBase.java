/*
 * Defines the XML vocabulary for guarantee extracts as string constants: element names prefixed
 * E_, attribute names prefixed A_, values for the action attribute, and the names used inside a
 * bill-to information element. Classes implement this interface to use the names without
 * qualification, as SnxUnitGuaranteeExporter does when it builds each guarantee element.
 */
package com.talbero.argo.business.extract;

public interface SnxGuaranteeBase {
	/**
	 * Container and item element names for storage and power guarantees; SnxUnitGuaranteeExporter
	 * builds its element from E_GUARANTEE instead of these.
	 */
	public static final String E_STORAGE_GUARANTEES = "storage-guarantees";
	public static final String E_STORAGE_GUARANTEE = "storage-guarantee";
	public static final String E_POWER_GUARANTEES = "power-guarantees";
	public static final String E_POWER_GUARANTEE = "power-guarantee";

	public static final String E_GUARANTEE = "guarantee";


	/**
	 * Attribute names on a guarantee element, all lowercase and hyphenated; these strings are what
	 * a reader of the XML matches on, so changing one renames that attribute in the output.
	 */
	public static final String A_GNTE_APPLIED_TO_CLASS = "applied-to-class";
	/**
	 * The value customer-reference differs from A_CUSTOMER_REFERENCE_ID below, whose value is
	 * customer-reference-id, so the two constants are not interchangeable.
	 */
	public static final String A_GNTE_CUSTOMER_REFERENCE_ID = "customer-reference";
	public static final String A_GNTE_ID = "id";
	public static final String A_GNTE_N4_USER_ID = "n4-user-id";
	public static final String A_GNTE_APPLIED_TO_NATURAL_KEY = "applied-to-natural-key";
	public static final String A_GNTE_APPLIED_TO_PRIMARY_KEY = "applied-to-primary-key";
	public static final String A_GNTE_EXT_USER_ID = "ext-user-id";
	public static final String A_GNTE_EXT_ADDRESS1 = "ext-user-address1";
	public static final String A_GNTE_EXT_ADDRESS2 = "ext-user-address2";
	public static final String A_GNTE_EXT_ADDRESS3 = "ext-user-address3";
	public static final String A_GNTE_EXT_CITY = "ext-user-city";
	public static final String A_GNTE_EXT_CONTACT_NAME = "ext-user-contact-name";
	public static final String A_GNTE_EXT_COUNTRY = "ext-user-country";
	public static final String A_GNTE_EXT_EMAIL_ADDRESS = "ext-user-email-address";
	public static final String A_GNTE_EXT_FAX = "ext-user-fax";
	public static final String A_GNTE_EXT_STATE = "ext-user-state";
	public static final String A_GNTE_EXT_TELEPHONE = "ext-user-telephone";
	public static final String A_GNTE_AMOUNT = "amount";
	public static final String A_GNTE_CUSTOMER = "customer";
	public static final String A_GNTE_CUSTOMER_BIZ_ROLE = "customer-biz-role";
	public static final String A_GNTE_END_DAY = "end-day";
	public static final String A_GNTE_START_DAY = "start-day";
	public static final String A_GNTE_TYPE = "type";
	public static final String A_GNTE_NOTES = "notes";
	public static final String A_GNTE_QUANTITY = "quantity";
		public static final String A_GNTE_GKEY = "gkey";
	public static final String A_GNTE_VOIDED_OR_EXPIRED_DATE = "voided-expired-date";
	public static final String A_GNTE_AUTHORIZATION_EXPIRATION = "authorization-expiration";
	public static final String A_GNTE_AUTHORIZATION_NBR = "authorization-nbr";

	/**
	 * Values for the action attribute are the uppercase GNTE_ACTION_ strings below, unlike the
	 * lowercase attribute names.
	 */
	public static final String A_GNTE_ACTION = "action";
	public static final String A_GNTE_OVERRIDE_VALUE_TYPE = "override-value-type";
	public static final String A_GNTE_WAIVER_EXPIRATION_DATE = "waiver-expiration-date";

	public static final String GNTE_ACTION_UPDATE = "UPDATE";
	public static final String GNTE_ACTION_CREATE = "CREATE";

	/**
	 * The bill-to element name is camelCase, and its attributes mix camelCase (zipCode) with
	 * hyphenated names (cc-account-nbr), so each must be matched exactly as written.
	 */
	public static final String E_BILL_TO_INFORMATION ="billToInformation";

	public static final String A_NAME ="name";
	public static final String A_STREET1 ="street1";
	public static final String A_STREET2 ="street2";
	public static final String A_CITY ="city";
	public static final String A_STATE ="state";
	public static final String A_ZIP_CODE ="zipCode";
	public static final String A_COUNTRY ="country";
	public static final String A_CC_ACCOUNT_NBR ="cc-account-nbr";
	public static final String A_EXPIRATION_DATE ="expiration-date";
	public static final String A_CARD_VERIFICATION_NBR ="card-verification-nbr";
	public static final String A_CUSTOMER_REFERENCE_ID ="customer-reference-id";
}
