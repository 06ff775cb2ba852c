/*
 * Declares four document-type usages on the shared enum base class. Static accessors forward
 * DocTypeUsageEnum.class to the inherited helpers, so their results cover this class only. A fixed
 * string names the persistence mapping class that goes with these values.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"CE_CLASS_ENVY"})
public class DocTypeUsageEnum extends AtomizedEnum {
    // ANY is declared as an ordinary constant beside HAZARD, REEFER and TROUBLE; nothing in this
    // class treats it as a wildcard.
    public static final DocTypeUsageEnum ANY = new DocTypeUsageEnum("ANY", "atom.DocTypeUsageEnum.ANY.description", "atom.DocTypeUsageEnum.ANY.code", "", "", "");
    public static final DocTypeUsageEnum HAZARD = new DocTypeUsageEnum("HAZARD", "atom.DocTypeUsageEnum.HAZARD.description", "atom.DocTypeUsageEnum.HAZARD.code", "", "", "");
    public static final DocTypeUsageEnum REEFER = new DocTypeUsageEnum("REEFER", "atom.DocTypeUsageEnum.REEFER.description", "atom.DocTypeUsageEnum.REEFER.code", "", "", "");
    public static final DocTypeUsageEnum TROUBLE = new DocTypeUsageEnum("TROUBLE", "atom.DocTypeUsageEnum.TROUBLE.description", "atom.DocTypeUsageEnum.TROUBLE.code", "", "", "");

    // Casts the base-typed result of the class-scoped lookup back to DocTypeUsageEnum.
    public static DocTypeUsageEnum getEnum(String inName) {
        return (DocTypeUsageEnum) getEnum(DocTypeUsageEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(DocTypeUsageEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(DocTypeUsageEnum.class);
    }

    // Same call as getEnumList, just exposed as a Collection for callers that need only that type.
    public static Collection getList() {
        return getEnumList(DocTypeUsageEnum.class);
    }

    public static Iterator iterator() {
        return iterator(DocTypeUsageEnum.class);
    }

    // Forwards all six arguments unchanged to the base constructor; the constants pass empty
    // strings for both colours and the icon.
    protected DocTypeUsageEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    // This class name lives only in a string literal, so a rename elsewhere would not be caught at
    // compile time.
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeDocTypeUsageEnum";
    }
}
