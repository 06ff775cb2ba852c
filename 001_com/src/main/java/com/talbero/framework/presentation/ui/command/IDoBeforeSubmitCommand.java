package com.talbero.framework.presentation.ui.command;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;

import java.io.Serializable;
import java.util.Map;

/**
 * Runs before the field changes of a form are submitted; errors in its response stop the submission.
 */
public interface IDoBeforeSubmitCommand {

	BizResponse execute(Map<String, Object> inAttrs, String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges);

	void dispose();
}
