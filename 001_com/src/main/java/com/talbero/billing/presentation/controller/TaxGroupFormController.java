/*
 * Locks an obsolete tax group. After the values are loaded, if the lifecycle state is obsolete,
 * every form widget except the tax table key is disabled.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;

@SuppressWarnings("serial")
public class TaxGroupFormController extends FormController {

	protected void afterValuesAssigned() {
		super.afterValuesAssigned();
		ICarinaWidget[] formWidgets = getFormWidgets();
		// This runs after super.afterValuesAssigned because the lifecycle state is read from the
		// loaded values.
		if (taxGroupObsolete()) {
			disableFormFields(formWidgets);
		}
	}

	private void disableFormFields(ICarinaWidget[] inFormWidgets) {
		for (int i = 0; i < inFormWidgets.length; i++) {
			MetafieldId metafieldId = inFormWidgets[i].getMetafieldId();
			// The tax table key stays editable even when the group is obsolete.
			if (! BillingBizMetafield.TAXGRP_TAX_TABLE_KEY.equals(metafieldId)) {
				inFormWidgets[i].setEnabled(false);
			}
		}
	}

	private boolean taxGroupObsolete() {
		LifeCycleStateEnum lifeCycle = (LifeCycleStateEnum) getValues().getFieldValue(
				BillingField.TAXGRP_LIFE_CYCLE_STATE);
		return lifeCycle.equals(LifeCycleStateEnum.OBSOLETE);
	}
}
