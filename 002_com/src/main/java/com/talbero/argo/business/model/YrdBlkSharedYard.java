package com.talbero.argo.business.model;

/**
 * A yard a block of another yard is shared with: the block's supplement and the yard.
 */
public class YrdBlkSharedYard extends YrdBlkSharedYardHbr {

    public YrdBlkSharedYard() {
    }

    public YrdBlkSharedYard(YrdBlkSupplement inSupplement, Yard inYard) {
        setYbyYrdSupl(inSupplement);
        setYbyYard(inYard);
    }
}
