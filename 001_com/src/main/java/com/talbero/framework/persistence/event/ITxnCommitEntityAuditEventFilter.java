/*
 * Fixes the filter's event type to AuditEvent and adds no members.
 */
package com.talbero.framework.persistence.event;

import com.talbero.framework.persistence.AuditEvent;

public interface ITxnCommitEntityAuditEventFilter
		extends ITxnCommitEntityEventFilter<AuditEvent> {
}
