/*
 * Defines six constants whose keys spell out source-count ranges in words, from none to two or
 * more, on an AtomizedEnum subclass. Static accessors forward to inherited helpers with
 * VariformMenuItemSourceEnablerEnum.class, and getMappingClassName names the persistence class as
 * a string.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VariformMenuItemSourceEnablerEnum extends AtomizedEnum {

    /**
     * Casts the inherited result to this type. This call initializes the class, so the constants
     * below exist before the lookup runs.
     */
    public static VariformMenuItemSourceEnablerEnum getEnum(String inName) {
        return (VariformMenuItemSourceEnablerEnum) getEnum(VariformMenuItemSourceEnablerEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(VariformMenuItemSourceEnablerEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(VariformMenuItemSourceEnablerEnum.class);
    }

    /**
     * Makes the same inherited call as getEnumList, typed as a Collection.
     */
    public static Collection getList() {
        return getEnumList(VariformMenuItemSourceEnablerEnum.class);
    }

    public static Iterator iterator() {
        return iterator(VariformMenuItemSourceEnablerEnum.class);
    }

    protected VariformMenuItemSourceEnablerEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * Because the class is named by a string, the compiler will not catch a rename of the
     * persistence class.
     */
    public String getMappingClassName() {
       return "com.talbero.framework.persistence.atoms.UserTypeVariformMenuItemSourceEnablerEnum";
    }

    /**
     * NONE is stored as noSource, not none, so its key does not follow the field name.
     */
    public static final VariformMenuItemSourceEnablerEnum NONE = new VariformMenuItemSourceEnablerEnum("noSource", "atom.VariformMenuItemSourceEnablerEnum.NONE.description", "atom.VariformMenuItemSourceEnablerEnum.NONE.code", "", "", "");
    /**
     * The ranges exist only as words. ZERO_OR_ONE reads as 0 or 1 and ZERO_OR_MORE as any count
     * including 0, but none of these constants stores a numeric bound.
     */
    public static final VariformMenuItemSourceEnablerEnum ZERO_OR_ONE = new VariformMenuItemSourceEnablerEnum("zeroOrOneSource", "atom.VariformMenuItemSourceEnablerEnum.ZERO_OR_ONE.description", "atom.VariformMenuItemSourceEnablerEnum.ZERO_OR_ONE.code", "", "", "");
    public static final VariformMenuItemSourceEnablerEnum ZERO_OR_MORE = new VariformMenuItemSourceEnablerEnum("zeroOrMoreSources", "atom.VariformMenuItemSourceEnablerEnum.ZERO_OR_MORE.description", "atom.VariformMenuItemSourceEnablerEnum.ZERO_OR_MORE.code", "", "", "");
    public static final VariformMenuItemSourceEnablerEnum ONE_SOURCE = new VariformMenuItemSourceEnablerEnum("oneSource", "atom.VariformMenuItemSourceEnablerEnum.ONE_SOURCE.description", "atom.VariformMenuItemSourceEnablerEnum.ONE_SOURCE.code", "", "", "");
    public static final VariformMenuItemSourceEnablerEnum ONE_OR_MORE_SOURCES = new VariformMenuItemSourceEnablerEnum("oneOrMoreSources", "atom.VariformMenuItemSourceEnablerEnum.ONE_OR_MORE_SOURCES.description", "atom.VariformMenuItemSourceEnablerEnum.ONE_OR_MORE_SOURCES.code", "", "", "");
    /**
     * Every key here ends in Source or Sources, except that NONE uses noSource. Apart from NONE,
     * TWO_OR_MORE_SOURCES is the only range whose name starts above one.
     */
    public static final VariformMenuItemSourceEnablerEnum TWO_OR_MORE_SOURCES = new VariformMenuItemSourceEnablerEnum("twoOrMoreSources", "atom.VariformMenuItemSourceEnablerEnum.TWO_OR_MORE_SOURCES.description", "atom.VariformMenuItemSourceEnablerEnum.TWO_OR_MORE_SOURCES.code", "", "", "");

}
