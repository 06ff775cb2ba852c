/*
 * Defines the report type values as static atomized-enumeration instances, created once at class
 * initialization, with resource keys atom.ReportTypeEnum.<key>.description and .code. The static
 * lookups forward to the base helpers with this class object.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Atomized enumeration of the report type values.
 */
public class ReportTypeEnum extends AtomizedEnum {

	/**
	 * The key N4HQL is used exactly as written, and both resource keys embed it, so a rename must
	 * change every copy.
	 */
	public static final ReportTypeEnum N4HQL = new ReportTypeEnum("N4HQL", "atom.ReportTypeEnum.N4HQL.description", "atom.ReportTypeEnum.N4HQL.code", "", "", "");

	public static final ReportTypeEnum SQL = new ReportTypeEnum("SQL", "atom.ReportTypeEnum.SQL.description", "atom.ReportTypeEnum.SQL.code", "", "", "");

	public static ReportTypeEnum getEnum(String inName) {
		return (ReportTypeEnum) getEnum(ReportTypeEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(ReportTypeEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(ReportTypeEnum.class);
	}

	public static Collection getList() {
		return getEnumList(ReportTypeEnum.class);
	}

	public static Iterator iterator() {
		return iterator(ReportTypeEnum.class);
	}

	protected ReportTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	public String getMappingClassName() {
		// This is an unchecked string literal naming the persistence class, so renaming that class
		// means editing this text too.
		return "com.talbero.argo.persistence.atoms.UserTypeReportTypeEnum";
	}
}
