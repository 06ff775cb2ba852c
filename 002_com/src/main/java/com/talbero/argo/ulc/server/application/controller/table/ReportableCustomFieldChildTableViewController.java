/*
 * Drives the child table of custom fields that belong to one reportable entity. Its create and
 * update commands build their forms through ReportableFieldsFormViewFactory. That factory reads
 * the master entity's base entity and joined path, builds a fresh tree controller, and renders
 * REPENT_CUSTOM_FIELDS as a ReportableTreeWidget. The factory's configureView binds the
 * metafield-id widget to the tree and turns on the execute button once that widget has a value. It
 * also enables or clears the finder and update method widgets whenever the can-use-for-updating
 * value changes. The update command's own configureView reads the same _treeController field, so
 * it depends on createView having assigned it first.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.ulc.server.application.controller.tree.ReportableEntityFieldsTreeController;
import com.talbero.argo.ulc.server.application.view.component.ReportableTreeWidget;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.widget.DefaultVariformChildTableViewController;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.IParentMetafieldFormAware;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.form.widget.factory.AbstractFormWidgetFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCRootPane;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Handles UI logic associated with the tree view/panel for creating custom fields for reports.
 *
 * @see ReportableEntityFieldsTreeController , ReportableTreeWidget
 */
public class ReportableCustomFieldChildTableViewController extends ArgoDefaultVariformChildTableViewController
		implements IParentMetafieldFormAware {

	/**
	 * Reassigned every time ReportableFieldsFormViewFactory.createView builds a form, so it always
	 * points at the tree of the most recently built form; it stays null until the first form is
	 * created.
	 */
	private ReportableEntityFieldsTreeController _treeController;

	/**
	 * Only stored and returned here; the ParentAwareCreateFormDataCommand built in
	 * createCreateCommand receives this controller and can reach the form through it.
	 */
	private IMetafieldForm _parentForm;

	public ReportableCustomFieldChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId) {
		super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
	}

	public ReportableCustomFieldChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
		super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
	}

	public void setParentForm(IMetafieldForm inForm) {
		_parentForm = inForm;
	}

	public IMetafieldForm getParentForm() {
		return _parentForm;
	}


	/**
	 * The create command includes a {@link ReportableFieldsFormViewFactory} which contains the logic
	 * for populating and maintaining the tree panel when the custom fields form pops up.
	 */
	@Override
	protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
		// The anonymous command replaces two hooks: the view factory, which adds the tree panel,
		// and the data command, which is given this parent-aware controller.
		return new ShowCreateFormCommand(inFormId) {

			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new ReportableFieldsFormViewFactory(inForm, inFormAction);
			}

			@Override
			protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
				return new DefaultVariformChildTableViewController.ParentAwareCreateFormDataCommand(ReportableCustomFieldChildTableViewController.this,
						inMetafieldFormView, inFormWindow);
			}
		};
	}

	@Override
	protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowUpdateFormCommand(inFormId) {
			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new ReportableFieldsFormViewFactory(inForm, inFormAction);
			}

			// When the custom-fields widget exists, the visitor hands the metafield-id widget to
			// the tree. If that widget already holds a saved id, the matching node is selected so
			// the existing field shows as chosen.
			@Override // add tree widget data
			protected void configureView(final IMetafieldFormView inFormView) {
				IFormWidget customFieldWidget = inFormView.getForm().getFormWidget(ArgoBizMetafield.REPENT_CUSTOM_FIELDS);
				if (customFieldWidget != null) {
					customFieldWidget.accept(new AbstractFormWidgetVisitor() {
						@Override
						public void visit(IFormWidget inFormWidget) {
							IFormWidget metaFieldWidget = inFormView.getForm().getFormWidget(ArgoReportsField.REPFLD_METAFIELD_ID);
							if (metaFieldWidget != null) {
								List<IFormWidget> metaFieldWidgets = new ArrayList<IFormWidget>();
								metaFieldWidgets.add(metaFieldWidget);
								// The tree receives a single-element list that holds only the
								// metafield-id widget.
								_treeController.setFieldWidgets(metaFieldWidgets);
								String metafieldId = (String) metaFieldWidget.getValue();
								if (metafieldId != null) {
									_treeController.selectTreeNodeForMetaFieldId(metafieldId);
								}
							}
						}
					});
				}
			}
		};
	}

	/**
	 * The external tag is the value offered for clipboard copy from this table.
	 */
	@Nullable
	@Override
	protected MetafieldId getClipboardCopyMetafieldId() {
		return ArgoReportsField.REPFLD_EXTERNAL_TAG;
	}


	/**
	 * Configures the create and update forms so that the tree panel does what it is supposed to do.
	 */
	private class ReportableFieldsFormViewFactory extends DefaultMetafieldFormViewFactory {

		private ReportableFieldsFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);
		}

		@Override
		protected IMetafieldFormView createView() {
			IMetafieldFormView view = super.createView();
			// Both values come from the master ReportableEntity row found by
			// getMasterPrimaryKey(). The base entity roots the tree and the joined path is passed
			// in alongside it; this controller passes false where the entity table controller
			// passes true.
			final String entityName = (String) ViewHelper.getEntityFieldValue("ReportableEntity", getMasterPrimaryKey(), ArgoReportsField.REPENT_BASE_ENTITY);
			final String joinedEntityPath = (String) ViewHelper.getEntityFieldValue("ReportableEntity", getMasterPrimaryKey(), ArgoReportsField.REPENT_JOINED_ENTITY_PATH);
			_treeController = new ReportableEntityFieldsTreeController(entityName, false, joinedEntityPath);
			// Registers the new tree controller as a child of this factory before the widget that
			// uses it is created.
			addChild(_treeController);
			// add tree widget to form
			view.getForm().addFormWidgetFactory(new AbstractFormWidgetFactory() {
				// Produces a tree widget only for REPENT_CUSTOM_FIELDS and returns null for every
				// other field usage.
				@Override
				public IFormWidget createFormWidget(FieldUsage inFieldUsage) {
					MetafieldId metafieldId = inFieldUsage.getMetafieldId();
					if (ArgoBizMetafield.REPENT_CUSTOM_FIELDS.equals(metafieldId)) {
						ReportableTreeWidget widget = new ReportableTreeWidget(_treeController, inFieldUsage);
						return widget;
					}
					return null;
				}
			});
			return view;
		}

		@Override
		protected void configureView(final IMetafieldFormView inView) {
			// The superclass configures the form first, so the widgets looked up below already
			// exist.
			super.configureView(inView);
			// handle cascading effect
			IFormWidget formWidget = inView.getForm().getFormWidget(ArgoReportsField.REPFLD_CAN_USE_FOR_UPDATING);
			// Each change of the can-use-for-updating value re-runs updateMethodWidgets, which
			// keeps the finder and update method widgets in step with it.
			if (formWidget != null) {
				formWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                    protected void safeValueChanged(FormValueEvent inEvent) {
                        updateMethodWidgets(inView, formWidget );
                    }
                });
			}

			// handle tree data
			final IFormWidget metaFieldWidget = inView.getForm().getFormWidget(ArgoReportsField.REPFLD_METAFIELD_ID);
			if (metaFieldWidget != null) {
				List<IFormWidget> metaFieldWidgets = new ArrayList<IFormWidget>();
				metaFieldWidgets.add(metaFieldWidget);
				// Binds the tree to the metafield-id widget, so the tree can read or write that
				// widget's value.
				_treeController.setFieldWidgets(metaFieldWidgets);

				metaFieldWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
					@Override
					protected void safeValueChanged(FormValueEvent inEvent) {
						Object value = metaFieldWidget.getValue();
						// The execute button is enabled once a non-null value arrives; clearing
						// the value later does not disable it again.
						if (value != null) {

							ULCButton button = inView.getButton(FrameworkUserActions.EXECUTE);
							button.setEnabled(true);
						}
					}
				});
			}
			// Both method widgets start disabled whatever the loaded checkbox value is, and they
			// become editable only after a change event on that checkbox.
			IFormWidget finderMethodWidget = inView.getForm().getFormWidget(ArgoReportsField.REPFLD_FINDER_METHOD);
			IFormWidget updateMethodWidget = inView.getForm().getFormWidget(ArgoReportsField.REPFLD_UPDATE_METHOD);
			if (finderMethodWidget != null) {
				finderMethodWidget.setEnabled(false);
			}
			if (updateMethodWidget != null) {
				updateMethodWidget.setEnabled(false);
			}
		}

		/**
		 * Enables both method widgets when the checkbox value is Boolean.TRUE. A false or null
		 * value empties and disables each of the two widgets that is present, so no stale finder
		 * or update method is kept.
		 */
		private void updateMethodWidgets(IMetafieldFormView inView, IFormWidget inCanUseForUpdatingFormWidget) {
			IFormWidget finderMethodWidget = inView.getForm().getFormWidget(ArgoReportsField.REPFLD_FINDER_METHOD);
			IFormWidget updateMethodWidget = inView.getForm().getFormWidget(ArgoReportsField.REPFLD_UPDATE_METHOD);
			Boolean value = (Boolean) inCanUseForUpdatingFormWidget.getValue();
			if (Boolean.TRUE.equals(value)) {
				if (finderMethodWidget != null) {
					finderMethodWidget.setEnabled(true);
					updateMethodWidget.setEnabled(true);
				}
			} else {
				if (finderMethodWidget != null) {
					finderMethodWidget.setValue(null);
					finderMethodWidget.setEnabled(false);
				}
				if (updateMethodWidget != null) {
					updateMethodWidget.setValue(null);
					updateMethodWidget.setEnabled(false);
				}
			}
		}
	}
}
