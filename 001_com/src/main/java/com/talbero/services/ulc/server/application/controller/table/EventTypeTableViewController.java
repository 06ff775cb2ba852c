/*
 * Lists event types and opens create and update forms through a custom form view factory. The
 * update command reads the built-in flag from the selected row and passes it to the factory. The
 * create command passes null, which the factory treats like false. When the flag is true, the
 * factory disallows all flags on the event effects child table. On update, it also disables every
 * widget and then re-enables only the billable, notifiable, acknowledgeable and description
 * fields. Two listeners tie widgets together: billable controls the auto-extractable field, and
 * applies-to feeds the chosen entity type into the effects table and the filter's predicate
 * fields.
 */
package com.talbero.services.ulc.server.application.controller.table;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.ulc.server.application.controller.table.ReferenceVariformTableViewController;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.command.IEntityCommand;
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
import com.talbero.framework.ulc.server.application.view.form.widget.ChildFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.PredicateFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.util.ValueHolder;
import com.talbero.services.ServicesBizMetafield;
import com.talbero.services.ServicesField;
import com.talbero.services.ulc.server.application.view.form.EventTypeLayoutStrategy;

public class EventTypeTableViewController extends ReferenceVariformTableViewController {

	public EventTypeTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

	/**
	 * Create forms always get a null built-in flag, so none of the built-in restrictions apply to
	 * them.
	 */
	protected IEntityCommand createCreateCommand(final String inFormId, final IMetafieldTableView inTableView) {
		return new ShowCreateFormCommand(inFormId) {
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new EventTypeMetafieldFormViewFactory(inForm, inFormAction, null);
			}
		};
	}

	/**
	 * Override for update command.
	 *
	 * @param inFormId    form id
	 * @param inTableView
	 * @return update command
	 */
	@Override
	protected IEntityCommand createUpdateCommand(final String inFormId, final IMetafieldTableView inTableView) {
		return new ShowUpdateFormCommand(inFormId) {
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				// Reads the row selected at the moment the factory is requested, so the flag
				// belongs to the event type being updated.
				int selectedRow = inTableView.getTable().getSelectedRow();
				ValueHolder values = inTableView.getTable().getMetafieldTableModel().getCompleteValues(selectedRow);
				// The value may be null; the factory checks for null before unboxing it.
				Boolean isBuiltIn = (Boolean) values.getFieldValue(ServicesField.EVNTTYPE_IS_BUILT_IN_EVENT);
				return new EventTypeMetafieldFormViewFactory(inForm, inFormAction, isBuiltIn);
			}
		};
	}


	/**
	 * Inner class to handle configuration of the event type view factory for different type.
	 */
	private static class EventTypeMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

		/**
		 * TRUE, FALSE or null. Null comes from the create command and leads to the same paths as
		 * FALSE.
		 */
		private Boolean _isBuiltInEventType;

		/**
		 * Create new metafield form view factory.
		 *
		 * @param inForm             form
		 * @param inFormAction       form action
		 * @param inIsBuiltInEventType whether event type is BuiltIn or not.
		 */
		EventTypeMetafieldFormViewFactory(Form inForm, FormAction inFormAction, Boolean inIsBuiltInEventType) {
			super(inForm, inFormAction);
			_isBuiltInEventType = inIsBuiltInEventType;
		}

		@Override
		protected ILayoutStrategy createLayout() {
			return new EventTypeLayoutStrategy();
		}

		@Override
		protected void configureView(IMetafieldFormView inView) {
			super.configureView(inView);
			final IMetafieldForm form = inView.getForm();
			// Attached on every form, before any widget is enabled or disabled below.
			createIsBillableListener(form);
			IFormWidget fieldRuleWidget = form.getFormWidget(ServicesBizMetafield.EVNTTYPE_EVENT_EFFECTS_TABLE_KEY);
			// The null check guards the unboxing. For a built-in type, the effects widget is cast
			// to ChildFormWidget and its controller to EventEffectChildTableViewController, so the
			// form must contain that child table.
			if (_isBuiltInEventType != null && _isBuiltInEventType) {
				EventEffectChildTableViewController sfrc = (EventEffectChildTableViewController) ((ChildFormWidget) fieldRuleWidget).getChildPanelController();
				sfrc.setAllowAllFlags(Boolean.FALSE);
			}
			// Disables every widget first and then re-enables four of them. Any widget not listed
			// here therefore stays read-only for built-in types. Predicate widgets are made
			// non-enableable instead of only disabled.
			if (getFormAction().equals(FormAction.UPDATE) && _isBuiltInEventType != null && _isBuiltInEventType) {
				IFormWidget[] formWidgets = form.getFormWidgets();
				for (IFormWidget formWidget : formWidgets) {
					if (formWidget instanceof PredicateFormWidget) {
						((PredicateFormWidget) formWidget).setEnableable(false);
					} else {
						formWidget.setEnabled(false);
					}
				}
				form.getFormWidget(ServicesField.EVNTTYPE_IS_BILLABLE).setEnabled(true);
				form.getFormWidget(ServicesField.EVNTTYPE_IS_NOTIFIABLE).setEnabled(true);
				form.getFormWidget(ServicesField.EVNTTYPE_IS_ACKNOWLEDGEABLE).setEnabled(true);
				form.getFormWidget(ServicesField.EVNTTYPE_DESCRIPTION).setEnabled(true);
				form.getFormWidget(ServicesField.EVNTTYPE_FUNCTIONAL_AREA).setEnabled(false);
			}

			createEntityTypeListener(form);
		}

		/**
		 * Attaches a listener to the applies-to widget that passes the selected entity type to the event effects
		 * table and the predicate fields of that entity type to the filter widget.
		 */
		private void createEntityTypeListener(final IMetafieldForm inForm) {
			final IFormWidget entityTypeWidget = inForm.getFormWidget(ServicesField.EVNTTYPE_APPLIES_TO);
			entityTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				public void safeValueChanged(FormValueEvent inEvent) {
					final LogicalEntityEnum entityType = (LogicalEntityEnum) entityTypeWidget.getValue();
					final IFormWidget fieldRuleWidget = inForm.getFormWidget(ServicesBizMetafield.EVNTTYPE_EVENT_EFFECTS_TABLE_KEY);
					// The entity type is handed to the effects table even when it is null, because
					// this happens before the null check below returns.
					fieldRuleWidget.accept(new AbstractFormWidgetVisitor() {
						public void visit(ChildFormWidget inTarget) {
							EventEffectChildTableViewController sfrc = (EventEffectChildTableViewController) ((ChildFormWidget) fieldRuleWidget).getChildPanelController();
							sfrc.setLogicalEntity(entityType);
						}
					});
					// With no entity type, the filter widget keeps its previous predicate fields.
					if (entityType == null) {
						return;
					}
					MetafieldIdList fields = entityType.getPredicateFields();

					IFormWidget predicateWidget = inForm.getFormWidget(ServicesBizMetafield.EVENT_TYPE_FILTER_VAO);
					// instanceof is also false for a null widget, so a form without a predicate
					// filter widget is skipped.
					if (predicateWidget instanceof PredicateFormWidget) {
						((PredicateFormWidget) predicateWidget).setPredicateFields(fields, true);
					}
				}
			});
		}

		private void createIsBillableListener(final IMetafieldForm inForm) {
			final IFormWidget billableWidget = inForm.getFormWidget(ServicesField.EVNTTYPE_IS_BILLABLE);
			// A form without the billable widget gets no listener.
			if (billableWidget != null) {
				billableWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
					public void safeValueChanged(FormValueEvent inEvent) {
						Boolean isBillable = (Boolean) billableWidget.getValue();
						// Null counts as not billable. Example: a null value becomes false, so the
						// auto-extractable widget is cleared to null and disabled; a true value
						// only re-enables it and keeps its value.
						isBillable = (isBillable != null && isBillable);
						IFormWidget prepayWidget = inForm.getFormWidget(ServicesField.EVNTTYPE_IS_AUTO_EXTRACTABLE);
						if (isBillable) {
							prepayWidget.setEnabled(true);
						} else {
							prepayWidget.setValue(null);
							prepayWidget.setEnabled(false);
						}
					}
				});

			}
		}
	}
}
