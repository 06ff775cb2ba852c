/*
 * Opens the create form for an EDI session and sends its data to the EDI delegate. A trading
 * partner key and a display flag are fixed at construction and reach both the form factory and the
 * submit step. When a partner key was given, it overrides whatever the form holds; otherwise the
 * partner widget's value is used. When the partner is not displayed, the partner widget is made
 * optional before the create runs, so the form can be submitted without a value in it.
 */
package com.talbero.edi.ulc.server.application.controller.form;

import com.talbero.edi.EdiField;
import com.talbero.edi.presentation.EdiDelegate;
import com.talbero.edi.ulc.server.application.view.form.EdiSessionMetafieldFormViewFactory;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.solvozo.base.application.ULCRootPane;

import java.io.Serializable;

/**
 * Command implementation to show 'create form' dialog
 */
public class EdiSessionShowCreateFormCommand extends ShowCreateFormCommand {

    /**
     * Both fields are set only in the constructor and are read when the form is built, executed
     * and submitted.
     */
    private boolean _displayPartner;
    /**
     * May be null; the partner is then taken from the form widget at submit time.
     */
    private Serializable _partnerGkey;

    public EdiSessionShowCreateFormCommand(String inFormId, Serializable inPartnerGkey,
                                           boolean inDisplayPartner) {
        super(inFormId);
        _partnerGkey = inPartnerGkey;
        _displayPartner = inDisplayPartner;
    }

    protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new EdiSessionMetafieldFormViewFactory(inForm,
                inFormAction,
                _partnerGkey,
                _displayPartner);
    }


    protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, final IMetafieldFormView inMetafieldFormView) {


        // The request context is looked up at submit time, and the partner is written into the
        // form's changes before they go to the delegate.
        CreateFormDataCommand.ICreateSubmitter createSubmitter = new CreateFormDataCommand.ICreateSubmitter() {

            public BizResponse submit(String inEntityName, FieldChanges inChanges) {
                RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
                UserContext userContext = requestContext.getUserContext();
                addPartnerToFieldChange(inChanges, inMetafieldFormView);
                BizResponse response = EdiDelegate.createEdiSession(userContext, inChanges);
                return response;
            }
        };

        CreateFormDataCommand createCommand = new CreateFormDataCommand(inMetafieldFormView, inFormWindow)
        {
            // Clears the partner widget's required flag before the default execute when the
            // partner is hidden, so that field does not have to be filled. The form must contain
            // the partner widget in that case.
            @Override
            public void execute(String inEntityName)
            {
                if (!_displayPartner) {
                    IMetafieldForm form = inMetafieldFormView.getForm();
                    IFormWidget partnerWidget = form.getFormWidget(EdiField.EDISESS_TRADING_PARTNER);
                    partnerWidget.setRequired(false);
                }
                super.execute(inEntityName);
            }
        };
        createCommand.setSubmitter(createSubmitter);
        return createCommand;
    }


    /**
     * Changes the passed change set in place. Example: built with a partner key, that key is set
     * even if the user picked another partner; built with null, the widget value is copied, and it
     * may itself be null.
     */
    private void addPartnerToFieldChange(FieldChanges inOutChanges, IMetafieldFormView inMetafieldFormView) {

        if (_partnerGkey != null) {
            inOutChanges.setFieldChange(EdiField.EDISESS_TRADING_PARTNER, _partnerGkey);
        } else  {
            // no partner given; take it from the widget
            IMetafieldForm form = inMetafieldFormView.getForm();
            IFormWidget partnerWidget = form.getFormWidget(EdiField.EDISESS_TRADING_PARTNER);
            inOutChanges.setFieldChange(EdiField.EDISESS_TRADING_PARTNER, partnerWidget.getValue());
        }
    }
}
