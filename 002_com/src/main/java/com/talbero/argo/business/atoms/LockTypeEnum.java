package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The built-in lock types. Each value carries what its persisted lock type is created with: the
 * English description, the name of the scope level the lock is unique at, the seconds to wait for
 * the database lock (null to wait as long as it takes) and whether the type is obsolete.
 */
public class LockTypeEnum extends AtomizedEnum {

	public static final LockTypeEnum EXCHANGE_LANE = new LockTypeEnum("EXCHANGE_LANE", "atom.LockTypeEnum.EXCHANGE_LANE.description", "atom.LockTypeEnum.EXCHANGE_LANE.code", "", "", "",
			"Exchange lane assignment", "YARD", null, false);

	public static final LockTypeEnum INV_FINAL_NBR = new LockTypeEnum("INV_FINAL_NBR", "atom.LockTypeEnum.INV_FINAL_NBR.description", "atom.LockTypeEnum.INV_FINAL_NBR.code", "", "", "",
			"Final invoice number", "COMPLEX", null, false);

	public static final LockTypeEnum SELECT_BKG_DRAYOFF = new LockTypeEnum("SELECT_BKG_DRAYOFF", "atom.LockTypeEnum.SELECT_BKG_DRAYOFF.description", "atom.LockTypeEnum.SELECT_BKG_DRAYOFF.code", "", "", "",
			"Booking selection for dray off", "FACILITY", null, false);

	public static final LockTypeEnum YARD_PLAN = new LockTypeEnum("YARD_PLAN", "atom.LockTypeEnum.YARD_PLAN.description", "atom.LockTypeEnum.YARD_PLAN.code", "", "", "",
			"Yard plan", "YARD", 5L, false);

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

	private final String _description;
	private final String _uniqueByScopeName;
	private final Long _dbWaitSecs;
	private final boolean _obsolete;

	protected LockTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath,
			String inDescription, String inUniqueByScopeName, Long inDbWaitSecs, boolean inObsolete) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
		_description = inDescription;
		_uniqueByScopeName = inUniqueByScopeName;
		_dbWaitSecs = inDbWaitSecs;
		_obsolete = inObsolete;
	}

	public String getId() {
		return getKey();
	}

	public String getDescription() {
		return _description;
	}

	/**
	 * The name of the scope level (a ScopeEnum name) the lock is unique at.
	 */
	public String getUniqueByScopeName() {
		return _uniqueByScopeName;
	}

	public Long getDbWaitSecs() {
		return _dbWaitSecs;
	}

	public boolean isObsolete() {
		return _obsolete;
	}

	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeLockTypeEnum";
	}
}
