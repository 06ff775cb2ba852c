/*
 * Builds the agent table controller whose create and update forms both come from
 * AgentMetafieldFormViewFactory. That factory uses AgentLayoutStrategy and puts a listener on the
 * country widget, so each country change replaces the state widget's list of values with a
 * states-for-country query. The update command also takes the stored state value from the form's
 * values and sets it back on the state widget once the view is configured.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.business.api.ArgoCompoundField;
import com.talbero.argo.ulc.server.application.view.form.AgentLayoutStrategy;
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

/**
 * This class implements metafield table view controller for the Agent table.
 * This controller enforces dependency of the State LOV on the Country LOV.
 */
public class AgentTableViewController extends ReferenceVariformTableViewController
{
	/**
	 * Both variform ids go to the parent unchanged: the first names the table definition and the
	 * second names the form used by the create and update commands.
	 */
	public AgentTableViewController(String inTableVariformId,
		String inFormVariformId)
	{
		super(inTableVariformId, inFormVariformId);
	}

	protected String getPopupMenuGroupCategory()
	{
		// The string returned here is the category under which the parent groups this table's
		// popup menu entries.
		return "Argo";
	}

	/**
	 * Only createFormViewFactory is overridden, so creating an agent shows the normal create form,
	 * but with the agent layout and the country-to-state filter; inTableView is not used.
	 */
	protected IEntityCommand createCreateCommand(String inFormId,
		final IMetafieldTableView inTableView)
	{
		return new ShowCreateFormCommand(inFormId)
		{
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction)
			{
				return new AgentMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}

	/**
	 * The update form uses the same factory as the create form and also puts the saved state value
	 * back on the state widget.
	 */
	protected IEntityCommand createUpdateCommand(String inFormId, final IMetafieldTableView inTableView)
	{
		return new ShowUpdateFormCommand(inFormId)
		{
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction)
			{
				return new AgentMetafieldFormViewFactory(inForm, inFormAction);
			}

			@Override
			@SuppressWarnings("unchecked")
			protected void configureView(IMetafieldFormView inFormView)
			{
				// The parent's configuration runs first, and only then is the state value read and
				// set on the widget.
				super.configureView(inFormView);
				// The value holder holds the record's stored field values, so val is the state
				// saved on the agent; it may be null and is passed on unchanged.
				ValueHolder values = inFormView.getForm().getValues();
				Object val = values.getFieldValue(ArgoCompoundField.BZU_CT_STATE);
				IFormWidget stateWidget = inFormView.getForm().getFormWidget(ArgoCompoundField.BZU_CT_STATE);
				// Some forms have no state field; for them nothing is set.
				if (stateWidget != null) {
					stateWidget.setValue(val);
				}
			}
		};
	}

	/**
	 * This is a customized instance of the metafield form view factory that
	 * can configure custom features of the form view such as layout and other
	 * UI capabilities.
	 *
	 * The configuration here enforces cross field LOV dependency. It writes
	 * the logic to populate state LOV based on a selected country.
	 */

	private class AgentMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory
	{
		AgentMetafieldFormViewFactory(Form inForm, FormAction inFormAction)
		{
			super(inForm, inFormAction);
		}

		protected ILayoutStrategy createLayout()
		{
			return new AgentLayoutStrategy();
		}


		/**
		 * The parent configures the view first. The listener is then added to the widgets it has
		 * built.
		 */
		protected void configureView(final IMetafieldFormView inView)
		{
			super.configureView(inView);

			// Implement enforcing cross-field dependency for reference fields.
			final IFormWidget countryFormWidget = inView.getForm().getFormWidget(ArgoCompoundField.BZU_CT_COUNTRY);
			// If the form has no country field, no listener is added and the state list keeps its
			// default contents.
			if (countryFormWidget != null) {
				countryFormWidget.addFormValueListener(new AbstractCarinaFormValueListener() {

					protected void safeValueChanged(FormValueEvent inEvent)
					{
						// Country value has been changed. Add a filter condition for the state LOV
						IFormWidget stateWidget = inView.getForm().getFormWidget(ArgoCompoundField.BZU_CT_STATE);
						// The state widget is looked up on every change rather than held, and the
						// event is ignored when the form has no state field.
						if (stateWidget == null) {
							return;
						}
						// This visitor overrides only the AbstractLovFormWidget case, so the list
						// key is replaced only when the state widget is a list-of-values widget.
						stateWidget.accept(new AbstractFormWidgetVisitor() {
							public void visit(AbstractLovFormWidget inFormWidget)
							{
								// The country is read from the widget when the event fires, not
								// from the event, and is cast to String; the query asks for each
								// state's code and name.
								String country = (String)countryFormWidget.getValue();
								DomainQuery domainQuery = ReferenceQueryUtils.statesForCountry(country,
									new MetafieldId[] {ReferenceField.STATE_CODE, ReferenceField.STATE_NAME});
								IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(domainQuery);
								// Entries are shown in the LABEL1_PAREN_LABEL2 style over the two
								// selected fields, code first and name second.
								lovKey.setStyle(Style.LABEL1_PAREN_LABEL2);
								inFormWidget.setLovKey(lovKey);
							}
						});
					}
				});
			}
		}
	}
}
