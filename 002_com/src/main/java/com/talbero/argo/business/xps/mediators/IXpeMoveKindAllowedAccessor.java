package com.talbero.argo.business.xps.mediators;

/**
 * Read side of the fields that IXpeMoveKindAllowedMutator writes.
 */
public interface IXpeMoveKindAllowedAccessor
{

    public Long getMovekindallowedGkey();

    public Long getMovekindallowedPkey();

    public String getMovekindallowedBinName();

    public String getMovekindallowedMoveKinds();
}
