/*
 * Shows a table of saved queries and lets the user create or edit them through forms. The table
 * query gets an extra predicate that SavedQueryDelegate builds from the current user context. The
 * create and update commands follow the same path. Each opens its form through
 * SavedQueryMetafieldFormViewFactory. Before saving, each writes the current user's key into the
 * field changes. After saving, each publishes an EntityUiEvent that carries the entity name taken
 * from the form. The factory ties the entity-name widget to the predicate widget, so predicate
 * editing always targets the entity that is currently selected.
 */
package com.talbero.carina.configuration.ulc.server.application.controller;

import com.talbero.carina.configuration.ulc.server.application.view.SavedQueryLayoutStrategy;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.TableQueryFactory;
import com.talbero.framework.presentation.ui.IPredicateFormWidget;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.query.presentation.SavedQueryDelegate;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.IUpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.UpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.controller.table.DefaultVariformTableViewController;
import com.talbero.framework.ulc.server.application.event.EntityUiEvent;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;
import com.solvozo.base.application.ULCRootPane;

import java.io.Serializable;

/**
 * Extends the generic variform table view controller
 */
public class SavedQueryTableViewController extends DefaultVariformTableViewController {

	public SavedQueryTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

	/**
	 * Builds the usual domain query from the table and its definition, then narrows it with the
	 * predicate that SavedQueryDelegate derives from the user context.
	 */
	protected DataQuery createQuery() {
		final TableQueryFactory tableQueryFactory = new TableQueryFactory();
		DomainQuery query = tableQueryFactory.createDomainQuery(getTable(), getTableDefinition());
		query.addDqPredicate(SavedQueryDelegate.getPredicateForSavedQueriesByUserRoles(getUserContext()));
		return query;
	}

	/**
	 * Returns a show-create command that overrides two steps: how the form view is built and how
	 * the entered data is saved.
	 */
	protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowCreateFormCommand(inFormId) {
			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new SavedQueryMetafieldFormViewFactory(inForm, inFormAction);
			}

			@Override
			protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
				CreateFormDataCommand createCommand = new CreateFormDataCommand(inMetafieldFormView, inFormWindow) {
					@Override
					protected FieldChanges getFieldChanges() throws BizViolation {
						// The superclass changes are collected first, so every value from the form
						// is kept. Only QUERY_BUSER_GKEY is then set, to the key of the user
						// making the request.
						FieldChanges fieldChanges = super.getFieldChanges();
						fieldChanges.setFieldChange(SimpleSavedQueryField.QUERY_BUSER_GKEY, getRequestContext().getUserContext().getUserKey());
						return fieldChanges;
					}

					@Override
					protected void updateModels(BizResponse inResponse, String inEntityName, Serializable[] inCreatedKeys, FieldChanges inChanges) {
						// The event's value object holds a single field: the entity name read from
						// the form widget at save time.
						ValueObject values = new ValueObject(null);
						IFormWidget entityNameFormWidget = inMetafieldFormView.getForm().getFormWidget(SimpleSavedQueryField.QUERY_ENTITY_NAME);
						values.setFieldValue(SimpleSavedQueryField.QUERY_ENTITY_NAME, entityNameFormWidget.getValue());
						UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
						
						EntityUiEvent entityEvent = new EntityUiEvent(this, FrameworkUserActions.CREATE, inEntityName, inCreatedKeys, values, inChanges);

						ulcRequestContext.getUiEventManager().publishEvent(entityEvent);
					}
				};

				return createCommand;
			}
		};
	}

	/**
	 * Mirrors createCreateCommand for editing; it differs only in using the update commands and
	 * publishing an UPDATE event.
	 */
	protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowUpdateFormCommand(inFormId) {
			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new SavedQueryMetafieldFormViewFactory(inForm, inFormAction);
			}

			@Override
			protected IUpdateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
				UpdateFormDataCommand updateCommand = new
						UpdateFormDataCommand(inMetafieldFormView, inFormWindow) {
					@Override
					protected FieldChanges getFieldChanges() throws BizViolation {
						FieldChanges fieldChanges = super.getFieldChanges();
						// Overwrites whatever owner key the form held with the key of the user who
						// saves the edit.
						fieldChanges.setFieldChange(SimpleSavedQueryField.QUERY_BUSER_GKEY, getRequestContext().getUserContext().getUserKey());
						return fieldChanges;
					}

					@Override
					protected void updateModels(BizResponse inResponse, String inEntityName, Serializable[] inCreatedKeys, FieldChanges inChanges) {
						ValueObject values = new ValueObject(null);
						IFormWidget entityNameFormWidget = inMetafieldFormView.getForm().getFormWidget(SimpleSavedQueryField.QUERY_ENTITY_NAME);
						values.setFieldValue(SimpleSavedQueryField.QUERY_ENTITY_NAME, entityNameFormWidget.getValue());
						UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();

						EntityUiEvent entityEvent = new EntityUiEvent(this, FrameworkUserActions.UPDATE, inEntityName, inCreatedKeys, values, inChanges);

						ulcRequestContext.getUiEventManager().publishEvent(entityEvent);
					}
				};
				return updateCommand;
			}
		};
	}

	/**
	 * Shared by the create and update commands. It swaps in SavedQueryLayoutStrategy as the layout
	 * and adds listener wiring once the default view configuration has run.
	 */
	private static class SavedQueryMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
		private SavedQueryMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);
		}

		protected ILayoutStrategy createLayout() {
			return new SavedQueryLayoutStrategy();
		}

		@Override
		protected void configureView(IMetafieldFormView inView) {
			super.configureView(inView);
			final IMetafieldForm form = inView.getForm();
			final IFormWidget entityWidget = form.getFormWidget(SimpleSavedQueryField.QUERY_ENTITY_NAME);
			entityWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				protected void safeValueChanged(FormValueEvent inEvent) {
					// On each entity-name change the predicate widget is told the new entity. This
					// requires the QUERY_PREDICATE_VAO widget to implement IPredicateFormWidget
					// and the entity-name value to be a String; otherwise a ClassCastException is
					// thrown.
					IPredicateFormWidget predicateWidget = (IPredicateFormWidget) form.getFormWidget(FrameworkBizMetafield.QUERY_PREDICATE_VAO);
					String entityName = (String) entityWidget.getValue();
					predicateWidget.setEntityName(entityName);

				}
			});
		}
	}
}
