/*
 * Lists a batch's processes as a child table and opens each one in an update form that carries an
 * extra post button. The form's command swaps in its own view factory, which adds the button,
 * stores it in _postButton and attaches a listener that posts _processGkey. execute records the
 * opened keys in _processGkey and enables the button only for direction R. execute reads
 * _postButton after super.execute, so the factory's configureView must already have assigned it by
 * then.
 */
package com.talbero.edi.ulc.server.application.controller.form;

import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformChildTableViewController;
import com.talbero.edi.EdiLabelPropertyKeys;
import com.talbero.edi.business.api.EdiCompoundField;
import com.talbero.edi.business.atoms.EdiMessageDirectionEnum;
import com.talbero.edi.presentation.EdiDelegate;
import com.talbero.edi.ulc.server.application.view.form.EdiBatchProcessLayoutStrategy;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.StatusBarController;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.event.ActionEvent;

import java.io.Serializable;

/**
 * Extension to use a custom batch process form view with a post action.
 *
 */
public class EdiBatchProcessChildTableViewController extends ArgoDefaultVariformChildTableViewController {

    //-------------------
    // Constructor
    //-------------------

    public EdiBatchProcessChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
        super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
    }

    public EdiBatchProcessChildTableViewController(String inTableVariformId, String inFormVariformId,
                                                   String inMasterRefFieldId, Serializable inBatchGkey) {
        super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
    }
    
    private ULCButton _postButton;

    /**
     * Adds nothing beyond the base table configuration.
     */
    @Override
    protected void configureTableView(IMetafieldTableView inTableView) {
        super.configureTableView(inTableView);
    }

    //We are setting our custom form view factory to handle post action.
    @Override
    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
        // An anonymous subclass of the update command. It overrides the view factory, execute and
        // configureView so the form gets the post button and a status bar tied to the dialog.
        return new ShowUpdateFormCommand(inFormId) {

            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new EdiBatchProcessMetafieldFormViewFactory(inForm, inFormAction);
            }


        @Override
            public void execute(final String inEntityName, final Serializable[] inPrimaryKeys) {
                // The base command runs first. _postButton is only touched afterwards.
                super.execute(inEntityName, inPrimaryKeys);
                _processGkey = inPrimaryKeys;
                // Direction is read from the first key only, so inPrimaryKeys must hold at least
                // one key. For keys [p1, p2], p1 alone decides whether the button is enabled,
                // while both are stored for posting.
                EdiMessageDirectionEnum direction = (EdiMessageDirectionEnum) ViewHelper.getEntityFieldValue(
                        "EdiBatchProcess", inPrimaryKeys[0], EdiCompoundField.EDIPROC_BATCH_DIRECTION);
                if (EdiMessageDirectionEnum.R.equals(direction)) {
                    _postButton.setEnabled(true);
                } else {
                    _postButton.setEnabled(false);
                }
            }

            @Override
            protected void configureView(IMetafieldFormView inFormView) {
                super.configureView(inFormView);
                // The cast relies on the layout coming from
                // EdiBatchProcessMetafieldFormViewFactory.createLayout. The status bar is parented
                // to the dialog's root pane so it belongs to the dialog window.
                EdiBatchProcessLayoutStrategy layout = (EdiBatchProcessLayoutStrategy) inFormView.getForm().getLayout();
                StatusBarController statusBarController = layout.getSatusBarController();
                statusBarController.setParentWindow((ULCWindow) getDialogContentPane().getRootPane());
              }

        };
    }

    /**
     * An inner, non-static class, so it can assign the outer controller's _postButton and read
     * _processGkey.
     */
    private class  EdiBatchProcessMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
        EdiBatchProcessMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
            super(inForm, inFormAction);
        }


        @Override
        protected IMetafieldFormView createView() {
            IMetafieldFormView view = super.createView();
            // The button is registered under EDI_REPOST so that configureView can look it up by
            // the same action.
            ULCButton button = ViewHelper.createButton(
                    EdiLabelPropertyKeys.LABEL_ACTION_POST, FrameworkIcons.UNKNOWN_FUNC_SUB_MOD_16x16_NORMAL);
            view.addButton(ArgoUserActions.EDI_REPOST, button, FrameworkUserActions.CANCEL);
            return view;
        }


        @Override
        protected void configureView(IMetafieldFormView inView) {
            super.configureView(inView);
            // Each configured view replaces _postButton and attaches its own listener, so the
            // latest form's button is the one execute enables or disables.
            _postButton = inView.getButton(ArgoUserActions.EDI_REPOST);
            _postButton.addActionListener(new AbstractCarinaActionListener() {
                @Override
                protected void safeActionPerformed(ActionEvent inEvent) {
                    RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
                    UserContext userContext = requestContext.getUserContext();
                    // Posts whatever keys the most recent execute stored, read when the click
                    // happens rather than when the listener was created.
                    EdiDelegate.postProcess(userContext, _processGkey);
                }
            });

        }

        @Override
        protected ILayoutStrategy createLayout() {
            // EdiBatchProcessLayoutStrategy supplies the status bar controller that the command's
            // configureView uses.
            ILayoutStrategy layout = new EdiBatchProcessLayoutStrategy();
            return layout;
        }

    }

    /**
     * Written by execute and read by the post button's listener.
     */
    private Serializable[] _processGkey;
}
