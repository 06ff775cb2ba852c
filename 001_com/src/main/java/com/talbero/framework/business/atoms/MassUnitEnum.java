/*
 * Declares the mass units as shared constants and offers static lookups that all delegate to the
 * inherited registry with MassUnit.class as the type. Each constant is a MassUnit carrying its
 * symbol as key, description and code resource keys, alternative spellings and a factor into
 * kilograms. The constants are built through MassUnit, not through this class's constructor, which
 * only forwards its eight arguments unchanged to AbstractMeasurementUnit.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.unit.AbstractMeasurementUnit;
import com.talbero.framework.util.unit.MassUnit;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Units of mass. The standard unit is the kilogram; each conversion factor is the number of
 * kilograms in one unit.
 */
public class MassUnitEnum extends AbstractMeasurementUnit {
	/**
	 * The key is the unit symbol, while the resource keys use the field name. The three empty
	 * strings fill the background colour, foreground colour and icon path slots, and each casing
	 * of an abbreviation is spelled out separately.
	 */
	public static final MassUnit KILOGRAMS =
		new MassUnit("kg", "atom.MassUnitEnum.KILOGRAMS.description", "atom.MassUnitEnum.KILOGRAMS.code", "", "", "", new String[]{"KG", "kgs", "KGS", "Kg", "kG", "kilogram", "kilograms"}, 1d);
	public static final MassUnit GRAMS =
		new MassUnit("g", "atom.MassUnitEnum.GRAMS.description", "atom.MassUnitEnum.GRAMS.code", "", "", "", new String[]{"G", "gr", "GR", "gram", "grams"}, 0.001);
	/**
	 * One tonne is 1000 kg and one quintal is 100 kg, so 2.5 t is 2500 kg, or 25 q.
	 */
	public static final MassUnit TONNES =
		new MassUnit("t", "atom.MassUnitEnum.TONNES.description", "atom.MassUnitEnum.TONNES.code", "", "", "", new String[]{"T", "mt", "MT", "tonne", "tonnes"}, 1000d);
	public static final MassUnit QUINTALS =
		new MassUnit("q", "atom.MassUnitEnum.QUINTALS.description", "atom.MassUnitEnum.QUINTALS.code", "", "", "", new String[]{"Q", "qq", "quintal", "quintals"}, 100d);
	/**
	 * Avoirdupois pound, 0.45359237 kg exactly.
	 */
	public static final MassUnit POUNDS =
		new MassUnit("lb", "atom.MassUnitEnum.POUNDS.description", "atom.MassUnitEnum.POUNDS.code", "", "", "", new String[]{"LB", "lbs", "LBS", "Lb", "pound", "pounds"}, 0.45359237);
	/**
	 * Short (US) ton of 2000 pounds.
	 */
	public static final MassUnit SHORT_TONS =
		new MassUnit("st", "atom.MassUnitEnum.SHORT_TONS.description", "atom.MassUnitEnum.SHORT_TONS.code", "", "", "", new String[]{"ST", "short ton", "short tons"}, 907.18474);
	/**
	 * Long (imperial) ton of 2240 pounds.
	 */
	public static final MassUnit LONG_TONS =
		new MassUnit("lt", "atom.MassUnitEnum.LONG_TONS.description", "atom.MassUnitEnum.LONG_TONS.code", "", "", "", new String[]{"LT", "long ton", "long tons"}, 1016.0469088);


	/**
	 * Passes MassUnit.class, the runtime type of the constants above, rather than this class, and
	 * narrows the inherited result with a cast.
	 */
	public static MassUnit getEnum(String inName) {
		return (MassUnit) getEnum(MassUnit.class, inName);
	}
	public static Map getEnumMap() {
		return getEnumMap(MassUnit.class);
	}
	public static List getEnumList() {
		return getEnumList(MassUnit.class);
	}
	public static Collection getList() {
	  return getEnumList(MassUnit.class);
	}
	public static Iterator iterator() {
		return iterator(MassUnit.class);
	}

	public String getMappingClassName() {
		return "com.talbero.framework.persistence.atoms.UserTypeMassUnitEnum";
	}

	protected MassUnitEnum(String inKey, String inDescriptionResKey,
	String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath, String[] inAbbreviations, double inConversionFactor) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath, inAbbreviations, inConversionFactor);
	}

}
