/*
 * Provides three chargeable unit event types, LINE_STORAGE, REEFER and STORAGE, along with typed
 * static accessors that delegate to AtomizedEnum with ChargeableUnitEventTypeEnum.class.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the chargeable unit event type values.
 */
public class ChargeableUnitEventTypeEnum extends AtomizedEnum {

	/**
	 * These names match those in CalendarTypeEnum, but the resource keys carry the
	 * atom.ChargeableUnitEventTypeEnum prefix. Each type therefore has its own description and
	 * code keys and is a separate object set.
	 */
	public static final ChargeableUnitEventTypeEnum LINE_STORAGE = new ChargeableUnitEventTypeEnum("LINE_STORAGE", "atom.ChargeableUnitEventTypeEnum.LINE_STORAGE.description", "atom.ChargeableUnitEventTypeEnum.LINE_STORAGE.code", "", "", "");

	public static final ChargeableUnitEventTypeEnum REEFER = new ChargeableUnitEventTypeEnum("REEFER", "atom.ChargeableUnitEventTypeEnum.REEFER.description", "atom.ChargeableUnitEventTypeEnum.REEFER.code", "", "", "");

	public static final ChargeableUnitEventTypeEnum STORAGE = new ChargeableUnitEventTypeEnum("STORAGE", "atom.ChargeableUnitEventTypeEnum.STORAGE.description", "atom.ChargeableUnitEventTypeEnum.STORAGE.code", "", "", "");

	/**
	 * Passes this class literal along with the name, and the cast narrows whatever the base
	 * returns to ChargeableUnitEventTypeEnum.
	 */
	public static ChargeableUnitEventTypeEnum getEnum(String inName) {
		return (ChargeableUnitEventTypeEnum) getEnum(ChargeableUnitEventTypeEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(ChargeableUnitEventTypeEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(ChargeableUnitEventTypeEnum.class);
	}

	public static Collection getList() {
		return getEnumList(ChargeableUnitEventTypeEnum.class);
	}

	public static Iterator iterator() {
		return iterator(ChargeableUnitEventTypeEnum.class);
	}

	/**
	 * The only way instances are created; the arguments go straight to AtomizedEnum in the same
	 * order.
	 */
	protected ChargeableUnitEventTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * Returns the persistence mapping class name as text.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeChargeableUnitEventTypeEnum";
	}
}
