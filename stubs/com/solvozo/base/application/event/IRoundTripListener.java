// Stand-in for the thin-client UI toolkit: listener of the start and end of each client request, on Swing.
package com.solvozo.base.application.event;

public interface IRoundTripListener extends IEventListener {
    void roundTripDidStart(RoundTripEvent inEvent);

    void roundTripWillEnd(RoundTripEvent inEvent);
}
