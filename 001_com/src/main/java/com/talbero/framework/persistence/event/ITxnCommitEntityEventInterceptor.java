/*
 * Declares a commit-time audit interceptor: register a filter, receive events, then either process
 * them or clear them.
 */
package com.talbero.framework.persistence.event;

import com.talbero.framework.persistence.AuditEvent;

import java.util.List;

public interface ITxnCommitEntityEventInterceptor<E extends AuditEvent, F extends ITxnCommitEntityAuditEventFilter> {

	String BEAN_ID = "txnCommitEntityEventInterceptorList";

    void registerFilter(F inFilter);
	
	void receiveEntityAuditEvents(List<E> inAuditEvents);
	
	void processEvents();

	void clearEvents();
}
