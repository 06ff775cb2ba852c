/*
 * Defines seventeen EDI message classes as AtomizedEnum constants and, beyond the usual base-class
 * lookup and listing helpers, maps each class to the logical entity its messages concern.
 * getPostedEntity picks that entity by reference comparison against the constants, and
 * getPredicateFields turns it into that entity's predicate fields, giving an empty list when there
 * is no entity. The persistence mapping is named as a string by getMappingClassName.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the edi message class values.
 */
public class EdiMessageClassEnum extends AtomizedEnum {

	/**
	 * Six of the seventeen constants (ACTIVITY, DISCHLIST, INVENTORY, LOADLIST, PREADVISE,
	 * RELEASE) have no branch in getPostedEntity and so map to LogicalEntityEnum.UNIT.
	 */
	public static final EdiMessageClassEnum ACKNOWLEDGEMENT = new EdiMessageClassEnum("ACKNOWLEDGEMENT", "atom.EdiMessageClassEnum.ACKNOWLEDGEMENT.description", "atom.EdiMessageClassEnum.ACKNOWLEDGEMENT.code", "", "", "");

	public static final EdiMessageClassEnum ACTIVITY = new EdiMessageClassEnum("ACTIVITY", "atom.EdiMessageClassEnum.ACTIVITY.description", "atom.EdiMessageClassEnum.ACTIVITY.code", "", "", "");

	public static final EdiMessageClassEnum BOOKING = new EdiMessageClassEnum("BOOKING", "atom.EdiMessageClassEnum.BOOKING.description", "atom.EdiMessageClassEnum.BOOKING.code", "", "", "");

	public static final EdiMessageClassEnum CREDIT = new EdiMessageClassEnum("CREDIT", "atom.EdiMessageClassEnum.CREDIT.description", "atom.EdiMessageClassEnum.CREDIT.code", "", "", "");

	public static final EdiMessageClassEnum DISCHLIST = new EdiMessageClassEnum("DISCHLIST", "atom.EdiMessageClassEnum.DISCHLIST.description", "atom.EdiMessageClassEnum.DISCHLIST.code", "", "", "");

	public static final EdiMessageClassEnum INVENTORY = new EdiMessageClassEnum("INVENTORY", "atom.EdiMessageClassEnum.INVENTORY.description", "atom.EdiMessageClassEnum.INVENTORY.code", "", "", "");

	public static final EdiMessageClassEnum INVOICE = new EdiMessageClassEnum("INVOICE", "atom.EdiMessageClassEnum.INVOICE.description", "atom.EdiMessageClassEnum.INVOICE.code", "", "", "");

	public static final EdiMessageClassEnum LOADLIST = new EdiMessageClassEnum("LOADLIST", "atom.EdiMessageClassEnum.LOADLIST.description", "atom.EdiMessageClassEnum.LOADLIST.code", "", "", "");

	public static final EdiMessageClassEnum MANIFEST = new EdiMessageClassEnum("MANIFEST", "atom.EdiMessageClassEnum.MANIFEST.description", "atom.EdiMessageClassEnum.MANIFEST.code", "", "", "");

	public static final EdiMessageClassEnum PREADVISE = new EdiMessageClassEnum("PREADVISE", "atom.EdiMessageClassEnum.PREADVISE.description", "atom.EdiMessageClassEnum.PREADVISE.code", "", "", "");

	public static final EdiMessageClassEnum RAILCONSIST = new EdiMessageClassEnum("RAILCONSIST", "atom.EdiMessageClassEnum.RAILCONSIST.description", "atom.EdiMessageClassEnum.RAILCONSIST.code", "", "", "");

	public static final EdiMessageClassEnum RAILWAYBILL = new EdiMessageClassEnum("RAILWAYBILL", "atom.EdiMessageClassEnum.RAILWAYBILL.description", "atom.EdiMessageClassEnum.RAILWAYBILL.code", "", "", "");

	public static final EdiMessageClassEnum RELEASE = new EdiMessageClassEnum("RELEASE", "atom.EdiMessageClassEnum.RELEASE.description", "atom.EdiMessageClassEnum.RELEASE.code", "", "", "");

	public static final EdiMessageClassEnum SNX = new EdiMessageClassEnum("SNX", "atom.EdiMessageClassEnum.SNX.description", "atom.EdiMessageClassEnum.SNX.code", "", "", "");

	public static final EdiMessageClassEnum STOWPLAN = new EdiMessageClassEnum("STOWPLAN", "atom.EdiMessageClassEnum.STOWPLAN.description", "atom.EdiMessageClassEnum.STOWPLAN.code", "", "", "");

	public static final EdiMessageClassEnum VESSELACTIVITY = new EdiMessageClassEnum("VESSELACTIVITY", "atom.EdiMessageClassEnum.VESSELACTIVITY.description", "atom.EdiMessageClassEnum.VESSELACTIVITY.code", "", "", "");

	/**
	 * Handled together with VESSELACTIVITY and STOWPLAN, so it also maps to LogicalEntityEnum.VV.
	 */
	public static final EdiMessageClassEnum VESSELACTIVITY_BY_CV = new EdiMessageClassEnum("VESSELACTIVITY_BY_CV", "atom.EdiMessageClassEnum.VESSELACTIVITY_BY_CV.description", "atom.EdiMessageClassEnum.VESSELACTIVITY_BY_CV.code", "", "", "");

	/**
	 * Casts the inherited lookup's result; that lookup must give an EdiMessageClassEnum or null
	 * for this class, else a ClassCastException is thrown.
	 */
	public static EdiMessageClassEnum getEnum(String inName) {
		return (EdiMessageClassEnum) getEnum(EdiMessageClassEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(EdiMessageClassEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(EdiMessageClassEnum.class);
	}

	public static Collection getList() {
		return getEnumList(EdiMessageClassEnum.class);
	}

	public static Iterator iterator() {
		return iterator(EdiMessageClassEnum.class);
	}

	protected EdiMessageClassEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * The fields an EDI session of this message class can filter on: the predicate fields of the
	 * entity the messages are about, or none.
	 */
	public MetafieldIdList getPredicateFields() {
		// A null entity, from ACKNOWLEDGEMENT, INVOICE, CREDIT or SNX, must not be dereferenced,
		// hence the check below.
		LogicalEntityEnum entity = getPostedEntity();
		// Builds a fresh empty MetafieldIdList on each call for the null case; for example INVOICE
		// yields an empty list, while LOADLIST falls through to UNIT and yields that entity's
		// predicate fields.
		return entity == null ? new MetafieldIdList() : entity.getPredicateFields();
	}

	/**
	 * The entity the messages of this class are about.
	 */
	public LogicalEntityEnum getPostedEntity() {
		// Uses == because each value is expected to be one of the static constants; an instance
		// made through a subclass with the same key would match no branch and get UNIT.
		if (this == BOOKING) {
			return LogicalEntityEnum.BKG;
		} else if (this == VESSELACTIVITY || this == VESSELACTIVITY_BY_CV || this == STOWPLAN) {
			return LogicalEntityEnum.VV;
		} else if (this == RAILCONSIST || this == RAILWAYBILL) {
			return LogicalEntityEnum.RV;
		} else if (this == MANIFEST) {
			return LogicalEntityEnum.BL;
		} else if (this == ACKNOWLEDGEMENT || this == INVOICE || this == CREDIT || this == SNX) {
			return null;
		}
		// Fallback for every constant not named above, including any constant added later, which
		// maps to UNIT unless a branch is added for it.
		return LogicalEntityEnum.UNIT;
	}

	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeEdiMessageClassEnum";
	}
}
