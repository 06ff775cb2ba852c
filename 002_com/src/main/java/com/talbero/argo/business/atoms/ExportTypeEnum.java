/*
 * Declares three shared export-type instances, HAZARDOUS, REEFER and DRY, each with a key equal to
 * its field name and resource keys built from that name. Static getters forward to the inherited
 * AtomizedEnum methods with ExportTypeEnum.class, and getEnum narrows the returned object to this
 * type.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExportTypeEnum extends AtomizedEnum {
	public static final ExportTypeEnum HAZARDOUS = new ExportTypeEnum("HAZARDOUS", "atom.ExportTypeEnum.HAZARDOUS.description", "atom.ExportTypeEnum.HAZARDOUS.code", "", "", "");
	public static final ExportTypeEnum REEFER = new ExportTypeEnum("REEFER", "atom.ExportTypeEnum.REEFER.description", "atom.ExportTypeEnum.REEFER.code", "", "", "");
	public static final ExportTypeEnum DRY = new ExportTypeEnum("DRY", "atom.ExportTypeEnum.DRY.description", "atom.ExportTypeEnum.DRY.code", "", "", "");

	// --- Static Getters ---

	public static ExportTypeEnum getEnum(String inName) {
		return (ExportTypeEnum) getEnum(ExportTypeEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(ExportTypeEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(ExportTypeEnum.class);
	}

	public static Collection getList() {
		return getEnumList(ExportTypeEnum.class);
	}

	public static Iterator iterator() {
		return iterator(ExportTypeEnum.class);
	}

	// --- Constructor ---

	protected ExportTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		// Colors and icon path arrive as the empty strings given by each constant declaration
		// above.
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		// Plain string, not a class reference, so a rename of that class is not caught at compile
		// time.
		return "com.talbero.argo.persistence.atoms.UserTypeExportTypeEnum";
	}
}
