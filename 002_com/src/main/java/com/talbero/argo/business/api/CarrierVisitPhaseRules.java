package com.talbero.argo.business.api;

import com.talbero.argo.business.atoms.CarrierVisitPhaseEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.AtomizedEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * The phases a carrier visit may be moved to from its current phase. A visit moves forward
 * through CREATED, INBOUND, ARRIVED, WORKING, COMPLETE, DEPARTED and CLOSED; it can be canceled
 * until it arrives, and only a closed visit can be archived.
 */
public class CarrierVisitPhaseRules {

    private CarrierVisitPhaseRules() {
    }

    private static final CarrierVisitPhaseEnum[] SEQUENCE = {
            CarrierVisitPhaseEnum.CREATED, CarrierVisitPhaseEnum.INBOUND, CarrierVisitPhaseEnum.ARRIVED, CarrierVisitPhaseEnum.WORKING,
            CarrierVisitPhaseEnum.COMPLETE, CarrierVisitPhaseEnum.DEPARTED, CarrierVisitPhaseEnum.CLOSED};

    public static AtomizedEnum[] getValidPhaseTransitions(UserContext inUserContext, CarrierVisitPhaseEnum inCurrentPhase) {
        List<AtomizedEnum> result = new ArrayList<AtomizedEnum>();
        if (inCurrentPhase == null) {
            result.add(CarrierVisitPhaseEnum.CREATED);
            return result.toArray(new AtomizedEnum[result.size()]);
        }
        int current = indexOf(inCurrentPhase);
        if (current >= 0) {
            for (int i = current + 1; i < SEQUENCE.length; i++) {
                result.add(SEQUENCE[i]);
            }
            if (current < indexOf(CarrierVisitPhaseEnum.ARRIVED)) {
                result.add(CarrierVisitPhaseEnum.CANCELED);
            }
        }
        if (CarrierVisitPhaseEnum.CLOSED.equals(inCurrentPhase)) {
            result.add(CarrierVisitPhaseEnum.ARCHIVED);
        }
        if (CarrierVisitPhaseEnum.CANCELED.equals(inCurrentPhase)) {
            result.add(CarrierVisitPhaseEnum.CREATED);
        }
        return result.toArray(new AtomizedEnum[result.size()]);
    }

    /**
     * The same rules for train visits; the direction of the train does not change them.
     */
    public static AtomizedEnum[] getValidRailPhaseTransitions(CarrierVisitPhaseEnum inCurrentPhase, String inDirection, UserContext inUserContext) {
        return getValidPhaseTransitions(inUserContext, inCurrentPhase);
    }

    private static int indexOf(CarrierVisitPhaseEnum inPhase) {
        for (int i = 0; i < SEQUENCE.length; i++) {
            if (SEQUENCE[i].equals(inPhase)) {
                return i;
            }
        }
        return -1;
    }
}
