/*
 * Enumerates the device kinds CONSOLE, PRINTER and CARDREADER as AtomizedEnum constants with no
 * colours or icon, and exposes static lookups that hand HardwareDeviceTypeEnum.class to the
 * inherited helpers.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Specifies the different types of hardware devices that can be connected to Hardware Terminal.
 */
public class HardwareDeviceTypeEnum extends AtomizedEnum
{

	public static HardwareDeviceTypeEnum getEnum(String inName) {
		// A narrowing cast of the base-class lookup result; a null result is returned as null.
		return (HardwareDeviceTypeEnum) getEnum(HardwareDeviceTypeEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(HardwareDeviceTypeEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(HardwareDeviceTypeEnum.class);
	}

	/**
	 * Delegates to the same helper as getEnumList; only the declared return type differs.
	 */
	public static Collection getList() {
		return getEnumList(HardwareDeviceTypeEnum.class);
	}

	public static Iterator iterator() {
		return iterator(HardwareDeviceTypeEnum.class);
	}

	/**
	 * Each key equals its field name, and the background, foreground and icon path are all empty.
	 */
	public static final HardwareDeviceTypeEnum CONSOLE    = new HardwareDeviceTypeEnum("CONSOLE", "atom.HardwareDeviceTypeEnum.CONSOLE.description", "atom.HardwareDeviceTypeEnum.CONSOLE.code", "", "", "");
	public static final HardwareDeviceTypeEnum PRINTER    = new HardwareDeviceTypeEnum("PRINTER", "atom.HardwareDeviceTypeEnum.PRINTER.description", "atom.HardwareDeviceTypeEnum.PRINTER.code", "", "", "");
	public static final HardwareDeviceTypeEnum CARDREADER = new HardwareDeviceTypeEnum("CARDREADER", "atom.HardwareDeviceTypeEnum.CARDREADER.description", "atom.HardwareDeviceTypeEnum.CARDREADER.code", "", "", "");

	/**
	 * Protected, so only code in this package or a subclass can create further values.
	 */
	protected HardwareDeviceTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * Hibernate mapping details for the Atom
	 *
	 * @return mapping class
	 */
	@Override
	public String getMappingClassName() {
		// The string literal is not checked by the compiler, so renaming the named persistence
		// class means changing it by hand.
		return "com.talbero.argo.persistence.atoms.UserTypeHardwareDeviceTypeEnum";
	}

}
