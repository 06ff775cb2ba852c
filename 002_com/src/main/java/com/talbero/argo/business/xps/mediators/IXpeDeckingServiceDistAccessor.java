/*
 * Read-only view of a decking distribution setting for one service. Discharge distance, load
 * distance and block count each come with a Boolean Cons flag and a category string. Further Cons
 * flags cover Reefer, FCL, OOG, Haz and VesselSeg, and a block move kind string closes the set.
 */
package com.talbero.argo.business.xps.mediators;

/**
 * Read side of the fields that IXpeDeckingServiceDistMutator writes.
 */
public interface IXpeDeckingServiceDistAccessor
{

    public Long getDeckingservicedistGkey();

    public Long getDeckingservicedistPkey();

    public String getDeckingservicedistService();

    public Long getDeckingservicedistDischDist();

    /**
     * Boolean wrapper with three states, true, false or null; using it directly in an if statement
     * unboxes it and throws NullPointerException on null.
     */
    public Boolean getDeckingservicedistConsDischDist();

    public String getDeckingservicedistDischCategory();

    public Long getDeckingservicedistLoadDist();

    public Boolean getDeckingservicedistConsLoadDist();

    public String getDeckingservicedistLoadCategory();

    public Long getDeckingservicedistNumBlockDist();

    public Boolean getDeckingservicedistConsNumBlocks();

    public Boolean getDeckingservicedistConsReefer();

    public Boolean getDeckingservicedistConsFCL();

    public Boolean getDeckingservicedistConsOOG();

    public Boolean getDeckingservicedistConsHaz();

    public Boolean getDeckingservicedistConsVesselSeg();

    public String getDeckingservicedistNumBlkCategory();

    public String getDeckingservicedistNumBlkMoveKind();
}
