package com.talbero.workflow.business.api;

import java.util.Map;

/**
 * A named group of rule or process resources.
 */
public interface IResources {

	/**
	 * Where the resources are executed from.
	 */
	enum ExecutionType {
		/** From the resource group stored in the data base (falls back on the class path when there is none). */
		DATABASE,
		/** From the class path. */
		CLASSPATH
	}

	String getResourceGroupName();

	ExecutionType getExecutionType();

	/**
	 * The resources: the class path of each resource, mapped to its resource type.
	 */
	Map<String, String> getResources();
}
