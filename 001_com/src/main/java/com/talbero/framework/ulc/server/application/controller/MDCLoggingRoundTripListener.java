/*
 * At the start of each round trip, puts the identity hash of the current ULC session into the
 * log4j MDC, so log lines from that round trip carry it; the value is removed when the round trip
 * ends.
 */
package com.talbero.framework.ulc.server.application.controller;

import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaRoundTripListener;
import com.solvozo.base.application.event.RoundTripEvent;
import com.solvozo.base.server.ULCSession;

import org.apache.log4j.MDC;

/**
 * Round trip listener which makes an identifier of the current session available in the MDC.
 *
 */
public final class MDCLoggingRoundTripListener extends AbstractCarinaRoundTripListener {

	protected void safeRoundTripDidStart(RoundTripEvent inEvent) {
		int uniqueIdentifier = System.identityHashCode(ULCSession.currentSession());
		MDC.put(MDC_SESSION_ID, uniqueIdentifier);
	}

	protected void safeRoundTripWillEnd(RoundTripEvent inEvent) {
		// The MDC is per thread, so removing the value keeps it off any later logging on the same
		// thread.
		MDC.remove(MDC_SESSION_ID);
	}

	private static final String MDC_SESSION_ID = "ulcSessionId";
}
