/*
 * Offers two unit system values, SI and BRITISH, as AtomizedEnum constants with resource keys for
 * display text. The static helpers pass UnitSystemEnum.class to the base class, which does the
 * lookup and listing.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UnitSystemEnum extends AtomizedEnum {

    /**
     * Both constants share empty colour and icon arguments; only key and resource keys differ.
     */
    public static final UnitSystemEnum SI = new UnitSystemEnum("SI", "atom.UnitSystemEnum.SI.description", "atom.UnitSystemEnum.SI.code", "", "", "");
    public static final UnitSystemEnum BRITISH = new UnitSystemEnum("BRITISH", "atom.UnitSystemEnum.BRITISH.description", "atom.UnitSystemEnum.BRITISH.code", "", "", "");

    /**
     * Casts the base result, sound because the lookup is scoped to this class.
     */
    public static UnitSystemEnum getEnum( String inName ) {
        return (UnitSystemEnum) getEnum(UnitSystemEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(UnitSystemEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(UnitSystemEnum.class);
    }

    /**
     * Same list as getEnumList under a wider type.
     */
    public static Collection getList() {
        return getEnumList(UnitSystemEnum.class);
    }

    public static Iterator iterator() {
        return iterator(UnitSystemEnum.class);
    }

    protected UnitSystemEnum(final String inKey, final String inDescriptionResKey, final String inCodeResKey, final String inBackgroundColor, final String inForegroundColor, final String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * Names the persistence class as a string the compiler cannot check.
     */
    public String getMappingClassName() {
        return "com.talbero.framework.persistence.atoms.UserTypeUnitSystemEnum";
    }
}
