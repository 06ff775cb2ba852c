/*
 * Lists five carrier mode instances, VESSEL, TRAIN, TRUCK, BARGE and RAILCAR, as static
 * singletons. The map, list, iterator and name lookups all delegate to AtomizedEnum, with this
 * class literal as the type argument.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the carrier mode values.
 */
public class CarrierModeEnum extends AtomizedEnum {

	/**
	 * All five constants follow one pattern: the name is the key, and
	 * atom.CarrierModeEnum.<NAME>.description and .code are the resource keys. A new mode needs a
	 * field in the same form.
	 */
	public static final CarrierModeEnum VESSEL = new CarrierModeEnum("VESSEL", "atom.CarrierModeEnum.VESSEL.description", "atom.CarrierModeEnum.VESSEL.code", "", "", "");

	public static final CarrierModeEnum TRAIN = new CarrierModeEnum("TRAIN", "atom.CarrierModeEnum.TRAIN.description", "atom.CarrierModeEnum.TRAIN.code", "", "", "");

	public static final CarrierModeEnum TRUCK = new CarrierModeEnum("TRUCK", "atom.CarrierModeEnum.TRUCK.description", "atom.CarrierModeEnum.TRUCK.code", "", "", "");

	public static final CarrierModeEnum BARGE = new CarrierModeEnum("BARGE", "atom.CarrierModeEnum.BARGE.description", "atom.CarrierModeEnum.BARGE.code", "", "", "");

	public static final CarrierModeEnum RAILCAR = new CarrierModeEnum("RAILCAR", "atom.CarrierModeEnum.RAILCAR.description", "atom.CarrierModeEnum.RAILCAR.code", "", "", "");

	public static CarrierModeEnum getEnum(String inName) {
		return (CarrierModeEnum) getEnum(CarrierModeEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(CarrierModeEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(CarrierModeEnum.class);
	}

	/**
	 * Same call as getEnumList; only the declared return type differs.
	 */
	public static Collection getList() {
		return getEnumList(CarrierModeEnum.class);
	}

	public static Iterator iterator() {
		return iterator(CarrierModeEnum.class);
	}

	protected CarrierModeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * The returned string names the persistence-side mapping class and is not checked at compile
	 * time.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeCarrierModeEnum";
	}
}
