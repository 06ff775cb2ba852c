/*
 * Declares two contract types, BASE and ADDENDUM, as AtomizedEnum constants. The static accessors
 * pass this class to the inherited helpers, which scopes lookups and listings to these values.
 * getMappingClassName names the matching persistence class.
 */
package com.talbero.billing.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Defines the available contract types.
 */
public class ContractTypeEnum extends AtomizedEnum {

    /**
     * Both constants leave the background colour, foreground colour and icon path empty.
     */
    public static final ContractTypeEnum BASE = new ContractTypeEnum("BASE", "atom.ContractTypeEnum.BASE.description", "atom.ContractTypeEnum.BASE.code", "", "", "");
    public static final ContractTypeEnum ADDENDUM = new ContractTypeEnum("ADDENDUM", "atom.ContractTypeEnum.ADDENDUM.description", "atom.ContractTypeEnum.ADDENDUM.code", "", "", "");


    /**
     * Calling this initializes the class first, so both constants exist before the inherited
     * lookup runs.
     */
    public static ContractTypeEnum getEnum(String inName) {
        return((ContractTypeEnum)getEnum(ContractTypeEnum.class, inName));
    }

    public static Map getEnumMap() {
        return(getEnumMap(ContractTypeEnum.class));
    }

    public static List getEnumList() {
        return(getEnumList(ContractTypeEnum.class));
    }

    /**
     * Gives the same result as getEnumList, typed as a Collection.
     */
    public static Collection getList() {
        return(getEnumList(ContractTypeEnum.class));
    }

    public static Iterator iterator() {
        return(iterator(ContractTypeEnum.class));
    }

    protected ContractTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    @Override
    public String getMappingClassName(){
        // The mapping class is named by a string, so a rename there must be repeated here.
        return("com.talbero.billing.persistence.atoms.UserTypeContractTypeEnum");
    }
}
