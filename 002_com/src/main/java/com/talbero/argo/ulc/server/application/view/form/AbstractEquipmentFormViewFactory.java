package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Based class for equinpment creations screens
 * Understand EquipType Fields and try to map the values to form fields
 */
public abstract class AbstractEquipmentFormViewFactory extends DefaultMetafieldFormViewFactory {

	private static final String EQUIPMENT_PREFIX = "eq";
	private static final String EQUIP_TYPE_PREFIX = "eqTyp";
	private IFormWidget _equipTypeWidget;

	public AbstractEquipmentFormViewFactory(Form inForm, FormAction inFormAction) {
		super(inForm, inFormAction);
	}

	@Override
	protected void configureView(IMetafieldFormView inView) {
		super.configureView(inView);
		IMetafieldForm form = inView.getForm();
		// Wired after the superclass has configured the view, so the form's widgets can be looked
		// up.
		createEquipTypeListener(form, getEquipTypeField());
	}

	/**
	 * The form field that holds the selected EquipType
	 *
	 * @return
	 */
	protected abstract MetafieldId getEquipTypeField();

	/**
	 * Creates listener to populate dependent fields based on EquipType
	 *
	 * @param inForm
	 * @param inEquipTypeField
	 */
	private void createEquipTypeListener(IMetafieldForm inForm, MetafieldId inEquipTypeField) {
		_equipTypeWidget = inForm.getFormWidget(inEquipTypeField);
		// When the form has no widget for the equip type field, no listener is added and dependent
		// fields are never filled.
		if (_equipTypeWidget != null) {
			setEquipTypeValues(inForm, _equipTypeWidget);
		}
	}

	/**
	 * Will create a FormValueListener to populate the same fields with the same name
	 *
	 * @param inForm
	 * @param inWidget
	 */
	private void setEquipTypeValues(final IMetafieldForm inForm, final IFormWidget inWidget) {
		inWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
			@Override
			public void safeValueChanged(FormValueEvent inEvent) {
				Serializable equipTypeGkey = (Serializable) inWidget.getValue();
				// Clearing the selection leaves the dependent fields with their previous values.
				if (equipTypeGkey == null) {
					LOGGER.info("no equip type selected");
					return;
				}

				MetafieldIdList fieldList = new MetafieldIdList(getEquipTypeFields());
				// Fetches only the listed fields for the selected EquipType gkey.
				ValueHolder vao = ViewHelper.getEntityFieldValues("EquipType", equipTypeGkey, fieldList, false);
				setFormWidgetValues(inForm, vao);
			}
		});
	}

	/**
	 * Map the EquipType TYPES with the eq types
	 *
	 * @param inForm
	 * @param inVao
	 */
	private void setFormWidgetValues(IMetafieldForm inForm, ValueHolder inVao) {
		MetafieldId[] equipTypeFields = getEquipTypeFields();
		for (int i = 0; i < equipTypeFields.length; i++) {
			MetafieldId eqTypFieldId = equipTypeFields[i];
			Object value = inVao.getFieldValue(eqTypFieldId);
			MetafieldId eqFieldId = getMappedEquipField(eqTypFieldId);
			IFormWidget fieldWidget = inForm.getFormWidget(eqFieldId);
			// EquipType fields with no matching equipment widget on the form are skipped.
			if (fieldWidget != null) {
				fieldWidget.setValue(value);
			}
		}
	}

	/**
	 * Create equipment field using eqTyp prefix substitution
	 *
	 * @param inEqTypFieldId
	 * @return
	 */
	private MetafieldId getMappedEquipField(MetafieldId inEqTypFieldId) {
		// Drops the 5-character "eqTyp" prefix and prepends "eq", e.g. "eqTypIsoGroup" becomes
		// "eqIsoGroup". The prefix is not checked, and an id shorter than 5 characters throws.
		String fieldId = EQUIPMENT_PREFIX + inEqTypFieldId.getFieldId().substring(EQUIP_TYPE_PREFIX.length());
		MetafieldId eqFieldId = MetafieldIdFactory.valueOf(fieldId);
		return eqFieldId;
	}

	/**
	 * Every id returned here should start with "eqTyp" so it maps to the matching "eq" field.
	 */
	protected abstract MetafieldId[] getEquipTypeFields();

	private static final Logger LOGGER = Logger.getLogger(AbstractEquipmentFormViewFactory.class);
}
