package com.talbero.framework.zk.event;

/**
 * Told when the server starts and ends serving one request (round trip) of a ZK session.
 */
public interface IZkRoundTripListener {

    /**
     * Called before the server processes a request of the session.
     */
    void roundTripDidStart();

    /**
     * Called after the request is processed, before the response is sent.
     */
    void roundTripWillEnd();
}
