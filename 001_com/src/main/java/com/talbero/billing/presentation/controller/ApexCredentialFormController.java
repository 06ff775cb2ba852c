/*
 * Sets up the Apex credential form with no execute-button enabler and no cancel warning. Once
 * values are assigned, it fills the user id and password widgets from the N4 universal query
 * settings for the current user context. Each value is also stored as a controller attribute under
 * its field id, so other code can read it without going through the widget.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingConfig;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.security.SecurityField;

/**
 * A controller class to handle form controlling for Credential form
 */
public class ApexCredentialFormController extends FormController {

   @Override
   protected void configure() {
      super.configure();
      setAttribute("attachExecuteButtonEnabler", Boolean.FALSE);
      setAttribute("disableFormCancelWarning", Boolean.TRUE);
   }

   @Override
   protected void afterValuesAssigned() {
      // Filling happens after values are assigned rather than in configure.
      populateCredentialsFromSetting();
   }

   private void populateCredentialsFromSetting() {
      ICarinaWidget userIdWidget = getFormWidget(SecurityField.BUSER_UID);
      ICarinaWidget passwordWidget = getFormWidget(BillingBizMetafield.APEX_USER_PASSWORD);
      UserContext userContext = FrameworkPresentationUtils.getUserContext();
      // A widget missing from the form is skipped, so neither the widget value nor the attribute
      // is set for that credential.
      if (userIdWidget != null) {
         String userId = BillingConfig.N4_UNIVERSAL_QUERY_USERID.getSetting(userContext);
         userIdWidget.setValue(userId);
         setAttribute(SecurityField.BUSER_UID.getFieldId(), userId);
      }
      if (passwordWidget != null) {
         String password = BillingConfig.N4_UNIVERSAL_QUERY_PASSWORD.getSetting(userContext);
         passwordWidget.setValue(password);
         setAttribute(BillingBizMetafield.APEX_USER_PASSWORD.getFieldId(), password);
      }
   }
}
