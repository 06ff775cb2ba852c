/*
 * Declares four shared ventilation-setting unit instances whose keys equal their field names:
 * PERCENT, CFM, CMH and F. Lookups and listings are static methods that pass
 * EquipVentSettingUnitEnum.class to the matching inherited AtomizedEnum method. Instances are
 * created during class initialization in declaration order, and each forwards its key, two
 * resource keys and three empty display strings to the base constructor.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EquipVentSettingUnitEnum extends AtomizedEnum {

	public static final EquipVentSettingUnitEnum PERCENT = new EquipVentSettingUnitEnum("PERCENT", "atom.EquipVentSettingUnitEnum.PERCENT.description", "atom.EquipVentSettingUnitEnum.PERCENT.code", "", "", "");
	public static final EquipVentSettingUnitEnum CFM = new EquipVentSettingUnitEnum("CFM", "atom.EquipVentSettingUnitEnum.CFM.description", "atom.EquipVentSettingUnitEnum.CFM.code", "", "", "");
	public static final EquipVentSettingUnitEnum CMH = new EquipVentSettingUnitEnum("CMH", "atom.EquipVentSettingUnitEnum.CMH.description", "atom.EquipVentSettingUnitEnum.CMH.code", "", "", "");
	public static final EquipVentSettingUnitEnum F = new EquipVentSettingUnitEnum("F", "atom.EquipVentSettingUnitEnum.F.description", "atom.EquipVentSettingUnitEnum.F.code", "", "", "");
	
	public static EquipVentSettingUnitEnum getEnum(String inName) {
		// Casts the inherited result to this class; a null result passes through unchanged.
		return (EquipVentSettingUnitEnum) getEnum(EquipVentSettingUnitEnum.class, inName);
	}

	// --- Static Getters ---

		public static Map getEnumMap() {
			return getEnumMap(EquipVentSettingUnitEnum.class);
		}

		public static List getEnumList() {
			return getEnumList(EquipVentSettingUnitEnum.class);
		}

		public static Collection getList() {
			return getEnumList(EquipVentSettingUnitEnum.class);
		}

		public static Iterator iterator() {
			return iterator(EquipVentSettingUnitEnum.class);
		}

		// --- Constructor ---

		protected EquipVentSettingUnitEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
			// Protected, so instances can be created only within this package or from subclasses,
			// not by arbitrary callers.
			super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
		}

		public String getMappingClassName() {
			return "com.talbero.argo.persistence.atoms.UserTypeEquipVentSettingUnitEnum";
		}
}
