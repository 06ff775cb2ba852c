/*
 * Looks up a commons-lang Enum constant of a given Enum class by its name, using the protected
 * getEnumMap that this subclass makes reachable.
 */
package com.talbero.framework.data.exchange.json;

public class EnumValue extends org.apache.commons.lang.enums.Enum {

	protected EnumValue(final String inName) {
		super(inName);
	}
	
	public static org.apache.commons.lang.enums.Enum get(final Class inEnumClass, final Object inEnumValue) {
        return (org.apache.commons.lang.enums.Enum) getEnumMap(inEnumClass).get(inEnumValue);
    }

}
