/*
 * Declares four ways a credit can be given (RATE, QUANTITY, AMOUNT and FULL), each with its own
 * background colour. The static accessors pass this class to the inherited AtomizedEnum helpers,
 * so lookups are scoped to these values. getMappingClassName names the matching persistence class.
 */
package com.talbero.billing.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Defines the available ways a credit can be given.
 */
public class CreditByEnum extends AtomizedEnum {

    /**
     * The fourth argument is the background colour: yellow, green, whitesmoke and blue in turn.
     * The foreground colour and icon path stay empty.
     */
    public static final CreditByEnum RATE = new CreditByEnum("RATE", "atom.CreditByEnum.RATE.description", "atom.CreditByEnum.RATE.code", "yellow", "", "");
    public static final CreditByEnum QUANTITY = new CreditByEnum("QUANTITY", "atom.CreditByEnum.QUANTITY.description", "atom.CreditByEnum.QUANTITY.code", "green", "", "");
    public static final CreditByEnum AMOUNT = new CreditByEnum("AMOUNT", "atom.CreditByEnum.AMOUNT.description", "atom.CreditByEnum.AMOUNT.code", "whitesmoke", "", "");
    public static final CreditByEnum FULL = new CreditByEnum("FULL", "atom.CreditByEnum.FULL.description", "atom.CreditByEnum.FULL.code", "blue", "", "");


    /**
     * The cast relies on the inherited lookup returning an instance of the class passed in.
     */
    public static CreditByEnum getEnum(String inName) {
        return((CreditByEnum)getEnum(CreditByEnum.class, inName));
    }

    public static Map getEnumMap() {
        return(getEnumMap(CreditByEnum.class));
    }

    public static List getEnumList() {
        return(getEnumList(CreditByEnum.class));
    }

    /**
     * Gives the same result as getEnumList, returned as a Collection.
     */
    public static Collection getList() {
        return(getEnumList(CreditByEnum.class));
    }

    public static Iterator iterator() {
        return(iterator(CreditByEnum.class));
    }

    protected CreditByEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    @Override
    public String getMappingClassName(){
        // A string rather than a class reference, so a rename of the persistence class is not
        // caught at compile time.
        return("com.talbero.billing.persistence.atoms.UserTypeCreditByEnum");
    }
}
