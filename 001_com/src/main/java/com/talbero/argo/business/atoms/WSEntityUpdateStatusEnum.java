/*
 * Defines three entity update status values, FAILED, SUCCESSFUL and ENTITY_NOT_FOUND, as
 * AtomizedEnum instances. Static accessors delegate to AtomizedEnum through this class literal,
 * and the constructor passes its arguments to the base class unchanged.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WSEntityUpdateStatusEnum extends AtomizedEnum {

    /**
     * The extra spaces before the equals signs only align the declarations. Each key equals its
     * field name and appears again in both resource keys.
     */
    public static final WSEntityUpdateStatusEnum FAILED        = new WSEntityUpdateStatusEnum("FAILED", "atom.WSEntityUpdateStatusEnum.FAILED.description", "atom.WSEntityUpdateStatusEnum.FAILED.code", "", "", "");
    public static final WSEntityUpdateStatusEnum SUCCESSFUL    = new WSEntityUpdateStatusEnum("SUCCESSFUL", "atom.WSEntityUpdateStatusEnum.SUCCESSFUL.description", "atom.WSEntityUpdateStatusEnum.SUCCESSFUL.code", "", "", "");
    public static final WSEntityUpdateStatusEnum ENTITY_NOT_FOUND = new WSEntityUpdateStatusEnum("ENTITY_NOT_FOUND", "atom.WSEntityUpdateStatusEnum.ENTITY_NOT_FOUND.description", "atom.WSEntityUpdateStatusEnum.ENTITY_NOT_FOUND.code", "", "", "");
    /**
     * The cast to this type lets null pass; an object of another class would raise
     * ClassCastException here.
     */
    public static WSEntityUpdateStatusEnum getEnum(String inName) {
        return (WSEntityUpdateStatusEnum) AtomizedEnum.getEnum(WSEntityUpdateStatusEnum.class, inName);
    }

    public static Map getEnumMap() {
        return AtomizedEnum.getEnumMap(WSEntityUpdateStatusEnum.class);
    }

    public static List getEnumList() {
        return AtomizedEnum.getEnumList(WSEntityUpdateStatusEnum.class);
    }

    /**
     * Delegates to the same getEnumList call, returning it as a Collection.
     */
    public static Collection getList() {
        return AtomizedEnum.getEnumList(WSEntityUpdateStatusEnum.class);
    }

    public static Iterator iterator() {
        return AtomizedEnum.iterator(WSEntityUpdateStatusEnum.class);
    }

    protected WSEntityUpdateStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * A string literal, so renaming or moving the persistence class is not caught at compile time.
     */
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeWSEntityUpdateStatusEnum";
    }
}
