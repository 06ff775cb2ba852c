/*
 * Setters for the eighteen decking service distribution fields, each paired with a getter of
 * IXpeDeckingServiceDistAccessor by suffix and type, in the same order.
 */
package com.talbero.argo.business.xps.mediators;

/**
 * Write side of the fields read through IXpeDeckingServiceDistAccessor.
 */
public interface IXpeDeckingServiceDistMutator
{

    public void setDeckingservicedistGkey(Long inGkey);

    public void setDeckingservicedistPkey(Long inPkey);

    public void setDeckingservicedistService(String inService);

    public void setDeckingservicedistDischDist(Long inDischDist);

    /**
     * Boolean parameter, so null can be passed as a third value besides true and false; the same
     * holds for every Cons setter below.
     */
    public void setDeckingservicedistConsDischDist(Boolean inConsDischDist);

    public void setDeckingservicedistDischCategory(String inDischCategory);

    public void setDeckingservicedistLoadDist(Long inLoadDist);

    public void setDeckingservicedistConsLoadDist(Boolean inConsLoadDist);

    public void setDeckingservicedistLoadCategory(String inLoadCategory);

    /**
     * Pairs with getDeckingservicedistNumBlockDist even though the parameter is named
     * inNbrBlockDist.
     */
    public void setDeckingservicedistNumBlockDist(Long inNbrBlockDist);

    public void setDeckingservicedistConsNumBlocks(Boolean inConsNumBlocks);

    public void setDeckingservicedistConsReefer(Boolean inConsReefer);

    public void setDeckingservicedistConsFCL(Boolean inConsFCL);

    public void setDeckingservicedistConsOOG(Boolean inConsOOG);

    public void setDeckingservicedistConsHaz(Boolean inConsHaz);

    public void setDeckingservicedistConsVesselSeg(Boolean inConsVesselSeg);

    /**
     * Pairs with getDeckingservicedistNumBlkCategory; the parameter name inBlocksCategory differs
     * from the method suffix, as inBlocksMoveKind does on the next setter.
     */
    public void setDeckingservicedistNumBlkCategory(String inBlocksCategory);

    public void setDeckingservicedistNumBlkMoveKind(String inBlocksMoveKind);
}
