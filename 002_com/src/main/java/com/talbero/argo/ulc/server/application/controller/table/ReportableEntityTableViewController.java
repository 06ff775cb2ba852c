/*
 * Lists reportable entities and adds a publish action to the drop-down button pane and to the
 * context menu. Its create and update forms come from ReporableEntityFormViewFactory. That factory
 * builds a tree controller, seeded on update with the selected row's base entity, and renders
 * REPENT_JOINED_ENTITY_FIELDS as a tree widget. Each base-entity change triggers two listeners:
 * one resets the tree's entity name and the other re-keys the entity-name list of values with that
 * entity as its parent. On update, entities flagged as built-in have their identity and join
 * widgets disabled after the form is populated.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.presentation.ArgoLovFactory;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.ulc.server.application.controller.tree.ReportableEntityFieldsTreeController;
import com.talbero.argo.ulc.server.application.view.component.ReportableTreeWidget;
import com.talbero.argo.ulc.server.application.view.form.ReportableEntityLayoutStrategy;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.lovs.factory.ParentDependentLovKey;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.form.widget.factory.AbstractFormWidgetFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReportableEntityTableViewController extends ArgoDefaultVariformTableViewController {

	/**
	 * Replaced each time ReporableEntityFormViewFactory.createView runs; listeners read this field
	 * when they fire, so they always reach the latest tree.
	 */
	private ReportableEntityFieldsTreeController _treeController;

	public ReportableEntityTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

	@Override
	protected void configureTableView(IMetafieldTableView inTableView) {
		super.configureTableView(inTableView);
		// The publish action is registered at exactly two places, the drop-down button pane and
		// the context menu.
		TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
		tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
		tableLocations.add(TableLocation.CONTEXT_MENU);
		addRegisteredActionElement(ArgoUserActions.ARG_CONFIG_REPORTABLE_ENTITY_PUBLISH, tableLocations);


	}

    /**
     * Supplies the form layout; the form view factory returns the same strategy.
     */
    protected ILayoutStrategy createLayout() {
        return new ReportableEntityLayoutStrategy();
    }

	@Override
	protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowCreateFormCommand(inFormId) {
			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new ReporableEntityFormViewFactory(inForm, inFormAction);
			}


			@Override
			protected void configureView(IMetafieldFormView inFormView) {
				super.configureView(inFormView);
				// On create, the tree starts without an entity; this listener feeds it the base
				// entity as soon as one is picked.
				addBaseEntityListener(inFormView.getForm());
			}
		};
	}

	/**
	 * Each value change pushes the widget's current string, possibly null, into the tree
	 * controller. Because _treeController is read when the event fires, the latest form's tree is
	 * updated.
	 */
	private void addBaseEntityListener(final IMetafieldForm inForm) {
		final IFormWidget baseEntityWidget = inForm.getFormWidget(ArgoReportsField.REPENT_BASE_ENTITY);
		if (baseEntityWidget != null) {
			baseEntityWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                public void safeValueChanged(FormValueEvent inEvent) {
					String entityName = (String) baseEntityWidget.getValue();
					_treeController.setEntityName(entityName);
                }
            });
		}
	}

	@Override
	protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowUpdateFormCommand(inFormId) {
			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new ReporableEntityFormViewFactory(inForm, inFormAction);
			}
			@Override
			protected void populateForm(ValueHolder inCurrentValues, IMetafieldFormView inFormView) {
				// Values must be populated first, so the form's primary key is available to the
				// built-in check.
				super.populateForm(inCurrentValues, inFormView);
				// turn off the corresponding widgets in case it is a built-in entity
				disableRepoprtableEntityFormWidgets(inFormView);
			}

			// The visitor binds the joined-entity-path widget to the tree and, if a path is
			// already stored, selects the node that matches it.
			@Override // add joined entity tree widget data
			protected void configureView(final IMetafieldFormView inFormView) {
				super.configureView(inFormView);
				IFormWidget joinedEntityWidget = inFormView.getForm().getFormWidget(ArgoBizMetafield.REPENT_JOINED_ENTITY_FIELDS);
				if (joinedEntityWidget != null) {
					joinedEntityWidget.accept(new AbstractFormWidgetVisitor() {
						@Override
						public void visit(IFormWidget inFormWidget) {
							IFormWidget pathWidget = inFormView.getForm().getFormWidget(ArgoReportsField.REPENT_JOINED_ENTITY_PATH);
							if (pathWidget != null) {
								List<IFormWidget> metaFieldWidgets = new ArrayList<IFormWidget>();
								metaFieldWidgets.add(pathWidget);
								_treeController.setFieldWidgets(metaFieldWidgets);
								String pathValue = (String) pathWidget.getValue();

								if (pathValue != null) {
									_treeController.selectTreeNodeForMetaFieldId(pathValue);
								}
							}
						}
					});
				}

				// Update forms also keep the tree in step when the base entity is changed.
				addBaseEntityListener(inFormView.getForm());
			}
		};
	}

	// if the entity is built in, disable corresponding widgets upon form load
	private static void disableRepoprtableEntityFormWidgets(IMetafieldFormView inFormView) {
		// Starts as false, so a form without a primary key, such as a new entity, skips the lookup
		// and counts as not built-in.
		Boolean isBuiltIn = false;
		Serializable gkey = inFormView.getForm().getValues().getEntityPrimaryKey();
		if (gkey != null) {
			isBuiltIn = (Boolean) ViewHelper.getEntityFieldValue("ReportableEntity", inFormView.getForm().getValues().getEntityPrimaryKey(), ArgoReportsField.REPENT_IS_BUILT_IN);
		}

	    // A null lookup result is treated the same as false.
	    if (isBuiltIn!=null && isBuiltIn) {
		    // Disables the base entity, enabled flag, name, description and display name, and all
		    // four joined-entity widgets, including the tree field.
		    MetafieldId[] metaFields = new MetafieldId[]{
				    ArgoReportsField.REPENT_BASE_ENTITY,
				    ArgoReportsField.REPENT_IS_ENABLED,
				    ArgoReportsField.REPENT_NAME,
				    ArgoReportsField.REPENT_DESCRIPTION,
				    ArgoReportsField.REPENT_DISPLAY_NAME,
				    ArgoReportsField.REPENT_JOINED_ENTITY,
				    ArgoReportsField.REPENT_JOINED_ENTITY_PATH,
				    ArgoReportsField.REPENT_JOINED_ENTITY_PREFIX,
				    ArgoBizMetafield.REPENT_JOINED_ENTITY_FIELDS
		    };

		   disableWidgets( inFormView, metaFields );

	    }

    }

	private static void disableWidgets(IMetafieldFormView inFormView, final MetafieldId[] inMetaFields ) {
		// A null view or array makes the call do nothing.
		if (inFormView == null || inMetaFields == null) {
			return;
		}
		IMetafieldForm form = inFormView.getForm();

		for (MetafieldId fieldId : inMetaFields) {
			IFormWidget widget = form.getFormWidget(fieldId);
			// Fields with no widget on this form are skipped.
			if (widget != null) {
				widget.setEnabled( false );
			}
		}
	}


	private class ReporableEntityFormViewFactory extends DefaultMetafieldFormViewFactory {

		private ReporableEntityFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);
		}

		@Override
		protected IMetafieldFormView createView() {
			IMetafieldFormView view = super.createView();
			// The selected row is read for both actions but used only on update. On create,
			// fieldValue stays null and the tree starts with no entity.
			int rowIndex = getTableView().getTable().getSelectedRow();

			String fieldValue = null;
			if (FormAction.UPDATE.equals(getFormAction())) {
				ValueHolder values = getTableView().getTable().getMetafieldTableModel().getValues(rowIndex);
				fieldValue = (String) values.getFieldValue(ArgoReportsField.REPENT_BASE_ENTITY);
			}

			// Passes true and a null joined path, which differs from the custom-field controller;
			// the tree is added as a child of this factory.
			_treeController = new ReportableEntityFieldsTreeController(fieldValue, true, null);
			addChild(_treeController);
			// add tree widget to form
			view.getForm().addFormWidgetFactory(
					new AbstractFormWidgetFactory() {
						@Override
						public IFormWidget createFormWidget(FieldUsage inFieldUsage) {
							MetafieldId metafieldId = inFieldUsage.getMetafieldId();
							// Only REPENT_JOINED_ENTITY_FIELDS is drawn as a tree; every other
							// field usage gets null from this factory.
							if (ArgoBizMetafield.REPENT_JOINED_ENTITY_FIELDS.equals(metafieldId)) {
								ReportableTreeWidget widget = new ReportableTreeWidget(_treeController, inFieldUsage);
								return widget;
							}
							return null;
						}
					}
			);
			return view;
		}


		@Override
		protected void configureView(final IMetafieldFormView inView) {
			super.configureView(inView);

			final IFormWidget baseEntityFormWidget = inView.getForm().getFormWidget(ArgoReportsField.REPENT_BASE_ENTITY);
			if (baseEntityFormWidget != null) {
				// This listener re-keys the entity-name list of values; it is separate from
				// addBaseEntityListener, which updates the tree.
				baseEntityFormWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
					protected void safeValueChanged(FormValueEvent inEvent) {
						setParentDependentLovKey(inView, baseEntityFormWidget);
					}
				}
				);
			}

			final IFormWidget entityWidget = inView.getForm().getFormWidget(ArgoReportsField.REPENT_JOINED_ENTITY);
			final IFormWidget pathWidget = inView.getForm().getFormWidget(ArgoReportsField.REPENT_JOINED_ENTITY_PATH);
			final IFormWidget prefixWidget = inView.getForm().getFormWidget(ArgoReportsField.REPENT_JOINED_ENTITY_PREFIX);
			// The list holds up to three widgets in the order entity, path, prefix, skipping any
			// that are absent; an empty list is still handed to the tree.
			List<IFormWidget> metaFieldWidgets = new ArrayList<IFormWidget>();
			if (entityWidget != null) {
				metaFieldWidgets.add(entityWidget);
			}
			if (pathWidget != null) {
				metaFieldWidgets.add(pathWidget);
			}
			if (prefixWidget != null) {
				metaFieldWidgets.add(prefixWidget);
			}
			_treeController.setFieldWidgets(metaFieldWidgets);
		}

		/**
		 * The visitor acts through its AbstractLovFormWidget overload and sets a parent-dependent
		 * key built from REPORT_ENTITY_NAME and the base entity. A null base entity leaves the
		 * current key in place.
		 */
		private void setParentDependentLovKey(final IMetafieldFormView inView, final IFormWidget inBaseEntityFormWidget) {
			IFormWidget entityNameWidget = inView.getForm().getFormWidget(ArgoReportsField.REPENT_NAME);
			if (entityNameWidget != null) {
				entityNameWidget.accept(new AbstractFormWidgetVisitor() {
					public void visit(AbstractLovFormWidget inFormWidget) {
						Serializable baseEntity = (Serializable) inBaseEntityFormWidget.getValue();
						if (baseEntity != null) {
							ParentDependentLovKey lovKey = new ParentDependentLovKey(ArgoLovFactory.REPORT_ENTITY_NAME.getKey(), baseEntity);
							inFormWidget.setLovKey(lovKey);
						}
					}
				});
			}
		}

		/**
		 * Returns the same layout strategy as the outer controller's createLayout.
		 */
		protected ILayoutStrategy createLayout() {
			return new ReportableEntityLayoutStrategy();
		}


	}

}
