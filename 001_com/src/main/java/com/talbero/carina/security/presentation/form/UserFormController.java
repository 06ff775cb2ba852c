/*
 * Adjusts a user form: it keeps the password metafields out of what the form fetches, and, after
 * configure has run, enables or disables the password, password-expiry-override and expiry-date
 * widgets to follow the value of the authentication-method widget. configure must run first,
 * because it registers the listener that drives setAuthFieldsAccess.
 */
package com.talbero.carina.security.presentation.form;

import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.business.atoms.UserAuthenticationMethodEnum;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.util.SecurityPresentationUtils;
import com.talbero.framework.web.SecurityGuiMetafield;
import com.talbero.security.SecurityField;

public class UserFormController extends FormController {
  public static final String PASSWORD_FIELD = "passwordField";

  /**
   * Takes the parent's fetch list and removes the current, new and plain password metafields so
   * their values are not fetched; each removal is guarded by contains, so a list lacking an entry
   * is simply left as it is for that entry.
   */
  public MetafieldIdList getMetafieldsToFetch() {
    MetafieldIdList list = super.getMetafieldsToFetch();
    if (list.contains(SecurityGuiMetafield.BUSER_PASSWORD)) {
      list.remove(SecurityGuiMetafield.BUSER_PASSWORD);
    }
    if (list.contains(SecurityGuiMetafield.BUSER_CURRENT_PASSWORD)) {
      list.remove(SecurityGuiMetafield.BUSER_CURRENT_PASSWORD);
    }
    if (list.contains(SecurityBizMetafield.BUSER_NEW_PASSWORD)) {
      list.remove(SecurityBizMetafield.BUSER_NEW_PASSWORD);
    }

    return list;
  }

  public void configure() {
    super.configure();
    // Stores the password field id under the PASSWORD_FIELD attribute key.
    setAttribute(PASSWORD_FIELD, SecurityField.BUSER_PASSWORD);
    final ICarinaWidget isAuthExternalWidget = getFormWidget(SecurityField.BUSER_AUTH_METHOD);
    // Without an auth-method widget no listener is added, so the password widgets keep whatever
    // enabled state they already have.
    if (isAuthExternalWidget != null) {
      isAuthExternalWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
        public void safeValueChanged(CarinaFormValueEvent inEvent) {
          setAuthFieldsAccess();
        }
      });
    }

  }

  /**
   * Runs on each auth-method value change: the cast requires the widget to hold a
   * UserAuthenticationMethodEnum, and the single flag from enableAuthFields is applied to each of
   * the three widgets that is present, skipping any that are absent.
   */
  private void setAuthFieldsAccess(){
    ICarinaWidget isAuthExternalWidget= getFormWidget(SecurityField.BUSER_AUTH_METHOD);
    if (isAuthExternalWidget != null) {
      UserAuthenticationMethodEnum userAuthMethod= (UserAuthenticationMethodEnum)isAuthExternalWidget.getValue();
      boolean areAuthFieldsEnabled = SecurityPresentationUtils.enableAuthFields(userAuthMethod);
      ICarinaWidget pwdWidget = getFormWidget(SecurityField.BUSER_PASSWORD);
      if (pwdWidget != null) {
        pwdWidget.setEnabled(areAuthFieldsEnabled);
      }
      ICarinaWidget pwdOvrdWidget = getFormWidget(SecurityField.BUSER_PASSWORD_EXPIRY_OVERRIDE_DAYS);
      if (pwdOvrdWidget != null) {
        pwdOvrdWidget.setEnabled(areAuthFieldsEnabled);
      }
      ICarinaWidget pwdExpiryDtWidget = getFormWidget(SecurityField.BUSER_EXPIRY_DATE_TIME);
      if (pwdExpiryDtWidget != null) {
        pwdExpiryDtWidget.setEnabled(areAuthFieldsEnabled);
      }
    }

  }

}
