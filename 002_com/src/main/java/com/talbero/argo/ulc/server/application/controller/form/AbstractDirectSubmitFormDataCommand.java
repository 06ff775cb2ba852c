/*
 * Submits a metafield form directly to a posting-logic API as a single CRUD operation and leaves
 * interpretation of the response to subclasses. execute first validates and collects field changes
 * from the view's form. A validation failure is shown in red in the subclass's message pane, and
 * focus moves to the failing field. Otherwise, subclasses can add to the request through
 * augmentRequest before the operation is attached. The request goes to the API, and the response
 * is handed to handleResponse. The helper methods translate response or violation messages into
 * display text and let subclasses focus or set fields by metafield id.
 */
package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MetafieldUserMessage;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageLevel;
import com.solvozo.base.application.ULCHtmlPane;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.HTMLUtilities;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public abstract class AbstractDirectSubmitFormDataCommand implements ICreateFormDataCommand {

    private String _postingLogicApiName;
    private IMetafieldFormView _view;
    /**
     * When false, which is the default, only the form's own field changes are sent. When true, the
     * current value of every widget is sent.
     */
    private boolean _sendAllFormData;

    /**
     * Clearing all fields is done here, at construction, by setting the form's values to null.
     */
    public AbstractDirectSubmitFormDataCommand(String inPostingLogicApiName, IMetafieldFormView inView, boolean inClearAllFields) {
        _postingLogicApiName = inPostingLogicApiName;
        _view = inView;
        if (inClearAllFields) {
            _view.getForm().setValues(null);
        }
    }

    /**
     * A BizViolation from validation stops execution before any request is built, so nothing is
     * sent for invalid input.
     */
    public void execute(String inEntityName) {

        FieldChanges fcs;
        try {
            fcs = getFieldChanges();
        } catch (BizViolation bizViolation) {
            handleFormDataErrors(bizViolation);
            return;
        }

        UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
        UserContext userContext = requestContext.getUserContext();
        BizRequest request = new BizRequest(userContext);

        // Called before the CRUD operation is added, so anything added here comes earlier in the
        // request.
        augmentRequest(request);

        CrudOperation crudOperation = new CrudOperation(null, 1, inEntityName, fcs, null);
        request.addCrudOperation(crudOperation);

        BizResponse response = CrudDelegate.executeBizRequest(request, _postingLogicApiName);

        handleResponse(response);
    }

    /**
     * Validation runs first; it throws BizViolation for invalid input. Then the change set is
     * built from every widget or taken from the form.
     */
    protected FieldChanges getFieldChanges() throws BizViolation {
        IMetafieldForm form = _view.getForm();
        form.validate();

        final FieldChanges fieldChanges;
        if (_sendAllFormData) {
            IFormWidget[] formWidgets = form.getFormWidgets();
            fieldChanges = new FieldChanges();

            for (int i = 0; i < formWidgets.length; i++) {
                IFormWidget formWidget = formWidgets[i];
                fieldChanges.setFieldChange(formWidget.getMetafieldId(), formWidget.getValue());
            }
        } else {
            fieldChanges = form.getFieldChanges();
        }
        return fieldChanges;
    }

    protected void augmentRequest(BizRequest inBizRequest) {
    }

    protected void handleFormDataErrors(BizViolation inBv) {
        setErrorMsg(extractErrorMessage(inBv));
        focusOnField(inBv.getMetafieldId());
    }

    protected void setErrorMsg(String inMsg) {
        getMsgPane().setText(HTMLUtilities.convertToHtmlWithStyle(getMsgPane().getFont(), Color.red, inMsg));
    }

    protected void setSuccessMsg(String inMsg) {
        getMsgPane().setText(HTMLUtilities.convertToHtmlWithStyle(getMsgPane().getFont(), Color.black, inMsg));
    }

    protected abstract void handleResponse(BizResponse inResponse);

    protected abstract ULCHtmlPane getMsgPane();

    /**
     * Joins the translated text of every response message, each followed by a newline. Two
     * messages "A" and "B" give "A\nB\n". Returns null when the joined text is blank, including
     * when there are no messages.
     */
    protected String extractErrorMessage(BizResponse inResponse) {
        UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();

        List messageList = inResponse.getMessages();
        StringBuilder sb = new StringBuilder();
        for (Iterator iterator = messageList.iterator(); iterator.hasNext(); ) {
            UserMessage um = (UserMessage) iterator.next();
            // Messages tied to a metafield use the metafield-aware translation; other messages are
            // translated by key and parameters.
            if (um instanceof MetafieldUserMessage) {
                sb.append(MetafieldPresentationUtils.translateMessage((MetafieldUserMessage) um, context)).append("\n");
            } else {
                sb.append(context.getMessageTranslator().getMessage(um.getMessageKey(), um.getParms())).append("\n");
            }
        }
        return StringUtils.isNotBlank(sb.toString()) ? sb.toString() : null;
    }

    /**
     * Same joining as extractErrorMessage, but only warning-level messages are included. The
     * result is null when the text is blank.
     */
    protected String extractWarningMessage(BizResponse inResponse) {
        UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();

        List messageList = inResponse.getMessages(MessageLevel.WARNING);
        StringBuilder sb = new StringBuilder();
        for (Iterator iterator = messageList.iterator(); iterator.hasNext(); ) {
            StringBuffer messages = new StringBuffer();
            UserMessage um = (UserMessage) iterator.next();
            if (um instanceof MetafieldUserMessage) {
                if (messages.length() > 0) {
                    messages.append("\n");
                }
                messages.append(MetafieldPresentationUtils.translateMessage((MetafieldUserMessage) um, context));
            } else {
                if (messages.length() > 0) {
                    messages.append("\n");
                }
                messages.append(context.getMessageTranslator().getMessage(um.getMessageKey(), um.getParms()));
            }
            sb.append(messages.toString()).append("\n");
        }
        return StringUtils.isNotBlank(sb.toString()) ? sb.toString() : null;
    }

    /**
     * Returns the field of the first metafield-bound message in the response, or null if no
     * message is tied to a field.
     */
    protected MetafieldId extractFailedField(BizResponse inResponse) {

        List messageList = inResponse.getMessages();
        for (Iterator iterator = messageList.iterator(); iterator.hasNext(); ) {
            UserMessage um = (UserMessage) iterator.next();
            if (um instanceof MetafieldUserMessage) {
                return ((MetafieldUserMessage) um).getMetafieldId();
            }
        }
        return null;
    }

    /**
     * Does nothing when the form has no widget for the id, for example a null or unknown field.
     */
    protected void focusOnField(MetafieldId inFieldId) {
        IFormWidget formWidget = _view.getForm().getFormWidget(inFieldId);
        if (formWidget != null) {
            formWidget.getComponent().requestFocus();
        }
    }

    protected void assignField(MetafieldId inFieldId, Object inValue) {
        IFormWidget formWidget = _view.getForm().getFormWidget(inFieldId);
        if (formWidget != null) {
            formWidget.setValue(inValue);
        }
    }

    /**
     * The violation is itself a UserMessage, so it is translated the same way as a response
     * message, but it yields a single string without a trailing newline.
     */
    protected String extractErrorMessage(BizViolation inViolation) {
        String translatedMsg;
        UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
        UserMessage message = inViolation;
        if (inViolation instanceof MetafieldUserMessage) {
            translatedMsg = MetafieldPresentationUtils.translateMessage((MetafieldUserMessage) message, requestContext);
        } else {
            MessageTranslator messageTranslator = requestContext.getMessageTranslator();
            translatedMsg = messageTranslator.getMessage(message.getMessageKey(), message.getParms());
        }

        return translatedMsg;
    }

    protected IMetafieldFormView getView() {
        return _view;
    }

    public void setSendAllFormData(boolean inSendAllFormData) {
        _sendAllFormData = inSendAllFormData;
    }
}
