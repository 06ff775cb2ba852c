/*
 * Defines the ten work instruction move kinds as shared atom instances and exposes the base
 * class's typed lookup, map, list and iterator helpers for them. Each constant registers through
 * the protected constructor, which forwards its key and the two resource keys built from it to the
 * base class.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Kinds of work instruction moves. The list order is the order used to convert to and from the equipment control ordinals.
 */
public class WiMoveKindEnum extends AtomizedEnum {

	/**
	 * Static fields initialize in textual order, so the constructor calls reach the base class
	 * from Receival down to Other, and inserting a kind between them shifts the position of every
	 * kind after it in that sequence. Keys here are mixed case and repeat the field names exactly,
	 * for example VeslDisch.
	 */
	public static final WiMoveKindEnum Receival = new WiMoveKindEnum("Receival", "atom.WiMoveKindEnum.Receival.description", "atom.WiMoveKindEnum.Receival.code", "", "", "");

	public static final WiMoveKindEnum YardShift = new WiMoveKindEnum("YardShift", "atom.WiMoveKindEnum.YardShift.description", "atom.WiMoveKindEnum.YardShift.code", "", "", "");

	public static final WiMoveKindEnum Delivery = new WiMoveKindEnum("Delivery", "atom.WiMoveKindEnum.Delivery.description", "atom.WiMoveKindEnum.Delivery.code", "", "", "");

	public static final WiMoveKindEnum YardMove = new WiMoveKindEnum("YardMove", "atom.WiMoveKindEnum.YardMove.description", "atom.WiMoveKindEnum.YardMove.code", "", "", "");

	public static final WiMoveKindEnum VeslDisch = new WiMoveKindEnum("VeslDisch", "atom.WiMoveKindEnum.VeslDisch.description", "atom.WiMoveKindEnum.VeslDisch.code", "", "", "");

	public static final WiMoveKindEnum VeslLoad = new WiMoveKindEnum("VeslLoad", "atom.WiMoveKindEnum.VeslLoad.description", "atom.WiMoveKindEnum.VeslLoad.code", "", "", "");

	public static final WiMoveKindEnum ShiftOnBoard = new WiMoveKindEnum("ShiftOnBoard", "atom.WiMoveKindEnum.ShiftOnBoard.description", "atom.WiMoveKindEnum.ShiftOnBoard.code", "", "", "");

	public static final WiMoveKindEnum RailDisch = new WiMoveKindEnum("RailDisch", "atom.WiMoveKindEnum.RailDisch.description", "atom.WiMoveKindEnum.RailDisch.code", "", "", "");

	public static final WiMoveKindEnum RailLoad = new WiMoveKindEnum("RailLoad", "atom.WiMoveKindEnum.RailLoad.description", "atom.WiMoveKindEnum.RailLoad.code", "", "", "");

	public static final WiMoveKindEnum Other = new WiMoveKindEnum("Other", "atom.WiMoveKindEnum.Other.description", "atom.WiMoveKindEnum.Other.code", "", "", "");

	public static WiMoveKindEnum getEnum(String inName) {
		return (WiMoveKindEnum) getEnum(WiMoveKindEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(WiMoveKindEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(WiMoveKindEnum.class);
	}

	public static Collection getList() {
		// Returns the same list as getEnumList, typed only as a Collection.
		return getEnumList(WiMoveKindEnum.class);
	}

	public static Iterator iterator() {
		return iterator(WiMoveKindEnum.class);
	}

	protected WiMoveKindEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		// The persistence user type is named by a string, so its package and class name have to
		// stay in step with this literal.
		return "com.talbero.argo.persistence.atoms.UserTypeWiMoveKindEnum";
	}
}
