package com.talbero.workflow.extension;

import com.talbero.extension.type.ExtensionTypeIdFactory;
import com.talbero.extension.type.IExtensionTypeId;

/**
 * The code extension types of the workflow module.
 */
public class WorkflowExtensionTypes {

	private WorkflowExtensionTypes() {
	}

	public static final IExtensionTypeId WORKFLOW_CODE_EXTENSION = ExtensionTypeIdFactory.valueOf("WORKFLOW_CODE_EXTENSION");
}
