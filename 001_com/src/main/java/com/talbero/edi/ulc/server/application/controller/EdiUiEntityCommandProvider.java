/*
 * Registers the EDI user actions in a UI command registry, each as a factory whose create() builds
 * a fresh anonymous command. The commands do one of three things. Some open the batch inspector
 * dialog for a batch key, which is either the selected key itself or read from a field of the
 * selected entity. Some open an update form by its form id. The rest call EdiDelegate with the
 * current user's context and then show a job progress dialog. Only the EDI_UPDATE_BATCH_NOTES,
 * EDI_CANCEL_BATCH and EDI_POST_ERROR commands pass the boolean true to their base class, and
 * these three are also the ones that hand the whole key array on rather than just its first
 * element.
 */
package com.talbero.edi.ulc.server.application.controller;

import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.ulc.server.application.controller.form.EdiJobProgressViewController;
import com.talbero.edi.EdiField;
import com.talbero.edi.EdiLabelPropertyKeys;
import com.talbero.edi.EdiPropertyKeys;
import com.talbero.edi.business.api.EdiCompoundField;
import com.talbero.edi.presentation.EdiDelegate;
import com.talbero.edi.ulc.server.application.controller.form.EdiBatchInspectorViewController;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.ulc.server.application.controller.AbstractUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.AbstractUiEntityCommandFactory;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommandProvider;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommandRegistry;
import com.talbero.framework.ulc.server.application.controller.form.ShowBulkBusinessUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.table.DefaultTableActionDescriptions;
import com.talbero.framework.ulc.server.application.controller.table.ITableActionDescription;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BizFailure;

import java.io.Serializable;

/**
 * Holds no state of its own; all behaviour is in the factories added to the registry by register.
 */
public class EdiUiEntityCommandProvider implements IUiEntityCommandProvider {
    public EdiUiEntityCommandProvider() {
    }

    /**
     * Each put binds one ArgoUserActions key to a factory, so the registry can build a new command
     * instance whenever the action is requested.
     */
    public void register(IUiEntityCommandRegistry inRegistry) {
        inRegistry.put(ArgoUserActions.EDI_SHOW_BATCH, new AbstractUiEntityCommandFactory() {
            @Override
            public IUiEntityCommand create() {
                // Borrows the text, icon and mnemonic of the standard table update action, so this
                // action is labelled like the default update entry.
                ITableActionDescription template = DefaultTableActionDescriptions.UPDATE_DESCRIPTION;
                IUiEntityCommand command = new AbstractUiEntityCommand(template.getText(), template.getIcon(), template.getMnemonic(), false) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        // The selected key is used directly as the batch key and only the first
                        // element is read; an empty key array throws
                        // ArrayIndexOutOfBoundsException here before any dialog is built.
                        EdiBatchInspectorViewController batchIVC = new EdiBatchInspectorViewController(inPrimaryKeys[0]);
                        // The command's parent window is handed to the controller before the
                        // dialog is opened.
                        ViewHelper.setParentWindow(batchIVC, getParentWindow());
                        batchIVC.showViewInNewDialog();
                    }
                };
                return command;
            }
        });
        
        // Opens the same inspector as EDI_SHOW_BATCH, but labels the action with the
        // EDI_BATCH_INSPECT property key and gives it no icon or mnemonic.
        inRegistry.put(ArgoUserActions.EDI_INSPECTOR_EDIBATCH, new AbstractUiEntityCommandFactory() {
            @Override
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(EdiPropertyKeys.EDI_BATCH_INSPECT, null, null, false) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        EdiBatchInspectorViewController batchIVC = new EdiBatchInspectorViewController(inPrimaryKeys[0]);
                        ViewHelper.setParentWindow(batchIVC, getParentWindow());
                        batchIVC.showViewInNewDialog();
                    }
                };
                return command;
            }
        });

        inRegistry.put(ArgoUserActions.EDI_ERROR_INSPECT_BATCH, new AbstractUiEntityCommandFactory() {
            @Override
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(EdiPropertyKeys.EDI_BATCH_INSPECT, null, null, false) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        Serializable primaryKey = inPrimaryKeys[0];
                        // Here the selected row is an EDI error record, not a batch, so the batch
                        // key is looked up from that record's EDIERR_PROC_BATCH field using the
                        // entity name the command was invoked with.
                        Serializable ediBatchGkey = (Serializable) ViewHelper.getEntityFieldValue(inEntityName, primaryKey, EdiCompoundField.EDIERR_PROC_BATCH);
                        EdiBatchInspectorViewController batchIVC = new EdiBatchInspectorViewController(ediBatchGkey);
                        ViewHelper.setParentWindow(batchIVC, getParentWindow());
                        batchIVC.showViewInNewDialog();
                    }
                };
                return command;
            }
        });

        inRegistry.put(ArgoUserActions.EDI_TRANSACTION_INSPECT_BATCH, new AbstractUiEntityCommandFactory() {
            @Override
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(EdiPropertyKeys.EDI_BATCH_INSPECT, null, null, false) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        Serializable primaryKey = inPrimaryKeys[0];
                        // The batch key comes from the selected transaction's EDITRAN_BATCH field.
                        Serializable ediBatchGkey = (Serializable) ViewHelper.getEntityFieldValue(inEntityName, primaryKey, EdiCompoundField.EDITRAN_BATCH);
                        // A transaction with no batch stops here with a BizFailure carrying
                        // UNABLE_TO_INSPECT_BATCH_FROM_TRANSACTION, before any inspector
                        // controller is created.
                        if (ediBatchGkey == null) {
                            throw BizFailure.create(EdiPropertyKeys.UNABLE_TO_INSPECT_BATCH_FROM_TRANSACTION, null);
                        }
                        EdiBatchInspectorViewController batchIVC = new EdiBatchInspectorViewController(ediBatchGkey);
                        ViewHelper.setParentWindow(batchIVC, getParentWindow());
                        batchIVC.showViewInNewDialog();
                    }
                };
                return command;
            }
        });
        
        inRegistry.put(ArgoUserActions.EDI_INSPECTOR_EDIINTERCHANGE, new AbstractUiEntityCommandFactory() {
            @Override
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(EdiPropertyKeys.EDI_INTERCHANGE_INSPECT, null, null, false) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        // Form EDI014 is the update form used to show the interchange.
                        ShowUpdateFormCommand updateFormCommand = new ShowUpdateFormCommand("EDI014");
                        ViewHelper.setParentWindow(updateFormCommand, getParentWindow());
                        // Only the interchange of the first selected batch is shown, so a fresh
                        // one-element key array is built for the form.
                        final Serializable[] primaryKeys = new Serializable[1];
                        // The lookup names the EdiBatch entity literally and ignores inEntityName,
                        // so the selected key must be a batch key; its EDIBATCH_INTERCHANGE field
                        // supplies the interchange key passed to the EdiInterchange form.
                        primaryKeys[0] = (Serializable) ViewHelper.getEntityFieldValue("EdiBatch", inPrimaryKeys[0], EdiField.EDIBATCH_INTERCHANGE);
                        updateFormCommand.execute("EdiInterchange", primaryKeys);
                    }
                };
                return command;
            }
        });	                

        inRegistry.put(ArgoUserActions.EDI_UPDATE_BATCH_NOTES, new AbstractUiEntityCommandFactory() {
            @Override
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(EdiPropertyKeys.EDI_UPDATE_BATCH_NOTES, null, null, true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        // Every selected key goes to the bulk update form EDI054, which is built
                        // with the "processCrud" argument, so several batches can have their notes
                        // updated in one form.
                        IEntityCommand command = new ShowBulkBusinessUpdateFormCommand("EDI054","processCrud");
                        ViewHelper.setParentWindow(command, getParentWindow());
                        command.execute(inEntityName, inPrimaryKeys);
                    }
                };
                return command;
            }
        });

        inRegistry.put(ArgoUserActions.EDI_REMAP, new AbstractUiEntityCommandFactory() {
            @Override
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(EdiLabelPropertyKeys.LABEL_ACTION_REMAP, null, null, false) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        // The delegate calls need the user context, which is taken from the ULC
                        // request context current for this request.
                        RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
                        UserContext userContext = requestContext.getUserContext();
                        // Only the first selected batch is remapped; the third argument is passed
                        // as null.
                        EdiDelegate.remapBatch(userContext, inPrimaryKeys[0], null);
                        // The string given to the progress dialog is "remap" joined with the key,
                        // so key 42 yields "remap42".
                        EdiJobProgressViewController.showProgressDialog("remap" + inPrimaryKeys[0]);
                    }
                };
                return command;
            }
        });

        inRegistry.put(ArgoUserActions.EDI_CANCEL_BATCH, new AbstractUiEntityCommandFactory() {
            @Override
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(EdiLabelPropertyKeys.LABEL_ACTION_CANCEL_EDI_BATCH, null, null, true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
                        UserContext userContext = requestContext.getUserContext();
                        // All selected batches are cancelled in one delegate call.
                        EdiDelegate.cancelBatch(userContext, inPrimaryKeys);
						// The progress message is chosen by selection size. One key gives the
						// CANCEL_EDI_BATCH translation with that key as its argument. More than
						// one gives the CANCEL_EDI_BATCHES translation. An empty array still
						// reaches the delegate, but no dialog is shown afterwards.
						if (inPrimaryKeys.length == 1) {
                        String message = ViewHelper.getTranslation(EdiPropertyKeys.CANCEL_EDI_BATCH, new Object[]{inPrimaryKeys[0]});
                        EdiJobProgressViewController.showProgressDialog(message);
                        } else if(inPrimaryKeys.length > 1) {
                        String message = ViewHelper.getTranslation(EdiPropertyKeys.CANCEL_EDI_BATCHES);
                        EdiJobProgressViewController.showProgressDialog(message);
                    }
                  }
                };
                return command;
            }
        });

        inRegistry.put(ArgoUserActions.EDI_POST, new AbstractUiEntityCommandFactory() {
            @Override
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(EdiPropertyKeys.EDI_POST, null, null, false) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
                        UserContext userContext = requestContext.getUserContext();
                        // Only the first selected batch is posted.
                        EdiDelegate.postBatch(userContext, inPrimaryKeys[0]);
                        // The progress string joins "postEdiBatch" and the key, so key 7 yields
                        // "postEdiBatch7".
                        EdiJobProgressViewController.showProgressDialog("postEdiBatch" + inPrimaryKeys[0]);
                    }
                };
                return command;
            }
        });
        
        inRegistry.put(ArgoUserActions.EDI_UPDATE_CARRIER_VISIT, new AbstractUiEntityCommandFactory() {
            @Override
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(EdiPropertyKeys.EDI_UPDATE_CARRIER_VISIT, null, null, false) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        // Form EDI051 is opened on the EdiBatch entity with all selected keys.
                        ShowUpdateFormCommand updateFormCommand = new ShowUpdateFormCommand("EDI051");
                        ViewHelper.setParentWindow(updateFormCommand, getParentWindow());
                        updateFormCommand.execute("EdiBatch", inPrimaryKeys);	                    		
                    }
                };
                return command;
            }
        });
        
        inRegistry.put(ArgoUserActions.EDI_POST_ERROR, new AbstractUiEntityCommandFactory() {
            @Override
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(EdiPropertyKeys.EDI_POST_ERROR, null, null, true) {
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
                        UserContext userContext = requestContext.getUserContext();
                        // Errors are posted for every selected batch in one delegate call.
                        EdiDelegate.postBatchErrors(userContext, inPrimaryKeys);
                        // The progress string is built from the first key only, so selecting keys
                        // 5 and 9 still yields "postEdiBatch5".
                        EdiJobProgressViewController.showProgressDialog("postEdiBatch" + inPrimaryKeys[0]);
                    }
                };
                return command;
            }
        });
    }
}
