/*
 * Defines an atomized enumeration that currently holds a single static value, NONE, created once
 * when the class initializes, with resource keys atom.TransferLocationEnum.<key>.description and
 * .code. The static lookups pass this class object to the base helpers.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the transfer location values.
 */
public class TransferLocationEnum extends AtomizedEnum {

	/**
	 * The key equals the field name, and both resource keys embed it, so all three must stay in
	 * step.
	 */
	public static final TransferLocationEnum NONE = new TransferLocationEnum("NONE", "atom.TransferLocationEnum.NONE.description", "atom.TransferLocationEnum.NONE.code", "", "", "");

	public static TransferLocationEnum getEnum(String inName) {
		return (TransferLocationEnum) getEnum(TransferLocationEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(TransferLocationEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(TransferLocationEnum.class);
	}

	public static Collection getList() {
		return getEnumList(TransferLocationEnum.class);
	}

	public static Iterator iterator() {
		return iterator(TransferLocationEnum.class);
	}

	protected TransferLocationEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		// This persistence class name is a plain string literal that the compiler does not check,
		// so it must be edited by hand on a rename.
		return "com.talbero.argo.persistence.atoms.UserTypeTransferLocationEnum";
	}
}
