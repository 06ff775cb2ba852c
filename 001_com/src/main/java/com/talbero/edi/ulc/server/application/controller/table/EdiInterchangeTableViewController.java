/*
 * Controls the EDI interchange table and its update form, which gets three extra buttons: remap,
 * repost and export segments. The form view factory builds these buttons. configureView then
 * stores the form and the buttons in controller fields and wires their listeners. The update
 * command's execute records the opened interchange gkey and adjusts which buttons are visible and
 * enabled. The listeners read the stored gkey when clicked, so they act on the interchange opened
 * last. Export writes the interchange's segment text to an .edi file the client chooses.
 */
package com.talbero.edi.ulc.server.application.controller.table;

import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.edi.EdiField;
import com.talbero.edi.EdiLabelPropertyKeys;
import com.talbero.edi.EdiPropertyKeys;
import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.edi.presentation.EdiDelegate;
import com.talbero.edi.ulc.server.application.view.form.EdiInterchangeLayoutStrategy;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFileStoreHandler;
import com.talbero.framework.ulc.server.application.view.FileChooserHelper;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.shared.FileChooserConfig;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.List;

public class EdiInterchangeTableViewController extends ArgoDefaultVariformTableViewController {

    /**
     * Gkey of the interchange opened most recently in the update form. It is set in execute and
     * read by all three button listeners when they are clicked.
     */
    private Serializable _intGkey;
    /**
     * The form and buttons are assigned in configureView and read later by execute. Each newly
     * configured form overwrites them.
     */
    private IMetafieldForm _form;
    private ULCButton _postButton;
    private ULCButton _mapButton;
    private ULCButton _exportSegmentButton;

    public EdiInterchangeTableViewController(String inTableVariformId, String inFormVariformId)
    {
        super(inTableVariformId, inFormVariformId);
    }

    @Override
    protected IEntityCommand createUpdateCommand(final String inFormId, IMetafieldTableView inTableView)
    {
        // Anonymous command that builds the form with the interchange factory and then applies
        // interchange-specific button state after the standard update has run.
        return new ShowUpdateFormCommand(inFormId)
        {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction)
            {
                return new EdiInterchangeMetafieldFormViewFactory(inForm, inFormAction);
            }

            @Override
            public void execute(final String inEntityName, final Serializable[] inEntityPrimaryKeys)
            {
                // The standard update runs first. The lines below read _form and the buttons,
                // which configureView must already have assigned. They also take the first primary
                // key, so the key array must not be empty.
                super.execute(inEntityName, inEntityPrimaryKeys);
                _intGkey = inEntityPrimaryKeys[0];
                // When the direction widget holds S, the remap and repost buttons are hidden.
                // Other directions leave visibility as it was.
                if (EdiMessageDirectionEnum.S.equals(_form.getFormWidget(EdiField.EDIINT_DIRECTION).getValue())) {
                    _postButton.setVisible(false);
                    _mapButton.setVisible(false);
                }
                // Remap is enabled only when the interchange leads to a message map and the user
                // holds the remap permission. This replaces the permission-only enabling done in
                // configureView.
                _mapButton.setEnabled(isRemapActionAllowed(_intGkey)
                        && ControllerHelper.isGrantedBySecurity(ArgoUserActions.EDI_REMAP, "EDI014"));
            }
        };
    }

    /**
     * Follows the interchange to its first batch, then to that batch's session, then to the
     * session's message map, with one entity field lookup per step. For example, a batch set [b1,
     * b2] where b1 is in session s1 and s1 has a map gives true. No batches, no session, or no map
     * gives false.
     */
    private boolean isRemapActionAllowed(final Serializable inInterchangeGkey) {
        Object bats = ViewHelper.getEntityFieldValue(
                "EdiInterchange", inInterchangeGkey, EdiField.EDI_BATCH_SET);
        // The batch set value is treated as a Serializable array. Only its first batch is
        // consulted.
        if (bats != null
                && ((Serializable[]) bats).length > 0) {
            Serializable batchGkey = ((Serializable[]) bats)[0];
            Serializable sessionGkey = (Serializable) ViewHelper.getEntityFieldValue(
                    "EdiBatch", batchGkey, EdiField.EDIBATCH_SESSION);
            if (sessionGkey != null) {
                Serializable messageMapGkey = (Serializable) ViewHelper.getEntityFieldValue(
                        "EdiSession", sessionGkey, EdiField.EDISESS_MSG_MAP);
                return messageMapGkey != null;
            }
        }
        return false;
    }

    /**
     * Inner (non-static) class because configureView writes the controller's form and button
     * fields.
     */
    private class EdiInterchangeMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory
    {
        EdiInterchangeMetafieldFormViewFactory(Form inForm, FormAction inFormAction)
        {
            super(inForm, inFormAction);
        }

        @Override
        protected IMetafieldFormView createView()
        {
            // Each button created here is registered under its user action. configureView fetches
            // it again with getButton using that same key.
            IMetafieldFormView view = super.createView();
            ULCButton mapButton = ViewHelper.createButton(
                    EdiLabelPropertyKeys.LABEL_ACTION_REMAP,
                    FrameworkIcons.UNKNOWN_FUNC_SUB_MOD_16x16_NORMAL);
            view.addButton(ArgoUserActions.EDI_REMAP, mapButton, FrameworkUserActions.CANCEL);
            ULCButton postButton = ViewHelper.createButton(
                    EdiLabelPropertyKeys.LABEL_ACTION_REPOST,
                    FrameworkIcons.UNKNOWN_FUNC_SUB_MOD_16x16_NORMAL);
            view.addButton(ArgoUserActions.EDI_REPOST, postButton, FrameworkUserActions.CANCEL);

            ULCButton exportButton = ViewHelper.createButton(
                    EdiLabelPropertyKeys.LABEL_ACTION_EXPORT_SEGMENTS,
                    FrameworkIcons.EXPORT_XML_16x16_NORMAL);
            view.addButton(ArgoUserActions.EDI_EXPORT_SEGMENTS, exportButton, FrameworkUserActions.CANCEL);
            return view;
        }

        @Override
        protected void configureView(IMetafieldFormView inView)
        {
            super.configureView(inView);
            // Kept so that execute can read the direction widget of this form.
            _form = inView.getForm();

            _mapButton = inView.getButton(ArgoUserActions.EDI_REMAP);
            // The permission check here can only disable the button. execute later recomputes
            // remap enabling from both the message map and the permission.
            if (!ControllerHelper.isGrantedBySecurity(ArgoUserActions.EDI_REMAP, "EDI014")) {
                _mapButton.setEnabled(false);
            }
            _mapButton.addActionListener(new AbstractCarinaActionListener()
            {
                @Override
                protected void safeActionPerformed(ActionEvent inEvent)
                {
                    RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
                    UserContext userContext = requestContext.getUserContext();
                    // Uses the gkey from the last execute at the moment of the click. A failed
                    // response is shown as an update failure; a successful one shows nothing.
                    BizResponse response = EdiDelegate.mapInterchange(userContext, _intGkey);
                    if (response.hasRequestFailed()) {
                        MessageDialog.showMessageDialog(response,
                                FrameworkUiPropertyKeys.FAILURE__UPDATE_VERBOSE,
                                FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
                    }
                }
            });

            _postButton = inView.getButton(ArgoUserActions.EDI_REPOST);
            if (!ControllerHelper.isGrantedBySecurity(ArgoUserActions.EDI_REPOST, "EDI014")) {
                _postButton.setEnabled(false);
            }
            _postButton.addActionListener(new AbstractCarinaActionListener()
            {
                @Override
                protected void safeActionPerformed(ActionEvent inEvent)
                {
                    RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
                    UserContext userContext = requestContext.getUserContext();
                    // Reposts the current interchange. Failures are reported the same way as for
                    // remap.
                    BizResponse response = EdiDelegate.postInterchange(userContext, _intGkey);
                    if (response.hasRequestFailed()) {
                        MessageDialog.showMessageDialog(response,
                                FrameworkUiPropertyKeys.FAILURE__UPDATE_VERBOSE,
                                FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
                    }
                }
            });

            _exportSegmentButton = inView.getButton(ArgoUserActions.EDI_EXPORT_SEGMENTS);
            if (!ControllerHelper.isGrantedBySecurity(ArgoUserActions.EDI_EXPORT_SEGMENTS, "EDI014")) {
                _exportSegmentButton.setEnabled(false);
            }
            _exportSegmentButton.addActionListener(new AbstractCarinaActionListener()
            {
                @Override
                protected void safeActionPerformed(ActionEvent inEvent)
                {
                    // The save dialog is filtered to .edi files and titled with the export label.
                    FileChooserConfig fcConfig = createFileChooserConfig(
                            EdiLabelPropertyKeys.LABEL_ACTION_EXPORT_SEGMENTS);
                    try {
                        // The client picks a target file, and prepareFile then fills the stream
                        // supplied for it. An exception thrown by storeFile is caught below and
                        // shown as an export failure.
                        ClientContext.storeFile(new AbstractCarinaFileStoreHandler()
                        {
                            @Override
                            public void prepareFile(OutputStream inData) throws Exception
                            {
                                RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
                                UserContext userContext = requestContext.getUserContext();
                                BizResponse response = EdiDelegate.exportSegments(userContext, _intGkey);
                                List resultList = response.getValueObjects();
                                // A failed request, a null list or an empty list all show the
                                // unable-to-export message. The method then returns without
                                // writing anything to the stream.
                                if (response.hasRequestFailed() || resultList == null || resultList.isEmpty()) {
                                    MessageDialog.showMessageDialog(response,
                                            EdiPropertyKeys.UNABLE_TO_EXPORT_SEGMENTS,
                                            FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
                                    return;
                                }
                                // Only the first value holder is used. Its segment-set field is
                                // read as the whole segment text in a single String.
                                ValueHolder vah = (ValueHolder) resultList.get(0);
                                final String segmentsAsString= (String) vah.getFieldValue(EdiField.EDIINT_SEGMENT_SET);
                                writeFile(inData, segmentsAsString);
                            }

                            // Nothing more is done once the file has been stored.
                            @Override
                            protected void safeOnSucess(String inFilePath, String inFileName)
                            {
                            }
                        }, fcConfig, null);

                    } catch (Exception ex) {
                        // The exception is wrapped in a BizFailure carrying the export message key
                        // so the dialog can display it.
                        BizFailure error = BizFailure.create(EdiPropertyKeys.UNABLE_TO_EXPORT_SEGMENTS, ex);
                        MessageDialog.showMessageDialog(
                                error, EdiPropertyKeys.UNABLE_TO_EXPORT_SEGMENTS, EdiPropertyKeys.UPLOAD);
                    }
                }
            });
        }

        private FileChooserConfig createFileChooserConfig(PropertyKey inDialogTitle)
        {
            // The extension list holds only .edi, so the chooser offers that one filter.
            final String[] fileExtensions = new String[]{".edi"};
            FileChooserConfig fcConfig = FileChooserHelper.getFilteredFileChooser(inDialogTitle, fileExtensions);
            return fcConfig;
        }

        @Override
        protected ILayoutStrategy createLayout()
        {
            return new EdiInterchangeLayoutStrategy();
        }
    }

    /**
     * Writes the content in one buffered write and flushes it. It then closes both the caller's
     * stream and the buffer wrapper, ignoring IOExceptions from either close so the write result
     * is what decides the outcome. The content must not be null, or getBytes throws.
     */
    private void writeFile(final OutputStream inOutputStream, final String inContent) throws Exception {
        BufferedOutputStream bufferedOutput = null;
        try {
            bufferedOutput = new BufferedOutputStream(inOutputStream);
            // getBytes uses the default charset of the JVM running this code, so the file's
            // encoding depends on that setting.
            bufferedOutput.write(inContent.getBytes());
            bufferedOutput.flush();
        } finally {
            if (inOutputStream != null) {
                try {
                    inOutputStream.close();
                } catch (IOException e) {
                    //ignore
                }
            }
            try {
                if (bufferedOutput != null) {
                    bufferedOutput.close();
                }
            } catch (IOException e) {
                //ignore
            }
        }
    }

    @Override
    protected MetafieldId getClipboardCopyMetafieldId() {
        // Copying selected rows to the clipboard uses the interchange number.
        return EdiField.EDIINT_INTERCHANGE_NBR;
    }

}
