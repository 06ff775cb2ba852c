/*
 * Gives three outcomes for updating an entity, failed, successful and entity not found, as
 * constants of this atom type. The static methods forward to the inherited helpers with this
 * class's Class object, so callers look up or list these values without naming the base class.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WSEntityUpdateStatusEnum extends AtomizedEnum {
    /**
     * Like the other constants, its key matches the field name and its display values are empty.
     */
    public static final WSEntityUpdateStatusEnum FAILED = new WSEntityUpdateStatusEnum("FAILED", "atom.WSEntityUpdateStatusEnum.FAILED.description","atom.WSEntityUpdateStatusEnum.FAILED.code", "", "", "");
    public static final WSEntityUpdateStatusEnum SUCCESSFUL = new WSEntityUpdateStatusEnum("SUCCESSFUL", "atom.WSEntityUpdateStatusEnum.SUCCESSFUL.description","atom.WSEntityUpdateStatusEnum.SUCCESSFUL.code", "", "", "");
    /**
     * A third outcome distinct from failed, so callers that check only failed or successful do not
     * cover it.
     */
    public static final WSEntityUpdateStatusEnum ENTITY_NOT_FOUND = new WSEntityUpdateStatusEnum("ENTITY_NOT_FOUND", "atom.WSEntityUpdateStatusEnum.ENTITY_NOT_FOUND.description","atom.WSEntityUpdateStatusEnum.ENTITY_NOT_FOUND.code", "", "", "");

    /**
     * Casts the result of the inherited lookup to this type.
     */
    public static WSEntityUpdateStatusEnum getEnum(String inName) {
        return (WSEntityUpdateStatusEnum) getEnum(WSEntityUpdateStatusEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(WSEntityUpdateStatusEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(WSEntityUpdateStatusEnum.class);
    }

    /**
     * Returns the getEnumList result under the Collection type.
     */
    public static Collection getList() {
        return getEnumList(WSEntityUpdateStatusEnum.class);
    }

    public static Iterator iterator() {
        return iterator(WSEntityUpdateStatusEnum.class);
    }

    /**
     * Persistence type class named as a string; a rename there must be repeated here.
     */
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeWSEntityUpdateStatusEnum";
    }

    protected WSEntityUpdateStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }
}
