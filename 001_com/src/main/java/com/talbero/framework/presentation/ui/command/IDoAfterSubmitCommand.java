package com.talbero.framework.presentation.ui.command;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;

import java.io.Serializable;
import java.util.Map;

/**
 * Runs after the field changes of a form have been submitted.
 */
public interface IDoAfterSubmitCommand {

	void execute(BizResponse inOutBizResponse, Map<String, Object> inAttrs, String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges);

	void dispose();
}
