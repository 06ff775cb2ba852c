/*
 * Table controller whose create and update forms use CalendarLayoutStrategy. Both commands are
 * anonymous show-form commands that override createFormViewFactory and return the private factory
 * below. That factory overrides only createLayout, so everything except the arrangement of fields
 * comes from DefaultMetafieldFormViewFactory.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.view.form.CalendarLayoutStrategy;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class CalendarTableViewController extends ArgoDefaultVariformTableViewController {

	public CalendarTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

	/**
	 * Create command. inFormId is handed on without a null check, and the table view argument is
	 * ignored.
	 */
	protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowCreateFormCommand(inFormId) {
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new CalendarMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}

	/**
	 * Update command that uses the same calendar factory, so create and update forms look alike.
	 */
	protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowUpdateFormCommand(inFormId) {
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
                return new CalendarMetafieldFormViewFactory(inForm, inFormAction);
            }
		};
	}

    /**
     * Inner class, so each instance captures the enclosing controller, though no controller state
     * is read.
     */
    private class CalendarMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

        CalendarMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
            super(inForm, inFormAction);
        }

        protected ILayoutStrategy createLayout() {
            return new CalendarLayoutStrategy();
        }
    }
}
