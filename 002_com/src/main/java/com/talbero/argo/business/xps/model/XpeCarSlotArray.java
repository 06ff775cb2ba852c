package com.talbero.argo.business.xps.model;

/**
 * Car slot array accessors; values are not stored and the getters always return 0.
 */
public class XpeCarSlotArray {


    /**
     * Get carslotarray pin config.
     */
    public Long getCarslotarrayPinConfig() {
        // Always 0L, never null, whatever was passed to the setter; all setters in this class
        // discard their argument.
        return 0L;
    }

    /**
     * Set carslotarray pin config.
     *
     * @param inLong
     */
    public void setCarslotarrayPinConfig(Long inLong) {
    }

    /**
     * Get carslotarray unused.
     */
    public Long getCarslotarrayUnused() {
        return 0L;
    }

    /**
     * Set carslot array unused.
     *
     * @param inLong
     */
    public void setCarslotarrayUnused(Long inLong) {
    }

    /**
     * Get carslot array yrl.
     */
    public Long getCarslotarrayYrl() {
        return 0L;
    }

    /**
     * Set carslot array yrl.
     *
     * @param inLong
     */
    public void setCarslotarrayYrl(Long inLong) {
    }



}
