/*
 * Defines two update mode constants, REPLACE and MERGE, as AtomizedEnum instances. Its static
 * accessors pass UpdateModeEnum.class to the matching AtomizedEnum methods.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UpdateModeEnum extends AtomizedEnum {

    /**
     * Each key matches its field name, and its resource keys are built as
     * atom.UpdateModeEnum.<name>.description and .code.
     */
    public static final UpdateModeEnum REPLACE = new UpdateModeEnum("REPLACE", "atom.UpdateModeEnum.REPLACE.description", "atom.UpdateModeEnum.REPLACE.code", "", "", "");
    public static final UpdateModeEnum MERGE = new UpdateModeEnum("MERGE", "atom.UpdateModeEnum.MERGE.description", "atom.UpdateModeEnum.MERGE.code", "", "", "");

    /**
     * Calling this static method initializes the class if needed, so both constants exist before
     * the base lookup runs.
     */
    public static UpdateModeEnum getEnum (String inName) {
        return (UpdateModeEnum) AtomizedEnum.getEnum(UpdateModeEnum.class, inName);
    }

    public static Map getEnumMap () {
        return AtomizedEnum.getEnumMap(UpdateModeEnum.class);
    }

    public static List getEnumList () {
        return AtomizedEnum.getEnumList(UpdateModeEnum.class);
    }

    /**
     * Same delegated call as getEnumList, exposed as a Collection.
     */
    public static Collection getList () {
        return AtomizedEnum.getEnumList(UpdateModeEnum.class);
    }

    public static Iterator iterator () {
        return AtomizedEnum.iterator(UpdateModeEnum.class);
    }

    protected UpdateModeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * This name must be kept in step by hand with the persistence class it refers to.
     */
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeUpdateModeEnum";
    }
}
