package com.talbero.framework.business.atoms;

import com.talbero.framework.util.unit.AbstractMeasurementUnit;
import com.talbero.framework.util.unit.TemperatureUnit;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Units of temperature. The standard unit is the degree Celsius. A value v of a unit is
 * v * factor + offset degrees Celsius; the offset is non-zero because the scales have different
 * zero points.
 */
public class TemperatureUnitEnum extends AbstractMeasurementUnit {
	public static final TemperatureUnit C =
		new TemperatureUnit("C", "atom.TemperatureUnitEnum.C.description", "atom.TemperatureUnitEnum.C.code", "", "", "", new String[]{"c", "\u00b0C", "\u00b0c", "DEGC", "degC", "celsius", "Celsius", "CELSIUS"}, 1d, 0d);
	/**
	 * 0 F is -160/9 C, and one degree Fahrenheit is 5/9 of a degree Celsius.
	 */
	public static final TemperatureUnit F =
		new TemperatureUnit("F", "atom.TemperatureUnitEnum.F.description", "atom.TemperatureUnitEnum.F.code", "", "", "", new String[]{"f", "\u00b0F", "\u00b0f", "DEGF", "degF", "fahrenheit", "Fahrenheit", "FAHRENHEIT"}, 5d / 9d, -160d / 9d);

	private final double _standardUnitOffset;

	public static TemperatureUnit getEnum(String inName) {
		return (TemperatureUnit) getEnum(TemperatureUnit.class, inName);
	}
	public static Map getEnumMap() {
		return getEnumMap(TemperatureUnit.class);
	}
	public static List getEnumList() {
		return getEnumList(TemperatureUnit.class);
	}
	public static Collection getList() {
	  return getEnumList(TemperatureUnit.class);
	}
	public static Iterator iterator() {
		return iterator(TemperatureUnit.class);
	}

	public String getMappingClassName() {
		return "com.talbero.framework.persistence.atoms.UserTypeTemperatureUnitEnum";
	}

	/**
	 * @return the value in degrees Celsius at which this unit reads zero
	 */
	public double getStandardUnitOffset() {
		return _standardUnitOffset;
	}

	protected TemperatureUnitEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor,
	String inForegroundColor, String inIconIdPath, String[] inAbbreviations, double inConversionFactor, double inOffset) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath, inAbbreviations, inConversionFactor);
		_standardUnitOffset = inOffset;
	}

}
