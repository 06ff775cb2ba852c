/*
 * Holds the UI settings registered for one platform component type: form controller bean name,
 * variform id, navigation node id, and whether the business key serves as the UI key.
 * setComponentType stores the component type as the inherited type id.
 */
package com.talbero.platform.presentation.types;

import com.talbero.platform.util.type.AbstractType;

public class PlatformComponentUIAttributes extends AbstractType implements IPlatformComponentUIAttributes {

	@Override
	public String getFormControllerBeanName() {
		return _formControllerBeanName;
	}

	public void setFormControllerBeanName(String inFormControllerBeanName) {
		_formControllerBeanName = inFormControllerBeanName;
	}

	public void setComponentType(String inComponentType) {
		setTypeId(inComponentType);
	}

	@Override
	public String getFormVariformId() {
				return _formVariformId;
	}

	public void setFormVariformId(String inFormVariformId) {
		_formVariformId = inFormVariformId;
	}

	@Override
	public boolean useBusinessKeyForUIKey() {
		return _useBusinessKeyForUIKey;
	}

	public void setUseBusinessKeyForUIKey(boolean inUseBusinessKeyForUIKey) {
		_useBusinessKeyForUIKey = inUseBusinessKeyForUIKey;
	}

	@Override
	public String getNodeId() {
		return _nodeId;
	}

	public void setNodeId(String inNodeId) {
		_nodeId = inNodeId;
	}

	@Override
	public String toString() {
		// Appends diagnostic text to the inherited string. For controller c and node n, the result
		// ends with " controller = c , node = n", the format the registry test matches.
		return super.toString() + " controller = " + _formControllerBeanName + " , node = " + _nodeId;
	}

	private boolean _useBusinessKeyForUIKey = false;
	private String 	_formVariformId;
	private String 	_formControllerBeanName;
	private String 	_nodeId;
}
