/*
 * Declares three restow kinds, NONE, SHIFT and RESTOW, as fixed AtomizedEnum instances whose
 * static accessors all delegate to inherited helpers keyed on this class literal. None of the
 * constants sets a color or icon; each passes empty strings for those three arguments.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * No color changes which will be used in UserTypeEnum mapping
 *
 */ 
public class RestowTypeEnum extends AtomizedEnum {

	public static final RestowTypeEnum NONE = new RestowTypeEnum("NONE", "atom.RestowTypeEnum.NONE.description", "atom.RestowTypeEnum.NONE.code", "", "", "");

	public static final RestowTypeEnum SHIFT = new RestowTypeEnum("SHIFT", "atom.RestowTypeEnum.SHIFT.description", "atom.RestowTypeEnum.SHIFT.code", "", "", "");

	public static final RestowTypeEnum RESTOW = new RestowTypeEnum("RESTOW", "atom.RestowTypeEnum.RESTOW.description", "atom.RestowTypeEnum.RESTOW.code", "", "", "");

	/**
	 * The inherited helper is given this class literal and its result is cast down to this type; a
	 * null result passes the cast unchanged.
	 */
	public static RestowTypeEnum getEnum(String inName){
		return (RestowTypeEnum) getEnum(RestowTypeEnum.class, inName);
    }

	public static Map getEnumMap(){
		return getEnumMap(RestowTypeEnum.class);
    }

	public static List getEnumList() {
		return getEnumList(RestowTypeEnum.class);
    }

    public static Collection getList() {
        return getEnumList(RestowTypeEnum.class);
    }

    public static Iterator iterator() {
        return iterator(RestowTypeEnum.class);
    }

	/**
	 * Protected, so new instances can come only from this class, its subclasses or its package;
	 * the three constants above are the instances this file creates.
	 */
	protected RestowTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeRestowTypeEnum";
	}
}
