/*
 * Opens the update form for an existing EDI session and controls which of its actions are enabled.
 * execute records the first selected key before delegating, so the form factory created afterwards
 * knows the session. It then reads that factory's form view to set up the extract button and the
 * predicate widget. The extract button depends on the session's stored message class and direction
 * plus a security grant, while the predicate widget depends on the class and direction shown in
 * the form. Updates are sent through the EDI delegate with the current user's context.
 */
package com.talbero.edi.ulc.server.application.controller.form;

import com.talbero.argo.business.atoms.EdiMessageClassEnum;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.edi.EdiBizMetafield;
import com.talbero.edi.EdiField;
import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.edi.presentation.EdiDelegate;
import com.talbero.edi.ulc.server.application.view.form.EdiSessionMetafieldFormViewFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.form.IUpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.UpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.PredicateFormWidget;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCRootPane;

import java.io.Serializable;

public class EdiSessionShowUpdateFormCommand extends ShowUpdateFormCommand {

    /**
     * Kept so execute can reach the form view once the default execute has run; it is null until
     * createFormViewFactory is called.
     */
    private EdiSessionMetafieldFormViewFactory _formViewfactory;
    /**
     * Set from the first selected primary key in execute and read when the form factory is
     * created.
     */
    private Serializable _sessionGkey;
    private boolean _displayPartner;

    public EdiSessionShowUpdateFormCommand(String inFormId, boolean inDisplayPartner) {
        super(inFormId);
        _displayPartner = inDisplayPartner;
    }

    @Override
    protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        // Passes null in the slot before the session key, and the session key must already have
        // been set by execute.
        _formViewfactory = new EdiSessionMetafieldFormViewFactory(inForm, inFormAction, null, _sessionGkey, _displayPartner);
        return _formViewfactory;
    }

    @Override
    protected IUpdateFormDataCommand createCommand(final ULCRootPane inFormWindow, final IMetafieldFormView inMetafieldFormView) {
        // Each update goes to the EDI delegate with the record's primary key and the changed
        // fields, using the request context current at submit time.
        UpdateFormDataCommand.IUpdateSubmitter updateSubmitter = new UpdateFormDataCommand.IUpdateSubmitter() {
            @Override
            public BizResponse submit(String entityName, Serializable primarykey, FieldChanges changes) {
                RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
                UserContext userContext = requestContext.getUserContext();
                BizResponse response = EdiDelegate.updateEdiSession(userContext, primarykey, changes);
                return response;
            }
        };
        UpdateFormDataCommand updateCommmand = new UpdateFormDataCommand(inMetafieldFormView, inFormWindow);
        updateCommmand.setSubmitter(updateSubmitter);
        return updateCommmand;
    }

    /**
     * Only the partner handling below runs when the view is configured.
     */
    @Override
    protected void configureView(final IMetafieldFormView inFormView) {
        disablePartner(inFormView);
    }

    /**
     * The partner widget is disabled only when the partner is displayed, leaving it visible but
     * not editable; when it is hidden, nothing is changed. A form without the widget is skipped.
     */
    private void disablePartner(final IMetafieldFormView inFormView) {

        if(!_displayPartner) {
            return;
        }

        IMetafieldForm form = inFormView.getForm();
        IFormWidget partnerWidget = form.getFormWidget(EdiField.EDISESS_TRADING_PARTNER);
        if (partnerWidget != null) {
            partnerWidget.setEnabled(false);
        }
    }

    /**
     * Only the first key is used, so with several rows selected the form opens for the first one.
     * The key must be set before super.execute because createFormViewFactory reads it, and the
     * factory must exist once super.execute returns, since its form view is read right after.
     */
    @Override
    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
        _sessionGkey = inPrimaryKeys[0];
        super.execute(inEntityName, inPrimaryKeys);

        IMetafieldFormView formView = _formViewfactory.getFormView();
        IMetafieldForm form = formView.getForm();
        // The form view must provide the extract button, because it is used below without a check.
        ULCButton extractButton = formView.getButton(ArgoUserActions.EDI_EXTRACT);
        IFormWidget predicateWidget = form.getFormWidget(EdiBizMetafield.EDISESS_PREDICATE_VAO);
        IFormWidget messageClassWidget = form.getFormWidget(EdiField.EDISESS_MESSAGE_CLASS);
        IFormWidget messageDirectionWidget = form.getFormWidget(EdiField.EDISESS_DIRECTION);
        // Class and direction for the button come from the stored session, not from the form
        // widgets.
        EdiMessageDirectionEnum msgDirection = (EdiMessageDirectionEnum) ViewHelper.getEntityFieldValue("EdiSession", _sessionGkey, EdiField.EDISESS_DIRECTION);
        EdiMessageClassEnum msgClass = (EdiMessageClassEnum) ViewHelper.getEntityFieldValue("EdiSession", _sessionGkey, EdiField.EDISESS_MESSAGE_CLASS);
        	// Extract is allowed for activity, acknowledgement, inventory and vessel activity
        	// sessions, and for manifest sessions only with direction S. Example: a manifest with
        	// another direction is disabled; an inventory session is enabled only if the security
        	// check passes, and if it fails the button keeps its current state.
        	if (!EdiMessageClassEnum.ACTIVITY.equals(msgClass) && !EdiMessageClassEnum.ACKNOWLEDGEMENT.equals(msgClass) &&
        			  !EdiMessageClassEnum.INVENTORY.equals(msgClass) &&
        			  !EdiMessageClassEnum.VESSELACTIVITY.equals(msgClass) &&
        			  !(EdiMessageClassEnum.MANIFEST.equals(msgClass) && EdiMessageDirectionEnum.S.equals(msgDirection))) {
            extractButton.setEnabled(false);
        } else if (com.talbero.framework.ulc.server.application.controller.ControllerHelper.isGrantedBySecurity(ArgoUserActions.EDI_EXTRACT, "EDI009")) {
          extractButton.setEnabled(true);
        }
        // The predicate widget uses the values now in the form's class and direction widgets,
        // which must hold those enum types.
        resetPredicateWidget(predicateWidget, (EdiMessageClassEnum) messageClassWidget.getValue(), (EdiMessageDirectionEnum) messageDirectionWidget.getValue());
    }

    /**
     * Redefine the Predicate widget
     *
     * @param inPredicateWidget
     * @param inMsgClass
     * @param inMsgDirection
     */
    private void resetPredicateWidget(IFormWidget inPredicateWidget, EdiMessageClassEnum inMsgClass,
                                      EdiMessageDirectionEnum  inMsgDirection) {

        // Forms without a predicate widget are left alone; otherwise the widget must be a
        // PredicateFormWidget.
        if (inPredicateWidget == null) {
            return;
        }
        PredicateFormWidget predicateWidget = (PredicateFormWidget) inPredicateWidget;
        // Clears and disables first, so every case that does not qualify below ends cleared and
        // disabled.
        predicateWidget.setPredicateFields(null, false);

        predicateWidget.setEnabled(false);
        // Enabled only for direction S with a class that has a mapping class name and a non-empty
        // predicate field list. Example: direction S with a class that has no predicate fields
        // leaves the widget cleared and disabled.
        if (EdiMessageDirectionEnum.S.equals(inMsgDirection)
        		&& inMsgClass != null && inMsgClass.getMappingClassName() != null) {
            MetafieldIdList fields = inMsgClass.getPredicateFields();
            if (fields != null && fields.getSize() > 0 ) {
                predicateWidget.setPredicateFields(fields, true);
                predicateWidget.setEnabled(true);
            }
        }
    }

}
