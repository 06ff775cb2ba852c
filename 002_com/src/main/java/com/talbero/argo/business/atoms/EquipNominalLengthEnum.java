/*
 * Defines a fixed set of nominal equipment lengths as Measure values. Each is created once as a
 * static constant with a key, description and code resource keys, three empty display strings, the
 * foot unit and a number of feet. The static helpers pass this class to the inherited class-keyed
 * lookups. getMappingClassName names the persistence user type used to store a chosen length.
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
 * Nominal equipment lengths; each value is the length in feet (NOM546 is 54 feet 6 inches). The unknown length has no value.
 */
public class EquipNominalLengthEnum extends Measure {

	/**
	 * The digits after NOM are whole feet, with a leading zero for a single-digit length, so NOM05
	 * is stored as 5.0.
	 */
	public static final EquipNominalLengthEnum NOM05 = new EquipNominalLengthEnum("NOM05", "atom.EquipNominalLengthEnum.NOM05.description", "atom.EquipNominalLengthEnum.NOM05.code", "", "", "", LengthUnitEnum.FEET, 5.0);

	public static final EquipNominalLengthEnum NOM10 = new EquipNominalLengthEnum("NOM10", "atom.EquipNominalLengthEnum.NOM10.description", "atom.EquipNominalLengthEnum.NOM10.code", "", "", "", LengthUnitEnum.FEET, 10.0);

	/**
	 * Two-digit names map straight to feet: NOM20 is 20.0, NOM45 is 45.0, and so on up to NOM60.
	 */
	public static final EquipNominalLengthEnum NOM20 = new EquipNominalLengthEnum("NOM20", "atom.EquipNominalLengthEnum.NOM20.description", "atom.EquipNominalLengthEnum.NOM20.code", "", "", "", LengthUnitEnum.FEET, 20.0);

	public static final EquipNominalLengthEnum NOM22 = new EquipNominalLengthEnum("NOM22", "atom.EquipNominalLengthEnum.NOM22.description", "atom.EquipNominalLengthEnum.NOM22.code", "", "", "", LengthUnitEnum.FEET, 22.0);

	public static final EquipNominalLengthEnum NOM23 = new EquipNominalLengthEnum("NOM23", "atom.EquipNominalLengthEnum.NOM23.description", "atom.EquipNominalLengthEnum.NOM23.code", "", "", "", LengthUnitEnum.FEET, 23.0);

	public static final EquipNominalLengthEnum NOM24 = new EquipNominalLengthEnum("NOM24", "atom.EquipNominalLengthEnum.NOM24.description", "atom.EquipNominalLengthEnum.NOM24.code", "", "", "", LengthUnitEnum.FEET, 24.0);

	public static final EquipNominalLengthEnum NOM25 = new EquipNominalLengthEnum("NOM25", "atom.EquipNominalLengthEnum.NOM25.description", "atom.EquipNominalLengthEnum.NOM25.code", "", "", "", LengthUnitEnum.FEET, 25.0);

	public static final EquipNominalLengthEnum NOM26 = new EquipNominalLengthEnum("NOM26", "atom.EquipNominalLengthEnum.NOM26.description", "atom.EquipNominalLengthEnum.NOM26.code", "", "", "", LengthUnitEnum.FEET, 26.0);

	public static final EquipNominalLengthEnum NOM30 = new EquipNominalLengthEnum("NOM30", "atom.EquipNominalLengthEnum.NOM30.description", "atom.EquipNominalLengthEnum.NOM30.code", "", "", "", LengthUnitEnum.FEET, 30.0);

	public static final EquipNominalLengthEnum NOM32 = new EquipNominalLengthEnum("NOM32", "atom.EquipNominalLengthEnum.NOM32.description", "atom.EquipNominalLengthEnum.NOM32.code", "", "", "", LengthUnitEnum.FEET, 32.0);

	public static final EquipNominalLengthEnum NOM40 = new EquipNominalLengthEnum("NOM40", "atom.EquipNominalLengthEnum.NOM40.description", "atom.EquipNominalLengthEnum.NOM40.code", "", "", "", LengthUnitEnum.FEET, 40.0);

	public static final EquipNominalLengthEnum NOM42 = new EquipNominalLengthEnum("NOM42", "atom.EquipNominalLengthEnum.NOM42.description", "atom.EquipNominalLengthEnum.NOM42.code", "", "", "", LengthUnitEnum.FEET, 42.0);

	public static final EquipNominalLengthEnum NOM44 = new EquipNominalLengthEnum("NOM44", "atom.EquipNominalLengthEnum.NOM44.description", "atom.EquipNominalLengthEnum.NOM44.code", "", "", "", LengthUnitEnum.FEET, 44.0);

	public static final EquipNominalLengthEnum NOM45 = new EquipNominalLengthEnum("NOM45", "atom.EquipNominalLengthEnum.NOM45.description", "atom.EquipNominalLengthEnum.NOM45.code", "", "", "", LengthUnitEnum.FEET, 45.0);

	public static final EquipNominalLengthEnum NOM46 = new EquipNominalLengthEnum("NOM46", "atom.EquipNominalLengthEnum.NOM46.description", "atom.EquipNominalLengthEnum.NOM46.code", "", "", "", LengthUnitEnum.FEET, 46.0);

	public static final EquipNominalLengthEnum NOM48 = new EquipNominalLengthEnum("NOM48", "atom.EquipNominalLengthEnum.NOM48.description", "atom.EquipNominalLengthEnum.NOM48.code", "", "", "", LengthUnitEnum.FEET, 48.0);

	public static final EquipNominalLengthEnum NOM51 = new EquipNominalLengthEnum("NOM51", "atom.EquipNominalLengthEnum.NOM51.description", "atom.EquipNominalLengthEnum.NOM51.code", "", "", "", LengthUnitEnum.FEET, 51.0);

	public static final EquipNominalLengthEnum NOM53 = new EquipNominalLengthEnum("NOM53", "atom.EquipNominalLengthEnum.NOM53.description", "atom.EquipNominalLengthEnum.NOM53.code", "", "", "", LengthUnitEnum.FEET, 53.0);

	/**
	 * The one length with an inch part, where the last digit is inches: 54 feet 6 inches is 54 +
	 * 6/12 = 54.5.
	 */
	public static final EquipNominalLengthEnum NOM546 = new EquipNominalLengthEnum("NOM546", "atom.EquipNominalLengthEnum.NOM546.description", "atom.EquipNominalLengthEnum.NOM546.code", "", "", "", LengthUnitEnum.FEET, 54.5);

	/**
	 * 60.0 feet, the largest length in the set.
	 */
	public static final EquipNominalLengthEnum NOM60 = new EquipNominalLengthEnum("NOM60", "atom.EquipNominalLengthEnum.NOM60.description", "atom.EquipNominalLengthEnum.NOM60.code", "", "", "", LengthUnitEnum.FEET, 60.0);

	/**
	 * Built with the number 0.0 feet, so code reading its numeric value gets zero, below every
	 * real length.
	 */
	public static final EquipNominalLengthEnum NOMXX = new EquipNominalLengthEnum("NOMXX", "atom.EquipNominalLengthEnum.NOMXX.description", "atom.EquipNominalLengthEnum.NOMXX.code", "", "", "", LengthUnitEnum.FEET, 0.0);

	/**
	 * Looks up a length by name through the inherited helper, passing this class to choose which
	 * set of values it works on, and casts the result back to this type.
	 */
	public static EquipNominalLengthEnum getEnum(String inName) {
		return (EquipNominalLengthEnum) getEnum(EquipNominalLengthEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(EquipNominalLengthEnum.class);
	}

	/**
	 * Returns the length values through the inherited list helper keyed on this class.
	 */
	public static List getEnumList() {
		return getEnumList(EquipNominalLengthEnum.class);
	}

	/**
	 * Calls the same helper as getEnumList, so it returns the same values typed as a Collection.
	 */
	public static Collection getList() {
		return getEnumList(EquipNominalLengthEnum.class);
	}

	/**
	 * Iterates the same values through the inherited helper, given this class.
	 */
	public static Iterator iterator() {
		return iterator(EquipNominalLengthEnum.class);
	}

	/**
	 * Protected, so lengths are created only by the constants above or by subclasses; the unit and
	 * number go to the Measure constructor along with the display fields.
	 */
	protected EquipNominalLengthEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath, MeasurementUnit inUnits, double inValue) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath, inUnits, inValue);
	}

	/**
	 * Names the persistence user type by a fully qualified string, so moving or renaming that
	 * class requires changing this literal; the compiler cannot catch a mismatch.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeEquipNominalLengthEnum";
	}
}
