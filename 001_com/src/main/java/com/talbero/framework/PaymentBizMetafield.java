/*
 * Declares the payment service metafield identifiers, all prefixed pps and created through
 * MetafieldIdFactory.valueOf when the interface is initialized. Each string is the constant name
 * in camel case with digits kept in place, so PPS_CCH_ADDR1 becomes "ppsCchAddr1". The constants
 * are ordered by name in character-code order, which puts every PPS_CCH_ entry before PPS_CC_
 * because H sorts before the underscore.
 */
package com.talbero.framework;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the payment service metafields.
 */
public interface PaymentBizMetafield {
	public static final MetafieldId PPS_AMOUNT = MetafieldIdFactory.valueOf("ppsAmount");
	public static final MetafieldId PPS_CCH_ADDR1 = MetafieldIdFactory.valueOf("ppsCchAddr1");
	public static final MetafieldId PPS_CCH_ADDR2 = MetafieldIdFactory.valueOf("ppsCchAddr2");
	public static final MetafieldId PPS_CCH_CITY = MetafieldIdFactory.valueOf("ppsCchCity");
	public static final MetafieldId PPS_CCH_COUNTRY_CODE = MetafieldIdFactory.valueOf("ppsCchCountryCode");
	public static final MetafieldId PPS_CCH_EMAIL = MetafieldIdFactory.valueOf("ppsCchEmail");
	public static final MetafieldId PPS_CCH_NAME = MetafieldIdFactory.valueOf("ppsCchName");
	public static final MetafieldId PPS_CCH_PHONE = MetafieldIdFactory.valueOf("ppsCchPhone");
	public static final MetafieldId PPS_CCH_POSTAL_CODE = MetafieldIdFactory.valueOf("ppsCchPostalCode");
	public static final MetafieldId PPS_CCH_REGION = MetafieldIdFactory.valueOf("ppsCchRegion");
	/**
	 * These constants identify fields only. The interface stores no account number or verification
	 * value, just the strings handed to the factory.
	 */
	public static final MetafieldId PPS_CC_ACCOUNT_NUM = MetafieldIdFactory.valueOf("ppsCcAccountNum");
	public static final MetafieldId PPS_CC_EXP_DATE = MetafieldIdFactory.valueOf("ppsCcExpDate");
	public static final MetafieldId PPS_CC_VERIFICATION_NUM = MetafieldIdFactory.valueOf("ppsCcVerificationNum");
	public static final MetafieldId PPS_CUSTOMER_REF_NUM = MetafieldIdFactory.valueOf("ppsCustomerRefNum");
	public static final MetafieldId PPS_INVOICE_DESCRIPTION = MetafieldIdFactory.valueOf("ppsInvoiceDescription");
	public static final MetafieldId PPS_INVOICE_ID = MetafieldIdFactory.valueOf("ppsInvoiceId");
	public static final MetafieldId PPS_TXN_RESULT = MetafieldIdFactory.valueOf("ppsTxnResult");
}
