/*
 * Adapts a DeckingServiceDist to the IXpeDeckingServiceDistAccessor and
 * IXpeDeckingServiceDistMutator interfaces. Each Deckingservicedist name maps onto the Dsd field
 * it forwards to. Most pairs pass values straight through but under different names: each Cons
 * flag reads or writes the matching DsdEnable field, and NumBlockDist maps to DsdNbrBlockDistrib.
 * The service field is the exception. The record holds a CarrierService, which the getter reduces
 * to its id string and the setter resolves from an id through CarrierService.findCarrierService.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.business.reference.CarrierService;
import com.talbero.argo.business.xps.mediators.IXpeDeckingServiceDistAccessor;
import com.talbero.argo.business.xps.mediators.IXpeDeckingServiceDistMutator;
import com.talbero.argo.business.xps.model.DeckingServiceDist;

public class XprwDeckingServiceDist implements IXpeDeckingServiceDistAccessor, IXpeDeckingServiceDistMutator {

    /**
     * Final reference to the wrapped record. Every accessor and mutator acts on it, so writes are
     * seen by any other holder of the same object.
     */
    private final DeckingServiceDist _deckingServiceDist;

    public XprwDeckingServiceDist(DeckingServiceDist inDeckingServiceDist) {
        _deckingServiceDist = inDeckingServiceDist;
    }

    @Override
    public Long getDeckingservicedistGkey() {
        return _deckingServiceDist.getDsdGkey();
    }

    @Override
    public Long getDeckingservicedistPkey() {
        return _deckingServiceDist.getDsdPkey();
    }

    @Override
    public String getDeckingservicedistService() {
        // Requires the record to have a service, because getSrvcId is called on the result
        // directly. A null service ends in NullPointerException rather than a null id.
        CarrierService carrierService = _deckingServiceDist.getDsdService();
        return carrierService.getSrvcId();
    }

    @Override
    public Long getDeckingservicedistDischDist() {
        return _deckingServiceDist.getDsdDischDist();
    }

    @Override
    public Boolean getDeckingservicedistConsDischDist() {
        // Cons getters return the DsdEnable flags as boxed Booleans, so a null flag reaches the
        // caller as null rather than false.
        return _deckingServiceDist.getDsdEnableDischDist();
    }

    @Override
    public String getDeckingservicedistDischCategory() {
        return _deckingServiceDist.getDsdDischCategory();
    }

    @Override
    public Long getDeckingservicedistLoadDist() {
        return _deckingServiceDist.getDsdLoadDist();
    }

    @Override
    public Boolean getDeckingservicedistConsLoadDist() {
        // The wrapped getter is named getDsdEnableLoadist. It pairs with setDsdEnableLoadist in
        // the mutator below.
        return _deckingServiceDist.getDsdEnableLoadist();
    }

    @Override
    public String getDeckingservicedistLoadCategory() {
        return _deckingServiceDist.getDsdLoadCategory();
    }

    @Override
    public Long getDeckingservicedistNumBlockDist() {
        // The number-of-blocks value comes from DsdNbrBlockDistrib under a different name.
        return _deckingServiceDist.getDsdNbrBlockDistrib();
    }

    @Override
    public Boolean getDeckingservicedistConsNumBlocks() {
        return _deckingServiceDist.getDsdEnableNbrBlocks();
    }

    @Override
    public Boolean getDeckingservicedistConsReefer() {
        return _deckingServiceDist.getDsdEnableReefer();
    }

    @Override
    public Boolean getDeckingservicedistConsFCL() {
        return _deckingServiceDist.getDsdEnableFcl();
    }

    @Override
    public Boolean getDeckingservicedistConsOOG() {
        return _deckingServiceDist.getDsdEnableOog();
    }

    @Override
    public Boolean getDeckingservicedistConsHaz() {
        return _deckingServiceDist.getDsdEnableHazard();
    }

    @Override
    public Boolean getDeckingservicedistConsVesselSeg() {
        return _deckingServiceDist.getDsdEnableVslSegregation();
    }

    @Override
    public String getDeckingservicedistNumBlkCategory() {
        // The NumBlk category and move kind are taken from DsdBlocksCategory and
        // DsdBlocksMoveKind.
        return _deckingServiceDist.getDsdBlocksCategory();
    }

    @Override
    public String getDeckingservicedistNumBlkMoveKind() {
        return _deckingServiceDist.getDsdBlocksMoveKind();
    }

    @Override
    public void setDeckingservicedistGkey(Long inGkey) {
        _deckingServiceDist.setDsdGkey(inGkey);
    }

    @Override
    public void setDeckingservicedistPkey(Long inPkey) {
        _deckingServiceDist.setDsdPkey(inPkey);
    }

    @Override
    public void setDeckingservicedistService(String inService) {
        // Looks the service up by id and stores the CarrierService that comes back. The getter
        // later reads the id from that found service rather than returning inService.
        CarrierService crrSrvc = CarrierService.findCarrierService(inService);
        _deckingServiceDist.setDsdService(crrSrvc);
    }

    @Override
    public void setDeckingservicedistDischDist(Long inDischDist) {
        _deckingServiceDist.setDsdDischDist(inDischDist);
    }

    @Override
    public void setDeckingservicedistConsDischDist(Boolean inConsDischDist) {
        // Cons setters write the matching DsdEnable flag, passing null along as is.
        _deckingServiceDist.setDsdEnableDischDist(inConsDischDist);
    }

    @Override
    public void setDeckingservicedistDischCategory(String inDischCategory) {
        _deckingServiceDist.setDsdDischCategory(inDischCategory);
    }

    @Override
    public void setDeckingservicedistLoadDist(Long inLoadDist) {
        _deckingServiceDist.setDsdLoadDist(inLoadDist);
    }

    @Override
    public void setDeckingservicedistConsLoadDist(Boolean inConsLoadDist) {
        // Writes the load flag through setDsdEnableLoadist, the counterpart of the getter above.
        _deckingServiceDist.setDsdEnableLoadist(inConsLoadDist);
    }

    @Override
    public void setDeckingservicedistLoadCategory(String inLoadCategory) {
        _deckingServiceDist.setDsdLoadCategory(inLoadCategory);
    }

    @Override
    public void setDeckingservicedistNumBlockDist(Long inNbrBlockDist) {
        // Stored under DsdNbrBlockDistrib, the counterpart of the NumBlockDist getter.
        _deckingServiceDist.setDsdNbrBlockDistrib(inNbrBlockDist);
    }

    @Override
    public void setDeckingservicedistConsNumBlocks(Boolean inConsNumBlocks) {
        _deckingServiceDist.setDsdEnableNbrBlocks(inConsNumBlocks);
    }


    @Override
    public void setDeckingservicedistConsReefer(Boolean inConsReefer) {
        _deckingServiceDist.setDsdEnableReefer(inConsReefer);
    }

    @Override
    public void setDeckingservicedistConsFCL(Boolean inConsFCL) {
        _deckingServiceDist.setDsdEnableFcl(inConsFCL);
    }

    @Override
    public void setDeckingservicedistConsOOG(Boolean inConsOOG) {
        _deckingServiceDist.setDsdEnableOog(inConsOOG);
    }

    @Override
    public void setDeckingservicedistConsHaz(Boolean inConsHaz) {
        _deckingServiceDist.setDsdEnableHazard(inConsHaz);
    }

    @Override
    public void setDeckingservicedistConsVesselSeg(Boolean inConsVesselSeg) {
        _deckingServiceDist.setDsdEnableVslSegregation(inConsVesselSeg);
    }

    @Override
    public void setDeckingservicedistNumBlkCategory(String inBlocksCategory) {
        // The parameter names follow the Dsd fields: NumBlkCategory writes DsdBlocksCategory, and
        // NumBlkMoveKind writes DsdBlocksMoveKind.
        _deckingServiceDist.setDsdBlocksCategory(inBlocksCategory);
    }

    @Override
    public void setDeckingservicedistNumBlkMoveKind(String inBlocksMoveKind) {
        _deckingServiceDist.setDsdBlocksMoveKind(inBlocksMoveKind);
    }
}
