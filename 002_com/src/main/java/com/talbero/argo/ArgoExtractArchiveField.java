/*
 * Publishes one MetafieldId per archived extract field, each made once by
 * MetafieldIdFactory.valueOf from a lowerCamel string when the interface is first initialized.
 * MetafieldId is not a compile-time constant, so other classes read these fields at run time
 * rather than inlining them. Each name is its string split before every capital and upper-cased,
 * so "arGnteN4UserId" gives AR_GNTE_N4_USER_ID, with the digit kept on N4.
 */
package com.talbero.argo;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the metafields of the archived billing extract entities.
 */
public interface ArgoExtractArchiveField {
	/**
	 * The BEXA, BEXM and BEXU prefixes each get the same two fields, ARCHIVE_DATE then
	 * ORIGINAL_GKEY, in that order because constants are kept in ASCII name order.
	 */
	public static final MetafieldId AR_BEXA_ARCHIVE_DATE = MetafieldIdFactory.valueOf("arBexaArchiveDate");
	public static final MetafieldId AR_BEXA_ORIGINAL_GKEY = MetafieldIdFactory.valueOf("arBexaOriginalGkey");
	public static final MetafieldId AR_BEXM_ARCHIVE_DATE = MetafieldIdFactory.valueOf("arBexmArchiveDate");
	public static final MetafieldId AR_BEXM_ORIGINAL_GKEY = MetafieldIdFactory.valueOf("arBexmOriginalGkey");
	public static final MetafieldId AR_BEXU_ARCHIVE_DATE = MetafieldIdFactory.valueOf("arBexuArchiveDate");
	public static final MetafieldId AR_BEXU_ORIGINAL_GKEY = MetafieldIdFactory.valueOf("arBexuOriginalGkey");
	/**
	 * The GNTE ids are sorted by name as well, which is why the APPLIED_TO_ fields come before
	 * ARCHIVE_DATE and N4_USER_ID comes before NOTES: the digit 4 sorts before the letter O. A new
	 * GNTE id goes where that order places it.
	 */
	public static final MetafieldId AR_GNTE_APPLIED_TO_CLASS = MetafieldIdFactory.valueOf("arGnteAppliedToClass");
	public static final MetafieldId AR_GNTE_APPLIED_TO_NATURAL_KEY = MetafieldIdFactory.valueOf("arGnteAppliedToNaturalKey");
	public static final MetafieldId AR_GNTE_APPLIED_TO_PRIMARY_KEY = MetafieldIdFactory.valueOf("arGnteAppliedToPrimaryKey");
	public static final MetafieldId AR_GNTE_ARCHIVE_DATE = MetafieldIdFactory.valueOf("arGnteArchiveDate");
	public static final MetafieldId AR_GNTE_CUSTOMER_REFERENCE_ID = MetafieldIdFactory.valueOf("arGnteCustomerReferenceId");
	public static final MetafieldId AR_GNTE_GUARANTEE_AMOUNT = MetafieldIdFactory.valueOf("arGnteGuaranteeAmount");
	public static final MetafieldId AR_GNTE_GUARANTEE_CUSTOMER_ID = MetafieldIdFactory.valueOf("arGnteGuaranteeCustomerId");
	public static final MetafieldId AR_GNTE_GUARANTEE_END_DAY = MetafieldIdFactory.valueOf("arGnteGuaranteeEndDay");
	public static final MetafieldId AR_GNTE_GUARANTEE_ID = MetafieldIdFactory.valueOf("arGnteGuaranteeId");
	public static final MetafieldId AR_GNTE_GUARANTEE_START_DAY = MetafieldIdFactory.valueOf("arGnteGuaranteeStartDay");
	public static final MetafieldId AR_GNTE_GUARANTEE_TYPE = MetafieldIdFactory.valueOf("arGnteGuaranteeType");
	public static final MetafieldId AR_GNTE_N4_USER_ID = MetafieldIdFactory.valueOf("arGnteN4UserId");
	public static final MetafieldId AR_GNTE_NOTES = MetafieldIdFactory.valueOf("arGnteNotes");
	public static final MetafieldId AR_GNTE_ORIGINAL_GKEY = MetafieldIdFactory.valueOf("arGnteOriginalGkey");
	public static final MetafieldId AR_GNTE_QUANTITY = MetafieldIdFactory.valueOf("arGnteQuantity");
	public static final MetafieldId AR_GNTE_VOIDED_OR_EXPIRED_DATE = MetafieldIdFactory.valueOf("arGnteVoidedOrExpiredDate");
}
