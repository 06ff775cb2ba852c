/*
 * Checks a user update before saving it and, when the saved record is the current user's own,
 * refreshes that session's settings. Current-password validation runs first, followed by the
 * password and expiry-date checks used for creation. After a save without error on one's own
 * record, a changed sleep delay updates the user context and the home view's screen-saver timeout.
 * Changes to the row-limit, auto-refresh or fetch-limit fields reload the user options.
 */
package com.talbero.security.ulc.server.application.controller.form;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.IUserOptionsContext;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.form.DefaultUpdateSubmitter;
import com.talbero.framework.ulc.server.application.controller.form.UpdateFormDataCommand;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.security.SecurityField;
import com.talbero.security.util.SecurityUtils;

import java.io.Serializable;

import org.apache.commons.lang.ObjectUtils;

public class UserUpdateSubmitter implements UpdateFormDataCommand.IUpdateSubmitter {
  private final MetafieldId _passwordField;

  public UserUpdateSubmitter() {
    this(SecurityField.BUSER_PASSWORD);
  }

  public UserUpdateSubmitter(MetafieldId inPasswordField) {
    _passwordField = inPasswordField;
  }

  @Override
  public BizResponse submit(final String inEntityName, final Serializable inPrimaryKey, final FieldChanges inChanges) {
    BizResponse response;
    UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
    UserContext userContext = requestContext.getUserContext();
    // the current password entered beside a new one must be the stored one
    response = SecurityUtils.validateCurrentPassword(requestContext, inPrimaryKey, _passwordField, inChanges);
    // Unlike the later check, any non-null response here stops the update, whether or not it is
    // marked as failed.
    if (response != null) {
      return response;
    }
    BizResponse passwordResponse= SecurityUtils.validatePassword(_passwordField, userContext, inChanges);
    response = SecurityUtils.validateExpiryDate(SecurityField.BUSER_EXPIRY_DATE_TIME, userContext, inChanges, passwordResponse);
    // The expiry check receives the password result, and only a failed response from it blocks the
    // save.
    if (response != null && response.hasRequestFailed()) {
      return response;
    }

    DefaultUpdateSubmitter updateSubmitter = new DefaultUpdateSubmitter();
    response = updateSubmitter.submit(inEntityName, inPrimaryKey, inChanges);

    // If the user edited their own record, update the cached user context settings.
    if (!response.hasError()) {
      // ObjectUtils.equals is null-safe, and two null keys count as equal.
      final Serializable userKey = (Serializable) userContext.getUserKey();
      if (ObjectUtils.equals(inPrimaryKey, userKey)) {
        // This reacts only when the sleep delay was part of this update, and an untouched field
        // leaves the context as it was.
        FieldChange change = inChanges.getFieldChange(SecurityField.BUSER_SLEEP_DELAY_SECS);
        if (change != null) {
          // The new value is cast to Long and narrowed with intValue. A cleared value falls back
          // to 1200 seconds, which is 20 minutes.
          Long l = change.getNewValue() != null ? (Long) change.getNewValue() : null;
          if (l != null) {
            userContext.setSleepDelaySecs(l.intValue());
            ControllerHelper.getHomeViewController().setScreenSaverTimeoutInSeconds(
                userContext.getSleepDelaySecs());
          } else {
            userContext.setSleepDelaySecs(1200);
            ControllerHelper.getHomeViewController().setScreenSaverTimeoutInSeconds(
                userContext.getSleepDelaySecs());
          }
        }
        // Reload the user options if these changed.
        if(inChanges.hasFieldChange(SecurityField.BUSER_MAX_TABLE_ROWS) ||
          inChanges.hasFieldChange(SecurityField.USER_AUTO_REFRESH_LIST_VIEW) ||
           inChanges.hasFieldChange(SecurityField.USER_FETCH_ROW_LIMIT_CMPND)){
          // User options reload only when the request context supports IUserOptionsContext.
          if(requestContext instanceof IUserOptionsContext) {
            ((IUserOptionsContext) requestContext).loadUserOptions();
          }
        }
      }
    }
    return response;
  }

}
