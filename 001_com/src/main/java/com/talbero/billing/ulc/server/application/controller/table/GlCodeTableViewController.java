/*
 * Table controller for GL codes whose create and update commands both build their forms with
 * GlCodeFormViewFactory, so both use GlCodeLayoutStrategy. The three constructors forward to the
 * matching superclass ones: by table and form variform ids, by a TableVariform object, or by a
 * table variform id alone.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.billing.ulc.server.application.view.form.GlCodeLayoutStrategy;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class GlCodeTableViewController extends ArgoDefaultVariformTableViewController {

    public GlCodeTableViewController(String inTableVariformId, String inFormVariformId) {
        super(inTableVariformId, inFormVariformId);
    }

    /**
     * Built from an existing TableVariform; no form variform id is supplied.
     */
    public GlCodeTableViewController(TableVariform inTable) {
        super(inTable);
    }

    /**
     * Only a table variform id is given; no form variform id is passed to the superclass.
     */
    public GlCodeTableViewController(String inTableVariformId) {
        super(inTableVariformId);
    }

	/**
	 * {@inheritDoc}
	 */
	protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
		// Each call returns a new command whose only change is the GL code form view factory.
		return new ShowCreateFormCommand(inFormId) {
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new GlCodeFormViewFactory(inForm, inFormAction);
			}
		};
	}

    protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
		// Same factory as create, so the create and update forms share one layout.
		return new ShowUpdateFormCommand(inFormId) {
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new GlCodeFormViewFactory(inForm, inFormAction);
			}
		};
	}

	/**
	 * Static nested because it uses no controller state; everything but createLayout comes from
	 * DefaultMetafieldFormViewFactory.
	 */
	private static class  GlCodeFormViewFactory extends DefaultMetafieldFormViewFactory {
		GlCodeFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);
		}

		protected ILayoutStrategy createLayout() {
			return new GlCodeLayoutStrategy();
		}
	}

}
