/*
 * Adapts an ARGO WorkShift entity to the xps accessor and mutator interfaces, so xps code can read
 * and write its fields through one object. Most getters and setters forward one-to-one to the
 * wrapped entity, so every write lands directly on it. Two kinds of values are translated.
 * References to other entities (the owning point of work and the next shift) are exposed as their
 * pkey Longs. Enum-valued fields (work state and RTG and fork assignment) are exposed as xps
 * ordinals through AtomizedEnumXpsConverter. The setters for those fields pass the Long straight
 * to entity methods that accept keys or raw values.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.atoms.WsResourceAssignmentEnum;
import com.talbero.argo.business.atoms.WsWorkStateEnum;
import com.talbero.argo.business.xps.mediators.IXpeWorkShiftAccessor;
import com.talbero.argo.business.xps.mediators.IXpeWorkShiftMutator;
import com.talbero.argo.business.xps.model.AtomizedEnumXpsConverter;
import com.talbero.argo.business.xps.model.PointOfWork;
import com.talbero.argo.business.xps.model.WorkShift;

import java.util.Date;

/**
 * Bridge class between the xps-specific XeWorkShift and the ARGO entity WorkShift.  The sequence generated pkey will
 * be the "glue".
 *
 */
public class XprwWorkShift implements IXpeWorkShiftAccessor, IXpeWorkShiftMutator {

    /**
     * The wrapped entity must be non-null: no method checks it, and every accessor and mutator
     * dereferences it on each call.
     */
    public XprwWorkShift(WorkShift inWorkShift) {
        _workShift = inWorkShift;
    }
    
    /**
     * Gkey and pkey are separate identifiers kept on the entity; this wrapper forwards both
     * unchanged and adds no mapping between them.
     */
    public Long getWorkshiftGkey() {
        return _workShift.getWorkshiftGkey();
    }

    public Long getWorkshiftPkey() {
        return _workShift.getWorkshiftPkey();
    }

    public String getWorkshiftVisit() {
        return _workShift.getWorkshiftVisit();
    }

    /**
     * Flattens the owning PointOfWork to its pkey so the xps side sees a key, not an entity; a
     * shift with no owner returns null instead of throwing.
     */
    public Long getWorkshiftOwnerPow() {
        PointOfWork owner = _workShift.getWorkshiftOwnerPow();
        return owner == null ? null : owner.getPointofworkPkey();
    }

    public Long getWorkshiftProduction() {
        return _workShift.getWorkshiftProduction();
    }

    public Long getWorkshiftDualProduction() {
        return _workShift.getWorkshiftDualProduction();
    }

    public Long getWorkshiftAboveDeckPenalty() {
        return _workShift.getWorkshiftAboveDeckPenalty();
    }

    public Date getWorkshiftStartTime() {
        return _workShift.getWorkshiftStartTime();
    }

    public Long getWorkshiftDuration() {
        return _workShift.getWorkshiftDuration();
    }

    public Float getWorkshiftCost() {
        return _workShift.getWorkshiftCost();
    }

    public String getWorkshiftCraneOperator() {
        return _workShift.getWorkshiftCraneOperator();
    }

    public String getWorkshiftClerk1() {
        return _workShift.getWorkshiftClerk1();
    }

    public String getWorkshiftClerk2() {
        return _workShift.getWorkshiftClerk2();
    }

    public String getWorkshiftCraneOperatorLogin() {
        return _workShift.getWorkshiftCraneOperatorLogin();
    }

    public String getWorkshiftClerk1Login() {
        return _workShift.getWorkshiftClerk1Login();
    }

    public String getWorkshiftRadioId() {
        return _workShift.getWorkshiftRadioId();
    }

    /**
     * Same flattening as the owner: the linked next WorkShift is reduced to its pkey, and null
     * means no successor shift is set.
     */
    public Long getWorkshiftNextShift() {
        WorkShift nextShift = _workShift.getWorkshiftNextShift();
        return nextShift == null ? null : nextShift.getWorkshiftPkey();
    }

    public Long getWorkshiftNextShiftPriority() {
        return _workShift.getWorkshiftNextShiftPriority();
    }

    /**
     * Work state is held as WsWorkStateEnum; the getter turns it into an xps ordinal by handing
     * the enum and the complete WsWorkStateEnum list to the converter.
     */
    public Long getWorkshiftWorkState() {
        WsWorkStateEnum workStateEnum = _workShift.getWorkshiftWorkStateEnum();
        return AtomizedEnumXpsConverter.findXpsOrdinal(workStateEnum, WsWorkStateEnum.getEnumList(), null);
    }

    public Long getWorkshiftBerthLocation() {
        return _workShift.getWorkshiftBerthLocation();
    }

    public String getWorkshiftShiftName() {
        return _workShift.getWorkshiftShiftName();
    }

    public Date getWorkshiftFirstLiftTime() {
        return _workShift.getWorkshiftFirstLiftTime();
    }

    public Date getWorkshiftLastLiftTime() {
        return _workShift.getWorkshiftLastLiftTime();
    }

    public Long getWorkshiftTwinProduction() {
        return _workShift.getWorkshiftTwinProduction();
    }

    public Long getWorkshiftShiftRTGs() {
        return _workShift.getWorkshiftShiftRTGs();
    }

    public Long getWorkshiftShiftForks() {
        return _workShift.getWorkshiftShiftForks();
    }

    /**
     * RTG and fork assignment share WsResourceAssignmentEnum, so both getters convert against the
     * same enum list and yield ordinals in the same numbering.
     */
    public Long getWorkshiftShiftRTGAssignment() {
        WsResourceAssignmentEnum rtgAssmt = _workShift.getWorkshiftShiftRTGAssignmentEnum();
        return AtomizedEnumXpsConverter.findXpsOrdinal(rtgAssmt, WsResourceAssignmentEnum.getEnumList(), null);
    }

    public Long getWorkshiftShiftForkAssignment() {
        WsResourceAssignmentEnum forkAssmt = _workShift.getWorkshiftShiftForkAssignmentEnum();
        return AtomizedEnumXpsConverter.findXpsOrdinal(forkAssmt, WsResourceAssignmentEnum.getEnumList(), null);
    }

    public Boolean getWorkshiftShiftRTGFollowQC() {
        return _workShift.getWorkshiftShiftRTGFollowQC();
    }

    public Boolean getWorkshiftShiftForkFollowQC() {
        return _workShift.getWorkshiftShiftForkFollowQC();
    }

    public Long getWorkshiftTandemProduction() {
        return _workShift.getWorkshiftTandemProduction();
    }

    public Long getWorkshiftQuadProduction() {
        return _workShift.getWorkshiftQuadProduction();
    }

    /**
     * Setting gkey or pkey changes the identifiers on the wrapped entity itself; nothing here
     * keeps the two in step.
     */
    public void setWorkshiftGkey(Long inGkey) {
        _workShift.setWorkshiftGkey(inGkey);
    }

    public void setWorkshiftPkey(Long inPkey) {
        _workShift.setWorkshiftPkey(inPkey);
    }

    public void setWorkshiftVisit(String inVisit) {
        _workShift.setWorkshiftVisit(inVisit);
    }

    /**
     * Takes the owner as a pkey, mirroring getWorkshiftOwnerPow, and hands it to the entity's
     * pkey-based setter instead of resolving a PointOfWork here.
     */
    public void setWorkshiftOwnerPow(Long inOwnerPow) {
        _workShift.setWorkshiftOwnerPowPkey(inOwnerPow);
    }

    public void setWorkshiftProduction(Long inProduction) {
        _workShift.setWorkshiftProduction(inProduction);
    }

    public void setWorkshiftDualProduction(Long inDualProduction) {
        _workShift.setWorkshiftDualProduction(inDualProduction);
    }

    public void setWorkshiftAboveDeckPenalty(Long inAboveDeckPenalty) {
        _workShift.setWorkshiftAboveDeckPenalty(inAboveDeckPenalty);
    }

    public void setWorkshiftStartTime(Date inStartTime) {
        _workShift.setWorkshiftStartTime(inStartTime);
    }

    public void setWorkshiftDuration(Long inDuration) {
        _workShift.setWorkshiftDuration(inDuration);
    }

    public void setWorkshiftCost(Float inCost) {
        _workShift.setWorkshiftCost(inCost);
    }

    public void setWorkshiftCraneOperator(String inCraneOperator) {
        _workShift.setWorkshiftCraneOperator(inCraneOperator);
    }

    public void setWorkshiftClerk1(String inClerk1) {
        _workShift.setWorkshiftClerk1(inClerk1);
    }

    public void setWorkshiftClerk2(String inClerk2) {
        _workShift.setWorkshiftClerk2(inClerk2);
    }

    public void setWorkshiftCraneOperatorLogin(String inCraneOperatorLogin) {
        _workShift.setWorkshiftCraneOperatorLogin(inCraneOperatorLogin);
    }

    public void setWorkshiftClerk1Login(String inClerk1Login) {
        _workShift.setWorkshiftClerk1Login(inClerk1Login);
    }

    public void setWorkshiftRadioId(String inRadioId) {
        _workShift.setWorkshiftRadioId(inRadioId);
    }

    /**
     * Mirrors getWorkshiftNextShift: the successor is set by pkey through the entity's pkey
     * setter, so a get followed by a set passes the same key back.
     */
    public void setWorkshiftNextShift(Long inNextShift) {
        _workShift.setWorkshiftNextShiftPkey(inNextShift);
    }

    public void setWorkshiftNextShiftPriority(Long inNextShiftPriority) {
        _workShift.setWorkshiftNextShiftPriority(inNextShiftPriority);
    }

    /**
     * Unlike its getter, this setter does no enum conversion: the xps Long goes straight to the
     * entity's Long-taking setWorkshiftWorkState.
     */
    public void setWorkshiftWorkState(Long inWorkState) {
        _workShift.setWorkshiftWorkState(inWorkState);
    }

    public void setWorkshiftBerthLocation(Long inBerthLocation) {
        _workShift.setWorkshiftBerthLocation(inBerthLocation);
    }

    public void setWorkshiftShiftName(String inShiftName) {
        _workShift.setWorkshiftShiftName(inShiftName);
    }

    public void setWorkshiftFirstLiftTime(Date inFirstLiftTime) {
        _workShift.setWorkshiftFirstLiftTime(inFirstLiftTime);
    }

    public void setWorkshiftLastLiftTime(Date inLastLiftTime) {
        _workShift.setWorkshiftLastLiftTime(inLastLiftTime);
    }

    public void setWorkshiftTwinProduction(Long inTwinProduction) {
        _workShift.setWorkshiftTwinProduction(inTwinProduction);
    }

    public void setWorkshiftShiftRTGs(Long inShiftRTGs) {
        _workShift.setWorkshiftShiftRTGs(inShiftRTGs);
    }

    public void setWorkshiftShiftForks(Long inShiftForks) {
        _workShift.setWorkshiftShiftForks(inShiftForks);
    }

    /**
     * As with work state, the RTG and fork assignment setters pass the xps Long through
     * unconverted, while the matching getters convert from the enum.
     */
    public void setWorkshiftShiftRTGAssignment(Long inShiftRTGAssignment) {
        _workShift.setWorkshiftShiftRTGAssignment(inShiftRTGAssignment);
    }

    public void setWorkshiftShiftForkAssignment(Long inShiftForkAssignment) {
        _workShift.setWorkshiftShiftForkAssignment(inShiftForkAssignment);
    }

    public void setWorkshiftShiftRTGFollowQC(Boolean inShiftRTGFollowQC) {
        _workShift.setWorkshiftShiftRTGFollowQC(inShiftRTGFollowQC);
    }

    public void setWorkshiftShiftForkFollowQC(Boolean inShiftForkFollowQC) {
        _workShift.setWorkshiftShiftForkFollowQC(inShiftForkFollowQC);
    }

    public void setWorkshiftTandemProduction(Long inTandemProduction) {
        _workShift.setWorkshiftTandemProduction(inTandemProduction);
    }

    public void setWorkshiftQuadProduction(Long inQuadProduction) {
        _workShift.setWorkshiftQuadProduction(inQuadProduction);
    }

    /**
     * The only state; being final, it keeps a wrapper bound to one entity for its lifetime, and
     * every setter writes through to that entity.
     */
    private final WorkShift _workShift;
}
