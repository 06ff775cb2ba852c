package com.talbero.argo.business.xps.mediators;

/**
 * Write side of the fields read through IXpeMoveKindAllowedAccessor.
 */
public interface IXpeMoveKindAllowedMutator
{

    public void setMovekindallowedGkey(Long inGkey);

    public void setMovekindallowedPkey(Long inPkey);

    public void setMovekindallowedBinName(String inBinName);

    public void setMovekindallowedMoveKinds(String inMoveKinds);
}
