/*
 * Defines the payment types as four static constants, each created once through the protected
 * constructor with a description resource key and a code resource key, and empty strings for the
 * remaining three arguments. The lookup, map, list and iteration helpers all delegate to inherited
 * static methods and pass this class, so they act on this set of constants only.
 * getMappingClassName returns the name of a persistence-layer class as a plain string.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Enumeration of payment type.
 *
 */
public class BillingSupportedPaymentTypeEnum extends AtomizedEnum {
     /**
      * Each constant's key matches its field name, and its resource keys follow the pattern
      * atom.BillingSupportedPaymentTypeEnum.<key>.description and .code.
      */
     public static final BillingSupportedPaymentTypeEnum CREDIT = new BillingSupportedPaymentTypeEnum("CREDIT", "atom.BillingSupportedPaymentTypeEnum.CREDIT.description", "atom.BillingSupportedPaymentTypeEnum.CREDIT.code", "", "", "");
     public static final BillingSupportedPaymentTypeEnum CHECK = new BillingSupportedPaymentTypeEnum("CHECK", "atom.BillingSupportedPaymentTypeEnum.CHECK.description", "atom.BillingSupportedPaymentTypeEnum.CHECK.code", "", "", "");
     public static final BillingSupportedPaymentTypeEnum CASH = new BillingSupportedPaymentTypeEnum("CASH", "atom.BillingSupportedPaymentTypeEnum.CASH.description", "atom.BillingSupportedPaymentTypeEnum.CASH.code", "", "", "");
     public static final BillingSupportedPaymentTypeEnum WIRE_TRANSFER = new BillingSupportedPaymentTypeEnum("WIRE_TRANSFER", "atom.BillingSupportedPaymentTypeEnum.WIRE_TRANSFER.description", "atom.BillingSupportedPaymentTypeEnum.WIRE_TRANSFER.code", "", "", "");
     public static BillingSupportedPaymentTypeEnum getEnum(String inName) {
           return (BillingSupportedPaymentTypeEnum)getEnum(BillingSupportedPaymentTypeEnum.class, inName);
     }
     public static Map getEnumMap() {
           return getEnumMap(BillingSupportedPaymentTypeEnum.class);
     }
     public static List getEnumList() {
           return getEnumList(BillingSupportedPaymentTypeEnum.class);
     }
     /**
      * Returns the result of the same call as getEnumList, declared only as a Collection.
      */
     public static Collection getList() {
           return getEnumList(BillingSupportedPaymentTypeEnum.class);
     }
     public static Iterator iterator() {
           return iterator(BillingSupportedPaymentTypeEnum.class);
     }
     /**
      * Protected, so new values can be created only from this class, its package or its
      * subclasses.
      */
     protected BillingSupportedPaymentTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
           super(inKey, inDescriptionResKey , inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
     }

    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeBillingSupportedPaymentTypeEnum";
    }
}
