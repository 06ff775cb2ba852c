/*
 * Adapts a WorkAssignment model object to the XPE accessor and mutator interfaces, delegating each
 * call to the wrapped object. Status and move purpose are read as numeric XPS codes derived from
 * their enums. The CHE is exposed only by its pkey, while the CHE gkey is fixed at 0 and writes to
 * it are discarded.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.atoms.WaMovePurposeEnum;
import com.talbero.argo.business.atoms.WaStatusEnum;
import com.talbero.argo.business.xps.mediators.IXpeWorkAssignmentAccessor;
import com.talbero.argo.business.xps.mediators.IXpeWorkAssignmentMutator;
import com.talbero.argo.business.xps.model.AtomizedEnumXpsConverter;
import com.talbero.argo.business.xps.model.Che;
import com.talbero.argo.business.xps.model.WorkAssignment;

import java.util.Date;

/**
 * XPE adapter (read,write) for WorkAssignment
 *
 */

public class XprwWorkAssignment implements IXpeWorkAssignmentAccessor, IXpeWorkAssignmentMutator {

    /**
     * The only state. Every getter and setter reads or writes it at call time.
     */
    private final WorkAssignment _workassignment;

    public XprwWorkAssignment(WorkAssignment inWorkAssignment) {
        _workassignment = inWorkAssignment;
    }

    public Long getWorkassignmentGkey() {
        return _workassignment.getWorkassignmentGkey();
    }

    public Long getWorkassignmentPkey() {
        return _workassignment.getWorkassignmentPkey();
    }

    public String getWorkassignmentIdentifier() {
        return _workassignment.getWorkassignmentIdentifier();
    }

    /**
     * Converts the status enum to its XPS code via WaStatusEnum's list, with null as the
     * converter's third argument. setWorkassignmentStatus passes the code on unconverted.
     */
    public Long getWorkassignmentStatus() {
        WaStatusEnum statusEnum = _workassignment.getWorkassignmentStatusEnum();
        return AtomizedEnumXpsConverter.findXpsOrdinal(statusEnum, WaStatusEnum.getEnumList(), null);
    }

    public Date getWorkassignmentLastStatusUpdate() {
        return _workassignment.getWorkassignmentLastStatusUpdate();
    }

    public String getWorkassignmentRawStatus() {
        return _workassignment.getWorkassignmentRawStatus();
    }

    public Date getWorkassignmentLastRawStatusUpdate() {
        return _workassignment.getWorkassignmentLastRawStatusUpdate();
    }

    public String getWorkassignmentErrorDetails() {
        return _workassignment.getWorkassignmentErrorDetails();
    }

    /**
     * Returns the assigned Che's pkey, or null when no CHE is assigned.
     */
    public Long getWorkassignmentChePkey() {
        Che che = _workassignment.getWorkassignmentChe();
        return che == null ? null : che.getChePkey();
    }

    /**
     * Always returns 0, whatever the wrapped assignment holds. setWorkassignmentCheGkey discards
     * its argument, so a gkey written through this adapter never comes back.
     */
    public Long getWorkassignmentCheGkey() {
        return 0L;
    }

    public Long getWorkassignmentMovePurpose() {
        WaMovePurposeEnum movePurposeEnum = _workassignment.getWorkassignmentMovePurposeEnum();
        return AtomizedEnumXpsConverter.findXpsOrdinal(movePurposeEnum, WaMovePurposeEnum.getEnumList(), null);
    }

    public void setWorkassignmentGkey(Long inGkey) {
        _workassignment.setWorkassignmentGkey(inGkey);
    }

    public void setWorkassignmentPkey(Long inPkey) {
        _workassignment.setWorkassignmentPkey(inPkey);
    }

    public void setWorkassignmentIdentifier(String inIdentifier) {
        _workassignment.setWorkassignmentIdentifier(inIdentifier);
    }

    public void setWorkassignmentStatus(Long inWorkassignmentStatus) {
        _workassignment.setWorkassignmentStatus(inWorkassignmentStatus);
    }

    public void setWorkassignmentLastStatusUpdate(Date inLastStatusUpdate) {
        _workassignment.setWorkassignmentLastStatusUpdate(inLastStatusUpdate);
    }

    public void setWorkassignmentRawStatus(String inRawStatus) {
        _workassignment.setWorkassignmentRawStatus(inRawStatus);
    }

    public void setWorkassignmentLastRawStatusUpdate(Date inLastRawStatusUpdate) {
        _workassignment.setWorkassignmentLastRawStatusUpdate(inLastRawStatusUpdate);
    }

    public void setWorkassignmentErrorDetails(String inErrorDetails) {
        _workassignment.setWorkassignmentErrorDetails(inErrorDetails);
    }

    /**
     * Goes through the model's update method with the bare pkey rather than a Che object. The
     * getter reads the pkey back from the assigned Che.
     */
    public void setWorkassignmentChePkey(Long inChePkey) {
        _workassignment.updateWorkassignmentChePkey(inChePkey);
    }

    @Override
    public void setWorkassignmentCheGkey(Long inCheGkey) {
        // nothing to do
    }

    /**
     * Unlike the status setter, this turns the code back into an enum here, giving the converter
     * WaMovePurposeEnum.UNKNOWN as its third argument, and stores the resulting enum.
     */
    public void setWorkassignmentMovePurpose(Long inMovePurpose) {
        WaMovePurposeEnum movePurposeEnum = AtomizedEnumXpsConverter.findEnumInstance(inMovePurpose, WaMovePurposeEnum.getEnumList(), WaMovePurposeEnum.UNKNOWN);

        _workassignment.setWorkassignmentMovePurposeEnum(movePurposeEnum);
    }
}
