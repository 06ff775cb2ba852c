/*
 * Defines the two hold-release kinds, PAYMENT and GUARENTEE, as fixed instances of an AtomizedEnum
 * subclass. Each static helper hands this class token to the matching base-class method, so
 * lookups, maps, lists and iterators cover only instances of this type. getMappingClassName names
 * the persistence-side class paired with it.
 */
package com.talbero.services.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HoldReleaseTypeEnum extends AtomizedEnum {

    /**
     * Each constant passes its key and two resource keys built as
     * atom.HoldReleaseTypeEnum.<key>.description and .code. Background, foreground and icon are
     * left as empty strings.
     */
    public static final HoldReleaseTypeEnum PAYMENT  = new HoldReleaseTypeEnum("PAYMENT", "atom.HoldReleaseTypeEnum.PAYMENT.description", "atom.HoldReleaseTypeEnum.PAYMENT.code", "", "", "");
    public static final HoldReleaseTypeEnum GUARENTEE  = new HoldReleaseTypeEnum("GUARENTEE", "atom.HoldReleaseTypeEnum.GUARENTEE.description", "atom.HoldReleaseTypeEnum.GUARENTEE.code", "", "", "");

    /**
     * Sample usage:  HoldReleaseTypeEnum myParam = (HoldReleaseTypeEnum) HoldReleaseTypeEnum.getEnum("PAYMENT");
     * @param inName a string representation of this enumeration instance.
     * @return the HoldReleaseTypeEnum constant instance associated with the string representation.
     */
    public static HoldReleaseTypeEnum getEnum(String inName) {
        return (HoldReleaseTypeEnum) getEnum(HoldReleaseTypeEnum.class, inName);
    }


    public static Map getEnumMap() {
        return getEnumMap(HoldReleaseTypeEnum.class);
    }


    public static List getEnumList() {
        return getEnumList(HoldReleaseTypeEnum.class);
    }


    /**
     * Returns the same result as getEnumList, typed as a Collection.
     */
    public static Collection getList() {
        return getEnumList(HoldReleaseTypeEnum.class);
    }


    public static Iterator iterator() {
        return iterator(HoldReleaseTypeEnum.class);
    }


    public String getMappingClassName() {return "com.talbero.services.persistence.atoms.UserTypeHoldReleaseTypeEnum";  }


    /**
     * Kept protected so new instances come only from the constants above or a subclass.
     */
    protected HoldReleaseTypeEnum(final String inKey,
                                   final String inDescriptionResKey,
                                   final String inCodeResKey,
                                   final String inBackgroundColor,
                                   final String inForegroundColor,
                                   final String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }
}
