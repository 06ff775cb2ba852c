/*
 * Lists service rules, hides rules with covert flag types from users without covert access, and
 * shows the path-to-guardian column by field name instead of raw id. Create and update forms are
 * built by ServiceRuleMetafieldFormViewFactory. Each factory keeps three values for its form: the
 * current rule type, the logical entity of the chosen event type, and the path to guardian. Value
 * listeners on the rule type, service type and path widgets write these values. Each listener then
 * rebuilds the LOV keys of the dependent widgets from them, so the flag type choices reflect the
 * latest selections.
 */
package com.talbero.services.ulc.server.application.controller.table;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.security.ArgoSecurityHelper;
import com.talbero.argo.presentation.ArgoLovFactory;
import com.talbero.argo.presentation.LogicalEntityFieldsLovKey;
import com.talbero.argo.ulc.server.application.controller.table.ReferenceVariformTableViewController;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.configuration.metafield.VisibilityUtils;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.Disjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.IDomainQueryLovKey;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.table.DefaultValueConverter;
import com.talbero.framework.presentation.table.DelegatingValueConverter;
import com.talbero.framework.presentation.table.IValueConverter;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.PredicateFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.ValueHolder;
import com.talbero.services.ServicesBizMetafield;
import com.talbero.services.ServicesField;
import com.talbero.services.business.atoms.ServiceRuleTypeEnum;
import com.talbero.services.presentation.FlagTypesForRuleLovKey;
import com.talbero.services.presentation.ServicesLovFactory;
import com.talbero.services.ulc.server.application.view.form.ServiceRuleLayoutStrategy;

import java.io.Serializable;

public class ServiceRuleTableViewController extends ReferenceVariformTableViewController {

	public ServiceRuleTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

	/**
	 * Starts from the superclass query and casts it to DomainQuery. Without covert access, it adds
	 * one OR predicate, so a rule stays only if its flag type is absent or is not a covert-hold
	 * type.
	 */
	protected DataQuery createQuery() {
		DomainQuery dq = (DomainQuery) super.createQuery();
		//If the user does not have privilege to set/unset covert hold, we do not want covert rules.
		if(!ArgoSecurityHelper.covertAccess()) {
			// The subquery selects the gkeys of every FlagType row whose covert-hold-required
			// field is true, to feed the not-in test below.
			DomainQuery subQuery = QueryUtils.createDomainQuery("FlagType")
					.addDqPredicate(PredicateFactory.eq(ServicesField.FLGTYP_IS_COVERT_HOLD_REQUIRED, true))
					.addDqField(ServicesField.FLGTYP_GKEY);
			Disjunction orClause = PredicateFactory.disjunction();
			// The null branch keeps rules that have no flag type at all in the result, next to
			// those whose flag type falls outside the subquery.
			orClause.add(PredicateFactory.isNull(ServicesField.SRVRUL_FLAG_TYPE));
			orClause.add(PredicateFactory.subQueryNotIn(subQuery, ServicesField.SRVRUL_FLAG_TYPE));
			dq.addDqPredicate(orClause);
		}
		return dq;
	}

	/**
	 * The only change to the base create command is the form view factory it uses, so the create
	 * form gets the service rule layout and listeners.
	 */
	@Override
	protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowCreateFormCommand(inFormId) {
			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new ServiceRuleMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}

	/**
	 * Mirrors the create command, so the update form gets the same layout and field dependencies
	 * as the create form.
	 */
	@Override
	protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowUpdateFormCommand(inFormId) {
			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new ServiceRuleMetafieldFormViewFactory(inForm, inFormAction);
			}

		};
	}

	@Override
	protected void configureTableView(IMetafieldTableView inTableView) {
		super.configureTableView(inTableView);
		// The converter replaces the table model's converter. It delegates to
		// DefaultValueConverter for everything except one column.
		IValueConverter valueConverter = new DelegatingValueConverter(new DefaultValueConverter()) {
			@Override
			public Object convert(Object inValue, MetafieldId inColumn, ValueHolder inValueHolder) {
				// Only a non-empty path-to-guardian value is rewritten. The stored string is
				// parsed as a MetafieldId, and its long name for the current request is shown.
				// Null, empty and all other columns go to the default converter.
				if (ServicesField.SRVRUL_PATH_TO_GUARDIAN.equals(inColumn) && inValue != null && !(inValue.toString().isEmpty())) {
					MetafieldId metafieldId = MetafieldIdFactory.valueOf((String) inValue);
					RequestContext requestContext = getRequestContext();
					String label = MetafieldPresentationUtils.getFieldLongName(requestContext, metafieldId);
					return label;
				}
				return super.convert(inValue, inColumn, inValueHolder);
			}
		};
		inTableView.getTable().getMetafieldTableModel().setValueConverter(valueConverter);
	}

	/**
	 * A new instance is made each time a command asks for a form view factory. Its fields
	 * therefore hold state for one form only, shared by the listeners that configureView registers
	 * on that form.
	 */
	private static class ServiceRuleMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

		/**
		 * These three fields are the last values read from their widgets. Every flag type LOV key
		 * is built from them, so they must be current before the key is built.
		 */
		private ServiceRuleTypeEnum _currentRuleType;
		private LogicalEntityEnum _currentEventTypeLogicalEntity;
		private String _currentPathToGuaridan;

		ServiceRuleMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);
		}

		@Override
		protected ILayoutStrategy createLayout() {
			return new ServiceRuleLayoutStrategy();
		}

		@Override
		protected void configureView(IMetafieldFormView inView) {
			// Listeners are attached first, and then the three dependent fields are disabled and
			// cleared until a rule type chooses which of them apply.
			super.configureView(inView);
			final IMetafieldForm form = inView.getForm();
			createRuleTypeListener(form);
			createServiceTypeListener(form);
			createPathToGuardianListener(form);

			enableField(form, ServicesField.SRVRUL_PATH_TO_GUARDIAN, false);
			enableField(form, ServicesField.SRVRUL_PREREQ_SERVICE_TYPE, false);
			enableField(form, ServicesField.SRVRUL_FLAG_TYPE, false);
		}

		private void createRuleTypeListener(final IMetafieldForm inForm) {
			final IFormWidget ruleTypeWidget = inForm.getFormWidget(ServicesField.SRVRUL_RULE_TYPE);
			if (ruleTypeWidget != null) {
				ruleTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
					public void safeValueChanged(FormValueEvent inEvent) {
						_currentRuleType = (ServiceRuleTypeEnum) ruleTypeWidget.getValue();
						// Exactly these four rule types use a guardian path. For example,
						// HOLD_ON_GUARDIAN enables the path and flag type fields and disables and
						// clears the prerequisite service type.
						final boolean ruleRequiresGuardian = ServiceRuleTypeEnum.HOLD_ON_GUARDED.equals(_currentRuleType) ||
								ServiceRuleTypeEnum.PERMISSION_ON_GUARDED.equals(_currentRuleType) ||
								ServiceRuleTypeEnum.HOLD_ON_GUARDIAN.equals(_currentRuleType) ||
								ServiceRuleTypeEnum.PERMISSION_ON_GUARDIAN.equals(_currentRuleType);
						final boolean ruleRequiresPrereq = ServiceRuleTypeEnum.PREREQUISITE_SERVICE.equals(_currentRuleType);
						// The flag type field is enabled for every rule type except
						// PREREQUISITE_SERVICE, including when the rule type is cleared to null.
						// Choosing PREREQUISITE_SERVICE enables only the prerequisite service type
						// field, and it clears the flag type and the path.
						final boolean ruleRequiresFlagType = !ruleRequiresPrereq;

						enableField(inForm, ServicesField.SRVRUL_PATH_TO_GUARDIAN, ruleRequiresGuardian);
						enableField(inForm, ServicesField.SRVRUL_PREREQ_SERVICE_TYPE, ruleRequiresPrereq);
						enableField(inForm, ServicesField.SRVRUL_FLAG_TYPE, ruleRequiresFlagType);

						// The flag type LOV is rebuilt right after the rule type changes. The
						// visitor overrides visit only for LOV widgets, and the key carries the
						// rule type, the event type entity and the path.
						if (ruleRequiresFlagType) {
							final IFormWidget flagTypeWidget = inForm.getFormWidget(ServicesField.SRVRUL_FLAG_TYPE);
							if (flagTypeWidget != null) {
								flagTypeWidget.accept(new AbstractFormWidgetVisitor() {
									public void visit(AbstractLovFormWidget inTarget) {
										final LovKey lovKey = new FlagTypesForRuleLovKey(ServicesLovFactory.FLAG_TYPES_FOR_RULE_KEY, _currentRuleType,
												_currentEventTypeLogicalEntity, _currentPathToGuaridan);
										inTarget.setLovKey(lovKey);
									}
								});
							}
						}
					}
				});
			}
		}

		/**
		 * Disabling a field also clears its value and any matching stored state, so a hidden field
		 * keeps no stale choice. Enabling a field leaves its current value as it is. A widget
		 * missing from the form is skipped.
		 */
		private void enableField(IMetafieldForm inForm, MetafieldId inField, boolean inEnable) {
			final IFormWidget widget = inForm.getFormWidget(inField);
			if (widget != null) {
				if (!inEnable) {
					widget.setValue(null);
					resetCurrentFields(widget);
				}
				widget.setEnabled(inEnable);
			}
		}

		/**
		 * Only the rule type and the path map to stored fields. Clearing the flag type or
		 * prerequisite widget changes no state, and the event type entity is never reset here.
		 */
		private void resetCurrentFields(IFormWidget inWidget) {
			final MetafieldId metafieldId = inWidget.getMetafieldId();
			if (ServicesField.SRVRUL_RULE_TYPE.equals(metafieldId)) {
				_currentRuleType = null;
			}
			if (ServicesField.SRVRUL_PATH_TO_GUARDIAN.equals(metafieldId)) {
				_currentPathToGuaridan = null;
			}
		}

		/**
		 * Stores the chosen path. The flag type LOV is rebuilt only when both the rule type and
		 * the path are set, so clearing the path leaves the previous LOV key in place.
		 */
		private void createPathToGuardianListener(final IMetafieldForm inForm) {
			final IFormWidget pathToGuardianWidget = inForm.getFormWidget(ServicesField.SRVRUL_PATH_TO_GUARDIAN);
			if (pathToGuardianWidget != null) {
				pathToGuardianWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
					public void safeValueChanged(FormValueEvent inEvent) {
						final String pathToGuardianId = (String) pathToGuardianWidget.getValue();
						_currentPathToGuaridan = pathToGuardianId;
						final IFormWidget flagTypeWidget = inForm.getFormWidget(ServicesField.SRVRUL_FLAG_TYPE);
						if (flagTypeWidget != null) {
							flagTypeWidget.accept(new AbstractFormWidgetVisitor() {
								public void visit(AbstractLovFormWidget inTarget) {
									if (_currentRuleType != null && _currentPathToGuaridan != null) {
										final LovKey lovKey = new FlagTypesForRuleLovKey(ServicesLovFactory.FLAG_TYPES_FOR_RULE_KEY, _currentRuleType,
												_currentEventTypeLogicalEntity, _currentPathToGuaridan);
										inTarget.setLovKey(lovKey);
									}
								}
							});
						}
					}
				});
			}
		}

		/**
		 * The service type drives the most dependents. It resolves the chosen EventType's
		 * applies-to entity first, because the flag type, prerequisite, path and predicate updates
		 * below all read it.
		 */
		private void createServiceTypeListener(final IMetafieldForm inForm) {
			final IFormWidget serviceTypeWidget = inForm.getFormWidget(ServicesField.SRVRUL_SERVICE_TYPE);
			if (serviceTypeWidget != null) {
				serviceTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {

					public void safeValueChanged(FormValueEvent inEvent) {
						final Serializable eventTypeKey = (Serializable) serviceTypeWidget.getValue();
						// Reads the EVNTTYPE_APPLIES_TO value of the selected EventType row and
						// casts it to LogicalEntityEnum. That value becomes the shared entity for
						// every later LOV key.
						_currentEventTypeLogicalEntity = (LogicalEntityEnum) ViewHelper.getEntityFieldValue("EventType", eventTypeKey,
								ServicesField.EVNTTYPE_APPLIES_TO);

						final IFormWidget flagTypeWidget = inForm.getFormWidget(ServicesField.SRVRUL_FLAG_TYPE);
						if (flagTypeWidget != null) {
							flagTypeWidget.accept(new AbstractFormWidgetVisitor() {
								public void visit(AbstractLovFormWidget inTarget) {
									// Unlike the path listener, this one needs only a rule type.
									// The path may still be null when the key is built.
									if (_currentRuleType != null) {
										final LovKey lovKey = new FlagTypesForRuleLovKey(ServicesLovFactory.FLAG_TYPES_FOR_RULE_KEY,
												_currentRuleType, _currentEventTypeLogicalEntity, _currentPathToGuaridan);
										inTarget.setLovKey(lovKey);
									}
								}
							});
						}

						IFormWidget repDesWidget = inForm.getFormWidget(ServicesField.SRVRUL_PREREQ_SERVICE_TYPE);
						if (repDesWidget != null) {
							repDesWidget.accept(new AbstractFormWidgetVisitor() {
								public void visit(AbstractLovFormWidget inTarget) {
									// The prerequisite choices are active event types that apply
									// to the same logical entity, excluding the selected event
									// type itself. They are listed by id and description in
									// ascending id order.
									DomainQuery query = QueryUtils.createDomainQuery("EventType")
											.addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_APPLIES_TO, _currentEventTypeLogicalEntity))
											.addDqPredicate(PredicateFactory.ne(ServicesField.EVNTTYPE_GKEY, eventTypeKey))
											.addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE))
											.addDqField(ServicesField.EVNTTYPE_ID)
											.addDqField(ServicesField.EVNTTYPE_DESCRIPTION)
											.addDqOrdering(Ordering.asc(ServicesField.EVNTTYPE_ID));
									IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(query);
									inTarget.setLovKey(lovKey);
								}
							});
						}

						IFormWidget pathWidget = inForm.getFormWidget(ServicesField.SRVRUL_PATH_TO_GUARDIAN);
						if (pathWidget != null) {
							pathWidget.accept(new AbstractFormWidgetVisitor() {
								public void visit(AbstractLovFormWidget inTarget) {
									// The path choices are the guardian fields of the event type's
									// logical entity, so changing the service type changes which
									// guardian paths can be picked.
									LogicalEntityFieldsLovKey lovKey = new LogicalEntityFieldsLovKey(ArgoLovFactory.LOGICAL_ENTITY_GUARDIANS, _currentEventTypeLogicalEntity);
									inTarget.setLovKey(lovKey);
								}
							});
						}

						// The filter fields come from the logical entity's predicate fields with
						// hidden fields removed for the current request. A null entity passes null
						// fields through.
						com.talbero.framework.metafields.MetafieldIdList fields = _currentEventTypeLogicalEntity == null ? null : _currentEventTypeLogicalEntity.getPredicateFields();
						if (fields != null)
							fields = VisibilityUtils.removeHiddenFields(UlcRequestContextFactory.currentUlcRequestContext(), fields);

						final IFormWidget predicateWidget = inForm.getFormWidget(ServicesBizMetafield.SERVICE_RULE_FILTER_VAO);
						// The fields are applied only when the filter widget is a
						// PredicateFormWidget. Any other widget type, or a missing one, is left
						// unchanged.
						if (predicateWidget instanceof PredicateFormWidget) {
							((PredicateFormWidget) predicateWidget).setPredicateFields(fields, true);
						}
					}
				});

			}
		}
	}
}
