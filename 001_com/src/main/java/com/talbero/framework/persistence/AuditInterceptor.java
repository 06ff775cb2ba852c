/*
 * Builds audit events for changes to Auditable entities and passes them to a settable Auditor.
 * Each event carries the current time, user, task, business action and field changes, is vetted by
 * the entity, and is recorded unless vetting returns null; after every flush the auditor posts
 * them.
 */
package com.talbero.framework.persistence;

import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.time.TimeUtils;

import java.util.Iterator;

import org.hibernate.CallbackException;

/**
 * Picks up updates on Auditables and creates audit trail events for them.
 */
public class AuditInterceptor extends BaseInterceptor
{
	@Override
	@SuppressWarnings({ "unchecked" })
	public void postFlush(Iterator inIterator) throws CallbackException
	{
		// The base flush handling runs before the auditor posts its recorded events.
		super.postFlush(inIterator);
		_auditor.postAuditEvents();
	}


	public Auditor getAuditor()
	{
		return _auditor;
	}


	public void setAuditor(Auditor inAuditor)
	{
		_auditor = inAuditor;
	}


	@Override
	protected void doAudit(int inTask, Entity inEntity, FieldChanges inFieldChanges)
	{
		if (Auditable.class.isAssignableFrom(inEntity.getClass()))
		{
			AuditEvent event = new AuditEvent(
					TimeUtils.getCurrentTime(),
					getUserId(),
					inTask,
					getBusinessActionId(),
					inEntity,
					inFieldChanges);
			event = ((Auditable) inEntity).vetAuditEvent(event);
			if (event != null)
			{
				_auditor.recordEvent(event);
			}
		}
	}

	/**
	 * @param inAllowNewSessionOnSeparateThread ignored
	 * @deprecated Has no effect.
	 */
	@Deprecated
	public void setAllowNewSessionOnSeparateThread(boolean inAllowNewSessionOnSeparateThread) {
		//Do nothing.
	}

	/**
	 * Dereferenced without a null check in both the audit and flush paths.
	 */
	private Auditor _auditor;

}
