/*
 * Child table controller for agent representation rows shown under a master record, with the
 * master's reference field given by its string id. Its create and update forms use
 * AgenRepMetafieldFormViewFactory. The factory lays out the form according to which field is the
 * master. It also listens on the role widget: when a role is picked, the list on the side opposite
 * the master is narrowed to active scoped business units with that role. New rows are saved
 * through ParentAwareCreateFormDataCommand.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.ulc.server.application.view.form.ArgoAgentRepresentationLayoutStrategy;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.lovs.key.IDomainQueryLovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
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
import com.solvozo.base.application.ULCRootPane;

public class ArgoAgentRepresentationChildTableViewController extends ArgoDefaultVariformChildTableViewController {

	/**
	 * The master reference field arrives as a string and is turned into a MetafieldId with
	 * MetafieldIdFactory before it goes to the parent.
	 */
	public ArgoAgentRepresentationChildTableViewController(String inTableVariformId,
														   String inFormVariformId,
														   String inMasterRefFieldId) {
		super(inTableVariformId, inFormVariformId,
			  MetafieldIdFactory.valueOf(inMasterRefFieldId));
	}


	protected IEntityCommand createCreateCommand(final String inFormId, final IMetafieldTableView inTableView) {

		// A null form id gives no create command at all, because ShowCreateFormCommand needs a
		// form to show.
		return inFormId == null ?
			   null :
			   new ShowCreateFormCommand(inFormId) {

				   protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
					   return new AgenRepMetafieldFormViewFactory(inForm, inFormAction);
				   }

				   // The save step on the create form is replaced by
				   // ParentAwareCreateFormDataCommand, which is built from this form view and its
				   // window.
				   protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow,
																  IMetafieldFormView inMetafieldFormView) {
					   return new ParentAwareCreateFormDataCommand(inMetafieldFormView, inFormWindow);
				   }
			   };
	}

	/**
	 * Unlike the create command, this one has no null check on inFormId and keeps the default save
	 * command; only the form view factory is swapped.
	 */
	protected IEntityCommand createUpdateCommand(final String inFormId, final IMetafieldTableView inTableView) {
		return new ShowUpdateFormCommand(inFormId) {

			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new AgenRepMetafieldFormViewFactory(inForm, inFormAction);
			}


		};
	}

	private class AgenRepMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

		AgenRepMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);
		}

		/**
		 * The parent configures the view before the role listener is attached.
		 */
		protected void configureView(IMetafieldFormView inView) {
			super.configureView(inView);

			final IFormWidget roleWidget = inView.getForm().getFormWidget(ArgoRefField.BZU_ROLE);
			// If there is no role widget, no listener is added and neither list is filtered.
			if (roleWidget != null) {
				roleWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
					protected void safeValueChanged(FormValueEvent inEvent) {
						// The role value is cast to BizRoleEnum. If the role is cleared to null,
						// the list that was filtered last stays as it is.
						final BizRoleEnum selection = (BizRoleEnum) roleWidget.getValue();
						if (selection != null) {
							IFormWidget widget = null;
							// Filter the LOV of the side opposite to the master by the selected role
							if (getMasterPrimaryKeyFieldId().getFieldId().compareTo(ArgoRefField.AGENTREP_AGENT.getFieldId()) == 0) {
								widget = inView.getForm().getFormWidget(ArgoRefField.AGENTREP_SCOPED_BUSINESS_UNIT);
							}
							else {
								widget = inView.getForm().getFormWidget(ArgoRefField.AGENTREP_AGENT);
							}
							widget.accept(new AbstractFormWidgetVisitor() {
								public void visit(AbstractLovFormWidget inFormWidget) {
									// Both sides are scoped business units. The list key is a
									// query on ScopedBizUnit with two predicates: life cycle state
									// ACTIVE, and role equal to the selected enum's name.
									DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit")
											.addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE))
											.addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ROLE, selection.getName()));
									IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(dq);
									inFormWidget.setLovKey(lovKey);
								}
							});
						}
					}
				});
			}
		}

		/**
		 * The layout gets the master field id so it can arrange the form according to which side
		 * is fixed by the master.
		 */
		protected ILayoutStrategy createLayout() {
			return new ArgoAgentRepresentationLayoutStrategy(getMasterPrimaryKeyFieldId().getFieldId());
		}
	}


}
