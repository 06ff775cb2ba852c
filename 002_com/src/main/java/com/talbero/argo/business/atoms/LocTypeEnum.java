/*
 * Defines eight location type values (COMMUNITY, CONTAINER, RAILCAR, TRAIN, TRUCK, UNKNOWN,
 * VESSEL, YARD) as shared constants. Static helpers find values by name and list them by passing
 * LocTypeEnum.class to the inherited AtomizedEnum methods. getMappingClassName names the
 * persistence class that goes with the type.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the loc type values.
 */
public class LocTypeEnum extends AtomizedEnum {

	/**
	 * Resource keys are built from the constant name, for example
	 * atom.LocTypeEnum.COMMUNITY.description and atom.LocTypeEnum.COMMUNITY.code. A new type needs
	 * both keys.
	 */
	public static final LocTypeEnum COMMUNITY = new LocTypeEnum("COMMUNITY", "atom.LocTypeEnum.COMMUNITY.description", "atom.LocTypeEnum.COMMUNITY.code", "", "", "");

	public static final LocTypeEnum CONTAINER = new LocTypeEnum("CONTAINER", "atom.LocTypeEnum.CONTAINER.description", "atom.LocTypeEnum.CONTAINER.code", "", "", "");

	public static final LocTypeEnum RAILCAR = new LocTypeEnum("RAILCAR", "atom.LocTypeEnum.RAILCAR.description", "atom.LocTypeEnum.RAILCAR.code", "", "", "");

	public static final LocTypeEnum TRAIN = new LocTypeEnum("TRAIN", "atom.LocTypeEnum.TRAIN.description", "atom.LocTypeEnum.TRAIN.code", "", "", "");

	public static final LocTypeEnum TRUCK = new LocTypeEnum("TRUCK", "atom.LocTypeEnum.TRUCK.description", "atom.LocTypeEnum.TRUCK.code", "", "", "");

	/**
	 * UNKNOWN is an ordinary value here, and nothing in this class treats it differently from the
	 * others.
	 */
	public static final LocTypeEnum UNKNOWN = new LocTypeEnum("UNKNOWN", "atom.LocTypeEnum.UNKNOWN.description", "atom.LocTypeEnum.UNKNOWN.code", "", "", "");

	public static final LocTypeEnum VESSEL = new LocTypeEnum("VESSEL", "atom.LocTypeEnum.VESSEL.description", "atom.LocTypeEnum.VESSEL.code", "", "", "");

	public static final LocTypeEnum YARD = new LocTypeEnum("YARD", "atom.LocTypeEnum.YARD.description", "atom.LocTypeEnum.YARD.code", "", "", "");

	public static LocTypeEnum getEnum(String inName) {
		// The cast narrows the inherited lookup's result to LocTypeEnum.
		return (LocTypeEnum) getEnum(LocTypeEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(LocTypeEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(LocTypeEnum.class);
	}

	/**
	 * Makes the same call as getEnumList and returns the result under the wider Collection type.
	 */
	public static Collection getList() {
		return getEnumList(LocTypeEnum.class);
	}

	public static Iterator iterator() {
		return iterator(LocTypeEnum.class);
	}

	protected LocTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * The class is given as a string name, so moving or renaming it is not caught by the compiler.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeLocTypeEnum";
	}
}
