/*
 * Configures the form for an invoice type's saved fields. It reads the parent invoice type's
 * applied-to class, limits the field-id list to that entity's reportable fields, and records the
 * displayed text of the chosen field so it is saved as the field name alongside the id.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.presentation.BillingLovFactory;
import com.talbero.billing.presentation.PredicateFieldLovKey;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;

public class InvoiceTypeSavedFieldFormController extends FormController {

	@Override
	@SuppressWarnings({"ConstantConditions"})
	protected void configure() {
		super.configure();

		// The master key comes from the masterRefFieldValue attribute and identifies the parent
		// InvoiceType whose applied-to class is fetched.
		Serializable primaryKey = getMasterPrimaryKey();
		MetafieldIdList argoFields = new MetafieldIdList();
		argoFields.add(BillingField.INVTYPE_APPLIED_TO_CLASS);
        final ValueObject valueObject = FrameworkPresentationUtils.getEntityFieldValues("InvoiceType", primaryKey, argoFields, true);
		ExtractEntityEnum ete = (ExtractEntityEnum) valueObject.getFieldValue(BillingField.INVTYPE_APPLIED_TO_CLASS);
		final ICarinaLovWidget fieldIdWidget = (ICarinaLovWidget) getFormWidget(BillingField.INVTYPFLD_ID);
		if (fieldIdWidget != null) {
			// Without an applied-to class the widget keeps whatever list key it already has.
			if (ete != null) {
				LovKey key = new PredicateFieldLovKey(BillingLovFactory.INVOICE_REPORTABLE_FIELD, ete, "ALL");
				fieldIdWidget.setLovKey(key);
			}
			fieldIdWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				protected void safeValueChanged(CarinaFormValueEvent inEvent) {
					// Stores the UI text, not the underlying value, so the name saved later is
					// what the user saw in the list.
					_fieldName = fieldIdWidget.getUiValue();
				}
			});
		}
	}

	@Override
	public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
		FieldChanges fieldChanges = super.getFieldChanges(inValidate);
		// The name is added on top of the base changes; if the field widget never fired a change,
		// _fieldName is still null and null is what gets set.
		fieldChanges.setFieldChange(BillingField.INVTYPFLD_NAME, _fieldName);
		return fieldChanges;
	}

	protected Serializable getMasterPrimaryKey() {
		return (Serializable) getAttribute("masterRefFieldValue");
	}

	private String _fieldName;
}
