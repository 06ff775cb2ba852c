/*
 * Declares three trigger points, BEFORE, AFTER and DISCOUNT, as AtomizedEnum constants with no
 * colours or icons. Each static accessor passes this class to the inherited helpers, so lookups
 * and listings stay scoped to these three values. getMappingClassName names the matching
 * persistence class.
 */
package com.talbero.billing.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Defines the available billing trigger points.
 */
public class BillingTriggerPointEnum extends AtomizedEnum {

    /**
     * Each constant's key equals its field name, and its resource keys follow the pattern
     * atom.<class>.<field>.description and .code.
     */
    public static final BillingTriggerPointEnum BEFORE = new BillingTriggerPointEnum("BEFORE", "atom.BillingTriggerPointEnum.BEFORE.description", "atom.BillingTriggerPointEnum.BEFORE.code", "", "", "");
    public static final BillingTriggerPointEnum AFTER = new BillingTriggerPointEnum("AFTER", "atom.BillingTriggerPointEnum.AFTER.description", "atom.BillingTriggerPointEnum.AFTER.code", "", "", "");
    public static final BillingTriggerPointEnum DISCOUNT = new BillingTriggerPointEnum("DISCOUNT", "atom.BillingTriggerPointEnum.DISCOUNT.description", "atom.BillingTriggerPointEnum.DISCOUNT.code", "", "", "");


    /**
     * The cast relies on the inherited lookup returning an instance of the class passed in.
     */
    public static BillingTriggerPointEnum getEnum(String inName) {
        return((BillingTriggerPointEnum)getEnum(BillingTriggerPointEnum.class, inName));
    }

    public static Map getEnumMap() {
        return(getEnumMap(BillingTriggerPointEnum.class));
    }

    public static List getEnumList() {
        return(getEnumList(BillingTriggerPointEnum.class));
    }

    /**
     * Gives the same result as getEnumList, typed as a Collection.
     */
    public static Collection getList() {
        return(getEnumList(BillingTriggerPointEnum.class));
    }

    public static Iterator iterator() {
        return(iterator(BillingTriggerPointEnum.class));
    }

    protected BillingTriggerPointEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    @Override
    public String getMappingClassName(){
        // This is a plain string, so the compiler does not check that the persistence class exists
        // under this name.
        return("com.talbero.billing.persistence.atoms.UserTypeBillingTriggerPointEnum");
    }
}
