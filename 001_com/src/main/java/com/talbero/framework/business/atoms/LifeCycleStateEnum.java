/*
 * Defines the two life cycle states an entity can have, ACTIVE and OBSOLETE. Their keys are the
 * short codes "ACT" and "OBS", while the resource keys use the full field names. Lookups and
 * listings go through the inherited AtomizedEnum helpers with this class as key.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Life cycle state of an entity; the keys "ACT" and "OBS" are the values stored in the life_cycle_state columns.
 */
public class LifeCycleStateEnum extends AtomizedEnum {
	/**
	 * The key is "ACT", while the field name and the resource keys say ACTIVE, so anything
	 * comparing keys sees "ACT".
	 */
	public static final LifeCycleStateEnum ACTIVE =
		new LifeCycleStateEnum("ACT", "atom.LifeCycleStateEnum.ACTIVE.description", "atom.LifeCycleStateEnum.ACTIVE.code", "", "", "");
	/**
	 * OBSOLETE uses the key "OBS", following the same pattern as ACTIVE.
	 */
	public static final LifeCycleStateEnum OBSOLETE =
		new LifeCycleStateEnum("OBS", "atom.LifeCycleStateEnum.OBSOLETE.description", "atom.LifeCycleStateEnum.OBSOLETE.code", "", "", "");

	public static LifeCycleStateEnum getEnum(String inName) {
		return (LifeCycleStateEnum) getEnum(LifeCycleStateEnum.class, inName);
	}
	public static Map getEnumMap() {
		return getEnumMap(LifeCycleStateEnum.class);
	}
	public static List getEnumList() {
		return getEnumList(LifeCycleStateEnum.class);
	}
	public static Collection getList() {
		return getEnumList(LifeCycleStateEnum.class);
	}
	public static Iterator iterator() {
		return iterator(LifeCycleStateEnum.class);
	}

	/**
	 * Gives the persistence type name as text.
	 */
	public String getMappingClassName() {
		return "com.talbero.framework.persistence.atoms.UserTypeLifeCycleStateEnum";
	}

	protected LifeCycleStateEnum(String inKey, String inDescriptionResKey,
	String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

}
