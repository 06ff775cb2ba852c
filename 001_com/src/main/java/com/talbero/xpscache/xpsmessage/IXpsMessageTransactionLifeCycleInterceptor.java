package com.talbero.xpscache.xpsmessage;

import java.util.Collection;
import java.util.Map;

/**
 * Holds the message tasks of a transaction, by scope.
 */
public interface IXpsMessageTransactionLifeCycleInterceptor {

	Map<Object, IXpsMessageTask> initXpsMessageTasksSetTranParms(IXpsMessageContext inXpsMessageContext);

	Collection<IXpsMessageTask> getThreadXpsMessageTasks(IXpsMessageContext inXpsMessageContext);

	void clearThreadXpsMessageTasks(IXpsMessageContext inXpsMessageContext);
}
