/*
 * Offers two quantity-matching strategies for EDI release mapping, MatchQtyByReference and
 * MatchQtyByManifest, as singleton instances of a class-based enumeration. Each static accessor
 * passes this class to the inherited helper, so only these two values are found or listed.
 * getMappingClassName names the persistence user type.
 */
package com.talbero.argo.business.atoms;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EdiReleaseMapQuantityMatchEnum extends com.talbero.framework.util.AtomizedEnum {

    /**
     * Keys keep the mixed-case field names and feed
     * atom.EdiReleaseMapQuantityMatchEnum.<key>.description and .code.
     */
    public static final EdiReleaseMapQuantityMatchEnum  MatchQtyByReference  = new EdiReleaseMapQuantityMatchEnum("MatchQtyByReference", "atom.EdiReleaseMapQuantityMatchEnum.MatchQtyByReference.description", "atom.EdiReleaseMapQuantityMatchEnum.MatchQtyByReference.code", "", "", "");
    public static final EdiReleaseMapQuantityMatchEnum  MatchQtyByManifest  = new EdiReleaseMapQuantityMatchEnum("MatchQtyByManifest", "atom.EdiReleaseMapQuantityMatchEnum.MatchQtyByManifest.description", "atom.EdiReleaseMapQuantityMatchEnum.MatchQtyByManifest.code", "", "", "");


    /**
     * Calling this static method initializes the class first, so both constants are constructed
     * before the inherited lookup; the cast returns the result as this type.
     */
    public static EdiReleaseMapQuantityMatchEnum getEnum(String inName) {
        return (EdiReleaseMapQuantityMatchEnum)getEnum(EdiReleaseMapQuantityMatchEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(EdiReleaseMapQuantityMatchEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(EdiReleaseMapQuantityMatchEnum.class);
    }

    /**
     * Same call as getEnumList, returned as a Collection.
     */
    public static Collection getList() {
        return getEnumList(EdiReleaseMapQuantityMatchEnum.class);
    }

    public static Iterator iterator() {
        return iterator(EdiReleaseMapQuantityMatchEnum.class);
    }


    /**
     * Restricted constructor.
     */
    protected EdiReleaseMapQuantityMatchEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * Pattern: UserType followed by EdiReleaseMapQuantityMatchEnum.
     */
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeEdiReleaseMapQuantityMatchEnum";
    }

}
