/*
 * Form controller for modification fields. On create it fills the master reference from form
 * attributes. It also listens to the field-type widget and keeps the class-name and length widgets
 * in line with the chosen type. A flag tells the first type handling apart from later changes.
 */
package com.talbero.extension.model.presentation.form;

import com.talbero.extension.model.DynamicExtensionConsts;
import com.talbero.extension.model.presentation.lov.ExtensionSchemaLovFactory;
import com.talbero.framework.ExtensionDataModelField;
import com.talbero.framework.business.atoms.ExtensionFieldTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;

import java.io.Serializable;

public class AbstractModificationFieldFormController extends FormController {

	/**
	 * Creates field changes for prepopulation and sets the master reference field to the master row gkey
	 */
	@Override
	protected FieldChanges createPrepopulateFieldChanges() {
		// The master reference field id and its value come from the masterRefFieldId and
		// masterRefFieldValue attributes, so the new row is linked to the master row.
		FieldChanges fieldChanges = super.createPrepopulateFieldChanges();

		MetafieldId masterRefMetafieldId = AttributeUtils.getAttributeAsMetafieldId(getAttribute("masterRefFieldId"));
		Serializable masterTableRowGkey = (Serializable) getAttribute("masterRefFieldValue");
		fieldChanges.setFieldChange(masterRefMetafieldId, masterTableRowGkey);
		return fieldChanges;
	}

	@Override
	protected void configure() {
		super.configure();

		// Without a field-type widget no listener is added and the dependent widgets are left as
		// configured.
		ICarinaWidget scopeWidget = getFormWidget(ExtensionDataModelField.MEXTMF_FIELD_TYPE);
		if (scopeWidget != null) {
			scopeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(CarinaFormValueEvent inEvent) {
					setDependentWidgetsBasedOnFieldType();
				}
			});
		}
	}

	/**
	 * In case of simple field, sets field id class name widget to simple type. For relations the lov lists all entities,
	 * for atomized enums it lists all enums.
	 */
	private void setDependentWidgetsBasedOnFieldType() {
		ICarinaWidget typeWidget = getFormWidget(ExtensionDataModelField.MEXTMF_FIELD_TYPE);
		ICarinaWidget classWidget = getFormWidget(ExtensionDataModelField.MEXTMF_FIELD_ID_CLASS_NAME);
		ExtensionFieldTypeEnum type = typeWidget == null ? null : (ExtensionFieldTypeEnum) typeWidget.getValue();
		final ICarinaWidget lengthWidget = getFormWidget(DynamicExtensionConsts.MODIFICATION_FIELD_LENGTH);

		if (classWidget != null) {
			// The class-name widget must be an LOV widget, otherwise this cast fails.
			final ICarinaLovWidget lovClassWidget = (ICarinaLovWidget) classWidget;
			// The first call keeps the class name already on the form; each later type change
			// clears it before it is set again below.
			if (!_initialized) {
				_initialized = true;
			} else {
				classWidget.setValue(null);
			}
			if (lengthWidget != null) {
				// A length applies only to STRING fields; for any other type it is cleared and
				// disabled.
				if (ExtensionFieldTypeEnum.STRING.equals(type)) {
					lengthWidget.setEnabled(true);
				} else {
					lengthWidget.setValue(null);
					lengthWidget.setEnabled(false);
				}
			}

			if (type != null) {
				// Simple types fix the class name to the type's Hibernate mapping type and lock
				// it; relations offer all entities by class name; atomized enums offer all enums;
				// a null type leaves the widget as cleared.
				if (type.isSimpleType()) {
					classWidget.setValue(type.getHibernateMappingType());
					classWidget.setEnabled(false);
				} else if (type.isRelation()) {
					classWidget.setEnabled(true);
					lovClassWidget.setLovKey(ExtensionSchemaLovFactory.MODEL_ALL_ENTITIES_KEYED_BY_CLASS_NAME);
				} else if (type.isAtomizedEnum()) {
					classWidget.setEnabled(true);
					lovClassWidget.setLovKey(ExtensionSchemaLovFactory.MODEL_ALL_ENUMS);
				}
			}
		}
	}

	/**
	 * False until setDependentWidgetsBasedOnFieldType first runs with a class-name widget present.
	 */
	boolean _initialized = false;
}
