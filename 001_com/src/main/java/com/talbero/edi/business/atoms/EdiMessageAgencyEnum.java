/*
 * Holds the two message agencies, ANSI and UN, as atomized enum constants. Each static accessor
 * passes this class to the generic lookup in AtomizedEnum, so the results hold only these
 * constants.
 */
package com.talbero.edi.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EdiMessageAgencyEnum extends AtomizedEnum {

    public static final EdiMessageAgencyEnum ANSI = new EdiMessageAgencyEnum("ANSI", "atom.EdiMessageAgencyEnum.ANSI.description", "atom.EdiMessageAgencyEnum.ANSI.code", "", "", "");
    public static final EdiMessageAgencyEnum UN = new EdiMessageAgencyEnum("UN", "atom.EdiMessageAgencyEnum.UN.description", "atom.EdiMessageAgencyEnum.UN.code", "", "", "");

    /**
     * Finds the constant for the key through the inherited lookup and casts it to this type.
     */
    public static EdiMessageAgencyEnum getEnum(String inName) {
        return (EdiMessageAgencyEnum) getEnum(EdiMessageAgencyEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(EdiMessageAgencyEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(EdiMessageAgencyEnum.class);
    }

    /**
     * Returns what getEnumList returns, typed as a Collection.
     */
    public static Collection getList() {
        return getEnumList(EdiMessageAgencyEnum.class);
    }

    public static Iterator iterator() {
        return iterator(EdiMessageAgencyEnum.class);
    }

    /**
     * A plain string, so a rename of the persistence user type is not caught at compile time.
     */
    public String getMappingClassName() {return "com.talbero.edi.persistence.atoms.UserTypeEdiMessageAgencyEnum";  }

    /**
     * Protected: ANSI and UN are the only instances built in this class.
     */
    protected EdiMessageAgencyEnum(final String inKey,
                             final String inDescriptionResKey,
                             final String inCodeResKey,
                             final String inBackgroundColor,
                             final String inForegroundColor,
                             final String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }
}
