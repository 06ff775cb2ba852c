/*
 * Handles equipment serial range records, where create and update forms share one form view
 * factory with a dedicated layout. After the default setup, the factory disables every
 * entity-backed field except the prefix, the starting and ending serial numbers and the equipment
 * type. It then finds each entity-backed field's companion field, whose id is the field id plus
 * "Apply", and listens to it. Setting that companion to true enables the field, and any other
 * value disables it and clears its value. Field metadata comes from the metafield dictionary of
 * the current request context.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.ulc.server.application.view.form.EquipSerialRangeLayoutStrategy;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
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
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.solvozo.base.application.ULCComponent;

@SuppressWarnings("serial")
public class EquipSerialRangeTableViewController extends ArgoDefaultVariformTableViewController {

	public EquipSerialRangeTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

	protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowCreateFormCommand(inFormId) {
			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new EquipSerialRangeMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}

	protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
		return new ShowUpdateFormCommand(inFormId) {
			@Override
			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new EquipSerialRangeMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}
	
	
	
	/**
	 *EquipSerialRangeMetafieldFormViewFactory
	 */
	private class EquipSerialRangeMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

		EquipSerialRangeMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);
		}

		@Override
		protected ILayoutStrategy createLayout() {
			// Both create and update forms are laid out by the serial range layout strategy
			// instead of the default one.
			return new EquipSerialRangeLayoutStrategy();
		}
		
		@Override
		protected void configureView(IMetafieldFormView inView) {
			// The default configuration must run first so getFormWidgets returns the built
			// widgets.
			super.configureView(inView);
			IMetafieldForm form = inView.getForm();
			IFormWidget[] formWidgets = form.getFormWidgets();
			// Fields are disabled before listeners are added, so on an update form a field stays
			// disabled until its apply field changes, even if the apply field is already true.
			disableFormFields(formWidgets);
			createEnableDisableFieldListeners(form, formWidgets);
		}
		
		
		/**
		 * Disable the entity fields other than the prefix, serial number range and equipment type.
		 */
		private void disableFormFields( IFormWidget[] inFormWidgets) {
			for (int i = 0; i < inFormWidgets.length; i ++) {
				IFormWidget widget = inFormWidgets[i];
				MetafieldId metafieldId = widget.getMetafieldId();
				// Every widget's metafield must be in the dictionary; a null entry causes a
				// NullPointerException on getEntityName.
				Metafield fieldEntry = getMetafieldDictionary().findMetafield(metafieldId);
				// The comparison is by reference, so a widget is exempt only when its id is the
				// same instance as one of these constants.
				if(metafieldId != ArgoRefField.EQSRLRNG_PREFIX && metafieldId != ArgoRefField.EQSRLRNG_STARTING_SERIAL_NBR
						&& metafieldId != ArgoRefField.EQSRLRNG_ENDING_SERIAL_NBR && metafieldId != ArgoRefField.EQSRLRNG_EQTYPE_ID) {
					// Only fields with an entity name are disabled; fields without one keep their
					// default state.
					if (fieldEntry.getEntityName() != null) {
						ULCComponent component = widget.getComponent();
						component.setEnabled(false);
					}
				}
			}
		}

		/**
		 * Create source form listeners to enable the dependent field
		 * 
		 */
		private void createEnableDisableFieldListeners( final IMetafieldForm inForm, IFormWidget[] inFormWidgets) {
			for (int i = 0; i < inFormWidgets.length; i ++) {
				final IFormWidget widget = inFormWidgets[i];
				MetafieldId metafieldId = widget.getMetafieldId();
				Metafield fieldEntry = getMetafieldDictionary().findMetafield(metafieldId);
				// Unlike disableFormFields, this does not exempt the four range fields, so any of
				// them that has an apply widget also gets a listener.
				if (fieldEntry.getEntityName() != null) {
					// For example, a field whose id is Xyz is paired with the apply field
					// XyzApply.
					MetafieldId applyField = getMetafieldIdForApplyField(metafieldId);
					final IFormWidget applyFieldWidget = inForm.getFormWidget(applyField);
					// A field with no apply widget on the form gets no listener and stays as
					// disableFormFields left it.
					if (applyFieldWidget != null) {
						applyFieldWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
							@Override
							public void safeValueChanged(FormValueEvent inEvent) {
								ULCComponent component = widget.getComponent();
								// Only the Boolean.TRUE instance enables the field; null, false or
								// any other Boolean instance disables it.
								if (applyFieldWidget.getValue() == Boolean.TRUE) {
									component.setEnabled(true);
								} else {
									component.setEnabled(false);
									// Clearing the value means a field whose apply box is unset
									// carries no leftover value into the save.
									widget.setValue(null);
								}
							}
						});
					}
				}
			}
		}
	}
	
	/**
     * Find the Apply field specific to this field.
     */
    private MetafieldId getMetafieldIdForApplyField(MetafieldId inMetafieldId) {
        String fieldId = inMetafieldId.getFieldId();
        // The companion id is built from the field id alone, so the pairing holds only for forms
        // whose fields follow this naming.
        return MetafieldIdFactory.valueOf(fieldId + _applyFieldSuffix);
    }
	
	private IMetafieldDictionary getMetafieldDictionary() {
		// The dictionary is fetched from the current request context on each call rather than
		// stored in the controller.
		UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
		return context.getIMetafieldDictionary();
	}
	
	private final String _applyFieldSuffix = "Apply";
}
