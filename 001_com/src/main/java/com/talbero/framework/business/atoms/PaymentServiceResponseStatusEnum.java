/*
 * Defines eight fixed payment service response statuses as instances of an AtomizedEnum subtype.
 * One is SUCCESS, one is DECLINED, and the rest are error or authorization outcomes. Each instance
 * is created during class initialization with its key equal to its field name, two resource keys
 * built from that name, and three empty display strings. The static accessors pass this class
 * object to the inherited helpers, so lookups, maps, lists and iterators cover only these
 * statuses. getMappingClassName ties the type to its persistence user type.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Class to hold list of enum for payment service response statuses.
 */
public class PaymentServiceResponseStatusEnum extends AtomizedEnum {


    /**
     * Resource keys follow atom.PaymentServiceResponseStatusEnum.<field>.description and .code; a
     * new status needs matching entries wherever those resource keys are resolved.
     */
    public static final PaymentServiceResponseStatusEnum SUCCESS = new PaymentServiceResponseStatusEnum("SUCCESS", "atom.PaymentServiceResponseStatusEnum.SUCCESS.description", "atom.PaymentServiceResponseStatusEnum.SUCCESS.code", "", "", "");
    public static final PaymentServiceResponseStatusEnum DECLINED = new PaymentServiceResponseStatusEnum("DECLINED", "atom.PaymentServiceResponseStatusEnum.DECLINED.description", "atom.PaymentServiceResponseStatusEnum.DECLINED.code", "", "", "");
    /**
     * TXN_NOT_AUTHORIZED sits apart from the six *_ERROR constants, so code that tests for errors
     * by name suffix would not match it.
     */
    public static final PaymentServiceResponseStatusEnum TXN_NOT_AUTHORIZED = new PaymentServiceResponseStatusEnum("TXN_NOT_AUTHORIZED", "atom.PaymentServiceResponseStatusEnum.TXN_NOT_AUTHORIZED.description", "atom.PaymentServiceResponseStatusEnum.TXN_NOT_AUTHORIZED.code", "", "", "");
    public static final PaymentServiceResponseStatusEnum APPL_ERROR = new PaymentServiceResponseStatusEnum("APPL_ERROR", "atom.PaymentServiceResponseStatusEnum.APPL_ERROR.description", "atom.PaymentServiceResponseStatusEnum.APPL_ERROR.code", "", "", "");
    public static final PaymentServiceResponseStatusEnum TXN_ERROR = new PaymentServiceResponseStatusEnum("TXN_ERROR", "atom.PaymentServiceResponseStatusEnum.TXN_ERROR.description", "atom.PaymentServiceResponseStatusEnum.TXN_ERROR.code", "", "", "");
    public static final PaymentServiceResponseStatusEnum PROFILE_ERROR = new PaymentServiceResponseStatusEnum("PROFILE_ERROR", "atom.PaymentServiceResponseStatusEnum.PROFILE_ERROR.description", "atom.PaymentServiceResponseStatusEnum.PROFILE_ERROR.code", "", "", "");
    public static final PaymentServiceResponseStatusEnum SYSTEM_ERROR = new PaymentServiceResponseStatusEnum("SYSTEM_ERROR", "atom.PaymentServiceResponseStatusEnum.SYSTEM_ERROR.description", "atom.PaymentServiceResponseStatusEnum.SYSTEM_ERROR.code", "", "", "");
    public static final PaymentServiceResponseStatusEnum MISC_ERROR = new PaymentServiceResponseStatusEnum("MISC_ERROR", "atom.PaymentServiceResponseStatusEnum.MISC_ERROR.description", "atom.PaymentServiceResponseStatusEnum.MISC_ERROR.code", "", "", "");

    public static PaymentServiceResponseStatusEnum getEnum(String inName) {
        // Delegates to the inherited lookup for this class and narrows the result with a cast;
        // handling of unknown or null names is left to the superclass.
        return (PaymentServiceResponseStatusEnum) getEnum(PaymentServiceResponseStatusEnum.class, inName);
    }


    /**
     * Returns the EnumMap
     *
     * @return
     */
    public static Map getEnumMap() {
        return getEnumMap(PaymentServiceResponseStatusEnum.class);
    }


    /**
     * Returns the List of all the enumerations
     *
     * @return
     */
    public static List getEnumList() {
        return getEnumList(PaymentServiceResponseStatusEnum.class);
    }


    /**
     * Returns the List of all the enumerations
     *
     * @return
     */
    public static Collection getList() {
        // Returns exactly what getEnumList returns, typed as a Collection.
        return getEnumList(PaymentServiceResponseStatusEnum.class);
    }


    /**
     * Returns an Iterator of enumerations
     *
     * @return
     */
    public static Iterator iterator() {
        // Iterates the values the superclass holds for this class; iteration order is set there,
        // not by field order here.
        return iterator(PaymentServiceResponseStatusEnum.class);
    }


    /**
     * Constructor
     */
    protected PaymentServiceResponseStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        // Protected, so statuses are added from this package or a subclass; every argument is
        // forwarded unchanged.
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }


    /**
     * Returns the name of the implementation class for persistence.
     *
     * @return
     */
    public String getMappingClassName() {
        // Plain string naming the persistence user type; moving that class requires editing this
        // literal, as the compiler will not flag it.
        return "com.talbero.framework.persistence.atoms.UserTypePaymentServiceResponseStatusEnum";
    }

}
