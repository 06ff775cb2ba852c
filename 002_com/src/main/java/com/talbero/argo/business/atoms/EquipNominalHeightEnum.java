/*
 * Defines a fixed set of nominal equipment heights as Measure values. Each is created once as a
 * static constant carrying a key, description and code resource keys, three empty display strings,
 * the foot unit and a decimal number of feet. The static helpers hand this class to the inherited
 * class-keyed lookups and cast or pass on what they return. getMappingClassName names the
 * persistence user type that stores a chosen height.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.business.atoms.LengthUnitEnum;
import com.talbero.framework.util.unit.Measure;
import com.talbero.framework.util.unit.MeasurementUnit;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Nominal equipment heights; the digits are feet followed by inches (NOM86 is 8 feet 6 inches, NOM910 is 9 feet 10 inches; NOM10 is 10 feet). The unknown height has no value.
 */
public class EquipNominalHeightEnum extends Measure {

	/**
	 * Inch parts are stored as twelfths of a foot rounded to four places, so 2 feet 1 inch is 2 +
	 * 1/12 = 2.08333, kept as 2.0833.
	 */
	public static final EquipNominalHeightEnum NOM21 = new EquipNominalHeightEnum("NOM21", "atom.EquipNominalHeightEnum.NOM21.description", "atom.EquipNominalHeightEnum.NOM21.code", "", "", "", LengthUnitEnum.FEET, 2.0833);

	public static final EquipNominalHeightEnum NOM40 = new EquipNominalHeightEnum("NOM40", "atom.EquipNominalHeightEnum.NOM40.description", "atom.EquipNominalHeightEnum.NOM40.code", "", "", "", LengthUnitEnum.FEET, 4.0);

	/**
	 * Inch counts that are quarters of a foot come out exact: 4 feet 3 inches is 4 + 3/12 = 4.25,
	 * and the next constant is 4 + 9/12 = 4.75.
	 */
	public static final EquipNominalHeightEnum NOM43 = new EquipNominalHeightEnum("NOM43", "atom.EquipNominalHeightEnum.NOM43.description", "atom.EquipNominalHeightEnum.NOM43.code", "", "", "", LengthUnitEnum.FEET, 4.25);

	public static final EquipNominalHeightEnum NOM49 = new EquipNominalHeightEnum("NOM49", "atom.EquipNominalHeightEnum.NOM49.description", "atom.EquipNominalHeightEnum.NOM49.code", "", "", "", LengthUnitEnum.FEET, 4.75);

	public static final EquipNominalHeightEnum NOM76 = new EquipNominalHeightEnum("NOM76", "atom.EquipNominalHeightEnum.NOM76.description", "atom.EquipNominalHeightEnum.NOM76.code", "", "", "", LengthUnitEnum.FEET, 7.5);

	public static final EquipNominalHeightEnum NOM80 = new EquipNominalHeightEnum("NOM80", "atom.EquipNominalHeightEnum.NOM80.description", "atom.EquipNominalHeightEnum.NOM80.code", "", "", "", LengthUnitEnum.FEET, 8.0);

	public static final EquipNominalHeightEnum NOM86 = new EquipNominalHeightEnum("NOM86", "atom.EquipNominalHeightEnum.NOM86.description", "atom.EquipNominalHeightEnum.NOM86.code", "", "", "", LengthUnitEnum.FEET, 8.5);

	public static final EquipNominalHeightEnum NOM90 = new EquipNominalHeightEnum("NOM90", "atom.EquipNominalHeightEnum.NOM90.description", "atom.EquipNominalHeightEnum.NOM90.code", "", "", "", LengthUnitEnum.FEET, 9.0);

	public static final EquipNominalHeightEnum NOM91 = new EquipNominalHeightEnum("NOM91", "atom.EquipNominalHeightEnum.NOM91.description", "atom.EquipNominalHeightEnum.NOM91.code", "", "", "", LengthUnitEnum.FEET, 9.0833);

	public static final EquipNominalHeightEnum NOM96 = new EquipNominalHeightEnum("NOM96", "atom.EquipNominalHeightEnum.NOM96.description", "atom.EquipNominalHeightEnum.NOM96.code", "", "", "", LengthUnitEnum.FEET, 9.5);

	/**
	 * 9 feet 10 inches is 9 + 10/12, rounded to 9.8333.
	 */
	public static final EquipNominalHeightEnum NOM910 = new EquipNominalHeightEnum("NOM910", "atom.EquipNominalHeightEnum.NOM910.description", "atom.EquipNominalHeightEnum.NOM910.code", "", "", "", LengthUnitEnum.FEET, 9.8333);

	public static final EquipNominalHeightEnum NOM10 = new EquipNominalHeightEnum("NOM10", "atom.EquipNominalHeightEnum.NOM10.description", "atom.EquipNominalHeightEnum.NOM10.code", "", "", "", LengthUnitEnum.FEET, 10.0);

	/**
	 * 10 feet 2 inches is 10 + 2/12, rounded to 10.1667; with two-digit feet, the last digit of
	 * the name is the inch count.
	 */
	public static final EquipNominalHeightEnum NOM102 = new EquipNominalHeightEnum("NOM102", "atom.EquipNominalHeightEnum.NOM102.description", "atom.EquipNominalHeightEnum.NOM102.code", "", "", "", LengthUnitEnum.FEET, 10.1667);

	public static final EquipNominalHeightEnum NOM106 = new EquipNominalHeightEnum("NOM106", "atom.EquipNominalHeightEnum.NOM106.description", "atom.EquipNominalHeightEnum.NOM106.code", "", "", "", LengthUnitEnum.FEET, 10.5);

	public static final EquipNominalHeightEnum NOM114 = new EquipNominalHeightEnum("NOM114", "atom.EquipNominalHeightEnum.NOM114.description", "atom.EquipNominalHeightEnum.NOM114.code", "", "", "", LengthUnitEnum.FEET, 11.3333);

	public static final EquipNominalHeightEnum NOM116 = new EquipNominalHeightEnum("NOM116", "atom.EquipNominalHeightEnum.NOM116.description", "atom.EquipNominalHeightEnum.NOM116.code", "", "", "", LengthUnitEnum.FEET, 11.5);

	/**
	 * 13 feet 0 inches, stored as the whole number 13.0, the largest height in the set.
	 */
	public static final EquipNominalHeightEnum NOM130 = new EquipNominalHeightEnum("NOM130", "atom.EquipNominalHeightEnum.NOM130.description", "atom.EquipNominalHeightEnum.NOM130.code", "", "", "", LengthUnitEnum.FEET, 13.0);

	/**
	 * Built with the number 0.0 feet, the same way the others are built with their heights, so
	 * code reading its numeric value gets zero, below every real height.
	 */
	public static final EquipNominalHeightEnum NOMNA = new EquipNominalHeightEnum("NOMNA", "atom.EquipNominalHeightEnum.NOMNA.description", "atom.EquipNominalHeightEnum.NOMNA.code", "", "", "", LengthUnitEnum.FEET, 0.0);

	/**
	 * Looks up a height by name through the inherited helper, passing this class to choose which
	 * set of values it works on, and casts the result back to this type.
	 */
	public static EquipNominalHeightEnum getEnum(String inName) {
		return (EquipNominalHeightEnum) getEnum(EquipNominalHeightEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(EquipNominalHeightEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(EquipNominalHeightEnum.class);
	}

	/**
	 * Calls the same helper as getEnumList, so it returns the same values typed as a Collection.
	 */
	public static Collection getList() {
		return getEnumList(EquipNominalHeightEnum.class);
	}

	public static Iterator iterator() {
		return iterator(EquipNominalHeightEnum.class);
	}

	/**
	 * Protected, so heights are created only by the constants above or by subclasses; the unit and
	 * number go to the Measure constructor along with the display fields.
	 */
	protected EquipNominalHeightEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath, MeasurementUnit inUnits, double inValue) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath, inUnits, inValue);
	}

	/**
	 * Names the persistence user type by a fully qualified string, so moving or renaming that
	 * class requires changing this literal; the compiler cannot catch a mismatch.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeEquipNominalHeightEnum";
	}
}
