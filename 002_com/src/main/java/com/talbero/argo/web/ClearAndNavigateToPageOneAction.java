/*
 * Empties the user's session program data and extra session data, then runs the page-one
 * navigation it extends.
 */
package com.talbero.argo.web;

import com.talbero.framework.mobile.configuration.N4MobileUtil;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.web.context.WebRequestContext;

import java.util.List;
import java.util.Map;

public class ClearAndNavigateToPageOneAction extends NavigateBackToPageOneAction {
  public ClearAndNavigateToPageOneAction(String inVariformId) {
    super(inVariformId);
  }

  @Override
  public MessageCollector executeAction(WebRequestContext inContext, String inPageId, List inVariformList, Map<String, FieldChanges> inProgramData, String inSrcButtonId) {
    // Both clears happen before the inherited navigation, so that navigation runs against an
    // already emptied session.
    N4MobileUtil.clearAllProgramDataInUserSession();
    N4MobileUtil.getUserModel().clearUserSessionExtraData();
    return super.executeAction(inContext, inPageId, inVariformList, inProgramData, inSrcButtonId);
  }
}
