/*
 * Gives the EDI run and batch statuses, COMPLETE, ERRORS and UNKNOWN, as atomized enum constants.
 * The extract manager sets a new batch to UNKNOWN while its transactions are being written, then
 * sets it and the session's last run to COMPLETE.
 */
package com.talbero.edi.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EdiStatusEnum extends AtomizedEnum {

    public static final EdiStatusEnum COMPLETE = new EdiStatusEnum("COMPLETE", "atom.EdiStatusEnum.COMPLETE.description", "atom.EdiStatusEnum.COMPLETE.code", "", "", "");
    public static final EdiStatusEnum ERRORS = new EdiStatusEnum("ERRORS", "atom.EdiStatusEnum.ERRORS.description", "atom.EdiStatusEnum.ERRORS.code", "", "", "");
    public static final EdiStatusEnum UNKNOWN = new EdiStatusEnum("UNKNOWN", "atom.EdiStatusEnum.UNKNOWN.description", "atom.EdiStatusEnum.UNKNOWN.code", "", "", "");

    /**
     * Resolves a key such as "ERRORS" through the inherited lookup for this class.
     */
    public static EdiStatusEnum getEnum(String inName) {
        return (EdiStatusEnum) getEnum(EdiStatusEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(EdiStatusEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(EdiStatusEnum.class);
    }

    /**
     * Returns the same list as getEnumList, typed as a Collection.
     */
    public static Collection getList() {
        return getEnumList(EdiStatusEnum.class);
    }

    public static Iterator iterator() {
        return iterator(EdiStatusEnum.class);
    }

    /**
     * The persistence user type is named as text, so the compiler does not catch a rename.
     */
    public String getMappingClassName() {return "com.talbero.edi.persistence.atoms.UserTypeEdiStatusEnum";  }

    /**
     * Protected; the three statuses above are the only instances made here.
     */
    protected EdiStatusEnum(final String inKey,
                             final String inDescriptionResKey,
                             final String inCodeResKey,
                             final String inBackgroundColor,
                             final String inForegroundColor,
                             final String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }
}
