/*
 * Declares a form submission command that works against a form controller, reports outcomes to an
 * ISubmitFormListener and carries a string-keyed attribute map. Its submit, doBeforeSubmit and
 * doAfterSubmit steps share the entity name, the entity gkey and one FieldChanges, whose parameter
 * name marks it as read and written, so one step can change what the next step sees.
 */
package com.talbero.framework.presentation.ui.command;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.event.listener.ISubmitFormListener;

import java.io.Serializable;
import java.util.Map;

/**
 * Submits the field changes of a form, with the steps before and after the submission.
 */
public interface ISubmitFormCommand {

	void execute(Map<String, Object> inAttributes);

	void setFormController(IFormController inFormController);

	void setSubmitFormListener(ISubmitFormListener inSubmitFormListener);

	BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges);

	/**
	 * Returns a BizResponse ahead of the submission; doAfterSubmit later takes a BizResponse as
	 * its first argument with the same entity name, gkey and field changes.
	 */
	BizResponse doBeforeSubmit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges);

	void doAfterSubmit(BizResponse inOutBizResponse, String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges);

	IFormController getFormController();

	ISubmitFormListener getSubmitFormListener();

	RequestContext getRequestContext();

	IPresentationHelper getPresentationHelper();

	Object getAttribute(String inKey);

	void setAttribute(String inKey, Object inValue);

	Map<String, Object> getAttributes();

	void setAttributes(Map<String, Object> inAttributes);

	void dispose();
}
