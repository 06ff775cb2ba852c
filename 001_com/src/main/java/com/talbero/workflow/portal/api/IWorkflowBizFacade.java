package com.talbero.workflow.portal.api;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.List;

/**
 * Facade of the workflow module.
 */
public interface IWorkflowBizFacade {

	/**
	 * The events the active workflow process instances of the entity wait for.
	 */
	List<? extends ValueHolder> getActiveWorkflowEvents(UserContext inUserContext, MessageCollector inMessageCollector, String inEntityType,
														Serializable inEntityGkey);
}
