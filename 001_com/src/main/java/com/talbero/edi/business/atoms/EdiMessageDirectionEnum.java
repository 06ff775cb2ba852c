/*
 * Gives the two message directions, R and S, as atomized enum constants. The EDI queries filter
 * filters, mailboxes, maps and sessions by one of them, and the extract manager marks every batch
 * it creates with S.
 */
package com.talbero.edi.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EdiMessageDirectionEnum extends AtomizedEnum {

    public static final EdiMessageDirectionEnum R = new EdiMessageDirectionEnum("R", "atom.EdiMessageDirectionEnum.R.description", "atom.EdiMessageDirectionEnum.R.code", "", "", "");
    public static final EdiMessageDirectionEnum S = new EdiMessageDirectionEnum("S", "atom.EdiMessageDirectionEnum.S.description", "atom.EdiMessageDirectionEnum.S.code", "", "", "");

    /**
     * Resolves a key such as "R" or "S" through the inherited lookup for this class.
     */
    public static EdiMessageDirectionEnum getEnum(String inName) {
        return (EdiMessageDirectionEnum) getEnum(EdiMessageDirectionEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(EdiMessageDirectionEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(EdiMessageDirectionEnum.class);
    }

    /**
     * The same list as getEnumList, typed as a Collection.
     */
    public static Collection getList() {
        return getEnumList(EdiMessageDirectionEnum.class);
    }

    public static Iterator iterator() {
        return iterator(EdiMessageDirectionEnum.class);
    }

    /**
     * The user type class name is a string, so it must be kept in step with that class by hand.
     */
    public String getMappingClassName() {return "com.talbero.edi.persistence.atoms.UserTypeEdiMessageDirectionEnum";  }

    /**
     * Protected, so R and S are the only instances this class makes.
     */
    protected EdiMessageDirectionEnum(final String inKey,
                             final String inDescriptionResKey,
                             final String inCodeResKey,
                             final String inBackgroundColor,
                             final String inForegroundColor,
                             final String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }
}
