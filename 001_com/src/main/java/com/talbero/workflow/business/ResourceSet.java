package com.talbero.workflow.business;

import com.talbero.workflow.business.api.IResources;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Rule or process resources as a bean sets them: the group name, where they are executed from and
 * the class path of each resource mapped to its resource type.
 */
public class ResourceSet implements IResources {

	@Override
	public String getResourceGroupName() {
		return _resourceGroupName;
	}

	public void setResourceGroupName(String inResourceGroupName) {
		_resourceGroupName = inResourceGroupName;
	}

	@Override
	public ExecutionType getExecutionType() {
		return _executionType;
	}

	public void setExecutionType(ExecutionType inExecutionType) {
		_executionType = inExecutionType;
	}

	@Override
	public Map<String, String> getResources() {
		return _resources;
	}

	public void setResources(Map<String, String> inResources) {
		_resources = new LinkedHashMap<String, String>(inResources);
	}

	private String _resourceGroupName;
	private ExecutionType _executionType = ExecutionType.CLASSPATH;
	private Map<String, String> _resources = new LinkedHashMap<String, String>();
}
