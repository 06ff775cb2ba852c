/*
 * Holds three document status outcomes, accepted, rejected and warning, as constants of this atom
 * type. Each static method hands this class's Class object to the inherited helper, so results
 * from lookup, map, list or iterator are limited to these values and anything else built through
 * this type.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WSDocumentStatusEnum extends AtomizedEnum {
    /**
     * Resource keys follow atom.WSDocumentStatusEnum plus the key plus description or code; color
     * and icon values are empty.
     */
    public static final WSDocumentStatusEnum ACCEPTED = new WSDocumentStatusEnum("ACCEPTED", "atom.WSDocumentStatusEnum.ACCEPTED.description","atom.WSDocumentStatusEnum.ACCEPTED.code", "", "", "");
    public static final WSDocumentStatusEnum REJECTED = new WSDocumentStatusEnum("REJECTED", "atom.WSDocumentStatusEnum.REJECTED.description","atom.WSDocumentStatusEnum.REJECTED.code", "", "", "");
    public static final WSDocumentStatusEnum WARNING = new WSDocumentStatusEnum("WARNING", "atom.WSDocumentStatusEnum.WARNING.description","atom.WSDocumentStatusEnum.WARNING.code", "", "", "");

    /**
     * Delegates to the inherited lookup and casts the result to this type.
     */
    public static WSDocumentStatusEnum getEnum(String inName) {
        return (WSDocumentStatusEnum) getEnum(WSDocumentStatusEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(WSDocumentStatusEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(WSDocumentStatusEnum.class);
    }

    /**
     * Same list as getEnumList, typed as a Collection.
     */
    public static Collection getList() {
        return getEnumList(WSDocumentStatusEnum.class);
    }

    public static Iterator iterator() {
        return iterator(WSDocumentStatusEnum.class);
    }

    /**
     * Held as a string, so a rename of that persistence class is not checked at compile time.
     */
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeWSDocumentStatusEnum";
    }

    protected WSDocumentStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }
}
