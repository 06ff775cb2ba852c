package com.talbero.framework.persistence;

/**
 * Describes how audit events are recorded.
 */
public interface Auditor
{
	/**
	 * Record the given {@code AuditEvent}.
	 */
	void recordEvent(AuditEvent inAuditEvent);

	/**
	 * Called after a flush to post the recorded {@code AuditEvent}s.
	 */
	void postAuditEvents();
}
