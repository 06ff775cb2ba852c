/*
 * Defines the two direction instances IB and OB and offers typed static lookups that delegate to
 * AtomizedEnum with CarrierDirectionEnum.class.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the carrier direction values.
 */
public class CarrierDirectionEnum extends AtomizedEnum {

	/**
	 * The key and both resource keys all derive from the constant name, and the empty strings
	 * leave the colours and icon unset.
	 */
	public static final CarrierDirectionEnum IB = new CarrierDirectionEnum("IB", "atom.CarrierDirectionEnum.IB.description", "atom.CarrierDirectionEnum.IB.code", "", "", "");

	public static final CarrierDirectionEnum OB = new CarrierDirectionEnum("OB", "atom.CarrierDirectionEnum.OB.description", "atom.CarrierDirectionEnum.OB.code", "", "", "");

	/**
	 * Looking up "OB" hands CarrierDirectionEnum.class and "OB" to the base method. The cast to
	 * CarrierDirectionEnum spares callers a cast of their own.
	 */
	public static CarrierDirectionEnum getEnum(String inName) {
		return (CarrierDirectionEnum) getEnum(CarrierDirectionEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(CarrierDirectionEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(CarrierDirectionEnum.class);
	}

	public static Collection getList() {
		return getEnumList(CarrierDirectionEnum.class);
	}

	public static Iterator iterator() {
		return iterator(CarrierDirectionEnum.class);
	}

	protected CarrierDirectionEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * Fully qualified name of the persistence mapping class, kept as a string literal.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeCarrierDirectionEnum";
	}
}
