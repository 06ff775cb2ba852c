package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the lock type values.
 */
public class LockTypeEnum extends AtomizedEnum {

	public static final LockTypeEnum EXCHANGE_LANE = new LockTypeEnum("EXCHANGE_LANE", "atom.LockTypeEnum.EXCHANGE_LANE.description", "atom.LockTypeEnum.EXCHANGE_LANE.code", "", "", "");

	public static final LockTypeEnum INV_FINAL_NBR = new LockTypeEnum("INV_FINAL_NBR", "atom.LockTypeEnum.INV_FINAL_NBR.description", "atom.LockTypeEnum.INV_FINAL_NBR.code", "", "", "");

	public static final LockTypeEnum SELECT_BKG_DRAYOFF = new LockTypeEnum("SELECT_BKG_DRAYOFF", "atom.LockTypeEnum.SELECT_BKG_DRAYOFF.description", "atom.LockTypeEnum.SELECT_BKG_DRAYOFF.code", "", "", "");

	public static final LockTypeEnum YARD_PLAN = new LockTypeEnum("YARD_PLAN", "atom.LockTypeEnum.YARD_PLAN.description", "atom.LockTypeEnum.YARD_PLAN.code", "", "", "");

	public static LockTypeEnum getEnum(String inName) {
		return (LockTypeEnum) getEnum(LockTypeEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(LockTypeEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(LockTypeEnum.class);
	}

	public static Collection getList() {
		return getEnumList(LockTypeEnum.class);
	}

	public static Iterator iterator() {
		return iterator(LockTypeEnum.class);
	}

	protected LockTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeLockTypeEnum";
	}
}
