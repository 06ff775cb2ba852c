/*
 * Declares two discount statuses, ACTIVE and CLOSED, whose stored keys are the short forms "ACT"
 * and "CLS". The static accessors pass this class to the inherited AtomizedEnum helpers, and
 * getMappingClassName names the matching persistence class.
 */
package com.talbero.billing.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Defines the available discount statuses.
 */
public class DiscountStatusEnum extends AtomizedEnum {

    /**
     * The key here is "ACT" and below is "CLS", not the field names. The resource keys, however,
     * use ACTIVE and CLOSED, so code that matches on the key must use the short form.
     */
    public static final DiscountStatusEnum ACTIVE = new DiscountStatusEnum("ACT", "atom.DiscountStatusEnum.ACTIVE.description", "atom.DiscountStatusEnum.ACTIVE.code", "", "", "");
    public static final DiscountStatusEnum CLOSED = new DiscountStatusEnum("CLS", "atom.DiscountStatusEnum.CLOSED.description", "atom.DiscountStatusEnum.CLOSED.code", "", "", "");


    /**
     * Calling this initializes the class, so both constants exist before the inherited lookup
     * runs.
     */
    public static DiscountStatusEnum getEnum(String inName) {
        return((DiscountStatusEnum)getEnum(DiscountStatusEnum.class, inName));
    }

    public static Map getEnumMap() {
        return(getEnumMap(DiscountStatusEnum.class));
    }

    public static List getEnumList() {
        return(getEnumList(DiscountStatusEnum.class));
    }

    /**
     * Gives the same result as getEnumList, typed as a Collection.
     */
    public static Collection getList() {
        return(getEnumList(DiscountStatusEnum.class));
    }

    public static Iterator iterator() {
        return(iterator(DiscountStatusEnum.class));
    }

    protected DiscountStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    @Override
    public String getMappingClassName(){
        // Named by a string, so a rename of the persistence class needs a matching edit here.
        return("com.talbero.billing.persistence.atoms.UserTypeDiscountStatusEnum");
    }
}
