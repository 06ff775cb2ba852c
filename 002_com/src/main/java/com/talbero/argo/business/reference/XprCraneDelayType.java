/*
 * Adapts a CraneDelayType record to the crane-delay reference-data accessor interface, turning its
 * fields into the Long keys and plain strings that interface returns. The record is passed to the
 * one-argument constructor and kept in a single field. Each getter reads that field on every call,
 * so nothing is cached. Nullable Boolean flags become "true", "false" or an empty string, and the
 * default duration is converted from minutes to seconds. The lifecycle state becomes "T" or "F".
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.atoms.CraneDelayCategoryEnum;
import com.talbero.argo.business.xps.mediators.IXpeRefDataCraneDelayTypeAccessor;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;

public class XprCraneDelayType implements IXpeRefDataCraneDelayTypeAccessor {

    /**
     * Default constructor.
     */
    public XprCraneDelayType() {
    }

    /**
     * Alternate constructor to set up object for later use of associated accessor methods.
     *
     * @param inCraneDelayType the CraneDelayType this object reflects
     */
    public XprCraneDelayType(CraneDelayType inCraneDelayType) {
        // The no-argument constructor leaves this field null; of the getters, only the
        // active-state one checks for that, and it answers "F".
        _craneDelay = inCraneDelayType;
    }

    public Long getRefdatacranedelaytypeGkey() {
        return _craneDelay.getCrndlyGkey();
    }

    public Long getRefdatacranedelaytypePkey() {
        // The primary key is reported as 0 whatever record is wrapped.
        return new Long(0);
    }

    public String getRefdatacranedelaytypeReferenceCode() {
        return _craneDelay.getCrndlyId();
    }

    public String getRefdatacranedelaytypeFullName() {
        return _craneDelay.getCrndlyDescription();
    }

    public String getRefdatacranedelaytypeStopsDispatch() {
        Boolean val = _craneDelay.getCrndlyIsDispatchStopped();
        // A null flag yields an empty string rather than "false", so an unset flag stays distinct
        // from a false one; the four flag getters below follow the same rule.
        return (val == null) ? "" : val.toString();
    }

    public String getRefdatacranedelaytypeForShift() {
        Boolean val = _craneDelay.getCrndlyIsForShift();
        return (val == null) ? "" : val.toString();
    }

    public String getRefdatacranedelaytypeForQueue() {
        Boolean val = _craneDelay.getCrndlyIsForQueue();
        return (val == null) ? "" : val.toString();
    }

    public String getRefdatacranedelaytypeForN4RDT() {
        Boolean val = _craneDelay.getCrndlyIsForN4Rdt();
        return (val == null) ? "" : val.toString();
    }

    public String getRefdatacranedelaytypeEndsWithNewWork() {
        Boolean val = _craneDelay.getCrndlyIsStoppedByNewWork();
        return (val == null) ? "" : val.toString();
    }

    public String getRefdatacranedelaytypeEndsAtEndTime() {
        Boolean val = _craneDelay.getCrndlyIsStopsAtEndTime();
        return (val == null) ? "" : val.toString();
    }

    public String getRefdatacranedelaytypeDefaultDurationSeconds() {
        Long val = _craneDelay.getCrndlyDefaultDuration();
        if (val != null) {
            // Example: a stored default of 15 minutes becomes 900 and is returned as "900"; a null
            // default yields an empty string.
            val = val * 60L; // minutes to seconds
        }
        return (val == null) ? "" : val.toString();
    }

    public String getRefdatacranedelaytypeCategory() {

        // Starts empty, so a null category, or any value other than the three matched constants,
        // is reported as an empty string.
        String theCategory = "";
        CraneDelayCategoryEnum val = _craneDelay.getCrndlyDelayCategory();
        if (val == CraneDelayCategoryEnum.TERMINAL) {
            theCategory = "TERMINAL";
        }
        else if (val == CraneDelayCategoryEnum.NON_TERMINAL) {
            theCategory = "NON_TERMINAL";

        }
        else if (val == CraneDelayCategoryEnum.FORCE_MAJEURE) {
            theCategory = "FORCE_MAJEURE";
        }
        return theCategory;
    }

    public String getRefdatacranedelaytypeIsActive() {
        if (_craneDelay == null) {
            return "F";
        }
        return (_craneDelay.getLifeCycleState() == LifeCycleStateEnum.ACTIVE) ? "T" : "F";
    }

    private CraneDelayType _craneDelay;
}
