/*
 * Supplies the create and update commands for a business-unit table, each opening its form through
 * a private factory that applies MasterBizUnitLayoutStrategy and links the country and state
 * fields. The factory hangs a listener on the BIZU_CT_COUNTRY widget, and on each country change
 * it replaces the list of values of the BIZU_CT_STATE widget with a query for that country's
 * states. The update command, once its base configuration has run, writes the stored state back
 * into the state widget. Both commands build the same factory, so the country-to-state link
 * behaves the same when creating and when editing.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.business.api.ArgoCompoundField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.key.IDomainQueryLovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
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
import com.talbero.framework.util.ValueHolder;
import com.talbero.reference.ReferenceField;
import com.talbero.reference.api.ReferenceQueryUtils;

public class MasterBizUnitTableViewController extends ArgoDefaultVariformTableViewController {

	public MasterBizUnitTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

	@Override
	protected String getPopupMenuGroupCategory() {
		// Constant category the base controller asks for when it builds the popup menu for this
		// table.
		return "Argo";
	}

	@Override
	protected IEntityCommand createCreateCommand(final String inFormId, final IMetafieldTableView inTableView) {
		// Only the form view factory is swapped here; the rest of the create flow stays with
		// ShowCreateFormCommand.
		return new ShowCreateFormCommand(inFormId) {
			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new MasterBizUnitMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}

	@Override
	protected IEntityCommand createUpdateCommand(final String inFormId, final IMetafieldTableView inTableView) {
		return new ShowUpdateFormCommand(inFormId) {
			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new MasterBizUnitMetafieldFormViewFactory(inForm, inFormAction);
			}

			@Override
			protected void configureView(IMetafieldFormView inFormView) {
				// Base configuration runs first, so the state value set below is written after
				// anything the base setup put into the widget.
				super.configureView(inFormView);
				final ValueHolder values = inFormView.getForm().getValues();
				// Reads the state held in the form's values. The widget is set only if the form
				// has a state widget, and a null value is passed through as it is.
				Object val = values.getFieldValue(ArgoCompoundField.BIZU_CT_STATE);     //setting state value
				IFormWidget stateWidget = inFormView.getForm().getFormWidget(ArgoCompoundField.BIZU_CT_STATE);
				if (stateWidget != null) {
					stateWidget.setValue(val);
				}
			}
		};
	}

	/**
	 * Inner class with no state of its own; each createFormViewFactory call above builds a new
	 * instance for the form being opened.
	 */
	private class MasterBizUnitMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

		MasterBizUnitMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);
		}

		@Override
		protected ILayoutStrategy createLayout() {
			return new MasterBizUnitLayoutStrategy();
		}

		protected void configureView(final IMetafieldFormView inView) {
			super.configureView(inView);
			final IFormWidget countryFormWidget = inView.getForm().getFormWidget(ArgoCompoundField.BIZU_CT_COUNTRY);
			// Without a country widget no listener is added, and the state list keeps whatever key
			// the form gave it.
			if (countryFormWidget != null) {
				countryFormWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
					@Override
					protected void safeValueChanged(FormValueEvent inEvent) {
						IFormWidget stateWidget = inView.getForm().getFormWidget(ArgoCompoundField.BIZU_CT_STATE);
						// Only the AbstractLovFormWidget case is overridden, so the new key is set
						// just when the state widget is a list-of-values widget.
						stateWidget.accept(new AbstractFormWidgetVisitor() {
							public void visit(AbstractLovFormWidget inFormWidget) {
								// The country is read from the widget when the event arrives, not
								// from the event, so the query follows the widget's current value;
								// the state entries carry the code and name fields in the
								// LABEL1_PAREN_LABEL2 style.
								String country = (String) countryFormWidget.getValue();
								DomainQuery domainQuery = ReferenceQueryUtils.statesForCountry(country, new MetafieldId[]{ReferenceField.STATE_CODE, ReferenceField.STATE_NAME});
								IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(domainQuery);
								((IDomainQueryLovKey) lovKey).setStyle(Style.LABEL1_PAREN_LABEL2);
								inFormWidget.setLovKey(lovKey);
							}
						});
					}
				});

			}
		}
	}
}
