/*
 * Submits a form through the framework's standard submit command and, once the inherited
 * post-submit handling has run, shows any warning-level messages carried in the response.
 */
package com.talbero.argo.presentation.command;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;

/**
 * Form submit command that displays warning messages returned by the submit.
 *
 */
public class LineOperatorSubmitFormCommand extends SubmitFormCommand {
	@Override
	public void doAfterSubmit(BizResponse inOutBizResponse, String inEntityName, Serializable inEntityGkey,
							  FieldChanges inOutFieldChanges) {
		super.doAfterSubmit(inOutBizResponse, inEntityName, inEntityGkey, inOutFieldChanges);
		// A response with no warnings adds nothing beyond the inherited handling.
		if (inOutBizResponse.containsMessageLevel(MessageLevel.WARNING)) {
			FrameworkPresentationUtils.displayMessagesIfNeeded(inOutBizResponse, MessageLevel.WARNING, null, null);
		}

	}
}
