/*
 * Auditor that writes one info log line per recorded event and posts nothing after a flush.
 */
package com.talbero.framework.persistence;

import org.apache.log4j.Logger;

/**
 * Basic {@link Auditor} implementation that just logs AuditEvents.
 */
public class BaseAuditor implements Auditor
{

	@Override
	public void recordEvent(AuditEvent inAuditEvent)
	{
		// Fields are appended in a fixed order after the audit: prefix, namely act, tsk, cls, key,
		// usr and msg, separated by commas.
		StringBuilder strBuf = new StringBuilder("audit:");
		strBuf.append(" act=").append(inAuditEvent.getAction());
		strBuf.append(", tsk=").append(inAuditEvent.getTaskString());
		strBuf.append(", cls=").append(inAuditEvent.getEntity().getClass());
		strBuf.append(", key=").append(inAuditEvent.getEntityHKey());
		strBuf.append(", usr=").append(inAuditEvent.getUserId());
		strBuf.append(", msg=").append(inAuditEvent.getMessage());
		LOGGER.info(strBuf.toString());
	}

	@Override
	public void postAuditEvents() {
		// noop
	}

	private static final Logger LOGGER = Logger.getLogger(BaseAuditor.class);

}
