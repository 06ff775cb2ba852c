package com.talbero.xpscache.xpsmessage;

import com.talbero.framework.persistence.AuditEvent;

import java.util.List;

/**
 * Turns the changes of a transaction into message tasks and posts them once it completes.
 */
public interface IXpsMessageTransactionInterceptor {

	void createTasksBeforeTranCompletion(IXpsMessageTransactionLifeCycleInterceptor inInterceptor, List<AuditEvent> inEvents);

	void postTasksAfterTranCompletion(IXpsMessageTransactionLifeCycleInterceptor inInterceptor);
}
