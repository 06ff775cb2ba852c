/*
 * Holds six length units, metric and imperial, as LengthUnit constants, each with a short key,
 * resource keys, alternative spellings and a conversion factor. The factors give the size of one
 * unit in metres, so METERS is 1 and the others scale from it. Static lookup and the map, list and
 * iterator views pass LengthUnit.class, the class the constants are built from, to the inherited
 * helpers rather than this class.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.unit.AbstractMeasurementUnit;
import com.talbero.framework.util.unit.LengthUnit;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LengthUnitEnum extends AbstractMeasurementUnit { 
	/**
	 * Unlike the other atoms, the key is the unit symbol ("m"), and the String array lists other
	 * spellings such as "meters" and "metres".
	 */
	public static final LengthUnit METERS = 
		new LengthUnit("m", "atom.LengthUnitEnum.METERS.description", "atom.LengthUnitEnum.METERS.code", "", "", "", new String[]{"M", "meters", "metres"}, 1d);
	public static final LengthUnit CENTIMETERS = 
		new LengthUnit("cm", "atom.LengthUnitEnum.CENTIMETERS.description", "atom.LengthUnitEnum.CENTIMETERS.code", "", "", "", new String[]{"CM", "CMS", "cms", "Cm", "cM"}, 0.01);
	public static final LengthUnit MILLIMETERS = 
		new LengthUnit("mm", "atom.LengthUnitEnum.MILLIMETERS.description", "atom.LengthUnitEnum.MILLIMETERS.code", "", "", "", new String[]{"MM", "Mm", "mM"}, 0.001);
	/**
	 * The quote marks are the usual inch and foot symbols; 12 inches times 0.0254 gives 0.3048,
	 * the factor used for FEET, and 3 feet times 0.3048 gives 0.9144, the factor used for YARDS.
	 */
	public static final LengthUnit INCHES = 
		new LengthUnit("in", "atom.LengthUnitEnum.INCHES.description", "atom.LengthUnitEnum.INCHES.code", "", "", "", new String[]{"In", "i", "\"", "IN", "inch", "INCH", "INS", "INCHES"}, 0.0254);
	public static final LengthUnit FEET = 
		new LengthUnit("ft", "atom.LengthUnitEnum.FEET.description", "atom.LengthUnitEnum.FEET.code", "", "", "", new String[]{"f", "F", "'", "FT", "feet", "FEET"}, 0.3048);
	public static final LengthUnit YARDS = 
		new LengthUnit("yd", "atom.LengthUnitEnum.YARDS.description", "atom.LengthUnitEnum.YARDS.code", "", "", "", new String[]{"Y", "y", "YRD", "YARDS", "YARD", "yard", "yards"}, 0.9144);


	public static LengthUnit getEnum(String inName) {
		return (LengthUnit) getEnum(LengthUnit.class, inName);
	}
	public static Map getEnumMap() {
		return getEnumMap(LengthUnit.class);
	}
	public static List getEnumList() {
		return getEnumList(LengthUnit.class);
	}
	public static Collection getList() {
	  return getEnumList(LengthUnit.class);
	}
	public static Iterator iterator() {
		return iterator(LengthUnit.class);
	}	

	public String getMappingClassName() { 
		return "com.talbero.framework.persistence.atoms.UserTypeLengthUnitEnum"; 
	}
   
	protected LengthUnitEnum(String inKey, String inDescriptionResKey,
	String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath, String[] inAbbreviations, double inConversionFactor) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath, inAbbreviations, inConversionFactor);
	}

}
