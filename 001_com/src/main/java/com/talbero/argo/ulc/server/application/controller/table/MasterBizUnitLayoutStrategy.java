/*
 * Arranges a business unit form in a two-column panel built from the supplied widget map: identity
 * and role fields first, then contact fields from compound fields, and returns the panel's
 * component.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.api.ArgoCompoundField;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.TwoColumnMultipleFieldLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

@SuppressWarnings("unused")
public class MasterBizUnitLayoutStrategy extends NullSafeLayoutStrategy {


	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected ULCComponent safeLayout(Map inWidgets) {
		TwoColumnMultipleFieldLayoutPanel panel = new TwoColumnMultipleFieldLayoutPanel(inWidgets);
		// Calls alternate between left and right, starting left and ending right, so id and name,
		// role and SCAC and so on are added as neighbours, with ten fields in each column.
		panel.addLeftFieldAndLabel(ArgoRefField.BIZU_ID);
		panel.addRightFieldAndLabel(ArgoRefField.BIZU_NAME);
		panel.addLeftFieldAndLabel(ArgoRefField.BIZU_ROLE);
		panel.addRightFieldAndLabel(ArgoRefField.BIZU_SCAC);
		panel.addLeftFieldAndLabel(ArgoRefField.BIZU_IS_EQ_OPERATOR);
		panel.addRightFieldAndLabel(ArgoRefField.BIZU_IS_EQ_OWNER);
		panel.addLeftFieldAndLabel(ArgoRefField.BIZU_BIC);
		// From the contact name onward the fields come from ArgoCompoundField rather than
		// ArgoRefField.
		panel.addRightFieldAndLabel(ArgoCompoundField.BIZU_CT_NAME);
		panel.addLeftFieldAndLabel(ArgoCompoundField.BIZU_CT_ADDR1);
		panel.addRightFieldAndLabel(ArgoCompoundField.BIZU_CT_ADDR2);
		panel.addLeftFieldAndLabel(ArgoCompoundField.BIZU_CT_ADDR3);
		panel.addRightFieldAndLabel(ArgoCompoundField.BIZU_CT_CITY);
		panel.addLeftFieldAndLabel(ArgoCompoundField.BIZU_CT_COUNTRY);
		panel.addRightFieldAndLabel(ArgoCompoundField.BIZU_CT_STATE);
		panel.addLeftFieldAndLabel(ArgoCompoundField.BIZU_CT_MAIL_CODE);
		panel.addRightFieldAndLabel(ArgoCompoundField.BIZU_CT_TEL);
		panel.addLeftFieldAndLabel(ArgoCompoundField.BIZU_CT_FAX);
		panel.addRightFieldAndLabel(ArgoCompoundField.BIZU_CT_EMAIL);
		panel.addLeftFieldAndLabel(ArgoCompoundField.BIZU_CT_SMS);
		panel.addRightFieldAndLabel(ArgoCompoundField.BIZU_CT_WEBSITE);
		return panel.getComponent();
	}

}
