/*
 * Lists five report output formats as fixed AtomizedEnum instances and routes every static lookup
 * to the inherited helpers with this class literal. Each constant passes its own name as key,
 * resource keys of the form atom.ReportOutputTypeEnum.<key>.description and .code, and empty
 * strings for both colors and the icon path.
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
public class ReportOutputTypeEnum extends AtomizedEnum {

	/**
	 * Arguments follow the constructor order: key, description resource key, code resource key,
	 * background color, foreground color, icon path.
	 */
	public static final ReportOutputTypeEnum PDF = new ReportOutputTypeEnum("PDF", "atom.ReportOutputTypeEnum.PDF.description", "atom.ReportOutputTypeEnum.PDF.code", "", "", "");

	public static final ReportOutputTypeEnum CSV = new ReportOutputTypeEnum("CSV", "atom.ReportOutputTypeEnum.CSV.description", "atom.ReportOutputTypeEnum.CSV.code", "", "", "");

	public static final ReportOutputTypeEnum TSV = new ReportOutputTypeEnum("TSV", "atom.ReportOutputTypeEnum.TSV.description", "atom.ReportOutputTypeEnum.TSV.code", "", "", "");

	public static final ReportOutputTypeEnum RTF = new ReportOutputTypeEnum("RTF", "atom.ReportOutputTypeEnum.RTF.description", "atom.ReportOutputTypeEnum.RTF.code", "", "", "");

	public static final ReportOutputTypeEnum XLS = new ReportOutputTypeEnum("XLS", "atom.ReportOutputTypeEnum.XLS.description", "atom.ReportOutputTypeEnum.XLS.code", "", "", "");

	public static ReportOutputTypeEnum getEnum(String inName){
		return (ReportOutputTypeEnum) getEnum(ReportOutputTypeEnum.class, inName);
    }

	/**
	 * The raw Map, List, Collection and Iterator return types mean callers must cast the elements
	 * themselves.
	 */
	public static Map getEnumMap(){
		return getEnumMap(ReportOutputTypeEnum.class);
    }

	public static List getEnumList() {
		return getEnumList(ReportOutputTypeEnum.class);
    }

    public static Collection getList() {
        return getEnumList(ReportOutputTypeEnum.class);
    }

    public static Iterator iterator() {
        return iterator(ReportOutputTypeEnum.class);
    }

	protected ReportOutputTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
	}

	/**
	 * Names the persistence mapping class only as a string, so renaming or moving that class is
	 * not caught at compile time.
	 */
	public String getMappingClassName() {
		return "com.talbero.argo.persistence.atoms.UserTypeReportOutputTypeEnum";
	}
}
