/*
 * Defines the report output formats as a fixed set of constants of an AtomizedEnum subclass, each
 * built from a key, two resource keys and empty color and icon strings. The static methods pass
 * this class literal to the inherited lookups, so callers get back only values of this type.
 * getMappingClassName names the persistence-side class paired with it.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("serial")
public class ReportOutputTypeEnum extends AtomizedEnum {

    /**
     * Each constant passes its key as the first argument and repeats that key inside its
     * description and code resource keys, so adding a format means keeping all three in step.
     */
    public static final ReportOutputTypeEnum PDF = new ReportOutputTypeEnum("PDF", "atom.ReportOutputTypeEnum.PDF.description",
            "atom.ReportOutputTypeEnum.PDF.code", "", "", "");
    public static final ReportOutputTypeEnum CSV = new ReportOutputTypeEnum("CSV", "atom.ReportOutputTypeEnum.CSV.description",
            "atom.ReportOutputTypeEnum.CSV.code", "", "", "");
    public static final ReportOutputTypeEnum TSV = new ReportOutputTypeEnum("TSV", "atom.ReportOutputTypeEnum.TSV.description",
            "atom.ReportOutputTypeEnum.TSV.code", "", "", "");
    public static final ReportOutputTypeEnum RTF = new ReportOutputTypeEnum("RTF", "atom.ReportOutputTypeEnum.RTF.description",
            "atom.ReportOutputTypeEnum.RTF.code", "", "", "");
    public static final ReportOutputTypeEnum XLS = new ReportOutputTypeEnum("XLS", "atom.ReportOutputTypeEnum.XLS.description",
            "atom.ReportOutputTypeEnum.XLS.code", "", "", "");


    public static ReportOutputTypeEnum getEnum(String inName) {
        // The cast is to this class because the inherited lookup is called with this class
        // literal.
        return (ReportOutputTypeEnum) getEnum(ReportOutputTypeEnum.class, inName);
    }

    @SuppressWarnings("unchecked")
    public static Map getEnumMap() {
        return getEnumMap(ReportOutputTypeEnum.class);
    }

    @SuppressWarnings("unchecked")
    public static List getEnumList() {
        return getEnumList(ReportOutputTypeEnum.class);
    }

    @SuppressWarnings("unchecked")
    public static Collection getList() {
        // Returns the same result as getEnumList, under the wider Collection type.
        return getEnumList(ReportOutputTypeEnum.class);
    }

    @SuppressWarnings("unchecked")
    public static Iterator iterator() {
        return iterator(ReportOutputTypeEnum.class);
    }

    protected ReportOutputTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    public String getMappingClassName() {
        // This is only a string, so the compiler does not check it; if the named class moves or is
        // renamed, this literal must change with it.
        return "com.talbero.argo.persistence.atoms.UserTypeReportOutputTypeEnum";
    }

}
