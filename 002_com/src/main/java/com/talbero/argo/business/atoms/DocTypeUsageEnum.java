/*
 * Holds four fixed usage values for document types as singleton instances of a class-based
 * enumeration. The static methods scope the inherited lookup, map, list and iterator helpers to
 * this class by passing DocTypeUsageEnum.class. getMappingClassName names the matching persistence
 * user type.
 */
package com.talbero.argo.business.atoms;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DocTypeUsageEnum extends com.talbero.framework.util.AtomizedEnum {

    /**
     * Keys match the field names, and the resource keys are built as
     * atom.DocTypeUsageEnum.<key>.description and .code; no colour or icon values are set.
     */
    public static final DocTypeUsageEnum  ANY  = new DocTypeUsageEnum("ANY", "atom.DocTypeUsageEnum.ANY.description", "atom.DocTypeUsageEnum.ANY.code", "", "", "");
    public static final DocTypeUsageEnum  HAZARD  = new DocTypeUsageEnum("HAZARD", "atom.DocTypeUsageEnum.HAZARD.description", "atom.DocTypeUsageEnum.HAZARD.code", "", "", "");
    public static final DocTypeUsageEnum  REEFER  = new DocTypeUsageEnum("REEFER", "atom.DocTypeUsageEnum.REEFER.description", "atom.DocTypeUsageEnum.REEFER.code", "", "", "");
    public static final DocTypeUsageEnum  TROUBLE  = new DocTypeUsageEnum("TROUBLE", "atom.DocTypeUsageEnum.TROUBLE.description", "atom.DocTypeUsageEnum.TROUBLE.code", "", "", "");


    /**
     * A static call initializes this class before the body runs, so all four constants are built
     * before the inherited lookup receives inName; the result is cast back to this type.
     */
    public static DocTypeUsageEnum getEnum(String inName) {
        return (DocTypeUsageEnum)getEnum(DocTypeUsageEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(DocTypeUsageEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(DocTypeUsageEnum.class);
    }

    /**
     * Returns the same list as getEnumList, typed as Collection.
     */
    public static Collection getList() {
        return getEnumList(DocTypeUsageEnum.class);
    }

    public static Iterator iterator() {
        return iterator(DocTypeUsageEnum.class);
    }


    /**
     * Restricted constructor.
     */
    protected DocTypeUsageEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * Pattern: UserType plus DocTypeUsageEnum, in the persistence atoms package.
     */
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeDocTypeUsageEnum";
    }

}
