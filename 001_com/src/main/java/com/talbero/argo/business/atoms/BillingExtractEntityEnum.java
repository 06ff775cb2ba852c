/*
 * Defines a fixed set of named constants, each built once as a static instance of this class and
 * handed to the inherited AtomizedEnum constructor with a key, a description resource key and a
 * code resource key. The static helpers look up, list or iterate the constants by passing this
 * class object to the inherited generic helpers. getMappingClassName names a persistence-layer
 * class as a plain string.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BillingExtractEntityEnum extends AtomizedEnum {
	public static final BillingExtractEntityEnum INV = new BillingExtractEntityEnum("INV", "atom.BillingExtractEntityEnum.INV.description", "atom.BillingExtractEntityEnum.INV.code", "", "", "");
	public static final BillingExtractEntityEnum MARINE = new BillingExtractEntityEnum("MARINE", "atom.BillingExtractEntityEnum.MARINE.description", "atom.BillingExtractEntityEnum.MARINE.code", "", "", "");
	public static final BillingExtractEntityEnum APPOINTMENT = new BillingExtractEntityEnum("APPOINTMENT", "atom.BillingExtractEntityEnum.APPOINTMENT.description", "atom.BillingExtractEntityEnum.APPOINTMENT.code", "", "", "");

	public static BillingExtractEntityEnum getEnum(String inName) {
		// Passing this class limits the inherited lookup to these constants, and the cast narrows
		// its result to this type.
		return (BillingExtractEntityEnum)getEnum(BillingExtractEntityEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(BillingExtractEntityEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(BillingExtractEntityEnum.class);
	}

	/**
	 * Makes the same call as getEnumList, so both return the same result, declared here only as a
	 * Collection.
	 */
	public static Collection getList() {
		return getEnumList(BillingExtractEntityEnum.class);
	}

	public static Iterator iterator() {
		return iterator(BillingExtractEntityEnum.class);
	}

	protected BillingExtractEntityEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey , inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeBillingExtractEntityEnum";
    }
}
