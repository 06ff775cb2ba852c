/*
 * Adapts a MoveKindAllowed to the IXpeMoveKindAllowedAccessor and IXpeMoveKindAllowedMutator
 * interfaces by forwarding each key, bin name and move-kinds call to the wrapped record.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.xps.mediators.IXpeMoveKindAllowedAccessor;
import com.talbero.argo.business.xps.mediators.IXpeMoveKindAllowedMutator;
import com.talbero.argo.business.xps.model.MoveKindAllowed;

public class XprwMoveKindAllowed implements IXpeMoveKindAllowedAccessor, IXpeMoveKindAllowedMutator {

    /**
     * The wrapped record. It is not final, but nothing here assigns it after construction.
     */
    private MoveKindAllowed _moveKindAllowed;

    public XprwMoveKindAllowed(MoveKindAllowed _moveKindAllowed) {
        this._moveKindAllowed = _moveKindAllowed;
    }

    //Accessor methods
    @Override
    public Long getMovekindallowedGkey() {
        return _moveKindAllowed.getMovekindallowedGkey();
    }

    @Override
    public Long getMovekindallowedPkey() {
        return _moveKindAllowed.getMovekindallowedPkey();
    }

    @Override
    public String getMovekindallowedBinName() {
        return _moveKindAllowed.getMovekindallowedBinName();
    }

    @Override
    public String getMovekindallowedMoveKinds() {
        return _moveKindAllowed.getMovekindallowedMoveKinds();
    }

    //Mutator methods
    @Override
    public void setMovekindallowedGkey(Long inGkey) {
        _moveKindAllowed.setMovekindallowedGkey(inGkey);
    }

    @Override
    public void setMovekindallowedPkey(Long inPkey) {
        _moveKindAllowed.setMovekindallowedPkey(inPkey);
    }

    @Override
    public void setMovekindallowedBinName(String inBinName) {
        // Trims the bin name, so " R12 " becomes "R12", and lets null through untouched. The
        // move-kinds string below is stored without trimming.
        String binName = inBinName != null ? inBinName.trim() : null;
        _moveKindAllowed.setMovekindallowedBinName(binName);
    }

    @Override
    public void setMovekindallowedMoveKinds(String inMoveKinds) {
        _moveKindAllowed.setMovekindallowedMoveKinds(inMoveKinds);
    }
}
