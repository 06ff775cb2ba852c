/*
 * Submits a metafield form's values as one CRUD operation through a named posting-logic API, and
 * leaves handling of the response to subclasses. execute gathers the field changes (validating the
 * form first), lets the subclass add to the request, sends one operation for one primary key and
 * passes the response to handleResponse. A validation failure stops before any request is built:
 * its message is shown in red in the subclass's message pane and focus moves to the failing field.
 * The remaining helpers translate response messages, find the failed field and set or focus
 * widgets, for use by handleResponse implementations.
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
import com.talbero.framework.ulc.server.application.controller.form.IUpdateFormDataCommand;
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

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class AbstractUpdateDirectSubmitFormDataCommand implements IUpdateFormDataCommand {

    private String                _postingLogicApiName;
    private IMetafieldFormView    _view;
    /**
     * Stays false unless setSendAllFormData is called; the constructor does not set it.
     */
    private boolean               _sendAllFormData;

    /**
     * With inClearAllFields, every form value is reset before the command is used.
     */
    public AbstractUpdateDirectSubmitFormDataCommand(String inPostingLogicApiName, IMetafieldFormView inView, boolean inClearAllFields) {
        _postingLogicApiName = inPostingLogicApiName;
        _view = inView;
        if (inClearAllFields){
           _view.getForm().setValues(null);
        }
    }

    public void execute(String inEntityName, Serializable inPrimaryKey) {
        // CrudOperation takes an array of keys, so the single key is wrapped.
        Serializable[] inPrimaryKeys = {
             inPrimaryKey
        };
        final FieldChanges fcs;
        // A BizViolation here comes from form validation or from an overriding getFieldChanges;
        // nothing is sent in that case.
        try {
            fcs = getFieldChanges();
        }
        catch (BizViolation bizViolation) {
            handleFormDataErrors(bizViolation);
            return;
        }
        UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
        UserContext userContext = requestContext.getUserContext();
        BizRequest request = new BizRequest(userContext);

        // Hook called before the operation is added, so subclasses can set request parameters.
        augmentRequest(request);

        // A single operation on inEntityName carrying the collected changes for the one key.
        CrudOperation crudOperation = new CrudOperation(null, 1, inEntityName, fcs, inPrimaryKeys);
        request.addCrudOperation(crudOperation);
        // The request goes to the posting-logic API named at construction, and the response is
        // handed to the subclass whatever its outcome.
        BizResponse response = CrudDelegate.executeBizRequest(request, _postingLogicApiName);
        handleResponse(response);
    }

    /**
     * The form is validated first, so a failure throws before any value is read. With
     * _sendAllFormData set, every widget's current value is sent, even if unchanged; otherwise
     * only the form's recorded changes are sent. Example: three widgets with one edited give three
     * entries in the first case and one in the second.
     */
    protected FieldChanges getFieldChanges() throws BizViolation {
        IMetafieldForm form = _view.getForm();
        form.validate();
        FieldChanges fieldChanges;
        if (_sendAllFormData) {
            IFormWidget[] formWidgets = form.getFormWidgets();
            fieldChanges = new FieldChanges();

            for (int i = 0; i < formWidgets.length; i++) {
                IFormWidget formWidget = formWidgets[i];
                fieldChanges.setFieldChange(formWidget.getMetafieldId(), formWidget.getValue());
            }
        }
        else {
            fieldChanges = form.getFieldChanges();
        }
        return fieldChanges;
    }

    /**
     * Default does nothing.
     */
    protected void augmentRequest(BizRequest inBizRequest) {
    }

    /**
     * Shows the violation's text, then focuses the widget for its metafield, if that widget is on
     * the form.
     */
    protected void handleFormDataErrors(BizViolation inBv) {
        setErrorMsg(extractErrorMessage(inBv));
        focusOnField(inBv.getMetafieldId());
    }

    /**
     * The text is wrapped in HTML using the pane's own font: red here for errors, black in
     * setSuccessMsg.
     */
    protected void setErrorMsg(String inMsg) {
        getMsgPane().setText(HTMLUtilities.convertToHtmlWithStyle(getMsgPane().getFont(), Color.red, inMsg));
    }

    protected void setSuccessMsg(String inMsg) {
        getMsgPane().setText(HTMLUtilities.convertToHtmlWithStyle(getMsgPane().getFont(), Color.black, inMsg));
    }

    protected abstract void handleResponse(BizResponse inResponse);
    protected abstract ULCHtmlPane getMsgPane();

    /**
     * Only the first message, at any level, is used, because both branches return on the first
     * item; an empty list gives null. Metafield messages are translated with their field context;
     * others are translated by key and parameters.
     */
    protected String extractErrorMessage(BizResponse inResponse) {
        UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();

        List messageList = inResponse.getMessages();
        for (ListIterator<UserMessage> userMessageListIterator = messageList.listIterator(); userMessageListIterator.hasNext();) {
            UserMessage um = userMessageListIterator.next();
            if (um instanceof MetafieldUserMessage) {
                return MetafieldPresentationUtils.translateMessage(
                      (MetafieldUserMessage)um, context);
            }
            else {
                return context.getMessageTranslator().getMessage(um.getMessageKey(), um.getParms());
            }
        }
        return null;
    }

    /**
     * Gathers warning-level messages only and joins them with newlines. Example: two warnings give
     * "first\nsecond"; no warnings give null rather than an empty string.
     */
    protected String extractWarningMessage(BizResponse inResponse) {
        UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();

        List messageList = inResponse.getMessages(MessageLevel.WARNING);
        StringBuffer messages = new StringBuffer();
        for (ListIterator<UserMessage> messageIterator = messageList.listIterator(); messageIterator.hasNext();) {
            UserMessage um = messageIterator.next();
            if (um instanceof MetafieldUserMessage) {
                if (messages.length() > 0) {
                    messages.append("\n");
                }
                messages.append(MetafieldPresentationUtils.translateMessage(
                        (MetafieldUserMessage) um, context));
            }
            else {
                if (messages.length() > 0) {
                    messages.append("\n");
                }
                messages.append(context.getMessageTranslator().getMessage(um.getMessageKey(), um.getParms()));
            }

        }
        return messageList.isEmpty() ? null : messages.toString();
    }

    /**
     * Returns the field of the first metafield message, skipping any other messages before it;
     * null if there is none.
     */
    protected MetafieldId extractFailedField(BizResponse inResponse) {
        List messageList = inResponse.getMessages();
        for (Iterator iterator = messageList.iterator(); iterator.hasNext();) {
            UserMessage um = (UserMessage) iterator.next();
            if (um instanceof MetafieldUserMessage) {
                return ((MetafieldUserMessage)um).getMetafieldId();
            }
        }
        return null;
    }

    /**
     * Does nothing when the form has no widget for the field.
     */
    protected void focusOnField(MetafieldId inFieldId) {
        IFormWidget formWidget = _view.getForm().getFormWidget(inFieldId);
        if (formWidget != null) {
            formWidget.getComponent().requestFocus();
        }
    }

    /**
     * Like focusOnField, fields that are not on the form are ignored.
     */
    protected void assignField(MetafieldId inFieldId, Object inValue) {
        IFormWidget formWidget = _view.getForm().getFormWidget(inFieldId);
        if (formWidget != null) {
            formWidget.setValue(inValue);
        }
    }

    protected String extractErrorMessage(BizViolation inViolation) {
        UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();

        MetafieldUserMessage message = (MetafieldUserMessage)inViolation;
        String translatedMsg;
        if (inViolation instanceof MetafieldUserMessage) {
            translatedMsg = MetafieldPresentationUtils.translateMessage(
                  message, requestContext);
        }
        else {
            MessageTranslator messageTranslator = requestContext.getMessageTranslator();

            translatedMsg =
                  messageTranslator.getMessage(message.getMessageKey(), message.getParms());
        }
        return translatedMsg;
    }

    protected IMetafieldFormView getView() {
        return _view;
    }

    /**
     * Chooses between sending every widget value and sending only the changed ones in
     * getFieldChanges.
     */
    public void setSendAllFormData(boolean inSendAllFormData) {
        _sendAllFormData = inSendAllFormData;
    }
}
