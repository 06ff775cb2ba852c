/*
 * Declares four due-date rules as AtomizedEnum constants: NO_RULE, NTH_DAY_OF_NEXT_MONTH, ADD_DAYS
 * and LAST_DAY_OF_THE_MONTH. The rules are only named here, and no date arithmetic happens in this
 * class. The static accessors pass this class to the inherited helpers, and getMappingClassName
 * names the matching persistence class.
 */
package com.talbero.billing.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Defines the available due date rules.
 */
public class DueDateRuleEnum extends AtomizedEnum {

    /**
     * Each key equals its field name. All four constants leave the colours and icon path empty.
     */
    public static final DueDateRuleEnum NO_RULE = new DueDateRuleEnum("NO_RULE", "atom.DueDateRuleEnum.NO_RULE.description", "atom.DueDateRuleEnum.NO_RULE.code", "", "", "");
    public static final DueDateRuleEnum NTH_DAY_OF_NEXT_MONTH = new DueDateRuleEnum("NTH_DAY_OF_NEXT_MONTH", "atom.DueDateRuleEnum.NTH_DAY_OF_NEXT_MONTH.description", "atom.DueDateRuleEnum.NTH_DAY_OF_NEXT_MONTH.code", "", "", "");
    public static final DueDateRuleEnum ADD_DAYS = new DueDateRuleEnum("ADD_DAYS", "atom.DueDateRuleEnum.ADD_DAYS.description", "atom.DueDateRuleEnum.ADD_DAYS.code", "", "", "");
    public static final DueDateRuleEnum LAST_DAY_OF_THE_MONTH = new DueDateRuleEnum("LAST_DAY_OF_THE_MONTH", "atom.DueDateRuleEnum.LAST_DAY_OF_THE_MONTH.description", "atom.DueDateRuleEnum.LAST_DAY_OF_THE_MONTH.code", "", "", "");


    /**
     * The cast relies on the inherited lookup returning an instance of the class it is given, here
     * DueDateRuleEnum.
     */
    public static DueDateRuleEnum getEnum(String inName) {
        return((DueDateRuleEnum)getEnum(DueDateRuleEnum.class, inName));
    }

    public static Map getEnumMap() {
        return(getEnumMap(DueDateRuleEnum.class));
    }

    public static List getEnumList() {
        return(getEnumList(DueDateRuleEnum.class));
    }

    /**
     * Gives the same result as getEnumList, typed as a Collection.
     */
    public static Collection getList() {
        return(getEnumList(DueDateRuleEnum.class));
    }

    public static Iterator iterator() {
        return(iterator(DueDateRuleEnum.class));
    }

    /**
     * Being protected, the constructor can be used only from this class, its subclasses and this
     * package.
     */
    protected DueDateRuleEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    @Override
    public String getMappingClassName(){
        // This string must match the persistence class name; the compiler does not check it.
        return("com.talbero.billing.persistence.atoms.UserTypeDueDateRuleEnum");
    }
}
