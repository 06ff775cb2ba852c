/*
 * Configures the create and update forms for yard block supplements. Both forms use the same form
 * view factory, which applies a yard-block layout and links the block choice list to the chosen
 * yard. Whenever the yard field's value changes, the block field's list of values is re-keyed to
 * that yard's blocks, so only blocks of the selected yard are offered.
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
	 * Create and update both build YrdBlkSupplementFormViewFactory, so the layout and the
	 * yard-to-block linkage behave the same in both forms.
	 */
	@Override
	protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowCreateFormCommand(inFormId) {
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new YrdBlkSupplementFormViewFactory(inForm, inFormAction);
			}
		};
	}

	@Override
	protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowUpdateFormCommand(inFormId) {
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new YrdBlkSupplementFormViewFactory(inForm, inFormAction);
			}
		};
	}

	/**
	 * Adds two things to the default factory: the YardBlockLayoutStrategy layout and a value
	 * listener wired in configureView.
	 */
	private static class YrdBlkSupplementFormViewFactory extends DefaultMetafieldFormViewFactory{
		YrdBlkSupplementFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);
		}
		
		protected ILayoutStrategy createLayout() {
			return new YardBlockLayoutStrategy();
		}
		
		/**
		 * The listener is attached only if the form actually contains a YBS_YARD widget. The block
		 * widget is looked up again on every change rather than captured once.
		 */
		@Override
		protected void configureView(IMetafieldFormView inView){
			super.configureView(inView);
			final IFormWidget yardFormWidget = inView.getForm().getFormWidget(ArgoField.YBS_YARD);
			if (yardFormWidget != null) {
				yardFormWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
					@Override
					protected void safeValueChanged(FormValueEvent inEvent) {
						IFormWidget blockWidget = inView.getForm().getFormWidget(ArgoField.YBS_BLOCK_ID);
						if (blockWidget != null) {
							// The visitor overrides only the LOV case, so a block widget of any
							// other widget type is left untouched.
							blockWidget.accept(new AbstractFormWidgetVisitor() {
								@Override
								public void visit(AbstractLovFormWidget inFormWidget) {
									Serializable yrdGkey = (Serializable)yardFormWidget.getValue();
									// When the yard is cleared to null, the block list keeps its
									// previous key instead of being reset.
									if (yrdGkey != null) {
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
