/*
 * Drives the tariff-rule child table whose master record is a service type: it adds a
 * copy-tariff-rule-to-today action and opens create and update forms through one shared form view
 * factory. That factory gives the form a custom layout and a widget factory that builds an entity
 * mapping widget for the tariff rule DTO field. The widget's predicate fields come from the master
 * service type's applies-to entity, and its tariff selection list is keyed by the master primary
 * key, so a master row must be selected before either form opens. Only creation swaps in
 * ParentAwareCreateFormDataCommand; update keeps the data command inherited from
 * ShowUpdateFormCommand.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.presentation.ParentDependentLovKey;
import com.talbero.argo.ulc.server.application.view.component.EntityMappingFormWidget;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.presentation.util.BillingUserActions;
import com.talbero.billing.ulc.server.application.view.form.ServiceTariffRuleLayoutStrategy;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.GenericMetafieldDialog;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.factory.AbstractFormWidgetFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.solvozo.base.application.ULCRootPane;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public class ServiceTariffRuleChildTableViewController extends BillingFilterSupportDefaultVariformChildTableViewController {


	/**
	 * Both constructors only delegate, differing in whether the master reference field is given as
	 * a MetafieldId or as a String.
	 */
	public ServiceTariffRuleChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId) {
		super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
	}

	
	@Override
    protected void configureTableView(IMetafieldTableView inTableView) {
        // The base configuration runs first so the extra action is added on top of the actions it
        // registers.
        super.configureTableView(inTableView);

        // The copy action is offered both from the row context menu and from the drop-down button
        // pane.
        TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
        tableLocations.add(TableLocation.CONTEXT_MENU);
        tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
        addRegisteredActionElement(BillingUserActions.BIL_COPY_TARIFF_RULE_TO_TODAY, tableLocations);
	}


	public ServiceTariffRuleChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
		super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
	}

	

	@Override
	protected IEntityCommand createCreateCommand(String inFormId, final IMetafieldTableView inTableView) {
		// Create and update share the same form view factory, so both forms get the same mapping
		// widget and layout.
		return new ShowCreateFormCommand(inFormId) {
			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new ServiceTariffRuleMetafieldFormViewFactory(inForm, inFormAction);
			}

			@Override
			protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
				// The create path saves through a data command built from the form view and its
				// window rather than the inherited default.
				return new ParentAwareCreateFormDataCommand(inMetafieldFormView, inFormWindow);
			}
		};
	}

	@Override
	protected IEntityCommand createUpdateCommand(String inFormId, final IMetafieldTableView inTableView) {
		return new ShowUpdateFormCommand(inFormId) {
			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new ServiceTariffRuleMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}

	/**
	 * Kept as a non-static inner class so the widget factory can call the controller's
	 * getMasterPrimaryKey when the form is built.
	 */
	private class ServiceTariffRuleMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
		private ServiceTariffRuleMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);
		}

		@Override
		protected IMetafieldFormView createView() {
			IMetafieldFormView view = super.createView();
			// This widget factory handles only the tariff rule DTO field and returns null for
			// every other field usage.
			view.getForm().addFormWidgetFactory(new AbstractFormWidgetFactory() {
				@Nullable
				@Override
				public IFormWidget createFormWidget(FieldUsage inFieldUsage) {
					MetafieldId metafieldId = inFieldUsage.getMetafieldId();
					if (BillingBizMetafield.SERVICE_TARIFF_RULE_DTO.equals(metafieldId)) {
						EntityMappingFormWidget formWidget = new EntityMappingFormWidget(inFieldUsage);
						MetafieldIdList valueFields = new MetafieldIdList();
						// The mapping's only value column is the tariff key; the predicate fields
						// below form its filter columns.
						valueFields.add(BillingBizMetafield.TARIFF_RULE_TARIFF_GKEY);
						
						// predicate fields depend on the entity the parent service type applies to
						Serializable srvcGkey = getMasterPrimaryKey();
						// The applies-to value is read live from the master service type and cast
						// to ExtractEntityEnum; the next call assumes the service type has that
						// value set.
						ExtractEntityEnum extractType = (ExtractEntityEnum) ViewHelper.getEntityFieldValue("ServiceType", srvcGkey, BillingField.SRVCTYPE_APPLIES_TO);
						MetafieldIdList fields = extractType.getPredicateFields();
						
						// Predicate fields, value fields and the dialog title are handed over
						// together before the widget's dialog is read.
						formWidget.setMetafields(fields, true, valueFields, BillingPropertyKeys.SELECT_TARIFF);
						GenericMetafieldDialog dlog = formWidget.getEntityMappingViewController().getMetafieldDialog();
						// The tariff key widget is looked up in the mapping dialog only after
						// setMetafields has been given it as a value field.
						IFormWidget tariffRuleSelect = dlog.getFormWidget(BillingBizMetafield.TARIFF_RULE_TARIFF_GKEY);
						// Only the visit for LOV widgets is overridden here, so the key is
						// replaced only when the tariff selector is an LOV widget.
						tariffRuleSelect.accept(new AbstractFormWidgetVisitor() {
							@Override
							public void visit(AbstractLovFormWidget inFormWidget) {
								// The master key is read again when the visitor runs; within this
								// call it is the same key used for the applies-to lookup.
								Serializable parentKey = getMasterPrimaryKey();
								// Keying the list by the parent record makes the offered tariffs
								// depend on which service type is the master.
								ParentDependentLovKey lovKey = new ParentDependentLovKey("billingLov.tariff.service", parentKey);
								inFormWidget.setLovKey(lovKey);
							}
						});

						return formWidget;
					}
					return null;
				}
			});
			return view;
		}

		/**
		 * Both create and update forms use this layout instead of the default one.
		 */
		@Override
		protected ILayoutStrategy createLayout() {
			return new ServiceTariffRuleLayoutStrategy();
		}
	}

}
