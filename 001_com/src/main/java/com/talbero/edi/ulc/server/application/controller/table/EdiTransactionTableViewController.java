/*
 * Shows the update form for EDI transactions, saves edits through the EDI delegate, and adds a
 * post button that reposts the opened transactions. Opening a form runs the command's execute,
 * which stores the keys, builds the view through the inner factory, and then reads the form and
 * button that configureView placed in controller fields. After the view is built, the post button
 * is enabled only for transactions with ERRORS status, and the stored transaction document is
 * parsed and rewritten as formatted XML. Because these fields belong to the controller, each newly
 * opened form replaces the values left by the one before.
 */
package com.talbero.edi.ulc.server.application.controller.table;

import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.argo.util.XmlUtil;
import com.talbero.edi.EdiField;
import com.talbero.edi.EdiLabelPropertyKeys;
import com.talbero.edi.EdiPropertyKeys;
import com.talbero.edi.business.atoms.EdiStatusEnum;
import com.talbero.edi.presentation.EdiDelegate;
import com.talbero.edi.ulc.server.application.view.form.EdiTransactionLayoutStrategy;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.IUpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.UpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BizFailure;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCRootPane;
import com.solvozo.base.application.event.ActionEvent;

import java.io.Serializable;
import java.io.StringReader;

import org.jdom.Document;
import org.jdom.input.SAXBuilder;

public class EdiTransactionTableViewController extends ArgoDefaultVariformTableViewController {

    public EdiTransactionTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    /**
     * Set by each execute before the view is built, then copied by configureView into the button's
     * listener.
     */
    private Serializable[] _tranGkeys;
    /**
     * Overwritten each time a form is configured, so it refers to the most recently opened form.
     */
    private ULCButton _postButton;
    /**
     * Used by execute to read the status and document widgets of the form just built.
     */
    private IMetafieldForm _form;

    @SuppressWarnings("serial")
	@Override
	public IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ShowUpdateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new EdiTransactionMetafieldFormViewFactory(inForm, inFormAction);
            }

            // Swaps the default submitter for one that saves the transaction and its keywords
            // together through the EDI delegate.
            @Override
            protected IUpdateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
                UpdateFormDataCommand.IUpdateSubmitter updateSubmitter = new UpdateFormDataCommand.IUpdateSubmitter() {
                    @Override
                    public BizResponse submit(String inEntityName, Serializable inPrimaryKey, FieldChanges inChanges) {
                        // Uses the controller's own request context, reached through the outer
                        // instance, to get the user.
                        RequestContext requestContext = EdiTransactionTableViewController.this.getRequestContext();
                        UserContext userContext = requestContext.getUserContext();
                        BizResponse response = EdiDelegate.updateEdiTransactionAndKeywords(userContext, inPrimaryKey, inChanges);
                        // Failures are shown to the user here, and the response is still returned
                        // so the update command also sees that the request failed.
                        if(response.hasRequestFailed()) {
                            MessageDialog.showMessageDialog(response, FrameworkUiPropertyKeys.FAILURE__UPDATE_VERBOSE,
                                    FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
                        }
                        return response;
                    }
                };
                UpdateFormDataCommand updateCommmand = new UpdateFormDataCommand(inMetafieldFormView, inFormWindow);
                updateCommmand.setSubmitter(updateSubmitter);
                return updateCommmand;
            }

            @Override
            public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                // Remembers the opened keys so the post button built for this form posts these transactions.
                _tranGkeys = inPrimaryKeys;
                // The base execute runs before the checks below. The form and post button read below are only
                // available once configureView has assigned them.
                super.execute(inEntityName, inPrimaryKeys);
                // Calling equals on the constant means a null status gives false, so the button is
                // disabled.
                if (EdiStatusEnum.ERRORS.equals(_form.getFormWidget(EdiField.EDITRAN_STATUS).getValue())) {
                    _postButton.setEnabled(true);
                } else {
                    _postButton.setEnabled(false);
                }
                // Forms whose layout has no document field skip the XML reformatting.
                IFormWidget tranDocWidget = _form.getFormWidget(EdiField.EDITRAN_DOC);
                if(tranDocWidget != null) {
                    String tranDoc = (String) tranDocWidget.getValue();
                    SAXBuilder saxBuilder = new SAXBuilder();
                    // the document is only reformatted for display, so external entities and DTDs are never resolved
                    saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                    try {
                        // A null document makes the StringReader constructor throw, and malformed
                        // XML makes build throw; both fall into the catch below.
                        Document doc = saxBuilder.build(new StringReader(tranDoc));
						String formattedXml = XmlUtil.toString(doc, true);
                        // Writes the formatted text back into the same widget, replacing the raw
                        // document shown in the form.
                        _form.getFormWidget(EdiField.EDITRAN_DOC).setValue(formattedXml);
                    } catch (Exception inEx) {
                        // Parse and format errors are rethrown as a business failure with the XML
                        // parse message key, carrying the cause, so opening the form fails.
                        throw BizFailure.create(EdiPropertyKeys.UNABLE_TO_PARSE_XML, inEx, null);
                    }
                }
            }
        };
    }

    /**
     * Inner so configureView can write the controller's form, button and key fields that execute
     * later reads.
     */
    private class EdiTransactionMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

        EdiTransactionMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
            super(inForm, inFormAction);
        }

        @Override
        protected IMetafieldFormView createView() {
            // The post button is added to the view at creation, before configuration, so
            // configureView can look it up by its action id.
            IMetafieldFormView view = super.createView();
            ULCButton button = ViewHelper.createButton(EdiLabelPropertyKeys.LABEL_ACTION_POST, FrameworkIcons.UNKNOWN_FUNC_SUB_MOD_16x16_NORMAL);
            // Registered under EDI_REPOST, the id configureView uses to fetch the button again.
            view.addButton(ArgoUserActions.EDI_REPOST, button, FrameworkUserActions.CANCEL);
            return view;
        }

        @Override
        protected void configureView(IMetafieldFormView inView) {
            super.configureView(inView);
            _form = inView.getForm();
            _postButton = inView.getButton(ArgoUserActions.EDI_REPOST);
            // Posts the keys of the execute that built this form. The button stays disabled unless that
            // transaction had ERRORS status.
            final Serializable[] tranGkeys = _tranGkeys;
            _postButton.addActionListener(new AbstractCarinaActionListener() {
                @Override
                protected void safeActionPerformed(ActionEvent inEvent) {
                    // The request context is read when the button is clicked, not when the form
                    // was built.
                    RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
                    UserContext userContext = requestContext.getUserContext();
                    EdiDelegate.postTransaction(userContext, tranGkeys);
                }
            });
        }

        @Override
        protected ILayoutStrategy createLayout() {
            return new EdiTransactionLayoutStrategy();
        }
    }
}
