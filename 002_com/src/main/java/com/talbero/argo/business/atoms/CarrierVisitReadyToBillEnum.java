/*
 * Defines six billing-readiness values for a carrier visit as static singleton instances, each
 * created once during class initialisation through the protected constructor. The static accessors
 * add no logic: each passes this class object to an inherited AtomizedEnum helper, which does the
 * lookup, map, list and iteration work. getMappingClassName gives the persistence type name as
 * text.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CarrierVisitReadyToBillEnum extends AtomizedEnum {
    /**
     * Each constant passes its key, then resource keys for its description and code text, then an
     * empty background colour, foreground colour and icon path, in the constructor's parameter
     * order.
     */
    public static final CarrierVisitReadyToBillEnum READY = new CarrierVisitReadyToBillEnum("READY", "atom.CarrierVisitReadyToBillEnum.READY.description", "atom.CarrierVisitReadyToBillEnum.READY.code", "", "", "");
    public static final CarrierVisitReadyToBillEnum IN_PROGRESS = new CarrierVisitReadyToBillEnum("IN_PROGRESS", "atom.CarrierVisitReadyToBillEnum.IN_PROGRESS.description", "atom.CarrierVisitReadyToBillEnum.IN_PROGRESS.code", "", "", "");
    public static final CarrierVisitReadyToBillEnum NOT_READY = new CarrierVisitReadyToBillEnum("NOT_READY", "atom.CarrierVisitReadyToBillEnum.NOT_READY.description", "atom.CarrierVisitReadyToBillEnum.NOT_READY.code", "", "", "");
    public static final CarrierVisitReadyToBillEnum HOLD = new CarrierVisitReadyToBillEnum("HOLD", "atom.CarrierVisitReadyToBillEnum.HOLD.description", "atom.CarrierVisitReadyToBillEnum.HOLD.code", "", "", "");
    public static final CarrierVisitReadyToBillEnum INVOICED = new CarrierVisitReadyToBillEnum("INVOICED", "atom.CarrierVisitReadyToBillEnum.INVOICED.description", "atom.CarrierVisitReadyToBillEnum.INVOICED.code", "", "", "");
    public static final CarrierVisitReadyToBillEnum NOT_REQUIRED = new CarrierVisitReadyToBillEnum("NOT_REQUIRED", "atom.CarrierVisitReadyToBillEnum.NOT_REQUIRED.description", "atom.CarrierVisitReadyToBillEnum.NOT_REQUIRED.code", "", "", "");

    public static CarrierVisitReadyToBillEnum getEnum(String inName) {
        // Only the cast is done here, and it adds no check of its own, so the result for an
        // unknown or null name depends wholly on the inherited lookup.
        return (CarrierVisitReadyToBillEnum) getEnum(CarrierVisitReadyToBillEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(CarrierVisitReadyToBillEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(CarrierVisitReadyToBillEnum.class);
    }

    /**
     * Returns the same thing as getEnumList, because both call getEnumList with this class; only
     * the declared type differs.
     */
    public static Collection getList() {
        return getEnumList(CarrierVisitReadyToBillEnum.class);
    }

    public static Iterator iterator() {
        return iterator(CarrierVisitReadyToBillEnum.class);
    }

    protected CarrierVisitReadyToBillEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    public String getMappingClassName() {
        // The persistence type is named as a plain string, so renaming or moving that class is not
        // caught at compile time and this text must be changed by hand.
        return "com.talbero.argo.persistence.atoms.UserTypeCarrierVisitReadyToBillEnum";
    }
}
