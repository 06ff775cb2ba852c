/*
 * Declares three workflow actions, CREATE_ONE, IGNORE and SIGNAL, as fixed AtomizedEnum instances.
 * Its static helpers forward WorkflowActionEnum.class to the base-class versions so that lookups
 * and listings stay within this type. getMappingClassName ties it to a persistence-side class by
 * name.
 */
package com.talbero.services.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WorkflowActionEnum extends AtomizedEnum {

    /**
     * Each constant's resource keys embed its own key, as in atom.WorkflowActionEnum.IGNORE.code.
     * Colors and icon path stay empty.
     */
    public static final WorkflowActionEnum CREATE_ONE  = new WorkflowActionEnum("CREATE_ONE", "atom.WorkflowActionEnum.CREATE_ONE.description", "atom.WorkflowActionEnum.CREATE_ONE.code", "", "", "");
    public static final WorkflowActionEnum IGNORE  = new WorkflowActionEnum("IGNORE", "atom.WorkflowActionEnum.IGNORE.description", "atom.WorkflowActionEnum.IGNORE.code", "", "", "");
    public static final WorkflowActionEnum SIGNAL  = new WorkflowActionEnum("SIGNAL", "atom.WorkflowActionEnum.SIGNAL.description", "atom.WorkflowActionEnum.SIGNAL.code", "", "", "");
    /**
     * Sample usage:  WorkflowActionEnum myParam = (WorkflowActionEnum) WorkflowActionEnum.getEnum("IGNORE");
     * @param inName a string representation of this enumeration instance.
     * @return the WorkflowActionEnum constant instance associated with the string representation.
     */
    public static WorkflowActionEnum getEnum(String inName) {
        // Casts the base lookup's result. The name passed must equal a constant's key, for example
        // "SIGNAL".
        return (WorkflowActionEnum) getEnum(WorkflowActionEnum.class, inName);
    }


    public static Map getEnumMap() {
        return getEnumMap(WorkflowActionEnum.class);
    }


    public static List getEnumList() {
        return getEnumList(WorkflowActionEnum.class);
    }


    /**
     * Makes the same call as getEnumList, exposed as a Collection.
     */
    public static Collection getList() {
        return getEnumList(WorkflowActionEnum.class);
    }


    public static Iterator iterator() {
        return iterator(WorkflowActionEnum.class);
    }


    /**
     * Changing the persistence class name means updating this string, since nothing checks it at
     * compile time.
     */
    public String getMappingClassName() {return "com.talbero.services.persistence.atoms.UserTypeWorkflowActionEnum";  }


    protected WorkflowActionEnum(final String inKey,
                             final String inDescriptionResKey,
                             final String inCodeResKey,
                             final String inBackgroundColor,
                             final String inForegroundColor,
                             final String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }
}
