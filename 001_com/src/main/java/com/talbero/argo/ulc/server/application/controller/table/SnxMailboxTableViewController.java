/*
 * Table controller for the SnxMailbox entity whose create and update forms enable or disable the
 * communication fields as the communication type changes. Both commands install the same inner
 * view factory, whose configureView runs the default setup and then adds a value listener to the
 * communication type widget. For FTP or SFTP the address, user id, password and folder widgets are
 * enabled; for any other value they are disabled, and in both cases they are cleared. The create
 * command also swaps in a submitter that sends a create request for "SnxMailbox" under the current
 * user's context.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.CommunicationTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.solvozo.base.application.ULCRootPane;

import org.apache.log4j.Logger;

/**
 * "SnxMailbox" Carina table view controller.
 * <p/>
 *
 */
public class SnxMailboxTableViewController extends ArgoDefaultVariformTableViewController {

    public SnxMailboxTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    /**
     * Create "Create" command for creating a new record and saving to underlying entity.
     *
     * @param inFormId
     * @param inTableView
     * @return
     */
    @Override
    protected IEntityCommand createCreateCommand(String inFormId, final IMetafieldTableView inTableView) {
        // Overrides two hooks: the view factory, for the type toggling, and the data command, for
        // how the new record is submitted.
        return new ShowCreateFormCommand(inFormId) {

            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new SnxMailboxMetafieldFormViewFactory(inForm, inFormAction);
            }

            @Override
            protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
                // The submitter ignores inEntityName and always asks for a "SnxMailbox" create,
                // passing null as the third argument and the form's field changes.
                CreateFormDataCommand.ICreateSubmitter createSubmitter = new CreateFormDataCommand.ICreateSubmitter() {

                    @Override
                    public BizResponse submit(String inEntityName, FieldChanges inChanges) {
                        // The user context comes from the request that is current at submit time,
                        // not from the one in which the form was opened.
                        UserContext userContext = UlcRequestContextFactory.currentUlcRequestContext().getUserContext();
                        return CrudDelegate.requestCreate(userContext, "SnxMailbox", null, inChanges);
                    }
                };
                CreateFormDataCommand createCommand = new CreateFormDataCommand(inMetafieldFormView, inFormWindow);
                // The custom submitter is set on the standard create command, which still receives
                // the form view and the window.
                createCommand.setSubmitter(createSubmitter);
                return createCommand;
            }
        };
    }

    /**
     * Create "Update" command for fetching selected record from
     *
     * @param inFormId
     * @param inTableView and loading data to @inFormId ULC form.
     * @return
     */
    @Override
    protected IEntityCommand createUpdateCommand(String inFormId, final IMetafieldTableView inTableView) {
        // Only the view factory is overridden, so editing gets the same type toggling while
        // loading and saving follow the inherited update command.
        return new ShowUpdateFormCommand(inFormId) {

            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new SnxMailboxMetafieldFormViewFactory(inForm, inFormAction);
            }
        };
    }

    /**
     * Shared by both commands, so create and update forms toggle fields the same way.
     */
    private class SnxMailboxMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

        SnxMailboxMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
            super(inForm, inFormAction);
        }

        @Override
        protected void configureView(IMetafieldFormView inView) {
            // The default configuration runs first and the listener is added afterwards.
            super.configureView(inView);
            final IMetafieldForm form = inView.getForm();
            createSnxCommTypeListener(form);
        }

        private void createSnxCommTypeListener(final IMetafieldForm inForm) {
            final IFormWidget commTypeWidget = inForm.getFormWidget(ArgoRefField.SNXMLBX_COMM_TYPE);
            commTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                public void safeValueChanged(FormValueEvent inEvent) {
                    try {
                        // The value must be a CommunicationTypeEnum or null. A null matches
                        // neither equals check and takes the else branch, so it disables the
                        // fields. For example, SFTP enables the four fields and any other type
                        // disables them. A wrong type throws ClassCastException, which the catch
                        // below logs.
                        CommunicationTypeEnum commTypeEnum = (CommunicationTypeEnum) commTypeWidget.getValue();
                        if (CommunicationTypeEnum.FTP.equals(commTypeEnum) || CommunicationTypeEnum.SFTP.equals(commTypeEnum)) {
                            toggleCommFieldsForFTP(inForm);
                        } else {
                            toggleCommFieldsForOther(inForm);
                        }
                    } catch (Exception e) {
                        // Only the exception's string is logged, and any fields already changed
                        // before the failure stay changed.
                        LOGGER.error("createSnxCommTypeListener.actionPerformed failed with: " + e);
                    }
                }
            });
        }

        /**
         * Enabled only for the FTP and SFTP types.
         */
        private void toggleCommFieldsForFTP(final IMetafieldForm inForm) {
            enableField(inForm, ArgoRefField.SNXMLBX_COMM_ADDR, true);
            enableField(inForm, ArgoRefField.SNXMLBX_COMM_USER_ID, true);
            enableField(inForm, ArgoRefField.SNXMLBX_COMM_PASSWD, true);
            enableField(inForm, ArgoRefField.SNXMLBX_COMM_FOLDER, true);
        }

        /**
         * The same four fields as the FTP case; each is handled on its own, so the order has no
         * effect.
         */
        private void toggleCommFieldsForOther(final IMetafieldForm inForm) {
            enableField(inForm, ArgoRefField.SNXMLBX_COMM_USER_ID, false);
            enableField(inForm, ArgoRefField.SNXMLBX_COMM_PASSWD, false);
            enableField(inForm, ArgoRefField.SNXMLBX_COMM_FOLDER, false);
            enableField(inForm, ArgoRefField.SNXMLBX_COMM_ADDR, false);
        }

        private void enableField(IMetafieldForm inForm, MetafieldId inField, boolean inEnable) {
            IFormWidget widget = inForm.getFormWidget(inField);
            // A field that has no widget on this form is skipped.
            if (widget != null) {
                // The value is cleared before the enabled state is set, so any type change, even
                // from FTP to SFTP, wipes the address, user id, password and folder.
                widget.setValue(null);
                widget.setEnabled(inEnable);
            }
        }
    }
    /**
     * Used by the inner factory's listener to report failures.
     */
    private static final Logger LOGGER = Logger.getLogger(SnxMailboxTableViewController.class);
}
