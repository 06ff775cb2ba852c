package com.talbero.framework.persistence;

import com.talbero.extension.business.ICodeExtensibleEntity;

/**
 * Marks a domain class whose changes are audited.  Audit events for it are sent to an {@link Auditor}.
 */
public interface Auditable extends ICodeExtensibleEntity
{
	/**
	 * Lets the implementer "vet" or edit an {@link AuditEvent} before it is recorded.
	 * @param inEvent The current Audit Event in question
	 * @return May return the same event or an edited version. Can also return
	 * null, which signals that this event should not be recorded.
	 */
	AuditEvent vetAuditEvent(AuditEvent inEvent);
}
