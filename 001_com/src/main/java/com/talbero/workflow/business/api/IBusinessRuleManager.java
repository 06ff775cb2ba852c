package com.talbero.workflow.business.api;

import com.talbero.workflow.business.model.ResourceGroup;

import java.util.List;
import java.util.Map;

/**
 * Executes business rules against facts.
 */
public interface IBusinessRuleManager {

	/**
	 * Executes the rules of the resource group stored in the data base.
	 */
	void execute(ResourceGroup inResourceGroup, List<Object> inFacts, Map<String, Object> inGlobals);

	/**
	 * Executes the rules of the resources read from the class path.
	 */
	void execute(IResources inResources, List<Object> inFacts, Map<String, Object> inGlobals);
}
