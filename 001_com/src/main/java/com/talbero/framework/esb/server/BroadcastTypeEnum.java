/*
 * Lists broadcast message kinds, each with a fixed integer code from 0 to 6 returned by getValue,
 * plus the constant string BROADCAST_TYPE.
 */
package com.talbero.framework.esb.server;

public enum BroadcastTypeEnum {
    DEBUG(0),
    YARD_INVENTORY_CACHE_LIVE_UPDATE(1),
    YARD_WORK_CACHE_LIVE_UPDATE(2),
    YARD_CUSTOM_CACHE_LIVE_UPDATE(3),
    YARD_STORE_LIVE_UPDATE(4),
    YARD_CRANE_BALANCER_UPDATE(5),
    CARRIER_STORE_LIVE_UPDATE(6);

    private BroadcastTypeEnum(int inValue){
        this._value = inValue;
    }
    public static final String BROADCAST_TYPE = "BroadcastType";

    public int getValue() {
        return _value;
    }
    private final int _value;
}
