/*
 * Makes the business-unit name field required whenever the SHIPPER_CONSIGNEE_USING_NAME setting is
 * on for the current user context.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoRefField;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;

public class ShippersConsigneeFormController extends FormController {

  @Override
  protected void configure() {
    super.configure();

    if (ArgoConfig.SHIPPER_CONSIGNEE_USING_NAME.isOn(FrameworkPresentationUtils.getUserContext())) {
      // There is no null check, so the form must contain the BZU_NAME widget whenever the setting
      // is on.
      ICarinaWidget nameWidget = getFormWidget(ArgoRefField.BZU_NAME);
      nameWidget.setRequired(true);
    }
  }
}
