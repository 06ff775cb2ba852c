/*
 * Names the two message standards, EDIFACT and X12, as atomized enum constants. The static
 * accessors pass this class to the generic lookups in AtomizedEnum, which keeps results limited to
 * these two constants.
 */
package com.talbero.edi.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EdiMessageStandardEnum extends AtomizedEnum {

    public static final EdiMessageStandardEnum EDIFACT = new EdiMessageStandardEnum("EDIFACT", "atom.EdiMessageStandardEnum.EDIFACT.description", "atom.EdiMessageStandardEnum.EDIFACT.code", "", "", "");
    public static final EdiMessageStandardEnum X12 = new EdiMessageStandardEnum("X12", "atom.EdiMessageStandardEnum.X12.description", "atom.EdiMessageStandardEnum.X12.code", "", "", "");

    /**
     * Resolves a key such as "EDIFACT" or "X12" through the inherited lookup and casts the result.
     */
    public static EdiMessageStandardEnum getEnum(String inName) {
        return (EdiMessageStandardEnum) getEnum(EdiMessageStandardEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(EdiMessageStandardEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(EdiMessageStandardEnum.class);
    }

    /**
     * Returns the same list as getEnumList, typed as a Collection.
     */
    public static Collection getList() {
        return getEnumList(EdiMessageStandardEnum.class);
    }

    public static Iterator iterator() {
        return iterator(EdiMessageStandardEnum.class);
    }

    /**
     * Held as text, so renaming the persistence user type also means editing this string.
     */
    public String getMappingClassName() {return "com.talbero.edi.persistence.atoms.UserTypeEdiMessageStandardEnum";  }

    /**
     * Protected; EDIFACT and X12 are the only instances created here.
     */
    protected EdiMessageStandardEnum(final String inKey,
                             final String inDescriptionResKey,
                             final String inCodeResKey,
                             final String inBackgroundColor,
                             final String inForegroundColor,
                             final String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }
}
