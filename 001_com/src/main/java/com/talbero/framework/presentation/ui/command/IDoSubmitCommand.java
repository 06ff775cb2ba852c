package com.talbero.framework.presentation.ui.command;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;

import java.io.Serializable;
import java.util.Map;

/**
 * Submits the field changes of a form in place of the default submission.
 */
public interface IDoSubmitCommand {

	BizResponse execute(Map<String, Object> inAttrs, String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges);

	void dispose();
}
