/*
 * Lists UnLocCode records and opens their create and update forms with UnLocCodeLayoutStrategy in
 * place of the default layout. Apart from the layout, both forms keep the default view
 * configuration.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.view.form.UnLocCodeLayoutStrategy;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

public class UnLocCodeTableViewController extends ArgoDefaultVariformTableViewController {

	/**
	 * Constructor.
	 * 
	 * @param inTableVariformId the variform id to be used for the table this controller owns
	 * @param inFormVariformId the variform id to be used for forms mutating the table entities.
	 */
	public UnLocCodeTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

	/**
	 * Create and update commands both use the same factory, so new and existing records share one
	 * layout.
	 */
	@Override
	protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowCreateFormCommand(inFormId) {
			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(final Form inForm, final FormAction inFormAction) {
				return new UnLocCodeMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}

	@Override
	protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowUpdateFormCommand(inFormId) {
			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(final Form inForm, final FormAction inFormAction) {
				return new UnLocCodeMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	};

	/**
	 * Static because it needs no controller state; it changes only the layout and inherits
	 * everything else from the default factory.
	 */
	private static class UnLocCodeMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
		UnLocCodeMetafieldFormViewFactory(final Form inForm, final FormAction inFormAction) {
			super(inForm, inFormAction);
		}
		
		@Override
		protected ILayoutStrategy createLayout() {
			// Returns a new layout object on each call.
			return new UnLocCodeLayoutStrategy();
		}
	}
}
