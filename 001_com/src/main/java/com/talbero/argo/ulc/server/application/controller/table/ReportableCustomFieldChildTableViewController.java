/*
 * Child table of the reportable fields under a reportable entity, whose create and update forms
 * get a field-tree widget and rules for the method fields. Both commands build their form views
 * through one factory that reads the master entity's base entity and joined path, makes a tree
 * controller for them, adds it as a child controller and puts a tree widget in the custom-fields
 * slot. The tree controller sits in a field set only by that factory, which the update command's
 * configureView then uses. The finder and update method fields start disabled and follow the
 * can-use-for-updating flag; the parent form is stored for IParentMetafieldFormAware callers.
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

public class ReportableCustomFieldChildTableViewController extends ArgoDefaultVariformChildTableViewController
		implements IParentMetafieldFormAware {

	/**
	 * Replaced each time a form view is built, so it always refers to the tree of the most
	 * recently built form.
	 */
	private ReportableEntityFieldsTreeController _treeController;
	/**
	 * Set through setParentForm and null until then.
	 */
	private IMetafieldForm                       _parentForm;

	public ReportableCustomFieldChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId) {
		super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
	}

	public ReportableCustomFieldChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
		super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
	}

	@Override
	public void setParentForm(IMetafieldForm inForm) {
		_parentForm = inForm;
	}

	@Override
	public IMetafieldForm getParentForm() {
		return _parentForm;
	}

	@Override
	protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowCreateFormCommand(inFormId) {
			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				// Create and update share this factory, so both forms get the tree widget and the
				// method-field rules.
				return new ReportableFieldsFormViewFactory(inForm, inFormAction);
			}

			@Override
			protected ICreateFormDataCommand createCommand
					(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
				// Saving goes through a parent-aware command given this form view and its window.
				return new ParentAwareCreateFormDataCommand(inMetafieldFormView, inFormWindow);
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

			@Override
			protected void configureView(final IMetafieldFormView inFormView) {
				// The stored values are loaded by now, so a stored true can-use value enables the
				// method fields.
				IFormWidget canUseWidget = inFormView.getForm().getFormWidget(ArgoReportsField.REPFLD_CAN_USE_FOR_UPDATING);
				if (canUseWidget != null && Boolean.TRUE.equals(canUseWidget.getValue())) {
					for (MetafieldId methodField : new MetafieldId[] {ArgoReportsField.REPFLD_FINDER_METHOD, ArgoReportsField.REPFLD_UPDATE_METHOD}) {
						IFormWidget methodWidget = inFormView.getForm().getFormWidget(methodField);
						if (methodWidget != null) {
							methodWidget.setEnabled(true);
						}
					}
				}
				// The visitor overrides the general IFormWidget overload, so it runs for whatever
				// widget type fills the custom-fields slot.
				IFormWidget customFieldWidget = inFormView.getForm().getFormWidget(ArgoBizMetafield.REPENT_CUSTOM_FIELDS);
				if(customFieldWidget != null){
					customFieldWidget.accept(new AbstractFormWidgetVisitor() {
						@Override
						public void visit(IFormWidget inFormWidget) {
							// Points the tree at the metafield id widget and, when a stored id is
							// loaded, selects the matching tree node; a null id leaves nothing
							// selected.
							IFormWidget metaFieldWidget = inFormView.getForm().getFormWidget(ArgoReportsField.REPFLD_METAFIELD_ID);
							if(metaFieldWidget != null){
								List<IFormWidget> metaFieldWidgets = new ArrayList<IFormWidget>();
								metaFieldWidgets.add(metaFieldWidget);
								_treeController.setFieldWidgets(metaFieldWidgets);
								String metafieldId = (String) metaFieldWidget.getValue();
								if(metafieldId != null){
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
	 * An inner class, not static, so it can read the master primary key and set the outer
	 * _treeController.
	 */
	private class ReportableFieldsFormViewFactory extends DefaultMetafieldFormViewFactory {

		private ReportableFieldsFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);
		}

		@Override
		protected IMetafieldFormView createView() {
			IMetafieldFormView view = super.createView();
			// Both values come from the master ReportableEntity row and decide which entity fields
			// the tree offers.
			String entityName = (String)ViewHelper.getEntityFieldValue(
					"ReportableEntity",
					ReportableCustomFieldChildTableViewController.this.getMasterPrimaryKey(),
					ArgoReportsField.REPENT_BASE_ENTITY);
			String joinedEntityPath = (String)ViewHelper.getEntityFieldValue(
					"ReportableEntity",
					ReportableCustomFieldChildTableViewController.this.getMasterPrimaryKey(),
					ArgoReportsField.REPENT_JOINED_ENTITY_PATH);
			_treeController = new ReportableEntityFieldsTreeController(entityName, false, joinedEntityPath);
			// Added as a child controller on every form build, in the same step that replaces the
			// _treeController field.
			ReportableCustomFieldChildTableViewController.this.addChild(_treeController);
			// Supplies a tree widget only for the custom-fields field id and returns null for
			// every other field.
			view.getForm().addFormWidgetFactory(new AbstractFormWidgetFactory() {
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
		protected void configureView(IMetafieldFormView inView) {
			super.configureView(inView);
			// Every change of the can-use value runs updateMethodWidgets on this view.
			final IFormWidget formWidget = inView.getForm().getFormWidget(ArgoReportsField.REPFLD_CAN_USE_FOR_UPDATING);
			if(formWidget != null){
				formWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
					@Override
					protected void safeValueChanged(FormValueEvent inEvent) {
						updateMethodWidgets(inView, formWidget);
					}
				});
			}
			// The tree controller is handed the metafield id widget here as well, so the create
			// form gets the same link as the update form.
			final IFormWidget metaFieldWidget = inView.getForm().getFormWidget(ArgoReportsField.REPFLD_METAFIELD_ID);
			if(metaFieldWidget != null){
				List<IFormWidget> metaFieldWidgets = new ArrayList<IFormWidget>();
				metaFieldWidgets.add(metaFieldWidget);
				_treeController.setFieldWidgets(metaFieldWidgets);
				metaFieldWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
					@Override
					protected void safeValueChanged(FormValueEvent inEvent) {
						// A non-null metafield id enables the execute button; clearing the value
						// does not disable it again.
						Object value = metaFieldWidget.getValue();
						if(value != null){
							ULCButton button = inView.getButton(FrameworkUserActions.EXECUTE);
							button.setEnabled(Boolean.TRUE);
						}
					}
				});
			}
			// Both method fields start disabled, as no values are loaded yet. A change of the
			// can-use value enables them, and so does a stored true value on the update form.
			IFormWidget finderMethodWidget = inView.getForm().getFormWidget(ArgoReportsField.REPFLD_FINDER_METHOD);
			IFormWidget updateMethodWidget = inView.getForm().getFormWidget(ArgoReportsField.REPFLD_UPDATE_METHOD);
			if(finderMethodWidget!=null){
				finderMethodWidget.setEnabled(false);
			}
			if(updateMethodWidget!=null){
				updateMethodWidget.setEnabled(false);
			}
		}

		/**
		 * A true can-use value enables both method fields; any other value clears both and
		 * disables them, so switching from true to false drops any finder or update method already
		 * typed in.
		 */
		private void updateMethodWidgets(IMetafieldFormView inView, IFormWidget inCanUseForUpdatingFormWidget) {
			IFormWidget finderMethodWidget = inView.getForm().getFormWidget(ArgoReportsField.REPFLD_FINDER_METHOD);
			IFormWidget updateMethodWidget = inView.getForm().getFormWidget(ArgoReportsField.REPFLD_UPDATE_METHOD);
			// An empty value counts as false.
			if (Boolean.TRUE.equals(inCanUseForUpdatingFormWidget.getValue())) {
				if(finderMethodWidget!=null) {
					finderMethodWidget.setEnabled(true);
				}
				if(updateMethodWidget!=null) {
					updateMethodWidget.setEnabled(true);
				}
			} else {
				if(finderMethodWidget!=null) {
					finderMethodWidget.setValue(null);
					finderMethodWidget.setEnabled(false);
				}
				if(updateMethodWidget!=null) {
					updateMethodWidget.setValue(null);
					updateMethodWidget.setEnabled(false);
				}
			}
		}

	}

	@Override
	@Nullable
	protected MetafieldId getClipboardCopyMetafieldId() {
		// Clipboard copy takes the external tag of the selected rows.
		return ArgoReportsField.REPFLD_EXTERNAL_TAG;
	}

}
