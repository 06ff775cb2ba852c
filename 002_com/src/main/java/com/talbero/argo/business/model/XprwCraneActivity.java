/*
 * Adapts a CraneActivity to the IXpeCraneActivityAccessor and IXpeCraneActivityMutator interfaces.
 * Plain fields are forwarded unchanged. Kind, positioning, plan status and category are held on
 * the CraneActivity as enum instances and converted to and from Long values through
 * AtomizedEnumXpsConverter. Getters turn an enum into a Long with findXpsOrdinal, and setters turn
 * a Long back into an enum with findEnumInstance and a per-field default. The four no-argument
 * setters at the end take the Long that the CraneActivity already reports for a field and push it
 * through the matching Long setter, so the stored enum is derived from it.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.atoms.CaCategoryEnum;
import com.talbero.argo.business.atoms.CaKindEnum;
import com.talbero.argo.business.atoms.CaPlanStatusEnum;
import com.talbero.argo.business.atoms.CaPositioningEnum;
import com.talbero.argo.business.xps.mediators.IXpeCraneActivityAccessor;
import com.talbero.argo.business.xps.mediators.IXpeCraneActivityMutator;
import com.talbero.argo.business.xps.model.AtomizedEnumXpsConverter;
import com.talbero.argo.business.xps.model.CraneActivity;

import java.util.Date;

public class XprwCraneActivity implements IXpeCraneActivityAccessor, IXpeCraneActivityMutator {

    /**
     * Final, so a wrapper stays bound to one CraneActivity for its whole life, and every read and
     * write goes to that object.
     */
    private final CraneActivity _craneActivity;

    public XprwCraneActivity(CraneActivity inCraneActivity) {
        _craneActivity = inCraneActivity;
    }

    //ACCESSOR
    @Override
    public Long getCraneactivityGkey() {
        return null;
    }

    @Override
    public Long getCraneactivityPkey() {
        return _craneActivity.getCraneactivityPkey();
    }

    @Override
    public Float getCraneactivityObjectOrder() {
        return _craneActivity.getCraneactivityObjectOrder();
    }

    @Override
    public Long getCraneactivityKind() {
        // Reads the enum form rather than a stored Long and has findXpsOrdinal map it against the
        // full CaKindEnum list, passing null as the third argument.
        CaKindEnum caKindEnum = _craneActivity.getCraneactivityKindEnum();
        return AtomizedEnumXpsConverter.findXpsOrdinal(caKindEnum, CaKindEnum.getEnumList(), null);
    }

    @Override
    public Long getCraneactivityTask() {
        return _craneActivity.getCraneactivityTask();
    }

    @Override
    public Long getCraneactivityPositioning() {
        // Uses the same enum-to-Long conversion as the kind getter, against the CaPositioningEnum
        // list.
        CaPositioningEnum caPositioningEnum = _craneActivity.getCraneactivityPositioningEnum();
        return AtomizedEnumXpsConverter.findXpsOrdinal(caPositioningEnum, CaPositioningEnum.getEnumList(), null);
    }

    @Override
    public Long getCraneactivityPositioningObj() {
        return _craneActivity.getCraneactivityPositioningObj();
    }

    @Override
    public Date getCraneactivityAbsoluteStartTime() {
        return _craneActivity.getCraneactivityAbsoluteStartTime();
    }

    @Override
    public Date getCraneactivityVariableStartTime() {
        return _craneActivity.getCraneactivityVariableStartTime();
    }

    @Override
    public Long getCraneactivityDuration() {
        return _craneActivity.getCraneactivityDuration();
    }

    @Override
    public String getCraneactivityRemarks() {
        return _craneActivity.getCraneactivityRemarks();
    }

    @Override
    public Long getCraneactivityPlanStatus() {
        // Uses the same conversion, against the CaPlanStatusEnum list.
        CaPlanStatusEnum caPlanStatusEnum = _craneActivity.getCraneactivityPlanStatusEnum();
        return AtomizedEnumXpsConverter.findXpsOrdinal(caPlanStatusEnum, CaPlanStatusEnum.getEnumList(), null);
    }

    @Override
    public String getCraneactivityUserDefined() {
        return _craneActivity.getCraneactivityUserDefined();
    }

    @Override
    public Long getCraneactivityCACategory() {
        // Reads the category through getCraneactivityCategoryEnum, then converts it the same way
        // against the CaCategoryEnum list.
        CaCategoryEnum caCategoryEnum = _craneActivity.getCraneactivityCategoryEnum();
        return AtomizedEnumXpsConverter.findXpsOrdinal(caCategoryEnum, CaCategoryEnum.getEnumList(), null);
    }

    // MUTATOR
    @Override
    public void setCraneactivityGkey(Long inGkey) {
        // The remaining plain setters forward their argument unchanged to the wrapped activity.
        _craneActivity.setCraneactivityGkey(inGkey);
    }

    @Override
    public void setCraneactivityPkey(Long inPkey) {
        _craneActivity.setCraneactivityPkey(inPkey);
    }

    @Override
    public void setCraneactivityObjectOrder(Float inObjectOrder) {
        _craneActivity.setCraneactivityObjectOrder(inObjectOrder);
    }

    @Override
    public void setCraneactivityPositioningObj(Long inPositioningObj) {
        _craneActivity.setCraneactivityPositioningObj(inPositioningObj);
    }

    @Override
    public void setCraneactivityAbsoluteStartTime(Date inAbsoluteStartTime) {
        _craneActivity.setCraneactivityAbsoluteStartTime(inAbsoluteStartTime);
    }

    @Override
    public void setCraneactivityVariableStartTime(Date inVariableStartTime) {
        _craneActivity.setCraneactivityVariableStartTime(inVariableStartTime);
    }

    @Override
    public void setCraneactivityDuration(Long inDuration) {
        _craneActivity.setCraneactivityDuration(inDuration);
    }

    @Override
    public void setCraneactivityRemarks(String inRemarks) {
        _craneActivity.setCraneactivityRemarks(inRemarks);
    }

    @Override
    public void setCraneactivityUserDefined(String inUserDefined) {
        _craneActivity.setCraneactivityUserDefined(inUserDefined);
    }

    @Override
    public void setCraneactivityTask(Long inTask) {
        _craneActivity.setCraneactivityTask(inTask);
    }

    @Override
    public void setCraneactivityCACategory(Long inCACategory) {
        // Maps the incoming Long to a CaCategoryEnum with findEnumInstance over the category list,
        // supplying NON_TERMINAL as the default argument. The enum is stored, not the Long.
        CaCategoryEnum caCategoryEnum = AtomizedEnumXpsConverter.findEnumInstance(inCACategory,CaCategoryEnum.getEnumList(),CaCategoryEnum.NON_TERMINAL);
        _craneActivity.setCraneactivityCategoryEnum(caCategoryEnum);
    }

    @Override
    public void setCraneactivityKind(Long inKind) {
        // Uses the same Long-to-enum path, with CaKindEnum.NONE as the default argument.
        CaKindEnum caKindEnum = AtomizedEnumXpsConverter.findEnumInstance(inKind, CaKindEnum.getEnumList(), CaKindEnum.NONE);
        _craneActivity.setCraneactivityKindEnum(caKindEnum);
    }

    @Override
    public void setCraneactivityPositioning(Long inPositioning) {
        // Uses the same Long-to-enum path, with CaPositioningEnum.FIXED_START as the default
        // argument.
        CaPositioningEnum caPositioningEnum = AtomizedEnumXpsConverter.findEnumInstance(inPositioning, CaPositioningEnum.getEnumList(), CaPositioningEnum.FIXED_START);
        _craneActivity.setCraneactivityPositioningEnum(caPositioningEnum);
    }

    @Override
    public void setCraneactivityPlanStatus(Long inPlanStatus) {
        // Uses the same Long-to-enum path, with CaPlanStatusEnum.PRE_PLANNED as the default
        // argument.
        CaPlanStatusEnum caPlanStatusEnum = AtomizedEnumXpsConverter.findEnumInstance(inPlanStatus, CaPlanStatusEnum.getEnumList(), CaPlanStatusEnum.PRE_PLANNED);
        _craneActivity.setCraneactivityPlanStatusEnum(caPlanStatusEnum);
    }

    /**
     * Re-derives the category enum from the Long that getCraneactivityCACategory reports. It
     * routes that value through setCraneactivityCACategory, so the NON_TERMINAL default applies
     * here as well.
     */
    public void setCraneactivityCategory() {
        setCraneactivityCACategory(_craneActivity.getCraneactivityCACategory());
    }

    public void setCraneactivityKind() {
        // Rebuilds the kind enum from the activity's own Long kind value, using the NONE default.
        setCraneactivityKind(_craneActivity.getCraneactivityKind());
    }

    public void setCraneactivityPositioning() {
        // Rebuilds the positioning enum from the activity's own Long value, using the FIXED_START
        // default.
        setCraneactivityPositioning(_craneActivity.getCraneactivityPositioning());
    }

    public void setCraneactivityPlanStatus() {
        // Rebuilds the plan status enum from the activity's own Long value, using the PRE_PLANNED
        // default.
        setCraneactivityPlanStatus(_craneActivity.getCraneactivityPlanStatus());
    }
}
