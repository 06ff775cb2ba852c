package com.talbero.workflow.business.api;

import com.talbero.framework.events.eventbus.IBusEvent;
import com.talbero.workflow.business.model.ResourceGroup;

import java.util.Map;

/**
 * Starts workflow processes and signals events to them.
 */
public interface IWorkflowManager {

	/**
	 * Starts the process of the resource group.
	 *
	 * @param inParameters the parameters of the process (e.g. WORKFLOW_ENTITY_TYPE, WORKFLOW_ENTITY_GKEY)
	 * @return the id of the process instance
	 */
	Long startProcessInstance(ResourceGroup inResourceGroup, String inProcessName, Map<String, Object> inParameters);

	/**
	 * Signals the event to the running process instance.
	 */
	void sendEvent(String inEventType, IBusEvent inEvent, Long inProcessInstanceId);
}
