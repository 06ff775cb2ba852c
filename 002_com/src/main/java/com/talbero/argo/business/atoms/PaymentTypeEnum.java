/*
 * Defines the fixed set of payment type values as shared static instances of an atomized
 * enumeration. Each value is built once, when the class initializes, from a key and two resource
 * keys that follow the pattern atom.PaymentTypeEnum.<key>.description and .code. The static
 * lookups pass this class object to the matching base-class helper, so each one works only on this
 * type's values.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the payment type values.
 */
public class PaymentTypeEnum extends AtomizedEnum {

	/**
	 * The first argument is the key, and the next two are resource keys built from the class name
	 * and that key, so renaming a value means changing all three strings together.
	 */
	public static final PaymentTypeEnum CASH = new PaymentTypeEnum("CASH", "atom.PaymentTypeEnum.CASH.description", "atom.PaymentTypeEnum.CASH.code", "", "", "");

	public static final PaymentTypeEnum CHECK = new PaymentTypeEnum("CHECK", "atom.PaymentTypeEnum.CHECK.description", "atom.PaymentTypeEnum.CHECK.code", "", "", "");

	public static final PaymentTypeEnum CREDIT = new PaymentTypeEnum("CREDIT", "atom.PaymentTypeEnum.CREDIT.description", "atom.PaymentTypeEnum.CREDIT.code", "", "", "");

	public static final PaymentTypeEnum WIRE_TRANSFER = new PaymentTypeEnum("WIRE_TRANSFER", "atom.PaymentTypeEnum.WIRE_TRANSFER.description", "atom.PaymentTypeEnum.WIRE_TRANSFER.code", "", "", "");

	public static PaymentTypeEnum getEnum(String inName) {
		return (PaymentTypeEnum) getEnum(PaymentTypeEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(PaymentTypeEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(PaymentTypeEnum.class);
	}

	public static Collection getList() {
		// Returns the same result as getEnumList, typed only as a Collection.
		return getEnumList(PaymentTypeEnum.class);
	}

	public static Iterator iterator() {
		return iterator(PaymentTypeEnum.class);
	}

	protected PaymentTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		// This is a plain string literal, so the compiler does not check that the named class
		// exists, and renaming that class means editing this text.
		return "com.talbero.argo.persistence.atoms.UserTypePaymentTypeEnum";
	}
}
