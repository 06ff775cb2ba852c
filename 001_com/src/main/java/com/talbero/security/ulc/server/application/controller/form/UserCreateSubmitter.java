/*
 * Validates a new user's password and expiry date, then passes the changes to a default create
 * submitter only if these checks did not fail. The password field checked defaults to
 * SecurityField.BUSER_PASSWORD and can be chosen through the second constructor.
 */
package com.talbero.security.ulc.server.application.controller.form;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.DefaultCreateSubmitter;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.security.SecurityField;
import com.talbero.security.util.SecurityUtils;

public final class UserCreateSubmitter implements CreateFormDataCommand.ICreateSubmitter {
  private final MetafieldId _passwordField;


  public UserCreateSubmitter() {
    this(SecurityField.BUSER_PASSWORD);
  }

  public UserCreateSubmitter(MetafieldId inPasswordField) {
    _passwordField = inPasswordField;
  }

  @Override
  public BizResponse submit(String inEntityName, FieldChanges inChanges) {
    RequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
    UserContext userContext = requestContext.getUserContext();
    // The password result is fed into the expiry check, whose response alone decides the outcome.
    // A null response or one that has not failed lets the create go ahead.
    BizResponse passwordResponse = SecurityUtils.validatePassword(_passwordField, userContext, inChanges);
    BizResponse response = SecurityUtils.validateExpiryDate(SecurityField.BUSER_EXPIRY_DATE_TIME, userContext, inChanges, passwordResponse);
    if (response != null && response.hasRequestFailed()) {
      return response;
    }
    // A new default submitter per call performs the actual create, and its response is returned
    // unchanged.
    DefaultCreateSubmitter createSubmitter =  new DefaultCreateSubmitter();
    BizResponse resp = createSubmitter.submit(inEntityName, inChanges);
    return resp;
  }


}
