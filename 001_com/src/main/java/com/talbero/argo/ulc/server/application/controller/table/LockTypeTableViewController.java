/*
 * Lock type table controller whose create and update commands open forms built by a custom view
 * factory that lays them out with LockTypeLayoutStrategy. The update command reads the selected
 * row's built-in flag when the form factory is created and hands it to the factory. configureView
 * then, only for an update of a built-in lock type, disables every widget and re-enables just the
 * wait-seconds and description fields. Create passes null for the flag, so create forms are never
 * restricted.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ulc.server.application.view.form.LockTypeLayoutStrategy;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.PredicateFormWidget;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.util.ValueHolder;

/**
 *
 * Class to handle locktype table
 *
 */
public class LockTypeTableViewController extends ReferenceVariformTableViewController {

	public LockTypeTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

    @SuppressWarnings("unused")
	@Override
    protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ShowCreateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                // No row is involved in creating a lock type, so the built-in flag is null and
                // configureView leaves every field as the base class configured it.
                return new LockTypeMetafieldFormViewFactory(inForm, inFormAction,null);
            }
        };
    }

    @SuppressWarnings("unused")
	@Override
    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
        return new ShowUpdateFormCommand(inFormId) {
            @Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                // The row is read when the factory is created, so the flag reflects whichever row
                // is selected at that moment.
                int selectedRow = inTableView.getTable().getSelectedRow();
                ValueHolder values = inTableView.getTable().getMetafieldTableModel().getCompleteValues(selectedRow);
                Boolean isBuiltIn = (Boolean) values.getFieldValue(ArgoField.LOCKTYPE_IS_BUILT_IN);
                LockTypeMetafieldFormViewFactory stfv = new LockTypeMetafieldFormViewFactory(inForm, inFormAction,isBuiltIn);
                return stfv;
            }
        };
    }

    private static class LockTypeMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
    	
    	/**
    	 * Null on create; on update it is the row's built-in value, which may itself be null.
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
            if (getFormAction().equals(FormAction.UPDATE)) {
            	// Null and false both leave the form unrestricted; only an explicit true locks the
            	// fields.
            	if (_isBuiltInLockType!= null && _isBuiltInLockType) {
	                IFormWidget[] formWidgets = form.getFormWidgets();
	                for(IFormWidget formWidget : formWidgets) {
	                	// Predicate widgets are made non-enableable rather than merely disabled,
	                	// while all other widgets are simply disabled.
	                	if (formWidget instanceof PredicateFormWidget) {
	                		((PredicateFormWidget)formWidget).setEnableable(false);
	                	} else {
	                		formWidget.setEnabled(false);
	                	}
	                }
	                // The two editable fields are re-enabled after the loop; running these calls
	                // before it would leave them disabled again.
	                form.getFormWidget(ArgoField.LOCKTYPE_DB_WAIT_SECS).setEnabled(true);
	                form.getFormWidget(ArgoField.LOCKTYPE_DESCRIPTION).setEnabled(true);
            	}
            }
        }
    }
}
