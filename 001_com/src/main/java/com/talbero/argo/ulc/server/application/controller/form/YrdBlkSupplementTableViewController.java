/*
 * Runs a supplement table whose create and update forms share one custom view factory. The factory
 * replaces the default layout with YardBlockLayoutStrategy and links two fields: when the yard
 * field changes, the block id field's list of values is re-keyed to the selected yard. Both
 * commands build a fresh factory for each form they show, so each form gets its own listener.
 */
package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ulc.server.application.controller.table.ArgoDefaultVariformTableViewController;
import com.talbero.argo.ulc.server.application.view.form.YardBlockLayoutStrategy;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.lovs.factory.ParentDependentLovKey;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

import java.io.Serializable;

public class YrdBlkSupplementTableViewController extends ArgoDefaultVariformTableViewController {


	public YrdBlkSupplementTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

	/**
	 * Create and update return the same factory type, so both forms get identical layout and
	 * yard-to-block linking.
	 */
	@Override
	protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowCreateFormCommand(inFormId) {
			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new YrdBlkSupplementFormViewFactory(inForm, inFormAction);
			}
		};
	}

	@Override
	protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowUpdateFormCommand(inFormId) {
			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new YrdBlkSupplementFormViewFactory(inForm, inFormAction);
			}
		};
	}

	
	/**
	 * Static nested factory: it holds no reference to the controller and works only from the form
	 * and the form action it is given.
	 */
	private static class YrdBlkSupplementFormViewFactory extends DefaultMetafieldFormViewFactory {

		YrdBlkSupplementFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);
		}

		@Override
		protected ILayoutStrategy createLayout() {
			return new YardBlockLayoutStrategy();
		}

		@Override
		protected void configureView(final IMetafieldFormView inView) {
			// The base configuration runs before the listener is added; the widget lookups below
			// then read from the configured form.
			super.configureView(inView);
			final IFormWidget yardFormWidget = inView.getForm().getFormWidget(ArgoField.YBS_YARD);
			// If the form has no yard field, no listener is added and the block field keeps
			// whatever list of values it already has.
			if (yardFormWidget != null) {
				yardFormWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
					@Override
					protected void safeValueChanged(FormValueEvent inEvent) {
						IFormWidget blockWidget = inView.getForm().getFormWidget(ArgoField.YBS_BLOCK_ID);
						if (blockWidget != null) {
							// The visitor acts only if the block widget is a list-of-values
							// widget; for other widget kinds the visitor's default handling
							// applies.
							blockWidget.accept(new AbstractFormWidgetVisitor() {
								@Override
								public void visit(AbstractLovFormWidget inFormWidget) {	
									Serializable yrdGkey = (Serializable)yardFormWidget.getValue();
									// When the yard is cleared to null, the block list is not
									// reset and keeps the key from the last selected yard.
									if(yrdGkey != null){
										// The key pairs the list id "argoLov.ybsYardBlocks" with
										// the yard key, so choosing yard A and then yard B swaps
										// the block list from A's key to B's.
										ParentDependentLovKey lovKey = new ParentDependentLovKey("argoLov.ybsYardBlocks", yrdGkey);
										inFormWidget.setLovKey(lovKey);
									}
								}
							});
						}
					}
				});
			}
		}
	}

}
