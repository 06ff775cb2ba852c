/*
 * Declares two selectable options as constants of an AtomizedEnum subclass, each built from its
 * key, description and code resource keys and empty color and icon values. Static helpers pass
 * this class's literal to the inherited generic lookup, map, list and iterator methods.
 * getMappingClassName gives the persistence counterpart as a fully qualified string.
 */
package com.talbero.billing.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InvoiceEffectiveDateSelectionEnum extends AtomizedEnum {


	public static final InvoiceEffectiveDateSelectionEnum USE_EVENT_DATE = new InvoiceEffectiveDateSelectionEnum("USE_EVENT_DATE", "atom.InvoiceEffectiveDateSelectionEnum.USE_EVENT_DATE.description", "atom.InvoiceEffectiveDateSelectionEnum.USE_EVENT_DATE.code", "", "", "");
	public static final InvoiceEffectiveDateSelectionEnum CONTRACT_EFFECTIVE_DATE = new InvoiceEffectiveDateSelectionEnum("CONTRACT_EFFECTIVE_DATE", "atom.InvoiceEffectiveDateSelectionEnum.CONTRACT_EFFECTIVE_DATE.description", "atom.InvoiceEffectiveDateSelectionEnum.CONTRACT_EFFECTIVE_DATE.code", "", "", "");

	public static InvoiceEffectiveDateSelectionEnum getEnum(String inName) {
		return (InvoiceEffectiveDateSelectionEnum) getEnum(InvoiceEffectiveDateSelectionEnum.class, inName);
	}


	public static Map getEnumMap() {
		return getEnumMap(InvoiceEffectiveDateSelectionEnum.class);
	}


	public static List getEnumList() {
		return getEnumList(InvoiceEffectiveDateSelectionEnum.class);
	}

	public static Collection getList() {
		return getEnumList(InvoiceEffectiveDateSelectionEnum.class);
	}


	/**
	 * Returns a raw Iterator, as the Map, List and Collection helpers return raw types, so
	 * elements come back as Object and callers must cast to this type.
	 */
	public static Iterator iterator() {
		return (iterator(InvoiceEffectiveDateSelectionEnum.class));
	}


	protected InvoiceEffectiveDateSelectionEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * This is a plain string rather than a class reference, so the compiler does not catch a
	 * rename or move of the persistence class.
	 */
	@Override
	public String getMappingClassName() {
		return "com.talbero.billing.persistence.atoms.UserTypeInvoiceEffectiveDateSelectionEnum";
	}

}
