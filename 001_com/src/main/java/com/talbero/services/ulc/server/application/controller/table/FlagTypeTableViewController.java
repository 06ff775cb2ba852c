/*
 * Lists flag types and opens create and update forms through a custom form view factory. Users
 * without covert access see neither covert-hold flag types nor the covert-hold field. createQuery
 * adds a predicate that keeps only rows whose covert-hold flag is null or false. The factory's
 * applies-to listener stores the chosen entity type in a field. It then rebuilds the
 * list-of-values keys of the apply and veto event type widgets from that field.
 */
package com.talbero.services.ulc.server.application.controller.table;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.security.ArgoSecurityHelper;
import com.talbero.argo.ulc.server.application.controller.table.ReferenceVariformTableViewController;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.services.ServicesField;
import com.talbero.services.presentation.EventTypesForFlagTypeLovKey;
import com.talbero.services.presentation.ServicesLovFactory;
import com.talbero.services.ulc.server.application.view.form.FlagTypeLayoutStrategy;

public class FlagTypeTableViewController extends ReferenceVariformTableViewController {

	public FlagTypeTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

    protected DataQuery createQuery() {
        // Casts the inherited query to DomainQuery so that a predicate can be added to it.
        DomainQuery dq = (DomainQuery) super.createQuery();
        if(!ArgoSecurityHelper.covertAccess()){
            // Accepts both null and false, so only rows with the flag set to true are dropped.
            // Example: of three rows holding null, false and true, the first two remain.
            PredicateIntf nullPredicate = PredicateFactory.isNull(ServicesField.FLGTYP_IS_COVERT_HOLD_REQUIRED);
            PredicateIntf falsePredicate = PredicateFactory.eq(ServicesField.FLGTYP_IS_COVERT_HOLD_REQUIRED, Boolean.FALSE);
            // The two tests are joined with OR and added to the query as a single predicate.
            dq.addDqPredicate(PredicateFactory.disjunction().add(nullPredicate).add(falsePredicate));
        }
        return dq;
    }


	protected IEntityCommand createCreateCommand(final String inFormId, final IMetafieldTableView inTableView) {
		return new ShowCreateFormCommand(inFormId) {
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new FlagTypeMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}

	/**
	 * Override for update command.
	 * @param inFormId form id
	 * @param inTableView
	 * @return update command
	 */
	@Override
	protected IEntityCommand createUpdateCommand(final String inFormId, final IMetafieldTableView inTableView) {
		// Create and update build the same factory; neither reads the selected row, unlike the
		// event type table.
		return new ShowUpdateFormCommand(inFormId) {
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				FlagTypeMetafieldFormViewFactory stfv = new FlagTypeMetafieldFormViewFactory(inForm, inFormAction);
				return stfv;
			}
		};
	}


	/**
	 * Inner class to handle configuration of the flag type view factory for different type.
	 */
	private static class FlagTypeMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

		/**
		 * Written by the applies-to listener and read by the two visitors inside it. It is null
		 * until the applies-to value first changes, and it is null afterwards whenever the widget
		 * value is.
		 */
		private LogicalEntityEnum _appliesTo;

		/**
     * Create new metafield form view factory.
		 * @param inForm form
		 * @param inFormAction form action
		 */
		FlagTypeMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);
		}

		protected ILayoutStrategy createLayout() {
			return new FlagTypeLayoutStrategy();
		}

		protected void configureView(IMetafieldFormView inView) {
			super.configureView(inView);

			final IMetafieldForm form = inView.getForm();
			// The listener is attached on every form. After that, the covert-hold widget is
			// disabled and hidden only for users without covert access, matching the query filter
			// above.
			createAppliesToListener(form);

            if (!ArgoSecurityHelper.covertAccess()) {
                IFormWidget widget = inView.getForm().getFormWidget(ServicesField.FLGTYP_IS_COVERT_HOLD_REQUIRED);
                // A form without the covert-hold field is left unchanged.
                if(widget != null){
                    widget.setEnabled(false);
                    widget.setVisible(false);
                }
            }
		}


		/**
		 * Attaches a listener to the applies-to widget that updates the event type lists of the apply and veto
		 * event type widgets.
		 * @param inForm
		 */
		private void createAppliesToListener(final IMetafieldForm inForm) {
			final IFormWidget appliesToWidget = inForm.getFormWidget(ServicesField.FLGTYP_APPLIES_TO);
			appliesToWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				public void safeValueChanged(FormValueEvent inEvent) {
					// The field is set before the visitors run, so each of them builds its key
					// from the current value.
					_appliesTo = (LogicalEntityEnum) appliesToWidget.getValue();
					IFormWidget applyEventTypeWidget = inForm.getFormWidget(ServicesField.FLGTYP_APPLY_EVENT_TYPE);
					// A new key is created for each widget, and both keys carry the same entity
					// type.
					applyEventTypeWidget.accept(new AbstractFormWidgetVisitor() {
						public void visit(AbstractLovFormWidget inTarget) {
							LovKey lovKey = new EventTypesForFlagTypeLovKey(ServicesLovFactory.EVENT_TYPES_FOR_FLAG_TYPE_KEY, _appliesTo);
							inTarget.setLovKey(lovKey);
						}
					});
					// The veto widget gets a key built the same way as the apply widget's.
					IFormWidget vetoEventTypeWidget = inForm.getFormWidget(ServicesField.FLGTYP_VETO_EVENT_TYPE);
					vetoEventTypeWidget.accept(new AbstractFormWidgetVisitor() {
						public void visit(AbstractLovFormWidget inTarget) {
							LovKey lovKey = new EventTypesForFlagTypeLovKey(ServicesLovFactory.EVENT_TYPES_FOR_FLAG_TYPE_KEY, _appliesTo);
							inTarget.setLovKey(lovKey);
						}
					});
				}
			});
		}
	}


}
