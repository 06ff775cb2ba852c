package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ulc.server.application.view.form.LockTypeLayoutStrategy;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.PredicateFormWidget;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

/**
 *
 * Class to handle locktype table
 *
 */
public class LockTypeTableViewController extends ReferenceVariformTableViewController {

	public LockTypeTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

    /**
     * The form opens through its variform, so the form controller the variform names runs it, as in the web client.
     */
    @Override
    protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
        return createFormCommand(inFormId, FormAction.CREATE);
    }

    @Override
    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
        IBaseCommand command = createFormCommand(inFormId, FormAction.UPDATE);
        command.setAttribute("enable", "oneSource");
        return command;
    }

    private IBaseCommand createFormCommand(String inFormId, FormAction inFormAction) {
        IBaseCommand command = new VariformUiCommand(inFormId);
        command.setAttribute("formAction", inFormAction);
        command.setParent(this);
        return command;
    }

    private static class LockTypeMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
    	
    	/**
    	 * Null is treated like FALSE: only TRUE locks the form.
    	 */
    	private Boolean _isBuiltInLockType;

        LockTypeMetafieldFormViewFactory(Form inForm, FormAction inFormAction, Boolean inIsBuiltInLockType) {
            super(inForm, inFormAction);
            _isBuiltInLockType = inIsBuiltInLockType;
        }

        /**
         *
         * @return LockTypeLayoutStrategy
         */
        @SuppressWarnings("unused")
		@Override
        protected ILayoutStrategy createLayout() {
            return new LockTypeLayoutStrategy();
        }

        /**
         *  Overriding configureView to disable all fields except  WaitSeconds and Description
         *  for build in lock types on UpdateAction
         * @param inView
         */
        @Override
        protected void configureView(IMetafieldFormView inView) {
            super.configureView(inView);
            IMetafieldForm form = inView.getForm();
            // Locking applies only to UPDATE of a built-in lock type; create forms stay fully
            // editable.
            if (getFormAction().equals(FormAction.UPDATE)) {
            	if (_isBuiltInLockType!= null && _isBuiltInLockType) {
	                IFormWidget[] formWidgets = form.getFormWidgets();
	                for(IFormWidget formWidget : formWidgets) {
	                	// Predicate widgets take setEnableable(false); all other widgets are
	                	// simply disabled.
	                	if (formWidget instanceof PredicateFormWidget) {
	                		((PredicateFormWidget)formWidget).setEnableable(false);
	                	} else {
	                		formWidget.setEnabled(false);
	                	}
	                }
	                // These calls must come after the loop, which disables everything. Both fields
	                // must be on the form for them to work.
	                form.getFormWidget(ArgoField.LOCKTYPE_DB_WAIT_SECS).setEnabled(true);
	                form.getFormWidget(ArgoField.LOCKTYPE_DESCRIPTION).setEnabled(true);
            	}
            }
        }
    }
}
