/*
 * Declares the appointment states as typed constants on the AtomizedEnum base. Each constant
 * carries a key and resource keys for its description and code. The static getters forward to the
 * base class with this class literal, which picks out this type's constants. getMappingClassName
 * gives the persistence user type that stores the value.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ArgoAppointmentStateEnum extends AtomizedEnum {

	/**
	 * Seven states are declared, in the order CANCEL, CREATED, USED, EXPIRED, USEDLATE, LATE,
	 * CLOSED. None of them passes a colour or an icon path. Each key string is the same as its
	 * field name.
	 */
	public static final ArgoAppointmentStateEnum CANCEL = new ArgoAppointmentStateEnum("CANCEL", "atom.ArgoAppointmentStateEnum.CANCEL.description", "atom.ArgoAppointmentStateEnum.CANCEL.code", "", "", "");
	public static final ArgoAppointmentStateEnum CREATED = new ArgoAppointmentStateEnum("CREATED", "atom.ArgoAppointmentStateEnum.CREATED.description", "atom.ArgoAppointmentStateEnum.CREATED.code", "", "", "");
	public static final ArgoAppointmentStateEnum USED = new ArgoAppointmentStateEnum("USED", "atom.ArgoAppointmentStateEnum.USED.description", "atom.ArgoAppointmentStateEnum.USED.code", "", "", "");
	public static final ArgoAppointmentStateEnum EXPIRED = new ArgoAppointmentStateEnum("EXPIRED", "atom.ArgoAppointmentStateEnum.EXPIRED.description", "atom.ArgoAppointmentStateEnum.EXPIRED.code", "", "", "");
	public static final ArgoAppointmentStateEnum USEDLATE = new ArgoAppointmentStateEnum("USEDLATE", "atom.ArgoAppointmentStateEnum.USEDLATE.description", "atom.ArgoAppointmentStateEnum.USEDLATE.code", "", "", "");
	public static final ArgoAppointmentStateEnum LATE = new ArgoAppointmentStateEnum("LATE", "atom.ArgoAppointmentStateEnum.LATE.description", "atom.ArgoAppointmentStateEnum.LATE.code", "", "", "");
	public static final ArgoAppointmentStateEnum CLOSED = new ArgoAppointmentStateEnum("CLOSED", "atom.ArgoAppointmentStateEnum.CLOSED.description", "atom.ArgoAppointmentStateEnum.CLOSED.code", "", "", "");

	/**
	 * The cast is needed because the base lookup is not typed to this subclass. The class literal
	 * passed decides which type's constants are searched.
	 */
	public static ArgoAppointmentStateEnum getEnum(final String inName) {
		return (ArgoAppointmentStateEnum) getEnum(ArgoAppointmentStateEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(ArgoAppointmentStateEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(ArgoAppointmentStateEnum.class);
	}

	/**
	 * Returns the same list as getEnumList, only typed as Collection.
	 */
	public static Collection getList() {
		return getEnumList(ArgoAppointmentStateEnum.class);
	}

	public static Iterator iterator() {
		return AtomizedEnum.iterator(ArgoAppointmentStateEnum.class);
	}

	/**
	 * The constructor is protected, so only this package and subclasses can make more instances.
	 * Each argument goes to the base unchanged.
	 */
	protected ArgoAppointmentStateEnum(final String inKey, final String inDescriptionResKey,
	                                   final String inCodeResKey,
	                                   final String inBackgroundColor,
	                                   final String inForegroundColor,
	                                   final String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * Returns a fully qualified class name as a string literal. Moving or renaming that
	 * persistence class needs a matching edit here.
	 */
	public String getMappingClassName() {
		return ("com.talbero.argo.persistence.atoms.UserTypeArgoAppointmentStateEnum");
	}
}
