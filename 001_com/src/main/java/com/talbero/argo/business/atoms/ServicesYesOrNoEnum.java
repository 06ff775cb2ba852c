/*
 * Defines a two-value set, YES and NO, created when the class loads, with each key equal to its
 * field name. All three display arguments are empty strings, so neither value carries a color or
 * icon. Lookup, map, list and iterator access go through the inherited AtomizedEnum helpers using
 * this class literal.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ServicesYesOrNoEnum extends AtomizedEnum {

	public static final ServicesYesOrNoEnum YES = new ServicesYesOrNoEnum("YES", "atom.ServicesYesOrNoEnum.YES.description",
			"atom.ServicesYesOrNoEnum.YES.code", "", "", "");

	public static final ServicesYesOrNoEnum NO = new ServicesYesOrNoEnum("NO", "atom.ServicesYesOrNoEnum.NO.description",
			"atom.ServicesYesOrNoEnum.NO.code", "", "", "");
	
	public static ServicesYesOrNoEnum getEnum(final String inName) {
		// The cast is sound only because the class literal passed to the base lookup matches this
		// class.
		return (ServicesYesOrNoEnum) getEnum(ServicesYesOrNoEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(ServicesYesOrNoEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(ServicesYesOrNoEnum.class);
	}

	public static Collection getList() {
		return getEnumList(ServicesYesOrNoEnum.class);
	}

	@SuppressWarnings("unchecked")
	public static Iterator iterator() {
		return iterator(ServicesYesOrNoEnum.class);
	}

	protected ServicesYesOrNoEnum(final String inKey, final String inDescriptionResKey, final String inCodeResKey,
			final String inBackgroundColor,final String inForegroundColor,final String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeServicesYesOrNoEnum";
	}	
}
