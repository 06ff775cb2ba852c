/*
 * Shows create and update forms for equipment serial ranges through a view factory that uses
 * EquipSerialRangeLayoutStrategy for the layout. When the view is configured, widgets whose
 * metafield has an entity name are disabled, except for four editable fields. Next, each such
 * widget is paired with a companion field whose id is its own id plus "Apply". When present, that
 * field enables the widget if its value is TRUE; otherwise it disables the widget and clears its
 * value. Metafield lookups use the dictionary of the current ULC request context.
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

public class EquipSerialRangeTableViewController extends ArgoDefaultVariformTableViewController {

	public EquipSerialRangeTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

	/**
	 * Create and update differ only in the base command. Both build their forms with the same
	 * factory below.
	 */
	protected IEntityCommand createCreateCommand(String inFormId, final IMetafieldTableView inTableView) {
		return new ShowCreateFormCommand(inFormId) {

			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new EquipSerialRangeMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}

	protected IEntityCommand createUpdateCommand(String inFormId, final IMetafieldTableView inTableView) {
		return new ShowUpdateFormCommand(inFormId) {

			protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new EquipSerialRangeMetafieldFormViewFactory(inForm, inFormAction);
			}
		};
	}

	private class EquipSerialRangeMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

		EquipSerialRangeMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);
		}

		/**
		 * The form layout comes from the serial-range strategy instead of the default factory's
		 * layout.
		 */
		@Override
		protected ILayoutStrategy createLayout() {
			return new EquipSerialRangeLayoutStrategy();
		}

		protected void configureView(IMetafieldFormView inView) {
			super.configureView(inView);
			IMetafieldForm form = inView.getForm();
			IFormWidget[] formWidgets = form.getFormWidgets();
			// Widgets are disabled before the listeners are added, so a widget stays disabled
			// until its apply field changes.
			disableFormFields(formWidgets);
			createEnableDisableFieldListeners(form, formWidgets);
		}

		//Disable all form fields having entity name
		//except Starting Serial #, Ending Serial #, Eq Type ID, Prefix
		private void disableFormFields(IFormWidget[] inFormWidgets) {
			for (int i = 0; i < inFormWidgets.length; i++) {
				IFormWidget widget = inFormWidgets[i];
				MetafieldId metafieldId = widget.getMetafieldId();
				// The result of findMetafield is used without a null check, so every widget's
				// metafield id must be in the dictionary.
				Metafield fieldEntry = getMetafieldDictionary().findMetafield(metafieldId);
				// The four exempt fields are tested with reference comparison against the
				// ArgoRefField constants.
				if (metafieldId != ArgoRefField.EQSRLRNG_PREFIX && metafieldId != ArgoRefField.EQSRLRNG_STARTING_SERIAL_NBR && metafieldId != ArgoRefField.EQSRLRNG_ENDING_SERIAL_NBR && metafieldId != ArgoRefField.EQSRLRNG_EQTYPE_ID) {
					if (fieldEntry.getEntityName() != null) {
						ULCComponent component = widget.getComponent();
						component.setEnabled(false);
					}
				}
			}
		}

		private void createEnableDisableFieldListeners(final IMetafieldForm inForm, final IFormWidget[] inFormWidgets) {
			for (int i = 0; i < inFormWidgets.length; i++) {
				final IFormWidget widget = inFormWidgets[i];
				final MetafieldId metafieldId = widget.getMetafieldId();
				final Metafield fieldEntry = getMetafieldDictionary().findMetafield(metafieldId);

				// The four fields exempt from initial disabling are not excluded here. If one of
				// them has an apply field, it is toggled like the others.
				if (fieldEntry.getEntityName() != null) {
					// For example, a field id "abc" gives the apply field id "abcApply".
					MetafieldId applyField = getMetafieldIdForApplyField(metafieldId);
					final IFormWidget applyFieldWidget = inForm.getFormWidget(applyField);
					// A widget without an apply field keeps the state that disableFormFields gave
					// it.
					if (applyFieldWidget != null) {
						applyFieldWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
							public void safeValueChanged(FormValueEvent inEvent) {
								ULCComponent component = widget.getComponent();
								// The value is compared by identity with Boolean.TRUE. FALSE, null
								// or any other value disables the widget and clears it, so a
								// disabled field carries no value.
								if (applyFieldWidget.getValue() == Boolean.TRUE) {
									component.setEnabled(true);
								} else {
									component.setEnabled(false);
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
	 * Builds the companion field id by appending _applyFieldSuffix to the field id string.
	 */
	private MetafieldId getMetafieldIdForApplyField(MetafieldId inMetafieldId) {
		String fieldId = inMetafieldId.getFieldId();
		return MetafieldIdFactory.valueOf(fieldId + _applyFieldSuffix);
	}

	/**
	 * The dictionary comes from the current request context on each call, so this must run while a
	 * ULC request is being served.
	 */
	private IMetafieldDictionary getMetafieldDictionary() {
		UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
		return context.getIMetafieldDictionary();
	}

	private final String _applyFieldSuffix = "Apply";
}
