package com.talbero.extension.handler.business.entityinterception;

import com.talbero.extension.handler.AbstractExtensionResponse;
import com.talbero.framework.portal.FieldChanges;

import org.jetbrains.annotations.Nullable;

/**
 * Response of an entity lifecycle interception: its status, messages and the further field changes the
 * extension asked for.
 */
public class EntityExtensionResponse extends AbstractExtensionResponse {

	/**
	 * @return the field changes added by the extension, or null if it added none
	 */
	@Nullable
	public FieldChanges getFieldChanges() {
		return _fieldChanges;
	}

	public void setFieldChanges(@Nullable FieldChanges inFieldChanges) {
		_fieldChanges = inFieldChanges;
	}

	private FieldChanges _fieldChanges;
}
