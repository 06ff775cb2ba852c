/*
 * Declares the geographic scopes a reference value may have; COUNTRY is the only one. Lookups and
 * listings go through the inherited AtomizedEnum helpers with this class as key, and
 * getMappingClassName names the persistence type.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Geographic scope of a reference value.
 */
public class GeoScopeEnum extends AtomizedEnum {
	public static final GeoScopeEnum COUNTRY =
		new GeoScopeEnum("COUNTRY", "atom.GeoScopeEnum.COUNTRY.description", "atom.GeoScopeEnum.COUNTRY.code", "", "", "");

	/**
	 * Passes this class and the name to the inherited lookup and narrows the result to
	 * GeoScopeEnum.
	 */
	public static GeoScopeEnum getEnum(String inName) {
		return (GeoScopeEnum) getEnum(GeoScopeEnum.class, inName);
	}
	public static Map getEnumMap() {
		return getEnumMap(GeoScopeEnum.class);
	}
	public static List getEnumList() {
		return getEnumList(GeoScopeEnum.class);
	}
	/**
	 * Returns what getEnumList returns.
	 */
	public static Collection getList() {
		return getEnumList(GeoScopeEnum.class);
	}
	public static Iterator iterator() {
		return iterator(GeoScopeEnum.class);
	}

	public String getMappingClassName() {
		return "com.talbero.framework.persistence.atoms.UserTypeGeoScopeEnum";
	}

	protected GeoScopeEnum(String inKey, String inDescriptionResKey,
	String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

}
