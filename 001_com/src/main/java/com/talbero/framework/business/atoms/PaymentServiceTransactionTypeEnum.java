/*
 * Defines ten fixed payment service transaction types as instances of an AtomizedEnum subtype. Six
 * are payment operations (authorize, capture, adjust, void, refund, settlement) and four act on a
 * customer profile. Unlike sibling enums, each key passed to the constructor is a camel-case
 * string that differs from the field name, while both resource keys are still built from the field
 * name. The static accessors pass this class object to inherited class-keyed helpers, and
 * getMappingClassName names the persistence user type.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Class to hold list of enum for payment service transaction types.
 */
public class PaymentServiceTransactionTypeEnum extends AtomizedEnum {
    /**
     * The key here is pmtAuthorize, not PMT_AUTHORIZE; code that finds a constant by its key
     * string must use the camel-case form.
     */
    public static final PaymentServiceTransactionTypeEnum PMT_AUTHORIZE = new PaymentServiceTransactionTypeEnum("pmtAuthorize", "atom.PaymentServiceTransactionTypeEnum.PMT_AUTHORIZE.description", "atom.PaymentServiceTransactionTypeEnum.PMT_AUTHORIZE.code", "", "", "");

    public static final PaymentServiceTransactionTypeEnum PMT_CAPTURE = new PaymentServiceTransactionTypeEnum("pmtCapture", "atom.PaymentServiceTransactionTypeEnum.PMT_CAPTURE.description", "atom.PaymentServiceTransactionTypeEnum.PMT_CAPTURE.code", "", "", "");

    public static final PaymentServiceTransactionTypeEnum PMT_ADJUST = new PaymentServiceTransactionTypeEnum("pmtAdjust", "atom.PaymentServiceTransactionTypeEnum.PMT_ADJUST.description", "atom.PaymentServiceTransactionTypeEnum.PMT_ADJUST.code", "", "", "");

    public static final PaymentServiceTransactionTypeEnum PMT_VOID = new PaymentServiceTransactionTypeEnum("pmtVoid", "atom.PaymentServiceTransactionTypeEnum.PMT_VOID.description", "atom.PaymentServiceTransactionTypeEnum.PMT_VOID.code", "", "", "");

    public static final PaymentServiceTransactionTypeEnum PMT_REFUND = new PaymentServiceTransactionTypeEnum("pmtRefund", "atom.PaymentServiceTransactionTypeEnum.PMT_REFUND.description", "atom.PaymentServiceTransactionTypeEnum.PMT_REFUND.code", "", "", "");

    /**
     * The field is SETTLEMENT without the PMT_ prefix, yet its key is pmtSettlement and its
     * resource keys use SETTLEMENT, so all three names must be changed separately.
     */
    public static final PaymentServiceTransactionTypeEnum SETTLEMENT = new PaymentServiceTransactionTypeEnum("pmtSettlement", "atom.PaymentServiceTransactionTypeEnum.SETTLEMENT.description", "atom.PaymentServiceTransactionTypeEnum.SETTLEMENT.code", "", "", "");

    /**
     * Profile keys shorten the operation to three letters (customerProfileCre, Upd, Del, Get),
     * while the field names keep the same abbreviations in upper case.
     */
    public static final PaymentServiceTransactionTypeEnum CUSTOMER_PROFILE_CRE = new PaymentServiceTransactionTypeEnum("customerProfileCre", "atom.PaymentServiceTransactionTypeEnum.CUSTOMER_PROFILE_CRE.description", "atom.PaymentServiceTransactionTypeEnum.CUSTOMER_PROFILE_CRE.code", "", "", "");

    public static final PaymentServiceTransactionTypeEnum CUSTOMER_PROFILE_UPD = new PaymentServiceTransactionTypeEnum("customerProfileUpd", "atom.PaymentServiceTransactionTypeEnum.CUSTOMER_PROFILE_UPD.description", "atom.PaymentServiceTransactionTypeEnum.CUSTOMER_PROFILE_UPD.code", "", "", "");

    public static final PaymentServiceTransactionTypeEnum CUSTOMER_PROFILE_DEL = new PaymentServiceTransactionTypeEnum("customerProfileDel", "atom.PaymentServiceTransactionTypeEnum.CUSTOMER_PROFILE_DEL.description", "atom.PaymentServiceTransactionTypeEnum.CUSTOMER_PROFILE_DEL.code", "", "", "");

    public static final PaymentServiceTransactionTypeEnum CUSTOMER_PROFILE_GET = new PaymentServiceTransactionTypeEnum("customerProfileGet", "atom.PaymentServiceTransactionTypeEnum.CUSTOMER_PROFILE_GET.description", "atom.PaymentServiceTransactionTypeEnum.CUSTOMER_PROFILE_GET.code", "", "", "");


    public static PaymentServiceTransactionTypeEnum getEnum(String inName) {
        // Looks up by this class object and casts to the subtype; whether inName is matched
        // against the camel-case key is decided by the superclass.
        return (PaymentServiceTransactionTypeEnum) getEnum(PaymentServiceTransactionTypeEnum.class, inName);
    }


    /**
     * Returns the EnumMap
     *
     * @return
     */
    public static Map getEnumMap() {
        return getEnumMap(PaymentServiceTransactionTypeEnum.class);
    }


    /**
     * Returns the List of all the enumerations
     *
     * @return
     */
    public static List getEnumList() {
        return getEnumList(PaymentServiceTransactionTypeEnum.class);
    }


    /**
     * Returns the List of all the enumerations
     *
     * @return
     */
    public static Collection getList() {
        // Makes the same call as getEnumList, so both return identical content with different
        // declared types.
        return getEnumList(PaymentServiceTransactionTypeEnum.class);
    }


    /**
     * Returns an Iterator of enumerations
     *
     * @return
     */
    public static Iterator iterator() {
        // Iteration covers the values the superclass holds for this class, in whatever order it
        // keeps them.
        return iterator(PaymentServiceTransactionTypeEnum.class);
    }


    /**
     * Constructor
     */
    protected PaymentServiceTransactionTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        // Arguments are forwarded in order: key, description resource key, code resource key,
        // background, foreground, icon path.
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }


    /**
     * Returns the name of the implementation class for persistence.
     *
     * @return
     */
    public String getMappingClassName() {
        // Persistence class named by string literal; a rename or move there is not caught at
        // compile time.
        return "com.talbero.framework.persistence.atoms.UserTypePaymentServiceTransactionTypeEnum";
    }

}
